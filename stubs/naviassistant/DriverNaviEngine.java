// Stand-in for the navigation SDK's map-assistant engine of type "driver": speaks each event's reply, stop silences it.
package naviassistant;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.AssistantEvent;
import com.didi.map.sdk.assistant.business.AssistantTts;

import navi.NaviAssistant;
import navi.NaviEngine;

public class DriverNaviEngine implements NaviEngine {
    private AssistantTts tts;

    @Override
    public void handle(AssistantEvent event, AssistantTts tts) {
        this.tts = tts;
        if (event != null && tts != null && !TextUtils.isEmpty(event.replyText)) {
            tts.speak(event.replyText);
        }
    }

    @Override
    public void stop() {
        if (tts != null) {
            tts.stop();
            tts = null;
        }
    }

    @Override
    public String getType() {
        return NaviAssistant.DRIVER;
    }
}

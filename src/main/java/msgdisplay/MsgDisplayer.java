/*
 * Passes a home message's text, id and statistics to the map API's message delegate as a text
 * message.
 */
package msgdisplay;

import android.content.Context;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

/** Shows a home message at once, as the given display type. */
public final class MsgDisplayer {
    private MsgDisplayer() {
    }

    public static void show(Context context, HomeMsg msg, int displayType) {
        if (msg == null || bridge.DDMapApi.getInstance().getMsgDelegate() == null) {
            return;
        }
        // A message with no display text falls back to its TTS text.
        String text = msg.mText != null ? msg.mText : msg.mTtsText;
        bridge.DDMapApi.getInstance().getMsgDelegate().showTextMsg(text, displayType, msg.mMsgId, msg.mStatisticsContent);
    }
}

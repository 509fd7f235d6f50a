/*
 * Process-wide holder that picks one NaviEngine from those found through the service loader and
 * forwards handle and stop to it, doing nothing when no engine matched.
 */
package navi;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.AssistantEvent;
import com.didi.map.sdk.assistant.business.AssistantTts;

import java.util.List;

public class NaviAssistant {
    public NaviEngine engine;
    public final static String DRIVER = "driver";
    public final static String HAITUN = "haitun";

    public static final class Holder {
        /**
         * Created when Holder is first initialized, which happens on the first getInstance call;
         * the public constructor still allows other instances.
         */
        public static NaviAssistant instance = new NaviAssistant();

        public static NaviAssistant getInstance(){
            return instance;
        }
    }

    public static NaviAssistant getInstance(){
        return Holder.getInstance();
    }

    public NaviAssistant() {
        // 取最后一个类型为haitun或driver的引擎
        List<NaviEngine> engineList = serviceloader.ServiceLoaderUtil.loadAll(NaviEngine.class);
        // Load order decides the winner: each engine of either type overwrites the previous one,
        // so the last one found is kept, and engines that are null or of other types are skipped.
        for (NaviEngine engine : engineList) {
            if (engine == null) {
                continue;
            }
            if (TextUtils.equals(HAITUN, engine.getType())) {
                this.engine = engine;
                continue;
            }
            if (TextUtils.equals(DRIVER, engine.getType())) {
                this.engine = engine;
                continue;

            }
        }
    }

    public void handle(AssistantEvent event, AssistantTts tts) {
        if (engine != null) {
            engine.handle(event, tts);
        }
    }

    public void stop() {
        if (engine != null) {
            engine.stop();
        }
    }

}

package bridge;

import org.json.JSONObject;

/** Where the home message handler reaches the app: the delegate that shows messages and ends off. */
public final class DDMapApi {
    private static final DDMapApi INSTANCE = new DDMapApi();
    private volatile MsgDelegate msgDelegate;

    public static DDMapApi getInstance() {
        return INSTANCE;
    }

    public MsgDelegate getMsgDelegate() {
        return msgDelegate;
    }

    public void setMsgDelegate(MsgDelegate delegate) {
        msgDelegate = delegate;
    }

    public interface MsgDelegate {
        boolean canShowMsg();

        void playVoiceMsg(String msgId, String voiceUrl, int displayType, String statistics);

        void showTextMsg(String text, int displayType, String msgId, String statistics);

        boolean canForceOffline();

        void forceOffline(JSONObject extend);
    }
}

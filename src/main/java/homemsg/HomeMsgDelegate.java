/*
 * Serves the map module's message delegate with the app's services. Messages show only to a
 * logged-in driver. Text goes out as a dialog model on the default EventBus, and voice is fetched
 * by VoicePlayer and played through SpiDepsApi. A ban may end the shift only while the driver is
 * online.
 */
package homemsg;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.TtsPlayer;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel;
import com.didi.sdk.foundation.msg_audio_player.SpiDepsApi;
import com.didi.sdk.foundation.msg_audio_player.VoiceListener;
import com.didi.sdk.foundation.msg_audio_player.VoicePlayer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import bridge.DDMapApi;

/** The app's side of home messages: the home page's top banner, the voice, and ending off on a ban. */
public class HomeMsgDelegate implements DDMapApi.MsgDelegate {

    @Override
    public boolean canShowMsg() {
        return LoginApi.getInstance().isLogin();
    }

    /** A message's voice clip, cached or just downloaded, is played through the app's voice player. */
    private final VoicePlayer voicePlayer = new VoicePlayer(new VoiceListener() {
        // A cached clip and a freshly downloaded clip take the same path to playback.
        @Override
        public void onVoiceFromCache(String url, String msgId, byte[] data, int priority, String extInfo) {
            play(data, priority, msgId, extInfo);
        }

        @Override
        public void onVoiceLoaded(String url, String msgId, byte[] data, int priority, String extInfo) {
            play(data, priority, msgId, extInfo);
        }
    });

    /**
     * One listener is shared by every clip, and playback start, finish and error are not acted on.
     */
    private static final TtsPlayer.PlayListener CLIP_LISTENER = new TtsPlayer.PlayListener() {
        @Override
        public void onStart(int taskId) {
        }

        @Override
        public void onFinish(int taskId) {
        }

        @Override
        public void onError(int taskId) {
        }
    };

    /**
     * A clip with no data plays nothing, and a null msgId is passed on as an empty string.
     */
    private static void play(byte[] data, int priority, String msgId, String extInfo) {
        if (data != null) {
            SpiDepsApi.playVoiceData(data, priority, CLIP_LISTENER, msgId == null ? "" : msgId, extInfo);
        }
    }

    @Override
    public void playVoiceMsg(String msgId, String voiceUrl, int displayType, String statistics) {
        voicePlayer.play(msgId, voiceUrl, 3, statistics, true);
    }

    @Override
    public void showTextMsg(String text, int displayType, String msgId, String statistics) {
        // The model carries the message id and text, and the dialog is shown by whatever
        // subscribes to this model type on the default EventBus.
        HomeCenterDialogModel model = new HomeCenterDialogModel();
        model.setMsgId(msgId);
        model.setTitle(text);
        // display type 4 is a highlighted message: it stays longer
        model.setShowTime(displayType == 4 ? 10 : 5);
        EventBus.getDefault().post(model);
    }

    /**
     * True only while the online-state service reports the driver as online.
     */
    @Override
    public boolean canForceOffline() {
        return OnlineStateBusinessService.getInstance().isOnline();
    }

    /**
     * Ends the shift with default end-off parameters, and the extend object is not read.
     */
    @Override
    public void forceOffline(JSONObject extend) {
        OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.build());
    }
}

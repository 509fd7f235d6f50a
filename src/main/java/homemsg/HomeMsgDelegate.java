package homemsg;

import android.media.MediaPlayer;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import bridge.DDMapApi;

/** The app's side of home messages: the home page's top banner, the voice, and ending off on a ban. */
public class HomeMsgDelegate implements DDMapApi.MsgDelegate {

    @Override
    public boolean canShowMsg() {
        return LoginApi.getInstance().isLogin();
    }

    @Override
    public void playVoiceMsg(String msgId, String voiceUrl, int displayType, String statistics) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(voiceUrl);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepareAsync();
        } catch (Exception e) {
            player.release();
        }
    }

    @Override
    public void showTextMsg(String text, int displayType, String msgId, String statistics) {
        HomeCenterDialogModel model = new HomeCenterDialogModel();
        model.setMsgId(msgId);
        model.setTitle(text);
        // display type 4 is a highlighted message: it stays longer
        model.setShowTime(displayType == 4 ? 10 : 5);
        EventBus.getDefault().post(model);
    }

    @Override
    public boolean canForceOffline() {
        return OnlineStateBusinessService.getInstance().isOnline();
    }

    @Override
    public void forceOffline(JSONObject extend) {
        OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.build());
    }
}

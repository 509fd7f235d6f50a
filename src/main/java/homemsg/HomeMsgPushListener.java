package homemsg;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.google.gson.Gson;

import pushlistener.CommonPushListener;

/** Home messages come as common pushes of their own business type, the message as JSON. */
public class HomeMsgPushListener implements CommonPushListener {
    public static final int HOME_MSG_TYPE = 100;
    public static final HomeMsgPushListener INSTANCE = new HomeMsgPushListener();

    @Override
    public int msgType() {
        return HOME_MSG_TYPE;
    }

    @Override
    public void onMessage(String msg) {
        MsgHelper.handleReceivedMsg(new Gson().fromJson(msg, HomeMsg.class));
    }
}

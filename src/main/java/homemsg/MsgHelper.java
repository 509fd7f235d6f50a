/*
 * Handles home messages from arrival to display. handleReceivedMsg initializes the message's
 * channel and logs it. It then passes the message to handleDisappear, which decides whether a
 * disappear strategy applies. When a strategy has a target id, the lookup and update run in the
 * background against the stored message that the strategy names. Otherwise onCallbackResult
 * inserts the message into HomeMsgDb and posts processHomeMsg to the main thread. processHomeMsg
 * shows the message through the map delegate and may force the driver offline. The load and count
 * helpers check the access status before querying the database.
 */
package homemsg;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.AccessStatusManager;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.TimeServiceManager;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;

import bridge.DDMapApi;
import bridge.MsgInterceptorManager;

import java.util.List;

import msgdisplay.MsgDisplayer;

import org.json.JSONObject;

import msgtrack.MsgTracker;

/**
 * 消息处理类
 */
public class MsgHelper {
    public static final String TAG = "MsgHelper -> ";
    //事件key
    public static final String EVENT_TYPE_KEY = "event_type";
    //司机封禁
    public static final String DRIVER_FORCE_OFFLINE = "driver_force_offline";

    /**
     * 按消息的消失策略处理消息，处理结果通过callback返回
     */
    public static void handleDisappear(final HomeMsg msg, final Callback callback) {
        HomeMsg.DisappearStrategy strategy = msg.mDisappearStrategy;
        // Without a strategy or a target id, the message counts as not handled, so the callback
        // runs on the caller's thread and the message is stored and shown normally.
        if (strategy == null || TextUtil.isEmpty(strategy.mDisappearMsgId)) {//策略里没有配置消失的msgid   直接处理
            callback.onResult(false);
            return;
        }
        if (msg.mMsgType == 1) {//消息类型为1时统计
            MsgTracker.track("homeV2", msg.mStatisticsContent);
        }
        // The database lookup runs off the calling thread, so the callback fires on a background
        // thread, which is why onCallbackResult moves display to the main thread.
        Schedulers.runInBackground(() -> handleMsgDisappear(strategy, msg, callback));
    }

    public static void processHomeMsg(HomeMsg msg) {
        display(msg);
        // The force-offline check runs after display, even when display returned early because the
        // message was suppressed or intercepted.
        if (msg.isForceOfflineMsg()) {
                handleForceOffline(msg);
        }
    }

    //消息弹出展示
    public static void showMsg(Context context, HomeMsg entity, int msgType) {
        MsgDisplayer.show(context, entity, msgType);
    }

    /**
     * A null message is ignored, and the row written is whatever prepareForSave returns.
     */
    public static void saveHomeMsg(HomeMsg msg) {
        if(msg != null){
            HomeMsgDb.getManager().saveOrUpdate(msg.prepareForSave());
        }
    }

    /**
     * Returns null rather than an empty list when the access status is not accessible.
     */
    public static List<HomeMsg> loadMsgs() {
        List<HomeMsg> msgList = null;
        if (AccessStatusManager.getInstance().getAccessStatus().isAccessible()) {
            msgList = HomeMsgDb.queryMsgs();
        }
        return msgList;
    }

    public static void saveMsgs(List<HomeMsg> msgList) {
        if(msgList != null && !msgList.isEmpty()) {
            for (HomeMsg entity : msgList) {
                // Expired entries are skipped, and a null or empty list does nothing.
                if(!entity.isExpired()) {
                    saveHomeMsg(entity);
                }
            }
        }
    }

    public static int getMsgCount() {
        if (AccessStatusManager.getInstance().getAccessStatus().isAccessible()) {
            return HomeMsgDb.queryCount();
        }
        return 0;
    }

    public static void display(HomeMsg msg) {
        // A delegate that refuses display suppresses every message, while a null delegate does not
        // block here; the later delegate calls are simply skipped.
        if (DDMapApi.getInstance().getMsgDelegate() != null && !DDMapApi.getInstance().getMsgDelegate().canShowMsg()) {
            return;
        }
        if (msg.needShow() && !msg.isMessageNotShow()) {
            // 拦截器命中时不展示
            if (MsgInterceptorManager.getInstance().getInterceptor().intercept(msg.isHighlighted())) {
                return;
            }
            int disType = getDisplayType(msg);
            // A voice message is played instead of shown as text, and its text is never used.
            if (msg.hasVoice()) {
                if (DDMapApi.getInstance().getMsgDelegate() != null) {
                    DDMapApi.getInstance().getMsgDelegate().playVoiceMsg(msg.mMsgId, msg.mVoiceUrl, disType, msg.mStatisticsContent);
                }
                return;
            }
            // TTS text is preferred when it is non-empty, and plain text is used otherwise.
            String content = TextUtil.isEmpty(msg.mTtsText) ? msg.mText : msg.mTtsText;
            if (DDMapApi.getInstance().getMsgDelegate() != null) {
                DDMapApi.getInstance().getMsgDelegate().showTextMsg(content,disType,msg.mMsgId,msg.mStatisticsContent);
            }
        }
    }

    /**
     * Maps message type to display type, for example type 0 highlighted gives 4 and type 0 plain
     * gives 1, type 2 gives 3, type 1 gives 4, and any other type or a null message gives 1.
     */
    public static int getDisplayType(HomeMsg msg) {
        if (msg == null) {
            return 1;
        }
        // 消息类型到展示类型的映射
        int result = 1;
        switch (msg.mMsgType) {
            case 0:
                result = msg.isHighlighted() ? 4 : 1;
                break;
            case 2:
                result = 3;
                break;
            case 1:
                result = 4;
                break;
        }
        return result;
    }

    public static void handleMsgDisappear(final HomeMsg.DisappearStrategy strategy, final HomeMsg msg, Callback callback) {
        // If the referenced source message is not stored, nothing changes, yet the callback still
        // reports handled, so the incoming message is neither inserted nor shown.
        final HomeMsg srcMsg = HomeMsgDb.queryByMsgId(strategy.mDisappearMsgId);
        if (srcMsg != null) {
            int disType = strategy.mDisappearType;
            switch (disType) {
                case 1://1: 删除当前消息
                    // Type 1 deletes the incoming message, not the source message that was looked
                    // up.
                    HomeMsgDb.getManager().delete(msg);
                    break;
                case 2://2: 源消息mCouldCancel置为2后更新
                    srcMsg.mCouldCancel = 2;
                    HomeMsgDb.getManager().saveOrUpdate(srcMsg);
                    break;
                default:
                    break;
            }
            AppLogger.getInstance().logWithTag(TAG, "handleMsgDisappear msgId = " + msg.mMsgId);
        }
        // Always reports true, whatever the strategy type or lookup outcome.
        callback.onResult(true);
    }

    /**
     * Unlike loadMsgs, this queries regardless of access status and only logs it.
     */
    public static List<HomeMsg> loadAllMsgs() {
        AppLogger.getInstance().logWithTag(TAG, "isAccessible: " + AccessStatusManager.getInstance().getAccessStatus().isAccessible());
        List<HomeMsg> allMsgs = HomeMsgDb.queryAll();
        return allMsgs;
    }

    public static void onCallbackResult(HomeMsg mHomeMsg, boolean result) {
        // True means the disappear path consumed the message, so it is neither stored nor
        // displayed.
        if (result) {//已按消失策略处理
            return;
        }
        //未按消失策略处理  走普通消息展示
        if ("kfdriver_location_permission_home_msg".equals(mHomeMsg.mSource)
                || "hh_home_float_permission_home_msg".equals(mHomeMsg.mSource)) {
            //延迟500ms后再入库
            Schedulers.postDelayed(() -> HomeMsgDb.getManager().insert(mHomeMsg), 500);
        } else {
            // For the two permission sources the insert runs 500 ms later, while display is posted
            // right away, so display can come before the row exists.
            HomeMsgDb.getManager().insert(mHomeMsg);
        }
        Schedulers.runOnMain(() -> processHomeMsg(mHomeMsg));//放到主线程
    }




    public static void handleForceOffline(HomeMsg msg) {
        // mExtendValue must be a JSON object whose driver_force_offline value is 1; a missing key
        // defaults to 0, and parse errors are logged and swallowed.
        if (TextUtil.isEmpty(msg.mExtendValue)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(msg.mExtendValue);
            int forceOffline = json.optInt(DRIVER_FORCE_OFFLINE,0);
            if (forceOffline == 1 && DDMapApi.getInstance().getMsgDelegate() != null) {//司机封禁强制下线
                // With the config switch open, the driver is forced offline unconditionally;
                // otherwise this happens only when the delegate's canForceOffline agrees.
                if (ForceOfflineConfig.INSTANCE.isApolloOpen()) {//apollo开关打开 直接下线
                    AppLogger.getInstance().log(TAG + "apollo open endOff by block msg.");
                    DDMapApi.getInstance().getMsgDelegate().forceOffline(json);
                } else if (DDMapApi.getInstance().getMsgDelegate().canForceOffline()) {
                    AppLogger.getInstance().log(TAG + "apollo close endOff by block msg.");
                    DDMapApi.getInstance().getMsgDelegate().forceOffline(json);
                }

            }
        } catch (Exception e) {
            AppLogger.getInstance().log(TAG + "handleForceOffline failed: " + e);
        }
    }

    /**
     * 处理收到消息事件
     */
    public static void handleReceivedMsg(HomeMsg msg) {
        if (msg == null) {
            AppLogger.getInstance().log(TAG + "Cancel handlerHomeMsgReceived. (msg is null)");
            return;
        }
        msg.initChannel();//初始化消息渠道
        // For type -999, the push time is overwritten with the current server time in seconds.
        if (msg.mMsgType == -999) {
            msg.mPushTimeInSeconds = TimeServiceManager.getInstance().getTimeService().getServerTimeInSeconds();
        }
        AppLogger.getInstance().log(TAG + "handlerHomeMsgReceived: " + msg.mMsgId + ", " + msg.mMsgType + ", " + msg.mMsgSubType + ", " + msg);
        // 先处理消息消失逻辑，
        // 未按消失策略处理时入库并展示
        handleDisappear(msg, result -> {
            onCallbackResult(msg, result);
        });
    }

    //用于消息消失业务处理的回调
    public interface Callback {
        /**
         * The value is true when the disappear strategy consumed the message, and false when
         * normal storage and display should follow.
         */
        void onResult(boolean handled);
    }

    public interface ValueCallback<T> {
        /**
         * Callers must pass a non-null value, as the annotation declares.
         */
        void onValue(@NonNull T t);
    }

}

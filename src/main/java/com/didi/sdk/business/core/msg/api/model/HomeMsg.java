/*
 * A home message. Gson maps it from push JSON, and HomeMsgDb stores it as JSON. The checks answer
 * whether it has expired against server time, whether it has anything to show or say, and whether
 * it forces the driver offline. prepareForSave and initChannel fill missing values.
 */
package com.didi.sdk.business.core.msg.api.model;

import com.didi.sdk.business.api.TimeServiceManager;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.annotations.SerializedName;

/** A home message, as pushed (JSON) and as stored in HomeMsgDb. */
public class HomeMsg {
    @SerializedName("msg_id") public String mMsgId;
    @SerializedName("msg_type") public int mMsgType;
    @SerializedName("msg_sub_type") public int mMsgSubType;
    @SerializedName("text") public String mText;
    @SerializedName("tts_text") public String mTtsText;
    @SerializedName("voice_url") public String mVoiceUrl;
    @SerializedName("highlight") public int mHighlight;
    @SerializedName("could_cancel") public int mCouldCancel;
    @SerializedName("source") public String mSource;
    @SerializedName("extend_value") public String mExtendValue;
    @SerializedName("statistics_content") public String mStatisticsContent;
    @SerializedName("push_time") public long mPushTimeInSeconds;
    /** seconds after the push time; 0 never expires */
    @SerializedName("valid_seconds") public long mValidSeconds;
    @SerializedName("channel") public String mChannel;
    @SerializedName("disappear_strategy") public DisappearStrategy mDisappearStrategy;
    /** the message centre tab the message is listed under */
    public transient int msgTabType;

    public boolean isForceOfflineMsg() {
        // A plain substring test on the raw extend_value string. It is false when that string is
        // null.
        return mExtendValue != null && mExtendValue.contains("driver_force_offline");
    }

    public boolean isExpired() {
        // For example, with push 1000 and valid 60, the message expires once server time passes
        // 1060. At exactly 1060 it is still valid, and valid 0 never expires.
        return mValidSeconds > 0
                && mPushTimeInSeconds + mValidSeconds < TimeServiceManager.getInstance().getTimeService().getServerTimeInSeconds();
    }

    public boolean needShow() {
        return !isExpired();
    }

    /** Nothing to say or show. */
    public boolean isMessageNotShow() {
        // True only when there is no text, no TTS text and no voice URL. Null and empty count
        // alike.
        return TextUtil.isEmpty(mText) && TextUtil.isEmpty(mTtsText) && !hasVoice();
    }

    public boolean isHighlighted() {
        return mHighlight == 1;
    }

    public boolean hasVoice() {
        return !TextUtil.isEmpty(mVoiceUrl);
    }

    public void initChannel() {
        // Null or empty becomes "push". Any other channel is kept.
        if (TextUtil.isEmpty(mChannel)) {
            mChannel = "push";
        }
    }

    /** Stamps a message that came without a push time. */
    public HomeMsg prepareForSave() {
        // A push time of 0 or below is replaced with the current server time. The method returns
        // this, so HomeMsgDb.insert can chain it into saveOrUpdate.
        if (mPushTimeInSeconds <= 0) {
            mPushTimeInSeconds = TimeServiceManager.getInstance().getTimeService().getServerTimeInSeconds();
        }
        return this;
    }

    @Override
    public String toString() {
        return "HomeMsg{" + mMsgId + ", " + mText + "}";
    }

    public static class DisappearStrategy {
        @SerializedName("disappear_msg_id") public String mDisappearMsgId;
        /** 1: drop the new message, 2: mark the source message cancelled */
        @SerializedName("disappear_type") public int mDisappearType;
    }
}

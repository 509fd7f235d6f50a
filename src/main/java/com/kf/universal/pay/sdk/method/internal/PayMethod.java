package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.model.ThirdPayResult;

/**
 * One way to pay (balance, month pay, UnionPay ...), chosen by its pay type. The checkout sets the callback and the
 * extra params, then calls pay.
 */
public abstract class PayMethod {

    public interface PayCallBack {
        void onComplete();

        void onFinish();

        void onError(int code, String msg);

        void onResult(ThirdPayResult result);
    }

    public static class ExtraParams {
        public String token;
    }

    protected Context mContext;
    public PayCallBack mCallBack;
    public ExtraParams extraParams;

    public PayMethod(Context context) {
        mContext = context;
    }

    public abstract int getPayType();

    public abstract void pay(PrepayInfo info);

    public abstract int getMinVersion();

    public abstract <T> boolean isValid(T payParam);

    public abstract <T> boolean isAvailable(T payParam);

    public void setCallBack(PayCallBack callBack) {
        mCallBack = callBack;
    }

    protected void dispatchResult(ThirdPayResult result) {
        if (mCallBack != null) {
            mCallBack.onResult(result);
        }
    }
}

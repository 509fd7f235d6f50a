package com.kf.universal.pay.sdk.method.unionpay;

import android.app.Activity;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

/**
 * A page without a view that hands the order to the UnionPay SDK and passes its result key to the callback that
 * UnionPayMethod set, then closes.
 */
public class UnionPayTransparentActivity extends Activity {
    private static IUPPayCallBack sCallback;

    public static void setCallback(IUPPayCallBack callback) {
        sCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = UPPayAssistEx.startPay(this, getIntent().getStringExtra("orderInfo"));
        IUPPayCallBack callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onResult(result);
        }
        finish();
    }
}

package com.kf.universal.pay.sdk.method;

import android.content.Context;

import com.kf.universal.pay.sdk.method.balance.BalanceMethod;
import com.kf.universal.pay.sdk.method.finmonthpay.MonthPayMethod;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.unionpay.UnionPayMethod;

/** Picks the pay method whose pay type the checkout names; null for a type that no method serves. */
public final class PayMethodFactory {
    private PayMethodFactory() {
    }

    public static PayMethod create(Context context, int payType) {
        PayMethod[] methods = {new BalanceMethod(context), new MonthPayMethod(context), new UnionPayMethod<>(context)};
        for (PayMethod method : methods) {
            if (method.getPayType() == payType) {
                return method;
            }
        }
        return null;
    }
}

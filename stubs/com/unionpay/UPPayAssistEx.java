// Stand-in for the UnionPay SDK's pay entry: there is no payment service here, so a payment answers "fail" (unpaid).
// Only a test may hand in a payer that answers otherwise.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {
    public interface Payer {
        String pay(Activity activity, String orderInfo);
    }

    private static Payer payer = (activity, orderInfo) -> "fail";

    public static void setPayer(Payer p) {
        payer = p;
    }

    public static String startPay(Activity activity, String orderInfo) {
        return payer.pay(activity, orderInfo);
    }
}

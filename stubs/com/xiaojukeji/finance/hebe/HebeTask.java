// Stand-in for the month-pay (Hebe) SDK: there is no payment service here, so every payment fails (unpaid).
// Only a test may hand in another instance that answers otherwise.
package com.xiaojukeji.finance.hebe;

import android.app.Activity;

public class HebeTask {
    private static HebeTask sInstance = new HebeTask();

    public static HebeTask getInstance() {
        return sInstance;
    }

    public static void setInstance(HebeTask task) {
        sInstance = task;
    }

    public void pay(Activity activity, HebePayKfParams params, IHebeCallBack.PayCallBack callBack) {
        callBack.onFail("unpaid");
    }
}

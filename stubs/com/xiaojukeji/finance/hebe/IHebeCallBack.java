// Stand-in for the month-pay (Hebe) SDK's callbacks.
package com.xiaojukeji.finance.hebe;

public interface IHebeCallBack {
    interface PayCallBack {
        void onFail(String... msg);

        void onCancel();

        void onSuccess();
    }
}

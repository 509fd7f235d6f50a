// Stand-in for the login SDK's third-party api (com.didi.unifylogin): the phone handed to the verify-code page.
package com.didi.unifylogin.api;

import com.didi.unifylogin.store.LoginStore;

public class LoginThirdApi {
    public static void setPhone(String phone) {
        LoginStore.getInstance().setPhone(phone);
    }
}

// Stand-in for the login SDK's logout (com.didi.unifylogin): clears the stored login and tells the logout listeners.
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;

public class LoginOutManager {
    public void logout(Context context) {
        LoginLog.log("logout");
        LoginStore.getInstance().clear();
        for (LoginListeners.LoginOutListener l : ListenerManager.getLoginOutListeners()) l.onSuccess();
    }
}

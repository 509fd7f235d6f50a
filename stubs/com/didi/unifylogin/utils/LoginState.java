// Stand-in for the login SDK's page-state keys (com.didi.unifylogin).
package com.didi.unifylogin.utils;

public class LoginState {
    public static final String LOGIN_PAGE_STATE = "login_page_state";
}

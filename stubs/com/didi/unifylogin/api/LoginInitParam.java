// Stand-in for the login SDK's init parameters (com.didi.unifylogin).
package com.didi.unifylogin.api;

public class LoginInitParam {
}

// Stand-in for the login SDK's listener types (com.didi.unifylogin): the callbacks that the app registers.
package com.didi.unifylogin.listener;

public interface LoginListeners {
    interface LoginListener { void onSuccess(String token); }
    interface LoginJumpListener {}
    interface LoginOutListener { void onSuccess(); }
    interface TokenListener { void onTokenChanged(String token); }
    interface BizLoginListener {}
    interface LoginInterceptor {}
    interface ExtraInfoListener {}
    interface GuidePermissionsDelegate {}
    interface WhatsAppListener {}
    interface PrivacyListener {}
    interface LocationListener {}
    interface LoadingViewListener {}
    interface WebViewListener {}
    interface VerifyCodeListener {}
    interface CancelAccFinishListener {}
    interface ModifyPasswordListener {}
    interface ModifyEmailListener {}
    interface GetParamsListener {}
    interface LoginBaseActivityDelegate {}
    interface MultiFactorListener {}
    interface FaceListener {}
    interface SetCellListener {}
    interface GlobalizationListener {}
    interface CustomStateFragment {}
}

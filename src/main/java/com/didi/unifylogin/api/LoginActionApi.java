/*
 * Implements the login action interface by launching the SDK's screens with explicit intents. Most
 * methods go through startTargetActivity or build the same kind of Intent, adding
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, and store the caller's listener in
 * ListenerManager. startSetPhone and startBizLogin first read login state from OneLoginFacade's
 * store and open the login screen instead when the user is not logged in. The @ApiProvider
 * annotation marks this class as the implementation of ILoginActionApi.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.CancelActivity;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.entrance.ThirdPartySetActivity;
import com.didi.unifylogin.entrance.VerifyCodeActivity;
import com.didi.unifylogin.externalfunction.LoginOutManager;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import provider.ApiProvider;

import java.util.Map;

/**
 * Description:外部调用的行为型接口(UI、页面跳转等)
 */
@ApiProvider(ILoginActionApi.class)
public class LoginActionApi implements ILoginActionApi {

    /**
     * 开启登录
     */
    @Override
    public void startLogin(@NonNull Context context) {
        startTargetActivity(context, OneLoginActivity.class);
    }

    /**
     * 开启登录
     *
     * @param pageState 登录页面状态
     */
    @Override
    public void startLoginWithState(@NonNull Context context, int pageState) {
        Intent intent = new Intent(context, OneLoginActivity.class);

        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as an application or service; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The login screen gets the state as an int extra under LoginState.LOGIN_PAGE_STATE.
        intent.putExtra(LoginState.LOGIN_PAGE_STATE, pageState);
        context.startActivity(intent);
    }

    /**
     * 登录并返回结果
     */
    @Override
    public void startLoginForResult(@NonNull Activity activity, int requestCode) {
        // The int is used as the request code for onActivityResult, although the interface names
        // it pageState; no page state extra is set.
        activity.startActivityForResult(new Intent(activity, OneLoginActivity.class), requestCode);
    }

    /**
     * 登录并返回结果
     */
    @Override
    public void startLoginForResult(@NonNull Fragment fragment, int requestCode) {
        // The result comes back to the fragment's onActivityResult with the given request code.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), OneLoginActivity.class), requestCode);
    }

    /**
     * 修改密码
     */
    @Override
    public void startModifyPassword(@NonNull Context context, final LoginListeners.ModifyPasswordListener listener) {
        startTargetActivity(context, SetPwdActivity.class);
        // The listener is stored statically after the launch call; startActivity only queues the
        // launch, so the call returns before the new screen is created.
        ListenerManager.setModifyPasswordListener(listener);
    }

    /**
     * 邮箱修改
     */
    @Override
    public void startModifyEmail(@NonNull Context context, final LoginListeners.ModifyEmailListener listener) {
        Intent intent = new Intent(context, SetEmailActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ListenerManager.setModifyEmailListener(listener);
    }

    /**
     * 手机号设置，未登录时先打开登录页
     */
    @Override
    public void startSetPhone(@NonNull Context context, final LoginListeners.SetCellListener listener) {
        // When not logged in, only the login screen opens and the listener is not stored for this
        // request.
        if (!OneLoginFacade.getStore().isLoginNow()) {
            OneLoginFacade.getAction().startLogin(context);
        } else {
            startTargetActivity(context, SetPhoneActivity.class);
            ListenerManager.setSetCellListener(listener);
        }
    }

    /**
     * 开启注销页面
     */
    @Override
    public void startCancelAcc(@NonNull Context context, final LoginListeners.CancelAccFinishListener listener) {
        startTargetActivity(context, CancelActivity.class);
        ListenerManager.setCancelAccFinishListener(listener);
    }

    /**
     * 打开第三方设置页面
     */
    @Override
    public void startThirdPartySet(@NonNull Context context) {
        startTargetActivity(context, ThirdPartySetActivity.class);
    }

    /**
     * 打开验证码页面
     */
    @Override
    public void startVerifyCode(@NonNull Context context, String phone, Map<String, Object> params, LoginListeners.VerifyCodeListener listener) {
        // Listener and phone are stored before the launch so they are already set when the screen
        // is created.
        ListenerManager.setVerifyCodeListener(listener);
        LoginThirdApi.setPhone(phone);
        Intent intent = new Intent(context, VerifyCodeActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The extra map is passed to LoginOmegaUtil.setExtraParams rather than put into the
        // intent.
        LoginOmegaUtil.setExtraParams(params);
        context.startActivity(intent);
    }

    /**
     * 登出
     */
    @Override
    public void logout(Context context) {
        // A new LoginOutManager is made for each call; this class keeps no logout state.
        new LoginOutManager().logout(context);
    }

    /**
     * 多因子验证
     */
    @Override
    public void startMultiFactorAuth(@NonNull Context context, int mfaScene, String verifySessionId, LoginListeners.MultiFactorListener listener) {
        Intent intent = new Intent(context, MultiFactorAuthActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Both values travel as intent extras under these literal keys.
        intent.putExtra("mfa_scene", mfaScene);
        intent.putExtra("verify_session_id", verifySessionId);
        context.startActivity(intent);
        ListenerManager.setMultiFactorListener(listener);
    }

    /**
     * 业务授权
     */
    @Override
    public void startBizLogin(Context context, int bizId) {
        LoginLog.log("startBizLogin bizId:" + bizId);
        // 缓存业务授权ID
        LoginStore.getInstance().setBizId(bizId);
        //未登录
        if (!OneLoginFacade.getStore().isLoginNow()) {
            LoginLog.log("startBizLogin login activity");
            this.startTargetActivity(context, OneLoginActivity.class);

        } else {
            //未授权
            if (!OneLoginFacade.getStore().isBizAuthorized(bizId)) {
                LoginLog.log("startBizLogin BizAuthor activity");
                this.startTargetActivity(context, BizAuthorActivity.class);
            }
            //已授权的话，不做任何跳转
        }
    }

    /**
     * Shared launcher for screens that need no extras; it adds the new-task flag for non-Activity
     * contexts, as startLoginWithState does.
     */
    public final void startTargetActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

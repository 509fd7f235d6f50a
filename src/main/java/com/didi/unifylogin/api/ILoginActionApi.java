package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * Description:外部调用的行为型接口(UI、页面跳转等)
 */
public interface ILoginActionApi {

    /**
     * 开启登录
     */
    void startLogin(@NonNull Context context);

    /**
     * 开启登录
     *
     * @param pageState 登录页面状态
     */
    void startLoginWithState(@NonNull Context context, int pageState);

    /**
     * 开启登录并返回结果
     */
    @Deprecated
    void startLoginForResult(@NonNull Activity activity, int pageState);

    /**
     * 开启登录并返回结果
     */
    @Deprecated
    void startLoginForResult(@NonNull Fragment fragment, int pageState);

    /**
     * 开启密码设置
     */
    void startModifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener listener);

    /**
     * 开启邮箱设置
     */
    void startModifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener listener);

    /**
     * 开启手机号设置
     */
    void startSetPhone(@NonNull Context context, LoginListeners.SetCellListener listener);

    /**
     * 开启注销页面
     */
    void startCancelAcc(@NonNull Context context, final LoginListeners.CancelAccFinishListener listener);

    /**
     * 开启第三方设置页面
     */
    void startThirdPartySet(@NonNull Context context);

    /**
     * 开启验证码
     */
    void startVerifyCode(@NonNull Context context, String phone, Map<String, Object> extra, LoginListeners.VerifyCodeListener listener);

    /**
     * 登出
     */
    void logout(Context context);

    /**
     * 多因子验证
     */
    void startMultiFactorAuth(@NonNull Context context, int mfaScene, String verifySessionId, LoginListeners.MultiFactorListener listener);

    /**
     * 业务授权
     */
    void startBizLogin(Context context, int bizId);
}

package com.didi.unifylogin.api;

import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * Description:外部调用注册功能之类的api
 */
public interface ILoginFunctionApi extends IExternalFunction {

    /**
     * 添加登出监听
     */
    void addLoginOutListener(LoginListeners.LoginOutListener listener);

    /**
     * 移除登出监听
     */
    void removeLoginOutListener(LoginListeners.LoginOutListener listener);

    /**
     * 添加token监听
     */
    void addTokenListener(LoginListeners.TokenListener listener);

    /**
     * 删除token监听
     */
    void removeTokenListener(LoginListeners.TokenListener listener);

    /**
     * 注册收集外界参数的监听
     */
    void registerGetParamsListener(LoginListeners.GetParamsListener listener);

    /**
     * 添加登录监听
     */
    void addLoginListener(LoginListeners.LoginListener listener);

    /**
     * 移除登录监听
     */
    void removeLoginListener(LoginListeners.LoginListener listener);

    /**
     * 注册自定义页面
     */
    void registerCustomStateFragment(final LoginListeners.CustomStateFragment customStateFragment);

    /**
     * 注册loading框展示监听
     */
    void registerLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener);

    /**
     * 启动登录页面跳转时拦截接口
     */
    void registerLoginJumpListener(LoginListeners.LoginJumpListener listener);

    /**
     * 移除登录页面启动时拦截监听
     */
    public void removeLoginJumpListener(LoginListeners.LoginJumpListener listener);

    /**
     * 业务授权接口回调监听
     */
    void registerBizLoginListener(LoginListeners.BizLoginListener listener);


    /**
     * 移除业务授权接口回调监听
     */
    void removeBizLoginListener(LoginListeners.BizLoginListener listener);

    /**
     * 清除登录本地状态
     */
    void clearState();

    /**
     * WhatsApp授权监听
     */
    void registerWhatsAppListener(LoginListeners.WhatsAppListener listener);

    /**
     * 监听登录拦截
     */
    void registerLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor);

}

/*
 * Keeps process-wide static registries of login callbacks in two shapes: five
 * ConcurrentLinkedQueue fields each hold any number of subscribers for login, page-jump, logout,
 * token and login-check events, while the remaining fields each hold one delegate for a feature
 * such as face recognition, privacy or web views. Queues are filled through the add methods and
 * emptied through the remove methods, and each single slot is written by its setter and read by
 * its getter. Nothing is instance state, so every caller in the process sees the same
 * registrations. A getter read before its setter returns null.
 */
package com.didi.unifylogin.listener;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * class description：监听的管理类
 */
public class ListenerManager {


    //监听登录的库的回调
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();
    //监听业务页面跳转的回调
    public  static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();
    //业务侧退出登录回调监听
    public  static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();
    //监听业务侧token变化的监听
    public  static ConcurrentLinkedQueue<LoginListeners.TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();
    //登录校验监听
    public  static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();

    //登录拦截
    public static  LoginListeners.LoginInterceptor loginInterceptor;
    //获取扩展信息
    public static  LoginListeners.ExtraInfoListener extraInfoListener;
    //引导用户开启权限
    public static  LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate;
    //WhatsApp登录
    public static  LoginListeners.WhatsAppListener whatsAppListener;
    //隐私协议
    public static  LoginListeners.PrivacyListener privacyListener;
    //获取定位
    public static  LoginListeners.LocationListener locationListener;
    //加载动画
    public static  LoginListeners.LoadingViewListener loadingViewListener;
    //webView融合
    public static  LoginListeners.WebViewListener webViewListener;
    //验证码输入框
    public static  LoginListeners.VerifyCodeListener verifyCodeListener;
    //注销结束监听
    public static  LoginListeners.CancelAccFinishListener cancelAccFinishListener;
    //修改密码
    public static  LoginListeners.ModifyPasswordListener modifyPasswordListener;
    //修改邮箱
    public static  LoginListeners.ModifyEmailListener modifyEmailListener;
    //获取所有需要的参数
    public static  LoginListeners.GetParamsListener getParamsListener;
    //BaseActivity代理
    public static  LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;
    //多因子认证
    public static  LoginListeners.MultiFactorListener multiFactorListener;
    //人脸识别
    public static  LoginListeners.FaceListener faceListener;
    //设置手机号
    public static  LoginListeners.SetCellListener setCellListener;
    //国际化
    public static  LoginListeners.GlobalizationListener globalizationListener;
    //自定义状态Fragment
    public static  LoginListeners.CustomStateFragment customStateFragment;

    /**
     * Appends to the end of the queue, so iteration visits listeners in registration order.
     * ConcurrentLinkedQueue rejects null with a NullPointerException. Adding the same listener
     * twice stores it twice, so it is visited twice.
     */
    public static void addLoginListener(LoginListeners.LoginListener loginListener){
        // ConcurrentLinkedQueue lets one thread register here while another iterates the queue,
        // with no lock and no ConcurrentModificationException.
        loginListeners.add(loginListener);
    }
    /**
     * Drops only the first entry equal to the argument, so a listener added twice needs two calls.
     * An unregistered listener or null leaves the queue unchanged.
     */
    public static void removeLoginListener(LoginListeners.LoginListener loginListener){
        loginListeners.remove(loginListener);
    }

    /**
     * The add and remove pairs for the other four queues keep the same rules as the login pair:
     * null is rejected on add, duplicates are kept, and remove drops one equal entry.
     */
    public static void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener){
        loginJumpListeners.add(loginJumpListener);
    }
    public static  void removeLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener){
        loginJumpListeners.remove(loginJumpListener);
    }
    /**
     * Adds to the logout queue, which is separate from loginListeners, so a listener needed in
     * both must be registered in both.
     */
    public static  void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener){
        loginOutListeners.add(loginOutListener);
    }

    public static  void removeLoginOutListener( LoginListeners.LoginOutListener loginOutListener){
        loginOutListeners.remove(loginOutListener);
    }
    /**
     * Adds to the token queue only; duplicates are kept here as well.
     */
    public static  void addTokenListener( LoginListeners.TokenListener tokenListener){
        tokenListeners.add(tokenListener);
    }
    public static  void removeTokenListener(LoginListeners.TokenListener tokenListener){
        tokenListeners.remove(tokenListener);
    }

    /**
     * Adds to the login-check queue only; duplicates are kept here as well.
     */
    public static  void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener){
        bizLoginListeners.add(bizLoginListener);
    }
    public static  void removeBizLoginListener(LoginListeners.BizLoginListener bizLoginListener){
        bizLoginListeners.remove(bizLoginListener);
    }

    /**
     * Each single-slot setter replaces whatever was stored before, so only the last registration
     * for a slot is kept. Passing null clears the slot, and the matching getter then returns null.
     */
    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener listener) {
        verifyCodeListener = listener;
    }
    public static void setWebViewListener(LoginListeners.WebViewListener listener) {
        webViewListener = listener;
    }
    public static void setFaceListener(LoginListeners.FaceListener listener) {
        faceListener = listener;
    }
    public static void setWhatsAppListener(LoginListeners.WhatsAppListener listener) {
        whatsAppListener = listener;
    }
    public static void setPrivacyListener(LoginListeners.PrivacyListener listener) {
        privacyListener = listener;
    }
    public static void setLocationListener(LoginListeners.LocationListener listener) {
        locationListener = listener;
    }
    public static void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate) {
        guidePermissionsDelegate = delegate;
    }
    public static void setExtraInfoListener(LoginListeners.ExtraInfoListener listener) {
        extraInfoListener = listener;
    }
    public static void setLoginInterceptor(LoginListeners.LoginInterceptor interceptor){
        loginInterceptor = interceptor;
    }
    public static void setLoadingViewListener(LoginListeners.LoadingViewListener listener) {
        loadingViewListener = listener;
    }
    public static void setSetCellListener(LoginListeners.SetCellListener listener){
        setCellListener = listener;
    }

    /**
     * Returns null until setVerifyCodeListener runs. The field is public, so a value assigned to
     * it directly is returned as well.
     */
    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static LoginListeners.WebViewListener getWebViewListener() {
        return webViewListener;
    }

    /**
     * Holds at most one face delegate; a second setFaceListener call discards the first.
     */
    public static LoginListeners.FaceListener getFaceListener() {
        return faceListener;
    }

    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }
    public static LoginListeners.PrivacyListener getPrivacyListener() {
        return privacyListener;
    }
    public static LoginListeners.LocationListener getLocationListener() {
        return locationListener;
    }
    public static LoginListeners.GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }
    public static LoginListeners.LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }
    public static LoginListeners.ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }
    /**
     * Returns null when no interceptor has been set, so a caller has to handle that case.
     */
    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }
    public static LoginListeners.SetCellListener getSetCellListener() {
        return setCellListener;
    }

    /**
     * Replaces any earlier account-cancel listener; null clears it.
     */
    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener listener){
        cancelAccFinishListener=listener;
    }

    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener listener){
        modifyPasswordListener=listener;
    }

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener listener){
        modifyEmailListener=listener;
    }

    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setGetParamsListener(LoginListeners.GetParamsListener listener){
        getParamsListener=listener;
    }

    /**
     * Shares its name with the field it returns. Java tells them apart by the call parentheses, so
     * getParamsListener() reads the field getParamsListener.
     */
    public static LoginListeners.GetParamsListener getParamsListener() {
        return getParamsListener;
    }

    /**
     * Replaces any earlier delegate, so only one delegate is kept for the whole process.
     */
    public static void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate){
        loginBaseActivityDelegate = delegate;
    }

    public static LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate(){
        return loginBaseActivityDelegate;
    }

    public static void setMultiFactorListener(LoginListeners.MultiFactorListener listener){
        multiFactorListener = listener;
    }

    public static LoginListeners.MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    public static void setGlobalizationListener(LoginListeners.GlobalizationListener listener){
        globalizationListener = listener;
    }
    public static LoginListeners.GlobalizationListener getGlobalizationListener(){
        return globalizationListener;
    }


    /**
     * Stores the argument as given; null clears the slot.
     */
    public static void setCustomStateFragment(LoginListeners.CustomStateFragment fragment){
        customStateFragment = fragment;
    }

    public static LoginListeners.CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    /**
     * Hands back the live queue, not a copy. Its iterator is weakly consistent, and callers can
     * add to or remove from it directly, bypassing addLoginListener.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> getLoginListeners() {
        return loginListeners;
    }

    /**
     * Returns the same live page-jump queue that addLoginJumpListener writes to.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    /**
     * Returns the same live logout queue that the add and remove methods change.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    /**
     * Returns the live token queue; changes made through it affect every later reader.
     */
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    /**
     * Returns the live login-check queue, in registration order.
     */
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }
}

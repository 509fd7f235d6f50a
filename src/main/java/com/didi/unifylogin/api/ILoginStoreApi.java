package com.didi.unifylogin.api;

/**
 * Read access to the stored login state. LoginActionApi checks isLoginNow and isBizAuthorized to
 * choose which page to open.
 */
public interface ILoginStoreApi {

    /**
     * 获取用户uid
     */
    String getUid();

    /**
     * 获取登录token
     */
    String getToken();

    /**
     * 获取refreshToken
     */
    String getRefreshToken();

    /**
     * 获取sessionId
     */
    String getSessionId();

    /**
     * 获取用户手机号
     */
    String getPhone();

    /**
     * 获取国家码
     */
    String getCountryCode();

    /**
     * 获取邮箱
     */
    String getEmail();

    /**
     * 获取用户的登录名
     */
    String getLoginName();

    /**
     * 密码是否配置
     */
    boolean isPasswordSet();

    /**
     * 是否已登录
     */
    boolean isLoginNow();

    /**
     * 是否绑定电邮
     */
    boolean isEmailBound();

    /**
     * 获取登录时间
     */
    long getLoginTime();

    /**
     * 获取用户角色
     */
    int getRole();

    /**
     * 获取对应name的状态值
     */
    int getStatus(String name);

    /**
     * 业务是否授权
     *
     * @param bizId 业务id
     */
    boolean isBizAuthorized(int bizId);

    /**
     * 设置手机号
     *
     * @param phone 更新的手机号
     */
    void setPhone(String phone);

    /**
     * 保存登录信息
     */
    void saveLoginInfo(String token, String refreshToken, long expireTime, int role);
}

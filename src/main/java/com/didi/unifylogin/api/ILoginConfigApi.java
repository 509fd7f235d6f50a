/*
 * Declares the setters a login SDK takes for its setup: server and locale, which login methods are
 * offered, agreement and privacy links, extra terms, option values and delegates. Law is a value
 * holder for one extra term passed through setLaws, holding a title, a packed colour int and a web
 * address. Law.create is the checked way to build one and returns null when either text is empty,
 * so its callers must handle a null result.
 */
package com.didi.unifylogin.api;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

/**
 * Description: 登录内部配置入参实体
 */
public interface ILoginConfigApi {

    class Law {
        @NonNull
        public String title;
        @ColorInt
        public int color;
        @NonNull
        public String url;

        /**
         * Does no checking of its own; create is the path that rejects empty title or url.
         */
        public Law(@NonNull String title, @ColorInt int color, @NonNull String url) {
            this.title = title;
            this.color = color;
            this.url = url;
        }

        @Nullable
        public static Law create(String title, @ColorInt int color, String url) {
            // TextUtils.isEmpty is true for null and for zero length, so both are rejected; color
            // is never checked.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                return null;
            }
            return new Law(title, color, url);
        }

        @NonNull
        public String getTitle() {
            return title;
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        @ColorInt
        public int getColor() {
            return color;
        }
    }

    /**
     * 设置 Server 地址
     */
    void setServerHost(String host);

    /**
     * 设置语言
     */
    void setLanguage(String language);

    /**
     * 设置国家码
     */
    void setCountryCode(String code);

    /**
     * 设置支持的国家
     */
    void setSupportedCountries(List<String> codes);

    /**
     * 设置最大重试次数
     */
    void setMaxRetryCount(int count);

    /**
     * 设置是否输出日志
     */
    void setLogEnabled(boolean enabled);

    /**
     * 设置顶部栏样式
     */
    void setTheme(int theme);

    /**
     * 是否允许自动填充
     */
    void setAutoFillEnabled(boolean enabled);

    /**
     * 是否允许使用短信登录
     */
    void setSmsLoginEnabled(boolean enabled);

    /**
     * 是否允许使用密码登录
     */
    void setPasswordLoginEnabled(boolean enabled);

    /**
     * 是否允许开启权限引导
     */
    void setGuideEnabled(boolean enabled);

    /**
     * 权限引导代理类
     */
    void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate);

    /**
     * 是否允许使用第三方登录
     */
    void setThirdPartyLoginEnabled(boolean enabled);

    /**
     * 是否允许使用社交登录
     */
    void setSocialLoginEnabled(boolean enabled);

    /**
     * 是否允许使用whatsapp登录
     */
    void setWhatsAppLoginEnabled(boolean enabled);

    /**
     * 是否允许使用邮箱登录
     */
    void setEmailLoginEnabled(boolean enabled);

    /**
     * 是否允许使用业务登录
     */
    void setBizLoginEnabled(boolean enabled);

    /**
     * 是否允许使用手机号登录
     */
    void setPhoneLoginEnabled(boolean b);

    /**
     * 设置使用协议 web 地址
     */
    void setUserAgreementUrl(String url);

    /**
     * 设置隐私政策 web 地址
     */
    void setPrivacyUrl(String url);

    /**
     * 设置是否开启隐私政策
     */
    void setPrivacyEnabled(boolean enabled);

    /**
     * 需要添加的条款
     */
    void setLaws(List<Law> laws);

    /**
     * 设置 omega setOptionValue 内容
     */
    void setOptionValue(String key, int value);

    /**
     * 其他扩展参数
     */
    void setExtraParams(Map<String, Object> params);

    /**
     * 是否允许注销功能
     */
    void setCancelAccEnabled(boolean enabled);

    @Deprecated
    void setCancelAccLevel(int status);

    /**
     * 登录页左上角按钮回调
     */
    void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate);
}

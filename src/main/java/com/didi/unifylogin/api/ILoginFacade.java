package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Description:登录SDK对外统一入参接口
 */
public interface ILoginFacade {
    /**
     * 初始化统一登录
     */
    void init(@NonNull Context context, @NonNull LoginInitParam param);
}

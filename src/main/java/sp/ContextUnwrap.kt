package sp

import android.app.Activity
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/**
 * 解包 Context：Activity 原样返回，其它 ContextThemeWrapper 解包为 baseContext。
 */
internal fun Context.unwrapContext() = when (this) {
    is Activity -> this
    is ContextThemeWrapper -> baseContext
    is android.view.ContextThemeWrapper -> baseContext
    else -> this
}

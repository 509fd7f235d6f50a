/*
 * Reads three remote toggles and narrows each one by device model, using a comma-separated list
 * from the toggle's experiment parameters. Every check returns false when its toggle is off, and
 * true when the list parameter is empty. The IO thread count hook treats the list as an allow
 * list, so only the listed models are enabled. The abort hook and the count check treat it as a
 * block list, so the listed models are disabled. Entries are trimmed, blanks are skipped, and the
 * rest are compared with the model exactly and case-sensitively.
 */
package com.didi.tools.performance.hook.utils

import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import device.ContextUtils
import kotlin.jvm.JvmStatic

/**
 * 配置类
 *
 */
class HookConfig {

    companion object {

        // io线程数是否开启hook开关
        private const val hookIoThreadCountKey = "hook_io_thread_count"
        // 线程abort异常是否开启hook开关
        private const val threadSuspendAbortHookKey = "thread_suspend_abort_hook"

        // 检测功能开关；黑名单机型列表，黑名单机型上禁用本功能
        private const val hookIoThreadCountCheckKey = "hook_io_thread_count_check"
        /**
         * This one parameter name serves both block-list checks, but each check reads it from its
         * own toggle's experiment.
         */
        private const val blackModelsKey = "black_models"

        // 白名单机型列表，仅开启白名单机型上的拦截逻辑
        private const val whiteModelsKey = "white_models"

        /**
         * 拦截IO线程数开关
         */
        @JvmStatic
        fun isHookIoThreadCountEnabled(): Boolean {
            val iToggle: IToggle = Apollo.getToggle(hookIoThreadCountKey, false)
            if (!iToggle.allow()) {
                return false
            }
            val whiteModels: String = iToggle.getExperiment().getParam(whiteModelsKey, "")
            if (TextUtils.isEmpty(whiteModels)) {
                return true
            }
            val model: String = ContextUtils.getModel()
            // For whiteModels "A, B," and model "B", the split yields "A", " B" and an empty
            // string. Trimming gives A, B and an empty entry, the empty entry is skipped, and B
            // matches, so the result is true.
            val models: List<String> = whiteModels.split(",")
            for (item: String in models) {
                val temp: String = item.trim()
                if (!TextUtils.isEmpty(temp) && TextUtils.equals(temp, model)) {
                    return true
                }
            }
            // A non-empty list that names no matching model disables the hook, and that includes a
            // list of only commas such as ", ,".
            return false
        }

        /**
         * 拦截IO流程中线程的abort异常
         */
        @JvmStatic
        fun isThreadSuspendAbortHookEnabled(): Boolean {
            val iToggle: IToggle = Apollo.getToggle(threadSuspendAbortHookKey, false)
            if (!iToggle.allow()) { // 默认关闭
                return false
            }
            val blacklist: String = iToggle.getExperiment().getParam(blackModelsKey, "")
            if (TextUtils.isEmpty(blacklist)) {
                return true
            }
            val model: String = ContextUtils.getModel()
            // Parsing matches the allow list, but here a match returns false instead of true.
            val listArray: Array<String> = blacklist.split(",").toTypedArray()
            for (item: String in listArray) {
                val temp: String = item.trim()
                if (!TextUtils.isEmpty(temp) && TextUtils.equals(temp, model)) {
                    return false
                }
            }
            // A model that is absent from the block list keeps the abort hook on.
            return true
        }

        /**
         * 检测功能开关：默认关闭
         */
        @JvmStatic
        fun isHookIoThreadCountCheckEnabled(): Boolean {
            val iToggle: IToggle = Apollo.getToggle(hookIoThreadCountCheckKey, false)
            if (!iToggle.allow()) { // 默认关闭
                return false
            }
            val blackModels: String = iToggle.getExperiment().getParam(blackModelsKey, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            val model: String = ContextUtils.getModel()
            val models: List<String> = blackModels.split(",")
            for (item: String in models) {
                val temp: String = item.trim()
                if (!TextUtils.isEmpty(temp) && TextUtils.equals(temp, model)) {
                    // A listed model turns the check off even though its toggle allows it.
                    return false
                }
            }
            return true
        }

    }


}

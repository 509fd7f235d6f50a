/*
 * Tracks the microphone permission for the audio recorder and reacts to it with scene-specific
 * dialogs and listener notifications. It subscribes to login, online-state, order, recording-state
 * and recording-error events, and turns each event into a check under an internal scene number.
 * checkMicPermission only reads the current permission. requestMicPermission asks for it through
 * MicPermissionCheckFragment. Both pass the outcome through a CheckCallbackDelegate, which informs
 * the caller, filters repeats through a shared state tag, shows or dismisses a dialog and notifies
 * listeners. A self-rescheduling Runnable re-checks every 10 seconds while the user is logged in
 * and a record cache exists.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.didi.sdk.foundation.core.audiorecorder.call_state_receiver.CallStateReceiver
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.ToastUtils
import java.lang.ref.SoftReference

/**
 * 麦克风授权状态监控相关管理类
 * @param acquireTopActivity          ✅---   获取当前页面
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
internal class MicPermissionChecker(
        private val acquireTopActivity: () -> FragmentActivity?,
        private val passportManager: BizPassportManagerDelegate,
        private val onlineStateManager: BizOnlineStateManagerDelegate,
        private val orderServingManager: BizOrderServingManagerDelegate,
        private val bizViewService: BizViewServiceDelegate
) : AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener,
    AudioRecordStateListener, AudioRecordErrorListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener {

    /**
     * 麦克风授权状态检测逻辑内部使用的映射场景
     * - 1：出车前拦截，2：听单中（无订单服务），3：订单服务中，6：AI助手语音输入
     */
    internal annotation class InternalMicPermisCheckScene


    /**
     * Built lazily and then reused, so the same Runnable instance is passed to scheduleDelayed and
     * to cancelTask. Cancelling through stopPolling therefore targets the task that startPolling
     * and pollMicPermission scheduled.
     */
    private val checkTask  = lazy { Runnable{ pollMicPermission() } }


    /**
     * Registration happens in the constructor, so this instance receives all five kinds of events
     * as soon as it exists, with no separate start call.
     */
    init {
        AudioRecordBizHolder.listenerManager().addOnlineStateChangedListener(this)
        AudioRecordBizHolder.listenerManager().addLoginStateChangedListener(this)
        AudioRecordBizHolder.listenerManager().addAudioRecordStateListener(this)
        AudioRecordBizHolder.listenerManager().addAudioRecordErrorListener(this)
        AudioRecordBizHolder.listenerManager().addOrderOrStateChangedListener(this)
    }

    /**
     * Treats a failed recording start as a lost permission, but only for the error codes in
     * ERROR_CODE_OF_START_RECORD and only when no call is active. For example, errNo 5 outside a
     * call with a top page runs checkMicPermission(3, page, null, true). The forced flag lets the
     * denial dialog and listeners fire even if the stored state is already denied.
     */
    override fun onRecordError(errNo: Int) {
        if (ERROR_CODE_OF_START_RECORD.contains(errNo)) {
            if (!CallStateReceiver.isInCall(AudioRecordBizHolder.context())) {
                // acquireTopActivity may return null; in that case the error is only logged and no
                // check runs.
                acquireTopActivity().let { curPage ->
                    if (curPage == null) {
                        log("录音启动失败(errCode=${errNo})，当做无麦克风权限处理 -> 当前页面为空，取消处理")
                    } else {
                        log("录音启动失败(errCode=${errNo})，当做无麦克风权限处理")
                        // 订单服务中映射场景，强制回调
                        checkMicPermission(3, curPage, null, true)
                    }
                }
            }
        }
    }


    /**
     * 麦克风授权状态监控场景映射
     */
    @InternalMicPermisCheckScene
    private fun mapScene(@MicPermissionCheckScene scene: Int): Int {
        // Converts public scenes into internal ones; scenes 4 and 5 depend on live state. For
        // example, scene 4 while online becomes 2 and while offline becomes 1. Scene 5 becomes 3
        // whenever an order is being served, whatever the online state. Every other value,
        // including 0 and 6, passes through unchanged.
        return when (scene) {
            // 行程结束场景
            4 -> if (onlineStateManager.isOnline()) 2 else 1
            // H5调用场景
            5 -> when {
                orderServingManager.isServing() -> 3
                onlineStateManager.isOnline() -> 2
                else -> 1
            }
            else -> scene
        }
    }

    /**
     * 停止周期检查麦克风授权状态
     */
    private fun stopPolling() {
        log("停止定时任务（轮训麦克风授权状态）")
        // Cancels by instance, so this depends on checkTask.value being the same object that was
        // scheduled.
        Schedulers.cancelTask(checkTask.value)
    }

    //=========================================================================================================================
    /**
     * 查询麦克风权限
     */
    fun hasMicPermission(): Boolean {
        // Queries with the holder's context rather than a page, so it works even when no activity
        // is available.
        return MicPermissionCheckFragment.hasPermission(AudioRecordBizHolder.context()).also {
            log("查询麦克风权限：$it")
        }
    }

    /**
     * 真实发起请求麦克风方法
     */
    private fun performRequestMicPermission(
            @InternalMicPermisCheckScene  scene: Int,
            pageActivity: FragmentActivity?,
            callback: MicPermissionCheckCallback?,
            isForceNotify: Boolean
    ) {
        (pageActivity ?: acquireTopActivity())?.also { curPage ->
            log("请求麦克风权限：scene = ${describeMappedScene(scene)}, callback = ${callback}, isForceNotify = $isForceNotify, finalPage = ${curPage.javaClass.name}")
            // The delegate receives isForceNotify as given, so a requested result goes through the
            // same filter, dialog and listener path as a plain check. The trailing lambda supplies
            // the floating card view that the fragment may show during the request.
            MicPermissionCheckFragment.requestPermission(scene, curPage, createCallbackDelegate(scene, isForceNotify, callback, curPage)) {
                bizViewService.createPermissionFloatCardView(curPage)
            }
        } ?: run {
            log("取消触发请求麦克风权限（当前页面非FragmentActivity）：scene = ${describeMappedScene(scene)}, callback = $callback")
            callback?.onDenied()
        }
    }

    private fun createCallbackDelegate(@InternalMicPermisCheckScene scene: Int, isForceNotify: Boolean, callback: MicPermissionCheckCallback?, curPage: FragmentActivity): MicPermissionCheckCallback {
        // A new delegate is made for each check or request; state that must outlast one call lives
        // in CheckCallbackDelegate's companion.
        return CheckCallbackDelegate(scene, isForceNotify, callback, curPage, bizViewService, onlineStateManager)
    }

    /**
     * 用于监听业务提供的麦克风授权状态结果回调
     * @param scene      当前场景
     * @param callback   业务提供的麦克风授权回调监听
     */
    private class CheckCallbackDelegate(
            @InternalMicPermisCheckScene private val scene: Int,
            private val isForceNotify: Boolean,
            private val callback: MicPermissionCheckCallback?,
            private val curPage: FragmentActivity,
            private val bizViewService: BizViewServiceDelegate,
            private val onlineStateManager: BizOnlineStateManagerDelegate
    ): MicPermissionCheckCallback {

        /**
         * The caller's callback runs before the state filter, so it hears every result even when
         * the dialog and listener steps are skipped.
         */
        override fun onDenied() {
            log("${describeMappedScene(scene)}麦克风权限状态：已禁止")
            callback?.onDenied()
            updateGrantState(false)
        }


        /**
         * As with denial, the callback runs first. updateGrantState then dismisses any open tips
         * dialog and, if the state changed or the call is forced, notifies listeners.
         */
        override fun onGranted() {
            log("${describeMappedScene(scene)}麦克风权限状态：已授权")
            callback?.onGranted()
            updateGrantState(true)
        }


        /**
         * Deduplicates on the shared tag. For example, with the tag at UNKNOWN a denial sets it to
         * DENIED and shows the dialog and notifies. A later non-forced denial from polling returns
         * early, while a forced denial repeats both steps.
         */
        private fun updateGrantState(isGranted: Boolean) {
            //避免频繁回调，没有改变麦克风授权状态且非强制回调的时候，取消掉该回调
            val curStateTag = if (isGranted)
                PERMISSION_STATE_GRANTED
            else
                PERMISSION_STATE_DENIED

            if (!isForceNotify && curGrantState == curStateTag) {
                log("取消批量回调麦克风权限状态（未变化：$isGranted，且非强制回调）:${describeMappedScene(scene)}")
                return
            }

            // The tag is stored before the dialog and notification, so a re-entrant check during
            // them already sees the new state.
            curGrantState = curStateTag
            showTipsDialogIfNeed(isGranted)
            notifyListeners(isGranted)
        }


        /**
         * Any previous dialog is dismissed first, so a granted result closes an open tips dialog
         * and at most one dialog is tracked at a time.
         */
        private fun showTipsDialogIfNeed(isGranted: Boolean) {
            clearTipsDialog()
            if (isGranted)
                return

            // Scenes without a branch store a reference to null, so the next clearTipsDialog has
            // nothing to dismiss.
            latestTipsDialog = SoftReference(when (scene) {
                // 默认场景
                0 -> bizViewService.showDefaultDialog(curPage, scene) {
                    showGoSettingsTip(curPage) {
                        bizViewService.showToast(it)
                    }
                }
                // 出车前拦截映射场景
                1 -> bizViewService.showStartOffDialog(curPage, scene) {
                    showGoSettingsTip(curPage) {
                        bizViewService.showToast(it)
                    }
                }
                // 听单中映射场景
                2 -> {
                    // Runs on the online-state manager before the auto-end-off dialog is built,
                    // and only in scene 2.
                    onlineStateManager.clearCache()
                    bizViewService.showAutoEndOffDialog(curPage, scene) {
                        showGoSettingsTip(curPage) {
                            bizViewService.showToast(it)
                        }
                    }
                }
                // 订单服务中映射场景
                3 -> bizViewService.showTripCheckDialog(curPage, scene) {
                    // The dialog action re-attaches MicPermissionCheckFragment with this same
                    // delegate, so the result after the user responds comes back through this
                    // scene's filter and dialog logic.
                    MicPermissionCheckFragment.attach(scene, curPage, this, AudioRecordBizHolder.logger())
                    showGoSettingsTip(curPage) {
                        bizViewService.showToast(it)
                    }
                }
                // AI助手语音输入映射场景
                6 -> bizViewService.showAiAssistantDialog(curPage, scene) {
                    showGoSettingsTip(curPage) { content ->
                        bizViewService.showToast(content)
                    }
                }
                else   -> null
            })
        }


        private fun notifyListeners(isGranted: Boolean) {
            // Listeners are notified through Schedulers.runOnIO rather than directly from this
            // call.
            Schedulers.runOnIO {
                if (isGranted) {
                    AudioRecordBizHolder.listenerManager().notifyMicPermissionGranted()
                } else {
                    AudioRecordBizHolder.listenerManager().notifyMicPermissionDenied()
                }
            }
        }

        /**
         * Shared by all delegate instances, so the repeat filter and the tracked dialog span every
         * scene, caller and page.
         */
        companion object {

            /*
               记录当前麦克风授权状态
                - 用于过滤授权状态未变化时的重复回调
             */
            var curGrantState = PERMISSION_STATE_UNKNOWN

            /**
             * 麦克风授权过程中，用于反馈显示的提示弹窗软引用对象
             */
            private var latestTipsDialog: SoftReference<BizDialog?>? = null

            /*
                当前麦克风授权状态弹窗界面清除
             */
            fun clearTipsDialog() {
                //1、关闭上一次展示的提示弹窗
                latestTipsDialog?.get()?.dismiss()
                //2、解除软引用
                latestTipsDialog = null
            }
        }
    }



    /**
     * Always forced, so every result of an explicit request reaches the dialog and listener steps,
     * even when unchanged.
     */
    fun requestMicPermission(
            @MicPermissionCheckScene scene: Int,
            pageActivity: FragmentActivity?,
            callback: MicPermissionCheckCallback?
    ) {
        mapScene(scene).let { mapScene ->
            AudioRecordBizHolder.logger().info("触发请求麦克风权限：scene = ${describeScene(scene)}, " + "mappedScene = ${describeMappedScene(mapScene)}, callback = $callback, curPage = ${pageActivity?.javaClass?.name}")
            performRequestMicPermission(mapScene, pageActivity, callback, true)
        }
    }

    /**
     * 外部触发麦克风授权状态监控方法统一方式，用于使用处，根据不同的需求和生命周期场景，触发对应的麦克风授权状态检查
     * @param scene      监控对应的场景
     * @param callback   MicPermissionCheckCallback 只要外部调用了该方法，就尝试告知外部当前的麦克风授权状态，方便外部进行全流程控制
     * @param pageActivity   绑定的页面
     * @see MicPermissionCheckScene        具体的场景定义
     */
    fun triggerCheckMicPermission(@MicPermissionCheckScene scene: Int, pageActivity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        // Not forced and only reads the current permission. A result equal to the stored tag
        // reaches the caller's callback but triggers no dialog or listener.
        mapScene(scene).let { mapScene ->
            log("触发检查麦克风权限：scene = ${describeScene(scene)}, mappedScene = ${describeMappedScene(mapScene)}, callback = $callback")
            checkMicPermission(mapScene, pageActivity, callback, false)
        }
    }
    //=========================================================================================================================

    internal fun clearTipsDialog() {
        // Lets outside code dismiss the current tips dialog without reaching the private delegate
        // class.
        CheckCallbackDelegate.clearTipsDialog()
    }

    /**
     * 周期刷新轮训检查麦克风授权状态方法
     *  - 用于处理外部传入的场景对接生命周期，从而自动给予授权状态正确界面提示引导的轮训检查
     *
     * @see startPolling
     */
    private fun pollMicPermission() {
        // Polling ends itself here when canCheckPermission fails, because the task is not
        // rescheduled. This is the only stop besides stopPolling.
        log("麦克风授权状态轮训任务触发")
        if (!canCheckPermission()) {
            log("麦克风授权状态轮训任务取消")
            return
        }

        // 订单服务中映射场景 / 听单中映射场景
        val scene = if (orderServingManager.isServing()) 3 else 2

        // Not forced, so periodic checks only surface dialogs and notifications when the
        // permission actually changes.
        checkMicPermission(scene, acquireTopActivity(), null, false)
        log("麦克风授权状态轮训任务触发 -> 继续轮训")
        // Rescheduling follows the check, so runs are spaced by the 10 second interval plus the
        // check's own time.
        Schedulers.scheduleDelayed(checkTask.value, PERMISSION_CHECK_INTERVAL)
    }

    /**
     * 麦克风授权监控轮训判断条件
     *
     * 1、登录态已经是登录成功状态
     * 2、已经缓存录音资源
     *
     */
    private fun canCheckPermission(): Boolean {
        // Login is tested before the record cache, so a logged-out user is always reported as not
        // logged in, whatever the cache state.
        return when {
            !passportManager.isLogin() -> {
                log("不能check麦克风授权状态（未登录）")
                false
            }

            !onlineStateManager.hasRecordCache() -> {
                log("不能check麦克风授权状态（没有缓存）/没出车")
                false
            }

            else  -> true
        }
    }

    /**
     * Pause and resume only stop polling when no record cache exists and never start it. With a
     * cache, the current polling state is left as it is.
     */
    override fun onAudioRecordPause() {
        if (!onlineStateManager.hasRecordCache()) {
            stopPolling()
        }
    }


    override fun onAudioRecordResume() {
        if (!onlineStateManager.hasRecordCache()) {
            stopPolling()
        }
    }

    /**
     * Both start and stop schedule polling; whether the poll does any work is decided later by
     * canCheckPermission when the task runs.
     */
    override fun onAudioRecordStart() {
        startPolling()
    }


    override fun onAudioRecordStop() {
        startPolling()
    }


    /**
     * Going online forces a scene 2 check unless the change was automatic while an order is
     * served; polling starts in both cases. Going offline stops polling only when no order is
     * served and no record cache exists.
     */
    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        log("${if (triggeredBySetOnline) "手动" else "自动"}${if (isOnline) "出车" else "收车"}成功")
        if(isOnline) {
            // 自动出车且处于订单服务中时不检查
            if (triggeredBySetOnline || !orderServingManager.isServing()) {
                // 听单中映射场景，强制回调
                checkMicPermission(2, acquireTopActivity(), null, true)
            }
            startPolling()
        } else if (!orderServingManager.isServing() && !onlineStateManager.hasRecordCache()){//不在行程中、录音没缓存时才停止轮训
            stopPolling()
        }
    }

    /**
     * 开始周期检查麦克风授权状态
     */
    private fun startPolling() {
        log("开始定时任务（轮训麦克风授权状态）")
        Schedulers.scheduleDelayed(checkTask.value, PERMISSION_CHECK_INTERVAL)
    }


    override fun onOrderOrStateChanged(order: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder) {
        // Only an ongoing, unfinished order starts polling; every other order change is ignored
        // here.
        if (!order.isFinished() && order.isOngoing()) {
            log("订单or服务状态变化（未完单） -> 触发轮训麦克风权限任务")
            startPolling()
        }
    }


    /**
     * 麦克风授权状态控制逻辑
     *
     * !!! 无论在任何场景下需要更改麦克风授权状态，都需要调用该接口
     *
     * @param pageActivity          ✅---   当前页面
     *
     */
    private fun checkMicPermission(
            @InternalMicPermisCheckScene  scene: Int,
            pageActivity       : FragmentActivity?,
            callback           : MicPermissionCheckCallback?,
            isForceNotify         :    Boolean
    ) {
        (pageActivity ?: acquireTopActivity())?.also {curPage ->

            val finalScene = scene
            val finalPage = curPage
            log("检查麦克风权限：scene = ${describeMappedScene(finalScene)}, callback = $callback, isForceNotify = $isForceNotify, finalPage = ${finalPage.javaClass.name}")
            // The delegate is created first and then fed the current permission, so a check never
            // prompts the user. It just replays the present state through the delegate.
            createCallbackDelegate(finalScene, isForceNotify, callback, finalPage).also {

                if (hasMicPermission()) {
                    it.onGranted()
                } else {
                    it.onDenied()
                }

            }

        } ?: run {
            // The fallback from pageActivity to the top activity failed too, so the caller is told
            // denied without touching the shared state.
            log("取消触发检查麦克风权限（当前FragmentActivity页面为空）：scene = ${describeMappedScene(scene)}, callback = $callback")
            callback?.onDenied()
        }
    }

    /**
     * A check and polling run only when both login and record cache hold; any other combination,
     * including login without cache, stops polling.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        val hasRecordCache = onlineStateManager.hasRecordCache()

        log("账户${if (isLogin) "已登录" else "已退登"}(${if (hasRecordCache) "有录音缓存/已出车" else "无录音缓存/已收车"})")
        if (isLogin && hasRecordCache) {
            // 听单中映射场景
            checkMicPermission(2, acquireTopActivity(), null, false)

            startPolling()
        } else {
            stopPolling()
        }
    }

    companion object {
        // 定义当前麦克风状态授权轮询时间
        private const val PERMISSION_CHECK_INTERVAL = 10000L

        /**
         * 麦克风授权状态
         */
        private const val PERMISSION_STATE_UNKNOWN = 0
        /**
         * Values of curGrantState. UNKNOWN is only the initial value, so the first result after
         * start always passes the repeat filter.
         */
        private const val PERMISSION_STATE_GRANTED = 1
        private const val PERMISSION_STATE_DENIED = 2

        // 录音启动失败时当做无麦克风权限处理的错误码
        private val ERROR_CODE_OF_START_RECORD = arrayOf(15, 5, 6, 7, 8)



        /**
         * Every message is written at error level with a fixed prefix, whatever its content.
         */
        fun log(msg : String, t : Throwable? = null) {
            AudioRecordBizHolder.logger().error("MicPermissionChecker -> $msg", t)
        }

        /**
         * 提示用户跳转打开设置的统一对外方法
         * @param context        上下文
         * @param showToast      统一的打开自定义提示的方式
         */
        @JvmStatic
        fun showGoSettingsTip(context: Context, showToast: (String)->Unit) {
            // The text is loaded and showToast is invoked inside ToastUtils.runOnMainThread, so
            // callers may call this from any thread.
            ToastUtils.runOnMainThread(context) {
                context.getString(R.string.hh_mic_permission_tips_go_settings).also {
                    showToast.invoke(it)
                }
            }
        }

        /**
         * 获取MicPermCheckScene对应的log字符串
         */
        private fun describeScene(@MicPermissionCheckScene scene: Int): String {
            // Describes public scenes for logs; values outside 0 to 6 print as unknown.
            return when (scene) {
                0 -> "默认场景"
                1 -> "出车前拦截场景"
                2 -> "听单中场景（无订单服务）"
                3 -> "订单服务中场景"
                4 -> "行程结束场景"
                5 -> "H5调用场景"
                6 -> "AI助手语音输入场景"
                else -> "未知场景"
            }
        }

        /**
         * 获取内部MicPermCheckScene对应的log字符串
         */
        internal fun describeMappedScene(@InternalMicPermisCheckScene scene: Int): String {
            // Has no entry for 0, so a mapped scene 0 is logged as unknown even though the
            // delegate shows a default dialog for it.
            return when (scene) {
                1 -> "出车前拦截映射场景"
                2 -> "听单中映射场景（无订单服务）"
                3 -> "订单服务中映射场景"
                6 -> "AI助手语音输入映射场景"
                else -> "未知映射场景"
            }
        }
    }

}

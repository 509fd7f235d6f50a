/*
 * Shows microphone-permission UI through a business view service that is fetched from the supplied
 * function on every call, so a null service means no card, toast or dialog appears. Each
 * scene-specific dialog method picks a content string and hands off to one private helper. That
 * helper adds the shared title and button labels, logs, and reports to the holder's mic-permission
 * tracker whether the dialog was shown and which button was clicked. The trip-check dialog also
 * arms a shared timeout runnable on Schedulers, which a button click or a failed show cancels.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.tools.utils.Schedulers

/**
 * Delegation for Biz-View Service(To display UI)
 *
 */
internal class BizViewServiceDelegate(
    private val _acquireBizViewService: () -> BizViewService?
) {
    /**
     * Kept as one field so the removeCallbacks calls in showTripCheckDialog refer to the same
     * Runnable instance that postDelayed was given.
     */
    private val _tripDialogTimeoutTask = Runnable {
        AudioRecordBizHolder.micPermissionTracker().onTripDialogTimeout()
    }

    /**
     * The service is looked up again here rather than cached, so the result follows whatever the
     * supplier returns right now. A null service gives a null card, and that null is logged like a
     * real view.
     */
    fun createPermissionFloatCardView(context: Context): BizPermissionFloatCardView? {
        val bizViewService = _acquireBizViewService()
        val view = when (bizViewService) {
            null -> {
                null
            }
            else -> {
                bizViewService.createPermissionFloatCardView(context)
            }
        }
        AudioRecordBizHolder.logger()
            .log("BizViewServiceDelegate -> 创建麦克风权限申请提示卡片组件：$view")
        return view
    }

    /**
     * With no service the message is dropped silently, and nothing is logged.
     */
    fun showToast(msg: String) {
        _acquireBizViewService()?.showToast(msg)
    }

    /**
     * Like the start-off and auto-end-off variants, this differs from the others only in its
     * content string. The optional listener runs after the helper has logged the positive click
     * and passed it to the tracker.
     */
    fun showDefaultDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): BizDialog? {
        return showMicPermissionDialog(
            activity =  curPage,
            scene = scene,
            content = curPage.resources.getString(
                R.string.hh_mic_permission_tips_dialog_content_for_default
            ),
            positiveBtnClickCallback = {
                positiveBtnClickListener?.run()
            }
        )
    }

    /**
     * The content string is the only difference from showDefaultDialog. A null listener still lets
     * the tracker record the click.
     */
    fun showAiAssistantDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): BizDialog? {
        return showMicPermissionDialog(
            activity =  curPage,
            scene = scene,
            content = curPage.resources.getString(
                R.string.hh_mic_permission_tips_dialog_content_for_ai_assistant
            ),
            positiveBtnClickCallback = {
                positiveBtnClickListener?.run()
            }
        )
    }

    /**
     * Only this variant passes a negative callback, so that "cancel" also disarms the timeout.
     */
    fun showTripCheckDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): BizDialog? {
        val resources = curPage.resources
        // The timer is posted before the dialog is shown, and removed when no dialog is returned.
        // Otherwise only a button click removes it, else onTripDialogTimeout fires after 180 000 ms.
        Schedulers.postDelayed(
            _tripDialogTimeoutTask,
            TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS
        )
        // The also block runs after the helper returns. A null result means no dialog was shown,
        // so the timer posted just above is removed at once and onTripDialogTimeout cannot fire
        // for this attempt.
        return showMicPermissionDialog(
            activity = curPage,
            scene = scene,
            content = resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check),
            positiveBtnClickCallback = {
                // cancel timeout task
                Schedulers.removeCallbacks(_tripDialogTimeoutTask)
                positiveBtnClickListener?.run()
            },
            negativeBtnClickCallback = {
                // cancel timeout task
                Schedulers.removeCallbacks(_tripDialogTimeoutTask)
            }
        ).also { if (it == null) Schedulers.removeCallbacks(_tripDialogTimeoutTask) }
    }

    fun showStartOffDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): BizDialog? {
        return showMicPermissionDialog(
            activity =  curPage,
            scene = scene,
            content = curPage.resources.getString(
                R.string.hh_mic_permission_tips_dialog_content_for_start_off
            ),
            positiveBtnClickCallback = {
                positiveBtnClickListener?.run()
            }
        )
    }

    fun showAutoEndOffDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): BizDialog? {
        return showMicPermissionDialog(
            activity =  curPage,
            scene = scene,
            content = curPage.resources.getString(
                R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off
            ),
            positiveBtnClickCallback = {
                positiveBtnClickListener?.run()
            }
        )
    }

    /**
     * Gets title and button labels from the activity's resources. For each button, the click
     * lambda logs first, then calls onDialogButtonClicked with true for "go to settings" or false
     * for "cancel", and runs the caller's callback last.
     */
    private fun showMicPermissionDialog(
        activity: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        content: String?,
        positiveBtnClickCallback: Runnable?,
        negativeBtnClickCallback: Runnable? = null
    ): BizDialog? {
        val resources = activity.resources
        // The let block only names the holder once. It still returns the service's result, which
        // is null when the supplier gives no service.
        val bizDialog = AudioRecordBizHolder.let { holder ->
            holder.logger().log("BizViewServiceDelegate -> 展示${MicPermissionChecker.describeMappedScene(scene)}-麦克风权限提醒弹窗")
            _acquireBizViewService()?.showDialog(
                activity,
                resources.getString(R.string.hh_mic_permission_tips_dialog_title),
                content,
                resources.getString(R.string.hh_mic_permission_tips_dialog_btn_go_settings),
                {
                    holder.logger().log("BizViewServiceDelegate -> ${MicPermissionChecker.describeMappedScene(scene)}-麦克风权限提醒弹窗“去设置”按钮点击")
                    holder.micPermissionTracker().onDialogButtonClicked(scene, true)
                    positiveBtnClickCallback?.run()
                },
                resources.getString(R.string.hh_mic_permission_tips_dialog_btn_cancel),
                {
                    holder.logger().log("BizViewServiceDelegate -> ${MicPermissionChecker.describeMappedScene(scene)}-麦克风权限提醒弹窗“取消”按钮点击")
                    holder.micPermissionTracker().onDialogButtonClicked(scene, false)
                    negativeBtnClickCallback?.run()
                }
            )
        }
        // This call runs even when no dialog was shown, passing false, so the tracker also sees
        // failed attempts for the scene.
        AudioRecordBizHolder
            .micPermissionTracker().onDialogShown(scene, bizDialog != null)
        return bizDialog
    }

    /**
     * 3 * 60 * 1000 = 180 000 ms. The Long suffix makes the constant a Long, as postDelayed
     * receives it here.
     */
    companion object {
        /**
         * 行程检查弹窗超时时长 180s
         */
        const val TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS = 3 * 60 * 1000L
    }
}

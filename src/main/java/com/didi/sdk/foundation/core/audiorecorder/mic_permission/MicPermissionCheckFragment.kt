/*
 * Headless fragment added to the activity for one microphone check. requestPermission adds it with
 * request set: onCreate shows the app's card and asks the system, and the answer comes in
 * onRequestPermissionsResult. attach adds it without request, and it reports the permission after
 * the page pauses and resumes, as on a return from settings. report gives the result to the
 * callback at most once, then removes the fragment.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback

/**
 * A page-less fragment that asks the system for the microphone (showing the app's card meanwhile),
 * or waits for the driver to come back from the settings, and reports the result once.
 */
internal class MicPermissionCheckFragment : Fragment() {
    /**
     * Cleared by report, which makes any later report do nothing.
     */
    private var callback: MicPermissionCheckCallback? = null
    private var cardProvider: (() -> BizPermissionFloatCardView?)? = null
    private var card: BizPermissionFloatCardView? = null
    /**
     * Plain fields set before add. A fragment the system recreates starts with them reset, so it
     * neither asks nor reports.
     */
    private var request = false
    /**
     * Set on the first pause. Because onResume checks it, the resume that follows adding does not
     * report at once.
     */
    private var left = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (request) {
            card = cardProvider?.invoke()?.also { it.show(requireActivity()) }
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Empty grantResults, as when the request is interrupted, counts as denied because
        // firstOrNull returns null.
        if (requestCode == REQUEST_CODE) report(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
    }

    override fun onPause() {
        super.onPause()
        left = true
    }

    /** Back from the settings: the permission as it is now. */
    override fun onResume() {
        super.onResume()
        // Only the attach path reports here. A request fragment also pauses behind the system
        // prompt, so without the !request check it would report before the answer came.
        if (!request && left) report(hasPermission(requireContext()))
    }

    private fun report(granted: Boolean) {
        // The card is dismissed even when the callback has already been used.
        card?.dismiss()
        val cb = callback ?: return
        callback = null
        // commitAllowingStateLoss lets the removal go through after the activity has saved its
        // state, where commit would throw.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        if (granted) cb.onGranted() else cb.onDenied()
    }

    companion object {
        private const val TAG = "MicPermissionCheckFragment"
        private const val REQUEST_CODE = 0x6d6963

        @JvmStatic
        fun hasPermission(context: Context) =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        /** Asks the system; granted already means no prompt. */
        @JvmStatic
        fun requestPermission(
            scene: Int, activity: FragmentActivity, callback: MicPermissionCheckCallback,
            cardProvider: () -> BizPermissionFloatCardView?
        ) {
            // If the permission is already granted, the callback runs at once and no fragment or
            // card is made.
            if (hasPermission(activity)) return callback.onGranted()
            add(activity, MicPermissionCheckFragment().also {
                it.callback = callback
                it.cardProvider = cardProvider
                it.request = true
            })
        }

        /** Reports when the driver comes back to the page, from the settings. */
        @JvmStatic
        fun attach(scene: Int, activity: FragmentActivity, callback: MicPermissionCheckCallback, logger: AudioRecordBizHolder.Logger) {
            logger.info("$TAG -> wait for the settings, scene = $scene")
            add(activity, MicPermissionCheckFragment().also { it.callback = callback })
        }

        private fun add(activity: FragmentActivity, fragment: MicPermissionCheckFragment) {
            // Every instance uses the same TAG, so two checks at once add two fragments under one
            // tag.
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }
    }
}

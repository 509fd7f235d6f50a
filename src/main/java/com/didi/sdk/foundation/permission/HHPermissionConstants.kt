/*
 * Supplies user-facing text for permission and location prompts by reading string resources from
 * the app's Resources, which it gets through BusinessApi's app context. Every accessor goes
 * through the single lazily created res. The few texts with a format placeholder also use the
 * lazily cached appName. Nothing touches BusinessApi or AppInfo until the first accessor runs, so
 * the app context must be ready by then. The strings themselves are not cached, and each call
 * reads the resource again.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.BusinessApi
import kotlin.jvm.JvmStatic

class HHPermissionConstants {

    companion object {
        /**
         * Created on the first call to any accessor and then kept. Kotlin's default lazy is
         * synchronized, and if the initializer throws (for example, when there is no app context
         * yet), nothing is stored and the next access tries again.
         */
        private val res by lazy { BusinessApi.get().getAppContext().resources }

        /**
         * Read once and then reused, so a later change to the name AppInfo reports does not show
         * up here. Only the content texts that take a format argument read it.
         */
        private val appName by lazy { AppInfo.getInstance().getAppName() }

        /**
         * Each permission area has window texts and, where present, dialog texts, and each text
         * has its own resource id.
         */
        @JvmStatic fun cameraTitle(): String = res.getString(R.string.hh_camera_permission_tips_window_title)
        @JvmStatic fun cameraContent(): String = res.getString(R.string.hh_camera_permission_tips_window_content)
        @JvmStatic fun cameraDialogTitle(): String = res.getString(R.string.hh_camera_permission_tips_dialog_title)
        @JvmStatic fun cameraDialogContent(): String = res.getString(R.string.hh_camera_permission_tips_dialog_content)

        @JvmStatic fun bluetoothTitle(): String = res.getString(R.string.hh_bluetooth_permission_tips_window_title)
        @JvmStatic fun bluetoothContent(): String = res.getString(R.string.hh_bluetooth_permission_tips_window_content)

        @JvmStatic fun notificationTitle(): String = res.getString(R.string.hh_notification_permission_tips_window_title)
        /**
         * appName fills the text's placeholder.
         */
        @JvmStatic fun notificationContent(): String = res.getString(R.string.hh_notification_permission_tips_window_content,
                appName)

        @JvmStatic fun micTitle(): String = res.getString(R.string.hh_mic_permission_tips_window_title)
        @JvmStatic fun micContent(): String = res.getString(R.string.hh_mic_permission_tips_window_content)
        @JvmStatic fun micDialogTitle(): String = res.getString(R.string.hh_mic_permission_tips_dialog_title)
        /**
         * The microphone dialog has three content variants that share one title, and the caller
         * picks the one that matches its own flow.
         */
        @JvmStatic fun micDialogContentTripCheck(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)
        @JvmStatic fun micDialogContentStartOff(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)
        @JvmStatic fun micDialogContentAutoEndOff(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)

        @JvmStatic fun calendarTitle(): String = res.getString(R.string.hh_calendar_permission_tips_window_title)
        @JvmStatic fun calendarContent(): String = res.getString(R.string.hh_calendar_permission_tips_window_content)

        @JvmStatic fun locTitle(): String = res.getString(R.string.hh_loc_permission_tips_window_title)
        @JvmStatic fun locContent(): String = res.getString(R.string.hh_loc_permission_tips_window_content)

        /**
         * Location-toggle texts cover three cases: GPS-only mode, network-only mode and location
         * off. Each case has a title and content, and the same three cases repeat below as card
         * texts.
         */
        @JvmStatic fun locGpsOnlyDialogTitle(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)
        @JvmStatic fun locGpsOnlyDialogContent(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)
        @JvmStatic fun locNetOnlyDialogTitle(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)
        @JvmStatic fun locNetOnlyDialogContent(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)
        @JvmStatic fun locOffDialogTitle(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)
        @JvmStatic fun locOffDialogContent(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic fun locForegroundCardTitle(): String = res.getString(R.string.hh_loc_foreground_permission_tips_card_title)
        @JvmStatic fun locForegroundCardContent(): String = res.getString(R.string.hh_loc_foreground_permission_tips_card_content)

        @JvmStatic fun locBackgroundCardTitle(): String = res.getString(R.string.hh_loc_background_permission_tips_card_title)
        /**
         * Like notificationContent, this function and locBackgroundDialogContent pass appName as
         * the only format argument. Their resource strings must not need more arguments than that,
         * or getString's formatting throws.
         */
        @JvmStatic fun locBackgroundCardContent(): String = res.getString(R.string.hh_loc_background_permission_tips_card_content,
                appName)
        @JvmStatic fun locBackgroundDialogTitle(): String = res.getString(R.string.hh_loc_background_permission_tips_dialog_title)
        @JvmStatic fun locBackgroundDialogContent(): String = res.getString(R.string.hh_loc_background_permission_tips_dialog_content,
                appName)

        @JvmStatic fun locGpsOnlyCardTitle(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)
        @JvmStatic fun locGpsOnlyCardContent(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)
        @JvmStatic fun locNetOnlyCardTitle(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)
        @JvmStatic fun locNetOnlyCardContent(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)
        @JvmStatic fun locOffCardTitle(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)
        @JvmStatic fun locOffCardContent(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)

        @JvmStatic fun sdcardWindowTitle(): String = res.getString(R.string.hh_sdcard_permission_tips_window_title)
        /**
         * This SD card content is the only SD card text formatted with appName, while the window
         * title and the dialog texts take no argument.
         */
        @JvmStatic fun sdcardContent(): String = res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)
        @JvmStatic fun sdcardDialogTitle(): String = res.getString(R.string.hh_sdcard_permission_tips_dialog_title)
        @JvmStatic fun sdcardDialogContent(): String = res.getString(R.string.hh_sdcard_permission_tips_dialog_content)
    }
}

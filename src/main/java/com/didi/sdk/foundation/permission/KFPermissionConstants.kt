/*
 * Supplies the text for permission prompts, read from the app's string resources and grouped by
 * microphone, location, sd card and camera. Every getter goes through one shared Resources handle
 * and returns the string for its fixed id. That handle is taken lazily from the application
 * context that BusinessApi holds. Strings are not cached, so each call does a fresh lookup. The
 * first call to any getter needs BusinessApi.instance() to already have its app context, since the
 * handle is fetched then.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.BusinessApi

/**
 * The class has no members of its own, so all access goes through the companion and it need not be
 * instantiated.
 */
class KFPermissionConstants {

    /**
     * mic permission kf tex
     *
     */
    companion object {
        /**
         * As a lazy delegate, the context is first touched on the first getter call rather than
         * when the class loads. The default lazy mode locks, so concurrent first calls still run
         * the initializer once. If the initializer throws, no value is stored and the next access
         * tries again.
         */
        private val res by lazy {
            BusinessApi.instance().appContext.resources
        }

        /**
         * JvmStatic lets Java callers write KFPermissionConstants.getMicPermissionWindowContent()
         * without going through Companion, and the same holds for every getter below.
         */
        @JvmStatic
        fun getMicPermissionWindowContent(): String {
            // getString throws Resources.NotFoundException if the id is absent from the loaded
            // resources, rather than returning a default string.
            return res.getString(R.string.kf_mic_permission_tips_window_content)
        }

        @JvmStatic
        fun getMicPermissionWindowTitle(): String {
            return res.getString(R.string.kf_mic_permission_tips_window_title)
        }

        @JvmStatic
        fun getMicPermissionDialogContentTripCheck(): String {
            // The microphone dialog has three body texts, for trip check, auto end off and start
            // off, while all three share the one title from getMicPermissionDialogTitle.
            return res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)
        }

        @JvmStatic
        fun getMicPermissionDialogContentAutoEndOff(): String {
            return res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)
        }

        @JvmStatic
        fun getMicPermissionDialogTitle(): String {
            return res.getString(R.string.kf_mic_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getMicPermissionDialogContentStartOff(): String {
            return res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)
        }

        /**
         * loc permission kf text
         *
         */
        @JvmStatic
        fun getLocPermissionWindowTitle(): String {
            return res.getString(R.string.kf_loc_permission_tips_window_title)
        }

        @JvmStatic
        fun getLocPermissionWindowContent(): String {
            return res.getString(R.string.kf_loc_permission_tips_window_content)
        }

        /**
         * Location toggle text comes in card and dialog forms, each with a title and content, for
         * three states: off, net only and gps only. Pick the pair whose suffix matches the state.
         */
        @JvmStatic
        fun getLocToggleCardTitleOff(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)
        }

        @JvmStatic
        fun getLocToggleCardContentOff(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)
        }

        @JvmStatic
        fun getLocToggleDialogTitleOff(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)
        }

        @JvmStatic
        fun getLocToggleDialogContentOff(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)
        }

        @JvmStatic
        fun getLocToggleCardTitleNetOnly(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)
        }

        @JvmStatic
        fun getLocToggleCardContentNetOnly(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)
        }

        @JvmStatic
        fun getLocToggleDialogTitleNetOnly(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)
        }

        @JvmStatic
        fun getLocToggleDialogContentNetOnly(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)
        }

        @JvmStatic
        fun getLocToggleCardTitleGpsOnly(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocToggleCardContentGpsOnly(): String {
            return res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocToggleDialogTitleGpsOnly(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)
        }

        @JvmStatic
        fun getLocToggleDialogContentGpsOnly(): String {
            return res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)
        }

        /**
         * Foreground location has only card text, while background location below has both card
         * and dialog text.
         */
        @JvmStatic
        fun getLocForegroundCardTitle(): String {
            return res.getString(R.string.kf_loc_foreground_permission_tips_card_title)
        }

        @JvmStatic
        fun getLocForegroundCardContent(): String {
            return res.getString(R.string.kf_loc_foreground_permission_tips_card_content)
        }

        @JvmStatic
        fun getLocBackgroundCardTitle(): String {
            return res.getString(R.string.kf_loc_background_permission_tips_card_title)
        }

        @JvmStatic
        fun getLocBackgroundCardContent(): String {
            return res.getString(R.string.kf_loc_background_permission_tips_card_content)
        }

        @JvmStatic
        fun getLocBackgroundDialogTitle(): String {
            return res.getString(R.string.kf_loc_background_permission_tips_dialog_title)
        }

        @JvmStatic
        fun getLocBackgroundDialogContent(): String {
            return res.getString(R.string.kf_loc_background_permission_tips_dialog_content)
        }

        /**
         * sd card kf tex
         *
         */
        @JvmStatic
        fun getSdcardPermissionWindowContent(): String {
            // The sd card and camera sets below each have window and dialog forms, with a title
            // and content for both.
            return res.getString(R.string.kf_sdcard_permission_tips_window_content)
        }

        @JvmStatic
        fun getSdcardPermissionWindowTitle(): String {
            return res.getString(R.string.kf_sdcard_permission_tips_window_title)
        }

        @JvmStatic
        fun getSdcardPermissionDialogContent(): String {
            return res.getString(R.string.kf_sdcard_permission_tips_dialog_content)
        }

        @JvmStatic
        fun getSdcardPermissionDialogTitle(): String {
            return res.getString(R.string.kf_sdcard_permission_tips_dialog_title)
        }

        /**
         * camera permission kf tex
         *
         */
        @JvmStatic
        fun getCameraPermissionWindowContent(): String {
            return res.getString(R.string.kf_camera_permission_tips_window_content)
        }

        @JvmStatic
        fun getCameraPermissionWindowTitle(): String {
            return res.getString(R.string.kf_camera_permission_tips_window_title)
        }

        @JvmStatic
        fun getCameraPermissionDialogContent(): String {
            return res.getString(R.string.kf_camera_permission_tips_dialog_content)
        }

        @JvmStatic
        fun getCameraPermissionDialogTitle(): String {
            return res.getString(R.string.kf_camera_permission_tips_dialog_title)
        }
    }
}

/*
 * Supplies the permission-prompt texts (titles and contents for location, camera, microphone,
 * storage, calendar and notification prompts) by picking, on each call, between two text sources,
 * HHPermissionConstants and KFPermissionConstants. Every getter that switches asks
 * isHhPermissionEnabled at call time, which reads the business config through BusinessApiProvider,
 * so no choice is cached and a config change is seen on the next call. A few getters have no
 * switch and always return the HH text. There is no state and no required call order.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.BusinessApiProvider

class PermissionConstants {

    companion object {
        @JvmStatic
        fun resources(): String = if (isHhPermissionEnabled()) HHPermissionConstants.resources() else KFPermissionConstants.locGpsTitle()

        @JvmStatic
        fun locTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locTitle() else KFPermissionConstants.locToggleCardTitle()

        @JvmStatic
        fun cameraTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.cameraTitle() else KFPermissionConstants.cameraPermissionWindowContent()

        @JvmStatic
        fun cameraContent(): String = if (isHhPermissionEnabled()) HHPermissionConstants.cameraContent() else KFPermissionConstants.micDialogContent()

        @JvmStatic
        fun locOffCardTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locOffCardTitle() else KFPermissionConstants.locToggleCardContentOff()

        /**
         * This getter has no switch, so it returns the HH text even when the business type is 1.
         */
        @JvmStatic
        fun locOffContent(): String = HHPermissionConstants.locOffContent()

        @JvmStatic
        fun locToggleCardTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locToggleCardTitle() else KFPermissionConstants.locToggleDialogTitleNetOnly()

        @JvmStatic
        fun locToggleCardContent(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locToggleCardContent() else KFPermissionConstants.locOffContent()

        @JvmStatic
        fun locGpsTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locGpsTitle() else KFPermissionConstants.locBackgroundTitle()

        @JvmStatic
        fun locGpsOnlyCardContent(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locGpsOnlyCardContent() else KFPermissionConstants.locGpsOnlyCardContent()

        @JvmStatic
        fun locNetOnlyCardTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locNetOnlyCardTitle() else KFPermissionConstants.locToggleCardContentNetOnly()

        @JvmStatic
        fun locNetOnlyCardContent(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locNetOnlyCardContent() else KFPermissionConstants.locSettingsCardContent()

        @JvmStatic
        fun locSettingsCardContent(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locSettingsCardContent() else KFPermissionConstants.locForegroundCardContent()

        @JvmStatic
        fun locBackgroundTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locBackgroundTitle() else KFPermissionConstants.locBackgroundDialogTitle()

        @JvmStatic
        fun locForegroundTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locForegroundTitle() else KFPermissionConstants.locBackgroundCardTitle()

        /**
         * Both branches call methods with other names: HH permissionStatus and KF
         * sdcardPermissionWindowTitle. Changing either side means editing this line, not a getter
         * called sdcardContent.
         */
        @JvmStatic
        fun sdcardContent(): String = if (isHhPermissionEnabled()) HHPermissionConstants.permissionStatus() else KFPermissionConstants.sdcardPermissionWindowTitle()

        @JvmStatic
        fun cameraPermissionTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.cameraPermissionTitle() else KFPermissionConstants.locToggleCardContentGpsOnly()

        @JvmStatic
        fun locBackgroundCardTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locBackgroundCardTitle() else KFPermissionConstants.locPermissionDialogTitle()

        @JvmStatic
        fun locToggleTitleGps(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locToggleTitleGps() else KFPermissionConstants.locToggleCardTitleGpsOnly()

        @JvmStatic
        fun micTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.micTitle() else KFPermissionConstants.locationTitle()

        @JvmStatic
        fun locationTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locationTitle() else KFPermissionConstants.locPermissionWindowTitle()

        /**
         * This getter always uses the HH source, with no KF alternative.
         */
        @JvmStatic
        fun notificationContent(): String = HHPermissionConstants.notificationContent()

        @JvmStatic
        fun cameraDialogContent(): String = if (isHhPermissionEnabled()) HHPermissionConstants.cameraDialogContent() else KFPermissionConstants.locToggleCardContent()

        @JvmStatic
        fun micPermissionTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.micPermissionTitle() else KFPermissionConstants.micPermissionDialogTitle()

        @JvmStatic
        fun cameraDialogTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.cameraDialogTitle() else KFPermissionConstants.locForegroundTitle()

        @JvmStatic
        fun sdcardDialogContent(): String = if (isHhPermissionEnabled()) HHPermissionConstants.sdcardDialogContent() else KFPermissionConstants.sdcardPermissionDialogTitle()

        @JvmStatic
        fun locToggleDialogTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locToggleDialogTitle() else KFPermissionConstants.locPermissionTitle()

        /**
         * The HH branch calls HHPermissionConstants.sdcardContent, not a dialog-title method, so
         * sdcardDialogTitle and sdcardContent above read different HH members.
         */
        @JvmStatic
        fun sdcardDialogTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.sdcardContent() else KFPermissionConstants.micPermissionTitle()

        @JvmStatic
        fun micDialogTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.micDialogTitle() else KFPermissionConstants.locToggleDialogTitle()

        /**
         * This getter has no business-type check, so KF callers get the HH microphone dialog
         * content too.
         */
        @JvmStatic
        fun micDialogContent(): String = HHPermissionConstants.micDialogContent()

        @JvmStatic
        fun locGpsOnlyDialogTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locGpsOnlyDialogTitle() else KFPermissionConstants.locGpsOnlyTitle()

        /**
         * Calendar texts exist only in the HH source here, so both calendar getters ignore the
         * business type.
         */
        @JvmStatic
        fun calendarTitle(): String = HHPermissionConstants.calendarTitle()

        @JvmStatic
        fun calendarContent(): String = HHPermissionConstants.calendarContent()

        @JvmStatic
        fun locPermissionTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locPermissionTitle() else KFPermissionConstants.locToggleTitleGps()

        /**
         * This getter has no KF branch and always returns the HH notification title.
         */
        @JvmStatic
        fun notificationTitle(): String = HHPermissionConstants.notificationTitle()

        @JvmStatic
        fun locGpsOnlyTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locGpsOnlyTitle() else KFPermissionConstants.cameraPermissionWindowTitle()

        @JvmStatic
        fun locPermissionDialogTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locPermissionDialogTitle() else KFPermissionConstants.permissionTitle()

        @JvmStatic
        fun locBackgroundDialogTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locBackgroundDialogTitle() else KFPermissionConstants.cameraPermissionTitle()

        @JvmStatic
        fun locationDialogTitle(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locationDialogTitle() else KFPermissionConstants.locOffCardTitleAlt()

        // The KF texts are used only when the current business type is 1.
        @JvmStatic
        fun isHhPermissionEnabled(): Boolean {
            // The provider is fetched on every call rather than kept in a field, so each getter
            // reflects the config current at that moment.
            val provider = BusinessApiProvider.getInstance()
            // getBusinessConfig may return null, and the safe call on the next line relies on
            // that.
            val config = provider.getBusinessConfig()
            // Worked cases: business type 1 gives 1 != 1, which is false, so KF texts are used.
            // Type 2 gives true, so HH is used. A null config gives null != 1, which is true, so
            // HH is also the fallback when no config is available.
            return config?.getBusinessType() != 1
        }

        /**
         * This getter is declared after isHhPermissionEnabled but switches the same way. Its KF
         * branch uses locToggleCardTitleOff, while locationDialogTitle above reaches KF
         * locOffCardTitleAlt.
         */
        @JvmStatic
        fun locOffCardTitleAlt(): String = if (isHhPermissionEnabled()) HHPermissionConstants.locOffCardTitleAlt() else KFPermissionConstants.locToggleCardTitleOff()
    }
}

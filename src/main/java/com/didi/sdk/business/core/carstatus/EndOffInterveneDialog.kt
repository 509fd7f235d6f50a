package com.didi.sdk.business.core.carstatus

/**
 * Whether the dialog that intervenes when the driver ends off is on screen, so that only one shows.
 */
object EndOffInterveneDialog {
    @Volatile
    private var shown = false

    @JvmStatic
    fun setDialogShown(shown: Boolean) {
        this.shown = shown
    }

    @JvmStatic
    fun isDialogShown(): Boolean = shown
}

/*
 * Splits the commute reminder into a view that shows the two times, the push switch and loading,
 * and a presenter that loads and changes them.
 */
package com.sdk.address.commute.presenter

interface TripRemindContract {
    interface View {
        /**
         * CommuteContainer reports true here after its onDestroy.
         */
        val isDetached: Boolean
        fun setToWorkTime(time: String)
        fun setToHomeTime(time: String)
        fun setPushSwitch(on: Boolean)
        fun onCommuteInfoLoaded(success: Boolean)
        fun showLoading(cancelable: Boolean)
        fun hideLoading()
    }

    interface Presenter {
        fun loadCommuteInfo()
        fun updateHomeTime(oldTime: String, newTime: String?)
        /**
         * oldTime is the text shown before the picker opened.
         */
        fun updateWorkTime(oldTime: String, newTime: String?)
        fun updatePushSwitch(isSwitchOn: Boolean)
    }
}

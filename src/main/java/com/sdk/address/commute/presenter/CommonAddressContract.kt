/*
 * Pairs the home and company screen's view (two saved places, backup switch, progress) with the
 * presenter that sets, deletes and syncs them.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Intent
import com.sdk.poibase.model.common.RpcCommonPoi

interface CommonAddressContract {
    interface View {
        fun setLoading(success: Boolean)
        fun onBackPressed(): Boolean
        fun showProgress(cancelable: Boolean)
        fun hideProgress()
        /**
         * switch carries the value to show, not a toggle.
         */
        fun updateBackupServerSwitch(switch: Boolean)
        fun updateHomeView(homePoi: RpcCommonPoi?)
        fun updateCompanyView(companyPoi: RpcCommonPoi?)
    }

    interface Presenter {
        fun switchBackupServer(on: Boolean)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onBackPressed()
        /**
         * In CommonAddressPresenter, itemType also serves as the picker's request code, and
         * successTextId is the toast shown on success.
         */
        fun setAddress(activity: Activity, itemType: Int, isRevise: Boolean, successTextId: Int)
        fun deleteAddress(itemType: Int)
    }
}

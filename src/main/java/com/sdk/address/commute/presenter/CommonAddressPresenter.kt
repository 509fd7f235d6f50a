/*
 * On construction, reads home and company from HomeCompanyManager and the backup flag from the
 * home_company preferences, and pushes all three to the view. setAddress starts the picker with
 * the item type as request code. onActivityResult then stores the returned RpcPoi as home or
 * company and shows the toast remembered from setAddress. switchBackupServer writes the flag and
 * echoes it to the view.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.sdk.address.AddressActivity
import com.sdk.address.util.CommonPoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import homecompany.HomeCompanyManager

/** Home and company addresses: set by picking on the map, deleted from the menu, synced by a switch. */
class CommonAddressPresenter(
    private val view: CommonAddressContract.View,
    private val context: Context,
    private val addressParam: AddressParam<*, *>
) : CommonAddressContract.Presenter {
    private val manager = HomeCompanyManager.getInstance(context)
    private val prefs = context.getSharedPreferences("home_company", Context.MODE_PRIVATE)
    /**
     * Kept from the last setAddress until the next one; 0 means no toast.
     */
    private var successTextId = 0

    /**
     * The view must already accept updates when the presenter is built, as init calls it at once.
     */
    init {
        view.updateHomeView(CommonPoiConverter.toRpcCommonPoi(manager.getHome()))
        view.updateCompanyView(CommonPoiConverter.toRpcCommonPoi(manager.getCompany()))
        view.updateBackupServerSwitch(prefs.getBoolean(KEY_BACKUP_SERVER, false))
    }

    override fun switchBackupServer(on: Boolean) {
        prefs.edit().putBoolean(KEY_BACKUP_SERVER, on).apply()
        view.updateBackupServerSwitch(on)
    }

    /** Opens the map picker; its answer comes back through onActivityResult with the item type as request code. */
    override fun setAddress(activity: Activity, itemType: Int, isRevise: Boolean, successTextId: Int) {
        // A second setAddress before the first result arrives overwrites this value.
        this.successTextId = successTextId
        activity.startActivityForResult(AddressActivity.pickIntent(activity, addressParam), itemType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val poi = data?.getSerializableExtra(AddressActivity.EXTRA_POI) as? RpcPoi
        // Cancelled results and results without an RpcPoi extra are dropped, whatever the request
        // code.
        if (resultCode != Activity.RESULT_OK || poi == null) return
        // Example: request code 3 stores home and 4 stores company. Any other code returns before
        // the toast.
        when (requestCode) {
            TYPE_HOME -> manager.setHome(poi)
            TYPE_COMPANY -> manager.setCompany(poi)
            else -> return
        }
        if (successTextId != 0) Toast.makeText(context, successTextId, Toast.LENGTH_SHORT).show()
    }

    override fun deleteAddress(itemType: Int) {
        // Any type other than 3 clears the company, not just 4.
        if (itemType == TYPE_HOME) manager.clearHome() else manager.clearCompany()
    }

    /**
     * Finishes only when the context passed in is an Activity; otherwise it does nothing.
     */
    override fun onBackPressed() {
        (context as? Activity)?.finish()
    }

    companion object {
        /**
         * These match the type numbers HomeCompanyItemView uses to choose its title.
         */
        private const val TYPE_HOME = 3
        private const val TYPE_COMPANY = 4
        private const val KEY_BACKUP_SERVER = "backup_server"
    }
}

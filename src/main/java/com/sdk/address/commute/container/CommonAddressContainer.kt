/*
 * Shows the home and company address rows plus a backup-server switch inside a host activity, and
 * hands all data work to a CommonAddressPresenter. Row clicks come in through the item views and
 * go to the presenter. The presenter sends its results back through the update methods, which
 * redraw the matching view. A HomeCompanyListener registered with HomeCompanyManager's notifier in
 * initView also refreshes the rows when stored addresses change, and onDestroy unregisters it, so
 * initView must run first for any other call to have an effect.
 */
package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import addresshost.HostContract
import addressmenu.ReviseAddressDialog
import com.didi.sdk.view.dialog.AlertDialogFragment
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.presenter.CommonAddressContract
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.CommonPoiConverter
import com.sdk.address.util.LogUtils
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import homecompany.HomeCompanyChangedListener
import homecompany.HomeCompanyManager
import java.lang.ref.WeakReference

class CommonAddressContainer(hostActivity: HostContract.HostActivity) : BaseContainer(hostActivity), CommonAddressContract.View, HomeCompanyItemView.OnItemClickListener {
    /**
     * Builds the dialog from the switch view's application context, so nothing is shown if
     * initView has not yet set the switch. The dialog cannot be cancelled. Only the positive
     * button calls switchBackupServer(false); the negative button just dismisses without telling
     * the presenter.
     */
    private fun showConfirmDialog() {
        LogUtils.d(TAG, "showConfirmDialog()")
        mBackupServerSwitch?.context?.applicationContext?.let {
            AlertDialogFragment.Builder(it)
            .setTitle(it.getString(R.string.sync_dialog_title_msg))
            .setMessage(it.getString(R.string.sync_dialog_content_msg))
            .setNegativeButton(it.getString(R.string.sync_dialog_cancel_msg)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.sync_dialog_ok_msg) { dialog, _ ->
                dialog.dismiss()
                mPresenter?.switchBackupServer(false)
            }
            .setCancelable(false)
            .build().show(hostActivity.getSupportFragmentManager(), "sync_dialog_close_tag")
        }
    }

    /**
     * Forwards activity results to the presenter, which receives the activity in setAddress.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Unregisters the same listener instance that initView registered, then drops the container's
     * reference to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        HomeCompanyManager.getInstance(hostActivity.getActivity().applicationContext)
            .getHomeCompanyNotifier().unregister(mHomeCompanyChangedListener)
        mHomeCompanyChangedListener = null
    }

    override fun setLoading(success: Boolean) {
        hostActivity.setLoading(this, success)
    }

    /**
     * Always returns true, so the container consumes the back press and leaves the outcome to the
     * presenter.
     */
    override fun onBackPressed(): Boolean {
        mPresenter?.onBackPressed()
        return true
    }

    override fun hideProgress() {
        hostActivity.hideProgress()
    }

    override fun showProgress(cancelable: Boolean) {
        hostActivity.showProgress(cancelable)
    }

    override fun updateBackupServerSwitch(switch: Boolean) {
        LogUtils.d(TAG, "updateBackupServerSwitch() switch== $switch")
        mBackupServerSwitch?.setBackupServerSwitch(switch)
    }

    override fun updateHomeView(homePoi: RpcCommonPoi?) {
        LogUtils.d(TAG, "updateHomeView() displayName== ${homePoi?.displayName}")
        mHomeItemView?.updateView(homePoi)
    }

    override fun updateCompanyView(companyPoi: RpcCommonPoi?) {
        LogUtils.d(TAG, "updateCompanyView() displayName== ${companyPoi?.displayName}")
        mCompanyItemView?.updateView(companyPoi)
    }

    override fun onHomeClick() {
        hostActivity.onHomeClick()
    }

    /**
     * itemType 3 selects the home texts; any other value, such as 4, selects the company texts.
     * Revise calls setAddress with the modify flag true and the modify-success message, while
     * delete calls deleteAddress. Both paths dismiss the dialog afterwards.
     */
    override fun onClickMenu(itemType: Int) {
        LogUtils.d(TAG, "onClickMenu() itemType== $itemType")
        ReviseAddressDialog.Builder()
                .setReviseText(if (itemType == 3) R.string.revise_home_address else R.string.revise_company_address)
                .setDeleteText(if (itemType == 3) R.string.delete_home_address else R.string.delete_company_address)
                .setListener(object : ReviseAddressDialog.OnMenuClickListener {
                    override fun onReviseClick(dialog: DialogFragment) {
                        mPresenter?.setAddress(hostActivity.getActivity(), itemType, true, R.string.poi_one_address_modify_success)
                        dialog.dismiss()
                    }

                    override fun onDeleteClick(dialog: DialogFragment) {
                        mPresenter?.deleteAddress(itemType)
                        dialog.dismiss()
                    }
                })
                .build().show(hostActivity.getSupportFragmentManager(), "revise_home_company_tag")
    }

    /**
     * Used when the row has no address yet, so the flag is false and the set-success message is
     * passed.
     */
    override fun onClickToSet(itemType: Int) {
        LogUtils.d(TAG, "onClickToSet() itemType== $itemType")
        mPresenter?.setAddress(hostActivity.getActivity(), itemType, false, R.string.poi_one_address_set_success)
    }

    override fun initView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.initView(inflate, parent, addressParam)
        // Passing parent attaches the layout to it and returns parent, so the lookups below search
        // inside parent.
        val root = inflate.inflate(R.layout.commute_container_common_address, parent)

        // item type 3 is home, 4 is company
        mHomeItemView = root.findViewById(R.id.home_company_item_home_view)
        mHomeItemView?.setup(3, this)

        mCompanyItemView = root.findViewById(R.id.home_company_item_company_view)
        mCompanyItemView?.setup(4, this)

        mBackupServerSwitch = root.findViewById(R.id.home_company_item_backup_server_view)
        mBackupServerSwitch?.apply {
            // The switch state is read at click time and decides whether confirmation is needed.
            setOnSwitchClickListener {
                onBackupSwitchChanged(isSwitchOn())
            }
        }
        // The presenter is created after the views are found, so update calls from it reach
        // non-null views.
        mPresenter = CommonAddressPresenter(this, parent.context, addressParam)

        // Registered through the application context, the same way onDestroy looks up the manager
        // to unregister.
        mHomeCompanyChangedListener = HomeCompanyListener(this)
        HomeCompanyManager.getInstance(parent.context.applicationContext).getHomeCompanyNotifier()
                .register(mHomeCompanyChangedListener)
    }

    /**
     * An on state, as reported at click time, leads to the confirmation dialog; an off state calls
     * switchBackupServer(true) at once with no prompt.
     */
    private fun onBackupSwitchChanged(switch: Boolean) {
        LogUtils.d(TAG, "onClickBackupSwitch() switch== $switch")
        if (switch) {
            showConfirmDialog()
        } else {
            mPresenter?.switchBackupServer(true)
        }
    }

    /**
     * Holds the container only weakly, so the notifier does not keep it alive. Each callback
     * converts the RpcPoi through CommonPoiConverter and does nothing once the container has been
     * collected.
     */
    class HomeCompanyListener(container: CommonAddressContainer) : HomeCompanyChangedListener {
        private val weakReference: WeakReference<CommonAddressContainer> = WeakReference(container)
        override fun onHomeChanged(homePoi: RpcPoi?) {
            weakReference.get()?.updateHomeView(CommonPoiConverter.toRpcCommonPoi(homePoi))
        }

        override fun onCompanyChanged(companyPoi: RpcPoi?) {
            weakReference.get()?.updateCompanyView(CommonPoiConverter.toRpcCommonPoi(companyPoi))
        }

        override fun onHomeCompanyChanged(homePoi: RpcPoi?, companyPoi: RpcPoi?) {
            // get() is called once per update, so the container can be collected between the two
            // calls and the company update skipped.
            weakReference.get()?.updateHomeView(CommonPoiConverter.toRpcCommonPoi(homePoi))
            weakReference.get()?.updateCompanyView(CommonPoiConverter.toRpcCommonPoi(companyPoi))

        }

        /**
         * Cleared events pass null to the item view instead of a converted poi.
         */
        override fun onHomeCleared() {
            weakReference.get()?.updateHomeView(null)
        }

        override fun onCompanyCleared() {
            weakReference.get()?.updateCompanyView(null)
        }

        override fun onAllCleared() {
            weakReference.get()?.updateHomeView(null)
            weakReference.get()?.updateCompanyView(null)
        }

    }

    /**
     * All view and presenter fields stay null until initView, and every use goes through a safe
     * call, so earlier calls do nothing.
     */
    private var mPresenter: CommonAddressContract.Presenter? = null

    private var mHomeItemView: HomeCompanyItemView? = null

    private var mCompanyItemView: HomeCompanyItemView? = null

    private var mBackupServerSwitch: CommonAddressBackupServerLayout? = null

    /**
     * Kept so onDestroy can unregister the exact instance that was registered.
     */
    private var mHomeCompanyChangedListener: HomeCompanyListener? = null

    companion object {
        private const val TAG = "CommonAddressContainer"
    }
}

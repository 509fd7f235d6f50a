package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import addresshost.HostContract
import com.sdk.poibase.AddressParam

/** A part of the address page: it fills its piece of the page and hears the page's events. */
abstract class BaseContainer(val hostActivity: HostContract.HostActivity) {

    open fun initView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /** True when the container took the back press. */
    open fun onBackPressed(): Boolean = false

    open fun onDestroy() {}
}

/*
 * Adds an explanation section to a commute container: inflateContent lets the base class build its
 * content first, then appends the info-gathering explanation layout to the same parent.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout

import com.sdk.address.R
import com.sdk.poibase.AddressParam

import host.Contract

class InfoGatheringExplainContainer(hostActivity: Contract.Host) : CommuteContainer(hostActivity) {
    override fun inflateContent(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.inflateContent(inflate, parent, addressParam)
        inflate.inflate(R.layout.commute_container_info_gathering_explain, parent)
    }
}

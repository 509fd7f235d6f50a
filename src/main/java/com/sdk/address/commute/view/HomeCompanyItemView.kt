/*
 * Shows one saved place under a title chosen in setup. Clicks depend on whether a place is set: a
 * filled row calls onHomeClick, and an empty one calls onClickToSet with the row's type. The menu
 * is visible only when a place is set and calls onClickMenu. setup must run first, because it
 * stores the type and listener and resets the row to empty.
 */
package com.sdk.address.commute.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.poibase.model.common.RpcCommonPoi

/** One saved address row, home (type 3) or company (type 4). */
class HomeCompanyItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnItemClickListener {
        fun onHomeClick()
        fun onClickMenu(itemType: Int)
        fun onClickToSet(itemType: Int)
    }

    private val title: TextView
    private val address: TextView
    private val menu: View
    /**
     * Stays 0 until setup; any value other than 3 gets the company title.
     */
    private var itemType = 0
    private var listener: OnItemClickListener? = null
    private var poi: RpcCommonPoi? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.home_company_item, this)
        title = findViewById(R.id.home_company_item_title)
        address = findViewById(R.id.home_company_item_address)
        menu = findViewById(R.id.home_company_item_menu)
        // A set address is used as it is; an empty row asks for one.
        setOnClickListener { if (poi != null) listener?.onHomeClick() else listener?.onClickToSet(itemType) }
        menu.setOnClickListener { listener?.onClickMenu(itemType) }
    }

    fun setup(itemType: Int, listener: OnItemClickListener) {
        this.itemType = itemType
        this.listener = listener
        title.setText(if (itemType == 3) R.string.home_address else R.string.company_address)
        updateView(null)
    }

    fun updateView(poi: RpcCommonPoi?) {
        this.poi = poi
        // A null place shows the click-to-set text and hides the menu.
        address.text = poi?.displayName ?: context.getString(R.string.address_click_to_set)
        menu.visibility = if (poi != null) VISIBLE else GONE
    }
}

/*
 * Declares the row-tap callback that the confirm card passes each listed place to.
 */
package com.sdk.address.address.confirm.search.card

import com.sdk.poibase.model.RpcPoi

interface SearchConfirmCardListeners {
    interface ItemClickListener {
        fun onItemClick(poi: RpcPoi?)
    }
}

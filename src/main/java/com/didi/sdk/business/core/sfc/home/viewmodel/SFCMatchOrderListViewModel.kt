package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Orders to match: those for a trip (travelId set) or those of the business areas, a page at a
 * time, with the areas and destination counties to filter by.
 */
class SFCMatchOrderListViewModel(val travelId: String? = null) : ViewModel() {
    val businessAreaData = MutableLiveData<List<Map<String, Any?>>?>()
    val destCountyData = MutableLiveData<List<Map<String, Any?>>?>()
    val orderListData = MutableLiveData<List<SFCOrderResponse.OrderInfo>>()
    val hasMoreData = MutableLiveData<Boolean>()
    private val orders = ArrayList<SFCOrderResponse.OrderInfo>()
    /** The picked area and destination county that the business-area list was last asked with. */
    var areaId: String? = null
        private set
    var countyId: String? = null
        private set
    private var loadedPage = 0
    /** What the driver confirms before an invite, as the first page of the list gave it. */
    var confirmInfo: ConfirmInfo? = null
        private set

    fun loadOrderList(page: Int) {
        SFCHomeBiz.getOrderList(travelId, page, SfcOrderListCallback(this, page))
    }

    fun loadBusinessOrderList(page: Int, areaId: String?, countyId: String?) {
        this.areaId = areaId
        this.countyId = countyId
        SFCHomeBiz.getBusinessOrderList(page, areaId, countyId, BusinessOrderListCallback(this, page))
    }

    /** The first page again, of the trip's orders or of the business areas' with the picks. */
    fun reload() {
        if (travelId == null) loadBusinessOrderList(1, areaId, countyId) else loadOrderList(1)
    }

    /** The page after the last one received, of the trip's orders or of the business areas' with the picks. */
    fun loadNextPage() {
        if (travelId == null) loadBusinessOrderList(loadedPage + 1, areaId, countyId) else loadOrderList(loadedPage + 1)
    }

    fun loadBusinessArea() {
        BusinessApi.getLoadingView().show()
        SFCHomeBiz.getBusinessArea(BusinessAreaCallback(this))
    }

    fun loadDestCounty() {
        BusinessApi.getLoadingView().show()
        SFCHomeBiz.getDestCounty(DestCountyCallback(this))
    }

    /** Checks that the order can still be taken; block gets the answer. */
    fun striveOrder(oid: String, block: (Boolean) -> Unit) {
        BusinessApi.getLoadingView().show()
        MainScope().launch { checkStriveOrder(oid, block) }
    }

    /** Page 1 starts the list again; later pages add to it. */
    fun handleOrderListSuccess(page: Int, response: SFCOrderResponse) {
        synchronized(orders) {
            if (page <= 1) {
                orders.clear()
                confirmInfo = response.data?.confirmInfo
            }
            orders.addAll(response.data?.orderList.orEmpty())
            loadedPage = page
            orderListData.postValue(ArrayList(orders))
        }
        hasMoreData.postValue(response.data?.hasMore == true)
    }

    fun handleOrderListError(page: Int, response: BaseNetResponse?) {
        ToastService.getInstance().showError(response?.errmsg)
        hasMoreData.postValue(page > 1)
    }
}

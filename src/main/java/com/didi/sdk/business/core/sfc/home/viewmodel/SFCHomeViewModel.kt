package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The hitch-ride home: the index, the activities and the driver's trips, loaded together. */
class SFCHomeViewModel : ViewModel() {
    class State {
        var index: Map<String, Any?>? = null
        var acts: List<Map<String, Any?>>? = null
        var travels: List<Map<String, Any?>>? = null
    }

    val state = State()
    val indexLiveData = MutableLiveData<Map<String, Any?>?>()
    val errorLiveData = MutableLiveData<Boolean>()
    /** Posted each time one of the loads finishes, with the state it left (an unchanged index posts nothing). */
    val stateLiveData = MutableLiveData<State>()

    fun refresh() {
        SFCHomeBiz.getIndex(GetSfcIndexCallback(this))
        SFCHomeBiz.getIndexActs(GetSfcIndexActsCallback(this))
        SFCHomeBiz.getTravelList(GetTravelListCallback(this))
    }

    /** Asks whether the trip can go on; block gets the result, the status code and the message. */
    fun checkTravelStatus(travelId: String, block: (Boolean?, Int?, String?) -> Unit) {
        BusinessApi.getInstance().showLoading()
        MainScope().launch { runCheckTravelStatus(travelId, block) }
    }

    fun updateSfcIndex(res: SFCIndexResponse) {
        state.index = res.data
        errorLiveData.postValue(false)
        indexLiveData.postValue(res.data)
        finishLoading()
    }

    fun finishLoading() {
        stateLiveData.postValue(state)
    }
}

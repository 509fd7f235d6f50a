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
    /** Posted once all three loads of a refresh have finished, with the state they left. */
    val stateLiveData = MutableLiveData<State>()
    private var pending = 0

    fun refresh() {
        synchronized(this) { pending = 3 }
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
        val done = synchronized(this) { pending = maxOf(0, pending - 1); pending == 0 }
        if (done) stateLiveData.postValue(state)
    }
}

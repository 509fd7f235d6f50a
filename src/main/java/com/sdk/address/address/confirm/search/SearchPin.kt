package com.sdk.address.address.confirm.search

import android.content.Context
import com.didi.common.map.Map
import com.didi.common.map.model.CameraUpdateFactory
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Padding
import com.didi.sdk.map.common.base.PoiSelectPinListener
import com.didi.sdk.map.PlainMapView
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.util.UiThreadUtil
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.endInfor.DestinationPointInfo
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import an.StoreEvent
import rs.MapCameraHelper
import st.BaseStore
import st.ResultCallback
import tr.SearchParam
import tr.SearchTarget
import yr.SearchLocationStore

/**
 * The pin in the middle of the picker's map: it moves the camera, tells its listener where it
 * stands, and asks the POI service for the place there through [SearchLocationStore], which also
 * counts the page's map drags.
 */
class SearchPin(private val context: Context, private val map: Map) {
    private var listener: PoiSelectPinListener? = null
    private var poiSelectParam: PoiSelectParam<*, *>? = null
    private var sugRecPoi: RpcPoi? = null
    private var positionReason: String? = null
    private var dragging = false
    private var stopped = false
    private val bubbles = HashMap<Class<*>, Any>()
    private var lookups = 0
    private val store = SearchLocationStore.getInstance()
    private val dragListener = PlainMapView.OnMapDragListener { onMapDragged(it) }

    init {
        PlainMapView.forMap(map)?.addOnMapDragListener(dragListener)
        store.setMapDragTimes(0)
    }

    fun isDrag(): Boolean = dragging

    fun setPinListener(listener: PoiSelectPinListener?) {
        this.listener = listener
    }

    fun setPoiSelectParam(param: PoiSelectParam<*, *>?) {
        poiSelectParam = param
    }

    fun setSugRecPoi(poi: RpcPoi?) {
        sugRecPoi = poi
    }

    fun setPositionReason(reason: String?) {
        positionReason = reason
    }

    /** The bubble of the given kind over the pin, made on first use. */
    fun <T : Any> getBubble(type: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return bubbles.getOrPut(type) { type.newInstance() } as T
    }

    fun hideAllBubbles(immediately: Boolean) {
        bubbles.values.forEach { (it as? CommonPoiSelectBubble)?.hide() }
    }

    /** The user dragged the map: the pin now stands at the camera's new centre. */
    private fun onMapDragged(target: LatLng) {
        if (stopped) return
        dragging = true
        store.setMapDragTimes(store.getMapDragTimes() + 1)
        MapCameraHelper.moveCamera(map, target, false, false)
        onPinStopped(target, "drag_map", "gcj02")
    }

    fun moveToLocation(latLng: LatLng, animate: Boolean, level: Float, fetchAddress: Boolean, coType: String) {
        stopped = false
        dragging = false
        val update = CameraUpdateFactory.newLatLngZoom(latLng, level)
        if (animate) map.animateCamera(update, 300, null) else map.moveCamera(update)
        if (fetchAddress) onPinStopped(latLng, positionReason ?: "default", coType)
    }

    private fun onPinStopped(latLng: LatLng, op: String, coType: String) {
        val l = listener ?: return
        l.onPinLocationChanged(latLng, coType)
        if (stopped) return
        val param = SearchParam().also {
            it.context = context
            it.callerId = poiSelectParam?.callerId
            it.passengerId = poiSelectParam?.getUserInfoCallback?.uid
        }
        val asked = ++lookups
        store.setRequestSource(op)
        store.setDestinationPoi(sugRecPoi)
        store.requestDestinationInfo(param, SearchTarget(latLng, coType), object : ResultCallback<DestinationPointInfo> {
            override fun onSuccess(result: DestinationPointInfo) {
                UiThreadUtil.post(Runnable { onPlaceFound(asked, latLng, op, result) })
            }

            override fun onFailure(code: Int) {
                UiThreadUtil.post(Runnable { onPlaceFound(asked, latLng, op, null) })
            }
        })
    }

    /**
     * The POI service's place at the pin (its end point, else its best recommended one), with the places it
     * recommends around it, as the store's event gives it; without one the listener is told that no address was
     * found. An answer for an earlier pin position is dropped.
     */
    private fun onPlaceFound(asked: Int, latLng: LatLng, op: String, info: DestinationPointInfo?) {
        val l = listener
        if (l == null || stopped || asked != lookups) return
        if (info == null) {
            l.onFetchAddress(latLng, op)
            return
        }
        val receiver = BaseStore.Receiver { event ->
            val result = (event as StoreEvent).data as? CommonAddressResult
            if (result == null) l.onFetchAddress(latLng, op)
            else l.onAddressSuccess(result.apply {
                operation = op
                poiList = (listOf(rpcPoi) + info.recEndPoints.orEmpty()).distinct()
            })
        }
        store.setDestinationInfo(info)
        store.registerReceiver(receiver)
        store.updateDestination(info, latLng, info.endPoi?.takeIf { it.isBaseInfoValid() }, 0, false, "backend", op)
        store.unregisterReceiver(receiver)
    }

    /** Moves the camera so that the pin and the given places fit inside the padding. */
    fun doBestView(padding: Padding, latLng: LatLng, elements: List<LatLng>?, source: String) {
        map.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        val all = listOf(latLng) + (elements ?: emptyList())
        val south = all.minOf { it.latitude }
        val north = all.maxOf { it.latitude }
        val west = all.minOf { it.longitude }
        val east = all.maxOf { it.longitude }
        val span = max(abs(north - south), abs(east - west))
        // Each zoom level halves the span in view; 360 degrees fill the world at level 0.
        val zoom = if (span <= 0) BEST_VIEW_MAX_LEVEL else min(BEST_VIEW_MAX_LEVEL, (ln(360 / span) / ln(2.0)).toFloat() - 1)
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng((south + north) / 2, (west + east) / 2), zoom), 300, null)
    }

    fun stop() {
        stopped = true
    }

    fun start() {
        stopped = false
    }

    /** The page is gone: the pin stops hearing the map's drags. */
    fun destroy() {
        PlainMapView.forMap(map)?.removeOnMapDragListener(dragListener)
    }

    fun onPageHide() {
        stop()
        hideAllBubbles(true)
    }

    companion object {
        private const val BEST_VIEW_MAX_LEVEL = 17f
    }
}

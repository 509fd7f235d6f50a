/*
 * Runs a map page where the user drags a SearchPin to choose a drop-off point and confirms it on a
 * bottom card. The pin reports to this page through PoiSelectPinListener. A real result or a
 * fallback built on fetch goes through onCommonAddressChanged, which logs the selection, stores it
 * in curCommonAddressResult, fills the confirm card, shows a drop-off bubble and adjusts the
 * camera. onShow starts the pin and slides the card in, onStart stops the pin and slides the card
 * out, and onDestroy destroys the pin. handleEntrance or showPoi moves the pin to its first
 * position, and doBestView needs a stored result before it runs.
 */
package com.sdk.address.address.confirm.search.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import anim.InterpolatorFactory
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Padding
import com.didi.sdk.map.common.base.PoiSelectPinListener
import com.didi.sdk.map.common.base.bubble.BubbleOmegaHelper
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.util.UiThreadUtil
import com.sdk.address.address.confirm.search.DepartureAddressSetter
import com.sdk.address.address.confirm.search.SearchPin
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.fastframe.CollectionUtil
import com.sdk.address.util.AddressUtil
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.ContentAndColor
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.poi.AddressAttribute
import com.sdk.poibase.model.startpoint.StartBubbleInfo
import logger.PoiLog
import mapelement.SearchMapElementControl
import pd0.DropoffMapTracker
import searchpoi.FallbackAddressBuilder
import searchpoi.SearchPoiTracker
import uikit.DisplayUtil
import uikit.MapLevelConfig

class MapSearchPoiPage(
    mMap: Map,
    mPoiSelectParam: PoiSelectParam<*, *>,
    searchView: DepartureAddressSetter
    , mBottomConfirmCard: SearchBottomLayout
    , searchMapElementControl: SearchMapElementControl?
) : BaseSearchPage(mMap, mPoiSelectParam, searchView,searchMapElementControl), PoiSelectPinListener {
    /**
     * Application context from the card, set in init; SearchPin, FallbackAddressBuilder and the dp
     * conversions use it.
     */
    private val mContext: Context

    private val mOnDestinationBottomLayoutListener: SearchBottomLayout.DestinationListener

    private val mBottomConfirmCard: SearchBottomLayout? = mBottomConfirmCard

    /**
     * Created in init through initSearchPin2, so the many non-null assertions on it hold once
     * construction is done.
     */
    private var mSearchPin: SearchPin?= null

    /**
     * Last result shown on the card. onCommonAddressChanged and onFetchAddress set it; drag
     * tracking and doBestView read it.
     */
    private var curCommonAddressResult: CommonAddressResult?= null

    /**
     * POI that came from a suggestion or recommendation entrance, or from showPoi. It is passed to
     * the pin and to the fallback builder when a fetch fails.
     */
    private var sugRecPoi : RpcPoi?= null

    /**
     * Starts at the base page's mapPaddingBottom and is replaced by the card height in
     * updateBestViewPadding.
     */
    private var logoBottom = mapPaddingBottom

    /**
     * mContext must be set before initSearchPin2 runs, because the pin is built with it.
     */
    init {
        mOnDestinationBottomLayoutListener = DestinationListener(searchView, mPoiSelectParam, this, mBottomConfirmCard)
        // cardDefaultHeight lives in the companion object, so this overwrites the value shared by
        // every instance; the 700 default holds only until the first page is built.
        cardDefaultHeight = AddressUtil.dip2px(mBottomConfirmCard.context, 400.0f)
        mContext = mBottomConfirmCard.context.applicationContext
        mBottomConfirmCard.setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener)
        // The card gets a clone of the param rather than the page's own object.
        mBottomConfirmCard.setPoiSelectParam(mPoiSelectParam.clone())
        initSearchPin2()
    }

    /**
     * Returns the position in the POI list of the entry whose poi_id equals the selected address's
     * poi_id. Example: list [A id 1, B id 2] with address id 2 gives 1. It returns -1 for an empty
     * list, a missing address or base_info, or no match.
     */
    fun indexOfPoi(commonAddressResult: CommonAddressResult): Int {
        if (CollectionUtil.isEmpty(commonAddressResult.getPoiList())) {
            return -1
        }
        if (commonAddressResult.getAddress() == null || commonAddressResult.getAddress().base_info == null) {
            return -1
        }
        for (i in commonAddressResult.getPoiList()) {
            if (i.base_info != null && i.base_info.poi_id == commonAddressResult.getAddress().base_info.poi_id) {
                return commonAddressResult.getPoiList().indexOf(i)
            }
        }
        return -1
    }

    /**
     * Priority: an explicit search target address first, then the end POI, otherwise null.
     */
    private fun getTargetPoi(): RpcPoi? {
        return if (mPoiSelectParam.searchTargetAddress != null) {
            RpcPoi(mPoiSelectParam.searchTargetAddress)
        } else if (mPoiSelectParam.hasEndPoi()) {
            mPoiSelectParam.endPoiAddressPair.rpcPoi
        } else {
            null
        }
    }

    /**
     * Shared handler for every pin result. A null result returns after the log line, but that log
     * line already dereferences mSearchPin. The tracker gets the index as a string, so it receives
     * "-1" when the address is not in the list.
     */
    private fun onCommonAddressChanged(commonAddressResult: CommonAddressResult?, source: String) {
        PoiLog.info(TAG, "$source:onCommonAddressChanged--isDrag =${mSearchPin!!.isDrag()}--result=$commonAddressResult")
        if (commonAddressResult == null) return
        SearchPoiTracker.trackPoiSelected(mPoiSelectParam,
            commonAddressResult.getAddress().base_info.poi_id,
            commonAddressResult.getAddress().base_info.displayname,
            indexOfPoi(commonAddressResult).toString() + "",
            commonAddressResult.getOperation(),
            commonAddressResult.getSource(),
            commonAddressResult.getAddress().searchId)
        // The best-view padding runs 100 ms later on the UI thread, so it reads the card height
        // after showConfirmCard below has already filled the card.
        postBestView()
        curCommonAddressResult = commonAddressResult
        mBottomConfirmCard?.showConfirmCard(mSearchPin!!.isDrag(), commonAddressResult)
        showDropOffBubble(commonAddressResult)
        val isDrag : Boolean = mSearchPin!!.isDrag()
        // Only results from "backend" or "none" sources, compared case-insensitively, recenter the
        // camera; other sources leave it in place.
        if ("backend".equals(commonAddressResult.getSource(), ignoreCase = true) ||
                "none".equals(commonAddressResult.getSource(), ignoreCase = true)) {

            postDoBestView("handleAddressResult")
        }
    }

    /**
     * Hides all bubbles first, so an old bubble disappears even when the new result has no valid
     * base info or no drop-off bubble info.
     */
    private fun showDropOffBubble(result: CommonAddressResult?) {
        val poi = result?.getAddress()
        mSearchPin?.hideAllBubbles(true)
        if (null != poi && null != mSearchPin) {
            if (poi.isBaseInfoValid()) {
                if (poi.extend_info != null) {
                    val dropOffBubbleInfo: StartBubbleInfo? = poi.extend_info.dropOffBubbleInfo
                    if (null != dropOffBubbleInfo) {
                        val bubbleTop: ContentAndColor? = dropOffBubbleInfo.bubbleTop
                        val bubbleDown: ContentAndColor? = dropOffBubbleInfo.bubbleBottom
                        val bubble: CommonPoiSelectBubble? = mSearchPin?.getBubble(CommonPoiSelectBubble::class.java)
                        if (null != bubble) {
                            val omegaParam = BubbleOmegaHelper.ExtOmegaParam()
                            omegaParam.pageId = "dropoff_confirm"
                            bubble.setExtOmegaParam(omegaParam)
                            if (null != bubbleTop) {
                                bubble.setText(bubbleTop.content).setTextColor(bubbleTop.contentColor)
                            }
                            if (bubbleDown != null) {
                                bubble.setTipsText(bubbleDown.content)
                            }
                            // Tips colour comes from the explicit contentColor if it is non-empty,
                            // otherwise from the first contentattribute's colour, otherwise it
                            // stays unchanged.
                            if (bubbleDown != null) {
                                //字体颜色
                                if (!TextUtils.isEmpty(bubbleDown.contentColor)) {
                                    bubble.setTipsTextColor(bubbleDown.contentColor)
                                } else {
                                    if (!CollectionUtil.isEmpty(bubbleDown.contentattribute)) {
                                        val contentAttribute = bubbleDown.contentattribute
                                        val attribute: AddressAttribute = contentAttribute[0]
                                        if (!TextUtils.isEmpty(attribute.color)) {
                                            bubble.setTipsTextColor(attribute.color)
                                        }
                                    }
                                }
                            }
                            val baseInfo = poi.base_info
                            val positionedRpcPoi = LatLng(baseInfo.lat, baseInfo.lng)

                            // A click on a map POI or a card list POI delays the bubble by 400 ms;
                            // every other operation shows it at once.
                            var delay: Long = 0
                            val clickedFromMap: String? = result?.getOperation()
                            if ("click_poi" == clickedFromMap || "click_card_list_poi" == clickedFromMap) {
                                // 点击地图，点击卡片列表，延迟出drop off气泡
                                delay = 400L
                            }
                            bubble.setShowRightArrow(false)
                            val finalBubble = bubble
                            // Shown at the selected POI's own lat/lng, not at the pin location.
                            UiThreadUtil.postDelayed(Runnable { finalBubble.show(mMap, positionedRpcPoi, false) }, delay)
                        }
                    }
                }
            }
        }
    }

    /**
     * Card type 3 while the pin is being dragged, 2 otherwise, including when no pin exists.
     */
    override fun getBottomCardType(): Int {
        return if (mSearchPin != null && mSearchPin!!.isDrag()) {
            3
        } else 2
    }

    /**
     * Leaving for another page: the pin stops reacting and the card slides away.
     */
    override fun onStart() {
        super.onStart()
        mSearchPin?.stop()
        animateCardOut()
    }

    /**
     * The confirm button stays disabled until a result arrives through onCommonAddressChanged.
     */
    override fun onEnterPage() {
        disableConfirmButton()
        mSearchPin?.hideAllBubbles(true)
    }

    override fun onHide() {
        super.onHide()
        mSearchPin?.onPageHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSearchPin?.destroy()
    }

    override fun getPageId(): String {
        return "SEARCH_POI_PAGE_ID"
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Rotation and tilt are turned off before the base page shows. The card is made visible before
     * the slide-in animation, which undoes the GONE set by animateCardOut.
     */
    override fun onShow(isAnimDelay: Boolean) {
        mMap?.setRotateGesturesEnabled(false)
        mMap?.setTiltGesturesEnabled(false)
        super.onShow(isAnimDelay)
        mSearchPin?.start()
        setMapPadding(mapPaddingBottom, 0)
        mBottomConfirmCard?.visibility = View.VISIBLE
        animateCardIn()
    }

    /**
     * "top_tab_map_choose_t" uses a valid end POI with reason "default", else a valid start POI
     * with reason "rec_tab_head". The rec and sug entrances use the end POI, store it as sugRecPoi
     * and draw it as a map element. Any other entrance moves nothing. sugRecPoi is not cleared
     * here, so a top-tab entrance still passes along a POI stored earlier.
     */
    fun handleEntrance(param: PoiSelectParam<*,*>?, entranceType: String) {
        var initLatLng: LatLng? = null
        var positionReason = "default"
        when(entranceType) {
            "top_tab_map_choose_t" -> {
                val endPair = param?.endPoiAddressPair
                if (endPair != null && endPair.isRpcPoiValid()) {
                    val point = endPair.rpcPoi.base_info
                    initLatLng = LatLng(point.lat, point.lng)
                } else {
                    val startPair = param?.startPoiAddressPair
                    if (startPair != null && startPair.isRpcPoiValid()) {
                        val point = startPair.rpcPoi.base_info
                        initLatLng = LatLng(point.lat, point.lng)
                        positionReason = "rec_tab_head"
                    }
                }
            }

            "rec_map_choose_t", "sug_map_choose_t" -> {
                positionReason = if ("sug_map_choose_t".equals(entranceType, ignoreCase = true)) "sug_poi" else "rec_poi"
                if (param != null) {
                    val x = param.endPoiAddressPair?.rpcPoi
                    if (x != null) {
                        sugRecPoi = x
                        searchMapElementControl.showPoiElement(true, SearchPoiDataPair.createSearchPoiDataPair(x, "second_page_poi_type"))
                        val pair = x.base_info
                        initLatLng = LatLng(pair.lat, pair.lng)
                    }
                }
            }

        }

        PoiLog.info(TAG,"entranceType =$entranceType--initLatLng =$initLatLng")

        // Moves only when a position was found, at the "normal_maplevel" zoom and in gcj02
        // coordinates.
        if (initLatLng != null) {
            mSearchPin?.setSugRecPoi(sugRecPoi)
            mSearchPin?.setPositionReason(positionReason)
            mSearchPin?.moveToLocation(initLatLng, true, MapLevelConfig.getLevel("normal_maplevel"), true, "gcj02")
        }

    }

    private fun initSearchPin2() {
        mSearchPin = SearchPin(mContext, mMap)
        AddressUtil.log(TAG,"initSearchPin()--(mSearchPin != null)"+(mSearchPin!= null))
        mSearchPin?.setPoiSelectParam(mPoiSelectParam)
        mSearchPin?.setPinListener(this)
    }

    /**
     * Successful lookups and fallbacks share onCommonAddressChanged; only the source label
     * differs.
     */
    override fun onAddressSuccess(commonAddressResult: CommonAddressResult) {
        onCommonAddressChanged(commonAddressResult, "success")
    }

    override fun onAddressFetched(address: CommonAddressResult) {

    }

    /**
     * Disables confirm until a new result arrives. Drag tracking reports the previous result,
     * because the new one has not been fetched yet.
     */
    override fun onPinLocationChanged(pinLocation: LatLng, coType: String) {
        disableConfirmButton()
        if (mSearchPin!!.isDrag()) {
            val current = curCommonAddressResult
            DropoffMapTracker.clickDropoffMove(mPoiSelectParam, current?.getAddress()?.base_info?.poi_id,
                current?.getAddress()?.base_info?.displayname, current?.getPoiList()?.size?.toString(), "drag_map", null,
                current?.getAddress()?.searchId)
        }
    }

    /**
     * On a failed fetch a fallback result is built from the pin position, drag state, operation
     * and sugRecPoi, then treated like a real result.
     */
    override fun onFetchAddress(latLng: LatLng, op: String) {
        curCommonAddressResult = FallbackAddressBuilder.build(mContext, mSearchPin!!.isDrag(), latLng, op, sugRecPoi)
        onCommonAddressChanged(curCommonAddressResult,"onFetchAddressFailed")
    }

    /**
     * Same positioning as the rec and sug entrances, but without drawing a map element; the POI is
     * kept as sugRecPoi for later fallbacks.
     */
    fun showPoi(rpcPoi: RpcPoi, positionReason: String?) {
        sugRecPoi = rpcPoi
        mSearchPin?.setPositionReason(positionReason)
        mSearchPin?.setSugRecPoi(rpcPoi)
        mSearchPin?.moveToLocation(LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng), true, MapLevelConfig.getLevel("normal_maplevel"), true, "gcj02")
    }

    /**
     * Runs only in map-choose mode, 100 ms later, so the card has been laid out.
     */
    private fun postBestView() {
        if (!searchView.isMapChooseMode()) {
            return
        }
        UiThreadUtil.postDelayed(Runnable {
            updateBestViewPadding()
        }, 100)
    }

    private fun postDoBestView(source: String) {
        UiThreadUtil.post(Runnable { doBestView(source) })
    }

    fun postPaddingAnimation() {
        UiThreadUtil.post(Runnable { animatePadding() })
    }

    private fun disableConfirmButton() {
        mBottomConfirmCard!!.setConfirmButtonClickableAndEnable(false)
    }

    /**
     * Skipped while the list is expanded. The bottom padding is the card height minus 6 dp; for
     * example, a 900 px card with 6 dp at 18 px gives 882. The second argument is 8 dp.
     */
    private fun updateBestViewPadding() {
        if (mMap == null || mMap.getUiSettings() == null) {
            return
        }
        if (mBottomConfirmCard == null) {
            return
        }
        if(searchView.isListExpanded()){
            return
        }
        logoBottom = mBottomConfirmCard.getConfirmCardHeight()
        setMapPadding(logoBottom - DisplayUtil.dip2px(mBottomConfirmCard.getContext(),
            6f) , DisplayUtil.dip2px(mBottomConfirmCard.getContext(), 8f))
    }

    /**
     * Dereferences curCommonAddressResult with a non-null assertion; postDoBestView is called only
     * after onCommonAddressChanged has stored it.
     */
    private fun doBestView(source: String) {
        PoiLog.info(TAG, "doBestView...: " + createBestViewPadding())

        mSearchPin?.let {
            it.doBestView(createBestViewPadding(), LatLng(curCommonAddressResult!!.getAddress().base_info.lat, curCommonAddressResult!!.getAddress().base_info.lng), searchMapElementControl.getBestViewElements(), source)
        }
    }

    /**
     * Left and right are 20 px. Top is 20 px plus 64 dp, and bottom is the card's guide height
     * plus 95 dp. For example, if 64 dp is 192 px, top is 212.
     */
    private fun createBestViewPadding(): Padding {
        var top = DEFAULT_BEST_VIEW_PADDING
        top += AddressUtil.dip2px(mContext, 64.0f)
        var bottom = mBottomConfirmCard!!.guideBestViewCardHeight
        bottom += AddressUtil.dip2px(mContext, 95.0f)
        return Padding(DEFAULT_BEST_VIEW_PADDING, top, DEFAULT_BEST_VIEW_PADDING, bottom)
    }

    // Animates the map padding from its current value towards the best-view padding.
    private fun animatePadding() {
        // Animates only when the bottom values differ; top is also interpolated, while left and
        // right jump to the target at once.
        val targetPadding = createBestViewPadding()
        if (mMap != null && mMap.getCameraPosition() != null && mMap.getPadding() != null && mMap.getPadding().bottom != targetPadding.bottom) {
            val startPadding = mMap.getPadding()
            val animator = ValueAnimator.ofInt(0, 100)
            animator.duration = 200
            animator.addUpdateListener { animation -> updatePaddingAnimation(startPadding, targetPadding, animation) }
            animator.start()
        }
    }

    /**
     * Linear interpolation in integer percent steps. Example: start bottom 100, target 300, value
     * 50 gives 100 + 200 * 50 / 100 = 200; integer division truncates fractions.
     */
    private fun updatePaddingAnimation(startPadding: Padding, targetPadding: Padding, animation: ValueAnimator) {
        val value = animation.animatedValue as Int

        val top = startPadding.top + value * (targetPadding.top - startPadding.top) / 100
        val bottom =
            startPadding.bottom+(targetPadding.bottom - startPadding.bottom) * value / 100
        mMap.setPadding(targetPadding.left, top, targetPadding.right, bottom)
    }

    companion object {
        const val TAG = "MapSearchPoiPage"

        const val DEFAULT_BEST_VIEW_PADDING = 20

        /**
         * Shared by every instance and overwritten by each constructor with 400 dp.
         */
        private var cardDefaultHeight = 700
    }

    /**
     * Slides the card down by its own height over 360 ms. When it ends, translation goes back to
     * 0, the content is hidden and the card becomes GONE, so the next slide-in starts from a known
     * state.
     */
    private fun animateCardOut() {
        val animatorOut = ObjectAnimator.ofFloat(mBottomConfirmCard!!, "translationY", 0f, mBottomConfirmCard
                .getConfirmCardHeight().toFloat())
        animatorOut.duration = 360L
        animatorOut.interpolator = InterpolatorFactory.getInstance().getStandardInterpolator()
        animatorOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                mBottomConfirmCard
                    .setTranslationY(0f)
                mBottomConfirmCard
                    .hideConfirmCard()
                mBottomConfirmCard
                    .setVisibility(View.GONE)
            }
        })
        animatorOut.start()
    }

    /**
     * The start translation is set right away, because startDelay defers the first frame by 360
     * ms; without it the card would sit in place during the delay. The delay equals the slide-out
     * duration.
     */
    private fun animateCardIn() {
        mBottomConfirmCard?.setTranslationY(cardDefaultHeight.toFloat())
        val animatorIn = ObjectAnimator.ofFloat(mBottomConfirmCard, "translationY", cardDefaultHeight.toFloat(), 0f)
        animatorIn.duration = 360L
        animatorIn.startDelay = 360
        animatorIn.interpolator = InterpolatorFactory.getInstance().getStandardInterpolator()
        animatorIn.start()
    }

}

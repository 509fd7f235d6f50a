/*
 * Shows home-page marketing banners in a vertical carousel and routes taps on them. Both bindData
 * (items of type 11) and updatePayloads (a BannerInfo under the "dt" key) go through refresh.
 * refresh checks the banners against the copy cached under "hh_mkt_resource_sw". Only when nothing
 * is cached or the content differs does it cache the new list, track each banner, restyle and
 * reload the carousel. The click listener is set on every refresh, whether or not the data
 * changed.
 */
package com.didi.sdk.business.core.home.component.viewholder.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.ActionRouter
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeCardData
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.FastJsonComparator
import com.didi.sdk.business.core.home.util.HomeAdTrackHelper
import com.didi.sdk.business.core.home.util.HomeTracker
import com.didi.sdk.tools.utils.CacheManager
import com.didi.sdk.tools.utils.ClickUtils
import com.google.gson.Gson

class HomeHorseRaceLampViewHolder(itemView: View) : HHHomeListAdapter.ViewHolder(itemView) {
    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_horse_race_lamp

        /**
         * Inflates with attachToRoot false, because the RecyclerView adds the item view itself.
         */
        fun create(layoutInflater: LayoutInflater, group: ViewGroup?): HomeHorseRaceLampViewHolder {
            return HomeHorseRaceLampViewHolder(layoutInflater.inflate(LAYOUT_ID, group, false))
        }
    }

    /**
     * The non-null assertion means the layout must contain carouselView, or building the holder
     * throws.
     */
    private val verticalMarquee = itemView.findViewById<VerticalCarouselView>(R.id.carouselView)!!
    private val gson = Gson()

    private fun isSameList(
        oldBanners: MutableList<HomeRewardInfo.Data.Banner>?,
        newBanners: ArrayList<HomeRewardInfo.Data.Banner>?
    ): Boolean {
        if (oldBanners?.size != newBanners?.size) return false

        var result = false
        if (oldBanners?.size ?: 0 > 0) {
            // 只判断以下字段即可
            val size = oldBanners?.size ?: 0
            for (i in 0 until size) {
                result = if (oldBanners?.get(i) is HomeRewardInfo.Data.Banner) {
                    val oldBanner = oldBanners?.get(i)
                    val newBanner = newBanners?.get(i)

                    oldBanner?.activityId == newBanner?.activityId &&
                            oldBanner?.jumpUrl == newBanner?.jumpUrl &&
                            oldBanner?.jumpUrlType == newBanner?.jumpUrlType &&
                            oldBanner?.content == newBanner?.content &&
                            oldBanner?.title == newBanner?.title
                } else {
                    false
                }
                if (false == result) {
                    break
                }
            }
        }

        return result
    }

    private fun refresh(bannerInfo: HomePageInfo.BannerInfo) {
        bannerInfo.banners?.let {
            // Both values are turned into JSON with Gson and compared as JSON. On the first
            // refresh the cache is empty, so the carousel always loads. A later refresh with the
            // same banners compares equal, so the carousel keeps its state and no exposure events
            // are sent again.
            if (CacheManager.instance().get("hh_mkt_resource_sw") == null ||
                !FastJsonComparator.compareJsons(
                    gson.toJson(CacheManager.instance().get("hh_mkt_resource_sw")),
                    gson.toJson(bannerInfo.banners)
                )
            ) {
                // The list is stored here so that the next refresh compares against it.
                CacheManager.instance().put("hh_mkt_resource_sw", it)
                bannerInfo.banners?.forEach { banner ->
                    HomeTracker.trackMktResourceSwitch(
                        banner.logData,
                        banner.title,
                        LocationService.getInstance().cityId,
                        LoginApi.getInstance().userId()
                    )
                }

                verticalMarquee.applyStyle(bannerInfo.displayStyle, false)
                verticalMarquee.setData(it)
            }

            // The listener is replaced on every refresh, even when the data is unchanged, so taps
            // always use this holder's current itemView context.
            verticalMarquee.setOnItemClickListener { data ->
                if (ClickUtils.isFastDoubleClick())
                    return@setOnItemClickListener

                HomeTracker.trackMktResourceClick(data.logData, data.title)
                HomeAdTrackHelper.reportClickTracks(data.clickTracks)
                val jumpUrlType = data.jumpUrlType
                // Any jumpUrlType other than "h5" or "applets" is still tracked, but it opens
                // nothing.
                if (jumpUrlType == "h5") {
                    BusinessPageResolver.instance().openPage(itemView.context, data.jumpUrl)
                } else if (jumpUrlType == "applets") {
                    ActionRouter.instance().navigateApplets(data.jumpUrl)
                }
            }
        }
    }

    override fun bindData(itemData: HomeCardData.ItemData, position: Int) {
        // Type 11 is the only card type this holder renders. On a mismatch, debuggable builds
        // throw so the wrong mapping shows up early. Release builds only log the error and leave
        // the view as it was.
        if (itemData.type == 11) {
            refresh(itemData.data as HomePageInfo.BannerInfo)
        } else {
            val msg = "The type(${itemData.type}) mismatch, expect type is 11"
            if (AppInfo.getInstance().isDebuggable) {
                throw IllegalStateException(msg)
            } else {
                AppLogger.logger().logError(msg)
            }
        }
    }

    override fun updatePayloads(payloads: MutableMap<String, Any>, position: Int) {
        // A payload without "dt" changes nothing. A "dt" value that is not a BannerInfo fails the
        // cast.
        payloads["dt"]?.let {
            refresh(it as HomePageInfo.BannerInfo)
        }
    }
}

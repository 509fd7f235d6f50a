/*
 * Gson models for the home page's marketing resources. Data.Banner is one list. Carousel.Item and
 * Carousel.Style are also the types that HomePageInfo.BannerInfo uses for the banner card. So a
 * change to them changes what HomeCardData.from puts in the banner card.
 */
package com.didi.sdk.business.core.home.model

/**
 * The marketing resources of the home page: banners, and the carousel items with their style.
 */
class HomeRewardInfo {
    var data: Data? = null

    class Data {
        var banners: ArrayList<Banner>? = null

        class Banner {
            var activityId: String? = null
            var title: String? = null
            var content: String? = null
            var jumpUrl: String? = null
            var jumpUrlType: String? = null
        }
    }

    class Carousel {
        class Item {
            var title: String? = null
            var content: String? = null
            var icon: String? = null
            var highlightedTextColor: String? = null
            var jumpUrl: String? = null
            /** "h5" or "applets" */
            var jumpUrlType: String? = null
            /**
             * Extra values that travel with the item.
             */
            var logData: Map<String, Any?>? = null
            /**
             * A list of tracking URLs, in the form HomeAdTrackHelper.reportClickTracks takes. That
             * call skips empty entries.
             */
            var clickTracks: List<String>? = null
        }

        /**
         * BannerInfo.displayStyle holds one Style for the whole banner card. Colours and icons are
         * kept as raw strings from the server.
         */
        class Style {
            var titleColor: String? = null
            var contentColor: String? = null
            var backgroundColorStart: String? = null
            var backgroundColorEnd: String? = null
            var rightBackgroundIcon: String? = null
            var titleBackgroundIcon: String? = null
        }
    }
}

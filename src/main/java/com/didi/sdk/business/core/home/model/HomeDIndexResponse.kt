package com.didi.sdk.business.core.home.model

/**
 * The driver's index entries that the home carousel can show.
 */
class HomeDIndexResponse {
    var data: Data? = null

    class Data {
        var entries: ArrayList<Entry>? = null

        class Entry {
            var title: String? = null
            var content: String? = null
            var url: String? = null
            var urlType: Int = 0
            var icon: String? = null
            var highlightedTextColor: String? = null
        }
    }
}

/*
 * Holds the parsed diagnosis list. Each item has an id, a title and content, an optional bottom
 * detail with text, a link and an icon, and a list of sub-rows with four text fields.
 */
package model

/** The low-deal-rate diagnosis rows of the state-detection list. */
data class LowDealRateModel(val items: List<Item>? = null) {
    data class Item(
        val itemId: String? = null, val title: String? = null, val content: String? = null,
        val detail: Detail? = null, val details: List<Data>? = null
    )
    data class Detail(val bottomContent: String? = null, val bottomText: String? = null, val jumpUrl: String? = null, val iconUrl: String? = null)
    data class Data(val title: String? = null, val content: String? = null, val first: String? = null, val last: String? = null)
}

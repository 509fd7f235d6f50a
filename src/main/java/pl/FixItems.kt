package pl

/** A state-detection check whose button opens a fix page. */
data class FixItems(val items: List<Item>? = null) {
    data class Item(val id: String? = null, val title: String? = null, val content: String? = null, val button: Button? = null,
                    /** "stroke" for a stroke-style button, else solid. */ val style: String? = null)
    data class Button(val text: String? = null, val url: String? = null)
}

package pl

/** A state-detection check whose button opens the app's system settings (fields as its binder names them). */
data class RalbeRa(val items: List<Item>? = null) {
    data class Item(val speed: String? = null, val initializing: String? = null, val content: String? = null, val started: RalbeRaItem.Button? = null)
}

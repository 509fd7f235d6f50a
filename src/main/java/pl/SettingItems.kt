package pl

/** A state-detection check whose button opens the app's system settings. */
data class SettingItems(val items: List<Item>? = null) {
    data class Item(val id: String? = null, val title: String? = null, val content: String? = null, val button: FixItems.Button? = null)
}

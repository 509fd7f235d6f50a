package model

/** The driver-state checks of the state-detection list. */
data class StateItems(val items: List<Item>? = null) {
    data class Item(val id: String? = null, val title: String? = null, val content: String? = null, val button: Button? = null)
    data class Button(val text: String? = null)
}

package com.didi.sdk.business.core.modesettings.model

/**
 * The items of the driver's order mode settings.
 */
class RealItems {
    /** A destination level: selected is 1 for the one in force. */
    class IsDirect {
        var title: String? = null
        var desc: String? = null
        var selected: Int = 0
    }
}

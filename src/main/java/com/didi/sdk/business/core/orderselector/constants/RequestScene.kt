package com.didi.sdk.business.core.orderselector.constants

/** Why the order list is asked for: the page opened, or the driver refreshed it. */
enum class RequestScene {
    ENTER, REFRESH
}

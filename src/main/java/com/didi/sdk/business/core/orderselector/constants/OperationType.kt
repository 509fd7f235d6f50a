package com.didi.sdk.business.core.orderselector.constants

/** What the driver does with the order list. */
enum class OperationType {
    PULL, GRAB
}

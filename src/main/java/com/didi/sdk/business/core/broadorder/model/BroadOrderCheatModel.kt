package com.didi.sdk.business.core.broadorder.model

/** How the driver's finger met an order button: where and when it went down and up, and how hard. */
class BroadOrderCheatModel(
    val downX: Float,
    val downY: Float,
    val upX: Float,
    val upY: Float,
    val pressure: Float,
    val downTime: Long,
    val upTime: Long
)

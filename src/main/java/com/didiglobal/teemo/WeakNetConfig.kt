package com.didiglobal.teemo

import tj0.ConfigFloor

/**
 * Each getter passes a fixed value and the stored field to ConfigFloor.atLeast, so a read returns
 * that helper's result, not necessarily the value assigned.
 */
internal class WeakNetConfig {

    var failedRequestRTT: Int = 7000
        get() = ConfigFloor.atLeast(1000, field)

    val rttMaxCache: Int = 30
        get() = ConfigFloor.atLeast(10, field)

    val rttHalfLife: Int = 15000
        get() = ConfigFloor.atLeast(5000, field)

    val transRTTCoefficient: Double = 1.0
        get() = ConfigFloor.atLeast(0.1, field)

    var httpRttThreshold: Int = 500
        get() = ConfigFloor.atLeast(100, field)

    var transRttThreshold: Int = 500
        get() = ConfigFloor.atLeast(100, field)

    var updateInterval: Int = 7000
        get() = ConfigFloor.atLeast(1000, field)

    var updateRttCount: Int = 10
        get() = ConfigFloor.atLeast(5, field)

    var updateRttDiff: Int = 10
        get() = ConfigFloor.atLeast(5, field)

    var rttEffectiveTimeMax: Int = 10000
        get() = ConfigFloor.atLeast(1000, field)

    /**
     * 524288 = 512 * 1024, i.e. 512 KiB.
     */
    var httpRttEffectiveBodySize: Int = 524288
        get() = ConfigFloor.atLeast(1024, field)
}

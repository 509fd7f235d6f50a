package com.didiglobal.teemo

import tj0.hundredfortyuhhnz_2

/**
 * Each getter passes a fixed value and the stored field to hundredfortyuhhnz_2, so a read returns
 * that helper's result, not necessarily the value assigned.
 */
internal class WeakNetConfig {

    var failedRequestRTT: Int = 7000
        get() = hundredfortyuhhnz_2.hundredfortyuhhnz(1000, field)

    val rttMaxCache: Int = 30
        get() = hundredfortyuhhnz_2.hundredfortyuhhnz(10, field)

    val rttHalfLife: Int = 15000
        get() = hundredfortyuhhnz_2.hundredfortyuhhnz(5000, field)

    val transRTTCoefficient: Double = 1.0
        get() = hundredfortyuhhnz_2.hundredfortydpknbouiw(0.1, field)

    var httpRttThreshold: Int = 500
        get() = hundredfortyuhhnz_2.hundredfortyuhhnz(100, field)

    var transRttThreshold: Int = 500
        get() = hundredfortyuhhnz_2.hundredfortyuhhnz(100, field)

    var updateInterval: Int = 7000
        get() = hundredfortyuhhnz_2.hundredfortyuhhnz(1000, field)

    var updateRttCount: Int = 10
        get() = hundredfortyuhhnz_2.hundredfortyuhhnz(5, field)

    var updateRttDiff: Int = 10
        get() = hundredfortyuhhnz_2.hundredfortyuhhnz(5, field)

    var rttEffectiveTimeMax: Int = 10000
        get() = hundredfortyuhhnz_2.hundredfortyuhhnz(1000, field)

    /**
     * 524288 = 512 * 1024, i.e. 512 KiB.
     */
    var httpRttEffectiveBodySize: Int = 524288
        get() = hundredfortyuhhnz_2.hundredfortyuhhnz(1024, field)
}

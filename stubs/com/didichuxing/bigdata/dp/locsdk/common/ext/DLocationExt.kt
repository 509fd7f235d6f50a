// Stand-in for the location SDK's fix checks.
package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

/** A coordinate or accuracy that is not a number. */
fun DLocation.isNaNError(): Boolean =
    latitude.isNaN() || longitude.isNaN() || accuracy.isNaN()

/** A coordinate inside the world bounds and not the empty (0, 0) point. */
fun DLocation.isLocCorrect(): Boolean =
    Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180 && !(latitude == 0.0 && longitude == 0.0)

/*
 * Hands out one process-wide instance whose standard easing curve is a single shared Interpolator
 * object that every caller reuses.
 */
package anim

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/** The address pages' motion curves. */
class InterpolatorFactory private constructor() {
    private val standard: Interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)

    fun getStandardInterpolator(): Interpolator = standard

    companion object {
        private val INSTANCE = InterpolatorFactory()

        @JvmStatic
        fun getInstance(): InterpolatorFactory = INSTANCE
    }
}

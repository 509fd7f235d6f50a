package spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Sets the text size of the spanned part, in px. */
class ScaleSpan(private val sizePx: Float) : MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) {
        paint.textSize = sizePx
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.textSize = sizePx
    }
}

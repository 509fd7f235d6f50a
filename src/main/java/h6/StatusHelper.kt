package h6

import android.app.Activity
import java.util.WeakHashMap
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.graphics.Typeface

/** The UI states raised on a page (kind -> count), so that parts of the page can tell what shows. */
class StatusHelper private constructor() {
    private val counts = HashMap<Int, Int>()

    @Synchronized
    fun addStatus(kind: Int, n: Int) {
        counts[kind] = (counts[kind] ?: 0) + n
    }

    @Synchronized
    fun removeStatus(kind: Int, n: Int) {
        counts[kind] = maxOf(0, (counts[kind] ?: 0) - n)
    }

    @Synchronized
    fun hasStatus(kind: Int) = (counts[kind] ?: 0) > 0

    companion object {
        private val pages = WeakHashMap<Activity, StatusHelper>()

        @JvmStatic
        @Synchronized
        fun of(activity: Activity?): StatusHelper? = activity?.let { pages.getOrPut(it) { StatusHelper() } }
    }
}

/** The wake-up prompt as shown: the text with its [highlighted] parts in bold. */
object PromptFormatter {
    @JvmStatic
    fun format(prompt: String?): CharSequence {
        if (prompt == null) return ""
        val out = SpannableStringBuilder()
        Regex("\\[([^]]*)]|[^\\[]+").findAll(prompt).forEach { m ->
            val bold = m.groups[1]
            val start = out.length
            out.append(bold?.value ?: m.value)
            if (bold != null) out.setSpan(StyleSpan(Typeface.BOLD), start, out.length, 0)
        }
        return out
    }
}

package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A row of text tags; each setTags call replaces the ones shown. */
class TagFlowLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun setTags(tags: List<String>) {
        removeAllViews()
        tags.forEach { tag ->
            addView(TextView(context).apply {
                text = tag
                setPadding(0, 0, 16, 0)
            })
        }
    }
}

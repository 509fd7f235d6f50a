/*
 * Extension helpers that write text to a nullable TextView only when it is not blank, and
 * otherwise leave, hide, blank or default it; a null receiver does nothing.
 */
@file:JvmName("TextsKt")

package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

fun TextView?.setTextIfNotEmpty(str: CharSequence?): Boolean {
    if (this == null) {
        return false
    }
    if (str.isNullOrBlank()) {
        return false
    }
    text = str
    return true
}

/**
 * One-argument calls resolve to the overload above, so this one runs only when a predicate is
 * passed. A true predicate result skips the assignment.
 */
fun TextView?.setTextIfNotEmpty(str: CharSequence?, predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null): Boolean {
        if (this == null) {
            return false
        }
        if (str.isNullOrBlank()) {
            visibility = View.GONE
            return false
        }
        // 空指针判断
        if (predicate == null || !predicate(this, str)) {
            text = str
        }
        visibility = View.VISIBLE
        return true
    }

fun TextView?.setTextOrInvisible(str: CharSequence?) {
    if (this != null) {
        if(str.isNullOrBlank()) {
            // INVISIBLE keeps the view's layout space, unlike the GONE used above.
            visibility = View.INVISIBLE
        } else {
            text = str
            visibility = View.VISIBLE
        }
    }
}

fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
    if (this == null) {
        return
    }
    text = if (str.isNullOrBlank()) {
        def
    } else {
        str
    }
}

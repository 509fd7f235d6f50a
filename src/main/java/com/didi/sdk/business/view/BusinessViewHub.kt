package com.didi.sdk.business.view

import java.util.concurrent.CopyOnWriteArrayList

/** Holds the business views that take part in the home page; a view that closes leaves it. */
class BusinessViewHub private constructor() {

    private val views = CopyOnWriteArrayList<Any>()

    fun register(view: Any) {
        views.addIfAbsent(view)
    }

    fun unregister(view: Any) {
        views.remove(view)
    }

    companion object {
        private val INSTANCE = BusinessViewHub()

        @JvmStatic
        fun instance(): BusinessViewHub = INSTANCE
    }
}

package com.didi.sdk.business.core.home.api

import androidx.fragment.app.Fragment

/**
 * Names the page that a fragment shows, or gives null for a fragment of another module.
 */
fun interface PageResolver {
    fun resolvePage(fragment: Fragment?): String?
}

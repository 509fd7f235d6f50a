package com.didi.sdk.business.core.hotmap.mode

/** A tag of a recommended hot spot: its hottest scene or one of its features. */
class RecommendTag {
    var name: String? = null
}

package com.didi.sdk.business.core.home.component.widgets.title

/**
 * The home page's title area, which gives way while the top push message shows.
 */
object HomeTitleView {
    /** Posted on EventBus when the top push message shows or hides. */
    class TopPushMsgVisibleEvent(val visible: Boolean)
}

package sj

/** What the message centre loads: the tab, 0 first page / 1 next page / 2 redraw saved, and the page (from 1). */
class Params(@JvmField var mTabType: Int, @JvmField var mRefreshType: Int, @JvmField var mPageNumber: Int)

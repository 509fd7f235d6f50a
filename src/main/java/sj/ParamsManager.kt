package sj

/** The last page of the message centre that was shown. */
class ParamsManager {
    var page = 0
        private set

    fun setPage(page: Int) {
        this.page = page
    }
}

/*
 * Reads every stored message on a background scheduler and slices one page of ten into a PagerInfo
 * for the callback.
 */
package rj

import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.tools.utils.Schedulers
import homemsg.MsgHelper

/** Reads a page of the stored home messages, ten a page, off the main thread. */
class MsgRequest {
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun load(tabType: Int, pageNumber: Int) {
        Schedulers.execute {
            val all = MsgHelper.loadMsgs()
            val info = PagerInfo()
            if (all == null) {
                // A null result from the store is reported as errno 1 with no data.
                info.errno = 1
            } else {
                // Pages below 1 count as 1, and the start is capped at the list size. With 25
                // messages, page 3 gives items 20 to 24 and page 4 an empty list.
                val from = ((pageNumber.coerceAtLeast(1) - 1) * 10).coerceAtMost(all.size)
                info.data = PagerInfo.Data().apply { mList = all.subList(from, (from + 10).coerceAtMost(all.size)) }
            }
            // Runs on the scheduler's thread, and is skipped if no callback was set before load.
            callback?.onResult(info)
        }
    }

    interface Callback {
        fun onCountUpdated()
        fun onResult(info: PagerInfo?)
    }
}

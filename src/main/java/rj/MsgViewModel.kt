/*
 * Holds the state of a paged message list and publishes it to the screen as LiveData. setParams
 * stores the tab, refresh mode and page, then asks MsgRequest to load; MsgRequest answers through
 * onResult or onCountUpdated. A good result is applied on a background scheduler, where it
 * replaces the list, appends a page or hides the load-more footer. A failed result, or a count
 * update, goes through postFinishLoading. The messages gathered so far are kept in infos and
 * published as a fresh copy each time.
 */
package rj

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.msg.api.config.MsgConfig
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.tools.utils.Schedulers
import jj.MsgCount
import sj.Params
import sj.ParamsManager

class MsgViewModel : ViewModel(), MsgRequest.Callback {


    companion object {
        const val SHOW_NO_MORE = "SHOW_NO_MORE"
        const val SHOW_LOAD_MORE = "SHOW_LOAD_MORE"
        const val HIDE_MORE = "HIDE_MORE"
    }

    var request: MsgRequest? = null
    /**
     * Running list across pages; observers get copies, never this list, so appending cannot change
     * a list they already hold.
     */
    private val infos = ArrayList<HomeMsg>()
    var refreshType = 0
    private var paramsManager: ParamsManager? = null
    var pageNumber = 0
    var tabType = 0

    private val _homeMsgList = MutableLiveData<ArrayList<HomeMsg>>()
    val homeMsgList: LiveData<ArrayList<HomeMsg>> = _homeMsgList
    private val _emptyShowing = MutableLiveData<Boolean>()
    val emptyShowing: LiveData<Boolean> = _emptyShowing
    private val _msgCount = MutableLiveData<MsgCount>()
    val msgCount: LiveData<MsgCount> = _msgCount
    private val _loadmoretype = MutableLiveData<String>()
    val moreType: LiveData<String> = _loadmoretype
    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading
    private val _showRefresh = MutableLiveData<Boolean>()
    val showRefresh: LiveData<Boolean> = _showRefresh
    private val _tabs = MutableLiveData<List<PagerInfo.Tab>>()
    val tabs: LiveData<List<PagerInfo.Tab>> = _tabs
    private val _currentType = MutableLiveData<Int>()
    val currentType: LiveData<Int> = _currentType

    init {
        this.request = MsgRequest()
        request!!.setCallback(this)
    }

    private fun hasList(info:PagerInfo?):Boolean{
        // Null info, data or list all count as no list, as does an empty one.
        return info?.data?.mList != null && info.data.mList.size > 0
    }

    private fun showLoadingMore(have: Boolean) {
        if (have) {
            _loadmoretype.postValue(SHOW_LOAD_MORE)
        } else {
            _loadmoretype.postValue(SHOW_NO_MORE)
        }
    }

    private fun showFirstPage(info: PagerInfo?) {
        _showRefresh.postValue(false)
        paramsManager?.setPage(1)
        if (hasList(info)) {
            _emptyShowing.postValue(false)
            infos.clear()
            infos.addAll(info!!.data.mList)
            // Ten or more items suggests another page may exist: 10 items posts SHOW_LOAD_MORE, 7
            // posts SHOW_NO_MORE.
            showLoadingMore(infos.size >= 10)
            _homeMsgList.postValue(ArrayList(infos))
        } else if (infos.size > 0) {
            hideLoadMore()
        } else {
            _emptyShowing.postValue(true)
        }
    }

    private fun appendPage(info: PagerInfo?, currentPage: Int) {
        _emptyShowing.postValue(false)
        if (hasList(info)) {
            infos.addAll(info!!.data.mList)
            // The page number moves only when the page brought items; an empty page leaves it
            // unchanged and posts SHOW_NO_MORE.
            paramsManager?.setPage(currentPage)
            // Judged by this page's size, not the total, so a short last page ends paging.
            showLoadingMore(info.data.mList.size >= 10)
            _homeMsgList.postValue(ArrayList(infos))
        } else {
            _loadmoretype.postValue(SHOW_NO_MORE)
        }
    }

    fun setParams(
        paramsManager: ParamsManager,
        params: Params
    ) {
        this.paramsManager = paramsManager
        this.tabType = params.mTabType
        this.refreshType = params.mRefreshType
        this.pageNumber = params.mPageNumber
        // setParams must run before results arrive, because onResult and applyInfo read the
        // tabType, refreshType and pageNumber set here.
        request?.load(this.tabType, this.pageNumber)
    }

    override fun onCountUpdated() {
        _currentType.postValue(tabType)
        postFinishLoading()
    }

    override fun onResult(info: PagerInfo?) {
        _currentType.postValue(tabType)
        // Tab -9999 goes ahead even on an error or null data; applyInfo then returns early if data
        // is null.
        if ((info?.data != null && info.errno == 0) || tabType == -9999) {
            Schedulers.execute {
                // Appended pages are not saved, so the saved info for a tab comes from a
                // non-append load.
                if (refreshType != 1) {
                    MsgConfig.instance().save(tabType, info)
                }
                _showLoading.postValue(false)
                applyInfo(info)
            }
        } else {
            postFinishLoading()
        }
    }

    private fun applyInfo(info: PagerInfo?) {
        val data = info?.data ?: return

        // Tags each message with the tab it was loaded for.
        data.mList?.forEach { it.msgTabType = tabType }
        if ((data.mTabDatas?.size?: 0) > 0) {
            _tabs.postValue(data.mTabDatas)
        }
        // Tab -9999 never pages, so it only hides the footer.
        if (tabType == -9999) {
            hideLoadMore()
        } else if (refreshType == 1) {
            appendPage(info, pageNumber)
        } else {
            showFirstPage(info)
        }
    }

    private fun hideLoadMore() {
        _loadmoretype.postValue(HIDE_MORE)
        _showRefresh.postValue(false)
    }

    fun setMsgCount(msgCount: MsgCount) {
        _msgCount.postValue(msgCount)
    }

    private fun postFinishLoading() {
        Schedulers.execute {
            _showLoading.postValue(false)
            // With refreshType 2, the info saved for this tab is applied in place of a new result.
            if (refreshType == 2) {

                applyInfo(MsgConfig.instance().getInfo(tabType))
            } else {
                hideLoadMore()
            }
        }

    }
}

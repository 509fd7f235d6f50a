/*
 * Callbacks a listener gets when the home address, the company address or both are set or cleared.
 */
package homecompany

import com.sdk.poibase.model.RpcPoi

interface HomeCompanyChangedListener {
    fun onHomeChanged(homePoi: RpcPoi?)
    fun onCompanyChanged(companyPoi: RpcPoi?)
    fun onHomeCompanyChanged(homePoi: RpcPoi?, companyPoi: RpcPoi?)
    fun onHomeCleared()
    fun onCompanyCleared()
    fun onAllCleared()
}

/*
 * Forwards a list of login Law entries to the OneLoginFacade singleton through a Java-callable
 * static method.
 */
package no

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.OneLoginFacade

class LawsUpdater {

    companion object {
        @JvmStatic
        fun updateLaws(laws: List<ILoginConfigApi.Law>) {
            OneLoginFacade.getInstance().setLaws(laws)
        }
    }

}

/*
 * Sets global TeemoConfig flags and installs a DefaultTeemoProvider on TeemoClient. It then
 * assigns the client options and calls start after all of them are set.
 */
package h60

import g60.DefaultTeemoProvider
import g60.TeemoClient
import g60.TeemoConfig

object TeemoInitializer {

    fun init() {
        TeemoConfig.setLogEnabled(true)
        TeemoConfig.setDebugEnabled(true)
        TeemoConfig.setSecureEnabled(true)
        // 10 * 1000L evaluates to 10000, passed as a Long.
        TeemoConfig.setTimeout(10 * 1000L)
        TeemoConfig.setRetryEnabled(true)
        TeemoClient.setProvider(DefaultTeemoProvider())

        TeemoClient.getOptions().isAutoMode = true
        TeemoClient.getOptions().isVerbose = true
        TeemoClient.getOptions().isNotify = true
        TeemoClient.getOptions().isSilent = true
        TeemoClient.getOptions().extraParam = "64:99fb::"
        TeemoClient.getOptions().level = 1
        // start comes after every option assignment above, so it runs with all of them already
        // set.
        TeemoClient.getOptions().start()
    }

}

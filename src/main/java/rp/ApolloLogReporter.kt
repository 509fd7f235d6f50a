/*
 * Turns Apollo error and log records into BusinessTracker events: an error becomes one
 * module-name-to-message entry, and a log copies all of its entries.
 */
package rp

import com.didi.sdk.business.api.BusinessTracker
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog

class ApolloLogReporter{

    companion object {

        @JvmStatic
        fun reportError(log : ApolloErrorLog){
            val moduleName  = log.getModuleName()
            val message = log.getMessage()
            // An error that lacks a module name or a message is dropped without tracking.
            if (moduleName == null ||  message == null){
                return
            }
            val params = HashMap<String, Any>()
            params.put(moduleName, message)
            BusinessTracker.getInstance().trackEvent("apollo_error", "", params)
        }



        @JvmStatic
        fun reportLog(log : ApolloLog){
            val params = HashMap<String, Any>()
            val extra = log.getEntries()
            // A null or empty entry map still sends an apollo_log event, with no parameters.
            if (extra != null && extra.isNotEmpty()){
                for ((key, value) in extra) {
                    params.put(key, value)
                }
            }

            BusinessTracker.getInstance().trackEvent("apollo_log", "", params)
        }

    }
}

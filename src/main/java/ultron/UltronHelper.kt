/*
 * Builds a default logger, an event tracker that forwards to Omega and a load switch driven by the
 * Apollo toggle "app_ultron_so", merges them into any caller config, and passes the result to
 * UltronInitializer. initUltron stores whether async mode is enabled and whether it was requested
 * in two shared fields, then starts async init only when both are true and sync init otherwise.
 * The listener methods pass straight through to UltronInitializer.
 */
package ultron

import android.content.Context
import android.util.Log
import com.didi.sdk.logging.LoggerFactory
import com.didi.tools.ultron.loader.InitListener
import com.didi.tools.ultron.loader.LoadSwitch
import com.didi.tools.ultron.loader.Tracker
import com.didi.tools.ultron.loader.UltronInitializer
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.omega.sdk.Omega
import kotlin.jvm.JvmStatic
import logging.LogAdapter

object UltronHelper {

    /**
     * Overwritten from InitHelper.isEnabled on every initUltron call; false until the first call.
     */
    var enableAsync = false

    /**
     * Holds the isAsyncInit argument of the most recent initUltron call.
     */
    var initAsyncParame = false

    /**
     * Synchronized so concurrent calls cannot interleave the writes to the shared fields with the
     * init call; JvmOverloads gives Java callers overloads for the defaulted parameters.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun initUltron(
        context: Context,
        config: UltronInitializer.Config? = null,
        isAsyncInit: Boolean = false,
        initFinishedCallback: (() -> Unit)? = null
    ) {

        val startTime = System.currentTimeMillis()
        enableAsync = InitHelper.isEnabled(context)

        initAsyncParame = isAsyncInit

        val tracker = object : Tracker {
            override fun track(key: String, info: Map<String, Any>) {
                Omega.trackEvent(key, info)
            }
        }

        val loadSwitch = object: LoadSwitch {
            override fun isEnabled(key: String): Boolean {
                val toggle = Apollo.getToggle("app_ultron_so", true)
                // A disallowed toggle disables every key, whatever its experiment parameters say.
                if (!toggle.allow()) {
                    return false
                }
                // Enabled only when the experiment parameter for this key is 1 (the default)
                return toggle.experiment.getParam(key, 1) == 1
            }
        }

        val logger = object : LogAdapter(3) {

            private val logger = LoggerFactory.getLogger("Ultron", "ultron")

            // Only the first throwable's stack trace is appended; any further throwables are
            // ignored.
            private fun withStackTrace(tr: Array<out Throwable>, message: String): String {
                return if (tr.isNotEmpty()) {
                    "$message error:${Log.getStackTraceString(tr[0])}"
                } else message
            }

            // In every override the tag is dropped, and verbose messages are written at debug
            // level.
            override fun verbose(tag: String, msg: String, vararg throwables: Throwable) {
                logger.debug(withStackTrace(throwables, msg))
            }

            override fun info(tag: String, msg: String, vararg throwables: Throwable) {
                logger.info(withStackTrace(throwables, msg))
            }

            override fun infoFormatted(tag: String, msg: String, vararg throwables: Throwable) {
                logger.infoFormatted(withStackTrace(throwables, msg))
            }

            override fun debug(tag: String, msg: String, vararg throwables: Throwable) {
                logger.debug(withStackTrace(throwables, msg))
            }

            override fun warn(tag: String, msg: String, vararg throwables: Throwable) {
                logger.warn(withStackTrace(throwables, msg))
            }

        }

        val clearConfig = if (config == null) {
            UltronInitializer.Config(logger, tracker, loadSwitch)
        } else {
            // Caller-supplied logger, tracker and switch take precedence; only the null ones are
            // filled with the defaults built here.
            config.copy(
                logger = config.logger ?: logger,
                tracker = config.tracker ?: tracker,
                loadSwitch = config.loadSwitch ?: loadSwitch
            )
        }
        logger.info("{ultron_opt_IOThread}", "enableAsyncCache is $enableAsync")
        // Both conditions must hold: for example, isAsyncInit = true while InitHelper reports
        // disabled still takes the initSync branch.
        if (isAsyncInit && enableAsync) {
            UltronInitializer.initAsync(context, clearConfig, initFinishedCallback)
        } else {
            UltronInitializer.initSync(context, clearConfig, initFinishedCallback)
        }

        // The measured time covers only this call on the calling thread, from the first step to
        // the return of initAsync or initSync.
        logger.info("{ultron_opt_IOThread}", "ultron init UI_Thread cost: ${System.currentTimeMillis() - startTime} ms")
    }

    fun addInitListener(listener: InitListener) {
        UltronInitializer.addInitListener(listener)
    }

    fun removeInitListener(listener: InitListener) {
        UltronInitializer.removeInitListener(listener)
    }

}

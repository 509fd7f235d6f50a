/*
 * Runs DNS work on one lazily created background thread. When a task throws, the manager's
 * thread-error flag is set first, then the error is logged and tracked as an event with
 * milliseconds since init; failures during reporting are swallowed.
 */
package com.didiglobal.lolly

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.Executors
import lollylog.LollyLogger

private const val tag = "manager"

private val dnsExecutor by lazy {
    Executors.newSingleThreadExecutor()
}

internal fun runOnDnsThread(run: () -> Unit) {
    dnsExecutor.submit(Runnable {
        try {
            run()
        } catch (e: Throwable) {
            HttpDnsManager.markThreadError(true)
            try {
                LollyLogger.error(tag, "thread error", e)
                Omega.trackEvent(
                    "tech_lolly_dns_thread_error",
                    mapOf("thread_error" to e.message,
                        "after_init" to (System.currentTimeMillis() - HttpDnsManager.getInitTime()))
                )
            } catch (ignored: Throwable) {
                // Failures while reporting the error are ignored.
            }
        }
    })
}

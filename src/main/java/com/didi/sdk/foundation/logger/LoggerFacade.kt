package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import java.util.Objects
import kotlin.jvm.JvmStatic

/**
 * Logger facade that forwards every call to the wrapped [TagLogger].
 */
class LoggerFacade private constructor(private val slave: TagLogger = DefaultTagLogger()) :
    TagLogger {

    companion object {
        /**
         * JvmStatic lets Java callers write LoggerFacade.getInstance() instead of going
         * through Companion.
         */
        @JvmStatic
        fun getInstance(): LoggerFacade = Holder.instance
    }

    /**
     * The JVM initializes this holder only when Holder.instance is first read, and class
     * initialization is thread-safe. The single instance is therefore created lazily and exactly
     * once, with no explicit locking.
     */
    private object Holder {
        /**
         * The default constructor argument is used here, so the shared instance always wraps a new
         * DefaultTagLogger. The constructor is private, so the delegate cannot be replaced after
         * creation.
         */
        val instance = LoggerFacade()
    }

    fun initialize(config: LogConfig) {
        // Throws NullPointerException with this message when the config has no context, before any
        // setting reaches the delegate. The check exists only here, so calling applyConfig
        // directly skips it.
        Objects.requireNonNull(config.getContext(), "The context of logger shouldn't be null.")
        applyConfig(config)
    }

    /**
     * Hands the config to the delegate without validation. initialize is the entry point that
     * checks the context first.
     */
    override fun applyConfig(config: LogConfig) {
        slave.applyConfig(config)
    }

    /**
     * Every logging overload below passes its arguments to the delegate overload with the same
     * parameters, nulls included. Handling of null tags, messages or throwables is left to the
     * delegate. Forwarding is written out by hand rather than with Kotlin's "by" delegation. A
     * method added to TagLogger therefore reaches the delegate only if a matching override is also
     * added here.
     */
    override fun logTrace(tag: String?, message: String?, throwable: Throwable?) {
        slave.logTrace(tag, message, throwable)
    }

    override fun logTrace(tag: String?, message: String?) {
        slave.logTrace(tag, message)
    }

    override fun logTrace(message: String?) {
        slave.logTrace(message)
    }

    override fun logFine(message: String?) {
        slave.logFine(message)
    }

    override fun logFine(tag: String?, message: String?, throwable: Throwable?) {
        slave.logFine(tag, message, throwable)
    }

    override fun logFine(tag: String?, message: String?) {
        slave.logFine(tag, message)
    }

    override fun logTrace(message: String?, throwable: Throwable?) {
        slave.logTrace(message, throwable)
    }

    override fun d(message: String?) {
        slave.d(message)
    }

    /**
     * Flushing is delegated as well. This class keeps no buffer of its own, so all pending output
     * lives in the delegate.
     */
    override fun flush() {
        slave.flush()
    }

    override fun logNote(message: String?) {
        slave.logNote(message)
    }

    override fun logNote(tag: String?, message: String?, throwable: Throwable?) {
        slave.logNote(tag, message, throwable)
    }

    override fun logFine(message: String?, throwable: Throwable?) {
        slave.logFine(message, throwable)
    }

    override fun logNotice(message: String?) {
        slave.logNotice(message)
    }

    override fun logNote(tag: String?, message: String?) {
        slave.logNote(tag, message)
    }

    override fun logHint(message: String?) {
        slave.logHint(message)
    }

    override fun logNotice(tag: String?, message: String?) {
        slave.logNotice(tag, message)
    }

    override fun logNote(message: String?, throwable: Throwable?) {
        slave.logNote(message, throwable)
    }

    override fun logNotice(tag: String?, message: String?, throwable: Throwable?) {
        slave.logNotice(tag, message, throwable)
    }

    override fun logStatus(message: String?) {
        slave.logStatus(message)
    }

    override fun logHint(tag: String?, message: String?) {
        slave.logHint(tag, message)
    }

    override fun logAlert(message: String?) {
        slave.logAlert(message)
    }

    override fun logCaution(message: String?) {
        slave.logCaution(message)
    }

    override fun logSevere(message: String?) {
        slave.logSevere(message)
    }

    override fun logHint(tag: String?, message: String?, throwable: Throwable?) {
        slave.logHint(tag, message, throwable)
    }

    override fun logStatus(tag: String?, message: String?) {
        slave.logStatus(tag, message)
    }

    override fun logNotice(message: String?, throwable: Throwable?) {
        slave.logNotice(message, throwable)
    }

    override fun logStatus(tag: String?, message: String?, throwable: Throwable?) {
        slave.logStatus(tag, message, throwable)
    }

    override fun logHint(message: String?, throwable: Throwable?) {
        slave.logHint(message, throwable)
    }

    override fun logAlert(tag: String?, message: String?, throwable: Throwable?) {
        slave.logAlert(tag, message, throwable)
    }

    override fun logStatus(message: String?, throwable: Throwable?) {
        slave.logStatus(message, throwable)
    }

    override fun logAlert(message: String?, throwable: Throwable?) {
        slave.logAlert(message, throwable)
    }

    override fun logCritical(message: String?) {
        slave.logCritical(message)
    }

    override fun logAlert(tag: String?, message: String?) {
        slave.logAlert(tag, message)
    }

    override fun logFatal(message: String?) {
        slave.logFatal(message)
    }

    override fun logEmergency(message: String?) {
        slave.logEmergency(message)
    }

    override fun logCaution(tag: String?, message: String?, throwable: Throwable?) {
        slave.logCaution(tag, message, throwable)
    }

    override fun logSevere(tag: String?, message: String?, throwable: Throwable?) {
        slave.logSevere(tag, message, throwable)
    }

    override fun logCaution(message: String?, throwable: Throwable?) {
        slave.logCaution(message, throwable)
    }

    override fun logCritical(tag: String?, message: String?, throwable: Throwable?) {
        slave.logCritical(tag, message, throwable)
    }

    override fun logCaution(tag: String?, message: String?) {
        slave.logCaution(tag, message)
    }

    override fun logFatal(tag: String?, message: String?, throwable: Throwable?) {
        slave.logFatal(tag, message, throwable)
    }

    override fun logEmergency(tag: String?, message: String?, throwable: Throwable?) {
        slave.logEmergency(tag, message, throwable)
    }

    override fun logAudit(tag: String?, message: String?, throwable: Throwable?) {
        slave.logAudit(tag, message, throwable)
    }

    override fun logSevere(message: String?, throwable: Throwable?) {
        slave.logSevere(message, throwable)
    }

    override fun logCritical(message: String?, throwable: Throwable?) {
        slave.logCritical(message, throwable)
    }

    override fun logCritical(tag: String?, message: String?) {
        slave.logCritical(tag, message)
    }

    override fun logFatal(message: String?, throwable: Throwable?) {
        slave.logFatal(message, throwable)
    }

    override fun logEvent(tag: String?, message: String?, throwable: Throwable?) {
        slave.logEvent(tag, message, throwable)
    }

    override fun logAudit(message: String?, throwable: Throwable?) {
        slave.logAudit(message, throwable)
    }

    override fun logEvent(message: String?, throwable: Throwable?) {
        slave.logEvent(message, throwable)
    }

    override fun logAudit(message: String?) {
        slave.logAudit(message)
    }

    override fun logTrack(message: String?, throwable: Throwable?) {
        slave.logTrack(message, throwable)
    }

    override fun logTrack(tag: String?, message: String?, throwable: Throwable?) {
        slave.logTrack(tag, message, throwable)
    }

    override fun logEvent(message: String?) {
        slave.logEvent(message)
    }

    override fun logDetail(message: String?, throwable: Throwable?) {
        slave.logDetail(message, throwable)
    }

    override fun logTrack(message: String?) {
        slave.logTrack(message)
    }

    override fun logFatal(tag: String?, message: String?) {
        slave.logFatal(tag, message)
    }

    override fun logEmergency(tag: String?, message: String?) {
        slave.logEmergency(tag, message)
    }

    override fun logReport(tag: String?, message: String?, throwable: Throwable?) {
        slave.logReport(tag, message, throwable)
    }

    override fun logAudit(tag: String?, message: String?) {
        slave.logAudit(tag, message)
    }

    override fun logReport(message: String?) {
        slave.logReport(message)
    }

    override fun logDetail(tag: String?, message: String?, throwable: Throwable?) {
        slave.logDetail(tag, message, throwable)
    }

    override fun i(message: String?, throwable: Throwable?) {
        slave.i(message, throwable)
    }

    override fun logSevere(tag: String?, message: String?) {
        slave.logSevere(tag, message)
    }

    override fun logEmergency(message: String?, throwable: Throwable?) {
        slave.logEmergency(message, throwable)
    }

    override fun v(tag: String?, message: String?) {
        slave.v(tag, message)
    }

    override fun w(tag: String?, message: String?) {
        slave.w(tag, message)
    }

    override fun logReport(message: String?, throwable: Throwable?) {
        slave.logReport(message, throwable)
    }

    override fun d(tag: String?, message: String?) {
        slave.d(tag, message)
    }

    override fun e(message: String?) {
        slave.e(message)
    }

    override fun i(tag: String?, message: String?) {
        slave.i(tag, message)
    }

    override fun d(tag: String?, message: String?, throwable: Throwable?) {
        slave.d(tag, message, throwable)
    }

    override fun e(tag: String?, message: String?) {
        slave.e(tag, message)
    }
}

/*
 * Exposes one process-wide logger that hands every call, unchanged, to a TagLogger delegate.
 * getInstance returns the single instance, which the private Holder object creates the first time
 * it is touched; that instance always wraps a DefaultTagLogger because the constructor is private
 * and Holder calls it with no arguments. Callers are expected to call initialize with a LogConfig,
 * which rejects a config without a context and then forwards it through applyConfig. The facade
 * keeps no state besides the delegate, so filtering, formatting, null handling and output all live
 * in the delegate.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import java.util.Objects
import kotlin.jvm.JvmStatic

/**
 * Logger facade that forwards every call to the wrapped [TagLogger].
 */
class LoggerFacade private constructor(private val delegate: TagLogger = DefaultTagLogger()) :
    TagLogger {

    /**
     * Kotlin has no static members, so the companion is the way to reach the instance without
     * already holding a reference; getInstance reads Holder rather than storing the instance here,
     * which keeps creation deferred until the first call.
     */
    companion object {
        /**
         * JvmStatic lets Java callers write LoggerFacade.getInstance() instead of going
         * through Companion.
         */
        @JvmStatic
        fun getInstance(): LoggerFacade = Holder.instance
    }

    /**
     * The JVM initializes this nested object's class on its first access and does so once even
     * when several threads race, so concurrent getInstance calls still yield one shared
     * LoggerFacade with no explicit locking.
     */
    private object Holder {
        /**
         * Uses the constructor default, so the delegate here is always a new DefaultTagLogger;
         * nothing in this class lets a caller substitute another TagLogger, since the constructor
         * is private and the delegate is a val.
         */
        val instance = LoggerFacade()
    }

    /**
     * Validates and then delegates, so calling it again simply forwards the new config; whether a
     * repeated configuration replaces or merges with the earlier one is decided by the delegate.
     */
    fun initialize(config: LogConfig) {
        // Objects.requireNonNull throws NullPointerException carrying this message when getContext
        // returns null, so in that case the config never reaches the delegate.
        Objects.requireNonNull(config.getContext(), "The context of logger shouldn't be null.")
        applyConfig(config)
    }

    /**
     * As a TagLogger override this is public and forwards the config with no context check; only
     * the path through initialize enforces a non-null context.
     */
    override fun applyConfig(config: LogConfig) {
        delegate.applyConfig(config)
    }

    /**
     * Every logging overload from here on passes its tag, message and throwable through exactly as
     * received, nulls included, so what a null tag or message produces is up to the delegate;
     * nothing in the facade blocks these calls before initialize has run.
     */
    override fun logTrace(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logTrace(tag, message, throwable)
    }

    override fun logTrace(tag: String?, message: String?) {
        delegate.logTrace(tag, message)
    }

    override fun logTrace(message: String?) {
        delegate.logTrace(message)
    }

    override fun logFine(message: String?) {
        delegate.logFine(message)
    }

    override fun logFine(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logFine(tag, message, throwable)
    }

    override fun logFine(tag: String?, message: String?) {
        delegate.logFine(tag, message)
    }

    override fun logTrace(message: String?, throwable: Throwable?) {
        delegate.logTrace(message, throwable)
    }

    /**
     * The single-letter methods d, i, v, w and e are forwarded the same way as the named levels,
     * each to the delegate method with the identical signature.
     */
    override fun d(message: String?) {
        delegate.d(message)
    }

    /**
     * The facade holds nothing of its own to write out, so flush affects only whatever output the
     * delegate has pending.
     */
    override fun flush() {
        delegate.flush()
    }

    override fun logNote(message: String?) {
        delegate.logNote(message)
    }

    override fun logNote(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logNote(tag, message, throwable)
    }

    override fun logFine(message: String?, throwable: Throwable?) {
        delegate.logFine(message, throwable)
    }

    override fun logNotice(message: String?) {
        delegate.logNotice(message)
    }

    override fun logNote(tag: String?, message: String?) {
        delegate.logNote(tag, message)
    }

    override fun logHint(message: String?) {
        delegate.logHint(message)
    }

    override fun logNotice(tag: String?, message: String?) {
        delegate.logNotice(tag, message)
    }

    override fun logNote(message: String?, throwable: Throwable?) {
        delegate.logNote(message, throwable)
    }

    override fun logNotice(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logNotice(tag, message, throwable)
    }

    override fun logStatus(message: String?) {
        delegate.logStatus(message)
    }

    override fun logHint(tag: String?, message: String?) {
        delegate.logHint(tag, message)
    }

    override fun logAlert(message: String?) {
        delegate.logAlert(message)
    }

    override fun logCaution(message: String?) {
        delegate.logCaution(message)
    }

    override fun logSevere(message: String?) {
        delegate.logSevere(message)
    }

    override fun logHint(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logHint(tag, message, throwable)
    }

    override fun logStatus(tag: String?, message: String?) {
        delegate.logStatus(tag, message)
    }

    override fun logNotice(message: String?, throwable: Throwable?) {
        delegate.logNotice(message, throwable)
    }

    override fun logStatus(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logStatus(tag, message, throwable)
    }

    override fun logHint(message: String?, throwable: Throwable?) {
        delegate.logHint(message, throwable)
    }

    override fun logAlert(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logAlert(tag, message, throwable)
    }

    override fun logStatus(message: String?, throwable: Throwable?) {
        delegate.logStatus(message, throwable)
    }

    override fun logAlert(message: String?, throwable: Throwable?) {
        delegate.logAlert(message, throwable)
    }

    override fun logCritical(message: String?) {
        delegate.logCritical(message)
    }

    override fun logAlert(tag: String?, message: String?) {
        delegate.logAlert(tag, message)
    }

    override fun logFatal(message: String?) {
        delegate.logFatal(message)
    }

    override fun logEmergency(message: String?) {
        delegate.logEmergency(message)
    }

    override fun logCaution(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logCaution(tag, message, throwable)
    }

    override fun logSevere(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logSevere(tag, message, throwable)
    }

    override fun logCaution(message: String?, throwable: Throwable?) {
        delegate.logCaution(message, throwable)
    }

    override fun logCritical(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logCritical(tag, message, throwable)
    }

    override fun logCaution(tag: String?, message: String?) {
        delegate.logCaution(tag, message)
    }

    override fun logFatal(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logFatal(tag, message, throwable)
    }

    override fun logEmergency(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logEmergency(tag, message, throwable)
    }

    /**
     * Levels are offered in up to four shapes, message only, message with throwable, tag with
     * message, and tag with message and throwable, though not every level has every shape in this
     * class; each override calls the matching delegate method, so a new abstract member on
     * TagLogger needs a matching forwarder here before this class compiles.
     */
    override fun logAudit(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logAudit(tag, message, throwable)
    }

    override fun logSevere(message: String?, throwable: Throwable?) {
        delegate.logSevere(message, throwable)
    }

    override fun logCritical(message: String?, throwable: Throwable?) {
        delegate.logCritical(message, throwable)
    }

    override fun logCritical(tag: String?, message: String?) {
        delegate.logCritical(tag, message)
    }

    override fun logFatal(message: String?, throwable: Throwable?) {
        delegate.logFatal(message, throwable)
    }

    override fun logEvent(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logEvent(tag, message, throwable)
    }

    override fun logAudit(message: String?, throwable: Throwable?) {
        delegate.logAudit(message, throwable)
    }

    override fun logEvent(message: String?, throwable: Throwable?) {
        delegate.logEvent(message, throwable)
    }

    override fun logAudit(message: String?) {
        delegate.logAudit(message)
    }

    override fun logTrack(message: String?, throwable: Throwable?) {
        delegate.logTrack(message, throwable)
    }

    override fun logTrack(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logTrack(tag, message, throwable)
    }

    override fun logEvent(message: String?) {
        delegate.logEvent(message)
    }

    override fun logDetail(message: String?, throwable: Throwable?) {
        delegate.logDetail(message, throwable)
    }

    override fun logTrack(message: String?) {
        delegate.logTrack(message)
    }

    override fun logFatal(tag: String?, message: String?) {
        delegate.logFatal(tag, message)
    }

    override fun logEmergency(tag: String?, message: String?) {
        delegate.logEmergency(tag, message)
    }

    override fun logReport(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logReport(tag, message, throwable)
    }

    override fun logAudit(tag: String?, message: String?) {
        delegate.logAudit(tag, message)
    }

    override fun logReport(message: String?) {
        delegate.logReport(message)
    }

    override fun logDetail(tag: String?, message: String?, throwable: Throwable?) {
        delegate.logDetail(tag, message, throwable)
    }

    /**
     * For example, i is overridden here only as message with throwable and as tag with message,
     * and each of those two goes straight to the same-shaped delegate call.
     */
    override fun i(message: String?, throwable: Throwable?) {
        delegate.i(message, throwable)
    }

    override fun logSevere(tag: String?, message: String?) {
        delegate.logSevere(tag, message)
    }

    override fun logEmergency(message: String?, throwable: Throwable?) {
        delegate.logEmergency(message, throwable)
    }

    override fun v(tag: String?, message: String?) {
        delegate.v(tag, message)
    }

    override fun w(tag: String?, message: String?) {
        delegate.w(tag, message)
    }

    override fun logReport(message: String?, throwable: Throwable?) {
        delegate.logReport(message, throwable)
    }

    override fun d(tag: String?, message: String?) {
        delegate.d(tag, message)
    }

    override fun e(message: String?) {
        delegate.e(message)
    }

    override fun i(tag: String?, message: String?) {
        delegate.i(tag, message)
    }

    override fun d(tag: String?, message: String?, throwable: Throwable?) {
        delegate.d(tag, message, throwable)
    }

    /**
     * Like every forwarder above, this adds no try or catch, so any exception the delegate throws
     * propagates directly to the caller.
     */
    override fun e(tag: String?, message: String?) {
        delegate.e(tag, message)
    }
}

/*
 * Implements TagLogger by sending every call through one private write, which passes level, tag,
 * message and throwable to LoggerFactory under DEFAULT_LOG_FILE. The public write helpers fold
 * many level names onto the Level values, and each TagLogger override here picks one helper.
 * Several names therefore share a level: logCritical, logEmergency and logFatal all end at ASSERT.
 * The logDebug to logWtf2 family is left for a subclass to supply.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.logging.Level
import com.didi.sdk.logging.LoggerFactory
import gr.LogStorage
import java.io.File
import jr.LogSettings

/**
 * Writes each line to logcat and to the rolling "default_main" log files under files/logs. The
 * config sets the directory, and non-debug builds drop lines below INFO.
 */
abstract class FileTagLogger : TagLogger {

    /**
     * Both settings go to shared singletons, so they reach beyond this instance and the last call
     * wins. For example, a debug config puts the level at VERBOSE for every logger using
     * LogSettings.
     */
    override fun applyConfig(config: LogConfig) {
        LogStorage.getInstance().setLogDir(File(config.context.filesDir, "logs"))
        LogSettings.getInstance().level = if (config.isDebug) Level.VERBOSE else Level.INFO
    }

    /** Lines are written as they come, so there is nothing to flush. */
    override fun flush() {}

    /**
     * A null tag becomes DEFAULT_LOG_TAG here, so passing null and passing DEFAULT_LOG_TAG write
     * the same line. The message and throwable pass through unchanged, null included.
     */
    private fun write(level: Level, tag: String?, msg: String?, t: Throwable?) =
        LoggerFactory.write(DEFAULT_LOG_FILE, level, tag ?: DEFAULT_LOG_TAG, msg, null, t)

    /**
     * Trace, verbose and fine all write at VERBOSE. Only the name differs for callers.
     */
    fun writeTrace(tag: String?, msg: String?, t: Throwable?) = write(Level.VERBOSE, tag, msg, t)
    fun writeVerbose(tag: String?, msg: String?, t: Throwable?) = write(Level.VERBOSE, tag, msg, t)
    fun writeFine(tag: String?, msg: String?, t: Throwable?) = write(Level.VERBOSE, tag, msg, t)
    /**
     * Debug, hint and note all write at DEBUG.
     */
    fun writeDebug(tag: String?, msg: String?, t: Throwable?) = write(Level.DEBUG, tag, msg, t)
    fun writeHint(tag: String?, msg: String?, t: Throwable?) = write(Level.DEBUG, tag, msg, t)
    fun writeNote(tag: String?, msg: String?, t: Throwable?) = write(Level.DEBUG, tag, msg, t)
    /**
     * Info, notice and status all write at INFO.
     */
    fun writeInfo(tag: String?, msg: String?, t: Throwable?) = write(Level.INFO, tag, msg, t)
    fun writeNotice(tag: String?, msg: String?, t: Throwable?) = write(Level.INFO, tag, msg, t)
    fun writeStatus(tag: String?, msg: String?, t: Throwable?) = write(Level.INFO, tag, msg, t)
    /**
     * Caution and alert both write at WARN.
     */
    fun writeCaution(tag: String?, msg: String?, t: Throwable?) = write(Level.WARN, tag, msg, t)
    fun writeAlert(tag: String?, msg: String?, t: Throwable?) = write(Level.WARN, tag, msg, t)
    /**
     * Error and severe both write at ERROR.
     */
    fun writeError(tag: String?, msg: String?, t: Throwable?) = write(Level.ERROR, tag, msg, t)
    fun writeSevere(tag: String?, msg: String?, t: Throwable?) = write(Level.ERROR, tag, msg, t)
    /**
     * Critical, fatal, emergency, wtf and wtf2 all write at ASSERT.
     */
    fun writeCritical(tag: String?, msg: String?, t: Throwable?) = write(Level.ASSERT, tag, msg, t)
    fun writeFatal(tag: String?, msg: String?, t: Throwable?) = write(Level.ASSERT, tag, msg, t)
    fun writeEmergency(tag: String?, msg: String?, t: Throwable?) = write(Level.ASSERT, tag, msg, t)
    fun writeWtf(tag: String?, msg: String?, t: Throwable?) = write(Level.ASSERT, tag, msg, t)
    fun writeWtf2(tag: String?, msg: String?, t: Throwable?) = write(Level.ASSERT, tag, msg, t)

    // the levels that DefaultTagLogger writes
    abstract fun logDebug(message: String?)
    /**
     * Nothing in this class calls these abstract overloads, so where they write and at what level
     * is up to the subclass.
     */
    abstract fun logDebug(tag: String?, message: String?)
    abstract fun logDebug(message: String?, throwable: Throwable?)
    abstract fun logError(message: String?)
    abstract fun logError(tag: String?, message: String?)
    abstract fun logError(message: String?, throwable: Throwable?)
    abstract fun logInfo(message: String?)
    abstract fun logInfo(tag: String?, message: String?)
    abstract fun logInfo(message: String?, throwable: Throwable?)
    abstract fun logVerbose(message: String?)
    abstract fun logVerbose(tag: String?, message: String?)
    abstract fun logVerbose(message: String?, throwable: Throwable?)
    abstract fun logWtf(message: String?)
    abstract fun logWtf(tag: String?, message: String?)
    abstract fun logWtf(message: String?, throwable: Throwable?)
    abstract fun logWtf2(message: String?)
    abstract fun logWtf2(tag: String?, message: String?)
    abstract fun logWtf2(message: String?, throwable: Throwable?)

    // the rest of TagLogger
    override fun d(message: String?) = writeDebug(DEFAULT_LOG_TAG, message, null)
    /**
     * The d overloads write at DEBUG. The one-argument form uses the default tag.
     */
    override fun d(tag: String?, message: String?) = writeDebug(tag, message, null)
    override fun d(tag: String?, message: String?, throwable: Throwable?) = writeDebug(tag, message, throwable)
    /**
     * The e overloads write at ERROR with no throwable.
     */
    override fun e(message: String?) = writeError(DEFAULT_LOG_TAG, message, null)
    override fun e(tag: String?, message: String?) = writeError(tag, message, null)
    /**
     * The i overloads write at INFO. The message-and-throwable form uses the default tag.
     */
    override fun i(tag: String?, message: String?) = writeInfo(tag, message, null)
    override fun i(message: String?, throwable: Throwable?) = writeInfo(DEFAULT_LOG_TAG, message, throwable)
    /**
     * logAlert shares writeCaution with logCaution, so it writes at WARN.
     */
    override fun logAlert(tag: String?, message: String?, throwable: Throwable?) = writeCaution(tag, message, throwable)
    /**
     * Every logAudit form writes at INFO. The forms without a tag use the default tag.
     */
    override fun logAudit(message: String?) = writeInfo(DEFAULT_LOG_TAG, message, null)
    override fun logAudit(tag: String?, message: String?) = writeInfo(tag, message, null)
    override fun logAudit(tag: String?, message: String?, throwable: Throwable?) = writeInfo(tag, message, throwable)
    override fun logAudit(message: String?, throwable: Throwable?) = writeInfo(DEFAULT_LOG_TAG, message, throwable)
    override fun logCaution(tag: String?, message: String?, throwable: Throwable?) = writeCaution(tag, message, throwable)
    /**
     * logCritical, logEmergency and logFatal all route to writeFatal, so they land at ASSERT, not
     * ERROR.
     */
    override fun logCritical(tag: String?, message: String?, throwable: Throwable?) = writeFatal(tag, message, throwable)
    /**
     * logDetail goes through writeTrace, so it writes at VERBOSE.
     */
    override fun logDetail(tag: String?, message: String?, throwable: Throwable?) = writeTrace(tag, message, throwable)
    override fun logDetail(message: String?, throwable: Throwable?) = writeTrace(DEFAULT_LOG_TAG, message, throwable)
    override fun logEmergency(tag: String?, message: String?, throwable: Throwable?) = writeFatal(tag, message, throwable)
    /**
     * Every logEvent form writes at INFO.
     */
    override fun logEvent(message: String?) = writeInfo(DEFAULT_LOG_TAG, message, null)
    override fun logEvent(tag: String?, message: String?, throwable: Throwable?) = writeInfo(tag, message, throwable)
    override fun logEvent(message: String?, throwable: Throwable?) = writeInfo(DEFAULT_LOG_TAG, message, throwable)
    override fun logFatal(tag: String?, message: String?, throwable: Throwable?) = writeFatal(tag, message, throwable)
    /**
     * logFine uses writeTrace, the same VERBOSE path as logTrace.
     */
    override fun logFine(tag: String?, message: String?, throwable: Throwable?) = writeTrace(tag, message, throwable)
    /**
     * logHint and logNote both write at DEBUG.
     */
    override fun logHint(tag: String?, message: String?, throwable: Throwable?) = writeDebug(tag, message, throwable)
    override fun logNote(tag: String?, message: String?, throwable: Throwable?) = writeDebug(tag, message, throwable)
    /**
     * logNotice writes at INFO.
     */
    override fun logNotice(tag: String?, message: String?, throwable: Throwable?) = writeInfo(tag, message, throwable)
    /**
     * Every logReport form writes at INFO.
     */
    override fun logReport(message: String?) = writeInfo(DEFAULT_LOG_TAG, message, null)
    override fun logReport(tag: String?, message: String?, throwable: Throwable?) = writeInfo(tag, message, throwable)
    override fun logReport(message: String?, throwable: Throwable?) = writeInfo(DEFAULT_LOG_TAG, message, throwable)
    /**
     * logSevere writes at ERROR, the same as e.
     */
    override fun logSevere(tag: String?, message: String?, throwable: Throwable?) = writeError(tag, message, throwable)
    /**
     * logStatus writes at INFO.
     */
    override fun logStatus(tag: String?, message: String?, throwable: Throwable?) = writeInfo(tag, message, throwable)
    /**
     * logTrace writes at VERBOSE.
     */
    override fun logTrace(tag: String?, message: String?, throwable: Throwable?) = writeTrace(tag, message, throwable)
    /**
     * Every logTrack form writes at INFO.
     */
    override fun logTrack(message: String?) = writeInfo(DEFAULT_LOG_TAG, message, null)
    override fun logTrack(tag: String?, message: String?, throwable: Throwable?) = writeInfo(tag, message, throwable)
    override fun logTrack(message: String?, throwable: Throwable?) = writeInfo(DEFAULT_LOG_TAG, message, throwable)
    /**
     * v writes at VERBOSE with no throwable.
     */
    override fun v(tag: String?, message: String?) = writeTrace(tag, message, null)
    /**
     * w writes at WARN with no throwable.
     */
    override fun w(tag: String?, message: String?) = writeCaution(tag, message, null)
}

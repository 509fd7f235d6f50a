/*
 * Maps the level-named calls of TagLogger onto the write methods that FileTagLogger provides. Each
 * level has three overloads here: tag with message, message alone, and message with throwable.
 * Every overload makes exactly one inherited write call, passing a tag, the message and a
 * throwable or null. No state is kept in this class and the calls can come in any order, so any
 * behaviour beyond this argument mapping comes from the superclass.
 */
package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/**
 * Forwards every log call to [FileTagLogger]; calls without a tag use the "default" tag.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DefaultTagLogger : FileTagLogger(), TagLogger {

    /**
     * The tag passes through unchanged, null included. Only overloads without a tag parameter
     * substitute "default", so logDebug(null, "x") reaches writeDebug with a null tag.
     */
    override fun logDebug(tag: String?, msg: String?) {
        super.writeDebug(tag, msg, null)
    }

    /**
     * The explicit super. prefix binds to FileTagLogger's implementation, so these calls would
     * still bypass any writeWtf override added to this class later.
     */
    override fun logWtf(msg: String?) {
        super.writeWtf("default", msg, null)
    }

    override fun logDebug(msg: String?) {
        super.writeDebug("default", msg, null)
    }

    /**
     * Tagged overloads always forward a null throwable, and no overload here takes a tag and a
     * throwable together. A caller who has both must give up either the custom tag or the
     * exception.
     */
    override fun logAlert(tag: String?, msg: String?) {
        super.writeAlert(tag, msg, null)
    }

    /**
     * Example: logInfo("saved", e) becomes writeInfo("default", "saved", e). The message and the
     * throwable are forwarded untouched, even when they are null.
     */
    override fun logInfo(msg: String?, throwable: Throwable?) {
        super.writeInfo("default", msg, throwable)
    }

    /**
     * Overloads without a throwable always pass null as the third argument. Each level therefore
     * reaches FileTagLogger through one method, whether or not an exception was supplied.
     */
    override fun logVerbose(msg: String?) {
        super.writeVerbose("default", msg, null)
    }

    override fun logError(msg: String?) {
        super.writeError("default", msg, null)
    }

    override fun logHint(msg: String?) {
        super.writeHint("default", msg, null)
    }

    override fun logWtf(msg: String?, throwable: Throwable?) {
        super.writeWtf("default", msg, throwable)
    }

    override fun logEmergency(msg: String?) {
        super.writeEmergency("default", msg, null)
    }

    override fun logEmergency(tag: String?, msg: String?) {
        super.writeEmergency(tag, msg, null)
    }

    override fun logCritical(msg: String?) {
        super.writeCritical("default", msg, null)
    }

    override fun logFatal(tag: String?, msg: String?) {
        super.writeFatal(tag, msg, null)
    }

    override fun logCritical(msg: String?, throwable: Throwable?) {
        super.writeCritical("default", msg, throwable)
    }

    override fun logSevere(msg: String?) {
        super.writeSevere("default", msg, null)
    }

    override fun logTrace(tag: String?, msg: String?) {
        super.writeTrace(tag, msg, null)
    }

    /**
     * Wtf and Wtf2 are separate levels that map to writeWtf and writeWtf2 respectively. Keep each
     * overload on its own target when editing.
     */
    override fun logWtf2(msg: String?) {
        super.writeWtf2("default", msg, null)
    }

    override fun logNotice(msg: String?) {
        super.writeNotice("default", msg, null)
    }

    override fun logFine(msg: String?) {
        super.writeFine("default", msg, null)
    }

    override fun logNotice(tag: String?, msg: String?) {
        super.writeNotice(tag, msg, null)
    }

    override fun logCaution(msg: String?, throwable: Throwable?) {
        super.writeCaution("default", msg, throwable)
    }

    override fun logError(msg: String?, throwable: Throwable?) {
        super.writeError("default", msg, throwable)
    }

    override fun logFine(msg: String?, throwable: Throwable?) {
        super.writeFine("default", msg, throwable)
    }

    override fun logSevere(msg: String?, throwable: Throwable?) {
        super.writeSevere("default", msg, throwable)
    }

    override fun logAlert(msg: String?) {
        super.writeAlert("default", msg, null)
    }

    /**
     * Methods are not grouped by level in this class. To change one level, search for its name so
     * that all three of its overloads are found.
     */
    override fun logStatus(tag: String?, msg: String?) {
        super.writeStatus(tag, msg, null)
    }

    override fun logFatal(msg: String?) {
        super.writeFatal("default", msg, null)
    }

    override fun logCaution(msg: String?) {
        super.writeCaution("default", msg, null)
    }

    override fun logNote(msg: String?, throwable: Throwable?) {
        super.writeNote("default", msg, throwable)
    }

    override fun logCritical(tag: String?, msg: String?) {
        super.writeCritical(tag, msg, null)
    }

    override fun logNotice(msg: String?, throwable: Throwable?) {
        super.writeNotice("default", msg, throwable)
    }

    /**
     * The literal "default" appears separately in every untagged overload. Changing the fallback
     * tag means editing each of them.
     */
    override fun logStatus(msg: String?, throwable: Throwable?) {
        super.writeStatus("default", msg, throwable)
    }

    override fun logSevere(tag: String?, msg: String?) {
        super.writeSevere(tag, msg, null)
    }

    override fun logAlert(msg: String?, throwable: Throwable?) {
        super.writeAlert("default", msg, throwable)
    }

    override fun logEmergency(msg: String?, throwable: Throwable?) {
        super.writeEmergency("default", msg, throwable)
    }

    override fun logVerbose(msg: String?, throwable: Throwable?) {
        super.writeVerbose("default", msg, throwable)
    }

    override fun logNote(msg: String?) {
        super.writeNote("default", msg, null)
    }

    /**
     * Example: logFatal("boom", null) and logFatal("boom") reach writeFatal with the same
     * arguments. The untagged pair of a level differs only in what it passes as the throwable.
     */
    override fun logFatal(msg: String?, throwable: Throwable?) {
        super.writeFatal("default", msg, throwable)
    }

    override fun logInfo(msg: String?) {
        super.writeInfo("default", msg, null)
    }

    override fun logHint(msg: String?, throwable: Throwable?) {
        super.writeHint("default", msg, throwable)
    }

    override fun logTrace(msg: String?) {
        super.writeTrace("default", msg, null)
    }

    override fun logWtf2(tag: String?, msg: String?) {
        super.writeWtf2(tag, msg, null)
    }

    override fun logFine(tag: String?, msg: String?) {
        super.writeFine(tag, msg, null)
    }

    override fun logHint(tag: String?, msg: String?) {
        super.writeHint(tag, msg, null)
    }

    override fun logStatus(msg: String?) {
        super.writeStatus("default", msg, null)
    }

    /**
     * Every method here only forwards to FileTagLogger. Formatting, filtering and output for each
     * level happen there, so changing how a level is written belongs in that class.
     */
    override fun logInfo(tag: String?, msg: String?) {
        super.writeInfo(tag, msg, null)
    }

    override fun logWtf(tag: String?, msg: String?) {
        super.writeWtf(tag, msg, null)
    }

    override fun logWtf2(msg: String?, throwable: Throwable?) {
        super.writeWtf2("default", msg, throwable)
    }

    override fun logNote(tag: String?, msg: String?) {
        super.writeNote(tag, msg, null)
    }

    override fun logCaution(tag: String?, msg: String?) {
        super.writeCaution(tag, msg, null)
    }

    override fun logDebug(msg: String?, throwable: Throwable?) {
        super.writeDebug("default", msg, throwable)
    }

    override fun logVerbose(tag: String?, msg: String?) {
        super.writeVerbose(tag, msg, null)
    }

    override fun logError(tag: String?, msg: String?) {
        super.writeError(tag, msg, null)
    }

    /**
     * This is the only trace overload that carries an exception, and it always uses the "default"
     * tag.
     */
    override fun logTrace(msg: String?, throwable: Throwable?) {
        super.writeTrace("default", msg, throwable)
    }
}

/*
 * Sends each message to the platform Log at debug, info, warn or error level, under one tag made
 * of a fixed prefix plus the caller's tag; create and the constructor build the same kind of
 * object.
 */
package kq

import java.util.Date
import kotlin.jvm.JvmStatic
import pe0.Log

class TagLogger : Logger {
    /**
     * The constructor appends its tag, so the tag "Net" gives the prefix followed by "Net". The
     * value is not changed after that.
     */
    private var logTag = "视频缓存-"

    constructor(tag: String) {
        logTag += tag
    }

    override fun debug(msg: String) {
        Log.d(logTag, msg)
    }

    override fun error(msg: String) {
        Log.e(logTag, msg)
    }

    /**
     * The throwable joins the text through its toString, so only its class and message are logged,
     * not its stack trace.
     */
    override fun errorThrowable(msg: String, throwable: Throwable) {
        Log.e(logTag, "$msg Throwable:$throwable")
    }

    override fun errorException(msg: String, exception: Exception) {
        Log.e(logTag, "$msg Exception:$exception")
    }

    override fun info(msg: String) {
        Log.i(logTag, msg)
    }

    override fun warn(msg: String) {
        Log.w(logTag, msg)
    }

    override fun warnException(msg: String, exception: Exception) {
        Log.w(logTag, "$msg Exception:$exception")
    }

    /**
     * Every "{}" gets the same arg, so "{} to {}" with "a" logs "a to a".
     */
    override fun warnFormat(format: String, arg: String) {
        Log.w(logTag, format.replace("{}", arg))
    }

    override fun warnDate(format: String, date: Date, arg: String) {
        // First placeholder takes the date, the next one the path
        Log.w(logTag, format.replaceFirst("{}", date.toString()).replaceFirst("{}", arg))
    }

    companion object {
        @JvmStatic
        fun create(tag: String): TagLogger {
            return TagLogger(tag)
        }
    }
}

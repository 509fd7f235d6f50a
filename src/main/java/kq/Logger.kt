package kq

import java.util.Date

/** A cache module's logger; "{}" in a format takes the argument. */
interface Logger {
    fun debug(msg: String)
    fun error(msg: String)
    fun errorThrowable(msg: String, throwable: Throwable)
    fun errorException(msg: String, exception: Exception)
    fun info(msg: String)
    fun warn(msg: String)
    fun warnException(msg: String, exception: Exception)
    fun warnFormat(format: String, arg: String)
    fun warnDate(format: String, date: Date, arg: String)
}

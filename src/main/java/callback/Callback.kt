/*
 * Hands back the outcome of an asynchronous call: onSuccess with the result, otherwise onFail with
 * an IOException that may be null.
 */
package callback

import java.io.IOException

interface Callback<T> {
    fun onSuccess(result: T)
    fun onFail(e: IOException?)
}

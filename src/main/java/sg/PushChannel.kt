/*
 * Declares a channel that sends nullable string messages and reports an integer code.
 */
package sg

import annotations.ApiInterface

@ApiInterface
interface PushChannel {
    @Throws(Throwable::class)
    fun send(msg: String?)

    fun code(): Int
}

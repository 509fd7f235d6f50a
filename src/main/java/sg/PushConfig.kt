/*
 * Declares a push setting that turns offline mode on or off.
 */
package sg

import annotations.ApiInterface

@ApiInterface
interface PushConfig {
    fun setOffline(isOffline: Boolean)
}

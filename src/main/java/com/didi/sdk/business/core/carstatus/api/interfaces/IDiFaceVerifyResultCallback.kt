/*
 * Receives the success flag once a face verification finishes.
 */
package com.didi.sdk.business.core.carstatus.api.interfaces

interface IDiFaceVerifyResultCallback {
    fun onResult(success: Boolean)
}

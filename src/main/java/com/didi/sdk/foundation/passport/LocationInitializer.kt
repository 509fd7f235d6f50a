/*
 * A no-argument function object that returns LocationService.getInstance() each time it is
 * invoked.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.LocationService

object LocationInitializer : () -> LocationService {

    override fun invoke(): LocationService {
        return LocationService.getInstance()
    }
}

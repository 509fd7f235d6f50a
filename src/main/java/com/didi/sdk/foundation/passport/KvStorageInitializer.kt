/*
 * Supplies a FeatureManager as a no-argument function, calling FeatureManager.getInstance() on
 * every invoke.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.FeatureManager

object KvStorageInitializer : () -> FeatureManager {

    override fun invoke(): FeatureManager {
        return FeatureManager.getInstance()
    }
}

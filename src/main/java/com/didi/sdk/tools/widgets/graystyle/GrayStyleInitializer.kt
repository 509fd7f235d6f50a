/*
 * Declares one callback that receives the Application instance for setup work.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

interface GrayStyleInitializer {
    fun initialize(application: Application)
}

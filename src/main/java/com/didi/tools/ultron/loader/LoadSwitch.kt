package com.didi.tools.ultron.loader

/** Says whether a native library may be loaded through the loader. */
interface LoadSwitch {
    fun isEnabled(key: String): Boolean
}

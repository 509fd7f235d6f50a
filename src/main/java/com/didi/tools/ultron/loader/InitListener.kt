package com.didi.tools.ultron.loader

/** Told when the loader has finished its init. */
fun interface InitListener {
    fun onInitFinished(success: Boolean)
}

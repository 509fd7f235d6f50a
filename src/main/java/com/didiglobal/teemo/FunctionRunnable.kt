/*
 * Adapts a Kotlin lambda to Runnable; run invokes the block directly.
 */
package com.didiglobal.teemo

class FunctionRunnable(val block: () -> Unit) : Runnable {
    override fun run() {
        block()
    }
}

/*
 * Formats every message as "[ Fusion ] tag : message" and passes it to the FusionLogger set last;
 * until setFusionLogger is called, messages are dropped.
 */
package cc

import kotlin.jvm.JvmStatic

object FusionLog {
    private var logger: FusionLogger? = null

    @JvmStatic
    fun logWithTag(tag: String = "", message: String = ""){
        logInternal(tag,message)
    }

    @JvmStatic
    fun log(message: String = ""){
        // The tag is empty here, yet the " : " separator is still written.
        logInternal("",message)
    }

    fun setFusionLogger(fusionLogger: FusionLogger){
        this.logger=fusionLogger
    }

    private fun logInternal(tag : String = "", msg: String = ""){
        val builder=StringBuilder()
        builder.append("[ Fusion ] ").append(tag).append(" : ").append(msg)
        logger?.log(builder.toString())
        builder.clear()
    }
}

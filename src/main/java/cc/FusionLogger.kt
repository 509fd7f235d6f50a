package cc

/** Where the web container's log lines go; set through FusionLog.setFusionLogger. */
fun interface FusionLogger {
    fun log(message: String)

    companion object {
        @JvmStatic
        fun logWithTag(tag: String, message: String) = FusionLog.logWithTag(tag, message)
    }
}

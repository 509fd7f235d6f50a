package sg

/** The push connection's state: its session, with the texts the server gave for each link state. */
class ConnectionState(private val session: Session?) {
    fun session() = session

    class Session(private val pushInfo: PushInfo?) {
        fun pushInfo() = pushInfo
    }

    class PushInfo(val disconnectedText: String?, val connectingText: String?, val connectedText: String?)
}

/** The current push connection. */
object PushConnection {
    @Volatile
    var connectionState: ConnectionState? = null

    @JvmStatic
    fun instance() = this
}

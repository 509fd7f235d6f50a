package pushlistener

/** Receives the common push messages of one business type. */
interface CommonPushListener {
    fun msgType(): Int

    fun onMessage(msg: String?)
}

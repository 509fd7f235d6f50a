package sg

/** Gets the push messages of one kind, parsed. */
interface PushCallback<T> {
    fun onPush(msg: T)
}

/** Gets every push message: its type and bytes. */
interface PushListener {
    fun onPush(type: Int, data: ByteArray)
}

package tg

/** A DMC message from the server: its type, id and body, parsed for its receiver. */
data class DmcMessage<T>(val msgType: Int, val msgId: String?, val msgBody: T?)

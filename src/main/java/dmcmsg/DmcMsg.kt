package dmcmsg

/** A DMC message: the same as tg.DmcMessage. */
typealias DmcMsg<T> = tg.DmcMessage<T>

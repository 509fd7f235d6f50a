package dmcmodel

/** A DMC message: the same as tg.DmcMessage. */
typealias DmcMessage<T> = tg.DmcMessage<T>

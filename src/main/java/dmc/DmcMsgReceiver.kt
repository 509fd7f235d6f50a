package dmc

/** A DMC message receiver: the same as sg.MessageHandler. */
typealias DmcMsgReceiver<T> = sg.MessageHandler<T>

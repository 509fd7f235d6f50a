package dmcreceiver

/** A DMC message receiver: the same as sg.MessageHandler. */
typealias MsgReceiver<T> = sg.MessageHandler<T>

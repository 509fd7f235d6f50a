package pushapi

/** The common push listener, under the name the push centre uses. */
typealias CommonPushListener = pushlistener.CommonPushListener

/** A DMC message receiver, under the name the push centre uses. */
typealias DmcPushListener<T> = sg.MessageHandler<T>

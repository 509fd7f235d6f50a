package event

/** An event handed to a [listener.Listener]. */
open class Event

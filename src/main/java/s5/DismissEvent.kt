package s5

/** Posted on the EventBus when the voice overlay is dismissed. */
class DismissEvent

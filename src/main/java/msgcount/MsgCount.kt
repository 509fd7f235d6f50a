package msgcount

/** The number of messages a message centre row reports. */
class MsgCount(val count: Int)

package jj

/** The number of messages in the message centre. */
class MsgCount(val count: Int)

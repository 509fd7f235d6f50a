package com.didi.nav.driving.glidewrapper.exception

/** Why an image load through GlideWrapper failed. */
class GlideWrapperException(message: String?, cause: Throwable? = null) : Exception(message, cause)

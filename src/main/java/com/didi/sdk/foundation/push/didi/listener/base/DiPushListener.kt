package com.didi.sdk.foundation.push.didi.listener.base

/** A push receiver that DiPushCenter finds through META-INF/services and registers at init. */
interface DiPushListener

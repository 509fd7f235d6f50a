package com.didi.sdk.tools.utils

/** Counts down on the main thread, with a tick every interval and onFinish at the end. */
abstract class CountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    android.os.CountDownTimer(millisInFuture, countDownInterval)

package com.kf.universal.pay.onecar.view.listener

/** Click callbacks of the checkout's pay method rows. */
interface OnPayMethodClickListener

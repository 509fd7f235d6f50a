package com.peltelin.driver.app.third.audiorecorder.push.model

/** DMC 991011: keep recording a risky order's trip until [endTimestampSeconds] (server time). */
data class ExtendRecordDmcMsg(
    val sceneType: Int?,
    val oid: String?,
    val baseProductId: Int,
    val endTimestampSeconds: Long
)

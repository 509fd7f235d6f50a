/*
 * Base contract for recognize tasks: init returns an IRecognizeTask, with a callback flag setter
 * and release.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IRecognizeTask {

    fun init(): IRecognizeTask

    fun setNeedCallback(needCallback: Boolean)

    fun release()

}

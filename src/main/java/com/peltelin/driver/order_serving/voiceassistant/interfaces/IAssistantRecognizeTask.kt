/*
 * Adds one recognize call to the base task contract; processId, recognitionList and the list's
 * entries are nullable.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IAssistantRecognizeTask : IRecognizeTask {

    fun recognize(
        timestamp: Long, processId: String?, priority: Int, recognizeTime: Int,
        robotId: Int, recognitionList: List<String?>?
    )

}

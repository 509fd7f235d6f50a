/*
 * Declares handlers that receive server-pushed DmcMessages for the integer message types they
 * list.
 */
package sg

import annotations.ApiInterface
import tg.DmcMessage

/**
 * 服务端push消息处理器, 添加消息处理逻辑的话, 请继承此接口
 */
@ApiInterface
interface MessageHandler<T> {
    @Throws(Throwable::class)
    fun onReceived(dmcMsg: DmcMessage<T>)

    fun getTargetMsgTypes(): IntArray
}

/*
 * Gates watermark calls behind a single main-thread init. init checks the protocol's config with
 * WatermarkUtils.isEnable, stores the protocol and hands a GlobalConfigProtocol built from it to
 * WatermarkManager. refresh and showWatermark forward to WatermarkManager only after init
 * succeeded and the stored config is still enabled.
 */
package adapter

import androidx.annotation.MainThread
import com.didiglobal.watermark.utils.Logger
import com.didiglobal.watermark.utils.WatermarkUtils
import manager.WatermarkManager
import protocols.GlobalConfigProtocol
import protocols.WatermarkProtocol

object WatermarkAdapter {

    private const val TAG = "WatermarkAdapter"
    //控制单次流程，要么成功初始化，要么进不去
    private var isInit = false
    private var mProtocol: WatermarkProtocol? = null

    /**
     * 初始化,必须在主线程并且只能初始化一次
     * @param protocol 水印协议
     */
    @MainThread
    fun init(protocol: WatermarkProtocol) {
        Logger.info(TAG, "init start")

        // A second call after a successful init is ignored, even when it passes a different
        // protocol.
        if(isInit) {
            return
        }

        // A disabled config returns before isInit is set, so a later call with an enabled config
        // can still initialize.
        if(!WatermarkUtils.isEnable(protocol.getConfig())) {
            return
        }

        // isInit is set before WatermarkManager.init runs, so if that call throws, later init
        // calls still return early.
        isInit = true
        mProtocol = protocol
        val global = GlobalConfigProtocol(protocol)
        Logger.info(TAG, "gen globalConfigProtocol: $global")
        WatermarkManager.init(global)

        Logger.info(TAG,"init end" )
    }

    /**
     * 刷新水印
     */
    @MainThread
    fun refresh(){
        val isEnable = isEnable()
        Logger.info(TAG, " refresh isEnable: $isEnable")
        if(!isEnable) {
            return
        }
        WatermarkManager.refresh()
    }

    /**
     * 是否可用
     * @return true可用，反之不可用
     */
    private fun isEnable(): Boolean {
        if(isInit) {
            // The config is read again on each call, so refresh and showWatermark stop forwarding
            // once the stored protocol's config reports disabled.
            return WatermarkUtils.isEnable(mProtocol?.getConfig())
        }
        return false
    }

    /**
     * 控制当前水印显示隐藏，必须在主线程
     * @param isShow true为显示水印，反之隐藏
     */
    @MainThread
    fun showWatermark(isShow: Boolean){
        val isEnable = isEnable()
        Logger.info(TAG, " showWatermark isShow:$isShow isEnable: $isEnable")
        if(!isEnable) {
            return
        }
        WatermarkManager.show(isShow)
    }
}

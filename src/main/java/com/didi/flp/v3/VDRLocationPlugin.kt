/*
 * Starts and stops a native ESKF dead-reckoning engine through a dispatcher and fans each fused
 * location the engine reports out to four sets of registered callbacks. start() reads the remote
 * configuration, initializes and starts the engine, and passes it the last ephemeris path when
 * there is one. It then installs a fused-location listener on NativeUtils that sends every
 * location through locationOutPutStrategy. The isRunning flag makes repeated start or stop calls
 * no-ops. Copy-on-write sets let callbacks be added or removed while a location is being
 * dispatched.
 */
package com.didi.flp.v3

import androidx.annotation.Keep
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.isLocCorrect
import com.didichuxing.bigdata.dp.locsdk.common.ext.isNaNError
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import recorder.LocationRecorder
import spi.ServiceProvider
import eskf.EskfConfig
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 纯VDR算法（ESKF）的入口
 */
@Keep
@ServiceProvider(alias = "alias_didi_vdr", value = DLocationPlugin::class)
open class VDRLocationPlugin : DLocationPlugin {
    /**
     * Set on the caller's thread right after the work is handed to the dispatcher, not by the
     * dispatched task itself.
     */
    val isRunning: AtomicBoolean by lazy {
        AtomicBoolean(false)
    }

    private val mDLocationListenerList by lazy {
        CopyOnWriteArraySet<DLocationListener>()
    }
    private val mSlopeStatusCallBackList by lazy {
        CopyOnWriteArraySet<SlopeStatusCallBack>()
    }
    private val mLowConfidenceStatusCallBackList by lazy {
        CopyOnWriteArraySet<LowConfidenceStatusCallBack>()
    }
    private val mGnssCalResultCallBackCallBackList by lazy {
        CopyOnWriteArraySet<GnssCalResultCallBack>()
    }

    /**
     * Drops locations flagged as NaN or failing the correctness check, recording them under "Nan"
     * or "Correct". A null location passes both checks, because the comparisons are against true
     * and false rather than null, yet it still reaches no callback: each branch below skips null.
     */
    private fun locationOutPutStrategy(location: DLocation?) {
        if (location?.isNaNError() == true) {
            LogHelper.log("[ESKF] --> DLocation isNaNError")
            LocationRecorder.record("Nan", location)
            return
        }
        if (location?.isLocCorrect() == false) {
            LogHelper.log("[ESKF] --> DLocation locCorrect")
            LocationRecorder.record("Correct", location)
            return
        }

        // Listeners are only fed from this local set, which is why setLocationListener also
        // records them here.
        mDLocationListenerList.forEach {
            location?.let { it1 ->
                it.onLocationChanged(it1)
            }
        }
        // Slope code 0 maps to TUNNEL_OUT and 1 to TUNNEL_IN. Any other code, or a missing VDR
        // extra, notifies nothing, so callbacks are called for every accepted location but never
        // for unknown codes.
        mSlopeStatusCallBackList.forEach {
            when (location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)?.slopeStatus) {
                0 -> it.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_OUT)
                1 -> it.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_IN)
            }
        }
        // Code 0 maps to HIGH and 1 to LOW, the reverse of the enum's declaration order, so
        // ordinals cannot stand in for codes.
        mLowConfidenceStatusCallBackList.forEach {
            when (location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)?.lowConfidenceStatus) {
                0 -> it.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.HIGH)
                1 -> it.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.LOW)
            }
        }
        // The GNSS info is looked up by class name in the extra map. An entry of another type is
        // skipped by the safe cast rather than throwing.
        mGnssCalResultCallBackCallBackList.forEach {
            (location?.dLocationExtraMap?.get(DLocationExtraGNSSCalInfo::class.java.name) as? DLocationExtraGNSSCalInfo)?.let { gnssCalInfo ->
                it.onGnssCalResult(gnssCalInfo)
            }
        }
    }

    companion object {
        /**
         * Created eagerly with the class. Other instances made through the public constructor have
         * their own flag and listener sets.
         */
        private val vdrLocationPlugin = VDRLocationPlugin()

        fun getInstance(): VDRLocationPlugin {
            return vdrLocationPlugin
        }
    }

    override fun start() {
        if (isRunning.get()) {
            return
        }
        vdrThreadDispatcher().execute(object : Runnable {
            override fun run() {
                val isUseGnss = ApolloProxy.getInstance().getConfig().isUseGnss
                val fusionVersion = ApolloProxy.getInstance().getConfig().fusionVersion
                val is84 = ApolloProxy.getInstance().getConfig().is84
                LogHelper.log(
                    "ESKF start isMinSystem=" + EskfConfig.isNeedUseEskfMinSystem +
                        ", IS_DEBUG=false, isUseGnss=" + isUseGnss + ", " +
                        "fusionVersion=" + fusionVersion + ", is84=" + is84
                )
                // Initialization must come before startVDR. The ephemeris path and the listener
                // are applied only after the engine is started.
                JniUtils.initWrapper(-2, false, EskfConfig.isNeedUseEskfMinSystem, isUseGnss, fusionVersion, is84)
                JniUtils.startVDR()
                // An empty path means no ephemeris file has been recorded yet, so nothing is
                // passed.
                if (Utils.sLastSuccessEphemerisFilePath.isNotEmpty()) {
                    JniUtils.setEphFilePath(Utils.sLastSuccessEphemerisFilePath)
                }
                NativeUtils.setFuseLocNativeListener(object : NativeUtils.FuseLocListener4Native {
                    override fun onFuseLocChanged(location: DLocation?) {
                        locationOutPutStrategy(location)
                    }
                })
            }
        })
        // Runs on the calling thread, not inside the dispatched task.
        LocationDataCenter.registerSensorListenerV3()
        isRunning.set(true)
    }

    override fun stop() {
        if (!isRunning.get()) {
            return
        }
        vdrThreadDispatcher().execute(object : Runnable {
            override fun run() {
                LogHelper.log("ESKF stop")
                // Only the native stop is dispatched. Sensor unregistration and clearing the flag
                // happen on the caller's thread.
                JniUtils.stopVDR()
            }
        })
        LocationDataCenter.unregisterSensorListenerV3()
        isRunning.set(false)
    }

    override fun setLocationListener(locationListener: DLocationListener) {
        super.setLocationListener(locationListener)
        mDLocationListenerList.add(locationListener)
    }

    override fun removeLocationListener(locationListener: DLocationListener) {
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    /**
     * Set semantics mean registering the same callback twice still yields one notification per
     * location.
     */
    fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }

    fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.add(gnssCalResultCallBack)
    }

    fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.remove(gnssCalResultCallBack)
    }

    /**
     * Only clears the flag. The native stop and sensor unregistration performed by stop() are not
     * run here, and a later start() is not blocked.
     */
    override fun destroy() {
        super.destroy()
        isRunning.set(false)
    }

    override fun getServiceProvider(): ServiceProvider? {
        return super.getServiceProvider()
    }

    /**
     * If the plugin is not running, stop() returns at once and start() proceeds. Because stop()
     * clears isRunning synchronously, start() is never skipped here.
     */
    override fun reStart() {
        stop()
        start()
    }

    enum class SlopeStatusEnum {
        TUNNEL_OUT,
        TUNNEL_IN
    }

    /**
     * Receives only the two mapped slope codes, once per accepted location, even if the status is
     * unchanged.
     */
    interface SlopeStatusCallBack {
        fun onSlopeStatusChanged(slopeStatus: SlopeStatusEnum)
    }

    enum class LowConfidenceStatusEnum {
        LOW,
        HIGH
    }

    interface LowConfidenceStatusCallBack {
        fun onLowConfidenceStatusChanged(lowConfidenceStatusEnum: LowConfidenceStatusEnum)
    }

    interface GnssCalResultCallBack {
        fun onGnssCalResult(dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo)
    }
}

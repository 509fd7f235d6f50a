/*
 * Forwards location-related inputs to the native layer through JniUtils: order and navigation
 * state, sensor events, Wi-Fi fixes, platform locations, route data and GNSS measurements. Each
 * public entry point wraps its arguments in a small Runnable and hands it to
 * vdrThreadDispatcher(), so the native call runs on that executor rather than on the caller's
 * thread. The sensor and GNSS listeners are single lazily created instances, shared by the
 * matching register and unregister calls, so unregistering passes the same object that was
 * registered. Some paths first check ApolloProxy configuration flags on the caller's thread and
 * skip the work when a flag is off.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.LogUtil
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import cz.CoordinateTransform
import device.ContextUtils
import my.GnssEventListener
import my.GnssJniManager
import my.VDRSensorManager

object LocationDataCenter {

    fun setDeviceModel() {
        vdrThreadDispatcher().execute(SetDeviceModelTask)
    }


    object SetDeviceModelTask : Runnable {
        override fun run() {
            // Falls back to an empty string when getDeviceModel() returns null, so
            // JniUtils.setDeviceModel always receives a non-null value.
            JniUtils.setDeviceModel(ContextUtils.getDeviceModel()?: "")
        }
    }

    fun updateOrderStage(orderStage: Int) {
        vdrThreadDispatcher().execute(UpdateOrderStageTask(orderStage))
    }

    /**
     * Captures the stage in a field when the task is built, so the queued call uses the value
     * passed to updateOrderStage even though it runs later on the dispatcher.
     */
    class UpdateOrderStageTask(private val orderStage: Int) : Runnable {
        override fun run() {
            JniUtils.updateOrderStage(orderStage)
        }
    }

    fun startOrder(orderStartFlag: Int, orderId: String) {
        vdrThreadDispatcher().execute(StartOrderTask(orderStartFlag, orderId))
    }

    class StartOrderTask(private val orderStartFlag: Int, private val orderId: String) : Runnable {
        override fun run() {
            JniUtils.startOrder(orderStartFlag, orderId)
        }
    }

    fun stopNavi(flag: Int) {
        vdrThreadDispatcher().execute(NaviStopTask(flag))
    }

    class NaviStopTask(private val flag: Int) : Runnable {
        override fun run() {
            JniUtils.setNaviStop(flag)
        }
    }

    ////////////////////////////////////////////////////////////////////////reg sensor of infcode///////////////////////////////////
    private val mVDRSensorListenerLazy =
        lazy(VDRSensorListenerProvider)
    /**
     * Reading this getter resolves the lazy value on first access, so the listener is built only
     * when a register or unregister call first needs it, and both calls then use that one
     * instance.
     */
    private val mVDRSensorListener: VDRSensorListener
        get() = mVDRSensorListenerLazy.value

    /**
     * Passed as the initializer function to lazy; lazy's default synchronized mode runs it at most
     * once, even if the first accesses race.
     */
    private object VDRSensorListenerProvider : () -> VDRSensorListener {
        override fun invoke(): VDRSensorListener =
            VDRSensorListener()
    }

    class VDRSensorListener : IVDRSensorListener {

        override fun onEvent(eventArgs: String?) {
            vdrThreadDispatcher().execute(SensorEventTask(eventArgs))
        }

        /**
         * A null event string is dropped on the dispatcher thread and never reaches
         * JniUtils.infcode.
         */
        class SensorEventTask(private val s: String?) : Runnable {
            override fun run() {
                s?.also {
                    JniUtils.infcode(it)
                }
            }
        }
    }


    fun unregisterSensorListener() {
        VDRSensorManager.getInstance().unregisterSensorListener(mVDRSensorListener)
    }

    /**
     * Any Throwable from getInstance or registration is caught, so a failed registration is
     * reported as false instead of being thrown to the caller.
     */
    fun registerSensorListener(): Boolean {
        return try {
            VDRSensorManager.getInstance().registerSensorListener(mVDRSensorListener)
            true
        } catch (th: Throwable) {
            false
        }
    }

    ///////////////////////////////////////////////////////////////////////SensorV3/////////////////////////////////////
    private val mVDRSensorListenerV3Lazy =
        lazy(VDRSensorListenerV3Provider)
    private val mVDRSensorListenerV3: VDRSensorListenerV3
        get() = mVDRSensorListenerV3Lazy.value

    private object VDRSensorListenerV3Provider : () -> VDRSensorListenerV3 {
        override fun invoke(): VDRSensorListenerV3 =
            VDRSensorListenerV3();
    }

    class VDRSensorListenerV3 : IVDRSensorListenerV3 {

        override fun onEvent(list: List<String>) {
            vdrThreadDispatcher().execute(SensorEventTask(list))
        }

        /**
         * Sends each string through its own infcodeByGroup call, in list order; an empty list
         * makes no native call.
         */
        class SensorEventTask(private val datas: List<String>) : Runnable {
            override fun run() {
               datas.forEach {
                   JniUtils.infcodeByGroup(it)
               }
            }
        }
    }

    fun unregisterSensorListenerV3() {
        VDRSensorManagerV3.getInstance().unregisterSensorListener(mVDRSensorListenerV3)
    }

    /**
     * Reports failure as false in the same way as registerSensorListener, without rethrowing.
     */
    fun registerSensorListenerV3(): Boolean {
        return try {
            VDRSensorManagerV3.getInstance().registerSensorListener(mVDRSensorListenerV3)
            true
        } catch (th: Throwable) {
            false
        }
    }

    ///////////////////////////////////////////////////////////////////////Wifi/////////////////////////////////////

    fun onWifiLocation(didiWifiLocation: DidiWifiLocation) {
        // The flag is checked on the caller's thread; when it is off, the fix is logged and
        // dropped without being queued.
        if (!ApolloProxy.isOpenWifiLocationNav()) {
            LogUtil.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }
        vdrThreadDispatcher().execute(WifiLocationTask(didiWifiLocation))
    }

    class WifiLocationTask(private val didiWifiLocation: DidiWifiLocation) : Runnable {
        override fun run() {
            JniUtils.updateWifiLocation(didiWifiLocation)
        }
    }

    ///////////////////////////////////////////////////////////////////////location/////////////////////////////////////
    fun onLocationUpdate(location: Location) {
        // When is84 is false, the coordinates are transformed and elements 0 and 1 of the result
        // are written back as longitude and latitude before queuing; altitude is passed in but not
        // written back. This mutates the caller's Location object in place.
        if (!ApolloProxy.getInstance().config.is84) {
            CoordinateTransform.transform(location.longitude, location.latitude, location.altitude)
                .also {
                    location.longitude = it[0]
                    location.latitude = it[1]
                }
        }
        vdrThreadDispatcher().execute(LocationTask(location))
    }

    class LocationTask(private val location: Location) : Runnable {
        override fun run() {
            JniUtils.updateLocation(location)
        }
    }

    ///////////////////////////////////////////////////////////////////////RGBytes/////////////////////////////////////

    fun feedRgBytes(data: ByteArray) {
        // The same array object goes to two consumers: it is queued for JniUtils and also fed
        // synchronously to GnssJniManager with an empty route array and -1 as the current route
        // id.
        vdrThreadDispatcher().execute(UpdateRgBytesTask(data))
        GnssJniManager.getInstance().feedData(data, longArrayOf(), -1)
    }

    class UpdateRgBytesTask(private val bs: ByteArray) : Runnable {
        override fun run() {
            JniUtils.updateRgBytes(bs, bs.size)
        }
    }

    fun updateRouteIds(allRouteID: LongArray?, currentRouteID: Long) {
        vdrThreadDispatcher().execute(UpdateRouteIdsTask(allRouteID, currentRouteID))
        // The counterpart of feedRgBytes: GnssJniManager gets an empty byte array together with
        // the route ids, and allRouteID may be null.
        GnssJniManager.getInstance().feedData(ByteArray(0), allRouteID, currentRouteID)
    }

    class UpdateRouteIdsTask(
        private val allRouteIDs: LongArray?,
        private val currentRouteID: Long
    ) : Runnable {
        override fun run() {
            JniUtils.updateRouteIds(allRouteIDs, currentRouteID)
        }
    }

    ///////////////////////////////////////////////////////////////////////GNSS/////////////////////////////////////

    private val gnssMeasurementsListenerLazy = lazy(GnssMeasurementsListenerProvider)
    /**
     * Uses the same lazy single-instance pattern as the sensor listeners, so add and remove pass
     * the same object.
     */
    private val gnssMeasurementsListener: GnssMeasurementsListener
        get() = gnssMeasurementsListenerLazy.value

    private object GnssMeasurementsListenerProvider : () -> GnssMeasurementsListener {
        override fun invoke(): GnssMeasurementsListener =
            GnssMeasurementsListener()
    }

    class GnssMeasurementsListener : GnssEventListener {
        override fun onEvent(eventArgs: String?) {
            vdrThreadDispatcher().execute(SetGnssMeasurementsTask(eventArgs))
        }

        class SetGnssMeasurementsTask(private val s: String?) : Runnable {
            override fun run() {
                // A null measurement string is skipped rather than passed to setGNSSMeasurements.
                s?.also {
                    JniUtils.setGNSSMeasurements(it)
                }
            }
        }
    }

    fun addGnssListener() {
        // Adding and removing both check isOpenGnss at call time; when it is false, neither call
        // touches GnssJniManager.
        if (ApolloProxy.getInstance().config.isOpenGnss) {
            GnssJniManager.getInstance().addGnssMeasurementsListener(gnssMeasurementsListener)
            LogHelper.log("addGnssMeasurementsListener")
        }
    }

    fun removeGnssListener() {
        if (ApolloProxy.getInstance().config.isOpenGnss) {
            GnssJniManager.getInstance().removeGnssMeasurementsListener(gnssMeasurementsListener)
            LogHelper.log("removeGnssMeasurementsListener")
        }
    }

}

/*
 * Loads a native library and attaches it as a JVMTI agent to the running process, then exposes
 * native queries for loaded classes and thread stack traces through one shared NativeLib instance.
 * initJvmti drives the path: it checks platform support, loads the library, and calls attachAgent,
 * which briefly turns on the runtime's JDWP and debuggable flags around Debug.attachJvmtiAgent.
 * Module-level flags record whether the agent attached, whether the listener is running, and
 * whether the debug flags are currently raised. startTiListener must run before stopTiListener for
 * any release to happen.
 */
package jvmti

import android.content.Context
import android.os.Build
import android.os.Debug
import com.didi.tools.jvmti.NativeLib
import com.didi.tools.jvmti.enum_.RuntimeDebugState
import com.didi.tools.jvmti.exception.JvmTiEnvFailException
import g40.ContextUtils
import rx.Starter
import ux.Stats
import app.abi.AbiLog
import app.abi.supportsAbi

object JvmtiManager {

    private const val TAG = "jvmti"

    private const val SUPPORT_ABI = "arm64-v8a"

    private const val LIB_NAME = "libjvmtiapm.so"

    private val jvmtiLib = NativeLib()

    var jvmTiEnable = false

    private var tiListenerStarted = false

    private var isHack = false


    fun initJvmti(context: Context) {
        AbiLog.get().i(TAG, "JVMTI core init start...")
        Starter.start(context)
        // Returns before loading anything when supportsAbi rejects the device, leaving jvmTiEnable
        // false.
        if (!supportsAbi(Build.VERSION_CODES.P, 34, SUPPORT_ABI)) return
        System.loadLibrary("jvmtiapm")
        // The agent is attached by library file name with this object's class loader; if the
        // attach throws, the exception leaves initJvmti and jvmTiEnable stays false.
        attachAgent(LIB_NAME,this.javaClass.classLoader!!)
        jvmTiEnable = true
        Stats.report(mapOf("jvmti_state" to "enable"))
    }


    fun startTiListener() {
        jvmtiLib.attachInit()
        tiListenerStarted = true
    }

    fun stopTiListener() {
        // Releases only after a start, so repeated stops only log.
        if (tiListenerStarted) {
            jvmtiLib.attachRelease()
            tiListenerStarted = false
        } else {
            AbiLog.get().i(TAG, "TiListener has been removed already!")
        }
    }

    fun getLoadedClasses(classes: MutableList<String>) {
        jvmtiLib.getLoadedClasses(classes)
    }


    fun getStackTrace(thread: Thread, depth: Int): String {
        val stackTrace = jvmtiLib.getStackTrace(thread, depth)
        AbiLog.get().i(TAG, "getStackTrace\r\n$stackTrace")
        return stackTrace
    }


    private fun enableHack() {
        val ret1 = jvmtiLib.setJdwpAllow(true);
        // Set before the second call so that resetHack, run from attachAgent's finally block, also
        // lowers the JDWP flag when setJavaDebuggable fails.
        isHack = true
        val ret2 = jvmtiLib.setJavaDebuggable(
            true,
            RuntimeDebugState.KJavaDebuggableAtInit.ordinal
        )
        // A nonzero result from either call throws, so no agent is attached.
        if (ret1 != 0 || ret2 != 0) {
            throw JvmTiEnvFailException(
                ContextUtils.failureMessage(),
                ContextUtils.failureCause(),
                ContextUtils.failureDetail(),
                ContextUtils.failureExtra()
            )
        }
        AbiLog.get().i(TAG, "hackRelease")
    }

    private fun resetHack() {
        // Does nothing unless enableHack has raised the flags, so a second call has no effect.
        if (isHack) {
            jvmtiLib.setJdwpAllow(false)
            jvmtiLib.setJavaDebuggable(
                false,
                RuntimeDebugState.KNonJavaDebuggable.ordinal
            )
            isHack = false
            AbiLog.get().i(TAG, "resetHack")
        }
    }

    private fun attachAgent(libName: String, classLoader: ClassLoader) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // hack  debuggable=1
            AbiLog.get().i(TAG, "package Release need hack")
            // The debuggable flags are raised only around the attach and lowered right after, even
            // when the attach throws.
            try {
                enableHack()
                Debug.attachJvmtiAgent(libName, null, classLoader)
            } finally {
                resetHack()
            }
        } else {
            AbiLog.get().w(TAG, "The current system version does not support jvmti! Do nothing...")
        }
    }
}

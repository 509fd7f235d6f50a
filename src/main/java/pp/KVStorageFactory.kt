/*
 * Creates named key-value storages backed by either MMKV or SharedPreferences, chosen by the
 * storage type in one shared StorageConfig held in the companion object. Callers may call init
 * first with their own config. Otherwise the first create call builds a default config from the
 * running app. The config is set once and reused by every later create.
 */
package pp

import android.os.Build
import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.StorageApi
import com.didi.sdk.business.api.StorageConfig
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage
import com.tencent.mmkv.MMKV
import qp.DeviceFlags
import qp.StorageLog

class KVStorageFactory : StorageFactory {

    companion object {

        private const val TAG = "KVStorageFactory"

        /**
         * Volatile so the unlocked check in initIfNeeded sees an init finished on another thread;
         * init rechecks under its lock, so only the first config is kept and later init calls are
         * ignored.
         */
        @Volatile
        private var mInit = false

        lateinit var config: StorageConfig

        @JvmStatic
        @Synchronized
        fun init(config: StorageConfig) {
            if (mInit) {
                return
            }
            this.config = config
            // MMKV is initialized here even when the config selects SharedPreferences.
            val path = MMKV.initialize(config.application.applicationContext)
            mInit = true
            val msg = "KVStorageFactory mmkv init: $path"
        }

        private fun initIfNeeded() {
            if (mInit) {
                return
            }
            val config = createConfig()
            init(config)
        }

        @JvmStatic
        fun createConfig(): StorageConfig {
            val app = AppHolder.getInstance().getApp()
            val debug = AppInfo.getInstance().isDebuggable()
            // Storage type 2 selects MMKV, 1 selects SharedPreferences
            val storageType =
                if (!DeviceFlags.isLegacyDevice() && (Build.VERSION.SDK_INT == 29 || Build.VERSION.SDK_INT == 30)) {
                    // For example, API 30 on a non-legacy device gives 1; API 31, or a legacy
                    // device at any level, gives 2.
                    1
                } else {
                    2
                }
            return StorageConfig(app, debug, storageType, true)
        }

    }

    override fun create(name: String): StorageApi.Storage = create(name, false)

    override fun create(name: String, systemLog: Boolean): StorageApi.Storage {
        // Ensures the lateinit config is assigned before it is read below, falling back to
        // createConfig when init was never called.
        initIfNeeded()
        // Any storage type other than 2 falls through to SharedPreferences.
        return if (config.storageType == 2) {
            val storage =
                MmkvStorage(
                    name,
                    config.application.applicationContext,
                    systemLog
                )
            StorageLog.log(TAG, "create MmkvStorage: $name", systemLog)
            storage
        } else {
            val storage = SharedPreferencesStorage(
                name,
                config.application.applicationContext,
                config.spOption,
                systemLog
            )
            StorageLog.log(TAG, "create SharedPreferencesStorage: $name", systemLog)
            storage
        }
    }

}

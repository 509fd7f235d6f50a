package xb

import com.didichuxing.pkg.download.OfflinePkgMgr

/** Offline bundles are served once the offline package manager has its bundles. */
object OfflineSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = OfflinePkgMgr.getInstance().isInitialized
}

/*
 * Stores download package records as JSON strings in a key-value store and can move records left
 * in an older Parcelable-based store into it. The caller must run initMmkv first, since every read
 * and write goes through mmkvPkgJson and does nothing while it is null. putPkg and getPkg convert
 * between the record and JSON with Gson, keyed by the record's key. getAllPkg rebuilds the whole
 * set by reading each stored key through getPkg.
 */
package x20

import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import v20.LogUtils
import java.util.HashMap

object MmkvUtils {
    /**
     * Older store that holds records as Parcelables; it is opened only inside migrateLegacy.
     */
    @Deprecated(
        "由于老的存储Parcelable方式MMKV存在兼容性问题",
        ReplaceWith("MMKVUtils#mmkvPkgJson")
    )
    private var pkgStore: MMKV? = null
    private var mmkvPkgJson: MMKV? = null
    var debugStore: MMKV? = null
    const val TAG = "MMKVUtils"

    private fun migrateLegacy() {
        //迁移可能的老版本数据，老的存储格式是 mmkv.encode(key, dataBean)，dataBean是Parcelable子类
        pkgStore = MMKV.mmkvWithID("downloadpkg")
        val alladdr = mmkvPkgJson?.allKeys() ?: null
        var allmmkv = pkgStore?.allKeys()

        // Migration runs only when the JSON store has no keys and the old store has some, so it
        // does not repeat once JSON data exists.
        if (alladdr.isNullOrEmpty() && !allmmkv.isNullOrEmpty()) {
            allmmkv?.forEach { _key ->
                var bean: UpdateBean.PkgsBean? = try {
                    // An entry that fails to decode is logged and skipped rather than stopping the
                    // loop.
                    pkgStore?.decodeParcelable(_key, UpdateBean.PkgsBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (bean != null) {
                    putPkg(bean)
                    LogUtils.d("transfer迁移成功：${bean}")
                }
            }
            // The old store is wiped after the loop, including any entries that could not be
            // decoded.
            pkgStore?.clearAll()

        }

    }

    internal fun clearAll() {
        mmkvPkgJson?.clearAll()
        // pkgStore stays null unless migrateLegacy has run, so this second clear may do nothing.
        pkgStore?.clearAll()
        
    }


    /**
     * Returns null on success or the error's message on failure, so callers get the reason without
     * handling an exception.
     */
    internal fun initMmkv(): String? {

        return try {
            MMKV.initialize(DownloadMgr.getContext())
            // The JSON store must be open before migrateLegacy, because the migration checks its
            // keys and writes through putPkg.
            mmkvPkgJson = MMKV.mmkvWithID("downloadpkg-json");

            migrateLegacy()
            debugStore = MMKV.mmkvWithID("downloadpkg-debug")

            null
        } catch (ex: Throwable) {
            ex.printStackTrace()
            ex.localizedMessage
        }
    }

    private fun getPkg(key: String): UpdateBean.PkgsBean? {
        try {
            if (!TextUtils.isEmpty(key)) {
                // decodeString gives null for a missing key, and Gson then yields null instead of
                // a record.
                val string = mmkvPkgJson?.decodeString(key)
                val fromJson = Gson().fromJson(string, UpdateBean.PkgsBean::class.java)
                return fromJson
            }
        } catch (e: Exception) {
            LogUtils.e("MMKVUtils putPkg getPkg：", e)
        }

        return null

    }

    /**
     * Returns null while the store is uninitialized; otherwise it returns a map that leaves out
     * keys whose JSON did not parse.
     */
    internal fun getAllPkg(): HashMap<String, UpdateBean.PkgsBean>? {
        var bean: HashMap<String, UpdateBean.PkgsBean>? = null
        mmkvPkgJson?.allKeys()?.let { _alladdr ->
            bean = HashMap()
            try {
                _alladdr.forEach { _key ->
                    getPkg(_key)?.let { it1 -> bean!![_key] = it1 }
                }

            } catch (e: Exception) {
                LogUtils.e("MMKVUtils getAllPkg 失败：", e)
            }
        }
        return bean
    }

    internal fun putPkg(pkgsBean: UpdateBean.PkgsBean) {
        try {
            // A record with an empty key is silently not stored; removePkg ignores it the same
            // way.
            if (!TextUtils.isEmpty(pkgsBean.key)) {
                val toJson = Gson().toJson(pkgsBean) ?: ""
                mmkvPkgJson?.encode(pkgsBean.key, toJson)
            }
        } catch (e: Exception) {
            LogUtils.e("MMKVUtils putPkg 失败：", e)
        }
    }

    internal fun removePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean.key)) {
            mmkvPkgJson?.remove(pkgBean.key)
        }

    }
}

/*
 * Works out on-disk locations for downloaded packages: a temporary area used while packages are
 * fetched and a cache area for finished ones. Both roots sit in the app's external files
 * directory, or in internal storage when that is unavailable, and each root is resolved on the
 * first call and kept for the life of the process. A package's path is "type/key", or just "key"
 * when type is empty. childOf resolves that path under the root and rejects it when it resolves
 * outside.
 */
package x20

import android.content.Context
import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.io.File

object PkgFiles {
    /**
     * Once set, later calls return this path and ignore the context they are passed.
     */
    private var tempCacheDir: String = ""
    private var cacheDir: String = ""

    internal fun tempDirOf(context: Context): String {
        if (TextUtils.isEmpty(tempCacheDir)) {
            tempCacheDir = (context.getExternalFilesDir("pkgsdownload_temp")
                ?: File(context.filesDir, "pkgsdownload_temp")).absolutePath
        }
        return tempCacheDir
    }

    internal fun cacheDirOf(context: Context): String {
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = (context.getExternalFilesDir("pkgdownload") ?: File(context.filesDir, "pkgdownload")).absolutePath
        }
        return cacheDir
    }

    private fun getCacheFile(fileName: String): File {
        return childOf(cacheDirOf(DownloadMgr.getContext()), fileName)
    }

    private fun tempFile(fileName: String): File {
        return childOf(tempDirOf(DownloadMgr.getContext()), fileName)
    }

    private fun childOf(base: String, fileName: String): File {
        val baseDir = File(base)
        val file = File(baseDir, fileName)
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // Appending the separator keeps a sibling such as "pkgdownload2" from passing the prefix
        // test. A key of "../x" resolves beside the root and throws, and an empty name resolves to
        // the root itself and also throws.
        if (!filePath.startsWith(basePath + File.separator)) {
            throw IllegalArgumentException("Package path outside of its directory: $fileName")
        }
        return file
    }

    fun cacheFileFor(dataBean: UpdateBean.PkgsBean): File {
        val dir = if (!TextUtils.isEmpty(dataBean.type)) {
            dataBean.type + File.separator + dataBean.key
        } else {
            dataBean.key
        }
        return getCacheFile(dir)
    }

    internal fun pkgDirFor(dataBean: UpdateBean.PkgsBean): File {
        val dir = if (!TextUtils.isEmpty(dataBean.type)) {
            dataBean.type + File.separator + dataBean.key
        } else {
            dataBean.key
        }
        return tempFile(dir)
    }

    internal fun pkgsZipFile(pkgsBean: UpdateBean.PkgsBean): File {
        // The archive goes inside the package's temporary directory, so its name also passes the
        // childOf check.
        return File(pkgDirFor(pkgsBean), "pkgs.zip")
    }
}

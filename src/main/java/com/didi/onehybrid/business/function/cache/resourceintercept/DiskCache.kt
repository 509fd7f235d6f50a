/*
 * Maps each key to a file named by its MD5 hex under fusion_cache in the app cache dir. put writes
 * mime type and encoding as UTF strings (null as empty), then the body, into a temp file that is
 * renamed over the target. get reads in that same order, turns empty strings back into null, and
 * returns null when the file is absent or unreadable.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.peltelin.driver.app.HHDriverApplication
import app.network.Response
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.security.MessageDigest

/**
 * Web resources kept on disk under the app's cache folder, one file per key: mime type, encoding and body.
 * Only successful (2xx) responses are kept.
 */
object DiskCache {

    private fun file(key: String): File {
        // Any key, however long or with slashes, becomes a 32-character hex name.
        val name = MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
        return File(File(HHDriverApplication.getInstance().cacheDir, "fusion_cache"), name)
    }

    @JvmStatic
    fun get(key: String): Response? {
        val f = file(key)
        if (!f.isFile) return null
        return runCatching {
            DataInputStream(f.inputStream().buffered()).use { input ->
                Response().apply {
                    mimeType = input.readUTF().ifEmpty { null }
                    encoding = input.readUTF().ifEmpty { null }
                    data = input.readBytes()
                }
            }
        }.getOrNull()
    }

    @JvmStatic
    fun put(key: String?, response: Response) {
        if (key.isNullOrEmpty() || response.statusCode !in 200..299) return
        val body = response.readBytes() ?: return
        val f = file(key)
        f.parentFile?.mkdirs()
        val tmp = File.createTempFile(f.name, ".tmp", f.parentFile)
        try {
            DataOutputStream(tmp.outputStream().buffered()).use { out ->
                out.writeUTF(response.mimeType ?: "")
                out.writeUTF(response.encoding ?: "")
                out.write(body)
            }
            tmp.renameTo(f)
        } finally {
            // After a successful rename the temp path is gone and delete does nothing; otherwise
            // it removes the leftover temp file.
            tmp.delete()
        }
    }
}

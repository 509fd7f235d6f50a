package com.didi.sdk.foundation.hybrid.module

import android.os.Environment
import android.util.Base64
import callback.JsCallback
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import org.json.JSONObject
import java.io.File

/**
 * Saves the page's image, given as a base64 data URL in "image", to the app's pictures folder.
 * The page hears {"code": 0, "path": ...} or {"code": 1} when there is no image to save.
 */
class ImageModule(private val container: HybridContainer) {
    fun saveImage(params: JSONObject, callback: JsCallback?) {
        val image = params.optString("image")
        val activity = container.getActivity()
        val comma = image.indexOf(',')
        val result = JSONObject()
        if (activity == null || !image.startsWith("data:image/") || comma < 0) {
            result.put("code", 1)
        } else {
            val ext = image.substring("data:image/".length, image.indexOf(';').takeIf { it > 0 } ?: comma)
            val bytes = try {
                Base64.decode(image.substring(comma + 1), Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                null
            }
            if (bytes == null || ext.contains('/') || ext.contains('\\')) {
                result.put("code", 1)
            } else {
                val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
                val file = File(dir, "h5_${System.currentTimeMillis()}.$ext")
                file.parentFile?.mkdirs()
                file.writeBytes(bytes)
                result.put("code", 0).put("path", file.absolutePath)
            }
        }
        callback?.onCallBack(arrayOf(result))
    }
}

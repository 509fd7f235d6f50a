// Stand-in for the hybrid container's white-screen checker: a page is white when its view draws in one colour
// only (or has no size); each check is reported as an analytics event.
package com.didi.onehybrid.util

import android.graphics.Bitmap
import android.graphics.Canvas
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.omega.sdk.Omega
import fusion.page.FusionPage
import android.view.View

class WhiteCheckUtil {

    enum class CheckScene { DOM_CONTENT_LOADED }

    fun runCheck(page: FusionPage, scene: CheckScene, url: String, info: FusionRuntimeInfo) {
        val view: View? = page.getView()
        var white = true
        if (view != null && view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            white = pixels.all { it == pixels[0] }
        }
        info.extraParams["white_screen"] = white
        Omega.trackEvent("fusion_white_check", mapOf("url" to url, "scene" to scene.name, "white" to white))
    }
}

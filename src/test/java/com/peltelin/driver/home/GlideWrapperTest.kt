/*
 * Loads bitmaps from files through GlideWrapper into a TargetWrapper that records each outcome as
 * "WxH" or "failed", then checks the recorded list. Results are delivered asynchronously, so load
 * polls until one arrives.
 */
package com.peltelin.driver.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import m7.GlideWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import p7.TargetWrapper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GlideWrapperTest {
    private val results = mutableListOf<String>()
    private val target = object : TargetWrapper<Bitmap> {
        override fun onResource(resource: Bitmap) {
            results.add("${resource.width}x${resource.height}")
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            results.add("failed")
        }
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 s), idling the main looper each round so results
     * posted there are delivered. It returns on the first result; if none arrives it simply ends,
     * and the assertion that follows fails.
     */
    private fun load(path: String) {
        val builder = GlideWrapper.with(RuntimeEnvironment.getApplication()).asBitmap()
        GlideWrapper.into(builder.load(path), target)
        repeat(300) {
            if (results.isNotEmpty()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun bitmapLoadsThroughTheRegisteredGlideProvider() {
        val file = File.createTempFile("img", ".png")
        // A 3x2 PNG, so a successful decode is recorded as "3x2".
        file.outputStream().use { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        load(file.path)
        assertEquals(listOf("3x2"), results)
    }

    @Test
    fun aMissingFileFails() {
        load(File(System.getProperty("java.io.tmpdir"), "none.png").path)
        assertEquals(listOf("failed"), results)
    }
}

/*
 * Checks that the assistant's audio factory builds a voice data source only when the shared
 * data-source manager holds a source, and that the built source reads straight through to it. The
 * manager is a process-wide singleton, so tearDown clears its source after each test.
 */
package com.didi.sdk.business.core.ai_assistant.record

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xf.VoiceDataSourceManager
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class AIAssistantAudioSourceFactoryTest {

    @After
    fun tearDown() {
        VoiceDataSourceManager.getInstance().source = null
    }

    /** No audio source given: no data source; a given source is wrapped and yields its audio. */
    @Test
    fun createsDataSourceOnlyFromGivenAudio() {
        val factory = AIAssistantAudioSourceFactory()
        // No source in the manager means no data source.
        assertNull(factory.createVoiceDataSource())

        val pcm = ByteArrayInputStream(byteArrayOf(1, 2, 3))
        VoiceDataSourceManager.getInstance().source = object : VoiceDataSource {
            override fun read(buffer: ByteArray, offset: Int, length: Int) = pcm.read(buffer, offset, length)
        }
        assertTrue(factory.isAudioServiceAvailable())
        val source = factory.createVoiceDataSource()!!
        val buffer = ByteArray(4)
        // Three bytes fill a four-byte buffer, so the last byte stays 0; the next read returns -1
        // because the stream is exhausted.
        assertEquals(3, source.read(buffer, 0, 4))
        assertArrayEquals(byteArrayOf(1, 2, 3, 0), buffer)
        assertEquals(-1, source.read(buffer, 0, 4))
    }
}

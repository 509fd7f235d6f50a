/*
 * Checks that SpeechResManager downloads the resources listed in the download toggle when it is
 * initialized. A failed download is retried when the resource is asked for again, and the finished
 * file is left with no .tmp file beside it. A MockWebServer answers the downloads in order, and
 * the toggle store is cleared after each test.
 */
package com.didi.speech.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.speech.res.store.TTSRes;
import com.didichuxing.apollo.sdk.Apollo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SpeechResManagerTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        Apollo.clear();
    }

    /**
     * With the download config on, start-up downloads the listed resources. A failed download leaves
     * no file, and asking for the resource again downloads it.
     */
    @Test
    public void downloadsListedResourcesAndRetriesAfterAFailure() throws Exception {
        // Served in order: the start-up download gets 500, and the retry gets the model bytes.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("model-bytes"));
        server.start();
        // resList holds the array as a JSON string, not as a nested array. Each entry gives
        // resType, url and version.
        JSONArray list = new JSONArray().put(new JSONObject().put("resType", "tts_model")
                .put("url", server.url("/res/tts_model").toString()).put("version", 2));
        Apollo.setToggle("Android_detect_res_download", true, new JSONObject().put("resList", list.toString()));

        SpeechResManager.Companion.getInstance().initialize(RuntimeEnvironment.getApplication());
        // The start-up download hit the listed URL; that attempt gets the 500.
        assertEquals("/res/tts_model", server.takeRequest().getPath());

        File file = null;
        // Each getTtsRes call with true is expected to retry while the file is missing. The loop
        // polls up to 100 × 50 ms for the file to appear.
        for (int i = 0; i < 100; i++) {
            TTSRes res = SpeechResManager.Companion.getInstance().getTtsRes("tts_model", true);
            file = new File(res.getPath());
            if (file.exists()) break;
            Thread.sleep(50);
        }
        assertTrue(file.exists());
        assertEquals("model-bytes", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Exactly two requests: the failed start-up download and one retry. Repeated polling
        // started no extra downloads.
        assertEquals(2, server.getRequestCount());
        assertFalse(new File(file.getPath() + ".tmp").exists());
    }
}

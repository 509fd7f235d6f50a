/*
 * Checks helpers used at app start and during package downloads, mostly through process-wide
 * state. That state includes Omega's event list, NetHostProvider's host and static init flags on
 * the SDKs. The tests therefore depend on the application having started under Robolectric before
 * each test runs. Network behaviour is checked against a MockWebServer that stands in for the
 * backend host.
 */
package pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage;
import com.didi.tools.ultron.loader.UltronInitializer;
import com.peltelin.driver.R;

import org.junit.Test;
import com.didichuxing.pkg.download.pojo.UpdateBean;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import g60.TeemoClient;
import i50.UpdateInfo;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import safetysdk.SafetyGodSdk;
import sf0.QuietHelper;
import upgradesdk.UpgradeManager;

@RunWith(RobolectricTestRunner.class)
public class StartupHelpersTest {

    @Test
    public void keyValueStoresAreMmkvOnThisSdkAndKeepTheirValues() {
        StorageApi.Storage storage = new KVStorageFactory().create("orders");
        assertTrue(storage instanceof MmkvStorage);
        storage.putString("last", "o-1");
        storage.putLong("count", 3);

        // This is a new factory, and the extra boolean argument is set. It still sees the values
        // written through the first store, so the data follows the store name "orders" and not the
        // factory instance.
        StorageApi.Storage again = new KVStorageFactory().create("orders", true);
        assertEquals("o-1", again.getString("last", null));
        assertEquals(3L, again.getLong("count", 0));
        // A key that was never written yields the default passed in.
        assertEquals("none", again.getString("missing", "none"));
    }

    @Test
    public void downloadedPackagesStayInsideTheCacheDir() {
        UpdateBean.PkgsBean bean = new UpdateBean.PkgsBean();
        bean.key = "voice";
        bean.type = "tts";
        File file = x20.PkgFiles.INSTANCE.cacheFileFor(bean);
        // The expected layout is pkgdownload/<type>/<key>, here pkgdownload/tts/voice. Passing the
        // path as the message shows the actual value if the check fails.
        assertTrue(file.getPath(), file.getPath().endsWith("pkgdownload" + File.separator + "tts" + File.separator + "voice"));

        // With parent-directory segments the key would resolve outside the cache dir, so
        // cacheFileFor has to throw IllegalArgumentException instead of returning a file.
        bean.key = "../../escape";
        try {
            x20.PkgFiles.INSTANCE.cacheFileFor(bean);
            fail("a key that leaves the cache dir must be refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void downloadResultsAreTrackedWithTheirModuleAndEnvironment() {
        // The second argument is empty here. The tracked event is expected to carry no
        // module_version at all.
        p0.EngineTrack track = w20.DownloadTrackReporter.INSTANCE.createTrack("tts", "", null);
        w20.DownloadTrackReporter.INSTANCE.trackResult(track,
                new com.didi.crossplatform.track.model.EngineItem.CommonIndicator("unzip"), false, "bad zip", 3);

        java.util.List<com.didichuxing.omega.sdk.common.record.Event> events = com.didichuxing.omega.sdk.Omega.getEvents();
        // The newest event is taken as the last entry of Omega's list.
        java.util.Map<String, Object> params = events.get(events.size() - 1).getParams();
        assertEquals("tts", params.get("module_name"));
        assertEquals(null, params.get("module_version"));
        assertEquals("unzip", params.get("indicator"));
        assertEquals(false, params.get("success"));
        // o_xenv depends on how the app was built, so either environment value is accepted.
        assertTrue(params.get("o_xenv").equals("debug") || params.get("o_xenv").equals("online"));
    }

    @Test
    public void startUpHelpersRunFromTheAppStart() throws Exception {
        assertTrue(SafetyGodSdk.isInitialized());
        assertEquals(4, SafetyGodSdk.getStyle());
        // The camera tips handed to SafetyGodSdk must be the app's own string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hh_camera_permission_tips_window_content),
                SafetyGodSdk.getCameraTips());
        assertTrue(TeemoClient.getOptions().isStarted());
        assertNotNull(UltronInitializer.INSTANCE.getConfig());

        // QuietHelper's init may finish after the test starts, so the test polls for up to 100 ×
        // 20 ms = 2 s before asserting.
        for (int i = 0; i < 100 && !QuietHelper.initFinished; i++) {
            Thread.sleep(20);
        }
        assertTrue(QuietHelper.initFinished);
        assertNotNull(QuietHelper.getInitResult());
    }

    @Test
    public void theUpgradeCheckSendsTheAppsParametersToTheBackendAndGetsTheOfferedPackage() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"apkUrl\":\"http://pkg.example/app.apk\",\"apkSize\":5}}"));
        server.start();
        // Pointing NetHostProvider at the mock server routes the upgrade check there. The server
        // answers once with an APK URL and size.
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        try {
            AtomicReference<UpdateInfo> offered = new AtomicReference<>();
            UpgradeManager.checkUpgrade(offered::set);
            // takeRequest waits up to five seconds and returns null if nothing arrived. That null
            // would fail here on getRequestUrl.
            HttpUrl asked = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
            assertEquals("/checkUpgrade", asked.encodedPath());
            assertEquals(String.valueOf(AppInfo.getInstance().getVersionCode()), asked.queryParameter("version_code"));
            // Each round sleeps 20 ms and then runs pending main-looper tasks, giving the callback
            // about 5 s in all (250 × 20 ms).
            for (int i = 0; i < 250 && offered.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("http://pkg.example/app.apk", offered.get().downloadUrl);
            // The offer is expected to be marked as an APK when the reply carries an apkUrl.
            assertTrue(offered.get().isApk);
        } finally {
            // Shutting the server down in finally releases it even when an assertion fails.
            server.shutdown();
        }
    }
}

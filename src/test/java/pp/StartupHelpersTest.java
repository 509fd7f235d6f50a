package pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage;
import com.didi.tools.ultron.loader.UltronInitializer;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import g60.TeemoClient;
import safetysdk.SafetyGodSdk;
import sf0.QuietHelper;

@RunWith(RobolectricTestRunner.class)
public class StartupHelpersTest {

    @Test
    public void keyValueStoresAreMmkvOnThisSdkAndKeepTheirValues() {
        StorageApi.Storage storage = new KVStorageFactory().create("orders");
        assertTrue(storage instanceof MmkvStorage);
        storage.putString("last", "o-1");
        storage.putLong("count", 3);

        StorageApi.Storage again = new KVStorageFactory().create("orders", true);
        assertEquals("o-1", again.getString("last", null));
        assertEquals(3L, again.getLong("count", 0));
        assertEquals("none", again.getString("missing", "none"));
    }

    @Test
    public void startUpHelpersRunFromTheAppStart() throws Exception {
        assertTrue(SafetyGodSdk.isInitialized());
        assertEquals(4, SafetyGodSdk.getStyle());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hh_camera_permission_tips_window_content),
                SafetyGodSdk.getCameraTips());
        assertTrue(TeemoClient.getOptions().isStarted());
        assertNotNull(UltronInitializer.INSTANCE.getConfig());

        for (int i = 0; i < 100 && !QuietHelper.initFinished; i++) {
            Thread.sleep(20);
        }
        assertTrue(QuietHelper.initFinished);
        assertNotNull(QuietHelper.getInitResult());
    }
}

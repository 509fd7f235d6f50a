/*
 * Checks jobs that HHDriverApplication wires up at start, each test driving one of them through
 * its public entry points under Robolectric. idle advances the main looper in virtual time, so
 * delays and intervals are checked exactly without waiting. Paths that go over the network use a
 * MockWebServer and still need real sleeps. tearDown stops the memory monitor and clears toggles,
 * so a switch turned on in one test does not leak into the next.
 */
package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.api.FeatureManager;
import com.didi.sdk.business.api.ToastService;
import com.didi.sdk.foundation.passport.PassportDeps;
import com.didi.sdk.foundation.tools.AppTools;
import com.didi.sdk.foundation.tools.AppUtils;
import com.didi.sdk.foundation.permission.HHPermissionConstants;
import com.didi.sdk.tools.utils.SchedulersKtKt;
import com.didi.sdk.tools.utils.ktx.PinYinKtxKt;
import com.didi.sdk.tools.utils.ktx.ResourceKtxKt;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.DriverPhoneHelper;
import com.peltelin.driver.util.MemoryDetectManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import k0.ServiceLocator;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import xm.IdProvider;
import xm.NimbleLoader;

/** The core jobs as HHDriverApplication joins them. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    @After
    public void tearDown() {
        MemoryDetectManager.stopMonitor();
        Apollo.clear();
    }

    /**
     * Advances the paused main looper's clock by millis and runs the tasks that fall due in that
     * span, with no real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void homePageAsksForNotificationsAndNotAgainAfterADenial() {
        HomeActivity before = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Notifications are enabled by default, so the first home page does not ask.
        assertNull("notifications are on", shadowOf(before).getLastRequestedPermission());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With notifications off, the next home page must request POST_NOTIFICATIONS.
        shadowOf(notifications).setNotificationsEnabled(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The denial is remembered, so a third home page does not ask again even though
        // notifications stay off.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    private static long memoryReports() {
        // Counts recorded memory-report events. Tests compare differences from a start value,
        // because earlier work may already have recorded some.
        return Omega.getEvents().stream().filter(e -> "tech_hh_app_memory_state_bt".equals(e.getName())).count();
    }

    @Test
    public void memoryIsReportedEachIntervalOnlyWhileTheSwitchIsOn() {
        long before = memoryReports();
        // 65 s with the switch off must add no report.
        idle(65_000);
        assertEquals("the switch is off at start", before, memoryReports());

        // the interval is read once per process; without a param it is 60 s
        Apollo.setToggle("hhdriver_memory_detect_toggle", true, null);
        // Reports every 60 s. There are none at 59 s and one at 60.1 s (59,000 + 1,100 ms). A
        // second comes at 120.2 s, after another 60,100 ms.
        MemoryDetectManager.startMonitor();
        idle(59_000);
        assertEquals(before, memoryReports());
        idle(1_100);
        assertEquals(before + 1, memoryReports());
        idle(60_100);
        assertEquals(before + 2, memoryReports());
        MemoryDetectManager.stopMonitor();
        // After stopping, another 65 s adds no report.
        idle(65_000);
        assertEquals(before + 2, memoryReports());
    }

    @Test
    public void protectedNumberIsDialledOnlyFromTheConfirmButton() throws Exception {
        MockWebServer server = new MockWebServer();
        // Only the virtual-phone path returns a number; any other request the home page makes gets
        // 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().contains("dGetVirtualPhone")
                        ? new MockResponse().setBody("{\"errno\":0,\"data\":{\"phone\":\"10086\"}}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        NetHostProvider.getInstance().setHost(server.url("/api").toString());
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            shadowOf(home).getNextStartedActivity(); // the login page of a driver not logged in
            // Runs the flow twice, cancel first and then confirm, so only the positive button may
            // dial.
            for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
                DriverPhoneHelper.requestVirtualPhone(home, "o1");
                AlertDialog dialog = null;
                // The number arrives over the network, so this polls up to 250 times with real
                // sleeps and looper idling. It waits for a showing AlertDialog whose message is
                // the returned number, so the dialog from the previous round does not match.
                for (int i = 0; i < 250 && dialog == null; i++) {
                    Thread.sleep(20);
                    idle(10);
                    Dialog latest = ShadowDialog.getLatestDialog();
                    boolean confirm = latest instanceof AlertDialog && latest.isShowing()
                            && "10086".equals(String.valueOf(shadowOf((AlertDialog) latest).getMessage()));
                    dialog = confirm ? (AlertDialog) latest : null;
                }
                assertNotNull(dialog);
                dialog.getButton(button).performClick();
                idle(10);
                // Cancel starts nothing; confirm starts ACTION_DIAL with a tel: URI, which opens
                // the dialler rather than placing the call.
                Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (button == DialogInterface.BUTTON_NEGATIVE) {
                    assertNull(dial);
                } else {
                    assertEquals(Intent.ACTION_DIAL, dial.getAction());
                    assertEquals("tel:10086", dial.getDataString());
                }
            }
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void appToolsSeeTheStartTheCurrentPageAndTheSwitches() {
        assertEquals(HomeActivity.class, AppTools.getLauncherActivityClass());
        // Before any page exists initializing is true; creating the home page makes it current and
        // turns that off.
        assertTrue("no page yet", AppUtils.initializing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertSame(home, AppTools.getCurrentActivity());
        assertFalse(AppUtils.initializing());
        // A switch with no toggle set reads as off, and turning it on is seen at once.
        assertFalse("an absent switch is off", AppTools.getFeature("hh_feature_x").isEnabled());
        Apollo.setToggle("hh_feature_x", true, null);
        assertTrue(AppTools.getFeature("hh_feature_x").isEnabled());
    }

    @Test
    public void loginLayerGetsTheAppsProviders() {
        // Each provider is a function that returns the app's own singleton.
        assertSame(AppLogger.getInstance(), PassportDeps.INSTANCE.getLogger().invoke());
        assertSame(ToastService.getInstance(), PassportDeps.INSTANCE.getToast().invoke());
        assertSame(FeatureManager.getInstance(), PassportDeps.INSTANCE.getStorage().invoke());
    }

    @Test
    public void serviceLookupGoesThroughTheRegistrations() {
        // Repeated lookups return the same instance; an unregistered type gives null.
        IdProvider first = ServiceLocator.getInstance().get(IdProvider.class);
        assertEquals(PlainId.class, first.getClass());
        assertSame(first, ServiceLocator.getInstance().get(IdProvider.class));
        // the nimble loader prefers the implementation registered as nimble_custom
        assertEquals(CustomId.class, NimbleLoader.load(IdProvider.class).getClass());
        assertNull(ServiceLocator.getInstance().get(Runnable.class));
    }

    @Test
    public void replacingADelayedRunnableRestartsItsDelay() {
        int[] runs = {0};
        Runnable task = () -> runs[0]++;
        // Replacing a pending task restarts its 100 ms delay. At 120 ms it has not run, because
        // the second call at 60 ms moved it to 160 ms. By 170 ms it has run once.
        SchedulersKtKt.replaceRunnableDelayed(task, 100L);
        idle(60);
        SchedulersKtKt.replaceRunnableDelayed(task, 100L);
        idle(60);
        assertEquals(0, runs[0]);
        idle(50);
        assertEquals(1, runs[0]);
    }

    @Test
    public void colourAndPinyinHelpersFallBack() {
        // A parsable colour string is used as given; an unparsable one falls back to the default.
        assertEquals(Color.RED, ResourceKtxKt.colorOrDefault("#FF0000", Color.BLUE));
        assertEquals(Color.BLUE, ResourceKtxKt.colorOrDefault("not a colour", Color.BLUE));
        // The flag chooses the spelling of every character or only the first; blank input gives
        // null.
        assertEquals("beijing", PinYinKtxKt.fullSpell("北京", true));
        assertEquals("bei", PinYinKtxKt.fullSpell("北京", false));
        assertNull(PinYinKtxKt.fullSpell("  ", true));
    }

    @Test
    public void permissionTextsComeFromResourcesWithTheAppName() {
        // Texts come from resources, and the content texts include the app name, which reads
        // Driver here.
        assertEquals("Camera access", HHPermissionConstants.cameraTitle());
        assertTrue(HHPermissionConstants.sdcardContent().startsWith("Driver "));
        assertTrue(HHPermissionConstants.notificationContent().startsWith("Driver "));
    }
}

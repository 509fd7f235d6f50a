/*
 * Exercises the location stack under Robolectric: a simulated system GPS location is pushed
 * through the location SDK's manager to listeners, the home page and the dead-reckoning plug-in,
 * and the sensor feed, Wi-Fi list and NMEA parser are checked separately. The tests share
 * process-wide singletons (the cached fused provider, the toggles, the V3 sensor listener and the
 * city id). tearDown resets these after each test so one test's state does not reach the next.
 * Most tests idle the main looper after simulating a location, so that queued delivery has run
 * before anything is asserted.
 */
package app.location;

import static com.peltelin.driver.TestLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.flp.v3.IVDRSensorListenerV3;
import com.didi.flp.v3.LocationDataCenter;
import com.didi.flp.v3.VDRSensorManagerV3;
import com.didi.map.sug.business.data.SugDriverInfo;
import my.VDRSensorManager;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.MapService;
import com.didi.sdk.business.api.NetHostProvider;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.peltelin.driver.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import pe0.RequestClient;

@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    /**
     * Builds a GPS-provider location with the given coordinates and accuracy, stamped with the
     * current wall-clock time; elapsed realtime is left unset, and the city test sets it itself
     * for its second location.
     */
    private static Location fix(double lat, double lng, float accuracy) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @After
    public void tearDown() {
        Apollo.clear();
        FusionLocationProvider.instance = null;
        LocationDataCenter.INSTANCE.unregisterSensorListenerV3();
        LocationService.getInstance().setCityId("");
    }

    /**
     * Grants fine location, registers a listener that collects every delivered location, simulates
     * one location in Beijing and idles the main looper before returning. The latch counts down on
     * each location whose source is the VDR fused source, so a caller can wait for the plug-in's
     * output.
     */
    private List<DIDILocation> listen(Application app, CountDownLatch vdr) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A copy-on-write list, because delivery and the test's reads can run on different
        // threads.
        List<DIDILocation> got = new CopyOnWriteArrayList<>();
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        manager.requestLocationUpdates(loc -> {
            got.add(loc);
            // Putting the constant first keeps a location with a null source from throwing.
            if (DIDILocation.SOURCE_FLP_VDR.equals(loc.getSource())) {
                vdr.countDown();
            }
        }, manager.getDefaultLocationUpdateOption());
        LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).simulateLocation(fix(39.9, 116.4, 5f));
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }

    @Test
    public void gpsFixReachesListenersThroughTheFusedProviderInTheAppFrame() {
        Application app = RuntimeEnvironment.getApplication();
        List<DIDILocation> got = listen(app, new CountDownLatch(1));

        // With no toggle set, the shared provider resolves to the default implementation.
        assertTrue(FusionLocationProvider.getInstance(app) instanceof DefaultFusionLocationProvider);
        // One simulated location gives exactly one delivery, and that delivery reports the GPS
        // provider as its source.
        assertEquals(1, got.size());
        assertEquals(LocationManager.GPS_PROVIDER, got.get(0).getSource());
        // The provider moves the WGS-84 fix into GCJ-02 (a few hundred metres in Beijing); the
        // SDK's last known fix stays as the system gave it.
        assertEquals(39.9014, got.get(0).getLatitude(), 1e-3);
        assertEquals(116.4062, got.get(0).getLongitude(), 1e-3);
        assertEquals(39.9, DIDILocationManager.getInstance(app).getLastKnownLocation().getLatitude(), 1e-9);
    }

    @Test
    public void fromTheHomePageTheAppKeepsTheFusedFixAndItsCityFromThePoiService() throws Exception {
        MockWebServer server = new MockWebServer();
        // POI answers are handed out in order: the first request gets "{}" with no city, and the
        // second gets city 510100. Any other request, or a POI request made after both answers are
        // used up, gets an errno 0 body.
        List<String> answers = new CopyOnWriteArrayList<>(Arrays.asList("{}", "{\"cityId\":510100}"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only requests to the destination path take a queued answer.
                boolean poi = RequestClient.DESTINATION_PATH.equals(request.getPath()) && !answers.isEmpty();
                return new MockResponse().setBody(poi ? answers.remove(0) : "{\"errno\":0}");
            }
        });
        server.start();
        // Points the app's network host at the mock server, so every request in this test reaches
        // the dispatcher above.
        NetHostProvider.getInstance().setHost(server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The test registers no listener of its own; bringing up the home page is what carries the
        // location into LocationService and starts the POI lookup.
        Robolectric.buildActivity(HomeActivity.class).setup();
        LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).simulateLocation(fix(39.9, 116.4, 5f));
        shadowOf(Looper.getMainLooper()).idle();

        // The fused fix (moved into GCJ-02), not the system's raw last-known one.
        assertEquals(39.9014, LocationService.getInstance().getLat(), 1e-3);
        assertEquals(116.4062, LocationService.getInstance().getLng(), 1e-3);

        // An answer without a city leaves it unknown, so the next fix asks again.
        await(() -> answers.size() == 1);
        assertEquals("", LocationService.getInstance().getCityId());
        // The clock is moved on three seconds, and the next location carries a current
        // elapsed-realtime stamp; only with both does the second location bring a new POI request
        // in this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Location next = fix(39.9, 116.4, 5f);
        next.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(system).simulateLocation(next);
        await(() -> "510100".equals(LocationService.getInstance().getCityId()));
        // The city id also reaches the map service's driver info, where it is stored in cityName.
        assertEquals("510100", ((SugDriverInfo) MapService.getInstance().getDriverInfo()).cityName);
        server.shutdown();
    }

    @Test
    public void withTheV3SwitchFixesFeedTheDeadReckoningPlugin() throws Exception {
        // Turns the V3 switch on; tearDown clears it again.
        Apollo.setToggle("flp_v3_enabled", true, null);
        Application app = RuntimeEnvironment.getApplication();
        CountDownLatch vdr = new CountDownLatch(1);
        List<DIDILocation> got = listen(app, vdr);

        // The registered VDRLocationPlugin, started by the SDK, turns the fed fix into a fused one.
        assertTrue(vdr.await(5, TimeUnit.SECONDS));
        assertTrue(FusionLocationProvider.getInstance(app).isReady());
        // The raw GPS location is still delivered alongside the fused one.
        assertTrue(got.stream().anyMatch(l -> LocationManager.GPS_PROVIDER.equals(l.getSource())));
    }

    @Test
    public void whileTheDeadReckoningPluginRunsSensorEventsReachItsGroupedFeed() {
        Apollo.setToggle("flp_v3_enabled", true, null);
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer to the shadow sensor manager, so that events can be sent to
        // whatever listener registered for it.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        DIDILocationListener listener = loc -> { };
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        manager.requestLocationUpdates(listener, manager.getDefaultLocationUpdateOption());
        List<List<String>> groups = new CopyOnWriteArrayList<>();
        // The probe stores each batch of formatted lines it receives as one group.
        IVDRSensorListenerV3 probe = groups::add;
        VDRSensorManagerV3.getInstance().registerSensorListener(probe);

        VDRSensorManager feed = VDRSensorManager.getInstance();
        assertTrue(shadowOf(sensors).hasListener(feed));
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {1f, 0f, 0f}).setTimestamp(42L).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        // One event gives one group holding one line: 1 (the value of Sensor.TYPE_ACCELEROMETER),
        // then 42 (the event timestamp), then the three axis values.
        assertEquals(Arrays.asList(Collections.singletonList("1,42,1.0,0.0,0.0")), groups);

        // The plug-in's stop takes its listener away; with the last one gone, Android's sensors are let go.
        VDRSensorManagerV3.getInstance().unregisterSensorListener(probe);
        // Dropping only the probe leaves the feed registered with Android while the location
        // request is still active.
        assertTrue(shadowOf(sensors).hasListener(feed));
        manager.removeLocationUpdates(listener);
        // Removing the last location listener is what unregisters the feed from Android's sensors.
        assertFalse(shadowOf(sensors).hasListener(feed));
    }

    @Test
    public void wifiListFromTheStartMarksTheConnectedAccessPoint() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        ScanResult home = new ScanResult();
        home.BSSID = "aa:bb:cc:dd:ee:01";
        home.SSID = "home";
        home.level = -40;
        ScanResult other = new ScanResult();
        other.BSSID = "aa:bb:cc:dd:ee:02";
        other.SSID = "other";
        // Two scan results, of which only home's BSSID matches the connection info set below.
        shadowOf(wifi).setScanResults(Arrays.asList(home, other));
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setBSSID("aa:bb:cc:dd:ee:01");
        shadowOf(wifi).setConnectionInfo(connected);

        List<LocDataDef.LocWifiInfo> list = DIDILocBusinessHelper.getInstance().getWifiInfoList();
        // The list keeps scan order here, so the connected access point comes first and is the
        // only one marked.
        assertEquals(2, list.size());
        assertTrue(list.get(0).connect);
        assertEquals("aa:bb:cc:dd:ee:01", list.get(0).mac);
        assertFalse(list.get(1).connect);
    }

    @Test
    public void nmeaAltitudeComesFromTheGgaAltitudeField() {
        NmeaParser parser = new NmeaParser(RuntimeEnvironment.getApplication());
        // A GGA sentence: 4807.038 N is 48 + 7.038/60 = 48.1173 and 01131.000 E is 11 + 31/60 =
        // 11.51667, and the altitude field reads 545.4 M.
        parser.parse("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47", 1L);
        // This location equals the GGA position worked out above, so the parsed altitude applies
        // to it.
        parser.setLocation(fix(48.1173, 11.516666666666667, 5f));
        assertEquals(545.4f, parser.getAltitude(), 1e-3);

        // A current fix elsewhere than the last GGA position gives no altitude.
        parser.setLocation(fix(48.2, 11.5, 5f));
        // -1 is the no-altitude value, compared exactly.
        assertEquals(-1f, parser.getAltitude(), 0f);
    }
}

package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.didi.flp.v3.LocationDataCenter;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    private static Location fix(double lat, double lng, float accuracy) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void gpsFixesAndDeadReckoningPluginReachListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<DIDILocation> got = new CopyOnWriteArrayList<>();
        CountDownLatch fused = new CountDownLatch(1);
        DIDILocationListener listener = loc -> {
            got.add(loc);
            if (DIDILocation.SOURCE_FLP_VDR.equals(loc.getSource())) {
                fused.countDown();
            }
        };
        DIDILocationManager manager = DIDILocationManager.getInstance(app);
        manager.hundredfortyfgkygbna(listener, manager.hundredfortydovqzof());
        try {
            LocationManager system = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(system).simulateLocation(fix(48.1, 11.5, 5f));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LocationManager.GPS_PROVIDER, got.get(0).getSource());
            assertEquals(48.1, manager.getLastKnownLocation().getLatitude(), 1e-9);

            // The registered VDRLocationPlugin was started by the SDK; a fix fed to the
            // dead-reckoning engine comes back as a fused fix.
            LocationDataCenter.INSTANCE.onLocationUpdate(fix(48.2, 11.6, 80f));
            assertTrue(fused.await(5, TimeUnit.SECONDS));
        } finally {
            manager.hundredfortynvssrmaj(listener);
        }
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
        shadowOf(wifi).setScanResults(Arrays.asList(home, other));
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setBSSID("aa:bb:cc:dd:ee:01");
        shadowOf(wifi).setConnectionInfo(connected);

        List<LocDataDef.LocWifiInfo> list = DIDILocBusinessHelper.getInstance().getWifiInfoList();
        assertEquals(2, list.size());
        assertTrue(list.get(0).connect);
        assertEquals("aa:bb:cc:dd:ee:01", list.get(0).mac);
        assertFalse(list.get(1).connect);
    }

    @Test
    public void nmeaAltitudeComesFromTheGgaAltitudeField() {
        NmeaParser parser = new NmeaParser(RuntimeEnvironment.getApplication());
        parser.parse("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47", 1L);
        parser.setLocation(fix(48.1173, 11.516666666666667, 5f));
        assertEquals(545.4f, parser.getAltitude(), 1e-3);

        // A current fix elsewhere than the last GGA position gives no altitude.
        parser.setLocation(fix(48.2, 11.5, 5f));
        assertEquals(-1f, parser.getAltitude(), 0f);
    }
}

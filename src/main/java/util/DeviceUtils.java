package util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.peltelin.driver.app.HHDriverApplication;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Apps can't read the IMEI since Android 10: always empty. */
    public static String getImei(Context context) {
        return "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The app's Android ID on this device; "" when unset. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(HHDriverApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

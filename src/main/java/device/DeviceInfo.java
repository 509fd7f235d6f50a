package device;

import android.os.Build;

import java.util.Locale;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The manufacturer in lower case, such as "huawei". */
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}

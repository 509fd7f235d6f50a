// Stand-in for the map SDK's storage root: the app's files directory.
package com.didi.hawaii.utils;

import android.app.Application;

import java.lang.reflect.Method;

public final class StorageUtil {
    private StorageUtil() {
    }

    /** The running application's files directory, or "" when no application is up. */
    public static String getRootPath() {
        try {
            Method current = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            Application app = (Application) current.invoke(null);
            return app == null ? "" : app.getFilesDir().getAbsolutePath();
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}

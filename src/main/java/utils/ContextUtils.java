package utils;

import android.content.Context;

public class ContextUtils {
    protected ContextUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}

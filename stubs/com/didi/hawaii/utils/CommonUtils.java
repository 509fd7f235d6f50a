// Stand-in for the map SDK's common helpers.
package com.didi.hawaii.utils;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** The URL's last path part without its query, made safe as a file name. */
    public static String toFileName(String url) {
        String path = url.split("[?#]", 2)[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? Integer.toHexString(url.hashCode()) : name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}

// Stand-in for the navigation SDK's remote settings: the brief voice package's URL, file name and
// MD5, from the remote-config stand-in's params, else the defaults given.
package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    private static String param(String key, String defaultValue) {
        IExperiment params = Apollo.getToggle("hawaii_brief_pkg").getExperiment();
        return params == null ? defaultValue : params.getParam(key, defaultValue);
    }

    public static String getBriefPkgUrl(String defaultValue) {
        return param("url", defaultValue);
    }

    public static String getBriefPkgFileName(String defaultValue) {
        return param("file_name", defaultValue);
    }

    public static String getBriefPkgMd5(String defaultValue) {
        return param("md5", defaultValue);
    }
}

// Stand-in for the login SDK's tracking params (com.didi.unifylogin): keeps the extra params for its events.
package com.didi.unifylogin.utils;

import java.util.HashMap;
import java.util.Map;

public class LoginOmegaUtil {
    private static final Map<String, Object> extraParams = new HashMap<>();

    public static void setExtraParams(Map<String, Object> params) {
        extraParams.clear();
        if (params != null) extraParams.putAll(params);
    }

    public static Map<String, Object> getExtraParams() {
        return extraParams;
    }
}

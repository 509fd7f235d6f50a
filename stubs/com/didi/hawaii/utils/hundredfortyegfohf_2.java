// Stand-in for the map SDK's string check (a renamed class).
package com.didi.hawaii.utils;

public final class hundredfortyegfohf_2 {
    private hundredfortyegfohf_2() {
    }

    /** Whether the string is null or empty (renamed member). */
    public static boolean hundredfortyegfohf(String s) {
        return StringUtil.isEmpty(s);
    }
}

// Stand-in for the map SDK's map vendor enum.
package com.didi.common.map;

public enum MapVendor {
    GOOGLE, DIDI, DMAP_ONLY, TENCENT
}

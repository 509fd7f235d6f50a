// Stand-in for the location SDK's plug-in listener of fixes.
package com.didichuxing.bigdata.dp.locsdk.common;

public interface DLocationListener {
    void onLocationChanged(DLocation location);
}

/*
 * Passes an on/off FLP choice to the location manager. It does so only when
 * NaviUtils.isFlpAllowed() is true and a Context is given; otherwise the call does nothing.
 */
package i3;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.NaviUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

public final class FlpHelper {

    public static void setFlpUse(boolean use, Context context) {
        if (NaviUtils.isFlpAllowed() && context != null) {
            HWLog.info("hw", "flp use " + use);
            DIDILocationManager.getInstance(context).setUseFlp(use);
        }
    }
}

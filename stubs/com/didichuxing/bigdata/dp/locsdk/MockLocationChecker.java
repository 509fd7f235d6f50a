// Stand-in for the location SDK's mock-location check: Android's "mock location app" setting.
package com.didichuxing.bigdata.dp.locsdk;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

public final class MockLocationChecker {
    private MockLocationChecker() {
    }

    public static boolean isEnabled(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops != null && ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}

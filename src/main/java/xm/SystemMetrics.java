/*
 * Reports screen, memory, storage, battery temperature and CPU usage metrics, each read through an
 * Android Context.
 */
package xm;

import android.content.Context;

public interface SystemMetrics {
    double getScreenWidth(Context context);

    float getScreenDensity(Context context);

    double getTotalMemory(Context context);

    long getFreeStorage(Context context);

    float getBatteryTemp(Context context);

    float getCpuUsage(Context context);
}

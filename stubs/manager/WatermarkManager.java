// Stand-in for the screen watermark SDK's manager: lays a plain text overlay with the config's text over
// each resumed Activity while the watermark is shown, and takes it off when hidden.
package manager;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import protocols.GlobalConfigProtocol;
import protocols.WatermarkConfig;

public final class WatermarkManager {
    public static final String OVERLAY_TAG = "watermark_overlay";
    private static GlobalConfigProtocol global;
    private static Activity top;
    private static boolean shown = true;

    private WatermarkManager() {
    }

    public static void init(GlobalConfigProtocol config) {
        global = config;
        config.protocol.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                top = activity;
                apply();
            }
            @Override public void onActivityPaused(Activity activity) {
                if (top == activity) top = null;
            }
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void refresh() {
        apply();
    }

    public static void show(boolean isShow) {
        shown = isShow;
        apply();
    }

    private static void apply() {
        if (top == null || global == null) return;
        ViewGroup decor = (ViewGroup) top.getWindow().getDecorView();
        View old = decor.findViewWithTag(OVERLAY_TAG);
        if (old != null) decor.removeView(old);
        WatermarkConfig config = global.protocol.getConfig();
        if (!shown || config == null) return;
        TextView overlay = new TextView(top);
        overlay.setTag(OVERLAY_TAG);
        overlay.setText(config.text);
        overlay.setTextColor(Color.argb(40, 0, 0, 0));
        overlay.setClickable(false);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

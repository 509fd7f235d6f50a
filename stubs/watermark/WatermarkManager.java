// Stand-in for the newer screen watermark SDK's manager: when the config's remote switch is on, it hands on to the
// older SDK stand-in's overlay (manager.WatermarkManager), showing the driver's uid over each resumed Activity.
package watermark;

import android.app.Application;

import com.didiglobal.watermark.utils.WatermarkUtils;

import protocols.GlobalConfigProtocol;
import protocols.WatermarkProtocol;
import watermarkapi.WatermarkConfig;

public final class WatermarkManager {
    private WatermarkManager() {
    }

    public static void setConfig(WatermarkConfig config) {
        WatermarkProtocol protocol = new WatermarkProtocol() {
            @Override public protocols.WatermarkConfig getConfig() {
                return new protocols.WatermarkConfig(config.getApolloKey(), config.getUid());
            }

            @Override public Application getApplication() {
                return config.getApplication();
            }
        };
        if (WatermarkUtils.isEnable(protocol.getConfig())) {
            manager.WatermarkManager.init(new GlobalConfigProtocol(protocol));
        }
    }

    public static void refresh() {
        manager.WatermarkManager.refresh();
    }
}

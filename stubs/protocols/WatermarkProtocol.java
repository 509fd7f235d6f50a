// Stand-in for the screen watermark SDK's protocol: what the app hands the SDK (its config and its Application).
package protocols;

import android.app.Application;

public interface WatermarkProtocol {
    WatermarkConfig getConfig();

    Application getApplication();
}

// Stand-in for the newer screen watermark SDK's config interface: what the app tells the SDK about itself and the driver.
package watermarkapi;

import android.app.Application;

import java.util.HashMap;

public interface WatermarkConfig {
    String getApolloKey();

    int getPlatformType();

    String getAppVersionName();

    Application getApplication();

    String getApiUrl();

    String getToken();

    String getUid();

    String getCityId();

    String getUserPhone();

    HashMap<String, Object> getExtraParams();

    String getContainerName(Object container);
}

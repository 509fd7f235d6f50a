/*
 * Holds the per-session inputs of the engine: the application context, a data directory under the
 * storage root, a provider of engine core and settings parameters, and the SDK config. init
 * derives and creates the data directory, then stores the provider only if the path is non-empty.
 * getTypeName maps the string type codes to Chinese labels.
 */
package z3;

import android.content.Context;
import android.text.TextUtils;

import com.didi.hawaii.utils.StorageUtil;
import com.didi.hawaii.utils.StringUtil;

import java.io.File;

public class NaviEnvironment {
    public NaviEngineProvider engineProvider;
    public Context appContext;
    public String dataPath;
    public naviconfig.SdkConfig config;

    /**
     * Codes read by getTypeName; 2 has no constant, so it and any other value give null.
     */
    public static final int STRING_TYPE_DESTINATION = 1;

    public static final int STRING_TYPE_BOARDING_POINT = 3;

    public static final int STRING_TYPE_GETOFF_POINT = 4;

    public static String getTypeName(int type){
        switch (type){
            case STRING_TYPE_DESTINATION:
                return "目的地";
            case STRING_TYPE_BOARDING_POINT:
                return "上车点";
            case STRING_TYPE_GETOFF_POINT:
                return "下车点";
        }
        return null;
    }

    /**
     * Keeps the application context. engineProvider is set only when the data path is non-empty.
     * Otherwise it stays null, and getEngineCore, isReady and getSettings throw.
     */
    public void init(NaviEngineProvider engineProvider, Context appContext) {
        this.appContext = appContext.getApplicationContext();
        this.dataPath = buildDataPath(appContext);

        if (StringUtil.isEmpty(this.dataPath)) return;

        File dataDir = new File(this.dataPath);
        // The result of mkdirs is not checked, so the provider is stored even if the directory
        // could not be created.
        if (!dataDir.exists()) dataDir.mkdirs();

        this.engineProvider = engineProvider;
    }

    public Context getContext() {
        return appContext;
    }

    public com.didi.hawiinav.core.engine.car.CarEngineCore getEngineCore() {
        return engineProvider.getEngineCore();
    }

    public boolean isReady() {
        return engineProvider.isReady();
    }

    public final String buildDataPath(Context appContext) {
        if (appContext == null) return null;
        String appPath = StorageUtil.getRootPath();
        // With a root of "/sdcard" this gives "/sdcard/hawii/nv"; an empty or null root is
        // returned unchanged, which makes init return early.
        String dataPath = !TextUtils.isEmpty(appPath)
                ? appPath + "/hawii/nv"
                : appPath;
        return dataPath;
    }

    public String getDataPath() {
        return dataPath;
    }

    public navisettings.EngineSettings getSettings() {
        // Builds a new EngineSettings from the provider's current parameters on each call.
        return new navisettings.EngineSettings(engineProvider.getSettingsParams());
    }

    public naviconfig.SdkConfig getConfig() {
        return config;
    }

    public void setConfig(naviconfig.SdkConfig config) {
        this.config = config;
    }
}

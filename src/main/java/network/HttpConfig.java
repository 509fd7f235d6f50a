/*
 * Holds process-wide HTTP settings in static fields and applies them to outgoing requests. init
 * stores the context and flags and, when signing is on, queues the src and signVersion pairs.
 * initBuilder then writes version, device and queued pairs as headers onto an HttpRpcRequest
 * builder. resolveUrl rewrites a URL through an optional HostConfig, and dispatchResponse hands
 * responses to listeners added with addListener. init should run before initBuilder, since the
 * lookups there read appContext.
 */
package network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;

import pair.SimpleNameValue;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.DeviceUtils;

public class HttpConfig {

    public static final String COOKIE_KEY = "Cookie";
    public static final String VERSION_CODE_KEY = "versionCode";
    public static final String VERSION_NAME_KEY = "versionName";
    public static final String IMEI_KEY = "imei";
    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String MANUFACTURER_KEY = "manufacturer";
    public static final String MODEL_KEY = "model";
    public static final String SYSTEM_VERSION_KEY = "systemVersion";

    public static final String SRC_VALUE_ONLINE = "2";
    public static final String SRC_VALUE_INSTALL_TOOL = "107";
    public static final String SRC_VALUE_DEBUG = "101";

    /**
     * Pairs copied as headers onto every builder by initBuilder; putExtraParam creates the list
     * lazily and keeps one entry per name.
     */
    public static CopyOnWriteArrayList<pair.NameValue> extraParams;
    public static Context appContext;
    public static boolean isNeedSign;
    public static boolean isOnline;
    public static boolean allowRootCACheck;
    public static String src;
    public static HostConfig hostConfig;
    public static CopyOnWriteArrayList<ResponseListener> listeners;

    public static final String SRC = "src";
    public static final String SIGN_PARAM = "SignParam=";
    public static final String SIGN_VERSION = "signVersion";
    public static final String SIGN_VERSION_VALUE = "2.0";

    public static void setAllowRootCACheck(boolean check) {
        allowRootCACheck = check;
    }

    public static void addListener(ResponseListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
    }

    public static void init(Context context, boolean isNeedSign, boolean isOnline, String src) {
        appContext = com.didi.dr.util.ContextUtils.getAppContext(context);
        HttpConfig.isNeedSign = isNeedSign;
        HttpConfig.isOnline = isOnline;
        HttpConfig.src = src;
        // The src and signVersion pairs are queued only when signing is on and src is non-empty,
        // and from then on go out as headers on every request built.
        if (!TextUtils.isEmpty(src) && isNeedSign) {
            putExtraParam(SRC, src);
            putExtraParam(SIGN_VERSION, SIGN_VERSION_VALUE);
        }
    }

    public static void addHeaders(HttpRpcRequest.Builder builder, List<pair.NameValue> headers) {
        if (!tu.CollectionUtils.isEmpty(headers)) {
            for (pair.NameValue header : headers) {
                addHeader(builder, header.getName(), header.getValue());
            }
        }
    }

    public static <T extends BaseResponse> void dispatchResponse(T response) {
        if (listeners != null) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener added during
            // dispatch is not called for this response.
            for (ResponseListener listener : listeners) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }
    }

    public static void initBuilder(HttpRpcRequest.Builder builder) {
        if (builder == null) {
            return;
        }

        // Each group sits in its own try so a failing lookup is logged and later groups still run;
        // within the third group, a failure skips the headers after it.
        try {
            String[] versions = com.didi.dr.util.AppUtils.getVersionInfo(appContext);
            // Index 1 of the version info is sent as the version code and index 0 as the version
            // name.
            addHeader(builder, VERSION_CODE_KEY, versions[1]);
            addHeader(builder, VERSION_NAME_KEY, versions[0]);
        } catch (Exception e) {
            util.LogUtils.log("initBuilder", Log.getStackTraceString(e));
        }

        try {
            String imei = DeviceUtils.getImei(appContext);
            addHeader(builder, IMEI_KEY, imei);
        } catch (Exception e) {
            util.LogUtils.log("initBuilder", Log.getStackTraceString(e));
        }

        try {
            addHeader(builder, MANUFACTURER_KEY, Build.MANUFACTURER);
            addHeader(builder, SYSTEM_VERSION_KEY, DeviceUtils.getSystemVersion());
            addHeader(builder, DEVICE_ID_KEY, DeviceUtils.getDeviceId());
        } catch (Exception e) {
            util.LogUtils.log("initBuilder", Log.getStackTraceString(e));
        }

        if (!tu.CollectionUtils.isEmpty(extraParams)) {
            addHeaders(builder, extraParams);
        }
    }

    public static void addHeader(HttpRpcRequest.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            // A null value is sent as an empty string after toHeaderValue converts it; an empty or
            // null key adds no header.
            builder.addHeader(key, util.StringUtils.toHeaderValue(util.StringUtils.nullToEmpty(value)));
        } else {
            new StringBuilder().append("name = ").append(key);
        }
    }

    public interface HostConfig {
        boolean isAllowed(String originHost);

        String getPathPrefix(String path);
    }

    /**
     * Prepends the prefix supplied by the host config to the URL's file part.
     */
    public static String resolveUrl(String origin) throws IOException {
        // Reading the static field once keeps one config for the whole call even if setHostConfig
        // runs meanwhile.
        HostConfig config = hostConfig;
        if (config != null) {
            if (config.isAllowed(origin)) {
                try {
                    URL url = new URL(origin);
                    String path = url.getPath();
                    String prefix = config.getPathPrefix(path);
                    if (!TextUtils.isEmpty(prefix)) {
                        // getFile keeps the query: path /v1/x with query id=3 and prefix P gives
                        // P/v1/x?id=3. An empty prefix falls through and returns origin unchanged.
                        return prefix + url.getFile();
                    }
                } catch (Exception ex) {
                    // A malformed origin, or any exception thrown by the config, surfaces as an
                    // IOException wrapping the cause.
                    throw new IOException(ex);
                }
            } else {
                // Once a config is set, a disallowed host fails the call instead of falling back
                // to the origin URL.
                throw new IOException("Host config is not synced!");
            }
        }
        return origin;
    }

    public static void putExtraParam(@NonNull String key, @NonNull String value) {
        // Double-checked creation under the class lock, so concurrent first calls share one list.
        if (extraParams == null) {
            synchronized (HttpConfig.class) {
                if (extraParams == null) {
                    extraParams = new CopyOnWriteArrayList<>();
                }
            }
        }
        pair.NameValue exist = null;
        for (pair.NameValue param : extraParams) {
            if (param != null && key.equals(param.getName())) {
                exist = param;
                break;
            }
        }
        // Replacing removes the old pair and appends the new one, so a re-put key moves to the end
        // of the header order.
        if (exist != null) {
            extraParams.remove(exist);
        }
        extraParams.add(new SimpleNameValue(key, util.StringUtils.nullToEmpty(value)));
    }

    public static void setHostConfig(HostConfig hostConfig) {
        HttpConfig.hostConfig = hostConfig;
    }
}

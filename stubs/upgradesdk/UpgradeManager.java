// Stand-in for the app-upgrade SDK (not rebuilt): it keeps the app's upgrade config from the start and, asked to
// check, sends the config's parameters to the config's API host and hands back the package that the host offers.
package upgradesdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import i50.UpgradePackage;
import i50.UpdateInfo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import wg.UpgradeConfig;

public final class UpgradeManager {

    /** Gets the offered package, or null when the host offers none or can't be reached. */
    public interface CheckListener {
        void onChecked(UpdateInfo info);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile UpgradeConfig config;

    private UpgradeManager() {
    }

    public static void init(UpgradeConfig upgradeConfig) {
        config = upgradeConfig;
    }

    public static void checkUpgrade(CheckListener listener) {
        UpgradeConfig c = config;
        HttpUrl host = c == null ? null : HttpUrl.parse(c.getApiHost());
        if (host == null) {
            listener.onChecked(null);
            return;
        }
        HttpUrl.Builder url = host.newBuilder().addPathSegment("checkUpgrade")
                .addQueryParameter("version_code", String.valueOf(c.getVersionCode()))
                .addQueryParameter("business_id", String.valueOf(c.getBusinessId()))
                .addQueryParameter("lat", String.valueOf(c.getLatitude()))
                .addQueryParameter("lng", String.valueOf(c.getLongitude()));
        String[][] texts = {{"channel", c.getChannel()}, {"uid", c.getUserId()}, {"ticket", c.getTicket()},
                {"phone", c.getPhone()}, {"city_id", c.getCityId()}, {"lang", c.getLanguage()}};
        for (String[] kv : texts) {
            if (kv[1] != null) {
                url.addQueryParameter(kv[0], kv[1]);
            }
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onChecked(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UpdateInfo info = null;
                try (Response r = response) {
                    JsonObject body = r.isSuccessful() ? new Gson().fromJson(r.body().string(), JsonObject.class) : null;
                    if (body != null && body.has("errno") && body.get("errno").getAsInt() == 0 && body.has("data")
                            && body.get("data").isJsonObject()) {
                        UpgradePackage pkg = new Gson().fromJson(body.get("data"), UpgradePackage.class);
                        boolean offered = pkg.apkUrl != null && !pkg.apkUrl.isEmpty()
                                || pkg.patchUrl != null && !pkg.patchUrl.isEmpty();
                        info = offered ? UpdateInfo.create(pkg) : null;
                    }
                } catch (RuntimeException e) {
                    info = null;
                }
                UpdateInfo result = info;
                MAIN.post(() -> listener.onChecked(result));
            }
        });
    }
}

// Stand-in for the safety SDK's callback: a page URL to open, or data it received.
package safetyapi;

import org.json.JSONObject;

public interface SafetyCallback {
    void onUrlReady(String url);

    void onJsonReceived(JSONObject jsonObject);
}

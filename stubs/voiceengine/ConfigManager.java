// Stand-in for the speech engine's config manager: it keeps the context it is made with.
package voiceengine;

import android.content.Context;

public class ConfigManager {
    private final Context context;

    public ConfigManager(Context context) {
        this.context = context;
    }
}

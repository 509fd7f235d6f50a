/*
 * A plain mutable holder for an Android context, scene info, and two page identifiers.
 */
package o4;

import android.content.Context;

public class SceneContext {
    public Context context;
    public SceneInfo sceneInfo;
    public String entrancePageId;
    public String pageId;
}

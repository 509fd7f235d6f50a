package navi;

import android.content.Context;

import com.didi.common.map.Map;

import naviengine.NaviEngine;

/** Builds the shared-route navigation engine for a map. */
public final class NaviEngineFactory {
    private NaviEngineFactory() {
    }

    public static NaviEngine create(Context context, Map map) {
        return new NaviEngine(context.getApplicationContext(), map);
    }
}

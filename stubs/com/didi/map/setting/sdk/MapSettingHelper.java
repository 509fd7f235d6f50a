// Stand-in for the map settings SDK: keeps the voice-assistant switch and, when it changes, tells the
// app by the settings broadcast (tag "voice_assist").
package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MapSettingHelper {
    private static volatile boolean assistantDisabled;

    public static boolean isAssistantDisabled() {
        return assistantDisabled;
    }

    /** The driver switches the assistant in the map settings. */
    public static void setAssistantDisabled(Context context, boolean disabled) {
        assistantDisabled = disabled;
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("android.intent.action.SettingDirectionReceiver").putExtra("setting_nav_tag", "voice_assist"));
    }
}

// Stand-in for the share SDK's launcher: there is no WeChat here, so the content goes to Android's share sheet.
// The listener hears onComplete once the sheet is opened, onError when there is no page to open it from.
package com.didi.onekeyshare;

import android.app.Activity;
import android.content.Intent;

import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import kc.ShareCallbacks;

public class ShareLauncher {
    public static void share(Activity activity, ShareInfo info, Object options, ShareCallbacks.ShareListener listener, Object extra) {
        SharePlatform platform = info.platforms == null || info.platforms.isEmpty() ? null : info.platforms.get(0);
        if (activity == null) {
            if (listener != null) listener.onError(platform);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{info.title, info.content, info.url}) {
            if (part != null && !part.isEmpty()) text.append(text.length() > 0 ? "\n" : "").append(part);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, info.title));
        if (listener != null) listener.onComplete(platform);
    }
}

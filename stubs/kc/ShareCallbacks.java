// Stand-in for the share SDK's callbacks.
package kc;

import com.didi.onekeyshare.entity.SharePlatform;

public interface ShareCallbacks {
    interface ShareListener {
        void onComplete(SharePlatform platform);

        void onError(SharePlatform platform);

        void onCancel(SharePlatform platform);
    }
}

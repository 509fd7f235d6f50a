// Stand-in for the share SDK's platform list: shares on the first platform of the content.
package tc;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.ShareLauncher;
import com.didi.onekeyshare.entity.OneKeyShareInfo;

import kc.ShareCallbacks;

public class ShareListLauncher {
    public static void show(FragmentActivity activity, OneKeyShareInfo info, ShareCallbacks.ShareListener listener) {
        ShareLauncher.share(activity, info, null, listener, null);
    }
}

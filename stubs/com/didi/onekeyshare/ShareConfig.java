// Stand-in for the share SDK's config: the share panel view in use.
package com.didi.onekeyshare;

public class ShareConfig {
    /** A share panel that the app gives the SDK. */
    public interface ShareView {
    }

    private static final ShareConfig INSTANCE = new ShareConfig();
    private ShareView shareView;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public void setShareView(ShareView view) {
        shareView = view;
    }

    public ShareView getShareView() {
        return shareView;
    }
}

package com.didi.sdk.foundation.share.view;

import com.didi.onekeyshare.ShareConfig;

/** The app's share panel for a screenshot. */
public class ScreenshotShareView implements ShareConfig.ShareView {
}

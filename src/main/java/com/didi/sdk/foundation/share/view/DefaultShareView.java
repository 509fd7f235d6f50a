package com.didi.sdk.foundation.share.view;

import com.didi.onekeyshare.ShareConfig;

/** The app's share panel for the share SDK. */
public class DefaultShareView implements ShareConfig.ShareView {
}

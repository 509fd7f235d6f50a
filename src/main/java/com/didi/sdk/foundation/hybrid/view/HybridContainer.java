package com.didi.sdk.foundation.hybrid.view;

import android.app.Activity;
import android.webkit.WebView;

import com.didi.sdk.foundation.hybrid.model.HybridModel;

/** What hosts a hybrid page: its Activity and its web view. */
public interface HybridContainer {
    Activity getActivity();

    WebView getWebView();

    HybridModel getHybridModel();
}

package com.didi.sdk.foundation.hybrid.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/** The app's web page: opens the H5 URL it is started with (its data, or the "webview_url" extra). */
public class HybridWebActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.view.View.generateViewId());
        setContentView(content);
        if (savedInstanceState == null) {
            String url = getIntent().getData() != null ? getIntent().getData().toString()
                    : getIntent().getStringExtra(HybridWebViewFragment.ARG_URL);
            Bundle args = new Bundle();
            args.putString(HybridWebViewFragment.ARG_URL, url);
            HybridWebViewFragment fragment = new HybridWebViewFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commitNow();
        }
    }
}

package com.didi.sdk.foundation.hybrid.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.net.Uri;

/** The app's web page: opens the H5 URL it is started with (its data, the url of unidriver://web?url=..., or the "webview_url" extra). */
public class HybridWebActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        if (savedInstanceState == null) {
            Uri data = getIntent().getData();
            String url = data == null ? getIntent().getStringExtra(HybridWebViewFragment.ARG_URL) : data.toString();
            // unidriver://web?url=<H5 url>: the rest of the query, after "url=", is the page, as given or encoded
            if (data != null && "unidriver".equals(data.getScheme()) && url.contains("url=")) {
                url = Uri.decode(url.substring(url.indexOf("url=") + 4));
            }
            Bundle args = new Bundle();
            args.putString(HybridWebViewFragment.ARG_URL, url);
            HybridWebViewFragment fragment = new HybridWebViewFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commitNow();
        }
    }
}

/*
 * Hosts an H5 page in a fragment. onCreate builds and wires the web view, onViewCreated attaches
 * it and loads the argument URL, and onDestroy releases it. One FusionRuntimeInfo per fragment is
 * shared by the resource loader, the hybrid client and both performance bridges, so cache hits,
 * the render URL and reports all meet in one object. The container and page methods read the URL
 * from the arguments on every call.
 */
package com.didi.sdk.foundation.hybrid.view;

import com.didi.sdk.foundation.hybrid.model.HybridModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.onehybrid.android.core.FusionBaseWebView;
import com.didi.onehybrid.business.function.cache.resourceintercept.DiskCacheInterceptor;
import com.didi.onehybrid.business.function.cache.resourceintercept.HttpResourceLoaderInterceptor;
import com.didi.onehybrid.business.function.cache.resourceintercept.RealResourceChain;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.peltelin.driver.R;

import java.util.Arrays;
import java.util.List;

import app.context.HybridContext;
import app.hybrid.WebViewReleaser;
import app.intercept.ResourceCacheItem;
import app.intercept.ResourceInterceptor;
import app.network.Response;
import com.didi.onehybrid.util.WhiteCheckUtil;
import fusion.page.FusionPage;
import fusion.perf.PerformanceBridge;
import fusion.perf.WhiteCheckBridge;
import mb.FusionSettingSupervisor;
import na.FusionWebViewFactory;
import va.ResStatKt;
import xb.OfflineBundleInterceptor;

/**
 * Shows the H5 page named by the "webview_url" argument in the web view that FusionWebViewFactory makes. Each resource
 * goes to the page's cache client, then down the interceptor chain: offline bundle, disk cache, then HTTP; what the
 * offline bundle or the disk cache serves counts as a cache hit of the page. The page may call the JS bridges
 * (JsCallHandler, PerformanceBridge as "FusionPerformance", which reports through HybridBusinessSetting, and
 * WhiteCheckBridge as "FusionWhiteCheck").
 * A subclass's layout may hold a layout_web_view group to put the web view in.
 */
public class HybridWebViewFragment extends Fragment implements HybridContainer, FusionPage {
    /**
     * This key is the page URL in the arguments. HybridWebActivity uses it both for its intent
     * extra and for the fragment's arguments.
     */
    public static final String ARG_URL = "webview_url";

    /**
     * Static and shared by every fragment, so the same interceptor objects serve each page's chain
     * and HybridContext, and any state they hold is shared across pages. Arrays.asList gives a
     * fixed-size list.
     */
    static final List<ResourceInterceptor> INTERCEPTORS = Arrays.asList(
            new OfflineBundleInterceptor(), new DiskCacheInterceptor(), new HttpResourceLoaderInterceptor());

    /**
     * Set in onCreate and cleared in onDestroy. getWebView returns null outside that span.
     */
    private FusionBaseWebView webView;
    private final FusionRuntimeInfo runtimeInfo = new FusionRuntimeInfo();
    private final WhiteCheckUtil whiteChecker = new WhiteCheckUtil();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web view is built before any view of the fragment exists, so the loader, client and
        // bridges are in place before onViewCreated loads a URL.
        webView = (FusionBaseWebView) new FusionWebViewFactory().create(requireContext()).getView();
        // JavaScript must be on for the page to reach the interfaces added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setResourceLoader(request -> {
            // Every request runs the whole chain from index 0. A null response is returned as is
            // and is not counted.
            Response response = new RealResourceChain(INTERCEPTORS, 0, request).proceed(request);
            // Only a response whose metrics report RES_STAT_HIT counts. For example, a script
            // served with that stat adds its URL to runtimeInfo's cache hits.
            if (response != null && request.getMetrics().cacheHit == ResStatKt.RES_STAT_HIT) {
                runtimeInfo.recordCacheHit(request.getUrl().toString());
            }
            return response;
        });
        webView.setHybridClient(new ResourceCacheItem(new HybridContext(INTERCEPTORS), runtimeInfo));
        webView.addJavascriptInterface(new JsCallHandler(this), JsCallHandler.JsCallHandlerAlias);
        // The supervisor handed to PerformanceBridge is built from HybridBusinessSetting alone,
        // with its other slots null.
        webView.addJavascriptInterface(new PerformanceBridge(runtimeInfo, new FusionSettingSupervisor(null, HybridBusinessSetting.INSTANCE, null, null)), "FusionPerformance");
        webView.addJavascriptInterface(new WhiteCheckBridge(this, runtimeInfo), "FusionWhiteCheck");
        // The listener's type expects a return value, so null follows the forward to
        // onReceivedError, which a subclass may override.
        webView.setPageListener((url, code, description) -> {
            onReceivedError(url, code, description);
            return null;
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A bare FrameLayout has no layout_web_view child, so in this class the web view goes
        // straight into this root.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup host = view.findViewById(R.id.layout_web_view);
        if (host == null && view instanceof ViewGroup) {
            host = (ViewGroup) view;
        }
        // addView throws when the child already has a parent, so the web view is attached only
        // while it has none. Index 0 keeps it beneath any other children of the host.
        if (host != null && webView.getParent() == null) {
            host.addView(webView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Nothing loads without arguments or a URL. The render URL is set first so runtimeInfo
        // knows the page before loading starts.
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        if (url != null) {
            runtimeInfo.getRenderInfo().setUrl(url);
            webView.loadUrl(url);
        }
    }

    /** The page failed to load. */
    public void onReceivedError(String url, int errorCode, String description) {
    }

    @Override
    public String getOriginalUrl() {
        // Read from the arguments on each call, so the result is null when none were set.
        return getArguments() != null ? getArguments().getString(ARG_URL) : null;
    }

    @Override
    public HybridModel getHybridModel() {
        // Returns a new model on each call, named by the same URL, which may be null.
        return new HybridModel(getOriginalUrl());
    }

    @Override
    public Object getExtraData(String key) {
        // Only the key "whiteChecker" yields anything, namely this fragment's WhiteCheckUtil. Any
        // other key gives null.
        return "whiteChecker".equals(key) ? whiteChecker : null;
    }

    @Override
    public FusionBaseWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroy() {
        // The field is cleared after release, so getWebView no longer returns the released view.
        WebViewReleaser.release(webView);
        webView = null;
        super.onDestroy();
    }
}

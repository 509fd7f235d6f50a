package com.didi.sdk.foundation.hybrid.model;

/** What a hybrid page was opened with; the page is named by its URL. */
public class HybridModel {
    private final String url;

    public HybridModel(String url) {
        this.url = url;
    }

    public String getModelName() {
        return url;
    }
}

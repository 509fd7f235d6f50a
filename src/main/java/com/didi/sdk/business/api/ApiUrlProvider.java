/*
 * Joins fixed paths onto the host from NetHostProvider, which is read again on each call so a host
 * change applies at once.
 */
package com.didi.sdk.business.api;

/** The backend URLs, all on the host that NetHostProvider gives. */
public final class ApiUrlProvider {

    private static final ApiUrlProvider INSTANCE = new ApiUrlProvider();

    public static ApiUrlProvider getInstance() {
        return INSTANCE;
    }

    private static String host() {
        String h = NetHostProvider.getInstance().getHost();
        // One trailing slash is cut so paths join with a single slash: "h/" gives "h/sfc/", while
        // "h//" keeps one slash.
        return h.endsWith("/") ? h.substring(0, h.length() - 1) : h;
    }

    public String hostUrl() {
        return host();
    }

    public String getBizApiUrl() {
        return host();
    }

    public String getApiV1DriverUrl() {
        return host() + "/api/v1/driver/";
    }

    public String getSfcBaseUrl() {
        return host() + "/sfc/";
    }

    public String getInviteDetailUrl() {
        return host() + "/sfc/invite/";
    }

    public String getPayHost() {
        return host();
    }
}

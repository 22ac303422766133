// Stand-in for the shop WebViewSdk: holds the SDK's base URL and the app ticket for WMWebView
// pages, and clears the WebView cookies. There is no shop service here, so the auth-expired
// listener is only kept (nothing reports an expiry).
package com.web.library.groups.webviewsdk.core;

import android.webkit.CookieManager;

public class WebViewSdk {
    private static final WebViewSdk INSTANCE = new WebViewSdk();

    private String baseUrl;
    private String appTicket;
    private OnAuthExpiredListener onAuthExpiredListener;

    private WebViewSdk() {
    }

    public static WebViewSdk getInstance() {
        return INSTANCE;
    }

    public void init(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setAppTicket(String appTicket) {
        this.appTicket = appTicket;
    }

    public String getAppTicket() {
        return appTicket;
    }

    public void setOnAuthExpiredListener(OnAuthExpiredListener listener) {
        this.onAuthExpiredListener = listener;
    }

    public void clearCookie() {
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookies(null);
        manager.flush();
    }

    public interface OnAuthExpiredListener {
        void onAuthExpired();
    }
}

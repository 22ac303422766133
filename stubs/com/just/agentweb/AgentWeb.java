// Stand-in for AgentWeb's AgentWeb: builds a WebView (or takes the one of the given IWebLayout)
// into a parent view, applies default WebSettings, hands it the given clients and loads the URL.
// The progress indicator, error page, security type and other-app/unknown-scheme options are
// recorded only.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class AgentWeb {
    private final WebCreator webCreator;

    public enum SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }

    private AgentWeb(WebCreator webCreator) {
        this.webCreator = webCreator;
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null .");
        }
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webCreator.getWebView().loadUrl(url);
        }
        return this;
    }

    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean useIndicator;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        int errorLayout = -1;
        int reloadId = -1;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        IWebLayout<?, ?> webLayout;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return new IndicatorBuilder(this);
        }
    }

    public static final class IndicatorBuilder {
        private final AgentBuilder builder;

        IndicatorBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        /**
         * useDefaultIndicator and closeIndicator only set a flag that nothing reads, so no
         * progress bar appears either way, unlike AgentWeb, which adds a progress indicator above
         * the page for useDefaultIndicator.
         */
        public CommonBuilder useDefaultIndicator() {
            builder.useIndicator = true;
            return new CommonBuilder(builder);
        }

        public CommonBuilder closeIndicator() {
            builder.useIndicator = false;
            return new CommonBuilder(builder);
        }
    }

    public static final class CommonBuilder {
        private final AgentBuilder builder;

        CommonBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            builder.webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            builder.webViewClient = client;
            return this;
        }

        /**
         * The error layout, security type, other-page ways and unknown-URL flag are only stored
         * and never read. A failed main-frame load therefore shows the WebView's own error page,
         * unlike AgentWeb, which shows the given layout and reloads when the view with clickViewId
         * is tapped.
         */
        public CommonBuilder setMainFrameErrorView(int errorLayout, int clickViewId) {
            builder.errorLayout = errorLayout;
            builder.reloadId = clickViewId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            builder.securityType = type;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            builder.webLayout = webLayout;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            builder.openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            builder.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            final AgentBuilder b = builder;
            final FrameLayout frame = new FrameLayout(b.activity);
            final WebView webView;
            View content;
            if (b.webLayout != null) {
                webView = b.webLayout.getWebView();
                ViewGroup layout = b.webLayout.getLayout();
                content = layout != null ? layout : webView;
            } else {
                webView = new WebView(b.activity);
                content = webView;
            }
            if (content.getParent() == null) {
                frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (b.parent != null) {
                if (b.layoutParams != null) {
                    b.parent.addView(frame, b.layoutParams);
                } else {
                    b.parent.addView(frame);
                }
            }
            if (b.webViewClient != null) {
                webView.setWebViewClient(b.webViewClient);
            }
            if (b.webChromeClient != null) {
                webView.setWebChromeClient(b.webChromeClient);
            }
            return new PreAgentWeb(new AgentWeb(new WebCreator() {
                @Override
                public WebView getWebView() {
                    return webView;
                }

                @Override
                public FrameLayout getWebParentLayout() {
                    return frame;
                }
            }));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb ready() {
            if (!ready) {
                WebSettings settings = agentWeb.webCreator.getWebView().getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(false);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                settings.setTextZoom(100);
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setDefaultTextEncodingName("utf-8");
                ready = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            if (!ready) {
                ready();
            }
            return agentWeb.go(url);
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}

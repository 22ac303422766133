/*
 * One shared instance applies a fixed set of WebView settings: JavaScript and DOM storage on, the
 * page fitted to the view's width, file access on, UTF-8 as the default text encoding, zoom off
 * and mixed content in compatibility mode. The ten other instance methods all forward to
 * initWebSettings with the same arguments, so changing it changes them all.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The WebView settings the app's web screens share (JavaScript, DOM storage, fit to width). */
public class WebSettingsHelper {
    private static final WebSettingsHelper INSTANCE = new WebSettingsHelper();

    public static WebSettingsHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The context is not read. The returned object is the WebView's own settings, already changed,
     * so callers may adjust it further.
     */
    public WebSettings initWebSettings(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode scales the page out until it fits the view's
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return settings;
    }

    public WebSettings configure(Context context, WebView webView) { return initWebSettings(context, webView); }
    public WebSettings createSettings(Context context, WebView webView) { return initWebSettings(context, webView); }
    public WebSettings apply(Context context, WebView webView) { return initWebSettings(context, webView); }
    public WebSettings init(Context context, WebView webView) { return initWebSettings(context, webView); }
    public WebSettings setupWebView(Context context, WebView webView) { return initWebSettings(context, webView); }
    public WebSettings initWebView(Context context, WebView webView) { return initWebSettings(context, webView); }
    public WebSettings getSettings(Context context, WebView webView) { return initWebSettings(context, webView); }
    public WebSettings initSettings(Context context, WebView webView) { return initWebSettings(context, webView); }
    public WebSettings applyDefaults(Context context, WebView webView) { return initWebSettings(context, webView); }
    public WebSettings applySettings(Context context, WebView webView) { return initWebSettings(context, webView); }
}

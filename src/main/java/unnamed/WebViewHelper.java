/*
 * initWebView applies the shared WebSettingsHelper settings, installs a new plain WebViewClient,
 * makes the background transparent and hides both scrollbars. The six other methods forward to it
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Prepares a WebView that shows question/answer HTML: shared settings, a plain client, no scrollbars. */
public class WebViewHelper {

    public static <T extends WebView> T initWebView(Context context, T webView) {
        // A null view gives null with nothing applied; otherwise the same view comes back, typed
        // as it was passed in, so calls can be chained.
        if (webView == null) return null;
        WebSettingsHelper.getInstance().initWebSettings(context, webView);
        // With a plain WebViewClient set, links load inside this WebView rather than being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        return webView;
    }

    public static <T extends WebView> T setupWebView(Context context, T webView) { return initWebView(context, webView); }
    public static <T extends WebView> T setup(Context context, T webView) { return initWebView(context, webView); }
    public static <T extends WebView> T initPrintWebView(Context context, T webView) { return initWebView(context, webView); }
    public static <T extends WebView> T configure(Context context, T webView) { return initWebView(context, webView); }
    public static <T extends WebView> T configureWebView(Context context, T webView) { return initWebView(context, webView); }
    public static <T extends WebView> T init(Context context, T webView) { return initWebView(context, webView); }
}

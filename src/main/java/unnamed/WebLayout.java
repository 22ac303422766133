/*
 * Builds a FrameLayout holding one WebView that fills it in both directions and hands both to
 * AgentWeb through the IWebLayout getters. Every call returns the same two views created in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/** AgentWeb layout: a plain WebView in a FrameLayout. */
public class WebLayout implements IWebLayout<WebView, FrameLayout> {
    private final FrameLayout layout;
    private final WebView webView;

    public WebLayout(Context context) {
        layout = new FrameLayout(context);
        webView = new WebView(context);
        layout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public FrameLayout getLayout() {
        return layout;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}

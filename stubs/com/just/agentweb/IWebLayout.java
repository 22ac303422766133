// Stand-in for AgentWeb's IWebLayout: supplies the WebView (inside its own layout) that AgentWeb
// puts into the parent view.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}

// Stand-in for AgentWeb's WebCreator: gives access to the WebView an AgentWeb created.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

public interface WebCreator {
    WebView getWebView();

    FrameLayout getWebParentLayout();
}

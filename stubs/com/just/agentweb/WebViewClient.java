// Stand-in for AgentWeb's WebViewClient: the page callbacks an AgentWeb's WebView reports to.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}

// Stand-in for AgentWeb's WebChromeClient: progress/title callbacks of an AgentWeb's WebView.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}

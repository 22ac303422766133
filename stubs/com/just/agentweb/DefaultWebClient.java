// Stand-in for AgentWeb's DefaultWebClient: holds how links to other apps are handled.
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        DERECT,
        ASK,
        DISALLOW
    }
}

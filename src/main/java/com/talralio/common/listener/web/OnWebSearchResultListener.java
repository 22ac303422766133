/*
 * Extends IListener and passes the web search result as a single resultJson string.
 */
package com.talralio.common.listener.web;

import com.talralio.common.listener.IListener;

public interface OnWebSearchResultListener extends IListener {

    void onWebSearchResult(String resultJson);

}

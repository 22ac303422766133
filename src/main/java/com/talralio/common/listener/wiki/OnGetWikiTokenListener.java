/*
 * Hands back a token as a plain string through one callback.
 */
package com.talralio.common.listener.wiki;

public interface OnGetWikiTokenListener {

    void onGetWikiToken(String token);

}

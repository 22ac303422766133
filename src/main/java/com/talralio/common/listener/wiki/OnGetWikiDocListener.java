/*
 * Delivers one WikiDoc together with a review string.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.WikiDoc;

public interface OnGetWikiDocListener {

    void onGetWikiDoc(WikiDoc wikiDoc, String review);

}

/*
 * Extends IListener and delivers one WikiQuesData object per callback.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.WikiQuesData;
import com.talralio.common.listener.IListener;

public interface OnGetWikiQuesListListener extends IListener {

    void onGetWikiQuesList(WikiQuesData wikiQuesData);

}

/*
 * Extends IListener and delivers one WikiCount object plus a review string.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.WikiCount;
import com.talralio.common.listener.IListener;

public interface OnGetWikiCountListener  extends IListener  {

    void onGetWikiCount(WikiCount wikiCount, String review);

}

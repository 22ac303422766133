/*
 * Extends IListener and delivers one SearchData object per callback.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.SearchData;
import com.talralio.common.listener.IListener;

public interface OnWikiSearchListener extends IListener {

    void onWikiSearch(SearchData searchData);

}

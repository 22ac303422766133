/*
 * Callback extending IListener that delivers one SearchWordEntity result.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.listener.IListener;

public interface OnSearchWordListener extends IListener {
    void onSearchWordCallback(SearchWordEntity searchWordEntity);
}

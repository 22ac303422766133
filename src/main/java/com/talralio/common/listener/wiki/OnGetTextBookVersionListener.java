/*
 * Extends IListener and delivers textbook versions as a list of OnGetTextBookVersionEntity items
 * from the zxxk bean package.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetTextBookVersionListener extends IListener {

    void onGetTextBookVersionCallback(List<OnGetTextBookVersionEntity> textBookVersionList);

}

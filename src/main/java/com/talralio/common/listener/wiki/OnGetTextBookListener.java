/*
 * Extends IListener and delivers a list of OnGetTextBookEntity items from the zxxk bean package.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetTextBookListener extends IListener {

    void onGetTextBookCallback(List<OnGetTextBookEntity> onGetTextBookEntityArrayList);

}

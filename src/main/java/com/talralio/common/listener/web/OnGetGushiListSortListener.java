/*
 * Extends IListener and delivers one GushiListSortData object through a single callback.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.GushiListSortData;
import com.talralio.common.listener.IListener;

public interface OnGetGushiListSortListener extends IListener {

    void onGetGushiListSort(GushiListSortData gushiListSortData);

}

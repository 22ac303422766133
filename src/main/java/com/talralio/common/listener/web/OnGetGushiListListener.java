/*
 * Extends IListener and delivers one GushiListData object per callback.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.GushiListData;
import com.talralio.common.listener.IListener;

public interface OnGetGushiListListener extends IListener {

    void onGetGushiList(GushiListData gushiListData);

}

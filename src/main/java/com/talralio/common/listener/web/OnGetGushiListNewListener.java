/*
 * Extends IListener and delivers GushiListNewData entries as a list rather than as one wrapper
 * object.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.GushiListNewData;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetGushiListNewListener extends IListener {

    void onGetGushiNewList(List<GushiListNewData> list);

}

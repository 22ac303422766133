/*
 * Callback receiving a list of HistoryIndexBean items through one method, with no failure callback
 * declared here.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.HistoryIndexBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnHistoryIndexListener extends IListener {
    void OnHistoryIndexSuccess(List<HistoryIndexBean> historyIndexBeans);
}

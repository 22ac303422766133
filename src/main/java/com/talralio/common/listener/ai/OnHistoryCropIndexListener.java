/*
 * Callback receiving a list of HistoryCropIndexBean items; it has the same shape as
 * OnHistoryIndexListener but carries a different bean type.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.HistoryCropIndexBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnHistoryCropIndexListener extends IListener {
    void OnHistoryCropIndexSuccess(List<HistoryCropIndexBean> historyCropIndexBeans);
}

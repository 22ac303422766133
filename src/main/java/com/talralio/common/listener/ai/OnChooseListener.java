/*
 * Selection callback that delivers the chosen options as a ChooseBean list.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.ChooseBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * @Des 选择回调
 */
public interface OnChooseListener extends IListener {
    void onChooseCallback(List<ChooseBean> data);
}

/*
 * Callback that delivers several created items at once as a CreatedCallbackBean list.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.CreatedCallbackBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * @Des 创建多个回调
 */
public interface OnCreatedListener extends IListener {
    void onCreatedCallback(List<CreatedCallbackBean> data);
}

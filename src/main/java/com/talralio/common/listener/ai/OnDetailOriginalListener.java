/*
 * Original paper detail callback that delivers one DetailOriginalBean.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.DetailOriginalBean;
import com.talralio.common.listener.IListener;

/**
 * @Des 原卷详情回调
 */
public interface OnDetailOriginalListener extends IListener {
    void OnDetailOriginalSuccess(DetailOriginalBean data);
}

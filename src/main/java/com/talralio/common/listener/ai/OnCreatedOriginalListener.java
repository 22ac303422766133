/*
 * Success callback for creating an original paper, passing a CreatedOriginalBean.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.CreatedOriginalBean;
import com.talralio.common.listener.IListener;

/**
 * @Des 创建原卷回调
 */
public interface OnCreatedOriginalListener extends IListener {
    void OnCreatedOriginalSuccess(CreatedOriginalBean data);
}

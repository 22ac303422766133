/*
 * Bind or check callback that delivers the outcome as one BindCheckEntity.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.BindCheckEntity;
import com.talralio.common.listener.IListener;

/**
 * @Des 绑定、校验回调
 */
public interface OnBindCheckListener extends IListener {
    void onBindCheckCallback(BindCheckEntity data);
}

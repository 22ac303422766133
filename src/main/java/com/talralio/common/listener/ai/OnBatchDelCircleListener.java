/*
 * Result callback for batch deletion of user circles, delivering a String.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 批量删除用户圈子回调
 */
public interface OnBatchDelCircleListener extends IListener {
    void OnBatchDelCircleSuccess(String data);
}

/*
 * Result callback for batch deletion of original papers, passing a String.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 批量删除原卷回调
 */
public interface OnBatchDelOriginalListener extends IListener {
    void OnBatchDelOriginalSuccess(String data);
}

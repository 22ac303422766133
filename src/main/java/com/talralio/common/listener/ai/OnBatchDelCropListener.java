/*
 * Result callback for batch deletion of crops, delivering a String.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 批量删除剪辑回调
 */
public interface OnBatchDelCropListener extends IListener {
    void OnBatchDelCropSuccess(String data);
}

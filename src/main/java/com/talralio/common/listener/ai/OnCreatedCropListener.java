/*
 * Success callback for creating a crop, passing a String result.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 创建剪辑回调
 */
public interface OnCreatedCropListener extends IListener {
    void OnCreatedCropSuccess(String data);
}

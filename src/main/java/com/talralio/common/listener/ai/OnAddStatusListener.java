/*
 * Reports the contact add status as an int with a String path.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 联系人添加状态回调
 */
public interface OnAddStatusListener extends IListener {
    void onAddStatusCallback(int status, String path);
}

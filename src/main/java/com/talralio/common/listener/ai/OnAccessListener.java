/*
 * Callback that passes an int status and a String path back.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 获取转入校列表信息回调
 */
public interface OnAccessListener extends IListener {
    void onGetAccessCallback(int status, String path);
}

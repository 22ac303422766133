/*
 * Callback for cancelling a school-access request, giving an int type and String data.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 取消连接入校请求
 */
public interface OnCancelAccessListener extends IListener {
    void onCancelAccessCallback(int type, String data);
}

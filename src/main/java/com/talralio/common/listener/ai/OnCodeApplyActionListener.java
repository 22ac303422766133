/*
 * Code application status callback carrying an int status and a String flag.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 编码应用状态回调
 */
public interface OnCodeApplyActionListener extends IListener {
    void onCodeApplyActionCallback(int status, String flag);
}

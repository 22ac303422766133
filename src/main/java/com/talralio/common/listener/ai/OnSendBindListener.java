/*
 * Callback reporting an int result code together with a message string.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

public interface OnSendBindListener extends IListener {
    void onSendBindCallback(int resultCode, String message);
}

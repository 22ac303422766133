/*
 * Callback, also an IListener, that reports an epen status change as a success flag plus message.
 */
package com.talralio.common.listener.epen;

import com.talralio.common.listener.IListener;

public interface OnSetEpenStatusListener extends IListener {
    void onSetEpenStatusResult(boolean isSuccess, String message);
}

/*
 * Callback that reports an electron device unbind outcome as a success flag plus message.
 */
package com.talralio.common.listener.epen;

public interface OnElectronUnbindListener {
    void onUnbindElectronResult(boolean isSuccess, String message);
}

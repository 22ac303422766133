/*
 * Callback that receives the result of setting the device config as a raw message string.
 */
package com.talralio.common.listener.c1;

public interface OnSetC1DeviceInfoListener {
    void onSetC1ConfigResult(String message);
}

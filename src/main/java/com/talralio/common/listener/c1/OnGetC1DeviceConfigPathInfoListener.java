/*
 * Callback that receives the device config path result as one raw message string.
 */
package com.talralio.common.listener.c1;

public interface OnGetC1DeviceConfigPathInfoListener {
    void onGetC1ConfigPathResult(String message);
}

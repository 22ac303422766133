/*
 * Callback that receives an integer code and a message string, with no IListener parent.
 */
package com.talralio.common.listener.integral;

public interface OnLoginOutShopListener {
    void OnLoginOutShopStatus(int code, String msg);
}

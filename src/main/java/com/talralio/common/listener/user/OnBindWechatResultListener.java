/*
 * Reports a binding result through one callback as a success flag, an isFueDing flag and a message
 * string.
 */
package com.talralio.common.listener.user;

public interface OnBindWechatResultListener {

    void onBindWechatResult(boolean isSuccess, boolean isFueDing,String msg);

}

package com.talralio.common.listener;

/***
 *返回状态
 */
public interface OnReturnStatusListener {
    /***
     *返回状态
     */
    void onReturnStatus(int status, String msg);
}

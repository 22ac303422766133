/*
 * Callback interface that delivers a single String value through onGetServiceQQ.
 */
package com.talralio.common.listener;

/**
 * 获取客服QQ
 */
public interface OnGetServiceQQListener {
    void onGetServiceQQ(String QQ);
}

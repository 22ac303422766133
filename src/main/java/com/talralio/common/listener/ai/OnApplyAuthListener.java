/*
 * Permission-application callback returning an int status and a String path.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 申请权限回调
 */
public interface OnApplyAuthListener extends IListener {
    void onApplyAuthCallback(int status, String path);
}

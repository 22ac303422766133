/*
 * Address book clear callback returning an int status and a String path.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 清空通讯录回调
 */
public interface OnEmptyContactListener extends IListener {
    void onEmptyContactCallback(int status, String path);
}

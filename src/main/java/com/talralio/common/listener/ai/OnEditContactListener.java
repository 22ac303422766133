/*
 * Contact edit callback returning an int status and a message.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 编辑联系人回调
 */
public interface OnEditContactListener extends IListener {
    void onEditContactCallback(int status, String message);
}

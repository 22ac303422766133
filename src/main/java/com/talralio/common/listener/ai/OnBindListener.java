/*
 * Bind callback that requires onBindCallback, while onVerifyCallback has an empty default so
 * implementers may ignore verification results.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 绑定、校验回调
 */
public interface OnBindListener extends IListener {
    void onBindCallback(int status, String flag);

    default void onVerifyCallback(int status, String flag) {
    }

}

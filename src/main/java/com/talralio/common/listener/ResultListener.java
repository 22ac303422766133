/*
 * Single-method callback that passes one boolean outcome to its implementer.
 */
package com.talralio.common.listener;

/**
 * 返回结果
 */
public interface ResultListener {
    void onResult(boolean isBool);
}

/*
 * Single required no-argument completion hook, so a lambda can implement it.
 */
package com.talralio.common.listener;

public interface OnDownLoadListener {
    void onDownLoadCompleted();
}

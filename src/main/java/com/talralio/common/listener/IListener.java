/*
 * Base set of empty default hooks shared by the listener interfaces that extend it.
 */
package com.talralio.common.listener;

import android.app.Activity;

public interface IListener {
    default void onErrorCallBack(int code, String msg) {
    }

    default void onCleanCache() {
    }

    default void onReLogin() {
    }

    default void onIllegalAccount() {
    }

    /**
     * Returns null unless overridden, so any caller must handle a null activity.
     */
    default Activity getCurrentActivity() {
        return null;
    }

    default void onReGetCode(){}

}

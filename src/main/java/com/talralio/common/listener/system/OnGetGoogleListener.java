/*
 * Callback with one method that receives a single presentation string.
 */
package com.talralio.common.listener.system;

public interface OnGetGoogleListener {
    void onGetGoogleCallback(String presentation);
}

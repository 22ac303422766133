/*
 * Callback with one method that receives a single presentation string.
 */
package com.talralio.common.listener.system;

public interface OnGetBluetoothDocListener {
    void onGetBluetoothDocCallback(String presentation);
}

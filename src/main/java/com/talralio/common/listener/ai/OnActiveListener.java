/*
 * Activation callback carrying an int status and a String path.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

public interface OnActiveListener extends IListener {
    void onActiveCallback(int status, String path);
}

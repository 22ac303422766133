/*
 * Callback that receives only a message string after a label deletion.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.listener.IListener;

public interface OnDeletePlpLabelListener extends IListener {
    void onDeletePlpLabel(String msg);
}

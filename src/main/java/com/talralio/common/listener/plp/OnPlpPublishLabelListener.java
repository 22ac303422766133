/*
 * Callback, extending IListener, that receives the integer id of a published label.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.listener.IListener;

public interface OnPlpPublishLabelListener extends IListener {
    void onPlpPublishLabel(int labelId);
}

/*
 * Callback passing back a single String named trackNo to the implementer.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

public interface OnImproveStudyListener extends IListener {
    void onImproveStudyCallback(String trackNo);
}

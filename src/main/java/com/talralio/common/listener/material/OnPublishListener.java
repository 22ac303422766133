/*
 * Callback that reports a single boolean isPublish result.
 */
package com.talralio.common.listener.material;

import com.talralio.common.listener.IListener;

public interface OnPublishListener extends IListener {
    void onPublish(boolean isPublish);
}

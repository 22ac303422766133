/*
 * Success callback for an AI paper, delivering its data as a String.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

public interface OnCallBackAiPaperListener extends IListener {
    void onCallBackAiPaperSuccess(String data);
}

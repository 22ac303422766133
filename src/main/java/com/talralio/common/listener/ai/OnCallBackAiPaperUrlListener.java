/*
 * Success callback that delivers an AI paper URL result as a String.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/***********
 * 回调数据
 */
public interface OnCallBackAiPaperUrlListener extends IListener {
    void onCallBackAiPaperUrlSuccess(String data);
}

/*
 * Callback that receives the outcome of a task as an integer code and a message string.
 */
package com.talralio.common.listener.integral;

import com.talralio.common.listener.IListener;

public interface OnDoTheTaskListener extends IListener {
    void onDoTheTask(int code, String msg);
}

/*
 * Student info update callback returning an int status and a String path.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

/**
 * @Des 修改学生信息回调
 */
public interface OnEditStudentStatusListener extends IListener {
    void onEditStudentStatusCallback(int status, String path);
}

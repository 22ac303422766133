/*
 * Callback passing a subject's id and name along with an int grade.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.listener.IListener;

public interface OnSetGradeListener extends IListener {
    void onSetGradeCallback(int subjectId, String subjectName, int grade);
}

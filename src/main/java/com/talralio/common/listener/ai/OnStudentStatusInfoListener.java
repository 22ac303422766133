/*
 * Callback passing a single StudentStatusInfoBean to the implementer; this interface declares no
 * error method.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.StudentStatusInfoBean;
import com.talralio.common.listener.IListener;

public interface OnStudentStatusInfoListener extends IListener {
    void onStudentStatusInfoCallback(StudentStatusInfoBean studentStatusInfoBean);
}

/*
 * Callback passing one StudentEntryRecordBean, which differs from the WorkRegisterRecordBean type
 * used by the work status listener.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.StudentEntryRecordBean;
import com.talralio.common.listener.IListener;

public interface OnGetWorkRegisterRecordListener extends IListener {
    void onGetWorkRegisterRecordSuccess(StudentEntryRecordBean studentEntryRecordBean);
}

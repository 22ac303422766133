/*
 * Callback passing a list of WorkRegisterRecordBean items, while the register-record listener
 * receives a single StudentEntryRecordBean instead.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.WorkRegisterRecordBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetWorkStatusRecordListener extends IListener {
    void onGetWorkStatusRecordSuccess(List<WorkRegisterRecordBean> workRegisterRecordBeanList);
}

/*
 * Callback delivering a list of PracticeWrongListEntity items; this interface adds no error method
 * to those IListener supplies.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.PracticeWrongListEntity;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnSubjectPaperListener extends IListener {
    void onSubjectPaperCallback(List<PracticeWrongListEntity> practiceWrongListEntityList);
}

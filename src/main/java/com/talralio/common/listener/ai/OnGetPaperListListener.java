/*
 * Callback that passes a list of PersonRecordsBean entries to the implementer through one method,
 * with no failure method declared.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.PersonRecordsBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetPaperListListener extends IListener {
    void onGetOnGetPaperList(List<PersonRecordsBean> personRecordsBeanList);
}

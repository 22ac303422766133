/*
 * Callback delivering RecordsFilterBean items as a list; implementers must match the capitalised
 * method name exactly.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.RecordsFilterBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetVolumeCategoryListener extends IListener {
    void OnGetVolumeCategorySuccess(List<RecordsFilterBean> recordsFilterBeanList);
}

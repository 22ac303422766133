/*
 * Callback, also an IListener, that delivers the list of CommonFormulaDate entries for common
 * formula subjects.
 */
package com.talralio.common.listener.formula;

import com.talralio.common.bean.formula.CommonFormulaDate;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetCommonFormulaSubjectListener extends IListener {
    void OnGetCommonFormulaSubject(List<CommonFormulaDate> commonFormulaDateList);
}

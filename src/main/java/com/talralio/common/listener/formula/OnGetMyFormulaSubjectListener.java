/*
 * Callback, also an IListener, that delivers the list of MyFormulaSubInfo entries for the user's
 * formula subjects.
 */
package com.talralio.common.listener.formula;

import com.talralio.common.bean.formula.MyFormulaSubInfo;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetMyFormulaSubjectListener extends IListener {
    void OnMyFormulaModel(List<MyFormulaSubInfo> subInfos);
}

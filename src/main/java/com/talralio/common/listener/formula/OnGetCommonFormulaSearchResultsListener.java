/*
 * Callback, also an IListener, that delivers the FormulaInfo entries found by a common formula
 * search.
 */
package com.talralio.common.listener.formula;

import com.talralio.common.bean.formula.FormulaInfo;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetCommonFormulaSearchResultsListener extends IListener {
    void OnGetCommonFormulaSearchResults(List<FormulaInfo> formulaInfoList);
}

/*
 * Callback, also an IListener, that delivers one FormulaDetailInfo object when a formula's details
 * are fetched.
 */
package com.talralio.common.listener.formula;

import com.talralio.common.bean.formula.FormulaDetailInfo;
import com.talralio.common.listener.IListener;

public interface OnGetFormulaDetailListener extends IListener {
    void OnGetFormulaDetail(FormulaDetailInfo formulaDetailInfo);

}

/*
 * Callback that delivers the hot formula search terms as a list of strings.
 */
package com.talralio.common.listener.formula;

import java.util.List;

public interface OnGetCommonFormulaSearchHotListener {
    void OnGetCommonFormulaSearchHot(List<String> listHost);
}

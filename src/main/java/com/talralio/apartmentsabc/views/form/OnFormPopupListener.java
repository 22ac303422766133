/*
 * Callbacks from the form popup, one for each change to a FormBean's rows, columns, direction,
 * border types and colors, or first row and column types, plus confirmation; each passes the bean
 * it affects.
 */
package com.talralio.apartmentsabc.views.form;

import com.talralio.apartmentsabc.views.form.bean.FormBean;

public interface OnFormPopupListener {
    void onAddRow(FormBean formBean);

    void onSubtractRow(FormBean formBean);

    void onAddColumn(FormBean formBean);

    void onSubtractColumn(FormBean formBean);

    void onSetDirection(FormBean formBean);

    void onSetInnerBorderType(FormBean formBean);

    void onSetInnerBorderColor(FormBean formBean);

    void onSetOuterBorderType(FormBean formBean);

    void onSetOuterBorderColor(FormBean formBean);

    void onSetFirstRowType(FormBean formBean);

    void onSetFirstColumnType(FormBean formBean);

    void onFormConfirm(FormBean formBean);
}

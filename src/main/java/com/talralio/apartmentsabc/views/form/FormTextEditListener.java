/*
 * Callbacks through which the text edit popup reports changes to a Cell; each passes the edited
 * Cell, and onDismiss signals the popup closing.
 */
package com.talralio.apartmentsabc.views.form;

import com.talralio.apartmentsabc.views.form.bean.Cell;

public interface FormTextEditListener {

    public void setTextSize(Cell cellEntity);

    public void setTextFont(Cell cellEntity);

    public void setTextAlign(Cell cellEntity);

    public void setTextBold(Cell cellEntity);

    public void setTextItalic(Cell cellEntity);

    public void setTextUnderline(Cell cellEntity);

    public void setText(Cell cellEntity);

    public void onDismiss();

}

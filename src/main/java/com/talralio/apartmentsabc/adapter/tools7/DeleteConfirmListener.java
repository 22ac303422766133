/*
 * On the dialog's sure click, deletes the material held by the wrapped click listener by id
 * through its adapter's MaterialApi, passes a Tools7DeleteResultListener for the outcome, and
 * returns true.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import com.talralio.widget.listener.OnDialogSureClickListener;

public class DeleteConfirmListener implements OnDialogSureClickListener {
    final Tools7DeleteClickListener clickListener;

    public DeleteConfirmListener(Tools7DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSureClick() {
        clickListener.adapter.api.deleteMaterial(clickListener.infoV2.getId(), new Tools7DeleteResultListener(this));
        return true;
    }
}

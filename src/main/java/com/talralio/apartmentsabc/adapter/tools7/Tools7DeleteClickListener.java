/*
 * Asks for confirmation before deleting one row of a Tools7Adapter: a click shows the adapter's
 * one shared MaterialSureDialog, made on first use, and its confirm goes to a
 * DeleteConfirmListener that holds this listener's adapter, material and row item.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;

import com.talralio.apartmentsabc.activity.material.dialog.MaterialSureDialog;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.tools7.ToolsCommonBean;

public class Tools7DeleteClickListener implements View.OnClickListener {
    final Tools7Adapter adapter;
    final MaterialInfoV2 infoV2;
    final ToolsCommonBean commonBean;

    public Tools7DeleteClickListener(Tools7Adapter adapter, MaterialInfoV2 infoV2, ToolsCommonBean commonBean) {
        this.adapter = adapter;
        this.infoV2 = infoV2;
        this.commonBean = commonBean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.deleteDialog == null) {
            adapter.deleteDialog = new MaterialSureDialog(adapter.context);
        }
        // All rows share the dialog, so its confirm listener is rebound on each click to point at
        // the row just tapped.
        adapter.deleteDialog.setOnDialogSureClickListener(new DeleteConfirmListener(this));
        if (!adapter.deleteDialog.isShowing()) {
            adapter.deleteDialog.show();
        }
    }
}

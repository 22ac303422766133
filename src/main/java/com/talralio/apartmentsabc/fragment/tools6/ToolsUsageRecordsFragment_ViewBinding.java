/*
 * Fills the three @BindView fields of ToolsUsageRecordsFragment by resource id when constructed
 * and sets them back to null on unbind. A lookup fails if a view is missing or has the wrong type.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.R;
import com.zyp.cardview.YcCardView;

public class ToolsUsageRecordsFragment_ViewBinding implements Unbinder {
    private ToolsUsageRecordsFragment target;

    @UiThread
    public ToolsUsageRecordsFragment_ViewBinding(ToolsUsageRecordsFragment target, View source) {
        this.target = target;

        target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.yc_card_view, "field 'mYcCardView'", YcCardView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'mRecyclerView'", RecyclerView.class);
        target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolsUsageRecordsFragment target = this.target;
        // A second unbind throws because the target reference was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYcCardView = null;
        target.mRecyclerView = null;
        target.mImgEdgeLine = null;
    }
}

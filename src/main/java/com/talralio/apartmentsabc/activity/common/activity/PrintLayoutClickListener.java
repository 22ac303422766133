/*
 * Reacts to a confirmation callback. When ok is true it forces flvDailyPrintContent through a new
 * layout and registers a GlobalLayoutRenderer, which captures the print area once that layout
 * finishes; hadBg decides which view is captured.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.view.View;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;

public class PrintLayoutClickListener implements OnCustomItemClickListener<Boolean> {

    final CommonPrintPreviewActivity activity;
    final boolean hadBg;

    public PrintLayoutClickListener(CommonPrintPreviewActivity activity, boolean hadBg) {
        this.activity = activity;
        this.hadBg = hadBg;
    }

    @Override
    public void onCustomItemClick(final boolean ok) {
        if (ok) {
            // toggling visibility forces a new layout pass, after which the print area is captured
            activity.flvDailyPrintContent.setVisibility(View.GONE);
            activity.flvDailyPrintContent.setVisibility(View.VISIBLE);
            // Adding the listener now is enough because the layout requested above runs on a later
            // frame.
            activity.flvDailyPrintContent.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutRenderer(this));
        }
    }
}

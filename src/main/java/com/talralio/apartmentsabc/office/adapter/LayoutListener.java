/*
 * One-shot layout callback on the measuring EditText: after it lays out the split text, it
 * unregisters itself and passes a SplitAfterLayoutRunnable to ThreadUtils.execute to run the
 * split.
 */
package com.talralio.apartmentsabc.office.adapter;

import android.view.ViewTreeObserver;

import unnamed.ThreadUtils;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SplitRunnable splitRunnable;
    final String text;

    public LayoutListener(SplitRunnable splitRunnable, String text) {
        this.splitRunnable = splitRunnable;
        this.text = text;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes of the same field do not start the split again.
        splitRunnable.adapter.getEditTextOf(splitRunnable.adapter).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ThreadUtils.execute(new SplitAfterLayoutRunnable(this));
    }
}

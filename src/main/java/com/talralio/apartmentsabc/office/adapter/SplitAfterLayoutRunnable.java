/*
 * Runs the page split for a finished layout, passing the laid-out text and the SplitRunnable's
 * first page index and notify start to OfficeEditAdapter.splitNow.
 */
package com.talralio.apartmentsabc.office.adapter;

public class SplitAfterLayoutRunnable implements Runnable {
    final LayoutListener layoutListener;

    public SplitAfterLayoutRunnable(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void run() {
        SplitRunnable splitRunnable = layoutListener.splitRunnable;
        splitRunnable.adapter.splitNow(splitRunnable.adapter, layoutListener.text, splitRunnable.position, splitRunnable.startNotify);
    }
}

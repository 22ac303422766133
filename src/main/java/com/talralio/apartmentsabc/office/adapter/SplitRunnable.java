/*
 * Starts a page split on the main looper: it reports onSplitContent(true), picks the text, styles
 * the measuring field through getPaint, and sets the text so a LayoutListener can split it once it
 * is laid out.
 */
package com.talralio.apartmentsabc.office.adapter;

public class SplitRunnable implements Runnable {
    final OfficeEditAdapter adapter;
    final String content;
    final int position;
    final int startNotify;

    public SplitRunnable(OfficeEditAdapter adapter, String content, int position, int startNotify) {
        this.adapter = adapter;
        this.content = content;
        this.position = position;
        this.startNotify = startNotify;
    }

    @Override
    public void run() {
        if (adapter.getListenerOf(adapter) != null) {
            adapter.getListenerOf(adapter).onSplitContent(true);
        }
        // Null content means all pages are joined and split again.
        String text = content == null ? adapter.getContent() : content;
        adapter.getPaint();
        // Registered before setText so the layout pass that setText causes fires it.
        adapter.getEditTextOf(adapter).getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, text));
        adapter.getEditTextOf(adapter).setText(text);
    }
}

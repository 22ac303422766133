/*
 * Reports a finished document print to the parent task's presenter, passing along that task's
 * context and physical-print flag.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

class DocPrintCompleteRunnable implements Runnable {
    final PrintStartTask parent;

    public DocPrintCompleteRunnable(PrintStartTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.presenter.onDocPrintComplete(parent.context, parent.isPhysicalPrint);
    }
}

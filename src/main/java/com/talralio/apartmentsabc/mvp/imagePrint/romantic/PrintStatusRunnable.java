/*
 * Asks the PrintManager2 singleton for the printer status. The listener wraps this runnable, so
 * the callbacks can reach the parent task and its presenter.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import com.talralio.apartmentsabc.views.print.PrintManager2;

class PrintStatusRunnable implements Runnable {
    final PrintStartTask parent;

    public PrintStatusRunnable(PrintStartTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        PrintManager2.getInstance().getPrinterStatus(new PrintStatusListener(this));
    }

}

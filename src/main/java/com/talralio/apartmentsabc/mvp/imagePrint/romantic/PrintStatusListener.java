/*
 * Handles the printer status result. On success it refreshes the out-paper hint of the A4 print
 * popup and shows a wifi status popup. That popup can't be closed by an outside touch or the back
 * key, and its dismissal runs PrintDismissListener. On failure it hands the parent task's context
 * and physical-print flag to the presenter.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;

import unnamed.PopupBuilder;

class PrintStatusListener implements OnPrintStatusListener {
    final PrintStatusRunnable runnable;

    public PrintStatusListener(PrintStatusRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onPrintStatus(boolean isOk) {
        if (isOk) {
            if (ImageA4RomanticNewPresenter.getCustomA4PrintPopup(runnable.parent.presenter) != null &&
                    ImageA4RomanticNewPresenter.getCustomA4PrintPopup(runnable.parent.presenter).isShow() && ImageA4RomanticNewPresenter.getPrintPages(runnable.parent.presenter).size() > 0) {
                // The hint gets the pages already handled. Example: a sum of 5 pages with 2 still
                // in the list gives 3.
                ImageA4RomanticNewPresenter.getCustomA4PrintPopup(runnable.parent.presenter).setOutPaperTypeHint(runnable.parent.presenter.getSumPage() - ImageA4RomanticNewPresenter.getPrintPages(runnable.parent.presenter).size());
            }
            CustomA4WifiStatusPopup popup = new CustomA4WifiStatusPopup(runnable.parent.context);
            new PopupBuilder.Builder(runnable.parent.context)
                    .setDismissListener(new PrintDismissListener(this))
                    .setDismissOnTouchOutside(false)
                    .setDismissOnBackPressed(false)
                    .setHasShadowBg(false)
                    .asCustom(popup).show();
        } else {
            // Failure handling lives entirely in the presenter.
            ImageA4RomanticNewPresenter.onPrinterStatusFailed(runnable.parent.presenter, runnable.parent.context, runnable.parent.isPhysicalPrint);
        }
    }

}

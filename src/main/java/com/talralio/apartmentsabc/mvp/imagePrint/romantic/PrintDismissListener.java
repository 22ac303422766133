/*
 * Runs when the wifi status popup closes. It clears the presenter's pending print pages and wifi
 * print list, resets the open-cover and out-paper flags, closes the A4 print popup if it is
 * showing, and sends message 2 to the wifi print handler. The presenter is reached through the
 * status listener, its runnable and the parent task.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import com.lxj.xpopup.core.BasePopupView;

import unnamed.PopupDismissListener;

class PrintDismissListener extends PopupDismissListener {
    final PrintStatusListener listener;

    public PrintDismissListener(PrintStatusListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDismiss(BasePopupView popupView) {
        // The base dismiss handling runs before any presenter state is reset.
        super.onDismiss(popupView);
        // Each list is cleared only when present. The two flags below are reset unconditionally.
        if (ImageA4RomanticNewPresenter.getPrintPages(listener.runnable.parent.presenter) != null) {
            ImageA4RomanticNewPresenter.getPrintPages(listener.runnable.parent.presenter).clear();
        }
        if (ImageA4RomanticNewPresenter.getWifiPrintList(listener.runnable.parent.presenter) != null) {
            ImageA4RomanticNewPresenter.getWifiPrintList(listener.runnable.parent.presenter).clear();
        }
        ImageA4RomanticNewPresenter.setOpenCover(listener.runnable.parent.presenter, false);
        ImageA4RomanticNewPresenter.setOutPaper(listener.runnable.parent.presenter, false);

        if (ImageA4RomanticNewPresenter.getCustomA4PrintPopup(listener.runnable.parent.presenter) != null &&
                ImageA4RomanticNewPresenter.getCustomA4PrintPopup(listener.runnable.parent.presenter).isShow()) {
            ImageA4RomanticNewPresenter.getCustomA4PrintPopup(listener.runnable.parent.presenter).dismiss();
        }
        // Sent last, after the lists and flags have been reset.
        ImageA4RomanticNewPresenter.getWifiPrintHandler(listener.runnable.parent.presenter).sendEmptyMessage(2);
    }
}

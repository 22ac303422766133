/*
 * Once the fingerprint support error popup closes, this calls the caller's listener with index 1
 * and the handler's isLogout flag; exceptions are printed and swallowed.
 */
package com.talralio.apartmentsabc.utils;

import com.lxj.xpopup.core.BasePopupView;

import unnamed.PopupDismissListener;

public class FingerErrorDismissListener extends PopupDismissListener {
    final FingerSupportCallback supportCallback;

    public FingerErrorDismissListener(FingerSupportCallback supportCallback) {
        this.supportCallback = supportCallback;
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        super.onDismiss(popupView);
        try {
            supportCallback.handler.listener.onCustomItemClick(1, Boolean.valueOf(supportCallback.handler.isLogout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

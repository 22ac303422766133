/*
 * Reports the end of a failed face support check once its error popup closes. It passes index 2
 * and the handler's isLogout flag rather than a success value.
 */
package com.talralio.apartmentsabc.utils;

import com.lxj.xpopup.core.BasePopupView;

import unnamed.PopupDismissListener;

public class FaceErrorDismissListener extends PopupDismissListener {
    final FaceSupportCallback supportCallback;

    public FaceErrorDismissListener(FaceSupportCallback supportCallback) {
        this.supportCallback = supportCallback;
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        super.onDismiss(popupView);
        try {
            supportCallback.handler.listener.onCustomItemClick(2, Boolean.valueOf(supportCallback.handler.isLogout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the result of the close-lock request sent after the face invalid popup closes. Only when
 * success is 1 does it report index 0 with TRUE to the caller's listener.
 */
package com.talralio.apartmentsabc.utils;

import com.talralio.common.listener.user.OnGuardianListener;

import unnamed.AppInitializer;

public class FaceCloseLockResultListener implements OnGuardianListener {
    final FaceCloseLockDismissListener dismissListener;

    public FaceCloseLockResultListener(FaceCloseLockDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void OnCloseResetListener(int success) {
        try {
            if (success == 1) {
                dismissListener.resultCallback.supportCallback.handler.listener.onCustomItemClick(0, Boolean.TRUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                dismissListener.resultCallback.supportCallback.handler.activity.disLoading();
                AppInitializer.init(dismissListener.resultCallback.supportCallback.handler.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

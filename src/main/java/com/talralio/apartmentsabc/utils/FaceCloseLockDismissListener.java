package com.talralio.apartmentsabc.utils;

import com.talralio.common.api.UserApi;
import com.lxj.xpopup.core.BasePopupView;

import unnamed.NetworkUtils;
import unnamed.PopupDismissListener;

/**
 * Runs when the invalid-face popup closes and asks the server to close the lock.
 */
public class FaceCloseLockDismissListener extends PopupDismissListener {
    final FaceResultCallback resultCallback;

    public FaceCloseLockDismissListener(FaceResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        super.onDismiss(popupView);
        resultCallback.supportCallback.handler.activity.showLoading(false);
        // 判断网络，继续下一步
        if (NetworkUtils.isNetworkAvailable(resultCallback.supportCallback.handler.activity)) {
            // The request is sent only when a network is available. FaceCloseLockResultListener
            // dismisses the loading shown above; without a network it is dismissed here.
            UserApi mUserApi = new UserApi(resultCallback.supportCallback.handler.activity);
            // 关闭锁
            mUserApi.doCloseLock(new FaceCloseLockResultListener(FaceCloseLockDismissListener.this));
        } else {
            resultCallback.supportCallback.handler.activity.disLoading();
        }
    }
}

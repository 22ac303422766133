/*
 * Calls the view's disLoading and shows a toast message. It leaves the presenter's counter and
 * lists as they are.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import unnamed.ToastUtils;

class LoadFailedRunnable implements Runnable {
    final ImageA4RomanticNewPresenter.LoadBitmapsTask task;

    public LoadFailedRunnable(ImageA4RomanticNewPresenter.LoadBitmapsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((ImageA4RomanticNewContract.View)this.task.presenter.mView).disLoading();
        ToastUtils.show("加载失败");
    }
}

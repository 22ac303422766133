/*
 * Counts processed images on the presenter's shared counter. When the run reaches the last image
 * index, it turns the collected bitmaps into print pages repeated for each copy, clears the
 * counter and starts printing with the task's settings. Otherwise it only increments.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import java.util.ArrayList;

class CopyPagesRunnable2 implements Runnable {
    final ImageA4RomanticNewPresenter.LoadBitmapsTask task;

    public CopyPagesRunnable2(ImageA4RomanticNewPresenter.LoadBitmapsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Last image handled: build the page list for every copy and start printing
        if (ImageA4RomanticNewPresenter.getOpenCvBitmapNum(this.task.presenter) == ImageA4RomanticNewPresenter.getImageModelList(this.task.presenter).size() - 1) {
            ImageA4RomanticNewPresenter.getPrintPages(this.task.presenter).clear();
            // The strings are bitmap indexes. The bitmap count, not the image count, decides how
            // many pages make up one copy.
            ArrayList pageIndexes = new ArrayList();

            int i;
            for(i = 0; i < ImageA4RomanticNewPresenter.getBitmapList(this.task.presenter).size(); ++i) {
                pageIndexes.add(String.valueOf(i));
            }

            // Sum page is refreshed on every pass, so it ends at copies times bitmaps, for example
            // 2 × 4 = 8. With zero copies it keeps its old value.
            for(i = 0; i < ((ImageA4RomanticNewContract.View)this.task.presenter.mView).getCopiesNum(); ++i) {
                ImageA4RomanticNewPresenter.getPrintPages(this.task.presenter).addAll(pageIndexes);
                ImageA4RomanticNewPresenter.setSumPage(this.task.presenter, ImageA4RomanticNewPresenter.getPrintPages(this.task.presenter).size());
            }

            // The counter is cleared before printing begins, ready for the next batch.
            ImageA4RomanticNewPresenter.setOpenCvBitmapNum(this.task.presenter, 0);
            ImageA4RomanticNewPresenter.callDoClickPrint(this.task.presenter, this.task.context, this.task.isWrapContent, this.task.isPhysicalPrint, this.task.isTextPrint, this.task.paperType);
            ((ImageA4RomanticNewContract.View)this.task.presenter.mView).disLoading();
        } else {
            // This is not the last image yet, so the run only records that this one is done.
            ImageA4RomanticNewPresenter.setOpenCvBitmapNum(this.task.presenter, ImageA4RomanticNewPresenter.getOpenCvBitmapNum(this.task.presenter) + 1);
        }

    }
}

/*
 * Runs once per finished image against the presenter's counter. The run at the last image index
 * builds the page list as bitmap indexes repeated per copy, resets the counter, calls the print
 * step and ends loading. Earlier runs just add one to the counter.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import java.util.ArrayList;

class CopyPagesRunnable3 implements Runnable {
    final ImageA4RomanticNewPresenter.LoadBitmapsTask task;

    public CopyPagesRunnable3(ImageA4RomanticNewPresenter.LoadBitmapsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Last image handled: build the page list for every copy and start printing
        if (ImageA4RomanticNewPresenter.getOpenCvBitmapNum(this.task.presenter) == ImageA4RomanticNewPresenter.getImageModelList(this.task.presenter).size() - 1) {
            ImageA4RomanticNewPresenter.getPrintPages(this.task.presenter).clear();
            // The entries are "0" to "n-1" for n stored bitmaps.
            ArrayList pageIndexes = new ArrayList();

            int i;
            // The page count per copy comes from the bitmap list, which can differ from the image
            // model list used for the counter check.
            for(i = 0; i < ImageA4RomanticNewPresenter.getBitmapList(this.task.presenter).size(); ++i) {
                pageIndexes.add(String.valueOf(i));
            }

            // For example, five bitmaps and three copies give fifteen entries and a sum page of
            // 15. With no copies the list stays empty and sum page is not written.
            for(i = 0; i < ((ImageA4RomanticNewContract.View)this.task.presenter.mView).getCopiesNum(); ++i) {
                ImageA4RomanticNewPresenter.getPrintPages(this.task.presenter).addAll(pageIndexes);
                ImageA4RomanticNewPresenter.setSumPage(this.task.presenter, ImageA4RomanticNewPresenter.getPrintPages(this.task.presenter).size());
            }

            // The counter is reset so a later batch is not compared against a stale count.
            ImageA4RomanticNewPresenter.setOpenCvBitmapNum(this.task.presenter, 0);
            ImageA4RomanticNewPresenter.callDoClickPrint(this.task.presenter, this.task.context, this.task.isWrapContent, this.task.isPhysicalPrint, this.task.isTextPrint, this.task.paperType);
            ((ImageA4RomanticNewContract.View)this.task.presenter.mView).disLoading();
        } else {
            // Runs for every image except the last one.
            ImageA4RomanticNewPresenter.setOpenCvBitmapNum(this.task.presenter, ImageA4RomanticNewPresenter.getOpenCvBitmapNum(this.task.presenter) + 1);
        }

    }
}

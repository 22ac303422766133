/*
 * Posted by BitmapCallback after each bitmap is stored. It advances the presenter's image counter.
 * When the counter reaches the last image index, it builds the print page list with every bitmap
 * index repeated per copy, starts printing with the task's settings and ends loading. It always
 * finishes by releasing the task's semaphore.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import java.util.ArrayList;

class ProcessPagesAfterBitmapRunnable implements Runnable {
    final BitmapCallback callback;

    public ProcessPagesAfterBitmapRunnable(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Last image handled: build the page list for every copy and start printing
            if (ImageA4RomanticNewPresenter.getOpenCvBitmapNum(this.callback.task.presenter) == ImageA4RomanticNewPresenter.getImageModelList(this.callback.task.presenter).size() - 1) {
                // The reset happens first, so the counter is back at zero even if building pages
                // or printing throws.
                ImageA4RomanticNewPresenter.setOpenCvBitmapNum(this.callback.task.presenter, 0);
                ImageA4RomanticNewPresenter.getPrintPages(this.callback.task.presenter).clear();
                // Page entries are bitmap indexes as strings, for example "0", "1", "2" for three
                // bitmaps.
                ArrayList pageIndexes = new ArrayList();

                int i;
                for(i = 0; i < ImageA4RomanticNewPresenter.getBitmapList(this.callback.task.presenter).size(); ++i) {
                    pageIndexes.add(String.valueOf(i));
                }

                // Four bitmaps and two copies give eight entries and a sum page of 8. With zero
                // copies the list stays empty and sum page keeps its earlier value.
                for(i = 0; i < ((ImageA4RomanticNewContract.View)this.callback.task.presenter.mView).getCopiesNum(); ++i) {
                    ImageA4RomanticNewPresenter.getPrintPages(this.callback.task.presenter).addAll(pageIndexes);
                    ImageA4RomanticNewPresenter.setSumPage(this.callback.task.presenter, ImageA4RomanticNewPresenter.getPrintPages(this.callback.task.presenter).size());
                }

                ImageA4RomanticNewPresenter.callDoClickPrint(this.callback.task.presenter, this.callback.task.context, this.callback.task.isWrapContent, this.callback.task.isPhysicalPrint, this.callback.task.isTextPrint, this.callback.task.paperType);
                ((ImageA4RomanticNewContract.View)this.callback.task.presenter.mView).disLoading();
            } else {
                // This image is not the last, so the run only counts it.
                ImageA4RomanticNewPresenter.setOpenCvBitmapNum(this.callback.task.presenter, ImageA4RomanticNewPresenter.getOpenCvBitmapNum(this.callback.task.presenter) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The release sits outside the try, so the permit is returned even when page handling
        // throws. Without it, a thread waiting on this semaphore would not go on.
        this.callback.task.semaphore.release();
    }
}

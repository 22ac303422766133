/*
 * Each run counts one processed image on the presenter's counter. When the counter equals the last
 * image index, the run zeroes it, rebuilds the print page list as bitmap indexes repeated for
 * every copy, calls the print step and ends loading. Exceptions are caught and printed, so none
 * leave run.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import java.util.ArrayList;

class ProcessPagesRunnable implements Runnable {
    final ImageA4RomanticNewPresenter.LoadBitmapsTask task;

    public ProcessPagesRunnable(ImageA4RomanticNewPresenter.LoadBitmapsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Last image handled: build the page list for every copy and start printing
            if (ImageA4RomanticNewPresenter.getOpenCvBitmapNum(this.task.presenter) == ImageA4RomanticNewPresenter.getImageModelList(this.task.presenter).size() - 1) {
                // The reset comes before building pages, so the next batch starts at zero even if
                // a later step throws.
                ImageA4RomanticNewPresenter.setOpenCvBitmapNum(this.task.presenter, 0);
                ImageA4RomanticNewPresenter.getPrintPages(this.task.presenter).clear();
                // Holds "0" to "n-1" for n stored bitmaps. The bitmap count sets how many pages
                // one copy has.
                ArrayList pageIndexes = new ArrayList();

                int i;
                for(i = 0; i < ImageA4RomanticNewPresenter.getBitmapList(this.task.presenter).size(); ++i) {
                    pageIndexes.add(String.valueOf(i));
                }

                for(i = 0; i < ((ImageA4RomanticNewContract.View)this.task.presenter.mView).getCopiesNum(); ++i) {
                    ImageA4RomanticNewPresenter.getPrintPages(this.task.presenter).addAll(pageIndexes);
                    // Refreshed inside the loop, so it ends at copies times bitmaps, for example 2
                    // × 5 = 10. Zero copies leave it unchanged.
                    ImageA4RomanticNewPresenter.setSumPage(this.task.presenter, ImageA4RomanticNewPresenter.getPrintPages(this.task.presenter).size());
                }

                ImageA4RomanticNewPresenter.callDoClickPrint(this.task.presenter, this.task.context, this.task.isWrapContent, this.task.isPhysicalPrint, this.task.isTextPrint, this.task.paperType);
                ((ImageA4RomanticNewContract.View)this.task.presenter.mView).disLoading();
            } else {
                // This is not yet the last image, so the run only records this one and waits for
                // the next.
                ImageA4RomanticNewPresenter.setOpenCvBitmapNum(this.task.presenter, ImageA4RomanticNewPresenter.getOpenCvBitmapNum(this.task.presenter) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Drives a print job held by an ImageA4RomanticNewPresenter in response to item codes from a
 * custom print popup. Depending on the code, it resets the presenter's printing, out-of-paper and
 * cover-open flags, rebuilds or clears its queue of page indexes, posts messages to its Wi-Fi
 * print handler, and restarts printing through onDocPrintComplete. The presenter, context, paper
 * type and two booleans are fixed at construction and read on each click. The page queue holds
 * indexes as strings, so later branches parse its first entry back into a number for the popup's
 * current page. Codes that match no branch do nothing.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;

import java.util.ArrayList;
import java.util.List;

import unnamed.DevInfoUtils;
import unnamed.ThreadUtils;
import unnamed.EventTracker;
import unnamed.SpUtils;

class ImageA4RomanticNewPresenter$26 implements OnCustomItemClickListener {
    /**
     * Presenter whose state every branch reads and changes, mostly through its static accessors.
     */
    final ImageA4RomanticNewPresenter this$0;
    final Context val$context;
    final int val$paperType;
    final boolean val$isSuportTwoSidedPrint;
    final boolean val$isPhysicalPrint;

    /**
     * Stores the values that onCustomItemClick reads later; nothing is checked here.
     */
    public ImageA4RomanticNewPresenter$26(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter, Context context, int paperType, boolean isSuportTwoSidedPrint, boolean isPhysicalPrint) {
        this.this$0 = imageA4RomanticNewPresenter;
        this.val$context = context;
        this.val$paperType = paperType;
        this.val$isSuportTwoSidedPrint = isSuportTwoSidedPrint;
        this.val$isPhysicalPrint = isPhysicalPrint;
    }

    @Override
    public void onCustomItemClick(int item) {
        // This check stands apart from the chains below, and since -300 matches none of them, only
        // the close popup is shown for it.
        if (item == -300) {
            ImageA4RomanticNewPresenter.callAlertWifiPrintClosePop(this.this$0, this.val$context);
        }

        if(item == -100) {
            // Writes 4 under the chroma key with the suffix "47", then pushes the same value into
            // PrintManager's A9576 and speed settings, so the stored preference and the live
            // device agree.
            SpUtils.putInt(this.val$context, SPKey.CHROMA.getKey() + "47", 4);
            PrintManager.getInstance().setDevA9576(4);
            PrintManager.getInstance().setDevSpeed(4);
            DevInfo deviceInfo = PrintManager.getInstance().getDevInfo();
            // When getDevInfo returns null, the cached DevInfo is skipped, but the preference and
            // PrintManager values set above still change.
            if (deviceInfo != null) {
                deviceInfo.setA9576(4);
                DevInfoUtils.updateDeviceA9576(this.val$context, deviceInfo);
            }

            ((ImageA4RomanticNewContract.View) this.this$0.mView).setSettingsInfoViewContent();

            // Message 2 is sent after the view refresh; an exception from the handler lookup or
            // send is only printed, so the settings change already made stays in place.
            try {
                ImageA4RomanticNewPresenter.getWifiPrintHandler(this.this$0).sendEmptyMessage(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(item == -200) {
            // Code -200 only sends message 1 and leaves every flag and queue as they were.
            ImageA4RomanticNewPresenter.getWifiPrintHandler(this.this$0).sendEmptyMessage(1);
        }

        if(item == -1) {
            ImageA4RomanticNewPresenter.getWifiPrintHandler(this.this$0).sendEmptyMessage(2);
            // Only paper types 1, 3 and 4 record true under KEY_CANCEL_PRINT; other types reset
            // state without it.
            if (this.val$paperType == 1 || this.val$paperType == 3 || this.val$paperType == 4) {
                SpUtils.putBoolean(this.val$context, "KEY_CANCEL_PRINT", true);
            }

            ImageA4RomanticNewPresenter.setPrinting(this.this$0, false);
            ImageA4RomanticNewPresenter.setOutPaper(this.this$0, false);
            ImageA4RomanticNewPresenter.setOpenCover(this.this$0, false);
            // Both queues are emptied; the Wi-Fi list is null-checked first, while getPrintPages
            // is used without a check here and in every other branch.
            ImageA4RomanticNewPresenter.getPrintPages(this.this$0).clear();
            if (ImageA4RomanticNewPresenter.getWifiPrintList(this.this$0) != null) {
                ImageA4RomanticNewPresenter.getWifiPrintList(this.this$0).clear();
            }

            // Two-sided printing is switched on only when the view selects both two-face and
            // two-sided, the device supports it, and the presenter reports it open; otherwise the
            // flag keeps its previous value.
            if (((ImageA4RomanticNewContract.View) this.this$0.mView).selectTwoFace() && ((ImageA4RomanticNewContract.View) this.this$0.mView).isSelectTwoSidedPrint() && this.val$isSuportTwoSidedPrint && ImageA4RomanticNewPresenter.isOpenTwoSidedPrint(this.this$0)) {
                ImageA4RomanticNewPresenter.setTwoSidedPrinting(this.this$0, true);
            }
        } else if(item == 0) {
            // Code 0 queues the whole document again from the start.
            ImageA4RomanticNewPresenter.setPrinting(this.this$0, false);
            ImageA4RomanticNewPresenter.setOutPaper(this.this$0, false);
            ImageA4RomanticNewPresenter.setOpenCover(this.this$0, false);
            EventTracker.getInstance().trackEvent(this.val$context, "a4_click_preview_again_print", "打印预览-再次-打印");
            ImageA4RomanticNewPresenter.getPrintPages(this.this$0).clear();
            // Builds one index string per bitmap from the physical list when isPhysicalPrint is
            // set, else from the normal list, e.g. 3 bitmaps give "0","1","2".
            List<String> pageIndexes = new ArrayList();
            List<?> printBitmapList = this.val$isPhysicalPrint ? ImageA4RomanticNewPresenter.getPhysicalBitmapList(this.this$0) : ImageA4RomanticNewPresenter.getBitmapList(this.this$0);

            for(int j = 0; j < printBitmapList.size(); ++j) {
                pageIndexes.add(String.valueOf(j));
            }

            // Appends the full index list once per copy, so 3 pages and 2 copies queue
            // "0","1","2","0","1","2" and set the sum page to 6; with zero copies the queue stays
            // empty and setSumPage is never called.
            for (int j = 0; j < ((ImageA4RomanticNewContract.View) this.this$0.mView).getCopiesNum(); ++j) {
                ImageA4RomanticNewPresenter.getPrintPages(this.this$0).addAll(pageIndexes);
                ImageA4RomanticNewPresenter.setSumPage(this.this$0, ImageA4RomanticNewPresenter.getPrintPages(this.this$0).size());
            }

            // The popup is hidden before printing restarts and is reset to 0 only after
            // onDocPrintComplete returns.
            ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).hideDismiss();
            this.this$0.onDocPrintComplete(this.val$context, this.val$isPhysicalPrint);
            ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).update(0);
        } else if(item == 1) {
            // Code 1 clears the three flags and dismisses the popup but keeps the page queue.
            ImageA4RomanticNewPresenter.setPrinting(this.this$0, false);
            ImageA4RomanticNewPresenter.setOutPaper(this.this$0, false);
            ImageA4RomanticNewPresenter.setOpenCover(this.this$0, false);
            ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).dismiss();
        } else if(item == 2) {
            // Unlike codes 0 and 1, this branch leaves the printing flag as it is.
            ImageA4RomanticNewPresenter.setOutPaper(this.this$0, false);
            ImageA4RomanticNewPresenter.setOpenCover(this.this$0, false);
            // Reads the stored chroma level with default 0, passing model checks from
            // PrintManager; if the presenter checks chroma and the level is 0, printing does not
            // resume and only the popup's right button title changes.
            int chromaLevel = SpUtils.getIntWithOptions(this.val$context, SPKey.CHROMA.getKey() + "47", 0, !PrintManager.getInstance().isCurrentModelSupported(), PrintManager.getInstance().isB3Device(), PrintManager.getInstance().isP85Device() || PrintManager.getInstance().isP90Device());
            if (ImageA4RomanticNewPresenter.isCheckChroma(this.this$0) && chromaLevel == 0) {
                ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).setTvRightBtnTitle(true);
            } else if (ImageA4RomanticNewPresenter.getPrintPages(this.this$0).size() > 0) {
                ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).hideDismiss();
                // Pro devices resume after a 3500 ms delay through a runnable that calls
                // onDocPrintComplete on the same presenter; other devices resume at once.
                if (PrintManager.getInstance().isProDevice()) {
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            this$0.onDocPrintComplete(val$context, val$isPhysicalPrint);
                        }
                    }, 3500L);
                } else {
                    this.this$0.onDocPrintComplete(this.val$context, this.val$isPhysicalPrint);
                }

                // Unless all three two-sided conditions hold, the popup shows the queue size; for
                // two-sided jobs it shows the first queued index plus one, e.g. a head of "4"
                // shows page 5. On non-Pro devices the queue is read after onDocPrintComplete has
                // already run.
                if (!((ImageA4RomanticNewContract.View) this.this$0.mView).isSelectTwoSidedPrint() || !((ImageA4RomanticNewContract.View) this.this$0.mView).selectTwoFace() || !this.val$isSuportTwoSidedPrint) {
                    ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).update(ImageA4RomanticNewPresenter.getPrintPages(this.this$0).size());
                } else {
                    ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).setmCurPage(Integer.parseInt((String) ImageA4RomanticNewPresenter.getPrintPages(this.this$0).get(0)) + 1);
                }
            }
        } else if(item == 10010) {
            // Code 10010 follows the same chroma gate as code 2, but it has no Pro delay and no
            // two-sided handling, and it updates the popup before printing resumes.
            ImageA4RomanticNewPresenter.setOutPaper(this.this$0, false);
            ImageA4RomanticNewPresenter.setOpenCover(this.this$0, false);
            int chromaLevel = SpUtils.getIntWithOptions(this.val$context, SPKey.CHROMA.getKey() + "47", 0, !PrintManager.getInstance().isCurrentModelSupported(), PrintManager.getInstance().isB3Device(), PrintManager.getInstance().isP85Device() || PrintManager.getInstance().isP90Device());
            if (ImageA4RomanticNewPresenter.isCheckChroma(this.this$0) && chromaLevel == 0) {
                ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).setTvRightBtnTitle(true);
            } else if (ImageA4RomanticNewPresenter.getPrintPages(this.this$0).size() > 0) {
                ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).update(ImageA4RomanticNewPresenter.getPrintPages(this.this$0).size());
                this.this$0.onDocPrintComplete(this.val$context, this.val$isPhysicalPrint);
            }
        } else if(item == 3) {
            ImageA4RomanticNewPresenter.setOutPaper(this.this$0, false);
            ImageA4RomanticNewPresenter.setOpenCover(this.this$0, false);
            SpUtils.getIntWithOptions(this.val$context, SPKey.CHROMA.getKey() + "47", 0, !PrintManager.getInstance().isCurrentModelSupported(), PrintManager.getInstance().isB3Device(), PrintManager.getInstance().isP85Device() || PrintManager.getInstance().isP90Device());
            if (ImageA4RomanticNewPresenter.getPrintPages(this.this$0).size() > 0) {
                // For two-sided jobs this sets the right title, shows the first queued index plus
                // one as the current page, clears the two-face paper hint and writes 4 to chroma;
                // DevInfo and PrintManager change only on A40-series devices with non-null
                // DevInfo.
                if (((ImageA4RomanticNewContract.View) this.this$0.mView).isSelectTwoSidedPrint() && ((ImageA4RomanticNewContract.View) this.this$0.mView).selectTwoFace() && this.val$isSuportTwoSidedPrint) {
                    ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).setTvRightBtnTitle(true);
                    ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).setmCurPage(Integer.parseInt((String) ImageA4RomanticNewPresenter.getPrintPages(this.this$0).get(0)) + 1);
                    ImageA4RomanticNewPresenter.getCustomA4PrintPopup(this.this$0).setTwoFaceErrorPaperHint(false);
                    SpUtils.putInt(this.val$context, SPKey.CHROMA.getKey() + "47", 4);
                    DevInfo deviceInfo = PrintManager.getInstance().getDevInfo();
                    if (deviceInfo != null && PrintManager.getInstance().isA40Series()) {
                        deviceInfo.setA9576(4);
                        PrintManager.getInstance().setDevA9576(4);
                        PrintManager.getInstance().setDevSpeed(4);
                        DevInfoUtils.updateDeviceA9576(this.val$context, deviceInfo);
                    }

                    ((ImageA4RomanticNewContract.View) this.this$0.mView).setSettingsInfoViewContent();
                }

                // Whenever pages remain, printing resumes after 500 ms, whether or not the job is
                // two-sided.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        this$0.onDocPrintComplete(val$context, val$isPhysicalPrint);
                    }
                }, 500L);
            }
        }

    }
}

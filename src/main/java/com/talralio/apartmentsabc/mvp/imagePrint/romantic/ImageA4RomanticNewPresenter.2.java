package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintReverseSidePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.dialog.UnauthorizedTipsDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import unnamed.AppStoragePaths;
import unnamed.ActivityStack;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;

/**
 * Presenter for the A4 image print screen. The static setters, getters and call methods expose its
 * private state and steps to collaborating classes.
 */
public class ImageA4RomanticNewPresenter extends BasePresenterImpl<ImageA4RomanticNewContract.View> implements ImageA4RomanticNewContract.Presenter, IA4WifiApi {
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;
    private CustomA4PrintReverseSidePopup customA4PrintReverseSidePopup;
    private boolean isCancelTwoFacePrint;
    private boolean isDealProgressing;
    private boolean isFirst;
    private boolean isFront;
    private boolean isOpenCover;
    private boolean isOutPaper;
    private boolean isPrinting;
    private int mCreateBusinessNum;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private CustomTipPopup mCustomTipPopup;
    private DeviceDoublePrintDialog mDoublePrintDialog;
    private int mOpenCvBitmapNum;
    private StringBuilder mSrcUrl;
    private int mSumPage;
    private boolean mTearPaperPrint;
    private UnauthorizedTipsDialog mUnauthorizedTipsDialog;
    private int mWifiPrintCopiesNum;
    private float pagerH;
    private float pagerW;
    private List<ImageModel> mImageModelList = new ArrayList<>();
    private List<byte[]> mWifiPrintList = new ArrayList<>();
    private List<File> mPrintFileList = new ArrayList<>();
    private List<UploadFileInfo> mFileInfoList = new ArrayList<>();
    private List<String> mPrintPages = new ArrayList<>();
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList = new ArrayList<>();

    public static void setCancelTwoFacePrint(ImageA4RomanticNewPresenter presenter, boolean isCancelTwoFacePrint) {
        presenter.isCancelTwoFacePrint = isCancelTwoFacePrint;
    }

    public static void setIsDealProgressing(ImageA4RomanticNewPresenter presenter, boolean isDealProgressing) {
        presenter.isDealProgressing = isDealProgressing;
    }

    public static void setFirst(ImageA4RomanticNewPresenter presenter, boolean isFirst) {
        presenter.isFirst = isFirst;
    }

    public static void setFront(ImageA4RomanticNewPresenter presenter, boolean isFront) {
        presenter.isFront = isFront;
    }

    public static void setOpenCover(ImageA4RomanticNewPresenter presenter, boolean isOpenCover) {
        presenter.isOpenCover = isOpenCover;
    }

    public static void setOutPaper(ImageA4RomanticNewPresenter presenter, boolean isOutPaper) {
        presenter.isOutPaper = isOutPaper;
    }

    public static void setPrinting(ImageA4RomanticNewPresenter presenter, boolean isPrinting) {
        presenter.isPrinting = isPrinting;
    }

    public static void setCreateBusinessNum(ImageA4RomanticNewPresenter presenter, int mCreateBusinessNum) {
        presenter.mCreateBusinessNum = mCreateBusinessNum;
    }

    public static void setCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter presenter,
            CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup) {
        presenter.mCustomA40PaperErrorAgainTipPopup = mCustomA40PaperErrorAgainTipPopup;
    }

    public static void setDoublePrintDialog(ImageA4RomanticNewPresenter presenter, DeviceDoublePrintDialog mDoublePrintDialog) {
        presenter.mDoublePrintDialog = mDoublePrintDialog;
    }

    /**
     * The field is replaced, not copied, so the caller's list is shared. Elements must be
     * UploadFileInfo, because the raw type is not checked here and a wrong element fails only when
     * read.
     */
    public static void setFileInfoList(ImageA4RomanticNewPresenter presenter, List mFileInfoList) {
        presenter.mFileInfoList = mFileInfoList;
    }

    /**
     * Shares the caller's list. Elements must be ImageModel.
     */
    public static void setImageModelList(ImageA4RomanticNewPresenter presenter, List mImageModelList) {
        presenter.mImageModelList = mImageModelList;
    }

    public static void setOpenCvBitmapNum(ImageA4RomanticNewPresenter presenter, int mOpenCvBitmapNum) {
        presenter.mOpenCvBitmapNum = mOpenCvBitmapNum;
    }

    /**
     * Shares the caller's list. Elements must be File.
     */
    public static void setPrintFileList(ImageA4RomanticNewPresenter presenter, List mPrintFileList) {
        presenter.mPrintFileList = mPrintFileList;
    }

    public static void setSrcUrl(ImageA4RomanticNewPresenter presenter, StringBuilder mSrcUrl) {
        presenter.mSrcUrl = mSrcUrl;
    }

    public static void setSumPage(ImageA4RomanticNewPresenter presenter, int mSumPage) {
        presenter.mSumPage = mSumPage;
    }

    public static void setTearPaperPrint(ImageA4RomanticNewPresenter presenter, boolean mTearPaperPrint) {
        presenter.mTearPaperPrint = mTearPaperPrint;
    }

    public static void setUnauthorizedTipsDialog(ImageA4RomanticNewPresenter presenter, UnauthorizedTipsDialog mUnauthorizedTipsDialog) {
        presenter.mUnauthorizedTipsDialog = mUnauthorizedTipsDialog;
    }

    public static void setWifiPrintCopiesNum(ImageA4RomanticNewPresenter presenter, int mWifiPrintCopiesNum) {
        presenter.mWifiPrintCopiesNum = mWifiPrintCopiesNum;
    }

    /**
     * Shares the caller's list. Elements must be byte arrays.
     */
    public static void setWifiPrintList(ImageA4RomanticNewPresenter presenter, List mWifiPrintList) {
        presenter.mWifiPrintList = mWifiPrintList;
    }

    public static void setPagerH(ImageA4RomanticNewPresenter presenter, float pagerH) {
        presenter.pagerH = pagerH;
    }

    public static void setPagerW(ImageA4RomanticNewPresenter presenter, float pagerW) {
        presenter.pagerW = pagerW;
    }

    public static void callAlertWarningPop(ImageA4RomanticNewPresenter presenter, Context context) {
        presenter.alertWarningPop(context);
    }

    public static void callAlertWifiPrintClosePop(ImageA4RomanticNewPresenter presenter, Context context) {
        presenter.alertWifiPrintClosePop(context);
    }

    public static void callDealPrintFinish(ImageA4RomanticNewPresenter presenter) {
        presenter.dealPrintFinish();
    }

    public static void callDoClickPrint(ImageA4RomanticNewPresenter presenter, Context context, boolean isWrapContent,
            boolean isPhysicalPrint, boolean isTextPrint, int paperType) {
        presenter.doClickPrint(context, isWrapContent, isPhysicalPrint, isTextPrint, paperType);
    }

    public static void callDoPrint(ImageA4RomanticNewPresenter presenter, Context context, boolean isWrapContent,
            boolean isPhysicalPrint, boolean isTwoSidedPrint, boolean isTextPrint) {
        presenter.doPrint(context, isWrapContent, isPhysicalPrint, isTwoSidedPrint, isTextPrint);
    }

    /**
     * The popup and its listener are built only on the first call, so the listener keeps that
     * call's context and print flags; later calls with other arguments reuse them.
     */
    private void alertPrintReverseSideError(Context context, boolean isWrapContent, boolean isPhysicalPrint, boolean isTwoSidedPrint, boolean isTextPrint) {
        if (customA4PrintReverseSidePopup == null) {
            customA4PrintReverseSidePopup = new CustomA4PrintReverseSidePopup(context, new CustomA4PrintReverseSidePopup.OnPrintListener() {
                @Override
                public void onPrint(boolean finish) {
                    // Both branches store chroma 4 and refresh the settings view. Only a finished
                    // front side switches to the reverse side and prints again with the captured
                    // flags.
                    if (finish) {
                        isFront = false;
                        PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
                        DevInfo info = PrintManager2.getInstance().getDevInfo();
                        // The preference is always written, but device info and printer chroma
                        // change only when device info exists and the device is A40 series.
                        if(info != null && PrintManager2.getInstance().isA40Series()){
                            info.setA9576(4);
                            PrintManager2.getInstance().setCopyChroma(4);
                            PrintManager2.getInstance().setPrintChroma(4);
                            DeviceStore.updateDeviceA9576(context,info);
                        }
                        mView.setSettingsInfoViewContent();

                        doPrint(context, isWrapContent, isPhysicalPrint, isTwoSidedPrint, isTextPrint);
                    } else {
                        PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
                        DevInfo info = PrintManager2.getInstance().getDevInfo();
                        if(info != null && PrintManager2.getInstance().isA40Series()){
                            info.setA9576(4);
                            PrintManager2.getInstance().setCopyChroma(4);
                            PrintManager2.getInstance().setPrintChroma(4);
                            DeviceStore.updateDeviceA9576(context,info);
                        }
                        mView.setSettingsInfoViewContent();
                    }
                }
            });
        }
        // An already visible popup is not shown again, so repeated errors do not stack copies.
        if (!customA4PrintReverseSidePopup.isShow()) {
            new PopupFactory.PopupBuilder(context)
                    .setHasShadowBg(true)
                    .setHasStatusBar(false)
                    .setDismissOnTouchOutside(true)
                    .setHasBlur(true).asCustom(customA4PrintReverseSidePopup).show();
        }
    }

    /**
     * A new tip popup is built on every call and replaces the previous reference.
     */
    private void alertWarningPop(Context context) {
        mCustomTipPopup = new CustomTipPopup(context, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isClick) {
                // On decline, any open paper-error or print popup is closed and chroma is restored
                // from the saved preference.
                if (!isClick) {
                    if(getCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter.this).isShow()){
                        getCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    }
                    if(getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this) != null && getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this).isShow()){
                        getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    }
                    if(getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()){
                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    }
                    // The stored chroma is read back with flags taken from the current device
                    // model, defaulting to 0, and becomes both copy and print chroma.
                    int  chromaValue = PreferenceStore.getIntWithOptions(context, SPKey.CHROMA.getKey() + "47",0
                            , !PrintManager2.getInstance().isCurrentModelSupported(), PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                    PrintManager2.getInstance().setCopyChroma(chromaValue);
                    PrintManager2.getInstance().setPrintChroma(chromaValue);

                    DevInfo info = PrintManager2.getInstance().getDevInfo();
                    // Unlike the reverse-side path, device info here is updated for any series
                    // once it exists.
                    if(info != null){
                        info.setA9576(chromaValue);
                        DeviceStore.updateDeviceA9576(context,info);
                    }

                    mView.setSettingsInfoViewContent();
                }
            }
        });
        new PopupFactory.PopupBuilder(context)
                .setDismissOnTouchOutside(false)
                .setHasShadowBg(false)
                .setHasBlur(false).asCustom(mCustomTipPopup).show();
    }

    private void alertWifiPrintClosePop(Context context) {
        mCustomTipPopup = new CustomTipPopup(context, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isClick) {
                // Declining drops all queued pages and Wi-Fi print data and clears both busy flags
                // before the print popup closes, so a later print starts from an empty queue.
                if(!isClick){
                    if(getPrintPages(ImageA4RomanticNewPresenter.this) != null){
                        getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                    }
                    if(getWifiPrintList(ImageA4RomanticNewPresenter.this) != null){
                        getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                    }
                    setIsDealProgressing(ImageA4RomanticNewPresenter.this,false);
                    isPrinting = false;
                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                }
            }
        });
        new PopupFactory.PopupBuilder(context)
                .setDismissOnTouchOutside(false)
                .setHasShadowBg(false)
                .setHasBlur(false).asCustom(mCustomTipPopup).show();
    }

    public static boolean isDealProgressing(ImageA4RomanticNewPresenter presenter) {
        return presenter.isDealProgressing;
    }

    public static void callGetBitmapListOld(ImageA4RomanticNewPresenter presenter, Context context, Semaphore semaphore, ImageModel model,
            Bitmap bitmap, float printW, float printH, int paperType, boolean isWrapContent, boolean isPhysicalPrint, boolean isTextPrint) {
        presenter.getBitmapListOld(context, semaphore, model, bitmap, printW, printH, paperType, isWrapContent, isPhysicalPrint, isTextPrint);
    }

    public static boolean isFirst(ImageA4RomanticNewPresenter presenter) {
        return presenter.isFirst;
    }

    public static void callLogA4DealError(ImageA4RomanticNewPresenter presenter, Context context, Throwable throwable, String message) {
        presenter.logA4DealError(context, throwable, message);
    }

    public static boolean isFront(ImageA4RomanticNewPresenter presenter) {
        return presenter.isFront;
    }

    public static void callOnDealPrintContent(ImageA4RomanticNewPresenter presenter, Context context, boolean isPhysicalPrint) {
        presenter.onDealPrintContent(context, isPhysicalPrint);
    }

    private void dealPrintFinish() {
        Logger2.log("打印完成");

        try {
            // Completion popup style 5 needs two-sided print selected, the two-sided control
            // visible and two-face chosen. Anything else shows style 4.
            mView.getImageA4RomanticActivity().showA4PrintCompletePopup(mView.isSelectTwoSidedPrint() && mView.getTwoSidedPrintVisibility() == View.VISIBLE && mView.selectTwoFace() ? 5 : 4, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    if (position == 0) {
                        // Position 0 closes every activity except Main6Activity. Position 2 opens
                        // the web help page. Other positions do nothing.
                        ActivityStack.getInstance().finishAllExcept(Main6Activity.class);
                    } else if (position == 2) {
                        Intent intent = new Intent(mView.getImageA4RomanticActivity(), BaseWebActivity.class);
                        intent.putExtra("activity_title", "A4打印助手");
                        intent.putExtra("web_url", "https://www.printer-vendor.example/download/app/printingAssistant6.17.4.html");
                        intent.putExtra("SHOW_SHARE", false);
                        intent.putExtra("SHOW_LINK_SERVICE", true);
                        mView.getImageA4RomanticActivity().startActivity(intent);
                    }
                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    // The out-of-paper status dialog is shown after the completion popup closes,
                    // so the two never overlap.
                    if (isOutPaper(ImageA4RomanticNewPresenter.this)) {
                        mView.getImageA4RomanticActivity().showStatusDialog(2, null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With pages left, the hint gets the count already printed: a sum of 5 pages with 2 still
     * queued gives 3. The context must be an ImageA4RomanticNewActivity or the cast throws.
     */
    private void dealRollPaperOutPaper(Context context) {
        if(!mPrintPages.isEmpty()){
            isDealProgressing = true;
            // The processing flag blocks other handling while pages are still waiting after an
            // out-of-paper event.
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage-mPrintPages.size());
            if(isOutPaper){
                ((ImageA4RomanticNewActivity)context).showStatusDialog(2,null);
            }
        }else {
            // With no pages left, the out-of-paper event is treated as the end of the job.
            dealPrintFinish();
            mCustomA4PrintPopup.dismiss();

        }
        // The processing flag is cleared one second later on both branches, so it stays set for
        // that second even after the finish path.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIsDealProgressing(ImageA4RomanticNewPresenter.this,false);
            }
        },1000);
    }

    private void doClickPrint(Context context, boolean isWrapContent, boolean isPhysicalPrint, boolean isTextPrint, int paperType) {
        isCancelTwoFacePrint = false;

        // Leftover Wi-Fi print files from an earlier job are removed first. A failed delete is
        // only logged, and the print goes ahead.
        try {
            TempFileUtils.deleteRecursively(new File(AppStoragePaths.a4Dir+"/a4wifi"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each click starts with a fresh business-number list, so entries from an earlier job are
        // not carried over.
        mCreateBusinessNumEntityList = new ArrayList<>();
        // Two-sided printing needs two-face chosen, the two-sided option selected and support for
        // the current print mode. Otherwise the job prints one-sided and the preference records
        // false.
        if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSuportTwoSidedPrint(isPhysicalPrint)) {
            // Two-sided jobs always begin on the front side. The reverse-side handler sets this to
            // false.
            isFront = true;
            PreferenceStore.putBoolean(context, "is_twosided_print", true);

            // The tip flag defaults to true when unset. Nothing here sets it to false, so the tip
            // shows until other code changes the preference.
            if (PreferenceStore.getBoolean(context, "is_first_search_twosided_tip", true)) {
                if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()) {
                    if (mDoublePrintDialog == null) {
                        // The dialog is cached while open and set to null on dismiss, so the next
                        // click builds a new one that captures the current paperType and print
                        // flags.
                        mDoublePrintDialog = new DeviceDoublePrintDialog(context, new DeviceDoublePrintDialog.OnPrintListener() {
                            @Override
                            public void onPrint() {
                                // Chroma is forced to 4 only for a paperType other than 4 and only
                                // while the printer is ready and the model is supported. The print
                                // still starts if these checks fail.
                                if(paperType != 4 && PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentModelSupported()){
                                    PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
                                    PrintManager2.getInstance().setCopyChroma(4);
                                    PrintManager2.getInstance().setPrintChroma(4);

                                    DevInfo info = PrintManager2.getInstance().getDevInfo();
                                    if (info != null) {
                                        info.setA9576(4);
                                        DeviceStore.updateDeviceA9576(context, info);
                                    }
                                    mView.setSettingsInfoViewContent();
                                }

                                // The print starts 500 ms after the dialog is confirmed, through
                                // ThreadUtils rather than on the listener's call stack.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        doPrint(context, isWrapContent, isPhysicalPrint, true, isTextPrint);
                                    }
                                },500);

                            }
                        });
                        mDoublePrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mDoublePrintDialog = null;
                            }
                        });
                    }
                    if (!mDoublePrintDialog.isShowing()) {
                        mDoublePrintDialog.show();
                    }
                } else {
                    // Non-P85/P90 devices get a new tip popup on each click, and confirming it
                    // prints two-sided directly with no chroma change.
                    a4TwoSidedPrintTipPopup = new CustomA4TwoSidedPrintTipPopup(context, new CustomA4TwoSidedPrintTipPopup.OnPrintListener() {
                        @Override
                        public void onPrint() {
                            doPrint(context, isWrapContent, isPhysicalPrint, true, isTextPrint);
                        }
                    });
                    new PopupFactory.PopupBuilder(context)
                            .setHasShadowBg(true)
                            .setHasStatusBar(false)
                            .setDismissOnTouchOutside(true)
                            .setHasBlur(true).asCustom(a4TwoSidedPrintTipPopup).show();
                }
            } else {
                // Once the tip is turned off, two-sided printing starts at once without any
                // dialog.
                doPrint(context, isWrapContent, isPhysicalPrint, true, isTextPrint);
            }
        } else {
            PreferenceStore.putBoolean(context, "is_twosided_print", false);
            doPrint(context, isWrapContent, isPhysicalPrint, false, isTextPrint);
        }
    }

}

package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.List;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import unnamed.AnalyticsTracker;
import unnamed.DeviceStore;
import unnamed.PopupDismissListener;
import unnamed.Popups;
import unnamed.PreferenceStore;
import unnamed.Size2;
import unnamed.ThreadUtils;

/**
 * Print preview screen for certificates. It holds the page range, copies and paper settings,
 * builds the list of pages to print, shows the print popup and reacts to the item ids that popup
 * reports.
 */
public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {


    /**
     * 纸张类型
     */
    private int mPaperType = 0;
    /**
     * 打印份数
     */
    private int mCopiesNum = 1;
    /**
     * 打印范围起始页
     */
    private int mStartPage = 1;
    /**
     * 打印范围结束页
     */
    private int mEndPage = 1;
    /**
     * 打印页数
     */
    private int mSumPage = 1;
    /**
     * 是否显示物理长度
     */
    @BindView(R2.id.tv_physical_length)
    TextView mTvPhysicalLength;
    private Bitmap mPrintPhysicalLength;
    /**
     * 打印弹窗
     */
    private CustomA4PrintPopup mCustomA4PrintPopup;

    /**
     * 实际打印页码列表
     */
    private List<String> mPrintPages = new ArrayList<>();

    /**
     * Chooses which half of the pages a folded two-sided pass prints. true takes the first page of
     * each pair and false takes the second.
     */
    private boolean isFront = true;

    @BindView(R2.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;
    @BindView(R2.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;


    /**
     * 是否支持双面打印
     */
    private boolean isSuportTwoSidedPrint;

    /**
     * Rebuilds mPrintPages from the range and copy count, then creates and shows the print popup.
     * Pages are stored as zero-based index strings. For example, start 2, end 4 and copies 2 give
     * "1","2","3","1","2","3" and mSumPage 6.
     */
    private void showPrintDialog(boolean isPrintPreview, boolean twoFaceSelect) {
        mPrintPages.clear();
        List<String> wifiPrintList = new ArrayList<>();
        // Converts the one-based inclusive range into zero-based indices.
        for (int i = mStartPage - 1; i < mEndPage; i++) {
            // In folded two-sided mode the extra i++ makes the loop step by two. With pages 1 to
            // 4, the front pass yields "0","2" and the back pass yields "1","3".
            if (mTvTwoSidedFoldPager.isSelected() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                if (isFront) {
                    wifiPrintList.add(String.valueOf(i));
                    i++;
                } else {
                    i++;
                    wifiPrintList.add(String.valueOf(i));
                }
            } else {
                wifiPrintList.add(String.valueOf(i));
            }
        }
        // Because mSumPage is only assigned inside this loop, a copy count of 0 leaves its
        // previous value and leaves mPrintPages empty.
        for (int i = 0; i < mCopiesNum; i++) {
            mPrintPages.addAll(wifiPrintList);
            mSumPage = mPrintPages.size();
        }
        // Needs mPrintPages to be non-empty, since get(0) throws on an empty list. The first page
        // is passed one-based. The two-sided flags are passed only when two-sided printing is
        // supported. Physical length is passed only when selected and when the paper type is 0.
        mCustomA4PrintPopup = new CustomA4PrintPopup(this, isPrintPreview, mSumPage, twoFaceSelect && isSuportTwoSidedPrint, isFront && isSuportTwoSidedPrint,
                Integer.parseInt(mPrintPages.get(0)) + 1, pagerW, pagerH, mTvPhysicalLength.isSelected() && mPaperType == 0, new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(int itemId) {
                // -300 is checked in its own if, so it is also tested against the chain below,
                // where no branch matches it.
                if (itemId == -300) {
                    invokeAlertWifiPrintClosePop(A4PrintCertificatePreviewActivity.this);
                }
                // Paper type is set to 4 before message 2 is sent.
                if (itemId == -100) {
                    setPaperType(A4PrintCertificatePreviewActivity.this, 4);
                    try {
                        getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (itemId == -200) {
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(1);
                }
                if (itemId == -1) {//取消打印
                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);

                    // The cancel flag is persisted only for paper types 1, 3 and 4.
                    if (getPaperType(A4PrintCertificatePreviewActivity.this) == 1 || getPaperType(A4PrintCertificatePreviewActivity.this) == 3 || getPaperType(A4PrintCertificatePreviewActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4PrintCertificatePreviewActivity.this, "KEY_CANCEL_PRINT", true);
                    }
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);

                    // Clears both the local pages and the shared wifi list, so later callbacks
                    // find no pending pages. The shared list may be null.
                    mPrintPages.clear();
                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                    }
                    // Marks the two-sided job as cancelled only when the front pass of a supported
                    // two-sided print was running.
                    if (callSelectTwoFace(A4PrintCertificatePreviewActivity.this) && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint(A4PrintCertificatePreviewActivity.this) && isFront(A4PrintCertificatePreviewActivity.this)) {
                        setCancelTwoFacePrint(A4PrintCertificatePreviewActivity.this, true);
                    }

                } else if (itemId == 0) {//继续
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    AnalyticsTracker.getInstance().onEvent(A4PrintCertificatePreviewActivity.this, "a4_click_preview_again_print", "打印预览-再次-打印");
                    mPrintPages.clear();
                    List<String> wifiPrintList = new ArrayList<>();
                    // Continuing rebuilds the pages from the stored range and copies without
                    // folded interleaving, so all pages are queued in order.
                    for (int i = getStartPage(A4PrintCertificatePreviewActivity.this) - 1; i < getEndPage(A4PrintCertificatePreviewActivity.this); i++) {
                        wifiPrintList.add(String.valueOf(i));
                    }
                    for (int i = 0; i < getCopiesNum(A4PrintCertificatePreviewActivity.this); i++) {
                        mPrintPages.addAll(wifiPrintList);
                        setSumPage(A4PrintCertificatePreviewActivity.this, mPrintPages.size());
                    }
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).hideDismiss();
                    onDocPrintComplete();
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(0);

                } else if (itemId == 1) {//退出预览
                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                } else if (itemId == 2) {//再次选纸张类型
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    // Reloads the paper type from the preference, defaulting to 0, with the
                    // device-family flags passed as read.
                    setPaperType2(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                    // While processing is still running with paper type 0, only the right button
                    // title changes and printing is not resumed.
                    if (isDealProgressing(A4PrintCertificatePreviewActivity.this) && getPaperType(A4PrintCertificatePreviewActivity.this) == 0) {
                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        if (mPrintPages.size() > 0) {
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).hideDismiss();
                            if (PrintManager2.getInstance().isProDevice()) {
                                // Pro devices query printer status after a 3.5 s delay. If ready,
                                // a status popup is shown. If not, callOnDealPrintContent handles
                                // it.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                            @Override
                                            public void onPrintStatus(boolean isReady) {
                                                if (isReady) {
                                                    if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow() && !getPrintPages(A4PrintCertificatePreviewActivity.this).isEmpty()) {
                                                        // The hint receives the pages already consumed,
                                                        // which is the total minus the remaining pages. For
                                                        // example, sum 6 with 4 left gives 2.
                                                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setOutPaperTypeHint(getSumPage(A4PrintCertificatePreviewActivity.this) - getPrintPages(A4PrintCertificatePreviewActivity.this).size());
                                                    }
                                                    // This popup cannot be closed by back, outside touch
                                                    // or drag. Closing it clears all page lists, stops
                                                    // processing and printing, closes the print popup
                                                    // and sends message 2.
                                                    CustomA4WifiStatusPopup customWifiPrintPopup = new CustomA4WifiStatusPopup(A4PrintCertificatePreviewActivity.this);
                                                    new Popups.Builder(A4PrintCertificatePreviewActivity.this).setPopupCallback(new PopupDismissListener() {
                                                                @Override
                                                                public void onDismiss(BasePopupView popupView) {
                                                                    super.onDismiss(popupView);
                                                                    if (getPrintPages(A4PrintCertificatePreviewActivity.this) != null) {
                                                                        getPrintPages(A4PrintCertificatePreviewActivity.this).clear();
                                                                    }
                                                                    if (getWifiPrintList(A4PrintCertificatePreviewActivity.this) != null) {
                                                                        getWifiPrintList(A4PrintCertificatePreviewActivity.this).clear();
                                                                    }
                                                                    setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                                                    setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                                                    if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).isShow()) {
                                                                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();
                                                                    }
                                                                    getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                                                                }
                                                            })
                                                            .dismissOnBackPressed(false)
                                                            .dismissOnTouchOutside(false)
                                                            .enableDrag(false)
                                                            .asCustom(customWifiPrintPopup)
                                                            .show();
                                                } else {//打印机不正常
                                                    callOnDealPrintContent(A4PrintCertificatePreviewActivity.this);
                                                }
                                            }
                                        });
                                    }
                                }, 3500L);
                            } else {
                                onDocPrintComplete();
                            }
                            // In two-sided mode the popup shows the next page number, one-based.
                            // Otherwise it shows the remaining count.
                            if (mTvTwoSidedPrint.isSelected() && callSelectTwoFace(A4PrintCertificatePreviewActivity.this) && isSuportTwoSidedPrint(A4PrintCertificatePreviewActivity.this)) {
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setmCurPage(Integer.parseInt(mPrintPages.get(0)) + 1);
                            } else {
                                getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(mPrintPages.size());
                            }
                        }
                    }
                } else if (itemId == 10010) {
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    // Same as item 2, except printing resumes at once with no status check or
                    // delay.
                    setPaperType2(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));

                    if (isDealProgressing(A4PrintCertificatePreviewActivity.this) && getPaperType(A4PrintCertificatePreviewActivity.this) == 0) {
                        getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(true);
                    } else {
                        if (mPrintPages.size() > 0) {
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).update(mPrintPages.size());
                            onDocPrintComplete();
                        }
                    }
                } else if (itemId == 3) {
                    setOutPaper(A4PrintCertificatePreviewActivity.this, false);
                    setOpenCover(A4PrintCertificatePreviewActivity.this, false);
                    setPaperType2(A4PrintCertificatePreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                    if (mPrintPages.size() > 0) {
                        // Two-sided paper error path. Paper type is forced to 4 before putInt,
                        // because putInt stores the value read back through getPaperType.
                        if (mTvTwoSidedPrint.isSelected() && callSelectTwoFace(A4PrintCertificatePreviewActivity.this) && isSuportTwoSidedPrint(A4PrintCertificatePreviewActivity.this)) { //双面打印
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTvRightBtnTitle(true);
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setmCurPage(Integer.parseInt(mPrintPages.get(0)) + 1);
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setTwoFaceErrorPaperHint(false);
                            setPaperType2(A4PrintCertificatePreviewActivity.this, 4);
                            PreferenceStore.putInt(A4PrintCertificatePreviewActivity.this, SPKey.CHROMA.getKey() + "47", getPaperType(A4PrintCertificatePreviewActivity.this));
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            // Only A40-series devices with device info get the paper type pushed
                            // into the device info, the printer settings and the device store.
                            if (devInfo != null && PrintManager2.getInstance().isA40Series()) {
                                devInfo.setA9576(getPaperType(A4PrintCertificatePreviewActivity.this));
                                PrintManager2.getInstance().setDevicePaperType(getPaperType(A4PrintCertificatePreviewActivity.this));
                                PrintManager2.getInstance().setPrintPaperType(getPaperType(A4PrintCertificatePreviewActivity.this));
                                DeviceStore.updateDeviceA9576(A4PrintCertificatePreviewActivity.this, devInfo);
                            }
                            setTextContent(A4PrintCertificatePreviewActivity.this, false);
                        }
                        // Runs whenever pages remain, whether or not the two-sided branch ran.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onDocPrintComplete();
                            }
                        }, 500L);
                    }
                }
            }
        });

        // The print popup can only be closed from code, since touch, back and drag are all
        // disabled. Every close sends message 2, and any exception from that send is caught and
        // printed.
        new Popups.Builder(this).setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        try {
                            getWifiPrintHandler(A4PrintCertificatePreviewActivity.this).sendEmptyMessage(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null) {
                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).setOverHeat(false);
                        }
                        // With an online wifi device, all shared job state is reset to empty
                        // lists, an empty builder and zero counters before onCreateBusinessNum
                        // starts a new job.
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintCertificatePreviewActivity.this)) {//点击打印并且wifi设备在线
                            PreferenceStore.putBoolean(A4PrintCertificatePreviewActivity.this, "STATUS_LOW_POWER", false);
                            setWifiPrintList(A4PrintCertificatePreviewActivity.this, new ArrayList<>());
                            setPrintFileList(A4PrintCertificatePreviewActivity.this, new ArrayList<>());
                            setFileInfoList(A4PrintCertificatePreviewActivity.this, new ArrayList<>());
                            setSumPageBuilder(A4PrintCertificatePreviewActivity.this, new StringBuilder());
                            setCreateBusinessNum(A4PrintCertificatePreviewActivity.this, 0);
                            setWifiPrintCopiesNum(A4PrintCertificatePreviewActivity.this, 0);
                            onCreateBusinessNum();
                        } else {
                            // Otherwise the density is sent first and printing starts only on
                            // success. On failure the popup is closed, a toast is shown and the
                            // printing flag is cleared.
                            PrintManager2.getInstance().setThickness(getDensityType(A4PrintCertificatePreviewActivity.this), new OnSetThicknessListener() {
                                @Override
                                public void onSetThickness(boolean isSuccess, int thickness) {
                                    if (isSuccess) {
                                        onDocPrintComplete();
                                    } else {
                                        if (getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this) != null)
                                            getCustomA4PrintPopup(A4PrintCertificatePreviewActivity.this).dismiss();

                                        showToast("打印失败");
                                        disLoading();
                                        setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                    }
                                }
                            });
                        }
                    }
                })
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableDrag(false)
                .asCustom(mCustomA4PrintPopup)
                .show();
    }

    private float pagerW;

    /**
     * Returns the live list rather than a copy, so callers' clear() empties this screen's pages.
     */
    public static List getPrintPages(A4PrintCertificatePreviewActivity printVerify2Activity) {
        return printVerify2Activity.mPrintPages;
    }

    private float pagerH;

    /**
     * pagerH and pagerW are read when the popup is built in showPrintDialog, so set them before it
     * runs.
     */
    public static void setPagerH3(A4PrintCertificatePreviewActivity printVerify2Activity, float f) {
        printVerify2Activity.pagerH = f;
    }

    /**
     * Prepares a photo for printing by raising contrast, sharpening, then adding 0.7 of the
     * detected edges back onto the image. The input bitmap is only read, and a new bitmap is
     * returned.
     */
    private Bitmap tattooPhotoPrintPreprocess(Bitmap tattooPhoto) {
        Mat ori_image = new Mat();
        //将tattooPhoto转换为Mat
        Utils.bitmapToMat(tattooPhoto, ori_image);

//        对比度调整
        ori_image.convertTo(ori_image, -1, 1.2, -50.0);

//        锐化
        ori_image = HighPassSharp(ori_image, 10, 1, 2.0);

        Mat gray = new Mat();
        Mat edgexy = new Mat();
        Mat shrp_gray = new Mat();

        Imgproc.k(ori_image, gray, 6);

//        //高斯去噪
        Imgproc.b(gray, gray, (new Size2(3.0, 3.0)), 1.0);

//        Canny边缘检测
        Imgproc.Canny(gray, edgexy, 30.0, 100.0);

        Imgproc.u(edgexy, edgexy, 2, Imgproc.t(0, new Size2(3.0, 3.0)));

        Imgproc.k(edgexy, shrp_gray, 8);

        //主体目标和边缘叠加
        if (ori_image.a() != shrp_gray.a()) {
            Imgproc.k(ori_image, ori_image, 3);
        }

        // Result = image + 0.7·edges, saturated. A full edge pixel (255) adds about 178.
        Core.addWeighted(ori_image, 1.0, shrp_gray, 0.7, 0.0, ori_image);  //边缘和原图叠加

        // matToBitmap needs a bitmap of the Mat's size. ARGB_8888 is the format it accepts along
        // with RGB_565.
        Bitmap bm = Bitmap.createBitmap(ori_image.d(), ori_image.u(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(ori_image, bm);
        return bm;
    }

    public static Bitmap getPrintPhysicalLength(A4PrintCertificatePreviewActivity printVerify2Activity) {
        return printVerify2Activity.mPrintPhysicalLength;
    }

    public static void setPagerW3(A4PrintCertificatePreviewActivity printVerify2Activity, float f) {
        printVerify2Activity.pagerW = f;
    }
}

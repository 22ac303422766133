package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA3MinimoHintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.github.barteksc.pdfviewer.PDFView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.PdfCore;
import unnamed.PdfImageConverter;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * A4预览页面
 */
public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {

    @BindView(2131364318)
    LinearLayout llMinimo;
    @BindView(2131366185)
    Switch mSwitchWechat;
    @BindView(2131366342)
    TextView mTvA4Length;
    @BindView(2131367609)
    TextView mTvSinglePrint;
    @BindView(2131365474)
    PDFView pdfview;

    private int mPaperType = 0;
    private int mCopiesNum = 1;
    private int mSumPage = 1;

    private String mTaskType;

    private CustomA4PrintPopup mCustomA4PrintPopup;

    private float pagerW;
    private float pagerH;

    public static boolean isSuportTwoSidedPrint(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.isSuportTwoSidedPrint;
    }

    private boolean isSuportTwoSidedPrint;

    public static void setPagerW5(A4PrintPreviewActivity a4PrintPreviewActivity, float pagerW) {
        a4PrintPreviewActivity.pagerW = pagerW;
    }

    public static void setPagerH5(A4PrintPreviewActivity a4PrintPreviewActivity, float pagerH) {
        a4PrintPreviewActivity.pagerH = pagerH;
    }

    /**
     * Returns the live list, so callers that change it change the print queue.
     */
    public static List getA3SplitBitmaps(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.mA3SplitBitmaps;
    }

    public static int getCopiesNum(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.mCopiesNum;
    }

    public static void setPath(A4PrintPreviewActivity a4PrintPreviewActivity, String path) {
        a4PrintPreviewActivity.path = path;
    }


    /**
     * Advances the print queue after each sheet the printer reports. The queue heads are
     * mPrintPages and, for split pages, mA3SplitBitmaps.
     */
    private void doRollPaperNext(boolean isPrintFinish, PrintPorgress printPorgress) {

        // Only a finished job at 100% moves the queue on. Progress below 80 hides the dismiss
        // button, and 80 to 99 leaves the popup unchanged.
        if (isPrintFinish && printPorgress.getProgress() == 100) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }
            if (isOutPaper) {
                if (!mPrintPages.isEmpty()) {
                    isDealProgressing = false;
                    mCustomA4PrintPopup.setTvRightBtnTitle(false);//继续
                    // Count of pages already printed. For example, 10 total with 3 still queued
                    // shows 7.
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                } else {
                    mCustomA4PrintPopup.dismiss();
                    if (AppHelper.getMachineType(A4PrintPreviewActivity.this) == 3) {
                        new UserApi(A4PrintPreviewActivity.this).doTaskSilently(!TextUtils.isEmpty(mTaskType) ? mTaskType : "printe_doc", "");
                    }
                    dealPrintFinish();
                }

            } else {
                isDealProgressing = false;
                isPrinting = false;
                if (!PdfImageConverter.getInstance().isA4Page(path, 0)) {
                    // Number of queue entries one sheet consumed. It must equal the count
                    // getFinalBitmap rendered, or later sheets shift to the wrong pages.
                    int skip = 1;
                    // Multi-page layout applies only with the length option selected, the minimo
                    // row visible and no Wi-Fi device online. Any stored type other than 2 or 4
                    // counts as one page per sheet.
                    if (mTvA4Length.isSelected() && llMinimo.getVisibility() == View.VISIBLE && !PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintPreviewActivity.this)) {
                        int currentSetTyoe = PreferenceStore.getInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                        if (currentSetTyoe == 2) {
                            skip = 2;
                        } else if (currentSetTyoe == 4) {
                            skip = 4;
                        }
                    }
                    // The tray flag defaults to true when never stored.
                    boolean hasTray = PreferenceStore.getBoolean(ActivityStack.getInstance().getCurrentActivity(), SPKey.A4PAPERERROR.getKey(), true);
                    // On a P80 device with a tray, nothing is dropped here, so the same head entry
                    // stays queued.
                    if (!PrintManager2.getInstance().isP80Device() || !hasTray) {
                        for (int i = 0; i < skip; i++) {
                            if (!mPrintPages.isEmpty()) {
                                mPrintPages.remove(0);
                            }
                        }
                    }


                    mCustomA4PrintPopup.update(true);//更新按钮状态
                    if (!mPrintPages.isEmpty()) {
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);//开始打印
                        mCustomA4PrintPopup.showDismiss();
                    } else {
                        mCustomA4PrintPopup.dismiss();
                        if (AppHelper.getMachineType(A4PrintPreviewActivity.this) == 3) {
                            new UserApi(A4PrintPreviewActivity.this).doTaskSilently(!TextUtils.isEmpty(mTaskType) ? mTaskType : "printe_doc", "");
                        }
                        dealPrintFinish();
                    }
                } else {
                    // With splitting on, one page prints as several bitmaps. The head of
                    // mA3SplitBitmaps is the one just printed.
                    if (PreferenceStore.getBoolean(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT",//A3分页
                            false)) {
                        if (!mA3SplitBitmaps.isEmpty()) {
                            mA3SplitBitmaps.remove(0);
                        }
                        if (!mA3SplitBitmaps.isEmpty()) {//走打印逻辑
                            // The print bitmap gets a mutable copy while the origin keeps the
                            // stored bitmap, so processing the print bitmap leaves the queued one
                            // unchanged.
                            PrintBitmapManager.getInstance().setPrintBitmap(mA3SplitBitmaps.get(0).copy(
                                    mA3SplitBitmaps.get(0).getConfig(), true), false);
                            PrintBitmapManager.getInstance().setOriginBitmap(mA3SplitBitmaps.get(0), true);
                            Logger2.debug("EVENT_HANDLE_BITMAP_COMPLETED SET ORIGIN BITMAP");
                            if (mIsTextPrint) {
                                // Text pages use 10 with the switch checked, otherwise 5.
                                PrintBitmapManager.getInstance().handleTextBitmap(mSwitchWechat.isChecked() ? 10 : 5);
                            } else {
                                PrintBitmapManager.getInstance().handleImageBitmap(1);
                            }
                        } else {
                            // A page leaves mPrintPages only after all its split bitmaps have
                            // printed.
                            if (!mPrintPages.isEmpty()) {
                                mPrintPages.remove(0);
                            }
                            mCustomA4PrintPopup.update(true);
                            if (!mPrintPages.isEmpty()) {
                                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                                mCustomA4PrintPopup.setTvRightBtnTitle(2);//开始打印
                                mCustomA4PrintPopup.showDismiss();
                            } else {
                                mCustomA4PrintPopup.dismiss();
                            }
                        }

                    } else {
                        if (mPrintPages.size() > 0)
                            mPrintPages.remove(0);
                        mCustomA4PrintPopup.update(true);//更新按钮状态
                        if (mPrintPages.size() > 0) {
                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                            mCustomA4PrintPopup.setTvRightBtnTitle(2);//开始打印
                            mCustomA4PrintPopup.showDismiss();
                        } else {
                            mCustomA4PrintPopup.dismiss();
                        }
                    }

                }
            }
        } else if (printPorgress.getProgress() < 80) {
            mCustomA4PrintPopup.hideDismiss();
        }
    }

    private void downPDF(String path) {
        // From API 29 the file goes to the app cache directory instead of shared external storage.
        String filePath = Build.VERSION.SDK_INT >= 29 ? getCacheDir().getAbsolutePath() + "/talralio/pdf/" : DownloadUtils.externalStoragePath + "/talralio/pdf/";
        // Fixed name, so every download replaces the previous document.
        File localFile = new File(filePath, "only.pdf");
        DownloadUtils.downloadPdf(this, localFile.getName(), path, new OnPDFDownloadListener() {
            @Override
            public void onDownLoadCallBack(String localPath) {
                try {
                    // An empty path means the download failed, so the partial file is removed.
                    if (TextUtils.isEmpty(localPath)) {
                        FileUtils2.deleteFile(localFile);
                        return;
                    }
                    if (new File(localPath).exists()) {
                        // The preview path becomes the repaired file, but the paper-ratio check
                        // below reads the downloaded file.
                        A4PrintPreviewActivity.setPath(A4PrintPreviewActivity.this, ImageUtils.repairPageTreeIfNeeded(A4PrintPreviewActivity.this, localPath));
                        A4PrintPreviewActivity.setMuPDFCore(A4PrintPreviewActivity.this, new PdfCore(A4PrintPreviewActivity.getPath(A4PrintPreviewActivity.this)));
                        A4PrintPreviewActivity.setA3PaperRatio(A4PrintPreviewActivity.this, PdfImageConverter.getInstance().isA4Page(localPath, 0));//这里区分纸类型
                        if (A4PrintPreviewActivity.isA3PaperRatio(A4PrintPreviewActivity.this)) {
                            CustomA3MinimoHintPopup customA3MinimoHintPopup = new CustomA3MinimoHintPopup(A4PrintPreviewActivity.this, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean result) {
                                    pdfview.setShowPathEffect(result);
                                    A4PrintPreviewActivity.invokeUpdateSetPaperView(A4PrintPreviewActivity.this, PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series());
                                    // The paper type key is the chroma key plus "47", read with
                                    // flags for B3 and for P85 or P90 devices.
                                    A4PrintPreviewActivity.setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device())));
                                    if (result) {
                                        if (A4PrintPreviewActivity.getPaperType(A4PrintPreviewActivity.this) == 4) {
                                            // Delayed tap on single print. The null check guards
                                            // against the view field being cleared before the
                                            // delay ends.
                                            mTvSinglePrint.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mTvSinglePrint != null) {
                                                        mTvSinglePrint.performClick();
                                                    }
                                                }
                                            }, 500);
                                        }
                                    }
                                }
                            });
                            // Back and outside taps are disabled, so the popup closes only through
                            // its own choice.
                            new PopupBuilder.Builder(A4PrintPreviewActivity.this)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(customA3MinimoHintPopup)
                                    .show();

                        } else {
                            A4PrintPreviewActivity.invokeUpdateSetPaperView(A4PrintPreviewActivity.this, PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series());
                        }
                    }
                    disLoading();
                } catch (Exception e) {
                    disLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Height follows the A4 ratio of 297:210. For example, a 2100 px wide bitmap gives 2970 px.
     */
    private float[] getPaperSize(Bitmap bitmap) {
        float[] hs = new float[2];
        float p = bitmap.getWidth();//原图px
        float h = bitmap.getWidth() * 297.0f / 210.0f;//原图按A4的比例换算高度 px
        hs[0] = p;
        hs[1] = h;
        return hs;
    }

    /**
     * bS is pixels per millimetre of a 210 mm wide page. The result holds the scaled width, the
     * height and the width in pixels.
     */
    private float[] getA4Size(Bitmap bitmap) {
        float[] hs = new float[3];
        float p = bitmap.getWidth();//原图px
        float bS = p / 210;//比例
        float w;
        float h;
        if (PrintManager2.getInstance().isCurrentDeviceCapable()) {

            if (mPaperType == 0) {
                h = 288 * bS;
                w = 288 * bS;
            } else if (mPaperType == 4) {
                h = 286 * bS;
                w = 286 * bS;
            } else {
                h = 291 * bS;
                w = 297 * bS;
            }
        } else {
            w = 297 * bS;
            h = 291 * bS;
        }
        if (PrintManager2.getInstance().isSupportedNameTwo() && mPaperType == 1) {
            h = 295.8f * bS;
        }
        // Width scaled to the height. With 2100 px and type 0, h = w = 2880, giving 2100. With the
        // 297 by 291 mm case, it gives 2100 / 2910 * 2970, about 2143.
        hs[0] = p / h * w;
        hs[1] = h;
        hs[2] = w;
        return hs;
    }

    /**
     * Case-insensitive suffix match with no dot required. Unknown types return -1.
     */
    private int getFileTypeNo(String fileName) {
        String name = fileName.toUpperCase();
        if (name.endsWith("DOC") || name.endsWith("DOCX")) {
            return 210;
        }
        if (name.endsWith("XLS") || name.endsWith("XLSX")) {
            return 211;
        }
        if (name.endsWith("PPT") || name.endsWith("PPTX")) {
            return 212;
        }
        if (name.endsWith("PDF")) {
            return 213;
        }
        if (name.endsWith("TXT")) {
            return 214;
        }
        return -1;
    }

    private void getFinalBitmap(final boolean isA3, final String path, final int type, final List<String> pages,
                                final OnItemClickListener<List<Bitmap>> listener) {

        Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Bitmap>> e) throws Exception {
                List<Bitmap> list = new ArrayList<>();
                try {
                    float scale;
                    // Render scale is 3.0 with the switch checked and 5.5 otherwise.
                    if (mSwitchWechat.isChecked()) {
                        scale = 3.0f;
                    } else {
                        scale = 5.5f;
                    }
                    if (isA3) {
                        // The A3 path renders only the first entry of pages.
                        Bitmap bit = ImageUtils.renderPdfPage(A4PrintPreviewActivity.this, path, type, Integer.valueOf(pages.get(0)), scale);
                        if (bit != null && !bit.isRecycled()) {
                            if (bit.getWidth() > bit.getHeight()) {//横向页面旋转为纵向
                                bit = ImageUtils.rotateBitmapInPlace(bit, 90);
                            }
                            list.add(bit);
                        }
                    } else {
                        int skip = 1;
                        if (mTvA4Length.isSelected() && llMinimo.getVisibility() == View.VISIBLE && !PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintPreviewActivity.this)) {
                            int currentSetTyoe = PreferenceStore.getInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                            if (currentSetTyoe == 2) {
                                skip = 2;
                            } else if (currentSetTyoe == 4) {
                                skip = 4;
                            }
                        }
                        // pages must hold at least skip entries. Entries of "-1" are blank slots,
                        // so the list can come back shorter than skip.
                        for (int i = 0; i < skip; i++) {
                            String page = pages.get(i);//页面标示
                            if (!"-1".equals(page)) {
                                Bitmap bit = ImageUtils.renderPdfPage(A4PrintPreviewActivity.this, path, type, Integer.valueOf(page), scale);
                                // Landscape pages are turned upright only when one page fills the
                                // sheet.
                                if (skip == 1) {
                                    if (bit.getWidth() > bit.getHeight()) {//横向页面旋转为纵向
                                        bit = ImageUtils.rotateBitmapInPlace(bit, 90);
                                    }
                                }
                                list.add(bit);
                            }
                        }
                    }
                    e.onNext(list);

                } catch (Exception exception) {
                    e.onNext(list);
                    exception.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Bitmap>>() {
                    @Override
                    public void accept(List<Bitmap> list) throws Exception {
                        List<Bitmap> uploadFinalBitmaps;
                        if (isA3) {
                            String HINT_KEY = "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT";
                            boolean isSinglePage = PreferenceStore.getBoolean(A4PrintPreviewActivity.this, HINT_KEY, false);
                            // The split layout (5) needs both the stored hint flag and single
                            // print selected.
                            int currentSetType = isSinglePage && mTvSinglePrint.isSelected() ? 5 : 0;

                            if (currentSetType == 5) {
                                uploadFinalBitmaps = dealSplitBitmap(list);
                            } else {
                                uploadFinalBitmaps = A4PrintPreviewActivity.dealOneBitmapFor(A4PrintPreviewActivity.this, list.get(0));
                            }

                        } else {//A4倍率
                            // The layout here depends only on the row's visibility and the stored
                            // type, not on the conditions that set the rendered page count.
                            if (llMinimo.getVisibility() == View.VISIBLE) {
                                int currentSetTyoe = PreferenceStore.getInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                                if (currentSetTyoe == 2) {
                                    uploadFinalBitmaps = A4PrintPreviewActivity.dealTwoBitmapFor(A4PrintPreviewActivity.this, list);
                                } else if (currentSetTyoe == 4) {
                                    uploadFinalBitmaps = A4PrintPreviewActivity.dealFourBitmaps(A4PrintPreviewActivity.this, list);
                                } else {
                                    uploadFinalBitmaps = A4PrintPreviewActivity.dealOneBitmapFor(A4PrintPreviewActivity.this, list.get(0));
                                }
                            } else {
                                uploadFinalBitmaps = A4PrintPreviewActivity.dealOneBitmapFor(A4PrintPreviewActivity.this, list.get(0));
                            }
                        }
                        listener.onItemClick(uploadFinalBitmaps);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The listener receives null on any error, so callers must handle a null
                        // list.
                        listener.onItemClick(null);
                        if (throwable instanceof OutOfMemoryError) {
                            showToast("打印资源过大，无法打印");
                        } else {
                            showToast("打印内容异常，无法打印");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Page identifiers still to print, next one first. "-1" marks an empty slot.
     */
    private List<String> mPrintPages = new ArrayList<>();
    private String path;

    private boolean isOutPaper;

    private boolean isPrinting, isDealProgressing;

    /**
     * Split bitmaps of the current page, with the one being printed first.
     */
    private List<Bitmap> mA3SplitBitmaps = new ArrayList<>();

    private boolean mIsTextPrint = true;
}

package com.talralio.apartmentsabc.activity.a4;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;

public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {
    @BindView(R.id.tv_fold_paper_p90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.ll_paper_a4)
    LinearLayout mLlPaperA4;
    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;

    private DevInfo curConnect;
    private int mEditModel;
    private int mPaperType = 1;//0-卷纸，1-折叠纸，3-黑标纸，4-双面折叠纸

    private int mDensityType = 1;

    private int mEndPage = 1;
    private int mSumPage = 1;

    private CustomA4PrintPopup mCustomA4PrintPopup;
    private boolean isDealProgressing, isOutPaper;


    private File mFile;
    private boolean mHasAnalyze;

    private String savePath = "/mnt/sdcard/printapp/cache/";
    private List<String> mPrintPages = new ArrayList<>();
    private CustomTipPopup mCustomTipPopup;

    /**
     * These static helpers give code holding an instance access to private state and actions.
     */
    public static Bitmap getPageOf(A4SearchPrintPreviewActivity activity, int page) {
        return activity.getPage(page);
    }

    public static int getDensityType(A4SearchPrintPreviewActivity activity) {
        return activity.mDensityType;
    }

    public static void loadWebView(A4SearchPrintPreviewActivity activity, String source) {
        activity.initWebView(source);
    }

    public static int getEditModel(A4SearchPrintPreviewActivity activity) {
        return activity.mEditModel;
    }

    public static void loadWebViewToPdf(A4SearchPrintPreviewActivity activity, String source) {
        activity.initWebViewToPdf(source);
    }

    public static int getEndPage(A4SearchPrintPreviewActivity activity) {
        return activity.mEndPage;
    }

    public static void dealPrintContent(A4SearchPrintPreviewActivity activity) {
        activity.onDealPrintContent();
    }

    public static File getFile(A4SearchPrintPreviewActivity activity) {
        return activity.mFile;
    }

    public static void moreSettingsClick(A4SearchPrintPreviewActivity activity) {
        activity.onMoreSettingsClick();
    }

    public static boolean hasAnalyze(A4SearchPrintPreviewActivity activity) {
        return activity.mHasAnalyze;
    }

    public static void callSaveHistory(A4SearchPrintPreviewActivity activity) {
        activity.saveHistory();
    }

    private void adjustFontSize(WebView view, int fontSize) {
        view.evaluateJavascript(QuestionHtml.fontSizeScript(fontSize), null);
    }

    private void alertWarningPop() {
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isTrue) {
                if (!isTrue) {
                    // Each popup may be null or already hidden, so it is checked before being
                    // dismissed.
                    if (A4SearchPrintPreviewActivity.getCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this) != null && A4SearchPrintPreviewActivity.getCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                        A4SearchPrintPreviewActivity.getCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity.this).dismiss();
                    }
                    if (A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this) != null && A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                        A4SearchPrintPreviewActivity.getPaperErrorTipPopup(A4SearchPrintPreviewActivity.this).dismiss();
                    }
                    if (A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                        A4SearchPrintPreviewActivity.getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                    }
                    // Once any open error or print popups are closed, the current paper type is
                    // applied again with the false flag.
                    A4SearchPrintPreviewActivity.applyPaperType(A4SearchPrintPreviewActivity.this, A4SearchPrintPreviewActivity.getPaperType(A4SearchPrintPreviewActivity.this), false);
                }

            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this);
        // Back press and outside touch cannot close this popup, so it ends only through a button
        // choice.
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        builder.hasShadowBg(false);

        builder.asCustom(A4SearchPrintPreviewActivity.this.mCustomTipPopup).show();
    }

    private void alertWifiPrintClosePop() {
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isTrue) {
                if (!isTrue) {
                    // Cancelling drops the queued pages and clears both progress flags before the
                    // print popup closes.
                    if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                        getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                    }
                    setDealProgressing(A4SearchPrintPreviewActivity.this,false );
                    setPrinting(A4SearchPrintPreviewActivity.this,false );
                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                }

            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this);
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        builder.hasShadowBg(false);

        builder.asCustom(A4SearchPrintPreviewActivity.this.mCustomTipPopup).show();
    }

    private void dealConnectedView() {
        int connectType = AppHelper.getConnectType(this);
        String superWrongBook = "超级错题本";
        // Type 8 and type 2 only hand the temporary PDF to a print route and skip all paper-type
        // setup. Edit model 51 selects the other title.
        if (connectType == 8) {//HP 打印机
            DevInfo info = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            FlutterBoostRouter.startHpPrint(this, savePath + "_temp.pdf", 0, info != null ? info.getAddress() : "",
                    mEditModel != 51 ? "错题打印" : superWrongBook);
        } else if (connectType == 2) {
            // With the default savePath this is "/mnt/sdcard/printapp/cache/_temp.pdf".
            String pdfPath = savePath + "_temp.pdf";
            FlutterBoostRouter.startPdfPrint(this, pdfPath, null, 0, 0, mEditModel == 51 ? "CJCTB" : "CTDY",
                    mEditModel == 51 ? "超级错题本" : "错题打印");
        } else {
            boolean hintShown = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (PrintManager2.getInstance().isA4Connected() && !hintShown) {
                if (!PrintManager2.getInstance().isFoldPaperMachine() && !PrintManager2.getInstance().isFoldPaperMachineNew() && !PrintManager2.getInstance().isBlackMarkMachine()) {
                    mTvFoldPaperP90.setVisibility(View.GONE);
                    mLlPaperA4.setVisibility(View.VISIBLE);
                } else {
                    mTvFoldPaperP90.setVisibility(View.VISIBLE);
                    mLlPaperA4.setVisibility(View.GONE);
                    mTvFoldPaperP90.setSelected(true);
                    mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvFoldPaperP90.setText(PrintManager2.getInstance().isBlackMarkMachine() ? "黑标折叠纸" : "分页纸");
                    if (PrintManager2.getInstance().isFoldPaperMachine() || PrintManager2.getInstance().isFoldPaperMachineNew()) {
                        // Fold-paper machines get the two-sided option clicked first. The stored
                        // paper type clicked further down can then change the selection again.
                        mTvTwoSidedFoldPager.performClick();
                    }
                }
                setFoldPaperText();
                curConnect = PrintManager2.getInstance().getCurrentDevice();
                // The stored paper type is read with a default of 0 and the machine's black-mark
                // and fold flags. The device record is saved with this raw value before the branch
                // below can fall back to 0.
                int paperType = mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isBlackMarkMachine(),
                        PrintManager2.getInstance().isFoldPaperMachine() || PrintManager2.getInstance().isFoldPaperMachineNew());
                if (curConnect != null) {
                    curConnect.setA9576(paperType);
                    PrintManager2.getInstance().setPaperType(mPaperType);
                    PrintManager2.getInstance().setDefaultPaperType(mPaperType);
                    DeviceStore.saveDevice(this, curConnect);
                }
                if (mPaperType == 1) {
                    mTvFoldPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else if (mPaperType == 3) {
                    mTvBlackPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else if (mPaperType == 4 && curConnect != null && PrintManager2.getInstance().supportsTwoSidedFold()) {
                    mTvTwoSidedFoldPager.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else {
                    mPaperType = 0;
                    mTvRollPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.VISIBLE);
                }
            } else {
                // This path is reached when no A4 printer is connected or the hint was already
                // shown. A shown hint gives popup type 101, otherwise 103.
                int popupType = hintShown ? 101 : 103;
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, popupType);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
            }
            // These four calls run on both A4 branches, including after the switch-machine popup,
            // so this activity is always registered with the printer helper here.
            updataSetPaperView();
            setPrintContent();
            setMoreSettingsContent();
            PrinterHelper.getInstance().register(this);
        }
    }


    /**
     * 打印完成
     */
    private void dealPrintFinish() {
        Logger2.info("打印完成");
        try {
            showA4PrintCompletePopup(4, tag -> {
                // Tag 0 returns to Main6Activity and tag 2 opens the help page. Any other tag does
                // nothing.
                if (tag == 0) {
                    ActivityStack.getInstance().popTo(Main6Activity.class);
                } else if (tag == 2) {
                    Intent intent = new Intent(A4SearchPrintPreviewActivity.this, BaseWebActivity.class);
                    intent.putExtra("activity_title", "A4打印助手");
                    intent.putExtra("web_url", "https://docs.example/download/app/printingAssistant6.17.4.html");
                    intent.putExtra("SHOW_SHARE", false);
                    intent.putExtra("SHOW_LINK_SERVICE", true);
                    startActivity(intent);
                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    // If paper ran out, closing the completion popup opens status dialog 2.
                    if (A4SearchPrintPreviewActivity.isOutPaper(A4SearchPrintPreviewActivity.this)) {
                        showStatusDialog(2, null);
                    }

                }
            });
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }


    private void dealRollPaperOutPaper() {
        if (!mPrintPages.isEmpty()) {//发现没有纸了，剩余的页数还没有打印
            // The flag is set only when pages remain. The delayed task at the end clears it one
            // second later on both branches.
            this.isDealProgressing = true;
            // mSumPage minus the pages still queued is the number already printed; with 10 pages
            // in total and 3 still queued, the hint shows 7.
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            if (isOutPaper) {
                showStatusDialog(2, null);
            }
        } else {
            // The completion popup is shown before the print popup is dismissed.
            this.dealPrintFinish();
            this.mCustomA4PrintPopup.dismiss();
        }
        // This runs whether or not paper ran out, so the flag never stays set for more than about
        // a second after this call.
        ThreadUtils.postDelayed(() -> setDealProgressing(A4SearchPrintPreviewActivity.this, false), 1000L);
    }
}

package com.talralio.apartmentsabc.activity.a4;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.a4.A4PrintImageListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.AppStoragePaths;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.UserManager;

public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @BindView(R2.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;

    @BindView(R2.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R2.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R2.id.tv_a4_length)
    TextView mTvA4Length;
    @BindView(R2.id.tv_physical_length)
    TextView mTvPhysicalLength;
    @BindView(R2.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;
    @BindView(R2.id.lv_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R2.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;

    @BindView(R2.id.ll_paper_a4)
    LinearLayout mLlPaperA4;

    @BindView(R2.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R2.id.tv_fold_paper_p90)
    TextView mTvFoldPaperP90;

    private A4PrintImageListAdapter mAdapter;
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private List<Bitmap> mShowBitmapList = new ArrayList<>();
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    private PaperPrintBean mPaperPrintBean;
    private List<String> mPrintPages = new ArrayList<>();
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private int mPaperType = 0; //0为卷纸 1为折叠纸
    private int mPrintType;
    private int mSumPage = 1;
    private boolean isDealProgressing;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private boolean isFront = true;
    private boolean isCancelTwoFacePrint;
    private DevInfo curDevInfo;
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;
    private int mEditModel;
    private DeviceDoublePrintDialog mDoublePrintDialog;
    private boolean isOutPaper;
    private boolean isSuportTwoSidedPrint;

    public static CustomA4PrintPopup getCustomA4PrintPopup(A4PrintCertificatePreviewActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    /**
     * The given list itself is stored, not a copy.
     */
    public static void setPhysicalBitmapList(A4PrintCertificatePreviewActivity activity, List mPhysicalBitmapList) {
        activity.mPhysicalBitmapList = mPhysicalBitmapList;
    }

    /**
     * Matches the paper-type views to the connected printer, stores the chosen type and registers
     * this activity for printer callbacks. If nothing is connected, or the wrong-machine hint flag
     * is set, only the switch-machine popup is shown.
     */
    private void dealConnectedView() {
        boolean wrongMachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (PrintManager2.getInstance().isConnected() && !wrongMachineHint) {
            // Devices other than P85, P90 and B3 get the A4 paper row. Those three get the single
            // fold-paper option instead.
            if (!PrintManager2.getInstance().isP85Device() && !PrintManager2.getInstance().isP90Device() && !PrintManager2.getInstance().isB3Device()) {
                mTvFoldPaperP90.setVisibility(View.GONE);
                mLlPaperA4.setVisibility(View.VISIBLE);
            } else {
                mTvFoldPaperP90.setVisibility(View.VISIBLE);
                mLlPaperA4.setVisibility(View.GONE);
                mTvFoldPaperP90.setSelected(true);
                mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
                mTvFoldPaperP90.setText(PrintManager2.getInstance().isB3Device() ? "黑标折叠纸" : "分页纸");
                if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()) {
                    if (mTvTwoSidedFoldPager != null) {
                        // This goes through the view's click handler rather than only setting its
                        // state.
                        mTvTwoSidedFoldPager.performClick();
                    }
                    updataSetPaperView(true);
                }
            }
            setFoldPaperText();
            curDevInfo = PrintManager2.getInstance().getDevInfo();
            if (curDevInfo != null && PrintManager2.getInstance().isA40Series()) {
                mLvTwoSidedPaper.setVisibility(mPaperType == 4 ? View.VISIBLE : View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            } else {
                mLvTwoSidedPaper.setVisibility(View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.GONE);
            }
            // The stored type is read after the views above are set up, and the device flags are
            // passed along with default 0.
            mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                    0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
            updataSetPaperView(false);
            // Type 1 is fold paper, 3 is black-mark paper, and 4 is split paper, which applies
            // only to A40 series devices with device info. Any other value, including 4 on other
            // devices, falls back to roll paper and is reset to 0.
            int paperType = mPaperType;
            if (paperType == 1) {
                mTvFoldPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mAdapter.setPhysical(false);
                // The page bitmaps are drawn only when the list is empty. Otherwise the existing
                // list is reused.
                if (mShowBitmapList.size() == 0) {
                    canvasBitmap();
                } else {
                    mAdapter.setList(mShowBitmapList);
                }
            } else if (paperType == 3) {
                mTvBlackPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mAdapter.setPhysical(false);
                if (mShowBitmapList.size() == 0) {
                    canvasBitmap();
                } else {
                    mAdapter.setList(mShowBitmapList);
                }
            } else if (paperType == 4 && curDevInfo != null && PrintManager2.getInstance().isA40Series()) {//分页纸
                updataSetPaperView(true);
                mTvTwoSidedFoldPager.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mAdapter.setPhysical(false);
                if (mShowBitmapList.size() == 0) {
                    canvasBitmap();
                } else {
                    mAdapter.setList(mShowBitmapList);
                }
            } else {//卷纸
                mPaperType = 0;
                mTvRollPaper.performClick();
                mLlContinuousPaper.setVisibility(curDevInfo != null && PrintManager2.getInstance().isContinuousPaperDevice(curDevInfo.getName())
                        ? View.VISIBLE : View.GONE);
                // If neither length tab is selected, the adapter is left as it was.
                if (mTvA4Length.isSelected()) {
                    mAdapter.setPhysical(false);
                    // this edit model always redraws its A4 preview
                    if (mEditModel == 70) {
                        mBitmapList.clear();
                        mShowBitmapList.clear();
                    }
                    if (mShowBitmapList != null && mShowBitmapList.size() != 0) {
                        mAdapter.setList(mShowBitmapList);
                    } else {
                        canvasBitmap();
                    }
                } else if (mTvPhysicalLength.isSelected()) {
                    mAdapter.setPhysical(true);
                    if (mPhysicalBitmapList != null && mPhysicalBitmapList.size() != 0) {
                        mAdapter.setList(mPhysicalBitmapList);
                    } else {
                        canvasPhysicalBitmap();
                    }
                }
                if (curDevInfo != null && PrintManager2.getInstance().isContinuousPaperDevice(curDevInfo.getName()) && mPaperType != 0) {
                    mPaperType = 0;
                }
            }
        } else {
            // The popup mode follows the hint flag, and the back key cannot dismiss it.
            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, wrongMachineHint ? 101 : 103);
            new PopupBuilder.Builder(this)
                    .setDismissOnBackPressed(false)
                    .asCustom(popup).show();
        }
        // The final paper type is written to the device info, the print manager and the
        // preference, so a roll-paper fallback replaces a stored type the device cannot use. The
        // preference write runs even when no printer is connected.
        if (curDevInfo != null) {
            curDevInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setPrintPaperType(mPaperType);
            DeviceStore.saveDevInfo(this, curDevInfo);
        }
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
        setMoreSettingsContent();
        PrinterHelper.getInstance().registerListener(this);
    }

    /**
     * Model 5 is used only when two-sided print is selected and visible and a fold or split paper
     * tab is selected. Otherwise model 4 is used. Exceptions are logged and no popup is shown.
     */
    private void dealPrintFinish() {
        Logger2.info("打印完成");
        try {
            int model;
            if (mTvTwoSidedPrint.isSelected() && mTvTwoSidedPrint.getVisibility() == View.VISIBLE && (mTvTwoSidedFoldPager.isSelected() || mTvFoldPaperP90.isSelected())) {
                model = 5;
            } else {
                model = 4;
            }
            showA4PrintCompletePopup(model, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    // Position 0 closes Main6Activity and position 2 opens the assistant web page.
                    // Other positions do nothing here.
                    if (position == 0) {
                        ActivityStack.getInstance().finishActivity(Main6Activity.class);
                    } else if (position == 2) {
                        Intent intent = new Intent(A4PrintCertificatePreviewActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "A4打印助手");
                        intent.putExtra("web_url", "https://printer-vendor.example/download/app/printingAssistant6.17.4.html");
                        intent.putExtra("SHOW_SHARE", false);
                        intent.putExtra("SHOW_LINK_SERVICE", true);
                        startActivity(intent);
                    }
                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    // The paper-out status is shown only after the completion popup closes.
                    if (isOutPaper(A4PrintCertificatePreviewActivity.this)) {
                        showStatusDialog(2, null);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
        }
    }

    /**
     * Clears the two-face cancel flag, reports analytics for logged-in users and removes the
     * a4wifi temp folder, then prints one-sided or two-sided.
     */
    private void doClickPrint() {
        isCancelTwoFacePrint = false;
        try {
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                List keys = new ArrayList<String>();
                List values = new ArrayList<String>();
                keys.add("laiyuan");
                keys.add("zhizhang");
                keys.add("changdu");
                values.add(UserManager.getInstance().getToken());
                int paper_type = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                        0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                // Type 0 reports roll paper, 1 and 3 report black-mark fold paper, 4 reports split
                // paper, and anything else reports A4.
                values.add(paper_type == 0 ? "卷纸" : (paper_type == 1 || paper_type == 3) ? "黑标折叠纸" :
                        paper_type == 4 ? "分页纸" : "A4纸");
                values.add(mTvA4Length.isSelected() || mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                AnalyticsTracker.getInstance().trackEvent(this, "A4_dayin_A4", keys, values);
            }
            TempFileUtils.deleteRecursively(new File(AppStoragePaths.a4Dir + "/a4wifi"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new list is made for each print job.
        mCreateBusinessNumEntityList = new ArrayList<>();
        // Two-sided print needs the face selection, the selected two-sided tab and device support.
        // Otherwise the job prints one-sided and the preference is set to false.
        if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {//双面打印
            isFront = true;
            PreferenceStore.putBoolean(this, "is_twosided_print", true);
            // While the first-time tip flag is unset or true, two-sided print goes through a tip
            // first. After that it prints directly.
            if (PreferenceStore.getBoolean(this, "is_first_search_twosided_tip", true)) {
                // Devices other than P85 and P90 get the tip popup. P85 and P90 get the device
                // dialog, which switches to paper type 4 before printing.
                if (!PrintManager2.getInstance().isP85Device() && !PrintManager2.getInstance().isP90Device()) {
                    a4TwoSidedPrintTipPopup = new CustomA4TwoSidedPrintTipPopup(this, new CustomA4TwoSidedPrintTipPopup.OnPrintListener() {
                        @Override
                        public void onPrint() {
                            callDoPrint(A4PrintCertificatePreviewActivity.this, true);
                        }
                    });
                    new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this)
                            .setDismissOnBackPressed(true)
                            .setDismissOnTouchOutside(false)
                            .setHasShadowBg(true)
                            .setAnimated(true)
                            .asCustom(a4TwoSidedPrintTipPopup).show();
                } else {
                    // The dialog is built once and set back to null when dismissed, so the next
                    // print builds a new one. The isShowing check keeps it from being shown twice.
                    if (mDoublePrintDialog == null) {
                        mDoublePrintDialog = new DeviceDoublePrintDialog(this, new DeviceDoublePrintDialog.OnPrintListener() {
                            @Override
                            public void onPrint() {
                                if (getPaperType(A4PrintCertificatePreviewActivity.this) != 4) {
                                    setPaperType(A4PrintCertificatePreviewActivity.this, 4);
                                }
                                // Printing starts 500 ms after the switch to paper type 4, not at
                                // once.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        callDoPrint(A4PrintCertificatePreviewActivity.this, true);
                                    }
                                }, 500);
                            }
                        });
                        mDoublePrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                setDoublePrintDialog(A4PrintCertificatePreviewActivity.this, null);
                            }
                        });
                    }
                    if (!mDoublePrintDialog.isShowing()) {
                        mDoublePrintDialog.show();
                    }
                }
            } else {
                doPrint(true);
            }
        } else {
            PreferenceStore.putBoolean(this, "is_twosided_print", false);
            doPrint(false);
        }
        // The print record is uploaded as soon as printing starts or the tip is shown, not when
        // the print finishes.
        if (mPaperPrintBean != null) {
            Logger2.debug("uploadPaperPrintRecord" + JsonUtils.toJson(mPaperPrintBean));
            ServerApi serverApi = new ServerApi(this);
            serverApi.reportPrintRecord(mPaperPrintBean);
        }
    }

    /**
     * While pages remain, the popup gets mSumPage minus the pages still listed. For example, 5 and
     * 2 give 3. An empty list means every page has gone out, so the finish popup replaces the
     * print popup.
     */
    private void dealRollPaperOutPaper() {
        if (!mPrintPages.isEmpty()) {//检测是否已全部卷纸
            isDealProgressing = true;
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            if (isOutPaper) {
                showStatusDialog(2, null);
            }
        } else {
            dealPrintFinish();
            mCustomA4PrintPopup.dismiss();
        }
        // The busy flag is cleared 1000 ms later, whichever branch ran.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
            }
        }, 1000);
    }

    /**
     * Print types 200 to 202 draw the certificate, and 203 and 266 refresh the UI after 300 ms.
     * Every other type uses canvasBitmap.
     */
    private void doDealA4Picture() {
        if (mPrintType == 200 || mPrintType == 202 || mPrintType == 201) {
            canvasCertificateBitmap();
        } else if (mPrintType == 203 || mPrintType == 266) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callRefreshUI(A4PrintCertificatePreviewActivity.this);
                }
            }, 300);
        } else {
            canvasBitmap();
        }
    }
}

package com.talralio.apartmentsabc.activity.a4;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.ThreadUtils;
import unnamed.TempFileUtils;
import unnamed.JsonUtils;
import unnamed.AppStoragePaths;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

public class A4ExcelPrintActivity extends MyActivity implements IYinJiYunApi, IA4WifiApi, OnHpCommonListener {

    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.ll_paper_a4)
    LinearLayout mLlPaperA4;
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    @BindView(R.id.tv_fold_paper_p90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    private DevInfo curDevInfo;
    @BindView(R.id.lv_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;
    private DeviceDoublePrintDialog mDoublePrintDialog;
    /**
     * 打印纸类型，0：卷纸、1：对折纸
     */
    private int mPaperType = 0;
    /**
     * 打印浓度
     */
    private int mDensityType = 1;
    private int mStartPage = 1;
    private int mEndPage = 1;
    private int mSumPage = 1;
    /**
     * Pages still to be printed. When this is empty, printing is finished, and cancelling clears
     * it.
     */
    private List<String> mPrintPages = new ArrayList<>();
    private CustomTipPopup mCustomTipPopup;
    private boolean isCancelTwoFacePrint;
    private PaperPrintBean mPaperPrintBean;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;

    private boolean isFront = true;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    private boolean isOutPaper;
    private boolean frontLastIsEmptyBitmap;
    /**
     * True while an out-of-paper event is being handled. It is cleared one second later.
     */
    private boolean isDealProgressing;
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;


    /**
     * 弹出关闭打印提示窗口
     */
    private void alertWifiPrintClosePop() {
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isConfirm) {
                if (!isConfirm) {
                    // Only the cancel choice acts. It drops the queued pages and resets the busy
                    // and printing flags before message 2 goes to the Wi-Fi handler, so nothing
                    // left over is printed afterwards.
                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                        getPrintPages(A4ExcelPrintActivity.this).clear();
                    }
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }
            }
        });
        // This prompt cannot be closed by back or by an outside touch, so the user has to answer
        // it.
        new PopupBuilder.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .asCustom(mCustomTipPopup)
                .show();
    }

    public static CustomA40PaperErrorAgainTipPopup getCustomA40PaperErrorAgainTipPopup(A4ExcelPrintActivity activity) {
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    public static void triggerAlertWarningPop(A4ExcelPrintActivity activity) {
        activity.alertWarningPop();
    }

    public static CustomA4PrintPopup getCustomA4PrintPopup(A4ExcelPrintActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    public static void triggerAlertWifiPrintClosePop(A4ExcelPrintActivity activity) {
        activity.alertWifiPrintClosePop();
    }

    public static int getDensityType(A4ExcelPrintActivity activity) {
        return activity.mDensityType;
    }

    public static void triggerDealPrintFinish(A4ExcelPrintActivity activity) {
        activity.dealPrintFinish();
    }

    private void dealPrintFinish() {
        Logger2.info("打印完成");
        try {
            // The job counts as two-sided only if the switch is selected and visible and one of
            // the fold-paper options is selected. That choice picks completion popup type 5
            // instead of 4.
            boolean isTwoSides = mTvTwoSidedPrint.isSelected() && mTvTwoSidedPrint.getVisibility() == View.VISIBLE
                    && (mTvTwoSidedFoldPager.isSelected() || mTvFoldPaperP90.isSelected());
            showA4PrintCompletePopup(isTwoSides ? 5 : 4, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    if (position == 0) {
                        ActivityStack.getInstance().finishToActivity(Main6Activity.class);
                    } else if (position == 2) {
                        Intent intent = new Intent(A4ExcelPrintActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "A4打印助手");
                        intent.putExtra("web_url", "https://www.printer-vendor.example/download/app/printingAssistant6.17.4.html");
                        intent.putExtra("SHOW_SHARE", false);
                        intent.putExtra("SHOW_LINK_SERVICE", true);
                        startActivity(intent);
                    }

                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    // The out-of-paper status is shown only after the completion popup closes, so
                    // the two never overlap.
                    if (isOutPaper(A4ExcelPrintActivity.this)) {
                        showStatusDialog(2, null);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.debug(e.getMessage());
        }
    }

    /**
     * 卷纸打印完一张再打处理
     */
    private void dealRollPaperOutPaper() {
        if (!mPrintPages.isEmpty()) {
            isDealProgressing = true;
            // The hint gets the count of pages already printed. With 10 pages in total and 7 still
            // queued, it gets 3.
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            if (isOutPaper) {
                showStatusDialog(2, null);
            }
        } else {
            dealPrintFinish();
            mCustomA4PrintPopup.dismiss();
        }

        // The busy flag is cleared one second later on both paths, so repeated out-of-paper events
        // within that second are held off.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIsDealProgressing(A4ExcelPrintActivity.this, false);
            }
        }, 1000L);
    }

    /**
     * 处理连接上的显示,连接上默认为卷纸
     */
    private void dealConnectedView() {
        boolean isShieldErrHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);//屏蔽错误机器提示
        if (PrintManager2.getInstance().isA4Device() && !isShieldErrHint) {
            //分页纸或黑标折叠纸机型
            if (PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isPagedPaperModel() || PrintManager2.getInstance().isBlackMarkModel()) {
                mTvFoldPaperP90.setVisibility(View.VISIBLE);
                mLlPaperA4.setVisibility(View.GONE);
                mTvFoldPaperP90.setSelected(true);
                mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
                String machine = PrintManager2.getInstance().isBlackMarkModel() ? "黑标折叠纸" : "分页纸";
                mTvFoldPaperP90.setText(machine);
                // Fold-paper and paged-paper models start with the two-sided fold option selected.
                if (PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isPagedPaperModel()) {
                    mTvTwoSidedFoldPager.performClick();
                    updataSetPaperView(true);
                }
            } else {
                mTvFoldPaperP90.setVisibility(View.GONE);
                mLlPaperA4.setVisibility(View.VISIBLE);
            }
            setFoldPaperText();
            //读取本地保存的打印纸类型
            mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isBlackMarkModel(), PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isPagedPaperModel());
            curDevInfo = PrintManager2.getInstance().getDevInfo();
            // With no device info, the paper type is kept only in this screen and is not pushed to
            // the device or the store.
            if (curDevInfo != null) {
                curDevInfo.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                PrintManager2.getInstance().setCurPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(this, curDevInfo);
            }
            mTvRollPaper.setVisibility(PrintManager2.getInstance().isPagedPaperModel() || PrintManager2.getInstance().isNoRollPaperModel() || PrintManager2.getInstance().isMultifunctionModel() ||
                    PrintManager2.getInstance().isFoldPaperModel() ? View.GONE : View.VISIBLE);

            //当前机器支持两面打印
            if (curDevInfo != null && PrintManager2.getInstance().supportsTwoSided()) {
                if (PrintManager2.getInstance().isFoldPaperModel()) {
                    mTvRollPaper.setVisibility(View.GONE);
                }
                // The two-sided options panel is shown only for paper type 4.
                mLvTwoSidedPaper.setVisibility(mPaperType == 4 ? View.VISIBLE : View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            } else {
                mLvTwoSidedPaper.setVisibility(View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.GONE);
            }
            updataSetPaperView(false);
            // Types 1 and 3 select fold and black-mark paper. Type 4 is honoured only when the
            // device supports two-sided printing. Any other value falls back to roll paper, and
            // that value is saved back.
            if (mPaperType == 1) {
                mTvFoldPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else if (mPaperType == 3) {
                mTvBlackPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else if (mPaperType == 4 && curDevInfo != null && PrintManager2.getInstance().supportsTwoSided()) {
                updataSetPaperView(true);
                mTvTwoSidedFoldPager.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else {
                mPaperType = 0;
                mTvRollPaper.performClick();
                mLlContinuousPaper.setVisibility(View.VISIBLE);
                mLvTwoSidedPaper.setVisibility(View.GONE);
                if (curDevInfo != null && PrintManager2.getInstance().supportsTwoSided()) {
                    if (mPaperType != 0)
                        mPaperType = 0;
                }
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
            }
        } else {
            // Which switch-machine popup is shown depends only on whether the wrong-machine hint
            // is blocked.
            int machineType = isShieldErrHint ? 101 : 103;
            CustomSwitchMachinePopup customMachinePopup = new CustomSwitchMachinePopup(this, machineType);
            new PopupBuilder.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(customMachinePopup)
                    .show();
        }
        // This runs on both branches, so the helper is attached even when a wrong-machine popup is
        // showing.
        setMoreSettingsContent();
        PrinterHelper.getInstance().attach(this);
    }

    private void doClickPrint() {
        isCancelTwoFacePrint = false;
        try {
            // Analytics are sent only for a signed-in user.
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                List<String> laiyuan = new ArrayList<>();
                List<String> zhizhang = new ArrayList<>();
                laiyuan.add("laiyuan");
                laiyuan.add("zhizhang");
                laiyuan.add("changdu");

                zhizhang.add(UserManager.getInstance().getUserId());
                int paperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isBlackMarkModel(), PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isPagedPaperModel());
                // The label comes from the stored paper type: 0 is roll paper, 1 and 3 are
                // black-mark fold paper, 4 is paged paper, and anything else is A4.
                zhizhang.add(paperType == 0 ? "卷纸" : paperType == 1 || paperType == 3 ? "黑标折叠纸" : paperType == 4 ? "分页纸" : "A4纸");
                zhizhang.add(mTvA4Length.isSelected() || mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");

                AnalyticsTracker.getInstance().onEvent(this, "A4_dayin_A4", laiyuan, zhizhang);
            }
            // Files from the previous Wi-Fi job are removed before a new one starts.
            TempFileUtils.deleteAllFiles(new File(AppStoragePaths.a4Dir + "/a4wifi"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each print job starts with an empty list of business numbers.
        mCreateBusinessNumEntityList = new ArrayList<>();
        //判断当前是否双面打印
        if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && mEndPage - mStartPage > 0) {
            // Every two-sided job starts on the front side with no blank trailing page recorded.
            isFront = true;
            frontLastIsEmptyBitmap = false;
            //记录是否双面打印
            PreferenceStore.putBoolean(this, "is_twosided_print", true);
            // The tip is shown while the first-time flag is true, which is its default. Otherwise
            // two-sided printing starts at once.
            if (PreferenceStore.getBoolean(this, "is_first_search_twosided_tip", true)) {
                if (PrintManager2.getInstance().isFoldPaperModel() || PrintManager2.getInstance().isPagedPaperModel()) {
                    if (mDoublePrintDialog == null) {
                        mDoublePrintDialog = new DeviceDoublePrintDialog(this, new DeviceDoublePrintDialog.OnPrintListener() {
                            @Override
                            public void onPrint() {
                                // Paper type 4 is forced before printing. The start runs 500 ms
                                // after that update.
                                if (getPaperType(A4ExcelPrintActivity.this) != 4)
                                    updatePaperType(A4ExcelPrintActivity.this, 4);
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startPrint(A4ExcelPrintActivity.this, true);
                                    }
                                }, 500L);
                            }
                        });
                        // Clearing the reference on dismiss makes the next click build a new
                        // dialog.
                        mDoublePrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setDoublePrintDialog(A4ExcelPrintActivity.this, null);
                            }
                        });
                    }
                    // This keeps a second tap from showing the dialog twice.
                    if (!mDoublePrintDialog.isShowing()) mDoublePrintDialog.show();
                } else {
                    // Models other than fold or paged paper get this popup instead. It is
                    // destroyed on dismiss and built again on each click.
                    a4TwoSidedPrintTipPopup = new CustomA4TwoSidedPrintTipPopup(this, new CustomA4TwoSidedPrintTipPopup.OnPrintListener() {
                        @Override
                        public void onPrint() {
                            if (getPaperType(A4ExcelPrintActivity.this) != 4)
                                updatePaperType(A4ExcelPrintActivity.this, 4);
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startPrint(A4ExcelPrintActivity.this, true);
                                }
                            }, 500L);
                        }
                    });
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(true)
                            .hasShadowBg(false)
                            .dismissOnBackPressed(true)
                            .isDestroyOnDismiss(true)
                            .asCustom(a4TwoSidedPrintTipPopup)
                            .show();
                }
            } else {
                doPrint(true);
            }
        } else {
            //记录非双面打印
            PreferenceStore.putBoolean(this, "is_twosided_print", false);
            //不满足双面打印条件时按单面打印
            doPrint(false);
        }
        // The record is uploaded on every click, even when only the two-sided tip was shown and
        // printing has not started yet.
        if (mPaperPrintBean != null) {
            Logger2.debug("uploadPaperPrintRecord" + JsonUtils.toJson(mPaperPrintBean));
            new ServerApi(this).reportPrintRecord(mPaperPrintBean);
        }


    }
}

package com.talralio.apartmentsabc.activity.a4;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintReverseSidePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.question.PrintQuestionBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.litepal.LitePal;
import unnamed.DeviceStore;
import unnamed.PdfCore;
import unnamed.ThreadUtils;
import unnamed.MaterialImageCache;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * 当前类说明：A4预览界面
 */
public class A4PrintPreviewActivity extends MyActivity
                                             implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener , OnHpCommonListener {

    private boolean isNetPdf;//是否为网络pdf文件
    private boolean isMoudelPrint;//是否为模板平台打印

    private String mTaskId;

    private int mRange;

    private boolean isOpenCover;//是否开盖

    private int mWidth;

    private int mWifiPrintCopiesNum = 0;//WIFI打印份数

    private boolean mTearPaperPrint;//撕纸打印

    private int mPaperType = 0;

    private int mStartPage = 1;
    private int mSumPage = 1;

    /**
     * 连续纸
     */
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;

    /**
     * 第一行 标准打印 折叠纸
     */
    @BindView(R.id.ll_paper_a4)
    LinearLayout mLlPaperA4;

    @BindView(R.id.lv_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;

    /**
     * 标准打印
     */
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;

    /**
     * 折叠纸
     */
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;

    /**
     * p90 折叠纸
     */
    @BindView(R.id.tv_fold_paper_p90)
    TextView mTvFoldPaperP90;

    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;

    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;

    /**
     * 黑标连打纸
     **/
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;

    private CustomA4PrintPopup mCustomA4PrintPopup;

    /**
     * Pages still waiting to be sent. Its size is the remaining count when paper runs out.
     */
    private List<String> mPrintPages = new ArrayList<>();

    private boolean isDealProgressing = false;

    private boolean isFirst = false;
    private boolean isFront = true;
    private CustomTipPopup mCustomTipPopup;
    private CustomA4PrintReverseSidePopup customA4PrintReverseSidePopup;

    private List<Integer> printQuesId = null;
    private boolean isOutPaper;
    private DevInfo curDevInfo;

    /**
     * Static accessors let the anonymous listeners and lambdas read and write this instance's
     * fields.
     */
    public static boolean isDealProgressing(A4PrintPreviewActivity activity) {
        return activity.isDealProgressing;
    }

    public static void setRange(A4PrintPreviewActivity activity, int mRange) {
        activity.mRange = mRange;
    }

    public static boolean isFirst(A4PrintPreviewActivity activity) {
        return activity.isFirst;
    }

    public static void setStartPage(A4PrintPreviewActivity activity, int mStartPage) {
        activity.mStartPage = mStartPage;
    }

    public static boolean isFront(A4PrintPreviewActivity activity) {
        return activity.isFront;
    }

    public static void setSumPage(A4PrintPreviewActivity activity, int mSumPage) {
        activity.mSumPage = mSumPage;
    }

    public static boolean isMoudelPrint(A4PrintPreviewActivity activity) {
        return activity.isMoudelPrint;
    }

    public static void setTaskId(A4PrintPreviewActivity activity, String mTaskId) {
        activity.mTaskId = mTaskId;
    }

    private void alertPrintReverseSideError() {
        // The popup is built once and reused. It is shown only when not already visible, which
        // avoids stacking.
        if (customA4PrintReverseSidePopup == null) {
            customA4PrintReverseSidePopup = new CustomA4PrintReverseSidePopup(this,
                    new CustomA4PrintReverseSidePopup.OnPrintListener() {
                @Override
                public void onPrint(boolean isPrintReverse) {
                    // Printing the reverse side marks the back side before starting. Both choices
                    // re-apply paper type 4.
                    if (isPrintReverse) {
                        A4PrintPreviewActivity.setFront(A4PrintPreviewActivity.this, false);
                        A4PrintPreviewActivity.applyPaperType(A4PrintPreviewActivity.this, 4);
                        A4PrintPreviewActivity.startPrint(A4PrintPreviewActivity.this, true);
                    } else {
                        A4PrintPreviewActivity.applyPaperType(A4PrintPreviewActivity.this, 4);
                    }
                }
            });
        }
        if (!customA4PrintReverseSidePopup.isShow()) {
            PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
            Boolean enabled = Boolean.TRUE;
            builder.dismissOnTouchOutside(enabled).hasShadowBg(Boolean.FALSE).dismissOnBackPressed(enabled)
                    .isDestroyOnDismiss(true).asCustom(customA4PrintReverseSidePopup).show();
        }
    }

    private void alertPrintting() {
        CustomA4WifiStatusPopup popup = new CustomA4WifiStatusPopup(this);
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        Boolean disabled = Boolean.FALSE;
        PopupBuilder.Builder configured = builder.dismissOnTouchOutside(disabled).setPopupCallback(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView view) {
                super.onDismiss(view);
                // Closing this popup ends the job: queued pages are dropped, both flags are reset,
                // the print popup is closed and message 2 goes to the WIFI handler.
                if (A4PrintPreviewActivity.getPrintPages(A4PrintPreviewActivity.this) != null) {
                    A4PrintPreviewActivity.getPrintPages(A4PrintPreviewActivity.this).clear();
                }
                A4PrintPreviewActivity.setDealProgressing(A4PrintPreviewActivity.this, false);
                A4PrintPreviewActivity.setPrinting(A4PrintPreviewActivity.this, false);
                A4PrintPreviewActivity.getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                A4PrintPreviewActivity.getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
            }
        }).dismissOnBackPressed(disabled).isDestroyOnDismiss(false);
        showPopupSafely(() -> lambdaAlertPrintting(configured, popup));
    }

    private void alertWarningPop() {
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isCancel) {
                // On confirm, the paper-error popups and the print popup are closed if showing,
                // then the current paper type is re-applied.
                if (!isCancel) {
                    if (A4PrintPreviewActivity.getPaperErrorAgainTipPopup(A4PrintPreviewActivity.this) != null
                            && A4PrintPreviewActivity.getPaperErrorAgainTipPopup(A4PrintPreviewActivity.this).isShow()) {
                        A4PrintPreviewActivity.getPaperErrorAgainTipPopup(A4PrintPreviewActivity.this).dismiss();
                    }
                    if (A4PrintPreviewActivity.getPaperErrorTipPopup(A4PrintPreviewActivity.this) != null
                            && A4PrintPreviewActivity.getPaperErrorTipPopup(A4PrintPreviewActivity.this).isShow()) {
                        A4PrintPreviewActivity.getPaperErrorTipPopup(A4PrintPreviewActivity.this).dismiss();
                    }
                    if (A4PrintPreviewActivity.getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null
                            && A4PrintPreviewActivity.getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow()) {
                        A4PrintPreviewActivity.getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                    }
                    A4PrintPreviewActivity activity = A4PrintPreviewActivity.this;
                    A4PrintPreviewActivity.applyPaperType(activity, A4PrintPreviewActivity.getPaperType(activity));
                }
            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        Boolean disabled = Boolean.FALSE;
        builder.dismissOnBackPressed(disabled);
        builder.dismissOnTouchOutside(disabled);
        builder.isDestroyOnDismiss(false);
        A4PrintPreviewActivity activity = this;
        showPopupSafely(() -> activity.lambdaAlertWarningPop(builder));
    }

    private void alertWifiPrintClosePop() {
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isCancel) {
                // On confirm it runs the same job reset as closing the printing status popup.
                if (!isCancel) {
                    if (A4PrintPreviewActivity.getPrintPages(A4PrintPreviewActivity.this) != null) {
                        A4PrintPreviewActivity.getPrintPages(A4PrintPreviewActivity.this).clear();
                    }
                    A4PrintPreviewActivity.setDealProgressing(A4PrintPreviewActivity.this, false);
                    A4PrintPreviewActivity.setPrinting(A4PrintPreviewActivity.this, false);
                    A4PrintPreviewActivity.getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                    A4PrintPreviewActivity.getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                }
            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        Boolean disabled = Boolean.FALSE;
        builder.dismissOnBackPressed(disabled);
        builder.dismissOnTouchOutside(disabled);
        builder.isDestroyOnDismiss(false);
        A4PrintPreviewActivity activity = this;
        showPopupSafely(() -> activity.lambdaAlertWifiPrintClosePop(builder));
    }

    public static boolean isNetPdf(A4PrintPreviewActivity activity) {
        return activity.isNetPdf;
    }

    public static void setTearPaperPrint(A4PrintPreviewActivity activity, boolean mTearPaperPrint) {
        activity.mTearPaperPrint = mTearPaperPrint;
    }

    public static boolean isOpenCover(A4PrintPreviewActivity activity) {
        return activity.isOpenCover;
    }

    public static void setWidth(A4PrintPreviewActivity activity, int mWidth) {
        activity.mWidth = mWidth;
    }

    /**
     * 优先加载规范化后的文件，加载失败时回退到原始文件
     */
    private PdfCore createPrintCoreSafe(String filePath, String viewPath) {
        try {
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                String normalizedPath = ImageUtils.normalizeFile(this, filePath);
                PdfCore core = new PdfCore(normalizedPath);
                // Only the first page is checked. A core with pages and a positive first-page size
                // is taken as loaded.
                PointF pageSize = core.getPageSize(0);
                if (core.countPages() > 0 && pageSize != null && pageSize.x > 0.0F && pageSize.y > 0.0F) {
                    return core;
                }
                // The rejected core is closed before falling back so it is not left open.
                core.close();
                Logger2.d("createPrintCoreSafe: 规范化文件加载失败，回退原始文件 " + viewPath);
            }
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
        // Reached on an empty or missing filePath, a rejected normalized file or any exception.
        // The fallback core is returned without the same check.
        return new PdfCore(viewPath);
    }

    public static boolean isOutPaper(A4PrintPreviewActivity activity) {
        return activity.isOutPaper;
    }

    public static void setWifiPrintCopiesNum(A4PrintPreviewActivity activity, int mWifiPrintCopiesNum) {
        activity.mWifiPrintCopiesNum = mWifiPrintCopiesNum;
    }

    /**
     * 根据当前机型初始化纸张类型视图
     */
    private void dealConnectedView() {
        try {
            boolean status = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (PrintManager2.getInstance().isCurrentModelSupported() && !status) {
                if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isB3Device()) {
                    mTvFoldPaperP90.setVisibility(View.VISIBLE);
                    mLlPaperA4.setVisibility(View.GONE);
                    mTvFoldPaperP90.setSelected(true);
                    mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvFoldPaperP90.setText(PrintManager2.getInstance().isB3Device() ? "黑标折叠纸" : "分页纸");
                    if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()) {
                        // P85 and P90 devices start on the two-sided fold tab.
                        mTvTwoSidedFoldPager.performClick();
                        updateSetPaperView(true);
                    }
                } else {
                    mTvFoldPaperP90.setVisibility(View.GONE);
                    mLlPaperA4.setVisibility(View.VISIBLE);
                }
                setFoldPaperText();
                // The saved paper type is read from the key CHROMA + "47", with the B3 and P85/P90
                // flags passed to the read.
                mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                curDevInfo = PrintManager2.getInstance().getDevInfo();
                mTvRollPaper.setVisibility((PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isB3Device() || PrintManager2.getInstance().isP85Device()) ? View.GONE : View.VISIBLE);
                if (curDevInfo != null && PrintManager2.getInstance().isA40Series()) {
                    if (PrintManager2.getInstance().isP85Device()) {
                        mTvRollPaper.setVisibility(View.GONE);
                    }
                    if (mPaperType == 4) {
                        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
                    } else {
                        mLvTwoSidedPaper.setVisibility(View.GONE);
                    }
                    mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
                } else {
                    mLvTwoSidedPaper.setVisibility(View.GONE);
                    mTvTwoSidedFoldPager.setVisibility(View.GONE);
                }
                // All set-paper views are turned off first. The type 4 branch turns them back on.
                updateSetPaperView(false);
                // performClick runs each tab's own click handler, so selection state and side
                // effects match the restored type.
                if (mPaperType == 1) {//折叠纸
                    mTvFoldPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else if (mPaperType == 3) {//黑标连打纸
                    mTvBlackPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else if (mPaperType == 4 && curDevInfo != null && PrintManager2.getInstance().isA40Series()) {
                    updateSetPaperView(true);
                    mTvTwoSidedFoldPager.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else {
                    // Any unmatched stored type resets to 0 and selects the standard roll tab. The
                    // reset is written back so the next read agrees.
                    mPaperType = 0;
                    mTvRollPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.VISIBLE);
                    mLvTwoSidedPaper.setVisibility(View.GONE);
                    if (curDevInfo != null && PrintManager2.getInstance().isA40Series() && mPaperType != 0) {
                        mPaperType = 0;
                    }
                    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
                }
            } else {
                // Shown when the model is unsupported or the wrong-machine flag is stored. The
                // flag picks 101, otherwise 103.
                int statesType = status ? 101 : 103;
                CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, statesType);
                PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                builder.dismissOnTouchOutside(Boolean.FALSE);
                showPopupSafely(() -> lambdaDealConnectedView(builder, customSwitchMachinePopup));
            }

            // The chosen type goes to the device info, the print manager and the device store
            // together. It is skipped when no device info is held.
            if (curDevInfo != null) {
                curDevInfo.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                PrintManager2.getInstance().updatePaperType(mPaperType);
                DeviceStore.updateDeviceA9576(this, curDevInfo);
            }
            setMoreSettingsContent();
            PrinterHelper.getInstance().checkDeviceAvailable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将最多四页拼接到一张画布上
     */
    private List<Bitmap> dealFourBitmap(List<Bitmap> list) {
        int index = 0;
        if (list != null && list.size() != 0) {
            List<Bitmap> bitmaps = new ArrayList<>();
            Iterator<Bitmap> iterator = list.iterator();
            int lastLandscape = 0;
            while (true) {
                boolean hasNext = iterator.hasNext();
                int landscape = 1;
                if (!hasNext) {
                    break;
                }
                Bitmap page = iterator.next();
                // A square page counts as portrait and is not rotated; only pages wider than tall
                // are turned 90 degrees.
                if (page.getWidth() <= page.getHeight()) {
                    landscape = 0;
                }
                if (landscape != 0) {
                    page = ImageUtils.rotate(page, 90);
                }
                Bitmap singleA4Bitmap = getSingleA4Bitmap(page);
                if (singleA4Bitmap != null && !singleA4Bitmap.isRecycled()) {
                    bitmaps.add(singleA4Bitmap);
                }
                // Only the last page's orientation is kept, so it alone picks the grid layout for
                // every cell below.
                lastLandscape = landscape;
            }
            // Pages that come back null or recycled are left out, so this count can be lower than
            // the input size.
            Logger2.d("bitmapsList size is " + bitmaps.size());
            float[] a4Size = getA4Size(bitmaps.get(0));
            float a4Width = a4Size[0];
            float a4Height = a4Size[1];
            float canvasHeight = a4Size[2];
            Bitmap sheet = Bitmap.createBitmap((int) a4Width, (int) canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sheet);
            // -1 is opaque white as an ARGB int. It fills gaps around scaled pages.
            canvas.drawColor(-1);
            for (; index < bitmaps.size(); index++) {
                Bitmap pageBitmap = bitmaps.get(index);
                float left = a4Width / 2.0F;
                // Every cell is scaled to half the sheet's width and half the canvas height. A
                // 1000 x 1400 canvas gives 500 x 700 cells.
                Bitmap scaled = ImageUtils.scaleBitmap(pageBitmap, (int) left, (int) (canvasHeight / 2.0F), true);
                float top = 0.0F;
                // With a landscape last page the columns swap: indexes 0 and 2 go to the right
                // half and 1 and 3 to the left. With a4Width 1000, index 1 lands at x 0 here but
                // at x 500 in the portrait branch.
                if (lastLandscape != 0) {
                    if (index != 0 && index != 2) {
                        left = 0.0F;
                    }
                    // Indexes 2 and 3 sit on the lower row at a4Height / 2; indexes 0 and 1 stay
                    // at the top.
                    if (index != 0 && index != 1) {
                        top = a4Height / 2.0F;
                    }
                    canvas.drawBitmap(scaled, left, top, null);
                } else {
                    if (index == 0 || index == 2) {
                        left = 0.0F;
                    }
                    if (index != 0 && index != 1) {
                        top = a4Height / 2.0F;
                    }
                    canvas.drawBitmap(scaled, left, top, null);
                }
            }
            List<Bitmap> sheets = new ArrayList<>();
            sheets.add(sheet);
            return sheets;
        }
        // Returns null for a null or empty list, so callers must handle a missing sheet.
        Logger2.d("bitmapsList size is zero");
        return null;
    }

    private List<Bitmap> dealOneBitmap(Bitmap bitmap) {
        // Returns null for a null or recycled bitmap; otherwise a one-element list.
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap singleA4Bitmap = getSingleA4Bitmap(bitmap);
            List<Bitmap> list = new ArrayList<>();
            list.add(singleA4Bitmap);
            return list;
        }
        Logger2.d("bitmap is null or recycled");
        return null;
    }

    private void dealPrintFinish() {
        Logger2.ptInfo("打印&&完成");
        List<Integer> list = MaterialImageCache.getInstance().getPrintQuestionIds();
        printQuesId = list;
        if (list != null && !list.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("id in (");
            // Builds a condition like "id in (3,7,9)" with commas only between ids. It is skipped
            // for an empty list, so "id in ()" is never sent.
            for (int i = 0; i < printQuesId.size(); i++) {
                buffer.append("" + String.valueOf(printQuesId.get(i)));
                if (i < printQuesId.size() - 1) {
                    buffer.append(",");
                }
            }
            StringBuffer condition = buffer.append(")");
            LitePal.deleteAll(PrintQuestionBean.class, condition.toString());
        }
        try {
            // Popup type 5 needs two-sided print selected and visible plus a fold tab (A40
            // two-sided or P90) selected. Anything else gives 4.
            showA4PrintCompletePopup(mTvTwoSidedPrint.isSelected() && mTvTwoSidedPrint.getVisibility() == View.VISIBLE
                    && (mTvTwoSidedFoldPager.isSelected() || mTvFoldPaperP90.isSelected()) ? 5 : 4,
                    new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    // Position 0 returns to Main6Activity and position 2 opens the assistant web
                    // page. Other positions do nothing here.
                    if (position == 0) {
                        ActivityStack.getInstance().backToActivity(Main6Activity.class);
                    } else if (position == 2) {
                        Intent intent = new Intent(A4PrintPreviewActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "A4打印助手");
                        intent.putExtra("web_url", "https://www.vendor.example/download/app/printingAssistant6.17.4.html");
                        intent.putExtra("SHOW_SHARE", false);
                        intent.putExtra("SHOW_LINK_SERVICE", true);
                        A4PrintPreviewActivity.this.startActivity(intent);
                    }
                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView view) {
                    super.onDismiss(view);
                    // If the printer is out of paper when the completion popup closes, status
                    // dialog 2 follows it.
                    if (A4PrintPreviewActivity.isOutPaper(A4PrintPreviewActivity.this)) {
                        A4PrintPreviewActivity.this.showStatusDialog(2, null);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
    }

    private void dealRollPaperOutPaper() {
        if (!mPrintPages.isEmpty()) {
            isDealProgressing = true;
            // The hint receives the count of pages already sent. With mSumPage 10 and 4 pages
            // still queued, that is 6.
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            if (isOutPaper) {
                showStatusDialog(2, null);
            }
        } else {
            dealPrintFinish();
            mCustomA4PrintPopup.dismiss();
        }
        // isDealProgressing is cleared one second later on both paths. Until then,
        // isDealProgressing() reports a status event as still being handled.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                A4PrintPreviewActivity.setDealProgressing(A4PrintPreviewActivity.this, false);
            }
        }, 1000L);
    }

    /**
     * 将两页上下拼接到一张画布上
     */
    private List<Bitmap> dealTwoBitmap(List<Bitmap> list) {
        int index = 0;
        if (list != null && list.size() != 0) {
            List<Bitmap> bitmaps = new ArrayList<>();
            Iterator<Bitmap> iterator = list.iterator();
            int lastLandscape = 0;
            while (true) {
                boolean hasNext = iterator.hasNext();
                int landscape = 1;
                if (!hasNext) {
                    break;
                }
                Bitmap page = iterator.next();
                if (page.getWidth() <= page.getHeight()) {
                    landscape = 0;
                }
                if (landscape != 0) {
                    page = ImageUtils.rotate(page, 90);
                }
                Bitmap singleA4Bitmap = getSingleA4Bitmap(page);
                if (singleA4Bitmap != null && !singleA4Bitmap.isRecycled()) {
                    bitmaps.add(singleA4Bitmap);
                }
                lastLandscape = landscape;
            }
            Logger2.d("bitmapsList size is " + bitmaps.size());
            float[] a4Size = getA4Size(bitmaps.get(0));
            float a4Width = a4Size[0];
            float a4Height = a4Size[1];
            float canvasHeight = a4Size[2];
            int canvasWidth = (int) a4Width;
            Bitmap sheet = Bitmap.createBitmap(canvasWidth, (int) canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sheet);
            canvas.drawColor(-1);
            for (; index < bitmaps.size(); index++) {
                Bitmap pageBitmap = bitmaps.get(index);
                // The rotation also follows the last page's orientation: 270 degrees when it was
                // landscape, 90 otherwise. Each page is then scaled to the full width and half the
                // canvas height.
                Bitmap scaled = ImageUtils.scaleBitmap(lastLandscape != 0 ? ImageUtils.rotateBitmap(pageBitmap, 270, true)
                        : ImageUtils.rotateBitmap(pageBitmap, 90, true), canvasWidth, (int) (canvasHeight / 2.0F), true);
                // Centered horizontally with integer division. A 1000 wide sheet and a 900 wide
                // page give x = 50.
                canvas.drawBitmap(scaled, Math.abs(sheet.getWidth() - scaled.getWidth()) / 2,
                        index == 0 ? 0.0F : a4Height / 2.0F, null);
            }
            List<Bitmap> sheets = new ArrayList<>();
            sheets.add(sheet);
            return sheets;
        }
        Logger2.d("bitmapsList size is zero");
        return null;
    }

}

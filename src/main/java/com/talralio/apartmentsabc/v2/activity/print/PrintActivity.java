/*
 * Shows a print preview of an image and sends it to a connected printer one copy at a time.
 * Loading runs on a background thread through PrintBitmapManager, and the preview is drawn when
 * the EVENT_HANDLE_BITMAP_COMPLETED event comes back on the main thread. A print click runs an
 * optional VIP check, analytics and a device check, sets the thickness, then opens an A3 or A6
 * progress dialog whose start callback sends the first page. Each progress event at 100% either
 * sends the next queued page or runs the completion steps: running length total, task reports,
 * backup upload and the completion popup. printPages holds the remaining copies and is shared by
 * the sending, cancel and stop paths.
 */
package com.talralio.apartmentsabc.v2.activity.print;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4PhotoEraserActivity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.activity.question.QuestionDetailActivity;
import com.talralio.apartmentsabc.activity.question.QuestionEditActivity;
import com.talralio.apartmentsabc.activity.question.QuestionPreviewActivity;
import com.talralio.apartmentsabc.activity.question.QuestionSearchResultActivity;
import com.talralio.apartmentsabc.activity.question.QuestionStickerActivity;
import com.talralio.apartmentsabc.activity.question.QuestionSubjectDetailActivity;
import com.talralio.apartmentsabc.ai.utils.CmbImageSaver;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.dialog.CustomCancelPrintPopup;
import com.talralio.apartmentsabc.office.view.OfficePrintA6Dialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.listener.OnCancelPrintListener;
import com.talralio.apartmentsabc.views.dialog.CustomStopPrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.A3PrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.FormulaApi;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ImagePathListBean;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.WrongPrintStatistic;
import com.talralio.common.bean.question.WrongConfigBean;
import com.talralio.common.bean.system.UploadFileBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.MaterialImageCache;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.TempFileUtils;
import unnamed.ViewUtils;

/**
 * 打印页面
 */
public class PrintActivity extends MyActivity implements PrintToolsView.OnPrintClickListener, HomeHeaderView.OnHomeHeadLeftClickListener, OnCancelPrintListener {
    /**
     * VIP banner row, its upgrade button and its text; only getUsrVipInfo fills them in, and only
     * when a VIP limit applies.
     */
    LinearLayout lvSearchTime;
    ImageView ivUpgradeSvip;
    TextView tvFreeTrial;
    private HomeHeaderView mHeaderView;
    private PrintToolsView mPrintToolsView;
    private LinearLayout llPreview;
    private TextView tvLength;
    private A3PrintDialog progressDialog;
    private OfficePrintA6Dialog a6PrintDialog;
    private RelativeLayout rvEraser;
    private TextView tvEraser;
    /**
     * Printed length for the current copy count, from setPrintHeightShow; after each finished job
     * it is added to the stored NOW_ALL_LENGTH total.
     */
    private float paperH;
    /**
     * Printer-scale length, rounded to one decimal in setPrintHeightShow.
     */
    private float printLength;
    private ServerApi api;
    /**
     * Path of the saved wrong-print image, or "" if it could not be saved; uploadPrintInfo sends
     * it as the second feedback image.
     */
    private String printImgPath;

    /**
     * Preview width divided by height; it stays 1 until the first preview is drawn and then feeds
     * the length label.
     */
    private float aspect_ratio = 1;
    /**
     * Source screen code from the "editModel" extra, -1 if absent; it chooses the loading routine,
     * analytics names, backup upload and what the completion popup does.
     */
    private int mEditModel;
    private String mImgPath;
    private Bitmap printBitmap;
    /**
     * Passed to loadBitmapForType when the text mode is 1; defaults to 1.
     */
    private int flyodType;
    /**
     * Page size given to the progress dialogs; print fills it from the preview size, or from the
     * bitmap if there is none.
     */
    private int pagerW;
    private int pagerH;
    /**
     * Requested copies; cancel and stop paths set it to 0, and the dialogs show a cancel button
     * only when it is above 1.
     */
    private int printCount = 1;
    /**
     * Queue of copies still to send: didPrint fills it with 0..count-1, delaPrint2 removes the
     * head after each page, and clearing it stops the chain at the current page.
     */
    private List<Integer> printPages = new ArrayList<>();
    /**
     * Last chosen chroma and text mode, kept so onActivityResult and uploadPrintInfo can reuse
     * them.
     */
    private int chroma = 1;
    private int type = 1;
    /**
     * Print statistics from the intent; may be null, and every use checks for that first.
     */
    private WrongPrintStatistic mStatistics;
    private boolean isNeedMob;
    private boolean isPrintOther;
    private PopupWindow mChromaTipPopup;
    /**
     * Stop popup; it is not assigned in this class.
     */
    private CustomStopPrintPopup mStopPrintPopup;

    /**
     * Text mode read from preferences in initData and reused when the eraser event reloads the
     * preview.
     */
    private int editModel;
    /**
     * Printing model from the intent; 49 hides the picture-mode option.
     */
    private int mPrintType;

    private boolean showEraser;
    /**
     * Threshold passed to the threshold-based loaders; defaults to 4.
     */
    private int threshold;
    private HpApi mHpApi;
    /**
     * Guard so the backup upload starts at most once, unless the save callback reports failure and
     * clears it.
     */
    private boolean isShowYiDongSave;
    /*是否显示vip*/
    private String vipLimit;
    private UserVipInfoBean userVip;
    float THRESHOLD = 1e-06F;

    @Override
    public int setLayoutId() {
        return 2131558756;
    }

    /**
     * Reads the launch extras, picks the text mode and starts the first bitmap load. It uses
     * mPrintToolsView and rvEraser, so initView must already have bound the views.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        mStatistics = (WrongPrintStatistic) intent.getSerializableExtra("QUESTION_STATISTICS");
        isNeedMob = intent.getBooleanExtra("need_mob", false);
        isPrintOther = intent.getBooleanExtra("print_other", false);
        flyodType = intent.getIntExtra("flyod_type", 1);
        threshold = intent.getIntExtra("threshold_type", 4);
        mEditModel = intent.getIntExtra("editModel", -1);
        mImgPath = intent.getStringExtra("img_path");
        vipLimit = intent.getStringExtra("PRINT_VIP_LIMIT");
        // Needs mPrintToolsView from initView, or this throws a NullPointerException.
        mPrintToolsView.setPrintId(mEditModel);

        mPrintType = intent.getIntExtra("printModel", -1);

        if (mPrintType == 49) {
            mPrintToolsView.setPicModeVisible(View.GONE);
        }

        // The key joins the TEXTMODE key with the edit model, so each source screen keeps its own
        // mode; for example, edit model 12 reads key + "12" and defaults to getDefaultModel(),
        // which is 1.
        editModel = PreferenceStore.getInt(this, SPKey.TEXTMODE.getKey() + mEditModel, getDefaultModel());
        // Mode 2 is kept only for edit models 49, 17 and 66 or on an A9 Pro device; anywhere else
        // a stored 2 falls back to the default mode.
        if (mEditModel != 49 && mEditModel != 17 && mEditModel != 66 &&
                !PrintManager2.getInstance().isA9ProDevice() && editModel == 2) {
            editModel = getDefaultModel();
        }
        showEraser = intent.getBooleanExtra("SHOW_ERASER", false);
        Logger2.logInfo("printBitmap PrintActivity onLoadBitmap");
        // Returns at once; the preview only appears when the background load posts
        // EVENT_HANDLE_BITMAP_COMPLETED.
        onLoadBitmap(editModel);

        // The eraser entry is shown only when the launcher asked for it with SHOW_ERASER.
        rvEraser.setVisibility(showEraser ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView() {


        View statusView = findViewById(R.id.status_view);

        // 初始化沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(statusView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        // The VIP banner views start as laid out; getUsrVipInfo later shows or hides lvSearchTime.
        lvSearchTime=findViewById(R.id.lvSearchTime);

        ivUpgradeSvip=findViewById(R.id.ivUpgradeSvip);
        tvFreeTrial=findViewById(R.id.tv_free_trial);

        tvLength = findViewById(R.id.tv_length);
        rvEraser = findViewById(R.id.rl_eraser);
        tvEraser = findViewById(R.id.tv_eraser_prompt);
        mHeaderView = findViewById(R.id.header_view);
        llPreview = findViewById(R.id.ll_preview);
        mPrintToolsView = findViewById(R.id.print_tool_layout);
        mPrintToolsView.setVisibility(View.VISIBLE);
        // Shown at most once per install; the flag is saved before showing.
        showChromaStickerTipForFirstEntry();
        // Clears any printing flag left over from an earlier screen before a new job can start.
        PrintManager2.getInstance().setPrinting(false);
        // finish() does not return from this method, so the lines below still run when the check
        // fails.
        if (!PrintManager2.getInstance().checkPrintReady(this)) {
            finish();
        }
        api = new ServerApi(this);

    }

    @Override
    public void initListener() {
        // This activity handles header back, print-tool callbacks and cancel through its own
        // interface methods.
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        mPrintToolsView.setOnPrintClickListener(this);
        mPrintToolsView.setOnChromaDownListener(new PrintToolsView.OnChromaDownListener() {
            @Override
            public void onChromaDown() {
                // Shows the chroma tip at most once per calendar day (see
                // showChromaStickerTipOnChromaDown).
                showChromaStickerTipOnChromaDown();
            }
        });

        tvEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the eraser finishes, the ACTION_A4_PHOTO_ERASER event reloads the preview.
                A4PhotoEraserActivity.launch(PrintActivity.this);
            }
        });

        // Registration pairs with IEventBus.unRegister in onDestroy; onEvent handlers run on the
        // main thread.
        IEventBus.register(this);

        ivUpgradeSvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //升级VIP
                PrinterHelper.getInstance().openVipSheet(PrintActivity.this);
            }
        });
    }


    /**
     * On each finger-down, hides the soft keyboard if the focused EditText was not touched. It
     * always passes the event on, so the tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A null or non-EditText focus returns false, so hideKeyboard is never called with a
            // null view.
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判定是否需要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // Compares the touch point with the EditText's bounds in window coordinates. The
        // inequalities are strict, so a touch exactly on an edge counts as outside and hides the
        // keyboard. Any view that is not an EditText, null included, returns false.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(View view, IBinder token) {
        // Focus is cleared even when the token is null, so the field loses its cursor even if the
        // keyboard cannot be hidden.
        view.clearFocus();
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Main-thread handler for every bus event this screen uses, chosen by string id. It draws the
     * preview, advances or finishes multi-copy jobs from progress events, handles stop and status
     * notices, and reloads after the eraser. Unknown ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        if (entity.getId().equals("EVENT_HANDLE_BITMAP_COMPLETED")) {
            Logger2.logInfo("printBitmap PrintActivity onEvent EVENT_HANDLE_BITMAP_COMPLETED");
            //处理图像完成，在主线程显示打印预览图
            int type = (int) entity.getData();
            Bitmap bitmap;
            if (type == 6) {
                bitmap = PrintBitmapManager.getInstance().getBitmap();
            } else if (type == 1 || type == 2 || type == 9) {
                bitmap = PrintBitmapManager.getInstance().getAltBitmap();
            } else {
                bitmap = PrintBitmapManager.getInstance().getBitmapDefault();
            }
            // For supported printers, the bitmap is rescaled to the page width using the preview
            // bitmap's aspect ratio; for example, page width 384 and a preview of 800x1200 give
            // 384 / (800/1200) = 576 rows.
            if (PrintManager2.getInstance().isSupportedPrinter()) {
                float width = PrintManager2.getInstance().getPageWidth();
                Bitmap bitmapDraw = PrintBitmapManager.getInstance().getPreviewBitmap();
                int w = (int) (bitmapDraw.getWidth());
                int h = (int) (bitmapDraw.getHeight());
                bitmap = OpenCVUtils.resizeToFixedSize(bitmap, (int) width, (int) (width / ((float) w / (float) h)));
            }
            // A null or recycled bitmap draws nothing, but the loading spinner is still closed
            // below.
            if (bitmap != null && !bitmap.isRecycled()) {
                float width = getResources().getDimension(com.baidu.ocr.ui.R.dimen._335dp);
                ImageView view = new ImageView(this);
                //拉伸 尽可能的 填充满屏幕 纵横比有可能不保持
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                // Height keeps the bitmap's ratio at the fixed preview width; for a 384x576 bitmap
                // and a width of 1005 px, height = 576*1005/384 = 1507.5, truncated to 1507 px in
                // the layout params.
                float height = ((float) bitmap.getHeight() * width) / ((float) bitmap.getWidth());
                llPreview.addView(view, new LinearLayout.LayoutParams((int) width, (int) height));
                view.setImageBitmap(bitmap);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)width, (int)(height + 0));
                llPreview.setLayoutParams(params);
                // Preview opacity follows chroma: 0 gives 1/3, 1 gives 2/3, 2 gives fully opaque,
                // matching onThickness.
                llPreview.setAlpha((mPrintToolsView.getChroma() + 1) / 3f);
                // Saved so later count changes can recompute the length label without redrawing.
                aspect_ratio = width / height;
                Logger2.logInfo("w:" + width + " h:" + height + " scale:" + aspect_ratio);
                setPrintHeightShow(mPrintToolsView.getCount(), aspect_ratio);
            }
            disLoading();
        } else if (entity.getId().equals("EVENT_PRINT_COMPLEDTE")) {
            //设备返回页打印完成
            if (printPages.size() == 0) {

                if (!PrintManager2.getInstance().isA3Connected()) {
                    if (a6PrintDialog != null) {
                        a6PrintDialog.dismiss();
                    }
                    if (mPrintToolsView != null) {
                        mPrintToolsView.setPrinting(false);
                        mPrintToolsView.showPrintButton();
                    }
                    disLoading();
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (mPrintToolsView != null) {
                        mPrintToolsView.setPrinting(false);
                        mPrintToolsView.showPrintButton();
                    }
                }
            }
        } else if (entity.getId().equals("EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")) {
            Logger2.logInfo("bitmap to byte 完成 开始走进度");
        } else if (entity.getId().equals("EVENT_PRINT_PROGRESS")) {
            // A null progress payload is ignored.
            PrintPorgress porgress = (PrintPorgress) entity.getData();
            if (porgress == null) {
                return;
            }
            float progress = porgress.getProgress();
            // A page counts as done only when the device reports count 0 together with exactly 100
            // progress.
            boolean isFullPrinted = porgress.getCount() == 0;
            if (PrintManager2.getInstance().isA3Connected()) {
                // A3打印机支持,走A3打印逻辑
                if (isFullPrinted && progress == 100) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.setCancelLayoutVisible(false);
                    }
                    // Any remaining copies are sent one at a time from here, so each page waits
                    // for the previous one to report 100%.
                    if (printPages.size() > 0) {
                        delaPrint2();
                    } else {
                        // 留存当前状态
                        printComplete = true;
                        if (mPrintToolsView != null) {
                            mPrintToolsView.setPrinting(false);
                            mPrintToolsView.showPrintButton();
                        }
                        if (mEditModel == 20) {
                            EventTracker.getInstance().trackEvent("错题机_错题打印_打印_完成");
                        }
                        // 完成后隐藏加载条
                        disLoading();
                        progressDialog.dismiss();

                        // Starts the backup upload at most once per screen; see isShowYiDongSave.
                        onUpload2YiDong();

                        if (mEditModel == 20 || mEditModel == 26) {
                            UserApi mApi = new UserApi(this);
                            mApi.doTaskSilently("printe_original", "");
                        }
                        // Adds this job's length to the stored total. BigDecimal built from the
                        // string form compares the decimal value; for example, 12.5 + 3.0 = 15.5
                        // is above 15.00 and reports "15.5", while exactly 15.0 does not report.
                        float y = PreferenceStore.getFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), 0f);
                        PreferenceStore.putFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), y + paperH);
                        BigDecimal big2 = new BigDecimal(String.valueOf(y + paperH));
                        if (big2.compareTo(new BigDecimal("15.00")) == 1) {
                            UserApi mApi = new UserApi(this);
                            mApi.doTaskSilently("printe_cm", "" + String.valueOf(y + paperH));
                        }
                        boolean isFullPaperStatus = PreferenceStore.getBoolean(PrintActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        // The completion popup appears for a ready, non-L1 printer without a valid
                        // serial; otherwise, for edit models 69 and 20, it appears only if the
                        // model is supported, there is no valid serial, and the stored hint flag
                        // is set.
                        if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isL1Device()
                                && !PrintManager2.getInstance().hasValidSn()) {
                            printComplete();
                        } else if (mEditModel == 69 || mEditModel == 20) {
                            if (PrintManager2.getInstance().isCurrentModelSupported() && !PrintManager2.getInstance().hasValidSn()) {
                                if (isFullPaperStatus) {
                                    printComplete();
                                }
                            }
                        }
                    }
                }
            } else {
                // A3打印机不支持，走A6打印逻辑
                if (isFullPrinted && progress == 100) {
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.setProgressVisible(false);
                    }
                    if (printPages.size() > 0) {
                        delaPrint2();
                    } else {
                        Logger2.logInfo("打印完成");
                        // 留存当前状态
                        printComplete = true;
                        if (mPrintToolsView != null) {
                            mPrintToolsView.setPrinting(false);
                            mPrintToolsView.showPrintButton();
                        }
                        if (mEditModel == 20) {
                            EventTracker.getInstance().trackEvent("错题机_错题打印_打印_完成");
                        }
                        a6PrintDialog.dismiss();
                        disLoading();

                        onUpload2YiDong();

                        if (mEditModel == 20 || mEditModel == 26) {
                            UserApi mApi = new UserApi(this);
                            mApi.doTaskSilently("printe_original", "");
                        }

                        float y = PreferenceStore.getFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), 0f);
                        PreferenceStore.putFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), y + paperH);
                        BigDecimal big2 = new BigDecimal(String.valueOf(y + paperH));
                        if (big2.compareTo(new BigDecimal("15.00")) == 1) {

                            UserApi mApi = new UserApi(this);
                            mApi.doTaskSilently("printe_cm", "" + String.valueOf(y + paperH));
                        }
                        boolean isFullPaperStatus = PreferenceStore.getBoolean(PrintActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isL1Device()
                                && !PrintManager2.getInstance().hasValidSn()) {
                            printComplete();
                        } else if (mEditModel == 69 || mEditModel == 20) {
                            if ((PrintManager2.getInstance().isCurrentModelSupported()) && !PrintManager2.getInstance().hasValidSn()) {
                                if (isFullPaperStatus) {
                                    printComplete();
                                }
                            }
                        }
                    }
                }
            }
        } else if (entity.getId().equals("EVENT_YIDONG_AUTH_SUCCESS")) {
            // Retries the backup upload after authorization; this only gets past the guard if an
            // earlier save attempt failed and cleared it.
            onUpload2YiDong();
        } else if (entity.getId().equals("EVENT_CONNECT_FAILED")) {
            // A lost connection closes the screen.
            disLoading();
            finish();
        } else if (entity.getId().equals("EVENT_START_OR_STOPSEND")) {
            String value = (String) entity.getData();
            // "0x01" is a stop: it clears all queued copies, ends the device job and runs
            // stopPrint.
            if ("0x01".equals(value)) {
                // 终止打印的通知
                printCount = 0;
                printPages.clear();
                if (mPrintToolsView != null) {
                    mPrintToolsView.setPrinting(false);
                    mPrintToolsView.showPrintButton();
                }
                disLoading();
                PrintManager2.getInstance().finishPrintJob();
                stopPrint();
            } else if ("0x02".equals(value)) {

                Dialog dialog = a6PrintDialog;
                if (dialog != null && dialog.isShowing()) {
                    a6PrintDialog.dismiss();
                }
                dialog = progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    progressDialog.dismiss();
                }
                disLoading();
                PrintManager2.getInstance().setPrinting(false);
            }
        } else if (entity.getId().equals("EVENT_DEV_STATUS")) {
            int status = (int) entity.getData();
            // Status 3 shows the cancel area on A3 or the progress bar on A6, both hidden while a
            // page is being sent.
            if (status == 3) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setCancelLayoutVisible(true);
                }
                if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                    a6PrintDialog.setProgressVisible(true);
                }
            } else if (status == 2) {
                // 无纸
                if (printComplete) {
                    Logger2.logInfo("打印完成缺纸");
                    isDelayOutPaper = true;
                }
            }

        } else if (entity.getId().equals("ACTION_A4_PHOTO_ERASER")) {
            // Reloads the preview with the current text mode after the eraser screen changes the
            // image.
            onLoadBitmap(editModel);
        }
    }

    /**
     * When the printer is ready, the cover is open and a dialog is showing, back does nothing; in
     * every other case it goes back as usual.
     */
    @Override
    public void onBackClick() {
        if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCoverOpen()) {
            if (isDialogShowing()) {
                return;
            }
        }

        super.onBackClick();
    }

    @Override
    public void onCancelPrint() {
        showCancelDialog();
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    /**
     * Changing the copy count only updates the length label; the preview stays as it is.
     */
    @Override
    public void onCountChange(int count) {
        setPrintHeightShow(count, aspect_ratio);
    }

    /**
     * Clears the preview and loads the bitmap for the given text mode on a new thread. The
     * loader's completion event redraws the preview. In eraser mode for edit model 76 the eraser
     * bitmap is loaded whatever the mode is.
     */
    @Override
    public void onLoadBitmap(final int type) {
        showLoading(false);
        Logger2.logInfo("printBitmap PrintActivity   @Override onLoadBitmap");
        llPreview.removeAllViews();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger2.logInfo("printBitmap PrintActivity type = " + type);
                if (mEditModel == 76 && showEraser) {
                    PrintBitmapManager.getInstance().loadEraserBitmap();
                } else {
                    if (type == 1) {
                        PrintManager2.getInstance().isP21Device();
                        PrintBitmapManager.getInstance().loadBitmapForType(flyodType);
                    } else if (type == 0) {
                        // Mode 0 uses a fixed width for some screens: 240 for edit model 28, 1000
                        // for 76 without the eraser, 100 for 26. Every other screen uses the
                        // threshold-only loader.
                        if (mEditModel == 28) {
                            PrintBitmapManager.getInstance().loadBitmapByWidth(240, threshold);
                        } else if (mEditModel == 76 && !showEraser) {
                            PrintBitmapManager.getInstance().loadBitmapByWidth(1000, threshold);
                        } else if (mEditModel == 26) {
                            PrintBitmapManager.getInstance().loadBitmapByWidth(100, threshold);
                        } else {
                            PrintBitmapManager.getInstance().loadBitmapByThreshold(threshold);
                        }
                    } else if (type == 2) {
                        // Any mode other than 0, 1 or 2 loads nothing on this thread.
                        PrintBitmapManager.getInstance().loadPlainBitmap();
                    }
                }
            }
        }).start();

    }

    @Override
    public void onDestroy() {
        // The tip popup is dismissed before super.onDestroy so its window is not left attached to
        // a destroyed activity.
        dismissChromaStickerTip();
        super.onDestroy();
        IEventBus.unRegister(this);
        // Clears the shared material cache so a later print screen does not mark or view this
        // screen's image again.
        MaterialImageCache.getInstance().setImage(null);
        MaterialImageCache.getInstance().setImageId(-1);
    }

    @Override
    public boolean onLoadingCancel() {
        // Loading can be cancelled unless the printer is ready and its cover is open.
        return !PrintManager2.getInstance().isPrinterReady() || !PrintManager2.getInstance().isCoverOpen();
    }

    @Override
    public void onThickness(int thickness) {
        // Same mapping as the preview: thickness 0, 1, 2 give opacity 1/3, 2/3, 1.
        float alpha = (thickness + 1) / 3f;
        try {
            llPreview.setAlpha(alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the client id, then for edit model 12 with a non-empty VIP limit fetches membership
     * first. The answer comes back asynchronously, so didPrint runs in the callback only when
     * membership meets the limit; otherwise the VIP sheet opens and nothing prints.
     */
    @Override
    public void onPrintClick(final int chroma, final int count, final int type) {
        new ServerApi(this).reportClientId();
        if(vipLimit!=null && !vipLimit.isEmpty() && mEditModel == 12) {
            long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
            ServerApi api = new ServerApi(this);
            api.getUserVipInfo(childId, new OnCommonListener() {
                @Override
                public void onGetUserVipCallback(UserVipInfoBean result, String message) {
                    if (result != null && AppHelper.isVipMatchDocument(vipLimit,result)) {
                        didPrint(chroma, count, type);
                    } else {
                        //升级VIP
                        PrinterHelper.getInstance().openVipSheet(PrintActivity.this);
                    }
                }
            });
        } else {
            didPrint(chroma, count, type);
        }
    }

    /**
     * Logs analytics for the machine type, stores chroma, count and type, fills the page queue and
     * marks the source image as viewed. It then either prints or shows a switch-machine popup
     * instead. Paper size labels come from getIsA9576: 0 is 2寸, 1 is 3寸, anything else 4寸.
     */
    private void didPrint(int chroma, int count, int type) {
        int machineType = AppHelper.getMachineType(this);
        boolean isFullPaperStatus = PreferenceStore.getBoolean(PrintActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (machineType == 0) {
            DevInfo info = PrintManager2.getInstance().getDevInfo();
            if (info != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("zhizhang", info.getIsA9576() == 0 ? "2寸" : (info.getIsA9576() == 1 ? "3寸" : "4寸"));
                // Edit models outside 0, 13, 12, 33 and 2 are tracked with an empty event name.
                EventTracker.getInstance().trackEvent(mEditModel == 0 ? "错题机_图文编辑_打印" : (mEditModel == 13 ?
                        "错题机_网页打印_打印" : (mEditModel == 12 ? "错题机_模板打印_打印" : (mEditModel == 33 ?
                                "错题机_微信热搜_打印" :(mEditModel == 2 ? "错题机_文字识别_打印" : "")))), map);
                if (mStatistics != null) {
                    mStatistics.setModel(info.getName());
                    mStatistics.setPaper_size(info.getIsA9576() == 0 ? "2寸" : (info.getIsA9576() == 1 ? "3寸" : "4寸"));
                }
            }
        } else if (machineType == 16) {
            DevInfo info = PrintManager2.getInstance().getDevInfo();
            if (info != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("zhizhang", "2寸");
                EventTracker.getInstance().trackEvent(mEditModel == 0 ? "错题机_图文编辑_打印" : (mEditModel == 13 ?
                        "错题机_网页打印_打印" : (mEditModel == 12 ? "错题机_模板打印_打印" :
                                (mEditModel == 33 ? "错题机_微信热搜_打印" : (mEditModel == 2 ? "错题机_文字识别_打印" : "")))), map);
                if (mStatistics != null) {
                    mStatistics.setModel(info.getName());
                    mStatistics.setPaper_size("2寸");
                }
            }
        } else if (machineType == 3 && isFullPaperStatus) {
            DevInfo info = PrintManager2.getInstance().getDevInfo();
            if (info != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("zhizhang", info.getIsA9576() == 0 ? "2寸" : (info.getIsA9576() == 1 ? "3寸" : "4寸"));
                EventTracker.getInstance().trackEvent(mEditModel == 2 ? "A4_文字识别_打印_小纸宽" : (mEditModel == 13 ? "A4_网页打印_打印_小纸宽" : (mEditModel == 12 ? "A4_模板打印_打印_小纸宽" : (mEditModel == 33 ? "A4_微信热搜_打印_小纸宽" : "A4_图文编辑_打印_小纸宽"))), map);
            }
        }

        // These fields stay set after this call, so onActivityResult can print again with the same
        // values.
        this.printCount = count;
        this.chroma = chroma;
        this.type = type;
        printPages.clear();
        // For example, count 3 gives the queue [0, 1, 2], so delaPrint2 runs three times.
        for (int i = 0; i < count; i++) {
            printPages.add(i);
        }

        MaterialImage image = MaterialImageCache.getInstance().getImage();
        // A cached wrong-collection image is marked; failing that, a formula id other than -1 is
        // reported as viewed.
        if (image != null) {
            new ServerApi(this).markWrongCollectionImage(image.getWc_id(), image.getId(), image.getTarget_user_id());
        } else {
            if (MaterialImageCache.getInstance().getImageId() != -1) {
                new FormulaApi(this).viewFormula(MaterialImageCache.getInstance().getImageId());
            }
        }

        boolean isMobile = PreferenceStore.getBoolean(PrintActivity.this, SPKey.HOME_MINE_MODE.getKey(), false);
        // In mobile mode, a not-ready printer does nothing here, and an L1 device gets
        // switch-machine popup 107 instead of printing.
        if (isMobile ) {
            if (PrintManager2.getInstance().isPrinterReady()) {
                if (PrintManager2.getInstance().isL1Device()) {
                    CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(this, 107);
                    PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                    builder.setCancelable(false)
                            .setPopup(dialog).show();
                } else {
                    print(chroma, count, type);
                }
            }
        } else {
            if (PrintManager2.getInstance().checkPrintReady(this)) {
                // When the helper reports printing allowed, switch-machine popup 100 (machine type
                // 3) or 103 (others) is shown instead of printing.
                if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                    int popupType = machineType == 3 ? 100 : 103;
                    CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(this, popupType);
                    PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                    builder.setCancelable(false)
                            .setPopup(dialog).show();
                } else {
                    print(chroma, count, type);
                }
            }
        }

        // 打印预览页，打印统计
        if (isNeedMob) {
            AnalyticsTracker.getInstance().trackEvent(this, "ctj_zzly_rw", "错题机_打印预览_打印试卷");
        }
    }

    /**
     * Picks the bitmap for the text mode, fills the statistics, finds the page size, then asks for
     * the thickness, which opens the progress dialog. It also saves the wrong-print image for
     * feedback. A null or recycled bitmap returns before any dialog opens.
     */
    private void print(int chroma, int count, int type) {
        Logger2.logInfo("--------------------------------------------------------------------------------");
        Logger2.logInfo("打印：浓度：" + chroma + "， 文本模式：" + type + "， 打印份数：" + count);
        if (mStatistics != null) {
            mStatistics.setNum(count);
            // The statistics use one-based potency, and type 1 for text mode 0 and 2 for the
            // others.
            mStatistics.setPotency(chroma + 1);
            mStatistics.setType(type == 0 ? 1 : 2);
        }
        // This mapping differs from onEvent's: mode 0 uses the default bitmap, mode 1 the
        // alternate one, and anything else (including mode 2) the main bitmap; eraser mode for
        // edit model 76 always uses the main bitmap.
        if (mEditModel == 76 && showEraser) {
            printBitmap = PrintBitmapManager.getInstance().getBitmap();
        } else if (type == 0) {
            printBitmap = PrintBitmapManager.getInstance().getBitmapDefault();
        } else if (type == 1) {
            printBitmap = PrintBitmapManager.getInstance().getAltBitmap();
        } else {
            printBitmap = PrintBitmapManager.getInstance().getBitmap();
        }

        if (printBitmap == null || printBitmap.isRecycled()) {
            return;
        }
        // 优先取预览尺寸，没有则取bitmap的宽高
        Size previewSize = PrintBitmapManager.getInstance().getPreviewSize();
        if (previewSize != null) {
            pagerW = previewSize.getWidth();
            pagerH = previewSize.getHeight();
            Logger2.logDebug("pagerW1 = " + pagerW + ", pagerH = " + pagerH);
        } else {
            pagerW = printBitmap.getWidth();
            pagerH = printBitmap.getHeight();
        }
        // Pages are not sent here; the first page goes out when the opened dialog calls
        // onStartPrint.
        delaPrint(chroma);
        File file = TempFileUtils.createWrongPrintFile("print_wrong");
        Bitmap btimBitmap = PrintBitmapManager.getInstance().getWrongPrintBitmap();
        // Cleared first so a failed save leaves "" instead of the previous job's path.
        printImgPath = "";
        if (btimBitmap != null && !btimBitmap.isRecycled()) {
            if (ImageUtils.saveBitmap(btimBitmap, file, Bitmap.CompressFormat.PNG)) {
                printImgPath = file.getAbsolutePath();
            }
        }
    }

    /**
     * Sends the chosen thickness and, on success, opens the A3 or A6 progress dialog according to
     * the connection. On failure it resets the tool bar, shows a toast and closes any dialogs. The
     * statistics report is sent whether or not the thickness call succeeds.
     */
    private synchronized void delaPrint(int chroma) {
        PrintManager2.getInstance().setThickness(chroma, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean isSuccess, int code) {

                if (isSuccess) {
                    if (PrintManager2.getInstance().isA3Connected()) {
                        showPrintDialog();
                    } else {
                        showA6PrintDialog();
                    }
                } else {
                    if (mPrintToolsView != null) {
                        mPrintToolsView.setPrinting(false);
                        mPrintToolsView.showPrintButton();
                    }
                    showToast("打印失败");
                    disLoading();
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.dismiss();
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
        if (mStatistics != null) {
            new ServerApi(this).reportWrongPrint(mStatistics);
        }
    }

    /**
     * Sends one copy and removes it from the queue; it is called once by the dialog's start
     * callback and then by each 100% progress event while copies remain. The dialogs show the
     * remaining count: with 3 copies they show 3, then 2, then 1.
     */
    private synchronized void delaPrint2() {
        if (mPrintToolsView != null) {
            mPrintToolsView.setPrinting(true);
        }

        int page = printPages.size();
        if (page > 0) {
            // 更新进度显示条
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.update(page);
            }
            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                a6PrintDialog.setCurrentPage(page);
            }
        }

        // Both flags are reset per page, so an out-of-paper status is saved only if it arrives
        // after the final page completes.
        printComplete = false;
        isDelayOutPaper = false;
        // Text mode 2 uses printBitmapPage; every other mode uses printBitmap.
        if (type == 2) {
            PrintManager2.getInstance().printBitmapPage(1, printBitmap);
        } else {
            PrintManager2.getInstance().printBitmap(1, printBitmap);
        }
        if (printPages.size() > 0) {
            printPages.remove(0);
        }
    }

    /**
     * Ends the job after paper runs out: clears the queue, ends the device job, restores the print
     * button and closes both dialogs. Exceptions are caught and only logged.
     */
    private void doOutPaperEndPrint() {
        try {
            Logger2.logInfo("设备缺纸结束打印");
            disLoading();
            printCount = 0;
            printPages.clear();
            PrintManager2.getInstance().finishPrintJob();
            if (mPrintToolsView != null) {
                mPrintToolsView.setPrinting(false);
                mPrintToolsView.showPrintButton();
            }
            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                a6PrintDialog.dismiss();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            PrintManager2.getInstance().setPrinting(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses one A6 dialog for the screen and shows it if it is hidden. Cancelling from it clears
     * the queue, so the page in progress still finishes but no further page is sent.
     */
    private synchronized void showA6PrintDialog() {
        if (a6PrintDialog == null) {
            a6PrintDialog = new OfficePrintA6Dialog(this);
        }
        //默认不显示进度
        a6PrintDialog.setProgressVisible(false);
        if (printCount > 1) {
            a6PrintDialog.showCancelButton();
        } else {
            a6PrintDialog.hideCancelButton();
        }
        // Uses the size set in print, so print must run before this dialog opens.
        a6PrintDialog.setPageLengthFromResource(printCount, pagerW, pagerH);
        a6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6Dialog.OnDocPrintDialogListener() {
            @Override
            public void onStartPrint() {
                delaPrint2();
            }

            @Override
            public void onCancelPrint() {
                a6PrintDialog.hideCancelButton();
                printCount = 0;
                printPages.clear();
            }
        });
        if (!a6PrintDialog.isShowing()) {
            a6PrintDialog.show();
        }
    }

    /**
     * Shows the completion popup. Option 0 returns to the main screen and asks Flutter to finish
     * its pages. Option 1 closes the question screens for edit models 69 and 20, or otherwise just
     * this screen. Option 2 uploads feedback and opens the common-problems screen. A saved
     * out-of-paper status is shown first whichever option is picked.
     */
    private void printComplete() {
        showPrintCompletePopup(mEditModel, isPrintOther, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int index) {
                if (isDelayOutPaper) {
                    showStatusDialog(2, null);
                    isDelayOutPaper = false;
                }
                if (index == 0) {
                    try {
                        ActivityStack.getInstance().popActivitiesTo(Main6Activity.class);
                        FlutterBoost.instance().sendEventToFlutter("finishAll", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (index == 1) {
                    if (mEditModel == 69 || mEditModel == 20) {
                        try {
                            ActivityStack.getInstance().finishActivitiesOf(QuestionPreviewActivity.class);
                            ActivityStack.getInstance().finishActivitiesOf(QuestionEditActivity.class);
                            ActivityStack.getInstance().finishActivitiesOf(QuestionDetailActivity.class);
                            ActivityStack.getInstance().finishActivitiesOf(QuestionSubjectDetailActivity.class);
                            ActivityStack.getInstance().finishActivitiesOf(QuestionSearchResultActivity.class);
                            ActivityStack.getInstance().finishActivitiesOf(QuestionStickerActivity.class);
                            // 关闭当前页面
                            PrintActivity.this.onBackClick();
                            IEventBus.postSticky(10057);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        PrintActivity.this.finish();
                    }
                } else if (index == 2) {

                    uploadPrintInfo();
                    PrintCommonProblemActivity.launch(PrintActivity.this, mEditModel);
                }
            }
        });
    }

    /*上传打印信息*/
    private void uploadPrintInfo() {
        try {
            WrongConfigBean boosBean = PreferenceStore.getObjectAs(this, "WRONG_PRINT_CONFIG", WrongConfigBean.class);
            if (boosBean != null) {
                if (boosBean.getSetting().getFeedback_exception() == 1) {
                    Bitmap mBitmap = OpenCVUtils.copyCachedBitmap(false);

                    File file = TempFileUtils.createWrongPrintFile("print_wrong_org");
                    if (ImageUtils.saveBitmap(mBitmap, file, Bitmap.CompressFormat.PNG)) {
                        Observable<Response> mOriginalObservable = Observable.fromCallable(() -> api.uploadFileSync("feedback", file.getAbsolutePath()));
                        Observable<Response> mSecondaryObservable = Observable.fromCallable(() -> api.uploadFileSync("feedback", printImgPath));

                        // zip waits for both uploads and then builds one result; a failed or
                        // unparsable response just leaves its image empty.
                        Observable.zip(mOriginalObservable, mSecondaryObservable, new BiFunction<Response, Response, ImagePathListBean>() {

                                    @Override
                                    public ImagePathListBean apply(Response t, Response u) throws Exception {
                                        ImagePathListBean result = new ImagePathListBean();

                                        // A successful body is read with string(), which also
                                        // closes it; an unsuccessful response is closed without
                                        // reading.
                                        if (t.isSuccessful()) {
                                            try {
                                                String responseData = t.body().string();
                                                UploadFileBean fileBean = JsonUtils.fromJson(responseData, UploadFileBean.class);

                                                // An image URI is taken only when status is 1 and
                                                // data is present.
                                                if (fileBean != null && fileBean.getStatus() == 1 && fileBean.getData() != null) {
                                                    result.setImage1(fileBean.getData().getUri());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            t.close();
                                        }

                                        if (u.isSuccessful()) {
                                            try {
                                                String responseData = u.body().string();
                                                UploadFileBean fileBean = JsonUtils.fromJson(responseData, UploadFileBean.class);

                                                if (fileBean != null && fileBean.getStatus() == 1 && fileBean.getData() != null) {
                                                    result.setImage2(fileBean.getData().getUri());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            u.close();
                                        }
                                        return result;
                                    }
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ImagePathListBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(ImagePathListBean value) {

                                        // 上传打印信息
                                        if (value != null && (!TextUtils.isEmpty(value.getImage1()) || !TextUtils.isEmpty(value.getImage2()))) {
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("potency", chroma + 1);
                                            map.put("type", type != 0 ? 2 : 1);
                                            map.put("platform", "android");
                                            map.put("mobileType", Build.MODEL + "");
                                            map.put("mobileOs", Build.VERSION.RELEASE + "");
                                            map.put("image1", value.getImage1() + "");
                                            map.put("image2", value.getImage2() + "");
                                            map.put("model", PrintManager2.getInstance().getSecondName() + "");
                                            map.put("version", "7.1.6" + "");

                                            api.postUserStatus(map, new OnCommonListener() {
                                                @Override
                                                public void onGetStatus(int status) {

                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a copy of the cached image with a label taken from the edit model, but only on machine
     * type 0 and for edit models 0, 3, 2, 20, 26, 19 and 24. The flag is set before the attempt;
     * only a failed save clears it, which lets EVENT_YIDONG_AUTH_SUCCESS try again.
     */
    private void onUpload2YiDong() {
        if (isShowYiDongSave) {
            return;
        }
        isShowYiDongSave = true;
        try {
            if (AppHelper.getMachineType(this) == 0) {
                if (mEditModel == 0 || mEditModel == 3 || mEditModel == 2 || mEditModel == 20 ||
                        mEditModel == 26 || mEditModel == 19 || mEditModel == 24) {
                    if (mHpApi == null) {
                        mHpApi = new HpApi(this);
                    }

                    // The label names both the temp file and the saved entry; for example, edit
                    // model 20 gives "错题打印".
                    String content = mEditModel == 0 ? "图文编辑" : (
                            mEditModel == 3 ? "扫描打印" : (
                                    mEditModel == 2 ? "文字识别" : (
                                            mEditModel == 20 ? "错题打印" : (
                                                    mEditModel == 26 ? "拼多题打印" : (
                                                            mEditModel == 19 ? "错题解析" : (
                                                                    mEditModel == 24 ? "文本打印" : "打印"))))));
                    Bitmap temBitamp = OpenCVUtils.copyCachedBitmap(false);
                    File file = TempFileUtils.createPhotoOperationTempFile(content);

                    if (ImageUtils.saveBitmap(temBitamp, file, Bitmap.CompressFormat.PNG)) {
                        CmbImageSaver.getInstance().saveImageUrl(PrintActivity.this, mHpApi, content,
                                file.getPath(), new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean success) {
                                        if (!success) {
                                            isShowYiDongSave = false;
                                        }
                                    }
                                });
                    } else {
                        // A failed local save leaves the guard set, so no later call retries in
                        // this screen.
                        Logger2.logDebug("保存失败");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores today's date before showing, so the tip appears at most once per calendar day in the
     * device's default time zone and locale.
     */
    private void showChromaStickerTipOnChromaDown() {
        // 存储当地时间，根据时间来判断是否展示tip
        String today = getToday();
        String saved = PreferenceStore.getStringWithDefault(this, SPKey.PRINT_CHROMA_TIP_SWITCH_DATE.getKey(), "");
        if (today.equals(saved)) {
            return;
        }
        PreferenceStore.putString2(this, SPKey.PRINT_CHROMA_TIP_SWITCH_DATE.getKey(), today);
        showChromaStickerTip();
    }

    /**
     * The flag is written before showing, so the tip appears once per install even if showing
     * fails.
     */
    private void showChromaStickerTipForFirstEntry() {
        boolean hasShown = PreferenceStore.getBoolean(this, SPKey.PRINT_CHROMA_TIP_SHOWN.getKey(), false);
        if (hasShown) {
            return;
        }
        PreferenceStore.putBoolean(this, SPKey.PRINT_CHROMA_TIP_SHOWN.getKey(), true);
        showChromaStickerTip();
    }

    private String getToday() {
        // A fixed "yyyy-MM-dd" pattern keeps the stored value comparable as plain text from day to
        // day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Shows a tip image above the chroma sticker icon, or nothing if the icon is missing or not
     * visible. It is not touchable, so taps reach the views below, and it is dismissed after 3500
     * ms.
     */
    private void showChromaStickerTip() {
        dismissChromaStickerTip();
        final View anchorView = mPrintToolsView.findViewById(R.id.iv_chroma_sticker);
        if (anchorView == null || anchorView.getVisibility() != View.VISIBLE) {
            return;
        }
        final ImageView tipView = new ImageView(this);
        tipView.setImageResource(2131690692);
        tipView.setContentDescription(getString(2131887202));
        // must call measure! 测量
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring first gives the tip's height before it has a window, which the position offset
        // below needs.
        tipView.measure(spec, spec);

        mChromaTipPopup = new PopupWindow(tipView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mChromaTipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mChromaTipPopup.setTouchable(false);
        // Posting waits until the anchor has been laid out, so its height is known when the popup
        // is placed.
        anchorView.post(new Runnable() {
            @Override
            public void run() {

                // The popup may have been dismissed and cleared before this runs, or the anchor
                // may not be shown yet.
                if (mChromaTipPopup == null || !anchorView.isShown() || anchorView.getHeight() == 0) {
                    // anchor view is gone or invisible
                    return;
                }

                final float scale = getResources().getDisplayMetrics().density;
                // 预设弹框位置
                int oc = -anchorView.getHeight() + anchorView.getPaddingTop() - tipView.getMeasuredHeight() - (int) (4 * scale);
                mChromaTipPopup.showAsDropDown(anchorView, 0, oc);
            }
        });
        // 到达时间后，关闭Popup
        anchorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissChromaStickerTip();
            }
        }, 3500);
    }

    private void dismissChromaStickerTip() {
        // The field is set to null in every case, so later dismiss calls and the delayed post do
        // nothing.
        if (mChromaTipPopup != null) {
            if (mChromaTipPopup.isShowing()) {
                mChromaTipPopup.dismiss();
            }
            mChromaTipPopup = null;
        }
    }

    /**
     * Reuses one A3 dialog for the screen. The cancel area starts hidden until status 3 shows it.
     * Cancelling clears the queue, so the current page still finishes.
     */
    private synchronized void showPrintDialog() {
        if (progressDialog == null) {
            progressDialog = new A3PrintDialog(this);
        }
        progressDialog.setCancelLayoutVisible(false);
        if (printCount > 1) {
            progressDialog.showCancel();
        } else {
            progressDialog.hideCancel();
        }
        progressDialog.setPrintData(printCount, pagerW, pagerH);
        progressDialog.setOnDocPrintDialogListener(new A3PrintDialog.OnDocPrintDialogListener() {
            @Override
            public void onStartPrint() {
                delaPrint2();
            }

            @Override
            public void onCancelPrint() {
                progressDialog.hideCancel();
                printCount = 0;
                printPages.clear();
            }
        });
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Asks before cancelling. Confirming clears the queue and hides both cancel buttons, which
     * stops after the page being printed.
     */
    private void showCancelDialog() {
        CustomCancelPrintPopup mCancelPopup = new CustomCancelPrintPopup(PrintActivity.this, new OnDialogClickListener() {
            @Override
            public boolean onCancelClick() {
                return true;
            }

            @Override
            public boolean onSureClick() {
                // 取消打印
                Logger2.logInfo("取消打印");
                printCount = 0;
                printPages.clear();
                if (progressDialog != null) {
                    progressDialog.hideCancel();
                }
                if (a6PrintDialog != null) {
                    a6PrintDialog.hideCancelButton();
                }
                return true;
            }
        });
        PopupBuilder.Builder mBuilder = new PopupBuilder.Builder(PrintActivity.this);
        mBuilder.setCanceledOnTouchOutside(false).setCancelable(false)
                .setPopup(mCancelPopup).show();
    }

    /**
     * The page width cancels out, so printLength equals currentScale / scale; for example, 10 /
     * 0.5 = 20.0 after half-up rounding to one decimal. The label shows paperH with Java's float
     * text, such as "≈12.5cm".
     */
    private void setPrintHeightShow(int count, float scale) {
        float width = PrintManager2.getInstance().getPageWidth();
        printLength = PrintManager2.getInstance().getCurrentScale() * (width / scale) / width;
        printLength = new BigDecimal(printLength).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        paperH = PrintManager2.getInstance().toPaperUnits(scale, count);
        tvLength.setText(String.format("≈%scm", paperH));
    }

    /**
     * Returns mode 1 for the listed edit models and 0 for all others, including -1 when no edit
     * model was passed.
     */
    private int getDefaultModel() {
        if (mEditModel == 0 || mEditModel == 1 || mEditModel == 4 || mEditModel == 5 || mEditModel == 6
                || mEditModel == 7 || mEditModel == 8 || mEditModel == 10 || mEditModel == 12 || mEditModel == 13
                || mEditModel == 22 || mEditModel == 15 || mEditModel == 29 || mEditModel == 32 || mEditModel == 33
                || mEditModel == 30 || mEditModel == 39 || mEditModel == 40 || mEditModel == 41 || mEditModel == 42
                || mEditModel == 43 || mEditModel == 44 || mEditModel == 19 || mEditModel == 66 || mEditModel == 26
                || mEditModel == 51 || mEditModel == 34) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取vip信息
     */
    private void getUsrVipInfo() {
        long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        ServerApi api = new ServerApi(this);
        api.getUserVipInfo(childId, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean result, String message) {
                if (result != null) {
                    userVip = result;
                    int typeLimit = AppHelper.maxIntValue(vipLimit);
                    int typeUser = result.getIs_super_vip() == 1 ? 2 : (result.getIs_vip() == 1 ? 1 : 0);
                    if (typeLimit == 1 && typeUser < 1) {
                        tvFreeTrial.setText("VIP用户专享，升级会员可免费使用");
                        lvSearchTime.setBackgroundColor(Color.parseColor("#FFF9F0FF"));
                        ViewUtils.setTextStyle(PrintActivity.this, 2131691104, tvFreeTrial);
                        ivUpgradeSvip.setImageResource(2131691524);
                        lvSearchTime.setVisibility(View.VISIBLE);
                    } else if (typeLimit == 2 && typeUser < 2) {
                        tvFreeTrial.setText("SVIP用户专享，升级会员可免费使用");
                        lvSearchTime.setBackgroundColor(Color.parseColor("#FFFFF3E6"));
                        ViewUtils.setTextStyle(PrintActivity.this, 2131691464, tvFreeTrial);
                        ivUpgradeSvip.setImageResource(2131691523);
                        lvSearchTime.setVisibility(View.VISIBLE);
                    } else {
                        // The banner is hidden when the user already meets the limit or the limit
                        // is neither 1 nor 2.
                        lvSearchTime.setVisibility(View.GONE);
                    }
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume for edit model 12, so the banner follows membership changes; a
        // limit of "0" skips the banner here, while onPrintClick still checks membership for it.
        if(vipLimit!=null && !vipLimit.isEmpty() && !vipLimit.equals("0") && mEditModel == 12) {
            getUsrVipInfo();
        }
    }

    /**
     * When request 10001 returns OK, the print gate runs again with the values stored by the last
     * didPrint. It shows the switch-machine popup if the helper says printing is allowed;
     * otherwise it logs analytics, checks the device and prints.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // 判断是否弹框
            boolean isPrintAllowed = PrinterHelper.getInstance().isPrintAllowed(this);
            if (isPrintAllowed) {
                int type = AppHelper.getMachineType(this) == 3 ? 100 : 103;
                CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(this, type);
                PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                builder.setCancelable(false)
                        .setPopup(dialog).show();
            } else {
                int machineType = AppHelper.getMachineType(this);
                boolean isFullPaperStatus = PreferenceStore.getBoolean(PrintActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (machineType == 0) {
                    DevInfo info = PrintManager2.getInstance().getDevInfo();
                    if (info != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("zhizhang", info.getIsA9576() == 0 ? "2寸" : (info.getIsA9576() == 1 ? "3寸" : "4寸"));
                        EventTracker.getInstance().trackEvent(mEditModel == 0 ? "错题机_图文编辑_打印" : (mEditModel == 13 ?
                                "错题机_网页打印_打印" : (mEditModel == 12 ? "错题机_模板打印_打印" : (mEditModel == 33 ?
                                        "错题机_微信热搜_打印" : (mEditModel == 2 ? "错题机_文字识别_打印" : "")))), map);
                    }
                } else if (machineType == 16) {
                    DevInfo info = PrintManager2.getInstance().getDevInfo();
                    if (info != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("zhizhang", "2寸");
                        EventTracker.getInstance().trackEvent(mEditModel == 0 ? "错题机_图文编辑_打印" : (mEditModel == 13 ?
                                "错题机_网页打印_打印" : (mEditModel == 12 ? "错题机_模板打印_打印" : (mEditModel == 33 ?
                                        "错题机_微信热搜_打印" : (mEditModel == 2 ? "错题机_文字识别_打印" : "")))), map);
                    }
                } else if (machineType == 3 && isFullPaperStatus) {
                    DevInfo info = PrintManager2.getInstance().getDevInfo();
                    if (info != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("zhizhang", info.getIsA9576() == 0 ? "2寸" : (info.getIsA9576() == 1 ? "3寸" : "4寸"));
                        EventTracker.getInstance().trackEvent(mEditModel == 2 ? "A4_文字识别_打印_小纸宽" : (mEditModel == 13 ?
                                "A4_网页打印_打印_小纸宽" : (mEditModel == 12 ? "A4_模板打印_打印_小纸宽" : (mEditModel == 33 ?
                                        "A4_微信热搜_打印_小纸宽" : "A4_图文编辑_打印_小纸宽"))), map);
                    }
                }
                if (!PrinterHelper.getInstance().checkDeviceAvailable(PrintActivity.this)) {
                    return;
                }
                // The page queue is not refilled here; it still holds what the last didPrint put
                // in it.
                print(chroma, printCount, type);
            }
        }
    }
}

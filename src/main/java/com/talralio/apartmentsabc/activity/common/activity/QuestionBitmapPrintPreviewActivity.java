/*
 * Shows a cropped question image as a movable, zoomable sticker, lets the user pick a paper width
 * and a printer connection, and passes the rendered bitmap to one of several print flows. After
 * the first layout, showDesignView rebuilds the sticker sized for A4 or roll paper. The zoom
 * buttons, the vertical seek bar and the sticker callbacks keep the sticker matrix, scroll
 * position and button alpha in step; an alpha of 1 means enabled and 0.3 means disabled. EventBus
 * events on the main thread can rebuild the sticker or schedule a delayed text-line check of the
 * current render. print() picks doHpPrint, doA4Print or onDealPrint from the machine type, printer
 * state and a stored preference flag, and each of those first asks the sticker view to save its
 * content as a bitmap.
 */
package com.talralio.apartmentsabc.activity.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintImageListPreviewActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.utils.TextOrientationCorrectorUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomQuestionHintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.VerticalSeekbar;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.QuestionExSticker;
import com.xiaopo.flying.Sticker;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.opencv.OpenCVUtils;

import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;

/**
 * describe :
 * 打印机预览界面
 */
public class QuestionBitmapPrintPreviewActivity extends MyActivity implements QuestionExSticker.OnStickerScrollChangeListener,
        VerticalSeekbar.OnSeekBarChangeListener, View.OnClickListener, QuestionExSticker.OnStickerHeightChangeListener,
        IYinJiYunApi, QuestionExSticker.OnStickerClickLisener, OnCustomItemClickListener<String> {


    /**
     * Hint text that the text-line check in runnable hides once the detected quality rate reaches
     * 0.8.
     */
    @BindView(R.id.tvWordMin)
    TextView tvWordMin;
    /**
     * Drives the sticker scroll in inverted form: onProgressChange passes 100 minus the progress.
     */
    @BindView(R.id.mSeekBarJustPrintTask)
    VerticalSeekbar verticalSeekbar;
    @BindView(R.id.questionSticker)
    QuestionExSticker sticker;
    /**
     * Its alpha doubles as its enabled state: onClick acts only when the alpha is exactly 1, and
     * 0.3 marks it disabled.
     */
    @BindView(R.id.mTvZoomIn)
    TextView mTvZoomIn;
    @BindView(R.id.mTvZoomOut)
    TextView mTvZoomOut;
    @BindView(R.id.llZoomIn)
    LinearLayout mLlZoomIn;
    @BindView(R.id.llZoomOut)
    LinearLayout mLlZoomOut;

    /**
     * Shows the math HTML template while cropping is active; event 10066 toggles its visibility
     * and event 10055 reloads its content.
     */
    @BindView(R.id.wvTip)
    WebView wvTip;
    @BindView(R.id.printToolsNewView)
    PrintToolsNewView printToolsNewView;

    /**
     * Last paper kind the sticker was built for, so paper changes rebuild the sticker only when
     * the A4/non-A4 kind actually flips.
     */
    private boolean isA4Size; //是否为A4纸
    /**
     * Forwarded to PrintActivity; doA4Print also attaches an empty FilterItem to the image model
     * when it is set.
     */
    private boolean isPreview;
    /**
     * Passed to checkPrintAllowedWithFlag and decides the editModel sent to PrintActivity (51 when
     * set, 20 otherwise).
     */
    private boolean isQuesFromPrint;
    /**
     * Image file that showDesignView decodes, or hands to the sticker by path when decoding yields
     * no usable bitmap.
     */
    private String stickerPath;
    /**
     * initData builds the sticker only when original is non-empty; doA4Print stores it as the
     * model's local path.
     */
    private String original, mQuesFromType;
    private Unbinder mUnbinder;
    /**
     * Created lazily on the first connection-status tap and reused after that.
     */
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;
    /**
     * Set to true on the first zoom-in tap, so the zoom tracking event is sent at most once per
     * screen instance.
     */
    private boolean isSingleFingerInTapped;
    /**
     * Set to true on the first zoom-out tap.
     */
    private boolean isSingleFingerOutTapped;
    /**
     * Set to true on the first two-finger tap on a sticker.
     */
    private boolean isDoubleFingerTapped;
    /**
     * Defaults to -1 when the intent has no "editModel" extra, and is forwarded unchanged to the
     * A4 preview screen.
     */
    private int mEditModel;
    /**
     * Stays 0 until onDealStickerZoomStatus first reads the sticker's scale, which it then records
     * here; maxScale is set to three times that value at the same moment. For example, a first
     * read of 0.8 gives a maxScale of 2.4.
     */
    private float defScale;
    private float maxScale;
    private boolean showEraser;
    /**
     * Width multiplier for non-A4 paper, read from the intent with a default of 1.0.
     */
    private float crop_scale;
    /**
     * Paper width from PrintManager2, refreshed in onResume and on event 10055; showDesignView
     * uses it to convert the sticker's vertical position into paper units.
     */
    private float paperW = 4.8f;

    @Override
    public int setLayoutId() {
        return R.layout.activity_a9245_a9248_print_preview;
    }

    /**
     * Binds the views before anything touches them and registers for EventBus; onDestroy undoes
     * both.
     */
    @Override
    public void initView() {
        //ButterKnife
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);

        printToolsNewView.refreshStatus( true);
        printToolsNewView.setEditBitmap(true);
        printToolsNewView.setEditModel(1);

        sticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The tip page is single-column and not zoomable, with JavaScript and DOM storage enabled;
        // the transparent background lets the layout behind the WebView show through.
        WebSettings mWebSettings = wvTip.getSettings();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setDisplayZoomControls(false);// 不显示webview缩放按钮
        wvTip.setDrawingCacheEnabled(true);
        wvTip.setBackgroundColor(Color.TRANSPARENT);
        // The result of isLandscapeMode is stored in mPortrait and selects the template variant;
        // event 10055 repeats the same load.
        boolean mPortrait = PrintManager2.getInstance().isLandscapeMode();
        wvTip.loadDataWithBaseURL(null, AppHelper.getMathHtmlTemplate(mPortrait), "text/html", "utf-8", null);

        //接收
        Intent intent = getIntent();
        // Each extra falls back to the given default when the launching intent does not carry it.
        isPreview = intent.getBooleanExtra("question_isPreview", false);
        isQuesFromPrint = intent.getBooleanExtra("QUESTION_PRINT_WRONG", false);
        stickerPath = intent.getStringExtra("question_thread_file");
        original = intent.getStringExtra("question_image");
        mEditModel = getIntent().getIntExtra("editModel", -1);
        mQuesFromType = intent.getStringExtra("question_from");
        showEraser = intent.getBooleanExtra("SHOW_ERASER", false);
        crop_scale = intent.getFloatExtra("question_crop_scale", 1.0F);
        Logger2.logInfo("scale:" + crop_scale);
        // A stored time of 0 means no time has been saved under this key, so the hint popup shows.
        // Otherwise the popup shows only when the stored time falls on a different day from now in
        // the device time zone. Either way, the popup cannot be dismissed by back or by touching
        // outside it.
        long lastShowCropTime = PreferenceStore.getLong(this, "KEY_NAME_IS_FIRST_STICKER_", 0L);
        if (0L == lastShowCropTime) {//第一次进来的时候 / 每天第一次进来的时候都有弹窗
            PopupBuilder.Builder builder = new PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).autoDismiss(false);
            CustomQuestionHintPopup popupCommonDou = new CustomQuestionHintPopup(this);
            builder.asCustom(popupCommonDou).show();
        } else {
            if (!AppHelper.isSameDay(lastShowCropTime, System.currentTimeMillis(), TimeZone.getDefault())) {
                PopupBuilder.Builder builder = new PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).autoDismiss(false);
                CustomQuestionHintPopup popupCommonDou = new CustomQuestionHintPopup(this);
                builder.asCustom(popupCommonDou).show();
            }
        }
    }

    /**
     * Defers building the sticker until the first global layout, because showDesignView sizes it
     * from sticker.getWidth(), which is still 0 before layout.
     */
    @Override
    @SuppressLint("NewApi")
    public void initData() {
        if (!TextUtils.isEmpty(original)) {
            sticker.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removing the listener first makes this run only once, even though
                            // later layouts would fire it again.
                            sticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Takes the paper kind from the toolbar at that moment, which also
                            // primes isA4Size for the change checks in onEvent and
                            // onActivityResult.
                            isA4Size = printToolsNewView.isA4Paper();
                            showDesignView(isA4Size);
                        }
                    });
        }
    }

    @Override
    public void initListener() {
        mLlZoomIn.setOnClickListener(this);
        mLlZoomOut.setOnClickListener(this);
        sticker.setOnStickerHeightChangeListener(this);
        sticker.setOnStickerScrollChangeListener(this);
        sticker.setOnStickerClickLisener(this);
        verticalSeekbar.setOnSeekBarChangeListener(this);
        // Starting at 100 maps to a sticker scroll of 0 through onProgressChange.
        verticalSeekbar.setProgress(100);

        printToolsNewView.setOnPrintClickListener(new PrintToolsNewView.OnPrintClickListener() {
            @Override
            public void onChgViewSize(int type) {
                Map<String, Object> params = new HashMap<>();
                // 最大纸宽
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                int paperWidth = PrinterHelper.getInstance().getMaxPaperWidth(devInfo);
                params.put("maxPaperWidth", paperWidth);
                // 选中类型
                params.put("checkIndex", type);
                params.put("isFromFlutter", false);
                FlutterBoostRouteOptions options =
                        new FlutterBoostRouteOptions.Builder().opaque(false)
                                .pageName("selectPaperSizeSheet").arguments(params).build();
                FlutterBoost.instance().open(options);
            }

            @Override
            public void onConnectStatus() {
                if (mAllInOneConnectPopup == null) {
                    mAllInOneConnectPopup =
                            new CustomAllInOneConnectPopup(QuestionBitmapPrintPreviewActivity.this);
                    mAllInOneConnectPopup
                            .setOnCustomItemClickListener(
                                    QuestionBitmapPrintPreviewActivity.this);
                    PopupHelper.showPopup(QuestionBitmapPrintPreviewActivity.this,
                            mAllInOneConnectPopup);
                } else {
                    if (!mAllInOneConnectPopup.isShow()) {
                        mAllInOneConnectPopup
                                .setOnCustomItemClickListener(
                                        QuestionBitmapPrintPreviewActivity.this);
                        mAllInOneConnectPopup.show();
                    }
                }
            }

            @Override
            public void onPrintClick() {
                print();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int machineType = AppHelper.getMachineType(this);
        Map<String, Object> map;
        switch (v.getId()) {
            case R.id.llZoomOut:
                // Refreshes the button alphas first, so the check below sees the current scale
                // limits; this also sets maxScale on the first call.
                onDealStickerZoomStatus();
                if (mTvZoomOut.getAlpha() == 1) {
                    if (!isSingleFingerOutTapped) {
                        isSingleFingerOutTapped = true;
                    }
                    // 最小0.5
                    Sticker currentSticker = sticker.getCurrentSticker();
                    if (currentSticker instanceof DrawableSticker){
                        DrawableSticker mCurrentSticker = (DrawableSticker) currentSticker;
                        float[] lastMatrixValue = new float[9];
                        float[] newMatrixValue = new float[9];
                        Matrix matrix = mCurrentSticker.getMatrix();
                        matrix.getValues(lastMatrixValue);
                        System.arraycopy(lastMatrixValue, 0, newMatrixValue, 0, 9);
                        Logger2.logDebug("lastMatrixValue = " + Arrays.toString(lastMatrixValue));
                        float angle = mCurrentSticker.getCurrentAngle();
                        float scale;
                        if (angle == 90 || angle == 270 || angle == -90) {
                            scale = Math.abs(newMatrixValue[1]);
                        } else {
                            scale = Math.abs(newMatrixValue[0]);
                        }
                        // Steps down by 0.5 with a floor of 0.5. For example, 1.2 becomes 0.7,
                        // while 0.9 becomes 0.4, which is clamped to 0.5 and disables zoom-out.
                        scale -= 0.5f;
                        Logger2.logDebug("scale = " + scale);
                        if (scale <= 0.5f) {
                            scale = 0.5f;
                        }
                        if (scale == 0.5f) {
                            mTvZoomOut.setAlpha(0.3f);
                        }
                        // Writes the scale back with signs that match the rotation: 90 gives [1] =
                        // -s and [3] = s, 270 or -90 the opposite, and 180 negates both diagonal
                        // entries. Any other angle is treated as unrotated. Translation entries
                        // keep their copied values.
                        if (angle == 90) {
                            newMatrixValue[1] = -scale;
                            newMatrixValue[3] = scale;
                        } else if (angle == 270 || angle == -90) {
                            newMatrixValue[1] = scale;
                            newMatrixValue[3] = -scale;
                        } else if (angle == 180) {
                            newMatrixValue[0] = -scale;
                            newMatrixValue[4] = -scale;
                        } else {
                            newMatrixValue[0] = scale;
                            newMatrixValue[4] = scale;
                        }
                        Logger2.logDebug("newMatrixValue = " + Arrays.toString(newMatrixValue));
                        matrix.setValues(newMatrixValue);
                        mCurrentSticker.setMatrix(matrix);
                        // Redraws at once, then recomputes the sticker height 200 ms later instead
                        // of on this pass.
                        sticker.refresh();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                sticker.calculateHeight();
                            }
                        };
                        sticker.postDelayed(runnable, 200);
                    }

                }
                break;
            case R.id.llZoomIn:
                onDealStickerZoomStatus();
                if (mTvZoomIn.getAlpha() == 1) {
                    // Tracks the zoom event once, labelled by machine type and, for type 3, by the
                    // stored paper-width flag.
                    if (!isSingleFingerInTapped) {
                        isSingleFingerInTapped = true;
                        boolean wrongA4Value = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        map = new HashMap<>();
                        if (machineType == 3) {
                            if (wrongA4Value) {
                                map.put("机型", "A4小纸宽");
                            } else {
                                map.put("机型", "A4大纸宽");
                            }
                        } else {
                            map.put("机型", "错题机");
                        }
                        EventTracker.getInstance().trackEvent("错题打印_按钮缩放", map);
                    }
                    // 最大3倍
                    Sticker currentSticker = sticker.getCurrentSticker();
                    if (currentSticker instanceof DrawableSticker){
                        DrawableSticker mCurrentSticker = (DrawableSticker) currentSticker;
                        float[] lastMatrixValue = new float[9];
                        float[] newMatrixValue = new float[9];
                        Matrix matrix = mCurrentSticker.getMatrix();
                        matrix.getValues(lastMatrixValue);
                        System.arraycopy(lastMatrixValue, 0, newMatrixValue, 0, 9);
                        Logger2.logDebug("lastMatrixValue = " + Arrays.toString(lastMatrixValue));
                        float angle = mCurrentSticker.getCurrentAngle();
                        float scale;
                        if (angle == 90 || angle == 270 || angle == -90) {
                            scale = Math.abs(newMatrixValue[1]);
                        } else {
                            scale = Math.abs(newMatrixValue[0]);
                        }
                        float newDistance = mCurrentSticker.getWidth() * (scale + 0.5f);
                        Logger2.logDebug("newDistance = " + newDistance + "，stickerWidth = " + sticker.getWidth());
                        // Steps up by 0.5, capped at maxScale. For example, with maxScale 2.4 a
                        // scale of 2.1 becomes 2.6, which is clamped to 2.4 and disables zoom-in.
                        scale += 0.5f;
                        Logger2.logDebug("scale = " + scale);
                        if (angle == 90 || angle == 270 || angle == -90) {
                            if (scale > maxScale) {
                                Logger2.logDebug("scale = " + maxScale);
                                scale = maxScale;
                                mTvZoomIn.setAlpha(0.3f);
                            }
                        } else {
                            if (scale > maxScale) {
                                Logger2.logDebug("scale = " + maxScale);
                                scale = maxScale;
                                mTvZoomIn.setAlpha(0.3f);
                            }
                        }
                        // Uses the same sign layout per rotation angle as zoom-out, so the
                        // orientation is kept while only the magnitude changes.
                        if (angle == 90) {
                            newMatrixValue[1] = -scale;
                            newMatrixValue[3] = scale;
                        } else if (angle == 270 || angle == -90) {
                            newMatrixValue[1] = scale;
                            newMatrixValue[3] = -scale;
                        } else if (angle == 180) {
                            newMatrixValue[0] = -scale;
                            newMatrixValue[4] = -scale;
                        } else {
                            newMatrixValue[0] = scale;
                            newMatrixValue[4] = scale;
                        }
                        Logger2.logDebug("newMatrixValue = " + Arrays.toString(newMatrixValue));
                        matrix.setValues(newMatrixValue);
                        mCurrentSticker.setMatrix(matrix);
                        sticker.refresh();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                sticker.calculateHeight();
                            }
                        };
                        sticker.postDelayed(runnable, 200);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String eventAction = event.getId();
        switch (eventAction) {
            case "EVENT_ACTION_SELECT_PAPER_SIZE":
                try {
                    Map param = (Map) event.getData();
                    if (param != null) {
                        int paperType = (int) param.get("paperSizeType");
                        printToolsNewView.setPaperWidth(paperType);
                        if (isA4Size != printToolsNewView.isA4Paper()) {
                            isA4Size = printToolsNewView.isA4Paper();
                            showDesignView(isA4Size);
                        }
                        if (!PrintManager2.getInstance().isDeviceSet()) {
                            PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), paperType != 1);
                        }
                        // 设置纸宽
                        if (paperType != 1) {
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            if (devInfo != null) {
                                int modeA;
                                // Maps paper type 2 to mode 0 and 3 to mode 1; every other type
                                // except 1 maps to mode 2. The mode is applied only when no device
                                // is set, but devInfo is saved to DeviceStore in either case.
                                switch (paperType) {
                                    case 2:
                                        modeA = 0;
                                        break;
                                    case 3:
                                        modeA = 1;
                                        break;
                                    default:
                                        modeA = 2;
                                }
                                if (!PrintManager2.getInstance().isDeviceSet()) {
                                    devInfo.setA9576(modeA);
                                    PrintManager2.getInstance().setA9576Value(modeA);
                                }
                                // On a supported model, a set flag also forces device mode 0.
                                if (PrintManager2.getInstance().isCurrentModelSupported()) {
                                    boolean wrongA4Value = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                    if (wrongA4Value) {
                                        PrintManager2.getInstance().setDeviceMode(0);
                                    }
                                }
                                DeviceStore.updateDeviceA9576(this, devInfo);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.logDebug(e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            boolean isWasA4 = printToolsNewView.isA4Paper();
            printToolsNewView.updateConnectionStatus(false, "1");
            boolean isA4 = printToolsNewView.isA4Paper();
            View tvA4IsWrong = printToolsNewView.getPaperStatusText();
            if (isWasA4 != isA4 || tvA4IsWrong.getVisibility() == View.VISIBLE) {
                isA4Size = isA4;
                showDesignView(isA4Size);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        IEventBus.unRegister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a paper width that may have changed while another screen was in front, so the
        // next showDesignView uses it.
        paperW = PrintManager2.getInstance().getPaperWidthValue();
    }

    // slideBar
    @Override
    public void onProgressChange(View view, float progress) {
        // Inverts the bar: a progress of 100 gives a scroll of 0, and 30 gives 70.
        sticker.setSeekBarScroll(100 - progress);
    }

    // sticker
    @Override
    public void onStickerScrollChange(float percent) {
        verticalSeekbar.setProgress(percent);
    }

    @Override
    public void onHeightChange(int heightSticker) {
        Logger2.logInfo("onHeightChange===>" + heightSticker);
        onDealStickerZoomStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEventCode() == 10066) {
            boolean crop = (boolean) event.getMessage();
            if (!crop) {
                if (wvTip.getVisibility() == View.VISIBLE) {
                    Logger2.logInfo("onCropChange onEvent");
                    boolean wrongA4Value2 = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isCurrentModelSupported() && !PrintManager2.getInstance().isL1Device()) {
                        doTask();
                    } else {
                        if (PrintManager2.getInstance().isCurrentModelSupported() && wrongA4Value2) {
                            doTask();
                        }
                    }
                }
            }
            wvTip.setVisibility(!crop ? View.GONE : View.VISIBLE);
        } else if (event.getEventCode() == 10055) {
            // 获取纸宽
            paperW = PrintManager2.getInstance().getPaperWidthValue();
            boolean mPortrait = PrintManager2.getInstance().isLandscapeMode();
            wvTip.loadDataWithBaseURL(null, AppHelper.getMathHtmlTemplate(mPortrait), "text/html", "utf-8", null);
        }

    }

    @Override
    public void onStickerAdd() {
        Sticker currentSticker = sticker.getCurrentSticker();
        if (currentSticker instanceof DrawableSticker){
            DrawableSticker mCurrentSticker = (DrawableSticker) currentSticker;
            float[] firstMatrixValue = new float[9];
            Matrix firstMatrix = mCurrentSticker.getMatrix();
            firstMatrix.getValues(firstMatrixValue);
            Logger2.logDebug("firstMatrixValue = " + Arrays.toString(firstMatrixValue));
        }
        mTvZoomIn.setAlpha(0.3f);
        mTvZoomOut.setAlpha(1);
    }

    @Override
    public void onStickerClick(boolean clickedOnSticker) {
        if (clickedOnSticker) {
            onDealStickerZoomStatus();
        } else {
            mTvZoomIn.setAlpha(0.3f);
            mTvZoomOut.setAlpha(0.3f);
        }
    }

    @Override
    public void onStickerDelete(Sticker hworkSticker2) {
        mTvZoomIn.setAlpha(0.3f);
        mTvZoomOut.setAlpha(0.3f);
    }

    @Override
    public void onStickerDoubleFingerTapped(Sticker sticker) {
        if (!isDoubleFingerTapped) {
            isDoubleFingerTapped = true;
        }
    }

    @Override
    public void onClick() {
        Logger2.logDebug("on Click");
    }

    @Override
    public void onTouch() {
        Logger2.logDebug("on Touch");
        try {
            Sticker currentSticker = sticker.getCurrentSticker();
            if (currentSticker == null) {
                mTvZoomIn.setAlpha(0.3f);
                mTvZoomOut.setAlpha(0.3f);
            }
        } catch (Exception e) {
            Logger2.logDebug(e.getMessage());
        }
    }

    /**
     * Debounces the text check: each call cancels the pending run and reposts it 100 ms later. For
     * example, three calls within 50 ms produce a single run, 100 ms after the last call.
     */
    public void doTask() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 100);
    }

    /**
     * Bound to the main looper because the runnable reads and changes views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable = new Runnable() {//表示要执行的操作
        @Override
        public void run() {
            // Renders the sticker, writes it as a JPEG temp file and runs text-line detection on
            // it. The callback deletes the temp directory and hides the hint once the quality rate
            // is at least 0.8. If rendering or saving fails, nothing further happens.
            sticker.saveNew(false, new QuestionExSticker.OnGetPrintBitmapListener() {
                @Override
                public void  onGetPrintBitmap(Bitmap bitmap) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        File cropFile = FileUtils3.temporaryCropFile();
                        if (ImageUtils.saveBitmapToFile(bitmap, cropFile, Bitmap.CompressFormat.JPEG, false)) {
                            // 作图...和文字时的方向矫正
                            TextOrientationCorrectorUtils.detectTextLines(cropFile.getAbsolutePath(),
                                    new OnCommonListener() {
                                        @Override
                                        public void onGetRectInfo(int hangNumber, int hangHeight, float qualityRate) {
                                            FileUtils2.deleteFile(FileUtils3.temporaryCropDir);
                                            Logger2.logInfo("onCropChange hangNumber = " + hangNumber + ",qualityRate = " + qualityRate + ",hangHeight = " + hangHeight);
                                            if (tvWordMin.getVisibility() == View.VISIBLE) {
                                                if (qualityRate >= 0.8f) {
                                                    tvWordMin.setVisibility(View.INVISIBLE);
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                }
            });
        }
    };

    /**
     * Rebuilds the single sticker from stickerPath. For A4, a probe sticker at full view width
     * gives a vertical position, which is converted to paper units as locationY * paperW /
     * viewWidth and rounded HALF_UP to one decimal. For example, locationY 4000, view width 1000
     * and paperW 4.8 give 19.2, which is above 16, so the width is multiplied by 1000 * 16 / 4.8 /
     * 4000 ≈ 0.833, giving about 833.
     */
    private void showDesignView(final boolean isA4Size) {
        Logger2.logInfo("showDesignView isA4Size = " + isA4Size);
        sticker.removeSticker();
        float stickerWidth = sticker.getWidth();
        Bitmap stickerBitmap = ImageUtils.decodeBitmapFromPath(stickerPath);
        if (isA4Size) {
            DrawableSticker mSticker = new DrawableSticker(new BitmapDrawable(stickerBitmap), stickerWidth);
            float f = mSticker.getLocationY() * paperW / sticker.getWidth();
            double roundedHeight = new BigDecimal(f).setScale(1, RoundingMode.HALF_UP).doubleValue();
            Logger2.logDebug("f1 = " + roundedHeight);
            if (roundedHeight > 16) {
                // 超过16时按比例缩小贴纸宽度
                stickerWidth *= sticker.getWidth() * 16.0f / paperW / mSticker.getLocationY();
            }
        } else {
            // For non-A4 paper the width is scaled by the crop ratio and truncated. For example,
            // 1000 * 0.75 gives 750.
            stickerWidth = (int) (stickerWidth * crop_scale);
        }
        sticker.setMaxHeight(0);
        // A usable decoded bitmap is wrapped directly. On A4, a portrait image is first rotated by
        // -90 degrees so its long side runs along the sticker width, while a landscape image is
        // kept as is. Otherwise the sticker is built from the path, with the A4 and non-A4 cases
        // using differently ordered constructors.
        if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
            DrawableSticker mSticker;
            if (isA4Size) {
                if (stickerBitmap.getWidth() > stickerBitmap.getHeight()) {
                    mSticker = new DrawableSticker(new BitmapDrawable(stickerBitmap), stickerWidth);
                } else {
                    Bitmap rotatedBitmap = ImageUtils.rotateBitmap(stickerBitmap, -90, true);
                    mSticker = new DrawableSticker(new BitmapDrawable(rotatedBitmap), stickerWidth);
                }
            } else {
                mSticker = new DrawableSticker(new BitmapDrawable(stickerBitmap), stickerWidth);
            }
            sticker.addNewSticker(mSticker, true);
        } else {
            DrawableSticker mSticker;
            if (isA4Size) {
                mSticker = new DrawableSticker(stickerWidth, stickerPath);
            } else {
                mSticker = new DrawableSticker(stickerPath, stickerWidth);
            }
            sticker.addNewSticker(mSticker, true);
        }
    }

    /**
     * Routes printing without the readiness and Wi-Fi checks that print() makes. Types 8 and 2 go
     * to doHpPrint. For type 5, an allowed print opens the switch-machine popup (100 when
     * PrinterHelper reports type 3, otherwise 102); if not allowed, it goes to A4 only on a
     * supported model with the flag clear. Type 4 goes straight to onDealPrint. Other types show
     * popup 102 on L1 devices; otherwise the flag picks between onDealPrint and A4 on a supported
     * model.
     */
    public void dealPrint() {
        int machineType = AppHelper.getMachineType(this);
        if (machineType == 8 || machineType == 2) {
            doHpPrint();
        } else if (machineType == 5) {
            boolean allowA4Print = PrinterHelper.getInstance().checkPrintAllowedWithFlag(this, isQuesFromPrint);
            if (allowA4Print) {
                int originType = PrinterHelper.getInstance().getMachineType(this);
                int type = originType == 3 ? 100 : 102;
                CustomSwitchMachinePopup popupView = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popupView).show();
            } else {
                boolean wrongA4Value = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (PrintManager2.getInstance().isCurrentModelSupported() && !wrongA4Value) {
                    doA4Print();
                } else {
                    onDealPrint();
                }
            }
        } else {
            if (machineType == 4) {
                onDealPrint();
            } else {
                if (PrintManager2.getInstance().isL1Device()) {
                    CustomSwitchMachinePopup popupView = new CustomSwitchMachinePopup(this, 102);
                    new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popupView).show();
                } else {
                    if (PrintManager2.getInstance().isCurrentModelSupported()) {
                        boolean wrongA4Value = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        if (wrongA4Value) {
                            onDealPrint();
                        } else {
                            doA4Print();
                        }
                    } else {
                        onDealPrint();
                    }
                }
            }
        }
    }

    /**
     * Recomputes both zoom buttons from the current sticker's scale. The first call fixes defScale
     * and maxScale, and later calls and sticker rebuilds leave them unchanged. Zoom-in is disabled
     * once another 0.5 step would reach maxScale: with maxScale 2.4, a scale of 1.9 disables it
     * and 1.8 keeps it enabled. Zoom-out is disabled at 0.5 or below. Without a DrawableSticker,
     * both buttons are disabled.
     */
    private void onDealStickerZoomStatus() {
        Sticker currentSticker = sticker.getCurrentSticker();
        if (currentSticker instanceof DrawableSticker){
            DrawableSticker mCurrentSticker = (DrawableSticker) currentSticker;
            float[] clickMatrixValue = new float[9];
            Matrix matrix = mCurrentSticker.getMatrix();
            matrix.getValues(clickMatrixValue);
            Logger2.logDebug("clickMatrixValue = " + Arrays.toString(clickMatrixValue));
            float scale;
            float angle = mCurrentSticker.getCurrentAngle();
            if (angle == 90 || angle == 270 || angle == -90) {
                scale = Math.abs(clickMatrixValue[1]);
            } else {
                scale = Math.abs(clickMatrixValue[0]);
            }
            if (defScale == 0f) {
                defScale = scale;
                maxScale = 3 * defScale;
            }
            Logger2.logDebug("scale = " + scale);
            if (angle == 90 || angle == 270 || angle == -90) {
                if (scale > maxScale) {
                    Logger2.logDebug("scale = " + maxScale);
                    scale = maxScale;
                    mTvZoomIn.setAlpha(0.3f);
                } else {
                    if (scale + 0.5f >= maxScale) {
                        mTvZoomIn.setAlpha(0.3f);// 禁用
                    } else {
                        mTvZoomIn.setAlpha(1);
                    }
                }
            } else {
                if (scale > maxScale) {
                    Logger2.logDebug("scale = " + maxScale);
                    scale = maxScale;
                    mTvZoomIn.setAlpha(0.3f);
                } else {
                    if (scale + 0.5f >= maxScale) {
                        mTvZoomIn.setAlpha(0.3f);// 禁用
                    } else {
                        mTvZoomIn.setAlpha(1);
                    }
                }
            }
            if (scale <= 0.5f) {
                mTvZoomOut.setAlpha(0.3f);// 禁用
            } else {
                mTvZoomOut.setAlpha(1);
            }
        } else {
            mTvZoomIn.setAlpha(0.3f);
            mTvZoomOut.setAlpha(0.3f);
        }
    }

    @Override
    public void onCustomItemClick(String data) {
        if ("hp pdf print".equals(data) || "box pdf print".equals(data)) {
            // hp pdf file
            doHpPrint();
        } else {
            if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                doA4Print();
                return;
            }
            int machineType = AppHelper.getMachineType(this);
            if (machineType == 5) {
                boolean deviceReady = PrintManager2.getInstance().checkPrintReadyForA4(this, true);
                if (!deviceReady) {
                    return;
                }
                boolean allowA4Print = PrinterHelper.getInstance().checkPrintAllowedWithFlag(this, isQuesFromPrint);
                if (allowA4Print) {
                    int originType = PrinterHelper.getInstance().getMachineType(this);
                    int type = originType == 3 ? 100 : 102;
                    CustomSwitchMachinePopup popupView = new CustomSwitchMachinePopup(this, type);
                    new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popupView).show();
                } else {
                    boolean wrongA4Value = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    if (PrintManager2.getInstance().isCurrentModelSupported() && !wrongA4Value) {
                        doA4Print();
                    } else {
                        onDealPrint();
                    }
                }
            } else if (machineType == 4) {
                onDealPrint();
            } else {
                boolean deviceReady = PrintManager2.getInstance().checkPrintReady(this);
                if (!deviceReady) {
                    return;
                }
                if (PrintManager2.getInstance().isL1Device()) {
                    CustomSwitchMachinePopup popupView = new CustomSwitchMachinePopup(this, 102);
                    new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popupView).show();
                } else {
                    if (printToolsNewView.isA4Paper()) {
                        doA4Print();
                    } else {
                        onDealPrint();
                    }
                }
            }
        }
    }

    /**
     * Shows loading, saves the rendered sticker as a PNG temp file and opens a Flutter preview.
     * The file path goes in a one-element JSON array, such as ["/dir/file.png"]. Type 8 passes the
     * stored device's address, or "" if none is stored; type 2 opens the photo print preview.
     * Loading is dismissed on both success and failure of the save.
     */
    private void doHpPrint() {
        showLoading(false);
        sticker.save(new QuestionExSticker.OnGetPrintBitmapListener() {
            @Override
            public void onGetPrintBitmap(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    File file = FileUtils3.hpPrintTempFile();
                    ImageUtils.saveBitmapWithCallback(bitmap, file, Bitmap.CompressFormat.PNG, false,
                            new ImageUtils.ItemOnClickInterface() {
                                @Override
                                public void success() {
                                    DevInfo hpPrintDeviceInfo = PreferenceStore.getObjectAs(QuestionBitmapPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    JSONArray array = new JSONArray();
                                    array.put(file.getPath());
                                    String jsonString = array.toString();
                                    int machineType = AppHelper.getMachineType(QuestionBitmapPrintPreviewActivity.this);
                                    if (machineType == 8) {
                                        FlutterBoostRouter.openImagePreview(QuestionBitmapPrintPreviewActivity.this, jsonString, 1,
                                                hpPrintDeviceInfo != null ? hpPrintDeviceInfo.getAddress() : "", "错题打印");
                                    } else if (machineType == 2) {
                                        FlutterBoostRouter.openPhotoPrintPreview(QuestionBitmapPrintPreviewActivity.this, jsonString, "-1", "CTDY", "错题打印");
                                    }
                                    disLoading();
                                }

                                @Override
                                public void fail() {
                                    disLoading();
                                }
                            });
                }
            }
        });
    }

    /**
     * Saves the render to the question directory, then stores a one-item ImageModel list as JSON
     * under KEY_A4_PHOTO_LIST before launching the A4 preview with mEditModel. The model pairs the
     * original image path with the rendered file path.
     */
    private void doA4Print() {
        showLoading(false);
        sticker.save(new QuestionExSticker.OnGetPrintBitmapListener() {
            @Override
            public void  onGetPrintBitmap(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    String filePath = FileUtils3.questionDir + "sticker_copy.jpg";
                    ImageUtils.saveBitmapToPathWithCallback(bitmap, filePath, Bitmap.CompressFormat.PNG, false, new ImageUtils.ItemOnClickInterface() {
                        @Override
                        public void fail() {
                            disLoading();
                        }

                        @Override
                        public void success() {
                            List<ImageModel> imageModels = new ArrayList<>();
                            ImageModel imageModel = new ImageModel();
                            imageModel.setLocal_path(original);
                            imageModel.setLocalTempPath(filePath);
                            if (isPreview) {
                                FilterItem filterItem = new FilterItem();
                                imageModel.setModel(filterItem);
                            }
                            imageModels.add(imageModel);
                            String jsonString = JsonUtils.toJsonString(imageModels);
                            PreferenceStore.putString2(QuestionBitmapPrintPreviewActivity.this, "KEY_A4_PHOTO_LIST", jsonString);
                            A4PrintImageListPreviewActivity.launch(QuestionBitmapPrintPreviewActivity.this,
                                    1, "错题打印", "img", 1, "a4_click_piece_print", "首页-拼题打印", 0, mEditModel);
                            disLoading();
                        }
                    });
                }
            }
        });
    }

    /**
     * The order of the checks decides the route. Types 8 and 2 win first, then an online Wi-Fi
     * device of any type goes to A4. Type 5 must pass the A4 readiness check and type 4 skips
     * readiness. Other types must pass checkPrintReady, and then an L1 device gets popup 102 while
     * the rest choose by the toolbar's A4 state.
     */
    private void print() {
        int machineType = AppHelper.getMachineType(this);
        if (machineType == 8 || machineType == 2) {
            doHpPrint();
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)){
            doA4Print();
        } else if (machineType == 5) {
            boolean deviceReady = PrintManager2.getInstance().checkPrintReadyForA4(this, true);
            if (!deviceReady) {
                return;
            }
            boolean allowA4Print = PrinterHelper.getInstance().checkPrintAllowedWithFlag(this, isQuesFromPrint);
            if (allowA4Print) {
                int originType = PrinterHelper.getInstance().getMachineType(this);
                int type = originType == 3 ? 100 : 102;
                CustomSwitchMachinePopup popupView = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popupView).show();
            } else {
                boolean wrongA4Value = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (PrintManager2.getInstance().isCurrentModelSupported() && !wrongA4Value) {
                    doA4Print();
                } else {
                    onDealPrint();
                }
            }
        } else if (machineType == 4) {
            onDealPrint();
        } else {
            boolean deviceReady = PrintManager2.getInstance().checkPrintReady(this);
            if (!deviceReady) {
                return;
            }
            if (PrintManager2.getInstance().isL1Device()) {
                CustomSwitchMachinePopup popupView = new CustomSwitchMachinePopup(this, 102);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popupView).show();
            } else {
                if (printToolsNewView.isA4Paper()) {
                    doA4Print();
                } else {
                    onDealPrint();
                }
            }
        }
    }

    /**
     * For type 4 the bitmap goes to the Flutter preview. For other types, one mutable copy is
     * cached for OpenCV, a second copy and then the original are added to PrintBitmapManager with
     * different flags, and PrintActivity is started. Loading is dismissed only after a valid
     * bitmap has been handled.
     */
    private void onDealPrint() {
        showLoading(true);
        sticker.save(new QuestionExSticker.OnGetPrintBitmapListener() {
            @Override
            public void onGetPrintBitmap(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    int machineType = AppHelper.getMachineType(QuestionBitmapPrintPreviewActivity.this);
                    if (machineType == 4) {
                        FlutterBoostRouter.saveAndPreviewBitmap(bitmap);
                    } else {
                        OpenCVUtils.setCachedBitmap(bitmap.copy(bitmap.getConfig(), true));
                        PrintBitmapManager.getInstance().addBitmapCopy(bitmap.copy(bitmap.getConfig(), true), false);
                        PrintBitmapManager.getInstance().addBitmap(bitmap, true);
                        Intent intent = new Intent(QuestionBitmapPrintPreviewActivity.this, PrintActivity.class);
                        intent.putExtra("threshold_type", 4);
                        intent.putExtra("flyod_type", 1);
                        intent.putExtra("SHOW_ERASER", showEraser);
                        intent.putExtra("question_isPreview", isPreview);
                        if (isQuesFromPrint) {
                            intent.putExtra("editModel", 51);
                        } else {
                            intent.putExtra("editModel", 20);
                        }
                        startActivity(intent);
                    }
                    disLoading();
                }
            }
        });
    }

}

/*
 * Shows one cropped question image as a movable sticker on a QuestionExSticker canvas. The user
 * can zoom it with buttons or fingers and see the estimated printed paper length. The result is
 * then sent to one of several print, save, search, brush or multi-question flows, chosen by
 * AppHelper's machine type and PrintManager2's connection state. initView finds and shows or hides
 * views, initListener wires clicks and registers EventBus and a FlutterBoost listener, and
 * initData reads the intent and adds the sticker after the first layout. Sticker callbacks feed
 * caculatePaperLength and the zoom-button alpha, which doubles as the buttons' enabled flag. A
 * MessageEvent that hides the tip WebView starts a debounced text-size check through doTask and
 * runnable.
 */
package com.talralio.apartmentsabc.activity.question;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintImageListPreviewActivity;
import com.talralio.apartmentsabc.activity.question.dialog.PaperLengthDialog;
import com.talralio.apartmentsabc.activity.question.piece.NewQuestionPieceActivity;
import com.talralio.apartmentsabc.activity.question.popup.SourceTopicsPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OCRUtils;
import com.talralio.apartmentsabc.utils.TextOrientationCorrectorUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomQuestionHintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.VerticalSeekbar;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.ListenerRemover;
import com.squareup.picasso.Picasso;
import com.xiaopo.flying.DrawableSticker;
import com.xiaopo.flying.QuestionExSticker;
import com.xiaopo.flying.Sticker;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.opencv.OpenCVUtils;

import unnamed.ArchiveFileScanner;
import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class QuestionStickerActivity extends MyActivity implements QuestionExSticker.OnStickerScrollChangeListener,
        VerticalSeekbar.OnSeekBarChangeListener, View.OnClickListener, QuestionExSticker.OnStickerHeightChangeListener,
        IYinJiYunApi, QuestionExSticker.OnStickerClickLisener {

    /**
     * Copied from the "question_from" extra; it is forwarded with the sticker path to the label
     * activity only when it is non-empty.
     */
    private String mQuesFromType;
    /**
     * Canvas that holds the question sticker; every print, A4 and HP path gets its bitmap from
     * this view's save callbacks, and the text-size check gets its bitmap from saveNew.
     */
    private QuestionExSticker sticker;
    private VerticalSeekbar verticalSeekbar;
    /**
     * Path from the "question_thread_file" extra; decoded into the sticker in initData and reused
     * by the brush, add-piece, save and Flutter image-result flows.
     */
    private String stickerPath;
    private TextView tvPaperLength;
    /**
     * Path from the "question_image" extra; initData adds a sticker only when it is non-empty. The
     * type 3 piece flow may reassign it to a re-encoded temp JPEG, so later search, save and A4
     * print calls see that new path.
     */
    private String original;
    /**
     * Optional source image; when empty the piece flow copies original instead, and for type 3 it
     * may also be reassigned to a temp JPEG.
     */
    private String srcImagePath;
    private PaperLengthDialog paperDialog;
    private View imgSearch;
    /**
     * When false, images are run through OpenCVUtils.normalizeBitmap before being saved for pieces
     * or labels; it is also forwarded to PrintActivity and the label activity.
     */
    private boolean isPreview;
    /**
     * Selects editModel 51 instead of 20 for PrintActivity, is passed to
     * checkPrintAllowedWithFlag, and skips the -90 rotation in the type 3 piece flow.
     */
    private boolean isQuesFromPrint;
    private View iv_length;
    private boolean showEraser;
    private TextView tvWordMin;
    /**
     * Printable width in centimetres, used as printed length = height × paperW / sticker width.
     * onResume and the 10055 event overwrite this starting value.
     */
    private float paperW = 4.8f;
    private float[] mFirstMatrixValue = new float[9];
    private TextView mTvZoomIn;
    private TextView mTvZoomOut;
    /**
     * Set from the first scale that onDealStickerZoomStatus reads while this is still 0; it is
     * never reset afterwards, so maxScale stays at three times that first scale for this activity
     * instance.
     */
    private float defScale;
    /**
     * Upper scale limit for button zoom, e.g. a first scale of 0.8 gives 2.4.
     */
    private float maxScale;
    /**
     * Returned by the FlutterBoost listener registration in initListener and used in onDestroy to
     * detach that listener.
     */
    private ListenerRemover mSelectImgRemover;
    /**
     * Main-looper handler that, with doTask, debounces the text-size check so rapid triggers run
     * runnable only once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Renders the current canvas with saveNew(false, …), writes it as JPEG to a temporary crop
     * file, and passes that file to TextOrientationCorrectorUtils.detectRectInfo. The returned
     * qualityRate decides whether the "text too small" label shows.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sticker.saveNew(false, new QuestionExSticker.OnGetPrintBitmapListener() {
                @Override
                public void onGetPrintBitmap(Bitmap bitmap) {
                    if (bitmap == null || bitmap.isRecycled()) {
                        return;
                    }
                    // Reuses the same temporary crop location on each run; detection only starts
                    // if the JPEG was written.
                    File tempCropFile = FileUtils3.temporaryCropFile();
                    boolean b = ImageUtils.saveBitmapToFile(bitmap, tempCropFile,
                            Bitmap.CompressFormat.JPEG, false);
                    if (b) {
                        TextOrientationCorrectorUtils.detectRectInfo(tempCropFile.getAbsolutePath(), new OnCommonListener() {
                            @Override
                            public void onGetRectInfo(int hangNumber, int hangHeight, float qualityRate) {
                                // The crop directory is deleted as soon as detection answers,
                                // because the file served only as detection input.
                                FileUtils2.deleteFile(FileUtils3.temporaryCropDir);
                                Logger2.info("onCropChange hangNumber = " + hangNumber + ",qualityRate = " + qualityRate + ",hangHeight = " + hangHeight);
                                // The 0.8 threshold is the same on both sides, so the label shows
                                // below it and hides at or above it. The analytics event fires
                                // only on the hidden-to-visible transition, not on every
                                // low-quality result.
                                if (qualityRate < 0.8f && tvWordMin.getVisibility() == View.INVISIBLE) {
                                    tvWordMin.setVisibility(View.VISIBLE);
                                    Map<String, Object> props = new HashMap<>();
                                    props.put("laiyuan", "题目编辑");
                                    props.put("banben", "多步骤版");
                                    EventTracker.getInstance().trackWithProps("错题打印_出现文字过小提示", props);
                                }
                                if (tvWordMin.getVisibility() == View.VISIBLE && qualityRate >= 0.8f) {
                                    tvWordMin.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                    }
                }
            });
        }
    };


    @Override
    public int setLayoutId() {
        return R.layout.activity_question_sticker;
    }


    /**
     * 初始化
     */
    @SuppressLint("NewApi")
    @Override
    public void initData() {
        // Canvas drawing for this view is forced into a software layer before any sticker is
        // added.
        sticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Configures the tip WebView that renders the math HTML template: JavaScript and DOM
        // storage on, zoom controls off, wide viewport with single-column layout. A transparent
        // background lets the page sit over the canvas. The same template is reloaded on the 10055
        // event when night mode may have changed.
        WebSettings mWebViewSetting = tipWeb.getSettings();
        mWebViewSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebViewSetting.setJavaScriptEnabled(true);
        mWebViewSetting.setSupportZoom(false);
        mWebViewSetting.setAllowFileAccess(true);
        mWebViewSetting.setBuiltInZoomControls(false);
        mWebViewSetting.setUseWideViewPort(true);
        mWebViewSetting.setLoadWithOverviewMode(true);
        mWebViewSetting.setDomStorageEnabled(true);
        mWebViewSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应
        mWebViewSetting.setDisplayZoomControls(false);//隐藏WebView自带的缩放按钮
        tipWeb.setDrawingCacheEnabled(true);
        tipWeb.setBackgroundColor(Color.TRANSPARENT);
        boolean isNightMode = PrintManager2.getInstance().isNightMode();
        String htmlData = AppHelper.getMathHtmlTemplate(isNightMode);
        // A null base URL loads the template as inline data, not from a file location.
        tipWeb.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        Intent intent = getIntent();
        // Reads extras only after the views from initView are configured. initData dereferences
        // sticker and tipWeb, so initView must have run first.
        isPreview = intent.getBooleanExtra("question_isPreview", false);
        isQuesFromPrint = intent.getBooleanExtra("QUESTION_PRINT_WRONG", false);
        srcImagePath = intent.getStringExtra("question_src_image");
        stickerPath = intent.getStringExtra("question_thread_file");
        original = intent.getStringExtra("question_image");
        // Defaults to -1 when the extra is missing; it is forwarded unchanged to the A4 preview
        // launcher.
        mEditModel = getIntent().getIntExtra("editModel", -1);
        mQuesFromType = intent.getStringExtra("question_from");
        showEraser = intent.getBooleanExtra("SHOW_ERASER", false);
        // Crop scale, defaulting to 1.0. It only affects the sticker width on machine
        // configurations that skip the 16 cm length check below.
        final float scale = intent.getFloatExtra("question_crop_scale", 1.0f);
        Logger2.info("scale:" + scale);
        if (!TextUtils.isEmpty(original)) {
            // The sticker's width is 0 until the first layout pass, so sticker creation waits for
            // onGlobalLayout. The listener removes itself first so the sticker is added only once.
            sticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    sticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    float width = sticker.getWidth();

                    int type = AppHelper.getMachineType(QuestionStickerActivity.this);
                    boolean czjMachine = PreferenceStore.getBoolean(QuestionStickerActivity.this,
                            SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    // The bitmap is decoded before branching; a null or recycled result falls
                    // through to the path-based constructors further down.
                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(stickerPath);
                    // Width is reduced so the estimated printed length is no more than 16 cm.
                    // Length = locationY × paperW / canvas width, rounded half-up to one decimal.
                    // Example: canvas 960, paperW 4.8, locationY 4000 gives 20.0 cm. That exceeds
                    // 16, so width is multiplied by 960 × 16 / 4.8 / 4000 = 0.8 (16 divided by the
                    // unrounded length), giving 768. A length of 16.04 rounds to 16.0 and is left
                    // alone.
                    if (type == 15 || type == 0 || (PrintManager2.getInstance().isA4Machine() && czjMachine)) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        Sticker drawableSticker = new DrawableSticker(bitmapDrawable, width);
                        float mPaperLength = drawableSticker.getLocationY() * paperW / sticker.getWidth();
                        BigDecimal length = new BigDecimal(mPaperLength);
                        double mLength = length.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        Logger2.debug("f1 = " + mLength);
                        if (mLength > 16) {
                            width *= sticker.getWidth() * 16.0f / paperW / drawableSticker.getLocationY();
                        }
                    } else {
                        // Other machines shrink or enlarge by the crop scale and truncate, e.g.
                        // 1080 × 0.75 = 810.
                        width = (int) (width * scale);
                    }
                    sticker.setMaxHeight(0);
                    // Decoding failed, so the sticker is built from the file path instead. Type 3
                    // uses the (width, path) constructor and every other type uses (path, width).
                    // The early return keeps the bitmap branch below from running with a null
                    // bitmap.
                    if (bitmap == null || bitmap.isRecycled()) {
                        DrawableSticker localSticker;
                        if (type == 3) {
                            localSticker = new DrawableSticker(width, stickerPath);
                        } else {
                            localSticker = new DrawableSticker(stickerPath, width);
                        }
                        // The same machine test as below chooses addNewSticker(…, true) over
                        // addSticker, so both creation paths add stickers the same way.
                        if (type == 15
                                || type == 0
                                || (type == 3 && czjMachine)) {
                            sticker.addNewSticker(localSticker, true);
                        } else {
                            sticker.addSticker(localSticker);
                        }
                        return;
                    }
                    DrawableSticker localSticker;
                    // Orientation rules: type 4 keeps the image as-is. Portrait images (width not
                    // greater than height, so squares too) are turned -90° into landscape for a
                    // connected A4 machine without the stored hint flag, and for a disconnected
                    // type 3. Types 8 and 2 are rotated unconditionally.
                    if (type == 4) {
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        localSticker = new DrawableSticker(drawable, width);
                    } else if (PrintManager2.getInstance().isConnected()) {
                        if (PrintManager2.getInstance().isA4Machine() && !czjMachine) {
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                localSticker = new DrawableSticker(drawable, width);
                            } else {
                                Bitmap temBitmap = ImageUtils.rotateBitmap(bitmap, -90, true);
                                BitmapDrawable drawable = new BitmapDrawable(temBitmap);
                                localSticker = new DrawableSticker(drawable, width);
                            }
                        } else {
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            localSticker = new DrawableSticker(drawable, width);
                        }
                    } else if (type == 3) {
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            localSticker = new DrawableSticker(drawable, width);
                        } else {
                            Bitmap temBitmap = ImageUtils.rotateBitmap(bitmap, -90, true);
                            BitmapDrawable drawable = new BitmapDrawable(temBitmap);
                            localSticker = new DrawableSticker(drawable, width);
                        }
                    } else if (type == 8 || type == 2) {
                        Bitmap temBitmap = ImageUtils.rotateBitmap(bitmap, -90, true);
                        BitmapDrawable drawable = new BitmapDrawable(temBitmap);
                        localSticker = new DrawableSticker(drawable, width);
                    } else {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        localSticker = new DrawableSticker(bitmapDrawable, width);
                    }
                    if (type == 15
                            || type == 0
                            || (type == 3 && czjMachine)) {
                        sticker.addNewSticker(localSticker, true);
                    } else {
                        sticker.addSticker(localSticker);
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        // Every view field used by initData and the click handlers is assigned here.
        tipWeb = findViewById(R.id.tip_web);
        sticker = findViewById(R.id.sticker);
        tvPaperLength = findViewById(R.id.tv_paper_length);
        verticalSeekbar = findViewById(R.id.vertical_seekbar);
        iv_length = findViewById(R.id.iv_length);
        imgSearch = findViewById(R.id.ll_search);
        tvWordMin = findViewById(R.id.tv_word_min);
        mLlZoomIn = findViewById(R.id.ll_zoom_in);
        mLlZoomOut = findViewById(R.id.ll_zoom_out);
        mTvZoomIn = findViewById(R.id.tv_zoom_in);
        mTvZoomOut = findViewById(R.id.tv_zoom_out);
        ImageView ivCusHint = findViewById(R.id.iv_cus_hint);
        // Only types 8 and 2 show the custom hint icon, and type 4 hides both zoom buttons. The
        // paper-length icon and text are hidden for types 4, 8 and 2. Otherwise they are hidden
        // only for a connected A4 machine, or a disconnected type 3, when the stored hint flag is
        // false.
        int type = AppHelper.getMachineType(this);
        if (type == 8 || type == 2) {
            ivCusHint.setVisibility(View.VISIBLE);
        } else {
            ivCusHint.setVisibility(View.GONE);
        }
        mLlZoomIn.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        mLlZoomOut.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        if (type == 4 || type == 8 || type == 2) {
            iv_length.setVisibility(View.GONE);
            tvPaperLength.setVisibility(View.INVISIBLE);
            findViewById(R.id.btn_brush).setVisibility(View.GONE);
        } else {
            boolean czjMachine = PreferenceStore.getBoolean(this,
                    SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (PrintManager2.getInstance().isConnected()) {
                if (PrintManager2.getInstance().isA4Machine() && !czjMachine) {
                    iv_length.setVisibility(View.GONE);
                    tvPaperLength.setVisibility(View.INVISIBLE);
                } else {
                    iv_length.setVisibility(View.VISIBLE);
                    tvPaperLength.setVisibility(View.VISIBLE);
                }
            } else {
                if (type == 3 && !czjMachine) {
                    iv_length.setVisibility(View.GONE);
                    tvPaperLength.setVisibility(View.INVISIBLE);
                } else {
                    iv_length.setVisibility(View.VISIBLE);
                    tvPaperLength.setVisibility(View.VISIBLE);
                }
            }
        }
        // The loading overlay stays up until questionBasic answers. Search is shown only when
        // search_enable is 1; a null result shows the returned message, and loading is dismissed
        // in both cases.
        showLoading(true);
        QuestionApi questionApi = new QuestionApi(this);
        questionApi.questionBasic(new OnGetQuestionBasicListener() {
            @Override
            public void onGetQuestionBasic(QuestionBasic questionBasic, String msg) {
                if (questionBasic != null) {
                    if (questionBasic.getSearch_enable() == 1) {
                        imgSearch.setVisibility(View.VISIBLE);
                    } else {
                        imgSearch.setVisibility(View.GONE);
                    }
                } else {
                    showToast(msg);
                }
                disLoading();
            }
        });
        // A stored value of 0 means no timestamp is saved, so the hint popup shows. It also shows
        // when the stored time falls on a different calendar day than now in the default time
        // zone. Back and outside touches cannot dismiss it.
        long time = PreferenceStore.getLong(this, "KEY_NAME_IS_FIRST_STICKER_", 0L);
        if (0 == time) {
            CustomQuestionHintPopup popup = new CustomQuestionHintPopup(this);
            new PopupBuilder.Builder(this).dismissOnBack(false).dismissOnTouchOutside(false)
                    .hasShadowBackground(false).asCustom(popup).show();
        } else {
            if (!AppHelper.isSameDay(time, System.currentTimeMillis(), TimeZone.getDefault())) {
                CustomQuestionHintPopup popup = new CustomQuestionHintPopup(this);
                new PopupBuilder.Builder(this).dismissOnBack(false).dismissOnTouchOutside(false)
                        .hasShadowBackground(false).asCustom(popup).show();
            }
        }
    }

    @Override
    public void initListener() {
        imgSearch.setOnClickListener(this);
        findViewById(R.id.btn_print).setOnClickListener(this);
        findViewById(R.id.btn_piece).setOnClickListener(this);
        iv_length.setOnClickListener(this);
        mLlZoomIn.setOnClickListener(this);
        mLlZoomOut.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_brush).setOnClickListener(this);
        findViewById(R.id.btn_add_piece).setOnClickListener(this);
        // Brush visibility is recomputed here. For type 4 this makes the brush button visible
        // while initView hides it for the same type, so the final state depends on which of the
        // two runs last. With no connection the button is hidden in both arms.
        int type = AppHelper.getMachineType(this);
        if (type == 8 || type == 2) {
            iv_length.setVisibility(View.GONE);
            tvPaperLength.setVisibility(View.INVISIBLE);
            findViewById(R.id.btn_brush).setVisibility(View.GONE);
        } else if (type == 4) {
            findViewById(R.id.btn_brush).setVisibility(View.VISIBLE);
        } else {
            boolean czjMachine = PreferenceStore.getBoolean(this,
                    SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (PrintManager2.getInstance().isConnected()) {
                if (PrintManager2.getInstance().isA4Machine() && !czjMachine) {
                    findViewById(R.id.btn_brush).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.btn_brush).setVisibility(View.VISIBLE);
                }
            } else {
                if (type == 3 && !czjMachine) {
                    findViewById(R.id.btn_brush).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.btn_brush).setVisibility(View.GONE);
                }
            }
        }
        // The canvas reports height changes, scroll progress and selection back to this activity,
        // which drives caculatePaperLength, the seek bar and the zoom-button states.
        sticker.setOnStickerHeightChangeListener(this);
        sticker.setOnStickerScrollChangeListener(this);
        sticker.setOnStickerClickLisener(this);
        // Registration enables both @Subscribe onEvent overloads; onDestroy unregisters.
        IEventBus.register(this);
        OCRUtils.init(this);
        // Handles the image chosen in the Flutter mistakes list opened with isSelectOnlyImg. A
        // non-empty imageUrl is copied into a fresh cache file and added as a piece paired with
        // the current stickerPath. Empty or missing URLs are ignored.
        mSelectImgRemover = FlutterBoost.instance().addEventListener("isSelectOnlyImgResult", new EventListener() {
            @Override
            public void onEvent(String key, Map<String, Object> data) {
                String imageUrl = (String) data.get("imageUrl");
                if (!TextUtils.isEmpty(imageUrl)) {
                    File file = FileUtils3.newCacheFile();
                    int type = AppHelper.getMachineType(QuestionStickerActivity.this);
                    if (type == 3) {
                        String localTempPath = FileUtils3.newTempImagePath();
                        Bitmap bitmap = ImageUtils.decodeBitmapFromPath(imageUrl);
                        // For type 3 the picked image is re-encoded as JPEG into a temp path
                        // first; if that save fails, the original URL is copied unchanged.
                        if (ImageUtils.saveBitmapToPathRecycling(bitmap, localTempPath, Bitmap.CompressFormat.JPEG, true)) {
                            imageUrl = localTempPath;
                        }
                    }
                    ArchiveFileScanner.copyFile(imageUrl, file.getPath());
                    PieceManager.getInstance().addPiece(file.getPath(), stickerPath, isPreview, false);
                }
            }
        });
        //竖直SeekBar监听
        verticalSeekbar.setOnSeekBarChangeListener(this);
        // Seek-bar progress p scrolls the canvas to 100 − p in onProgressChange, so the starting
        // value of 100 corresponds to scroll 0.
        verticalSeekbar.setProgress(100.0f);
    }


    @Override
    public void onClick(View v) {
        // The machine type is read once per click and captured by the callbacks below, so a type
        // change during an async call does not affect that click.
        int type = AppHelper.getMachineType(this);
        switch (v.getId()) {
            // Search requires a logged-in user and a VIP check for "wrong_analysis", using the
            // stored child id (default -1). Only the first ability's can_use is consulted; a null
            // bean or empty abilities list opens the VIP dialog. On success the original image is
            // compressed and its compressed file is passed to QuestionSearchResultActivity.
            case R.id.ll_search: {
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                    return;
                }
                long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                new ServerApi(this).getUserVipInfo(childId, "wrong_analysis", new OnCommonListener() {
                    @Override
                    public void onGetUserVipCallback(UserVipInfoBean bean, String msg) {
                        if (bean != null && !bean.getAbilities().isEmpty() && bean.getAbilities().get(0).isCan_use()) {
                            if (!TextUtils.isEmpty(original)) {
                                File file = new File(original);
                                if (file.exists()) {
                                    showLoading(true);
                                    // Loading is shown only when the original file exists; it is
                                    // dismissed inside the compression callback after the result
                                    // activity is started.
                                    LuBanCompressor.compress(QuestionStickerActivity.this, file.getPath(), new OnLunBanLoadListener() {
                                        @Override
                                        public void onLunBanLoad(boolean isSuccess, File file) {
                                            // Which analytics event fires depends on the
                                            // study-mode flag stored under a key built from the
                                            // app version name. In study mode the device label is
                                            // chosen from the machine type and the hint flag;
                                            // otherwise type 0 and type 3 send their own events.
                                            if (PreferenceStore.getBoolean(QuestionStickerActivity.this,
                                                    SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(QuestionStickerActivity.this)), false)) {
                                                Map<String, Object> props = new HashMap<>();
                                                boolean czjMachine = PreferenceStore.getBoolean(QuestionStickerActivity.this,
                                                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                                String device = type == 8 ? "惠普打印机" : type == 2
                                                        ? "智能云盒" : type == 3 ? (czjMachine ? "小纸宽" : "A4纸宽") : "错题机";
                                                props.put("设备", device);
                                                EventTracker.getInstance().trackWithProps("学习_错题打印_打印", props);
                                            } else {
                                                Map<String, Object> props = new HashMap<>();
                                                props.put("laiyuan", "编辑页");
                                                if (type == 0) {
                                                    EventTracker.getInstance().trackWithProps("错题机_错题解析", props);
                                                } else if (type == 3) {
                                                    if (PreferenceStore.getBoolean(QuestionStickerActivity.this,
                                                            SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                                        EventTracker.getInstance().trackWithProps("A4_错题解析_小纸宽", props);
                                                    } else {
                                                        EventTracker.getInstance().trackWithProps("A4_错题解析", props);
                                                    }
                                                }
                                            }
                                            Intent intent = new Intent(QuestionStickerActivity.this, QuestionSearchResultActivity.class);
                                            intent.putExtra("question_image", file.getPath());
                                            startActivity(intent);
                                            disLoading();
                                        }
                                    });
                                }
                            }
                            // This event fires right after compression is started, whether or not
                            // the original file existed, not after the search page opens.
                            if (AppHelper.getMachineType(QuestionStickerActivity.this) == 0) {
                                AnalyticsTracker.getInstance().trackEvent(QuestionStickerActivity.this, "dyct_pt_dyct_xyb_ctjx", "错题机_打印错题_拍题_打印错题_下一步_错题解析");
                            }
                        } else {
                            PrinterHelper.getInstance().showVipDialog(QuestionStickerActivity.this);
                        }
                    }
                });
                break;
            }
            // Finishes the question-flow activities still on the stack, then goes back. If any
            // finish call throws, the exception is only printed and onBackClick is skipped.
            case R.id.btn_back:
                try {
                    ActivityStack.getInstance().finishActivity(QuestionPreviewActivity.class);
                    ActivityStack.getInstance().finishActivity(QuestionEditActivity.class);
                    ActivityStack.getInstance().finishActivity(QuestionCamActivity.class);
                    ActivityStack.getInstance().finishActivity(QuestionDetailActivity.class);
                    ActivityStack.getInstance().finishActivity(QuestionSubjectDetailActivity.class);
                    ActivityStack.getInstance().finishActivity(QuestionSearchResultActivity.class);
                    onBackClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Print routing in order: types 8 and 2 go to HP printing, then shouldUseA4Print picks
            // A4, and type 5 needs checkDeviceReady. For type 5, a true result from
            // checkPrintAllowedWithFlag opens the switch-machine popup (device type 100 when
            // PrinterHelper reports type 3, else 102). A false result prints via A4 or
            // onDealPrint. Type 4 prints directly, and every other type needs checkConnect before
            // the switch check.
            case R.id.btn_print:
                if (type == 8 || type == 2) {
                    doHpPrint();
                } else if (PrinterHelper.getInstance().shouldUseA4Print(this)) {
                    doA4Print();
                } else if (type == 5) {
                    if (PrintManager2.getInstance().checkDeviceReady(this, true)) {
                        if (!PrinterHelper.getInstance().checkPrintAllowedWithFlag(
                                QuestionStickerActivity.this, isQuesFromPrint)) {
                            boolean czjMachine = PreferenceStore.getBoolean(this,
                                    SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            if (PrintManager2.getInstance().isA4Machine() && !czjMachine) {
                                doA4Print();
                            } else {
                                onDealPrint();
                            }
                        } else {
                            int deviceType = 102;
                            if (PrinterHelper.getInstance().getMachineType(this) == 3) {
                                deviceType = 100;
                            }
                            CustomSwitchMachinePopup p = new CustomSwitchMachinePopup(
                                    this, deviceType);
                            new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(p).show();
                        }
                    }
                } else if (type == 4) {
                    onDealPrint();
                } else if (PrintManager2.getInstance().checkConnect(this)) {
                    if (PrintManager2.getInstance().needSwitchMachine()) {
                        CustomSwitchMachinePopup p = new CustomSwitchMachinePopup(
                                this, 102);
                        new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(p).show();
                    } else {
                        if (PrintManager2.getInstance().isA4Machine()) {
                            boolean czjMachine = PreferenceStore.getBoolean(this,
                                    SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            if (czjMachine) {
                                onDealPrint();
                            } else {
                                doA4Print();
                            }
                        } else {
                            onDealPrint();
                        }
                    }
                }
                break;
            // Operator precedence groups this as (type 3 and no hint flag) or (A4 machine and no
            // hint flag) or type 8 or type 2. Those cases open the Flutter compose page with this
            // single image; all others choose a second question source from a popup.
            case R.id.btn_add_piece: {
                boolean czjMachine = PreferenceStore.getBoolean(this,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (type == 3 && !czjMachine || PrintManager2.getInstance().isA4Machine() && !czjMachine ||
                        type == 8 || type == 2) {
                    String usePath = stickerPath;
                    String localTempPath = FileUtils3.newTempImagePath();
                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(stickerPath);
                    // Outside preview the image is normalized before any rotation or save.
                    if (!isPreview) {
                        bitmap = OpenCVUtils.normalizeBitmap(bitmap);
                    }
                    // Only portrait images are turned -90° and re-saved; if that save fails, the
                    // unrotated stickerPath is sent.
                    if (bitmap.getWidth() < bitmap.getHeight()) {
                        boolean b = ImageUtils.saveBitmapToPathRecycling(
                                ImageUtils.rotateBitmap(bitmap, -90, true),
                                localTempPath, Bitmap.CompressFormat.JPEG, true);
                        if (b) {
                            usePath = localTempPath;
                        }
                    }
                    HashMap<String, Object> param = new HashMap<>();
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("image_uri", usePath);
                    List<Map<String, String>> dataList = new ArrayList<>();
                    dataList.add(dataMap);
                    // The compose page receives type 2 and a JSON list holding one {"image_uri":
                    // path} map. KEY_STUDY_ITEM_CLICK is stored as 5 before the page opens.
                    param.put("type", 2);
                    param.put("dataListJson", JsonUtils.getGson().toJson(dataList));
                    PreferenceStore.putInt(QuestionStickerActivity.this, "KEY_STUDY_ITEM_CLICK", 5);
                    FlutterUtils.getInstance().openPage("composeSettingPage", param);
                    ActivityStack.getInstance().finishActivity(QuestionCamActivity.class);
                    ActivityStack.getInstance().finishActivity(QuestionDetailActivity.class);
                } else {
                    // Position 1 needs a login and returns before any pieces are cleared.
                    // Otherwise the existing pieces are cleared and this question is added as the
                    // first piece, then the chosen source is opened.
                    SourceTopicsPopup pop = new SourceTopicsPopup(
                            this, new OnCustomItemClickListener() {
                        @Override
                        public void onCustomItemClick(int position) {
                            if (position == 1 && TextUtils.isEmpty(getUsrId())) {
                                loginPopup();
                                return;
                            }
                            ActivityStack.getInstance().finishActivity(QuestionCamActivity.class);
                            ActivityStack.getInstance().finishActivity(QuestionDetailActivity.class);
                            Logger2.warn(QuestionStickerActivity.class.getSimpleName() + " clear pieces");
                            PieceManager.getInstance().clearPieces();
                            String mStickerPath = stickerPath;
                            // For type 3 the sticker image is normalized outside preview and
                            // turned -90° unless it came from print, then saved as a temp JPEG. If
                            // the save fails, the unmodified stickerPath is used.
                            if (type == 3) {
                                String localTempPath = FileUtils3.newTempImagePath();
                                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(stickerPath);
                                if (!isPreview) {
                                    bitmap = OpenCVUtils.normalizeBitmap(bitmap);
                                }
                                if (!isQuesFromPrint) {
                                    bitmap = ImageUtils.rotateBitmap(bitmap, -90, true);
                                }
                                boolean b = ImageUtils.saveBitmapToPathRecycling(bitmap,
                                        localTempPath, Bitmap.CompressFormat.JPEG, true);
                                if (b) {
                                    mStickerPath = localTempPath;
                                }
                            }
                            // The piece source is srcImagePath when present, else original; it is
                            // copied into a new cache file. For type 3 the chosen field is first
                            // re-encoded and reassigned to the temp JPEG, a change that persists
                            // for later clicks.
                            if (TextUtils.isEmpty(srcImagePath)) {
                                File file = FileUtils3.newCacheFile();
                                if (type == 3) {
                                    String localTempPath = FileUtils3.newTempImagePath();
                                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(original);
                                    boolean b = ImageUtils.saveBitmapToPathRecycling(bitmap,
                                            localTempPath, Bitmap.CompressFormat.JPEG, true);
                                    if (b) {
                                        original = localTempPath;
                                    }
                                }
                                ArchiveFileScanner.copyFile(original, file.getPath());
                                PieceManager.getInstance()
                                        .addPiece(file.getPath(), mStickerPath, isPreview, false);
                            } else {
                                File file = FileUtils3.newCacheFile();
                                if (type == 3) {
                                    String localTempPath = FileUtils3.newTempImagePath();
                                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(srcImagePath);
                                    boolean b = ImageUtils.saveBitmapToPathRecycling(bitmap,
                                            localTempPath, Bitmap.CompressFormat.JPEG, true);
                                    if (b) {
                                        srcImagePath = localTempPath;
                                    }
                                }
                                ArchiveFileScanner.copyFile(srcImagePath, file.getPath());
                                PieceManager.getInstance()
                                        .addPiece(file.getPath(), mStickerPath, isPreview, false);
                            }
                            // Opening the mistakes list needs both a user id and a stored child
                            // card; a missing card shows the login popup even for a logged-in
                            // user. isSelectOnlyImg makes the chosen image come back through the
                            // isSelectOnlyImgResult listener.
                            if (position == 1) {
                                ToolsHomeCardEntity cardEntity = PreferenceStore.getObject(
                                        QuestionStickerActivity.this, "KEY_NAME_CHILD_INFO_NEW_7",
                                        ToolsHomeCardEntity.class);
                                if (TextUtils.isEmpty(getUsrId()) || cardEntity == null) {
                                    loginPopup();
                                } else {
                                    HashMap<String, Object> param = new HashMap<>();
                                    param.put("childId", cardEntity.getChild_id());
                                    param.put("classId", cardEntity.getClass_id());
                                    param.put("gradeId", cardEntity.getGrade_id());
                                    param.put("semester", cardEntity.getSemester());
                                    param.put("isSelectOnlyImg", true);
                                    FlutterUtils.getInstance().openPage("mistakesListPage", param);
                                }
                            }
                            // Position 2 opens the question camera with question_cam_type 3.
                            if (position == 2) {
                                Intent intent = new Intent(QuestionStickerActivity.this, QuestionCamActivity.class);
                                intent.putExtra("question_cam_type", 3);
                                startActivity(intent);
                            }
                            // Analytics label: position 1 maps to one source name and any other
                            // position to the photo source. User type 0 sends a machine-specific
                            // event (type 3 split by hint flag, type 0 separately); other user
                            // types send one generic event.
                            Map<String, Object> props = AnalyticsTracker.getInstance().buildParams(
                                    "aiyuan", position == 1 ? "超级错题本" : "拍照");
                            boolean czjMachine = PreferenceStore.getBoolean(QuestionStickerActivity.this,
                                    SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            if (UserManager.getInstance().getUserType() == 0) {
                                if (AppHelper.getMachineType(QuestionStickerActivity.this) == 3) {
                                    if (!czjMachine) {
                                        AnalyticsTracker.getInstance().track(QuestionStickerActivity.this, "A4_dyct_pdt", props);
                                    } else {
                                        AnalyticsTracker.getInstance().track(QuestionStickerActivity.this, "A4_dyct_pdt_M", props);
                                    }
                                } else if (AppHelper.getMachineType(QuestionStickerActivity.this) == 0) {
                                    AnalyticsTracker.getInstance().track(QuestionStickerActivity.this, "ctj_dyct_pdt", props);
                                }
                            } else {
                                AnalyticsTracker.getInstance().track(QuestionStickerActivity.this, "dyct_pt_dyct_xyb_pdt", props);
                            }
                        }
                    });
                    // Back presses, outside touches and dragging cannot dismiss the popup, so only
                    // its item callback handles it.
                    new PopupBuilder.Builder(this).dismissOnBack(false).dismissOnTouchOutside(false)
                            .enableDrag(false).autoFocusEditText(false).asCustom(pop).show();
                }

                break;
            }
            // Acts only when the sticker file exists. Type 4 opens the Flutter brush page with the
            // path as content; other types open StickerActivity. The type 0 analytics event fires
            // even if the file is missing.
            case R.id.btn_brush:
                if (!TextUtils.isEmpty(stickerPath) && new File(stickerPath).exists()) {
                    if (AppHelper.getMachineType(this) == 4) {
                        Map<String, Object> params = AppHelper.buildWebRequestParams(QuestionStickerActivity.this,
                                PrinterHelper.getInstance().getCurrentDevice(QuestionStickerActivity.this));
                        params.put("type", 1);
                        params.put("content", stickerPath);
                        FlutterBoost.instance().open("mBrushPage", params);
                    } else {
                        Intent intent = new Intent(this, StickerActivity.class);
                        intent.putExtra("sticker_input_image", stickerPath);
                        intent.putExtra("isPrintWrong", true);
                        intent.putExtra("SHOW_BACK_HOME", true);
                        startActivity(intent);
                    }
                }
                if (AppHelper.getMachineType(this) == 0) {
                    AnalyticsTracker.getInstance().trackEvent(this, "dyct_pt_dyct_crbq", "错题机_打印错题_拍题_打印错题_下一步_插入便签");
                }
                break;
            // Saving needs a login and opens the label activity. Outside preview the image is
            // normalized and written to the question thread file, whose path replaces the
            // question_thread_file extra. If that write fails, no activity starts.
            case R.id.btn_piece: {
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                    return;
                }
                Intent intent = new Intent(this, NewQuestionLabelActivity.class);
                intent.putExtra("activity_title", "选择标签");
                intent.putExtra("question_image", original);
                intent.putExtra("question_save", true);
                intent.putExtra("question_isPreview", isPreview);
                if (!TextUtils.isEmpty(mQuesFromType)) {
                    intent.putExtra("question_thread_file", stickerPath);
                    intent.putExtra("question_from", mQuesFromType);
                }
                boolean isSave;
                // In preview the intent carries stickerPath only when mQuesFromType was non-empty.
                if (!isPreview) {
                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(stickerPath);
                    bitmap = OpenCVUtils.normalizeBitmap(bitmap);
                    isSave = ImageUtils.saveBitmapToFile(bitmap, FileUtils3.getQuestionThreadFile(),
                            Bitmap.CompressFormat.JPEG, true);
                    if (isSave) {
                        intent.putExtra("question_thread_file", FileUtils3.getQuestionThreadFile().getPath());
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
                if (AppHelper.getMachineType(this) == 0) {
                    AnalyticsTracker.getInstance().trackEvent(this, "dyct_pt_dyct_xyb_bcct", "错题机_打印错题_拍题_打印错题_下一步_保存错题");
                }
                break;
            }
            case R.id.iv_length:
                showPaperLengthDialog();
                break;
            // onDealStickerZoomStatus runs first so maxScale is set and the alpha reflects the
            // current scale. The step only runs when zoom-in alpha is exactly 1.0, so a dimmed
            // button ignores taps. The analytics event is sent once per activity instance.
            case R.id.ll_zoom_in:
                onDealStickerZoomStatus();
                if (mTvZoomIn.getAlpha() == 1.0f) {
                    if (!isSingleFingerInTapped) {
                        isSingleFingerInTapped = true;
                        boolean czjMachine = PreferenceStore.getBoolean(this,
                                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        Map<String, Object> props = new HashMap<>();
                        if (type == 3) {
                            props.put("机型", czjMachine ? "A4小纸宽" : "A4大纸宽");
                        } else {
                            props.put("机型", "错题机");
                        }
                        EventTracker.getInstance().trackWithProps("错题打印_按钮缩放", props);
                    }
                    Sticker currentSticker = sticker.getCurrentSticker();
                    if (currentSticker instanceof DrawableSticker) {
                        DrawableSticker currentDrawableSticker = (DrawableSticker) currentSticker;
                        float[] lastMatrixValue = new float[9];
                        float[] newMatrixValue = new float[9];
                        Matrix matrix = currentDrawableSticker.getMatrix();
                        matrix.getValues(lastMatrixValue);
                        System.arraycopy(lastMatrixValue, 0, newMatrixValue, 0, 9);
                        Logger2.debug("lastMatrixValue = " + Arrays.toString(lastMatrixValue));
                        // 当该对象的属性为90度或者270度时,读取的scale刻度为x0 x1值
                        float stickerAngle = currentDrawableSticker.getCurrentAngle();
                        float stickerWidth = currentDrawableSticker.getWidth();
                        // In Android's Matrix value layout, a sticker turned 90°, 270° or -90°
                        // keeps its scale in the skew slot 1; otherwise slot 0 is read. Any angle
                        // other than these exact values is treated as unrotated.
                        float scale = Math.abs(stickerAngle == 90f || stickerAngle == 270f
                                || stickerAngle == -90f ? lastMatrixValue[1] : lastMatrixValue[0]);
                        // newDistance is only logged and does not affect the result.
                        float newDistance = stickerWidth * (scale + 0.5f);
                        Logger2.debug("newDistance = " + newDistance
                                + "，stickerWidth = " + sticker.getWidth());
                        // Each tap adds 0.5 and clamps to maxScale, dimming zoom-in when clamped;
                        // both angle branches do the same. Example with maxScale 2.4: 1.0 becomes
                        // 1.5, while 2.2 becomes 2.7, is clamped to 2.4, and dims the button.
                        scale = scale + 0.5f;
                        Logger2.debug("scale = " + scale);
                        if ((stickerAngle == 90f || stickerAngle == 270f || stickerAngle == -90f)
                                && scale > maxScale) {
                            scale = maxScale;
                            Logger2.debug("scale = " + scale);
                            mTvZoomIn.setAlpha(0.3f);
                        } else if ((stickerAngle != 90f && stickerAngle != 270f
                                && stickerAngle != -90f) && scale > maxScale) {
                            scale = maxScale;
                            Logger2.debug("scale = " + scale);
                            mTvZoomIn.setAlpha(0.3f);
                        }
                        // The scale is written back with the sign pattern of a pure rotation: 90°
                        // gives [0, −s; s, 0], 270° or −90° gives [0, s; −s, 0], 180° gives [−s,
                        // 0; 0, −s], and anything else gives [s, 0; 0, s]. Translation slots 2 and
                        // 5 come from the copy, so the sticker's local origin stays in place while
                        // it resizes.
                        if (stickerAngle == 90f) {
                            newMatrixValue[1] = -scale;
                            newMatrixValue[3] = scale;
                        } else if (stickerAngle == 270f || stickerAngle == -90f) {
                            newMatrixValue[1] = scale;
                            newMatrixValue[3] = -scale;
                        } else {
                            if (stickerAngle == 180f) {
                                newMatrixValue[0] = -scale;
                                newMatrixValue[4] = -scale;
                            } else {
                                newMatrixValue[0] = scale;
                                newMatrixValue[4] = scale;
                            }
                        }
                        Logger2.debug("newMatrixValue = " + Arrays.toString(newMatrixValue));
                        matrix.setValues(newMatrixValue);
                        currentDrawableSticker.setMatrix(matrix);
                        // The view is redrawn at once, and the height is recalculated 200 ms
                        // later.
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
            // Same flow as zoom-in, using the zoom-out alpha and its own once-only analytics flag.
            case R.id.ll_zoom_out:
                onDealStickerZoomStatus();
                if (mTvZoomOut.getAlpha() == 1.0f) {
                    if (!isSingleFingerOutTapped) {
                        isSingleFingerOutTapped = true;
                        boolean czjMachine = PreferenceStore.getBoolean(this,
                                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        Map<String, Object> props = new HashMap<>();
                        if (type == 3) {
                            props.put("机型", czjMachine ? "A4小纸宽" : "A4大纸宽");
                        } else {
                            props.put("机型", "错题机");
                        }
                        EventTracker.getInstance().trackWithProps("错题打印_按钮缩放", props);
                    }
                    Sticker currentSticker = sticker.getCurrentSticker();
                    if (currentSticker instanceof DrawableSticker) {
                        DrawableSticker currentDrawableSticker = (DrawableSticker) currentSticker;
                        float[] lastMatrixValue = new float[9];
                        float[] newMatrixValue = new float[9];
                        Matrix matrix = currentDrawableSticker.getMatrix();
                        matrix.getValues(lastMatrixValue);
                        System.arraycopy(lastMatrixValue, 0, newMatrixValue, 0, 9);
                        Logger2.debug("lastMatrixValue = " + Arrays.toString(lastMatrixValue));
                        float stickerAngle = currentDrawableSticker.getCurrentAngle();
                        float scale = Math.abs(stickerAngle == 90f || stickerAngle == 270f
                                || stickerAngle == -90f ? lastMatrixValue[1] : lastMatrixValue[0]);
                        // Each tap subtracts 0.5 with a floor of 0.5, dimming zoom-out at the
                        // floor. Example: 1.2 becomes 0.7, while 0.9 becomes 0.4, is raised to
                        // 0.5, and dims the button. Zoom-in's alpha is not touched here; it is
                        // re-evaluated on the next click or height change.
                        scale = scale - 0.5f;
                        Logger2.debug("scale = " + scale);
                        if (scale <= 0.5f) {
                            scale = 0.5f;
                        }
                        if (scale == 0.5f) {
                            mTvZoomOut.setAlpha(0.3f);
                        }
                        if (stickerAngle == 90f) {
                            newMatrixValue[1] = -scale;
                            newMatrixValue[3] = scale;
                        } else if (stickerAngle == 270f || stickerAngle == -90f) {
                            newMatrixValue[1] = scale;
                            newMatrixValue[3] = -scale;
                        } else {
                            if (stickerAngle == 180f) {
                                newMatrixValue[0] = -scale;
                                newMatrixValue[4] = -scale;
                            } else {
                                newMatrixValue[0] = scale;
                                newMatrixValue[4] = scale;
                            }
                        }
                        Logger2.debug("newMatrixValue = " + Arrays.toString(newMatrixValue));
                        matrix.setValues(newMatrixValue);
                        currentDrawableSticker.setMatrix(matrix);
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

    /**
     * 拼题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Acts only while this activity is on top of ActivityStack, so a backgrounded instance
        // ignores the camera piece event.
        if (ActivityStack.getInstance().currentActivity() instanceof QuestionStickerActivity) {
            if (Objects.equals(entity.getId(), "EVENT_ACTION_CAM_TYPE_PIECE")) {
                String srcPath = (String) entity.getData();
                File dstFile = FileUtils3.newPieceFile();
                // An empty path means there is no image to combine, so a toast is shown and
                // nothing is added.
                if (TextUtils.isEmpty(srcPath)) {
                    ToastUtils.show("文本型错题暂不支持拼多题");
                    return;
                }
                // Picasso's synchronous get() must not run on the main thread, so loading and
                // saving happen on a ThreadUtils worker. Any failure is reported with a toast.
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = Picasso.with(QuestionStickerActivity.this)
                                    .load(srcPath).get();
                            if (bitmap == null || bitmap.isRecycled()) {
                                return;
                            }
                            File internalCacheFile = FileUtils3.newCacheFile();
                            // Two separate 90° rotations are saved. The plain copy goes to a cache
                            // file as the piece source, and the normalized copy goes to the piece
                            // file; only the second save decides whether the piece is added.
                            ImageUtils.saveBitmapToFile(ImageUtils.rotateBitmap(bitmap,
                                    90, false), internalCacheFile,
                                    Bitmap.CompressFormat.JPEG, false);
                            boolean isCopy = ImageUtils.saveBitmapToFile(
                                    OpenCVUtils.normalizeBitmap(ImageUtils.rotateBitmap(bitmap, 90, false)),
                                    dstFile, Bitmap.CompressFormat.JPEG, false);
                            if (isCopy) {
                                // The piece source falls back to the normalized file when the
                                // plain cache copy was not written.
                                String srcPath = internalCacheFile.exists() ?
                                        internalCacheFile.getPath() : dstFile.getPath();
                                PieceManager.getInstance().addPiece(srcPath, dstFile.getPath(), false, true);
                                boolean czjMachine = PreferenceStore.getBoolean(QuestionStickerActivity.this,
                                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                Intent intent;
                                // Any existing instance of the target piece activity is finished
                                // before the new one starts. A connected A4 machine without the
                                // hint flag gets the A4 device-mode page; everything else gets
                                // NewQuestionPieceActivity with QUESTION_RANK −1.
                                if (PrintManager2.getInstance().isA4Machine() && !czjMachine) {
                                    ActivityStack.getInstance().finishActivity(QuestionPieceA4DeviceModeActivity.class);
                                    intent = new Intent(QuestionStickerActivity.this, QuestionPieceA4DeviceModeActivity.class);
                                } else {
                                    ActivityStack.getInstance().finishActivity(NewQuestionPieceActivity.class);
                                    intent = new Intent(QuestionStickerActivity.this, NewQuestionPieceActivity.class);
                                    intent.putExtra("QUESTION_RANK", -1);
                                }
                                intent.putExtra("question_cam_type", 3);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("内存不足，加载图片出错");
                        }
                    }
                });
            }
        }
    }

    private WebView tipWeb;

    /**
     * 提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        Logger2.info("onCropChange onEvent event.getEventCode() = " + event.getEventCode());
        // Event 10066 carries a Boolean visibility for the tip WebView. Hiding a visible tip
        // schedules the text-size check, but only for a connected non-A4 machine that needs no
        // switch, or for an A4 machine with the hint flag. Visibility is changed last because the
        // check reads the old visibility.
        if (event.getEventCode() == 10066) {
            boolean isShow = (boolean) event.getMessage();
            if (!isShow && tipWeb.getVisibility() == View.VISIBLE) {
                Logger2.info("onCropChange onEvent");
                boolean czjMachine = PreferenceStore.getBoolean(this,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (PrintManager2.getInstance().isConnected() &&
                        !PrintManager2.getInstance().isA4Machine()
                        && !PrintManager2.getInstance().needSwitchMachine()) {
                    doTask();
                } else if (PrintManager2.getInstance().isA4Machine() && czjMachine) {
                    doTask();
                }
            }
            tipWeb.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else if (event.getEventCode() == 10055) {
            paperW = PrintManager2.getInstance().getPaperWidth() / 80f;
            caculatePaperLength(maxH);
            boolean isNightMode = PrintManager2.getInstance().isNightMode();
            String htmlData = AppHelper.getMathHtmlTemplate(isNightMode);
            tipWeb.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }
    }

    /**
     * Debounces the text-size check: each call cancels any pending run and reschedules it 100 ms
     * later, so a burst of calls runs it once.
     */
    public void doTask() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 100);
    }

    /**
     * Same print routing as the print button, called after the 10001 activity result. It does not
     * check shouldUseA4Print or checkConnect, and for type 5 it skips checkDeviceReady.
     */
    public void dealPrint() {
        int type = AppHelper.getMachineType(this);
        if (type == 8 || type == 2) {
            doHpPrint();
        } else {
            if (type == 5) {
                if (PrinterHelper.getInstance().checkPrintAllowedWithFlag(
                        QuestionStickerActivity.this, isQuesFromPrint)) {
                    int deviceType = 102;
                    if (PrinterHelper.getInstance().getMachineType(this) == 3) {
                        deviceType = 100;
                    }
                    CustomSwitchMachinePopup p = new CustomSwitchMachinePopup(
                            this, deviceType);
                    new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(p).show();
                } else {
                    boolean czjMachine = PreferenceStore.getBoolean(this,
                            SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    if (PrintManager2.getInstance().isA4Machine() && !czjMachine) {
                        doA4Print();
                    } else {
                        onDealPrint();
                    }
                }
                return;
            }
            if (type == 4) {
                onDealPrint();
            } else if (PrintManager2.getInstance().needSwitchMachine()) {
                CustomSwitchMachinePopup p = new CustomSwitchMachinePopup(
                        this, 102);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(p).show();
            } else {
                if (PrintManager2.getInstance().isA4Machine()) {
                    boolean czjMachine = PreferenceStore.getBoolean(this,
                            SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    if (czjMachine) {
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

    /**
     * 修改缩放按钮的状态
     */
    private void onDealStickerZoomStatus() {
        Sticker currentSticker = sticker.getCurrentSticker();
        if (currentSticker == null || !(currentSticker instanceof DrawableSticker)) {
            mTvZoomIn.setAlpha(0.3f);
            mTvZoomOut.setAlpha(0.3f);
            return;
        }
        DrawableSticker currentDrawableSticker = (DrawableSticker) currentSticker;
        float[] clickMatrixValue = new float[9];
        currentDrawableSticker.getMatrix().getValues(clickMatrixValue);
        Logger2.debug("clickMatrixValue = " + Arrays.toString(clickMatrixValue));
        // 当该对象的属性为90度或者270度时,读取的scale刻度为x0 x1值
        float stickerAngle = currentDrawableSticker.getCurrentAngle();
        float scale = Math.abs(stickerAngle == 90f || stickerAngle == 270f
                || stickerAngle == -90f ? clickMatrixValue[1] : clickMatrixValue[0]);
        if (defScale == 0) {
            defScale = scale;
            maxScale = defScale * 3;
        }
        Logger2.debug("scale = " + scale);
        // Zoom-in stays enabled only while one more 0.5 step stays below maxScale. Example with
        // maxScale 2.4: scale 1.8 keeps it enabled, while 1.9 (1.9 + 0.5 = 2.4) dims it. Both
        // angle branches clamp and dim the same way.
        if ((stickerAngle == 90f || stickerAngle == 270f
                || stickerAngle == -90f) && scale > maxScale) {
            scale = maxScale;
            Logger2.debug("scale = " + scale);
            mTvZoomIn.setAlpha(0.3f);
        } else if ((stickerAngle != 90f && stickerAngle != 270f
                && stickerAngle != -90f) && scale > maxScale) {
            scale = maxScale;
            Logger2.debug("scale = " + scale);
            mTvZoomIn.setAlpha(0.3f);
        } else if (scale + 0.5f >= maxScale) {
            mTvZoomIn.setAlpha(0.3f);
        } else {
            mTvZoomIn.setAlpha(1f);
        }
        // Zoom-out is enabled only above the 0.5 floor used by the zoom-out step.
        if (scale <= 0.5f) {
            mTvZoomOut.setAlpha(0.3f);
        } else {
            mTvZoomOut.setAlpha(1f);
        }
    }

    @Override
    public void onStickerScrollChange(float progress) {
        // Passes the canvas scroll position straight to the seek bar as progress.
        verticalSeekbar.setProgress(progress);
    }

    @Override
    public void onClick() {
        Logger2.debug("on Click");
    }

    @Override
    public void onTouch() {
        Logger2.debug("on Touch");
        try {
            // Tapping the canvas with nothing selected dims both zoom buttons; any exception here
            // is only printed.
            if (sticker.getCurrentSticker() == null) {
                mTvZoomIn.setAlpha(0.3f);
                mTvZoomOut.setAlpha(0.3f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once-per-instance flags that keep the button-zoom and two-finger-zoom analytics events from
     * repeating.
     */
    private boolean isSingleFingerInTapped;
    private boolean isSingleFingerOutTapped;
    private boolean isDoubleFingerTapped;
    /**
     * Last height given to caculatePaperLength; it is reused when the paper width changes on the
     * 10055 event.
     */
    private int maxH;
    private LinearLayout mLlZoomIn;
    private LinearLayout mLlZoomOut;
    private int mEditModel;

    @Override
    public void onStickerClick(boolean isSelected) {
        // A selected sticker gets alpha derived from its scale; deselecting dims both buttons.
        if (isSelected) {
            onDealStickerZoomStatus();
        } else {
            mTvZoomIn.setAlpha(0.3f);
            mTvZoomOut.setAlpha(0.3f);
        }
    }

    @Override
    public void onStickerDoubleFingerTapped(Sticker sticker) {
        // Sends the two-finger zoom analytics event once per instance, labelled by machine type
        // and hint flag. The sticker parameter shadows the canvas field and is not used.
        if (!isDoubleFingerTapped) {
            isDoubleFingerTapped = true;
            int type = AppHelper.getMachineType(this);
            boolean czjMachine = PreferenceStore.getBoolean(this,
                    SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            Map<String, Object> map = new HashMap<>();
            if (type == 3) {
                map.put("机型", czjMachine ? "A4小纸宽" : "A4大纸宽");
            } else {
                map.put("机型", "错题机");
            }
            EventTracker.getInstance().trackWithProps("错题打印_双指缩放", map);
        }
    }

    @Override
    public void onHeightChange(int height) {
        Logger2.info("onHeightChange===>" + height);
        // A height change from the canvas updates the length label and rechecks the zoom limits
        // against the new scale.
        caculatePaperLength(height);
        onDealStickerZoomStatus();
    }


    /**
     * 纸长弹窗
     */
    private void showPaperLengthDialog() {
        // The dialog is created lazily and reused, but its listener is replaced on every open.
        // show() is skipped if it is already visible.
        if (paperDialog == null) {
            paperDialog = new PaperLengthDialog(this);
        }
        paperDialog.setOnPaperLengthListener(new PaperLengthDialog
                .OnPaperLengthListener() {
            @Override
            public boolean onPaperLength(int length) {
                // Lengths above 30 are refused with a toast and a false return; zero or negative
                // values pass.
                if (length > 30) {
                    showToast("超出设置范围！");
                    return false;
                }
                // Converts centimetres to canvas pixels with the inverse of the length formula.
                // Example: width 960, paperW 4.8, length 10 gives 960 × 10 / 4.8 = 2000 px, which
                // caculatePaperLength turns back into 10.0 cm.
                float h = sticker.getWidth() * length / paperW;
                sticker.setMaxHeight(length, (int) h);
                caculatePaperLength((int) h);
                return true;
            }
        });
        if (!paperDialog.isShowing()) {
            paperDialog.show();
        }
    }

    /**
     * 计算当前贴纸纸长
     */
    private void caculatePaperLength(int h) {
        // maxH is stored even for non-positive heights, but the label only changes when h > 0.
        this.maxH = h;
        if (h > 0) {
            boolean mConnected = PrintManager2.getInstance().isConnected();
            // Printed length = h × paperW / canvas width, rounded half-up to one decimal. Example:
            // h 1234, paperW 4.8, width 960 gives 6.17, shown as 6.2 cm. With no connection, the
            // not-connected text replaces the length.
            float mPaperLength = h * paperW / sticker.getWidth();
            BigDecimal bigDecimal = new BigDecimal(mPaperLength);
            String txt = String.format("纸长≈%scm", bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            tvPaperLength.setText(!mConnected ? "未连接设备" : txt);
        }
    }

    @Override
    public void onProgressChange(View view, float progress) {
        // Inverts the seek bar, so progress 100 scrolls the canvas to 0 and progress 0 to 100.
        sticker.setSeekBarScroll(100 - progress);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paper width in cm starts at 4.8 and is refreshed from the print manager on every resume:
        // getPaperWidth() gives dots, 80 a centimetre (384 dots are 4.8 cm).
        paperW = PrintManager2.getInstance().getPaperWidth() / 80f;
    }

    @Override
    public void onStickerAdd() {
        // The new sticker's matrix values are saved into mFirstMatrixValue. The array is assigned
        // before it is filled, so the field ends up holding the filled values.
        Sticker currentSticker = sticker.getCurrentSticker();
        if (currentSticker instanceof DrawableSticker) {
            DrawableSticker currentDrawableSticker = (DrawableSticker) currentSticker;
            float[] clickMatrixValue = new float[9];
            mFirstMatrixValue = clickMatrixValue;
            currentDrawableSticker.getMatrix().getValues(clickMatrixValue);
            Logger2.debug("firstMatrixValue = " + Arrays.toString(mFirstMatrixValue));
        }
        // A freshly added sticker starts with zoom-in disabled and zoom-out enabled.
        mTvZoomIn.setAlpha(0.3f);
        mTvZoomOut.setAlpha(1f);
    }

    @Override
    public void onStickerDelete(Sticker sticker) {
        // With the sticker gone, both zoom buttons are dimmed.
        mTvZoomIn.setAlpha(0.3f);
        mTvZoomOut.setAlpha(0.3f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful 10001 result the device is checked once more, and printing resumes
        // through dealPrint only if it is available.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                boolean isOpened = PrinterHelper.getInstance().checkDeviceAvailable(this);
                if (!isOpened) return;
                dealPrint();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and detaches the Flutter image listener so neither calls back
        // into a destroyed activity.
        IEventBus.unRegister(this);
        if (mSelectImgRemover != null) {
            mSelectImgRemover.remove();
        }
    }

    /**
     * Renders the canvas and starts printing. A null or recycled bitmap only hides the loading
     * overlay. Type 4 hands the bitmap to the Flutter save-and-preview route.
     */
    private void onDealPrint() {
        showLoading(true);
        sticker.save(new QuestionExSticker.OnGetPrintBitmapListener() {
            @Override
            public void onGetPrintBitmap(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    disLoading();
                    return;
                }
                int type = AppHelper.getMachineType(QuestionStickerActivity.this);
                if (type == 4) {
                    FlutterBoostRouter.saveAndPreviewBitmap(bitmap);
                } else {
                    // Three bitmaps are handed out: one mutable copy cached in OpenCVUtils,
                    // another mutable copy as the PrintBitmapManager source, and the rendered
                    // bitmap itself as the print bitmap. Each holder therefore works on its own
                    // pixels.
                    Bitmap mBitmap = bitmap.copy(bitmap.getConfig(), true);
                    OpenCVUtils.setCachedBitmap(mBitmap);
                    PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(
                            bitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
                    Intent intent = new Intent(QuestionStickerActivity.this, PrintActivity.class);
                    intent.putExtra("threshold_type", 4);
                    intent.putExtra("flyod_type", 1);
                    intent.putExtra("SHOW_ERASER", showEraser);
                    intent.putExtra("question_isPreview", isPreview);
                    // PrintActivity gets editModel 51 for questions that came from print and 20
                    // for all others.
                    if (isQuesFromPrint) {
                        intent.putExtra("editModel", 51);
                    } else {
                        intent.putExtra("editModel", 20);
                    }
                    startActivity(intent);
                }
                disLoading();
            }
        });
    }


    /**
     * Renders the canvas and writes it as PNG to a fixed path under the question save directory,
     * so each A4 print overwrites the previous file. Loading is hidden if the render or the write
     * fails.
     */
    private void doA4Print() {
        showLoading(false);
        sticker.save(new QuestionExSticker.OnGetPrintBitmapListener() {
            @Override
            public void onGetPrintBitmap(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    disLoading();
                    return;
                }
                String path = FileUtils3.questionSaveDir + "sticker_copy.jpg";
                ImageUtils.saveBitmapToPathWithCallback(bitmap, path, Bitmap.CompressFormat.PNG,
                        false, new ImageUtils.ItemOnClickInterface() {
                    @Override
                    public void fail() {
                        disLoading();
                    }

                    @Override
                    public void success() {
                        // Builds a one-item list pairing the original photo with the rendered
                        // file. Preview mode adds an empty FilterItem. The list is stored as JSON
                        // under KEY_A4_PHOTO_LIST before the A4 preview is launched with
                        // mEditModel.
                        List<ImageModel> list = new ArrayList<>();
                        ImageModel imageModel = new ImageModel();
                        imageModel.setLocal_path(original);
                        imageModel.setLocalTempPath(path);
                        if (isPreview) {
                            FilterItem item = new FilterItem();
                            imageModel.setModel(item);
                        }
                        list.add(imageModel);
                        String json = JsonUtils.toJsonString(list);
                        PreferenceStore.putString(QuestionStickerActivity.this,
                                "KEY_A4_PHOTO_LIST", json);
                        A4PrintImageListPreviewActivity.launch(QuestionStickerActivity.this, 1,
                                "错题打印", "img", 1, "a4_click_piece_print",
                                "首页-拼题打印", 0, mEditModel);
                        disLoading();
                    }
                });

            }
        });
    }


    /**
     * Renders the canvas to a new print file as PNG and opens the Flutter preview for the machine
     * type. Loading is hidden on a failed render or write.
     */
    private void doHpPrint() {
        showLoading(false);
        sticker.save(new QuestionExSticker.OnGetPrintBitmapListener() {
            @Override
            public void onGetPrintBitmap(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    disLoading();
                    return;
                }
                File file = FileUtils3.newPrintFile();
                ImageUtils.saveBitmapWithCallback(bitmap, file, Bitmap.CompressFormat.PNG,
                        false, new ImageUtils.ItemOnClickInterface() {
                    @Override
                    public void fail() {
                        disLoading();
                    }

                    @Override
                    public void success() {
                        DevInfo infoBean = PreferenceStore.getObject(QuestionStickerActivity.this,
                                "KEY_HP_DEVICE_INFO", DevInfo.class);
                        // The preview receives a JSON array holding the single file path.
                        JSONArray pintFiles = new JSONArray();
                        pintFiles.put(file.getPath());
                        int type = AppHelper.getMachineType(QuestionStickerActivity.this);
                        // Type 8 opens the image preview with the stored device address, or an
                        // empty string when no device info is saved; type 2 opens the photo print
                        // preview. Any other type opens nothing, but loading is still dismissed.
                        if (type == 8) {
                            FlutterBoostRouter.openImagePreview(
                                    QuestionStickerActivity.this,
                                    pintFiles.toString(),
                                    1,
                                    infoBean != null ? infoBean.getAddress() : "",
                                    "错题打印");
                        } else if (type == 2) {
                            FlutterBoostRouter.openPhotoPrintPreview(
                                    QuestionStickerActivity.this,
                                    pintFiles.toString(),
                                    "-1",
                                    "CTDY",
                                    "错题打印");
                        }
                        disLoading();
                    }
                });

            }
        });
    }
}

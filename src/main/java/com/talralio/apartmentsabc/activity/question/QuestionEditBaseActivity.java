/*
 * Hosts the edit screen for a photographed question image: it decodes the image, wraps it in a
 * doodle view the user can erase on, and offers preview, red removal, blue removal, two seek-bar
 * values and server-side handwriting removal. All processing is handed to the abstract
 * setImgProcess, always with the same six fields. Before reprocessing, srcMat (exposed through
 * getSrcMat) is rebuilt from either the decoded photo or the handwriting-removed image. Printing
 * shows a loading view and calls drawView.save(); its onSaved callback branches on edit_type to
 * write a sticker file and open or notify the next screen. Handwriting removal runs as an
 * asynchronous chain: an entitlement check, compression, upload, a recovery request, then
 * OnGetReceveryInfoSuccess.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.box.pop.CleanMarkUseUpPop;
import com.talralio.apartmentsabc.activity.common.activity.QuestionBitmapPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.question.piece.NewQuestionPieceActivity;
import com.talralio.apartmentsabc.activity.question.view.CenterSeekBarView;
import com.talralio.apartmentsabc.activity.question.view.ImageDrawView;
import com.talralio.apartmentsabc.activity.question.view.draw.IDoodleOnTouchGestureListener;
import com.talralio.apartmentsabc.ai.activity.SubjectWrongQuestionActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomRemoveHandWritingTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.ReceveryFileBean;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.a4.OnGetReceveryInfoListener;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.ArchiveFileScanner;
import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DensityUtils;
import unnamed.DeviceStore;
import unnamed.DoodleTouchDetector;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ToastHelper;
import unnamed.ToastUtils;

/**
 * Subclasses supply setImgProcess, and this base class keeps all UI state and decides when to call
 * it. Callbacks arrive from the draw view (eraser begin and finish), both seek bars (onFinished),
 * the server API (onGetUserVipCallback, OnGetReceveryInfoSuccess) and the event bus. The
 * MyActivity hooks setLayoutId, initView, initData and initListener wire the screen up.
 */
public abstract class QuestionEditBaseActivity extends MyActivity implements View.OnClickListener, ImageDrawView.OnEraserFinishListener, CenterSeekBarView.OnSeekBarFinishedListener, OnCommonListener, OnGetReceveryInfoListener {
    private LinearLayout llAdjust;
    private LinearLayout llEraser;
    private LinearLayout ll_content;
    private ImageDrawView drawView;
    private TextView tvPreview;
    private TextView tvCutRed;
    private TextView tvCutBlue;
    private TextView mTvRemoveHandWritingHint;
    private CenterSeekBarView thread_seekbar;
    private CenterSeekBarView black_seekbar;
    private ImageView ivUndo;
    private ImageView ivRedo;
    /**
     * True while the eraser tab is active. The eraser-size panel is hidden during a stroke and
     * shown again afterwards only in this mode. The handwriting and adjust tabs set it false, and
     * the eraser tab toggles it.
     */
    private boolean isEraserMode = false;
    /**
     * Starts true and is passed to setImgProcess as its isBinaryFilter argument. In onSaved it
     * also decides whether a piece bitmap is normalized, and it is forwarded to the next screen.
     * Cut red, cut blue and releasing either seek bar force it back to true.
     */
    private boolean isPreview = true;
    /**
     * Toggled only by their own tabs and never reset here. Every setImgProcess call therefore
     * carries the latest choice, even after the preview toggle hides the two buttons.
     */
    private boolean isCutRed = false;
    private boolean isCutBlue = false;
    /**
     * Starts false and becomes true on the first seek-bar release. Nothing in this class sets it
     * back, so from then on it reaches setImgProcess as true in the isItemChecked position.
     */
    private boolean isFilter;
    /**
     * Last values released on the threshold bar (brightness) and the black bar (contrast).
     * initData pushes the starting 0 and 1 into the bars, and the handwriting paths push the
     * current values again after rebuilding srcMat. This keeps the bars matching what
     * setImgProcess receives.
     */
    private int brightness = 0, contrast = 1;
    EditText dragDowns;
    /**
     * Seven size icons built in initView. An icon's array index equals the pos that onClick passes
     * to setEraseBg and the index into setEraseBg's dimension table, so reordering any one of the
     * three must keep the others in step.
     */
    private ImageView[] ivEraserSizes;
    private boolean isWhiteBg;
    public Context mContext;

    /**
     * Read from the "question_cam_type" extra, default 1. onSaved handles 1, 3, 4 and 6. Any other
     * value only dismisses the loading view after a save.
     */
    private int edit_type = 1;
    /**
     * Read from "question_crop_scale", default 1. It is forwarded unchanged only by the edit_type
     * 1 branch, after being rescaled there.
     */
    private float width_scale = 1f;
    /**
     * originalPath is the image decoded into srcBitmap and the image compressed for handwriting
     * removal. srcImagePath is optional. For machine type 3 outside piece editing, onSaved may
     * repoint either one to a re-encoded copy before registering the piece.
     */
    private String originalPath, srcImagePath;
    private boolean isQuesFromPrint;
    boolean quesFromBook;
    /**
     * From the "QUESTION_EDIT" extra. When true, the machine type 3 rotation and re-encoding in
     * onSaved are skipped, and the flag is passed on to addPieceEdit.
     */
    boolean isPieceEdit;
    private LinearLayout llTabAdjust;
    private LinearLayout mLlAdjustRootView;
    private LinearLayout mLlEraseRootView;
    public Bitmap srcBitmap;
    /**
     * Size of the full decoded bitmap, recorded before srcMat is built from a scaled copy.
     */
    public int originalWidth;
    public int originalHeight;
    /**
     * PNG file holding the last handwriting-removed image. The hint popup uploads it as a report,
     * and the first upload deletes it once it succeeds.
     */
    private File mReceveryImageData;
    /**
     * Cached handwriting-removed result. While it is live, reselecting the handwriting tab reuses
     * it instead of calling the server again. The restore option in the hint popup recycles it and
     * sets it to null.
     */
    public Bitmap tempReceveryBitmap;
    private TextView mTvRemoveHandwriting;
    private LinearLayout mLlRemoveHandwriting;
    private LinearLayout mLlRemoveHandWritingHint;
    /**
     * URI of the first upload in the report chain of uploadOSSFile4Exception. When empty, the next
     * successful upload is treated as that first step. It is set back to empty only by the restore
     * option of the hint popup.
     */
    private String mReceveryExceptionPath;
    private ServerApi mApi;
    /**
     * From the "editModel" extra, default -1, and forwarded by the edit_type 1 branch. mRank comes
     * from "QUESTION_RANK", default 0, and is forwarded to the piece screen only when positive.
     */
    public int mEditModel;
    private int mRank;

    /**
     * 预览，并设置其他效果
     */
    private void doPreview() {
        // Flips the preview flag, then syncs the UI with it. The red and blue buttons exist only
        // in preview, the adjust panel closes, and the adjust tab row becomes INVISIBLE rather
        // than GONE while the original is shown, so the row keeps its layout space.
        isPreview = !isPreview;
        tvCutRed.setVisibility(isPreview ? View.VISIBLE : View.GONE);
        tvCutBlue.setVisibility(isPreview ? View.VISIBLE : View.GONE);
        tvPreview.setText(isPreview ? "原图" : "预览");
        llAdjust.setVisibility(View.GONE);
        mLlAdjustRootView.setSelected(false);
        llTabAdjust.setVisibility(isPreview ? View.VISIBLE : View.INVISIBLE);
        tvPreview.setSelected(isPreview);

        // Runs after the UI update, so processing sees the new flag. The fields passed here are
        // the same ones onSaved later reads.
        setImgProcess(isPreview, isCutBlue, isCutRed, brightness, contrast, isFilter);

        // For machine type 4 the choice is saved to preferences, and initData restores it on the
        // next launch.
        if (AppHelper.getMachineType(this) == 4) {
            PreferenceStore.putBoolean(this, SPKey.C1_PRINT_PREVIEW.getKey(), isPreview);
        }

        // The analytics event fires only when machine type is 0 and the toggle has just switched
        // to showing the original.
        if (AppHelper.getMachineType(this) == 0 && !isPreview) {
            AnalyticsTracker.getInstance().trackEvent(this, "ctj_dyct_pt_dyct_yl", "错题机_打印错题_拍题_打印错题_预览");
        }
    }

    /**
     * Applies a given state without toggling it and without the analytics event. The parameter
     * shadows the field, so the field is left untouched. A caller that needs onSaved or later
     * clicks to see this state must assign isPreview itself, as initData does just before calling.
     */
    private void doPreview(boolean isPreview) {
        tvCutRed.setVisibility(isPreview ? View.VISIBLE : View.GONE);
        tvCutBlue.setVisibility(isPreview ? View.VISIBLE : View.GONE);
        tvPreview.setText(isPreview ? "原图" : "预览");
        llAdjust.setVisibility(View.GONE);
        mLlAdjustRootView.setSelected(false);
        llTabAdjust.setVisibility(isPreview ? View.VISIBLE : View.INVISIBLE);
        tvPreview.setSelected(isPreview);

        setImgProcess(isPreview, isCutBlue, isCutRed, brightness, contrast, isFilter);

        if (AppHelper.getMachineType(this) == 4) {
            PreferenceStore.putBoolean(this, SPKey.C1_PRINT_PREVIEW.getKey(), isPreview);
        }
    }

    /**
     * Implemented by subclasses. Every call in this class passes the current fields in the same
     * order: isPreview, isCutBlue, isCutRed, brightness, contrast, isFilter. Blue comes before red
     * here, unlike the field declarations.
     */
    public abstract void setImgProcess(boolean isBinaryFilter, boolean isCutBlue, boolean isCutRed, int brightness, int contrast, boolean isItemChecked);

    /**
     * Returns printW × paperWidth / paperHeight − 100, using PrintManager2's current paper size.
     * For example, paper width 400 and height 50 turn 16 into 16 × 8 − 100 = 28. The scaled length
     * computed next is only printed and does not change the return value.
     */
    public static float reversePrintHeight(float printW) {
        float printH;

        printH = printW * PrintManager2.getInstance().getPaperWidth() / (PrintManager2.getInstance().getPaperHeight() * 1.0f) - 100;

        float length = DeviceStore.scaleLength(printH, 1);
        System.out.println("验证: printH=" + printH + " -> length=" + length);

        return printH;
    }

    /**
     * Returns paperWidth × reqHeight / printH, passed through DeviceStore.scaleLength with 1.
     * getPrintBitmap passes the bitmap width as printH and its height as reqHeight: a paper width
     * of 384 and an 800×1600 bitmap give 384 × 1600 / 800 = 768 before scaling. Float division by
     * zero gives Infinity or NaN rather than throwing.
     */
    public float setPrintData(float printH, float reqHeight) {
        float printW = PrintManager2.getInstance().getPaperWidth() * reqHeight / (printH);
        return DeviceStore.scaleLength(printW, 1);
    }

    @Override
    public int setLayoutId() {
        // Fullscreen is requested while the layout id is being fetched, before the layout is set.
        // Any failure is printed, and the layout id is still returned.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return R.layout.activity_new_question_edit2;
    }

    private Mat srcMat;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void initData() {
        // OpenCV must be initialized before any bitmapToMat call below or in the click handlers.
        OpenCVUtils.initOpenCV(this);

        Intent intent = getIntent();
        isPieceEdit = intent.getBooleanExtra("QUESTION_EDIT", false);
        isQuesFromPrint = intent.getBooleanExtra("QUESTION_PRINT_WRONG", false);
        edit_type = intent.getIntExtra("question_cam_type", 1);
        originalPath = intent.getStringExtra("img_url");
        srcImagePath = intent.getStringExtra("question_src_image");
        width_scale = intent.getFloatExtra("question_crop_scale", 1f);
        quesFromBook = intent.getBooleanExtra("question_from_book", false);
        mEditModel = getIntent().getIntExtra("editModel", -1);
        mRank = intent.getIntExtra("QUESTION_RANK", 0);

        // If the path is empty or decoding fails, initDoolde is skipped, leaving drawView null and
        // srcMat unset. The click handlers that check drawView for null cover this case.
        if (!TextUtils.isEmpty(originalPath)) {
            Logger2.debug("ImageUtils.getBitmap");
            srcBitmap = ImageUtils.decodeBitmapFromPath(originalPath);
            if (srcBitmap != null && !srcBitmap.isRecycled()) {
                Logger2.debug("initDoolde");
                initDoolde(srcBitmap);
                Logger2.debug("initDoolde ok");

                originalWidth = srcBitmap.getWidth();
                originalHeight = srcBitmap.getHeight();
                // srcMat is built from the copy returned by scaleBitmapUniform with 2, while
                // drawView keeps the full srcBitmap. Every later rebuild of srcMat uses the same
                // factor.
                srcMat = OpenCVUtils.bitmapToMat(ImageUtils.scaleBitmapUniform(srcBitmap, 2));
                Logger2.debug("bitmapToMat ok：thread = " + brightness);

                thread_seekbar.setProgress(brightness);
                black_seekbar.setProgress(contrast);

                // Machine type 4 restores the saved preview flag into the field first, then
                // applies it through the non-toggling overload. Other machines process once with
                // the default fields.
                if (AppHelper.getMachineType(this) == 4) {
                    isPreview = PreferenceStore.getBoolean(this, SPKey.C1_PRINT_PREVIEW.getKey(), isPreview);
                    doPreview(isPreview);
                } else {
                    setImgProcess(isPreview, isCutBlue, isCutRed, brightness, contrast, isFilter);
                }
            }
        }

        // Runs on every initData, whether or not the image loaded, so no Mat from an earlier
        // screen survives. The edit_type 1 save sets a new one.
        PieceManager.getInstance().setMat(null);
    }

    /**
     * Builds the draw view for the given bitmap and replaces the content container with it. The
     * listener passed here holds the whole save-and-navigate logic. The method ends by applying
     * the saved eraser size, so drawView must be assigned before setEraseBg runs.
     */
    public void initDoolde(Bitmap bitmap) {
        drawView = new ImageDrawView(this, bitmap, new IDoodleListener() {
            @Override
            public void onReady(IDoodle doodle) {
            }

            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Question-print flow. The drawn bitmap is shared as a Mat through
                    // PieceManager and written as a JPEG sticker. The next screen is the bitmap
                    // print preview when the "ILEADTEK_COMMON_MODEL" preference is true or unset,
                    // and the sticker screen otherwise. This activity is not finished.
                    if (edit_type == 1) {
                        Mat mat = OpenCVUtils.bitmapToMat(bitmap);
                        PieceManager.getInstance().setMat(mat);

                        File stickerPath = FileUtils3.questionStickerFile();
                        if (ImageUtils.saveBitmapToFile(bitmap, stickerPath, Bitmap.CompressFormat.JPEG, true)) {
                            boolean b = PreferenceStore.getBoolean(QuestionEditBaseActivity.this, "ILEADTEK_COMMON_MODEL", true);
                            Intent intent = new Intent(QuestionEditBaseActivity.this, b ? QuestionBitmapPrintPreviewActivity.class : QuestionStickerActivity.class);
                            intent.putExtra("question_thread_file", stickerPath.getPath());
                            intent.putExtra("question_image", originalPath);
                            intent.putExtra("question_from", "search_print");
                            intent.putExtra("QUESTION_PRINT_WRONG", isQuesFromPrint);
                            intent.putExtra("editModel", mEditModel);

                            // Scales below 0.667 are stretched relative to 0.667 and floored at
                            // 0.2. For example, 0.5 becomes about 0.75 and 0.1 becomes 0.15,
                            // clamped to 0.2. Values of 0.667 or more, including the default 1,
                            // pass unchanged.
                            float solve_scale = width_scale;

                            if (width_scale < 0.667f) {
                                solve_scale = width_scale / 0.667f;

                                if (solve_scale < 0.2f) {
                                    solve_scale = 0.2f;
                                }
                            }

                            intent.putExtra("question_isPreview", isPreview);
                            intent.putExtra("question_crop_scale", solve_scale);

                            // The source image extra is added only when one was supplied, so the
                            // receiving screen cannot tell an absent extra from an empty one.
                            if (!TextUtils.isEmpty(srcImagePath)) {
                                intent.putExtra("question_src_image", srcImagePath);
                            }

                            startActivity(intent);
                        }
                    } else if (edit_type == 3) {
                        // Piece flow. The bitmap is saved as a piece sticker, the camera, question
                        // and wrong-question screens are closed, the piece is registered with
                        // PieceManager, and the piece screen opens.
                        File pieceStickerPath = FileUtils3.pieceStickerFile();

                        int machineType = AppHelper.getMachineType(QuestionEditBaseActivity.this);
                        // On machine type 3, outside piece editing, the bitmap is rotated by -90
                        // before saving. The matching original image is re-encoded further down.
                        if (machineType == 3 && !isPieceEdit) {
                            bitmap = ImageUtils.rotateBitmap(bitmap, -90, true);
                        }

                        Bitmap mergedBitmap = bitmap;
                        // When the original image is shown instead of the preview, the bitmap goes
                        // through OpenCVUtils.normalizeBitmap before saving. In preview mode it is saved as
                        // drawn.
                        if (!isPreview) {
                            mergedBitmap = OpenCVUtils.normalizeBitmap(bitmap);
                        }

                        boolean isCreate = ImageUtils.saveBitmapToFile(mergedBitmap, pieceStickerPath, Bitmap.CompressFormat.JPEG, true);
                        if (isCreate) {
                            ActivityStack.getInstance().finishActivity(QuestionCamActivity.class);
                            ActivityStack.getInstance().finishActivity(NewQuestionActivity.class);
                            ActivityStack.getInstance().finishActivity(SubjectWrongQuestionActivity.class);

                            // Without a separate source image, originalPath becomes the piece's
                            // original. With one, srcImagePath is copied into a fresh piece file,
                            // and the piece is registered with the copy's path. Either way, for
                            // machine type 3 outside piece editing, the chosen path is first
                            // replaced by a JPEG re-encoded to the A4 sticker path, but only if
                            // that save succeeds.
                            if (TextUtils.isEmpty(srcImagePath)) {
                                if (machineType == 3 && !isPieceEdit) {
                                    String a4PieceStickerPath = FileUtils3.a4PieceStickerPath();
                                    Bitmap originBitmap = ImageUtils.decodeBitmapFromPath(originalPath);
                                    boolean saveCreate = ImageUtils.saveBitmapToPathRecycling(originBitmap, a4PieceStickerPath, Bitmap.CompressFormat.JPEG, true);
                                    if (saveCreate) {
                                        originalPath = a4PieceStickerPath;
                                    }
                                }

                                Logger2.debug("QEBActivity addPiece: originalPath=" + originalPath + ", stickerPath=" + pieceStickerPath.getPath() + ", exists=" + new File(originalPath).exists());

                                PieceManager.getInstance().addPieceEdit(originalPath, pieceStickerPath.getPath(), isPreview, quesFromBook, isPieceEdit);
                            } else {
                                File srcFile = FileUtils3.newPieceFile();

                                if (machineType == 3 && !isPieceEdit) {
                                    String a4PieceStickerPath = FileUtils3.a4PieceStickerPath();
                                    Bitmap originBitmap = ImageUtils.decodeBitmapFromPath(srcImagePath);
                                    boolean saveCreate = ImageUtils.saveBitmapToPathRecycling(originBitmap, a4PieceStickerPath, Bitmap.CompressFormat.JPEG, true);
                                    if (saveCreate) {
                                        srcImagePath = a4PieceStickerPath;
                                    }
                                }
                                ArchiveFileScanner.copyFile(srcImagePath, srcFile.getPath());

                                Logger2.debug("QEBActivity addPiece: srcFile=" + srcFile.getPath() + ", stickerPath=" + pieceStickerPath.getPath() + ", exists=" + new File(srcFile.getPath()).exists());

                                PieceManager.getInstance().addPieceEdit(srcFile.getPath(), pieceStickerPath.getPath(), isPreview, quesFromBook, isPieceEdit);
                            }

                            // The A4 device-mode piece screen is used only in A4 mode when the
                            // hint preference is false or unset. Otherwise the piece screen opens
                            // after any existing piece or question-edit screens are finished,
                            // which leaves a single instance. The rank extra is added only when
                            // positive.
                            boolean getA4Mechine2Hint = PreferenceStore.getBoolean(QuestionEditBaseActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            Intent intent;
                            if (PrintManager2.getInstance().isA4Mode() && !getA4Mechine2Hint) {
                                ActivityStack.getInstance().finishActivity(QuestionPieceA4DeviceModeActivity.class);
                                intent = new Intent(QuestionEditBaseActivity.this, QuestionPieceA4DeviceModeActivity.class);
                            } else {
                                ActivityStack.getInstance().finishActivity(NewQuestionPieceActivity.class);
                                ActivityStack.getInstance().finishActivity(QuestionEditActivity.class);
                                intent = new Intent(QuestionEditBaseActivity.this, NewQuestionPieceActivity.class);
                            }

                            if (mRank > 0) {
                                intent.putExtra("QUESTION_RANK", mRank);
                            }
                            startActivity(intent);
                        }
                    } else if (edit_type == 4) {
                        // 获取屏幕宽
                        int screenWidth = ScreenUtils.getScreenSize(QuestionEditBaseActivity.this, true)[0];
                        // The target width leaves 16dp on each side. For example, a
                        // 1080-pixel-wide screen at density 3 gives 1080 − 96 = 984 pixels, the
                        // minimum width passed to getPrintBitmap.
                        int nowndedWidth = screenWidth - DensityUtils.dpToPx(QuestionEditBaseActivity.this, 32);
                        Bitmap compressBitmap = getPrintBitmap(bitmap, nowndedWidth);

                        File stickerPath = FileUtils3.printStickerFile();
                        boolean isCreate = ImageUtils.saveBitmapToFile(compressBitmap, stickerPath, Bitmap.CompressFormat.JPEG, true);
                        // Only a successful write updates the selected bean's threshold image and
                        // posts the refresh event. On failure the screen stays open.
                        if (isCreate) {
                            ActivityStack.getInstance().finishActivity(QuestionCamActivity.class);
                            PieceManager.getInstance().getSelectedBean().setThreshold_image_uri(stickerPath.getPath());
                            IEventBus.post(new EventBusEntity("EVENT_REFERSH_MORE_QUES_PRINT"));

                            finish();
                        }
                    } else if (edit_type == 6) {
                        // Same save as edit_type 3 (rotation and normalization included), but
                        // nothing is registered with PieceManager.
                        File pieceStickerPath = FileUtils3.pieceStickerFile();
                        int machineType = AppHelper.getMachineType(QuestionEditBaseActivity.this);
                        if (machineType == 3 && !isPieceEdit) {
                            bitmap = ImageUtils.rotateBitmap(bitmap, -90, true);
                        }

                        Bitmap mergedBitmap = bitmap;
                        if (!isPreview) {
                            mergedBitmap = OpenCVUtils.normalizeBitmap(bitmap);
                        }

                        boolean isCreate = ImageUtils.saveBitmapToFile(mergedBitmap, pieceStickerPath, Bitmap.CompressFormat.JPEG, true);
                        if (isCreate) {
                            ActivityStack.getInstance().finishActivity(QuestionCamActivity.class);
                            ActivityStack.getInstance().finishActivity(NewQuestionActivity.class);
                            ActivityStack.getInstance().finishActivity(SubjectWrongQuestionActivity.class);

                            boolean getA4Mechine2Hint = PreferenceStore.getBoolean(QuestionEditBaseActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            // For machine type 3 or 8, or A4 mode without the hint, the sticker
                            // path is wrapped in a ListBean, serialized to JSON and sent to
                            // Flutter under "composeSettingAddResult", and then this screen
                            // closes. In any other case the file is written and the other screens
                            // are closed, but this screen stays open.
                            if (machineType == 3 || machineType == 8 || (PrintManager2.getInstance().isA4Mode() && !getA4Mechine2Hint)) {
                                SuperBean.ListBean listBean = new SuperBean.ListBean();
                                listBean.setImage_uri(pieceStickerPath.getPath());

                                Map<String, Object> sendMap = new HashMap<>();
                                sendMap.put("dataJson", JsonUtils.getInstance().toJson(listBean));

                                FlutterUtils.getInstance().sendEventToFlutter2("composeSettingAddResult", sendMap);
                                QuestionEditBaseActivity.this.finish();
                            }
                        }
                    }
                }

                disLandscapeLoading();
            }
        });

        // Both selection callbacks are empty, so doodle items are never selected or created by
        // touch. The listener only feeds the touch detector.
        IDoodleOnTouchGestureListener doodleOnTouchGestureListener = new IDoodleOnTouchGestureListener(drawView, new IDoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
            }

            @Override
            public void onCreateSelectableItem(IDoodle doodle, float x, float y) {
            }
        });
        DoodleTouchDetector touchDetector = new DoodleTouchDetector(getApplicationContext(), doodleOnTouchGestureListener);
        drawView.setDefaultTouchDetector(touchDetector);

        // This activity receives eraser begin and finish events to hide and restore the size
        // panel. The initial pen is TEXT, with a white color and edit mode off. The eraser tab
        // switches the pen to BRUSH.
        drawView.setOnEraserFinishListener(this);
        drawView.setPen(DoodlePen.TEXT);
        drawView.setShape(DoodleShape.HAND_WRITE);
        drawView.setColor(new DoodleColor(Color.WHITE));
        drawView.setEditMode(false);

        // Any previous draw view is removed first, so calling initDoolde again replaces the view
        // instead of stacking views.
        ll_content.removeAllViews();
        ll_content.addView(drawView);

        // The saved eraser size index defaults to 3 when none is stored.
        setEraseBg(PreferenceStore.getInt(this, SPKey.QUESTION_ERASE_SIZE.getKey(), 3));
    }

    /**
     * Leaves the bitmap untouched unless setPrintData reports more than 16 for it. In that case it
     * is scaled to height reversePrintHeight(16), with the width kept proportional by integer
     * math. It is then centered on a white canvas of paper width if narrower than the paper, and
     * finally upscaled to at least nowndedWidth. For example, 300×600 with a height of 200 becomes
     * 100 × 200.
     */
    private Bitmap getPrintBitmap(Bitmap bitmap, int nowndedWidth) {
        int printW = (int) PrintManager2.getInstance().getPaperWidth();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        if (setPrintData(bitmapWidth, bitmapHeight) > 16) {
            int printH = (int) reversePrintHeight(16);
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth * printH / bitmapHeight, printH, true);

            if (bitmap.getWidth() < PrintManager2.getInstance().getPaperWidth()) {
                Bitmap output = Bitmap.createBitmap(printW, printH, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                canvas.drawColor(Color.WHITE); // 填充白色背景
                // The offsets use integer division. A 100-pixel-wide bitmap on 384-pixel paper
                // starts at x = 142, and the vertical offset is 0 because the heights already
                // match.
                canvas.drawBitmap(bitmap, (printW - bitmap.getWidth()) / 2, (printH - bitmap.getHeight()) / 2, null);

                bitmap = output;
            }

            // Upscales proportionally. For example, a 384×200 result with target 984 uses scale
            // 2.5625 and becomes 984×512.
            if (bitmap.getWidth() < nowndedWidth) {
                float scale = (float) nowndedWidth / bitmap.getWidth();
                bitmap = Bitmap.createScaledBitmap(bitmap, nowndedWidth, (int) (bitmap.getHeight() * scale), true);
            }
        }
        return bitmap;
    }

    /**
     * Valid pos values are 0 to 6, each naming one dimension in the table. A pos of 7 or more
     * leaves the pen size unchanged and selects no icon. The panel is always hidden, and pos is
     * saved as the new default.
     */
    private void setEraseBg(int pos) {
        int[] eraserSizes = {R.dimen._6dp, R.dimen._22dp, R.dimen._28dp, R.dimen._34dp, R.dimen._40dp, R.dimen._46dp, R.dimen._52dp};
        if (pos < 7) {
            drawView.setSize(getResources().getDimension(eraserSizes[pos]));
        }

        for (int i = 0; i < ivEraserSizes.length; i++) {
            ivEraserSizes[i].setSelected(i == pos);
        }
        llEraser.setVisibility(View.GONE);

        PreferenceStore.putInt(this, SPKey.QUESTION_ERASE_SIZE.getKey(), pos);
    }

    /**
     * Creates the API client if needed and requests the integral settings. The result callback is
     * empty, so the response changes nothing here.
     */
    private void showTakeNotesNum() {
        try {
            if (mApi == null) {
                mApi = new ServerApi(this);
            }
            mApi.getIntegralSettingInfo(new OnGetIntegralSettingListener() {
                @Override
                public void onGetIntegralSettingSearch(IntegralSettingBean bean) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        // Every tab, icon and button is routed to onClick. The two seek bars report releases to
        // onFinished.
        tvPreview.setOnClickListener(this);
        findViewById(R.id.left_icon).setOnClickListener(this);
        findViewById(R.id.tv_cut_red).setOnClickListener(this);
        findViewById(R.id.tv_cut_blue).setOnClickListener(this);
        findViewById(R.id.tv_print).setOnClickListener(this);
        mTvRemoveHandWritingHint.setOnClickListener(this);

        mLlRemoveHandwriting.setOnClickListener(this);
        llAdjust.setOnClickListener(this);
        mLlAdjustRootView.setOnClickListener(this);
        mLlEraseRootView.setOnClickListener(this);
        ivUndo.setOnClickListener(this);
        ivRedo.setOnClickListener(this);

        for (ImageView img : ivEraserSizes) {
            img.setOnClickListener(this);
        }

        thread_seekbar.setOnSeekBarFinishedListener(this);
        black_seekbar.setOnSeekBarFinishedListener(this);
    }

    @Override
    public void initView() {
        // The status bar is set first, then ll_status is padded as the title bar with light
        // status-bar icons.
        com.gyf.barlibrary.ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(false).fitsSystemWindows(false).init();
        LinearLayout ll_status = findViewById(R.id.ll_status);
        com.gyf.barlibrary.ImmersionBar.with(this).titleBar(ll_status).statusBarDarkFont(false).init();

        // Paired with the unregister in onDestroy. onEvent receives events on the main thread.
        IEventBus.register(this);
        mTvRemoveHandwriting = findViewById(R.id.tv_remove_handwriting);
        ivUndo = findViewById(R.id.iv_undo);
        ivRedo = findViewById(R.id.iv_redo);
        llTabAdjust = findViewById(R.id.ll_tab_adjust);
        mLlEraseRootView = findViewById(R.id.ll_eraser_root);
        mLlAdjustRootView = findViewById(R.id.ll_adjust_root);
        mLlRemoveHandwriting = findViewById(R.id.ll_remove_handwriting_root);
        llAdjust = findViewById(R.id.llAdjust);
        ll_content = findViewById(R.id.ll_content);
        llEraser = findViewById(R.id.llEraser);
        tvPreview = findViewById(R.id.tv_preview);
        tvCutRed = findViewById(R.id.tv_cut_red);
        tvCutBlue = findViewById(R.id.tv_cut_blue);
        mLlRemoveHandWritingHint = findViewById(R.id.ll_remove_handwriting_hint);
        mTvRemoveHandWritingHint = findViewById(R.id.tv_remove_handwriting_hint);
        // Offsets count characters in this 19-character text. 0 to 14 colors the first line, the
        // newline and the first four characters of the second line white. 13 to 19 colors the last
        // six characters orange and underlines them, so character 13 falls in both ranges.
        SpannableString spannableString = new SpannableString("去笔迹效果不理想？\n点这里查看解决办法");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9D26")), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRemoveHandWritingHint.setText(spannableString);

        thread_seekbar = findViewById(R.id.threshold_seekbar);
        black_seekbar = findViewById(R.id.black_seekbar);

        // The first three are the size icons and the last four the background variants. Their
        // order is the pos order used by setEraseBg.
        ivEraserSizes = new ImageView[]{findViewById(R.id.ivEraser1), findViewById(R.id.ivEraser2), findViewById(R.id.ivEraser3),
                findViewById(R.id.ivEraserBg1), findViewById(R.id.ivEraserBg2), findViewById(R.id.ivEraserBg3), findViewById(R.id.ivEraserBg4)};

        dragDowns = findViewById(R.id.drag_down_layout);
        // The API client is created here. initView must therefore run before any click or callback
        // that uses mApi, apart from showTakeNotesNum, which creates it on demand.
        mApi = new ServerApi(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Null or recycled bitmaps are ignored. It assumes drawView exists, which needs a successfully
     * decoded image in initData.
     */
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            drawView.setBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps that ClickUtils reports as too fast are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.left_icon:
                onBackClick();
                break;
            case R.id.ll_remove_handwriting_root:
                // Handwriting removal needs a network connection and a logged-in user. Failing
                // either check leaves the tab selection unchanged.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastHelper.showToast(this, getResources().getString(R.string.no_net_service));
                    return;
                }

                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                    return;
                }

                // Toggling the tab closes the eraser and adjust panels and leaves eraser mode. The
                // pen is not reset here, so a BRUSH pen set by the eraser tab stays active.
                mLlRemoveHandwriting.setSelected(!mLlRemoveHandwriting.isSelected());
                mLlAdjustRootView.setSelected(false);
                mLlEraseRootView.setSelected(false);
                llEraser.setVisibility(View.GONE);
                llAdjust.setVisibility(View.GONE);
                ivUndo.setVisibility(View.GONE);
                ivRedo.setVisibility(View.GONE);
                isEraserMode = false;

                if (mLlRemoveHandwriting.isSelected()) {
                    // The first selection shows the loading view and asks the server whether the
                    // "ocr_ai" ability is available. The answer arrives in onGetUserVipCallback.
                    // Later selections reuse the cached bitmap and only rebuild srcMat from it.
                    if (tempReceveryBitmap == null || tempReceveryBitmap.isRecycled()) {
                        showLandscapeLoading(false);

                        // The child id defaults to -1 when no value is stored.
                        long childId = PreferenceStore.getLong(QuestionEditBaseActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                        mApi.getUserVipByTypes(childId, "ocr_ai", this);
                    } else {
                        mLlRemoveHandWritingHint.setVisibility(View.VISIBLE);
                        srcMat = OpenCVUtils.bitmapToMat(ImageUtils.scaleBitmapUniform(tempReceveryBitmap, 2));
                        setImgProcess(isPreview, isCutBlue, isCutRed, brightness, contrast, isFilter);
                    }
                } else {
                    // Deselecting switches processing back to the decoded photo. Without a live
                    // srcBitmap it returns early, leaving the hint and srcMat as they were.
                    if (srcBitmap == null || srcBitmap.isRecycled()) {
                        return;
                    }

                    mLlRemoveHandWritingHint.setVisibility(View.GONE);
                    srcMat = OpenCVUtils.bitmapToMat(ImageUtils.scaleBitmapUniform(srcBitmap, 2));
                    Logger2.debug("bitmapToMat ok：thread = " + brightness);

                    thread_seekbar.setProgress(brightness);
                    black_seekbar.setProgress(contrast);

                    setImgProcess(isPreview, isCutBlue, isCutRed, brightness, contrast, isFilter);
                }
                break;
            case R.id.ll_adjust_root:
            case R.id.llAdjust: { // 微调
                // Leaving eraser mode also resets the pen to TEXT, so strokes stop erasing while
                // the adjust panel is open. A second tap, detected by the panel already being
                // visible, closes everything instead.
                isEraserMode = false;
                if (drawView != null) {
                    drawView.setPen(DoodlePen.TEXT);
                }

                if (llAdjust.getVisibility() == View.VISIBLE) {
                    mLlAdjustRootView.setSelected(false);
                    mLlEraseRootView.setSelected(false);
                    llEraser.setVisibility(View.GONE);
                    llAdjust.setVisibility(View.GONE);
                    mLlRemoveHandWritingHint.setVisibility(View.GONE);
                    ivUndo.setVisibility(View.GONE);
                    ivRedo.setVisibility(View.GONE);
                } else {
                    mLlAdjustRootView.setSelected(true);
                    mLlEraseRootView.setSelected(false);
                    llEraser.setVisibility(View.GONE);
                    llAdjust.setVisibility(View.VISIBLE);
                    mLlRemoveHandWritingHint.setVisibility(View.GONE);
                    ivUndo.setVisibility(View.GONE);
                    ivRedo.setVisibility(View.GONE);
                }

                if (AppHelper.getMachineType(this) == 0) {
                    AnalyticsTracker.getInstance().trackEvent(this, "ctj_dyct_pt_dyct_wt", "错题机_打印错题_拍题_打印错题_微调");
                }
                break;
            }
            case R.id.ll_eraser_root: { // 擦除
                // Ignored without a draw view. Otherwise it toggles eraser mode and switches the
                // pen between BRUSH and TEXT.
                if (drawView == null) {
                    break;
                }
                isEraserMode = !isEraserMode;

                if (!isEraserMode) {
                    drawView.setPen(DoodlePen.TEXT);

                    mLlAdjustRootView.setSelected(false);
                    mLlEraseRootView.setSelected(false);
                    llEraser.setVisibility(View.GONE);
                    mLlRemoveHandWritingHint.setVisibility(View.GONE);
                    ivUndo.setVisibility(View.GONE);
                    ivRedo.setVisibility(View.GONE);
                } else {
                    drawView.setPen(DoodlePen.BRUSH);

                    // setEraseBg hides llEraser, so the panel is made visible after that call.
                    // Swapping the two steps would leave the size panel hidden.
                    int eraseSize = PreferenceStore.getInt(this, SPKey.QUESTION_ERASE_SIZE.getKey(), 3);
                    setEraseBg(eraseSize);

                    mLlAdjustRootView.setSelected(false);
                    mLlEraseRootView.setSelected(true);
                    llEraser.setVisibility(View.VISIBLE);
                    llAdjust.setVisibility(View.GONE);
                    mLlRemoveHandWritingHint.setVisibility(View.GONE);
                    ivUndo.setVisibility(View.VISIBLE);
                    ivRedo.setVisibility(View.VISIBLE);
                    updateUndoStatus();
                }

                if (AppHelper.getMachineType(this) == 0) {
                    AnalyticsTracker.getInstance().trackEvent(this, "ctj_dyct_pt_dyct_xp", "错题机_打印错题_拍题_打印错题_橡皮");
                }
                break;
            }
            case R.id.iv_undo:
                // canUndo and canRedo are checked first, and the icon alpha is refreshed after
                // each step.
                if (drawView != null && drawView.canUndo()) {
                    drawView.undo();
                    updateUndoStatus();
                }
                break;
            case R.id.iv_redo:
                if (drawView != null && drawView.canRedo()) {
                    drawView.redo();
                    updateUndoStatus();
                }
                break;
            // Each icon passes its position in ivEraserSizes. The chosen size applies to the next
            // strokes and is saved for later sessions.
            case R.id.ivEraser1:
                setEraseBg(0);
                break;
            case R.id.ivEraser2:
                setEraseBg(1);
                break;
            case R.id.ivEraser3:
                setEraseBg(2);
                break;
            case R.id.ivEraserBg1:
                setEraseBg(3);
                break;
            case R.id.ivEraserBg2:
                setEraseBg(4);
                break;
            case R.id.ivEraserBg3:
                setEraseBg(5);
                break;
            case R.id.ivEraserBg4:
                setEraseBg(6);
                break;
            case R.id.tv_preview: // 预览
                doPreview();
                break;
            case R.id.tv_cut_red: // 去红
                // Toggles red removal and forces preview on, updating the preview label and
                // selection directly. Unlike doPreview, it neither saves the machine type 4
                // preference nor changes the adjust tab row.
                isCutRed = !isCutRed;
                isPreview = true;
                tvPreview.setText("原图");
                llAdjust.setVisibility(View.GONE);
                mLlAdjustRootView.setSelected(false);
                tvPreview.setSelected(true);
                tvCutRed.setSelected(isCutRed);
                setImgProcess(isPreview, isCutBlue, isCutRed, brightness, contrast, isFilter);

                if (AppHelper.getMachineType(this) == 0) {
                    AnalyticsTracker.getInstance().trackEvent(this, "ctj_dyct_pt_dyct_qh", "错题机_打印错题_拍题_打印错题_去红");
                }
                break;
            case R.id.tv_cut_blue: // 去蓝
                isCutBlue = !isCutBlue;
                isPreview = true;
                tvPreview.setText("原图");
                llAdjust.setVisibility(View.GONE);
                mLlAdjustRootView.setSelected(false);
                tvPreview.setSelected(true);
                tvCutBlue.setSelected(isCutBlue);
                setImgProcess(isPreview, isCutBlue, isCutRed, brightness, contrast, isFilter);

                if (AppHelper.getMachineType(this) == 0) {
                    AnalyticsTracker.getInstance().trackEvent(this, "ctj_dyct_pt_dyct_ql", "错题机_打印错题_拍题_打印错题_去蓝");
                }
                break;
            case R.id.tv_remove_handwriting_hint:
                // The popup's two choices are handled below. Before either one, the
                // handwriting-removed image, if its file still exists, is uploaded as a report
                // that starts the uploadOSSFile4Exception chain. Any other pos only sends the
                // analytics event.
                CustomRemoveHandWritingTipPopup removeHandWritingTipPopup = new CustomRemoveHandWritingTipPopup(this, new OnCustomItemClickListener<Integer>() {
                    @Override
                    public void onCustomItemClick(Integer pos) {
                        if (mReceveryImageData != null && mReceveryImageData.exists()) {
                            uploadOSSFile4Exception(mReceveryImageData.getPath(), true);
                        }

                        Map<String, Object> map = new HashMap<>();
                        if (pos == 1) {
                            map.put("jieguo", "手动调整");
                            mLlRemoveHandWritingHint.setVisibility(View.GONE);
                            // Eraser mode is cleared first so that performClick on the eraser tab
                            // toggles it on, switching to the BRUSH pen and showing the size
                            // panel.
                            isEraserMode = false;
                            mLlEraseRootView.performClick();
                        } else if (pos == 2) {
                            map.put("jieguo", "恢复原图");
                            // Restore drops the cached result and returns processing to the
                            // decoded photo. The handwriting tab is deselected, and the seek bars
                            // are reset to the current brightness and contrast.
                            mReceveryExceptionPath = "";
                            mApi.restoreDefaultSettings();

                            tempReceveryBitmap.recycle();
                            tempReceveryBitmap = null;

                            mLlRemoveHandwriting.setSelected(false);
                            llEraser.setVisibility(View.GONE);
                            llAdjust.setVisibility(View.GONE);
                            mLlRemoveHandWritingHint.setVisibility(View.GONE);
                            srcMat = OpenCVUtils.bitmapToMat(ImageUtils.scaleBitmapUniform(srcBitmap, 2));
                            Logger2.debug("bitmapToMat ok：thread = " + brightness);

                            thread_seekbar.setProgress(brightness);
                            black_seekbar.setProgress(contrast);

                            setImgProcess(isPreview, isCutBlue, isCutRed, brightness, contrast, isFilter);
                        }
                        map.put("banben", "多步骤版");
                        EventTracker.getInstance().trackEventWithParams("错题机_错题打印_去笔迹_不满意", map);
                    }
                });
                new PopupFactory.PopupBuilder(this).dismissOnBackPressed(Boolean.FALSE).enableDrag(false).hasShadowBg(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(removeHandWritingTipPopup).show();
                break;
            case R.id.tv_print: { // 打印
                // Analytics come first and depend on study mode, machine type and the A4 hint
                // preference. Then the save is started directly or after a device check.
                int machineType = AppHelper.getMachineType(QuestionEditBaseActivity.this);
                boolean isStudyMode = PreferenceStore.getBoolean(QuestionEditBaseActivity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(QuestionEditBaseActivity.this)), false);
                boolean a4Mechine2HintDraw = PreferenceStore.getBoolean(QuestionEditBaseActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (isStudyMode) {
                    Map<String, Object> map = new HashMap<>();
                    String deviceName;
                    // Machine types 8, 2 and 3 have their own device labels. For type 3 the label
                    // depends on the A4 hint preference, and every other type uses the default
                    // label.
                    switch (machineType) {
                        case 8:
                            deviceName = "惠普打印机";
                            break;
                        case 2:
                            deviceName = "智能云盒";
                            break;
                        case 3:
                            deviceName = a4Mechine2HintDraw ? "小纸宽" : "A4纸宽";
                            break;
                        default:
                            deviceName = "错题机";
                            break;
                    }
                    map.put("设备", deviceName);
                    EventTracker.getInstance().trackEventWithParams("学习_错题打印_打印", map);
                } else {
                    if (machineType == 0) {
                        EventTracker.getInstance().trackEvent("错题机_错题打印_打印");
                    } else if (machineType == 3) {
                        if (a4Mechine2HintDraw) {
                            DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();
                            if (devInfo != null) {
                                Map<String, Object> map = new HashMap<>();
                                // getIsA9576 maps 0 to 2 inches, 1 to 3 inches and any other value
                                // to 4 inches.
                                map.put("zhizhang", devInfo.getIsA9576() == 0 ? "2寸" : (devInfo.getIsA9576() == 1 ? "3寸" : "4寸"));
                                EventTracker.getInstance().trackEventWithParams("A4_错题打印_打印_小纸宽", map);
                            }
                        } else {
                            EventTracker.getInstance().trackEvent("A4_错题打印_打印");
                        }
                    }
                }

                // Machine types 2 and 8 save without any device check. For other types, an online
                // Wi-Fi device also saves at once. Otherwise checkPrintDeviceWithMode decides
                // through the two callbacks.
                if (machineType == 2 || machineType == 8) {
                    showLandscapeLoading(true);
                    if (drawView != null) {
                        drawView.save();
                    }
                } else {
                    boolean isMineModel = PreferenceStore.getBoolean(QuestionEditBaseActivity.this, SPKey.HOME_MINE_MODE.getKey(), false);
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        showLandscapeLoading(true);
                        if (drawView != null) {
                            drawView.save();
                        }
                    } else {
                        PrinterHelper.getInstance().checkPrintDeviceWithMode(this, isMineModel, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean isCancel) {
                                // The first callback saves unconditionally, whatever its flag
                                // holds.
                                showLandscapeLoading(true);
                                if (drawView != null) {
                                    drawView.save();
                                }
                            }
                        }, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean integer) {
                                // The second callback checks the Wi-Fi device again. If it is
                                // offline and checkPrintReady passes, a connected device gets the
                                // switch-machine popup: type 102 in study mode, whose choice opens
                                // the device list, and type 103 with no callback otherwise. A
                                // device that is not connected saves directly.
                                if (PrinterHelper.getInstance().isWifiDeviceOnline(QuestionEditBaseActivity.this)) {
                                    showLandscapeLoading(true);
                                    if (drawView != null) {
                                        drawView.save();
                                    }
                                } else if (PrintManager2.getInstance().checkPrintReady(QuestionEditBaseActivity.this)) {
                                    if (PrintManager2.getInstance().isDeviceConnected()) {
                                        boolean studyMode = PreferenceStore.getBoolean(QuestionEditBaseActivity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(QuestionEditBaseActivity.this)), false);
                                        int popupType = studyMode ? 102 : 103;

                                        CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(QuestionEditBaseActivity.this, popupType, popupType == 102 ? new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(Boolean choice) {
                                                DeviceAll6Activity.launch(QuestionEditBaseActivity.this, false, true);
                                            }
                                        } : null);
                                        new PopupFactory.PopupBuilder(QuestionEditBaseActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(switchMachinePopup).show();
                                    } else {
                                        showLandscapeLoading(true);
                                        if (drawView != null) {
                                            drawView.save();
                                        }
                                    }
                                }

                                if (AppHelper.getMachineType(QuestionEditBaseActivity.this) == 0) {
                                    AnalyticsTracker.getInstance().trackEvent(QuestionEditBaseActivity.this, "dyct_pt_dyct_xyb", "错题机_打印错题_拍题_打印错题_下一步");
                                }
                            }
                        }, !isQuesFromPrint || machineType != 5 ? -1 : 5);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onEraserBegin() {
        // Hiding the size panel during a stroke keeps it from covering the image. onEraserFinish
        // shows it again and refreshes the undo and redo icons.
        if (isEraserMode) {
            llEraser.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEraserFinish() {
        updateUndoStatus();
        if (isEraserMode) {
            llEraser.setVisibility(View.VISIBLE);
        }
    }

    private void updateUndoStatus() {
        // Dims each icon to 30% opacity when its action is unavailable. It needs a non-null
        // drawView. Every caller here reaches it only after checking for one or from the draw
        // view's own callback.
        ivUndo.setAlpha(drawView.canUndo() ? 1.0f : 0.3f);
        ivRedo.setAlpha(drawView.canRedo() ? 1.0f : 0.3f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // Only "EVENT_TOP_REFRESH_MAIN" is matched, and it has no action. Every other id falls
        // through.
        if (eventBusEntity == null) {
            return;
        }

        String id = eventBusEntity.getId();
        switch (id) {
            case "EVENT_TOP_REFRESH_MAIN":
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering is wrapped in try so that a failure here does not interrupt teardown.
            IEventBus.unRegister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 10001 with RESULT_OK. A connected device gets the same
        // switch-machine popup as the print button. Otherwise, if checkDeviceAvailable passes, the
        // same analytics as the print button are sent and the save starts.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                boolean isConnected = PrintManager2.getInstance().isDeviceConnected();
                if (isConnected) {
                    boolean isStudyMode = PreferenceStore.getBoolean(QuestionEditBaseActivity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(QuestionEditBaseActivity.this)), false);
                    int popupType = isStudyMode ? 102 : 103;

                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(QuestionEditBaseActivity.this, popupType, popupType == 102 ? new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean choice) {
                            DeviceAll6Activity.launch(QuestionEditBaseActivity.this, false, true);
                        }
                    } : null);
                    new PopupFactory.PopupBuilder(QuestionEditBaseActivity.this).dismissOnTouchOutside(Boolean.FALSE).asCustom(switchMachinePopup).show();
                } else {
                    boolean isReady = PrinterHelper.getInstance().checkDeviceAvailable(this);
                    if (isReady) {
                        int machineType = AppHelper.getMachineType(this);
                        boolean isStudyMode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false);
                        boolean a4Mechine2HintDraw = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        if (isStudyMode) {
                            Map<String, Object> map = new HashMap<>();
                            String deviceName;
                            switch (machineType) {
                                case 8:
                                    deviceName = "惠普打印机";
                                    break;
                                case 3:
                                    deviceName = a4Mechine2HintDraw ? "小纸宽" : "A4纸宽";
                                    break;
                                case 2:
                                    deviceName = "智能云盒";
                                    break;
                                default:
                                    deviceName = "错题机";
                                    break;
                            }
                            map.put("设备", deviceName);
                            EventTracker.getInstance().trackEventWithParams("学习_错题打印_打印", map);
                        } else {
                            if (machineType == 0) {
                                EventTracker.getInstance().trackEvent("错题机_错题打印_打印");
                            } else if (machineType == 3) {
                                if (a4Mechine2HintDraw) {
                                    DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();
                                    if (devInfo != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("zhizhang", devInfo.getIsA9576() == 0 ? "2寸" : (devInfo.getIsA9576() == 1 ? "3寸" : "4寸"));
                                        EventTracker.getInstance().trackEventWithParams("A4_错题打印_打印_小纸宽", map);
                                    }
                                } else {
                                    EventTracker.getInstance().trackEvent("A4_错题打印_打印");
                                }
                            }
                        }

                        showLandscapeLoading(true);
                        if (drawView != null) {
                            drawView.save();
                        }

                        if (AppHelper.getMachineType(this) == 0) {
                            AnalyticsTracker.getInstance().trackEvent(this, "dyct_pt_dyct_xyb", "错题机_打印错题_拍题_打印错题_下一步");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFinished(View v, int progress) {
        // Releasing either bar turns preview and the filter flag on and updates the preview UI.
        // Only the black and threshold bars change contrast or brightness. Any other view id still
        // reprocesses with the unchanged values.
        isPreview = true;
        isFilter = true;

        tvCutRed.setVisibility(isPreview ? View.VISIBLE : View.GONE);
        tvCutBlue.setVisibility(isPreview ? View.VISIBLE : View.GONE);
        tvPreview.setText(isPreview ? "原图" : "预览");
        llTabAdjust.setVisibility(isPreview ? View.VISIBLE : View.INVISIBLE);
        tvPreview.setSelected(isPreview);

        isPreview = true;
        switch (v.getId()) {
            case R.id.black_seekbar:

                contrast = progress;
                break;
            case R.id.threshold_seekbar: // 阈值

                brightness = progress;
                break;
        }

        tvPreview.setSelected(true);
        setImgProcess(isPreview, isCutBlue, isCutRed, brightness, contrast, isFilter);
    }

    @Override
    public void OnGetReceveryInfoSuccess(int code, ReceveryFileBean bean, String errorMsg) {
        try {
            // Only code 1 with a bean counts as success. Any other result hides the hint,
            // deselects the tab and shows the server message when there is one.
            if (code == 1 && bean != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("banben", "多步骤版");
                EventTracker.getInstance().trackEventWithParams("错题机_错题打印_去笔迹_成功", map);
                EventTracker.getInstance().trackEvent("错题机_错题打印_去笔记");

                // The returned Base64 image is decoded before the destroyed check. A destroyed
                // screen or an undecodable image only dismisses the loading view.
                Bitmap image = ImageUtil.decodeBase64Bitmap(bean.getReturn_image_data());
                if (isDestroyed()) {
                    disLandscapeLoading();
                    return;
                }
                if (image == null || image.isRecycled()) {
                    disLandscapeLoading();
                    return;
                }

                mLlRemoveHandWritingHint.setVisibility(View.VISIBLE);
                llEraser.setVisibility(View.GONE);
                llAdjust.setVisibility(View.GONE);
                // The result is cached for reuse by the tab and written as a PNG for the report
                // upload. srcMat is then rebuilt from it with the same factor of 2 used for the
                // photo.
                tempReceveryBitmap = image;
                mReceveryImageData = FileUtils3.pictureRecoveryOriginalFile();
                ImageUtils.saveBitmapToFile(tempReceveryBitmap, mReceveryImageData, Bitmap.CompressFormat.PNG, false);
                Logger2.debug("initDoolde");
                srcMat = OpenCVUtils.bitmapToMat(ImageUtils.scaleBitmapUniform(tempReceveryBitmap, 2));
                Logger2.debug("bitmapToMat ok：thread = " + brightness);

                thread_seekbar.setProgress(brightness);
                black_seekbar.setProgress(contrast);

                setImgProcess(isPreview, isCutBlue, isCutRed, brightness, contrast, isFilter);
            } else {
                mLlRemoveHandWritingHint.setVisibility(View.GONE);
                mLlRemoveHandwriting.setSelected(false);

                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showLongToast(errorMsg);
                }

                disLandscapeLoading();
            }
        } catch (Exception e) {
            mLlRemoveHandWritingHint.setVisibility(View.GONE);
            mLlRemoveHandwriting.setSelected(false);
            disLandscapeLoading();
            e.printStackTrace();
        }
    }

    /**
     * Only the first ability in the list decides. When the bean or its ability list is null or
     * empty, removal is switched off and the loading view is dismissed.
     */
    @Override
    public void onGetUserVipCallback(UserVipInfoBean userVipBean, String errMsg) {
        if (userVipBean != null && userVipBean.getAbilities() != null && !userVipBean.getAbilities().isEmpty()) {
            // A usable ability starts compression of originalPath. The loading view stays up until
            // compression reports back.
            if (userVipBean.getAbilities().get(0).isCan_use()) {
                compress(this, originalPath);
            } else {
                mLlRemoveHandWritingHint.setVisibility(View.GONE);
                mLlRemoveHandwriting.setSelected(false);
                disLandscapeLoading();

                // The used-up popup receives the first ability's total times and the super-VIP
                // flag. Its click opens the VIP sheet only when is_super_vip is not 1.
                CleanMarkUseUpPop cleanMarkUseUpPop = new CleanMarkUseUpPop(this, userVipBean.getAbilities().get(0).getTotal_times(), userVipBean.getIs_super_vip(), new OnCustomItemClickListener<Integer>() {
                    @Override
                    public void onCustomItemClick(Integer pos) {
                        if (userVipBean.getIs_super_vip() != 1) {
                            PrinterHelper.getInstance().openVipSheet(QuestionEditBaseActivity.this);
                        }
                    }
                });
                PopupHelper.showPopup(this, cleanMarkUseUpPop);
            }
        } else {
            mLlRemoveHandWritingHint.setVisibility(View.GONE);
            mLlRemoveHandwriting.setSelected(false);
            disLandscapeLoading();
        }
    }

    private void compress(Context context, String imagePath) {
        // All three outcomes dismiss the loading view. Only a success with a non-empty path
        // continues to the upload. Errors and rejections show their message and leave the tab
        // selected.
        ImageUtils.compressForTrPaper(context, imagePath, new ImageUtils.TrPaperCompressListener() {

            @Override
            public void onSuccess(String imagePath) {
                disLandscapeLoading();
                if (!TextUtils.isEmpty(imagePath)) {
                    uploadOSSFile(imagePath);
                }
            }

            @Override
            public void onError(String errorMsg) {
                disLandscapeLoading();
                Logger2.error("compressForTrPaper error: " + errorMsg);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onReject(String errorMsg) {
                disLandscapeLoading();
                Logger2.warn("compressForTrPaper reject: " + errorMsg);
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    private void uploadOSSFile(String filePath) {
        // Uploads under "one_restore". A successful upload with a non-empty URI requests the
        // recovery, whose answer comes back through OnGetReceveryInfoSuccess on this activity. A
        // failed upload, or a screen already destroyed, resets the tab.
        mApi.uploadFile("one_restore", filePath, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
                if (QuestionEditBaseActivity.this.isDestroyed()) {
                    disLandscapeLoading();
                    return;
                }
                if (isSuccess && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                    mApi.getReceveryInfo(uploadFileInfo.getUri(), QuestionEditBaseActivity.this);
                } else {
                    mLlRemoveHandWritingHint.setVisibility(View.GONE);
                    mLlRemoveHandwriting.setSelected(false);
                    disLandscapeLoading();
                    showToast("上传缩略图失败");
                }
            }

            @Override
            public void onUploadProgress(long total, long currentSize) {
                // A current size larger than the total skips the log. For example, a total of 200
                // with 50 sent logs 25 percent. With both at 0 the float division gives NaN, which
                // the int cast turns into 0.
                if (total < currentSize) {
                    return;
                }
                Logger2.debug("上传进度：total：" + total + " curSize：" + currentSize + " percent：" + (int) ((currentSize / (float) total) * 100));
            }
        });
    }

    private void uploadOSSFile4Exception(String filePath, final boolean isAutoRemove) {
        // Uploads under "erase_exc" in two steps. The first successful upload, while
        // mReceveryExceptionPath is empty, stores its URI, then compresses originalPath to 2048
        // and uploads the result through this same method with isAutoRemove false. That second
        // upload finds the path set and calls triggerEraseHand with its own URI and the stored
        // one.
        mApi.uploadFile("erase_exc", filePath, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
                try {
                    if (isSuccess && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                        // Only the first step deletes the handwriting-removed file. The compressed
                        // original from the second step is not deleted here.
                        if (isAutoRemove) {
                            try {
                                mReceveryImageData.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (TextUtils.isEmpty(mReceveryExceptionPath)) {
                            mReceveryExceptionPath = uploadFileInfo.getUri();
                            LuBanCompressor.compressTo2048(QuestionEditBaseActivity.this, originalPath, new OnLunBanLoadListener() {
                                @Override
                                public void onLunBanLoad(boolean isSuccess, File result) {
                                    if (result == null || TextUtils.isEmpty(result.getPath())) {
                                        Logger2.debug("上传原图失败");
                                        return;
                                    }

                                    uploadOSSFile4Exception(result.getPath(), false);
                                }
                            });
                        } else {
                            DevInfo devInfo = PrintManager2.getInstance().getCurrentDevice();
                            // The device label is "name(address)" of the current print device, or
                            // empty when none is set.
                            String name = devInfo != null ? String.format("%s(%s)", devInfo.getName(), devInfo.getAddress()) : "";
                            int machineType = AppHelper.getMachineType(QuestionEditBaseActivity.this);
                            mApi.triggerEraseHand(uploadFileInfo.getUri(), mReceveryExceptionPath, name, machineType);
                        }
                    } else {
                        Logger2.debug("上传去笔迹图失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadProgress(long total, long currentSize) {
                if (total < currentSize) {
                    return;
                }
                Logger2.debug("上传进度：total：" + total + " curSize：" + currentSize + " percent：" + (int) ((currentSize / (float) total) * 100));
            }
        });
    }

    /**
     * Clamps the input to -10..10 and maps it linearly onto 0..1, rounded to two decimals. For
     * example, 3 gives 13 / 20 = 0.65, 2.3 gives 0.615, rounded to 0.62, and 15 is clamped to 10,
     * giving 1.0.
     */
    public double convertBrightness(double brightness) {
        if (brightness < -10) {
            brightness = -10;
        }
        if (brightness > 10) {
            brightness = 10;
        }
        return Math.round(((brightness + 10) / 20) * 100) / 100.0;
    }

    /**
     * srcMat is private, so this is the only way out of the class. It returns null until initData
     * or a handwriting path has built it.
     */
    public Mat getSrcMat() {
        return srcMat;
    }
}

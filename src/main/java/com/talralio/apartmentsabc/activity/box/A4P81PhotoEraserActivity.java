/*
 * Provides a screen where the user paints white strokes over a photo to erase parts of it and then
 * saves the result. initData decodes the image from the path in the launch intent, optionally
 * binarizes it, and shows it in an ImageDrawView. It then runs a second adaptive binarization on a
 * background thread and swaps the shown bitmap once the result comes back on the main thread.
 * Strokes, undo/redo and saving go through drawView; its save callback writes a JPEG, posts its
 * path on the event bus and closes the screen.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.view.ImageDrawView;
import com.talralio.apartmentsabc.activity.question.view.draw.IDoodleOnTouchGestureListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.widget.listener.OnGetQuestionBitmapListener;
import com.baidu.ocr.ui.R;

import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.ClickUtils;
import unnamed.DoodleTouchDetector;
import unnamed.Logger2;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;

/**
 * 照片打印--擦除器
 */
public class A4P81PhotoEraserActivity extends BaseActivity implements ImageDrawView.OnEraserFinishListener {
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.mImgUndo)
    ImageView mImgUndo;
    @BindView(R.id.mImgRedo)
    ImageView mImgRedo;
    @BindView(R.id.ll_Content)
    LinearLayout ll_content;
    @BindView(R.id.mIvPhotoPrintEraserMiddle)
    ImageView mImgErase8;

    /**
     * Created in initDoolde only after a bitmap decodes, so it stays null when the path is empty
     * or decoding fails; the click handlers check for that.
     */
    private ImageDrawView drawView;
    private String mPath;
    private Bitmap srcBitmap;
    private Mat srcMat, ganmaMat;
    private Unbinder mUnbinder;
    private ImageView[] ivEraserSizes;
    /**
     * The starting values are replaced in initData from the image aspect ratio before the first
     * background binarization.
     */
    private int thread = 10, blackSize = 45;
    boolean isPaperPrint;
    /**
     * Holds the long "type" extra: 2000 skips the default binarization for paper prints, and it
     * also keys the box file used when saving a paper print.
     */
    long mImgPath;

    /**
     * Starts the screen without the paper-print extras, so initData reads isPaperPrint as false
     * and the type as 0.
     */
    public static void launch(Context context, String path) {
        Intent intent = new Intent(context, A4P81PhotoEraserActivity.class);
        intent.putExtra("PHOTO_PRINT_PATH", path);
        context.startActivity(intent);
    }

    public static void launch(Context context, String path, boolean isPaperPrint, long type) {
        Intent intent = new Intent(context, A4P81PhotoEraserActivity.class);
        intent.putExtra("PHOTO_PRINT_PATH", path);
        intent.putExtra("is_aperprint", isPaperPrint);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_photo_print_eraser;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ivEraserSizes = new ImageView[]{
                findViewById(R.id.mmIvPhotoPrintEraserSmallest),
                findViewById(R.id.mmIvPhotoPrintEraserSmall),
                findViewById(R.id.mIvPhotoPrintEraserMiddle),
                findViewById(R.id.mIvPhotoPrintEraserBig),
                findViewById(R.id.mIvPhotoPrintEraserBiggest)};
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        isPaperPrint = intent.getBooleanExtra("is_aperprint", false);
        mImgPath = intent.getLongExtra("type", 0);
        // With an empty path nothing is decoded, drawView is never created, and only the shared
        // PieceManager mat is cleared.
        mPath = intent.getStringExtra("PHOTO_PRINT_PATH");
        if (!TextUtils.isEmpty(mPath)) {
            if (isPaperPrint) {
                // A paper print of type 2000 is shown as decoded; any other paper print is
                // binarized first, and a plain photo is always shown as decoded.
                if (mImgPath == 2000) {
                    this.srcBitmap = ImageUtils.decodeBitmapFromPath(mPath);
                } else {
                    this.srcBitmap = OpenCVUtils.adaptiveBinarizeDefault(ImageUtils.decodeBitmapFromPath(mPath));
                }
            } else {
                this.srcBitmap = ImageUtils.decodeBitmapFromPath(mPath);
            }
            if (srcBitmap != null && !srcBitmap.isRecycled()) {
                initDoolde(srcBitmap);
                // 根据宽高比计算阈值，最大为 20
                float ratio = (float) srcBitmap.getWidth() / srcBitmap.getHeight();
                // Narrow images use a finer divisor. Ratio 0.2 gives 0.2 / 0.016 = 12.5, so 12;
                // ratio 0.75 gives 18.75, so 18; ratio 0.3 falls to the else branch and gives 7.
                if (ratio < 0.3f && ratio > 0.1f) {
                    thread = (int) (ratio / 0.016f);
                } else {
                    thread = (int) (ratio / 0.04f);
                }
                // Caps wide images. Ratio 1.5 gives 37, which is clamped to 20.
                thread = thread > 20 ? 20 : thread;
                srcMat = OpenCVUtils.bitmapToMat(srcBitmap);
                setImgProcess(thread, blackSize);
            }
        }
        // Runs whether or not an image loaded, so no mat is left in PieceManager after this screen
        // opens.
        PieceManager.getInstance().setMat(null);
    }

    /**
     * Builds the drawing view around the bitmap, configures it as a white freehand brush, and
     * replaces whatever was in ll_content with it.
     */
    public void initDoolde(Bitmap bitmap) {
        drawView = new ImageDrawView(this, bitmap, new IDoodleListener() {
            @Override
            public void onReady(IDoodle doodle) {
                // Sets the same 24dp size the middle eraser button selects, so the view starts at
                // the highlighted size.
                getDrawView(A4P81PhotoEraserActivity.this).setSize(getResources().getDimension(R.dimen._24dp));
            }

            @Override
            public void onSaved(IDoodle doodle, final Bitmap bitmap, final Runnable runnable) {
                if (bitmap != null) {
                    String path2 = null;
                    // Picks the output file. Machine type 8 gets a new box file named by the
                    // current time, paper prints get a box file keyed by mImgPath, and other
                    // photos overwrite the source path.
                    if (AppHelper.getMachineType(A4P81PhotoEraserActivity.this) == 8) {
                        path2 = TempFileUtils.createBoxFileForId(System.currentTimeMillis()).getPath();
                    } else {
                        if (isPaperPrint) {
                            path2 = TempFileUtils.createBoxFile(mImgPath).getPath();
                        } else {
                            path2 = A4P81PhotoEraserActivity.getPhotoPath(A4P81PhotoEraserActivity.this);
                        }
                    }
                    if (ImageUtils.saveBitmapToPathRecycling(bitmap, path2, Bitmap.CompressFormat.JPEG, true)) {
                        // Listeners of "ACTION_A4_PHOTO_ERASER" receive the saved path; the screen
                        // closes only if the write succeeded.
                        IEventBus.post(new EventBusEntity("ACTION_A4_PHOTO_ERASER", path2));
                        finish();
                    }
                }
                // Runs on every save callback, including a null bitmap or a failed write, so the
                // loading shown by the save button is dismissed.
                disLoading();
            }
        });
        // Both selection callbacks are empty, so touches only draw strokes and never create or
        // select items.
        IDoodleOnTouchGestureListener onTouchGestureListener = new IDoodleOnTouchGestureListener(drawView, new IDoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onCreateSelectableItem(IDoodle doodle, float x, float y) {

            }

            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {

            }
        });
        DoodleTouchDetector doodleTouchDetector = new DoodleTouchDetector(getApplicationContext(), onTouchGestureListener);
        // Erasing is done by painting in white with the brush pen and hand-write shape.
        drawView.setDefaultTouchDetector(doodleTouchDetector);
        //擦除监听
        drawView.setOnEraserFinishListener(this);
        drawView.setPen(DoodlePen.BRUSH);
        drawView.setShape(DoodleShape.HAND_WRITE);
        drawView.setColor(new DoodleColor(Color.WHITE));
        drawView.setEditMode(false);
        ll_content.removeAllViews();
        ll_content.addView(drawView);
        // Goes through the bound click listener to onClick, which calls setEraseBg(2) and
        // highlights the middle size button.
        mImgErase8.performClick();
    }

    /**
     * Maps button index 0..4 to sizes of 16, 20, 24, 28 and 32dp. An index of 5 or more changes no
     * size and deselects every button.
     */
    private void setEraseBg(int position) {
        int[] ids = {R.dimen._16dp, R.dimen._20dp, R.dimen._24dp, R.dimen._28dp, R.dimen._32dp};
        if (position < 5) {
            drawView.setSize(getResources().getDimension(ids[position]));
        }
        for (int i = 0; i < ivEraserSizes.length; i++) {
            ivEraserSizes[i].setSelected(i == position);
        }
    }

    private void setImageBitmap(Bitmap bitmap) {
        // Ignores null or recycled bitmaps so drawView keeps its current image.
        if (bitmap != null && !bitmap.isRecycled()) {
            drawView.setBitmap(bitmap);
        }
    }

    /**
     * The parameters shadow the fields, so callers pass the values to use. The OpenCV work runs
     * off the main thread, and the result is brought back to the main thread because drawView is a
     * view.
     */
    private void setImgProcess(final int thread, final int blackSize) {
        if (srcMat != null) {
            showLoading(true);
            Logger2.log("getQuestionBinaryBitmap");
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    OpenCVUtils.adaptiveBinarizeAsync(A4P81PhotoEraserActivity.this.srcMat, false, thread, blackSize, false, false, new OnGetQuestionBitmapListener() {
                        @Override
                        public void onGetBitmap(final Bitmap bitmap) {
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    Logger2.log("getQuestionBinaryBitmap ok");
                                    if (bitmap != null) {
                                        A4P81PhotoEraserActivity.showBitmap(A4P81PhotoEraserActivity.this, bitmap);
                                        Logger2.log("setImageBitmap ok");
                                    }
                                    // Runs even when binarization returns null, so the loading
                                    // indicator does not stay up; the original bitmap then remains
                                    // shown.
                                    disLoading();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * Size buttons are bound through this handler with no fast-click guard, so the chosen size
     * takes effect on every tap.
     */
    @OnClick({R.id.mmIvPhotoPrintEraserSmallest, R.id.mmIvPhotoPrintEraserSmall, R.id.mIvPhotoPrintEraserMiddle
            , R.id.mIvPhotoPrintEraserBig, R.id.mIvPhotoPrintEraserBiggest})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mmIvPhotoPrintEraserSmallest:
                setEraseBg(0);
                break;
            case R.id.mmIvPhotoPrintEraserSmall:
                setEraseBg(1);
                break;
            case R.id.mIvPhotoPrintEraserMiddle:
                setEraseBg(2);
                break;
            case R.id.mIvPhotoPrintEraserBig:
                setEraseBg(3);
                break;
            case R.id.mIvPhotoPrintEraserBiggest:
                setEraseBg(4);
                break;
        }
    }

    @OnClick({R.id.mImgClose, R.id.mImgUndo, R.id.mImgRedo, R.id.tv_Save})
    public void onAntiShakeClick(View view) {
        // Drops rapid repeat taps, so one save tap cannot start several saves.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.mImgClose:
                finish();
                break;
            case R.id.mImgUndo:
                if (drawView != null && drawView.canUndo()) {
                    drawView.undo();
                    updateUndoStatus();
                }
                break;
            case R.id.mImgRedo:
                if (drawView != null && drawView.canRedo()) {
                    drawView.redo();
                    updateUndoStatus();
                }
                break;
            case R.id.tv_Save:
                // 保存
                showLoading(true);
                if (drawView != null) {
                    drawView.save();
                }
                break;
        }
    }

    @Override
    public void onEraserBegin() {
    }

    @Override
    public void onEraserFinish() {
        updateUndoStatus();
    }

    /**
     * Dims undo and redo to 30% opacity when drawView has nothing to undo or redo. It is called
     * after each stroke and each undo or redo.
     */
    private void updateUndoStatus() {
        mImgUndo.setAlpha(drawView.canUndo() ? 1.0f : 0.3f);
        mImgRedo.setAlpha(drawView.canRedo() ? 1.0f : 0.3f);
    }

    /**
     * These static accessors let the anonymous listener classes reach private state through the
     * activity instance passed in.
     */
    public static ImageDrawView getDrawView(A4P81PhotoEraserActivity a4PhotoPrintEraserActivity) {
        return a4PhotoPrintEraserActivity.drawView;
    }

    public static Mat getSrcMat(A4P81PhotoEraserActivity a4PhotoPrintEraserActivity) {
        return a4PhotoPrintEraserActivity.srcMat;
    }

    public static void showBitmap(A4P81PhotoEraserActivity a4PhotoPrintEraserActivity, Bitmap bitmap) {
        a4PhotoPrintEraserActivity.setImageBitmap(bitmap);
    }

    public static String getPhotoPath(A4P81PhotoEraserActivity a4PhotoPrintEraserActivity) {
        return a4PhotoPrintEraserActivity.mPath;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the drawing view before unbinding, and only if an image was loaded.
        if (drawView != null) {
            drawView.release();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}

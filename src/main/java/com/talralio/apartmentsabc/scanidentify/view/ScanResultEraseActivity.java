/*
 * Lets the user paint over a scanned page image and return the edited copy. The image path comes
 * from the "img_url" extra. initData decodes it, builds the drawing view through initCanvas, then
 * binarizes the page on a worker thread and swaps the result into the view on the main thread. Six
 * brush-size buttons pick a stroke width, and the chosen index is kept in preferences so onReady
 * can restore it. Undo, redo and the eraser callback keep the button states in step with the
 * view's history, and saving writes a JPEG and hands its path back through setResult.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.question.view.ImageDrawView;
import com.talralio.apartmentsabc.activity.question.view.draw.IDoodleOnTouchGestureListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetQuestionBitmapListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.DoodleTouchDetector;
import unnamed.PreferenceStore;
import unnamed.ScanFileHelper;

/**
 * 类描述：扫描文档编辑
 */
public class ScanResultEraseActivity extends MyActivity implements ImageDrawView.OnEraserFinishListener {

    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.img_left)
    LinearLayout mImgLeft;

    @BindView(R.id.img_right)
    LinearLayout mImgRight;

    @BindView(R.id.ll_contentt)
    LinearLayout mLlContentt;
    @BindView(R.id.img_btn_undo)
    LinearLayout mImgBtnUndo;
    @BindView(R.id.img_btn_redo)
    LinearLayout mImgBtnRedo;

    @BindView(R.id.brush_size_1)
    TextView mBrushSize1;
    @BindView(R.id.brush_size_2)
    TextView mBrushSize2;
    @BindView(R.id.brush_size_3)
    TextView mBrushSize3;
    @BindView(R.id.brush_size_4)
    TextView mBrushSize4;
    @BindView(R.id.ll_brush_size_4)
    View mLlBrushSize4;
    @BindView(R.id.brush_size_5)
    TextView mBrushSize5;
    @BindView(R.id.brush_size_6)
    TextView mBrushSize6;
    /**
     * Created in initCanvas only when the file decodes and stays null otherwise, which is why the
     * click handlers check it first.
     */
    private ImageDrawView mDrawView;
    /**
     * Holds the decoded file at first, then the binarized bitmap once the worker delivers one.
     */
    private Bitmap mSrcBitmap;
    /**
     * Derived from the image's width-to-height ratio, capped at 40, and passed as the third
     * argument to adaptiveBinarizeAsync.
     */
    private int mThread;
    private String mOriginalFilePath;
    private Mat mGanmaMat;
    /**
     * Ordered from the smallest button (mBrushSize6, 6dp) to the largest (mBrushSize1, 28dp), so a
     * changeUI index is also the number stored in preferences: index 5 is mBrushSize1 and index 0
     * is mBrushSize6.
     */
    private TextView[] textViews;
    @Override
    public int setLayoutId() {
        return R.layout.activity_scan_erase;
    }
    @Override
    public void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarColor(R.color.color_323F4B).statusBarDarkFont(false).init();
        // Both start dimmed because the new view has no history yet; updateUndoStatus restores
        // full alpha once there is something to undo or redo.
        mImgBtnUndo.setAlpha(0.3f);
        mImgBtnRedo.setAlpha(0.3f);
       textViews = new TextView[]{mBrushSize6, mBrushSize5, mBrushSize4, mBrushSize3, mBrushSize2, mBrushSize1};
    }
    @Override
    public void initData() {
        mOriginalFilePath = getIntent().getStringExtra("img_url");
        mSrcBitmap = ImageUtils.decodeBitmapFromPath(mOriginalFilePath);
        // If the file cannot be decoded, nothing is built, mDrawView stays null and every brush,
        // undo, redo and save handler returns early.
        if (mSrcBitmap != null){
            initCanvas(mSrcBitmap);
            float ratio = (float)mSrcBitmap.getWidth()/mSrcBitmap.getHeight();  // 获取宽度与高度的比值
            // Examples: a 1000x4000 page gives ratio 0.25, inside (0.1, 0.3), so 0.25/0.016 = 15.6
            // truncates to 15. A 3000x4000 page gives 0.75/0.02 = 37. A 4000x3000 page gives 66,
            // which the next step caps at 40.
            if(ratio < 0.3f && ratio > 0.1f){
                mThread = (int)(ratio/0.016f);
            }else{
                mThread = (int)(ratio/0.02f);
            }
            mThread = Math.min(mThread,40);
            // The Mat is built on the main thread from the decoded bitmap before the worker
            // starts, and the runnable captures it.
            Mat srcMat = OpenCVUtils.bitmapToMat(mSrcBitmap);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The listener can be called off the main thread, so the view update is posted
                    // with runOnUiThread. A null or recycled bitmap is ignored and the canvas
                    // keeps the decoded image.
                    OpenCVUtils.adaptiveBinarizeAsync(srcMat, false, getThread(ScanResultEraseActivity.this), 45, false, false, new OnGetQuestionBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (bitmap != null && !bitmap.isRecycled()){
                                                setSrcBitmap(ScanResultEraseActivity.this, bitmap);
                                                getDrawView(ScanResultEraseActivity.this).setBitmap(bitmap);
                                            }
                                        }
                                    });
                        }
                    });
                }
            }).start();
        }
    }
    @Override
    public void initListener() {
    }

    /**
     * These static accessors read or write the given activity's fields, and the anonymous
     * listeners in this class go through them.
     */
    public static int getThread(ScanResultEraseActivity activity){
        return activity.mThread;
    }

    public static void setSrcBitmap(ScanResultEraseActivity activity,Bitmap bitmap){
        activity. mSrcBitmap = bitmap;
    }

    public static ImageDrawView getDrawView(ScanResultEraseActivity activity){
        return activity.mDrawView;
    }

    public static String getOriginalFilePath(ScanResultEraseActivity activity){
        return activity.mOriginalFilePath;
    }

    /**
     * The size argument survives only if id matches none of the six buttons, because every
     * matching case replaces it with its own dimension.
     */
    public static void applyBrushSize(ScanResultEraseActivity activity,float size ,int id){
        activity.onBrushSizeClick(size,id);
    }
    /**
     * Gives only the button at position the selected background and resets the other five. It then
     * stores position under QUESTION_ERASE_SIZE so onReady picks the same size next time.
     */
    private void changeUI(int position) {
        for (int i = 0; i <textViews.length; i++) {
            if (i == position) {
                textViews[position].setBackground(ContextCompat.getDrawable(this,R.drawable.shape_scan_erase_size_select));
            }else {
                textViews[i].setBackground(ContextCompat.getDrawable(this,R.drawable.shape_scan_erase_size));
            }
        }
        PreferenceStore.putInt(this, SPKey.QUESTION_ERASE_SIZE.getKey(),position);

    }

    @OnClick(R.id.img_btn_undo)
    public void onUndoClick(View v) {
        // canUndo is checked even though the button starts dimmed, because the initial dimming
        // does not make it unclickable.
        if (mDrawView != null && mDrawView.canUndo()) {
            mDrawView.undo();
            updateUndoStatus();
        }
    }

    @OnClick(R.id.img_left)
    public void onCloseClick() {
        finish();
    }
    @OnClick(R.id.img_right)
    public void onRightClick() {
        // The result of save arrives in onSaved of the listener given in initCanvas.
        if (mDrawView != null) {
            mDrawView.save();
        }
    }
    @OnClick(R.id.img_btn_redo)
    public void onRedoClick(View v) {
        if (mDrawView != null && mDrawView.canRedo()) {
            mDrawView.redo();
            updateUndoStatus();
        }
    }
    /**
     * Called after every undo, redo and finished stroke. It needs mDrawView to be non-null, which
     * holds on each of those paths.
     */
    private void updateUndoStatus() {
        mImgBtnUndo.setAlpha(mDrawView.canUndo() ? 1f : 0.3f);
        mImgBtnUndo.setClickable(mDrawView.canUndo());

        mImgBtnRedo.setAlpha(mDrawView.canRedo() ? 1f : 0.3f);
        mImgBtnRedo.setClickable(mDrawView.canRedo());
    }

    @Override
    public void onEraserBegin() {

    }

    @Override
    public void onEraserFinish() {
        updateUndoStatus();
    }

    public void initCanvas(Bitmap bitmap) {
        mDrawView = new ImageDrawView(this, bitmap, new IDoodleListener() {

            @Override
            public void onReady(IDoodle doodle) {
                // Reads the saved position, defaulting to 3. The mapping is 5 to ll_brush_size_1,
                // 4 to _2, 3 to _3, 2 to _4 and 1 to _5; any other value, 0 included, falls to
                // ll_brush_size_6. With the default 3, the brush becomes 16dp and textViews[3]
                // (mBrushSize3) is highlighted.
                int size = PreferenceStore.getInt(ScanResultEraseActivity.this,SPKey.QUESTION_ERASE_SIZE.getKey(),3);
                int id = size == 5 ? R.id.ll_brush_size_1 : (size ==4 ? R.id.ll_brush_size_2 :(size ==3 ? R.id.ll_brush_size_3 :(size ==2 ? R.id.ll_brush_size_4:(size ==1 ? R.id.ll_brush_size_5:R.id.ll_brush_size_6
                )))) ;
                applyBrushSize(ScanResultEraseActivity.this,size,id);
            }

            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback) {
                // A null bitmap does nothing and the screen stays open.
                if (bitmap != null){
                    // The new name puts the current time in milliseconds before the original file
                    // name, so photo.jpg becomes <millis>_photo.jpg and repeated saves of one
                    // source produce different files.
                    String fileName = new File(getOriginalFilePath(ScanResultEraseActivity.this)).getName();
                    File file = ScanFileHelper.createScanFile( System.currentTimeMillis()+"_"+fileName);
                    // On success, the saved path goes back under the same "img_url" key the screen
                    // was started with, and the activity finishes; on failure, only a toast is
                    // shown and the screen stays open.
                    if (ImageUtils.saveBitmapToPathRecycling(bitmap,file.getPath(),Bitmap.CompressFormat.JPEG,true)){
                        Intent intent = new Intent(ScanResultEraseActivity.this, ScanResultActivity.class);
                        intent.putExtra("img_url", file.getPath());
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        showToast("保存失败");
                    }
                }
            }
        });
        // Both selection callbacks are empty; this listener is built only to feed the touch
        // detector below.
        final IDoodleOnTouchGestureListener touchGestureListener = new IDoodleOnTouchGestureListener(mDrawView, new IDoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
            }

            @Override
            public void onCreateSelectableItem(IDoodle doodle, float x, float y) {

            }
        });
        final DoodleTouchDetector detector = new DoodleTouchDetector(getApplicationContext(), touchGestureListener);
        mDrawView.setDefaultTouchDetector(detector);
        mDrawView.setOnEraserFinishListener(this);

        // Strokes are freehand and opaque white with the brush pen, so painting covers whatever
        // lies beneath.
        mDrawView.setShape(DoodleShape.HAND_WRITE);
        mDrawView.setColor(new DoodleColor(0xffffffff));
        mDrawView.setPen(DoodlePen.BRUSH);
        mDrawView.setEditMode(false);
        // Any earlier child of the container is removed so that only this draw view is shown.
        mLlContentt.removeAllViews();
        mLlContentt.addView(mDrawView);
    }

    @OnClick({R.id.ll_brush_size_1, R.id.ll_brush_size_2, R.id.ll_brush_size_3, R.id.ll_brush_size_4, R.id.ll_brush_size_5, R.id.ll_brush_size_6})
    public void onBrushSizeClick(View view) {
        // Clicks that arrive before the image has decoded are ignored.
        if (mDrawView == null) {
            return;
        }
        // This 28dp value is overwritten by the overload for every id bound to this handler. The
        // selected flags are cleared first so that only the chosen text view ends up selected.
        float size = getResources().getDimension(R.dimen._28dp);
        reSetBrushSizeView();
        onBrushSizeClick(size,view.getId());
    }
    /**
     * Each case picks its dimension, marks its text view selected and calls changeUI with the
     * matching textViews index. The pen is then reset to BRUSH and the size applied.
     */
    private void onBrushSizeClick(float size,int id) {
        switch (id) {
            case R.id.ll_brush_size_1:
                size = getResources().getDimension(R.dimen._28dp);
                mBrushSize1.setSelected(true);
                changeUI(5);

                break;
            case R.id.ll_brush_size_2:
                size = getResources().getDimension(R.dimen._22dp);
                mBrushSize2.setSelected(true);
                changeUI(4);
                break;
            case R.id.ll_brush_size_3:
                size = getResources().getDimension(R.dimen._16dp);
                mBrushSize3.setSelected(true);
                changeUI(3);
                break;
            case R.id.ll_brush_size_4:
                size = getResources().getDimension(R.dimen._12dp);
                mBrushSize4.setSelected(true);
                changeUI(2);
                break;
            case R.id.ll_brush_size_5:
                size = getResources().getDimension(R.dimen._8dp);
                mBrushSize5.setSelected(true);
                changeUI(1);
                break;
            case R.id.ll_brush_size_6:
                size = getResources().getDimension(R.dimen._6dp);
                mBrushSize6.setSelected(true);
                changeUI(0);
                break;
            default:
                break;
        }
        mDrawView.setPen(DoodlePen.BRUSH);
        mDrawView.setSize(size);
    }

    private void reSetBrushSizeView() {
        mBrushSize1.setSelected(false);
        mBrushSize2.setSelected(false);
        mBrushSize3.setSelected(false);
        mBrushSize4.setSelected(false);
        mBrushSize5.setSelected(false);
        mBrushSize6.setSelected(false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The draw view exists only if decoding succeeded, hence the null check before release.
        if (mDrawView != null) {
            mDrawView.release();
        }
    }
}

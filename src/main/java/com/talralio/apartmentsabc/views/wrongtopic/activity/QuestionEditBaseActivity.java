/*
 * Base screen for editing a cropped question image. It builds the DoodleView used as a white brush
 * and eraser and wires the toolbar buttons and the two seek bars. It holds the preview,
 * red-removal and blue-removal flags that subclasses read through the getters. A toggle flips its
 * flag, calls the matching abstract hook and restyles its button. The seek bars turn a position
 * into a block size or a threshold before calling onLight or onThread. Saving takes two steps: the
 * title-bar button sets isSave and forces preview on; after the subclass reprocesses and calls
 * onLoadBitmapCompleted, the doodle save starts and its onSaved callback reaches onSaveClick.
 */
package com.talralio.apartmentsabc.views.wrongtopic.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.CenterSeekBarView;
import com.talralio.widget.view.doodle.DoodleColor;
import com.talralio.widget.view.doodle.DoodleOnTouchGestureListener;
import com.talralio.widget.view.doodle.DoodlePen;
import com.talralio.widget.view.doodle.DoodleShape;
import com.talralio.widget.view.doodle.DoodleView;
import com.talralio.widget.view.doodle.IDoodleListener;
import com.talralio.widget.view.doodle.core.IDoodle;
import com.talralio.widget.view.doodle.core.IDoodleSelectableItem;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

import unnamed.DefaultTouchDetector;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * 答疑编辑
 */
public abstract class QuestionEditBaseActivity extends MyActivity implements DoodleView.OnEraseDrawListener, View.OnClickListener, CenterSeekBarView.OnSeekBarFinishedListener {
    private LinearLayout llImgContent;
    private ImageView ivErase;
    private ImageView ivLight;
    private ImageView ivThread;
    private ImageView ivErase1;
    private ImageView ivErase2;
    private ImageView ivErase3;
    private ImageView ivErase4;
    private ImageView ivErase5;
    private ImageView ivErase6;
    private ImageView ivErase7;
    private ImageView ivUndo;
    private ImageView ivRedo;
    private ImageView[] ivErases;
    private TextView tvDelRed;
    private TextView tvDelBlue;
    private TextView tvPreview;
    private LinearLayout llErase;
    private LinearLayout llLight;
    private LinearLayout llThread;
    public CenterSeekBarView lightSeekbar;
    public CenterSeekBarView threadSeekbar;

    public DoodleView mDoodleView;
    /**
     * mDoodle is the same DoodleView object as mDoodleView; initDoolde sets both, so the eraser,
     * undo and redo handlers need it to have run first.
     */
    public DoodleView mDoodle;
    /**
     * When on, the subclass shows the binarized image. It starts on, and the save button and the
     * threshold seek bar turn it back on.
     */
    private boolean isPreview = true;
    private boolean isDelRed = false;
    private boolean isDelBlue = false;


    /**
     * Set by the save button and cleared in onLoadBitmapCompleted, which starts the real save only
     * after the refreshed image is in place.
     */
    private boolean isSave = false;

    /**
     * Selects eraser button posi, from 0 to 6. It highlights that button, resets the others, sets
     * the stroke size and stores posi so the next initDoolde restores it. A posi outside 0 to 6
     * throws when indexing sizes.
     */
    private void setEraseBg(int posi) {
        // Sizes in dp for the seven eraser buttons, converted to pixels with AppHelper.pxToDpInt.
        int[] sizes = new int[]{5, 7, 10, 15, 19, 22, 28};
        mDoodleView.setShape(DoodleShape.HAND_WRITE);
        for (int i = 0; i < ivErases.length; i++) {
            ivErases[i].setImageResource(i == posi ? R.mipmap.ic_launcher_round : R.mipmap.question_erase);
        }
        int size = AppHelper.pxToDpInt(this, sizes[posi]);
        // Both calls reach the same view, because mDoodle and mDoodleView are one object.
        mDoodle.setSize(size);
        mDoodleView.setSize(size);
        PreferenceStore.putInt(this, SPKey.QUESTION_ERASE_SIZE.getKey(), posi);
    }

    /**
     * Builds the doodle view over cropBitmap, makes it the only child of llImgContent and restores
     * the saved eraser size. It must run after initView, because it uses llImgContent and
     * ivErases.
     */
    public void initDoolde(Bitmap cropBitmap) {
        DoodleView doodleView = new DoodleView(this, cropBitmap, new IDoodleListener() {
            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable runnable) {
                // The doodle's saved bitmap is handed to the subclass through onSaveClick.
                onSaveClick(bitmap);
            }

            @Override
            public void onReady(IDoodle doodle) {

            }
        });
        mDoodleView = doodleView;
        mDoodle = doodleView;
        DoodleOnTouchGestureListener listener = new DoodleOnTouchGestureListener(mDoodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {

            }

            @Override
            public void onCreateSelectableItem(IDoodle doodle, float x, float y) {

            }
        });
        DefaultTouchDetector touchDetector = new DefaultTouchDetector(getApplicationContext(), listener);

        mDoodleView.setDefaultTouchDetector(touchDetector);
        mDoodleView.setOnEraseDrawListener(this);
        mDoodleView.setPen(DoodlePen.BRUSH);
        // The view starts drawing with a white brush in the hand-write shape, with edit mode off.
        mDoodleView.setEditMode(false);
        mDoodleView.setShape(DoodleShape.HAND_WRITE);
        DoodleColor doodleColor = new DoodleColor(Color.WHITE);
        mDoodleView.setColor(doodleColor);
        llImgContent.removeAllViews();
        llImgContent.addView(mDoodleView);

        // Index stored by setEraseBg; 3 is used when nothing is stored.
        int anInt = PreferenceStore.getInt(this, SPKey.QUESTION_ERASE_SIZE.getKey(), 3);
        setEraseBg(anInt);
    }

    @Override
    public int setLayoutId() {
        return R.layout.ques_edit_layout;
    }

    @Override
    public void initListener() {
        findViewById(R.id.titlebar_back_tv).setOnClickListener(this);
        findViewById(R.id.titlebar_right_tv).setOnClickListener(this);
        ivUndo.setOnClickListener(this);
        ivRedo.setOnClickListener(this);
        tvDelRed.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        tvDelBlue.setOnClickListener(this);
        ivErase.setOnClickListener(this);
        ivThread.setOnClickListener(this);
        ivLight.setOnClickListener(this);
        lightSeekbar.setOnSeekBarFinishedListener(this);
        threadSeekbar.setOnSeekBarFinishedListener(this);
        for (ImageView i : ivErases) {
            i.setOnClickListener(this);
        }
    }

    @Override
    public void initView() {
        llImgContent = findViewById(R.id.ll_img_content);
        tvDelRed = findViewById(R.id.tv_del_red);
        tvDelBlue = findViewById(R.id.tv_del_blue);
        tvPreview = findViewById(R.id.tv_preview);
        ivErase = findViewById(R.id.iv_erase);
        ivLight = findViewById(R.id.iv_light);
        ivThread = findViewById(R.id.iv_thread);
        llErase = findViewById(R.id.ll_erase);
        llThread = findViewById(R.id.ll_thread);
        llLight = findViewById(R.id.ll_light);

        threadSeekbar = findViewById(R.id.thread_seekabr);
        lightSeekbar = findViewById(R.id.light_seekabr);

        ivErase1 = findViewById(R.id.iv_erase_1);
        ivErase2 = findViewById(R.id.iv_erase_2);
        ivErase3 = findViewById(R.id.iv_erase_3);
        ivErase4 = findViewById(R.id.iv_erase_4);
        ivErase5 = findViewById(R.id.iv_erase_5);
        ivErase6 = findViewById(R.id.iv_erase_6);
        ivErase7 = findViewById(R.id.iv_erase_7);
        ivUndo = findViewById(R.id.iv_erase_undo);
        ivRedo = findViewById(R.id.iv_erase_redo);
        // The array order is the posi index used by setEraseBg and its sizes table.
        ivErases = new ImageView[]{ivErase1, ivErase2, ivErase3, ivErase4, ivErase5, ivErase6, ivErase7};

    }

    public boolean isPreview() {
        return isPreview;
    }

    public boolean isDelRed() {
        return isDelRed;
    }

    public boolean isDelBlue() {
        return isDelBlue;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titlebar_back_tv) {
            finish();
            overridePendingTransition(R.anim.anim_no, R.anim.anim_translate_pop_exit);
        } else if (id == R.id.titlebar_right_tv) {
            showLoading(false);
            // Preview is forced on so the save uses the binarized image. isSave makes
            // onLoadBitmapCompleted start the doodle save once the subclass has reprocessed.
            isSave = true;
            isPreview = true;
            onPreview(isPreview);
            tvPreview.setBackgroundResource(isPreview ? R.mipmap.edit_btn_select : R.mipmap.edit_btn_default);
        } else if (id == R.id.tv_del_red) {
            // Each color toggle flips its flag, asks the subclass to reprocess, then shows the new
            // state on its button.
            isDelRed = !isDelRed;
            onDelRed(isDelRed);
            tvDelRed.setBackgroundResource(isDelRed ? R.mipmap.edit_btn_select : R.mipmap.edit_btn_default);
        } else if (id == R.id.tv_del_blue) {
            isDelBlue = !isDelBlue;
            onDelBlue(isDelBlue);
            tvDelBlue.setBackgroundResource(isDelBlue ? R.mipmap.edit_btn_select : R.mipmap.edit_btn_default);
        } else if (id == R.id.tv_preview) {
            isPreview = !isPreview;
            onPreview(isPreview);
            tvPreview.setBackgroundResource(isPreview ? R.mipmap.edit_btn_select : R.mipmap.edit_btn_default);
        } else if (id == R.id.iv_erase) {
            // Opening the eraser panel switches the pen to ERASER and shows undo and redo. Closing
            // it returns to BRUSH. Either way the threshold and light panels are closed.
            boolean visibleGone = llErase.getVisibility() == View.GONE;
            ivErase.setBackgroundResource(visibleGone ? R.mipmap.edit_btn_select : 0);
            llErase.setVisibility(visibleGone ? View.VISIBLE : View.GONE);
            llLight.setVisibility(View.GONE);
            llThread.setVisibility(View.GONE);
            ivThread.setBackgroundResource(0);
            ivLight.setBackgroundResource(0);
            ivUndo.setVisibility(visibleGone ? View.VISIBLE : View.GONE);
            ivRedo.setVisibility(visibleGone ? View.VISIBLE : View.GONE);
            mDoodleView.setShape(DoodleShape.HAND_WRITE);
            mDoodle.setPen(visibleGone ? DoodlePen.ERASER : DoodlePen.BRUSH);
            mDoodleView.setEditMode(false);
        } else if (id == R.id.iv_thread) {
            // Compared against VISIBLE rather than GONE, so an INVISIBLE panel also counts as
            // closed. Opening or closing it hides the other panels and undo and redo, and puts the
            // pen back to BRUSH.
            boolean visibleGone = llThread.getVisibility() != View.VISIBLE;
            ivThread.setBackgroundResource(visibleGone ? R.mipmap.edit_btn_select : 0);
            llThread.setVisibility(visibleGone ? View.VISIBLE : View.GONE);
            llLight.setVisibility(View.GONE);
            llErase.setVisibility(View.GONE);
            ivUndo.setVisibility(View.GONE);
            ivRedo.setVisibility(View.GONE);
            ivErase.setBackgroundResource(0);
            ivLight.setBackgroundResource(0);
            mDoodleView.setEditMode(false);
            mDoodle.setPen(DoodlePen.BRUSH);
        } else if (id == R.id.iv_light) {
            boolean visibleGone = llLight.getVisibility() != View.VISIBLE;
            ivLight.setBackgroundResource(visibleGone ? R.mipmap.edit_btn_select : 0);
            llLight.setVisibility(visibleGone ? View.VISIBLE : View.GONE);
            llErase.setVisibility(View.GONE);
            llThread.setVisibility(View.GONE);
            ivUndo.setVisibility(View.GONE);
            ivRedo.setVisibility(View.GONE);
            ivErase.setBackgroundResource(0);
            ivThread.setBackgroundResource(0);
            mDoodleView.setEditMode(false);
            mDoodle.setPen(DoodlePen.BRUSH);
        } else if (id == R.id.iv_erase_1) {
            setEraseBg(0);
        } else if (id == R.id.iv_erase_2) {
            setEraseBg(1);
        } else if (id == R.id.iv_erase_3) {
            setEraseBg(2);
        } else if (id == R.id.iv_erase_4) {
            setEraseBg(3);
        } else if (id == R.id.iv_erase_5) {
            setEraseBg(4);
        } else if (id == R.id.iv_erase_6) {
            setEraseBg(5);
        } else if (id == R.id.iv_erase_7) {
            setEraseBg(6);
        } else if (id == R.id.iv_erase_undo) {
            // Undo and redo act on the same doodle object that the eraser draws on.
            mDoodle.undo();
        } else if (id == R.id.iv_erase_redo) {
            mDoodle.reRedo();
        }
    }

    /**
     * Sets undo and redo to half opacity when unavailable. The first flag drives the undo button
     * and the second drives the redo button.
     */
    @Override
    public void onEraseDraw(boolean isDrawRedo, boolean isDrawUndo) {
        ivUndo.setAlpha(isDrawRedo ? 1.0f : 0.5f);
        ivRedo.setAlpha(isDrawUndo ? 1.0f : 0.5f);
    }

    public abstract void onDelRed(boolean isDelRed);

    public abstract void onDelBlue(boolean isDelBlue);


    public abstract void onPreview(boolean isPreview);


    /**
     * Called by the subclass after each reprocess. isSave is cleared before startSave, so one
     * button press starts at most one save.
     */
    public void onLoadBitmapCompleted() {
        if (isSave) {
            isSave = false;
            mDoodleView.startSave();
        }
    }


    public abstract void onSaveClick(Bitmap bitmap);


    public abstract void onLight(int light);

    public abstract void onThread(int thread);

    @Override
    public void onFinished(View view, int position) {
        int id = view.getId();
        Logger2.debug("progress" + position);
        if (id == R.id.light_seekabr) {
            // The position is offset by 45 and forced odd. Position 0 gives 45, and positions 1
            // and 2 both give 47.
            int light = position + 45;
            int blockSize = light % 2 == 0 ? light + 1 : light;
            onLight(blockSize);
        } else if (id == R.id.thread_seekabr) {
            // Moving the threshold bar turns preview on and shows it on the button. Adding 20
            // reverses the minus 20 the subclass used when it set the bar.
            isPreview = true;
            tvPreview.setBackgroundResource(isPreview ? R.mipmap.edit_btn_select : R.mipmap.edit_btn_default);
            onThread(position + 20);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initDebug tries the OpenCV library bundled in the app. If it fails, initAsync loads
        // OpenCV through OpenCV Manager and reports to mLoaderCallback. On success the callback is
        // called directly, so both paths end in onManagerConnected.
        if (!OpenCVLoader.initDebug()) {
            Logger2.debug("OpenCV Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("3.0.0", this, mLoaderCallback);
        } else {
            Logger2.debug("OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    /**
     * A SUCCESS status is only logged; any other status goes to BaseLoaderCallback's default
     * handling.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS: {
                    Logger2.info("OpenCV oaded successfully");
                }
                break;
                default: {
                    super.onManagerConnected(status);
                }
                break;
            }
        }
    };
}

/*
 * Lets the user draw over an image and save the result. The image path arrives inside a
 * DoodleParams parcel; onCreate decodes the bitmap (falling back to an asynchronous Glide load)
 * and then initDoodleView builds a GraffitiView2 inside mFrameLayout. The toolbar handlers change
 * pen, shape, color and size through IDoodle, and the view's overrides keep the buttons and any
 * selected item in step. A selection listener swaps the tool state to that of a tapped item and
 * restores it afterwards. Saving writes the bitmap to a file and announces its path on the event
 * bus, while undo/redo availability arrives back through the bus.
 */
package com.talralio.apartmentsabc.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.scanidentify.view.doodle.DoodleColor;
import com.talralio.apartmentsabc.scanidentify.view.doodle.DoodleOnTouchGestureListener;
import com.talralio.apartmentsabc.scanidentify.view.doodle.DoodleParams;
import com.talralio.apartmentsabc.scanidentify.view.doodle.DoodlePen;
import com.talralio.apartmentsabc.scanidentify.view.doodle.DoodleShape;
import com.talralio.apartmentsabc.scanidentify.view.doodle.DoodleTouchDetector;
import com.talralio.apartmentsabc.scanidentify.view.doodle.DoodleView;
import com.talralio.apartmentsabc.scanidentify.view.doodle.IDoodleListener;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodle;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleColor;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleItem;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleItemListener;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodlePen;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleSelectableItem;
import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleShape;
import com.talralio.apartmentsabc.views.dialog.OnConfirmListener;
import com.talralio.apartmentsabc.views.dialog.TitledDoubleButtonDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.xiaopo.flying.StickerUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BitmapUtils;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.ResourceTarget;
import unnamed.TempFileUtils;

/**
 * The bound view fields are usable only after initView's ButterKnife.bind and until onDestroy's
 * unbind; initDoodleView and every click handler rely on them.
 */
public class GraffitiActivity extends BaseActivity {

    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.btn_hand_write)
    ImageButton mBtnHandWrite;
    @BindView(R.id.btn_eraser)
    ImageButton mBtnPenEraser;
    @BindView(R.id.btn_line)
    ImageButton mBtnLine;
    @BindView(R.id.btn_aarrow)
    ImageButton mBtnAarrow;
    @BindView(R.id.btn_holl_circle)
    ImageButton mBtnHollCircle;
    @BindView(R.id.btn_fill_circle)
    ImageButton mBtnFillCircle;
    @BindView(R.id.btn_holl_rect)
    ImageButton mBtnHollRect;
    @BindView(R.id.btn_fill_rect)
    ImageButton mBtnFillRect;
    @BindView(R.id.btn_brush_size1)
    ImageButton mBrushSize1;
    @BindView(R.id.btn_brush_size2)
    ImageButton mBrushSize2;
    @BindView(R.id.btn_brush_size3)
    ImageButton mBrushSize3;
    @BindView(R.id.btn_brush_size4)
    ImageButton mBrushSize4;
    @BindView(R.id.btn_brush_size5)
    ImageButton mBrushSize5;
    @BindView(R.id.btn_brush_size6)
    ImageButton mBrushSize6;
    /**
     * Bound to iv_brush_size4, which is one of the ids onBrushSizeClick listens to, so
     * performClick on this view runs that handler with size 14.
     */
    @BindView(R.id.iv_brush_size4)
    View mLlBrushSize4;
    @BindView(R.id.btn_color1)
    ImageButton mBtnColor1;
    @BindView(R.id.btn_color2)
    ImageButton mBtnColor2;
    @BindView(R.id.btn_color3)
    ImageButton mBtnColor3;
    @BindView(R.id.btn_color4)
    ImageButton mBtnColor4;
    @BindView(R.id.btn_color5)
    ImageButton mBtnColor5;
    @BindView(R.id.btn_color6)
    ImageButton mBtnColor6;
    @BindView(R.id.btn_color7)
    ImageButton mBtnColor7;
    @BindView(R.id.btn_color8)
    ImageButton mBtnColor8;
    @BindView(R.id.btn_redo)
    ImageButton mBtnRedo;
    @BindView(R.id.btn_undo)
    ImageButton mBtnUndo;
    /**
     * The tag of this button holds the mipmap id of the current color's popup image;
     * reSetBrushColor and onViewClick unbox it with an int cast, so it must be set before either
     * runs.
     */
    @BindView(R.id.btn_color)
    ImageButton mBtnColor;
    /**
     * The color palette panel; it is shown by btn_color and hidden again after a color is picked
     * or the palette is dismissed.
     */
    @BindView(R.id.ll_select_color)
    View mLlSelectColor;
    @BindView(R.id.shape_mode_container)
    View mShapeModeContainer;
    private Unbinder unbinder;

    private static final String KEY_PARAMS = "key_graffiti_params";

    public static final int RESULT_ERROR = -111;

    private static final String KEY_IMAGE_PATH = "key_image_path";

    /**
     * These defaults are multiplied by the doodle's unit size in onReady, so the actual pen size
     * scales with whatever getUnitSize returns.
     */
    private static final int DEFAULT_MOSAIC_SIZE = 20;

    private static final int DEFAULT_COPY_SIZE = 20;

    private static final int DEFAULT_TEXT_SIZE = 18;

    private static final int DEFAULT_BITMAP_SIZE = 80;

    /**
     * mDoodle and mDoodleView are assigned the same GraffitiView2 instance in initDoodleView; both
     * stay null until the bitmap is available.
     */
    private IDoodle mDoodle;

    private DoodleParams mDoodleParams;

    private String mImagePath;

    private DoodleView mDoodleView;

    private DoodleOnTouchGestureListener mTouchGestureListener;

    private Bitmap mBitmap;

    /**
     * Remembers the last size used with each pen, so switching pens in GraffitiView2.setPen
     * restores a per-pen size instead of carrying one size across all pens.
     */
    private Map<IDoodlePen, Float> mPenSizeMap = new HashMap<>();

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        // Registration is what lets onBtnUndoStatusChg receive events; onDestroy unregisters it.
        IEventBus.register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_depict_sign_layout;
    }


    /**
     * Eraser, bitmap, copy and mosaic pens keep their own color.
     */
    private boolean canChangeColor(IDoodlePen pen) {
        return (pen != DoodlePen.ERASER && pen != DoodlePen.BITMAP && pen != DoodlePen.COPY && pen != DoodlePen.MOSAIC);
    }


    @OnClick({R.id.btn_eraser, R.id.btn_line, R.id.btn_aarrow, R.id.btn_holl_circle, R.id.btn_fill_circle, R.id.btn_holl_rect, R.id.btn_fill_rect, R.id.btn_hand_write})
    public void onBarShapeModeClick(View view) {
        // All shape buttons are cleared first so exactly one ends up selected, and the pen is
        // reset to BRUSH so that each button except the eraser leaves the brush pen active.
        reSetBarShapeMode();
        mDoodleView.setPen(DoodlePen.BRUSH);
        switch (view.getId()) {
            case R.id.btn_eraser:
                mBtnPenEraser.setSelected(true);
                mDoodleView.setShape(DoodleShape.HAND_WRITE);
                // The eraser pairs the free-hand shape with the ERASER pen; because BRUSH was set
                // just above, GraffitiView2.setPen stores the brush size and then restores the
                // eraser's own size.
                mDoodleView.setPen(DoodlePen.ERASER);
                break;
            case R.id.btn_line:
                mBtnLine.setSelected(true);
                mDoodleView.setShape(DoodleShape.LINE);
                break;
            case R.id.btn_aarrow:
                mBtnAarrow.setSelected(true);
                mDoodleView.setShape(DoodleShape.ARROW);
                break;
            case R.id.btn_holl_circle:
                mBtnHollCircle.setSelected(true);
                mDoodleView.setShape(DoodleShape.HOLLOW_CIRCLE);
                break;
            case R.id.btn_fill_circle:
                mBtnFillCircle.setSelected(true);
                mDoodleView.setShape(DoodleShape.FILL_CIRCLE);
                break;
            case R.id.btn_holl_rect:
                mBtnHollRect.setSelected(true);
                mDoodleView.setShape(DoodleShape.HOLLOW_RECT);
                break;
            case R.id.btn_fill_rect:
                mBtnFillRect.setSelected(true);
                mDoodleView.setShape(DoodleShape.FILL_RECT);
                break;
            case R.id.btn_hand_write:
                mBtnHandWrite.setSelected(true);
                mDoodleView.setShape(DoodleShape.HAND_WRITE);
                break;
        }
    }

    @OnClick({R.id.btn_color1, R.id.btn_color2, R.id.btn_color3, R.id.btn_color4, R.id.btn_color5, R.id.btn_color6, R.id.btn_color7, R.id.btn_color8})
    public void onBrushColorClick(View view) {
        // Black is the fallback, and btn_color8 reaches it through the default branch below.
        int dest = getResources().getColor(R.color.color_black);
        // Runs before the new tag is written, so it clears all swatches and re-highlights the
        // previous color; the clicked swatch is then overwritten with its popup image.
        reSetBrushColor();
        int tag = 0;
        switch (view.getId()) {
            case R.id.btn_color1:
                dest = getResources().getColor(R.color.color_ff6247);
                mBtnColor1.setImageResource(R.mipmap.popup_red);
                tag = R.mipmap.popup_red;
                break;
            case R.id.btn_color2:
                dest = getResources().getColor(R.color.color_ff7d07);
                mBtnColor2.setImageResource(R.mipmap.popup_orange);
                tag = R.mipmap.popup_orange;
                break;
            case R.id.btn_color3:
                dest = getResources().getColor(R.color.color_ffc808);
                mBtnColor3.setImageResource(R.mipmap.popup_yellow);
                tag = R.mipmap.popup_yellow;
                break;
            case R.id.btn_color4:
                dest = getResources().getColor(R.color.color_2dd94c);
                mBtnColor4.setImageResource(R.mipmap.popup_green);
                tag = R.mipmap.popup_green;
                break;
            case R.id.btn_color5:
                dest = getResources().getColor(R.color.color_24ccc5);
                mBtnColor5.setImageResource(R.mipmap.popup_cyan);
                tag = R.mipmap.popup_cyan;
                break;
            case R.id.btn_color6:
                dest = getResources().getColor(R.color.color_251fea);
                mBtnColor6.setImageResource(R.mipmap.popup_blue);
                tag = R.mipmap.popup_blue;
                break;
            case R.id.btn_color7:
                dest = getResources().getColor(R.color.color_9607ff);
                mBtnColor7.setImageResource(R.mipmap.popup_purple);
                tag = R.mipmap.popup_purple;
                break;
            default:
                dest = getResources().getColor(R.color.color_black);
                mBtnColor8.setImageResource(R.mipmap.popup_black);
                tag = R.mipmap.popup_black;
                break;
        }
        mLlSelectColor.setVisibility(View.GONE);
        mBtnColor.setImageResource(tag);
        mBtnColor.setTag(tag);
        // The background is tinted only when the button already has one; this background is what
        // GraffitiView2.setPen later reads to restore the brush color.
        if (mBtnColor.getBackground() != null)
            mBtnColor.setBackgroundColor(dest);
        // Goes through GraffitiView2.setColor, which also recolors the selected item when the
        // current pen accepts color changes.
        mDoodleView.setColor(new DoodleColor(dest));
    }


    @OnClick({R.id.iv_brush_size1, R.id.iv_brush_size2, R.id.iv_brush_size3, R.id.iv_brush_size4, R.id.iv_brush_size5, R.id.iv_brush_size6})
    public void onBrushSizeClick(View view) {
        reSetBrushSizeView();
        // 8 is kept for iv_brush_size6, whose case sets no size; the values 20, 18, 16, 14, 12 and
        // 8 match the ones GraffitiView2.setSize maps back to buttons.
        int size = 8;
        switch (view.getId()) {
            case R.id.iv_brush_size1:
                mBrushSize1.setSelected(true);

                size = 20;
                break;
            case R.id.iv_brush_size2:
                mBrushSize2.setSelected(true);
                size = 18;
                break;
            case R.id.iv_brush_size3:
                mBrushSize3.setSelected(true);
                size = 16;
                break;
            case R.id.iv_brush_size4:
                mBrushSize4.setSelected(true);
                size = 14;
                break;
            case R.id.iv_brush_size5:
                mBrushSize5.setSelected(true);
                size = 12;
                break;
            case R.id.iv_brush_size6:
                mBrushSize6.setSelected(true);
                break;
        }
        // Routed to GraffitiView2.setSize, which re-highlights the matching size button, so the
        // selection made in the switch above is redone there.
        mDoodle.setSize(size);
        // a selected item follows the new size
        if (mTouchGestureListener.getSelectedItem() != null) {
            mTouchGestureListener.getSelectedItem().setSize(size);
        }
    }


    /**
     * Static launcher; the params travel as a Parcelable under KEY_PARAMS, which onCreate reads
     * back.
     */
    public static void startActivityForResult(Activity activity, DoodleParams params, int requestCode) {
        Intent intent = new Intent(activity, GraffitiActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extras are read only when the field is still unset; without params or an
        // image path the activity finishes at once.
        if (mDoodleParams == null) {
            mDoodleParams = getIntent().getExtras().getParcelable(KEY_PARAMS);
        }
        if (mDoodleParams == null) {
            Logger2.d("mDoodleParams is null!");
            finish();
            return;
        }
        mImagePath = mDoodleParams.mImagePath;
        if (mImagePath == null) {
            Logger2.d("mImagePath is null!");
            finish();
            return;
        }
        Logger2.d(mImagePath);
        // A local decode is tried first; if it returns null, Glide loads the same path
        // asynchronously and initDoodleView runs in its callback, so the drawing view may appear
        // after onCreate has returned.
        mBitmap = BitmapUtils.decodeBitmap(mImagePath, this);
        if (mBitmap != null) {
            initDoodleView();
        } else {
            Glide.with(this)
                    .asBitmap().load(mImagePath)
                    .into(new ResourceTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                            mBitmap = resource;
                            if (mBitmap == null) {
                                Logger2.d("bitmap is null!");
                                finish();
                                return;
                            }
                            initDoodleView();
                        }
                    });
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Restores the params stored by onSaveInstanceState under the same key.
        mDoodleParams = savedInstanceState.getParcelable(KEY_PARAMS);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PARAMS, mDoodleParams);
    }


    private void initDoodleView() {
        // The listener's onReady uses mTouchGestureListener, which is only created by
        // initDoodleOnTouchGestureListener a few lines below, so onReady depends on that step
        // having run.
        mDoodle = mDoodleView = new GraffitiView2(this, mBitmap, mDoodleParams.mOptimizeDrawing, new IDoodleListener() {
                    @Override
                    public void onReady(IDoodle doodle) {
                        // Goes through GraffitiView2.setSize, so the size-20 button is highlighted
                        // first; setPen and setColor below also pass through the overrides.
                        mDoodleView.setSize(DEFAULT_COPY_SIZE);
                        mDoodle.setPen(DoodlePen.BRUSH);
                        mDoodle.setShape(DoodleShape.HAND_WRITE);
                        mDoodle.setColor(new DoodleColor(mDoodleParams.mPaintColor));
                        mDoodle.setZoomerScale(mDoodleParams.mZoomerScale);
                        mTouchGestureListener.setItemScaleEnabled(mDoodleParams.mItemScaleEnabled);
                        // default size for each pen
                        mPenSizeMap.put(DoodlePen.BRUSH, mDoodle.getSize());
                        mPenSizeMap.put(DoodlePen.MOSAIC, mDoodle.getUnitSize() * DEFAULT_MOSAIC_SIZE);
                        mPenSizeMap.put(DoodlePen.COPY, mDoodle.getUnitSize() * DEFAULT_COPY_SIZE);
                        mPenSizeMap.put(DoodlePen.ERASER, mDoodle.getSize());
                        mPenSizeMap.put(DoodlePen.TEXT, mDoodle.getUnitSize() * DEFAULT_TEXT_SIZE);
                        mPenSizeMap.put(DoodlePen.BITMAP, mDoodle.getUnitSize() * DEFAULT_BITMAP_SIZE);
                        // Simulates a tap on the fourth size button, so onBrushSizeClick sets size
                        // 14 and highlights that button.
                        mLlBrushSize4.performClick();
                        mBtnHandWrite.setSelected(true);
                        // Seeds the tag with the black popup id so the int casts in
                        // reSetBrushColor and onViewClick have a value to unbox.
                        mBtnColor.setTag(R.mipmap.popup_black);
                    }

                    @Override
                    public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback) {
                        // The bitmap goes to a new file, and its absolute path is posted as an
                        // ADD_GRAFFITI event; on any exception the same event is posted with ""
                        // instead of a path, and the activity finishes in both cases.
                        File file = TempFileUtils.createStFile();
                        try {
                            StickerUtils.saveImageToGallery(file, bitmap);
                            IEventBus.post(new EventBusEntity("ADD_GRAFFITI", file.getAbsolutePath()));
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            IEventBus.post(new EventBusEntity("ADD_GRAFFITI", ""));
                            finish();
                        }
                    }
                }

        );
        // The gesture listener must exist before the touch detector that wraps it is built and
        // installed on the view.
        initDoodleOnTouchGestureListener();
        DoodleTouchDetector detector = new DoodleTouchDetector(getApplicationContext(), mTouchGestureListener);
        mDoodleView.setDefaultTouchDetector(detector);
        mDoodleView.setIsDrawableOutside(mDoodleParams.mIsDrawableOutside);
        // The view fills the frame layout; the min and max scale from the params are applied after
        // it is attached.
        mFrameLayout.addView(mDoodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDoodle.setDoodleMinScale(mDoodleParams.mMinScale);
        mDoodle.setDoodleMaxScale(mDoodleParams.mMaxScale);
    }

    /**
     * DoodleView subclass that mirrors doodle state back to the toolbar. It clears the selection
     * on history changes and swaps per-pen sizes from mPenSizeMap when the pen changes.
     */
    public class GraffitiView2 extends DoodleView {

        public Map<IDoodlePen, Integer> penButtonIds;
        public Map<IDoodleShape, Integer> shapeButtonIds;
        /**
         * Stays null until edit mode is first entered; it holds the drawable-outside flag that was
         * in force before editing began.
         */
        public Boolean savedDrawableOutside;

        public GraffitiView2(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
            super(context, bitmap, optimizeDrawing, listener);
            penButtonIds = new HashMap<>();
            penButtonIds.put(DoodlePen.BRUSH, R.id.btn_hand_write);
            penButtonIds.put(DoodlePen.ERASER, R.id.btn_eraser);

            shapeButtonIds = new HashMap<>();
            shapeButtonIds.put(DoodleShape.HAND_WRITE, R.id.btn_hand_write);
            shapeButtonIds.put(DoodleShape.ARROW, R.id.btn_aarrow);
            shapeButtonIds.put(DoodleShape.LINE, R.id.btn_line);
            shapeButtonIds.put(DoodleShape.HOLLOW_CIRCLE, R.id.btn_holl_circle);
            shapeButtonIds.put(DoodleShape.FILL_CIRCLE, R.id.btn_fill_circle);
            shapeButtonIds.put(DoodleShape.HOLLOW_RECT, R.id.btn_holl_rect);
            shapeButtonIds.put(DoodleShape.FILL_RECT, R.id.btn_fill_rect);
            savedDrawableOutside = null;
        }

        @Override
        public void addItem(IDoodleItem item) {
            super.addItem(item);

        }

        @Override
        public boolean undo() {
            // Undo and redo first drop the current selection, so no item stays selected while the
            // history changes.
            mTouchGestureListener.setSelectedItem(null);
            return super.undo();
        }

        @Override
        public boolean redo(int redoCount) {
            mTouchGestureListener.setSelectedItem(null);
            return super.redo(redoCount);
        }

        @Override
        public void clear() {
            super.clear();
            mTouchGestureListener.setSelectedItem(null);
            // The null checks cover a call after the views have been unbound; clearing also
            // disables and dims both history buttons.
            if (mBtnRedo != null) {
                mBtnRedo.setClickable(false);
                mBtnRedo.setAlpha(0.45f);
            }
            if (mBtnUndo != null) {
                mBtnUndo.setClickable(false);
                mBtnUndo.setAlpha(0.45f);
            }
        }

        @Override
        public void setEditMode(boolean isEditMode) {
            // Repeated calls with the same mode return early; without this, a second entry into
            // edit mode would overwrite savedDrawableOutside with the forced true value.
            if (isEditMode == isEditMode())
                return;
            super.setEditMode(isEditMode);
            if (isEditMode) {
                // Drawing outside is forced on while editing, and the saved flag is put back when
                // edit mode ends.
                savedDrawableOutside = mDoodle.isDrawableOutside();
                mDoodle.setIsDrawableOutside(true);
            } else {
                if (savedDrawableOutside != null)
                    mDoodle.setIsDrawableOutside(savedDrawableOutside);
                mTouchGestureListener.resetEditState();
                if (mTouchGestureListener.getSelectedItem() == null) {
                    // With no item selected, the current pen is applied again so its remembered
                    // size and, for the brush, the button's color are restored.
                    setPen(getPen());
                }
                mTouchGestureListener.setSelectedItem(null);
            }
        }

        @Override
        public void setPen(IDoodlePen pen) {
            // For example, when switching from BRUSH at 14 to ERASER remembered at 20, the map
            // stores BRUSH=14 and the size becomes 20; switching back restores 14. None of this
            // happens while an item is selected.
            IDoodlePen oldPen = getPen();
            super.setPen(pen);
            highlightButtons(penButtonIds.values(), penButtonIds.get(pen));
            if (mTouchGestureListener.getSelectedItem() == null) {
                // remember the size of the previous pen and restore the size of the new one
                mPenSizeMap.put(oldPen, getSize());
                Float size = mPenSizeMap.get(pen);
                if (size != null) {
                    mDoodle.setSize(size);
                }
                if (pen == DoodlePen.BRUSH) {
                    // The brush color is taken from the color button's background: a ColorDrawable
                    // gives a solid color, and any other background is read as a BitmapDrawable's
                    // bitmap.
                    Drawable drawable = mBtnColor.getBackground();
                    if (drawable != null) {
                        if (drawable instanceof ColorDrawable) {
                            mDoodle.setColor(new DoodleColor(((ColorDrawable) drawable).getColor()));
                        } else {
                            mDoodle.setColor(new DoodleColor(((BitmapDrawable) drawable).getBitmap()));
                        }
                    }
                }
            }
        }

        @Override
        public void setColor(IDoodleColor color) {
            // The pen is read before the color changes and decides whether a selected item may be
            // recolored, following canChangeColor.
            IDoodlePen pen = getPen();
            super.setColor(color);
            DoodleColor doodleColor = color instanceof DoodleColor ? (DoodleColor) color : null;
            if (doodleColor != null) {
                if (canChangeColor(pen) && mTouchGestureListener.getSelectedItem() != null) {
                    // The item is given the result of copy() on the doodle's current color, not
                    // the doodle's own color instance.
                    mTouchGestureListener.getSelectedItem().setColor(getColor().copy());
                }
            }
        }

        @Override
        public void setShape(IDoodleShape shape) {
            super.setShape(shape);
            highlightButtons(shapeButtonIds.values(), shapeButtonIds.get(shape));
        }

        @Override
        public void setSize(float size) {
            super.setSize(size);
            reSetBrushSizeView();
            // Only exact matches of the six preset sizes highlight a button; a scaled size such as
            // a mosaic pen's leaves all six unselected.
            if (size == 20) {
                mBrushSize1.setSelected(true);
            } else if (size == 18) {
                mBrushSize2.setSelected(true);
            } else if (size == 16) {
                mBrushSize3.setSelected(true);
            } else if (size == 14) {
                mBrushSize4.setSelected(true);
            } else if (size == 12) {
                mBrushSize5.setSelected(true);
            } else if (size == 8) {
                mBrushSize6.setSelected(true);
            }
            // A selected item follows every size change, including those made by pen switches and
            // by the selection listener.
            if (mTouchGestureListener.getSelectedItem() != null)
                mTouchGestureListener.getSelectedItem().setSize(getSize());
        }

        public final void highlightButtons(Collection<Integer> allButtons, int highlightButtonId) {
        }
    }

    /**
     * Clears the selected state of all eight shape and pen buttons before one is selected again.
     */
    private void reSetBarShapeMode() {
        mBtnHandWrite.setSelected(false);
        mBtnPenEraser.setSelected(false);
        mBtnLine.setSelected(false);
        mBtnAarrow.setSelected(false);
        mBtnHollCircle.setSelected(false);
        mBtnFillCircle.setSelected(false);
        mBtnHollRect.setSelected(false);
        mBtnFillRect.setSelected(false);
    }

    /**
     * Clears all six size buttons; callers then select the one that matches the new size.
     */
    private void reSetBrushSizeView() {
        mBrushSize1.setSelected(false);
        mBrushSize2.setSelected(false);
        mBrushSize3.setSelected(false);
        mBrushSize4.setSelected(false);
        mBrushSize5.setSelected(false);
        mBrushSize6.setSelected(false);
    }

    /**
     * Shows every color button unselected, except the one matching the current color tag.
     */
    private void reSetBrushColor() {
        mBtnColor1.setImageResource(R.mipmap.emblem_scard_red);
        mBtnColor2.setImageResource(R.mipmap.emblem_scard_orange);
        mBtnColor3.setImageResource(R.mipmap.emblem_scard_yellow);
        mBtnColor4.setImageResource(R.mipmap.emblem_scard_green);
        mBtnColor5.setImageResource(R.mipmap.emblem_scard_cyan);
        mBtnColor6.setImageResource(R.mipmap.emblem_scard_blue);
        mBtnColor7.setImageResource(R.mipmap.emblem_scard_purple);
        mBtnColor8.setImageResource(R.mipmap.emblem_scard_black);
        // Unboxes the tag written by onReady or onBrushColorClick; any tag not matching the first
        // seven colors falls back to the black swatch.
        int tag = (int) mBtnColor.getTag();
        if (tag == R.mipmap.popup_red) {
            mBtnColor1.setImageResource(R.mipmap.popup_red);
        } else if (tag == R.mipmap.popup_orange) {
            mBtnColor2.setImageResource(R.mipmap.popup_orange);
        } else if (tag == R.mipmap.popup_yellow) {
            mBtnColor3.setImageResource(R.mipmap.popup_yellow);
        } else if (tag == R.mipmap.popup_green) {
            mBtnColor4.setImageResource(R.mipmap.popup_green);
        } else if (tag == R.mipmap.popup_cyan) {
            mBtnColor5.setImageResource(R.mipmap.popup_cyan);
        } else if (tag == R.mipmap.popup_blue) {
            mBtnColor6.setImageResource(R.mipmap.popup_blue);
        } else if (tag == R.mipmap.popup_purple) {
            mBtnColor7.setImageResource(R.mipmap.popup_purple);
        } else {
            mBtnColor8.setImageResource(R.mipmap.popup_black);
        }
    }


    private void initDoodleOnTouchGestureListener() {
        // The selection listener keeps the tool state from before a selection and hands the doodle
        // the selected item's pen, color and size while it is selected.
        mTouchGestureListener = new DoodleOnTouchGestureListener(mDoodleView, new DoodleOnTouchGestureListener.ISelectionListener() {
            // Each saved value is filled only while null, so moving the selection straight from
            // one item to another keeps the state from before the first selection.
            public IDoodlePen savedPen = null;
            public IDoodleColor savedColor = null;
            public Float savedSize = null;

            public IDoodleItemListener itemListener = new IDoodleItemListener() {
                @Override
                public void onPropertyChanged(int property) {
                    mTouchGestureListener.getSelectedItem();
                }
            };

            @Override
            public void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected) {
                if (selected) {
                    if (savedPen == null) {
                        savedPen = mDoodle.getPen();
                    }
                    if (savedColor == null) {
                        savedColor = mDoodle.getColor();
                    }
                    if (savedSize == null) {
                        savedSize = mDoodle.getSize();
                    }
                    mDoodleView.setEditMode(true);
                    mDoodle.setPen(selectableItem.getPen());
                    mDoodle.setColor(selectableItem.getColor());
                    mDoodle.setSize(selectableItem.getSize());
                    // The color button shows the item's color: bitmap colors become a
                    // BitmapDrawable background, and solid colors a background color.
                    if (mDoodle.getColor() instanceof DoodleColor) {
                        if (((DoodleColor) mDoodle.getColor()).getType() == DoodleColor.Type.BITMAP) {
                            mBtnColor.setBackgroundDrawable(new BitmapDrawable(((DoodleColor) mDoodle.getColor()).getBitmap()));
                        } else {
                            mBtnColor.setBackgroundColor(((DoodleColor) mDoodle.getColor()).getColor());
                        }
                    }
                    selectableItem.addItemListener(itemListener);
                } else {
                    // On deselection the button shows the doodle's current color before any saved
                    // state is restored.
                    if (mDoodle.getColor() instanceof DoodleColor) {
                        if (((DoodleColor) mDoodle.getColor()).getType() == DoodleColor.Type.BITMAP) {
                            mBtnColor.setBackgroundDrawable(new BitmapDrawable(((DoodleColor) mDoodle.getColor()).getBitmap()));
                        } else {
                            mBtnColor.setBackgroundColor(((DoodleColor) mDoodle.getColor()).getColor());
                        }
                    }
                    selectableItem.removeItemListener(itemListener);
                    // nothing selected any more: restore the pen, color and size saved before selection
                    if (mTouchGestureListener.getSelectedItem() == null) {
                        if (savedPen != null) {
                            mDoodle.setPen(savedPen);
                            savedPen = null;
                        }
                        if (savedColor != null) {
                            mDoodle.setColor(savedColor);
                            savedColor = null;
                        }
                        if (savedSize != null) {
                            mDoodle.setSize(savedSize);
                            savedSize = null;
                        }
                    }
                }
            }

            @Override
            public void onCreateSelectableItem(IDoodle doodle, float x, float y) {
                // nothing to do
            }
        }) {

            @Override
            public void setItemScaleEnabled(boolean editable) {
                super.setItemScaleEnabled(editable);
            }
        };


    }

    @OnClick({R.id.btn_clear, R.id.btn_undo, R.id.btn_redo, R.id.btn_color, R.id.ll_select_color, R.id.iv_color_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Redo steps forward one action; the buttons' enabled state is updated separately
            // through onBtnUndoStatusChg.
            case R.id.btn_undo:
                mDoodle.undo();
                break;
            case R.id.btn_redo:
                mDoodle.redo(1);
                break;
            case R.id.btn_color:
                // While the eraser button is selected, a toast is shown and the palette does not
                // open, because the eraser keeps its own color.
                if (mBtnPenEraser.isSelected()) {
                    showToast("\u6a61\u76ae\u64e6\u6a21\u5f0f\u65e0\u6cd5\u6539\u53d8\u989c\u8272");
                    return;
                }
                reSetBrushColor();
                mBtnColor.setImageResource(R.mipmap.non_color);
                mLlSelectColor.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_color_close:
                // Closing the palette puts the current color's image back on the button, using the
                // tag as the source.
                int tag = (int) mBtnColor.getTag();
                mBtnColor.setImageResource(tag);
                mLlSelectColor.setVisibility(View.GONE);
                break;
            case R.id.ll_select_color:
                int tag2 = (int) mBtnColor.getTag();
                mBtnColor.setImageResource(tag2);
                mLlSelectColor.setVisibility(View.GONE);
                break;
            case R.id.btn_clear:
                // An unmodified drawing only gets a toast; otherwise clearing waits for the
                // right-hand button of the confirmation dialog.
                if (!mDoodleView.isModified()) {
                    showToast("\u4e0d\u9700\u8981\u6e05\u9664");
                    return;
                }
                TitledDoubleButtonDialog tbDialog = new TitledDoubleButtonDialog(this);
                tbDialog.setTitle("\u6e05\u9664\u540e\u65e0\u6cd5\u8fd8\u539f\u4e86\u54e6~");
                tbDialog.setButtonTexts("\u6682\u4e0d\u6e05\u9664", "\u7ee7\u7eed\u6e05\u9664");
                tbDialog.setOnConfirmListener(new OnConfirmListener() {
                    @Override
                    public boolean onConfirm(boolean isRight) {
                        if (isRight) {
                            mDoodleView.clear();
                        }
                        return true;
                    }
                });
                tbDialog.show();
                break;
        }
    }

    @OnClick(R.id.tv_ok)
    public void onDoneClick() {
        // Ignored until the drawing view exists, and when ClickUtils.isFastClick reports a
        // repeated tap on the same id.
        if (mDoodleView == null || ClickUtils.isFastClick(R.id.tv_ok))
            return;
        // The saved bitmap is handled in onSaved of the listener given in initDoodleView.
        mDoodleView.save();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through the same close flow as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCloseClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_no)
    public void onCloseClick() {
        // With no view yet or nothing drawn, the activity closes without asking.
        if (mDoodleView == null || !mDoodleView.isModified()) {
            finish();
            return;
        }

        // Edit mode is left first so the selection is dropped and the pre-selection tool state is
        // restored.
        if (mDoodleView.isEditMode()) {
            mDoodleView.setEditMode(false);
        }
        // A dialog interceptor set on DoodleParams can take over the save prompt; when its onShow
        // returns true, the built-in dialog is skipped.
        if (DoodleParams.getDialogInterceptor() != null && DoodleParams.getDialogInterceptor().onShow(this, mDoodle, DoodleParams.DialogType.SAVE)) {
            return;
        }
        TitledDoubleButtonDialog tbDialog = new TitledDoubleButtonDialog(this);
        tbDialog.setTitle("\u786e\u8ba4\u9000\u51fa\u7f16\u8f91\uff1f");
        tbDialog.setButtonTexts("\u6682\u4e0d\u9000\u51fa", "\u9000\u51fa");
        tbDialog.setOnConfirmListener(new OnConfirmListener() {
            @Override
            public boolean onConfirm(boolean isRight) {
                if (isRight) {
                    finish();
                }
                return true;
            }
        });
        tbDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is cleared and the field nulled before unbinding; the null checks in
        // GraffitiView2.clear cover the bound buttons.
        if (mDoodleView != null)
            mDoodleView.clear();
        mDoodleView = null;
        if (unbinder != null)
            unbinder.unbind();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtnUndoStatusChg(EventBusEntity event) {
        // Only events with the id GRAFFITI are handled; the int value carries the redo count, and
        // the data carries the undo count as an integer.
        if (event == null || !"GRAFFITI".equals(event.getId())) {
            return;
        }
        mBtnUndo.setClickable(false);
        mBtnUndo.setAlpha(0.3f);
        mBtnRedo.setClickable(false);
        mBtnRedo.setAlpha(0.3f);
        int redoCount = event.getIntValue();
        int undoCount = (int) event.getData();
        // For example, redo 0 and undo 3 leave redo disabled at alpha 0.3 and enable undo at full
        // alpha.
        if (redoCount > 0) {
            mBtnRedo.setClickable(true);
            mBtnRedo.setAlpha(1.0f);
        } else {
            mBtnRedo.setClickable(false);
            mBtnRedo.setAlpha(0.3f);
        }
        if (undoCount > 0) {
            mBtnUndo.setClickable(true);
            mBtnUndo.setAlpha(1.0f);
        } else {
            mBtnUndo.setClickable(false);
            mBtnUndo.setAlpha(0.3f);
        }
    }


}

/*
 * Edits one image file: a filter, brightness and contrast are previewed in a GPU image view, and
 * work is handed off to A4PhotoRotateActivity and A4PhotoEraserActivity. onCreate reads the
 * ImageModel and decodes the original bitmap, then calls onDealImage. onDealImage loads a copy
 * scaled to the view width and reapplies the selected filter through onFilterItemClick. Seek bar
 * listeners and filter clicks rebuild one FilterGroup from the shared fields light, contrast and
 * curFilter. Eraser and rotate results arrive in onEvent, which swaps mTempPath, sets
 * isCropAndEraser and reloads. Complete saves on an io thread, posts EVENT_A4_PHOTO_EDIT with the
 * model and finishes; reset copies the original into a fresh working file and restores neutral
 * settings.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.cut.GPUImageCutView;
import com.talralio.apartmentsabc.adapter.a4.A4FilterListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageA4RomanticNewActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.CustomA4SeekBar;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.sp.SPKey;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.BrightnessFilter;
import unnamed.ThreadUtils;
import unnamed.ContrastFilter;
import unnamed.TempFileUtils;
import unnamed.FilterGroup;
import unnamed.FilterFactory;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.ResetFeedback;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * The filter adapter calls back into onFilterItemClick, and onDealImage also calls it directly
 * after each successful load, so one method applies filters in both cases.
 */
public class A4PhotoEditActivity extends BaseActivity implements A4FilterListAdapter.OnFilterItemClickListener {
    @BindView(R.id.ll_crop)
    LinearLayout ll_crop;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    @BindView(R.id.ll_adjust)
    LinearLayout mLlAdjust;
    @BindView(R.id.img_brightness)
    ImageView mImgBrightness;
    @BindView(R.id.brightness_seekbar)
    CustomA4SeekBar brightness_seekbar;
    @BindView(R.id.img_contrast)
    ImageView mImgContrast;
    @BindView(R.id.contrast_seekbar)
    CustomA4SeekBar contrast_seekbar;
    @BindView(R.id.ll_adjust_content)
    LinearLayout mLlAdjustContent;
    @BindView(R.id.gpuimage)
    GPUImageCutView mGPUImage;

    private int mPosition;
    /**
     * Model taken from the "serializableModel" extra. onCreate reads paths, saved progress values
     * and the saved filter from it; completing the edit writes new paths, progress values and the
     * chosen filter back before posting it on the event bus.
     */
    private ImageModel mImageModel;
    /**
     * Path of the original image file. Saving rewrites this file's contents, and reset copies from
     * it to create a new working file.
     */
    private String mOriginalPath;
    /**
     * Working-file path that onDealImage decodes for display. Eraser and rotate results replace it
     * through onEvent, and reset points it at a fresh timestamped copy of the original. It is set
     * to an empty string in onCreate when there was nothing to load.
     */
    private String mTempPath;
    /**
     * mBitmap is the display copy fitted to the view width by onDealImage. mOriginalBitmap is the
     * full decode of the original path and is the save source when no crop or eraser result
     * exists. mThreadBitmap holds the OpenCV output for filter ids 15, 16 and 17, and mCopyBitmap
     * holds the output for id 19. onFilterItemClick recycles the last two before making new ones,
     * and onDestroy recycles all four.
     */
    private Bitmap mBitmap, mOriginalBitmap, mThreadBitmap, mCopyBitmap;
    private Unbinder mUnbinder;
    /**
     * mRotate is the rotation taken from a rotate event and baked into the saved bitmap.
     * mFilterIndex is the adapter position of the selected filter; -1 means onDealImage reapplies
     * nothing after a load.
     */
    private int mRotate = 0, mFilterIndex = -1;
    /**
     * Scale factors taken from a rotate event. They are set on the view for the preview and
     * applied to the saved bitmap; when both are 1, saving only rotates.
     */
    private float mScaleX = 1, mScaleY = 1;
    private A4FilterListAdapter mFilterAdapter;
    private FilterItem mCurFilterItem;
    /**
     * GPU filter that FilterFactory last built for an id outside 15, 16, 17 and 19. It is not
     * rebuilt when one of those four ids is chosen, so the seek bar listeners leave it out for
     * them; otherwise an earlier filter would stack on the OpenCV result.
     */
    private FilterGroup curFilter;
    /**
     * Value of the "type" extra. With 0, save renders the filters into the file; any other value
     * only rewrites files after crop or eraser and updates the model. With 1 the filter bar is
     * hidden and the document list can be chosen, and 1 or 2 select the shorter rotate-event
     * format in onEvent.
     */
    private int mImagePrintFrom;
    /**
     * Derived from the image aspect ratio in onDealImage and capped at 20; the worked values are
     * given there.
     */
    private int thread = 10;
    /**
     * Brightness strength from -1 to 1, set by the brightness listener. At 0, the contrast
     * listener and onFilterItemClick add no brightness filter.
     */
    private float light = 0f;
    /**
     * Contrast factor set by the contrast listener, where 1 means unchanged. It is also passed to
     * FilterFactory.buildFilter.
     */
    private float contrast = 1f;
    /**
     * Set in initListener and cleared by the first onTitleViewStatus call made after isReset is
     * gone. While it is set, onFilterItemClick never skips a repeated filter, and it restores the
     * saved seek bar positions.
     */
    private boolean isFirst;
    /**
     * isReset makes the next onTitleViewStatus call grey out the reset button and then clears
     * itself. isCropAndEraser is set once an eraser or rotate result has replaced the working
     * file; it makes saving read that file and rewrite the original file too.
     */
    private boolean isReset = true, isCropAndEraser;
    /**
     * Result of ImageUtils.isMostlyWhite. It is fed to the id 19 OpenCV filter and to
     * FilterFactory.buildFilter.
     */
    private boolean isWhiteBg;
    /**
     * Set true whenever onDealImage rejects or fails to load the image, and false after a
     * successful load.
     */
    private boolean isLongPicture;
    /**
     * Preference "A4_IMAGE_QUALITY_CHECK", true when absent. It is passed straight to
     * OpenCVUtils.applyOpenCvFilter for id 19.
     */
    private boolean qualityCheck;

    /**
     * Starts the editor. onCreate reads back the extra "serializableModel" and initView reads back
     * "type"; a missing type reads as 0.
     */
    public static void launch(Context context, ImageModel imageModel, int type) {
        Intent intent = new Intent(context, A4PhotoEditActivity.class);
        intent.putExtra("serializableModel", imageModel);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_a4_photo_edit;
    }

    /**
     * Nothing is loaded here; reading the model and decoding happen in onCreate.
     */
    @Override
    public void initData() {
    }

    /**
     * Reloads the working file into the GPU view, moving across threads. A one-shot layout
     * listener waits on the UI thread until the view width is known. Decoding and scaling run on a
     * background thread. Sizing the view and handing the bitmap to BitmapCompressHelper happen
     * back on the UI thread. isChgPicture is forwarded to onFilterItemClick so the selected filter
     * is reapplied even when it equals the current one.
     */
    private void onDealImage(boolean isChgPicture) {
        try {
            showLoading(false);
            // Changing visibility to GONE and back requests a new layout pass, and that pass fires
            // the global layout listener added below.
            mGPUImage.setVisibility(View.GONE);
            mGPUImage.setVisibility(View.VISIBLE);
            mGPUImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so each onDealImage call decodes only
                    // once. Later layouts, such as the height change after loading, would
                    // otherwise start another decode.
                    mGPUImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ThreadUtils.runOnBackground(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                isLongPicture = false;
                                // 解码图片
                                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(mTempPath);
                                // A missing or undecodable working file stops here. A toast is
                                // shown on the UI thread, isLongPicture is set and loading is
                                // dismissed; mBitmap keeps its previous bitmap.
                                if (bitmap == null || bitmap.isRecycled()) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("请重新选择图片");
                                            isLongPicture = true;
                                            disLoading();
                                        }
                                    });
                                    return;
                                }
                                // The decoded bitmap passes through scaleLongSide with 3000 before
                                // it is fitted to the view width.
                                bitmap = ImageUtils.scaleLongSide(bitmap, 3000);
                                // Scale that fits the bitmap to the view width. Example: a view
                                // 1080 wide and a bitmap 2160 wide give 0.5, and both axes use it
                                // so the aspect ratio is kept.
                                float ratio = (float) mGPUImage.getWidth() / bitmap.getWidth();
                                // 释放上一张图片
                                if (mBitmap != null && !mBitmap.isRecycled()) {
                                    // The previous display bitmap is released before replacement.
                                    // onFilterItemClick tests it for null and recycled, so
                                    // clearing the field keeps a stale bitmap from being used.
                                    mBitmap.recycle();
                                    mBitmap = null;
                                }
                                // When the widths already match, a mutable copy is taken and the
                                // decoded bitmap recycled. Otherwise scaleBitmapWithRecycle
                                // produces the new bitmap.
                                if (ratio == 1.0) {
                                    mBitmap = bitmap.copy(bitmap.getConfig(), true);
                                    bitmap.recycle();
                                } else {
                                    mBitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, ratio, ratio, true);
                                }
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // From here on, everything runs on the UI thread because
                                        // it touches views; a null or recycled result only gives a
                                        // toast.
                                        if (mBitmap == null || mBitmap.isRecycled()) {
                                            isLongPicture = true;
                                            showToast("不支持的图片或已损坏");
                                        } else {
                                            int imgWidth = mBitmap.getWidth();
                                            int imgHeight = mBitmap.getHeight();
                                            // The aspect ratio width/height picks the divisor.
                                            // Example: 400x2000 gives 0.2, which lies inside (0.1,
                                            // 0.3), so 0.2/0.016 is about 12.5 and truncates to
                                            // 12. Example: 1080x1440 gives 0.75, 0.75/0.02 = 37.5
                                            // truncates to 37, and the cap below cuts it to 20. A
                                            // ratio of exactly 0.3 takes the second divisor and
                                            // gives 15.
                                            if ((imgWidth / (float) imgHeight) < 0.3f && (imgWidth / (float) imgHeight) > 0.1f) {
                                                thread = (int) ((imgWidth / (float) imgHeight) / 0.016f);
                                            } else {
                                                thread = (int) ((imgWidth / (float) imgHeight) / 0.02f);
                                            }
                                            thread = Math.min(thread, 20);
                                            Logger2.d("thread = " + thread);

                                            // The circular progress bar stays visible until the
                                            // load callback reports success.
                                            findViewById(R.id.progressBarCircular).setVisibility(View.VISIBLE);
                                            mGPUImage.setScaleType(GPUImage.ScaleType.CENTER_CROP);
                                            final float resultWidth = (float) (mGPUImage.getWidth());
                                            // Height that keeps the bitmap's aspect ratio at the
                                            // view's width. Example: 1080x1440 in a 1080-wide view
                                            // gives 1440. mBitmap was already fitted to the view
                                            // width, so this is normally its own height.
                                            final float resultHeight = (float) imgHeight * resultWidth / (float) imgWidth;
                                            // BitmapCompressHelper receives the target size and
                                            // reports through the listener whether the bitmap
                                            // could be shown.
                                            BitmapCompressHelper.getInstance().loadBitmapToView(A4PhotoEditActivity.this,
                                                    mBitmap, mGPUImage, (int) resultWidth, (int) resultHeight,
                                                    new OnCustomItemClickListener<Boolean>() {
                                                        @Override
                                                        public void onCustomItemClick(Boolean isSuccessful) {
                                                            if (isSuccessful) {
                                                                // On success the view height is set to the computed
                                                                // height. With width and height matching the image's
                                                                // ratio, CENTER_CROP leaves nothing cut off.
                                                                LinearLayout.LayoutParams params =
                                                                        (LinearLayout.LayoutParams) mGPUImage.getLayoutParams();
                                                                params.height = (int) resultHeight;
                                                                mGPUImage.setLayoutParams(params);
                                                                // Reapplies the selected filter to the newly loaded
                                                                // image. With -1 nothing is reapplied, and the image
                                                                // shows with whatever filter the view already holds.
                                                                if (mFilterIndex != -1) {
                                                                    FilterItem filterItem = mFilterAdapter.getData().get(mFilterIndex);
                                                                    onFilterItemClick(filterItem, mFilterIndex, isChgPicture);
                                                                }
                                                                findViewById(R.id.progressBarCircular).setVisibility(View.GONE);
                                                                isLongPicture = false;
                                                            } else {
                                                                // On failure the view image is deleted, the view
                                                                // hidden and mBitmap cleared. onFilterItemClick then
                                                                // only dismisses loading until a later load
                                                                // succeeds.
                                                                mBitmap = null;
                                                                mGPUImage.getGPUImage().deleteImage();
                                                                mGPUImage.setVisibility(View.GONE);
                                                                showToast("图片过长无法使用");
                                                                isLongPicture = true;
                                                            }
                                                        }
                                                    });
                                        }
                                        // Loading is dismissed as soon as the bitmap is handed
                                        // over, whether the load was accepted or not; the circular
                                        // bar covers the rest of the load.
                                        disLoading();
                                    }
                                });
                            } catch (Exception e) {
                                // An exception while decoding or scaling only dismisses loading on
                                // the UI thread; the view keeps what it showed before.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        disLoading();
                                    }
                                });
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    /**
     * Wires the adapter's click callback and both seek bars. It uses mFilterAdapter, so initView
     * must have created it first.
     */
    @Override
    public void initListener() {
        // Set here so that the first onFilterItemClick is never skipped as a repeat and restores
        // the saved seek bar positions.
        isFirst = true;
        mFilterAdapter.setOnFilterItemClickListener(this);
        // Both bars run from 0 to 20 with 10 as neutral. The label shows progress minus 10, so it
        // ranges from -10 to 10.
        brightness_seekbar.setMax(20);
        brightness_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brightness_seekbar.setValue(String.valueOf(progress - 10));
                Logger2.d("fromUser = " + fromUser + "，isFirst = " + isFirst);
                // Every change of progress rebuilds the filter chain at once by calling
                // onStopTrackingTouch directly. This includes setProgress calls from reset, icon
                // taps and filter restore, not only drags.
                onStopTrackingTouch(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Any adjustment re-enables reset, unless a pending isReset uses up this call to
                // grey it out.
                onTitleViewStatus(true);
                int seekVaule = seekBar.getProgress() - 10;
                // Maps progress to brightness from -1 to 1. Example: progress 15 gives 5, and
                // 5/20*2 = 0.5; progress 0 gives -1; progress 10 gives 0.
                light = seekVaule / 20.0f * 2.0f;
                // Chain order: brightness (always added in this listener), then contrast when it
                // is not 1, then the current filter's own GPU stages.
                FilterGroup mGroup = new FilterGroup();
                mGroup.addFilter(new BrightnessFilter(light));
                if (contrast != 1f) {
                    mGroup.addFilter(new ContrastFilter(contrast));
                }
                // For ids 15, 16, 17 and 19 the effect is already in the displayed bitmap, so only
                // brightness and contrast are layered on top.
                if (curFilter != null &&
                        mCurFilterItem.getId() != 17 && mCurFilterItem.getId() != 15
                        && mCurFilterItem.getId() != 16 && mCurFilterItem.getId() != 19) {
                    for (GPUImageFilter filter : curFilter.getFilters()) {
                        mGroup.addFilter(filter);
                    }
                }
                if (mGroup.getFilters().size() == 0) {
                    mGroup.addFilter(new GPUImageFilter());
                }
                mGPUImage.setFilter(mGroup);
                // Records an adjustment label in PrinterHelper; the reset button clears these
                // labels.
                PrinterHelper.getInstance().addOtherAction("调整");
            }
        });
        // Same 0 to 20 range with 10 as neutral, as for brightness.
        contrast_seekbar.setMax(20);
        contrast_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                contrast_seekbar.setValue(String.valueOf(progress - 10));
                Logger2.d("fromUser = " + fromUser + "，isFirst = " + isFirst);
                onStopTrackingTouch(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onTitleViewStatus(true);
                // Raw offset from -10 to 10, turned into a contrast factor by the table below.
                int seekVaule = seekBar.getProgress() - 10;
                // The raw value runs from -4 to 4 (progress 0 to 20, 0.4 per step). Positive
                // values get 1 added, so progress 15 gives 3.0. Zero becomes the
                // neutral 1.0, negatives are stepped down from 0.9, and progress 0 (exactly -4)
                // gives 0.
                contrast = seekVaule / 20f * 8f;
                if (contrast == 0) {
                    contrast = 1f;
                } else if (contrast > 0) {
                    contrast = 1 + contrast;
                } else if (contrast < 0 && seekVaule >= -1) {
                    contrast = 0.9f;
                } else if (contrast < 0 && seekVaule >= -2) {
                    contrast = 0.8f;
                } else if (contrast < 0 && seekVaule >= -3) {
                    contrast = 0.7f;
                } else if (contrast < 0 && seekVaule >= -4) {
                    contrast = 0.6f;
                } else if (contrast < 0 && seekVaule >= -5) {
                    contrast = 0.5f;
                } else if (contrast < 0 && seekVaule >= -6) {
                    contrast = 0.4f;
                } else if (contrast < 0 && seekVaule >= -7) {
                    contrast = 0.3f;
                } else if (contrast < 0 && seekVaule >= -8) {
                    contrast = 0.2f;
                } else if (contrast < 0 && seekVaule >= -9) {
                    contrast = 0.1f;
                } else if (contrast < 0 && contrast == -4) {
                    contrast = 0;
                }
                // Unlike the brightness listener, this one adds brightness only when it is
                // non-zero, and always adds contrast, even at 1.
                FilterGroup mGroup = new FilterGroup();
                if (light != 0) {
                    mGroup.addFilter(new BrightnessFilter(light));
                }
                mGroup.addFilter(new ContrastFilter(contrast));
                // The same four ids are excluded as in the brightness listener, for the same
                // reason.
                if (curFilter != null
                        && mCurFilterItem.getId() != 17 && mCurFilterItem.getId() != 15
                        && mCurFilterItem.getId() != 16 && mCurFilterItem.getId() != 19) {
                    for (GPUImageFilter filter : curFilter.getFilters()) {
                        mGroup.addFilter(filter);
                    }
                }
                if (mGroup.getFilters().size() == 0) {
                    mGroup.addFilter(new GPUImageFilter());
                }
                mGPUImage.setFilter(mGroup);
                PrinterHelper.getInstance().addOtherAction("调整");
            }
        });
    }

    @Override
    public void initView() {
        // Binds the annotated views; every view field is null until this runs.
        mUnbinder = ButterKnife.bind(this);

        // Registering lets onEvent receive eraser and rotate results.
        IEventBus.register(this);

        // Colours the status bar and uses llContainer as the title bar, with fitsSystemWindows
        // off.
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f2)
                .statusBarDarkFont(false)
                .titleBar(llContainer)
                .fitsSystemWindows(false)
                .init();

        // A missing extra gives 0, the mode that renders filters into the saved file.
        mImagePrintFrom = getIntent().getIntExtra("type", 0);

        // Type 1 hides the filter entry entirely; the adjust entry is always shown.
        mLlFilter.setVisibility(mImagePrintFrom == 1 ? View.GONE : View.VISIBLE);
        // performClick runs onClick for ll_filter, which flips it to selected, so the filter list
        // opens at start unless the type is 1. The adapter does not exist yet at this point, and
        // that branch does not use it.
        mLlFilter.performClick();
        mLlAdjust.setVisibility(View.VISIBLE);
        mImgBrightness.setSelected(true);
        brightness_seekbar.setVisibility(View.VISIBLE);
        // The document filter list is used only when ImageA4RomanticNewActivity is on the activity
        // stack and the type is 1; in every other case the general list is used.
        List<FilterItem> filterList = ActivityStack.getInstance().findActivity(ImageA4RomanticNewActivity.class) != null && mImagePrintFrom == 1 ?
                FilterFactory.getInstance().getDocFilterList() : FilterFactory.getInstance().getFilterList();
        mFilterAdapter = new A4FilterListAdapter(filterList);
        mRecyclerView.setAdapter(mFilterAdapter);
        // First call after start: isReset is still true, so this only greys out reset and clears
        // the flag.
        onTitleViewStatus(false);
    }

    /**
     * Handles back, reset and complete; ClickUtils.isFastClick drops rapid repeat taps before any
     * branch runs.
     */
    @OnClick({R.id.img_back, R.id.tv_reset, R.id.tv_complete})
    public void onAntiShakeClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.img_back:
                onBackClick();
                break;

            // Reset discards the working file and copies the original into a new one. It restores
            // neutral brightness and contrast, the model's saved filter, zero rotation and unit
            // scale, then reloads.
            case R.id.tv_reset:
                PrinterHelper.getInstance().clearOtherActions();  // 清除其它动作参数
                // After a reset, saving no longer treats the working file as a crop or eraser
                // result.
                isCropAndEraser = false;
                isReset = true;
                // mTempPath is emptied only when the working file existed and its delete call was
                // made.
                try {
                    File operationFile = new File(mTempPath);
                    if (operationFile.exists()) {
                        operationFile.delete();  // 删除临时文件
                        mTempPath = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Takes the last dot-separated part as the extension: "photo.jpg"
                // gives "jpg" and "a.b.jpg" gives "jpg". A name without a dot gets "png", and webp
                // is also saved under a png name.
                String[] destName = new File(mOriginalPath).getName().split("\\.");
                String ext = destName.length > 1 ?
                        destName[destName.length - 1] : "png";
                if ("webp".equalsIgnoreCase(ext)) {
                    ext = "png";
                }
                // New name: the current time in milliseconds followed by the extension chosen
                // above, so each reset gets a distinct file.
                String fileName = String.format("%d.%s", System.currentTimeMillis(), ext);
                String copyPath = TempFileUtils.createPhotoOperationFile(fileName).getPath();
                // If copying fails, mTempPath keeps whatever value it had after the deletion step.
                if (FileUtils2.copyFilePath(mOriginalPath, copyPath)) {
                    mTempPath = copyPath;
                }
                // Fields are reset directly here; the setProgress calls below then move the bars
                // to match.
                light = 0f;
                contrast = 1f;
                // The model's saved filter is located by id in the adapter list. If no item
                // matches, mFilterIndex keeps its previous value.
                if (mImageModel != null) {
                    FilterItem filterItem = mImageModel.isDocModel() ? mImageModel.getDoc_model() : mImageModel.getModel();
                    if (filterItem != null) {
                        List<FilterItem> filterList = mFilterAdapter.getData();
                        for (int i = 0; i < filterList.size(); i++) {
                            if (filterList.get(i).getId() == filterItem.getId()) {
                                mFilterIndex = i;
                                mFilterAdapter.setPosition(mFilterIndex);
                                break;
                            }
                        }
                        // When the match lies beyond position 5, the list is scrolled to its last
                        // item.
                        if (mFilterIndex > 5) {
                            mRecyclerView.scrollToPosition(filterList.size() - 1);
                        }
                    }
                } else {
                    // Without a model nothing is reapplied after the reload.
                    mFilterIndex = -1;
                }
                mRotate = 0;
                mScaleX = 1;
                mScaleY = 1;
                mFilterAdapter.setPosition(mFilterIndex);
                // setProgress fires a listener only when the value actually changes. Each such
                // call rebuilds the chain and calls onTitleViewStatus, and the isReset set above
                // makes the first of them grey out reset.
                brightness_seekbar.setProgress(10);
                contrast_seekbar.setProgress(10);
                mGPUImage.setScaleX(mScaleX);
                mGPUImage.setScaleY(mScaleY);
                // Passes true so onFilterItemClick reapplies the filter even though it equals the
                // current one.
                onDealImage(true);
                break;
            case R.id.tv_complete:
                // Loading stays up until the subscriber below, or the outer catch, dismisses it.
                showLoading(false);
                try {
                    // These locals hold raw progress from 0 to 20 and shadow the light and
                    // contrast fields inside this case.
                    int light = brightness_seekbar.getProgress();
                    int contrast = contrast_seekbar.getProgress();
                    // For non-zero types no filter is rendered into the file. Files are rewritten
                    // only when a crop or eraser result exists, and the model receives paths,
                    // progress values and the filter.
                    if (mImagePrintFrom != 0) {
                        // The work runs on an io thread and one value is delivered on the main
                        // thread: 1 for success, 0 for a caught exception; the stream is never
                        // completed.
                        Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                try {
                                    // File order: the original is deleted, the working file is
                                    // copied onto the original path, and the working file is
                                    // deleted if the copy succeeded. Then the decoded bitmap is
                                    // written back to the working path and its copy over the
                                    // original path, both as PNG.
                                    if (isCropAndEraser) {
                                        Bitmap mBitmap = ImageUtils.decodeBitmapFromPath(mTempPath);
                                        // A mutable copy is decoded before any file is touched; it
                                        // is the bitmap later written to the original path.
                                        Bitmap emptyBitmap = mBitmap.copy(mBitmap.getConfig(), true);
                                        try {
                                            File operationFile = new File(mOriginalPath);
                                            if (operationFile.exists()) {
                                                operationFile.delete();  // 删除原文件
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (FileUtils2.copyFilePath(mTempPath, mOriginalPath)) {
                                            try {
                                                File operationFile = new File(mTempPath);
                                                if (operationFile.exists()) {
                                                    operationFile.delete();  // 删除临时文件
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (ImageUtils.saveBitmapToPath(mBitmap,
                                                mTempPath, Bitmap.CompressFormat.PNG)) {
                                            if (emptyBitmap != null && !emptyBitmap.isRecycled()) {
                                                if (ImageUtils.saveBitmapToPath(emptyBitmap, mOriginalPath,
                                                        Bitmap.CompressFormat.PNG)) {
                                                    // The model is updated only when both PNG writes
                                                    // succeed, yet 1 is emitted either way.
                                                    if (mImageModel != null) {
                                                        mImageModel.setLocal_path(mOriginalPath);
                                                        mImageModel.setLocalTempPath(mTempPath);
                                                        mImageModel.setLocalOperationPath(mTempPath);
                                                        // For models with isClearMark set, a further
                                                        // timestamped copy of the working file is stored
                                                        // through setReceveryBitmap; if the copy fails, the
                                                        // working path itself is stored.
                                                        if (mImageModel.isClearMark()) {
                                                            String[] destName = new File(mTempPath).getName().split("\\.");
                                                            String ext = destName.length > 1 ?
                                                                    destName[destName.length - 1] : "png";
                                                            if ("webp".equalsIgnoreCase(ext)) {
                                                                ext = "png";
                                                            }
                                                            String fileName = String.format("%d.%s", System.currentTimeMillis(), ext);
                                                            String copyPath = TempFileUtils.createPhotoOperationFile(fileName).getPath();
                                                            if (FileUtils2.copyFilePath(mTempPath, copyPath)) {
                                                                mImageModel.setReceveryBitmap(copyPath);
                                                            } else {
                                                                mImageModel.setReceveryBitmap(mTempPath);
                                                            }
                                                        }
                                                        mImageModel.setLightProgress(brightness_seekbar.getProgress());
                                                        mImageModel.setContrastProgress(contrast_seekbar.getProgress());
                                                        if (mImageModel.isDocModel()) {
                                                            mImageModel.setDoc_model(mCurFilterItem);
                                                        } else {
                                                            mImageModel.setModel(mCurFilterItem);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Without a crop or eraser result no file is touched; the
                                        // model just points at the current paths and takes the raw
                                        // progress values.
                                        if (mImageModel != null) {
                                            mImageModel.setLocal_path(mOriginalPath);
                                            mImageModel.setLocalTempPath(mTempPath);
                                            mImageModel.setLocalOperationPath(mTempPath);
                                            if (mImageModel.isClearMark()) {
                                                mImageModel.setReceveryBitmap(mTempPath);
                                            }
                                            mImageModel.setLightProgress(light);
                                            mImageModel.setContrastProgress(contrast);
                                            if (mImageModel.isDocModel()) {
                                                mImageModel.setDoc_model(mCurFilterItem);
                                            } else {
                                                mImageModel.setModel(mCurFilterItem);
                                            }
                                        }
                                    }
                                    emitter.onNext(1);
                                } catch (Exception e) {
                                    emitter.onNext(0);
                                    e.printStackTrace();
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        // 1 posts EVENT_A4_PHOTO_EDIT with the updated model and
                                        // closes the editor; 0 leaves it open with a toast.
                                        if (integer == 1) {
                                            IEventBus.post(new EventBusEntity(
                                                    "EVENT_A4_PHOTO_EDIT", mImageModel));
                                            disLoading();
                                            finish();
                                        } else {
                                            disLoading();
                                            showToast("保存失败");
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        disLoading();
                                        showToast("保存异常");
                                    }
                                });
                    } else {
                        // Type 0 renders the result at full resolution and writes it to disk.
                        Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                try {
                                    // For ids 15, 16, 17 and 19 the OpenCV step is done again on
                                    // the full-size source. The preview applied it only to the
                                    // view-width mBitmap.
                                    boolean isAdjust = mCurFilterItem != null &&
                                            (mCurFilterItem.getId() == 17 || mCurFilterItem.getId() == 15
                                                    || mCurFilterItem.getId() == 16 || mCurFilterItem.getId() == 19);
                                    Bitmap bitmap;
                                    Bitmap mBitmap, emptyBitmap;
                                    if (isAdjust) {
                                        // With a crop or eraser result, the source is decoded from
                                        // the working file and an unfiltered copy is kept in
                                        // emptyBitmap. Otherwise the source is mOriginalBitmap and
                                        // emptyBitmap stays null.
                                        if (isCropAndEraser) {
                                            Bitmap srcBitmap = ImageUtils.decodeBitmapFromPath(mTempPath);
                                            emptyBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
                                            if (mCurFilterItem.getId() == 15) {
                                                bitmap = OpenCVUtils.normalizeBitmap(srcBitmap);
                                            } else if (mCurFilterItem.getId() == 16) {
                                                bitmap = OpenCVUtils.adaptiveBinarizeDefault(srcBitmap);
                                            } else if (mCurFilterItem.getId() == 19) {
                                                // isWhiteBg is recomputed from the full-size source
                                                // rather than reused from the preview.
                                                isWhiteBg = ImageUtils.isMostlyWhite(srcBitmap);
                                                bitmap = OpenCVUtils.applyOpenCvFilter(srcBitmap,
                                                        qualityCheck, isWhiteBg);
                                            } else {
                                                bitmap = OpenCVUtils.autoGammaBitmap(srcBitmap);
                                            }
                                        } else {
                                            if (mCurFilterItem.getId() == 15) {
                                                bitmap = OpenCVUtils.normalizeBitmap(mOriginalBitmap);
                                            } else if (mCurFilterItem.getId() == 16) {
                                                bitmap = OpenCVUtils.adaptiveBinarizeDefault(mOriginalBitmap);
                                            } else if (mCurFilterItem.getId() == 19) {
                                                isWhiteBg = ImageUtils.isMostlyWhite(mOriginalBitmap);
                                                bitmap = OpenCVUtils.applyOpenCvFilter(mOriginalBitmap,
                                                        qualityCheck, isWhiteBg);
                                            } else {
                                                bitmap = OpenCVUtils.autoGammaBitmap(mOriginalBitmap);
                                            }
                                            emptyBitmap = null;
                                        }
                                        // The OpenCV result then goes through the view's
                                        // processBitmap, the same call the other branch makes on
                                        // the unprocessed source.
                                        mBitmap = mGPUImage.processBitmap(bitmap, false);
                                    } else {
                                        if (isCropAndEraser) {
                                            Bitmap srcBitmap = ImageUtils.decodeBitmapFromPath(mTempPath);
                                            emptyBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
                                            mBitmap = mGPUImage.processBitmap(srcBitmap, false);
                                        } else {
                                            mBitmap = mGPUImage.processBitmap(mOriginalBitmap, false);
                                            emptyBitmap = null;
                                        }
                                    }
                                    // Files are written only when processing returned a usable
                                    // bitmap.
                                    if (mBitmap != null && !mBitmap.isRecycled()) {
                                        Bitmap scaleBitmap;
                                        // With both scales at 1 only rotateBitmap is used, for
                                        // example mRotate 90. Any other scale uses
                                        // scaleAndRotateBitmap. emptyBitmap gets the same
                                        // transform so the two saved images line up.
                                        if (mScaleX == 1 && mScaleY == 1) {
                                            scaleBitmap = ImageUtils.rotateBitmap(mBitmap, mRotate, false);
                                            if (emptyBitmap != null && !emptyBitmap.isRecycled()) {
                                                emptyBitmap = ImageUtils.rotateBitmap(emptyBitmap, mRotate, false);
                                            }
                                        } else {
                                            scaleBitmap = ImageUtils.scaleAndRotateBitmap(
                                                    mBitmap, mRotate, mScaleX, mScaleY, false);
                                            if (emptyBitmap != null && !emptyBitmap.isRecycled()) {
                                                emptyBitmap = ImageUtils.scaleAndRotateBitmap(
                                                        emptyBitmap, mRotate, mScaleX, mScaleY, false);
                                            }
                                        }
                                        // Same order as in the other mode: the original path
                                        // receives a copy of the working file as it was before
                                        // saving, then the working file is removed.
                                        try {
                                            File operationFile = new File(mOriginalPath);
                                            if (operationFile.exists()) {
                                                operationFile.delete();  // 删除原文件
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (FileUtils2.copyFilePath(mTempPath, mOriginalPath)) {
                                            try {
                                                File operationFile = new File(mTempPath);
                                                if (operationFile.exists()) {
                                                    operationFile.delete();  // 删除临时文件
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // The filtered, transformed result goes to the working
                                        // path as JPEG.
                                        if (ImageUtils.saveBitmapToPath(scaleBitmap, mTempPath,
                                                Bitmap.CompressFormat.JPEG)) {
                                            // Without emptyBitmap, the original path keeps the
                                            // copy of the working file made above. With it, the
                                            // unfiltered transformed image overwrites that copy.
                                            if (emptyBitmap == null || emptyBitmap.isRecycled()) {
                                                if (mImageModel != null) {
                                                    mImageModel.setLocal_path(mOriginalPath);
                                                    mImageModel.setLocalTempPath(mTempPath);
                                                    if (mImageModel.isClearMark()) {
                                                        mImageModel.setReceveryBitmap(mTempPath);
                                                    }
                                                    // This branch reads progress from the bars, while
                                                    // the next branch uses the locals read at tap time;
                                                    // both are 0 to 20.
                                                    mImageModel.setLightProgress(brightness_seekbar.getProgress());
                                                    mImageModel.setContrastProgress(contrast_seekbar.getProgress());
                                                    mImageModel.setRotate(mRotate);
                                                    if (mImageModel.isDocModel()) {
                                                        mImageModel.setDoc_model(mCurFilterItem);
                                                    } else {
                                                        mImageModel.setModel(mCurFilterItem);
                                                    }
                                                }
                                            } else {
                                                if (ImageUtils.saveBitmapToPath(emptyBitmap, mOriginalPath,
                                                        Bitmap.CompressFormat.JPEG)) {
                                                    if (mImageModel != null) {
                                                        mImageModel.setLocal_path(mOriginalPath);
                                                        mImageModel.setLocalTempPath(mTempPath);
                                                        if (mImageModel.isClearMark()) {
                                                            mImageModel.setReceveryBitmap(mTempPath);
                                                        }
                                                        mImageModel.setLightProgress(light);
                                                        mImageModel.setContrastProgress(contrast);
                                                        mImageModel.setRotate(mRotate);
                                                        if (mImageModel.isDocModel()) {
                                                            mImageModel.setDoc_model(mCurFilterItem);
                                                        } else {
                                                            mImageModel.setModel(mCurFilterItem);
                                                        }
                                                    }
                                                } else {
                                                    // A failed write of the unfiltered image reports
                                                    // failure without touching the model.
                                                    emitter.onNext(0);
                                                    return;
                                                }
                                            }
                                        } else {
                                            // A failed JPEG write copies the original path back to
                                            // the working path before failure is reported.
                                            FileUtils2.copyFilePath(mOriginalPath, mTempPath);
                                            emitter.onNext(0);
                                            return;
                                        }
                                    }
                                    // Otherwise 1 is sent whenever no exception is thrown.
                                    emitter.onNext(1);
                                } catch (Exception e) {
                                    // Any exception in the chain, such as decoding a missing
                                    // working file, reports 0 and the editor stays open.
                                    emitter.onNext(0);
                                    e.printStackTrace();
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        if (integer == 1) {
                                            IEventBus.post(new EventBusEntity(
                                                    "EVENT_A4_PHOTO_EDIT", mImageModel));
                                            disLoading();
                                            finish();
                                        } else {
                                            disLoading();
                                            showToast("保存失败");
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        disLoading();
                                        showToast("保存异常");
                                    }
                                });
                    }
                } catch (Exception e) {
                    // An exception while building either stream only dismisses loading; the editor
                    // stays open.
                    e.printStackTrace();
                    try {
                        disLoading();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Switches between the filter, adjust, rotate and eraser panels and handles the brightness and
     * contrast icons; each entry also sends analytics.
     */
    @OnClick({R.id.ll_filter, R.id.ll_rotate, R.id.ll_adjust, R.id.ll_eraser, R.id.img_brightness, R.id.img_contrast})
    public void onClick(View view) {
        // The analytics mode label depends on whether AppHelper reports machine type 3 and, for
        // type 3, on a stored preference flag.
        int machineType = AppHelper.getMachineType(this);
        boolean isFromSmallA4 = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        Map<String, Object> params = new HashMap<>();
        params.put("模式", machineType == 3 ? (isFromSmallA4 ? "小纸宽" : "A4纸宽") : "错题机");
        switch (view.getId()) {
            // Rotate and eraser close both panels and open their own screen with the working path.
            // Their results are handled in onEvent.
            case R.id.ll_rotate:
                EventTracker.getInstance().track("图片打印_编辑_裁剪", params);
                mLlAdjust.setSelected(false);
                mLlAdjustContent.setVisibility(View.GONE);
                mLlFilter.setSelected(false);
                mRecyclerView.setVisibility(View.GONE);
                // The current rotation, scales and type are handed over so that screen starts from
                // the present state.
                A4PhotoRotateActivity.launch(A4PhotoEditActivity.this,
                        mRotate, mTempPath, mScaleX, mScaleY, mImagePrintFrom);
                break;
            case R.id.ll_eraser:
                EventTracker.getInstance().track("图片打印_编辑_橡皮檫", params);
                AnalyticsTracker.getInstance().trackEvent(
                        A4PhotoEditActivity.this, "A4_picture_printing_xpc", "A4_图片打印_橡皮擦");
                mLlAdjust.setSelected(false);
                mLlAdjustContent.setVisibility(View.GONE);
                mLlFilter.setSelected(false);
                mRecyclerView.setVisibility(View.GONE);
                A4PhotoEraserActivity.launch(this, mTempPath);
                break;
            // Toggles the filter panel and closes adjust. For type 1 the list stays hidden even
            // when the entry is selected.
            case R.id.ll_filter:
                AnalyticsTracker.getInstance().trackEvent(
                        A4PhotoEditActivity.this, "A4_picture_printing_lj", "A4_图片打印_滤镜");
                mLlAdjust.setSelected(false);
                mLlAdjustContent.setVisibility(View.GONE);
                mLlFilter.setSelected(!mLlFilter.isSelected());
                mRecyclerView.setVisibility(mImagePrintFrom == 1 || !mLlFilter.isSelected() ?
                        View.GONE : View.VISIBLE);
                break;
            // Toggles the adjust panel and hides the filter list.
            case R.id.ll_adjust:
                EventTracker.getInstance().track("图片打印_编辑_调整", params);
                mLlFilter.setSelected(false);
                mRecyclerView.setVisibility(View.GONE);
                mLlAdjust.setSelected(!mLlAdjust.isSelected());
                mLlAdjustContent.setVisibility(mLlAdjust.isSelected() ? View.VISIBLE : View.GONE);
                break;
            // The first tap selects brightness and shows its bar. A tap when it is already
            // selected moves an off-centre bar back to 10 with ResetFeedback; through the listener
            // this sets light to 0.
            case R.id.img_brightness:
                mImgContrast.setSelected(false);
                contrast_seekbar.setVisibility(View.GONE);
                if (!mImgBrightness.isSelected()) {
                    mImgBrightness.setSelected(true);
                    brightness_seekbar.setVisibility(View.VISIBLE);
                } else {
                    if (brightness_seekbar.getProgress() != 10) {
                        brightness_seekbar.setProgress(10);
                        brightness_seekbar.setValue(String.valueOf(0));
                        ResetFeedback.perform(this);
                    }
                }
                break;
            // Same pattern for contrast: recentring makes the listener set contrast back to 1.
            case R.id.img_contrast:
                mImgBrightness.setSelected(false);
                brightness_seekbar.setVisibility(View.GONE);
                if (!mImgContrast.isSelected()) {
                    mImgContrast.setSelected(true);
                    contrast_seekbar.setVisibility(View.VISIBLE);
                } else {
                    if (contrast_seekbar.getProgress() != 10) {
                        contrast_seekbar.setProgress(10);
                        contrast_seekbar.setValue(String.valueOf(0));
                        ResetFeedback.perform(this);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before anything else so a later filter 19 click uses it.
        qualityCheck = PreferenceStore.getBoolean(this, "A4_IMAGE_QUALITY_CHECK", true);

        // If the extra is missing, the next line throws and the catch centres both bars. mTempPath
        // then stays null, so the paths are set empty and nothing is loaded.
        mImageModel = (ImageModel) getIntent().getSerializableExtra("serializableModel");
        try {
            mOriginalPath = mImageModel.getLocal_path();
            mTempPath = mImageModel.getLocalOperationPath();
            mPosition = mImageModel.getFile_id();
            // Full-size decode kept as the save source when no crop or eraser result exists; the
            // initial isWhiteBg is taken from it.
            mOriginalBitmap = ImageUtils.decodeBitmapFromPath(mOriginalPath);
            isWhiteBg = ImageUtils.isMostlyWhite(mOriginalBitmap);
            // Document models keep their filter in doc_model and others in model; saving writes
            // back to the same field.
            mCurFilterItem = mImageModel.isDocModel() ? mImageModel.getDoc_model() : mImageModel.getModel();
            if (mCurFilterItem != null) {
                // mFilterAdapter must already exist here, since initView creates it; otherwise
                // this throws into the catch below.
                List<FilterItem> filterList = mFilterAdapter.getData();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getId() == mCurFilterItem.getId()) {
                        mFilterIndex = i;
                        mFilterAdapter.setPosition(mFilterIndex);
                        break;
                    }
                }
                // As in reset, a match beyond position 5 scrolls the list to its end.
                if (mFilterIndex > 5) {
                    mRecyclerView.scrollToPosition(filterList.size() - 1);
                }
            }
        } catch (Exception e) {
            brightness_seekbar.setProgress(10);
            brightness_seekbar.setValue(String.valueOf(0));
            contrast_seekbar.setProgress(10);
            contrast_seekbar.setValue(String.valueOf(0));
            e.printStackTrace();
        }
        // Only a non-empty working path starts a load; isFirst is still set, so the first filter
        // application restores the saved seek bar positions.
        if (!TextUtils.isEmpty(mTempPath)) {
            onDealImage(false);
        } else {
            mOriginalPath = "";
            mTempPath = "";
        }
    }

    /**
     * Releases the GPU view image and then the four bitmap fields before the base class tears
     * down.
     */
    @Override
    public void onDestroy() {
        // The view's image and its Glide request are cleared before the bitmaps they may reference
        // are recycled.
        try {
            if (mGPUImage != null) {
                Glide.with(this).clear(mGPUImage);
                mGPUImage.getGPUImage().deleteImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each bitmap is recycled only while still live, then nulled.
        try {
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
            if (mOriginalBitmap != null && !mOriginalBitmap.isRecycled()) {
                mOriginalBitmap.recycle();
                mOriginalBitmap = null;
            }
            if (mThreadBitmap != null && !mThreadBitmap.isRecycled()) {
                mThreadBitmap.recycle();
                mThreadBitmap = null;
            }
            if (mCopyBitmap != null && !mCopyBitmap.isRecycled()) {
                mCopyBitmap.recycle();
                mCopyBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it can touch views and call onDealImage directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        if (entity == null) return;
        // Eraser result: a String payload becomes the new working path, and it is loaded with the
        // selected filter reapplied.
        if ("ACTION_A4_PHOTO_ERASER".equals(entity.getId())) {
            Object data = entity.getData();
            if (data instanceof String) {
                PrinterHelper.getInstance().addOtherAction("橡皮擦");
                isCropAndEraser = true;
                mTempPath = (String) data;
                onDealImage(true);
            }
        } else if ("ACTION_A4_PHOTO_ROTATE".equals(entity.getId())) {
            // Types 1 and 2 carry the result in data. A String is a new working path, and an
            // Integer only reloads the current file; the rotation and scale fields are left
            // unchanged.
            if (mImagePrintFrom == 1 || mImagePrintFrom == 2) {
                Object data = entity.getData();
                if (data instanceof String || data instanceof Integer) {
                    PrinterHelper.getInstance().addOtherAction("旋转裁剪");
                }
                if (data instanceof String) {
                    isCropAndEraser = true;
                    mTempPath = (String) data;
                    onDealImage(true);
                } else if (data instanceof Integer) {
                    isCropAndEraser = true;
                    onDealImage(true);
                }
            } else {
                // Other types carry the result in message, with scales in object and object2.
                // Those two must be Float for the casts to unbox.
                Object message = entity.getMessage();
                if (message instanceof String) {
                    isCropAndEraser = true;
                    mTempPath = (String) message;
                    // Scales are set on the view for the preview, and saving applies them to the
                    // file.
                    mScaleX = (float) entity.getObject();
                    mScaleY = (float) entity.getObject2();
                    Logger2.d("mRotate = " + mRotate + "，mScaleX = " + mScaleX + "，mScaleY = " + mScaleY);
                    mGPUImage.setScaleX(mScaleX);
                    mGPUImage.setScaleY(mScaleY);
                    onDealImage(true);
                } else if (message instanceof Integer) {
                    isCropAndEraser = true;
                    mRotate = (int) message;
                    mScaleX = (float) entity.getObject();
                    mScaleY = (float) entity.getObject2();
                    Logger2.d("mRotate = " + mRotate + "，mScaleX = " + mScaleX + "，mScaleY = " + mScaleY);
                    mGPUImage.setScaleX(mScaleX);
                    mGPUImage.setScaleY(mScaleY);
                    onDealImage(true);
                }
            }
        }
    }

    /**
     * Applies a filter to the display bitmap and rebuilds the GPU chain. The adapter calls it on
     * clicks, and onDealImage calls it with isChgPicture true after reset or a new image.
     */
    @Override
    public void onFilterItemClick(FilterItem item, int position, boolean isChgPicture) {
        // The index is stored before the repeat check, so a later onDealImage reapplies this
        // position even when this click is skipped.
        mFilterIndex = position;
        showLoading(false);
        // 非首次且未换图时，重复点击同一滤镜不再处理
        if (isFirst || mCurFilterItem == null || mCurFilterItem.getId() != item.getId() || isChgPicture) {
            mCurFilterItem = item;
        } else {
            disLoading();
            return;
        }
        // A loaded display bitmap is required. Before the first successful load, or after a failed
        // one, only the loading indicator is dismissed.
        if (mGPUImage != null && mBitmap != null && !mBitmap.isRecycled()) {
            // Outputs of the previous OpenCV filter are recycled before new ones are made.
            if (mThreadBitmap != null && !mThreadBitmap.isRecycled()) {
                mThreadBitmap.recycle();
                mThreadBitmap = null;
            }
            if (mCopyBitmap != null && !mCopyBitmap.isRecycled()) {
                mCopyBitmap.recycle();
                mCopyBitmap = null;
            }
            // Ids 17, 15 and 16 swap the displayed image for an OpenCV result of mBitmap and leave
            // curFilter unchanged. Only brightness and contrast go into the GPU chain.
            if (mCurFilterItem.getId() == 17) {
                mThreadBitmap = OpenCVUtils.autoGammaBitmap(mBitmap);
                if (mThreadBitmap != null && !mThreadBitmap.isRecycled()) {
                    mGPUImage.setImage(mThreadBitmap);
                }
                // With light 0 and contrast 1 the chain gets a pass-through filter, so any chain
                // left from an earlier filter is replaced.
                FilterGroup mGroup = new FilterGroup();
                if (light != 0) {
                    mGroup.addFilter(new BrightnessFilter(light));
                }
                if (contrast != 1f) {
                    mGroup.addFilter(new ContrastFilter(contrast));
                }
                if (mGroup.getFilters().size() == 0) {
                    mGroup.addFilter(new GPUImageFilter());
                }
                mGPUImage.setFilter(mGroup);
                // On the first application the saved progress values are restored. Each
                // setProgress that changes the value fires its listener, which recomputes light or
                // contrast and rebuilds the chain. Example: saved brightness progress 14 shows 4
                // and sets light to 0.4.
                if (isFirst) {
                    int light = mImageModel.getLightProgress();
                    brightness_seekbar.setProgress(light);
                    brightness_seekbar.setValue(String.valueOf(light - 10));
                    int contrast = mImageModel.getContrastProgress();
                    contrast_seekbar.setProgress(contrast);
                    contrast_seekbar.setValue(String.valueOf(contrast - 10));
                }
                onTitleViewStatus(true);
                disLoading();
            } else if (mCurFilterItem.getId() == 15) {
                mThreadBitmap = OpenCVUtils.normalizeBitmap(mBitmap);
                if (mThreadBitmap != null && !mThreadBitmap.isRecycled()) {
                    mGPUImage.setImage(mThreadBitmap);
                }
                FilterGroup mGroup = new FilterGroup();
                if (light != 0) {
                    mGroup.addFilter(new BrightnessFilter(light));
                }
                if (contrast != 1f) {
                    mGroup.addFilter(new ContrastFilter(contrast));
                }
                if (mGroup.getFilters().size() == 0) {
                    mGroup.addFilter(new GPUImageFilter());
                }
                mGPUImage.setFilter(mGroup);
                if (isFirst) {
                    int light = mImageModel.getLightProgress();
                    brightness_seekbar.setProgress(light);
                    brightness_seekbar.setValue(String.valueOf(light - 10));
                    int contrast = mImageModel.getContrastProgress();
                    contrast_seekbar.setProgress(contrast);
                    contrast_seekbar.setValue(String.valueOf(contrast - 10));
                }
                onTitleViewStatus(true);
                disLoading();
            } else if (mCurFilterItem.getId() == 16) {
                mThreadBitmap = OpenCVUtils.adaptiveBinarizeDefault(mBitmap);
                if (mThreadBitmap != null && !mThreadBitmap.isRecycled()) {
                    mGPUImage.setImage(mThreadBitmap);
                }
                FilterGroup mGroup = new FilterGroup();
                if (light != 0) {
                    mGroup.addFilter(new BrightnessFilter(light));
                }
                if (contrast != 1f) {
                    mGroup.addFilter(new ContrastFilter(contrast));
                }
                if (mGroup.getFilters().size() == 0) {
                    mGroup.addFilter(new GPUImageFilter());
                }
                mGPUImage.setFilter(mGroup);
                if (isFirst) {
                    int light = mImageModel.getLightProgress();
                    brightness_seekbar.setProgress(light);
                    brightness_seekbar.setValue(String.valueOf(light - 10));
                    int contrast = mImageModel.getContrastProgress();
                    contrast_seekbar.setProgress(contrast);
                    contrast_seekbar.setValue(String.valueOf(contrast - 10));
                }
                onTitleViewStatus(true);
                disLoading();
            } else if (mCurFilterItem.getId() == 19) {
                isWhiteBg = ImageUtils.isMostlyWhite(mBitmap);
                mCopyBitmap = OpenCVUtils.applyOpenCvFilter(mBitmap, qualityCheck, isWhiteBg);
                if (mCopyBitmap != null && !mCopyBitmap.isRecycled()) {
                    mGPUImage.setImage(mCopyBitmap);
                }
                FilterGroup mGroup = new FilterGroup();
                if (light != 0) {
                    mGroup.addFilter(new BrightnessFilter(light));
                }
                if (contrast != 1f) {
                    mGroup.addFilter(new ContrastFilter(contrast));
                }
                if (mGroup.getFilters().size() == 0) {
                    mGroup.addFilter(new GPUImageFilter());
                }
                mGPUImage.setFilter(mGroup);
                if (isFirst) {
                    int light = mImageModel.getLightProgress();
                    brightness_seekbar.setProgress(light);
                    brightness_seekbar.setValue(String.valueOf(light - 10));
                    int contrast = mImageModel.getContrastProgress();
                    contrast_seekbar.setProgress(contrast);
                    contrast_seekbar.setValue(String.valueOf(contrast - 10));
                }
                onTitleViewStatus(true);
                disLoading();
            } else {
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mGPUImage.setImage(mBitmap);
                }
                if (mCurFilterItem != null) {
                    curFilter = FilterFactory.getInstance().buildFilter(mCurFilterItem.getId(), contrast, isWhiteBg);
                }

                // Order: brightness when non-zero, contrast when not 1, then the filter's own
                // stages.
                FilterGroup mGroup = new FilterGroup();
                if (light != 0) {
                    mGroup.addFilter(new BrightnessFilter(light));
                }
                if (contrast != 1f) {
                    mGroup.addFilter(new ContrastFilter(contrast));
                }
                if (curFilter != null) {
                    for (GPUImageFilter filter : curFilter.getFilters()) {
                        mGroup.addFilter(filter);
                    }
                }
                if (mGroup.getFilters().size() == 0) {
                    mGroup.addFilter(new GPUImageFilter());
                }
                mGPUImage.setFilter(mGroup);
                if (isFirst) {
                    int light = mImageModel.getLightProgress();
                    brightness_seekbar.setProgress(light);
                    brightness_seekbar.setValue(String.valueOf(light - 10));
                    int contrast = mImageModel.getContrastProgress();
                    contrast_seekbar.setProgress(contrast);
                    contrast_seekbar.setValue(String.valueOf(contrast - 10));
                }
                onTitleViewStatus(true);
                disLoading();
            }
        } else {
            disLoading();
        }
    }

    /**
     * Enables reset with alpha 1 or disables it with alpha 0.3 and no clicks.
     */
    private void onTitleViewStatus(boolean isClickable) {
        Logger2.d("isReset = " + isReset + "，isClickAble = " + isClickable);
        try {
            // A pending isReset turns this call into a plain disable and leaves isFirst set for
            // the next call.
            if (isReset) {
                isReset = false;
                mTvReset.setClickable(false);
                mTvReset.setAlpha(0.3f);
            } else {
                // On the first call after that, a model with an empty localTempPath keeps reset
                // disabled whatever isClickable says.
                if (isFirst && mImageModel != null) {
                    if (mImageModel.getLocalTempPath().isEmpty()) {
                        mTvReset.setClickable(false);
                        mTvReset.setAlpha(0.3f);
                    } else {
                        mTvReset.setClickable(isClickable);
                        mTvReset.setAlpha(isClickable ? 1f : 0.3f);
                    }
                } else {
                    mTvReset.setClickable(isClickable);
                    mTvReset.setAlpha(isClickable ? 1f : 0.3f);
                }
                // Clearing isFirst here ends seek bar restoring and repeat-click bypass in
                // onFilterItemClick.
                if (isFirst) {
                    isFirst = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the activity's resume on to the GPU image view.
        if (mGPUImage != null) {
            mGPUImage.onResume();
        }
    }
}

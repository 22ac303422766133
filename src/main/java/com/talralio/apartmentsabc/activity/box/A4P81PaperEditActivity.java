/*
 * Lets the user edit a photographed or picked paper page before printing. It decodes the image at
 * the path passed in the intent, scales it, and renders it through an offscreen GPUImage with one
 * of five preset filters (ids -2, 15, 16, 17 and 18) plus sharpen, brightness and contrast values
 * from three sliders. OpenCV-processed bitmaps are cached per preset in mDealBitmap1..4.
 * setBitmapEffects builds the filter chain and setImageBitmap copies the rendered result into the
 * ImageView. Slider changes go into a FilterItem history list with an index for undo and redo.
 * Other buttons save to the gallery, send a cached bitmap to the eraser screen (its result comes
 * back through EventBus), swap the picture through the crop screen, or route printing by machine
 * type.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.CustomSeekBar;
import com.talralio.apartmentsabc.views.dialog.CustomPictureSelectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.talralio.common.sp.SPKey;
import com.baidu.netdisk.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.opencv.OpenCVUtils;

import unnamed.BrightnessFilter;
import unnamed.ContrastFilter;
import unnamed.TempFileUtils;
import unnamed.FilterGroup;
import unnamed.PictureResultParser;
import unnamed.FilterFactory;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.SharpenFilter;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * initData and initListener read fields and views that initView sets up, such as the file path,
 * the GPUImage instance and the bound views, so initView has to have run first.
 */
public class A4P81PaperEditActivity extends MyActivity {

    /**
     * Receives every rendered result, cropped by setImageBitmap; nothing is drawn on it directly.
     */
    @BindView(R.id.ivShowView)
    ImageView ivShowView;

    @BindView(R.id.tv_eraser)
    TextView tvEraser;
    @BindView(R.id.tv_adjust_picture)
    TextView tvAdjustPicture;
    @BindView(R.id.tv_chg_picture)
    TextView tvChgPicture;
    @BindView(R.id.tv_save_picture)
    TextView tvSavePicture;

    @BindView(R.id.iv_undo)
    ImageView mUndo;
    @BindView(R.id.iv_redo)
    ImageView mRedo;

    /**
     * Each of the three sliders runs from 0 to 20 with 10 as the neutral centre, and its label
     * shows the progress minus 10.
     */
    @BindView(R.id.seekbar1)
    CustomSeekBar mSharpenSeekbar;
    @BindView(R.id.seekbar2)
    CustomSeekBar mBrightnessSeekbar;
    @BindView(R.id.seekbar3)
    CustomSeekBar mContrastSeekbar;

    @BindView(R.id.lv_color_editor)
    LinearLayout lvColorEditor;

    @BindView(R.id.lv_content)
    LinearLayout lvContent;

    /**
     * Set by dealFilterAction and by undo/redo; its id selects the preset chain that the slider
     * listeners append after their own filter.
     */
    private FilterItem curFilterItem;

    @BindView(R.id.ll_color_editor)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_origin)
    RadioButton rbOrg;
    @BindView(R.id.rb_copy)
    RadioButton rbOriginal;
    @BindView(R.id.rb_black_white)
    RadioButton rbBlackWhite;
    @BindView(R.id.rb_remove_shadow)
    RadioButton rbColorEditor;
    @BindView(R.id.rb_white_color_bg)
    RadioButton rbWhiteColorBg;

    /**
     * Sharpen is kept as the raw slider value (-4..4) and brightness as -1..1. Contrast holds the
     * mapped filter value, where 1.0 is neutral, but history entries store it as the raw slider
     * value instead.
     */
    private float sharpen = 0;    //锐化值
    private float light = 0;        //亮度值
    private float contrast = 1.0f;   //对比度值
    /**
     * The decoded and scaled source image; every cached preset bitmap is derived from it.
     */
    private Bitmap mOriginalBitmap;
    /**
     * Caches for presets 17, 15, 16 and 18-or-other, in that order. Each is reused while it is
     * non-null and not recycled, and the eraser result replaces only the cache of the active
     * preset.
     */
    private Bitmap mDealBitmap1;
    private Bitmap mDealBitmap2;
    private Bitmap mDealBitmap3;
    private Bitmap mDealBitmap4;
    private String mTitle;
    private Unbinder mUnbinder;
    private Bitmap thumbnail;
    private int heightDiff;
    private String mTaskType;

    // 默认为复印滤镜
    private int mFilterId = 17;

    /**
     * Used offscreen: an image and a filter are set, then getBitmapWithFilterApplied produces the
     * bitmap shown or saved.
     */
    GPUImage mGPUImageCutView;
    /**
     * Preset -2 re-reads this path on every render, so the eraser handler points it at the edited
     * file when that preset is active.
     */
    String mOriginalFilePath;
    /**
     * Its path goes into the print list when saving the rendered bitmap fails for machine types 2
     * and 8.
     */
    File mFile;
    private boolean isUserBamboo;
    private boolean isCamera;
    private boolean isRemoveMark;
    private boolean isWhiteBg;
    // 是否需要质量检测
    public boolean qualityCheck;
    private String mAvatarUrl;
    /**
     * The preset filter chain from FilterFactory, rebuilt before each render from the current
     * preset id and contrast.
     */
    FilterGroup curFilter;
    /**
     * 操作历史记录列表，用于存储每一步的图片处理结果。
     */
    private List<FilterItem> operationHistory = new ArrayList<>();
    /**
     * 当前历史记录的索引，用于撤销和重做操作。
     */
    private int currentHistoryIndex = -1;

    @Override
    public int setLayoutId() {
        return R.layout.activity_paper_edit;
    }

    @Override
    public void initView() {
        // Binding has to come first because the radio buttons and undo/redo buttons are used later
        // in this method.
        mUnbinder = ButterKnife.bind(A4P81PaperEditActivity.this);

        // OpenCV is initialised here because setBitmapEffects calls OpenCVUtils when the first
        // render happens in initData.
        OpenCVUtils.initOpenCV(this);

        // Registered for the eraser result in onEvent and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mTitle = getIntent().getStringExtra("TITLE");
        mOriginalFilePath = getIntent().getStringExtra("FILE_PATH");
        mTaskType = getIntent().getStringExtra("task_type");
        isUserBamboo = getIntent().getBooleanExtra("IsUserBamboo", false);
        isCamera = getIntent().getBooleanExtra("IS_CAMERA", false);
        isRemoveMark = getIntent().getBooleanExtra("REMOVE_MARK", false);
        qualityCheck = PreferenceStore.getBoolean(this, "A4_IMAGE_QUALITY_CHECK", true);
        mFile = new File(mOriginalFilePath);

        // With REMOVE_MARK the screen starts on the unfiltered original (-2) instead of the
        // default copy preset 17.
        if (isRemoveMark) {
            mFilterId = -2;
            rbOrg.setChecked(true);
            mRadioGroup.check(R.id.rb_origin);
        } else {
            rbOriginal.setChecked(true);
            mRadioGroup.check(R.id.rb_copy);
        }

        mGPUImageCutView = new GPUImage(this);

        // The history is still empty with index -1, so undo (needs index > 0) and redo (needs -1 <
        // -1) both start disabled.
        updateUndoRedoButtonState(); // 初始化撤销/重做按钮状态

        Map<String, Object> paramsMap = new HashMap<>();
        // The tracking parameter records whether the image came from the camera or the album.
        paramsMap.put("laiyuan", isCamera ? "相机" : "相册");
        EventTracker.getInstance().trackEventWithParams("A4_试卷打印_编辑", paramsMap);
    }

    @Override
    public void initData() {
        // The first render uses the start preset and writes no history entry; the initial entry is
        // added at the end of initListener.
        initGPUView(mFilterId, false);
    }

    @Override
    public void initListener() {
        //锐化
        mSharpenSeekbar.setMax(20);
        // Starting at progress 10 keeps all three sliders at their neutral position, which matches
        // sharpen 0, brightness 0 and contrast 1.0.
        mSharpenSeekbar.setProgress(10);
        mSharpenSeekbar.setValue(String.valueOf(0));
        mSharpenSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label changes while dragging, for example progress 14 shows 4; the
                // filter is applied when the finger lifts.
                int currentProgress = progress - 10;
                mSharpenSeekbar.setValue(String.valueOf(currentProgress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int currentProgress = seekBar.getProgress();
                // Maps 0..20 to -4..4 in steps of 0.4, for example progress 15 gives 2.0. The
                // history entry is written right after, with this new value.
                sharpen = (currentProgress - 10) / 20.0f * 8;
                addAdjustmentToHistory(); // 记录调节结果

                // The chain built here starts with this slider's sharpen filter and adds the
                // preset filters after it; the current brightness and contrast values are not put
                // in.
                FilterGroup filterGroup = new FilterGroup();
                filterGroup.addFilter(new SharpenFilter(sharpen));
                if (curFilterItem != null) {
                    // Rebuilds the preset from curFilterItem using the mapped contrast value held
                    // in the field.
                    curFilter = FilterFactory.getInstance().createFilter(curFilterItem.getId(), contrast);
                }

                // Presets 15 and 16 get no GPU filters here, so only the sharpen filter runs over
                // their OpenCV bitmap that is already the GPUImage input.
                if (curFilter != null && curFilterItem != null &&
                        curFilterItem.getId() != 15 && curFilterItem.getId() != 16) {
                    for (GPUImageFilter filter : curFilter.getFilters()) {
                        filterGroup.addFilter(filter);
                    }
                }
                if (filterGroup.getFilters().size() == 0) {
                    filterGroup.addFilter(new GPUImageFilter());
                }
                // setFilter has to come before setImageBitmap, which renders with whatever filter
                // GPUImage currently holds.
                mGPUImageCutView.setFilter(filterGroup);
                setImageBitmap();
            }
        });

        //亮度
        mBrightnessSeekbar.setMax(20);
        mBrightnessSeekbar.setProgress(10);
        mBrightnessSeekbar.setValue(String.valueOf(0));
        mBrightnessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int currentProgress = progress - 10;
                mBrightnessSeekbar.setValue(String.valueOf(currentProgress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int currentProgress = seekBar.getProgress();
                // Maps 0..20 to -1..1 in steps of 0.1, for example progress 16 gives 0.6 and
                // progress 4 gives -0.6.
                light = (currentProgress - 10) / 20.0f * 2;
                addAdjustmentToHistory(); // 记录调节结果

                FilterGroup filterGroup = new FilterGroup();
                filterGroup.addFilter(new BrightnessFilter(light));

                if (curFilterItem != null) {
                    curFilter = FilterFactory.getInstance().createFilter(curFilterItem.getId(), contrast);
                }
                if (curFilter != null && curFilterItem != null &&
                        curFilterItem.getId() != 15 && curFilterItem.getId() != 16) {
                    for (GPUImageFilter filter : curFilter.getFilters()) {
                        filterGroup.addFilter(filter);
                    }
                }
                if (filterGroup.getFilters().size() == 0) {
                    filterGroup.addFilter(new GPUImageFilter());
                }
                mGPUImageCutView.setFilter(filterGroup);
                setImageBitmap();
            }
        });

        //对比度
        mContrastSeekbar.setMax(20);
        mContrastSeekbar.setProgress(10);
        mContrastSeekbar.setValue(String.valueOf(0));
        mContrastSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int currentProgress = progress - 10;
                mContrastSeekbar.setValue(String.valueOf(currentProgress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int currentProgress = seekBar.getProgress();
                // The contrast slider runs 0..20 and this maps it to a raw value of -4..4 in steps
                // of 0.4. For example, progress 15 gives 2.0, progress 10 gives 0 and progress 0
                // gives -4. The history entry stores this raw value (addAdjustmentToHistory reads the
                // slider), not the final filter value.
                contrast = (currentProgress - 10) / 20.0f * 8;
                // applyFilterFromHistory repeats the same mapping on the stored value, and
                // applyCurrentAdjustments turns the raw value back into a slider position.
                addAdjustmentToHistory(); // 记录调节结果

                // 将负的对比度值映射到0~1区间
                if (contrast == 0) {
                    contrast = 1.0f;
                } else if (contrast > 0) {
                    contrast = 1 + contrast;
                } else if (contrast < 0) {
                    contrast = 1 + contrast / 4;
                }

                // From here the contrast is the filter value: 1.0 for the neutral centre, 1 + raw / 4
                // (progress / 10, 0.0..0.9) for the negative half and 1 + the raw value (1.4..5.0)
                // for the positive half. For example, progress 9 gives -0.4, which gives 0.9.
                FilterGroup filterGroup = new FilterGroup();
                // The mapped value is used, so progress 15 (raw 2.0) yields a ContrastFilter of
                // 3.0.
                filterGroup.addFilter(new ContrastFilter(contrast));

                if (curFilterItem != null) {
                    curFilter = FilterFactory.getInstance().createFilter(curFilterItem.getId(), contrast);
                }
                if (curFilter != null && curFilterItem != null &&
                        curFilterItem.getId() != 15 && curFilterItem.getId() != 16) {
                    for (GPUImageFilter filter : curFilter.getFilters()) {
                        filterGroup.addFilter(filter);
                    }
                }

                if (filterGroup.getFilters().size() == 0) {
                    filterGroup.addFilter(new GPUImageFilter());
                }
                mGPUImageCutView.setFilter(filterGroup);
                setImageBitmap();
            }
        });

        // 记录初始状态到历史记录
        firstAddAdjustmentToHistory();
    }

    /**
     * Compresses the picked file (max size 4096 passed to the compressor). On success it closes
     * any open crop screen and this screen, then opens the crop screen on the compressed file with
     * request code 102.
     */
    private void compress(String path) {
        ImageCompressor.with(this).setMaxSize(4096).load(new File(path)).setCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {
                Logger2.d("Luban 开始压缩");
            }

            @Override
            public void onSuccess(File file) {
                String cameraResultPath = file.getPath();
                disLoading();
                ActivityStack.getInstance().finishActivity(A4P81CropActivity.class);
                finish();
                Intent intent = new Intent(A4P81PaperEditActivity.this, A4P81CropActivity.class);
                intent.putExtra("box_copy_title", "试卷打印");
                intent.putExtra("box_copy_path", cameraResultPath);
                startActivityForResult(intent, 102);
            }

            @Override
            public void onError(Throwable e) {
                Logger2.d("Luban 压缩错误");
                // On failure the loading dialog is hidden and the user stays on this screen with
                // the old image.
                disLoading();
            }
        }).launch();
    }

    /**
     * 添加初始图片到历史记录。
     */
    private void firstAddAdjustmentToHistory() {
        // 如果当前不在历史末尾，先裁剪掉后面的历史
        if (currentHistoryIndex < operationHistory.size() - 1) {
            // Drops the entries after the current index, so a new entry made after undo discards
            // the redo branch. For example, with 4 entries at index 1, entries 0 and 1 remain and
            // the new one becomes index 2.
            operationHistory = operationHistory.subList(0, currentHistoryIndex + 1);
        }

        //添加新的状态到历史记录
        FilterItem initialItem = new FilterItem(mFilterId);
        // The initial entry stores the contrast field value 1.0, not a raw slider value.
        // applyFilterFromHistory relies on this by leaving exactly 1.0 unmapped.
        initialItem.setSharpen(sharpen);
        initialItem.setBrightness(light);
        initialItem.setContrast(contrast);

        operationHistory.add(initialItem);
        // The index always points at the newest entry after an add, which leaves redo disabled.
        currentHistoryIndex = operationHistory.size() - 1;
    }

    /**
     * 添加调节后图片到历史记录。
     */
    private void addAdjustmentToHistory() {
        // 如果当前不在历史末尾，先裁剪掉后面的历史...
        if (currentHistoryIndex < operationHistory.size() - 1) {
            // Same trimming as in firstAddAdjustmentToHistory, so adjusting a slider after an undo
            // discards the undone entries.
            operationHistory = operationHistory.subList(0, currentHistoryIndex + 1);
        }

        //添加新的状态到历史记录
        FilterItem adjustmentItem = new FilterItem(mFilterId);
        adjustmentItem.setSharpen(sharpen);
        adjustmentItem.setBrightness(light);
        // Reads the raw value back from the slider rather than the contrast field, which may
        // already hold the mapped value; for example progress 15 stores 2.0.
        adjustmentItem.setContrast((mContrastSeekbar.getProgress() - 10) / 20.0f * 8);

        operationHistory.add(adjustmentItem);
        currentHistoryIndex = operationHistory.size() - 1;
        // Refreshes the buttons because the history just grew and the index moved to its end.
        updateUndoRedoButtonState();
    }


    /**
     * 初始化 GPUImage 视图并应用初始滤镜。
     *
     * @param inFilterId 初始滤镜的滤镜id。
     * @param inMode     是否将此操作记录到历史中。
     */
    private void initGPUView(int inFilterId, boolean inMode) {
        // Decodes from the path on each call, and white-background detection below runs on this
        // unscaled bitmap.
        mOriginalBitmap = ImageUtils.decodeBitmapFromPath(mOriginalFilePath);
        // The result is passed to the copy preset's OpenCV filter and to FilterFactory when the
        // preset chain is built.
        isWhiteBg = ImageUtils.isMostlyWhite(mOriginalBitmap);
        Logger2.print("isWhiteBg = " + isWhiteBg);
        // With quality checking on, the image is scaled to a width of 1646; otherwise its longer
        // side is scaled to 3000.
        if (qualityCheck) {
            mOriginalBitmap = ImageUtils.scaleToWidth(mOriginalBitmap, 1646);
        } else {
            mOriginalBitmap = ImageUtils.scaleLongSide(mOriginalBitmap, 3000);
        }
        dealFilterAction(new FilterItem(inFilterId), inMode);
    }

    /**
     * Starts this editor with extras whose keys must match those read back in initView.
     */
    public static void launch(Context context, String filePath, boolean isA4Print, boolean isUserBamboo,
                              String taskType, boolean isCamera, boolean removeMark) {
        Intent intent = new Intent(context, A4P81PaperEditActivity.class);
        intent.putExtra("FILE_PATH", filePath);
        intent.putExtra("IsA4Print", isA4Print);
        intent.putExtra("IsUserBamboo", isUserBamboo);
        intent.putExtra("task_type", taskType);
        intent.putExtra("IS_CAMERA", isCamera);
        intent.putExtra("REMOVE_MARK", removeMark);
        context.startActivity(intent);
    }

    /**
     * Copies the highest set bit into every lower bit, then adds one. For example, 600 becomes
     * 599, then 1023, then returns 1024; 512 returns 512 because of the initial minus one.
     */
    private int nextPowerOfTwo(int value) {
        int n = value - 1;
        n |= n >>> 1;
        n |= n >>> 2;
        n |= n >>> 4;
        n |= n >>> 8;
        n |= n >>> 16;
        return n + 1;
    }

    /**
     * 应用滤镜操作，并根据需要记录历史。
     *
     * @param inFilterItem 要应用的滤镜项。
     * @param inNeedHis    是否需要将此操作记录到历史中。
     */
    public void dealFilterAction(FilterItem inFilterItem, boolean inNeedHis) {
        int filterId = inFilterItem.getId();

        Map<String, Object> paramsMap = new HashMap<>();
        // Only ids 15 to 18 get a specific tracking label; -2 and any other id keep the default
        // label.
        String filterValue = "原图"; // 默认值
        if (filterId == 15) {
            filterValue = "黑白";
        } else if (filterId == 16) {
            filterValue = "去阴影";
        } else if (filterId == 17) {
            filterValue = "复印";
        } else if (filterId == 18) {
            filterValue = "图文";
        }
        paramsMap.put("lvjing", filterValue);
        EventTracker.getInstance().trackEventWithParams("A4_试卷打印_切换滤镜", paramsMap);

        // 需要时记录历史
        if (inNeedHis) {
            // Every call in this class passes false, so switching presets never adds a history
            // entry. An entry made here would hold only the id, with FilterItem's default
            // adjustment values.
            if (currentHistoryIndex < operationHistory.size() - 1)
                operationHistory = operationHistory.subList(0, currentHistoryIndex + 1);
            operationHistory.add(new FilterItem(inFilterItem.getId()));
            currentHistoryIndex = operationHistory.size() - 1;
        }

        // Both fields must be set before setBitmapEffects, which picks the input bitmap from
        // mFilterId.
        mFilterId = inFilterItem.getId();
        curFilterItem = inFilterItem;
        setBitmapEffects();
        updateUndoRedoButtonState();
    }

    /**
     * 根据一个特定的 FilterItem 来应用滤镜，通常由撤销/重做操作调用。
     * 它只更新图像和属性值，不修改历史记录。
     *
     * @param item 包含目标状态的 FilterItem。
     */
    private void applyFilterFromHistory(FilterItem item) {
        // Only curFilterItem takes the stored id; mFilterId is left as is, so the input bitmap and
        // the preset chain still follow the current preset.
        curFilterItem = item;

        // 恢复调节值
        sharpen = item.getSharpen();
        // Brightness is clamped to -1..0.6, for example a stored 1.0 becomes 0.6.
        light = Math.max(-1.0f, Math.min(0.6f, item.getBrightness()));
        contrast = item.getContrast();

        // 同步SeekBar的显示，不重新应用滤镜
        applyCurrentAdjustments(false);

        // 将负的对比度值映射到0~1区间
        if (contrast == 0) {
            contrast = 1.0f;
        } else if (contrast > 0 && contrast != 1.0f) {
            contrast = 1 + contrast;
        } else if (contrast < 0) {
            contrast = 1 + contrast / 4;
        }

        setBitmapEffects();
        // Re-checks the radio button that matches mFilterId so the selection matches the image
        // just rendered.
        int id = mFilterId;

        switch (id) {
            case -2:
                rbOrg.setChecked(true);
                break;
            case 17:
                rbOriginal.setChecked(true);
                break;
            case 15:
                rbBlackWhite.setChecked(true);
                break;
            case 16:
                rbColorEditor.setChecked(true);
                break;
            case 18:
                rbWhiteColorBg.setChecked(true);
                break;
        }
    }

    /**
     * 根据当前的 mFilterId，应用相应的图像滤镜到原始 Bitmap。
     */
    private void setBitmapEffects() {
        if (mFilterId == 15) { // 黑白
            // The sharpened OpenCV result is computed once and cached for preset 15.
            if (mDealBitmap2 == null || mDealBitmap2.isRecycled()) {
                mDealBitmap2 = OpenCVUtils.sharpenBitmap(mOriginalBitmap);
            }
            if (mDealBitmap2 != null && !mDealBitmap2.isRecycled()) {
                mGPUImageCutView.setImage(mDealBitmap2);
            }
        } else if (mFilterId == 16) { // 去阴影
            // Adaptive binarisation of the original is computed once and cached for preset 16.
            if (mDealBitmap3 == null || mDealBitmap3.isRecycled()) {
                mDealBitmap3 = OpenCVUtils.adaptiveBinarizeDefault(mOriginalBitmap);
            }
            if (mDealBitmap3 != null && !mDealBitmap3.isRecycled()) {
                mGPUImageCutView.setImage(mDealBitmap3);
            }
        } else if (mFilterId == 17) { // 复印
            // Any exception while building the copy preset closes the screen.
            try {
                if (mOriginalBitmap != null && !mOriginalBitmap.isRecycled()) {
                    if (mDealBitmap1 == null || mDealBitmap1.isRecycled()) {
                        // A landscape image is turned 90 degrees before the OpenCV filter and back
                        // by -90 afterwards, so the filter always works on a portrait page.
                        if (mOriginalBitmap.getWidth() > mOriginalBitmap.getHeight()) {//如果图片是横向的，先转正
                            Bitmap portraitBitmap = ImageUtils.rotateBitmapInPlace(mOriginalBitmap, 90);
                            Bitmap rgbBitmap = OpenCVUtils.applyOpenCvFilter(portraitBitmap, qualityCheck, isWhiteBg);
                            if (rgbBitmap != null && !rgbBitmap.isRecycled()) {
                                mDealBitmap1 = ImageUtils.rotateBitmap(rgbBitmap, -90, true);
                                if (mDealBitmap1 != null && !mDealBitmap1.isRecycled()) {
                                    mGPUImageCutView.setImage(mDealBitmap1);
                                }
                            }
                        } else {
                            mDealBitmap1 = OpenCVUtils.applyOpenCvFilter(mOriginalBitmap, qualityCheck, isWhiteBg);
                            if (mDealBitmap1 != null && !mDealBitmap1.isRecycled()) {
                                mGPUImageCutView.setImage(mDealBitmap1);
                            }
                        }

                    } else {
                        // When the cache is valid it is reused without running OpenCV again.
                        mGPUImageCutView.setImage(mDealBitmap1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else if (mFilterId == -2) { // 原图
            // The original preset is not cached. It re-decodes mOriginalFilePath each time and
            // scales the longer side to 3000 whatever qualityCheck says.
            Bitmap originalBitmap = ImageUtils.decodeBitmapFromPath(mOriginalFilePath);
            originalBitmap = ImageUtils.scaleLongSide(originalBitmap, 3000);
            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                mGPUImageCutView.setImage(originalBitmap);
            }
        } else { // 图文及其他
            // Preset 18 and any unknown id work on a mutable copy of the original, so the GPU
            // filters supply their whole look.
            if (mDealBitmap4 == null || mDealBitmap4.isRecycled()) {
                mDealBitmap4 = mOriginalBitmap.copy(mOriginalBitmap.getConfig(), true);
            }
            if (mDealBitmap4 != null && !mDealBitmap4.isRecycled()) {
                mGPUImageCutView.setImage(mDealBitmap4);
            }
        }
        // 根据当前选择的滤镜创建相应的滤镜对象
        if (curFilterItem != null) {
            curFilter = FilterFactory.getInstance().createFilterWithWhiteBg(curFilterItem.getId(), contrast, isWhiteBg);
        }

        // The chain actually used is this one built from mFilterId, which replaces any chain built
        // from curFilterItem just above. Unlike the slider listeners, it is appended for every id,
        // including 15 and 16.
        curFilter = FilterFactory.getInstance().createFilterWithWhiteBg(
                mFilterId, contrast, isWhiteBg);

        // 创建滤镜组，将所有滤镜组合在一起
        FilterGroup filterGroup = new FilterGroup();
        // Neutral values are left out of the chain: sharpen 0, brightness 0 and contrast 1.0. The
        // order is sharpen, then brightness, then contrast, then the preset filters.
        if (sharpen != 0.0f) {
            filterGroup.addFilter(new SharpenFilter(sharpen));
        }
        if (light != 0.0f) {
            filterGroup.addFilter(new BrightnessFilter(light));
        }
        if (contrast != 1.0f) {
            filterGroup.addFilter(new ContrastFilter(contrast));
        }

        if (curFilter != null) {
            // 遍历滤镜组中的所有滤镜，添加到主滤镜组
            for (GPUImageFilter filter : curFilter.getFilters()) {
                filterGroup.addFilter(filter);
            }
        }

        // An empty group is given a plain pass-through GPUImageFilter so setFilter always receives
        // a filter that renders.
        if (filterGroup.getFilters().size() == 0) {
            filterGroup.addFilter(new GPUImageFilter());
        }

        // 应用滤镜效果
        mGPUImageCutView.setFilter(filterGroup);
        setImageBitmap();
    }

    /**
     * 重新应用所有当前值的调节，并同步SeekBar的显示。
     *
     * @param isReset 是否重新应用滤镜。
     */
    private void applyCurrentAdjustments(boolean isReset) {
        // 需要时重新应用滤镜
        if (isReset) {
            // Builds the same chain as the slider listeners but with all three adjustments, and it
            // skips the preset filters for 15 and 16.
            FilterGroup filterGroup = new FilterGroup();
            if (sharpen != 0.0f) {
                filterGroup.addFilter(new SharpenFilter(sharpen));   // 使用调节后的sharpen值
            }
            if (light != 0.0f) {
                filterGroup.addFilter(new BrightnessFilter(light));         // 使用调节后的light值
            }

            if (contrast != 1.0f) {
                filterGroup.addFilter(new ContrastFilter(contrast));        // 使用调节后的contrast值
            }
            if (curFilterItem != null) {
                curFilter = FilterFactory.getInstance().createFilter(curFilterItem.getId(), contrast);
            }
            if (curFilter != null && curFilterItem != null &&
                    curFilterItem.getId() != 15 && curFilterItem.getId() != 16) {
                for (GPUImageFilter filter : curFilter.getFilters()) {
                    filterGroup.addFilter(filter);
                }
            }
            if (filterGroup.getFilters().size() == 0) {
                filterGroup.addFilter(new GPUImageFilter());
            }
            mGPUImageCutView.setFilter(filterGroup);
            setImageBitmap();
        }

        //锐化 - 将sharpen值从-4~4映射到0~20的范围
        int sharpenProgress = (int)(sharpen / 8.0f * 20 + 10);
        mSharpenSeekbar.setProgress(sharpenProgress);
        mSharpenSeekbar.setValue(String.valueOf((int)(sharpen / 8.0f * 20)));

        //亮度 - 将light值从-1~1映射到0~20的范围
        int brightnessProgress = (int)(light / 2.0f * 20 + 10);
        mBrightnessSeekbar.setProgress(brightnessProgress);
        mBrightnessSeekbar.setValue(String.valueOf((int)(light / 2.0f * 20)));

        //对比度 - 映射到SeekBar进度，特殊处理contrast=1.0
        if (contrast != 1.0) {
            int contrastProgress = (int)(contrast / 8.0f * 20 + 10);
            mContrastSeekbar.setProgress(contrastProgress);
            mContrastSeekbar.setValue(String.valueOf((int)(contrast / 8.0f * 20)));
        } else {
            // 当contrast为1.0时，对应SeekBar的中点位置
            mContrastSeekbar.setProgress(10);
            mContrastSeekbar.setValue("0");
        }
    }

    /**
     * 将 GPUImage 处理后的图像显示到 ImageView（裁掉右下边缘2像素）。
     */
    private void setImageBitmap() {
        try {
            // Renders the current image and filter offscreen. The copy drops 2 pixels from the
            // right and bottom edges, which the print path also does.
            Bitmap rtJpegBitmap = mGPUImageCutView.getBitmapWithFilterApplied();
            if (rtJpegBitmap != null) {
                // A bitmap 2 pixels wide or high or smaller makes createBitmap throw; the catch
                // then leaves the ImageView showing its previous image.
                rtJpegBitmap = Bitmap.createBitmap(rtJpegBitmap, 0, 0, rtJpegBitmap.getWidth() - 2, rtJpegBitmap.getHeight() - 2);
            }
            ivShowView.setImageBitmap(rtJpegBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick({R.id.rb_copy, R.id.rb_black_white, R.id.rb_remove_shadow, R.id.rb_white_color_bg, R.id.rb_origin,
            R.id.iv_back, R.id.iv_close, R.id.iv_undo, R.id.iv_redo, R.id.tv_chg_picture, R.id.tv_save_picture,
            R.id.tv_adjust_picture, R.id.tv_eraser, R.id.tv_print, R.id.iv_add_erase})
    public void onViewClick(View view) {
        // Repeated taps within the fast-click window are ignored for every button here.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                // Unwinds the activity stack back to the main screen instead of only closing this
                // one.
                ActivityStack.getInstance().backToActivity(Main6Activity.class);
                break;
            case R.id.iv_undo: {
                undo();
            }
            break;
            case R.id.iv_redo: {
                redo();
            }
            break;
            case R.id.tv_chg_picture:
                EventTracker.getInstance().trackEvent("A4_试卷打印_换一张");
                // Index 1 matches none of the highlighted cases, so all tabs go white and the
                // slider panel hides.
                chgBgColor(1);
                CustomPictureSelectPopup customPhotoPopup =
                        new CustomPictureSelectPopup(this, new CustomPictureSelectPopup.OnSelectListener() {
                            @Override
                            public void onSelect(int position) {
                                switch (position) {
                                    case 0:
                                        // Option 0 asks for permission code 2 and then starts
                                        // single-media capture.
                                        PermissionRequester.getInstance().requestPermission(A4P81PaperEditActivity.this,
                                                2,
                                                new OnCustomItemClickListener<Boolean>() {
                                                    @Override
                                                    public void onCustomItemClick(boolean param) {
                                                        if (param) {
                                                            PictureSelectorHelper.getInstance()
                                                                    .startSingleMedia(A4P81PaperEditActivity.this, false, false);
                                                        }
                                                    }
                                                });

                                        break;
                                    case 1:
                                        PermissionRequester.getInstance().requestPermission(A4P81PaperEditActivity.this,
                                                0, new OnCustomItemClickListener<Boolean>() {
                                                    @Override
                                                    public void onCustomItemClick(boolean param) {
                                                        if (param) {
                                                            PictureSelectorHelper.getInstance().openPicker(A4P81PaperEditActivity.this, new OnResultCallbackListener<LocalMedia>() {
                                                                @Override
                                                                public void onResult(ArrayList<LocalMedia> result) {
                                                                    // Uses the first picked item's real path and falls
                                                                    // back to its plain path when that is empty.
                                                                    mAvatarUrl = result.get(0).getRealPath();
                                                                    if (TextUtils.isEmpty(mAvatarUrl)) {
                                                                        mAvatarUrl = result.get(0).getPath();
                                                                    }
                                                                    ImagePicker.handleSelectedFile(A4P81PaperEditActivity.this, new File(mAvatarUrl));
                                                                    // Files over 4 MiB (4,194,304 bytes) go through
                                                                    // compress first; smaller ones open the crop screen
                                                                    // directly. Both routes close this screen.
                                                                    if (new File(mAvatarUrl).length() > 1024 * 1024 * 4) {
                                                                        compress(mAvatarUrl);
                                                                    } else {
                                                                        ActivityStack.getInstance().finishActivity(A4P81CropActivity.class);
                                                                        finish();
                                                                        Intent intent = new Intent(A4P81PaperEditActivity.this, A4P81CropActivity.class);
                                                                        intent.putExtra("box_copy_title", "试卷打印");
                                                                        intent.putExtra("box_copy_path", mAvatarUrl);
                                                                        startActivityForResult(intent, 102);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onCancel() {

                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                        break;
                                }
                            }
                        });
                new PopupBuilder.Builder(this)
                        .setCustomView(customPhotoPopup)
                        .show();
                break;
            case R.id.iv_add_erase:
                // Index 0 matches no highlight case, so this only clears the tab highlights and
                // hides the slider panel.
                chgBgColor(0);
                break;
            case R.id.tv_eraser:
                EventTracker.getInstance().trackEvent("A4_试卷打印_橡皮擦");
                chgBgColor(4);  // 先变色
                // The eraser gets the cached preset bitmap for the current id as a JPEG, not the
                // GPU-filtered result. The edited file comes back through onEvent.
                if (mFilterId == 17) {     // 复印
                    File file = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                    boolean isSaved = ImageUtils.saveBitmap(mDealBitmap1, file,
                            Bitmap.CompressFormat.JPEG);
                    if (isSaved && file.exists()) {
                        A4P81PhotoEraserActivity.launch(this, file.getPath(), true, 2000L);
                    }
                }
                if (mFilterId == 15) {     // 黑白
                    File file = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                    boolean isSaved = ImageUtils.saveBitmap(mDealBitmap2, file,
                            Bitmap.CompressFormat.JPEG);
                    if (isSaved && file.exists()) {
                        A4P81PhotoEraserActivity.launch(this, file.getPath(), true, 2000L);
                    }

                }
                if (mFilterId == 16) {     // 去阴影
                    File file = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                    boolean isSaved = ImageUtils.saveBitmap(mDealBitmap3, file,
                            Bitmap.CompressFormat.JPEG);
                    if (isSaved && file.exists()) {
                        A4P81PhotoEraserActivity.launch(this, file.getPath(), true, 2000L);
                    }
                }
                if (mFilterId == 18) { // 图文
                    File file = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                    boolean isSaved = ImageUtils.saveBitmap(mDealBitmap4, file,
                            Bitmap.CompressFormat.JPEG);
                    if (isSaved && file.exists()) {
                        A4P81PhotoEraserActivity.launch(this, file.getPath(), true, 2000L);
                    }
                }
                if (mFilterId == -2) {
                    File file = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                    // For the original preset the scaled mOriginalBitmap is sent, since that
                    // preset keeps no cache of its own.
                    boolean isSaved = ImageUtils.saveBitmap(mOriginalBitmap, file,
                            Bitmap.CompressFormat.JPEG);
                    if (isSaved && file.exists()) {
                        A4P81PhotoEraserActivity.launch(this, file.getPath(), true, 2000L);
                    }
                }
                break;
            case R.id.rb_origin:
                // Preset buttons apply their filter without a history entry, so undo and redo only
                // step through slider adjustments.
                dealFilterAction(new FilterItem(-2), false);
                break;
            case R.id.rb_black_white:
                dealFilterAction(new FilterItem(15), false);    //黑白
                break;
            case R.id.rb_remove_shadow:
                dealFilterAction(new FilterItem(16), false);    //去阴影
                break;
            case R.id.rb_white_color_bg:
                dealFilterAction(new FilterItem(18), false);    //图文
                break;
            case R.id.rb_copy:
                dealFilterAction(new FilterItem(17), false);    //复印
                break;
            case R.id.tv_adjust_picture:
                // Index 3 highlights the adjust tab and shows the slider panel.
                chgBgColor(3);
                EventTracker.getInstance().trackEvent("A4_试卷打印_调整");
                break;
            case R.id.tv_save_picture:
                EventTracker.getInstance().trackEvent("A4_试卷还原_保存");
                chgBgColor(2);
                // Saves the full rendered bitmap without the 2-pixel crop, inserts it into
                // MediaStore, and broadcasts a media scan of the temp file.
                Bitmap bitmap = mGPUImageCutView.getBitmapWithFilterApplied();
                File file = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                boolean isSaved = ImageUtils.saveBitmap(bitmap, file,
                        Bitmap.CompressFormat.JPEG);
                if (isSaved && file.exists()) {
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    sendBroadcast(intent);
                    showToast("已保存到手机相册");
                }
                break;
            case R.id.tv_print:
                try {
                    // Kept only to log how long it takes to reach the print preview.
                    Date startDate = new Date(System.currentTimeMillis());
                    showLoading(true);
                    // Rendering waits 100 ms after the loading dialog is shown.
                    ivShowView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = mGPUImageCutView.getBitmapWithFilterApplied();
                            if (bitmap != null) {
                                // Same 2-pixel crop as the on-screen preview, so the printed image
                                // matches what is shown.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
                            }

                            if (bitmap != null && !bitmap.isRecycled()) {
                                int machineType = AppHelper.getMachineType(A4P81PaperEditActivity.this);
                                // Machine types 2 and 8 skip the printer checks. They get a
                                // Flutter preview with a JSON array of one path: type 2 gets the
                                // photo print preview, type 8 the image preview with the stored
                                // device address.
                                if (machineType == 8 || machineType == 2) {

                                    DevInfo curDevInfo = PreferenceStore.getObjectAs(A4P81PaperEditActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    JSONArray imgArr = new JSONArray();
                                    File curImgFile = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                                    boolean isSaved = ImageUtils.saveBitmapToFile(bitmap, curImgFile, Bitmap.CompressFormat.JPEG, false);
                                    if (isSaved) {
                                        imgArr.put(curImgFile.getPath());
                                    } else {
                                        imgArr.put(mFile.getPath());
                                    }

                                    String dataStr = imgArr.toString();
                                    if (machineType == 2) {
                                        FlutterBoostRouter.openPhotoPrintPreview(A4P81PaperEditActivity.this, dataStr, "-1", "SJHY", "试卷还原");
                                    } else {
                                        FlutterBoostRouter.openImagePreview(A4P81PaperEditActivity.this, dataStr, 1, curDevInfo != null ? curDevInfo.getAddress() : "", "试卷还原");
                                    }
                                    disLoading();
                                    // Returning here keeps these two machine types out of the
                                    // printer checks below.
                                    return;
                                }
                                boolean isOnline;
                                // Users flagged by IsUserBamboo are checked against machine type
                                // 3; everyone else through checkPrintReady.
                                if (isUserBamboo) {
                                    isOnline = PrintManager2.getInstance().checkPrintWithMachineType(A4P81PaperEditActivity.this, 3);
                                } else {
                                    isOnline = PrintManager2.getInstance().checkPrintReady(A4P81PaperEditActivity.this);
                                }
                                if (isOnline) {
                                    if (PrintManager2.getInstance().isCurrentModelSupported()) {
                                        boolean isWrongHintShow = PreferenceStore.getBoolean(A4P81PaperEditActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                        // 当用户指定机型异常时
                                        if (isWrongHintShow) {
                                            disLoading();
                                            CustomSwitchMachinePopup customErrorMachinePopup =
                                                    new CustomSwitchMachinePopup(A4P81PaperEditActivity.this, 101);
                                            new PopupBuilder.Builder(A4P81PaperEditActivity.this)
                                                    .setCancelable(Boolean.FALSE)
                                                    .setCustomView(customErrorMachinePopup)
                                                    .show();
                                        } else {
                                            // Stores print-behaviour preferences before the
                                            // preview opens, including whether mark removal was
                                            // requested.
                                            PreferenceStore.putInt(A4P81PaperEditActivity.this, "KEY_NAME_A4_BEHAVE_PRI_ID", 3);
                                            PreferenceStore.putInt(A4P81PaperEditActivity.this, "KEY_NAME_A4_BEHAVE_FT_ID", 1);
                                            PreferenceStore.putInt(A4P81PaperEditActivity.this, "KEY_NAME_A4_BEHAVE_IS_ERASE", isRemoveMark ? 1 : 0);    // 0=不去痕、1=去痕

                                            // 记录当前滤镜名称
                                            if (null != curFilterItem) {
                                                String filterValue = "原图";  // 默认值
                                                if (curFilterItem.getId() == -2) {
                                                    filterValue = "原图";
                                                } else if (curFilterItem.getId() == 15) {
                                                    filterValue = "黑白";
                                                } else if (curFilterItem.getId() == 16) {
                                                    filterValue = "去阴影";
                                                } else if (curFilterItem.getId() == 18) {
                                                    filterValue = "图文";
                                                } else {
                                                    filterValue = "复印";
                                                }
                                                PreferenceStore.putString2(A4P81PaperEditActivity.this, "KEY_NAME_A4_BEHAVE_FILTER", filterValue);
                                            }

                                            // 保存原图路径
                                            PrinterHelper.getInstance().saveImagePath(A4P81PaperEditActivity.this, mOriginalFilePath);

                                            File file = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                                            String filePath = file.getAbsolutePath();
                                            boolean isSaved = ImageUtils.saveBitmap(bitmap, new File(filePath), Bitmap.CompressFormat.JPEG);
                                            disLoading();
                                            // The preview opens only if the JPEG was written;
                                            // otherwise the loading dialog just closes.
                                            if (isSaved) {
                                                ArrayList<String> imagePathList = new ArrayList<>();
                                                imagePathList.add(filePath);

                                                Logger2.d("A4PrintCertificatePreviewActivity ", "时间差" + (new Date(System.currentTimeMillis()).getTime() - startDate.getTime()) + "ms");
                                                A4PrintCertificatePreviewActivity.launch(
                                                        A4P81PaperEditActivity.this,
                                                        mFilterId,
                                                        203,
                                                        56,
                                                        3,
                                                        "试卷打印",
                                                        "img",
                                                        0,
                                                        imagePathList,
                                                        "A4_document_scanning_print",
                                                        "A4_文件复印_打印",
                                                        true,
                                                        TextUtils.isEmpty(mTaskType) ? "" : mTaskType
                                                );
                                            }
                                        }
                                    } else {
                                        // A model that is not supported gets a non-cancelable
                                        // switch-machine popup with code 103.
                                        disLoading();
                                        CustomSwitchMachinePopup customErrorMachinePopup =
                                                new CustomSwitchMachinePopup(A4P81PaperEditActivity.this, 103);
                                        new PopupBuilder.Builder(A4P81PaperEditActivity.this)
                                                .setCancelable(Boolean.FALSE)
                                                .setCustomView(customErrorMachinePopup)
                                                .show();
                                    }
                                } else {
                                    disLoading();
                                }
                            } else {
                                disLoading();
                                showToast("请选择图片");
                            }
                        }
                    }, 100);
                } catch (Exception e) {
                    Logger2.d(e.getMessage());
                }
                break;
        }

    }

    /**
     * Only index 3 (adjust) and index 4 (eraser) are highlighted, and index 3 alone shows the
     * slider panel. The change and save tabs are always reset to white.
     */
    public void chgBgColor(int index) {
        tvChgPicture.setBackgroundColor(getColor(R.color.white));
        tvSavePicture.setBackgroundColor(getColor(R.color.white));
        tvAdjustPicture.setBackgroundColor(getColor(index == 3 ? R.color.bg : R.color.white));
        tvEraser.setBackgroundColor(getColor(index == 4 ? R.color.bg : R.color.white));
        lvColorEditor.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 188 carries a picked image. Unlike the album path, it is always compressed
        // before cropping, whatever its size.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List result = PictureResultParser.parseResult(data);
                    if (result.size() > 0) {
                        mAvatarUrl = ((LocalMedia) result.get(0)).getRealPath();
                        if (TextUtils.isEmpty(mAvatarUrl)) {
                            mAvatarUrl = ((LocalMedia) result.get(0)).getPath();
                        }
                        try {
                            showLoading(false);
                            compress(mAvatarUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so this activity stops getting eraser results
        // once destroyed.
        EventBus.getDefault().unregister(this); // 注销EventBus，防止内存泄漏
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    /**
     * 处理来自EventBus的消息。
     *
     * @param inEventBusEntity EventBus事件实体。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity inEventBusEntity) {
        if (inEventBusEntity == null) return;

        // 接收A4橡皮擦操作后返回的图片路径
        if ("ACTION_A4_PHOTO_ERASER".equals(inEventBusEntity.getId())) {
            Object inObject = inEventBusEntity.getData();
            if (inObject instanceof String) {
                String data = (String) inObject;
                // 限制亮度范围
                light = Math.max(-1.0f, Math.min(0.6f, light));

                // Only the cache of the active preset takes the edited image, so the other presets
                // keep their unedited versions. For the original preset the path is also replaced,
                // because that preset re-reads the file on every render.
                if (mFilterId == -2) {
                    mOriginalBitmap = ImageUtils.decodeBitmapFromPath(data);
                    mOriginalFilePath = data;
                }
                if (mFilterId == 17) {
                    mDealBitmap1 = ImageUtils.decodeBitmapFromPath(data);
                }
                if (mFilterId == 15) {
                    mDealBitmap2 = ImageUtils.decodeBitmapFromPath(data);
                }
                if (mFilterId == 16) {
                    mDealBitmap3 = ImageUtils.decodeBitmapFromPath(data);
                }
                if (mFilterId == 18) {
                    mDealBitmap4 = ImageUtils.decodeBitmapFromPath(data);
                }
                // White-background detection is run again on the edited image so the rebuilt
                // preset chain matches it.
                isWhiteBg = ImageUtils.isMostlyWhite(ImageUtils.decodeBitmapFromPath(data));
                // 重置当前GPUImage的图像和滤镜
                mGPUImageCutView.deleteImage();
                mGPUImageCutView.setFilter(new FilterGroup());
                // 延迟一小段时间后，重新应用效果
                ivShowView.postDelayed(this::setBitmapEffects, 500L);
            }
        }
    }

    /**
     * 撤销操作。
     */
    private void undo() {

        // Index 0 is the initial state and cannot be passed. For example, entries [initial, s1,
        // s2] at index 2 go to index 1 and restore s1.
        if (currentHistoryIndex > 0) {
            currentHistoryIndex--;
            applyFilterFromHistory(operationHistory.get(currentHistoryIndex));
        } else {
            showToast("无法撤销");
        }
        updateUndoRedoButtonState();
    }

    /**
     * 重做操作。
     */
    private void redo() {
        // Moves forward only while newer entries remain, which is possible only after an undo with
        // no new adjustment since.
        if (currentHistoryIndex < operationHistory.size() - 1) {
            currentHistoryIndex++;
            applyFilterFromHistory(operationHistory.get(currentHistoryIndex));
        } else {
            showToast("无法重做");
        }
        updateUndoRedoButtonState();
    }

    /**
     * 更新撤销和重做按钮的启用/禁用状态和透明度。
     */
    private void updateUndoRedoButtonState() {
        // 撤销按钮
        mUndo.setEnabled(currentHistoryIndex > 0);
        // Undo is enabled only past index 0 and redo only before the last entry, so a history of
        // one entry disables both.
        mRedo.setEnabled(currentHistoryIndex < operationHistory.size() - 1);

        // 设置按钮透明度：启用状态1.0f，禁用状态0.3f
        mUndo.setAlpha(mUndo.isEnabled() ? 1.0f : 0.3f);
        mRedo.setAlpha(mRedo.isEnabled() ? 1.0f : 0.3f);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mGPUImageCutView != null) {
            // Asks GPUImage to render again when the screen returns to the foreground.
            mGPUImageCutView.requestRender();
        }
        new QuestionApi(this).questionBasic(new OnGetQuestionBasicListener() {
            @Override
            public void onGetQuestionBasic(QuestionBasic basic, String type) {
                if (basic != null) {
                    if (tvSavePicture != null) {
                        // The save button is shown only when the returned A4 print flag equals 1;
                        // the null check covers a reply arriving after the views were unbound.
                        tvSavePicture.setVisibility(basic.getA4_print() == 1 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

}

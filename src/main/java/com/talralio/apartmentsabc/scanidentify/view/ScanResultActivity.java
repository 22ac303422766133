/*
 * Shows a scanned page in a GPU-filtered image view and lets the user pick a filter preset, tune
 * sharpen, brightness and contrast sliders, crop, erase, run text recognition, save, share, edit
 * or print the result. The intent supplies either an image path or the id of a stored
 * ScanIdentifyBean; initData picks the path, onGlobalLayout decodes and scales it to the view
 * width once layout is known, and setBitmapEffects rebuilds the shown image and filter chain
 * whenever the filter id, the slider fields or the source bitmap change. Filter ids 15 and 16 swap
 * the displayed bitmap for an OpenCV result (normalizeBitmap and adaptiveBinarizeDefault), while
 * other ids become GPUImage filter groups from FilterFactory. Anonymous listeners reach the
 * activity's fields through the static accessor pairs. Results from the erase screen and a bus
 * event with code 10071 replace the source image, and needSave together with mRecognitionEntity
 * decides in onDestroy whether the source file is deleted.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.activity.cut.FilterEditActivity;
import com.talralio.apartmentsabc.activity.cut.GPUImageCutView;
import com.talralio.apartmentsabc.activity.cut.OcrFilterListAdapter;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageA4RomanticNewActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.ImagePrintUtils;
import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyBean;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnLanguageSelectListener;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnPopupConfirmListener;
import com.talralio.apartmentsabc.scanidentify.view.wiget.LanguageSelectPopup;
import com.talralio.apartmentsabc.scanidentify.view.wiget.SharePopup;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.CustomSeekBar;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSavePopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.system.LanguageInfo;
import com.talralio.common.listener.system.OnGeLanguageListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.api.ServerApi;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.KeyboardUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.BeanRepository;
import unnamed.BrightnessFilter;
import unnamed.ContrastFilter;
import unnamed.EntityDao;
import unnamed.FilterFactory;
import unnamed.FilterGroup;
import unnamed.SharpenFilter;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PrintBitmapManager;
import unnamed.ScanFileHelper;
import unnamed.UserManager;
import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

/**
 * Implements four callback interfaces so one instance receives filter item taps, the one-shot
 * global layout pass, button clicks and the header's left tap.
 */
public class ScanResultActivity extends MyActivity implements OcrFilterListAdapter.OnFilterItemClickListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, HomeHeaderView.OnHomeHeadLeftClickListener {
    /**
     * Name of the saved record: empty for a fresh image, taken from the stored bean when
     * reopening, and replaced by the save dialog. Whether it is empty just before saving decides
     * whether the save is treated as an edit.
     */
    private String fileName;
    private OcrFilterListAdapter mAdapter;
    /**
     * Read from the intent in initData together with isAlbum; both are used only to decide and
     * label the analytics event sent on the OCR tap.
     */
    private int selectType;
    private boolean isAlbum;
    /**
     * Path of the source image on disk. The erase screen result and bus event 10071 replace it;
     * crop, erase, OCR, print and free-piece saving all read it, and onDestroy or a free-piece
     * back may delete the file.
     */
    private String mOriginalFilePath;
    /**
     * Source bitmap decoded from mOriginalFilePath and scaled so its width matches the image view;
     * it is the base image for every filter id except 15 and 16.
     */
    private Bitmap mOriginalBitmap;
    /**
     * OpenCV output derived from mOriginalBitmap, shown instead of it while filter id 15 or 16 is
     * selected.
     */
    private Bitmap mBinaryBitmap;
    /**
     * Taken from the "ocrType" extra and passed on unchanged to OCRResultActivity.
     */
    private boolean mIsHeight;
    /**
     * Slider-derived sharpen amount; 0 is the starting value and makes setBitmapEffects leave the
     * sharpen filter out.
     */
    private float sharpen = 0.0f;
    /**
     * Brightness offset from the slider; 0 is the starting value and keeps the brightness filter
     * out of setBitmapEffects.
     */
    private float light = 0.0f;
    /**
     * Contrast factor; 1 is the starting value and the one setBitmapEffects treats as no contrast
     * filter.
     */
    private float contrast = 1.0f;
    /**
     * Filter item last tapped in the list; null until the user taps one, so slider releases before
     * that do not rebuild curFilter.
     */
    private FilterItem curFilterItem;
    /**
     * Preset group built by FilterFactory for the current id; destroyed in onDestroy.
     */
    private FilterGroup curFilter;
    /**
     * Selected filter id. It starts at 16, the id that setBitmapEffects maps to
     * adaptiveBinarizeDefault, and after the first layout it is replaced by the stored record's id
     * when one exists.
     */
    private int mFilterId = 16;
    /**
     * Image handed to ScanFileHelper.saveScanResult as the thumbnail; produced by OpenCV after the
     * first layout and after source replacements with id 16, and recycled in onDestroy.
     */
    private Bitmap thumbnail;
    /**
     * Record loaded from the database when reopening, or the one returned by the latest save.
     * Being non-null keeps the source file from deletion in onDestroy.
     */
    private ScanIdentifyBean mRecognitionEntity;

    /**
     * GPU view that holds the current image and filter group; capture() and getBitmap() supply the
     * rendered output for print, share, edit and save.
     */
    @BindView(R.id.iv_scan_result_bitmap)
    GPUImageCutView iv_scan_result_bitmap;
    /**
     * Overlay that hosts the option panels; tapping it calls hideControlView, which closes every
     * panel.
     */
    @BindView(R.id.ll_show_controller)
    LinearLayout ll_show_controller;

    /**
     * Press-and-hold control that temporarily shows the unfiltered source image.
     */
    @BindView(R.id.tv_scan_result_original_image)
    LinearLayout tv_scan_result_original_image;

    @BindView(R.id.ll_scan_result_filter)
    LinearLayout ll_scan_result_filter;

    @BindView(R.id.ll_scan_result_adjust)
    LinearLayout ll_scan_result_adjust;

    @BindView(R.id.ll_scan_result_cut)
    LinearLayout ll_scan_result_cut;

    /**
     * OCR tab; hidden in free-piece mode.
     */
    @BindView(R.id.ll_scan_result_get)
    LinearLayout ll_scan_result_get;

    @BindView(R.id.ll_scan_result_erase)
    LinearLayout ll_scan_result_erase;

    @BindView(R.id.iv_scan_result_shared)
    ImageView iv_scan_result_shared;

    @BindView(R.id.iv_save_scan)
    ImageView iv_save_scan;

    @BindView(R.id.iv_scan_insert_edit)
    ImageView iv_scan_insert_edit;
    @BindView(R.id.iv_scan_result_print)
    ImageView iv_scan_result_print;

    /**
     * Done button shown only in free-piece mode; its visibility is how onBackClick recognises that
     * mode.
     */
    @BindView(R.id.img_free_piece_done)
    ImageView mImgFreePieceDone;

    /**
     * Option panels, one per tab; placed into llItemTabs in the same order as the tabs in llTabs.
     */
    @BindView(R.id.ll_scan_result_filter_item)
    LinearLayout ll_scan_result_filter_item;

    @BindView(R.id.ll_scan_result_adjust_item)
    LinearLayout ll_scan_result_adjust_item;

    @BindView(R.id.ll_scan_result_cut_item)
    LinearLayout ll_scan_result_cut_item;

    @BindView(R.id.ll_scan_result_orc_item)
    LinearLayout ll_scan_result_orc_item;

    @BindView(R.id.ll_scan_result_erase_item)
    LinearLayout ll_scan_result_erase_item;


    /**
     * The three sliders are looked up with findViewById in initView, not bound by ButterKnife, and
     * initListener configures them.
     */
    private CustomSeekBar mSharpenSeekbar;//锐化
    private CustomSeekBar mBrightnessSeekbar;//亮度
    private CustomSeekBar mContrastSeekbar;//对比度

    /**
     * Set true once onGlobalLayout loads an image and cleared after a save or a discarding cancel.
     * While true, back opens the save dialog and onDestroy keeps the source file.
     */
    private boolean needSave;

    /**
     * Tab buttons and their panels paired by index: 0 filter, 1 adjust, 2 cut, 3 OCR, 4 erase.
     * onTabClick indexes both arrays with the same number, so their order must stay aligned.
     */
    private LinearLayout[] llTabs;
    private LinearLayout[] llItemTabs;

    /**
     * The value "FreePiece" switches the screen to a reduced mode in initView.
     */
    private String mFromType;

    /**
     * Static accessors take the activity explicitly; the anonymous listeners, runnables and RxJava
     * callbacks below read and write the fields through these pairs.
     */
    public static void setBinaryBitmap(ScanResultActivity activity, Bitmap binaryBitmap) {
        activity.mBinaryBitmap = binaryBitmap;
    }

    public static CustomSeekBar getContrastSeekbar(ScanResultActivity activity) {
        return activity.mContrastSeekbar;
    }

    public static CustomSeekBar getSharpenSeekbar(ScanResultActivity activity) {
        return activity.mSharpenSeekbar;
    }

    public static void setContrast(ScanResultActivity activity, float contrast) {
        activity.contrast = contrast;
    }

    public static float getContrast(ScanResultActivity activity) {
        return activity.contrast;
    }

    public static String getOriginalFilePath(ScanResultActivity activity) {
        return activity.mOriginalFilePath;
    }

    public static Bitmap getThumbnail(ScanResultActivity activity) {
        return activity.thumbnail;
    }

    public static int getFilterId2(ScanResultActivity activity) {
        return activity.mFilterId;
    }

    public static String getFileName(ScanResultActivity activity) {
        return activity.fileName;
    }

    public static ScanIdentifyBean getRecognitionEntity(ScanResultActivity activity) {
        return activity.mRecognitionEntity;
    }

    public static void setSharpen(ScanResultActivity activity, float sharpen) {
        activity.sharpen = sharpen;
    }

    public static float getSharpen(ScanResultActivity activity) {
        return activity.sharpen;
    }

    public static Bitmap getOriginalBitmap(ScanResultActivity activity) {
        return activity.mOriginalBitmap;
    }

    public static boolean isHeight(ScanResultActivity activity) {
        return activity.mIsHeight;
    }

    public static void setCurFilter(ScanResultActivity activity, FilterGroup curFilter) {
        activity.curFilter = curFilter;
    }

    public static Bitmap getBinaryBitmap(ScanResultActivity activity) {
        return activity.mBinaryBitmap;
    }

    public static void setLight(ScanResultActivity activity, float light) {
        activity.light = light;
    }

    public static void setFilterId(ScanResultActivity activity, int filterId) {
        activity.mFilterId = filterId;
    }

    public static float getLight(ScanResultActivity activity) {
        return activity.light;
    }

    public static void setRecognitionEntity(ScanResultActivity activity, ScanIdentifyBean response) {
        activity.mRecognitionEntity = response;
    }

    public static void setNeedSave(ScanResultActivity activity, boolean isNeedSave) {
        activity.needSave = isNeedSave;
    }

    public static void setFileName(ScanResultActivity activity, String fileName) {
        activity.fileName = fileName;
    }

    public static void setThumbnail(ScanResultActivity activity, Bitmap thumbnail) {
        activity.thumbnail = thumbnail;
    }

    /**
     * Lets inner classes rerun setBitmapEffects, which rebuilds both the displayed base image and
     * the whole filter chain from the current fields.
     */
    public static void refreshBitmapEffects(ScanResultActivity activity) {
        activity.setBitmapEffects();
    }

    public static FilterItem getCurFilterItem(ScanResultActivity activity) {
        return activity.curFilterItem;
    }

    public static OcrFilterListAdapter getAdapter(ScanResultActivity activity) {
        return activity.mAdapter;
    }

    public static CustomSeekBar getBrightnessSeekbar(ScanResultActivity activity) {
        return activity.mBrightnessSeekbar;
    }

    public static FilterGroup getCurFilter(ScanResultActivity activity) {
        return activity.curFilter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_scan_result;
    }

    /**
     * Wires clicks and sets up the three sliders; it dereferences the bound views and the seekbar
     * fields, so initView must have run ButterKnife.bind and the findViewById calls first.
     */
    @Override
    public void initListener() {
        ll_scan_result_filter.setOnClickListener(this);
        ll_scan_result_adjust.setOnClickListener(this);
        ll_scan_result_cut.setOnClickListener(this);
        ll_scan_result_get.setOnClickListener(this);
        ll_scan_result_erase.setOnClickListener(this);
        iv_scan_result_shared.setOnClickListener(this);
        iv_save_scan.setOnClickListener(this);
        iv_scan_insert_edit.setOnClickListener(this);
        iv_scan_result_print.setOnClickListener(this);
        mImgFreePieceDone.setOnClickListener(this);


        // Each slider runs 0..20 with 10 as the neutral midpoint; the label shows progress minus
        // 10, so it reads -10..10 and starts at 0.
        mSharpenSeekbar.setMax(20);
        mSharpenSeekbar.setProgress(10);
        mSharpenSeekbar.setValue(String.valueOf(0));
        mSharpenSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label follows the drag; the image is refiltered once, when the finger
                // lifts.
                mSharpenSeekbar.setValue(String.valueOf(progress - 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps progress to a sharpen amount in -4..4 as (progress - 10) / 20 * 8; progress
                // 15 gives 5 / 20 * 8 = 2.0, progress 0 gives -4.0.
                setSharpen(ScanResultActivity.this, (seekBar.getProgress() - 10) / 20.0f * 8.0f);
                // The new group starts with only the sharpen filter; the stored brightness and
                // contrast are not added here and return to the view only when setBitmapEffects
                // rebuilds the full chain.
                FilterGroup sharpenFilterGroup = new FilterGroup();
                SharpenFilter sharpenFilter = new SharpenFilter(getSharpen(ScanResultActivity.this));
                sharpenFilterGroup.addFilter(sharpenFilter);
                // Rebuilds curFilter for the tapped item using the stored contrast. With no item
                // tapped yet, curFilter keeps what setBitmapEffects last built, and the check
                // below then leaves it out.
                if (getCurFilterItem(ScanResultActivity.this) != null) {
                    setCurFilter(ScanResultActivity.this, FilterFactory.getInstance().createFilterGroup(getCurFilterItem(ScanResultActivity.this).getId(), getContrast(ScanResultActivity.this)));
                }
                // Ids 15 and 16 are OpenCV effects already baked into the displayed bitmap, so
                // their groups are not appended; preset filters run after the sharpen filter in
                // group order.
                if (getCurFilter(ScanResultActivity.this) != null && getCurFilterItem(ScanResultActivity.this) != null && getCurFilterItem(ScanResultActivity.this).getId() != 15 && getCurFilterItem(ScanResultActivity.this).getId() != 16) {
                    List<GPUImageFilter> filterList = getCurFilter(ScanResultActivity.this).getFilters();
                    for (GPUImageFilter filter : filterList) {
                        sharpenFilterGroup.addFilter(filter);
                    }
                }
                // Fallback so the view is always given at least one filter; a plain GPUImageFilter
                // passes the image through unchanged.
                if (sharpenFilterGroup.getFilters().size() == 0) {
                    sharpenFilterGroup.addFilter(new GPUImageFilter());
                }
                iv_scan_result_bitmap.setFilter(sharpenFilterGroup);
            }
        });

        mBrightnessSeekbar.setMax(20);
        mBrightnessSeekbar.setProgress(10);
        mBrightnessSeekbar.setValue(String.valueOf(0));
        mBrightnessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBrightnessSeekbar.setValue(String.valueOf(progress - 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps progress to a brightness offset in -1..1 as (progress - 10) / 20 * 2;
                // progress 15 gives 0.5 and progress 5 gives -0.5.
                setLight(ScanResultActivity.this, (seekBar.getProgress() - 10) / 20.0f * 2.0f);
                //设置亮度滤镜
                FilterGroup brightFilterGroup = new FilterGroup();
                BrightnessFilter brightnessFilter = new BrightnessFilter(getLight(ScanResultActivity.this));
                brightFilterGroup.addFilter(brightnessFilter);
                // Same rebuild as the sharpen slider, so the view shows brightness plus the preset
                // filters only.
                if (getCurFilterItem(ScanResultActivity.this) != null) {
                    setCurFilter(ScanResultActivity.this, FilterFactory.getInstance().createFilterGroup(getCurFilterItem(ScanResultActivity.this).getId(), getContrast(ScanResultActivity.this)));
                }
                if (getCurFilter(ScanResultActivity.this) != null && getCurFilterItem(ScanResultActivity.this) != null && getCurFilterItem(ScanResultActivity.this).getId() != 15 && getCurFilterItem(ScanResultActivity.this).getId() != 16) {
                    List<GPUImageFilter> filterList = getCurFilter(ScanResultActivity.this).getFilters();
                    for (GPUImageFilter filter : filterList) {
                        brightFilterGroup.addFilter(filter);
                    }
                }
                if (brightFilterGroup.getFilters().size() == 0) {
                    brightFilterGroup.addFilter(new GPUImageFilter());
                }
                iv_scan_result_bitmap.setFilter(brightFilterGroup);
            }
        });

        mContrastSeekbar.setMax(20);
        mContrastSeekbar.setProgress(10);
        mContrastSeekbar.setValue(String.valueOf(0));

        mContrastSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mContrastSeekbar.setValue(String.valueOf(progress - 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Raw progress 0..20 goes to ImagePrintUtils.contrastFactor, and the returned
                // factor is stored as contrast and compared with 1 in setBitmapEffects.
                int value = seekBar.getProgress();
                setContrast(ScanResultActivity.this, ImagePrintUtils.contrastFactor(value));
                FilterGroup contrastFilterGroup = new FilterGroup();
                ContrastFilter contrastFilter = new ContrastFilter(getContrast(ScanResultActivity.this));
                contrastFilterGroup.addFilter(contrastFilter);
                if (getCurFilterItem(ScanResultActivity.this) != null) {
                    // Unlike the other two sliders, the preset group is rebuilt with contrast 1
                    // here, leaving contrast to the ContrastFilter at the head of this group.
                    setCurFilter(ScanResultActivity.this, FilterFactory.getInstance().createFilterGroup(getCurFilterItem(ScanResultActivity.this).getId(), 1f));
                }
                if (getCurFilter(ScanResultActivity.this) != null && getCurFilterItem(ScanResultActivity.this) != null && getCurFilterItem(ScanResultActivity.this).getId() != 15 && getCurFilterItem(ScanResultActivity.this).getId() != 16) {
                    List<GPUImageFilter> filterList = getCurFilter(ScanResultActivity.this).getFilters();
                    for (GPUImageFilter filter : filterList) {
                        contrastFilterGroup.addFilter(filter);
                    }
                }
                if (contrastFilterGroup.getFilters().size() == 0) {
                    contrastFilterGroup.addFilter(new GPUImageFilter());
                }
                iv_scan_result_bitmap.setFilter(contrastFilterGroup);
            }
        });


    }

    @Override
    public void initData() {
        EntityDao<ScanIdentifyBean> dao = BeanRepository.getInstance().getScanIdentifyDao();
        // -1, also the default when the extra is missing, means a fresh image given by path; any
        // other value is the database id of a saved scan.
        long bitmapSourceType = getIntent().getLongExtra("bitmapSourceType", -1);
        if (bitmapSourceType == -1) {
            mOriginalFilePath = getIntent().getStringExtra("image_url");
            initScanView(null, mOriginalFilePath);
        } else {
            mRecognitionEntity = dao.queryById(bitmapSourceType);
            // A missing record, or one whose time is 0, ends the screen with a toast before any
            // image is loaded.
            if (mRecognitionEntity == null || mRecognitionEntity.getTime() == 0) {
                showToast("数据异常");
                finish();
                return;
            }
            initScanView(mRecognitionEntity, "");
        }

        // Read after the early return, so they are set only when the screen stays open.
        isAlbum = getIntent().getBooleanExtra("isAlbum", false);
        selectType = getIntent().getIntExtra("selectType", 0);
    }


    /**
     * Fixes the source path and, for a stored record, its file name, then installs the
     * hold-to-compare touch handling. response must be non-null whenever filePath is empty, since
     * only then is it read.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initScanView(ScanIdentifyBean response, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            mOriginalFilePath = response.getImgUrl();
            fileName = response.getFileName();
        } else {
            mOriginalFilePath = filePath;
        }

        // Holding the button shows the plain source with an identity filter; releasing restores
        // the image for the current id and reapplies every effect.
        tv_scan_result_original_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    iv_scan_result_bitmap.getGPUImage().deleteImage();
                    if (getOriginalBitmap(ScanResultActivity.this) != null && !getOriginalBitmap(ScanResultActivity.this).isRecycled()) {
                        iv_scan_result_bitmap.setImage(getOriginalBitmap(ScanResultActivity.this));
                    }
                    GPUImageFilter scanFilter = new GPUImageFilter();
                    iv_scan_result_bitmap.setFilter(scanFilter);
                    // Selected state marks the button as pressed while the original is visible.
                    tv_scan_result_original_image.setSelected(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tv_scan_result_original_image.setSelected(false);
                    iv_scan_result_bitmap.getGPUImage().deleteImage();
                    // On release ids 15 and 16 restore the OpenCV bitmap and other ids the scaled
                    // source; refreshBitmapEffects then sets the image again and rebuilds the
                    // filter chain.
                    if (getFilterId2(ScanResultActivity.this) == 15 || getFilterId2(ScanResultActivity.this) == 16) {
                        if (getBinaryBitmap(ScanResultActivity.this) != null && !getBinaryBitmap(ScanResultActivity.this).isRecycled()) {
                            iv_scan_result_bitmap.setImage(getBinaryBitmap(ScanResultActivity.this));
                        }
                    } else {
                        if (getOriginalBitmap(ScanResultActivity.this) != null && !getOriginalBitmap(ScanResultActivity.this).isRecycled()) {
                            iv_scan_result_bitmap.setImage(getOriginalBitmap(ScanResultActivity.this));
                        }
                    }
                    refreshBitmapEffects(ScanResultActivity.this);
                }
                // Returning true consumes ACTION_DOWN, which Android requires for this listener to
                // receive the matching ACTION_UP or ACTION_CANCEL.
                return true;

            }
        });


    }


    @Override
    public void initView() {
        // Registers for bus events so onEvent receives code 10071; onDestroy unregisters.
        IEventBus.register(this);
        ButterKnife.bind(this);
        HomeHeaderView headerView = (HomeHeaderView) findViewById(R.id.vHeaderView);
        headerView.setOnHomeHeadLeftClickListener(this);
        // Both arrays are built after ButterKnife.bind, since before it the bound fields are still
        // null.
        llTabs = new LinearLayout[]{ll_scan_result_filter, ll_scan_result_adjust, ll_scan_result_cut, ll_scan_result_get, ll_scan_result_erase};
        llItemTabs = new LinearLayout[]{ll_scan_result_filter_item, ll_scan_result_adjust_item, ll_scan_result_cut_item, ll_scan_result_orc_item, ll_scan_result_erase_item};
        // CENTER_INSIDE holds until the delayed step in onGlobalLayout switches to CENTER_CROP
        // after sizing the view to the bitmap height.
        iv_scan_result_bitmap.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        iv_scan_result_bitmap.setFilter(new GPUImageFilter());

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rvOcrTabs);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Filter list choice: device type 3 with the hint flag still false gets the romantic list
        // when an ImageA4RomanticNewActivity is on the activity stack and the A4 list otherwise;
        // every other case gets the general list.
        int machineType = AppHelper.getDeviceType(this);
        boolean isRead = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        List<FilterItem> list = null;
        if (machineType == 3) {
            if (!isRead) {
                if (ActivityStack.getInstance().findActivity(ImageA4RomanticNewActivity.class) != null) {
                    list = FilterFactory.getInstance().getRomanticFilterItems();
                } else {
                    list = FilterFactory.getInstance().getA4FilterItems();
                }
            } else {
                list = FilterFactory.getInstance().getFilterItems();
            }
        } else {
            list = FilterFactory.getInstance().getFilterItems();
        }
        mAdapter = new OcrFilterListAdapter(list);
        mAdapter.setOnFilterItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mSharpenSeekbar = (CustomSeekBar) findViewById(R.id.seekbar_sharpen);
        mBrightnessSeekbar = (CustomSeekBar) findViewById(R.id.seekbar_brightness);
        mContrastSeekbar = (CustomSeekBar) findViewById(R.id.seekbar_contrast);

        // The image loads in onGlobalLayout, when the view has a width to scale against; that
        // listener removes itself, so the load runs once.
        iv_scan_result_bitmap.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mIsHeight = getIntent().getBooleanExtra("ocrType", false);
        mFromType = getIntent().getStringExtra("from");
        // Free-piece mode hides share, save, edit, OCR and print and shows only the done button.
        if ("FreePiece".equals(mFromType)) {
            iv_scan_result_shared.setVisibility(View.GONE);
            iv_save_scan.setVisibility(View.GONE);
            iv_scan_insert_edit.setVisibility(View.GONE);
            ll_scan_result_get.setVisibility(View.GONE);
            iv_scan_result_print.setVisibility(View.GONE);
            mImgFreePieceDone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the rendered view output, filters included, to PrintBitmapManager and opens
     * PrintActivity. The source slot receives a mutable copy while the print slot receives the
     * captured bitmap itself, so the two do not share one Bitmap object.
     */
    private void onDealPrint() {
        try {
            Bitmap bitMap = iv_scan_result_bitmap.capture();
            PrintBitmapManager.getInstance().setSourceBitmap(bitMap.copy(bitMap.getConfig(), true), false);
            PrintBitmapManager.getInstance().setPrintBitmap(bitMap, true);
            Intent printIntent = new Intent(ScanResultActivity.this, PrintActivity.class);
            printIntent.putExtra("threshold_type", 4);
            printIntent.putExtra("flyod_type", 1);
            printIntent.putExtra("editModel", 3);
            // The original file path travels along with the rendered bitmaps.
            printIntent.putExtra("img_path", mOriginalFilePath);
            startActivity(printIntent);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 closes every panel and the overlay; 0 and 1 open the filter or adjust panel. Tabs 2, 3
     * and 4 start another screen or popup, so the checks inside the loop clear their highlight and
     * hide the overlay again right away. An index of 5 or more highlights nothing but leaves the
     * overlay visible.
     */
    private void onTabClick(int positionSelect) {
        if (positionSelect == -1) {
            for (int i = 0; i < llTabs.length; i++) {
                llTabs[i].setSelected(false);
                llTabs[i].setBackgroundColor(ContextCompat.getColor(this, R.color.color_anything));
                llItemTabs[i].setVisibility(View.GONE);
            }
            ll_show_controller.setVisibility(View.GONE);
        } else {
            ll_show_controller.setVisibility(View.VISIBLE);
            for (int i = 0; i < llTabs.length; i++) {
                if (i == positionSelect) {
                    llTabs[positionSelect].setSelected(true);
                    llItemTabs[positionSelect].setVisibility(View.VISIBLE);
                    llTabs[positionSelect].setBackgroundColor(ContextCompat.getColor(this, R.color.color_crop));
                } else {
                    llTabs[i].setSelected(false);
                    llTabs[i].setBackgroundColor(ContextCompat.getColor(this, R.color.color_anything));
                    llItemTabs[i].setVisibility(View.GONE);
                }

                if (positionSelect == 2) {
                    llTabs[2].setSelected(false);
                    llTabs[2].setBackgroundColor(ContextCompat.getColor(this, R.color.color_anything));
                    llItemTabs[2].setVisibility(View.GONE);
                    ll_show_controller.setVisibility(View.GONE);
                }
                if (positionSelect == 3) {
                    llTabs[3].setSelected(false);
                    llTabs[3].setBackgroundColor(ContextCompat.getColor(this, R.color.color_anything));
                    llItemTabs[3].setVisibility(View.GONE);
                    ll_show_controller.setVisibility(View.GONE);
                }
                if (positionSelect == 4) {
                    llTabs[4].setSelected(false);
                    llTabs[4].setBackgroundColor(ContextCompat.getColor(this, R.color.color_anything));
                    llItemTabs[4].setVisibility(View.GONE);
                    ll_show_controller.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the displayed base image for mFilterId, then builds one group from the non-neutral
     * slider values followed by the preset's filters and applies it. Callers that switch the
     * source image clear the GPU image before calling.
     */
    private void setBitmapEffects() {
        // Ids 15 and 16 regenerate mBinaryBitmap from mOriginalBitmap on each call; any other id
        // shows the scaled source bitmap.
        if (mFilterId == 15) {
            mBinaryBitmap = OpenCVUtils.normalizeBitmap(mOriginalBitmap);
            if (mBinaryBitmap != null && !mBinaryBitmap.isRecycled()) {
                iv_scan_result_bitmap.setImage(mBinaryBitmap);
            }
        } else if (mFilterId == 16) {
            mBinaryBitmap = OpenCVUtils.adaptiveBinarizeDefault(mOriginalBitmap);
            if (mBinaryBitmap != null && !mBinaryBitmap.isRecycled()) {
                iv_scan_result_bitmap.setImage(mBinaryBitmap);
            }
        } else {
            if (mOriginalBitmap != null && !mOriginalBitmap.isRecycled()) {
                iv_scan_result_bitmap.setImage(mOriginalBitmap);
            }
        }

        // Preset built with contrast 1; contrast is carried only by the ContrastFilter added
        // below.
        curFilter = FilterFactory.getInstance().createFilterGroup(mFilterId, 1f);

        FilterGroup sharpenBrightnessContrastFilterGroup = new FilterGroup();
        // Each adjustment is added only when it differs from its starting value (0, 0, 1), so with
        // untouched sliders the group is just the preset. Order in the group is sharpen,
        // brightness, contrast, then preset filters.
        if (sharpen != 0) {
            SharpenFilter sharpenFilter = new SharpenFilter(getSharpen(ScanResultActivity.this));
            sharpenBrightnessContrastFilterGroup.addFilter(sharpenFilter);
        }
        if (light != 0) {
            BrightnessFilter brightnessFilter = new BrightnessFilter(getLight(ScanResultActivity.this));
            sharpenBrightnessContrastFilterGroup.addFilter(brightnessFilter);
        }
        if (contrast != 1) {
            ContrastFilter contrastFilter = new ContrastFilter(getContrast(ScanResultActivity.this));
            sharpenBrightnessContrastFilterGroup.addFilter(contrastFilter);
        }
        // Unlike the slider listeners, the preset's filters are appended for ids 15 and 16 too,
        // whatever FilterFactory returns for them.
        if (curFilter != null) {
            List<GPUImageFilter> filterList = curFilter.getFilters();
            for (GPUImageFilter filter : filterList) {
                sharpenBrightnessContrastFilterGroup.addFilter(filter);
            }
        }
        // An empty group is replaced by a single pass-through filter, e.g. a preset that yields no
        // filters with all sliders at their midpoint.
        if (sharpenBrightnessContrastFilterGroup.getFilters().size() == 0) {
            sharpenBrightnessContrastFilterGroup.addFilter(new GPUImageFilter());
        }
        iv_scan_result_bitmap.setFilter(sharpenBrightnessContrastFilterGroup);
    }

    /**
     * Opens the name-and-save popup for both the save button and back.
     */
    private void showSaveDialog(boolean back, boolean isResultActivity) {
        CustomSavePopup popup = new CustomSavePopup(ScanResultActivity.this, fileName, new CustomSavePopup.OnDialogSaveListener() {
            @Override
            public void onCancel() {
                // Cancel finishes only when the dialog came from back; needSave is cleared first
                // so onDestroy deletes the source file unless a record exists.
                if (back) {
                    setNeedSave(ScanResultActivity.this, false);
                    finish();
                }
            }

            @Override
            public void onSaveClick(String content) {
                // Saves the bitmap currently held by the GPU view. isEdit must be computed before
                // the name is overwritten, because a non-empty name means an existing record is
                // being updated.
                Bitmap bitmap = iv_scan_result_bitmap.getBitmap();
                boolean isEdit = !TextUtils.isEmpty(getFileName(ScanResultActivity.this));
                // An empty entry falls back to a fixed default name.
                if (TextUtils.isEmpty(content)) {
                    setFileName(ScanResultActivity.this, "扫描");
                } else
                    setFileName(ScanResultActivity.this, content);
                // The returned record is kept, which also protects the source file in onDestroy;
                // slider positions are passed as raw progress 0..20 along with the filter id and
                // the existing record.
                setRecognitionEntity(ScanResultActivity.this, ScanFileHelper.saveScanResult(bitmap, getThumbnail(ScanResultActivity.this), getFileName(ScanResultActivity.this), "", 0, 14, "1", isEdit, getFilterId2(ScanResultActivity.this), getSharpenSeekbar(ScanResultActivity.this).getProgress(), getBrightnessSeekbar(ScanResultActivity.this).getProgress(), getContrastSeekbar(ScanResultActivity.this).getProgress(), getRecognitionEntity(ScanResultActivity.this)));
                setNeedSave(ScanResultActivity.this, false);
                showToast("保存成功");
            }
        });
        // The popup closes only through its own buttons, is destroyed on dismiss, and hides the
        // soft keyboard just before it goes.
        new PopupBuilder.Builder(ScanResultActivity.this).isDestroyOnDismiss(true).setPopupCallback(new PopupDismissListener() {
            @Override
            public void beforeDismiss(BasePopupView popupView) {
                super.beforeDismiss(popupView);
                KeyboardUtils.hideSoftInput(iv_scan_result_bitmap);
            }
        }).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show();
    }

    /**
     * Tapping the overlay closes any open panel.
     */
    @OnClick({R.id.ll_show_controller})
    public void hideControlView() {
        onTabClick(-1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 10001 with RESULT_OK continues printing; it is handled before the null-data
        // return, so it proceeds even when no data comes back.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int machineType = PrinterHelper.getInstance().getMachineType(ScanResultActivity.this);
                // Type 100 only when both the printer helper and AppHelper report machine type 3,
                // otherwise 103.
                int fragmentType = machineType == 3 && AppHelper.getDeviceType(this) == 3 ? 100 : 103;
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, fragmentType);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popup).show();
            } else {
                onDealPrint();
            }
        }

        if (data == null) return;
        // 4097 is the request code used when starting ScanResultEraseActivity; its result replaces
        // the source path and bitmap.
        if (resultCode == RESULT_OK && requestCode == 4097) {
            mOriginalFilePath = data.getStringExtra("img_url");
            iv_scan_result_bitmap.getGPUImage().deleteImage();
            // The new bitmap is not rescaled to the view width here, unlike in onGlobalLayout and
            // event 10071.
            mOriginalBitmap = ImageUtils.decodeBitmapFromPath(mOriginalFilePath);
            if (mFilterId == 15) {
                mBinaryBitmap = OpenCVUtils.normalizeBitmap(mOriginalBitmap);
                if (mBinaryBitmap != null && !mBinaryBitmap.isRecycled()) {
                    iv_scan_result_bitmap.setImage(mBinaryBitmap);
                }
            } else if (mFilterId == 16) {
                mBinaryBitmap = OpenCVUtils.adaptiveBinarizeDefault(mOriginalBitmap);
                // For id 16 the thumbnail becomes the normalizeBitmap result here, while
                // onGlobalLayout builds it with adaptiveBinarizeDefault.
                thumbnail = OpenCVUtils.normalizeBitmap(mOriginalBitmap);
                if (mBinaryBitmap != null && !mBinaryBitmap.isRecycled()) {
                    iv_scan_result_bitmap.setImage(mBinaryBitmap);
                }
            } else {
                // Other ids load straight from the file, and only when it exists.
                File file = new File(mOriginalFilePath);
                if (file.exists()) {
                    iv_scan_result_bitmap.setImage(file);
                }
            }
            // setBitmapEffects sets the image again from mOriginalBitmap or mBinaryBitmap and
            // rebuilds the filter chain, so its choice is what finally shows.
            setBitmapEffects();
        }

    }

    @Override
    public void onBackClick() {
        // The done button is visible only in free-piece mode, where back discards: the source file
        // is deleted and the bus event is posted with an empty path before finishing.
        if (mImgFreePieceDone.isShown()) {
            boolean deletedFile = FileUtils2.deleteFile(mOriginalFilePath);
            Logger2.d("deletedFile = " + deletedFile);
            EventBus.getDefault().post(new MessageEvent("EVENT_TATTOO_BEAUTIFY_SAVE", ""));
            finish();
        } else {
            // Outside free-piece mode, back leaves at once when nothing needs saving; otherwise
            // the save dialog opens and its cancel finishes the screen.
            if (!needSave) {
                super.onBackClick();
            } else {
                showSaveDialog(true, true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_scan_result_get://文字识别
                try {
                    // Analytics only for user type 0 with selectType 1; device type 3 also needs
                    // the hint flag set, and device type 0 sends a different event name.
                    boolean isRead = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    if (UserManager.getInstance().getUserType() == 0 && selectType == 1) {
                        Map<String, Object> args2 = AnalyticsTracker.getInstance().newParams();
                        args2.put("laiyuan", isAlbum ? "相册" : "拍照");
                        args2.put("gongneng", "扫描打印");
                        if (AppHelper.getDeviceType(this) == 3 && isRead) {
                            AnalyticsTracker.getInstance().trackEvent(this, "A4M_wenzi_ocr", args2);
                        }
                        if (AppHelper.getDeviceType(this) == 0) {
                            AnalyticsTracker.getInstance().trackEvent(this, "ctj_wenzi_ocr", args2);
                        }
                    }
                    // onTabClick(3) highlights the OCR tab and clears it again in the same call,
                    // leaving every panel closed while the popup is open.
                    onTabClick(3);
                    // The language list comes from MyApplication.languageModels, which onResume
                    // fetches when empty; a choice stores the code and then opens the OCR screen.
                    LanguageSelectPopup popup = new LanguageSelectPopup(ScanResultActivity.this, MyApplication.languageModels, new OnLanguageSelectListener() {
                        @Override
                        public void languageSelectListener(
                                String name, String code) {
                            PreferenceStore.putString(ScanResultActivity.this, SPKey.OCR_LANGUAGE.getKey(), code);
                            Intent i = new Intent(ScanResultActivity.this, OCRResultActivity.class);
                            // OCR runs on the source file path, not on the filtered rendering
                            // shown in the view.
                            i.putExtra("image_url", getOriginalFilePath(ScanResultActivity.this));
                            // -1 is the same value this screen's initData treats as a path-based
                            // start.
                            i.putExtra("bitmapSourceType", -1L);
                            i.putExtra("ocrType", isHeight(ScanResultActivity.this));
                            i.putExtra("SHOW_BACK_HOME", true);
                            // The code just stored is read back, with "1" as the fallback when the
                            // key holds nothing.
                            i.putExtra("code", PreferenceStore.getString(ScanResultActivity.this, SPKey.OCR_LANGUAGE.getKey(), "1"));
                            jump(i, false);
                        }
                    });
                    new PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ll_scan_result_adjust:
                onTabClick(1);
                break;
            case R.id.ll_scan_result_filter:
                onTabClick(0);
                break;
            case R.id.ll_scan_result_cut:
                onTabClick(2);
                // Cropping opens FilterEditActivity on the source path; this screen takes no
                // activity result for it.
                FilterEditActivity.launch(this, 0, mOriginalFilePath);
                break;
            case R.id.ll_scan_result_erase:
                onTabClick(4);
                // The edited image comes back through onActivityResult with request code 4097.
                Intent intent = new Intent(this, ScanResultEraseActivity.class);
                intent.putExtra("img_url", mOriginalFilePath);
                startActivityForResult(intent, 4097);
                break;
            case R.id.img_free_piece_done: {
                // Re-renders the source file on an io thread, overwrites it as PNG, then on the
                // main thread posts its path and filter id on the bus and finishes when the write
                // succeeded.
                showLoading(false);
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                        try {
                            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(getOriginalFilePath(ScanResultActivity.this));
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // Sharpen, brightness and contrast filters are all added
                                // unconditionally here, unlike setBitmapEffects, which skips
                                // values at their starting point.
                                FilterGroup sharpenBrightnessContrastFilterGroup = new FilterGroup();

                                //锐化
                                SharpenFilter sharpenFilter = new SharpenFilter(getSharpen(ScanResultActivity.this));
                                sharpenBrightnessContrastFilterGroup.addFilter(sharpenFilter);

                                //设置亮度滤镜
                                BrightnessFilter brightnessFilter = new BrightnessFilter(getLight(ScanResultActivity.this));
                                sharpenBrightnessContrastFilterGroup.addFilter(brightnessFilter);

                                //对比度
                                ContrastFilter contrastFilter = new ContrastFilter(getContrast(ScanResultActivity.this));
                                sharpenBrightnessContrastFilterGroup.addFilter(contrastFilter);

                                // Ids 15 and 16 keep only the OpenCV result, so the adjustment
                                // filters are not applied for them; id -1 writes the decoded image
                                // back without filtering; any other id renders preset plus
                                // adjustments off-screen through a fresh GPUImage.
                                if (getFilterId2(ScanResultActivity.this) == 15) {
                                    bitmap = OpenCVUtils.normalizeBitmap(bitmap);
                                } else if (getFilterId2(ScanResultActivity.this) == 16) {
                                    bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                                } else if (getFilterId2(ScanResultActivity.this) != -1) {
                                    FilterGroup filterGroup = FilterFactory.getInstance().createFilterGroup(getFilterId2(ScanResultActivity.this), 1f);
                                    if (filterGroup != null) {
                                        List<GPUImageFilter> filters = filterGroup.getFilters();
                                        for (GPUImageFilter filter : filters) {
                                            sharpenBrightnessContrastFilterGroup.addFilter(filter);
                                        }
                                    }
                                    // With the three adjustments always present the group is never
                                    // empty at this point; the fallback mirrors the other
                                    // builders.
                                    if (sharpenBrightnessContrastFilterGroup.getFilters().size() == 0) {
                                        sharpenBrightnessContrastFilterGroup.addFilter(new GPUImageFilter());
                                    }
                                    GPUImage gpuImage = new GPUImage(ScanResultActivity.this);
                                    gpuImage.setImage(bitmap);
                                    gpuImage.setFilter(sharpenBrightnessContrastFilterGroup);
                                    bitmap = gpuImage.getBitmapWithFilterApplied();
                                }
                                // Writes over the source path, so the path posted on success
                                // points at the rendered file.
                                boolean savedFile = ImageUtils.saveBitmapToPath(bitmap, getOriginalFilePath(ScanResultActivity.this), Bitmap.CompressFormat.PNG);
                                Logger2.d("自由拼图打印——保存：savedFile = " + savedFile);
                                // Emits only when a bitmap was decoded; an exception is reported
                                // as false instead of as an error.
                                observableEmitter.onNext(savedFile);
                            }
                        } catch (Exception e) {
                            observableEmitter.onNext(false);
                            e.printStackTrace();
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        disLoading();
                        // false only closes the loading view and keeps the screen open; errors
                        // reaching the second consumer show a toast.
                        if (aBoolean) {
                            EventBus.getDefault().post(new MessageEvent("EVENT_TATTOO_BEAUTIFY_SAVE", getOriginalFilePath(ScanResultActivity.this), getFilterId2(ScanResultActivity.this)));
                            finish();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast("保存失败");
                        disLoading();
                        throwable.printStackTrace();
                    }
                });
            }
            break;
            case R.id.iv_save_scan:
                showSaveDialog(false, true);

                break;
            case R.id.iv_scan_result_shared:
                try {
                    // Share type 1 turns the rendered view into a PDF; any other type saves a
                    // temporary image and opens the preview screen.
                    SharePopup popup = new SharePopup(ScanResultActivity.this, false,
                            new OnPopupConfirmListener() {
                                @Override
                                public void shareConfirmListener(int type) {
                                    if (type == 1) {
                                        // Capture and PDF writing run on a new thread; the chooser
                                        // and the toast go back to the UI thread through
                                        // runOnUiThread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showLoading(false);
                                                List<Bitmap> bitmapList = new ArrayList<Bitmap>();
                                                // Sharing uses the rendered view, filters included.
                                                try {
                                                    bitmapList.add(iv_scan_result_bitmap.capture());
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                    disLoading();
                                                    return;
                                                }
                                                // The file name is the current time in milliseconds,
                                                // so each share writes a new file in
                                                // ScanFileHelper.pdfDir.
                                                File pdfPath = ScanFileHelper.createPdf(bitmapList, ScanFileHelper.pdfDir, System.currentTimeMillis() + ".pdf");
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (pdfPath == null) { // the PDF could not be written
                                                            disLoading();
                                                            showToast("保存失败");
                                                            return;
                                                        }
                                                        // The file is exposed through the app's
                                                        // FileProvider, whose authority here is the package
                                                        // name plus ".fileprovider", so the receiving app
                                                        // can read it.
                                                        Uri imgUri = FileProvider.getUriForFile(ScanResultActivity.this, MyApplication.getInstance().getPackageName() + ".fileprovider", pdfPath);
                                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                                        shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                                                        shareIntent.setType("*/*");
                                                        startActivity(Intent.createChooser(shareIntent, "PDF分享"));
                                                        disLoading();
                                                    }
                                                });
                                            }
                                        }).start();
                                    } else {
                                        // A failed capture leaves uri null, and then nothing
                                        // opens.
                                        Uri uri = null;
                                        try {
                                            uri = ScanFileHelper.saveTempBitmap(iv_scan_result_bitmap.capture(), "share_temp");
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }

                                        if (uri != null) {
                                            Intent previewIntent = new Intent(ScanResultActivity.this, ImagePreviewShareActivity.class);
                                            previewIntent.putExtra("imgUrl", uri.getPath());
                                            jump(previewIntent, false);
                                        }
                                    }
                                }
                            });
                    new PopupBuilder.Builder(this).asCustom(popup).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_scan_insert_edit:
                try {
                    // Opens the sticker editor on a temporary copy of the rendered view; the
                    // stored record and source file are left as they are.
                    Uri editUri = ScanFileHelper.saveTempBitmap(iv_scan_result_bitmap.capture(), "editor_temp");

                    if (editUri != null) {
                        Intent intent2 = new Intent(this, StickerActivity.class);
                        intent2.putExtra("sticker_input_image", editUri.getPath());
                        intent2.putExtra("show_time_sticker", false);
                        intent2.putExtra("SHOW_BACK_HOME", true);
                        jump(intent2, false);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_scan_result_print: {
                if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                    int machineType = PrinterHelper.getInstance().getMachineType(ScanResultActivity.this);
                    // Type 102 when the study-mode flag, keyed by app version name, is set,
                    // otherwise 103; both are overridden by 100 when both machine-type checks
                    // report 3.
                    int fragmentType = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false) ? 102 : 103;
                    fragmentType = machineType == 3 && AppHelper.getDeviceType(this) == 3 ? 100 : fragmentType;
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, fragmentType);
                    new PopupBuilder.Builder(this).dismissOnTouchOutside(false).asCustom(popup).show();
                } else {
                    // Without the popup, printing proceeds only when PrintManager2 reports the
                    // printer ready; the 10001 result path skips this check.
                    if (PrintManager2.getInstance().checkPrintReady(ScanResultActivity.this)) {
                        onDealPrint();
                    }
                }
                break;
            }

        }
    }

    /**
     * Releases the bitmaps this screen created and the preset group, then decides the fate of the
     * source file.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        if (mOriginalBitmap != null && !mOriginalBitmap.isRecycled()) {
            mOriginalBitmap.recycle();
            mOriginalBitmap = null;
        }
        if (mBinaryBitmap != null && !mBinaryBitmap.isRecycled()) {
            mBinaryBitmap.recycle();
            mBinaryBitmap = null;
        }
        if (thumbnail != null && !thumbnail.isRecycled()) {
            thumbnail.recycle();
            thumbnail = null;
        }
        try {
            if (curFilter != null) {
                // destroy is guarded so a failure there cannot stop the file cleanup below.
                curFilter.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The source file is deleted only when needSave is false and no record exists: after a
        // discarding cancel on back, or when the screen closes before the first layout loaded an
        // image.
        if (!needSave) {
            if (mRecognitionEntity == null) {
                if (mOriginalFilePath != null) {
                    FileUtils2.deleteFile(mOriginalFilePath);
                }
            }
        }
    }

    /**
     * Bus event 10071 carries a new image path: the source is replaced, scaled to the view width,
     * the view height is resized to match, and the filter chain is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEventCode() == 10071) {
            String imgUrl = event.getStrValue();
            // An empty path is ignored and the current image stays.
            if (TextUtils.isEmpty(imgUrl)) return;
            try {
                iv_scan_result_bitmap.getGPUImage().deleteImage();
                mOriginalFilePath = imgUrl;
                mOriginalBitmap = ImageUtils.decodeBitmapFromPath(imgUrl);
                // Example: a 720-pixel-wide view and a 1440-pixel-wide decode give ratio 0.5, so a
                // 2000-pixel-tall image becomes 1000 pixels and the view is set to that height.
                // Any exception here, a failed decode included, is caught below.
                float ratio = (float) iv_scan_result_bitmap.getWidth() / (float) mOriginalBitmap.getWidth();
                mOriginalBitmap = ImageUtils.scaleBitmapWithRecycle(mOriginalBitmap, ratio, ratio, false);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_scan_result_bitmap.getLayoutParams();
                layoutParams.height = mOriginalBitmap.getHeight();
                iv_scan_result_bitmap.setLayoutParams(layoutParams);
                // Same per-id image choice as the erase result path, followed by the full rebuild
                // in setBitmapEffects.
                if (mFilterId == 15) {
                    mBinaryBitmap = OpenCVUtils.normalizeBitmap(mOriginalBitmap);
                    if (mBinaryBitmap != null && !mBinaryBitmap.isRecycled()) {
                        iv_scan_result_bitmap.setImage(mBinaryBitmap);
                    }
                } else if (mFilterId == 16) {
                    mBinaryBitmap = OpenCVUtils.adaptiveBinarizeDefault(mOriginalBitmap);
                    thumbnail = OpenCVUtils.normalizeBitmap(mOriginalBitmap);
                    if (mBinaryBitmap != null && !mBinaryBitmap.isRecycled()) {
                        iv_scan_result_bitmap.setImage(mBinaryBitmap);
                    }
                } else {
                    if (mOriginalBitmap != null && !mOriginalBitmap.isRecycled()) {
                        iv_scan_result_bitmap.setImage(mOriginalBitmap);
                    }
                }
                setBitmapEffects();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onFilterItemClick(FilterItem item) {
        // Storing the item as well lets later slider releases rebuild the preset for it; the GPU
        // image is cleared before setBitmapEffects sets the new one.
        mFilterId = item.getId();
        curFilterItem = item;
        iv_scan_result_bitmap.getGPUImage().deleteImage();
        setBitmapEffects();
    }

    @Override
    public void onGlobalLayout() {
        // Removed first because later layout passes, including the one caused by the height change
        // below, would otherwise load the image again.
        iv_scan_result_bitmap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // needSave turns true as soon as loading starts, so back now asks to save and onDestroy
        // keeps the file.
        needSave = true;
        Bitmap bitmap = ImageUtils.decodeBitmapFromPath(mOriginalFilePath);
        if (bitmap != null && !bitmap.isRecycled()) {
            // Scales to the view width; a 1080-pixel view and a 3024-pixel-wide photo give ratio
            // about 0.357, and the height shrinks by the same factor.
            float ratio = (float) iv_scan_result_bitmap.getWidth() / (float) bitmap.getWidth();
            mOriginalBitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, ratio, ratio, false);
            // The rest runs 200 ms later on the main thread, since this Handler binds to the
            // looper of the layout callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getOriginalBitmap(ScanResultActivity.this) != null && !getOriginalBitmap(ScanResultActivity.this).isRecycled()) {
                        // CENTER_CROP plus a view height equal to the scaled bitmap height makes
                        // the image fill the view exactly.
                        iv_scan_result_bitmap.setScaleType(GPUImage.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_scan_result_bitmap.getLayoutParams();
                        layoutParams.height = getOriginalBitmap(ScanResultActivity.this).getHeight();
                        iv_scan_result_bitmap.setLayoutParams(layoutParams);
                        GPUImageFilter scanFilter = new GPUImageFilter();
                        iv_scan_result_bitmap.setFilter(scanFilter);
                        // The displayed binary bitmap and the thumbnail are two separate
                        // adaptiveBinarizeDefault results, matching the default id 16.
                        setBinaryBitmap(ScanResultActivity.this, OpenCVUtils.adaptiveBinarizeDefault(getOriginalBitmap(ScanResultActivity.this)));
                        setThumbnail(ScanResultActivity.this, OpenCVUtils.adaptiveBinarizeDefault(getOriginalBitmap(ScanResultActivity.this)));
                        if (getBinaryBitmap(ScanResultActivity.this) != null && !getBinaryBitmap(ScanResultActivity.this).isRecycled()) {
                            iv_scan_result_bitmap.setImage(getBinaryBitmap(ScanResultActivity.this));
                        }
                        // The adapter selection follows the saved filter id, and any id other than
                        // 16 is then applied to the view by setBitmapEffects.
                        setFilterId(ScanResultActivity.this, getRecognitionEntity(ScanResultActivity.this) != null ? getRecognitionEntity(ScanResultActivity.this).getFilterId() : 16);
                        getAdapter(ScanResultActivity.this).setPosition(getFilterId2(ScanResultActivity.this));
                        if (getFilterId2(ScanResultActivity.this) != 16) {
                            iv_scan_result_bitmap.getGPUImage().deleteImage();
                            refreshBitmapEffects(ScanResultActivity.this);
                        }
                        // A one-second slide-in played once on the image view.
                        YoYo.with(Techniques.SlideInDown).duration(1000).repeat(0).pivot(Float.MAX_VALUE, Float.MAX_VALUE).playOn(iv_scan_result_bitmap);
                    }
                }
            }, 200);
        }
    }

    @Override
    public void onLeftClick() {
        // The header's left button goes through the same back logic as the system back.
        onBackClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (iv_scan_result_bitmap != null) {
            // Forwards resume to the GPU view; the null check covers a call before the views are
            // bound.
            iv_scan_result_bitmap.onResume();
        }
        List<LanguageInfo.LanguageModel> list = MyApplication.languageModels;
        // Fetches the OCR language list only when the shared static list is null or empty; the OCR
        // popup reads that list and may see it empty if the request has not returned yet.
        if (list == null || list.size() <= 0) {
            new ServerApi(this).getLanguage(new OnGeLanguageListener() {
                @Override
                public void onGetLanguage(List<LanguageInfo.LanguageModel> data) {
                    MyApplication.languageModels = data;
                }
            });
        }
    }
}

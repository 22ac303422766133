/*
 * Drives a screen that prepares up to four document images for A4-style printing. Images arrive
 * from an intent path or the photo picker. Each is decoded, compressed and wrapped in an
 * ImageModel, then rendered into the adapter by the presenter. Background loops process one image
 * at a time: each presenter call receives the shared semaphore, and the loop blocks on acquire
 * until a permit is released. Paper type, density, copies, layout and one- or two-sided options
 * live in selected-state views and preferences, and each change redraws the settings summary.
 * Printing renders every model through GPUImage/OpenCV filters on an io thread, stores the result
 * as JSON, then calls canvasBitmap.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.box.pop.CleanMarkUseUpPop;
import com.talralio.apartmentsabc.activity.cut.A4ImageRomanticFilterListNewAdapter;
import com.talralio.apartmentsabc.activity.cut.FilterListAdapter;
import com.talralio.apartmentsabc.activity.cut.ImageA4RomanticNewAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.MVPBaseActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.ImagePrintUtils;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.a4.ReceveryFileBean;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.a4.OnGetReceveryInfoListener;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.ActivityStack;
import unnamed.BrightnessFilter;
import unnamed.ClickUtils;
import unnamed.ContrastFilter;
import unnamed.DeviceStore;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import unnamed.FileSizeFormatter;
import unnamed.FilterFactory;
import unnamed.FilterGroup;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ModulePrintConfig;
import unnamed.PictureResultParser;
import unnamed.PopupDialogs;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * A4打印
 */
public class ImageA4RomanticNewActivity extends MVPBaseActivity<ImageA4RomanticNewContract.View, ImageA4RomanticNewPresenter> implements ImageA4RomanticNewContract.View, OnCustomItemClickListener<ImageModel>,
        A4ImageRomanticFilterListNewAdapter.OnFilterItemClickListener, OnGetReceveryInfoListener,FilterListAdapter.OnFilterItemClickListener {


    /**
     * ButterKnife fills these views in initView. Many of them serve as state: their selected flags
     * are read later as the current layout, length, paper and mode choices.
     */
    @BindView(R.id.img_a4_romantic_actionbar)
    View mRootActionbar;

    @BindView(R.id.rv_photos)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_physical)
    TextView mTvPhysical;


    @BindView(R.id.tv_wrap_content)
    TextView mTvWrapContent;

    /**
     * Set in a one-shot global-layout callback to the RecyclerView width minus 26dp, or to the
     * _324dp dimension if registering the listener throws. In the shown code it is only logged.
     */
    private float mImgW;

    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;

    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;

    @BindView(R.id.tv_freePiece)
    TextView mTvFreePiece;

    @BindView(R.id.img_reduce)
    ImageView mImgReduce;

    @BindView(R.id.tv_copies)
    TextView mTvCopies;

    @BindView(R.id.img_add)
    ImageView mImgAdd;

    @BindView(R.id.tv_single_print)
    TextView mTvSinglePrint;

    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;

    @BindView(R.id.tv_density_thin)
    TextView mTvDensityThin;

    @BindView(R.id.tv_density_medium)
    TextView mTvDensityMedium;

    @BindView(R.id.tv_density_rich)
    TextView mTvDensityRich;

    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;

    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;

    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;

    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;

    @BindView(R.id.tv_fold_paper_p90)
    TextView mTvFoldPaperP90;

    @BindView(R.id.tv_text_print)
    TextView mTvTextPrint;

    @BindView(R.id.tv_pic_text_print)
    TextView mTvPicTextPrint;

    @BindView(R.id.img_hide)
    ImageView mImgHide;

    @BindView(R.id.filter_recycler_view)
    RecyclerView mFilterDocRecyclerView;

    private Unbinder mUnbinder;

    private ServerApi mApi;

    /**
     * The item the next filter, mode or layout change applies to. It is set by a tap on an item,
     * by the first added image, or by the replacement path in onAddData2Adapter, and set to null
     * when the last item is deleted. The text/picture mode handlers and onCompress4A4Callback call
     * methods on it directly, so they rely on it having been set.
     */
    private ImageModel mCurrentImageModel;

    /**
     * The filter last chosen or restored for the current item. The print statistics and behaviour
     * preferences fall back to "复印" when it is null.
     */
    private FilterItem mCurFilterItem;

    /**
     * 已选的图片张数
     */
    private int isCurrentAddImgesSize;

    /**
     * True only between onAddImageClick and the next tap handled by onViewAntiShakeClick, which
     * clears it first. While it is true, onAddData2Adapter appends new models at index -1 instead
     * of taking the first-start or replace path.
     */
    private boolean isAddImage;

    /**
     * 用于记录点击的具体位置
     */
    private int mCurrentIndex;

    /**
     * Filled from the "img_path" extra. When it is non-empty, onCreate imports that single file
     * instead of opening the picker, and onCompress4A4Callback forces mZoomType to 0 without size
     * classification.
     */
    private String mSinglePath;
    /**
     * 是否为第一次进入后的选图流程
     */
    private boolean isFirstStart = true;



    /**
     * 是否显示A4长图提示
     */
    private boolean isShowA4BigImageHint = false;

    /**
     * Horizontal list of document filters. initListener dereferences it without a check, so it has
     * to be created in initView first.
     */
    private A4ImageRomanticFilterListNewAdapter mDocFilterListAdapter;

    private ImageA4RomanticNewAdapter mA4Adapter;

    @BindView(R.id.ll_tools)
    LinearLayout mLlTools;


    @BindView(R.id.ll_filter_icon)
    LinearLayout mLlFilterIcon;

    @BindView(R.id.ll_adjust)
    LinearLayout mLlAdjust;




    /**
     * -2 means idle. -1 is a clear-mark tap passed to onCustomItemClick, and any other value is
     * the id of the tapped view. Handlers reset it to -2 once done. While it is not -1, the filter
     * and mode handlers take the clear-mark flag from the model instead of from their argument.
     */
    private int mCurrentViewId = -2;
    /* 打印模式存储使用的模块编号 */
    private int mEditModel = 74;

    /**
     * The two A4 pixel sizes are fixed at 1654 and 2339. Their ratio is 2339 / 1654 ≈ 1.414, the
     * paper proportion checked in onCompress4A4Callback. mZoomType is -1 after onAlbumClick and 0,
     * 2 or 3 after classification.
     */
    private int mMm208px, mMm291px, mZoomType;

    /**
     * Read in initData with default true. In doPrint it chooses scaling to a width of 1646 (true)
     * or capping the long side at 3000 (false), and it is also passed to applyOpenCvFilter for
     * filter 19.
     */
    public boolean qualityCheck;

    /**
     * 是否为文本打印模式
     */
    public boolean mIsTextPrint;

    /**
     * 浓度（默认中）
     */
    private int mDensityType = 1;

    /**
     * 打印份数（默认1份）
     */
    private int mCopiesNum = 1;

    /**
     * 类型
     * 0： 卷纸
     * 1：黑标折叠纸
     * 3：黑标卷纸
     * 4：双面分页纸
     */
    private int mPaperType;

    /**
     * 判断双面分页纸是否只有一张照片,如果大于1张则显示双面打印线间隔内容
     */
    public boolean isPrintCountSuportTwoFacePrint;

    /**
     * 进来时是否支持双面打印
     */
    public boolean isFromSuportTwoFacePrint;

    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;

    @BindView(R.id.ll_two_sided_paper)
    LinearLayout mLlTwoSidedPaper;

    @BindView(R.id.lvTwoFacePaperTip)
    LinearLayout lvTwoFacePaperTip;

    @BindView(R.id.tvTwoFacePaperTip)
    TextView mTvTwoFacePaperTip;

    @BindView(R.id.tv_settings_info)
    TextView mTvSettingsInfo;

    @BindView(R.id.ll_more_settings)
    LinearLayout mLlMoreSettings;

    /**
     * A fair semaphore with zero permits, shared by every background render loop. Each loop passes
     * it to one presenter call and then blocks on acquire, so one release per item is needed for
     * the loop to move on.
     */
    private Semaphore semaphore;

    /**
     * Opens the screen without an image path, so onCreate goes straight to the photo picker.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ImageA4RomanticNewActivity.class));
    }

    /**
     * Passes a single file path under "img_path". onCreate decodes it and imports it without
     * showing the picker.
     */
    public static void launch(Context context, String imgPath) {
        Intent intent = new Intent(context, ImageA4RomanticNewActivity.class);
        intent.putExtra("img_path", imgPath);
        context.startActivity(intent);
    }

    /**
     * The quality-check flag defaults to true when nothing is stored.
     */
    @Override
    public void initData() {
        qualityCheck = PreferenceStore.getBoolean(this, "A4_IMAGE_QUALITY_CHECK", true);
    }

    /**
     * The item listener is attached only if the adapter exists. The filter adapter is used
     * unchecked, so this must run after initView has created it.
     */
    @Override
    public void initListener() {
        if (null != mA4Adapter) {
            mA4Adapter.setOnRomanticItemClickListener(this);
        }

        //filter 文档点击事件
        mDocFilterListAdapter.setOnFilterItemClickListener(this);
    }

    /**
     * Binds the views, registers for bus events, sets up the immersive title bar, sizes the
     * preview width and creates both lists with empty data. It also colours the "双面分页纸" phrase
     * inside the two-sided tip.
     */
    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        ImmersionBar.with(this).titleBar(mRootActionbar).statusBarDarkFont(true).init();

        // The semaphore starts with zero permits, so the first acquire in any loop waits for a
        // release.
        semaphore = new Semaphore(0, true);
        try {
            // Hiding and then showing the list asks for a new layout pass, so the global-layout
            // listener added next gets a callback after the list is measured.
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // 动态测量图片ImageView的宽度
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 获取完宽度后，移除监听器，避免重复调用
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // For example, a 1080px-wide list at density 3 subtracts 26dp = 78px, giving
                    // mImgW = 1002.
                    mImgW = mRecyclerView.getWidth() - PrinterHelper.getInstance().dpToPxInt(ImageA4RomanticNewActivity.this, 26.0F);
                }
            });
        } catch (Exception e) {
            mImgW = getResources().getDimension(R.dimen._324dp);
            e.printStackTrace();
        }
        // 1654 × 2339 has the proportion 2339 / 1654 ≈ 1.414, which matches the threshold used
        // when classifying imported images.
        mMm208px = 1654;
        mMm291px = 2339;
        Logger2.debug("mImgW = " + mImgW + "，mMm208px = " + mMm208px + "，mMm291px = " + mMm291px);

        /*
         * mImgW 父布局的宽度
         * mMm208px A4的宽度
         * mMm291px A4的高度
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mTvFreePiece.setVisibility(View.VISIBLE);

        // Starts with no data. Items are added only through the presenter render calls, which
        // receive this adapter.
        mA4Adapter = new ImageA4RomanticNewAdapter(this, null);
        mRecyclerView.setAdapter(mA4Adapter);

        //filter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mFilterDocRecyclerView.setLayoutManager(linearLayoutManager);

        // Empty until onCreate loads the filter list from the presenter.
        mDocFilterListAdapter = new A4ImageRomanticFilterListNewAdapter(null);
        mFilterDocRecyclerView.setAdapter(mDocFilterListAdapter);

        String content = mTvTwoFacePaperTip.getText().toString();

        SpannableString spannableString = new SpannableString(content);
        // The layout text must contain this phrase. Otherwise indexOf returns -1, the span range
        // starts negative, and setSpan throws.
        int startIndex = content.indexOf("双面分页纸");
        int endIndex = startIndex + "双面分页纸".length();

        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the range take the colour,
        // but not text inserted after its end.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.palette_violet)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvTwoFacePaperTip.setText(spannableString);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.getInstance().track("A4_新图片打印");
        // Prepares the presenter's Wi-Fi print handling before any print path can run.
        mPresenter.initWifiPrintHandler();
        // Replaces the semaphore with a new zero-permit one, so every later loop uses this
        // instance.
        semaphore = new Semaphore(0, true);
        mTvWrapContent.setSelected(true);
        mTvPhysical.setSelected(false);
        isFromSuportTwoFacePrint = PrintManager2.getInstance().supportsTwoSidedPrint();
        // The density stored under the CHROMA key plus "46" drives which of the three density
        // buttons starts selected. The default is 1, the medium option.
        mDensityType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "46", 1);
        mTvSinglePrint.setSelected(true);
        mTvTwoSidedPrint.setSelected(false);
        mTvA4Length.setSelected(true);
        mTvPhysicalLength.setSelected(false);
        mTvDensityThin.setSelected(mDensityType == 0);
        mTvDensityMedium.setSelected(mDensityType == 1);
        mTvDensityRich.setSelected(mDensityType == 2);
        // The copy count starts at 1, so reduce is unselected and add is selected. The selected
        // flags act as enabled hints for the stepper.
        mImgReduce.setSelected(mCopiesNum > 1);
        mImgAdd.setSelected(mCopiesNum < 99);
        // Reads the stored paper type under the CHROMA key plus "47", default 0. The three device
        // flags are passed as options, and PreferenceStore decides how they affect the value
        // returned.
        mPaperType = PreferenceStore.getIntWithOptions(this,
                SPKey.CHROMA.getKey() + "47",
                0, !PrintManager2.getInstance().isA4Device(),
                PrintManager2.getInstance().isBlackMarkFoldDevice(),
                PrintManager2.getInstance().isPagePaperDevice() || PrintManager2.getInstance().isP90Device());
        setSettingsInfoViewContent();
        mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel,
                ModulePrintConfig.getInstance().isTextPrintByDefault(mEditModel));
        mTvTextPrint.setSelected(mIsTextPrint);
        mTvPicTextPrint.setSelected(!mIsTextPrint);
        // Branch for devices that are not A4: the roll, fold and two-sided fold buttons are shown
        // and black roll is hidden. Each performClick goes through onViewAntiShakeClick, including
        // its fast-click filter, so the matching case persists the type and refreshes the views.
        if (!PrintManager2.getInstance().isA4Device()) {
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            mTvRollPaper.setVisibility(View.VISIBLE);
            mTvFoldPaper.setVisibility(View.VISIBLE);
            mTvBlackPaper.setVisibility(View.GONE);
            if (mPaperType == 1) {
                mTvFoldPaper.performClick();
                mLlTwoSidedPaper.setVisibility(View.GONE);
            } else if (mPaperType == 3) {
                // The black-roll button is hidden in this branch, but performClick still runs its
                // click handler.
                mTvBlackPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mLlTwoSidedPaper.setVisibility(View.GONE);
            } else if (mPaperType == 4) {
                mTvTwoSidedFoldPager.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
                mLlTwoSidedPaper.setVisibility(View.VISIBLE);
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
                updataSetPaperView(true);
            } else {
                // Any stored value other than 1, 3 or 4 is forced to roll paper (0) before the
                // roll button is clicked.
                mPaperType = 0;
                mTvRollPaper.performClick();
                mLlContinuousPaper.setVisibility(View.VISIBLE);
                mLlTwoSidedPaper.setVisibility(View.GONE);
            }
        } else {
            mTvTwoSidedFoldPager.setVisibility(View.GONE);
            // A4 device that is neither a page-paper, P90 nor black-mark-fold device. Roll is
            // shown unless it is unsupported or disabled, and fold is shown only if the connected
            // device name supports it.
            if (!PrintManager2.getInstance().isPagePaperDevice() && !PrintManager2.getInstance().isP90Device()
                    && !PrintManager2.getInstance().isBlackMarkFoldDevice()) {
                mTvRollPaper.setVisibility(!PrintManager2.getInstance().isRollPaperUnsupported()
                        && !PrintManager2.getInstance().isRollPaperDisabled() ? View.VISIBLE : View.GONE);
                mTvFoldPaper.setVisibility(PrintManager2.getInstance().isFoldPaperSupported(
                        PrintManager2.getInstance().getConnectedDeviceName()) ? View.VISIBLE : View.GONE);
                mTvBlackPaper.setVisibility(View.GONE);
                if (mPaperType == 1) {
                    mTvFoldPaper.performClick();
                    mLlTwoSidedPaper.setVisibility(View.GONE);
                } else if (mPaperType == 3) {
                    mTvBlackPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLlTwoSidedPaper.setVisibility(View.GONE);
                } else if (mPaperType == 4 && PrintManager2.getInstance().supportsTwoSidedPrint()) {
                    mTvTwoSidedFoldPager.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLlTwoSidedPaper.setVisibility(View.VISIBLE);
                    mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
                    updataSetPaperView(true);
                } else {
                    mPaperType = 0;
                    mTvRollPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.VISIBLE);
                    mLlTwoSidedPaper.setVisibility(View.GONE);
                }
            } else {
                // Page-paper, P90 and black-mark-fold devices get a single paper option. Its label
                // depends on the device kind: 黑标折叠纸 for black-mark fold, otherwise 分页纸. The same
                // rule labels the P90 view, and both are selected directly.
                mTvRollPaper.setVisibility(View.GONE);
                mTvFoldPaper.setVisibility(View.GONE);
                mTvBlackPaper.setVisibility(View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
                mTvRollPaper.setSelected(false);
                mTvFoldPaper.setSelected(false);
                mTvBlackPaper.setSelected(false);
                mTvTwoSidedFoldPager.setSelected(true);
                mTvFoldPaperP90.setSelected(true);
                mTvTwoSidedFoldPager.setText(PrintManager2.getInstance().isBlackMarkFoldDevice() ? "黑标折叠纸" : "分页纸");
                mTvFoldPaperP90.setText(!PrintManager2.getInstance().isBlackMarkFoldDevice() ? "分页纸" : "黑标折叠纸");
                // Only page-paper and P90 devices run the two-sided click and refresh here. A
                // black-mark-fold device keeps the selection made above.
                if (PrintManager2.getInstance().isPagePaperDevice() || PrintManager2.getInstance().isP90Device()) {
                    if (mTvTwoSidedFoldPager != null) {
                        mTvTwoSidedFoldPager.performClick();
                    }
                    updataSetPaperView(true);
                }
            }
        }
        PreferenceStore.putBoolean(this, "KEY_NAME_A4_IMAGE_PRINT_MODEL", true);
        // Shows a loading view without a cancel option. The import or render paths that follow
        // hide it later.
        showLoading(false);
        List<FilterItem> filterData4ImagePrint = mPresenter.getFilterData4ImagePrint();
        mDocFilterListAdapter.setList(filterData4ImagePrint);
        mA4Adapter.setImageType(0);
        mLlMoreSettings.setVisibility(View.GONE);
        mFilterDocRecyclerView.setVisibility(View.VISIBLE);
        // The value 0 equals View.VISIBLE, so this selects the filter icon, hides the extra
        // settings and shows the filter list.
        onFilterCutNumClick(false, 0);
        // 复制现有数据后清空列表，再逐张重新处理
        List<ImageModel> data = mA4Adapter.getData();
        List<ImageModel> copiedList = new ArrayList<>();
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // The Gson round trip produces a deep copy, so clearing the adapter below does not
            // touch the models being re-rendered. If serialisation fails, the list stays empty and
            // the adapter is not cleared.
            copiedList = gson.fromJson(gson.toJson(data), new TypeToken<List<ImageModel>>() {}.getType());
            mA4Adapter.setList(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into an effectively final local so the Runnable can capture it.
        List<ImageModel> modelList = copiedList;
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < modelList.size(); i++) {
                    // Only the last item asks the presenter to cache. With 3 items, only i = 2
                    // passes true.
                    boolean isOpenCache = i == modelList.size() - 1;
                    ImageModel imageModel = modelList.get(i);
                    // Each copy keeps its own layout: fit-to-paper items use the wrap-content
                    // renderer and the rest use the actual-size renderer. Index -1 appends the
                    // result to the adapter.
                    if (imageModel.isWrapContent()) {
                        mPresenter.onDealA4PaperWrapContent(ImageA4RomanticNewActivity.this, isOpenCache, mTvTextPrint.isSelected(), mA4Adapter, imageModel, -1, semaphore);
                    } else {
                        mPresenter.onDealA4Paper(ImageA4RomanticNewActivity.this, isOpenCache, mTvTextPrint.isSelected(), mA4Adapter, imageModel, -1, semaphore);
                    }
                    try {
                        // Blocks this background thread until the presenter releases a permit for
                        // this item. This keeps the adapter order equal to the copy order.
                        semaphore.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mSinglePath = getIntent().getStringExtra("img_path");
        mApi = new ServerApi(this);
        if (!TextUtils.isEmpty(mSinglePath)) {
            List<String> imagesList = new ArrayList<>();
            // A null result means the file could not be decoded. Only then are the file size and
            // header bounds collected for the error report.
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(mSinglePath);
            if (bitmap == null) {
                File file = new File(mSinglePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the header. outWidth, outHeight and outMimeType
                // then help explain the failure, and per the platform docs they are -1 or null
                // when the header cannot be read.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mSinglePath, options);
                ErrorReporter.getInstance().logError(this, "A4单图导入解码失败: path=" + mSinglePath
                        + ", size=" + (file.exists() ? file.length() : -1L)
                        + ", bounds=" + options.outWidth + "x" + options.outHeight
                        + ", mime=" + options.outMimeType);
                disLoading();
                showToast("图片读取失败，请重新选择图片");
                // After a failed decode the user is sent back to the picker instead of seeing an
                // empty screen.
                onAlbumClick();
                return;
            }
            // Scales the height to the action bar width while keeping the aspect ratio. For
            // example, a 3000×4000 bitmap at width 1080 gives 4000 × 1080 / 3000 = 1440.
            float screenWiths = (float) mRootActionbar.getWidth();
            int bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight() * screenWiths / bitmapWidth;
            // The Boolean reports whether the bitmap could be loaded into a view. Only true adds
            // the path and uses compressImportedPhotos. A false result with an empty adapter shows
            // "too large" and reopens the picker.
            BitmapCompressHelper.getInstance().loadBitmapToView(this, bitmap, null, (int) screenWiths, (int) bitmapHeight, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean status) {
                    if (status) {
                        imagesList.add(mSinglePath);
                        showLoading(false);
                        PrinterHelper.getInstance().compressImportedPhotos(ImageA4RomanticNewActivity.this, imagesList, false, new OnCustomItemClickListener<List<CompressEntity>>() {
                            @Override
                            public void onCustomItemClick(List<CompressEntity> bean) {
                                // A null list from compression skips the adapter update but still
                                // hides the loading view.
                                if (bean != null) {
                                    onCompress4A4Callback(bean);
                                }
                                disLoading();
                            }
                        });
                    } else if (mA4Adapter != null) {
                        if (mA4Adapter.getData().size() == 0) {
                            showToast("图片过大无法导入");
                            isFirstStart = true;
                            onAlbumClick();
                        } else {
                            showLoading(false);
                            PrinterHelper.getInstance().compressPhotos(ImageA4RomanticNewActivity.this, imagesList, new OnCustomItemClickListener<List<CompressEntity>>() {
                                @Override
                                public void onCustomItemClick(List<CompressEntity> bean) {
                                    if (bean != null) {
                                        onCompress4A4Callback(bean);
                                    }
                                    disLoading();
                                }
                            });
                        }
                    }
                }
            });
        } else {
            // No intent path, so the first picker round starts. isFirstStart is still true, so
            // cancelling that pick closes the screen.
            onAlbumClick();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Errors from the adapter are only printed, so a failed paper-type update leaves the previous
     * preview in place.
     */
    @Override
    public void setA4PaperType() {
        try {
            mA4Adapter.setA4PaperType(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_img_a4_romantic_new;
    }

    /**
     * 相册数据返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> selectList = PictureResultParser.obtainResult(data);
                if (!selectList.isEmpty()) {
                    LocalMedia firstMedia = selectList.get(0);
                    // Logs every path variant of the first pick only, to help trace which path the
                    // picker filled in.
                    Logger2.info("CompressPath："
                            + firstMedia.getCompressPath()
                            + "\nOriginal："
                            + firstMedia.getPath()
                            + "\nCropPath："
                            + firstMedia.getCutPath()
                            + "\nisOriginal："
                            + firstMedia.isOriginal()
                            + "\nOriginalPath："
                            + firstMedia.getOriginalPath()
                            + "\nAndroid Q To Path："
                            + firstMedia.getSandboxPath()
                            + "\n文件名: " + firstMedia.getFileName()
                            + "\n是否压缩:" + firstMedia.isCompressed()
                            + "\n压缩:" + firstMedia.getCompressPath()
                            + "\n初始路径:" + firstMedia.getPath()
                            + "\n绝对路径:" + firstMedia.getRealPath()
                            + "\n是否裁剪:" + firstMedia.isCut()
                            + "\n裁剪路径:" + firstMedia.getCutPath()
                            + "\n是否开启原图:" + firstMedia.isOriginal()
                            + "\n原图路径:" + firstMedia.getOriginalPath()
                            + "\n沙盒路径:" + firstMedia.getSandboxPath()
                            + "\n水印路径:" + firstMedia.getWatermarkPath()
                            + "\n视频缩略图:" + firstMedia.getVideoThumbnailPath()
                            + "\n原始宽高: " + firstMedia.getWidth() + "x" + firstMedia.getHeight()
                            + "\n裁剪宽高: " + firstMedia.getCropImageWidth() + "x" + firstMedia.getCropImageHeight()
                            + "\n文件大小: " + FileSizeFormatter.format(firstMedia.getSize())
                            + "\n文件时长: " + firstMedia.getDuration());


                    // These arrays are indexed by selection position, so the final path list keeps
                    // the pick order however the decodes finish. currentSize is a one-element
                    // array so the callbacks can increment it.
                    String[] imagePathList = new String[selectList.size()];
                    boolean[] imageConditionList = new boolean[selectList.size()];
                    int imageCount = selectList.size();
                    int[] currentSize = {0};

                    for (int size = 0; size < selectList.size(); size++) {
                        LocalMedia localMedia = selectList.get(size);
                        String imagePath = localMedia.getRealPath();
                        if (TextUtils.isEmpty(imagePath)) {//绝对路径
                            imagePath = localMedia.getPath();
                        }
                        String currentUrl = !TextUtils.isEmpty(imagePath) && imagePath.startsWith("content://")
                                ? AppHelper.resolveImagePath(this, imagePath) : imagePath;
                        // Captures the loop index as a final local so each callback writes into
                        // its own slot of the arrays.
                        int currentIndex = size;
                        // Decoding runs on the io scheduler and the result is handled on the main
                        // thread. A decode exception is turned into a one-element array holding
                        // null, so every pick still reaches the counter.
                        Observable.create(new ObservableOnSubscribe<Bitmap[]>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Bitmap[]> emitter) throws Exception {
                                        try {
                                            //整理图片
                                            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(currentUrl);
                                            emitter.onNext(new Bitmap[]{bitmap});
                                        } catch (Exception e) {
                                            emitter.onNext(new Bitmap[]{null});
                                            e.printStackTrace();
                                        }
                                    }
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Bitmap[]>() {
                                    @Override
                                    public void accept(Bitmap[] bitmaps) throws Exception {
                                        Bitmap bitmap = bitmaps[0];
                                        try {
                                            // Only a live, non-recycled bitmap counts as decoded.
                                            // That counter is compared with the selection size to
                                            // decide on the partial-support toast.
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                isCurrentAddImgesSize++;
                                                float screenWiths = (float) mRootActionbar.getWidth();
                                                int bitmapWidth = bitmap.getWidth();
                                                float bitmapHeight = bitmap.getHeight() * screenWiths / bitmapWidth;
                                                BitmapCompressHelper.getInstance().loadBitmapToView(ImageA4RomanticNewActivity.this, bitmap, null, (int) screenWiths, (int) bitmapHeight, new OnCustomItemClickListener<Boolean>() {
                                                    @Override
                                                    public void onCustomItemClick(boolean status) {
                                                        // A path is kept only when the view load reported
                                                        // true. A false status leaves the slot null, and the
                                                        // gather step skips it.
                                                        imageConditionList[currentIndex] = status;
                                                        if (status) {
                                                            imagePathList[currentIndex] = currentUrl;
                                                        }
                                                        currentSize[0]++;
                                                        // Only the callback that brings the counter to the
                                                        // selection size gathers the paths. For example,
                                                        // with 3 picks where the second fails, the paths
                                                        // become slots 0 and 2.
                                                        if (currentSize[0] == imageCount) {
                                                            List<String> paths = new ArrayList<>();
                                                            for (int i = 0; i < imagePathList.length; i++) {
                                                                if (imageConditionList[i] && imagePathList[i] != null) {
                                                                    paths.add(imagePathList[i]);
                                                                }
                                                            }
                                                            if (isCurrentAddImgesSize != selectList.size()) {
                                                                ToastUtils.show("部分图片不支持！");
                                                            }
                                                            if (paths.size() > 0) {
                                                                //一次新增多张图片 累计上已添加的图片数
                                                                mA4Adapter.setDataSize(paths.size() + mA4Adapter.getData().size());
                                                                showLoading(false);
                                                                // A null result hides the loading view. A non-null
                                                                // result goes to onCompress4A4Callback, which adds
                                                                // the items.
                                                                PrinterHelper.getInstance().compressPhotosInternal(ImageA4RomanticNewActivity.this, paths, false, true, new OnCustomItemClickListener<List<CompressEntity>>() {
                                                                    @Override
                                                                    public void onCustomItemClick(List<CompressEntity> bean) {
                                                                        if (bean != null) {
                                                                            onCompress4A4Callback(bean);
                                                                        } else {
                                                                            disLoading();
                                                                        }
                                                                    }
                                                                });
                                                            } else {
                                                                // If nothing is usable and the adapter is still
                                                                // empty, the screen goes back to the first-start
                                                                // picker round. If items already exist, only the
                                                                // loading view is hidden.
                                                                if (mA4Adapter != null && mA4Adapter.getData().size() == 0) {
                                                                    showToast("图片过大无法导入");
                                                                    ImageA4RomanticNewActivity.this.isFirstStart = true;
                                                                    onAlbumClick();
                                                                }
                                                                disLoading();
                                                            }
                                                        }
                                                    }
                                                });
                                            } else {
                                                // A null or recycled bitmap still counts toward
                                                // completion, so the last callback can gather the
                                                // paths even when this pick failed.
                                                currentSize[0]++;
                                                if (currentSize[0] == imageCount) {
                                                    List<String> paths = new ArrayList<>();
                                                    for (int i = 0; i < imagePathList.length; i++) {
                                                        if (imageConditionList[i] && imagePathList[i] != null) {
                                                            paths.add(imagePathList[i]);
                                                        }
                                                    }
                                                    if (isCurrentAddImgesSize != selectList.size()) {
                                                        ToastUtils.show("部分图片不支持！");
                                                    }
                                                    if (paths.size() > 0) {
                                                        mA4Adapter.setDataSize(paths.size() + mA4Adapter.getData().size());
                                                        // This completion path uses compressPhotos and does
                                                        // not show the loading view first, unlike the
                                                        // successful-decode path.
                                                        PrinterHelper.getInstance().compressPhotos(ImageA4RomanticNewActivity.this, paths, new OnCustomItemClickListener<List<CompressEntity>>() {
                                                            @Override
                                                            public void onCustomItemClick(List<CompressEntity> bean) {
                                                                if (bean != null) {
                                                                    onCompress4A4Callback(bean);
                                                                } else {
                                                                    disLoading();
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        if (mA4Adapter != null && mA4Adapter.getData().size() == 0) {
                                                            showToast("图片过大无法导入");
                                                            ImageA4RomanticNewActivity.this.isFirstStart = true;
                                                            onAlbumClick();
                                                        }
                                                        disLoading();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // An exception while handling a bitmap still counts
                                            // toward completion. When it is the last one, the
                                            // loading view is hidden and no compression starts
                                            // from here.
                                            currentSize[0]++;
                                            if (currentSize[0] == imageCount) {
                                                List<String> paths = new ArrayList<>();
                                                for (int i = 0; i < imagePathList.length; i++) {
                                                    if (imageConditionList[i] && imagePathList[i] != null) {
                                                        paths.add(imagePathList[i]);
                                                    }
                                                }
                                                disLoading();
                                            }
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        e.printStackTrace();
                                        // A stream error counts the pick as done, so a later
                                        // success can still be the last completion. If this is the
                                        // last one, it only hides the loading view.
                                        currentSize[0]++;
                                        if (currentSize[0] == imageCount) {
                                            List<String> paths = new ArrayList<>();
                                            for (int i = 0; i < imagePathList.length; i++) {
                                                if (imageConditionList[i] && imagePathList[i] != null) {
                                                    paths.add(imagePathList[i]);
                                                }
                                            }
                                            disLoading();
                                        }
                                    }
                                });
                    }
                }
            } else {
                //未选择图片
                if (isFirstStart) {
                    // Cancelling or picking nothing during the first round closes the screen.
                    // During an add round it leaves the current items as they are.
                    finish();
                }
            }
        } else if (10001 == requestCode) {
            if (RESULT_OK == resultCode) {
                // A non-A4 printer shows the switch-machine popup, which cannot be dismissed by an
                // outside touch, and stops here.
                if (!PrintManager2.getInstance().isA4Device()) {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new PopupDialogs.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(customSwitchMachinePopup).show();
                    return;
                }

                setFoldPaperText();
                isFromSuportTwoFacePrint = PrintManager2.getInstance().supportsTwoSidedPrint();
                // Passing false updates the paper views directly instead of posting clicks, then
                // redraws the settings summary.
                setTextContent(false);

                // The print flow starts only after the device passes the availability check. Both
                // outcomes are logged for diagnosis.
                if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    ErrorReporter.getInstance().log(this, "已连接A4设备，但是设备不可用，未鉴权");
                    return;
                }
                ErrorReporter.getInstance().log(this, "已连接A4设备，现在准备开始执行打印逻辑");
                mPresenter.onPrintCallback();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String busId = event.getId();
        if ("EVENT_UPDATE_PRINT_TCAGENTCOLLECTION".equals(busId)) {
            try {
                Map<String, Object> map = new HashMap<>();
                // The status is "connected A4", "connected other device" or "not connected". The
                // nested ternary checks the connection first.
                map.put("状态", PrintManager2.getInstance().isConnected() ? PrintManager2.getInstance().isA4Device() ? "已连接A4" : "已连接其他设备" : "未连接");
                EventTracker.getInstance().trackWithParams("A4_新图片打印_点击打印", map);

                Map<String, Object> printParams = new HashMap<>();
                printParams.put("模式", mTvPicTextPrint.isSelected() ? "图文模式" : "文本模式");
                printParams.put("滤镜", mCurFilterItem != null ? getResources().getString(mCurFilterItem.getName()) : "复印");
                if (mTvRollPaper.isSelected()) {
                    // The length option is recorded only when roll paper is selected, because the
                    // other paper types have no length choice.
                    printParams.put("长度选项", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                }
                printParams.put("数量", mPresenter.getSumPage());
                printParams.put("排版", mTvWrapContent.isSelected() ? "适应纸张" : "实际大小");
                printParams.put("打印类型", mPresenter.isSuportTwoSidedPrint(mTvPhysicalLength.isSelected()) ? "双面" : "单面");
                // Maps density 2 to 高 and 0 to 低. Any other value is recorded as 中.
                printParams.put("浓度", mDensityType == 2 ? "高" : mDensityType == 0 ? "低" : "中");
                printParams.put("纸张类型", mTvFoldPaper.isSelected() ? "黑标折叠纸" : mTvBlackPaper.isSelected() ? "打孔卷纸" : mTvTwoSidedFoldPager.isSelected() ? "分页纸" : "卷纸");
                EventTracker.getInstance().trackWithParams("A4_新图片打印_提交打印", printParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_A4_IMAGE_ROMANTIC_SHOW_SPLIT_LINE_COUNT".equals(busId)) {
            // The larger of the reported count and the adapter size decides whether two-sided
            // printing is offered. For example, an event of 1 with 2 items gives 2, which is more
            // than 1, so it is offered.
            int count = (int) event.getData();
            count = Math.max(count, mA4Adapter.getData().size());
            this.isPrintCountSuportTwoFacePrint = count > 1;

            mPaperType = PreferenceStore.getIntWithOptions(this,
                    SPKey.CHROMA.getKey() + "47", 0,
                    !PrintManager2.getInstance().isA4Device(), PrintManager2.getInstance().isBlackMarkFoldDevice(), !PrintManager2.getInstance().isPagePaperDevice() && !PrintManager2.getInstance().isP90Device() ? false : true);
            // Reloads the stored paper type and refreshes as a page-paper click only when that
            // type is 4.
            updataSetPaperView(mPaperType == 4);
        } else if ("EVENT_OFFICE_FINISH_LOADING".equals(busId)) {
            disLoading();
        } else if ("EVENT_SHOW_CLOSE".equals(busId)) {
            mPresenter.showCustomA4PrintPopupClose();
        } else if ("EVENT_DEV_STATUS".equals(busId)) {
            int status = (int) event.getData();
            // Passes the current layout, length, sidedness and text-mode selections so the
            // presenter can react to the device status.
            mPresenter.handleDevStatus(this, status, mTvWrapContent.isSelected(), isPhysicalPrint(), mTvTwoSidedPrint.isSelected(), mTvTextPrint.isSelected());
        } else if ("EVENT_PRINT_PROGRESS".equals(busId)) {
            PrintPorgress printPorgress = (PrintPorgress) event.getData();
            // A progress event without a payload is ignored.
            if (printPorgress == null) {
                return;
            }
            mPresenter.handlePrintProgress(this, printPorgress, mTvWrapContent.isSelected(), isPhysicalPrint(), mTvTwoSidedPrint.isSelected(), mTvTextPrint.isSelected());
        } else if ("EVENT_CONNECT_FAILED".equals(busId)) {
            // After a failed connection the paper views are redrawn as if the page-paper option
            // was clicked, and any loading view is hidden.
            updataSetPaperView(true);
            disLoading();
        } else if ("EVENT_START_OR_STOPSEND".equals(busId)) {
            String paperGuid = (String) event.getData();
            mPresenter.setStartOrStopSend(this, paperGuid);
        } else if ("EVENT_PAPER_ERROR".equals(busId)) {
            Logger2.debug("event_paper_error mPaperType1" + mPaperType);
            Integer paperType = (Integer) event.getData();
            mPresenter.setPaperError(this, paperType, mTvWrapContent.isSelected(), isPhysicalPrint(), mTvTwoSidedPrint.isSelected(), mTvTextPrint.isSelected());
        } else if ("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING".equals(busId)) {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_A4_PHOTO_EDIT".equals(busId)) {
            // Applies only to an item opened through its edit button. The target position is found
            // by comparing file ids with the saved model and is -1 when no match is found. A null
            // semaphore means no loop waits on this render.
            try {
                Object object = event.getData();
                if (object instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) object;
                    if (imageModel != null && mTempAdjustImageModel != null) {
                        int imagePosition = -1;

                        if (mTempAdjustImageModel != null) {
                            for (ImageModel model : mA4Adapter.getData()) {
                                if (model.getFile_id() == mTempAdjustImageModel.getFile_id()) {
                                    imagePosition = mA4Adapter.getData().indexOf(model);
                                    break;
                                }
                            }
                        }
                        showLoading(false);
                        if (null != mA4Adapter) {
                            if (imageModel.isWrapContent()) {
                                mPresenter.onDealA4PaperWrapContent(this, true, mTvTextPrint.isSelected(), mA4Adapter, imageModel, imagePosition, null);
                            } else {
                                mPresenter.onDealA4Paper(this, true, mTvTextPrint.isSelected(), mA4Adapter, imageModel, imagePosition, null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ACTION_PRINT_OTHER_IMAGE".equals(busId)) {
            // Finishes that activity in the stack and opens a fresh instance of this screen
            // without an image path.
            ActivityStack.getInstance().finishActivity(Main6Activity.class);
            launch(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // OpenCV is initialised on every resume, before any filter in doPrint can use it.
        OpenCVUtils.initOpenCV(this);
    }

    @OnClick({R.id.img_a4_romantic_actionbar_back, R.id.tv_print, R.id.img_hide, R.id.ll_filter_icon,
            R.id.ll_adjust, R.id.ll_add_photo, R.id.ll_photo, R.id.tv_freePiece, R.id.tv_hide_settings,
            R.id.tv_settings_info, R.id.tv_wrap_content, R.id.tv_physical,
            R.id.tv_roll_paper, R.id.tv_fold_paper, R.id.tv_black_paper, R.id.tv_a4_length, R.id.tv_physical_length,
            R.id.tv_two_sided_fold_pager, R.id.tv_fold_paper_p90, R.id.tv_single_print, R.id.tv_two_sided_print, R.id.tv_more_deals, R.id.tv_text_print, R.id.tv_pic_text_print})
    public void onViewAntiShakeClick(View view) {
        // 防抖过滤，如果是抖动点击则直接return不再执行
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Every handled tap clears the add flag. Only the add-photo case sets it again, through
        // onAddImageClick.
        isAddImage = false;
        int machineType = AppHelper.getMachineType(this);
        boolean isNeedHintType = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        Map<String, Object> map = new HashMap<>();
        // Builds the "模式" label from the machine type. Type 3 splits into two labels by the
        // wrong-machine-hint preference, and unlisted types get 错题机.
        map.put("模式", machineType == 3 ? isNeedHintType ? "小纸宽" : "A4纸宽" : machineType == 5 ? "词典笔" :
                machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" : machineType == 15 ? "PC20" : "错题机");

        switch (view.getId()) {
            case R.id.img_a4_romantic_actionbar_back://返回
                finish();
                break;
            case R.id.ll_filter_icon://滤镜
                // Passing the list's current visibility makes a second tap keep the list shown and
                // hide the extra settings.
                onFilterCutNumClick(mFilterDocRecyclerView.isShown(), 0);
                break;
            case R.id.img_hide:
                onHideEditModelClick();
                break;
            case R.id.ll_add_photo:
            case R.id.ll_photo://添加图片
                EventTracker.getInstance().track("A4_新图片打印_添加图片");
                onAddImageClick();
                break;
            case R.id.ll_adjust://调节
                EventTracker.getInstance().track("A4_新图片打印_编辑");
                mPresenter.onAdjustClick(this, mCurrentImageModel);
                break;
            case R.id.tv_more_deals:
                showLoading(true);
                new ServerApi(this).getRedPackageInfo(10006, new OnLoginShopListener() {
                    @Override
                    public void onGetRedPackageSuccess(RedPackageUrlBean bean) {
                        disLoading();
                        // A null bean or an empty shop uri only closes the loading view.
                        if (null != bean && !TextUtils.isEmpty(bean.getShop_uri())){
                            String url = bean.getShop_uri();
                            // Entities are replaced in this order, so &amp; becomes & before the
                            // others run. &nbsp; is removed, not turned into a space. A null bean
                            // or empty shop uri leaves only the loading view closed.
                            url = url.replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");
                            // The replacements can empty a non-empty uri. For example, "&nbsp;"
                            // becomes "", which shows the invalid-link toast instead of opening
                            // the shop page.
                            if (!TextUtils.isEmpty(url)) {
                                YouZanShopActivity.newInstance(ImageA4RomanticNewActivity.this, url, "");
                            } else {
                                ToastUtils.show("链接失效啦!");
                            }
                        }
                    }
                });
                break;
            case R.id.tv_hide_settings://收起打印设置
                // Collapsing applies only when the settings panel is open. Otherwise the tap
                // changes nothing.
                if (mTvSettingsInfo.isSelected()) {
                    mTvSettingsInfo.setSelected(false);
                    mLlTools.setBackgroundResource(R.drawable.shape_white_cc);
                    mFilterDocRecyclerView.setVisibility(View.VISIBLE);
                    mLlMoreSettings.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_physical://实际大小
                if (!mTvPhysical.isSelected()) {
                    // Switching layout resets the two-sided flag until the next split-line event
                    // recomputes it from the new page count.
                    isPrintCountSuportTwoFacePrint = false;
                    mTvPhysical.setSelected(true);
                    mTvWrapContent.setSelected(false);
                    setSettingsInfoViewContent();
                    map.put("结果", "实际大小");
                    EventTracker.getInstance().trackWithParams("图片打印_排版方式", map);
                    // Re-renders every item at actual size. onTypographyImageCallback updates each
                    // model's layout before rendering it.
                    onTypographyImageCallback(false);
                }
                break;
            case R.id.tv_wrap_content://适应纸张
                if (!mTvWrapContent.isSelected()) {
                    isPrintCountSuportTwoFacePrint = false;
                    mTvWrapContent.setSelected(true);
                    mTvPhysical.setSelected(false);
                    setSettingsInfoViewContent();
                    map.put("结果", "适应纸张");
                    EventTracker.getInstance().trackWithParams("图片打印_排版方式", map);
                    onTypographyImageCallback(true);
                }
                break;
            case R.id.tv_settings_info://打印设置
                map.put("状态", PrintManager2.getInstance().isConnected() ? PrintManager2.getInstance().isA4Device() ? "已连接A4" : "已连接其他设备" : "未连接");
                EventTracker.getInstance().trackWithParams("A4_新图片打印_打印设置", map);
                if (!mTvSettingsInfo.isSelected()) {
                    mTvSettingsInfo.setSelected(true);
                    mLlTools.setBackgroundResource(R.drawable.shape_white_top_left_right_12);
                    setFoldPaperText();
                    mFilterDocRecyclerView.setVisibility(View.GONE);
                    mLlMoreSettings.setVisibility(View.VISIBLE);
                } else {
                    mTvSettingsInfo.setSelected(false);
                    mLlTools.setBackgroundResource(R.drawable.shape_white_cc);
                    mFilterDocRecyclerView.setVisibility(View.VISIBLE);
                    mLlMoreSettings.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_single_print://单面
                if (!mTvSinglePrint.isSelected()) {
                    mTvSinglePrint.setSelected(true);
                    mTvTwoSidedPrint.setSelected(false);
                    // The stored flag is read back by updataSingleFacePrintView and
                    // updataSetPaperView when they rebuild the sidedness buttons.
                    PreferenceStore.putBoolean(this, "is_single_face_print", true);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                    setSettingsInfoViewContent();
                }
                break;
            case R.id.tv_two_sided_print://双面
                if (!mTvTwoSidedPrint.isSelected()) {
                    mTvSinglePrint.setSelected(false);
                    mTvTwoSidedPrint.setSelected(true);
                    PreferenceStore.putBoolean(this, "is_single_face_print", false);
                    lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    setSettingsInfoViewContent();
                }
                break;
            case R.id.tv_a4_length://A4长度
                if (!mTvA4Length.isSelected()) {
                    mTvA4Length.setSelected(true);
                    mTvPhysicalLength.setSelected(false);
                    // The adapter is switched, and the loading view shown, only when its mode
                    // actually differs from the choice.
                    if (!mA4Adapter.isA4LengthMode()) {
                        showLoading(false);
                        mA4Adapter.setA4LengthMode(true);
                    }
                    setSettingsInfoViewContent();
                }
                break;
            case R.id.tv_physical_length://实际长度
                if (!mTvPhysicalLength.isSelected()) {
                    mTvA4Length.setSelected(false);
                    mTvPhysicalLength.setSelected(true);
                    if (mA4Adapter.isA4LengthMode()) {
                        showLoading(false);
                        mA4Adapter.setA4LengthMode(false);
                    }
                    setSettingsInfoViewContent();
                }
                break;
            case R.id.tv_two_sided_fold_pager://双面分页纸
                // Runs when the stored type differs or the button is not selected. At start-up the
                // type can already be 4 while the button is unselected, and this case still runs.
                if (mPaperType != 4 || !mTvTwoSidedFoldPager.isSelected()) {
                    mTvRollPaper.setSelected(false);
                    mTvFoldPaper.setSelected(false);
                    mTvBlackPaper.setSelected(false);
                    mTvTwoSidedFoldPager.setSelected(true);
                    // Page paper always uses A4 length, so the adapter is switched to that mode if
                    // needed.
                    if (!mA4Adapter.isA4LengthMode()) {
                        showLoading(false);
                        mA4Adapter.setA4LengthMode(true);
                    }
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLlTwoSidedPaper.setVisibility(View.VISIBLE);
                    lvTwoFacePaperTip.setVisibility(mTvTwoSidedPrint.isSelected() ? View.VISIBLE : View.GONE);
                    mPaperType = 4;

                    // Persisted before the views are refreshed, because updataSetPaperView ends in
                    // setSettingsInfoViewContent, which reloads mPaperType from this preference.
                    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);

                    updataSetPaperView(true);
                    setSettingsInfoViewContent();
                    // A connected A4 printer gets the type both locally and through sendPaperType,
                    // and the stored device record is updated. A Wi-Fi device that is online only
                    // has its saved record and the local type updated.
                    if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isA4Device()) {
                        PrintManager2.getInstance().setPaperType(mPaperType);
                        PrintManager2.getInstance().sendPaperType(mPaperType);
                        DevInfo devInfo = PrintManager2.getInstance().getConnectedDevice();
                        if (devInfo != null) {
                            devInfo.setA9576(mPaperType);
                            DeviceStore.updateDeviceA9576(this, devInfo);
                        }
                    } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        if (devInfo != null) {
                            mPaperType = 4;
                            devInfo.setA9576(4);
                            PrintManager2.getInstance().setPaperType(mPaperType);
                            DeviceStore.updateDeviceA9576(this, devInfo);
                        }
                    }
                }
                break;
            case R.id.tv_roll_paper://卷纸
                //已选中卷纸时不重复处理
                if (mPaperType != 0 || !mTvRollPaper.isSelected()) {
                    mTvRollPaper.setSelected(true);
                    mTvFoldPaper.setSelected(false);
                    mTvBlackPaper.setSelected(false);
                    mTvTwoSidedFoldPager.setSelected(false);
                    // Roll paper keeps whichever length button is selected, so the adapter follows
                    // the A4-length button instead of being forced to A4.
                    if (mTvA4Length.isSelected() != mA4Adapter.isA4LengthMode()) {
                        showLoading(false);
                        mA4Adapter.setA4LengthMode(mTvA4Length.isSelected());
                    }
                    mLlContinuousPaper.setVisibility(View.VISIBLE);
                    mLlTwoSidedPaper.setVisibility(View.GONE);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                    mPaperType = 0;

                    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);

                    updataSetPaperView(false);
                    setSettingsInfoViewContent();
                    if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isA4Device()) {
                        PrintManager2.getInstance().setPaperType(mPaperType);
                        PrintManager2.getInstance().sendPaperType(mPaperType);
                        DevInfo devInfo = PrintManager2.getInstance().getConnectedDevice();
                        if (devInfo != null) {
                            devInfo.setA9576(mPaperType);
                            DeviceStore.updateDeviceA9576(this, devInfo);
                        }
                    } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        if (devInfo != null) {
                            mPaperType = 0;
                            devInfo.setA9576(0);
                            PrintManager2.getInstance().setPaperType(mPaperType);
                            DeviceStore.updateDeviceA9576(this, devInfo);
                        }
                    }
                }
                break;
            case R.id.tv_fold_paper://黑标折叠纸
                if (mPaperType != 1 || !mTvFoldPaper.isSelected()) {
                    mTvRollPaper.setSelected(false);
                    mTvFoldPaper.setSelected(true);
                    mTvBlackPaper.setSelected(false);
                    mTvTwoSidedFoldPager.setSelected(false);
                    if (!mA4Adapter.isA4LengthMode()) {
                        showLoading(false);
                        mA4Adapter.setA4LengthMode(true);
                    }
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLlTwoSidedPaper.setVisibility(View.GONE);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                    mPaperType = 1;

                    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);

                    updataSetPaperView(false);
                    setSettingsInfoViewContent();
                    if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isA4Device()) {
                        PrintManager2.getInstance().setPaperType(mPaperType);
                        PrintManager2.getInstance().sendPaperType(mPaperType);
                        DevInfo devInfo = PrintManager2.getInstance().getConnectedDevice();
                        if (devInfo != null) {
                            devInfo.setA9576(mPaperType);
                            DeviceStore.updateDeviceA9576(this, devInfo);
                        }
                    } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        if (devInfo != null) {
                            mPaperType = 1;
                            devInfo.setA9576(1);
                            PrintManager2.getInstance().setPaperType(mPaperType);
                            DeviceStore.updateDeviceA9576(this, devInfo);
                        }
                    }
                }
                break;
            case R.id.tv_black_paper://黑标卷纸
                if (mPaperType != 3 || !mTvBlackPaper.isSelected()) {
                    mTvRollPaper.setSelected(false);
                    mTvFoldPaper.setSelected(false);
                    // The button stays unselected when black paper is disabled, although the type
                    // is still stored as 3.
                    mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaperDisabled());
                    mTvTwoSidedFoldPager.setSelected(false);
                    if (!mA4Adapter.isA4LengthMode()) {
                        showLoading(false);
                        mA4Adapter.setA4LengthMode(true);
                    }
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLlTwoSidedPaper.setVisibility(View.GONE);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                    mPaperType = 3;

                    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);

                    updataSetPaperView(false);
                    setSettingsInfoViewContent();
                    if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isA4Device()) {
                        PrintManager2.getInstance().setPaperType(mPaperType);
                        PrintManager2.getInstance().sendPaperType(mPaperType);
                        DevInfo devInfo = PrintManager2.getInstance().getConnectedDevice();
                        if (devInfo != null) {
                            devInfo.setA9576(mPaperType);
                            DeviceStore.updateDeviceA9576(this, devInfo);
                        }
                    } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        if (devInfo != null) {
                            mPaperType = 3;
                            devInfo.setA9576(3);
                            PrintManager2.getInstance().setPaperType(mPaperType);
                            DeviceStore.updateDeviceA9576(this, devInfo);
                        }
                    }
                }
                break;
            case R.id.tv_freePiece://自由布局
                EventTracker.getInstance().track("A4_新图片打印_自由布局");
                mPresenter.onFreePieceImageClick(this, mA4Adapter);
                break;
            case R.id.tv_print://打印
                try {
                    // The order is: record the tap, reset the print parameters, report template
                    // usage when a template id is stored, write the behaviour preferences, post
                    // the behaviour event, then start printing after 500 ms.
                    new ServerApi(this).recordPrintClick();
                    mPresenter.initPrintParameter();
                    if (!TextUtils.isEmpty(PreferenceStore.getString(this, "KEY_TEMPLATE_ID", ""))) {
                        new ServerApi(this).reportTemplatePrint(this, machineType);
                        new ServerApi(this).reportTemplateUsage(this);
                    }
                    PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_ID", 1);
                    boolean isErase = false;
                    // isErase becomes true if any item has clear-mark on, and every item's media
                    // path is recorded.
                    for (ImageModel model : mA4Adapter.getData()) {
                        if (model.isClearMark()) {
                            isErase = true;
                        }
                        PrinterHelper.getInstance().recordPrintImage(this, model.getLocalMediaPath());
                    }
                    PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_FT_ID", 1);
                    PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_IS_ERASE", isErase ? 1 : 0);
                    // isPictureSelected returns false in this class, so the label is "文档-"
                    // followed by the filter name, or "文档-复印" when no filter is set.
                    PreferenceStore.putString2(this, "KEY_NAME_A4_BEHAVE_FILTER",
                            (isPictureSelected() ? "照片-" : "文档-")
                                    + (mCurFilterItem != null ? getResources().getString(mCurFilterItem.getName())
                                    : isPictureSelected() ? "原图" : "复印"));
                    PreferenceStore.putString2(this, "KEY_NAME_A4_BEHAVE_PAI_BAN",
                            mCurrentImageModel == null || mCurrentImageModel.isWrapContent() ? "适应纸张" : "实际大小");
                    PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID", mIsTextPrint ? 2 : 1);
                    // Stores 2 when the print is not physical-length and 1 when it is
                    // physical-length roll paper.
                    PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_TH_ID", !isPhysicalPrint() ? 2 : 1);
                    PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", mCopiesNum);
                    IEventBus.post(new EventBusEntity("EVENT_A4_BEHAVE"));
                    ErrorReporter.getInstance().log(this, "点击了【打印】按钮");
                    // The 500 ms delay lets the preference writes and the behaviour event go out
                    // before the presenter's print click runs. It first hides any loading view.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                disLoading();
                                mPresenter.onPrintClick(ImageA4RomanticNewActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500L);
                } catch (Exception e) {
                    disLoading();
                    e.printStackTrace();
                }
                break;
            case R.id.tv_text_print://文本模式
                if (!mTvTextPrint.isSelected()) {
                    mIsTextPrint = true;
                    mTvTextPrint.setSelected(true);
                    mTvPicTextPrint.setSelected(false);
                    PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);

                    // Takes the clear-mark flag from the current model unless a clear-mark tap is
                    // in progress (-1), in which case it uses false. The current model must be
                    // set.
                    boolean isLatestClearMark = mCurrentViewId != -1 ? mCurrentImageModel.isClearMark() : false;
                    if (null != mA4Adapter) {
                        showLoading(false);
                        if (mCurrentImageModel.isWrapContent()) {
                            // Re-renders only the current item at mCurrentIndex with the new
                            // text-mode flag. The null semaphore means nothing waits on this
                            // render.
                            mPresenter.onDealA4PaperWrapContent(this, isLatestClearMark, true, mTvTextPrint.isSelected(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                        } else {
                            mPresenter.onDealA4Paper(this, isLatestClearMark, true, mTvTextPrint.isSelected(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                        }
                    }
                }
                break;
            case R.id.tv_pic_text_print://图文模式
                if (!mTvPicTextPrint.isSelected()) {
                    mIsTextPrint = false;
                    mTvTextPrint.setSelected(false);
                    mTvPicTextPrint.setSelected(true);
                    PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);
                    boolean isLatestClearMark = mCurrentViewId != -1 ? mCurrentImageModel.isClearMark() : false;
                    if (null != mA4Adapter) {
                        showLoading(false);
                        if (mCurrentImageModel.isWrapContent()) {
                            mPresenter.onDealA4PaperWrapContent(this, isLatestClearMark, true, mTvTextPrint.isSelected(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                        } else {
                            mPresenter.onDealA4Paper(this, isLatestClearMark, true, mTvTextPrint.isSelected(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onAddImageClick() {
        isCurrentAddImgesSize = 0;
        // Four items block another add. For example, with 3 items the check 3 > 3 fails, so the
        // picker opens with room for one more.
        if ((mA4Adapter != null ? mA4Adapter.getData().size() : 0) > 3) {
            showToast("为避免打印机过热，\n最多仅支持4张图片同时打印");
            return;
        }
        isAddImage = true;
        onAlbumClick();
    }

    /**
     * 打开相册，最多共4张图片
     */
    private void onAlbumClick() {
        isCurrentAddImgesSize = 0;
        isShowA4BigImageHint = false;
        int size = mA4Adapter != null ? mA4Adapter.getData().size() : 0;
        // The picker limits follow the item count. With 0 items it allows 1 to 4 picks, and with 1
        // item it allows 0 to 3.
        int maxSelectNum = 4 - size;
        int minSelectNum = Math.max(0, 1 - size);
        // Resets the zoom classification before new images arrive. onCompress4A4Callback sets it
        // again per image.
        mZoomType = -1;
        isShowA4BigImageHint = false;
        PictureSelectorHelper.getInstance().startPickerWithPermission(this, maxSelectNum, minSelectNum);
    }

    /**
     * Logs the delete, removes the model and, when the deleted item was the current one, moves the
     * selection to a valid index. It then refreshes every row and the stored item count.
     */
    private void onDeleteImageClick(int position, ImageModel imageModel) {
        int machineType = AppHelper.getMachineType(this);
        boolean isNeedHintType = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        Map<String, Object> map = new HashMap<>();
        map.put("模式", machineType == 3 ? isNeedHintType ? "小纸宽" : "A4纸宽" : machineType == 5 ? "词典笔" :
                machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" : machineType == 15 ? "PC20" : "错题机");
        EventTracker.getInstance().trackWithParams("图片打印_删除", map);
        if (mA4Adapter != null) {
            mA4Adapter.remove(imageModel);
            int size = mA4Adapter.getData().size();
            // When the deleted item was the current one, the index is clamped to the new last
            // item, e.g. deleting index 2 of 3 leaves index 1. The get() below runs only while an
            // item remains.
            if (position == mCurrentIndex) {
                if (mCurrentIndex > size - 1) {
                    mCurrentIndex = Math.max(0, size - 1);
                }
                if (size > 0) {
                    mCurrentImageModel = mA4Adapter.getData().get(mCurrentIndex);
                    mA4Adapter.setCurrentIndex(mCurrentIndex);
                } else {
                    mCurrentImageModel = null;
                }
            }
            // Every remaining row is refreshed because the positions after the removed item have
            // shifted.
            mA4Adapter.notifyItemChanged(mCurrentIndex);
            for (int i = 0; i < mA4Adapter.getData().size(); i++) {
                mA4Adapter.notifyItemChanged(i);
            }
            mA4Adapter.setDataSize(mA4Adapter.getData().size());
        }
        onDealBottomViewStatus();
    }

    /**
     * When isShown is true, the call resets the edit area with the filter list shown. Otherwise
     * the filter list takes the given visibility and the extra settings take the opposite one.
     */
    private void onFilterCutNumClick(boolean isShown, int visibility) {
        if (isShown) {
            onHideEditModelClick();
        } else {
            mLlFilterIcon.setSelected(visibility == View.VISIBLE);
            mImgHide.setVisibility(View.GONE);
            mLlMoreSettings.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            mFilterDocRecyclerView.setVisibility(visibility);
        }
    }

    private void onHideEditModelClick() {
        mLlFilterIcon.setSelected(false);
        mImgHide.setVisibility(View.GONE);
        mLlMoreSettings.setVisibility(View.GONE);
        mFilterDocRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showTakeNotesNum() {
        // When the setting says not to show the count (0), the adapter gets 0. Otherwise it gets
        // the restore_free value. A null bean changes nothing.
        mApi.getIntegralSettingInfo(new OnGetIntegralSettingListener() {
            @Override
            public void onGetIntegralSettingSearch(IntegralSettingBean bean) {
                if (bean != null) {
                    int restoreFree = bean.getRestore_free();
                    int oneRestoreFreeNumShow = bean.getOne_restore_free_num_show();
                    mA4Adapter.setTakeNotesNum(oneRestoreFreeNumShow == 0 ? 0 : restoreFree);
                }
            }
        });
    }

    /**
     * 设置纸张类型
     */
    public void setFoldPaperText(){
        mTvFoldPaper.setText("黑标折叠纸");
        // The fold option is shown only when the connected device name supports fold paper. The
        // label is reset on each call.
        mTvFoldPaper.setVisibility(PrintManager2.getInstance().isFoldPaperSupported(PrintManager2.getInstance().getConnectedDeviceName()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 调整后的
     */
    private ImageModel mTempAdjustImageModel;

    /**
     * 双面打印,分页纸状态下,分页纸和分页纸p90的选项状态判断
     * @return
     */
    @Override
    public boolean selectTwoFace(){
        return isSelectTwoSidedFoldPager() || mTvFoldPaperP90.isSelected() || PrintManager2.getInstance().isP90Device();
    }

    @Override
    public void onDealAddImage(ImageModel imageModel) {
        if (mCurrentImageModel == null) {
            mCurrentImageModel = imageModel;
        }
        if (mA4Adapter != null) {
            List<ImageModel> data = mA4Adapter.getData();
            if (data.size() > 1) {
                int machineType = AppHelper.getMachineType(this);
                boolean isNeedHintType = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (data.size() == 2 && (machineType == 0 || machineType == 15 || machineType == 3 && isNeedHintType)
                        && mCurrentImageModel.getDivider() != 1) {
                    showToast("切图已还原，多图状态下不支持裁切大图");
                }
                for (ImageModel model : data) {
                    model.setDivider(1);
                }
                mA4Adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCustomItemClick(int index, int viewId, ImageModel imageModel) {
        mTempAdjustImageModel = null;
        if (viewId == R.id.iv_delete) {
            mCurrentViewId = -2;
            onDeleteImageClick(index, imageModel);
        } else if (viewId == R.id.tv_edit) {
            mTempAdjustImageModel = imageModel;
            EventTracker.getInstance().track("A4_新图片打印_编辑");
            mPresenter.onAdjustClick(this, imageModel);
        } else {
            mCurrentViewId = viewId;
            mCurrentIndex = index;
            mCurrentImageModel = imageModel;
            // isPictureSelected is false here, so the document filter is the one restored to the
            // list.
            if (isPictureSelected()) {
                mCurFilterItem = imageModel.getModel();
            } else {
                mCurFilterItem = imageModel.getDoc_model();
            }
            if (mCurFilterItem != null) {
                List<FilterItem> data = mDocFilterListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    // Filters are matched by id. The first match is selected and scrolled into
                    // view.
                    if (data.get(i).getId() == mCurFilterItem.getId()) {
                        mDocFilterListAdapter.setPosition(i);
                        mFilterDocRecyclerView.smoothScrollToPosition(i);
                        break;
                    }
                }
            } else {
                // With no filter on the item, list position 1 is selected while the list scrolls
                // to the start.
                mDocFilterListAdapter.setPosition(1);
                mFilterDocRecyclerView.smoothScrollToPosition(0);
            }
            if (viewId == -1) {
                // Clear-mark needs a logged-in user. Without a user id, the login popup opens and
                // the tap goes back to idle.
                if (TextUtils.isEmpty(getUsrId())) {
                    mCurrentViewId = -2;
                    loginPopup();
                    return;
                } else {
                    EventTracker.getInstance().track("A4_新图片打印_去笔迹");
                }

                if (imageModel.isClearMark()) {
                    imageModel.setClearMark(false);
                    mA4Adapter.notifyItemChanged(index);
                    if (mCurrentIndex != index) {
                        if (imageModel.isWrapContent()) {
                            mPresenter.onDealA4PaperWrapContent(this, false, true, mTvTextPrint.isSelected(), mA4Adapter, imageModel, index, null);
                        } else {
                            mPresenter.onDealA4Paper(this, false, true, mTvTextPrint.isSelected(), mA4Adapter, imageModel, index, null);
                        }
                        mCurrentViewId = -2;
                        return;
                    }
                    // After turning clear-mark off, the item is re-rendered through its stored
                    // filter when one exists. Because mCurrentViewId is still -1,
                    // onFilterItemClick uses the false passed here.
                    FilterItem selectModel = null;
                    if (isPictureSelected()) {
                        selectModel = imageModel.getModel();
                    } else {
                        selectModel = imageModel.getDoc_model();
                    }
                    if (selectModel != null) {
                        onFilterItemClick(selectModel, false);
                    } else {
                        if (imageModel.isWrapContent()) {
                            mPresenter.onDealA4PaperWrapContent(this, false, true, mTvTextPrint.isSelected(), mA4Adapter, imageModel, index, null);
                        } else {
                            mPresenter.onDealA4Paper(this, false, true, mTvTextPrint.isSelected(), mA4Adapter, imageModel, index, null);
                        }
                        mCurrentViewId = -2;
                    }

                } else {
                    // A previously recovered image lets clear-mark be turned on locally, with
                    // filter 17 set on the model and no new upload.
                    if (!TextUtils.isEmpty(imageModel.getReceveryBitmap())) {
                        FilterItem item = new FilterItem(17, R.drawable.selector_image_gallery_filter_item_local_clear_mark, R.string.local_clear_mark);
                        mCurFilterItem = item;
                        imageModel.setDoc_model(item);
                        mDocFilterListAdapter.setPosition(1);
                        mFilterDocRecyclerView.smoothScrollToPosition(0);
                        imageModel.setClearMark(true);
                        mA4Adapter.notifyItemChanged(index);
                        if (mCurrentIndex != index) {
                            if (imageModel.isWrapContent()) {
                                mPresenter.onDealA4PaperWrapContent(this, true, true, mTvTextPrint.isSelected(), mA4Adapter, imageModel, index, null);
                            } else {
                                mPresenter.onDealA4Paper(this, true, true, mTvTextPrint.isSelected(), mA4Adapter, imageModel, index, null);
                            }
                            mCurrentViewId = -2;
                            return;
                        }
                        FilterItem selectModel = null;
                        if (isPictureSelected()) {
                            selectModel = imageModel.getModel();
                        } else {
                            selectModel = imageModel.getDoc_model();
                        }
                        if (selectModel != null) {
                            onFilterItemClick(selectModel, true);
                        } else {
                            if (imageModel.isWrapContent()) {
                                mPresenter.onDealA4PaperWrapContent(this, true, true, mTvTextPrint.isSelected(), mA4Adapter, imageModel, index, null);
                            } else {
                                mPresenter.onDealA4Paper(this, true, true, mTvTextPrint.isSelected(), mA4Adapter, imageModel, index, null);
                            }
                            mCurrentViewId = -2;
                        }
                    } else {
                        //判断用户是否有使用权限
                        showLoading(false);
                        // The child id defaults to -1 when none is stored and is sent as part of
                        // the permission check.
                        long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                        mApi.getUserVipByTypes(childId, "ocr_ai", new OnCommonListener() {
                            @Override
                            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String code) {
                                try {
                                    // Permission requires a non-null bean with a non-empty
                                    // abilities list whose first entry can be used. Only then is
                                    // the image compressed and uploaded.
                                    if (userVipInfoBean != null && userVipInfoBean.getAbilities() != null && !userVipInfoBean.getAbilities().isEmpty() &&
                                            userVipInfoBean.getAbilities().get(0).isCan_use()) {
                                        // 压缩后上传去笔迹
                                        String filePath = imageModel.getLocal_path();
                                        ImageUtils.compressForTrPaper(ImageA4RomanticNewActivity.this, filePath, new ImageUtils.TrPaperCompressListener() {
                                            @Override
                                            public void onError(String error) {
                                                ImageA4RomanticNewActivity.this.disLoading();
                                                Logger2.debug("compressForTrPaper error: " + error);
                                                ToastUtils.show(error);
                                            }

                                            @Override
                                            public void onReject(String reason) {
                                                ImageA4RomanticNewActivity.this.disLoading();
                                                Logger2.info("compressForTrPaper reject: " + reason);
                                                ToastUtils.show(reason);
                                            }

                                            @Override
                                            public void onSuccess(String compressedPath) {
                                                // An empty compressed path ends the flow with only
                                                // the loading view hidden.
                                                if (!TextUtils.isEmpty(compressedPath)) {
                                                    uploadOSSFile(compressedPath);
                                                } else {
                                                    ImageA4RomanticNewActivity.this.disLoading();
                                                }
                                            }
                                        });
                                    } else {
                                        ImageA4RomanticNewActivity.this.disLoading();

                                        // When permission is missing, a popup shows the total
                                        // times from the first ability. Its action opens the
                                        // super-VIP flow only when the user is not already super
                                        // VIP (flag other than 1).
                                        CleanMarkUseUpPop useUpPop = new CleanMarkUseUpPop(ImageA4RomanticNewActivity.this, userVipInfoBean.getAbilities().get(0).getTotal_times(), userVipInfoBean.getIs_super_vip(), new OnCustomItemClickListener<Integer>() {
                                            @Override
                                            public void onCustomItemClick(int index) {
                                                if (userVipInfoBean.getIs_super_vip() != 1) {
                                                    //成为超级vip
                                                    PrinterHelper.getInstance().openSuperVip(ImageA4RomanticNewActivity.this);
                                                }
                                            }
                                        });
                                        PopupHelper.showPopup(ImageA4RomanticNewActivity.this, useUpPop);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            } else {
                mCurrentViewId = -2;
            }
        }
    }

    /**
     * 上传图片触发文档去笔迹
     */
    private void uploadOSSFile(String filePath) {
        mApi.uploadFile("one_restore", filePath, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean add, UploadFileInfo id) {
                // If the screen was destroyed during the upload, the result is dropped after
                // hiding the loading view.
                if (isDestroyed()) {
                    disLoading();
                    return;
                }
                if (add && id != null && !TextUtils.isEmpty(id.getUri())) {
                    mApi.getReceveryInfo(id.getUri(), ImageA4RomanticNewActivity.this);
                } else {
                    disLoading();
                    showToast("上传缩略图失败");
                }
            }

            @Override
            public void onUploadProgress(long total, long curSize) {
                // Progress is logged only while total is at least curSize. For example, 512 of
                // 2048 logs 25. With total and curSize both 0, the 0/0 division gives NaN, which
                // the int cast turns into 0.
                if (total >= curSize) {
                    float progress = (float) curSize / (float) total;
                    int percentage = (int) (progress * 100);
                    Logger2.verbose("上传进度：total：" + total
                            + " curSize：" + curSize
                            + " percent：" + percentage);

                }
            }
        });
    }

    /**
     * 监听去笔迹结果
     */
    @Override
    public void OnGetReceveryInfoSuccess(int code, ReceveryFileBean bean, String msg) {
        try {
            if (code == 1 && bean != null) {
                EventTracker.getInstance().track("A4_图片打印_文档_去笔迹");
                if (!TextUtils.isEmpty(bean.getReturn_image_data())) {
                    if (mCurrentImageModel != null) {
                        String value = mPresenter.saveBase64ToLocal(mCurrentImageModel, bean.getReturn_image_data());

                        FilterItem item = new FilterItem(17, R.drawable.selector_image_gallery_filter_item_local_clear_mark, R.string.local_clear_mark);
                        mCurrentImageModel.setDoc_model(item);
                        mDocFilterListAdapter.setPosition(1);
                        mFilterDocRecyclerView.smoothScrollToPosition(0);
                        mCurrentImageModel.setClearMark(true);
                        mCurrentImageModel.setReceveryBitmap(value);

                        // The document model was just set to filter 17 and isPictureSelected is
                        // false, so selectModel is non-null and the item is re-rendered through
                        // onFilterItemClick with clear-mark true.
                        FilterItem selectModel = null;
                        if (isPictureSelected()) {
                            selectModel = mCurrentImageModel.getModel();
                        } else {
                            selectModel = mCurrentImageModel.getDoc_model();
                        }
                        if (selectModel != null) {
                            onFilterItemClick(selectModel, true);
                        } else {
                            if (mCurrentImageModel.isWrapContent()) {
                                mPresenter.onDealA4PaperWrapContent(this, true, true, mTvTextPrint.isSelected(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                            } else {
                                mPresenter.onDealA4Paper(this, true, true, mTvTextPrint.isSelected(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                            }
                            mCurrentViewId = -2;
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showLong(msg);
                }
            }
            disLoading();
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }


    @Override
    public void onFilterItemClick(FilterItem item) {
        // isPictureSelected returns false in this class, so only the reset of mCurrentViewId below
        // takes effect.
        if (mCurrentImageModel != null && item != null && isPictureSelected()) {
            showLoading(false);
            int machineType = AppHelper.getMachineType(this);
            boolean isNeedHintType = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            Map<String, Object> map = new HashMap<>();
            map.put("模式", machineType == 3 ? isNeedHintType ? "小纸宽" : "A4纸宽" : machineType == 5 ? "词典笔" :
                    machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" : machineType == 15 ? "PC20" : "错题机");
            map.put("滤镜", getResources().getString(item.getName()));
            EventTracker.getInstance().trackWithParams("图片打印_滤镜", map);

            mCurFilterItem = item;
            mCurrentImageModel.setModel(mCurFilterItem);
            if (mA4Adapter != null) {
                if (mCurrentImageModel.isWrapContent()) {
                    mPresenter.onDealA4PaperWrapContent(this, false, true, mTvTextPrint.isSelected(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                } else {
                    mPresenter.onDealA4Paper(this, false, true, mTvTextPrint.isSelected(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                }
            }
        }
        mCurrentViewId = -2;
    }


    @Override
    public void onFilterItemClick(FilterItem item, boolean isClearMark) {
        if (mCurrentImageModel != null && item != null) {
            showLoading(false);
            int machineType = AppHelper.getMachineType(this);
            boolean isNeedHintType = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            Map<String, Object> map = new HashMap<>();
            map.put("模式", machineType == 3 ? isNeedHintType ? "小纸宽" : "A4纸宽" : machineType == 5 ? "词典笔" :
                    machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" : machineType == 15 ? "PC20" : "错题机");
            map.put("结果", getResources().getString(item.getName()));
            EventTracker.getInstance().trackWithParams("A4_新图片打印_滤镜", map);

            mCurFilterItem = item;
            mCurrentImageModel.setDoc_model(mCurFilterItem);

            //文档是否判断去笔迹
            boolean isMark = isClearMark;
            // The passed clear-mark flag is used only during a clear-mark tap (-1). Otherwise the
            // model's own flag is kept, so a normal filter change does not toggle clear-mark.
            if (mCurrentViewId != -1) {
                isMark = mCurrentImageModel.isClearMark();
            }

            if (null != mA4Adapter) {
                if (mCurrentImageModel.isWrapContent()) {
                    mPresenter.onDealA4PaperWrapContent(this, isMark, true, mTvTextPrint.isSelected(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                } else {
                    mPresenter.onDealA4Paper(this, isMark, true, mTvTextPrint.isSelected(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                }
            }
        }
        mCurrentViewId = -2;
    }



    @Override
    public int getTwoSidedPrintVisibility() {
        return mTvTwoSidedPrint.getVisibility();
    }

    @Override
    public boolean onTwoSidedStatus() {
        return isSelectTwoSidedFoldPager() && isSelectTwoSidedPrint();
    }

    @Override
    public void onTypographyImageCallback(boolean wrapContent) {
        showLoading(false);
        try {
            if (mA4Adapter != null) {
                if (mCurrentImageModel != null) {
                    mCurrentImageModel.setWrapContent(wrapContent);
                }
                mA4Adapter.setA4PaperType(this);

                List<ImageModel> imageModelList = mA4Adapter.getData();
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < imageModelList.size(); i++) {
                            // Only the last item asks for caching. Each item is re-rendered at its
                            // own index i instead of being appended.
                            boolean isOpenCache = i == imageModelList.size() - 1;
                            ImageModel imageModel = imageModelList.get(i);
                            imageModel.setWrapContent(wrapContent);
                            if (wrapContent) {
                                mPresenter.onDealA4PaperWrapContent(ImageA4RomanticNewActivity.this, isOpenCache, mTvTextPrint.isSelected(), mA4Adapter, imageModel, i, semaphore);
                            } else {
                                mPresenter.onDealA4Paper(ImageA4RomanticNewActivity.this, isOpenCache, mTvTextPrint.isSelected(), mA4Adapter, imageModel, i, semaphore);
                            }
                            try {
                                // Waits for this item's render to release a permit before the next
                                // one starts, keeping the renders in order.
                                semaphore.acquire();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_reduce, R.id.img_add, R.id.tv_density_thin, R.id.tv_density_medium, R.id.tv_density_rich})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_reduce:
                if (mCopiesNum <= 1) {
                    return;
                }
                int reduce = mCopiesNum - 1;
                mTvCopies.setText(String.valueOf(reduce));
                // The reduce hint stays selected only while another step down is possible. For
                // example, going from 3 to 2 keeps it on, and going from 2 to 1 turns it off.
                mImgReduce.setSelected(reduce > 1);
                mImgAdd.setSelected(true);
                mCopiesNum = reduce;
                setSettingsInfoViewContent();
                break;
            case R.id.img_add:
                if (mCopiesNum >= 99) {
                    return;
                }
                int add = mCopiesNum + 1;
                mTvCopies.setText(String.valueOf(add));
                mImgReduce.setSelected(add > 1);
                // The add hint turns off when the count reaches 99. A later tap returns early at
                // the 99 check.
                mImgAdd.setSelected(add < 99);
                mCopiesNum = add;
                setSettingsInfoViewContent();
                break;
            case R.id.tv_density_thin://低
                if (!mTvDensityThin.isSelected()) {
                    mTvDensityThin.setSelected(true);
                    mTvDensityMedium.setSelected(false);
                    mTvDensityRich.setSelected(false);
                    mDensityType = 0;
                    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                    setSettingsInfoViewContent();
                }
                break;
            case R.id.tv_density_medium://中
                if (!mTvDensityMedium.isSelected()) {
                    mTvDensityThin.setSelected(false);
                    mTvDensityMedium.setSelected(true);
                    mTvDensityRich.setSelected(false);
                    mDensityType = 1;
                    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                    setSettingsInfoViewContent();
                }
                break;
            case R.id.tv_density_rich://高
                if (!mTvDensityRich.isSelected()) {
                    mTvDensityThin.setSelected(false);
                    mTvDensityMedium.setSelected(false);
                    mTvDensityRich.setSelected(true);
                    mDensityType = 2;
                    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                    setSettingsInfoViewContent();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 纸张类型 未选择时的红色文字
     */
    private static final int COLOR_PAPER_TYPE_UNSELECTED = 0xFFF54958;
    /**
     * 纸张类型 黑色文字
     */
    private static final int COLOR_PAPER_TYPE_NORMAL = 0xFF000000;

    /**
     * 当前设置文字颜色（半透明黑）
     */
    private static final int COLOR_CURRENT_SETTING = 0x7F000000;

    /**
     * 分隔符颜色（浅灰）
     */
    private static final int COLOR_SEPARATOR = 0x26000000;

    /**
     * 设置分隔的文本内容
     */
    private void appendColoredText(SpannableStringBuilder builder, String text, int color, boolean bold) {
        // The start is captured before appending, so each span covers only the new text.
        // EXCLUSIVE_EXCLUSIVE keeps later appends from picking up the colour or bold.
        int start = builder.length();
        builder.append(text);

        // 设置颜色
        builder.setSpan(new ForegroundColorSpan(color),
                start,
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 处理加粗
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD),
                    start,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 添加分隔符（浅灰）
     */
    private void appendSeparator(SpannableStringBuilder builder) {
        // Uses two spaces on each side of the bar so items stay apart in the single-line summary.
        appendColoredText(builder, "  |  ", COLOR_SEPARATOR, false);
    }


    /**
     * 添加带分隔符的文本内容
     */
    private void appendTextWithSeparator(SpannableStringBuilder builder,
                                         String text,
                                         boolean bold) {
        // Every item except the final copies count is followed by a separator.
        appendColoredText(builder, text, COLOR_CURRENT_SETTING, bold);
        appendSeparator(builder);
    }

    /**
     * 设置打印设置信息内容
     */
    @Override
    public void setSettingsInfoViewContent() {
        mPaperType = PreferenceStore.getIntWithOptions(this,
                SPKey.CHROMA.getKey() + "47",
                0, !PrintManager2.getInstance().isA4Device(),
                PrintManager2.getInstance().isBlackMarkFoldDevice(),
                !PrintManager2.getInstance().isPagePaperDevice() && !PrintManager2.getInstance().isP90Device() ? false : true);

        String paperTypeString = getPaperTypeString(mPaperType);

        SpannableStringBuilder spannable = new SpannableStringBuilder();

        appendColoredText(spannable, "当前打印设置：\n", COLOR_CURRENT_SETTING, false);

        // The paper name is drawn red only if it equals "未选择纸张类型". Otherwise it is black.
        int mPaperTypeColor = "未选择纸张类型".equals(paperTypeString) ?
                COLOR_PAPER_TYPE_UNSELECTED :
                COLOR_PAPER_TYPE_NORMAL;
        appendColoredText(spannable, paperTypeString, mPaperTypeColor, true);
        appendSeparator(spannable);

        // Only roll paper shows a length item, chosen by isPhysicalPrint.
        if ("卷纸".equals(paperTypeString)) {
            // 卷纸
            appendTextWithSeparator(spannable,
                    isPhysicalPrint() ? "实际长度" : "A4长度",
                    false);
        } else if ("分页纸".equals(paperTypeString)
                || "分页纸P90".equals(paperTypeString)) {
            // 分页纸：双面打印显示
            if (onTwoSidedStatus()) {
                appendTextWithSeparator(spannable,"双面打印",false);
            }
        }

        // Density 0 shows 低 and 2 shows 高. Any other value, including the default 1, shows 中.
        String paperDensityContent = (mDensityType == 0) ?
                "低" :
                (mDensityType == 2) ? "高" : "中";
        appendTextWithSeparator(spannable,paperDensityContent,false);

        appendColoredText(spannable, mCopiesNum + "份", COLOR_CURRENT_SETTING, false);

        mTvSettingsInfo.setText(spannable);
    }

    /**
     * 根据打印类型获取对应的 Content 内容
     *
     * @param mPaperType 打印类型
     * @return String  返回相应的字符串
     */
    private String getPaperTypeString(int mPaperType) {
        if (mPaperType == 0) {
            return "卷纸";
        } else if (mPaperType == 1) {
            return "黑标折叠纸";
        } else if (mPaperType == 3) {
            return "黑标卷纸";
        } else if (mPaperType == 4) {
            return "分页纸";
        } else {
            return "卷纸";
        }
    }


    @Override
    public void onAddData2Adapter(List<CompressEntity> result, boolean isWrapContent) {
        boolean isPictureSelected = isPictureSelected();
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < result.size(); i++) {
                    CompressEntity compressEntity = result.get(i);
                    String localMediaPath = compressEntity.getFile().getPath();
                    //设置打印预览页面展示默认滤镜
                    ImageModel imageModel = new ImageModel(localMediaPath);
                    imageModel.setWrapContent(isWrapContent);
                    //获取选择图片的绝对路径
                    imageModel.setLocalMediaPath(compressEntity.getLocalMediaPath());
                    if (isPictureSelected) {
                        //照片
                        if (imageModel.getModel() == null) {
                            FilterItem model = new FilterItem(17, R.drawable.selector_image_gallery_filter_item_local_clear_mark, R.string.local_clear_mark);
                            imageModel.setModel(model);
                        }
                    } else {
                        if (imageModel.getDoc_model() == null) {
                            //文档
                            FilterItem model = new FilterItem(19, R.drawable.selector_image_gallery_filter_item_local_black_enhance, R.string.local_black_enhance);
                            imageModel.setDoc_model(model);
                            // On the first start, list item 0 becomes the current filter. The UI
                            // work is posted to the main thread because this loop runs in the
                            // background.
                            if (isFirstStart) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCurFilterItem = mDocFilterListAdapter.getItem(0);
                                        mDocFilterListAdapter.setPosition(0);
                                    }
                                });
                            }
                        }
                    }
                    //点击左下角添加按钮
                    if (isAddImage) {//点击添加
                        if (null != mA4Adapter) {
                            if (isWrapContent) {
                                mPresenter.onDealA4PaperWrapContent(ImageA4RomanticNewActivity.this, i == result.size() - 1, mTvTextPrint.isSelected(), mA4Adapter, imageModel, -1, semaphore);
                            } else {
                                mPresenter.onDealA4Paper(ImageA4RomanticNewActivity.this, i == result.size() - 1, mTvTextPrint.isSelected(), mA4Adapter, imageModel, -1, semaphore);
                            }
                        }
                    } else {//默认第一次
                        if (isFirstStart) {
                            // The first-start flag is cleared only at the last file, so every file
                            // of the first batch takes this append path.
                            if (i == result.size() - 1) {
                                isFirstStart = false;
                            }
                            if (null != mA4Adapter) {
                                if (isWrapContent) {
                                    mPresenter.onDealA4PaperWrapContent(ImageA4RomanticNewActivity.this, i == result.size() - 1, mTvTextPrint != null && mTvTextPrint.isSelected(), mA4Adapter, imageModel, -1, semaphore);
                                } else {
                                    mPresenter.onDealA4Paper(ImageA4RomanticNewActivity.this, i == result.size() - 1, mTvTextPrint != null && mTvTextPrint.isSelected(), mA4Adapter, imageModel, -1, semaphore);
                                }
                            }
                        } else {
                            // The replace path selects list item 1 as the current filter while
                            // highlighting position 0. The new model becomes current and is
                            // rendered at mCurrentIndex.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCurFilterItem = mDocFilterListAdapter.getItem(1);
                                    mDocFilterListAdapter.setPosition(0);
                                }
                            });
                            mCurrentImageModel = imageModel;
                            if (null != mA4Adapter) {
                                if (isWrapContent) {
                                    mPresenter.onDealA4PaperWrapContent(ImageA4RomanticNewActivity.this, i == result.size() - 1, mTvTextPrint.isSelected(), mA4Adapter, imageModel, mCurrentIndex, semaphore);
                                } else {
                                    mPresenter.onDealA4Paper(ImageA4RomanticNewActivity.this, i == result.size() - 1, mTvTextPrint.isSelected(), mA4Adapter, imageModel, mCurrentIndex, semaphore);
                                }
                            }
                        }
                    }
                    try {
                        //等待当前图片处理完成再处理下一张
                        semaphore.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onDealBottomViewStatus() {
    }


    @Override
    public void doPrint() {
        try {
            //放在子线程
            Observable.create(new ObservableOnSubscribe<Boolean>() {

                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    try {
                        //清空数据
                        PreferenceStore.putString2(ImageA4RomanticNewActivity.this, "KEY_A4_PHOTO_LIST", "");
                        if (null != mA4Adapter) {
                            List<ImageModel> imageModelList = mA4Adapter.getData();
                            String json = new Gson().toJson(imageModelList);
                            ErrorReporter.getInstance().log(ImageA4RomanticNewActivity.this, TextUtils.isEmpty(json) ? "没有打印数据" : ("有打印数据:\n" + json));
                            //复制一份数据进行处理
                            List<ImageModel> imageModels = JsonUtils.parseList(json, ImageModel.class);
                            for (int i = 0; i < imageModels.size(); i++) {
                                ImageModel imageModel = imageModels.get(i);
                                FilterItem data = null;
                                if (isPictureSelected()) {
                                    data = imageModel.getModel();
                                } else {
                                    data = imageModel.getDoc_model();
                                }
                                imageModel.setDocModel(!isPictureSelected());
                                FilterGroup filterGroup = new FilterGroup();
                                String localTempPath = imageModel.getLocalTempPath();
                                // An empty temp path falls back to the local path. The temp path
                                // must not be null, since isEmpty is called on it.
                                if (localTempPath.isEmpty()) {
                                    localTempPath = imageModel.getLocal_path();
                                }
                                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(localTempPath);
                                // The white-background check runs on the unscaled bitmap and is
                                // passed to both the OpenCV step and the filter factory.
                                boolean mostlyWhite = ImageUtils.isMostlyWhite(bitmap);
                                Bitmap finalBitmap;
                                if (qualityCheck) {
                                    finalBitmap = ImageUtils.scaleToWidth(bitmap, 1646);
                                } else {
                                    finalBitmap = ImageUtils.scaleLongSide(bitmap, 3000);
                                }
                                int type = -1;
                                //有滤镜
                                if (data != null && data.getId() != -1 && data.getId() != 17) {
                                    type = data.getId();
                                    if (type == 15) {
                                        finalBitmap = OpenCVUtils.sharpenBitmap(finalBitmap);
                                    } else if (type == 16) {
                                        finalBitmap = OpenCVUtils.adaptiveBinarizeDefault(finalBitmap);
                                    } else if (type == 19) {
                                        finalBitmap = OpenCVUtils.applyOpenCvFilter(finalBitmap, qualityCheck, mostlyWhite);
                                    }
                                }
                                FilterGroup openCvFilter = FilterFactory.getInstance().createFilterGroup(type, 1f, mostlyWhite);
                                // Maps the stored progress to a brightness offset. 10 gives 0, so
                                // no filter is added. 20 gives 0.5 × 2 = 1.0, and 0 gives −1.0.
                                float brightnessProgress = (imageModel.getLightProgress() - 10.0F) / 20.0F;

                                float brightnessShowProgress = brightnessProgress * 2.0f;
                                if (brightnessShowProgress != 0) {
                                    BrightnessFilter brightnessFilter = new BrightnessFilter(brightnessShowProgress);
                                    filterGroup.addFilter(brightnessFilter);
                                }
                                // 对比度调整，10 为默认值
                                float contrastShowProgress = ImagePrintUtils.contrastFactor(imageModel.getContrastProgress());

                                // A factor of exactly 1 is the identity, so the contrast filter is
                                // added only when the factor differs.
                                if (contrastShowProgress != 1) {
                                    ContrastFilter contrastFilter = new ContrastFilter(contrastShowProgress);
                                    filterGroup.addFilter(contrastFilter);
                                }

                                //滤镜组件
                                if (openCvFilter != null) {
                                    for (GPUImageFilter gpuImageFilter : openCvFilter.getFilters()) {
                                        filterGroup.addFilter(gpuImageFilter);
                                    }
                                }
                                // GPUImage gets a pass-through filter when no adjustment or
                                // factory filter was added, so the group is never empty.
                                if (filterGroup.getFilters().size() == 0) {
                                    filterGroup.addFilter(new GPUImageFilter());
                                }
                                GPUImage gpuImage = new GPUImage(ImageA4RomanticNewActivity.this);
                                gpuImage.setImage(finalBitmap);
                                gpuImage.setFilter(filterGroup);
                                Bitmap filterBitmap = gpuImage.getBitmapWithFilterApplied();
                                String tempFilePath = imageModel.getLocalTempPath();
                                // A model without a temp path gets a new PNG named from the
                                // current time in milliseconds. The path is stored back on the
                                // copy so the print step reads the filtered image.
                                if (TextUtils.isEmpty(tempFilePath)) {
                                    tempFilePath = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), "png")).getPath();
                                }
                                boolean isSave = ImageUtils.saveBitmapToPath(filterBitmap, tempFilePath, Bitmap.CompressFormat.PNG);
                                Logger2.debug("save = " + isSave);
                                imageModel.setLocalTempPath(tempFilePath);
                            }
                            String multiJson = JsonUtils.toJson(imageModels);
                            ErrorReporter.getInstance().log(ImageA4RomanticNewActivity.this, TextUtils.isEmpty(json) ? "没有生成打印数据" : "已生成打印数据");
                            PreferenceStore.putString2(ImageA4RomanticNewActivity.this, "KEY_A4_PHOTO_LIST", multiJson);
                        }
                        ErrorReporter.getInstance().log(ImageA4RomanticNewActivity.this, "打印数据已经准备好了");
                        // The emitter reports false instead of an error when a step throws, so the
                        // subscriber shows "加载失败" without going through the error consumer.
                        emitter.onNext(true);
                    } catch (Exception e) {
                        ErrorReporter.getInstance().logException(ImageA4RomanticNewActivity.this, e, "生成打印数据异常了");
                        emitter.onNext(false);
                        e.printStackTrace();
                    }
                }

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            disLoading();
                            if (aBoolean) {
                                ErrorReporter.getInstance().log(ImageA4RomanticNewActivity.this, "恭喜你，我们将前往打印预览界面，准备进行打印~");
                                // Passes the paper type, layout, physical-length flag and text
                                // mode on to the presenter's canvas step.
                                mPresenter.canvasBitmap(ImageA4RomanticNewActivity.this, semaphore, mPaperType, mTvWrapContent.isSelected(), isPhysicalPrint(), mIsTextPrint);
                            } else {
                                showToast("加载失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ErrorReporter.getInstance().logThrowable(ImageA4RomanticNewActivity.this, throwable, "打印数据异常了");
                            throwable.printStackTrace();
                            showToast("加载失败");
                            disLoading();
                        }
                    });
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onCompress4A4Callback(List<CompressEntity> result) {
        if (isFirstStart) {
            if (null != mA4Adapter) {
                for (int i = 0; i < result.size(); i++) {
                    CompressEntity compressEntity = result.get(i);
                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(compressEntity.getFile().getPath());
                    if (bitmap == null) {
                        ErrorReporter.getInstance().logError(this, "A4压缩图解码失败: path=" + compressEntity.getFile().getPath()
                                + ", size=" + (compressEntity.getFile().exists() ? compressEntity.getFile().length() : -1L));
                        disLoading();
                        showToast("图片读取失败，请重新选择图片");
                        return;
                    }
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    // The height-to-width ratio is rounded half-up to three places. For example,
                    // 3000×4500 gives 1.5, and 1000×1200 gives 1.2.
                    double proportion = new BigDecimal((1.0f * bitmapHeight / bitmapWidth)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    mMm208px = 1654;
                    mMm291px = 2339;
                    Logger2.debug("bitmapWidth = " + bitmapWidth + "，bitmapHeight = " + bitmapHeight + "，mMm208px = " + mMm208px + "，mMm291px = " + mMm291px + "，proportion = " + proportion + "，paperSizeProportion = " + 1.414F);
                    // A single intent image always uses zoom type 0 and no large-image hint.
                    if (!TextUtils.isEmpty(mSinglePath)) {
                        mZoomType = 0;
                        isShowA4BigImageHint = false;
                    } else {
                        if (!isShowA4BigImageHint) {
                            //上下裁剪
                            if (bitmapHeight > mMm291px && proportion > 1.414F) {
                                mZoomType = 0;
                                isShowA4BigImageHint = true;
                            } else if (bitmapWidth > mMm208px && proportion <= 1.414F) {
                                //上下留白
                                mZoomType = 0;
                                isShowA4BigImageHint = false;
                            } else if (bitmapWidth <= mMm208px && proportion <= 1.414F) {
                                //智能放大
                                mZoomType = 2;
                                isShowA4BigImageHint = false;
                            } else {
                                //原图打印
                                mZoomType = 3;
                                isShowA4BigImageHint = false;
                            }
                        }
                    }
                    // The hint flag is cleared after classification, so the check at the last item
                    // finds it false and adds the batch with fit-to-paper layout.
                    isShowA4BigImageHint = false;
                    Logger2.debug("mZoomType = " + mZoomType + "，isShowA4BigImageHint = " + isShowA4BigImageHint);
                    // Only the last image triggers the add, so the whole batch goes to
                    // onAddData2Adapter in one call.
                    if (i == result.size() - 1) {
                        if (isShowA4BigImageHint) {
                            if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                onDealBottomViewStatus();
                            }
                            PreferenceStore.putBoolean(this, "KEY_NAME_IS_SHOW_IMAGE_BIG_HINT", false);
                            mPresenter.onShowA4BigImageHintPopup(this, mLlTools, mCurrentImageModel, result);
                        } else {
                            onAddData2Adapter(result, true);
                        }
                    }
                }
            }
        } else {
            // Later batches inherit the current item's layout.
            onAddData2Adapter(result, mCurrentImageModel.isWrapContent());
        }
    }

    @Override
    public boolean isSelectTwoSidedFoldPager() {
        return mTvTwoSidedFoldPager.isSelected();
    }

    @Override
    public boolean isSelectTwoSidedPrint() {
        return mTvTwoSidedPrint.isSelected();
    }

    @Override
    public int getDensityType() {
        // Derived from the buttons, not from mDensityType: thin gives 0, rich gives 2, and
        // anything else gives 1.
        return mTvDensityThin.isSelected() ? 0 : mTvDensityRich.isSelected() ? 2 : 1;
    }

    @Override
    public ImageA4RomanticNewActivity getImageA4RomanticActivity() {
        return this;
    }

    @Override
    public int getCopiesNum() {
        // Reads the displayed count. onViewClick writes the same value to the TextView and
        // mCopiesNum, which keeps the two equal.
        return Integer.parseInt(mTvCopies.getText().toString());
    }

    @Override
    public void onDestroy() {
        //取消屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            Utils.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.onDestory();
        super.onDestroy();
        IEventBus.unRegister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public boolean isPictureSelected() {
        // Always false here, so every branch in this class chooses the document filter rather than
        // the photo filter.
        return false;
    }

    @Override
    public boolean isPhysicalPrint() {
        // Reloads the stored paper type as a side effect. The result is true only when the
        // actual-length button is selected and the type is roll paper (0).
        mPaperType = PreferenceStore.getIntWithOptions(this,
                SPKey.CHROMA.getKey() + "47",
                0, !PrintManager2.getInstance().isA4Device(),
                PrintManager2.getInstance().isBlackMarkFoldDevice(),
                !PrintManager2.getInstance().isPagePaperDevice() && !PrintManager2.getInstance().isP90Device() ? false : true);
        return mTvPhysicalLength.isSelected() && mPaperType == 0;
    }

    @Override
    public String setTextContent(boolean refreshInterface) {
        mPaperType = PreferenceStore.getIntWithOptions(this,
                SPKey.CHROMA.getKey() + "47",
                0, !PrintManager2.getInstance().isA4Device(),
                PrintManager2.getInstance().isBlackMarkFoldDevice(),
                !PrintManager2.getInstance().isPagePaperDevice() && !PrintManager2.getInstance().isP90Device() ? false : true);
        PrintManager2.getInstance().getConnectedDevice();

        String msg = null;
        // Type 2 only produces the A4 message; no view is changed for it.
        if (mPaperType == 2) {
            msg = "纸质类型已切换为A4纸";
        } else if (mPaperType == 1) {
            if (mTvFoldPaper != null) {
                if (refreshInterface) {
                    mTvFoldPaper.post(() -> {
                        mTvFoldPaper.performClick();
                    });
                } else {
                    refreshFoldPaperView();
                }
            }

            msg = "纸张类型已切换为黑标折叠纸";
        } else if (mPaperType == 3) {
            if (mTvBlackPaper != null) {
                if (refreshInterface) {
                    mTvBlackPaper.post(() -> {
                        mTvBlackPaper.performClick();
                    });
                } else {
                    refreshBlackPaperView();
                }
            } else {
                refreshBlackPaperView();
            }

            msg = "纸张类型已切换为黑标卷纸";
        } else if (mPaperType == 4 && PrintManager2.getInstance().getConnectedDevice() != null && PrintManager2.getInstance().supportsTwoSidedPrint()) {
            if (mTvTwoSidedFoldPager != null) {
                if (refreshInterface) {
                    mTvTwoSidedFoldPager.post(() -> {
                        mTvTwoSidedFoldPager.performClick();
                    });
                } else {
                    refreshSidedFoldPagerView();
                }
            }

            msg = "纸张类型已切换为分页纸";
        } else if (mPaperType == 0) {
            if (mTvRollPaper != null) {
                if (refreshInterface) {
                    mTvRollPaper.post(() -> {
                        mTvRollPaper.performClick();
                    });
                } else {
                    refreshRollPaperView();
                }
            }
            msg = "纸质类型已切换为卷纸";
        }

        setSettingsInfoViewContent();
        return msg;
    }

    /**
     * Unlike the fold-paper click, this does not persist the type or send it to the device. It
     * only selects the views and refreshes them.
     */
    private void refreshFoldPaperView() {
        try {
            mTvRollPaper.setSelected(false);
            mTvFoldPaper.setSelected(true);
            mTvBlackPaper.setSelected(false);
            mTvTwoSidedFoldPager.setSelected(false);
            mLlContinuousPaper.setVisibility(View.GONE);
            mPaperType = 1;

            //执行更新
            updataSetPaperView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshBlackPaperView() {
        try {
            mTvRollPaper.setSelected(false);
            mTvFoldPaper.setSelected(false);
            mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaperDisabled());
            mTvTwoSidedFoldPager.setSelected(false);
            mLlContinuousPaper.setVisibility(View.GONE);
            // Sets type 3 locally. setSettingsInfoViewContent later reloads the stored value, so
            // this only matters for the updataSetPaperView call below.
            mPaperType = 3;
            //执行更新
            updataSetPaperView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshSidedFoldPagerView() {
        try {
            mTvRollPaper.setSelected(false);
            mTvFoldPaper.setSelected(false);
            mTvBlackPaper.setSelected(false);
            mTvTwoSidedFoldPager.setSelected(true);
            mLlContinuousPaper.setVisibility(View.GONE);
            mLlTwoSidedPaper.setVisibility(View.VISIBLE);
            mPaperType = 4;

            //执行更新
            updataSetPaperView(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshRollPaperView() {
        try {
            DevInfo devInfo = PrintManager2.getInstance().getConnectedDevice();
            mTvRollPaper.setSelected(true);
            mTvFoldPaper.setSelected(false);
            mTvBlackPaper.setSelected(false);
            // The continuous-paper area is shown only when a device is connected and its name
            // supports continuous paper.
            mLlContinuousPaper.setVisibility((devInfo != null && PrintManager2.getInstance().isContinuousPaperSupported(devInfo.getName())) ? View.VISIBLE : View.GONE);
            mTvTwoSidedFoldPager.setSelected(false);
            mLlTwoSidedPaper.setVisibility(View.GONE);
            mPaperType = 0;

            //执行更新
            updataSetPaperView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 展示双面打印
     */
    private void updataSingleFacePrintView() {
        // Rebuilds the single/two-sided buttons from the stored preference (default single).
        // Two-sided is offered only when the printer supports it and more than one page is
        // counted. Otherwise single is forced and the two-sided tip is hidden.
        try {
            boolean isSingleFacePrint = PreferenceStore.getBoolean(this, "is_single_face_print", true);
            if (isSingleFacePrint) {
                mTvSinglePrint.setSelected(true);
                mTvTwoSidedPrint.setSelected(false);
                if (isPrintCountSuportTwoFacePrint) {
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                } else {
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                }
            } else {
                //双面打印状态
                if (!isFromSuportTwoFacePrint) {
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                    mTvSinglePrint.setSelected(true);
                    mTvTwoSidedPrint.setSelected(false);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                } else {
                    if (isPrintCountSuportTwoFacePrint) {
                        mTvSinglePrint.setSelected(false);
                        mTvTwoSidedPrint.setSelected(true);
                        mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                        lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    } else {
                        mTvTwoSidedPrint.setVisibility(View.GONE);
                        mTvSinglePrint.setSelected(true);
                        mTvTwoSidedPrint.setSelected(false);
                        lvTwoFacePaperTip.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes the paper views in four steps. It resets sidedness, applies the connected device
     * kind (page/P90/black-mark or A4) and the current type, sets two-sided support for a
     * connected A4 printer, and ends with the settings summary. The last section's else branch
     * also runs for a connected non-A4 printer and shows every paper button.
     */
    private void updataSetPaperView(boolean isClickPage) {
        updataSingleFacePrintView();
        if (PrintManager2.getInstance().isConnected()) {
            // Page-paper, P90 and black-mark-fold printers get one selected paper option. Only
            // page-paper and P90 also show the two-sided area.
            if (PrintManager2.getInstance().isPagePaperDevice() || PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isBlackMarkFoldDevice()) {
                mTvRollPaper.setVisibility(View.GONE);
                mTvFoldPaper.setVisibility(View.GONE);
                mTvBlackPaper.setVisibility(View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
                mTvRollPaper.setSelected(false);
                mTvFoldPaper.setSelected(false);
                mTvBlackPaper.setSelected(false);
                mTvTwoSidedFoldPager.setSelected(true);
                mTvFoldPaperP90.setSelected(true);
                mTvTwoSidedFoldPager.setText(PrintManager2.getInstance().isBlackMarkFoldDevice() ? "黑标折叠纸" : "分页纸");
                mTvFoldPaperP90.setText(!PrintManager2.getInstance().isBlackMarkFoldDevice() ? "分页纸" : "黑标折叠纸");

                mLlTwoSidedPaper.setVisibility(View.GONE);
                lvTwoFacePaperTip.setVisibility(View.GONE);
                if (PrintManager2.getInstance().isPagePaperDevice() || PrintManager2.getInstance().isP90Device()) {
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLlTwoSidedPaper.setVisibility(View.VISIBLE);
                    lvTwoFacePaperTip.setVisibility(mTvTwoSidedPrint.isSelected() ? View.VISIBLE : View.GONE);
                }
            } else if (PrintManager2.getInstance().isA4Device()) {
                mTvTwoSidedFoldPager.setVisibility(View.GONE);
                mTvRollPaper.setVisibility(PrintManager2.getInstance().isRollPaperUnsupported() || PrintManager2.getInstance().isRollPaperDisabled() ? View.GONE : View.VISIBLE);
                mTvFoldPaper.setVisibility(PrintManager2.getInstance().isFoldPaperSupported(PrintManager2.getInstance().getConnectedDeviceName()) ? View.VISIBLE : View.GONE);
                mTvBlackPaper.setVisibility(View.GONE);
                if (mPaperType == 1) {
                    mTvRollPaper.setSelected(false);
                    mTvFoldPaper.setSelected(true);
                    mTvBlackPaper.setSelected(false);
                    mTvTwoSidedFoldPager.setSelected(false);
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                    mTvSinglePrint.setSelected(true);
                    mTvTwoSidedPrint.setSelected(false);
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLlTwoSidedPaper.setVisibility(View.GONE);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                } else if (mPaperType == 3) {
                    mTvRollPaper.setSelected(false);
                    mTvFoldPaper.setSelected(false);
                    mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaperDisabled());
                    mTvTwoSidedFoldPager.setSelected(false);
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                    mTvSinglePrint.setSelected(true);
                    mTvTwoSidedPrint.setSelected(false);
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLlTwoSidedPaper.setVisibility(View.GONE);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                } else if (mPaperType != 4 && !isClickPage) {
                    mTvRollPaper.setSelected(true);
                    mTvFoldPaper.setSelected(false);
                    mTvBlackPaper.setSelected(false);
                    mTvTwoSidedFoldPager.setSelected(false);
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                    mTvSinglePrint.setSelected(true);
                    mTvTwoSidedPrint.setSelected(false);
                    mLlContinuousPaper.setVisibility(View.VISIBLE);
                    mLlTwoSidedPaper.setVisibility(View.GONE);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                } else {
                    mTvRollPaper.setSelected(false);
                    mTvFoldPaper.setSelected(false);
                    mTvBlackPaper.setSelected(false);
                    mTvTwoSidedFoldPager.setSelected(true);
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLlTwoSidedPaper.setVisibility(View.VISIBLE);
                    lvTwoFacePaperTip.setVisibility(mTvTwoSidedPrint.isSelected() ? View.VISIBLE : View.GONE);
                    mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
                }
            }
        }

        //双面纸张展示
        if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isA4Device()) {
            if (PrintManager2.getInstance().supportsTwoSidedPrint()) {
                boolean isSingleFacePrint = PreferenceStore.getBoolean(this, "is_single_face_print", true);
                //展示双面打印
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
                mLlTwoSidedPaper.setVisibility(View.GONE);
                // Two-sided print appears only after a page-paper click when more than one page is
                // counted. The stored preference then decides which side option starts selected.
                if (isClickPage && isPrintCountSuportTwoFacePrint) {
                    mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                    if (isSingleFacePrint) {
                        //默认单面打印
                        mTvSinglePrint.setSelected(true);
                        mTvTwoSidedPrint.setSelected(false);
                        lvTwoFacePaperTip.setVisibility(View.GONE);
                    } else {
                        //默认双面打印
                        mTvSinglePrint.setSelected(false);
                        mTvTwoSidedPrint.setSelected(true);
                        lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                    mTvSinglePrint.setSelected(true);
                    mTvTwoSidedPrint.setSelected(false);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                }
                // The two-sided area stays visible for type 4 even when the two-sided print option
                // itself is hidden.
                if (mPaperType == 4) {
                    mLlTwoSidedPaper.setVisibility(View.VISIBLE);
                }
            } else {
                mLlTwoSidedPaper.setVisibility(View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.GONE);
                lvTwoFacePaperTip.setVisibility(View.GONE);
            }
        } else {
            // Without a connected A4 printer, roll, fold and two-sided fold are all shown and
            // black roll is hidden. The selection then follows the type, using the same rules as
            // the A4 branch.
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            mTvRollPaper.setVisibility(View.VISIBLE);
            mTvFoldPaper.setVisibility(View.VISIBLE);
            mTvBlackPaper.setVisibility(View.GONE);
            if (mPaperType == 1) {
                mTvRollPaper.setSelected(false);
                mTvFoldPaper.setSelected(true);
                mTvBlackPaper.setSelected(false);
                mTvTwoSidedFoldPager.setSelected(false);
                mTvTwoSidedPrint.setVisibility(View.GONE);
                mTvSinglePrint.setSelected(true);
                mTvTwoSidedPrint.setSelected(false);
                mLlContinuousPaper.setVisibility(View.GONE);
                mLlTwoSidedPaper.setVisibility(View.GONE);
                lvTwoFacePaperTip.setVisibility(View.GONE);
            } else if (mPaperType == 3) {
                mTvRollPaper.setSelected(false);
                mTvFoldPaper.setSelected(false);
                mTvBlackPaper.setSelected(!PrintManager2.getInstance().isBlackPaperDisabled());
                mTvTwoSidedFoldPager.setSelected(false);
                mTvTwoSidedPrint.setVisibility(View.GONE);
                mTvSinglePrint.setSelected(true);
                mTvTwoSidedPrint.setSelected(false);
                mLlContinuousPaper.setVisibility(View.GONE);
                mLlTwoSidedPaper.setVisibility(View.GONE);
                lvTwoFacePaperTip.setVisibility(View.GONE);
            } else if (!isClickPage && mPaperType != 4) {
                mTvRollPaper.setSelected(true);
                mTvFoldPaper.setSelected(false);
                mTvBlackPaper.setSelected(false);
                mTvTwoSidedFoldPager.setSelected(false);
                mTvTwoSidedPrint.setVisibility(View.GONE);
                mTvSinglePrint.setSelected(true);
                mTvTwoSidedPrint.setSelected(false);
                mLlContinuousPaper.setVisibility(View.VISIBLE);
                mLlTwoSidedPaper.setVisibility(View.GONE);
                lvTwoFacePaperTip.setVisibility(View.GONE);
            } else {
                mTvRollPaper.setSelected(false);
                mTvFoldPaper.setSelected(false);
                mTvBlackPaper.setSelected(false);
                mTvTwoSidedFoldPager.setSelected(true);
                mLlContinuousPaper.setVisibility(View.GONE);
                mLlTwoSidedPaper.setVisibility(View.VISIBLE);
                lvTwoFacePaperTip.setVisibility(mTvTwoSidedPrint.isSelected() ? View.VISIBLE : View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);

                boolean isSingleFacePrint = PreferenceStore.getBoolean(this, "is_single_face_print", true);
                // The two-sided area is shown only for type 4, even though this branch selected
                // page paper.
                if (mPaperType == 4) {
                    mLlTwoSidedPaper.setVisibility(View.VISIBLE);
                } else {
                    mLlTwoSidedPaper.setVisibility(View.GONE);
                }

                if (isPrintCountSuportTwoFacePrint) {
                    mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                    if (isSingleFacePrint) {
                        //默认单面打印
                        mTvSinglePrint.setSelected(true);
                        mTvTwoSidedPrint.setSelected(false);
                        lvTwoFacePaperTip.setVisibility(View.GONE);
                    } else {
                        //默认双面打印
                        mTvSinglePrint.setSelected(false);
                        mTvTwoSidedPrint.setSelected(true);
                        lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                    mTvSinglePrint.setSelected(true);
                    mTvTwoSidedPrint.setSelected(false);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                }
            }
        }

        // Redraws the summary last, after all selections are settled. It also reloads mPaperType
        // from preferences.
        setSettingsInfoViewContent();

    }
}

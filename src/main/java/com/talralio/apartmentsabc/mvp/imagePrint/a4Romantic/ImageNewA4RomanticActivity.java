/*
 * Runs a screen that imports up to four photos, lays each one out on A4 pages through the
 * presenter, applies document filters and a remote mark-removal result, and prepares the rendered
 * images for printing. Images come from the picker result or from a single path in the launch
 * intent. Each image is decoded, test-loaded at display size and compressed, then wrapped in an
 * ImageModel and handed to the presenter's onDealA4Paper or onDealA4PaperWrapContent, which fill
 * the adapter. Background loops block on the shared fair semaphore after each presenter call, so
 * images are handled one at a time. mPrintConfig holds the live settings and is kept in step with
 * PrintSettingView. Device, progress and edit events arrive through EventBus on the main thread
 * and are passed to the presenter together with the current settings.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.a4Romantic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.talralio.apartmentsabc.activity.cut.ImageNewA4RomanticAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.MVPBaseActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageA4RomanticNewActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.ImagePrintUtils;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.PrintConfig;
import com.talralio.apartmentsabc.mvp.imagePrint.view.PrintSettingView;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.ServerApi;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.EventTracker;
import unnamed.ClickUtils;
import unnamed.ErrorReporter;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.PreferenceStore;
import unnamed.ActivityStack;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * A4 图片打印界面：选图、调整、排版、打印
 */
public class ImageNewA4RomanticActivity extends MVPBaseActivity<ImageNewA4RomanticContract.View, ImageNewA4RomanticPresenter>
        implements ImageNewA4RomanticContract.View, OnCustomItemClickListener<ImageModel>, A4ImageRomanticFilterListNewAdapter.OnFilterItemClickListener, OnGetReceveryInfoListener, FilterListAdapter.OnFilterItemClickListener {

    /**
     * Set to true each time the album is opened. In onAddData2Adapter it selects the branch that
     * needs a non-null adapter before laying out each image; only the other branch clears
     * isFirstStart.
     */
    private boolean isAddImage;
    /**
     * Counts picked images whose decode produced a usable bitmap in the current batch. It is reset
     * to 0 when the album opens and compared with the number picked. Example: 3 picked and 1
     * decode returns null gives 2, which differs from 3, so the partial-support toast shows.
     */
    private int isCurrentAddImgesSize;

    //历史信息加载
    private Semaphore semaphore;

    /**
     * Returned by ButterKnife.bind in initView and unbound in onDestroy, which releases the bound
     * view references.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.imgGongTuLeft2)
    ImageView mClose;//关闭返回
    @BindView(R.id.tvAddPhoto)
    TextView mTvAddPhoto;//添加图片
    @BindView(R.id.rvA4)
    RecyclerView mRecyclerView;//图片显示区域控件
    @BindView(R.id.tvPrint)
    TextView mTvPrint;//打印按钮
    @BindView(R.id.string2HandwritingFilter)
    RecyclerView mFilterDocRecyclerView;//滤镜显示区域控件
    @BindView(R.id.llFormatPrice)
    LinearLayout mLlFilterIcon;//滤镜开关
    @BindView(R.id.llAdjustPrice)
    LinearLayout mLlAdjust;//调整功能
    @BindView(R.id.tvMoreSettings)
    TextView mTvHideMoreSettings;//更多设置界面关闭
    @BindView(R.id.rlDocMoreSettings)
    LinearLayout mLlMoreSettings;//更多按钮布局
    @BindView(R.id.tvParamsSettings)
    TextView mTvSettingsInfo;//打印参数明细
    @BindView(R.id.llTools)
    LinearLayout mLlTools;//底部工具栏
    @BindView(R.id.llAddPhoto)
    LinearLayout mLlAddPhoto;
    @BindView(R.id.rlSplitCount)
    TextView mTvFreePiece;
    @BindView(R.id.img_hide)
    ImageView mImgHide;
    @BindView(R.id.rootActionBar)
    View mRootActionbar;

    /**
     * Starts the screen with no preset image, so onCreate finds no "img_path" extra and opens the
     * album picker straight away.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ImageNewA4RomanticActivity.class));
    }

    /**
     * Passes the path under the "img_path" extra. onCreate reads it into mSinglePath and imports
     * that one image instead of opening the album.
     */
    public static void launch(Context context, String path) {
        Intent mIntent = new Intent(context, ImageNewA4RomanticActivity.class);
        mIntent.putExtra("img_path", path);
        context.startActivity(mIntent);
    }

    /**
     * Settings panel. Its config is pushed in by initPrintSettingView, initPaperType and
     * updatePrintConfig, and its change listener writes the user's choices back into mPrintConfig.
     */
    @BindView(R.id.printSettingView)
    PrintSettingView mPrintSettingView;

    /**
     * mPrintConfig is the live configuration that the getters, the summary text and the print path
     * read. mLastPrintConfig is a separate copy of the previous change. It stays null until the
     * first change callback and is used only to tell whether the length or wrap options really
     * changed.
     */
    private PrintConfig mLastPrintConfig, mPrintConfig;
    /**
     * Filter last applied or highlighted. The print analytics read its name and fall back to a
     * fixed label when it is null.
     */
    private FilterItem mCurFilterItem;
    /**
     * Selected image. The filter handlers, mark removal and the mark-removal response all act on
     * this model together with mCurrentIndex, so both must be updated together.
     */
    private ImageModel mCurrentImageModel;
    /**
     * Adapter position of mCurrentImageModel. The filter handlers and the mark-removal response
     * pass it to the presenter as the row to redraw.
     */
    private int mCurrentIndex;
    /**
     * While true, onCompress4A4Callback runs the size classification and onAddData2Adapter
     * highlights the first filter. It is cleared in onAddData2Adapter's non-album branch, and set
     * back to true whenever an import leaves an empty list.
     */
    private boolean isFirstStart = true;
    /**
     * Set to -1 when the picker opens and to 0, 2 or 3 by the size classification in
     * onCompress4A4Callback.
     */
    private int mZoomType;
    /**
     * Display width of an image: the list's measured width minus 26dp, computed once after the
     * first layout. If setting up the listener throws, it comes from a dimension resource instead.
     */
    private float mImgW;
    /**
     * Width threshold in pixels, compared with decoded bitmap widths in onCompress4A4Callback.
     * That method assigns it again on every image.
     */
    private int mMm208px;
    /**
     * Height threshold in pixels, paired with mMm208px in the same classification.
     */
    private int mMm291px;
    /**
     * Decides, once the last image of a batch is classified, whether the batch goes to the
     * big-image hint popup or straight to onAddData2Adapter.
     */
    private boolean isShowA4BigImageHint = false;
    private int mCurrentViewId = -2;
    /**
     * Holds the A4 page rows. It is created in initView with no data and set to null in onDestroy,
     * so later code that uses it guards for null.
     */
    private ImageNewA4RomanticAdapter mA4Adapter;
    /**
     * Horizontal list of document filters. onCreate fills it from the presenter, and row selection
     * moves its highlighted position.
     */
    private A4ImageRomanticFilterListNewAdapter mDocFilterListAdapter;
    /**
     * The model sent to the adjust screen. When EVENT_A4_PHOTO_EDIT returns an edited model, this
     * model's file id finds the adapter row to redraw.
     */
    private ImageModel mTempAdjustImageModel;
    // 外部传入的单张图片路径
    private String mSinglePath;
    private int mEditModel = 74;
    public boolean isFromSuportTwoFacePrint;
    public boolean isPrintCountSuportTwoFacePrint;//打印超过一页时支持双面打印
    public boolean mIsTextPrint;
    /**
     * Created in onCreate. Mark removal, uploads and the integral settings lookup call through it,
     * so those paths need onCreate to have run.
     */
    private ServerApi mApi;

    @Override
    public int setLayoutId() {
        // Layout resource id given as a literal. It must match the generated value for the layout
        // that contains the views bound below.
        return 2131558703;
    }

    @Override
    public void initView() {

        mUnbinder = ButterKnife.bind(this);

        // Paired with IEventBus.unRegister in onDestroy. onEvent receives events only while the
        // activity is registered.
        IEventBus.register(this);

        ImmersionBar.with(this)
                .titleBar(mRootActionbar)
                .statusBarDarkFont(true)
                .init();

        // Fair semaphore that starts with no permits. Each acquire in the background loops blocks
        // until a permit is released, and fairness serves waiting threads in arrival order.
        semaphore = new Semaphore(0, true);

        //布局完成后根据列表宽度计算图片显示宽度
        try {
            // Hiding and showing the list again requests a fresh layout pass, so the global layout
            // listener added next gets a callback with a measured width.
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so mImgW is measured once and
                    // later layouts do not overwrite it.
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Example: a 1080px-wide list at a density of 3 gives 1080 - 78 = 1002px.
                    mImgW = mRecyclerView.getWidth() - PrinterHelper.getInstance().dpToPxInt(ImageNewA4RomanticActivity.this, 26f);
                }
            });
        } catch (Exception e) {
            // Reached only if attaching the listener throws. The width then comes from a fixed
            // dimension resource.
            mImgW = getResources().getDimension(R.dimen._324dp);
            e.printStackTrace();
        }
        // Fixed pixel thresholds for the size classification. onCompress4A4Callback assigns the
        // same values again before it compares.
        mMm208px = 1654;
        mMm291px = 2339;
        Logger2.debug("mImgW = " + mImgW + "，mMm208px = " + mMm208px + "，mMm291px = " + mMm291px);

        // The page list scrolls vertically. The adapter starts empty and is filled by the
        // presenter as images are laid out.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The split-count control is always visible here. Its click handler refuses to act while
        // the list is empty.
        mTvFreePiece.setVisibility(View.VISIBLE);
        mA4Adapter = new ImageNewA4RomanticAdapter(this, null);
        mRecyclerView.setAdapter(mA4Adapter);

        //显示滤镜布局
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mFilterDocRecyclerView.setLayoutManager(layoutManager2);
        mDocFilterListAdapter = new A4ImageRomanticFilterListNewAdapter(null);
        mFilterDocRecyclerView.setAdapter(mDocFilterListAdapter);

        // Must run after binding, because it configures the bound mPrintSettingView and creates
        // mPrintConfig.
        initPrintSettingView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the screen-open event before the presenter is prepared.
        EventTracker.getInstance().trackEvent("A4_新图片打印");
        // The presenter prepares its Wi-Fi print handler and print parameters before the paper
        // type and the summary text are computed from mPrintConfig.
        mPresenter.initWifiPrintHandler();
        mPresenter.initPrintParameter();
        // Assigns a new fair semaphore with no permits before processHistoryData starts the first
        // loop that waits on it.
        semaphore = new Semaphore(0, true);
        // Applies the stored paper type to mPrintConfig and the panel, so the summary built next
        // shows it.
        initPaperType();
        setSettingsInfoViewContent();
        // The loading indicator shown here is dismissed by disLoading calls in the import
        // callbacks and events.
        showLoading(false);
        // Fills the filter strip with the presenter's list for image printing. Position 0 later
        // becomes the default selection for new images.
        List<FilterItem> filterData4ImagePrint = mPresenter.getFilterData4ImagePrint();
        mDocFilterListAdapter.setList(filterData4ImagePrint);
        // Puts the adapter in image type 0 before any rows are added.
        mA4Adapter.setImageType(0);
        mLlMoreSettings.setVisibility(View.GONE);
        mFilterDocRecyclerView.setVisibility(View.VISIBLE);
        // Shows the filter strip and hides the more-settings panel through the shared toggle,
        // which also logs a filter-shown event.
        onFilterCutNumClick(false, View.VISIBLE);
        // Rebuilds the rows already in the adapter through the presenter on a worker thread.
        processHistoryData();
        mSinglePath = getIntent().getStringExtra("img_path");
        mApi = new ServerApi(this);
        // A non-empty path means a single-image launch. Otherwise the album opens immediately.
        if (!TextUtils.isEmpty(mSinglePath)) {
            // Posted to the action bar so it runs after layout, because processSingleImage uses
            // mRootActionbar.getWidth() as the display width. Before layout that width can be 0.
            mRootActionbar.post(new Runnable() {
                @Override
                public void run() {
                    processSingleImage();
                }
            });
        } else {
            onAlbumClick();
        }
    }

    private void processSingleImage() {
        // Collects the path to compress. It receives mSinglePath only after the view load
        // succeeds.
        final List<String> local_photo_path = new ArrayList<>();

        //先解码
        final Bitmap decoe = ImageUtils.decodeBitmapFromPath(mSinglePath);
        // A null decode is treated as an image too large to import. The user is told, isFirstStart
        // is restored and the album opens as the fallback.
        if (decoe == null) {
            showToast("图片过大无法导入");
            isFirstStart = true;
            onAlbumClick();
            return;
        }
        int paddingWidth = mRootActionbar.getWidth();
        // Scales the height to keep the aspect ratio at the action bar's width. Example: a
        // 3000x4000 bitmap at width 1080 gives 4000 * 1080 / 3000 = 1440.
        int showHeight = (int) (decoe.getHeight() * (float) paddingWidth / decoe.getWidth());

        BitmapCompressHelper.getInstance().loadBitmapToView(this, decoe, null, paddingWidth, showHeight, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean t) {
                // t reports whether the helper could load the bitmap at the requested size. Only
                // then is the path added and compressed with size handling.
                if (t) {
                    local_photo_path.add(mSinglePath);

                    showLoading(false);
                    PrinterHelper.getInstance().compressPhotosWithSize(ImageNewA4RomanticActivity.this, local_photo_path, false, new OnCustomItemClickListener<List<CompressEntity>>() {
                        @Override
                        public void onCustomItemClick(List<CompressEntity> list) {
                            // A null result means compression produced nothing. The loading
                            // indicator is dismissed in either case.
                            if (list != null) {
                                onCompress4A4Callback(list);
                            }
                            disLoading();
                        }
                    });
                } else {
                    if (mA4Adapter != null) {
                        // If the list is still empty, the failed single image leads back to the
                        // album. Otherwise the plain compressor runs on the collected paths.
                        if (mA4Adapter.getData().size() == 0) {
                            showToast("图片过大无法导入");
                            isFirstStart = true;
                            onAlbumClick();
                        } else {
                            showLoading(false);
                            PrinterHelper.getInstance().compressPhotos(ImageNewA4RomanticActivity.this, local_photo_path, new OnCustomItemClickListener<List<CompressEntity>>() {
                                @Override
                                public void onCustomItemClick(List<CompressEntity> list) {
                                    if (list != null) {
                                        onCompress4A4Callback(list);
                                    }
                                    disLoading();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    private void initPaperType() {
        //初始化纸张类型
        int paperType = PreferenceStore.getIntWithFlags(this,
                SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isSupportWrapPaper(),
                PrintManager2.getInstance().isSupportFoldPaper() || PrintManager2.getInstance().isSupportDuplexPaper()
        );
        // mPrintConfig is null if initPrintSettingView has not run. In that case the stored type
        // is read but not applied or saved.
        if (mPrintConfig != null) {
            mPrintConfig.setPaperType(paperType);
            ImagePrintUtils.savePrintConfig(this, mPrintConfig);
            if (mPrintSettingView != null) {
                mPrintSettingView.setPrintConfig(mPrintConfig);
            }
        }

        // Stores a true flag under KEY_NAME_A4_IMAGE_PRINT_MODEL every time the screen starts.
        PreferenceStore.putBoolean(this, "KEY_NAME_A4_IMAGE_PRINT_MODEL", true);
    }

    private void initPrintSettingView() {
        // 加载一次保存的打印参数配置，并初始化
        mPrintConfig = ImagePrintUtils.getDefaultPrintConfig(this);
        // 初始化打印设置界面
        if (mPrintSettingView != null) {
            mPrintSettingView.setPrintConfig(mPrintConfig);
            mPrintSettingView.setOnPrintSettingChangeListener(new PrintSettingView.OnPrintSettingChangeListener() {

                @Override
                public void onPrintSettingChanged(PrintConfig config) {
                    // The config from the panel becomes the live one. The rest of the callback
                    // compares it with the previous copy.
                    mPrintConfig = config;

                    boolean needNofityDataSetChanged = false;
                    // A null mLastPrintConfig counts as a change, so the first callback always
                    // applies the length mode and also applies the wrap setting when rows exist.
                    boolean isLengthChanged = mLastPrintConfig == null || mLastPrintConfig.isPhysicalLength() != config.isPhysicalLength();

                    if (isLengthChanged && mA4Adapter != null) {
                        // A4 length mode is the inverse of physical length: physical length true
                        // turns A4 length mode off.
                        mA4Adapter.setA4LengthMode(!config.isPhysicalLength());
                        needNofityDataSetChanged = true;
                    }

                    boolean isPrintChanged = mLastPrintConfig == null || mLastPrintConfig.isWrapContent() != config.isWrapContent();
                    if (isPrintChanged && mA4Adapter != null) {
                        List<ImageModel> data = mA4Adapter.getData();
                        if (data != null && !data.isEmpty()) {
                            // Every row takes the global wrap setting, which replaces any
                            // per-image choice made earlier.
                            for (ImageModel datum : data) {
                                datum.setWrapContent(config.isWrapContent());
                            }
                            needNofityDataSetChanged = true;
                        }
                    }
                    // One notifyDataSetChanged covers both kinds of change, and no redraw happens
                    // when neither changed.
                    if (needNofityDataSetChanged) {
                        if (mA4Adapter != null) {
                            mA4Adapter.notifyDataSetChanged();
                        }
                    }
                    if (mLastPrintConfig == null) {
                        // Copies each field into a separate object, so later comparisons see this
                        // call's values even if the next callback passes the same config instance
                        // again.
                        mLastPrintConfig = new PrintConfig();
                    }

                    mLastPrintConfig.setPaperType(config.getPaperType());
                    mLastPrintConfig.setDensityType(config.getDensityType());
                    mLastPrintConfig.setCopiesNum(config.getCopiesNum());
                    mLastPrintConfig.setTwoSidedPrint(config.isTwoSidedPrint());
                    mLastPrintConfig.setWrapContent(config.isWrapContent());
                    mLastPrintConfig.setTextPrint(config.isTextPrint());
                    mLastPrintConfig.setPhysicalLength(config.isPhysicalLength());
                    // After the adapter is updated, the presenter applies the new configuration.
                    mPresenter.processPrintConfig(config);
                }

                //购买打印纸
                @Override
                public void onBuyPaperClick() {
                    // The loading shows before the red-package request. The success callback
                    // dismisses it before it checks the returned shop uri.
                    showLoading(true);
                    ServerApi mApi = new ServerApi(ImageNewA4RomanticActivity.this);
                    mApi.getRedPackageInfo(10006, new OnLoginShopListener() {
                        @Override
                        public void onGetRedPackageSuccess(RedPackageUrlBean bean) {
                            disLoading();
                            //跳转商城界面
                            if (bean != null && !TextUtils.isEmpty(bean.getShop_uri())) {
                                // Entities are decoded in this order. Because &amp; goes first,
                                // "&amp;lt;" ends up as "<". &nbsp; is removed, not turned into a
                                // space. replaceAll takes regexes, but none of these patterns
                                // contain special characters.
                                String params_str = bean.getShop_uri().replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">")
                                        .replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");

                                // The string can be empty after stripping, for example a uri of
                                // only "&nbsp;". In that case the user gets a toast instead of the
                                // shop page.
                                if (!TextUtils.isEmpty(params_str)) {
                                    // Opens the shop screen with the decoded uri and an empty
                                    // second argument.
                                    YouZanShopActivity.newInstance(ImageNewA4RomanticActivity.this, params_str, "");
                                } else {
                                    ToastUtils.show("链接失效啦!");
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Reads the quality-check switch from preferences. It defaults to true when the key was never
     * written and is kept in the public qualityCheck field.
     */
    @Override
    public void initData() {
        // 读取图片质量检测开关
        qualityCheck = PreferenceStore.getBoolean(this, "A4_IMAGE_QUALITY_CHECK", true);

    }

    /**
     * Row clicks go to onCustomItemClick and filter taps go to the two-argument onFilterItemClick.
     * Only the page adapter is null-checked, so the filter adapter must already exist.
     */
    @Override
    public void initListener() {

        //图片条目点击
        if (mA4Adapter != null) {
            mA4Adapter.setOnRomanticItemClickListener(this);
        }

        //文档默认滤镜
        mDocFilterListAdapter.setOnFilterItemClickListener(this);
    }

    @Override
    public boolean isPictureSelected() {
        // Always false, so every branch that checks it takes the document path: it reads and
        // writes getDoc_model, and the one-argument onFilterItemClick returns early.
        return false;
    }

    /**
     * Refreshes the panel from its own config. With updataDataSet true, paper type 4 is forced
     * first, which getPaperTypeString labels 分页纸. The panel then redraws its two-sided controls
     * and is told the settings changed.
     */
    private void updataSetPaperView(boolean updataDataSet) {

        if (mPrintSettingView != null) {
            PrintConfig config = mPrintSettingView.getPrintConfig();
            if (config != null) {
                if (updataDataSet) {
                    config.setPaperType(4);
                }
                mPrintSettingView.updateTwoSidedPrintUI();
                mPrintSettingView.notifyPrintSettingChanged();
            }
        }
    }

    // 图片压缩后的回调

    @Override
    public void onCompress4A4Callback(List<CompressEntity> fileOrdnaryList) {

        // On first start, every compressed file is decoded and classified by size before the batch
        // is added. Later imports skip this and take the wrap mode of the selected image, so
        // mCurrentImageModel must be set by then.
        if (isFirstStart) {
            if (null != mA4Adapter) {
                for (int i = 0; i < fileOrdnaryList.size(); i++) {
                    //压缩过后
                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(fileOrdnaryList.get(i).getFile().getPath());
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    float paperSizeProportion = 1.414f;
                    // Height-to-width ratio rounded half-up to three places. Example: 1654x2339
                    // gives 1.41415, which rounds to 1.414 and is not above the 1.414 threshold.
                    double proportion = new BigDecimal((float) bitmapHeight / bitmapWidth).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                    mMm208px = 1654;
                    mMm291px = 2339;
                    Logger2.debug("bitmapWidth = " + bitmapWidth + "，bitmapHeight = " + bitmapHeight + "，mMm208px = " + mMm208px + "，mMm291px = " +
                            mMm291px + "，proportion = " + proportion + "，paperSizeProportion = " + paperSizeProportion);

                    // A single-image launch always gets type 0 and no hint, whatever its size.
                    if (!TextUtils.isEmpty(mSinglePath)) {
                        mZoomType = 0;
                        isShowA4BigImageHint = false;
                    } else {
                        if (!isShowA4BigImageHint) {
                            // A tall image taller than the height threshold gets type 0 and the
                            // hint flag. Example: 1200x3000 has ratio 2.5 > 1.414 and 3000 > 2339.
                            if (bitmapHeight > mMm291px && proportion > paperSizeProportion) {
                                mZoomType = 0;
                                isShowA4BigImageHint = true;
                            } else {
                                // Remaining cases by width and ratio. Example: 2000x2400 (ratio
                                // 1.2) gives 0, 1000x1200 gives 2, and 1000x2000 (ratio 2.0,
                                // height not above 2339) falls through to 3.
                                if (bitmapWidth > mMm208px && proportion <= paperSizeProportion) {
                                    mZoomType = 0;
                                    isShowA4BigImageHint = false;
                                } else if (bitmapWidth <= mMm208px && proportion <= paperSizeProportion) {
                                    mZoomType = 2;
                                    isShowA4BigImageHint = false;
                                } else {
                                    mZoomType = 3;
                                    isShowA4BigImageHint = false;
                                }
                            }
                        }
                    }
                    isShowA4BigImageHint = false;
                    Logger2.debug("mZoomType = " + mZoomType + "，isShowA4BigImageHint = " + isShowA4BigImageHint);

                    // After the last file of the batch, the whole list goes either to the
                    // presenter's big-image hint popup or to onAddData2Adapter with wrap enabled.
                    if (i == fileOrdnaryList.size() - 1) {
                        if (isShowA4BigImageHint) {
                            boolean is_Show_IMAGE_Big_Hint = PreferenceStore.getBoolean(ImageNewA4RomanticActivity.this,
                                    SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                            if (is_Show_IMAGE_Big_Hint) {
                                onDealBottomViewStatus();
                            }

                            PreferenceStore.putBoolean(ImageNewA4RomanticActivity.this, "KEY_NAME_IS_SHOW_IMAGE_BIG_HINT", false);
                            mPresenter.onShowA4BigImageHintPopup(ImageNewA4RomanticActivity.this, mLlTools, mCurrentImageModel, fileOrdnaryList);
                        } else {
                            onAddData2Adapter(fileOrdnaryList, true);
                        }
                    }
                }
            }
        } else {
            // Later imports inherit the wrap mode of the currently selected image.
            onAddData2Adapter(fileOrdnaryList, mCurrentImageModel.isWrapContent());
        }

    }

    // 打开相册选择图片
    private void onAlbumClick() {
        try {
            // Resets the per-batch state: the decode counter, album mode and the hint flag.
            // Storage permission is then requested before the picker opens.
            isCurrentAddImgesSize = 0;
            isAddImage = true;
            isShowA4BigImageHint = false;
            PermissionRequester.getInstance().request(ImageNewA4RomanticActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        int dataSize = 0;
                        if (null != mA4Adapter) {
                            dataSize = mA4Adapter.getData().size();
                        }
                        // selectedMax is 4 minus the current count. selectedUpTo is 1 for an empty
                        // list and 0 otherwise. Example: with 1 image already added, the picker
                        // gets 3 and 0.
                        int selectedMax = 4 - dataSize;
                        int selectedUpTo = Math.max(0, 1 - dataSize);

                        // Marks the zoom type as not yet classified for the new batch.
                        mZoomType = -1;
                        isShowA4BigImageHint = false;
                        PictureSelectorHelper.getInstance().startPickerWithPermission(ImageNewA4RomanticActivity.this, selectedMax, selectedUpTo);
                    } else {
                        // A denied permission leaves the screen as it is and only shows a toast.
                        showToast("需要存储权限才能选择图片");
                    }
                }
            }, PermissionConstants.STORAGE);
        } catch (Exception e) {
            // A failure to open the picker is logged and toasted rather than closing the screen.
            Logger2.debug("onAlbumClick error: " + e.getMessage());
            e.printStackTrace();
            showToast("打开相册失败，请重试");
        }
    }

    private void processHistoryData() {

        // Deep-copies the adapter's models through a Gson round trip, clears the adapter, then
        // rebuilds each copy through the presenter on a worker thread.
        List<ImageModel> data = mA4Adapter.getData();
        List<ImageModel> tempList = new ArrayList<>();
        try {
            Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
            String s = mGson.toJson(data);
            tempList = mGson.fromJson(s, new TypeToken<List<ImageModel>>() {
            }.getType());
            // The adapter is cleared only if the copy succeeded. If serialising or parsing throws,
            // tempList stays an empty list and the existing rows remain.
            mA4Adapter.setList(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final List<ImageModel> modelList = tempList;
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < modelList.size(); i++) {
                    // last is true only for the final model and is passed as the presenter's flag
                    // for that call.
                    boolean last = i == modelList.size() - 1;
                    ImageModel imageModel = modelList.get(i);
                    // Each copy keeps its own wrap mode, which chooses between the wrap-content
                    // and plain layout calls.
                    if (imageModel.isWrapContent()) {
                        mPresenter.onDealA4PaperWrapContent(ImageNewA4RomanticActivity.this, last, mPrintConfig.isTextPrint(), mA4Adapter, imageModel, -1, semaphore);
                    } else {
                        mPresenter.onDealA4Paper(ImageNewA4RomanticActivity.this, last, mPrintConfig.isTextPrint(), mA4Adapter, imageModel, -1, semaphore);
                    }
                    // Blocks this worker thread until a permit is released, so the next model
                    // starts only after the previous one. If no permit is ever released, the loop
                    // stays blocked. An interrupt is printed and the loop moves on.
                    try {
                        //同步一张张加载
                        semaphore.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onAddData2Adapter(final List<CompressEntity> fileOrdnaryList, final boolean itemWrapContent) {
        // Read once on the calling thread, before the worker starts, and captured as a final
        // local.
        final boolean isPictureSelected = isPictureSelected();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Each compressed file becomes a new model carrying the batch's wrap mode and its
                // original media path.
                for (int i = 0; i < fileOrdnaryList.size(); i++) {
                    final boolean last = i == fileOrdnaryList.size() - 1;
                    CompressEntity temp = fileOrdnaryList.get(i);
                    String path = temp.getFile().getPath();
                    final ImageModel imageModel = new ImageModel(path);

                    imageModel.setWrapContent(itemWrapContent);
                    imageModel.setLocalMediaPath(temp.getLocalMediaPath());

                    //初始化滤镜参数
                    if (isPictureSelected) {
                        // Picture-mode defaults. This branch is not taken while isPictureSelected
                        // returns false.
                        if (imageModel.getModel() == null) {
                            imageModel.setModel(new FilterItem(17, 2131692228, 2131886912));
                        }
                    } else {
                        // Only a model without a document filter gets the default document filter
                        // item with id 19.
                        if (imageModel.getDoc_model() == null) {
                            imageModel.setDoc_model(new FilterItem(19, 2131691801, 2131886896));
                            // 默认选中
                            if (isFirstStart) {
                                // The highlight change is posted to the UI thread because this
                                // loop runs on a worker. Item 0 becomes both the current filter
                                // and the highlighted position.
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

                    // Unlike processHistoryData and onTypographyImageCallback, this loop never
                    // acquires the semaphore, so the presenter calls for a batch are issued back
                    // to back.
                    if (isAddImage) {
                        if (mA4Adapter != null) {
                            if (itemWrapContent) {
                                mPresenter.onDealA4PaperWrapContent(ImageNewA4RomanticActivity.this, last, mPrintConfig.isTextPrint(), mA4Adapter, imageModel, -1, semaphore);
                            } else {
                                mPresenter.onDealA4Paper(ImageNewA4RomanticActivity.this, last, mPrintConfig.isTextPrint(), mA4Adapter, imageModel, -1, semaphore);
                            }
                        }
                    } else {
                        if (isFirstStart) {
                            // Only the non-album branch clears isFirstStart, so first-start
                            // behaviour lasts until an import arrives here.
                            isFirstStart = false;
                        }
                        if (itemWrapContent) {
                            mPresenter.onDealA4PaperWrapContent(ImageNewA4RomanticActivity.this, last, mPrintConfig.isTextPrint(), mA4Adapter, imageModel, -1, semaphore);
                        } else {
                            mPresenter.onDealA4Paper(ImageNewA4RomanticActivity.this, last, mPrintConfig.isTextPrint(), mA4Adapter, imageModel, -1, semaphore);
                        }
                    }
                }
            }
        });
    }

    private void showTakeNotesNum() {
        // Fetches the integral settings and shows a count on the adapter: 0 when
        // one_restore_free_num_show is 0, otherwise restore_free. Example: show value 0 with
        // restore_free 5 gives 0, and show value 2 gives 5.
        mApi.getIntegralSettingInfo(new OnGetIntegralSettingListener() {
            @Override
            public void onGetIntegralSettingSearch(IntegralSettingBean freeTakeNotesNumBean) {
                if (freeTakeNotesNumBean != null) {
                    int restore_free = freeTakeNotesNumBean.getRestore_free();
                    int oneRestoreFree = freeTakeNotesNumBean.getOne_restore_free_num_show();
                    mA4Adapter.setTakeNotesNum(oneRestoreFree == 0 ? oneRestoreFree : restore_free);
                }
            }
        });
    }

    @OnClick({R.id.imgGongTuLeft2, R.id.tvAddPhoto, R.id.llAddPhoto, R.id.rlSplitCount, R.id.tvMoreSettings, R.id.llAdjustPrice, R.id.llFormatPrice, R.id.tvParamsSettings, R.id.tvPrint})
    public void onClick(View view) {
        // Every bound click first passes ClickUtils.isFastClick, so a repeated tap within its
        // window is ignored.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.imgGongTuLeft2://关闭页面
                finish();
                break;
            case R.id.tvAddPhoto://添加图片
            case R.id.llAddPhoto://添加图片
                onAlbumClick();
                break;
            case R.id.llAdjustPrice://调整
                // Remembers the model being adjusted, so EVENT_A4_PHOTO_EDIT can find its row when
                // the edited model comes back.
                if (mCurrentImageModel != null) {
                    mTempAdjustImageModel = mCurrentImageModel;
                    mPresenter.onAdjustClick(ImageNewA4RomanticActivity.this, mCurrentImageModel);
                } else {
                    showToast("请先选择图片");
                }
                break;
            case R.id.rlSplitCount://拆分图纸
                // Splitting needs at least one image. The presenter receives the whole adapter to
                // work on.
                if (mA4Adapter != null && mA4Adapter.getData().size() > 0) {
                    mPresenter.onFreePieceImageClick(ImageNewA4RomanticActivity.this, mA4Adapter);
                } else {
                    showToast("请先添加图片");
                }
                break;
            case R.id.llFormatPrice://滤镜效果
                // Toggles the filter strip: if it is visible it is hidden and the more-settings
                // panel takes its place, and the other way round.
                onFilterCutNumClick(false, mFilterDocRecyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tvParamsSettings://打印参数明细
                // Swaps the more-settings panel and the filter strip so exactly one is visible.
                // Unlike the filter toggle, this path logs nothing.
                boolean isMoreSettings = mLlMoreSettings.getVisibility() == View.VISIBLE;
                int visibility = isMoreSettings ? View.GONE : View.VISIBLE;
                if (visibility == View.GONE) {
                    mLlMoreSettings.setVisibility(View.GONE);
                    mFilterDocRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mLlMoreSettings.setVisibility(View.VISIBLE);
                    mFilterDocRecyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.tvMoreSettings://隐藏
                mLlMoreSettings.setVisibility(View.GONE);
                mFilterDocRecyclerView.setVisibility(View.VISIBLE);
                // Hiding the panel also resets the filter button state through the shared toggle,
                // which logs a filter-shown event.
                onFilterCutNumClick(false, View.VISIBLE);
                break;

            case R.id.tvPrint://立即打印功能
                // Printing needs at least one image. The presenter's onPrintClick drives
                // everything after this.
                if (mA4Adapter == null || mA4Adapter.getData().size() <= 0) {
                    showToast("请先添加图片");
                    return;
                }
                mPresenter.onPrintClick(ImageNewA4RomanticActivity.this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: the base class, then the presenter, the view bindings and the EventBus
        // registration, and finally the adapter reference is dropped.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);
        if (mA4Adapter != null) {
            mA4Adapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // OpenCV is initialised on every resume, so image processing is ready whenever the screen
        // comes back to the foreground.
        OpenCVUtils.initOpenCV(this);
    }

    // 图片条目点击：删除、编辑、选中及去笔迹
    @Override
    public void onCustomItemClick(int index, int id, final ImageModel model) {
        // Null models are logged and ignored before any branch runs.
        if (model == null) {
            Logger2.debug("onCustomItemClick: imageModel is null");
            return;
        }
        try {
            switch (id) {
                case R.id.image_delete://删除
                    // Deletion also repairs the selection and redraws the rows.
                    onDeleteImageClick(index, model);
                    break;
                case R.id.tvTestPage://编辑
                    EventTracker.getInstance().trackEvent("A4_新图片打印_编辑");
                    // The edit branch returns at once, so it skips the selection update in the
                    // default branch.
                    mTempAdjustImageModel = model;
                    mPresenter.onAdjustClick(ImageNewA4RomanticActivity.this, model);
                    return;
                default:
                    // The default branch covers plain selection and mark removal (id -1). The
                    // clicked row becomes current and its filter is highlighted.
                    mCurrentIndex = index;
                    mCurrentImageModel = model;
                    mCurFilterItem = isPictureSelected() ? model.getModel() : model.getDoc_model();
                    if (mCurFilterItem != null) {
                        List<FilterItem> data = mDocFilterListAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            // Matches by filter id. The first match is highlighted and scrolled
                            // into view, and if nothing matches the previous highlight stays.
                            if (data.get(i).getId() == mCurFilterItem.getId()) {
                                mDocFilterListAdapter.setPosition(i);
                                mFilterDocRecyclerView.smoothScrollToPosition(i);
                                break;
                            }
                        }
                    } else {
                        // With no filter on the model, position 1 is highlighted while the strip
                        // scrolls to the start.
                        mDocFilterListAdapter.setPosition(1);
                        mFilterDocRecyclerView.smoothScrollToPosition(0);
                    }
                    //去笔迹
                    if (id == -1) {
                        // Mark removal needs a logged-in user. Without a user id the login popup
                        // shows and nothing else happens.
                        if (TextUtils.isEmpty(getUsrId())) {
                            loginPopup();
                            return;
                        }
                        EventTracker.getInstance().trackEvent("A4_新图片打印_去笔迹");
                        // Toggling off clears the mark and redraws the row, then lays the image
                        // out again, either by re-applying its document filter or through the
                        // presenter directly.
                        if (model.isClearMark()) {
                            model.setClearMark(false);
                            mA4Adapter.notifyItemChanged(mCurrentIndex);
                            if (mCurrentIndex != index) {
                                if (model.isWrapContent()) {
                                    mPresenter.onDealA4PaperWrapContent(this, false, mPrintConfig.isTextPrint(), mA4Adapter, model, index, null);
                                } else {
                                    mPresenter.onDealA4Paper(this, false, mPrintConfig.isTextPrint(), mA4Adapter, model, index, null);
                                }
                            } else {
                                // When the model has a filter, the two-argument onFilterItemClick
                                // re-applies it. That records it as current, logs it and
                                // reprocesses the image at mCurrentIndex with a false flag.
                                FilterItem filter = isPictureSelected() ? model.getModel() : model.getDoc_model();
                                if (filter != null) {
                                    onFilterItemClick(filter);
                                } else {
                                    if (model.isWrapContent()) {
                                        mPresenter.onDealA4PaperWrapContent(this, false, mPrintConfig.isTextPrint(), mA4Adapter, model, index, null);
                                    } else {
                                        mPresenter.onDealA4Paper(this, false, mPrintConfig.isTextPrint(), mA4Adapter, model, index, null);
                                    }
                                }
                            }
                        } else {
                            //已有去笔迹结果，直接使用
                            if (!TextUtils.isEmpty(model.getReceveryBitmap())) {
                                // A stored result already exists, so no new request is made and
                                // the filter switches to id 17. doPrint later maps id 17 to -1,
                                // like a missing filter.
                                mCurFilterItem = new FilterItem(17, 2131692228, 2131886912);
                                model.setDoc_model(mCurFilterItem);
                                mDocFilterListAdapter.setPosition(1);
                                mFilterDocRecyclerView.smoothScrollToPosition(0);

                                // Marks the image as cleared and redraws it. The reprocess calls
                                // below pass true as the presenter's flag, unlike the toggle-off
                                // path.
                                model.setClearMark(true);
                                mA4Adapter.notifyItemChanged(mCurrentIndex);
                                if (mCurrentIndex != index) {
                                    if (model.isWrapContent()) {
                                        mPresenter.onDealA4PaperWrapContent(this, true, mPrintConfig.isTextPrint(), mA4Adapter, model, index, null);
                                    } else {
                                        mPresenter.onDealA4Paper(this, true, mPrintConfig.isTextPrint(), mA4Adapter, model, index, null);
                                    }
                                } else {
                                    FilterItem filter = isPictureSelected() ? model.getModel() : model.getDoc_model();
                                    if (filter != null) {
                                        onFilterItemClick(filter, true);
                                    } else {
                                        if (model.isWrapContent()) {
                                            mPresenter.onDealA4PaperWrapContent(this, true, mPrintConfig.isTextPrint(), mA4Adapter, model, index, null);
                                        } else {
                                            mPresenter.onDealA4Paper(this, true, mPrintConfig.isTextPrint(), mA4Adapter, model, index, null);
                                        }
                                    }
                                }
                            } else {
                                //查询去笔迹权益，可用则压缩上传，否则提示次数已用完
                                showLoading(false);
                                // Reads the child id, using -1 when it is unset, and asks for the
                                // user's "ocr_ai" abilities. Only the first ability's can_use flag
                                // decides the outcome.
                                long child_id = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
                                mApi.getUserVipByTypes(child_id, "ocr_ai", new OnCommonListener() {
                                    @Override
                                    public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String message) {
                                        try {
                                            if (userVipInfoBean != null && userVipInfoBean.getAbilities() != null && !userVipInfoBean.getAbilities().isEmpty()
                                                    && userVipInfoBean.getAbilities().get(0).isCan_use()) {
                                                String local_path = model.getLocal_path();
                                                // The compressor reports one of three outcomes.
                                                // Error and reject end the flow with a toast, and
                                                // success uploads the shrunken file unless its path
                                                // is empty.
                                                ImageUtils.compressForTrPaper(ImageNewA4RomanticActivity.this, local_path, new ImageUtils.TrPaperCompressListener() {
                                                    @Override
                                                    public void onError(String msg) {
                                                        disLoading();
                                                        Logger2.debug("compressForTrPaper error: " + msg);
                                                        ToastUtils.show(msg);
                                                    }

                                                    @Override
                                                    public void onReject(String msg) {
                                                        disLoading();
                                                        Logger2.warn("compressForTrPaper reject: " + msg);
                                                        ToastUtils.show(msg);
                                                    }

                                                    @Override
                                                    public void onSuccess(String shrinkPath) {
                                                        if (!TextUtils.isEmpty(shrinkPath)) {
                                                            uploadOSSFile(shrinkPath);
                                                        } else {
                                                            disLoading();
                                                        }
                                                    }
                                                });
                                                // Returns so the used-up popup below is skipped. The
                                                // loading stays visible until the upload chain ends.
                                                return;
                                            }
                                            disLoading();

                                            // Reached when the ability cannot be used. If the bean
                                            // or its abilities list is null or empty, get(0)
                                            // throws and the catch shows the error toast instead
                                            // of the popup.
                                            CleanMarkUseUpPop pop = new CleanMarkUseUpPop(ImageNewA4RomanticActivity.this, userVipInfoBean.getAbilities().get(0).getTotal_times(), userVipInfoBean.getIs_super_vip(), new OnCustomItemClickListener<Integer>() {
                                                @Override
                                                public void onCustomItemClick(int position) {
                                                    // The popup callback opens the VIP sheet only for
                                                    // users whose is_super_vip is not 1.
                                                    if (userVipInfoBean.getIs_super_vip() != 1) {
                                                        PrinterHelper.getInstance().openVipSheet(ImageNewA4RomanticActivity.this);
                                                    }
                                                }
                                            });

                                            PopupHelper.showPopup(ImageNewA4RomanticActivity.this, pop);
                                        } catch (Exception e) {
                                            disLoading();
                                            showToast("去笔迹处理异常，请重试");
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                        // Every mark-removal path returns here, so for id -1 the method never
                        // reaches the break below.
                        return;
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception in a branch is logged and swallowed, so a failed click leaves the list
            // unchanged.
            Logger2.debug("onCustomItemClick error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    // 上传压缩图后请求去笔迹结果
    private void uploadOSSFile(String localPath) {
        // Uploads under the "one_restore" type. On success the returned uri goes to
        // getReceveryInfo with this activity as listener, so OnGetReceveryInfoSuccess continues
        // the flow.
        mApi.uploadFile("one_restore", localPath, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean result, UploadFileInfo uploadFileInfo) {
                // If the activity was destroyed during the upload, the callback only hides the
                // loading and stops.
                if (isDestroyed()) {
                    disLoading();
                    return;
                }
                if (result && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                    mApi.getReceveryInfo(uploadFileInfo.getUri(), ImageNewA4RomanticActivity.this);
                } else {
                    disLoading();
                    showToast("上传缩略图失败");
                }
            }

            @Override
            public void onUploadProgress(long totalSize, long curSize) {
                // Example: 200 of 800 bytes logs 25 percent. When totalSize is 0, curSize must
                // also be 0; 0 * 1.0f / 0 is NaN, and the int cast turns it into 0.
                if (totalSize >= curSize) {
                    String msg = "上传进度：total：" + totalSize + " curSize：" + curSize + " percent：" + (int) (curSize * 1.0f / totalSize * 100);
                    Logger2.info(msg);
                }
            }
        });
    }

    /**
     * The response counts as a success only when result is 1 and the bean is present. Anything
     * else is logged and toasted.
     */
    @Override
    public void OnGetReceveryInfoSuccess(int result, ReceveryFileBean bean, String str) {
        try {
            if (result == 1 && bean != null) {
                // 检查返回数据是否为空
                if (TextUtils.isEmpty(bean.getReturn_image_data())) {
                    Logger2.debug("OnGetReceveryInfoSuccess: return_image_data is empty");
                    showToast("去笔迹处理失败，返回数据为空");
                    disLoading();
                    return;
                }

                // The result is applied to the image that is current when the response arrives. If
                // another row was selected in the meantime, that row receives it.
                if (mCurrentImageModel == null) {
                    Logger2.debug("OnGetReceveryInfoSuccess: mCurrentImageModel is null");
                    disLoading();
                    return;
                }

                EventTracker.getInstance().trackEvent("A4_图片打印_文档_去笔迹");

                // The cleared image switches to filter id 17 and the strip highlights position 1,
                // the same as when a stored result is reused.
                FilterItem betterFilter = new FilterItem(17, 2131692228, 2131886912);
                mCurrentImageModel.setDoc_model(betterFilter);
                mDocFilterListAdapter.setPosition(1);
                mFilterDocRecyclerView.smoothScrollToPosition(0);

                mCurrentImageModel.setClearMark(true);
                //保存base64文件
                String saveBase64ToLocal = mPresenter.saveBase64ToLocal(mCurrentImageModel, bean.getReturn_image_data());
                mCurrentImageModel.setReceveryBitmap(saveBase64ToLocal);

                // The filter path reprocesses at mCurrentIndex with a true flag. If no filter is
                // set, the presenter is called directly with the same index.
                FilterItem filter = isPictureSelected() ? mCurrentImageModel.getModel() : mCurrentImageModel.getDoc_model();
                if (filter != null) {
                    onFilterItemClick(filter, true);
                } else {
                    if (mCurrentImageModel.isWrapContent()) {
                        mPresenter.onDealA4PaperWrapContent(this, true, mPrintConfig.isTextPrint(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                    } else {
                        mPresenter.onDealA4Paper(this, true, mPrintConfig.isTextPrint(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                    }
                }
            } else {
                Logger2.debug("OnGetReceveryInfoSuccess: status=" + result + ", error=" + str);
                disLoading();
                showToast("去笔迹处理失败，请重试");
            }
        } catch (Exception e) {
            Logger2.debug("OnGetReceveryInfoSuccess error: " + e.getMessage());
            disLoading();
            e.printStackTrace();
            showToast("去笔迹处理异常，请重试");
        }
    }

    /**
     * Logs a delete event tagged with a mode name, removes the model and repairs the selection.
     */
    private void onDeleteImageClick(int position, ImageModel model) {

        int machineType = AppHelper.getMachineType(this);
        boolean is_Show_IMAGE_Big_Hint = PreferenceStore.getBoolean(ImageNewA4RomanticActivity.this,
                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        Map<String, Object> params = new HashMap<>();
        // Mode label from the machine type: 3 gives 小纸宽 or A4纸宽 depending on the hint flag, 5, 7,
        // 6 and 15 have their own labels, and every other type gives 错题机.
        String modeTitle = machineType == 3 ? (is_Show_IMAGE_Big_Hint ? "小纸宽" : "A4纸宽") :
                (machineType == 5 ? "词典笔" : machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" :
                        machineType == 15 ? "PC20" : "错题机");
        params.put("模式", modeTitle);
        EventTracker.getInstance().trackEventWithParams("图片打印_删除", params);

        if (mA4Adapter != null) {
            mA4Adapter.remove(model);
            int dataSize = mA4Adapter.getData().size();
            // Only deleting the selected row moves the selection. Example: three images with index
            // 2 selected and deleted leaves size 2, the index clamps to 1 and that model becomes
            // current. Deleting the only image gives index 0 and a null current model.
            if (position == mCurrentIndex) {
                if (mCurrentIndex > dataSize - 1) {
                    mCurrentIndex = Math.max(0, dataSize - 1);
                }
                mCurrentImageModel = dataSize > 0 ? mA4Adapter.getData().get(mCurrentIndex) : null;
                mA4Adapter.setCurrentIndex(mCurrentIndex);
            }
            mA4Adapter.notifyItemChanged(mCurrentIndex);

            // Every remaining row is redrawn, because positions after the removed row have
            // shifted.
            for (int i = 0; i < mA4Adapter.getData().size(); i++) {
                mA4Adapter.notifyItemChanged(i);
            }
            // Keeps the adapter's expected count equal to the rows that remain.
            mA4Adapter.setDataSize(mA4Adapter.getData().size());
        }
        onDealBottomViewStatus();
    }

    @Override
    public int getCopiesNum() {
        // The getters below read mPrintConfig directly, so it must be set before the presenter
        // calls them.
        return mPrintConfig.getCopiesNum();
    }

    @Override
    public boolean isSelectTwoSidedPrint() {
        return mPrintConfig.isTwoSidedPrint();
    }

    @Override
    public boolean isSelectTwoSidedFoldPager() {
        // Only paper type 1 (黑标折叠纸 in getPaperTypeString) combined with two-sided printing counts
        // as a folded two-sided job.
        return mPrintConfig.getPaperType() == 1 && mPrintConfig.isTwoSidedPrint();
    }

    @Override
    public int getDensityType() {
        return mPrintConfig.getDensityType();
    }

    @Override
    public int getTwoSidedPrintVisibility() {
        // Two-sided controls appear only for paper type 4 with two or more images. Example: type 4
        // with one image gives GONE, and any other type always gives GONE.
        if (mPrintConfig.getPaperType() == 4) {
            if (mA4Adapter != null && mA4Adapter.getData() != null && mA4Adapter.getData().size() >= 2) {
                return View.VISIBLE;
            } else {
                return View.GONE;
            }
        } else {
            return View.GONE;
        }
    }

    @Override
    public ImageNewA4RomanticActivity getImageA4RomanticActivity() {
        return ImageNewA4RomanticActivity.this;
    }

    @Override
    public boolean isPhysicalPrint() {
        // A print is physical when the paper is roll paper (type 0) and the image is not wrapped
        // to the paper size.
        return !mPrintConfig.isWrapContent() && mPrintConfig.getPaperType() == 0;
    }

    /**
     * Filled from preferences in initData, with true as the default.
     */
    public boolean qualityCheck;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the picker result. Each picked file is decoded on an io thread and test-loaded
        // at display size on the main thread, and once every item has reported, the valid paths
        // are compressed in one batch.
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 188 are handled. An OK result with an empty selection
        // does nothing.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> mLocalMedias = PictureResultParser.parseResult(data);
                if (!mLocalMedias.isEmpty()) {
                    String[] paths = new String[mLocalMedias.size()];
                    boolean[] validities = new boolean[mLocalMedias.size()];
                    final int count = mLocalMedias.size();
                    // A one-element array so the anonymous callbacks can increment it. The
                    // consumers run on the main thread because of observeOn.
                    final int[] processedCount = {0};
                    for (int j = 0; j < mLocalMedias.size(); j++) {
                        LocalMedia localMedia = mLocalMedias.get(j);
                        // Prefers the real path and falls back to the media path. A content uri is
                        // then resolved to a file path.
                        String url = localMedia.getRealPath();
                        if (TextUtils.isEmpty(url)) {
                            url = localMedia.getPath();
                        }
                        if (!TextUtils.isEmpty(url) && url.startsWith("content://")) {
                            url = AppHelper.resolveImagePath(this, url);// 解决部分手机获取不到图片路径问题
                        }

                        // finalJ gives each item its own slot in paths and validities, so the
                        // final list keeps the picked order whatever order the callbacks finish
                        // in.
                        int finalJ = j;
                        String finalUrl = url;
                        Observable.create(new ObservableOnSubscribe<Bitmap[]>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Bitmap[]> e) throws Exception {
                                        try {
                                            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(finalUrl);
                                            e.onNext(new Bitmap[]{bitmap});
                                        } catch (Exception ex) {
                                            // A decode exception emits a holder with a null bitmap
                                            // instead of an error. The subscriber's null branch then
                                            // still counts this item, so the batch can reach count and finish.
                                            e.onNext(new Bitmap[]{null});
                                            ex.printStackTrace();
                                        }
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Bitmap[]>() {
                                    @Override
                                    public void accept(Bitmap[] holder) throws Exception {
                                        Bitmap bitmap = holder[0];
                                        try {
                                            // A usable bitmap is counted in isCurrentAddImgesSize
                                            // and then test-loaded at the action bar's width. The
                                            // load result decides whether the path is kept.
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                isCurrentAddImgesSize = isCurrentAddImgesSize + 1;
                                                int paddingWidth = mRootActionbar.getWidth();
                                                int showHeight = (int) (bitmap.getHeight() * (float) paddingWidth / bitmap.getWidth());
                                                BitmapCompressHelper.getInstance().loadBitmapToView(ImageNewA4RomanticActivity.this, bitmap, null, paddingWidth, showHeight, new OnCustomItemClickListener<Boolean>() {
                                                    @Override
                                                    public void onCustomItemClick(boolean isSucce) {
                                                        validities[finalJ] = isSucce;
                                                        if (isSucce) {
                                                            paths[finalJ] = finalUrl;
                                                        }

                                                        processedCount[0]++;
                                                        // The batch completes once, when the counter reaches
                                                        // count. Example: 3 picked, 2 load and 1 decodes to
                                                        // null: all three increment, the third completes the
                                                        // batch, 2 paths are compressed and the partial
                                                        // toast shows because 2 differs from 3.
                                                        if (processedCount[0] == count) {
                                                            List<String> local_photo_path = new ArrayList<>();
                                                            for (int i = 0; i < paths.length; i++) {
                                                                if (validities[i]) {
                                                                    String path = paths[i];
                                                                    if (path != null) {
                                                                        local_photo_path.add(path);
                                                                    }
                                                                }
                                                            }
                                                            if (isCurrentAddImgesSize != mLocalMedias.size()) {
                                                                ToastUtils.show("部分图片不支持！");
                                                            }
                                                            if (local_photo_path.size() > 0) {
                                                                //显示排除之后需要压缩的本地图片数量
                                                                mA4Adapter.setDataSize(local_photo_path.size() + mA4Adapter.getData().size());

                                                                showLoading(false);
                                                                // The two flags are passed as given. A null result
                                                                // only hides the loading, and a non-null one goes
                                                                // through onCompress4A4Callback.
                                                                PrinterHelper.getInstance().compressPhotosInternal(ImageNewA4RomanticActivity.this,
                                                                        local_photo_path,
                                                                        false,
                                                                        true,
                                                                        new OnCustomItemClickListener<List<CompressEntity>>() {
                                                                            @Override
                                                                            public void onCustomItemClick(List<CompressEntity> listResultEntity) {
                                                                                if (listResultEntity != null) {
                                                                                    onCompress4A4Callback(listResultEntity);
                                                                                } else {
                                                                                    disLoading();
                                                                                }
                                                                            }
                                                                        });
                                                            } else {
                                                                // With no valid path and an empty list, isFirstStart
                                                                // is restored and the album opens again. With
                                                                // existing rows, only the loading is hidden.
                                                                if (mA4Adapter != null) {
                                                                    if (mA4Adapter.getData().size() == 0) {
                                                                        showToast("图片过大无法导入");
                                                                        isFirstStart = true;
                                                                        onAlbumClick();
                                                                    }
                                                                }
                                                                disLoading();
                                                            }
                                                        }
                                                    }
                                                });
                                            } else {
                                                // A null or recycled bitmap still counts as
                                                // processed, but its validity slot stays false, so
                                                // it never enters the path list.
                                                processedCount[0]++;
                                                if (processedCount[0] == count) {
                                                    if (isCurrentAddImgesSize != mLocalMedias.size()) {
                                                        ToastUtils.show("部分图片不支持！");
                                                    }
                                                    List<String> local_photo_path = new ArrayList<>();
                                                    for (int i = 0; i < paths.length; i++) {
                                                        if (validities[i]) {
                                                            String path = paths[i];
                                                            if (path != null) {
                                                                local_photo_path.add(path);
                                                            }
                                                        }
                                                    }
                                                    if (local_photo_path.size() > 0) {
                                                        //显示排除之后需要压缩的本地图片数量
                                                        mA4Adapter.setDataSize(local_photo_path.size() + mA4Adapter.getData().size());

                                                        showLoading(false);
                                                        PrinterHelper.getInstance().compressPhotosInternal(ImageNewA4RomanticActivity.this,
                                                                local_photo_path,
                                                                false, true, new OnCustomItemClickListener<List<CompressEntity>>() {
                                                                    @Override
                                                                    public void onCustomItemClick(List<CompressEntity> listResultEntity) {
                                                                        if (listResultEntity != null) {
                                                                            onCompress4A4Callback(listResultEntity);
                                                                        } else {
                                                                            disLoading();
                                                                        }
                                                                    }
                                                                });
                                                    } else {
                                                        if (mA4Adapter != null) {
                                                            if (mA4Adapter.getData().size() == 0) {
                                                                showToast("图片过大无法导入");
                                                                isFirstStart = true;
                                                                onAlbumClick();
                                                            }
                                                        }
                                                        disLoading();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            // An exception in the consumer still counts the item.
                                            processedCount[0]++;
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }
            } else {
                // A cancelled or failed pick closes the screen only when no image has been added
                // yet.
                if (null != mA4Adapter && mA4Adapter.getData().size() == 0) {
                    finish();
                }
            }
        }
    }

    @Override
    public void updatePrintConfig(PrintConfig printConfig) {
        // The presenter's config replaces the live one, the panel and the summary text.
        // mLastPrintConfig is left as it is, so the adapter's length and wrap modes are not
        // touched here.
        mPrintConfig = printConfig;
        if (mPrintSettingView != null) {
            mPrintSettingView.setPrintConfig(printConfig);
        }
        setSettingsInfoViewContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // Dispatches by event id on the main thread. Ids that match none of the branches are
        // ignored.
        String id = eventBusEntity.getId();

        if ("EVENT_UPDATE_PRINT_TCAGENTCOLLECTION".equals(id)) {
            try {
                Map<String, Object> params = new HashMap<>();
                // Connection state for the print-click event: not connected, connected to an A4
                // device, or connected to another device.
                String printCounterStatus = PrintManager2.getInstance().isConnected() ? (PrintManager2.getInstance()
                        .isA4Device() ? "已连接A4" : "已连接其他设备") : "未连接";
                params.put("状态", printCounterStatus);
                EventTracker.getInstance().trackEventWithParams("A4_新图片打印_点击打印", params);

                Map<String, Object> params2 = new HashMap<>();
                if (mPrintSettingView != null) {
                    PrintConfig printConfig = mPrintSettingView.getPrintConfig();
                    if (printConfig != null) {
                        String modelTitle = printConfig.isTextPrint() ? "文本模式" : "图文模式";
                        params2.put("模式", modelTitle);

                        // The filter label comes from the filter's string resource. With no
                        // current filter it is 复印.
                        String layoutType = mCurFilterItem != null ? getResources().getString(mCurFilterItem.getName()) : "复印";
                        params2.put("滤镜", layoutType);

                        // Paper-specific option: the length choice for roll paper (type 0), the
                        // sided choice for type 2, and nothing for other types.
                        if (printConfig.getPaperType() == 0) {//卷纸
                            String lengthType = printConfig.isWrapContent() ? "适应纸张" : "实际长度";
                            params2.put("长度选项", lengthType);
                        } else if (printConfig.getPaperType() == 2) {
                            String printType = printConfig.isTwoSidedPrint() ? "双面" : "单面";
                            params2.put("打印类型", printType);
                        }

                        // The page count is 0 when the presenter is gone.
                        int sum = mPresenter != null ? mPresenter.getSumPage() : 0;
                        params2.put("数量", sum);

                        String spaceType = !printConfig.isWrapContent() ? "实际大小" : "适应纸张";
                        params2.put("排版", spaceType);

                        // Density mapping: 2 is high, 0 is low, and any other value is medium.
                        String density = printConfig.getDensityType() == 2 ? "高" :
                                (printConfig.getDensityType() == 0 ? "低" : "中");
                        params2.put("浓度", density);

                        int paperType = printConfig.getPaperType();
                        String paperTypeText = getPaperTypeString(paperType);
                        params2.put("纸张类型", paperTypeText);
                    }
                }
                EventTracker.getInstance().trackEventWithParams("A4_新图片打印_提交打印", params2);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_A4_IMAGE_ROMANTIC_SHOW_SPLIT_LINE_COUNT".equals(id)) {
            // The payload is unboxed to int, so a null or non-Integer payload throws. Two-sided
            // support needs more than one page, taking the larger of the split count and the image
            // count. Example: one image split into 3 gives true, and one image with count 1 gives
            // false.
            int splitCount = (Integer) eventBusEntity.getData();
            isPrintCountSuportTwoFacePrint = Math.max(splitCount, mA4Adapter != null ? mA4Adapter.getData().size() : 0) > 1;

            // Recomputes the stored paper type with device flags. A result of 4 forces paper type
            // 4 through updataSetPaperView, and other results only refresh the panel.
            int autoPaperType = PreferenceStore.getIntWithOptions(this,
                    SPKey.CHROMA.getKey() + "47", 0, !PrintManager2.getInstance().isA4Device(),
                    PrintManager2.getInstance().isSupportWrapPaper(),
                    PrintManager2.getInstance().isSupportFoldPaper() || PrintManager2.getInstance().isSupportDuplexPaper());

            updataSetPaperView(autoPaperType == 4);
            if (mPrintSettingView != null) {
                mPrintSettingView.setSupportTwoSidedPrint(isPrintCountSuportTwoFacePrint);
            }
        } else if ("EVENT_OFFICE_FINISH_LOADING".equals(id) ||
                "EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING".equals(id)) {
            try {
                // Hiding the loading is wrapped so a failure there cannot break event delivery.
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_SHOW_CLOSE".equals(id)) {
            if (mPresenter != null) {
                mPresenter.showCustomA4PrintPopupClose();
            }
        } else if ("EVENT_DEV_STATUS".equals(id)) {
            // The automatic paper type from the device goes to the presenter together with the
            // panel's current wrap, physical, two-sided and text settings.
            int autoPaperType = (Integer) eventBusEntity.getData();
            if (mPresenter != null) {
                if (mPrintSettingView != null) {
                    PrintConfig printConfig = mPrintSettingView.getPrintConfig();
                    if (printConfig != null) {
                        mPresenter.handleDevStatus(ImageNewA4RomanticActivity.this,
                                autoPaperType,
                                printConfig.isWrapContent(),
                                isPhysicalPrint(),
                                printConfig.isTwoSidedPrint(),
                                printConfig.isTextPrint());
                    }
                }
            }
        } else if ("EVENT_PRINT_PROGRESS".equals(id)) {
            PrintPorgress printPorgress = (PrintPorgress) eventBusEntity.getData();
            // A progress event without data is ignored.
            if (printPorgress == null) {
                return;
            }

            if (mPresenter != null) {
                if (mPrintSettingView != null) {
                    PrintConfig printConfig = mPrintSettingView.getPrintConfig();
                    if (printConfig != null) {
                        mPresenter.handlePrintProgress(ImageNewA4RomanticActivity.this,
                                printPorgress,
                                printConfig.isWrapContent(),
                                isPhysicalPrint(),
                                printConfig.isTwoSidedPrint(),
                                printConfig.isTextPrint());
                    }
                }
            }
        } else if ("EVENT_CONNECT_FAILED".equals(id)) {
            // 连接失败
            updataSetPaperView(true);
            // After a failed connection, paper type 4 is forced and the loading is dismissed so
            // the screen can be used again.
            disLoading();
        } else if ("EVENT_START_OR_STOPSEND".equals(id)) {
            // The payload is cast to String and passed unchanged to the presenter.
            String ischange = (String) eventBusEntity.getData();
            if (mPresenter != null) {
                mPresenter.setStartOrStopSend(this, ischange);
            }
        } else if ("EVENT_PAPER_ERROR".equals(id)) {
            Integer autoPaperType = (Integer) eventBusEntity.getData();
            // The paper type is read as a boxed Integer and passed on as given, together with the
            // panel's current settings.
            Logger2.debug("event_paper_error autoPaperType1" + autoPaperType);
            if (mPresenter != null) {
                if (mPrintSettingView != null) {
                    PrintConfig printConfig = mPrintSettingView.getPrintConfig();
                    if (printConfig != null) {
                        mPresenter.setPaperError(ImageNewA4RomanticActivity.this,
                                autoPaperType,
                                printConfig.isWrapContent(),
                                isPhysicalPrint(),
                                printConfig.isTwoSidedPrint(),
                                printConfig.isTextPrint());
                    }
                }
            }
        } else if ("EVENT_A4_PHOTO_EDIT".equals(id)) {
            try {
                //图片编辑
                if (eventBusEntity.getData() instanceof ImageModel) {
                    ImageModel imageModel = ((ImageModel) eventBusEntity.getData());
                    // 数据不可为空
                    if (imageModel == null || mTempAdjustImageModel == null) {
                        return;
                    }
                    // 判断是调整的哪一个item
                    int index = -1;
                    // Finds the row through the file id of the model sent to the adjust screen. If
                    // no row matches, index stays -1.
                    if (mA4Adapter != null) {
                        for (ImageModel tempItem : mA4Adapter.getData()) {
                            if (tempItem.getFile_id() == mTempAdjustImageModel.getFile_id()) {
                                index = mA4Adapter.getData().indexOf(tempItem);
                                break;
                            }
                        }
                    }
                    showLoading(false);
                    if (mA4Adapter != null && mPresenter != null) {
                        if (imageModel.isWrapContent()) {
                            // Text mode comes from the panel's config and is false when the panel
                            // or its config is missing. The edited model's own wrap mode picks the
                            // layout call.
                            mPresenter.onDealA4PaperWrapContent(ImageNewA4RomanticActivity.this, true, mPrintSettingView != null && mPrintSettingView.getPrintConfig() != null ? mPrintSettingView.getPrintConfig().isTextPrint() : false, mA4Adapter, imageModel, index, null);
                        } else {
                            mPresenter.onDealA4Paper(ImageNewA4RomanticActivity.this, true, mPrintSettingView != null && mPrintSettingView.getPrintConfig() != null ? mPrintSettingView.getPrintConfig().isTextPrint() : false, mA4Adapter, imageModel, index, null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ACTION_PRINT_OTHER_IMAGE".equals(id)) {
            //点击其他打印图片跳转
            ActivityStack.getInstance().finishActivity(Main6Activity.class);
            // The main activity is closed from the stack before the other image print screen
            // launches. This screen is not finished here.
            ImageA4RomanticNewActivity.launch(ImageNewA4RomanticActivity.this);
        } else if ("EVENT_TOP_REFRESH_MAIN".equals(id)) {
            // 不处理
        } else if ("EVENT_MAIN_LOGINOUT_ANDROID".equals(id)) {
            // 不处理
        }
    }

    @Override
    public boolean selectTwoFace() {
        // True for folded two-sided jobs, or for paper type 4 when the device supports any of
        // duplex, fold or wrap paper. && binds tighter than ||, so the type-4 check covers the
        // whole device test.
        return isSelectTwoSidedFoldPager()
                || mPrintConfig.getPaperType() == 4 && (PrintManager2.getInstance()
                .isSupportDuplexPaper() || PrintManager2.getInstance().isSupportFoldPaper() ||
                PrintManager2.getInstance().isSupportWrapPaper());
    }

    /**
     * 开关切换及模式检测
     *
     * @param isCheck true-切换到适应纸张，false-切换到实际长度
     */
    @Override
    public void onTypographyImageCallback(boolean isCheck) {
        // Applies the new wrap mode to the selected image and the config, then lays out every
        // image again on a worker thread, one at a time.
        showLoading(false);
        try {//切换文档图片排版模式
            if (mA4Adapter != null) {
                if (mCurrentImageModel != null) {
                    mCurrentImageModel.setWrapContent(isCheck);
                }
                // The adapter reads its paper mode from this activity before the rows are
                // reprocessed.
                mA4Adapter.setA4PaperType(this);
                // The loop works on the adapter's own list, so the wrap flag written to each model
                // changes the rows themselves.
                final List<ImageModel> data = mA4Adapter.getData();
                mPrintConfig.setWrapContent(isCheck);
                // The presenter receives the updated config before any image is reprocessed.
                mPresenter.processPrintConfig(mPrintConfig);
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < data.size(); i++) {
                            boolean last = i == data.size() - 1;
                            ImageModel imageModel = data.get(i);
                            imageModel.setWrapContent(isCheck);//同步图片适应纸张/实际长度
                            if (isCheck) {
                                // Unlike the click handlers, this loop passes each row's own index
                                // and the semaphore, then waits for a permit before moving to the
                                // next row.
                                mPresenter.onDealA4PaperWrapContent(ImageNewA4RomanticActivity.this, last, mPrintConfig.isTextPrint(), mA4Adapter, imageModel, i, semaphore);
                            } else {
                                mPresenter.onDealA4Paper(ImageNewA4RomanticActivity.this, last, mPrintConfig.isTextPrint(), mA4Adapter, imageModel, i, semaphore);
                            }
                            try {
                                //同步一张张加载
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

    @Override
    public boolean onTwoSidedStatus() {
        return mPrintConfig.isTwoSidedPrint();
    }

    @Override
    public void onFilterItemClick(FilterItem item) {
        // Picture-mode filter. It exits while isPictureSelected returns false, before any loading
        // or state change.
        if (mCurrentImageModel == null || item == null) {
            Logger2.debug("onFilterItemClick: mCurrentImageModel or filterItem is null");
            return;
        }
        if (!isPictureSelected()) {
            Logger2.debug("onFilterItemClick: not in picture mode");
            return;
        }
        try {
            showLoading(false);
            // Stores the filter on the model's picture slot, not its document slot, then lays out
            // the current row with a false flag.
            mCurFilterItem = item;
            Map<String, Object> params = new HashMap<>();
            params.put("滤镜", getResources().getString(item.getName()));
            EventTracker.getInstance().trackEventWithParams("图片打印_滤镜", params);
            mCurrentImageModel.setModel(item);
            if (null != mA4Adapter) {
                if (mCurrentImageModel.isWrapContent()) {
                    mPresenter.onDealA4PaperWrapContent(this, false, mPrintConfig.isTextPrint(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                } else {
                    mPresenter.onDealA4Paper(this, false, mPrintConfig.isTextPrint(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                }
            }
        } catch (Exception e) {
            Logger2.debug("onFilterItemClick error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 文档滤镜
     *
     * @param item
     * @param showLoading
     */
    @Override
    public void onFilterItemClick(FilterItem item, boolean showLoading) {
        // Document filter. It stores the filter on the current image and reprocesses the row at
        // mCurrentIndex. showLoading is forwarded as the presenter's flag, while this method
        // always shows the loading itself.
        if (mCurrentImageModel == null || item == null) {
            Logger2.debug("onFilterItemClick: mCurrentImageModel or item is null");
            return;
        }
        try {
            showLoading(false);
            // The current filter is recorded before the model changes, so the print analytics
            // report the last filter applied.
            mCurFilterItem = item;
            Map<String, Object> params = new HashMap<>();
            params.put("结果", getResources().getString(item.getName()));
            EventTracker.getInstance().trackEventWithParams("A4_新图片打印_滤镜", params);
            mCurrentImageModel.setDoc_model(item);
            if (null != mA4Adapter) {
                if (mCurrentImageModel.isWrapContent()) {
                    mPresenter.onDealA4PaperWrapContent(this, showLoading, mPrintConfig.isTextPrint(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                } else {
                    mPresenter.onDealA4Paper(this, showLoading, mPrintConfig.isTextPrint(), mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                }
            }
        } catch (Exception e) {
            Logger2.debug("onFilterItemClick error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void doPrint() {
        // On an io thread it clears the saved photo list, copies the adapter's models through JSON
        // and renders each with its filter, light and contrast. It writes the results as PNGs and
        // stores the new list under KEY_A4_PHOTO_LIST, then the main thread hides the loading and
        // asks the presenter to draw the pages.
        try {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                            try {
                                // 清空之前的数据
                                PreferenceStore.putString2(ImageNewA4RomanticActivity.this, "KEY_A4_PHOTO_LIST", "");

                                if (mA4Adapter != null) {

                                    List<ImageModel> imageList = mA4Adapter.getData();

                                    Gson gson = new Gson();
                                    String imageString = gson.toJson(imageList);
                                    ErrorReporter.getInstance().showMessage(ImageNewA4RomanticActivity.this, TextUtils.isEmpty(imageString) ? "没有打印数据" : "有打印数据:\n" + imageString);

                                    // The JSON round trip yields separate objects, so the temp
                                    // paths set below change the saved list, not the adapter's
                                    // models.
                                    imageList = JsonUtils.fromJson(imageString, ImageModel.class);
                                    // 根据编辑情况做处理
                                    for (int i = 0; i < imageList.size(); i++) {
                                        ImageModel tempImageModel = imageList.get(i);

                                        FilterItem filterItem = isPictureSelected() ? tempImageModel.getModel() : tempImageModel.getDoc_model();

                                        // Tells each copy which filter slot applies. While
                                        // isPictureSelected is false, every copy is marked as a
                                        // document model.
                                        tempImageModel.setDocModel(!isPictureSelected());

                                        // Prefers an earlier rendered temp path over the original.
                                        // getLocalTempPath must not return null, since isEmpty is
                                        // called on it.
                                        String selectedPath = tempImageModel.getLocalTempPath();
                                        if (selectedPath.isEmpty()) {
                                            selectedPath = tempImageModel.getLocal_path();
                                        }

                                        Bitmap bitmap = ImageUtils.decodeBitmapFromPath(selectedPath);

                                        // A missing filter, id -1 or id 17 all become -1, and any
                                        // other id is passed on. Example: document filter 19 stays
                                        // 19.
                                        final int filterId = filterItem == null || filterItem.getId() == -1 || filterItem.getId() == 17
                                                ? -1 : filterItem.getId();
                                        Bitmap newBitmap = ImagePrintUtils.processImage(ImageNewA4RomanticActivity.this,
                                                bitmap,
                                                filterId,
                                                tempImageModel.getLightProgress(),
                                                tempImageModel.getContrastProgress(),
                                                mPrintConfig.isTextPrint());

                                        if (newBitmap != null) {
                                            String desFile = tempImageModel.getLocalTempPath();
                                            // A copy without a temp path gets a new file named
                                            // after the current time in milliseconds with a png
                                            // extension.
                                            if (TextUtils.isEmpty(desFile)) {
                                                desFile = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), "png")).getPath();
                                            }
                                            // The save result is only logged. The path is recorded
                                            // on the copy either way.
                                            boolean isSuccess = ImageUtils.saveBitmapToPath(newBitmap, desFile, Bitmap.CompressFormat.PNG);
                                            Logger2.debug("save = " + isSuccess);
                                            tempImageModel.setLocalTempPath(desFile);
                                        }
                                    }

                                    String newImageString = JsonUtils.toJson(imageList);

                                    ErrorReporter.getInstance().showMessage(ImageNewA4RomanticActivity.this, TextUtils.isEmpty(imageString) ? "没有生成打印数据" : "已生成打印数据");
                                    PreferenceStore.putString2(ImageNewA4RomanticActivity.this, "KEY_A4_PHOTO_LIST", newImageString);
                                }

                                ErrorReporter.getInstance().showMessage(ImageNewA4RomanticActivity.this, "打印数据已经准备好了");
                                // Emits exactly one value. A failure inside the try emits false
                                // instead of an error, so the error consumer sees only failures
                                // outside this block.
                                emitter.onNext(true);
                            } catch (Exception e1) {
                                ErrorReporter.getInstance().reportException(ImageNewA4RomanticActivity.this, e1, "生成打印数据异常了");
                                emitter.onNext(false);
                                e1.printStackTrace();
                            }

                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isSuccesses) throws Exception {
                            disLoading();
                            if (isSuccesses) {
                                ErrorReporter.getInstance().showMessage(ImageNewA4RomanticActivity.this, "恭喜你，我们将前往打印预览界面，准备进行打印~");
                                // The presenter draws the pages using the semaphore and the paper
                                // type, wrap, physical and text settings read at this moment.
                                mPresenter.canvasBitmap(ImageNewA4RomanticActivity.this, semaphore,
                                        mPrintConfig.getPaperType(), mPrintConfig.isWrapContent(), isPhysicalPrint(), mPrintConfig.isTextPrint());
                            } else {
                                showToast("加载失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ErrorReporter.getInstance().reportError(ImageNewA4RomanticActivity.this, throwable, "打印数据异常了");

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
    public void setA4PaperType() {
        try {
            // Exceptions are printed and swallowed, including the one thrown when the adapter is
            // already null.
            mA4Adapter.setA4PaperType(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDealAddImage(ImageModel imageModel) {
        // The first laid-out image becomes current when nothing is selected yet.
        if (mCurrentImageModel == null) {
            mCurrentImageModel = imageModel;
        }
        if (mA4Adapter != null) {
            List<ImageModel> data = mA4Adapter.getData();
            if (data.size() > 1) {
                int machineType = AppHelper.getMachineType(this);
                boolean is_Show_IMAGE_Big_Hint = PreferenceStore.getBoolean(this,
                        SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                // Once two or more images exist, every row is reset to divider 1. The toast shows
                // only at exactly two images, for machine types 0 or 15, or 3 with the hint flag,
                // and only when the current image's divider was not 1.
                if (data.size() == 2 && (machineType == 0 || machineType == 15 || machineType == 3 && is_Show_IMAGE_Big_Hint) &&
                        mCurrentImageModel.getDivider() != 1) {
                    showToast("切图已还原，多图状态下不支持裁切大图");
                }

                for (ImageModel model : data) {
                    model.setDivider(1);
                }
                mA4Adapter.notifyDataSetChanged();
            }
            onDealBottomViewStatus();
        }
    }

    @Override
    public void onDealBottomViewStatus() {
        if (mA4Adapter != null) {
            List<ImageModel> data = mA4Adapter.getData();
            if (data != null && !data.isEmpty()) {
                data.size();
            }
        }
    }

    //滤镜按钮开关
    private void onFilterCutNumClick(boolean is_HideEditModel, int filterVisibility) {
        // A true is_HideEditModel restores the filter strip. Otherwise filterVisibility drives the
        // strip, its button's selected state and the opposite visibility of the more-settings
        // panel, and the new state is logged.
        try {
            if (is_HideEditModel) {
                onHideEditModelClick();
            } else {
                mLlFilterIcon.setSelected(filterVisibility == View.VISIBLE);
                mImgHide.setVisibility(View.GONE);
                mLlMoreSettings.setVisibility(filterVisibility != View.VISIBLE ? View.VISIBLE : View.GONE);
                mFilterDocRecyclerView.setVisibility(filterVisibility);

                Map<String, Object> params = new HashMap<>();
                String statusText = filterVisibility == View.VISIBLE ? "显示" : "隐藏";
                params.put("状态", statusText);
                EventTracker.getInstance().trackEventWithParams("A4_新图片打印_滤镜", params);
            }
        } catch (Exception e) {
            Logger2.debug("onFilterCutNumClick error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void onHideEditModelClick() {
        // Restores the default layout: the filter button is unselected, the more-settings panel is
        // hidden and the strip is visible.
        mLlFilterIcon.setSelected(false);
        mImgHide.setVisibility(View.GONE);
        mLlMoreSettings.setVisibility(View.GONE);
        mFilterDocRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public String setTextContent(boolean isSelect) {
        // Always returns an empty string.
        return "";
    }

    @Override
    public void setSettingsInfoViewContent() {
        // Builds a coloured summary with the heading, the paper name in bold, paper-specific
        // options, density and copies, separated by bars. Example: roll paper, physical length,
        // density 1 and 2 copies give 当前打印设置：, a line break, then 卷纸  |  实际长度  |  中  |  2份.
        if (mPrintConfig != null) {
            String printTypeStr = getPaperTypeString(mPrintConfig.getPaperType());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            appendColoredText(builder, "当前打印设置：\n", getResources().getColor(2131099935), false);
            appendColoredText(builder, printTypeStr, "未选择纸张类型".equals(printTypeStr) ? getResources().getColor(2131100086) : getResources().getColor(2131099763), true);
            appendSeparator(builder);
            if ("卷纸".equals(printTypeStr)) {
                String suff = mPrintConfig.isPhysicalLength() ? "实际长度" : "A4长度";
                appendTextWithSeparator(builder, suff, false);
            } else if ("分页纸".equals(printTypeStr)) {
                // For 分页纸 only two-sided printing adds text. Single-sided adds nothing.
                if (mPrintConfig.isTwoSidedPrint()) {
                    String suff = "双面打印";
                    appendTextWithSeparator(builder, suff, false);
                }
            }
            int densityType = mPrintConfig.getDensityType();

            // Same mapping as the analytics: 0 is low, 2 is high, and any other value is medium.
            String densityStr = densityType == 0 ? "低" :
                    (densityType == 2 ? "高" : "中");
            appendTextWithSeparator(builder, densityStr, false);
            appendColoredText(builder, mPrintConfig.getCopiesNum() + "份", getResources().getColor(2131099935), false);
            if (mTvSettingsInfo != null) {
                mTvSettingsInfo.setText(builder);
            }
        }
    }

    private String getPaperTypeString(int paperType) {
        // Type 2 and unknown values fall back to 卷纸, so a type-2 config shows the roll-paper
        // length option in the summary.
        switch (paperType) {
            case 0: {
                return "卷纸";
            }
            case 1: {
                return "黑标折叠纸";
            }
            case 3: {
                return "黑标卷纸";
            }
            case 4: {
                return "分页纸";
            }
            default:
                return "卷纸";
        }
    }

    private void appendTextWithSeparator(SpannableStringBuilder builder, String text, boolean useBold) {
        // Appends the text in the summary colour and then a separator, so the item that ends the
        // summary must use appendColoredText directly.
        appendColoredText(builder, text, getResources().getColor(2131099935), useBold);
        appendSeparator(builder);
    }

    private void appendSeparator(SpannableStringBuilder builder) {
        // Separators use their own colour and are never bold.
        appendColoredText(builder, "  |  ", getResources().getColor(2131099833), false);
    }

    private void appendColoredText(SpannableStringBuilder builder, String text, int color, boolean useBold) {
        // Spans cover only the newly appended text. SPAN_EXCLUSIVE_EXCLUSIVE stops later appends
        // from taking on its colour or bold style.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (useBold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

}

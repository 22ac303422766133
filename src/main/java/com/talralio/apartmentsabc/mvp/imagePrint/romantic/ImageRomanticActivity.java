/*
 * Lets the user pick up to four images, fit them to the screen width, set each one's filter,
 * brightness, contrast and cut count, and then hand them on to a cut-print or label-print screen.
 * Picked paths come from onActivityResult, or from the img_path extra read in onCreate, and go
 * through bitmap loading and PrinterHelper compression into onCompress4A4Callback and
 * onAddData2Adapter. Those two feed each ImageModel to the presenter's onDealWrongPaper one at a
 * time on a worker thread. The fair Semaphore created with zero permits in initView keeps that
 * order, because the worker acquires after handing over each image and cannot go on until a permit
 * is released. The selected image is tracked by mCurrentIndex and mCurrentImageModel, and doPrint
 * either renders a single image with its filters or stores the whole list in preferences before
 * opening the next screen.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.cut.CutNumAdapter;
import com.talralio.apartmentsabc.activity.cut.FilterListAdapter;
import com.talralio.apartmentsabc.activity.cut.ImageCutPrintActivity;
import com.talralio.apartmentsabc.activity.cut.ImageWrongRomanticAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.MVPBaseActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.ImagePrintUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.v2.activity.LabelPrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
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
import org.opencv.core.Mat;

import unnamed.BrightnessFilter;
import unnamed.ThreadUtils;
import unnamed.ContrastFilter;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.FilterGroup;
import unnamed.JsonUtils;
import unnamed.PictureResultParser;
import unnamed.FilterFactory;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PopupFactory;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * A4图片打印页面
 */
public class ImageRomanticActivity extends MVPBaseActivity<ImageRomanticContract.View, ImageRomanticPresenter> implements ImageRomanticContract.View, OnCustomItemClickListener<ImageModel>, FilterListAdapter.OnFilterItemClickListener {
    /**
     * Its width is the display width used to scale loaded bitmaps in onCreate and onActivityResult
     * and the width passed for image replacement; it is also the title bar handed to ImmersionBar.
     */
    @BindView(R.id.action_bar_back)
    View mRootActionbar;                                //容器
    @BindView(R.id.ll_tools)
    LinearLayout mLlTools;                              //下方工具条
    /**
     * Shown together with the filter or cut panels by onFilterCutNumClick and hidden again by
     * onHideEditModelClick; tapping it closes the open panel.
     */
    @BindView(R.id.img_hide)
    ImageView mImgHide;                                 //下方工具编辑模式时显示的遮罩
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;                         //图片列表
    /**
     * Hidden in initView; its click still routes to the presenter's free-piece handler.
     */
    @BindView(R.id.tv_free_piece)
    TextView mTvFreePiece;                              //自定义拼图数量
    @BindView(R.id.ll_free_piece_add)
    LinearLayout mLlFreePieceAdd;                       //拼图数量背景布局
    @BindView(R.id.ll_filter_icon)
    LinearLayout mLlFilterIcon;                         //滤镜图标布局
    @BindView(R.id.ll_cut_num)
    LinearLayout mLlCutNum;                             //裁切大图
    @BindView(R.id.ll_adjust)
    LinearLayout mLlAdjust;                             //编辑图片
    @BindView(R.id.ll_typography)
    LinearLayout mLlTypography;                         //排版图片
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;                             //删除按钮
    @BindView(R.id.ll_filter_view)
    LinearLayout mLlFilterView;                         //滤镜背景布局
    @BindView(R.id.ll_cut_num_view)
    LinearLayout mLlCutNumView;                         //裁切大图布局
    @BindView(R.id.filter_recycler_view)
    RecyclerView mFilterRecyclerView;                   //滤镜列表
    @BindView(R.id.cut_num_recycler_view)
    RecyclerView mCutNumRecyclerView;                   //裁切大图列表
    /**
     * Holds the ImageModels in display order; its size sets the picker limits, which bottom tools
     * are shown and which print screen doPrint opens.
     */
    private ImageWrongRomanticAdapter mWrongAdapter;    //错题图片列表adapter
    /**
     * Its selected index is zero-based while ImageModel dividers start at 1, so index 0 means
     * divider 1.
     */
    private CutNumAdapter mCutNumAdapter;               //裁切大图列表adapter
    private FilterListAdapter mFilterListAdapter;       //滤镜列表adapter
    /**
     * The model the tools act on; it is replaced when a row is tapped, when an image is replaced,
     * after a deletion and when an edited copy arrives by event.
     */
    private ImageModel mCurrentImageModel;
    /**
     * Adapter position of mCurrentImageModel, passed to onDealWrongPaper as the slot to overwrite,
     * whereas appends pass -1.
     */
    private int mCurrentIndex; //当前位置,默认0
    /**
     * Set to fixed values in initView regardless of screen size and only logged in this class.
     */
    private int mMm208px, mMm291px; //A4纸 像素值
    /**
     * True only from the add-image button until the next view click; it makes onAddData2Adapter
     * append new images instead of replacing the current one.
     */
    private boolean isAddImage;            //用于判断是否是添加图片
    /**
     * Counts picked images whose bitmap decoded in the current pick; it is reset before each pick
     * and compared with the number picked to decide the partial-failure toast.
     */
    private int isCurrentAddImgesSize;         //记录当前次添加照片几张
    /**
     * The recycler width minus 26 dp, measured once after the first layout, or a fixed dimension
     * if setting up the measurement threw.
     */
    private float mImgW;                       //图片显示宽度
    /**
     * True until the last image of the first batch is queued; while true, a cancelled pick
     * finishes the page and compressed results are added with wrap content on. It is set back to
     * true when nothing could be imported into an empty list.
     */
    private boolean isFirstStart = true;       //是否第一次进入该页面
    private int mZoomType;                     //选择图片后的图片放置模式，-1：默认
    private Unbinder mUnbinder;
    private boolean isShowA4BigImageHint = false;
    /**
     * The img_path extra; when present the page starts from that image instead of the picker, and
     * printing it on some machine types stores machine type 3 first.
     */
    private String mSinglePath;
    /**
     * Filter of the current image as shown in the filter list; onFilterItemClick compares ids
     * against it so tapping the filter already applied does nothing.
     */
    private FilterItem mCurFilterItem;
    /**
     * Shared by every worker loop that hands images to onDealWrongPaper; a null is passed instead
     * for single reprocessing where no loop waits.
     */
    private Semaphore semaphore;


    /**
     * Starts the page without the img_path extra, so onCreate opens the album picker right away.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ImageRomanticActivity.class));
    }

    /**
     * The path travels as the img_path extra and makes onCreate load that one image instead of
     * opening the picker.
     */
    public static void launch(Context context, String singlePath) {
        Intent intent = new Intent(context, ImageRomanticActivity.class);
        intent.putExtra("img_path", singlePath);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's filter list depends on one flag, which is true only for machine type 3
        // when the small-width preference is not set.
        int machineType = AppHelper.getMachineType(this);
        boolean mIsLittleWidth = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        List<FilterItem> filterItems = mPresenter.getFilterData4ImagePrint(machineType == 3 && !mIsLittleWidth);
        // Either this or initView creates the filter adapter, whichever runs first, and the other
        // reuses it; the list is then filled here.
        if (mFilterListAdapter == null) {
            mFilterListAdapter = new FilterListAdapter(this, null);
        }
        mFilterListAdapter.setList(filterItems);
        mSinglePath = getIntent().getStringExtra("img_path");
        if (!TextUtils.isEmpty(mSinglePath)) {
            List<String> imagesList = new ArrayList<>();
            Bitmap bitmap = ImageUtils.getBitmap(mSinglePath);
            // The bitmap is scaled to the action bar width keeping its aspect ratio, so a
            // 2000x3000 image with a 1080 px bar gives 1080x1620. mRootActionbar must already be
            // bound at this point.
            float finalW = mRootActionbar.getWidth();
            int bw = bitmap.getWidth();
            float finalH = bitmap.getHeight() * finalW / bw;
            BitmapCompressHelper.getInstance().loadBitmapToView(this, bitmap, null, (int) finalW, (int) finalH, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isSuccess) {
                    // After a successful load the path is fitted with compressPhotosWithSize, the
                    // results go through onCompress4A4Callback, and the loading indicator is
                    // dismissed in the callback whether or not results came back.
                    if (isSuccess) {
                        imagesList.add(mSinglePath);
                        showLoading(false);
                        //对图片进行大小适配
                        PrinterHelper.getInstance().compressPhotosWithSize(ImageRomanticActivity.this, imagesList, false, new OnCustomItemClickListener<List<CompressEntity>>() {
                            @Override
                            public void onCustomItemClick(List<CompressEntity> results) {
                                if (results != null) {
                                    onCompress4A4Callback(results);
                                }
                                disLoading();
                            }
                        });
                    } else if (mWrongAdapter != null) {
                        // When the load fails and the list is still empty, the user is told the
                        // image is too large and the picker opens with isFirstStart set, so
                        // cancelling it finishes the page.
                        if (mWrongAdapter.getData().size() == 0) {
                            showToast("图片过大无法导入");
                            isFirstStart = true;
                            onAlbumClick();
                        } else {
                            showLoading(false);
                            PrinterHelper.getInstance().compressPhotos(ImageRomanticActivity.this, imagesList, new OnCustomItemClickListener<List<CompressEntity>>() {
                                @Override
                                public void onCustomItemClick(List<CompressEntity> results) {
                                    if (results != null) {
                                        onCompress4A4Callback(results);
                                    }
                                    disLoading();
                                }
                            });
                        }
                    }
                }
            });
        } else {
            onAlbumClick();
        }
    }

    /**
     * The bitmap work runs on the io scheduler and the Boolean result is handled on the main
     * thread; any exception inside subscribe is turned into false, so the user sees the failure
     * toast and the page stays put.
     */
    @Override
    public void doPrint() {
        try {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    try {
                        // Clearing the stored list first means the single-image path, which never
                        // writes it, leaves it empty.
                        PreferenceStore.putString2(ImageRomanticActivity.this, "KEY_A4_PHOTO_LIST", "");
                        if (mWrongAdapter != null) {
                            List<ImageModel> modelList = mWrongAdapter.getData();
                            List<ImageModel> imgModelList = new ArrayList<>();
                            if (modelList.size() == 1) {
                                // The single model is written to JSON with Gson and read back
                                // through JsonUtils before its settings are used.
                                ImageModel mImageModel = JsonUtils.parseList(new Gson().toJson(modelList), ImageModel.class).get(0);

                                FilterItem filterItem = mImageModel.getModel();

                                FilterGroup filterGroup = new FilterGroup();

                                // Progress is mapped around 10 as the neutral point: 10 gives 0,
                                // 20 gives 1.0, 0 gives -1.0 and 15 gives 0.5.
                                float brightness = (mImageModel.getLightProgress() - 10) / 20F * 2F;
                                BrightnessFilter brightnessFilter = new BrightnessFilter(brightness);
                                filterGroup.addFilter(brightnessFilter);

                                // The same contrast value feeds the ContrastFilter and the filter
                                // factory, so the chosen filter group is built for the image's
                                // contrast setting.
                                float mContrastValue = ImagePrintUtils.contrastFactor(mImageModel.getContrastProgress());

                                ContrastFilter contrastFilter = new ContrastFilter(mContrastValue);
                                filterGroup.addFilter(contrastFilter);

                                Bitmap bmp = null;
                                // A non-empty temp path means an edited copy exists and it is used
                                // as the source; otherwise the original local path is read.
                                String localTemp = mImageModel.getLocalTempPath();
                                if (localTemp.isEmpty()) {
                                    bmp = ImageUtils.getBitmap(mImageModel.getLocal_path());
                                } else {
                                    bmp = ImageUtils.getBitmap(localTemp);
                                }

                                // A null filter or id -1 or 17 adds nothing beyond brightness and
                                // contrast. Ids 15 and 16 replace the bitmap with an OpenCV result
                                // before the GPU pass, and any other id appends the factory's
                                // filters after brightness and contrast, which fixes the order in
                                // which they are applied.
                                if (filterItem != null && filterItem.getId() != -1 && filterItem.getId() != 17) {
                                    switch (filterItem.getId()) {
                                        case 15:
                                            bmp = OpenCVUtils.thresholdBitmap(bmp);
                                            break;
                                        case 16:
                                            bmp = OpenCVUtils.adaptiveBinarizeDefault(bmp);
                                            break;
                                        default:
                                            FilterGroup mGroup = FilterFactory.getInstance().createFilterGroup(filterItem.getId(), mContrastValue);
                                            if (mGroup != null) {
                                                for (GPUImageFilter filter : mGroup.getFilters()) {
                                                    filterGroup.addFilter(filter);
                                                }
                                            }
                                            break;
                                    }
                                }
                                if (filterGroup.getFilters().size() == 0) {
                                    filterGroup.addFilter(new GPUImageFilter());
                                }
                                GPUImage mGPUImage = new GPUImage(ImageRomanticActivity.this);
                                mGPUImage.setImage(bmp);
                                mGPUImage.setFilter(filterGroup);
                                // GPUImage renders the whole group onto the bitmap and returns a
                                // new bitmap with the result.
                                Bitmap mProcessBitmap = mGPUImage.getBitmapWithFilterApplied();
                                if (mProcessBitmap != null) {
                                    //去除照片边缘
                                    mProcessBitmap = Bitmap.createBitmap(mProcessBitmap, 0, 0, mProcessBitmap.getWidth() - 2, mProcessBitmap.getHeight() - 2);
                                }
                                if (mProcessBitmap != null && !mProcessBitmap.isRecycled()) {
                                    // The processed bitmap becomes a Mat at its own width and is
                                    // handed to FilterFactory.processMat; this method keeps no
                                    // reference to the Mat afterwards.
                                    Mat dstMat = OpenCVUtils.resizeToWidth(mProcessBitmap, mProcessBitmap.getWidth());
                                    FilterFactory.getInstance().processMat(dstMat);
                                }
                            } else {
                                // With several images, only models whose filter is set and not -1,
                                // 15, 16 or 17 get a PNG copy saved; every model, changed or not,
                                // is added to the list in its original order.
                                for (ImageModel imageModel : modelList) {
                                    FilterItem filterItem = imageModel.getModel();
                                    if (filterItem != null && filterItem.getId() != -1 && filterItem.getId() != 17 && filterItem.getId() != 15 && filterItem.getId() != 16) {
                                        String localTemp = imageModel.getLocalTempPath();
                                        String path = localTemp;
                                        if (localTemp.isEmpty()) {
                                            path = imageModel.getLocal_path();
                                        }
                                        Bitmap bmp = ImageUtils.getBitmap(path);
                                        String mLocalTempPath = imageModel.getLocalTempPath();
                                        if (mLocalTempPath.isEmpty()) {
                                            // With no temp copy yet, a new operation file is
                                            // created under the source file's own name.
                                            File mImageFile = TempFileUtils.createPhotoOperationFile(new File(path).getName());
                                            mLocalTempPath = mImageFile.getPath();
                                        }
                                        boolean isBitmapSaved = ImageUtils.saveBitmap(bmp, mLocalTempPath, Bitmap.CompressFormat.PNG);
                                        Logger2.debug("save = " + isBitmapSaved);
                                        // The model's temp path changes only when the save
                                        // succeeded, so after a failed save it keeps reading from
                                        // its earlier source.
                                        if (isBitmapSaved) {
                                            //保存成功后记录临时路径
                                            imageModel.setLocalTempPath(mLocalTempPath);
                                        }
                                    }
                                    imgModelList.add(imageModel);
                                }
                                // The list, including any new temp paths, is stored as JSON under
                                // KEY_A4_PHOTO_LIST before the label print screen is opened.
                                String content = JsonUtils.toJson(imgModelList);
                                PreferenceStore.putString2(ImageRomanticActivity.this, "KEY_A4_PHOTO_LIST", content);
                            }
                        }
                        emitter.onNext(true);
                    } catch (Exception e) {
                        emitter.onNext(false);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isSuccess) throws Exception {
                    disLoading();
                    if (isSuccess) {
                        //跳转切图打印页或者打印列表页
                        if (mWrongAdapter != null) {
                            List<ImageModel> modelList = mWrongAdapter.getData();
                            if (modelList.size() == 1) {
                                ImageModel mImageModel = modelList.get(0);
                                FilterItem filterItem = mImageModel.getModel();
                                boolean isSpecial = false;
                                // Filter ids -1, 15 and 16 count as special; a null filter or id
                                // 17 does not, so those send is_flyod as true.
                                if (filterItem != null && (filterItem.getId() == -1 || filterItem.getId() == 15 || filterItem.getId() == 16)) {
                                    isSpecial = true;
                                }
                                // The cut grid index is zero-based, so a selected index of 2 sends
                                // a divider of 3.
                                int divider = mCutNumAdapter.getSelectedIndex();
                                Intent mIntent = new Intent();
                                mIntent.setClass(ImageRomanticActivity.this, ImageCutPrintActivity.class);
                                mIntent.putExtra("divider", divider + 1);//切图数量
                                mIntent.putExtra("is_flyod", !isSpecial);
                                startActivity(mIntent);
                            } else {
                                // Any count other than one goes to the label print screen, with
                                // flyod_type 1 and this class's simple name as the type.
                                Intent intent = new Intent(ImageRomanticActivity.this, LabelPrintActivity.class);
                                intent.putExtra("flyod_type", 1);
                                intent.putExtra("type", ImageRomanticActivity.class.getSimpleName());
                                startActivity(intent);
                            }
                        }
                    } else {
                        showToast("加载失败");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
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
    public void onTypographyImageCallback(boolean isWrapContent) {
        // Applies the wrap setting to the current model and to every model, then reprocesses each
        // one in place at its own index on a worker thread; isLast is true only for the final
        // index.
        showLoading(false);
        if (mWrongAdapter != null) {
            mCurrentImageModel.setWrapContent(isWrapContent);
            List<ImageModel> modelList = mWrongAdapter.getData();
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < modelList.size(); i++) {
                        ImageModel imageModel = modelList.get(i);
                        boolean isLast = (i == modelList.size() - 1);
                        imageModel.setWrapContent(isWrapContent);
                        mPresenter.onDealWrongPaper(ImageRomanticActivity.this, isLast, mWrongAdapter, imageModel, i, semaphore);
                        try {
                            // Blocks the worker until a permit is released, so the next image is
                            // not handed over while the previous one is still being processed.
                            semaphore.acquire();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Must run after initView, since mFilterListAdapter and mCutNumAdapter are used without a
        // null check here.
        if (mWrongAdapter != null) {
            mWrongAdapter.setOnRomanticItemClickListener(this);
        }
        mFilterListAdapter.setOnFilterItemClickListener(this);
        mCutNumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a change of cell does anything: position p sets the current model's divider
                // to p + 1, so tapping the cell labelled 3 (position 2) gives divider 3, and the
                // row at mCurrentIndex is refreshed.
                if (mCutNumAdapter.getSelectedIndex() != position) {
                    mCutNumAdapter.setSelectedIndex(position);
                    mCurrentImageModel.setDivider(position + 1);
                    if (mWrongAdapter != null) {
                        mWrongAdapter.setData(mCurrentIndex, mCurrentImageModel);
                    }
                }
            }
        });
    }

    @Override
    public void onCustomItemClick(int position, int type, ImageModel model) {
        // The close icon on a row deletes; any other tap on a row makes it the current image and
        // syncs both tool lists to it.
        if (type == R.id.img_close) {
            onDeleteImageClick(position, model);
        } else {
            mCurrentIndex = position;
            mCurrentImageModel = model;
            mCurFilterItem = mCurrentImageModel.getModel();
            // A divider of 1 selects grid index 0, and so on up to 5 at index 4.
            mCutNumAdapter.setSelectedIndex(model.getDivider() - 1);
            // An image with no filter selects the first filter entry; otherwise the entry with the
            // same id is selected and scrolled to, and if no id matches the previous selection
            // stays.
            if (mCurFilterItem == null) {
                mFilterListAdapter.setPosition(0);
                mFilterRecyclerView.smoothScrollToPosition(0);
            } else {
                List<FilterItem> filterItems = mFilterListAdapter.getData();
                for (int i = 0; i < filterItems.size(); i++) {
                    if (filterItems.get(i).getId() == mCurFilterItem.getId()) {
                        mFilterListAdapter.setPosition(i);
                        mFilterRecyclerView.smoothScrollToPosition(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        // View binding and the event bus registration made here are undone in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        ImmersionBar.with(this).titleBar(mRootActionbar).statusBarDarkFont(true).init();
        //逐张处理图片时，等待上一张处理完成
        semaphore = new Semaphore(0, true);
        try {
            // Toggling visibility requests a new layout pass, after which the listener below runs
            // with a measured width.
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the width is taken from
                    // the first layout only.
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //获得打印图片的宽度
                    mImgW = mRecyclerView.getWidth() - PrinterHelper.getInstance().dpToPxInt(ImageRomanticActivity.this, 26F);
                }
            });
        } catch (Exception e) {
            // Used only if registering the layout listener threw.
            mImgW = getResources().getDimension(R.dimen._324dp);
            e.printStackTrace();
        }
        mMm208px = 1654;
        mMm291px = 2339;
        Logger2.debug("mImgW = " + mImgW + "，mMm208px = " + mMm208px + "，mMm291px = " + mMm291px);
        // Images are stacked vertically, filters run horizontally, and the cut counts sit in a
        // five-column grid so the five labels fill one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mTvFreePiece.setVisibility(View.GONE);   //自定义拼图数量
        // Starts empty; rows arrive through the presenter's onDealWrongPaper.
        mWrongAdapter = new ImageWrongRomanticAdapter(this, null);
        mRecyclerView.setAdapter(mWrongAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mFilterRecyclerView.setLayoutManager(linearLayoutManager);
        if (mFilterListAdapter == null) {
            mFilterListAdapter = new FilterListAdapter(this, null);
        }
        mFilterRecyclerView.setAdapter(mFilterListAdapter);

        // Builds the labels "1" to "5", whose positions 0 to 4 map to dividers 1 to 5.
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            dataList.add(i + 1 + "");
        }
        mCutNumAdapter = new CutNumAdapter(dataList);
        mCutNumRecyclerView.setAdapter(mCutNumAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mCutNumRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 188 branch handles media picked in the album; the 10001 branch continues printing
        // after a check returns RESULT_OK.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK && data != null) {
                final List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                if (!selectList.isEmpty()) {
                    // Decoding and loading finish asynchronously and in any order. The one-element
                    // counter and the per-index arrays are mutable holders the inner classes can
                    // update, so whichever callback is last can gather the paths in the order they
                    // were picked.
                    final int[] index = {0};
                    final int total = selectList.size();
                    final String[] currentPath = new String[selectList.size()];
                    final boolean[] mResultB = new boolean[selectList.size()];
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        String path = media.getRealPath();
                        if (TextUtils.isEmpty(path)) {
                            path = media.getPath();
                        }
                        if (!TextUtils.isEmpty(path) && path.startsWith("content://")) {
                            path = AppHelper.resolveImagePath(this, path);
                        }
                        String finalPath = path;
                        int finalI = i;
                        Observable.create(new ObservableOnSubscribe<Bitmap>() {
                            @Override
                            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                                try {
                                    // Decoding runs on the io scheduler; a failure emits null,
                                    // which the main-thread consumer treats as an unsupported
                                    // image.
                                    Bitmap bmp = ImageUtils.getBitmap(finalPath);
                                    emitter.onNext(bmp);
                                } catch (Exception e) {
                                    emitter.onNext(null);
                                    e.printStackTrace();
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                try {
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        // The count rises as soon as the bitmap decodes, before
                                        // loadBitmapToView reports on it.
                                        isCurrentAddImgesSize++;    //成功添加一张
                                        float finalW = mRootActionbar.getWidth();
                                        int bw = bitmap.getWidth();
                                        int bh = bitmap.getHeight();
                                        float finalH = bh * finalW / bw;
                                        BitmapCompressHelper.getInstance().loadBitmapToView(ImageRomanticActivity.this, bitmap, null, (int) finalW, (int) finalH, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isSuccess) {
                                                // Each result lands in the slot of its own pick
                                                // index, so completion order does not change the
                                                // final order.
                                                mResultB[finalI] = isSuccess;
                                                if (isSuccess) {
                                                    currentPath[finalI] = finalPath;
                                                }
                                                index[0]++;
                                                // For example with three picked and the second
                                                // failing to load, the third report brings the
                                                // counter to 3 and the list holds only the first and
                                                // third paths.
                                                if (index[0] == total) {
                                                    List<String> mCurrentPath = new ArrayList<>();
                                                    for (int i = 0; i < currentPath.length; i++) {
                                                        if (mResultB[i] && currentPath[i] != null) {
                                                            mCurrentPath.add(currentPath[i]);
                                                        }
                                                    }
                                                    if (isCurrentAddImgesSize != selectList.size()) {
                                                        ToastUtils.show("部分图片不支持！");
                                                    }
                                                    if (mCurrentPath.size() > 0) {
                                                        showLoading(false);
                                                        //对图片进行大小适配
                                                        PrinterHelper.getInstance().compressPhotosWithSize(ImageRomanticActivity.this, mCurrentPath, false, new OnCustomItemClickListener<List<CompressEntity>>() {
                                                            @Override
                                                            public void onCustomItemClick(List<CompressEntity> results) {
                                                                if (results != null) {
                                                                    onCompress4A4Callback(results);
                                                                } else {
                                                                    disLoading();
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        // When nothing usable came back and the list is
                                                        // still empty, the picker opens again with
                                                        // isFirstStart set, so cancelling it finishes the
                                                        // page.
                                                        if (mWrongAdapter != null && mWrongAdapter.getData().size() == 0) {
                                                            showToast("图片过大无法导入");
                                                            isFirstStart = true;
                                                            onAlbumClick();
                                                        }
                                                        disLoading();
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // A failed decode still counts as a report; if it is the
                                        // last one, the collected arrays go to
                                        // compressDecodedPaths, which uses compressPhotos rather
                                        // than compressPhotosWithSize.
                                        index[0]++;
                                        if (index[0] == total) {
                                            compressDecodedPaths(currentPath, mResultB, total);
                                            return;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // An exception while handling a decoded bitmap also counts as
                                    // a report; if it is the last one, only the loading indicator
                                    // is dismissed.
                                    index[0]++;
                                    if (index[0] == total) {
                                        List<String> mCurrentPath = new ArrayList<>();
                                        for (int i = 0; i < currentPath.length; i++) {
                                            if (mResultB[i] && currentPath[i] != null) {
                                                mCurrentPath.add(currentPath[i]);
                                            }
                                        }
                                        disLoading();
                                        return;
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors from the Observable also advance the counter, so the
                                // batch still completes when the last report is an error.
                                throwable.printStackTrace();
                                index[0]++;
                                if (index[0] == total) {
                                    compressDecodedPaths(currentPath, mResultB, total);
                                    return;
                                }
                            }
                        });
                    }
                }
            } else {
                // A cancelled or empty pick leaves the page only on first start, when no image was
                // ever loaded.
                if (isFirstStart) {
                    finish();
                }
            }
        } else if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                //校验成功
                if (PrintManager2.getInstance().isL1Device()) {
                    CustomSwitchMachinePopup mPopup = new CustomSwitchMachinePopup(ImageRomanticActivity.this, 103);
                    new PopupFactory.PopupBuilder(ImageRomanticActivity.this).setCancelable(false).asCustom(mPopup).show();
                } else {
                    if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                        return;
                    }
                    mPresenter.onPrintCallback();
                }
            }
        }
    }

    /**
     * 添加选中的图片到列表
     */
    @Override
    public void onAddData2Adapter(final List<CompressEntity> results, final boolean isWrapContent) {
        // Runs on a worker thread, builds an ImageModel from each compressed file with the given
        // wrap flag and media path, hands it to onDealWrongPaper, and waits on the semaphore
        // before the next one; isEnd is true only for the last entity.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < results.size(); i++) {
                    boolean isEnd = (i == results.size() - 1);
                    CompressEntity entity = results.get(i);
                    String imagePath = entity.getFile().getPath();
                    ImageModel model = new ImageModel(imagePath);
                    model.setWrapContent(isWrapContent);
                    model.setLocalMediaPath(entity.getLocalMediaPath());
                    // An added image goes to the end of the list, signalled by index -1.
                    if (isAddImage) {
                        //添加图片，加载到列表最后一张
                        if (mWrongAdapter != null) {
                            mPresenter.onDealWrongPaper(ImageRomanticActivity.this, isEnd, mWrongAdapter, model, -1, semaphore);
                        }
                    } else {
                        // The flag is cleared when the last image is queued, before that image has
                        // finished processing.
                        if (isFirstStart) {
                            //首次进入时加载图片
                            if (i == results.size() - 1) {
                                //最后一张加载完毕
                                isFirstStart = false;
                            }
                            if (mWrongAdapter != null) {
                                mPresenter.onDealWrongPaper(ImageRomanticActivity.this, isEnd, mWrongAdapter, model, -1, semaphore);
                            }
                        } else {
                            // The tool lists are reset on the UI thread because this loop runs on
                            // a worker thread: cut count back to index 0 and the first filter
                            // entry selected.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCutNumAdapter.setSelectedIndex(0);     //裁剪大图数量还原初始值
                                    mCurFilterItem = mFilterListAdapter.getData().get(0);   //滤镜默认原始值
                                    mFilterListAdapter.setPosition(0);
                                }
                            });
                            // A replacement overwrites the slot at mCurrentIndex and becomes the
                            // current model.
                            mCurrentImageModel = model;
                            if (mWrongAdapter != null) {
                                mPresenter.onDealWrongPaper(ImageRomanticActivity.this, isEnd, mWrongAdapter, model, mCurrentIndex, semaphore);
                            }
                        }
                    }
                    try {
                        semaphore.acquire();//阻塞，直到获得许可
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 添加替换图片后处理该张图片
     */
    @Override
    public void onDealAddImage(ImageModel model) {
        // The first image handled becomes current when nothing was selected yet.
        if (mCurrentImageModel == null) {
            mCurrentImageModel = model;
        }
        if (mWrongAdapter != null) {
            List<ImageModel> imageModelList = mWrongAdapter.getData();
            // Cutting one image into pieces is kept only while a single image exists: as soon as
            // there are two or more every divider is reset to 1, and the toast appears only when
            // going to exactly two images with a divider other than 1.
            if (imageModelList.size() > 1) {
                if (imageModelList.size() == 2 && mCurrentImageModel.getDivider() != 1) {
                    showToast("切图已还原，多图状态下不支持裁切大图");
                }
                for (ImageModel imageModel : imageModelList) {
                    imageModel.setDivider(1);//处理后修改切图数量为1
                }
                mWrongAdapter.notifyDataSetChanged();
                mCutNumAdapter.setSelectedIndex(0);     //裁剪大图数量还原初始值
                // An open cut panel is closed, since the cut tool is hidden once several images
                // exist.
                if (mLlCutNumView.isShown()) {
                    //裁切大图打开时，隐藏工具布局
                    mImgHide.setVisibility(View.GONE);
                    mLlFilterView.setVisibility(View.GONE);    //去掉打开的布局
                    mFilterRecyclerView.setVisibility(View.GONE);
                    mLlCutNumView.setVisibility(View.GONE);
                    mLlFreePieceAdd.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDealBottomViewStatus() {
        // Typography is always hidden; the cut tool shows only for exactly one image and delete
        // only for more than one, so the bar's delete never removes the last image.
        if (mWrongAdapter != null) {
            int size = mWrongAdapter.getData().size();
            mLlTypography.setVisibility(View.GONE);
            mLlCutNum.setVisibility(size == 1 ? View.VISIBLE : View.GONE);
            mLlDelete.setVisibility(size == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // OpenCV is initialised on every resume, ahead of the OpenCVUtils calls in doPrint.
        OpenCVUtils.initOpenCV(this);
    }

    @Override
    public void onFilterItemClick(FilterItem filterItem) {
        if (mCurrentImageModel != null) {
            // Nothing happens without a current image or when the tapped filter has the same id as
            // the one applied.
            if (mCurFilterItem == null || mCurFilterItem.getId() != filterItem.getId()) {
                //滤镜操作
                showLoading(false);
                mCurFilterItem = filterItem;
                int machineType = AppHelper.getMachineType(this);
                boolean mIsLittleWidth = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                Map<String, Object> map = new HashMap<>();
                // The tracking label is chosen by machine type, with type 3 split by the
                // small-width preference and any unlisted type falling to the last label.
                map.put("模式", machineType == 3 ? (mIsLittleWidth ? "小纸宽" : "A4纸宽") : machineType == 5 ? "词典笔" : machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" : machineType == 15 ? "PC20" : "错题机");
                map.put("滤镜", getResources().getString(filterItem.getName()));
                EventTracker.getInstance().trackEvent("图片打印_滤镜", map);
                mCurrentImageModel.setModel(filterItem);
                if (mWrongAdapter != null) {
                    // A single reprocess at the current index passes a null semaphore since no
                    // worker loop waits on it.
                    mPresenter.onDealWrongPaper(this, true, mWrongAdapter, mCurrentImageModel, mCurrentIndex, null);
                }
            }
        }
    }

    @OnClick({R.id.back_img, R.id.img_hide, R.id.ll_delete, R.id.ll_add_image, R.id.tv_free_piece, R.id.ll_replace_image, R.id.ll_filter_icon, R.id.ll_cut_num, R.id.ll_adjust, R.id.ll_typography, R.id.img_scan_copy})
    public void onViewClick(View view) {
        // Repeated fast taps are dropped before any state changes.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // Every action starts by clearing the add flag and closing open panels, so only the
        // add-image button, through onAddImageClick, sets the flag back to true.
        isAddImage = false;
        onHideEditModelClick();
        int machineType = AppHelper.getMachineType(this);
        boolean mIsLittleWidth = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        Map<String, Object> map = new HashMap<>();
        map.put("模式", machineType == 3 ? (mIsLittleWidth ? "小纸宽" : "A4纸宽") : machineType == 5 ? "词典笔" : machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" : machineType == 15 ? "PC20" : "错题机");
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.img_hide:
                onHideEditModelClick();
                break;
            case R.id.img_scan_copy:
                if (!TextUtils.isEmpty(mSinglePath)) {
                    // Printing a single passed-in image on machine types 5, 7, 1 or 6 first stores
                    // machine type 3 in preferences.
                    if (machineType == 5 || machineType == 7 || machineType == 1 || machineType == 6) {
                        //单张图片打印时，这些机型改存机型3
                        PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                    }
                }
                mPresenter.onPrintClick(this);
                break;
            case R.id.ll_cut_num:
                //裁切大图
                EventTracker.getInstance().trackEvent("图片打印_裁切大图", map);
                // Passes whether the cut panel is open, so a tap closes it if open and otherwise
                // shows the cut grid with the filter list hidden.
                onFilterCutNumClick(mLlCutNumView.isShown(), View.GONE, View.VISIBLE);
                break;
            case R.id.ll_adjust:
                //编辑图片
                EventTracker.getInstance().trackEvent("图片打印_编辑", map);
                mPresenter.onAdjustClick(this, mCurrentImageModel);
                break;
            case R.id.ll_filter_icon:
                // Same toggle for the filter list: it shows the filter list and hides the cut
                // grid.
                onFilterCutNumClick(mFilterRecyclerView.isShown(), View.VISIBLE, View.GONE);
                break;
            case R.id.ll_typography:
                mLlTypography.setSelected(true);
                mPresenter.onTypographyImageClick(this, mLlTools, mCurrentImageModel, mLlTypography);
                break;
            case R.id.ll_delete:
                onDeleteImageClick(-1, mCurrentImageModel);
                break;
            case R.id.ll_add_image:
                //添加图片
                EventTracker.getInstance().trackEvent("图片打印_添加图片", map);
                onAddImageClick();
                break;
            case R.id.ll_replace_image:
                EventTracker.getInstance().trackEvent("图片打印_替换图片", map);
                // The replacement image is sized to the action bar width, as in the initial load.
                float mImageWidth = mRootActionbar.getWidth();
                mPresenter.onReplaceImageClick(this, mImageWidth);
                break;
            case R.id.tv_free_piece:
                //拼图数量
                mPresenter.onFreePieceImageClick(this, mWrongAdapter);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        String id = entity.getId();
        if ("EVENT_A4_PHOTO_EDIT".equals(id)) {
            try {
                Object object = entity.getData();
                if (object instanceof ImageModel) {
                    ImageModel picture = (ImageModel) object;
                    // The edited copy is applied only when a current image exists; it replaces the
                    // current model and is reprocessed at the same index.
                    if (mCurrentImageModel != null) {
                        showLoading(false);
                        mCurrentImageModel = picture;
                        if (mWrongAdapter != null) {
                            mPresenter.onDealWrongPaper(this, true, mWrongAdapter, picture, mCurrentIndex, null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_A4_IMAGE_PRINT_RESET".equals(id)) {
            try {
                mLlTypography.setSelected(true);
                // The reset event reruns the typography action for the current image.
                mPresenter.onTypographyImageClick(this, mLlTools, mCurrentImageModel, mLlTypography);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ACTION_PRINT_OTHER_IMAGE".equals(id)) {
            // Printing another image finishes Main6Activity through the activity stack and opens a
            // fresh instance of this page without a path.
            ActivityStack.getInstance().finishActivity(Main6Activity.class);
            launch(this);
        }
    }

    @Override
    public void setA4PaperType() {

    }

    @Override
    public int setLayoutId() {
        return 2131558657;
    }

    private void onAddImageClick() {
        isCurrentAddImgesSize = 0;
        int currentSize = mWrongAdapter != null ? mWrongAdapter.getData().size() : 0;
        // Four or more images already in the list block adding, so at most four are printed
        // together.
        if (currentSize > 3) {
            showToast("请一次最多选择4张图片进行打印，\n以避免打印机过热问题。");
        } else {
            isAddImage = true;
            onAlbumClick();
        }
    }

    /**
     * 跳转相册
     */
    private void onAlbumClick() {
        isCurrentAddImgesSize = 0;
        isShowA4BigImageHint = false;
        int currentSize = mWrongAdapter != null ? mWrongAdapter.getData().size() : 0;
        // With an empty list the picker allows 1 to 4 images; with 3 already listed it allows 0 to
        // 1.
        int maxCount = 4 - currentSize;
        int minCount = Math.max(0, 1 - currentSize);
        // Picking always resets the placement mode to -1, the default.
        mZoomType = -1;
        isShowA4BigImageHint = false;
        PictureSelectorHelper.getInstance().startPickerWithPermission(this, maxCount, minCount);
    }

    /**
     * 删除当前选中的图片
     */
    private void onDeleteImageClick(int position, ImageModel model) {
        //删除图片
        int machineType = AppHelper.getMachineType(this);
        boolean mIsLittleWidth = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        Map<String, Object> map = new HashMap<>();
        map.put("模式", machineType == 3 ? (mIsLittleWidth ? "小纸宽" : "A4纸宽") : machineType == 5 ? "词典笔" : machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" : machineType == 15 ? "PC20" : "错题机");
        EventTracker.getInstance().trackEvent("图片打印_删除", map);
        if (mWrongAdapter != null) {
            // Removes the current image rather than a row chosen by the arguments, then picks the
            // new current image.
            mWrongAdapter.remove(mCurrentImageModel);
            int size = mWrongAdapter.getData().size();
            // The index is clamped to the new last position, so deleting the third of three at
            // index 2 selects index 1.
            if (mCurrentIndex > size - 1) {
                mCurrentIndex = size - 1;
            }
            // At least one image must remain here, which the bar's delete keeps by being hidden
            // when only one image is left.
            mCurrentImageModel = mWrongAdapter.getData().get(mCurrentIndex);
            mWrongAdapter.setCurrentIndex(mCurrentIndex);
            mWrongAdapter.notifyItemChanged(mCurrentIndex);
        }
        onDealBottomViewStatus();
    }

    /**
     * 图片滤镜和裁切大图功能切换
     */
    private void onFilterCutNumClick(boolean isOpen, int filterIconVisibility, int cutNumViewVisibility) {
        if (isOpen) {
            //需要关闭
            onHideEditModelClick();
        } else { //需要打开
            // Opening marks the filter button selected when the filter list is shown and the cut
            // button selected when the grid is shown, and hides the free-piece area.
            mLlFilterIcon.setSelected(filterIconVisibility == View.VISIBLE);
            mLlTypography.setSelected(false);
            mLlCutNum.setSelected(cutNumViewVisibility == View.VISIBLE);
            mImgHide.setVisibility(View.VISIBLE);
            mLlFilterView.setVisibility(View.VISIBLE);
            mFilterRecyclerView.setVisibility(filterIconVisibility);
            mLlCutNumView.setVisibility(cutNumViewVisibility);
            mLlFreePieceAdd.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏滤镜/裁切大图操作界面
     */
    private void onHideEditModelClick() {
        mLlFilterIcon.setSelected(false);   //图片滤镜
        mLlTypography.setSelected(false);
        mLlCutNum.setSelected(false);       //裁切大图
        mImgHide.setVisibility(View.GONE);
        mLlFilterView.setVisibility(View.GONE);    //去掉打开的布局
        mFilterRecyclerView.setVisibility(View.GONE);
        mLlCutNumView.setVisibility(View.GONE);
        // Closing brings the free-piece area back, which opening any panel hides.
        mLlFreePieceAdd.setVisibility(View.VISIBLE);
    }

    /**
     * The last image of a picked batch has reported: the paths that decoded go through
     * compressPhotos, and when none did and the list is empty the picker opens again.
     */
    private void compressDecodedPaths(String[] currentPath, boolean[] mResultB, int selected) {
        List<String> mCurrentPath = new ArrayList<>();
        for (int i = 0; i < currentPath.length; i++) {
            if (mResultB[i] && currentPath[i] != null) {
                mCurrentPath.add(currentPath[i]);
            }
        }
        // Reports a partial failure when fewer images decoded than were picked.
        if (isCurrentAddImgesSize != selected) {
            ToastUtils.show("部分图片不支持！");
        }
        if (mCurrentPath.size() > 0) {
            showLoading(false);
            //对图片进行大小适配
            PrinterHelper.getInstance().compressPhotos(ImageRomanticActivity.this, mCurrentPath, new OnCustomItemClickListener<List<CompressEntity>>() {
                @Override
                public void onCustomItemClick(List<CompressEntity> results) {
                    if (results != null) {
                        onCompress4A4Callback(results);
                    } else {
                        disLoading();
                    }
                }
            });
        } else {
            // With nothing usable and an empty list, the picker opens again with isFirstStart set,
            // so cancelling it finishes the page.
            if (mWrongAdapter != null && mWrongAdapter.getData().size() == 0) {
                showToast("图片过大无法导入");
                isFirstStart = true;
                onAlbumClick();
            }
            disLoading();
        }
    }

    /**
     * 选择图片后的处理
     *
     * @param results 压缩后的图片
     */
    @Override
    public void onCompress4A4Callback(List<CompressEntity> results) {
        // The first batch is added with wrap content on; later batches take the current image's
        // wrap flag, which needs mCurrentImageModel to be set.
        if (isFirstStart) {
            if (mWrongAdapter != null) {
                onAddData2Adapter(results, true);
            }
        } else {
            onAddData2Adapter(results, mCurrentImageModel.isWrapContent());
        }
    }
}

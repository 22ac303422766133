/*
 * Lets the user pick up to four images, process each one for an A4 page in document or photo mode,
 * adjust filters, layout, cut count and handwriting removal, and then render the results for
 * printing. Images come from the picker result or from an img_path intent extra. They are decoded
 * and checked, compressed by PrinterHelper, and then passed one at a time to the presenter's
 * onDealA4Paper or onDealA4PaperWrapContent on a worker thread that waits on a fair Semaphore
 * starting at zero permits. mCurrentImageModel and mCurrentIndex track the selected image, while
 * isFirstStart, isAddImage and mCurrentViewId decide which add or filter path runs. doPrint
 * renders every image on an io thread and stores the results as JSON under KEY_A4_PHOTO_LIST
 * before opening the preview.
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
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.box.pop.CleanMarkUseUpPop;
import com.talralio.apartmentsabc.activity.cut.A4ImageRomanticFilterListAdapter;
import com.talralio.apartmentsabc.activity.cut.CutNumAdapter;
import com.talralio.apartmentsabc.activity.cut.FilterListAdapter;
import com.talralio.apartmentsabc.activity.cut.ImageA4RomanticAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.MVPBaseActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.ImagePrintUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.a4.ReceveryFileBean;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.a4.OnGetReceveryInfoListener;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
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

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.BrightnessFilter;
import unnamed.ThreadUtils;
import unnamed.ContrastFilter;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.ErrorReporter;
import unnamed.FilterGroup;
import unnamed.JsonUtils;
import unnamed.PictureResultParser;
import unnamed.FilterFactory;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * 图片A4打印（浪漫的图片打印流程）
 */
public class ImageA4RomanticActivity extends MVPBaseActivity<ImageA4RomanticContract.View, ImageA4RomanticPresenter> implements ImageA4RomanticContract.View, OnCustomItemClickListener<ImageModel>,
        A4ImageRomanticFilterListAdapter.OnFilterItemClickListener, OnGetReceveryInfoListener, FilterListAdapter.OnFilterItemClickListener {

    /**
     * Click dispatcher for the toolbar, mode tabs and edit-panel buttons bound below. Each case
     * either toggles panel visibility, switches the image mode and reprocesses every image, or
     * forwards to the presenter with the current selection.
     */
    @OnClick({R.id.act_left,
            R.id.ll_print,
            R.id.ll_filter_icon,
            R.id.ll_cut_num,
            R.id.ll_adjust,
            R.id.ll_typography,
            R.id.img_hide,
            R.id.ll_replace_image,
            R.id.ll_delete,
            R.id.tv_free_piece,
            R.id.act_right,
            R.id.ll_add_image,
            R.id.ll_free_piece,
            R.id.tv_document,
            R.id.tv_picture})
    public void onViewClick(View v) {
        // Ignores a tap that ClickUtils reports as too fast, returning before any state below
        // changes, including the isAddImage reset.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        // Every click clears isAddImage first. Only onAddImageClick sets it back to true, so
        // onAddData2Adapter treats the next picker result as an append only when the picker was
        // opened from an add button.
        isAddImage = false;

        int machineType = AppHelper.getMachineType(ImageA4RomanticActivity.this);
        boolean isA4Shrink = PreferenceStore.getBoolean(ImageA4RomanticActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        Map<String, Object> map = new HashMap<>();
        // Builds the tracking label from the machine type code: 15, 5, 7 and 6 each get their own
        // label, and 0 and 1 share one. Code 3 splits on the stored shrink flag, and any other
        // code falls back to the same label as 0. Only the cut, edit, add and replace cases send
        // this map.
        map.put("模式", machineType == 15 ? "PC20" : machineType == 5 ? "词典笔" : machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" : machineType == 0 || machineType == 1 ? "错题机" : machineType == 3 ? (isA4Shrink ? "小纸宽" : "A4纸宽") : "错题机");

        switch (v.getId()) {
            case R.id.act_left:
                finish();
                break;

            case R.id.tv_document:
                // Runs only when the document tab is not already selected, so a second tap does
                // not reprocess the images. The chosen mode is stored so that onCreate reopens in
                // the same mode next time.
                if (!mTvDocument.isSelected()) {
                    //设置图片打印模式，true文档，false照片
                    PreferenceStore.putBoolean(ImageA4RomanticActivity.this, "KEY_NAME_A4_IMAGE_PRINT_MODEL", true);

                    showLoading(false);
                    //设置底部滤镜栏的文档模式
                    List<FilterItem> data = ((ImageA4RomanticPresenter) mPresenter).getFilterData4ImagePrint(true);
                    mDocFilterListAdapter.setList(data);
                    //设置adapter的图片类型
                    mA4Adapter.setImageType(0);
                    mTvDocument.setSelected(true);
                    mTvPicture.setSelected(false);
                    mLlFilterIcon.setVisibility(View.GONE);
                    mLlFreePiece.setVisibility(View.GONE);
                    mLlFilterView.setVisibility(View.VISIBLE);
                    // Opens the filter panel with the filter list visible and the cut panel
                    // hidden. In document mode onFilterCutNumClick shows the document grid and
                    // keeps the photo list hidden.
                    onFilterCutNumClick(false, View.VISIBLE, View.GONE);

                    //重新为每张图片处理
                    List<ImageModel> list = mA4Adapter.getData();
                    List<ImageModel> imageModels = new ArrayList<>();
                    try {
                        //reset
                        Gson gson = new GsonBuilder()
                                .disableHtmlEscaping()
                                .create();
                        // Round-trips the adapter data through JSON to get independent ImageModel
                        // copies before the adapter is cleared; the copies are then re-added in
                        // their original order. If serialization throws, imageModels stays empty
                        // and the adapter keeps its data, so nothing is reprocessed.
                        String json = gson.toJson(list);
                        imageModels = gson.fromJson(json, new TypeToken<List<ImageModel>>() {
                        }.getType());
                        mA4Adapter.setList(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    List<ImageModel> finalImageModels = imageModels;
                    // Reprocesses the copies on a worker thread, one at a time. isFinish is true
                    // only for the last copy; with three images it runs false, false, true. Index
                    // -1 is passed for every copy, the same value used when images are first
                    // added.
                    ThreadUtils.execute(() -> {
                        for (int j = 0; j < finalImageModels.size(); j++) {
                            boolean isFinish = j == finalImageModels.size() - 1;
                            ImageModel imageModel = finalImageModels.get(j);
                            if (imageModel.isWrapContent()) {
                                mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, -1, semaphore);
                            } else {
                                mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, -1, semaphore);
                            }
                            try {
                                // The semaphore starts with zero permits, so this acquire blocks
                                // the loop until a permit is released. Because the semaphore is
                                // handed only to the presenter call above, the next copy is not
                                // sent until that permit appears. An interrupt is printed and the
                                // loop carries on.
                                semaphore.acquire();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    });
                }
                break;

            case R.id.tv_picture:
                // Photo-tab counterpart of the document case: it stores false as the mode, loads
                // the photo filter list, sets image type 1 and shows the filter icon and
                // free-piece button. Instead of opening the filter panel, it closes every edit
                // panel.
                if (!isPictureSelected()) {
                    //设置图片打印模式，true文档，false照片
                    PreferenceStore.putBoolean(ImageA4RomanticActivity.this, "KEY_NAME_A4_IMAGE_PRINT_MODEL", false);

                    showLoading(false);
                    //设置底部滤镜栏的照片模式
                    List<FilterItem> data = ((ImageA4RomanticPresenter) mPresenter).getFilterData4ImagePrint(false);
                    mFilterListAdapter.setList(data);
                    //设置adapter的图片类型
                    mA4Adapter.setImageType(1);
                    mTvDocument.setSelected(false);
                    mTvPicture.setSelected(true);
                    mLlFilterIcon.setVisibility(View.VISIBLE);
                    mLlFreePiece.setVisibility(View.VISIBLE);
                    mLlFilterView.setVisibility(View.GONE);
                    onHideEditModelClick();

                    //重新为每张图片处理
                    List<ImageModel> list = mA4Adapter.getData();
                    List<ImageModel> imageModels = new ArrayList<>();
                    try {
                        //reset
                        Gson gson = new GsonBuilder()
                                .disableHtmlEscaping()
                                .create();
                        String json = gson.toJson(list);
                        imageModels = gson.fromJson(json, new TypeToken<List<ImageModel>>() {
                        }.getType());
                        // Same copy, clear and one-at-a-time reprocessing as the document tab, so
                        // both modes rebuild every image from its copied state under the newly
                        // selected image type.
                        mA4Adapter.setList(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    List<ImageModel> finalImageModels = imageModels;
                    ThreadUtils.execute(() -> {
                        for (int k = 0; k < finalImageModels.size(); k++) {
                            boolean isFinish = k == finalImageModels.size() - 1;
                            ImageModel imageModel = finalImageModels.get(k);
                            if (imageModel.isWrapContent()) {
                                mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, -1, semaphore);
                            } else {
                                mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, -1, semaphore);
                            }
                            try {
                                semaphore.acquire();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    });
                }
                break;

            case R.id.ll_filter_icon:
                // Toggles the filter panel. If either filter list is currently visible, every
                // panel is hidden; otherwise filters open and the cut panel stays hidden.
                onFilterCutNumClick(mFilterRecyclerView.isShown() || mFilterDocRecyclerView.isShown(), View.VISIBLE, View.GONE);
                break;

            case R.id.ll_free_piece:
            case R.id.tv_free_piece:
                //多图混排
                mPresenter.onFreePieceImageClick(ImageA4RomanticActivity.this, mA4Adapter);
                break;

            case R.id.ll_cut_num:
                EventTracker.getInstance().track("图片打印_裁切大图", map);
                // Toggles the cut panel through the same helper with the visibilities swapped, so
                // filters are hidden and cut counts are shown.
                onFilterCutNumClick(mLlCutNumView.isShown(), View.GONE, View.VISIBLE);
                break;
            case R.id.ll_adjust:
                EventTracker.getInstance().track("图片打印_编辑", map);
                // Passes the currently selected image, which onDeleteImageClick sets to null once
                // the last image is removed.
                mPresenter.onAdjustClick(ImageA4RomanticActivity.this, mCurrentImageModel);
                break;
            case R.id.ll_typography:
                // Marks the layout button selected before the presenter shows its layout choice.
                // onHideEditModelClick and onFilterCutNumClick clear this selection again.
                mLlTypography.setSelected(true);
                mPresenter.onTypographyImageClick(ImageA4RomanticActivity.this, mLlTools, mCurrentImageModel, mLlTypography);
                break;
            case R.id.ll_delete:
                onDeleteImageClick(mCurrentIndex, mCurrentImageModel);
                break;
            case R.id.ll_add_image:
            case R.id.act_right:
                EventTracker.getInstance().track("图片打印_添加图片", map);
                // The title-bar right action and the add button both go through the four-image
                // limit check in onAddImageClick.
                onAddImageClick();
                break;
            case R.id.img_hide:
                onHideEditModelClick();
                break;

            case R.id.ll_replace_image:
                EventTracker.getInstance().track("图片打印_替换图片", map);
                // Uses the action bar width as the display width for the replacement image, the
                // same width that onCreate and onActivityResult use to fit bitmaps.
                float paddingXX = mRootActionbar.getWidth();
                mPresenter.onReplaceImageClick(ImageA4RomanticActivity.this, paddingXX);
                break;

            case R.id.ll_print:
                // When the screen was opened with a single image path and the machine type is 5,
                // 7, 1 or 6, the stored machine key is forced to 3 before printing. Other types
                // leave it unchanged.
                if (!TextUtils.isEmpty(mSinglePath) && (machineType == 5 || machineType == 7 || machineType == 1 || machineType == 6)) {
                    //单张图片进入时固定机器类型
                    PreferenceStore.putInt(ImageA4RomanticActivity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                }

                Map<String, Object> printMap = new HashMap<>();
                printMap.put("模式", isPictureSelected() ? "图文模式" : "文本模式");
                // Without a current filter, the label falls back to the copy label. Otherwise
                // getString resolves the filter's name resource.
                printMap.put("滤镜", mCurFilterItem != null ? getResources().getString(mCurFilterItem.getName()) : "复印");
                EventTracker.getInstance().track(isPictureSelected() ? "A4_图片打印_照片_打印" : "A4_图片打印_文档_打印", printMap);

                //添加打印流程的打印方式
                PreferenceStore.putInt(ImageA4RomanticActivity.this, "KEY_NAME_A4_BEHAVE_PRI_ID", 1);

                //还原至默认状态
                boolean isErase = false;
                //记录打印路径并判断是否抹去过
                List<ImageModel> modelList = mA4Adapter.getData();
                // isErase becomes true if any image has handwriting removal on. Each image's
                // original media path is also saved through PrinterHelper, in adapter order.
                for (ImageModel imageModel : modelList) {
                    if (imageModel.isClearMark()) {
                        isErase = true;
                    }
                    //记录打印路径
                    PrinterHelper.getInstance().saveImagePath(ImageA4RomanticActivity.this, imageModel.getLocalMediaPath());
                }
                PreferenceStore.putInt(ImageA4RomanticActivity.this, "KEY_NAME_A4_BEHAVE_FT_ID", 1);
                PreferenceStore.putInt(ImageA4RomanticActivity.this, "KEY_NAME_A4_BEHAVE_IS_ERASE", isErase ? 1 : 0);
                // Stores a mode-prefixed filter label. With no filter chosen, it records the
                // plain-photo label in photo mode and the copy label in document mode. The layout
                // label reflects only the selected image's wrapContent flag and falls back to the
                // fit-paper label when nothing is selected.
                PreferenceStore.putString2(ImageA4RomanticActivity.this, "KEY_NAME_A4_BEHAVE_FILTER", (isPictureSelected() ? "照片-" : "文档-") + (mCurFilterItem != null ? getResources().getString(mCurFilterItem.getName()) : (isPictureSelected() ? "原图" : "复印")));
                PreferenceStore.putString2(ImageA4RomanticActivity.this, "KEY_NAME_A4_BEHAVE_PAI_BAN", mCurrentImageModel != null && !mCurrentImageModel.isWrapContent() ? "实际大小" : "适应纸张");

                ErrorReporter.getInstance().showMessage(ImageA4RomanticActivity.this, "点击了【打印】按钮");
                // Hands off to the presenter only after every behaviour value above is stored, so
                // those values are in place before any later print step reads them.
                mPresenter.onPrintClick(ImageA4RomanticActivity.this);
                break;
        }
    }

    /**
     * Opens the screen with no path, which makes onCreate go straight to the picture picker.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ImageA4RomanticActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes one image under img_path. onCreate then imports it directly, and a print started from
     * this entry can pin the machine key.
     */
    public static void launch(Context context, String singlePath) {
        Intent intent = new Intent(context, ImageA4RomanticActivity.class);
        intent.putExtra("img_path", singlePath);
        context.startActivity(intent);
    }

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_cut_num_view)
    LinearLayout mLlCutNumView;
    @BindView(R.id.ll_free_piece)
    LinearLayout mLlFreePiece;
    @BindView(R.id.ll_free_piece_add)
    LinearLayout mLlFreePieceAdd;
    @BindView(R.id.ll_cut_num)
    LinearLayout mLlCutNum;
    @BindView(R.id.ll_adjust)
    LinearLayout mLlAdjust;
    @BindView(R.id.ll_typography)
    LinearLayout mLlTypography;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.ll_tools)
    LinearLayout mLlTools;

    @BindView(R.id.root_actionbar)
    View mRootActionbar;
    @BindView(R.id.rv_cut_num)
    RecyclerView mCutNumRecyclerView;
    @BindView(R.id.rv_filter)
    RecyclerView mFilterRecyclerView;
    @BindView(R.id.tv_free_piece)
    TextView mTvFreePiece;
    @BindView(R.id.ll_filter_view)
    LinearLayout mLlFilterView;
    @BindView(R.id.ll_filter_icon)
    LinearLayout mLlFilterIcon;
    @BindView(R.id.img_hide)
    ImageView mImgHide;
    @BindView(R.id.rv_filter_doc)
    RecyclerView mFilterDocRecyclerView;

    @BindView(R.id.tv_document)
    TextView mTvDocument;
    @BindView(R.id.tv_picture)
    TextView mTvPicture;

    private Unbinder mUnbinder;
    private ServerApi mApi;
    /**
     * Display width for images in the list. It is set after the list's first layout to the list
     * width minus 26dp, or to a dimension resource if registering the listener throws.
     */
    private float mImgW;
    /**
     * Fixed pixel thresholds of 1654 and 2339. onCompress4A4Callback compares image width and
     * height against them when it picks mZoomType.
     */
    private int mMm208px, mMm291px;
    private ImageA4RomanticAdapter mA4Adapter;
    private CutNumAdapter mCutNumAdapter;
    //文档的滤镜适配器
    private A4ImageRomanticFilterListAdapter mDocFilterListAdapter;
    //照片的滤镜适配器
    private FilterListAdapter mFilterListAdapter;
    /**
     * The image the edit buttons act on. It is set by item clicks, the first added image,
     * replacements and photo-edit events, and cleared when the last image is deleted.
     */
    private ImageModel mCurrentImageModel;
    /**
     * Adapter position of mCurrentImageModel, passed to the presenter when the selected image is
     * re-rendered in place.
     */
    private int mCurrentIndex;
    /**
     * The img_path extra. A non-empty value marks a single-image entry, which skips the size-hint
     * checks in onCompress4A4Callback and can change the machine key on print.
     */
    private String mSinglePath;
    /**
     * Zoom choice made in onCompress4A4Callback: 0, 2 or 3 depending on size and ratio. It is
     * reset to -1 whenever the picker opens.
     */
    private int mZoomType;
    private FilterItem mCurFilterItem;
    //是否进入页面第一次开启
    private boolean isFirstStart = true;
    private boolean isShowA4BigImageHint = false;
    /**
     * True only from onAddImageClick until the next click. While true, onAddData2Adapter appends
     * with index -1 instead of replacing the selected image.
     */
    private boolean isAddImage;
    //一次选择中成功读取的照片数量
    private int isCurrentAddImgesSize;
    //质量检测参数
    public boolean qualityCheck;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_photo_print;
    }

    /**
     * Binds views, registers for bus events and builds the adapters. The rest of the file assumes
     * the bindings, adapters and semaphore created here already exist, including the mode-tab
     * click made in onCreate.
     */
    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        ImmersionBar.with(this)
                .titleBar(mRootActionbar)
                .statusBarDarkFont(true)
                .init();

        // Fair semaphore with no permits. Every worker loop that calls acquire waits here after
        // each image.
        semaphore = new Semaphore(0, true);

        //计算图片显示宽度
        try {
            // Hiding and then showing the list requests a new layout pass, so the one-shot
            // listener below fires and reads a real width.
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removes itself on the first call so the width is computed only once. For
                    // example, if 26dp converts to 78px, a 1080px-wide list gives 1002.
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //pading:代表两边各留13dp,13dp*2=26dp
                    mImgW = mRecyclerView.getWidth() - PrinterHelper.getInstance().dpToPxInt(ImageA4RomanticActivity.this, 13 * 2.0f);
                }
            });
        } catch (Exception e) {
            mImgW = getResources().getDimension(R.dimen._324dp);
            e.printStackTrace();
        }
        // onCompress4A4Callback reassigns the same constants before each comparison.
        mMm208px = 1654;
        mMm291px = 2339;
        Logger2.d("mImgW = " + mImgW + "，mMm208px = " + mMm208px + "，mMm291px = " + mMm291px);

        //编辑模块初始化
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mTvFreePiece.setVisibility(View.VISIBLE);
        mA4Adapter = new ImageA4RomanticAdapter(ImageA4RomanticActivity.this, null);
        mRecyclerView.setAdapter(mA4Adapter);
        //照片滤镜初始化
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mFilterRecyclerView.setLayoutManager(layoutManager2);
        mFilterListAdapter = new FilterListAdapter(ImageA4RomanticActivity.this, null);
        mFilterRecyclerView.setAdapter(mFilterListAdapter);
        //文档滤镜初始化
        GridLayoutManager layoutManager4 = new GridLayoutManager(this, 4);
        mFilterDocRecyclerView.setLayoutManager(layoutManager4);
        mDocFilterListAdapter = new A4ImageRomanticFilterListAdapter(null);
        mFilterDocRecyclerView.setAdapter(mDocFilterListAdapter);

        // Cut counts "1" to "5" shown in a five-column grid; grid position p means divider p + 1.
        List<String> numList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            numList.add(String.valueOf(i + 1));
        }
        mCutNumAdapter = new CutNumAdapter(numList);
        mCutNumRecyclerView.setAdapter(mCutNumAdapter);
        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 5);
        mCutNumRecyclerView.setLayoutManager(layoutManager3);
    }

    @Override
    public void initData() {
        //质量检测开关，默认开启
        qualityCheck = PreferenceStore.getBoolean(ImageA4RomanticActivity.this, "A4_IMAGE_QUALITY_CHECK", true);
    }

    /**
     * Sets the mode tab first, then either imports the img_path image or opens the picker.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to document mode when nothing is stored. performClick runs the tab branch of
        // onViewClick, and since the adapter was created in initView with no data, that branch
        // only sets up the filters, panels and image type.
        boolean isDocPrint = PreferenceStore.getBoolean(ImageA4RomanticActivity.this, "KEY_NAME_A4_IMAGE_PRINT_MODEL", true);
        if (isDocPrint) {
            //文档模式
            mTvDocument.performClick();
        } else {
            //照片模式
            mTvPicture.performClick();
        }

        // The path is read after the tab click; the tab branches do not use mSinglePath.
        mSinglePath = getIntent().getStringExtra("img_path");
        mApi = new ServerApi(ImageA4RomanticActivity.this);
        //判断是否点亮的图片过来的
        if (!TextUtils.isEmpty(mSinglePath)) {
            //对图片进行本地适当压缩
            List<String> imagesList = new ArrayList<>();
            Bitmap bitmap = ImageUtils.getBitmap(mSinglePath);
            // A null decode is treated as a file too large to import: a toast is shown and the
            // screen falls back to the picker.
            if (bitmap == null) {
                showToast("图片过大无法导入");
                onAlbumClick();
                return;
            }
            float paddingXX = mRootActionbar.getWidth();
            //计算width宽高比
            int width = bitmap.getWidth();
            float finalWidth = paddingXX;
            // Scales to the action bar width and keeps the aspect ratio, so a 3000x4000 bitmap
            // with a 1080px bar becomes 1080x1440.
            float finalHeight = bitmap.getHeight() * finalWidth / width;
            BitmapCompressHelper.getInstance().loadBitmapToView(ImageA4RomanticActivity.this, bitmap, null, (int) finalWidth, (int) finalHeight, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean value) {
                    // true means the helper accepted the bitmap. The path is then compressed and
                    // passed to onCompress4A4Callback, and loading is hidden whether or not a list
                    // came back.
                    if (value) {
                        imagesList.add(mSinglePath);

                        showLoading(false);
                        PrinterHelper.getInstance().compressPhotosWithSize(ImageA4RomanticActivity.this, imagesList, false, new OnCustomItemClickListener<List<CompressEntity>>() {
                            @Override
                            public void onCustomItemClick(List<CompressEntity> lists) {
                                if (lists != null) {
                                    onCompress4A4Callback(lists);
                                }
                                disLoading();
                            }
                        });
                    } else {
                        if (mA4Adapter != null) {
                            // On rejection with no images shown yet, isFirstStart is reset and the
                            // picker reopens so the user can choose again.
                            if (mA4Adapter.getData().size() == 0) {
                                showToast("图片过大无法导入");
                                isFirstStart = true;
                                onAlbumClick();
                            } else {
                                showLoading(false);
                                PrinterHelper.getInstance().compressPhotos(ImageA4RomanticActivity.this, imagesList, new OnCustomItemClickListener<List<CompressEntity>>() {
                                    @Override
                                    public void onCustomItemClick(List<CompressEntity> lists) {
                                        if (lists != null) {
                                            onCompress4A4Callback(lists);
                                        }
                                        disLoading();
                                    }
                                });
                            }
                        }
                    }
                }
            });
        } else {
            //默认进入相册选择界面
            onAlbumClick();
        }
    }

    @Override
    public void initListener() {
        //监听编辑模式
        if (mA4Adapter != null) {
            // Item callbacks from the list adapter arrive at onCustomItemClick. The photo and
            // document filter adapters call back the one-argument and two-argument
            // onFilterItemClick overloads.
            mA4Adapter.setOnRomanticItemClickListener(this);
        }
        mFilterListAdapter.setOnFilterItemClickListener(this);
        mDocFilterListAdapter.setOnFilterItemClickListener(this);
        //裁切大图监听
        mCutNumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //分多少块打印
                if (mCutNumAdapter.getSelectedIndex() != position) {
                    mCutNumAdapter.setSelectedIndex(position);

                    mCurrentImageModel.setDivider(position + 1);
                    if (mA4Adapter != null) {
                        mA4Adapter.setData(mCurrentIndex, mCurrentImageModel);
                    }
                }
            }
        });
    }

    /**
     * 相册点击事件
     */
    private void onAlbumClick() {
        // Resets the per-selection decode counter and the hint flag, and clears mZoomType to -1
        // before new images arrive.
        isCurrentAddImgesSize = 0;
        isShowA4BigImageHint = false;
        int size = mA4Adapter != null ? mA4Adapter.getData().size() : 0;
        // Sizes the picker by how many images are already shown. With none, between 1 and 4 may be
        // picked; with 3 already, between 0 and 1.
        int maxSelectNum = 4 - size;
        int minSelectNum = Math.max(0, 1 - size);
        mZoomType = -1;
        isShowA4BigImageHint = false;
        PictureSelectorHelper.getInstance().startPickerWithPermission(ImageA4RomanticActivity.this, maxSelectNum, minSelectNum);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 is handled as a picker result parsed by PictureResultParser. 10001 is
        // handled as the return from connecting an A4 device.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                //判断选了几张图片，逐张读取并校验
                if (selectList.size() > 0) {
                    // Results are stored per selection index, so the final list follows the picked
                    // order whatever order the async loads finish in. processedCount is a
                    // one-element array so the callbacks can increment a shared count.
                    final String imagePaths[] = new String[selectList.size()];
                    final boolean imageValid[] = new boolean[selectList.size()];
                    float paddingXX = mRootActionbar.getWidth();
                    final int totalCount = selectList.size();
                    int processedCount[] = {0};
                    for (int i = 0; i < selectList.size(); i++) {
                        final int currentIndex = i;
                        LocalMedia localMedia = selectList.get(currentIndex);
                        String path = localMedia.getRealPath();
                        // Prefers the real path and falls back to getPath when the real path is
                        // empty.
                        final String currentUrl = TextUtils.isEmpty(path) ? localMedia.getPath() : path;
                        // Decodes on an io thread. A decode exception emits a null entry instead
                        // of an error, so the count still advances through the null-bitmap branch.
                        Observable.create((ObservableOnSubscribe<Bitmap[]>) emitter -> {
                            try {
                                emitter.onNext(new Bitmap[]{ImageUtils.getBitmap(currentUrl)});
                            } catch (Exception e) {
                                emitter.onNext(new Bitmap[]{null});
                                e.printStackTrace();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap[]>() {
                            @Override
                            public void accept(Bitmap[] bitmaps) throws Exception {
                                Bitmap bitmap = bitmaps[0];
                                try {
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        // Counts bitmaps that decoded. Once every result is
                                        // processed, a mismatch with the selection size shows the
                                        // partly-unsupported toast; for example, 3 picked with 1
                                        // failed decode gives 2 and the toast.
                                        isCurrentAddImgesSize++;
                                        //计算width宽高比
                                        int width = bitmap.getWidth();
                                        float finalWidth = paddingXX;
                                        float finalHeight = bitmap.getHeight() * finalWidth / width;
                                        BitmapCompressHelper.getInstance().loadBitmapToView(ImageA4RomanticActivity.this, bitmap, null, (int) finalWidth, (int) finalHeight, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isValid) {
                                                // The helper's verdict is kept per index, and only
                                                // accepted paths are recorded.
                                                imageValid[currentIndex] = isValid;
                                                if (isValid) {
                                                    imagePaths[currentIndex] = currentUrl;
                                                }

                                                // Whichever of the totalCount callbacks comes last,
                                                // from any branch, builds the final list. With 3
                                                // picks where index 1 is rejected, finalList holds
                                                // paths 0 and 2.
                                                if (++processedCount[0] == totalCount) {
                                                    // 所有图片处理完成
                                                    List<String> finalList = new ArrayList<>();
                                                    for (int i = 0; i < imagePaths.length; i++) {
                                                        if (imageValid[i] && imagePaths[i] != null) {
                                                            finalList.add(imagePaths[i]);
                                                        }
                                                    }

                                                    //判断是否有图片被过滤掉了
                                                    if (isCurrentAddImgesSize != selectList.size()) {
                                                        ToastUtils.show("部分图片不支持！");
                                                    }

                                                    if (finalList.size() > 0) {
                                                        //压缩图片处理
                                                        mA4Adapter.setDataSize(finalList.size() + mA4Adapter.getData().size());
                                                        showLoading(false);
                                                        // Compressed results go to onCompress4A4Callback. A
                                                        // null result hides loading here and posts the hide
                                                        // event.
                                                        PrinterHelper.getInstance().compressPhotosInternal(ImageA4RomanticActivity.this, finalList, false, true, new OnCustomItemClickListener<List<CompressEntity>>() {
                                                            @Override
                                                            public void onCustomItemClick(List<CompressEntity> lists) {
                                                                if (lists != null) {
                                                                    onCompress4A4Callback(lists);
                                                                } else {
                                                                    disLoading();
                                                                    IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING"));
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        // Nothing usable and nothing shown yet is treated as
                                                        // too large: isFirstStart is reset and the picker
                                                        // reopens.
                                                        if (mA4Adapter != null && mA4Adapter.getData().size() == 0) {
                                                            showToast("图片过大无法导入");
                                                            isFirstStart = true;
                                                            onAlbumClick();
                                                        }
                                                        disLoading();
                                                        IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING"));
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // 图片处理失败也要计数
                                        if (++processedCount[0] == totalCount) {
                                            List<String> finalList = new ArrayList<>();
                                            for (int i = 0; i < imagePaths.length; i++) {
                                                if (imageValid[i] && imagePaths[i] != null) {
                                                    finalList.add(imagePaths[i]);
                                                }
                                            }

                                            //判断是否有图片被过滤掉了
                                            if (isCurrentAddImgesSize != selectList.size()) {
                                                ToastUtils.show("部分图片不支持！");
                                            }

                                            if (finalList.size() > 0) {
                                                //压缩图片处理
                                                mA4Adapter.setDataSize(finalList.size() + mA4Adapter.getData().size());
                                                showLoading(false);
                                                PrinterHelper.getInstance().compressPhotos(ImageA4RomanticActivity.this, finalList, new OnCustomItemClickListener<List<CompressEntity>>() {
                                                    @Override
                                                    public void onCustomItemClick(List<CompressEntity> lists) {
                                                        if (lists != null) {
                                                            onCompress4A4Callback(lists);
                                                        } else {
                                                            disLoading();
                                                            IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING"));
                                                        }
                                                    }
                                                });
                                            } else {
                                                if (mA4Adapter != null && mA4Adapter.getData().size() == 0) {
                                                    showToast("图片过大无法导入");
                                                    isFirstStart = true;
                                                    onAlbumClick();
                                                }
                                                disLoading();
                                                IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING"));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // 图片处理失败也要计数
                                    if (++processedCount[0] == totalCount) {
                                        List<String> finalList = new ArrayList<>();
                                        for (int i = 0; i < imagePaths.length; i++) {
                                            if (imageValid[i] && imagePaths[i] != null) {
                                                finalList.add(imagePaths[i]);
                                            }
                                        }

                                        disLoading();
                                        IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING"));
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                // 图片处理失败也要计数
                                if (++processedCount[0] == totalCount) {
                                    List<String> finalList = new ArrayList<>();
                                    for (int i = 0; i < imagePaths.length; i++) {
                                        if (imageValid[i] && imagePaths[i] != null) {
                                            finalList.add(imagePaths[i]);
                                        }
                                    }

                                    disLoading();
                                    IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING"));
                                }
                            }
                        });
                    }
                }
            } else {//防止首次进入点击取消后没有添加照片，而是进入打印界面
                // A cancel or empty result from the very first picker closes the screen, since no
                // image exists to print. Later cancels keep the current images.
                if (isFirstStart) {
                    finish();
                }
            }
        } else if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                //处理A4设备连接之后的自动操作
                if (PrintManager2.getInstance().isPrinterConnected()) {
                    //弹出选择设备的弹窗
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, 103);
                    new PopupBuilder.Builder(this)
                            .setCancelable(Boolean.FALSE)
                            .setPopup(popup)
                            .show();
                } else {
                    if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                        ErrorReporter.getInstance().showMessage(this, "已连接A4设备，但是设备不可用，未鉴权");
                        return;
                    }

                    ErrorReporter.getInstance().showMessage(this, "已连接A4设备，现在准备开始执行打印逻辑");
                    mPresenter.onPrintCallback();
                }
            }
        }
    }

    @Override
    public void onCompress4A4Callback(List<CompressEntity> list) {
        // On the first load, each compressed file's ratio picks mZoomType, and the last entry
        // decides between the hint popup and adding the whole list with wrapContent true. Later
        // loads copy the selected image's wrapContent instead.
        if (isFirstStart) {
            if (mA4Adapter != null) {
                for (int i = 0; i < list.size(); i++) {
                    //适应纸张的宽高比
                    String localMediaPath = list.get(i).getFile().getPath();
                    // Decodes each compressed file only to read its size. The ratio is height over
                    // width, rounded half-up to three places, so 3000x4500 gives 1.5.
                    Bitmap bitmap = ImageUtils.getBitmap(localMediaPath);
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    double proportion = new BigDecimal(bitmapHeight * 1.0f / bitmapWidth).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

                    mMm208px = 1654;
                    mMm291px = 2339;
                    Logger2.d("bitmapWidth = " + bitmapWidth + "，bitmapHeight = " + bitmapHeight + "，mMm208px = " + mMm208px + "，mMm291px = " + mMm291px + "，proportion = " + proportion + "，paperSizeProportion = " + 1.414f);
                    if (!TextUtils.isEmpty(mSinglePath)) {
                        mZoomType = 0;
                        isShowA4BigImageHint = false;
                    } else if (!isShowA4BigImageHint) {
                        // Examples: 3000x4500 (ratio 1.5, height above 2339) gives 0 with the
                        // hint; 2000x2000 (ratio 1.0, width above 1654) gives 0; 1200x1500 (ratio
                        // 1.25) gives 2; 1000x2000 (ratio 2.0, height not above 2339) falls
                        // through to 3.
                        if (bitmapHeight > mMm291px && proportion > 1.414f) {
                            //比例比较大，高度超过291，超过A3的比例，需要弹窗提示用户
                            mZoomType = 0;
                            isShowA4BigImageHint = true;
                        } else if (bitmapWidth > mMm208px && proportion <= 1.414f) {
                            //宽度超过208mm且比例未超过纸张比例
                            mZoomType = 0;
                            isShowA4BigImageHint = false;
                        } else if (bitmapWidth <= mMm208px && proportion <= 1.414f) {
                            //纸张原大
                            mZoomType = 2;
                            isShowA4BigImageHint = false;
                        } else {
                            //其他情况
                            mZoomType = 3;
                            isShowA4BigImageHint = false;
                        }
                    }
                    isShowA4BigImageHint = false;
                    Logger2.d("mZoomType = " + mZoomType + "，isShowA4BigImageHint = " + isShowA4BigImageHint);

                    if (i == list.size() - 1) {
                        //处理显示超过A3纸比例图片的弹窗展示
                        if (isShowA4BigImageHint) {
                            if (PreferenceStore.getBoolean(ImageA4RomanticActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                onDealBottomViewStatus();
                            }
                            //出现适应纸张重置弹窗，重置超过A3纸比例状态
                            PreferenceStore.putBoolean(ImageA4RomanticActivity.this, "KEY_NAME_IS_SHOW_IMAGE_BIG_HINT", false);
                            ((ImageA4RomanticPresenter) mPresenter).onShowA4BigImageHintPopup(ImageA4RomanticActivity.this, mLlTools, mCurrentImageModel, list);
                        } else {
                            onAddData2Adapter(list, true);
                        }
                    }
                }
            }
        } else {
            //非首次进入，添加图片时，维持原始比例
            boolean wrapContent = mCurrentImageModel.isWrapContent();
            onAddData2Adapter(list, wrapContent);
        }
    }

    /**
     * 添加图片逻辑处理
     *
     * @param list
     * @param wrapContent
     */
    @Override
    public void onAddData2Adapter(List<CompressEntity> list, boolean wrapContent) {
        // The mode is read on the calling thread before the worker starts, so the whole loop uses
        // one mode.
        boolean isPictureSelected = isPictureSelected();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < list.size(); i++) {
                    boolean isFinish = i == list.size() - 1;

                    // Each model takes the compressed file as its path and keeps the original
                    // media path, which the print records and handwriting removal read later.
                    String localMediaPath = list.get(i).getFile().getPath();
                    ImageModel imageModel = new ImageModel(localMediaPath);
                    imageModel.setWrapContent(wrapContent);
                    //把原图地址进行传递
                    imageModel.setLocalMediaPath(list.get(i).getLocalMediaPath());
                    // Missing filters get defaults: id 17 plain photo in photo mode, id 19 enhance
                    // in document mode. On the first load the document grid also selects position
                    // 1 on the UI thread.
                    if (isPictureSelected) {
                        if (imageModel.getModel() == null) {
                            imageModel.setModel(new FilterItem(17, R.drawable.selector_filter_no, R.string.primary_photo));
                        }
                    } else {
                        if (imageModel.getDoc_model() == null) {
                            imageModel.setDoc_model(new FilterItem(19, R.drawable.selector_filter_doc, R.string.filter_enhance));
                            if (isFirstStart) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCurFilterItem = mDocFilterListAdapter.getData().get(1);
                                        mDocFilterListAdapter.setPosition(1);
                                    }
                                });
                            }
                        }
                    }

                    // Three cases. An append from the add button uses index -1. The first load
                    // also uses -1 and clears isFirstStart at the last entry. Anything else
                    // replaces the selected image at mCurrentIndex after resetting the cut and
                    // filter selections to position 0.
                    if (isAddImage) {
                        if (mA4Adapter != null) {
                            if (wrapContent) {
                                mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, -1, semaphore);
                            } else {
                                mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, -1, semaphore);
                            }
                        }
                    } else {
                        if (isFirstStart) {
                            if (i == list.size() - 1) {
                                isFirstStart = false;
                            }
                            if (mA4Adapter != null) {
                                if (wrapContent) {
                                    mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, -1, semaphore);
                                } else {
                                    mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, -1, semaphore);
                                }
                            }
                        } else {
                            //重置裁切和滤镜的选中状态
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCutNumAdapter.setSelectedIndex(0);
                                    if (isPictureSelected) {
                                        mCurFilterItem = mFilterListAdapter.getData().get(0);
                                        mFilterListAdapter.setPosition(0);
                                    } else {
                                        mCurFilterItem = mDocFilterListAdapter.getData().get(0);
                                        mDocFilterListAdapter.setPosition(0);
                                    }
                                }
                            });
                            // A replacement becomes the new selection, so the edit buttons act on
                            // it next.
                            mCurrentImageModel = imageModel;
                            if (mA4Adapter != null) {
                                if (wrapContent) {
                                    mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, mCurrentIndex, semaphore);
                                } else {
                                    mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, mCurrentIndex, semaphore);
                                }
                            }
                        }
                    }

                    try {
                        // Waits at the semaphore after every entry, including the last, so the
                        // loop ends only after a permit has arrived for each image.
                        semaphore.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * 添加图片后的处理，多图时还原切图
     *
     * @param model
     */
    @Override
    public void onDealAddImage(ImageModel model) {
        // The first image handled becomes the selection when none exists.
        if (mCurrentImageModel == null) {
            mCurrentImageModel = model;
        }
        //多张图片时，所有图片的切图都还原为1
        if (mA4Adapter != null) {
            List<ImageModel> imageModels = mA4Adapter.getData();
            if (imageModels.size() > 1) {
                int machineType = AppHelper.getMachineType(ImageA4RomanticActivity.this);
                boolean isA4Shrink = PreferenceStore.getBoolean(ImageA4RomanticActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                // The toast appears only when the second image arrives on machine type 0 or 15, or
                // on type 3 with the shrink flag, and the selected image was split. The divider
                // reset below applies to any type whenever more than one image is present.
                if ((imageModels.size() == 2) && (machineType == 0 || machineType == 15 || (machineType == 3 && isA4Shrink))) {
                    //添加第二张图，并且之前是只有一张的裁切大图效果
                    if (mCurrentImageModel.getDivider() != 1) {
                        showToast("切图已还原，多图状态下不支持裁切大图");
                    }
                }

                // Every image goes back to divider 1 and the cut grid to its first entry, and an
                // open cut panel is closed, so splitting is kept only for a single image.
                for (ImageModel imageModel : imageModels) {
                    imageModel.setDivider(1);
                }
                mA4Adapter.notifyDataSetChanged();
                mCutNumAdapter.setSelectedIndex(0);
                if (mLlCutNumView.isShown()) {
                    mImgHide.setVisibility(View.GONE);
                    mLlFilterView.setVisibility(View.GONE);
                    mFilterRecyclerView.setVisibility(View.GONE);
                    mFilterDocRecyclerView.setVisibility(View.GONE);
                    mLlCutNumView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Closes every edit panel and clears the selected state of the filter, layout and cut buttons.
     */
    private void onHideEditModelClick() {
        mLlFilterIcon.setSelected(false);
        mLlTypography.setSelected(false);
        mLlCutNum.setSelected(false);
        mImgHide.setVisibility(View.GONE);
        mLlFilterView.setVisibility(View.GONE);
        mFilterRecyclerView.setVisibility(View.GONE);
        mFilterDocRecyclerView.setVisibility(View.GONE);
        mLlCutNumView.setVisibility(View.GONE);
    }

    /**
     * 显示滤镜或裁切大图面板，已显示时隐藏
     */
    private void onFilterCutNumClick(boolean isShown, int filterVisibility, int cutNumVisibility) {
        // Example: ll_cut_num in document mode with the panel closed passes GONE and VISIBLE. Both
        // filter lists are hidden and the cut grid is shown, and the hide arrow stays hidden
        // because it appears only in photo mode.
        if (isShown) {
            onHideEditModelClick();
        } else {
            mLlFilterIcon.setSelected(filterVisibility == View.VISIBLE);
            mLlTypography.setSelected(false);
            mLlCutNum.setSelected(cutNumVisibility == View.VISIBLE);
            mImgHide.setVisibility(isPictureSelected() ? View.VISIBLE : View.GONE);
            mLlFilterView.setVisibility(View.VISIBLE);
            mFilterRecyclerView.setVisibility(isPictureSelected() ? filterVisibility : View.GONE);
            mFilterDocRecyclerView.setVisibility(!mTvDocument.isSelected() ? View.GONE : filterVisibility);
            mLlCutNumView.setVisibility(cutNumVisibility);
        }
    }

    /**
     * Tracks the deletion, removes the model and repairs the selection. Used by both the toolbar
     * delete and an item's own delete button.
     */
    private void onDeleteImageClick(int index, ImageModel model) {
        int machineType = AppHelper.getMachineType(ImageA4RomanticActivity.this);
        boolean isA4Shrink = PreferenceStore.getBoolean(ImageA4RomanticActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        Map<String, Object> map = new HashMap<>();
        map.put("模式", machineType == 15 ? "PC20" : machineType == 5 ? "词典笔" : machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" : machineType == 0 || machineType == 1 ? "错题机" : machineType == 3 ? (isA4Shrink ? "小纸宽" : "A4纸宽") : "错题机");
        EventTracker.getInstance().track("图片打印_删除", map);
        if (mA4Adapter != null) {
            // The toolbar delete passes mCurrentIndex, so deleting the current image from either
            // the toolbar or its item moves the selection.
            mA4Adapter.remove(model);
            int size = mA4Adapter.getData().size();
            if (index == mCurrentIndex) {
                //删除的是当前图片时，选中位置不超过最后一张
                if (mCurrentIndex > size - 1) {
                    mCurrentIndex = Math.max(size - 1, 0);
                }
                if (size > 0) {
                    mCurrentImageModel = mA4Adapter.getData().get(mCurrentIndex);
                    mA4Adapter.setCurrentIndex(mCurrentIndex);
                } else {
                    mCurrentImageModel = null;
                }
            }
            // Every remaining row is refreshed, then the adapter's expected size is set to the new
            // count.
            mA4Adapter.notifyItemChanged(mCurrentIndex);
            for (int i = 0; i < mA4Adapter.getData().size(); i++) {
                mA4Adapter.notifyItemChanged(i);
            }
            mA4Adapter.setDataSize(mA4Adapter.getData().size());
        }
        // After any delete, the bottom buttons are set for single-image editing.
        onDealBottomViewStatus();
    }

    /**
     * 处理单张操作时的按钮方式
     */
    @Override
    public void onDealBottomViewStatus() {
        // Hides cut and delete and shows layout whenever the adapter exists, whatever the image
        // count.
        if (mA4Adapter != null) {
            mLlCutNum.setVisibility(View.GONE);
            mLlTypography.setVisibility(View.VISIBLE);
            mLlDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void setA4PaperType() {
        // Any exception from the adapter is printed and otherwise ignored.
        try {
            mA4Adapter.setA4PaperType(ImageA4RomanticActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTypographyImageCallback(boolean isWrapContent) {
        // Applies one layout choice to every image. The selected model and every row get the same
        // wrapContent, then each row is re-rendered in place at its own index, one at a time on a
        // worker.
        showLoading(false);
        try {
            if (mA4Adapter != null) {
                if (mCurrentImageModel != null) {
                    mCurrentImageModel.setWrapContent(isWrapContent);
                }
                mA4Adapter.setA4PaperType(ImageA4RomanticActivity.this);
                //按新的排版重新处理每张图片
                List<ImageModel> imageModels = mA4Adapter.getData();
                // Iterates the adapter's live list, unlike the mode tabs, which rebuild from
                // copies.
                ThreadUtils.execute(() -> {
                    for (int i = 0; i < imageModels.size(); i++) {
                        boolean isFinish = i == imageModels.size() - 1;
                        ImageModel imageModel = imageModels.get(i);
                        imageModel.setWrapContent(isWrapContent);
                        if (isWrapContent) {
                            mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, i, semaphore);
                        } else {
                            mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, isFinish, mA4Adapter, imageModel, i, semaphore);
                        }
                        try {
                            semaphore.acquire();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles bus events on the main thread. The last two ids are accepted and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        String id = entity.getId();
        // Posted by the picker flow when compression yields nothing, so loading is dismissed here.
        if ("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING".equals(id)) {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_A4_PHOTO_EDIT".equals(id)) {
            try {
                Object data = entity.getData();
                // An edited model replaces the selection only when a selection exists, then it is
                // re-rendered at mCurrentIndex. No semaphore is passed because this is a single
                // render, not a worker loop.
                if (data instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) data;
                    if (mCurrentImageModel != null) {
                        showLoading(false);
                        mCurrentImageModel = imageModel;
                        if (mA4Adapter != null) {
                            if (imageModel.isWrapContent()) {
                                mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, true, mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                            } else {
                                mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, true, mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_A4_IMAGE_PRINT_RESET".equals(id)) {
            try {
                // Reopens the layout choice exactly as the layout button does.
                mLlTypography.setSelected(true);
                mPresenter.onTypographyImageClick(ImageA4RomanticActivity.this, mLlTools, mCurrentImageModel, mLlTypography);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ACTION_PRINT_OTHER_IMAGE".equals(id)) {
            // Unwinds to Main6Activity and opens a fresh instance of this screen.
            ActivityStack.getInstance().finishToActivity(Main6Activity.class);
            launch(ImageA4RomanticActivity.this);
        } else if ("EVENT_TOP_REFRESH_MAIN".equals(id)) {
        } else if ("EVENT_MAIN_LOGINOUT_ANDROID".equals(id)) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Initialises OpenCV on every resume; the sharpen, binarize and enhance steps in doPrint
        // use OpenCVUtils.
        OpenCVUtils.initOpenCV(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the bus registration and ButterKnife binding made in initView.
        IEventBus.unRegister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void showTakeNotesNum() {
        //开关关闭时显示次数为0
        mApi.getIntegralSettingInfo(new OnGetIntegralSettingListener() {
            @Override
            public void onGetIntegralSettingSearch(IntegralSettingBean settingBean) {
                // Shows the free count only when the display switch is non-zero. A switch of 0
                // shows 0, and a null response changes nothing.
                if (settingBean != null) {
                    int restore_free = settingBean.getRestore_free();
                    int restore_free_switch = settingBean.getOne_restore_free_num_show();
                    mA4Adapter.setTakeNotesNum(restore_free_switch == 0 ? 0 : restore_free);
                }
            }
        });
    }

    private void onAddImageClick() {
        isCurrentAddImgesSize = 0;
        int size = mA4Adapter != null ? mA4Adapter.getData().size() : 0;
        // Blocks adding when 4 or more images are shown (size above 3). Otherwise the next picker
        // result is marked as an append.
        if (size > 3) {
            showToast("请一次最多选择4张图片进行打印，\n以避免打印机过热问题。");
        } else {
            isAddImage = true;
            onAlbumClick();
        }
    }

    @Override
    public boolean isPictureSelected() {
        // The photo tab's selected state is the single record of the mode used across the screen.
        return mTvPicture.isSelected();
    }

    @Override
    public void onFilterItemClick(FilterItem item) {
        // Photo-mode filter callback. It returns early when there is no selection, no item, or
        // document mode is active, and it resets mCurrentViewId to -2 on both exits.
        if (mCurrentImageModel == null || item == null || !isPictureSelected()) {
            mCurrentViewId = -2;
            return;
        }

        showLoading(false);
        mCurFilterItem = item;
        int machineType = AppHelper.getMachineType(ImageA4RomanticActivity.this);
        boolean isA4Shrink = PreferenceStore.getBoolean(ImageA4RomanticActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        Map<String, Object> map = new HashMap<>();
        map.put("模式", machineType == 15 ? "PC20" : machineType == 5 ? "词典笔" : machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" : machineType == 0 || machineType == 1 ? "错题机" : machineType == 3 ? (isA4Shrink ? "小纸宽" : "A4纸宽") : "错题机");
        map.put("类型", "照片-" + getResources().getString(item.getName()));
        EventTracker.getInstance().track("A4_图片打印_滤镜", map);
        // Stores the filter on the selected model and re-renders it in place. The first boolean
        // passed is false here, while the document variant passes isCancelClick in that position.
        mCurrentImageModel.setModel(item);
        if (mA4Adapter != null) {
            if (mCurrentImageModel.isWrapContent()) {
                mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, false, true, mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
            } else {
                mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, false, true, mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
            }
        }
        mCurrentViewId = -2;
    }

    @Override
    public void onFilterItemClick(FilterItem item, boolean isCancelClick) {
        // Document-mode filter callback with the same guards, checked against the document tab.
        if (mCurrentImageModel == null || item == null || !mTvDocument.isSelected()) {
            mCurrentViewId = -2;
            return;
        }

        showLoading(false);
        mCurFilterItem = item;
        int machineType = AppHelper.getMachineType(ImageA4RomanticActivity.this);
        boolean isA4Shrink = PreferenceStore.getBoolean(ImageA4RomanticActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        Map<String, Object> map = new HashMap<>();
        map.put("模式", machineType == 15 ? "PC20" : machineType == 5 ? "词典笔" : machineType == 7 ? "自律手机" : machineType == 6 ? "背多分" : machineType == 0 || machineType == 1 ? "错题机" : machineType == 3 ? (isA4Shrink ? "小纸宽" : "A4纸宽") : "错题机");
        map.put("类型", "文档-" + getResources().getString(item.getName()));
        EventTracker.getInstance().track("A4_图片打印_滤镜", map);
        mCurrentImageModel.setDoc_model(item);
        // mCurrentViewId is -1 only during a handwriting-removal action. For any other caller the
        // passed flag is replaced by the image's clearMark, so picking a filter keeps removal on
        // or off as it was.
        if (mCurrentViewId != -1) {
            //非去笔迹操作时保持原有的去笔迹状态
            isCancelClick = mCurrentImageModel.isClearMark();
        }

        if (mA4Adapter != null) {
            if (mCurrentImageModel.isWrapContent()) {
                mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, isCancelClick, true, mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
            } else {
                mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, isCancelClick, true, mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
            }
        }
        mCurrentViewId = -2;
    }

    @Override
    public void OnGetReceveryInfoSuccess(int code, ReceveryFileBean bean, String msg) {
        // Result of the getReceveryInfo request made in uploadOSSFile. Code 1 with a bean counts
        // as success; otherwise the message, if any, is shown. Loading is dismissed on every path.
        try {
            if (code == 1 && bean != null) {
                EventTracker.getInstance().trackEvent("A4_图片打印_文档_去笔迹");

                if (!TextUtils.isEmpty(bean.getReturn_image_data()) && mCurrentImageModel != null) {
                    //修改滤镜区域为去笔迹状态
                    FilterItem item = new FilterItem(17, R.drawable.selector_filter_no, R.string.primary_photo);
                    mCurrentImageModel.setDoc_model(item);
                    mDocFilterListAdapter.setPosition(0);
                    mFilterDocRecyclerView.smoothScrollToPosition(0);
                    mCurrentImageModel.setClearMark(true);
                    //记录去笔迹了
                    mCurrentImageModel.setReceveryBitmap(bean.getReturn_image_data());

                    // In document mode this is the filter just set. Passing true keeps removal on,
                    // since mCurrentViewId stays -1 from the item click that began removal unless
                    // another click changed it.
                    FilterItem model = isPictureSelected() ? mCurrentImageModel.getModel() : mCurrentImageModel.getDoc_model();
                    if (model != null) {
                        //进行造图任务
                        onFilterItemClick(model, true);
                    } else {
                        if (mCurrentImageModel.isWrapContent()) {
                            mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, true, true, mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                        } else {
                            mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, true, true, mA4Adapter, mCurrentImageModel, mCurrentIndex, null);
                        }
                        mCurrentViewId = -2;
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
    public void doPrint() {
        try {
            // Renders every image for print on an io thread, then opens the preview on the main
            // thread. KEY_A4_PHOTO_LIST is cleared first, so a failed run does not leave the
            // previous list behind.
            Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                try {
                    //准备好打印数据
                    PreferenceStore.putString2(ImageA4RomanticActivity.this, "KEY_A4_PHOTO_LIST", "");
                    if (mA4Adapter != null) {
                        List<ImageModel> list = mA4Adapter.getData();
                        String json = new Gson().toJson(list);
                        ErrorReporter.getInstance().showMessage(this, TextUtils.isEmpty(json) ? "没有打印数据" : "有打印数据:\n" + json);
                        // Works on JSON copies, so the temp paths set below do not change the
                        // adapter's models.
                        List<ImageModel> imageModels = JsonUtils.fromJsonList(json, ImageModel.class);
                        for (int i = 0; i < imageModels.size(); i++) {
                            ImageModel imageModel = imageModels.get(i);

                            //造图构造
                            FilterItem item = isPictureSelected() ? imageModel.getModel() : imageModel.getDoc_model();
                            imageModel.setDocModel(!isPictureSelected());
                            //造图流程
                            FilterGroup filterGroup = new FilterGroup();
                            // Uses the last rendered temp file when there is one, otherwise the
                            // model's local path.
                            String localTempPath = imageModel.getLocalTempPath();
                            if (localTempPath.isEmpty()) {
                                localTempPath = imageModel.getLocal_path();
                            }
                            Bitmap tempBitmap = ImageUtils.getBitmap(localTempPath);
                            // The result of checkBitmap feeds both the enhance step and the filter
                            // factory.
                            boolean checkResult = ImageUtils.checkBitmap(tempBitmap);

                            // Base bitmap: scaled to width 1646 when the quality check is on,
                            // otherwise compressed with 3000 as the limit argument.
                            Bitmap canvasBitmap = qualityCheck ? ImageUtils.scaleToWidth(tempBitmap, 1646) : ImageUtils.compressBitmap(tempBitmap, 3000);
                            int filterId = -1;
                            // Ids -1 and 17 apply no OpenCV step and pass -1 to the factory. 15
                            // sharpens, 16 binarizes adaptively and 19 runs applyOpenCvFilter; any
                            // other id reaches only the factory.
                            if (item != null && item.getId() != -1 && item.getId() != 17) {
                                filterId = item.getId();
                                if (filterId == 15) {
                                    canvasBitmap = OpenCVUtils.sharpenBitmap(canvasBitmap);
                                } else if (filterId == 16) {
                                    canvasBitmap = OpenCVUtils.adaptiveBinarizeDefault(canvasBitmap);
                                } else if (filterId == 19) {
                                    canvasBitmap = OpenCVUtils.applyOpenCvFilter(canvasBitmap, qualityCheck, checkResult);
                                }
                            }
                            FilterGroup presetFilterGroup = FilterFactory.getInstance().createFilter(filterId, 1.0f, checkResult);

                            //光效
                            float lightProgress = imageModel.getLightProgress();
                            // Maps the light slider so that 10 is neutral: 15 gives 0.5, 0 gives
                            // -1.0, and 10 gives 0, which adds no filter.
                            float brightness = (lightProgress - 10) / 20.0f * 2.0f;
                            if (brightness != 0) {
                                filterGroup.addFilter(new BrightnessFilter(brightness));
                            }

                            //对比度
                            float contrast = 1.0f;
                            float contrastProgress = imageModel.getContrastProgress();
                            // The contrast factor comes from ImagePrintUtils, and a factor of
                            // exactly 1.0 adds nothing.
                            contrast = ImagePrintUtils.contrastFactor(contrastProgress);

                            if (contrast != 1.0f) {
                                filterGroup.addFilter(new ContrastFilter(contrast));
                            }

                            // The group's order is brightness, then contrast, then the preset
                            // filters.
                            if (presetFilterGroup != null) {
                                for (GPUImageFilter filter : presetFilterGroup.getFilters()) {
                                    filterGroup.addFilter(filter);
                                }
                            }

                            // An empty group gets a plain GPUImageFilter, so GPUImage always has a
                            // filter to apply.
                            if (filterGroup.getFilters().size() == 0) {
                                filterGroup.addFilter(new GPUImageFilter());
                            }

                            //保存图片
                            GPUImage mGPUImage = new GPUImage(this);
                            mGPUImage.setImage(canvasBitmap);
                            mGPUImage.setFilter(filterGroup);

                            Bitmap bitmap = mGPUImage.getBitmapWithFilterApplied();
                            String tempPath = imageModel.getLocalTempPath();
                            // Writes over the model's existing temp file, or creates a
                            // timestamp-named PNG when there is none.
                            if (TextUtils.isEmpty(tempPath)) {
                                tempPath = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), "png")).getPath();
                            }

                            Logger2.d("save = " + (ImageUtils.saveBitmap(bitmap, tempPath, Bitmap.CompressFormat.PNG)));
                            imageModel.setLocalTempPath(tempPath);
                        }
                        String json2 = JsonUtils.toJson(imageModels);
                        ErrorReporter.getInstance().showMessage(this, TextUtils.isEmpty(json) ? "没有生成打印数据" : "已生成打印数据");
                        PreferenceStore.putString2(ImageA4RomanticActivity.this, "KEY_A4_PHOTO_LIST", json2);
                    }

                    ErrorReporter.getInstance().showMessage(this, "打印数据已经准备好了");
                    emitter.onNext(true);
                } catch (Exception e) {
                    ErrorReporter.getInstance().report(ImageA4RomanticActivity.this, e, "生成打印数据异常了");
                    emitter.onNext(false);
                    e.printStackTrace();
                }

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean value) throws Exception {
                            disLoading();

                            // A false result shows the load-failure toast. True opens the preview
                            // with the mode code 74 or 77 and the selected image's layout flag.
                            if (value) {
                                if (mA4Adapter != null) {
                                    ErrorReporter.getInstance().showMessage(ImageA4RomanticActivity.this, "恭喜你，我们将前往打印预览界面，准备进行打印~");
                                    //美化打印
                                    A4PrintCertificatePreviewActivity.launch(ImageA4RomanticActivity.this, isPictureSelected() ? 74 : 77, PrintManager2.getInstance().getPrintType(), mCurrentImageModel.isWrapContent(), 204, 3, "图片打印", "img", 1, "a4_click_photo_print", "首页-图片打印-美化打印", "a4_printe_image");

                                }
                            } else {
                                showToast("加载失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ErrorReporter.getInstance().reportError(ImageA4RomanticActivity.this, throwable, "打印数据异常了");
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

    /**
     * -2 means no pending item action and -1 marks a handwriting-removal click. The filter
     * callbacks reset it to -2 when they finish.
     */
    private int mCurrentViewId = -2;
    /**
     * Created in initView and shared by every worker loop in this screen.
     */
    private Semaphore semaphore;

    @Override
    public void onCustomItemClick(int index, int id, ImageModel itemData) {
        // Item callback from the adapter. tv_delete deletes the row; any other id selects the row
        // and syncs the cut grid and the active filter list to it.
        if (id == R.id.tv_delete) {
            mCurrentViewId = -2;
            onDeleteImageClick(index, itemData);
        } else {
            mCurrentViewId = id;
            mCurrentIndex = index;
            mCurrentImageModel = itemData;
            // Divider 1 selects grid position 0, and divider 3 selects position 2.
            mCutNumAdapter.setSelectedIndex(itemData.getDivider() - 1);
            if (isPictureSelected()) {
                mCurFilterItem = itemData.getModel();
            } else {
                mCurFilterItem = itemData.getDoc_model();
            }

            // Finds the filter by id in the active list and scrolls to it, or selects position 0
            // when the image has no filter. If the id is not in the list, the list keeps its
            // position.
            if (isPictureSelected()) {
                if (mCurFilterItem != null) {
                    List<FilterItem> filterItems = mFilterListAdapter.getData();
                    for (int i = 0; i < filterItems.size(); i++) {
                        if (filterItems.get(i).getId() == mCurFilterItem.getId()) {
                            mFilterListAdapter.setPosition(i);
                            mFilterRecyclerView.smoothScrollToPosition(i);
                            break;
                        }
                    }
                } else {
                    mFilterListAdapter.setPosition(0);
                    mFilterRecyclerView.smoothScrollToPosition(0);
                }
            } else {
                if (mCurFilterItem != null) {
                    List<FilterItem> filterItems = mDocFilterListAdapter.getData();
                    for (int i = 0; i < filterItems.size(); i++) {
                        if (filterItems.get(i).getId() == mCurFilterItem.getId()) {
                            mDocFilterListAdapter.setPosition(i);
                            mFilterDocRecyclerView.smoothScrollToPosition(i);
                            break;
                        }
                    }
                } else {
                    mDocFilterListAdapter.setPosition(0);
                    mFilterDocRecyclerView.smoothScrollToPosition(0);
                }
            }

            //去笔迹操作，id为-1
            if (id == -1) {
                if (TextUtils.isEmpty(getUsrId())) {
                    mCurrentViewId = -2;
                    loginPopup();
                    return;
                }

                // Already removed: turning it off re-renders through the filter handler with
                // false, which the handler keeps because mCurrentViewId is -1.
                if (itemData.isClearMark()) {
                    //复印
                    itemData.setClearMark(false);
                    mA4Adapter.notifyItemChanged(index);

                    //进行造图任务
                    if (mCurrentIndex != index) {
                        if (itemData.isWrapContent()) {
                            mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, false, true, mA4Adapter, itemData, index, null);
                        } else {
                            mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, false, true, mA4Adapter, itemData, index, null);
                        }
                        mCurrentViewId = -2;
                    } else {
                        FilterItem item = isPictureSelected() ? itemData.getModel() : itemData.getDoc_model();
                        if (item != null) {
                            onFilterItemClick(item, false);
                        } else {
                            if (itemData.isWrapContent()) {
                                mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, false, true, mA4Adapter, itemData, index, null);
                            } else {
                                mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, false, true, mA4Adapter, itemData, index, null);
                            }

                            mCurrentViewId = -2;
                        }
                    }
                } else {
                    // No cached removal result: the code checks the ocr_ai ability, compresses the
                    // original, uploads it and asks the server for the result.
                    // OnGetReceveryInfoSuccess finishes the job.
                    if (TextUtils.isEmpty(itemData.getTempReceveryBitmap())) {
                        showLoading(false);
                        long currentChildId = PreferenceStore.getLong(ImageA4RomanticActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                        mApi.getUserVipByTypes(currentChildId, "ocr_ai", new OnCommonListener() {

                            @Override
                            public void onGetUserVipCallback(UserVipInfoBean bean, String msg) {
                                try {
                                    // Usable only when the first ability entry reports it can be
                                    // used.
                                    if (bean != null && bean.getAbilities() != null && !bean.getAbilities().isEmpty() && bean.getAbilities().get(0).isCan_use()) {
                                        String localMediaPath = itemData.getLocalMediaPath();
                                        ImageUtils.compressForTrPaper(ImageA4RomanticActivity.this, localMediaPath, new ImageUtils.TrPaperCompressListener() {
                                            @Override
                                            public void onSuccess(String filePath) {
                                                if (!TextUtils.isEmpty(filePath)) {
                                                    uploadOSSFile(filePath);
                                                } else {
                                                    disLoading();
                                                }
                                            }

                                            @Override
                                            public void onReject(String message) {
                                                disLoading();
                                                Logger2.w("compressForTrPaper reject: " + message);
                                                ToastUtils.show(message);
                                            }

                                            @Override
                                            public void onError(String message) {
                                                disLoading();
                                                Logger2.d("compressForTrPaper error: " + message);
                                                ToastUtils.show(message);
                                            }
                                        });
                                    } else {
                                        disLoading();
                                        // Missing ability data shows the message or a generic
                                        // failure. Otherwise the used-up popup shows the total
                                        // times, and its action opens the VIP sheet unless
                                        // is_super_vip is 1.
                                        if (bean == null || bean.getAbilities() == null || bean.getAbilities().isEmpty()) {
                                            ToastUtils.show(TextUtils.isEmpty(msg) ? "加载失败" : msg);
                                            return;
                                        }
                                        CleanMarkUseUpPop cleanMarkUseUpPop = new CleanMarkUseUpPop(ImageA4RomanticActivity.this, bean.getAbilities().get(0).getTotal_times(), bean.getIs_super_vip(), new OnCustomItemClickListener<Integer>() {
                                            @Override
                                            public void onCustomItemClick(int value) {
                                                if (bean.getIs_super_vip() != 1) {
                                                    PrinterHelper.getInstance().openVipSheet(ImageA4RomanticActivity.this);
                                                }
                                            }
                                        });
                                        PopupHelper.showPopup(ImageA4RomanticActivity.this, cleanMarkUseUpPop);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } else {
                        // A cached result is reused without a server call: document filter 17,
                        // removal on, then a re-render.
                        mCurFilterItem = new FilterItem(17, R.drawable.selector_filter_no, R.string.primary_photo);
                        itemData.setDoc_model(mCurFilterItem);
                        mDocFilterListAdapter.setPosition(0);
                        mFilterDocRecyclerView.smoothScrollToPosition(0);
                        itemData.setClearMark(true);

                        mA4Adapter.notifyItemChanged(index);

                        //进行造图任务
                        if (mCurrentIndex != index) {
                            if (itemData.isWrapContent()) {
                                mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, true, true, mA4Adapter, itemData, index, null);
                            } else {
                                mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, true, true, mA4Adapter, itemData, index, null);
                            }
                            mCurrentViewId = -2;
                        } else {
                            FilterItem item = isPictureSelected() ? itemData.getModel() : itemData.getDoc_model();
                            if (item != null) {
                                onFilterItemClick(item, true);
                            } else {
                                if (itemData.isWrapContent()) {
                                    mPresenter.onDealA4PaperWrapContent(ImageA4RomanticActivity.this, true, true, mA4Adapter, itemData, index, null);
                                } else {
                                    mPresenter.onDealA4Paper(ImageA4RomanticActivity.this, true, true, mA4Adapter, itemData, index, null);
                                }

                                mCurrentViewId = -2;
                            }
                        }
                    }
                }
            } else {
                mCurrentViewId = -2;
            }
        }
    }

    /**
     * Uploads the compressed file under one_restore, then requests the removal result for the
     * returned URI, with this activity as the listener.
     */
    private void uploadOSSFile(String path) {
        mApi.uploadFile("one_restore", path, new OnUploadFileListener() {
            @Override
            public void onUploadProgress(long total, long curSize) {
                // Logs progress only while curSize does not exceed total; 512 of 2048 bytes logs
                // 25 percent.
                if (total >= curSize) {
                    Logger2.i("上传进度：" + "total：" + total + " curSize：" + curSize + " percent：" + (int) (((float) curSize / total) * 100));
                }
            }

            @Override
            public void onUploadFile(boolean isSuccess, UploadFileInfo data) {
                // A callback that arrives after the screen is destroyed only dismisses loading.
                if (isDestroyed()) {
                    disLoading();
                    return;
                }

                if (isSuccess && data != null && !TextUtils.isEmpty(data.getUri())) {
                    //获取去笔迹的地址，传入去笔迹
                    mApi.getReceveryInfo(data.getUri(), ImageA4RomanticActivity.this);
                } else {
                    disLoading();
                    showToast("上传缩略图失败");
                }
            }
        });
    }
}

/*
 * Builds a photo collage of picked images and sends it to printing. onCreate sets up the puzzle
 * view through the presenter, loads the filter list and opens the picker. Picked images are
 * size-checked, then compressed; onCompress4A4Callback hands a multi-image result to the
 * presenter, or swaps a single image into the selected piece. refreshLayout fills the layout strip
 * for the current bitmap count. mCurrentPosition, set by piece selection, indexes both the
 * presenter's bitmaps and getSelectedPath for replace, filter, adjust and edit-result handling.
 * doPrint saves the collage and routes it by machine type.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.piece;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PhotoEditActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.cut.FilterListAdapter;
import com.talralio.apartmentsabc.adapter.imagePrint.ImagePiecePuzzleAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnPuzzleItemClickListener;
import com.talralio.apartmentsabc.mvp.base.MVPBaseActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.puzzle.PuzzleLayout;
import com.talralio.apartmentsabc.views.puzzle.PuzzlePiece;
import com.talralio.apartmentsabc.views.puzzle.SquarePuzzleView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.JsonUtils;
import unnamed.PictureResultParser;
import unnamed.PopupDialog;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.ClickUtils;
import unnamed.ThreadUtils;
import unnamed.FileSizeFormatter;
import unnamed.PuzzleLayoutProvider;

/**
 * Acts as the MVP view and also receives layout-strip clicks (onItemClick) and filter clicks
 * (onFilterItemClick) from its two adapters.
 */
public class ImagePieceActivity extends MVPBaseActivity<ImagePieceContract.View, ImagePiecePresenter> implements ImagePieceContract.View, OnPuzzleItemClickListener, FilterListAdapter.OnFilterItemClickListener {

    /**
     * Horizontal strip of collage layouts; shown while no piece is selected and hidden while a
     * piece is being edited.
     */
    @BindView(R.id.puzzleRecyclerView)
    RecyclerView mPuzzleRecyclerView;


    /**
     * Created with no data; refreshLayout later fills it with the layouts that fit the current
     * number of bitmaps.
     */
    private ImagePiecePuzzleAdapter mPuzzleAdapter;

    private Unbinder mUnbinder;
    @BindView(R.id.squarePuzzleView)
    SquarePuzzleView mSquarePuzzleView;
    @BindView(R.id.img_rotation)
    ImageView mImgRotation;
    @BindView(R.id.img_flip_horizontally)
    ImageView mImgFlipHorizontally;
    @BindView(R.id.img_flip_vertically)
    ImageView mImgFlipVertically;
    @BindView(R.id.ll_tools)
    LinearLayout mLlTools;
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    @BindView(R.id.ll_adjust)
    LinearLayout mLlAdjust;

    /**
     * Index of the selected piece, written by onPieceSelected and -1 when nothing is selected. The
     * same index is used into getSelectedPath and into the presenter's bitmaps, so both lists must
     * stay in the same order.
     */
    private int mCurrentPosition;
    @BindView(R.id.filterRecyclerView)
    RecyclerView mFilterRecyclerView;
    private FilterListAdapter mFilterListAdapter;
    @BindView(R.id.ll_editModel)
    LinearLayout mLlEditModel;
    @BindView(R.id.rootActionbar)
    View mRootActionbar;
    /**
     * Stays true until a compressed result arrives. While it is true, cancelling the picker closes
     * the screen. It is set back to true when every pick failed and nothing was loaded.
     */
    private boolean isFirstClick = true;


    //region 对外方法
    public static void launch(Context contetx) {
        // Only the context is needed; no extras are passed, because images are chosen inside the
        // screen.
        Intent intent = new Intent(contetx, ImagePieceActivity.class);
        contetx.startActivity(intent);
    }
    //endregion

    //region 重写super class
    @Override
    public int setLayoutId() {
        return R.layout.activity_image_piece;
    }

    @Override
    public void initView() {
        // Binding must come before any of the @BindView fields below are touched.
        mUnbinder = ButterKnife.bind(this);
        // Registration lets onEvent receive photo-edit results. The matching unregister is in
        // onDestroy.
        IEventBus.register(this);
        ImmersionBar.with(this)
                .titleBar(mRootActionbar)
                .statusBarDarkFont(true)
                .init();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPuzzleRecyclerView.setLayoutManager(linearLayoutManager);
        // A null list leaves the strip empty until refreshLayout supplies layouts.
        mPuzzleAdapter = new ImagePiecePuzzleAdapter(null);
        mPuzzleRecyclerView.setAdapter(mPuzzleAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mFilterRecyclerView.setLayoutManager(linearLayoutManager1);
        // Filter entries are supplied in onCreate from the presenter, once the machine type is
        // known.
        mFilterListAdapter = new FilterListAdapter(this, null);
        mFilterRecyclerView.setAdapter(mFilterListAdapter);

        // Tints the three edit-tool icons black.
        mImgRotation.setColorFilter(getResources().getColor(R.color.black));
        mImgFlipHorizontally.setColorFilter(getResources().getColor(R.color.black));
        mImgFlipVertically.setColorFilter(getResources().getColor(R.color.black));

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Runs after initView, since both adapters must exist before listeners are attached.
        mPuzzleAdapter.setOnPuzzleItemClickListener(this);
        mFilterListAdapter.setOnFilterItemClickListener(this);
    }

    @OnClick({R.id.img_back, R.id.doPrint, R.id.img_edit, R.id.ll_replace, R.id.img_filter, R.id.img_adjust, R.id.img_rotation, R.id.img_flip_horizontally, R.id.img_flip_vertically})
    public void onViewClick(View view) {
        // Repeated taps within the fast-click window are ignored, so the picker, printing or the
        // editor are not started twice.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.doPrint:
                mPresenter.onPrintClick(this);
                break;
            case R.id.img_rotation:
                // Rotate, flip-horizontal, flip-vertical and replace share one presenter entry
                // point, told apart by codes 1, 2, 3 and 0.
                mPresenter.onDealPuzzleViewClick(this, mSquarePuzzleView, 1);
                break;
            case R.id.img_flip_horizontally:
                mPresenter.onDealPuzzleViewClick(this, mSquarePuzzleView, 2);
                break;
            case R.id.img_flip_vertically:
                mPresenter.onDealPuzzleViewClick(this, mSquarePuzzleView, 3);
                break;
            case R.id.ll_replace:
                mPresenter.onDealPuzzleViewClick(this, mSquarePuzzleView, 0);
                break;
            case R.id.img_edit:
                // Toggles between the tool row and the layout strip. Leaving edit mode also clears
                // the piece selection and redraws. Either way the filter and adjust panels close.
                if (!mLlTools.isShown()) {
                    mPuzzleRecyclerView.setVisibility(View.GONE);
                    mLlTools.setVisibility(View.VISIBLE);
                } else {
                    mSquarePuzzleView.clearSelection();
                    mSquarePuzzleView.invalidate();
                    mPuzzleRecyclerView.setVisibility(View.VISIBLE);
                    mLlEditModel.setVisibility(View.GONE);
                }
                mFilterRecyclerView.setVisibility(View.GONE);
                mLlFilter.setVisibility(View.GONE);
                mLlAdjust.setVisibility(View.GONE);

                break;
            case R.id.img_filter:
                // Swaps the tool row for the filter list, keeping the layout strip hidden.
                mPuzzleRecyclerView.setVisibility(View.GONE);
                mLlTools.setVisibility(View.GONE);
                mLlFilter.setVisibility(View.VISIBLE);
                mFilterRecyclerView.setVisibility(View.VISIBLE);
                mLlAdjust.setVisibility(View.GONE);
                break;
            case R.id.img_adjust:
                // Opens the photo editor on the selected piece's model with code 2. The edited
                // model comes back through onEvent, not through onActivityResult.
                ImageModel model = ((ImagePiecePresenter) mPresenter).getSelectedPath().get(mCurrentPosition);
                A4PhotoEditActivity.launch(this, model, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompress4A4Callback(List<CompressEntity> list) {
        // After the first result, cancelling a later picker no longer finishes the screen.
        if (isFirstClick) {
            isFirstClick = false;
        }
        if (list.size() != 1) {
            mPresenter.fetchBitmap(list);
        } else {
            CompressEntity compressEntity = list.get(0);
            String localPath = compressEntity.getFile().getPath();
            ArrayList<ImageModel> selectedPath = mPresenter.getSelectedPath();

            // Decodes the compressed file at full size. This bitmap goes into both the list and
            // the view.
            Bitmap bitmapSource = BitmapFactory.decodeFile(localPath);
            List<Bitmap> bitmaps = mPresenter.getBitmaps();
            List<Bitmap> tempList = new ArrayList<>();
            // Builds a new ordered list, then clears and refills the presenter's own list, so the
            // presenter's reference sees the change.
            for (int i = 0; i < bitmaps.size(); i++) {
                if (mCurrentPosition == i) {
                    tempList.add(bitmapSource);
                    ImageModel imageModel = new ImageModel(localPath);
                    imageModel.setLocalOperationPath(localPath);
                    imageModel.setLocalMediaPath(compressEntity.getLocalMediaPath());
                    // Removing before inserting at the same index keeps the list length and order
                    // unchanged.
                    selectedPath.remove(i);
                    selectedPath.add(i, imageModel);
                    continue;
                }
                tempList.add(bitmaps.get(i));
            }
            bitmaps.clear();
            bitmaps.addAll(tempList);
            // Replaces the bitmap of the currently selected piece in the view, passing an empty
            // string as the second argument.
            mSquarePuzzleView.replace(bitmapSource, "");
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The puzzle view is initialised before the filter list is filled and before the album
        // opens.
        mPresenter.initPuzzleView(this, mSquarePuzzleView);
        // Machine type 3 without the stored hint flag selects the true filter variant. doPrint
        // uses the same condition to choose the A4 preview path.
        boolean isWrongMachine2 = AppHelper.getMachineType(this) == 3;
        boolean is2WrongMachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (isWrongMachine2 && !is2WrongMachineHint) {
            List<FilterItem> temp = mPresenter.getFilterData4ImagePrint(true);
            mFilterListAdapter.setList(temp);
        } else {
            List<FilterItem> temp = mPresenter.getFilterData4ImagePrint(false);
            mFilterListAdapter.setList(temp);
        }

        // The picker opens right away, so the user starts by choosing photos.
        onAlbumClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 188 is the picker result. Code 10001 is checked separately below.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK && data != null) {
                // Only the first item is logged in detail, but every item is processed in the
                // loop.
                List<LocalMedia> localMedias = PictureResultParser.obtainResult(data);
                if (localMedias.size() > 0) {
                    LocalMedia media = localMedias.get(0);
                    Logger2.debug("CompressPath：" + media.getCompressPath()
                            + "\nOriginal：" + media.getPath()
                            + "\nCropPath：" + media.getCutPath()
                            + "\nisOriginal：" + media.isOriginal()
                            + "\nOriginalPath：" + media.getOriginalPath()
                            + "\nAndroid Q To Path：" + media.getSandboxPath()
                            + "\n文件名: " + media.getFileName()
                            + "\n是否压缩:" + media.isCompressed()
                            + "\n压缩:" + media.getCompressPath()
                            + "\n初始路径:" + media.getPath()
                            + "\n绝对路径:" + media.getRealPath()
                            + "\n是否裁剪:" + media.isCut()
                            + "\n裁剪路径:" + media.getCutPath()
                            + "\n是否开启原图:" + media.isOriginal()
                            + "\n原图路径:" + media.getOriginalPath()
                            + "\n沙盒路径:" + media.getSandboxPath()
                            + "\n水印路径:" + media.getWatermarkPath()
                            + "\n视频缩略图:" + media.getVideoThumbnailPath()
                            + "\n原始宽高: " + media.getWidth() + "x" + media.getHeight()
                            + "\n裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight()
                            + "\n文件大小: " + FileSizeFormatter.format(media.getSize())
                            + "\n文件时长: " + media.getDuration()
                    );
                    // Collects paths whose bitmaps loaded successfully. The loop's callbacks
                    // capture this list and their own index.
                    List<String> imgList = new ArrayList<>();
                    for (int i = 0; i < localMedias.size(); i++) {
                        LocalMedia localMedia = localMedias.get(i);
                        int finalIndex = i;
                        // Prefers the real path and falls back to getPath when it is empty.
                        String avatarUrlFinal = localMedia.getRealPath();
                        if (TextUtils.isEmpty(avatarUrlFinal)) {
                            avatarUrlFinal = localMedia.getPath();
                        }
                        Bitmap bitmap = ImageUtils.getBitmap(avatarUrlFinal);
                        // The target width is the action bar width and the height keeps the
                        // image's aspect. Example: width 1080 with a 3000x4000 image gives
                        // 1080*4000/3000 = 1440. A null bitmap uses 1x1, so the division never
                        // sees zero.
                        float viewWidth = mRootActionbar.getWidth();
                        int bitmapWidth = bitmap != null ? bitmap.getWidth() : 1;
                        int bitmapHeight = bitmap != null ? bitmap.getHeight() : 1;
                        float viewHeight = viewWidth * bitmapHeight / bitmapWidth;

                        String finalAvatarUrlFinal = avatarUrlFinal;

                        // Each image's load result arrives here. Compression of all collected
                        // paths starts only in the callback whose index is the last one.
                        OnCustomItemClickListener<Boolean> loadCallback = new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean iSucceed) {
                                if (iSucceed) {
                                    imgList.add(finalAvatarUrlFinal);

                                    if (finalIndex == localMedias.size() - 1) {
                                        showLoading(false);
                                        // The loading indicator is hidden whether compression
                                        // returns a list or null. Only a non-null list reaches
                                        // onCompress4A4Callback.
                                        PrinterHelper.getInstance().compressImages(ImagePieceActivity.this, imgList, new OnCustomItemClickListener<List<CompressEntity>>() {
                                            @Override
                                            public void onCustomItemClick(List<CompressEntity> list) {
                                                if (list != null) {
                                                    onCompress4A4Callback(list);
                                                }
                                                disLoading();
                                            }
                                        });
                                    }
                                } else {
                                    // Shows a toast saying the image is too large to import. If
                                    // this was the last image, the code still compresses whatever
                                    // loaded.
                                    showToast("图片过大无法导入");
                                    if (finalIndex == localMedias.size() - 1) {
                                        // When no pieces exist and nothing loaded, it reopens the
                                        // picker instead of compressing an empty list.
                                        // isFirstClick is reset, so cancelling that picker closes
                                        // the screen.
                                        if (mPresenter.getBitmaps().size() == 0 && imgList.isEmpty()) {
                                            isFirstClick = true;
                                            openAlbum(ImagePieceActivity.this);
                                            return;
                                        }
                                        showLoading(false);
                                        PrinterHelper.getInstance().compressImages(ImagePieceActivity.this, imgList, new OnCustomItemClickListener<List<CompressEntity>>() {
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
                        };
                        // A file that cannot be decoded counts as a failed load without calling
                        // the loader.
                        if (bitmap == null) {
                            loadCallback.onCustomItemClick(Boolean.FALSE);
                        } else {
                            BitmapCompressHelper.getInstance().loadBitmapToView(this, bitmap, null, (int) viewWidth, (int) viewHeight, loadCallback);
                        }
                    }
                }
            } else {
                // Cancelling or an empty result closes the screen only before any image has
                // loaded. Later cancellations keep the existing collage.
                if (isFirstClick) {
                    finish();
                }
            }
        }
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                // With machine type mismatched, a switch-machine popup (code 103) is shown that
                // cannot be dismissed by touching outside. Otherwise printing continues only when
                // checkPrinterReady passes.
                boolean isWrongMachine = PrintManager2.getInstance().isWrongMachine();
                if (isWrongMachine) {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new PopupDialog.Builder(this).cancelOnTouchOutside(false).asCustom(customSwitchMachinePopup).show();
                } else {
                    if (PrinterHelper.getInstance().checkPrinterReady(this)) {
                        mPresenter.onPrintCallback();
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Release is wrapped so an exception there cannot skip super.onDestroy, the EventBus
        // unregister or the unbind.
        try {
            if (mSquarePuzzleView != null) {
                mSquarePuzzleView.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        IEventBus.unRegister(this);
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void refreshLayout() {
        // Posting defers the work until the strip has been laid out. The layout choice is reset to
        // index 0, layouts are loaded for the current bitmap count, and the first one is applied
        // with all bitmaps.
        mPuzzleRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Bitmap> bitmaps = mPresenter.getBitmaps();
                    getPuzzleAdapter(ImagePieceActivity.this).setCurrentPosition(0);
                    int size = bitmaps.size();
                    getPuzzleAdapter(ImagePieceActivity.this).setList(PuzzleLayoutProvider.getInstance().getLayouts(false, size));
                    List<PuzzleLayout> data = getPuzzleAdapter(ImagePieceActivity.this).getData();
                    // With no layout for the bitmap count, the puzzle view is left unchanged.
                    if (data != null && data.size() > 0) {
                        PuzzleLayout puzzleLayout = data.get(0);
                        mSquarePuzzleView.setPuzzleLayout(puzzleLayout);
                        mSquarePuzzleView.addPieces(bitmaps);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The loading indicator is hidden 300 ms later even if an exception occurred,
                    // so it never stays on screen.
                    mPuzzleRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            disLoading();
                        }
                    }, 300);
                }
            }
        });
    }
    //endregion

    @Override
    public ImagePieceActivity getActivity() {
        // Returns this concrete activity for the presenter.
        return this;
    }

    @Override
    public void onPieceSelected(PuzzlePiece piece, int position) {

        // Position -1 means the selection was cleared, so the layout strip comes back and the edit
        // panel hides.
        mCurrentPosition = position;
        if (position == -1) {

            mPuzzleRecyclerView.setVisibility(View.VISIBLE);
            mLlEditModel.setVisibility(View.GONE);

        } else {

            ImageModel imageModel = mPresenter.getSelectedPath().get(position);
            FilterItem model = imageModel.getModel();
            // A piece with no filter highlights the first entry. Otherwise the entry with the same
            // id is highlighted and scrolled to; with no match the highlight stays as it was.
            if (model == null) {
                mFilterListAdapter.setPosition(0);
                mFilterRecyclerView.smoothScrollToPosition(0);
            } else {
                List<FilterItem> data = mFilterListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    FilterItem filterItem = data.get(i);
                    if (filterItem.getId() == model.getId()) {
                        mFilterListAdapter.setPosition(i);
                        mFilterRecyclerView.smoothScrollToPosition(i);
                        break;
                    }
                }
            }

            // Selecting a piece swaps the layout strip for the edit panel.
            mPuzzleRecyclerView.setVisibility(View.GONE);
            mLlEditModel.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onItemClick(PuzzleLayout puzzleLayout, int access, int index) {
        showLoading(false);
        mSquarePuzzleView.setPuzzleLayout(puzzleLayout);
        List<Bitmap> bitmaps = mPresenter.getBitmaps();
        mSquarePuzzleView.addPieces(bitmaps);
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                disLoading();
            }
        }, 300);
    }

    private void onAlbumClick() {
        // The picker opens only after the storage permission request (code 2) returns true. Denial
        // does nothing here.
        PermissionRequester.getInstance().request(this, 2,
                new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        if (item) {
                            // Allows at most four photos in total and requires two minus the
                            // existing count, never below zero. Example: 1 existing gives up to 3
                            // with a minimum of 1; 3 existing gives up to 1 with a minimum of 0.
                            int canChooseSize = 4 - mPresenter.getBitmaps().size();
                            int disablesSize = 2 - mPresenter.getBitmaps().size();
                            PictureSelectorHelper.getInstance().startPickerWithPermission(ImagePieceActivity.this, canChooseSize, Math.max(0, disablesSize));
                        }
                    }
                }, PermissionConstants.STORAGE);
    }

    @Override
    public void doPrint() {
        try {
            mPresenter.savePuzzle(mSquarePuzzleView, new OnCustomItemClickListener<File>() {
                @Override
                public void onCustomItemClick(File file) {
                    boolean is2WrongMachineHint = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    int machineType = AppHelper.getMachineType(ImagePieceActivity.this.getContext());
                    String path = file.getPath();
                    // For machine type 3 without the hint flag, the saved path is stored as a
                    // one-item JSON list under KEY_A4_PHOTO_LIST and the A4 preview opens with
                    // fixed arguments. isNewModel is consulted only when device info exists.
                    if (machineType == 3 && !is2WrongMachineHint) {
                        List<ImageModel> temp = new ArrayList<>();
                        ImageModel imageModel = new ImageModel();
                        imageModel.setLocal_path(path);
                        temp.add(imageModel);
                        String json = JsonUtils.toJson(temp);
                        PreferenceStore.putString(ImagePieceActivity.this, "KEY_A4_PHOTO_LIST", json);
                        disLoading();
                        DevInfo mDevInfo = PrintManager2.getInstance().getDevInfo();
                        A4PrintCertificatePreviewActivity.launch(ImagePieceActivity.this
                                , 60,
                                mDevInfo != null ? PrintManager2.getInstance().isNewModel() : false,
                                204, 3, "图片打印", "img", 1,
                                "a4_click_photo_print", "首页-图片打印-拼图打印", "a4_printe_image");
                    } else {
                        try {
                            // Otherwise the print bitmap manager gets a mutable copy as its source
                            // and the decoded bitmap as its working image before PrintActivity
                            // starts. An exception skips launching and disLoading.
                            Bitmap bitmapSources = ImageUtils.getBitmap(path);
                            PrintBitmapManager.getInstance().setSourceBitmap(bitmapSources.copy(bitmapSources.getConfig(), true), false);
                            PrintBitmapManager.getInstance().setBitmap(bitmapSources, false);
                            Intent intent = new Intent(ImagePieceActivity.this, PrintActivity.class);
                            intent.putExtra("flyod_type", 1);
                            intent.putExtra("threshold_type", 4);
                            intent.putExtra("editModel", 34);
                            ImagePieceActivity.this.startActivity(intent);
                            disLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown by savePuzzle itself, so loading does not stay visible.
            disLoading();
            e.printStackTrace();
        }

    }

    /**
     * Static helpers let code holding the activity reach its private picker call, first-click flag
     * and layout adapter.
     */
    public static void openAlbum(ImagePieceActivity imagePieceActivity) {
        imagePieceActivity.onAlbumClick();
    }

    public static void setFirstClick(ImagePieceActivity imagePieceActivity, boolean b) {
        imagePieceActivity.isFirstClick = b;
    }

    public static ImagePiecePuzzleAdapter getPuzzleAdapter(ImagePieceActivity imagePieceActivity) {
        return imagePieceActivity.mPuzzleAdapter;
    }

    @Override
    public void onFilterItemClick(FilterItem model) {
        // A filter tap applies only to the piece at mCurrentPosition.
        mPresenter.onDealPuzzleViewFilterClick(this, mSquarePuzzleView, mCurrentPosition, model);
    }

    /**
     * Runs on the main thread. It replaces the current model with the edited ImageModel from the
     * editor and reapplies that model's filter to the selected piece. Exceptions, such as an index
     * outside getSelectedPath, are caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if ("EVENT_A4_PHOTO_EDIT".equals(event.getId())) {
            Object data = event.getData();
            if (data instanceof ImageModel) {
                try {
                    ImageModel imageModel = (ImageModel) data;
                    ArrayList<ImageModel> selectedPath = mPresenter.getSelectedPath();
                    selectedPath.remove(mCurrentPosition);
                    selectedPath.add(mCurrentPosition, imageModel);
                    mPresenter.onDealPuzzleViewFilterClick(this, mSquarePuzzleView, mCurrentPosition, imageModel.getModel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

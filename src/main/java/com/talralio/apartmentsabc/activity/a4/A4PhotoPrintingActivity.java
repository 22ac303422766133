/*
 * Lets the user collect up to mMaxSelectedNum photos (two by default) in a two-column grid and
 * send them to a print flow chosen by machine type. Photos come either from the img_path extra
 * given to launch or from the picture picker opened by onAlbumClick. Each batch is checked for
 * long images, compressed on an IO thread in compress4A4, and appended to the adapter by
 * onCompressSuccess4A4, which also dims the add button once the limit is reached. Editing copies a
 * photo to an operation file, opens the edit screen, and takes the edited model back through an
 * EventBus event. onDestroy releases the event bus registration, the pending Rx work and the view
 * bindings.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.a4.A4PhotoPrintAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.SpacesItemDecoration;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.ImageModel;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.TempFileUtils;
import unnamed.JsonUtils;
import unnamed.PictureResultParser;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * 功    能：A4图片打印
 */

public class A4PhotoPrintingActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, A4PhotoPrintAdapter.OnAlbumImageClickListener {
    /**
     * Stays true until the picker returns a successful result, and while it is true, cancelling
     * the picker closes the screen. onDeleteClick sets it back to true when the list empties, so
     * cancelling the picker that reopens then also finishes the activity.
     */
    private boolean isFirstStart = true;
    private Unbinder mUnbinder;

    @BindView(R.id.home_head_view)
    HomeHeaderView mTitleView;

    @BindView(R.id.tv_add_img)
    TextView mTvAddImg;

    @BindView(R.id.recycler_a4_photo_print)
    RecyclerView mRecyclerView;

    /**
     * Upper bound on photos held in the adapter. The add button's alpha and clickability, the
     * toast in onViewClick and the picker's remaining count are all computed against it.
     */
    private int mMaxSelectedNum = 2;

    private A4PhotoPrintAdapter mAdapter;

    /**
     * Model last handed to the editor. onEvent applies an edit result only when this is non-null.
     */
    private ImageModel mImageModel;

    /**
     * Holds the compression subscription so that onDestroy can dispose it before callbacks reach
     * views that have been unbound.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    public static void launch(Context context) {
        context.startActivity(new Intent(context, A4PhotoPrintingActivity.class));
    }
    /**
     * Variant that preloads one image path. initData reads it back from the img_path extra and
     * then skips opening the picker.
     */
    public static void launch(Context context, String localPath) {
        Intent intent = new Intent(context, A4PhotoPrintingActivity.class);
        intent.putExtra("img_path", localPath);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_a4_photo_print;
    }

    @Override
    public void initListener() {
        // The adapter's listener is set in initData; the buttons are bound by ButterKnife.
    }

    @Override
    public void initView() {
        // ButterKnife fills the @BindView fields here. Every later use of mTitleView,
        // mRecyclerView and mTvAddImg, including the ImmersionBar title bar just below, relies on
        // this having run.
        mUnbinder = ButterKnife.bind(this);
        // Registration lets onEvent receive edited images. onDestroy unregisters.
        IEventBus.register(this);
        ImmersionBar.with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initData() {
        // Two columns. The decoration added below uses the same span count of 2 and 8dp spacing
        // converted to pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with no data. Items are added only by onCompressSuccess4A4.
        mAdapter = new A4PhotoPrintAdapter(null);
        mAdapter.setOnAlbumImageClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(2, PrinterHelper.getInstance().dpToPxInt(this, 8.0F), true);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
        // With a path extra, the single image is checked and compressed directly. Without one, the
        // picker opens at once.
        String localPath = getIntent().getStringExtra("img_path");
        if (!TextUtils.isEmpty(localPath)) {
            final List<String> selectList = new ArrayList<>();
            selectList.add(localPath);
            try {
                List<String> pathList = new ArrayList<>();
                for (String path : selectList) {
                    Bitmap bitmap = ImageUtil.decodeBitmapFile(path);
                    // Long images are skipped rather than added, so any size difference between
                    // selectList and pathList means at least one image was rejected.
                    if (com.luck.picture.lib.utils.MediaUtils.isLongImage(bitmap.getWidth(), bitmap.getHeight())) continue;
                    pathList.add(path);
                }
                // On this path any rejection aborts the whole load, and nothing is compressed.
                if (selectList.size() != pathList.size()) {
                    showToast("存在长图无法使用");
                    return;
                }
                compress4A4(pathList);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("图片无法读取");
            }
        } else {
            onAlbumClick();
        }
    }

    /**
     * These static accessors expose private state to code holding an instance, such as the
     * permission callback in onAlbumClick.
     */
    public static A4PhotoPrintAdapter getAdapter(A4PhotoPrintingActivity a){
        return a.mAdapter;
    }
    public static int getMaxSelectedNum(A4PhotoPrintingActivity a){
        return a.mMaxSelectedNum;
    }
    public static int[] computeFileSize(A4PhotoPrintingActivity a, File file) {
        return a.computeSize(file);
    }
    public static void onCompressSuccess(A4PhotoPrintingActivity a,List<CompressEntity> entityList) {
        a.onCompressSuccess4A4(entityList);
    }
    //计算图片宽高
    private int[] computeSize(File file) {
        // Returns {width, height} read from the file header only. If the file cannot be decoded,
        // BitmapFactory reports -1 for both values.
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        //该属性设置为true只是为了测量图片的大小，此时并不会读出图片
        options.inJustDecodeBounds = true;
        // A sample size of 1 makes the reported dimensions the full original size rather than a
        // downscaled one.
        options.inSampleSize = 1;
        //获取到这个图片的原始宽度和高度
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        size[0] = options.outWidth;
        size[1]=  options.outHeight;
        return size;
    }

    private void onCompressSuccess4A4(List<CompressEntity> entityList) {
        // Null or empty results are ignored, leaving the adapter and the add button untouched.
        if (entityList == null || entityList.size() <= 0) return;
        List<ImageModel> imageModelList = new ArrayList<>();
        for (CompressEntity compressEntity : entityList) {
            File file = compressEntity.getFile();
            // The grid model points at the compressed file, while the original picked path is kept
            // as its local media path.
            ImageModel imageModel = new ImageModel(file.getPath());
            imageModel.setLocalMediaPath(compressEntity.getLocalMediaPath());
            imageModelList.add(imageModel);
        }
        mAdapter.addData(imageModelList);
        // At the limit, the add button is drawn at 30% opacity and made unclickable. For example,
        // with a limit of 2, adding the second photo disables it.
        mTvAddImg.setAlpha(mAdapter.getData().size() == mMaxSelectedNum ? 0.3f : 1f);
        mTvAddImg.setClickable(mAdapter.getData().size() != mMaxSelectedNum);

        // Once more than three items exist, the third-to-last and second-to-last positions are
        // redrawn. With five items, these are positions 2 and 3.
        if (mAdapter.getData().size() > 3) {
            mAdapter.notifyItemChanged(mAdapter.getData().size() - 2);
            mAdapter.notifyItemChanged(mAdapter.getData().size() - 3);
        }
    }

    public void compress4A4(List<String> photoPathList) {
        // The loading indicator is shown before the work starts. It is hidden either in the
        // success consumer or in the error handler.
        showLoading(false);
        for (String photoPath : photoPathList) {
            File file = new File(photoPath);
            int[] size = computeSize(file);
            // The file length is shifted right by 10 to divide bytes by 1024, so 307200 bytes logs
            // as 300k.
            Logger2.d(String.format(Locale.CHINA, "原图参数：%d*%d, %dk", size[0], size[1], file.length() >> 10));
        }
        CompositeDisposable disposable = mDisposable;
        disposable.add(Flowable.just(photoPathList)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<CompressEntity>>() {
                    @Override
                    public List<CompressEntity> apply(@NonNull List<String> list) throws Exception {
                        // 同步方法直接返回压缩后的文件
                        List<File> files = ImageCompressor.with(A4PhotoPrintingActivity.this)
                                .setTargetDir(FileUtils2.getCompressDir())
                                .load(list)
                                .get();

                        List<CompressEntity> entityList = new ArrayList<>();

                        for (int i = 0; i < files.size(); i++) {
                            File file = files.get(i);
                            CompressEntity compressEntity = new CompressEntity();
                            compressEntity.setFile(file);
                            // Reads the outer photoPathList, which is the same list that just
                            // emitted, so the indices line up with the compressor's input.
                            compressEntity.setLocalMediaPath(photoPathList.get(i));
                            entityList.add(compressEntity);
                        }

                        return entityList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are logged, the loading indicator is hidden and a toast is shown.
                        throwable.printStackTrace();
                        disLoading();
                        showToast("图片压缩失败");
                    }
                })
                .onErrorResumeNext(Flowable.<List<CompressEntity>>empty())
                .subscribe(new Consumer<List<CompressEntity>>() {
                    @Override
                    public void accept(@NonNull List<CompressEntity> entityList) {
                        // Logs each compressed file's dimensions, size and path in the same format
                        // as the originals, for comparison.
                        for (CompressEntity compressEntity : entityList) {
                            File file = compressEntity.getFile();
                            int[] size = computeSize(file);
                            Logger2.d(String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", size[0], size[1], file.length() >> 10));
                            Logger2.d(file.getAbsolutePath());
                        }
                        // Adds the results to the grid first, then hides the loading indicator.
                        onCompressSuccess4A4(entityList);
                        disLoading();
                    }
                }));
    }

    /**
     * 添加图片/打印点击
     */
    @OnClick({R.id.btn_print, R.id.tv_add_img})
    public void onViewClick(View v) {
        // Fast repeated taps are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_add_img:
                // Below the limit, the picker opens for the remaining slots. Otherwise, a toast
                // reports the maximum.
                if(mAdapter.getData().size() < mMaxSelectedNum){
                    onAlbumClick();
                }else{
                    showToast(String.format("最多只能选择%d张图片", mMaxSelectedNum));
                }
                break;
            case R.id.btn_print:
                if(mAdapter == null)return;
                List<ImageModel>  data = mAdapter.getData();
                if(data == null || data.size() == 0){
                    showToast("请至少添加一张图片");
                    return;
                }
                // Routing order: machine type 8 and machine type 2 send a JSON array of paths to
                // Flutter previews. Direct-preview devices go to the native preview. When
                // setPrintType succeeds, either the machine-switch popup or the native preview
                // follows. If none of these match, the tap does nothing.
                int machineType = AppHelper.getMachineType(this);
                if(machineType==8){
                    DevInfo deviceInfo = PreferenceStore.getObjectAs(this,
                            "KEY_HP_DEVICE_INFO", DevInfo.class);
                    JSONArray jsonArr = new JSONArray();
                    // Each item uses its temp path and falls back to the original local path when
                    // the temp path is empty. The array therefore holds one entry per adapter
                    // item, in display order.
                    for (int i=0;i<data.size();i++){
                        ImageModel imageModel = data.get(i);
                        String localPath= imageModel.getLocalTempPath();
                        if (localPath.isEmpty()){
                            localPath= imageModel.getLocal_path();
                        }
                        jsonArr.put(localPath);
                    }
                    String images = jsonArr.toString();
                    Logger2.d("images = "+images);
                    FlutterBoostRouter.openImagePreview(this, images,
                            1,deviceInfo != null ? deviceInfo.getAddress() : "",
                            "图片打印");
                } else if (machineType==2){
                    JSONArray jsonArr = new JSONArray();
                    for (int i=0;i<data.size();i++){
                        ImageModel imageModel = data.get(i);
                        String localPath= imageModel.getLocalTempPath();
                        if (localPath.isEmpty()){
                            localPath= imageModel.getLocal_path();
                        }
                        jsonArr.put(localPath);
                    }
                    String images = jsonArr.toString();
                    Logger2.d("images = "+images);
                    FlutterBoostRouter.openPhotoPrintPreview(this, images, "-1",
                            "TPDY", "图片打印");
                }else if(PrinterHelper.getInstance().isDirectPreviewDevice(this)){
                    // The current adapter list is saved as JSON under KEY_A4_PHOTO_LIST before the
                    // preview starts. The count argument is the item count minus one, so two
                    // photos pass 1.
                    PreferenceStore.putString2(this, "KEY_A4_PHOTO_LIST", JsonUtils.toJson(data));
                    A4PrintCertificatePreviewActivity.launch(this, 60, false,
                            204, 3,
                            mTitleView.getTitle(), "img", mAdapter.getData().size() - 1,
                            "a4_click_photo_print", "首页-图片打印-打印", "a4_printe_image");
                }else if(PrintManager2.getInstance().setPrintType(this)){
                    if(PrinterHelper.getInstance().isPrintOptionEnabled(this)){
                        int requestCode = 103;
                        // The popup gets request code 103, or 101 when PrinterHelper reports
                        // machine type 3.
                        if (PrinterHelper.getInstance().getMachineType(this) ==3){
                            requestCode = 101;
                        }
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, requestCode);
                        new PopupBuilder.Builder(this)
                                .dismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(popup)
                                .show();
                    }else{
                        PreferenceStore.putString2(this, "KEY_A4_PHOTO_LIST", JsonUtils.toJson(data));
                        A4PrintCertificatePreviewActivity.launch(this, 60,
                                PrintManager2.getInstance().getCurrentDevice() == null ? false
                                : PrintManager2.getInstance().isCurrentDeviceReady(),
                                204, 3,
                                mTitleView.getTitle(), "img", mAdapter.getData().size() - 1,
                                "a4_click_photo_print", "首页-图片打印-打印", "a4_printe_image");
                    }
                }
                break;

        }
    }

    /**
     * 拍照加号点击
     */
    @Override
    public void onAlbumClick() {
        // The picker opens only when the permission is granted. Its maximum is the limit minus the
        // photos already held, so one held photo with a limit of 2 allows one more.
        // onActivityResult handles picker results that arrive with request code 188.
        PermissionRequester.getInstance().requestPermission(this, 2,  new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isObtain) {
                if (isObtain) {
                    PictureSelectorHelper.getInstance().startPickerWithMax(A4PhotoPrintingActivity.this, getMaxSelectedNum(A4PhotoPrintingActivity.this) - getAdapter(A4PhotoPrintingActivity.this).getData().size(), true);
                }
            }
        });
    }

    /**
     * 再次上传
     */
    @Override
    public void onReUpload(ImageModel imageModel) {
    }

    /**
     * 删除点击
     */
    @Override
    public void onDeleteClick(ImageModel imageModel) {
        // Recomputes the add button state from the adapter's current count, so dropping below the
        // limit re-enables it.
        mTvAddImg.setAlpha(mAdapter.getData().size() == mMaxSelectedNum ? 0.3f : 1f);
        mTvAddImg.setClickable(mAdapter.getData().size() != mMaxSelectedNum);
        // Uses the same redraw rule as onCompressSuccess4A4 for the trailing positions.
        if (mAdapter.getData().size() > 3) {
            mAdapter.notifyItemChanged(mAdapter.getData().size() - 2);
            mAdapter.notifyItemChanged(mAdapter.getData().size() - 3);
        }
        // When the last photo is gone, the picker opens again. isFirstStart is reset so that
        // cancelling it closes the screen.
        if (mAdapter.getData().size() == 0) {
            isFirstStart = true;
            onAlbumClick();
        }
    }
    /**
     * 编辑点击
     */
    @Override
    public void onEditClick(ImageModel imageModel, int position) {
        // Remembered so that onEvent knows an edit was started from here.
        mImageModel = imageModel;
        if(imageModel!=null){
            // Any operation file left by a previous edit is deleted before a fresh copy is made. A
            // failure is only logged.
            String operationPath =imageModel.getLocalOperationPath();
            if(!operationPath.isEmpty()){
                try {
                    File file = new File(operationPath);
                    if(file.exists()){
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String localPath = imageModel.getLocal_path();
            if(!localPath.isEmpty()){
                String fileObject = new File(localPath).getName();
                // The extension is the text after the first dot, so photo.v2.jpg yields v2. A name
                // with no dot defaults to png, and a webp extension is also replaced with png.
                String[] ImageNames = fileObject.split("\\.");
                String fileType = ImageNames.length > 1 ? ImageNames[1] : "png";
                if ("webp".equalsIgnoreCase(fileType)) {
                    fileType = "png";
                }
                // The copy is named from the current time in milliseconds plus that extension.
                String outImagePath = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), fileType)).getPath();
                boolean isNewFileCreate = FileUtils2.copyFilePath(localPath, outImagePath);
                // Only a successful copy records the operation path on the model and opens the
                // editor. Otherwise, the failure is just logged.
                if (isNewFileCreate) {
                    imageModel.setLocalOperationPath(outImagePath);
                    A4PhotoEditActivity.launch(this,imageModel,0);
                }else{
                    Logger2.d("复制临时文件失败");
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // Edit results arrive as EVENT_A4_PHOTO_EDIT carrying an ImageModel. They are applied
        // through the adapter's setData with the returned model's file id, but only if an edit was
        // started from this screen.
        if ("EVENT_A4_PHOTO_EDIT".equals(eventBusEntity.getId())) {
            Object data = eventBusEntity.getData();
            if (data instanceof ImageModel) {
                ImageModel res = (ImageModel) data;
                if(mImageModel!=null){
                    mImageModel= res;
                    mAdapter.setData(res.getFile_id(), mImageModel);
                }

            }
        }
    }

    /**
     * 返回点击
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 188 come from the picker.
        if (requestCode == 188) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A successful pick clears isFirstStart, so later cancellations keep the screen
                // open.
                isFirstStart = false;
                final List<LocalMedia> selectList = PictureResultParser.obtainSelectorList(data);
                if (selectList.size() > 0) {
                    List<String> pathList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        // The real path is preferred. The plain path is the fallback when the real
                        // path is empty.
                        String path = localMedia.getRealPath();
                        if (TextUtils.isEmpty(path))
                            path = localMedia.getPath();
                        pathList.add(path);
                    }
                    try {
                        if(pathList.size()>0){
                            List<String> picList = new ArrayList<>();
                            int unreadable = 0;
                            for (String path : pathList) {
                                // Undecodable images are counted and reported one toast each. Long
                                // images are dropped silently here and reported once below. For
                                // example, with 3 picked, 1 unreadable and 1 long, 3 - 1 = 2
                                // differs from picList's size of 1, so the long-image toast
                                // appears.
                                Bitmap bitmap = ImageUtil.decodeBitmapFile(path);
                                if (bitmap == null) {
                                    unreadable++;
                                    showToast("图片无法读取");
                                    continue;
                                }
                                int y =bitmap.getHeight();
                                int x = bitmap.getWidth();
                                if (com.luck.picture.lib.utils.MediaUtils.isLongImage(x, y)) continue;
                                picList.add(path);
                            }
                            if(pathList.size() - unreadable != picList.size()){
                                showToast("存在长图无法使用");
                            }
                            // Unlike the initData path, the images that passed are still
                            // compressed after a rejection.
                            compress4A4(picList);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED && isFirstStart) {
                // Cancelling the very first pick leaves nothing to show, so the screen closes.
                finish();
            }
        }else if (requestCode == 10001){
            // A 10001 result with RESULT_OK repeats the print routing on the current adapter data.
            // The popup type here is 101 for machine type 3, otherwise 102.
            if (resultCode == Activity.RESULT_OK){
                int machineType = AppHelper.getMachineType(this);
                if(mAdapter == null)return;
                List<ImageModel>  data1 = mAdapter.getData();
                if(machineType==8){
                    if(data1 == null || data1.size() == 0){
                        showToast("请至少添加一张图片");
                        return;
                    }
                    JSONArray jsonArr = new JSONArray();
                    for (int i=0;i<data1.size();i++){
                        ImageModel imageModel = data1.get(i);
                        String localPath= imageModel.getLocalTempPath();
                        if (localPath.isEmpty()){
                            localPath= imageModel.getLocal_path();
                        }
                        jsonArr.put(localPath);
                    }
                    String images = jsonArr.toString();
                    DevInfo deviceInfo = PreferenceStore.getObjectAs(this,
                            "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.openImagePreview(this, images,
                            1,deviceInfo != null ? deviceInfo.getAddress() : "",
                            "图片打印");
                } else if (machineType==2){
                    JSONArray jsonArr = new JSONArray();
                    for (int i=0;i<data1.size();i++){
                        ImageModel imageModel = data1.get(i);
                        String localPath= imageModel.getLocalTempPath();
                        if (localPath.isEmpty()){
                            localPath= imageModel.getLocal_path();
                        }
                        jsonArr.put(localPath);
                    }
                    String images = jsonArr.toString();
                    Logger2.d("images = "+images);
                    FlutterBoostRouter.openPhotoPrintPreview(this, images, "-1",
                            "TPDY", "图片打印");
                } else if (PrinterHelper.getInstance().isPrintOptionEnabled(this)) {
                    int popupType = PrinterHelper.getInstance().getMachineType(this) == 3 ? 101 : 102;
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, popupType);
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(popup)
                            .show();
                } else {
                    // Returns silently when the Wi-Fi device is offline, so nothing is stored or
                    // launched.
                    if (!PrinterHelper.getInstance().isWifiDeviceOnline(this)) return;
                    PreferenceStore.putString2(this, "KEY_A4_PHOTO_LIST", JsonUtils.toJson(data1));
                    A4PrintCertificatePreviewActivity.launch(this, 60,
                            PrintManager2.getInstance().getCurrentDevice() == null ? false
                            : PrintManager2.getInstance().isCurrentDeviceReady(),
                            204, 3,
                            mTitleView.getTitle(), "img", mAdapter.getData().size() - 1,
                            "a4_click_photo_print", "首页-图片打印-打印", "a4_printe_image");
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // Unregisters from the event bus, disposes the compression work, then clears the
        // ButterKnife bindings if binding ever ran.
        super.onDestroy();
        IEventBus.unRegister(this);
        mDisposable.dispose();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

}

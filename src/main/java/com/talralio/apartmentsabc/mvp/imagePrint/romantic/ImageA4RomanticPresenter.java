/*
 * Turns a user's photos or scanned documents into filtered, print-ready images for an A4 print
 * screen, and handles that screen's edit, replace, layout and print actions. The two deal methods
 * decode an item's source image on an io thread, run an optional OpenCV step and a GPUImage filter
 * chain, and rescale the result to the item's media image. Back on the main thread they save it to
 * a temporary file, write the new path into the ImageModel, update the adapter, notify the view
 * and release the caller's semaphore. The free-layout action filters a copy of every adapter item,
 * stores the list as JSON in preferences and opens the free-layout screen. The field qualityCheck
 * is shared state: each deal call reloads it from preferences, and the free-layout action reads
 * whatever value it holds at that moment.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.activity.a4.A4PhotoEditActivity;
import com.talralio.apartmentsabc.activity.cut.ImageA4RomanticAdapter;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.ImagePrintUtils;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4BigImageHintBottomPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.BasePopupView;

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

import org.opencv.OpenCVUtils;

import unnamed.BrightnessFilter;
import unnamed.ContrastFilter;
import unnamed.EventTracker;
import unnamed.ErrorReporter;
import unnamed.FilterFactory;
import unnamed.FilterGroup;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;

/**
 * Talks to the screen through mView, the contract view held by the base presenter, so nearly every
 * result comes back as a view callback; only the filter list is returned directly.
 */
public class ImageA4RomanticPresenter extends BasePresenterImpl<ImageA4RomanticContract.View> implements ImageA4RomanticContract.Presenter {

    /**
     * Built lazily by onPrintCallback, and set back to null by its dismiss listener, so the next
     * blocked print after a dismissal builds a fresh dialog.
     */
    private CallPhoneDialog mUnauthorizedTipsDialog;
    /**
     * Reloaded from the preference A4_IMAGE_QUALITY_CHECK, default true, at the start of each deal
     * call. It chooses width scaling to 1646 over long-side scaling to 3000 and is passed to the
     * id 19 OpenCV filter. onFreePieceImageClick reads it without reloading, so before any deal
     * call it still holds the Java default false.
     */
    public boolean qualityCheck;

    @Override
    public List<FilterItem> getFilterData4ImagePrint(boolean isPictureSelected) {
        // Picture mode and document mode each have their own filter list; the same
        // isPictureSelected flag decides elsewhere whether an item's getModel or getDoc_model is
        // applied.
        return isPictureSelected ? FilterFactory.getInstance().getPictureFilters() : FilterFactory.getInstance().getDocFilters();
    }

    /**
     * Gives the editor its own copy of the item's image: the previous operation copy is deleted,
     * the source is copied into a new timestamped file, and the editor is opened on that copy with
     * the value 1. A null model only shows a toast asking the user to pick an image first.
     */
    @Override
    public void onAdjustClick(Context context, ImageModel doc_model) {
        if (doc_model != null) {
            // The old operation copy is removed before a new one is made, so repeated edits do not
            // pile up copies; an exception while deleting is only printed.
            String path = doc_model.getLocalOperationPath();;
            if (!path.isEmpty()) {
                try {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            path = doc_model.getLocal_path();

            //有擦除痕迹时取临时文件路径
            if (doc_model.isClearMark()) {
                path = doc_model.getTempReceveryBitmap();
            }

            // An empty source path skips the copy and the launch without any message.
            if (!path.isEmpty()) {
                String sourcePath = path;
                File file = new File(path);
                // Only the text after the last dot is used as the extension; a name without a dot
                // defaults to png.
                String[] split = file.getName().split("\\.");
                String ext = "png";
                if (split.length > 1) {
                    ext = split[split.length - 1];
                }
                //webp保存为png格式
                if ("webp".equalsIgnoreCase(ext)) {
                    ext = "png";
                }
                // The new file name is the current time in milliseconds plus the chosen extension,
                // so a source named scan.webp becomes a file like <millis>.png.
                path = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), ext)).getPath();

                // Only a successful copy updates the model and opens the editor; a failed copy
                // launches nothing and only writes a log line.
                boolean copy = FileUtils2.copyFile(sourcePath, path);
                if (copy) {
                    doc_model.setLocalOperationPath(path);
                    // The document flag is the inverse of picture mode, so the editor knows which
                    // of the two filter sets applies to this item.
                    doc_model.setDocModel(!mView.isPictureSelected());
                    A4PhotoEditActivity.launch(context, doc_model, 1);
                } else {
                    Logger2.d("复制临时文件失败");
                }
            }
        } else {
            ToastUtils.showToast("请先选择一张图片");
        }
    }

    /**
     * Delegates with isClearMark set to false, so the result becomes the item's show image and not
     * its recovery image.
     */
    @Override
    public void onDealA4PaperWrapContent(Context context, boolean isHideLoading, ImageA4RomanticAdapter a4Adapter, ImageModel item, int index, Semaphore semaphore) {
        onDealA4PaperWrapContent(context,
                false,
                isHideLoading,
                a4Adapter,
                item,
                index,
                semaphore);
    }

    /**
     * Delegates with isClearMark set to false, so the source is the item's temp or local path and
     * the result goes to its show path.
     */
    @Override
    public void onDealA4Paper(Context context, boolean isHideLoading, ImageA4RomanticAdapter a4Adapter, ImageModel item, int index, Semaphore semaphore) {
        onDealA4Paper(context,
                false,
                isHideLoading,
                a4Adapter,
                item,
                index,
                semaphore);
    }

    /**
     * 可设置清除痕迹效果
     */
    public void onDealA4Paper(Context context, boolean isClearMark, boolean isHideLoading, ImageA4RomanticAdapter a4Adapter, ImageModel item, int index, Semaphore semaphore) {
        // Builds the filtered image for one item. When isClearMark is true, the source is the
        // item's recovery image and the result replaces it. Otherwise the source is the local temp
        // path, or the local path when that is empty, and the result becomes the show path. An
        // index of -1 appends the item to the adapter; any other index replaces the item at that
        // position.
        qualityCheck = PreferenceStore.getBoolean(context, "A4_IMAGE_QUALITY_CHECK", true);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    String localTempPath = item.getLocalTempPath();
                    String local_path = item.getLocal_path();
                    Bitmap bitmap = null;
                    if (isClearMark) {
                        String temBitmapPath = item.getTempReceveryBitmap();
                        // A recovery value that contains a dot is read as a file path; any other
                        // value is decoded as Base64 image data.
                        if (temBitmapPath.contains(".")) {
                            bitmap = ImageUtils.decodeBitmapFromPath(temBitmapPath);
                        } else {
                            bitmap = ImageUtil.decodeBase64Bitmap(temBitmapPath);
                        }
                    } else {
                        bitmap = ImageUtils.decodeBitmapFromPath(TextUtils.isEmpty(localTempPath) ? local_path : localTempPath);
                    }
                    // Any Exception thrown from here to the emit, for example one caused by a
                    // failed decode, is caught below and turned into a null emission.
                    Logger2.d("bitmapWidth = "+bitmap.getWidth()+"\n"+"bitmapHeight = "+bitmap.getHeight());
                    FilterItem model;
                    // Picture mode applies the item's picture filter and document mode its
                    // document filter; a null filter, or one with id -1, means no OpenCV step and
                    // a LUT lookup with id -1.
                    if (mView.isPictureSelected()) {
                        model = item.getModel();
                    } else {
                        model = item.getDoc_model();
                    }
                    FilterGroup filterGroup = new FilterGroup();

                    // Whiteness is measured on the decoded image before any scaling, and the
                    // result is passed both to the id 19 OpenCV filter and to the LUT lookup.
                    boolean isMostlyWhite = ImageUtils.isMostlyWhite(bitmap);

                    // With quality check on, the width becomes 1646; otherwise the long side
                    // becomes 3000. This sets the resolution at which every filter runs, not the
                    // size of the output.
                    if (qualityCheck) {
                        bitmap = ImageUtils.scaleToWidth(bitmap, 1646);
                    } else {
                        bitmap = ImageUtils.scaleLongSide(bitmap, 3000);
                    }

                    int id = -1;
                    if (model != null && model.getId() != -1) {
                        id = model.getId();
                        // Ids 15, 16 and 19 get an OpenCV pass before the GPU chain, and that
                        // pass's output replaces the bitmap GPUImage will filter; other ids rely
                        // on the LUT group alone.
                        if (id == 15) {
                            bitmap = OpenCVUtils.sharpenBitmap(bitmap);
                        } else if (id == 16) {
                            bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                        } else if (id == 19) {
                            bitmap = OpenCVUtils.applyOpenCvFilter(bitmap, qualityCheck,isMostlyWhite);
                        }
                    }

                    // The LUT group is requested at intensity 1.0 for every id, including -1. Its
                    // filters are appended after brightness and contrast, so they run last in the
                    // chain.
                    FilterGroup lutFilter = FilterFactory.getInstance().getLutFilterGroup(id, 1.0f,isMostlyWhite);
                    float bf = item.getLightProgress();
                    // Maps the stored brightness progress to a filter value. A progress of 10
                    // gives 0 and adds no filter; 20 gives (10/20)*2 = 1.0; 0 gives -1.0; 15 gives
                    // 0.5.
                    float lightProgress = ((bf - 10) / 20) * 2f;
                    if (lightProgress != 0) {
                        BrightnessFilter brightnessFilter = new BrightnessFilter(lightProgress);
                        filterGroup.addFilter(brightnessFilter);
                    }
                    float contrastProgress = item.getContrastProgress();
                    // The contrast factor comes from a shared helper, and a factor of exactly 1.0
                    // counts as no change, so no contrast filter is added.
                    contrastProgress = ImagePrintUtils.contrastFactor(contrastProgress);
                    if (contrastProgress != 1.0f) {
                        ContrastFilter contrastFilter = new ContrastFilter(contrastProgress);
                        filterGroup.addFilter(contrastFilter);
                    }

                    if (lutFilter != null) {
                        List<GPUImageFilter> filters = lutFilter.getFilters();
                        for (GPUImageFilter filter : filters) {
                            filterGroup.addFilter(filter);
                        }
                    }

                    // When there is no brightness, contrast or LUT filter, an identity
                    // GPUImageFilter is added, so GPUImage always receives a group holding at
                    // least one filter.
                    if (filterGroup.getFilters().size() == 0) {
                        filterGroup.addFilter(new GPUImageFilter());
                    }
                    // A new GPUImage is created on every call and renders the chain off screen on
                    // this io thread.
                    GPUImage g = new GPUImage(context);
                    g.setImage(bitmap);

                    g.setFilter(filterGroup);
                    Bitmap j = g.getBitmapWithFilterApplied();

                    //统一大小
                    bitmap = ImageUtils.decodeBitmapFromPath(item.getLocalMediaPath());
                    // The filtered result is rescaled so that its long side equals the long side
                    // of the image at getLocalMediaPath. The output size therefore follows that
                    // image, not the quality-check scaling above.
                    j = ImageUtils.scaleLongSide(j, Math.max(bitmap.getWidth(), bitmap.getHeight()));

                    emitter.onNext(j);
                } catch (Exception e) {
                    // A failure is sent as a null value and not as an error, so the success
                    // consumer still runs. It skips saving and the adapter changes, but it still
                    // notifies the view and releases the semaphore.
                    emitter.onNext(null);
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // A recycled bitmap is handled the same way as null: nothing is saved and
                        // the adapter is left alone.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // The output extension comes from the show path, or, when that is
                            // empty, from the temp path and then the local path. A re-filter
                            // therefore keeps the format of the image currently shown.
                            String localShowPath = item.getLocalShowPath();
                            String path = localShowPath;
                            if (TextUtils.isEmpty(path)) {
                                path = TextUtils.isEmpty(item.getLocalTempPath()) ? item.getLocal_path() : item.getLocalTempPath();
                            }
                            File picturePath = new File(path);
                            String name = picturePath.getName();
                            String exName = "png";
                            // The extension is the text after the last dot of the file name.
                            // For example, "IMG_1.jpg" gives "jpg", "a.b.jpg" gives "jpg", and a
                            // name without a dot keeps "png".
                            String[] split = name.split("\\.");
                            if (split.length > 1) {
                                exName = split[split.length - 1];
                            }
                            //webp保存为png格式
                            exName = "webp".equalsIgnoreCase(exName) ? "png" : exName;
                            // Every run saves to a new temporary file; the previous show file is
                            // not deleted here.
                            File temporaryFile = TempFileUtils.createImageTemporaryFile(exName);
                            path = temporaryFile.getPath();

                            // PNG is chosen from the lower-cased path suffix, so an extension of
                            // "PNG" in the source name still gives PNG; any other extension, such
                            // as jpg or jpeg, is written as JPEG.
                            boolean save = ImageUtils.saveBitmapToPath(bitmap, path, path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                            // A failed save leaves the item's paths unchanged, but the adapter
                            // below is still updated with the item as it stands.
                            if (save) {
                               if(isClearMark){
                                   item.setTempReceveryBitmap(path);
                               }else {
                                   item.setLocalShowPath(path);
                               }
                            }

                            // The adapter's clear-mark click state is reset on each non-null
                            // result, whether or not this run was a clear-mark run.
                            a4Adapter.setClearMarkClickStatus(false);

                            // The -1 index is what separates a newly added image, which is
                            // appended, from a re-filtered one, which is replaced in place.
                            if (index != -1) {
                                a4Adapter.setData(index, item);
                            } else {
                                a4Adapter.addData(item);
                            }
                        }

                        // Only a normal filter run hands the item to the view's image set; a
                        // clear-mark run only refreshes the bottom view.
                        if(!isClearMark){
                            mView.onDealAddImage(item);
                        }


                        // The bottom view is refreshed on every emission, including a null one.
                        mView.onDealBottomViewStatus();
                        // Release comes last, after the adapter and view updates, so code waiting
                        // on the semaphore runs after those updates; an exception from release is
                        // only printed.
                        try {
                            semaphore.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Handles errors not caught inside the emitter's try block. It notifies the
                    // view as the success path does and, unlike that path, also hides loading when
                    // isHideLoading is true.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Logger2.d("加载失败：item = " + item);
                        if (!isClearMark) {
                            mView.onDealAddImage(item);
                        }
                        mView.onDealBottomViewStatus();

                        if (isHideLoading) {
                            mView.disLoading();
                        }
                        try {
                            semaphore.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs the same pipeline as onDealA4Paper with a different main-thread step. That step's work
     * is wrapped in a try, so an exception there is printed and the semaphore is still released.
     * It also notifies adapter position 0 and calls onDealAddImage even for clear-mark runs.
     */
    public void onDealA4PaperWrapContent(Context context, boolean isClearMark, boolean isHideLoading, ImageA4RomanticAdapter a4Adapter, ImageModel item, int index, Semaphore semaphore) {
        qualityCheck = PreferenceStore.getBoolean(context, "A4_IMAGE_QUALITY_CHECK", true);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    String localTempPath = item.getLocalTempPath();
                    String local_path = item.getLocal_path();

                    Bitmap bitmap = null;
                    if (isClearMark) {
                        String temBitmapPath = item.getTempReceveryBitmap();
                        if (temBitmapPath.contains(".")) {
                            bitmap = ImageUtils.decodeBitmapFromPath(temBitmapPath);
                        } else {
                            bitmap = ImageUtil.decodeBase64Bitmap(temBitmapPath);
                        }
                    } else {
                        bitmap = ImageUtils.decodeBitmapFromPath(TextUtils.isEmpty(localTempPath) ? local_path : localTempPath);
                    }
                    Logger2.d("bitmapWidth = "+bitmap.getWidth()+"\n"+"bitmapHeight = "+bitmap.getHeight());
                    FilterItem model;
                    if (mView.isPictureSelected()) {
                        model = item.getModel();
                    } else {
                        model = item.getDoc_model();
                    }
                    FilterGroup filterGroup = new FilterGroup();

                    boolean isMostlyWhite = ImageUtils.isMostlyWhite(bitmap);

                    // As in onDealA4Paper, this scaling only sets the working resolution for the
                    // filters; the output size is set after filtering.
                    if (qualityCheck) {
                        bitmap = ImageUtils.scaleToWidth(bitmap, 1646);
                    } else {
                        bitmap = ImageUtils.scaleLongSide(bitmap, 3000);
                    }

                    int id = -1;
                    if (model != null && model.getId() != -1) {
                        id = model.getId();
                        if (id == 15) {
                            bitmap = OpenCVUtils.sharpenBitmap(bitmap);
                        } else if (id == 16) {
                            bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                        }else if (id == 19) {
                            bitmap = OpenCVUtils.applyOpenCvFilter(bitmap, qualityCheck,isMostlyWhite);
                        }
                    }

                    FilterGroup lutFilter = FilterFactory.getInstance().getLutFilterGroup(id, 1.0f, isMostlyWhite);
                    float bf = item.getLightProgress();
                    // Same brightness mapping as onDealA4Paper; for example, a progress of 25
                    // gives ((25-10)/20)*2 = 1.5.
                    float lightProgress = ((bf - 10) / 20) * 2f;
                    if (lightProgress != 0) {
                        BrightnessFilter brightnessFilter = new BrightnessFilter(lightProgress);
                        filterGroup.addFilter(brightnessFilter);
                    }
                    float contrastProgress = item.getContrastProgress();
                    contrastProgress = ImagePrintUtils.contrastFactor(contrastProgress);
                    if (contrastProgress != 1.0f) {
                        ContrastFilter contrastFilter = new ContrastFilter(contrastProgress);
                        filterGroup.addFilter(contrastFilter);
                    }

                    if (lutFilter != null) {
                        List<GPUImageFilter> filters = lutFilter.getFilters();
                        for (GPUImageFilter filter : filters) {
                            filterGroup.addFilter(filter);
                        }
                    }

                    // The identity filter keeps the group non-empty when no adjustment and no LUT
                    // applies.
                    if (filterGroup.getFilters().size() == 0) {
                        filterGroup.addFilter(new GPUImageFilter());
                    }
                    GPUImage g = new GPUImage(context);
                    g.setImage(bitmap);
                    g.setFilter(filterGroup);
                    Bitmap j = g.getBitmapWithFilterApplied();

                    //统一大小
                    bitmap = ImageUtils.decodeBitmapFromPath(item.getLocalMediaPath());
                    // The output long side follows the media image; for example, a media image of
                    // 1000x1500 gives a result whose long side is 1500.
                    j = ImageUtils.scaleLongSide(j, Math.max(bitmap.getWidth(), bitmap.getHeight()));

                    emitter.onNext(j);
                } catch (Exception e) {
                    emitter.onNext(null);
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Anything thrown while saving or updating the adapter and view is printed
                        // here, so control still reaches the release below.
                        try {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                String localShowPath = item.getLocalShowPath();
                                String path = localShowPath;
                                if (TextUtils.isEmpty(path)) {
                                    path = TextUtils.isEmpty(item.getLocalTempPath()) ? item.getLocal_path() : item.getLocalTempPath();
                                }
                                File picturePath = new File(path);
                                String name = picturePath.getName();
                                String exName = "png";
                                String[] split = name.split("\\.");
                                if (split.length > 1) {
                                    exName = split[split.length - 1];
                                }
                                //webp保存为png格式
                                exName = "webp".equalsIgnoreCase(exName) ? "png" : exName;
                                File temporaryFile = TempFileUtils.createImageTemporaryFile(exName);
                                path = temporaryFile.getPath();

                                boolean save = ImageUtils.saveBitmapToPath(bitmap, path, path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                                if (save) {
                                    if (isClearMark) {
                                        item.setTempReceveryBitmap(path);
                                    } else {
                                        item.setLocalShowPath(path);
                                    }
                                }

                                a4Adapter.setClearMarkClickStatus(false);

                                if (index != -1) {
                                    a4Adapter.setData(index, item);
                                } else {
                                    a4Adapter.addData(item);
                                }
                                // Position 0 is notified as well as the set or added position, so
                                // the first card is redrawn after every non-null result.
                                a4Adapter.notifyItemChanged(0);
                            }

                            // Runs whether or not the bitmap was null and whether or not
                            // isClearMark is set.
                            mView.onDealAddImage(item);

                            mView.onDealBottomViewStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Kept outside the try above, so the release still happens when the
                        // adapter or view update throws.
                        try {
                            semaphore.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Logger2.d("加载失败：item = " + item);
                        if (!isClearMark) {
                            mView.onDealAddImage(item);
                        }
                        mView.onDealBottomViewStatus();

                        if (isHideLoading) {
                            mView.disLoading();
                        }
                        try {
                            semaphore.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds the filtered images for free layout from a JSON copy of the adapter data, so the
     * adapter's own models keep their paths while the copies get new ones. Loading is shown before
     * the work and hidden on each outcome.
     */
    @Override
    public void onFreePieceImageClick(ImageA4RomanticActivity context, ImageA4RomanticAdapter a4Adapter) {
        try {
            mView.showLoading(false);
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    try {
                        ImageA4RomanticAdapter adapter = a4Adapter;
                        if (adapter != null) {
                            List<ImageModel> data = adapter.getData();
                            // Serialising with Gson and parsing the result back gives new
                            // ImageModel objects; the changes below touch only these copies.
                            List<ImageModel> list = JsonUtils.parseList(new Gson().toJson(data), ImageModel.class);

                            for (int i = 0; i < list.size(); i++) {
                                ImageModel imageModel = list.get(i);
                                FilterItem model;
                                if (mView.isPictureSelected()) {
                                    model = imageModel.getModel();
                                } else {
                                    // In document mode, the doc filter's id, image, name, sharpen,
                                    // brightness and contrast are copied into a new FilterItem
                                    // that becomes the copy's picture model. The stored list
                                    // therefore carries the applied filter in getModel in both
                                    // modes.
                                    model = imageModel.getDoc_model();
                                    FilterItem newFilterItem = new FilterItem();
                                    newFilterItem.setId(model.getId());
                                    newFilterItem.setImg(model.getImg());
                                    newFilterItem.setName(model.getName());
                                    newFilterItem.setSharpen(model.getSharpen());
                                    newFilterItem.setBrightness(model.getBrightness());
                                    newFilterItem.setContrast(model.getContrast());
                                    imageModel.setModel(newFilterItem);
                                }

                                FilterGroup filterGroup = new FilterGroup();
                                String localTempPath = imageModel.getLocalTempPath();
                                // Source choice: the recovery image when erase marks exist,
                                // otherwise the temp path, and the local path when the chosen
                                // value is empty. A value with a dot is read as a file, and any
                                // other value as Base64 data.
                                if (imageModel.isClearMark()) {
                                    localTempPath = imageModel.getTempReceveryBitmap();
                                }
                                if (localTempPath.isEmpty()) {
                                    localTempPath = imageModel.getLocal_path();
                                }
                                Bitmap bitmap = null;
                                if (localTempPath.contains(".")) {
                                    bitmap = ImageUtils.decodeBitmapFromPath(localTempPath);
                                } else {
                                    bitmap = ImageUtil.decodeBase64Bitmap(localTempPath);
                                }

                                // Unlike the deal methods, the bitmap is not rescaled before or
                                // after filtering, so the result keeps the decoded size;
                                // qualityCheck here is the field's current value, not a fresh
                                // preference read.
                                boolean isMostlyWhite = ImageUtils.isMostlyWhite(bitmap);

                                int id = -1;
                                if (model != null && model.getId() != -1) {
                                    id = model.getId();
                                    if (id == 15) {
                                        bitmap = OpenCVUtils.sharpenBitmap(bitmap);
                                    } else if (id == 16) {
                                        bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                                    }else if (id == 19) {
                                        bitmap = OpenCVUtils.applyOpenCvFilter(bitmap, qualityCheck,isMostlyWhite);
                                    }
                                }

                                FilterGroup lutFilter = FilterFactory.getInstance().getLutFilterGroup(id, 1.0f, isMostlyWhite);
                                float bf = imageModel.getLightProgress();
                                // Same brightness mapping as the deal methods; for example, a
                                // progress of 5 gives ((5-10)/20)*2 = -0.5, which adds a darkening
                                // filter.
                                float lightProgress = ((bf - 10) / 20) * 2f;
                                if (lightProgress != 0) {
                                    BrightnessFilter brightnessFilter = new BrightnessFilter(lightProgress);
                                    filterGroup.addFilter(brightnessFilter);
                                }
                                float contrastProgress = imageModel.getContrastProgress();
                                contrastProgress = ImagePrintUtils.contrastFactor(contrastProgress);
                                if (contrastProgress != 1.0f) {
                                    ContrastFilter contrastFilter = new ContrastFilter(contrastProgress);
                                    filterGroup.addFilter(contrastFilter);
                                }

                                if (lutFilter != null) {
                                    List<GPUImageFilter> filters = lutFilter.getFilters();
                                    for (GPUImageFilter filter : filters) {
                                        filterGroup.addFilter(filter);
                                    }
                                }

                                if (filterGroup.getFilters().size() == 0) {
                                    filterGroup.addFilter(new GPUImageFilter());
                                }
                                GPUImage g = new GPUImage(context);
                                g.setImage(bitmap);
                                g.setFilter(filterGroup);
                                Bitmap j = g.getBitmapWithFilterApplied();

                                String path = null;
                                String ext = "png";

                                // The extension is taken from the recovery image or the temp path,
                                // and from the local path only when that value is empty. A Base64
                                // recovery value has no dot, so it keeps png.
                                localTempPath = imageModel.getLocalTempPath();
                                if (imageModel.isClearMark()) {
                                    localTempPath = imageModel.getTempReceveryBitmap();
                                }
                                if (localTempPath.isEmpty()) {
                                    String name = new File(imageModel.getLocal_path()).getName();
                                    String[] split = name.split("\\.");
                                    if (split.length > 1) {
                                        ext = split[split.length - 1];
                                    }
                                    //webp保存为png格式
                                    ext = "webp".equalsIgnoreCase(ext) ? "png" : ext;
                                    path = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), ext)).getPath();
                                } else {
                                    String name = new File(localTempPath).getName();
                                    String[] split = name.split("\\.");
                                    if (split.length > 1) {
                                        ext = split[split.length - 1];
                                    }
                                    ext = "webp".equalsIgnoreCase(ext) ? "png" : ext;
                                    path = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), ext)).getPath();
                                }

                                // PNG is chosen by comparing the extension to png, ignoring case.
                                // The save result is only logged, and the new path is stored in
                                // the copy even when the save fails.
                                boolean save = ImageUtils.saveBitmapToPath(j, path, "png".equalsIgnoreCase(ext) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                                Logger2.d("save = " + save);
                                // A clear-mark copy gets the new file as its recovery image, and
                                // any other copy gets it as its temp path.
                                if (imageModel.isClearMark()) {
                                    imageModel.setTempReceveryBitmap(path);
                                } else {
                                    imageModel.setLocalTempPath(path);
                                }
                            }
                            // The whole list of copies is stored under KEY_A4_PHOTO_LIST before
                            // true is emitted, so it is already saved when the free-layout screen
                            // is launched. With a null adapter, nothing is stored but true is
                            // still emitted.
                            String s = JsonUtils.toJson(list);
                            PreferenceStore.putString2(context, "KEY_A4_PHOTO_LIST", s);
                        }
                        emitter.onNext(true);
                    } catch (Exception e) {
                        // A failure on any item abandons the whole list: it is reported, false is
                        // emitted and the list is not stored.
                        ErrorReporter.getInstance().reportException(context, e,"点击【自由布局】");
                        emitter.onNext(false);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            mView.disLoading();
                            if (aBoolean) {
                                // The layout size is 200 by default. Machine type 3 uses 297
                                // unless the preference KEY_NAME_A4_2_WRONG_MACHINE_HINT is true,
                                // so type 3 with the flag unset launches with 297.
                                int layoutSize = 200;
                                if (AppHelper.getMachineType(context) == 3) {
                                    if (!PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                        layoutSize = 297;
                                    }
                                }
                                // The layout label is saved to preferences before the free-layout
                                // screen opens.
                                PreferenceStore.putString2(context, "KEY_NAME_A4_BEHAVE_PAI_BAN", "自由排版");

                                FreePieceImagePrintActivity.launch(context, 2, layoutSize, "", 0);
                            } else {
                                // A false result is reported as an error and shown as a failure
                                // toast; no screen is launched.
                                ErrorReporter.getInstance().reportError(context, "点击【自由布局】后生成数据失败");
                                context.showToast("加载失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors that reach this consumer are reported, shown as a toast, and
                            // loading is hidden.
                            throwable.printStackTrace();
                            ErrorReporter.getInstance().reportThrowable(context, throwable,"点击【自由布局】");
                            context.showToast("加载失败");
                            mView.disLoading();
                        }
                    });
        } catch (Exception e) {
            // This catch covers only building and subscribing the chain; it hides the loading
            // shown at the start.
            mView.disLoading();
            e.printStackTrace();
        }
    }

    /**
     * Checks the connected printer's saved status before printing. A stored entity whose status is
     * not 1 stops the print and hides loading, and the tips dialog appears only when the entity
     * carries a message. No stored entity, or status 1, goes on to print.
     */
    @Override
    public void onPrintCallback() {
        // The status is read from preferences under "deviceConnect" followed by getSn() of the
        // connected device, so each device has its own entry.
        DeviceConnectEntity connectEntity = (DeviceConnectEntity) PreferenceStore.getObjectAs(mView.getContext(), "deviceConnect" + PrintManager2.getInstance().getConnectedDevice().getSn());
        if (connectEntity != null && connectEntity.getDeviceStatus() != 1) {
            mView.disLoading();
            if (!connectEntity.getDeviceMsg().isEmpty()) {
                if (mUnauthorizedTipsDialog == null) {
                    mUnauthorizedTipsDialog = new CallPhoneDialog(mView.getContext());
                }
                // A dialog that is already showing is left as it is, so repeated callbacks do not
                // stack dialogs; the dismiss listener drops the reference so that a later block
                // builds a new dialog.
                if (!mUnauthorizedTipsDialog.isShowing()) {
                    mUnauthorizedTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mUnauthorizedTipsDialog = null;
                        }
                    });
                    mUnauthorizedTipsDialog.show();
                }
            }
            return;
        }
        mView.showLoading(false);
        mView.doPrint();
    }

    /**
     * Chooses the print path from the machine type and the connection. Type 3 with a ready Wi-Fi
     * printer prints at once. Otherwise a Bluetooth connection is required and the device kind
     * must suit the type: type 3 needs an alien device that passes checkAlienPrint, type 15 needs
     * a wide device, and any other type needs one that is neither alien nor special.
     */
    @Override
    public void onPrintClick(ImageA4RomanticActivity activity) {
        final int type = AppHelper.getMachineType(activity);
        if (type == 3 && PrinterHelper.getInstance().isWifiPrinterReady(activity)) {
            ErrorReporter.getInstance().recordLog(activity, "wifi设备打印准备开始");
            mView.showLoading(false);
            mView.doPrint();
        } else if (PrintManager2.getInstance().isBluetoothConnected()) {
            ErrorReporter.getInstance().recordLog(activity, "蓝牙设备打印准备开始");
            mView.showLoading(false);

            // Loading is shown before this branch and hidden again in each sub-branch that does
            // not print.
            if (type == 3) {
                if (!PrintManager2.getInstance().isAlienDevice()) {
                    mView.disLoading();
                    // Accepting the popup requests permission 9. When that callback gives true,
                    // DeviceAll6Activity is opened for result with request code 10001,
                    // deviceConnect -1 and show_isalert_pop true. Declining does nothing more.
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(activity,
                            103,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean b) {
                                    if (b) {
                                        PermissionRequester.getInstance().requestPermission(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isIgnore) {
                                                if (isIgnore) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(activity, DeviceAll6Activity.class);
                                                    intent.putExtra("deviceConnect", -1);
                                                    intent.putExtra("show_isalert_pop", true);
                                                    activity.startActivityForResult(intent, 10001);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                    // The popup cannot be closed by tapping outside it, so the user has to answer
                    // it.
                    new PopupBuilder.Builder(activity)
                            .hasShadowBg(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(switchMachinePopup)
                            .show();
                } else {
                    // A type 3 alien device still has to pass checkAlienPrint; a failed check only
                    // hides loading.
                    if (PrinterHelper.getInstance().checkAlienPrint(activity)) {
                        mView.doPrint();
                    } else {
                        mView.disLoading();
                    }
                }
            } else if (type == 15) {
                // Machine type 15 prints only on a wide device; any other device gets the same
                // switch popup and permission flow as type 3.
                if (!PrintManager2.getInstance().isWideDevice()) {
                    mView.disLoading();
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(activity,
                            103,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean b) {
                                    if (b) {
                                        PermissionRequester.getInstance().requestPermission(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isIgnore) {
                                                if (isIgnore) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(activity, DeviceAll6Activity.class);
                                                    intent.putExtra("deviceConnect", -1);
                                                    intent.putExtra("show_isalert_pop", true);
                                                    activity.startActivityForResult(intent, 10001);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                    new PopupBuilder.Builder(activity)
                            .hasShadowBg(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(switchMachinePopup)
                            .show();
                } else {
                    mView.doPrint();
                }

            } else {
                // Any other machine type refuses alien and special devices and prints on every
                // remaining Bluetooth device.
                if (PrintManager2.getInstance().isAlienDevice() || PrintManager2.getInstance().isSpecialDevice()) {
                    mView.disLoading();
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(activity,
                            103,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean b) {
                                    if (b) {
                                        PermissionRequester.getInstance().requestPermission(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isIgnore) {
                                                if (isIgnore) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(activity, DeviceAll6Activity.class);
                                                    intent.putExtra("deviceConnect", -1);
                                                    intent.putExtra("show_isalert_pop", true);
                                                    activity.startActivityForResult(intent, 10001);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                    new PopupBuilder.Builder(activity)
                            .hasShadowBg(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(switchMachinePopup)
                            .show();
                } else {
                    mView.doPrint();
                }
            }

        } else {
            ErrorReporter.getInstance().recordLog(activity, "没有连接到任何设备，现在去连接");
            // With neither a Wi-Fi route nor a Bluetooth connection, a connection flow starts and
            // nothing is printed.
            PrintManager2.getInstance().connectDevice(activity);
            return;
        }
    }

    /**
     * Replaces an image: once permission 2 is granted, the user picks a single image, which is
     * decoded, shown at screen width, compressed and passed to the view.
     */
    @Override
    public void onReplaceImageClick(ImageA4RomanticActivity activity, float screenW) {
        PermissionRequester.getInstance().requestPermissionWithConfig(activity, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean b) {
                if (b) {
                    PictureSelectorHelper.getInstance().openSingleImage(activity, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // The real path is preferred, and the picker's path is used when the
                            // real path is empty.
                            String path = result.get(0).getRealPath();
                            if (TextUtils.isEmpty(path)) {
                                path = result.get(0).getPath();
                            }
                            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(path);

                            int width0 = bitmap.getWidth();
                            int height0 = bitmap.getHeight();

                            final String avatarUrlFinal = path;

                            // The display height keeps the image's aspect ratio at screen width;
                            // for example, screenW 1080 with a 3000x4000 image gives
                            // 1080*4000/3000 = 1440.
                            float height = screenW * height0 / width0;
                            BitmapCompressHelper.getInstance().loadBitmapToView(activity, bitmap, null, (int) screenW,
                                    (int) height, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean b) {
                                            List<String> adjustImages = new ArrayList<>();
                                            adjustImages.add(avatarUrlFinal);
                                            // The flag from loadBitmapToView is inverted before
                                            // compressImages. The compressed list reaches the view
                                            // only when it is non-null, and loading is hidden in
                                            // both cases.
                                            PrinterHelper.getInstance().compressImages(activity, adjustImages, !b, new OnCustomItemClickListener<List<CompressEntity>>() {
                                                @Override
                                                public void onCustomItemClick(List<CompressEntity> compressEntities) {
                                                    if (compressEntities != null) {
                                                        mView.onCompress4A4Callback(compressEntities);
                                                    }
                                                    activity.disLoading();
                                                }
                                            });
                                        }
                                    });

                        }

                        // Cancelling the picker leaves the screen unchanged.
                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        }, PermissionConstants.DEFAULT_CONFIG);
    }

    /**
     * Shows the large-image hint anchored at v. A choice first sets the paper type and then adds
     * the compressed list with the chosen adaptive flag, in that order; tapping outside does not
     * close it.
     */
    @Override
    public void onShowA4BigImageHintPopup(Context context, View v, ImageModel item, List<CompressEntity> list) {
        View view = v;
        CustomA4BigImageHintBottomPopup changeUserPopupBottom = new CustomA4BigImageHintBottomPopup(context, item, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isAdaptive) {
                mView.setA4PaperType();
                mView.onAddData2Adapter(list, isAdaptive);
            }
        });
        new PopupBuilder.Builder(context)
                .atView(view)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .asCustom(changeUserPopupBottom)
                .show();
    }

    /**
     * Shows the layout choice anchored at v. A choice records a tracking event labelled for fill
     * or actual size and then passes fill to the view. Each dismissal, by a choice or by a tap
     * outside, clears typoLl's selected state, and an exception there is only printed.
     */
    public void onTypographyImageClick(Context context, View v, ImageModel imageModel, LinearLayout typoLl) {
        CustomA4BigImageHintBottomPopup changeUserPopupBottom = new CustomA4BigImageHintBottomPopup(context, imageModel, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean fill) {
                Map<String, Object> map = new HashMap<>();
                map.put("结果", fill ? "适应纸张" : "实际大小");
                EventTracker.getInstance().onEvent("图片打印_排版方式", map);
                mView.onTypographyImageCallback(fill);
            }
        });
        new PopupBuilder.Builder(context)
                .atView(v)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        try {
                            typoLl.setSelected(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(changeUserPopupBottom)
                .show();
    }
}

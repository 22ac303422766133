/*
 * Drives the image-print screen: it picks the filter list, makes a working copy of an image for
 * the editor, and renders each picked image through brightness, contrast and an optional filter,
 * saving the result as a temporary file for one of two adapters. It also writes the wrong-paper
 * list to preferences before opening the free layout screen, and routes print taps through device
 * checks. The three render methods decode and filter on the io scheduler and finish on the main
 * thread, releasing the passed Semaphore in both their success and error consumers. Results and UI
 * actions go back through mView.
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
import com.talralio.apartmentsabc.activity.cut.ImageWrongRomanticAdapter;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.ImagePrintUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.dialog.CustomA4BigImageHintBottomPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.sp.SPKey;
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
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.ErrorReporter;
import unnamed.FilterGroup;
import unnamed.JsonUtils;
import unnamed.FilterFactory;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PopupDismissListener;
import unnamed.PermissionRequester;
import unnamed.PopupCreator;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Calls back into the view through the inherited mView; its only state of its own is the tips
 * dialog field below.
 */
public class ImageRomanticPresenter extends BasePresenterImpl<ImageRomanticContract.View> implements ImageRomanticContract.Presenter {

    /**
     * Dialog shown by onPrintCallback. It is created on first need and reused while it exists, and
     * its dismiss listener sets it back to null so the next call builds a fresh one.
     */
    private CallPhoneDialog mUnauthorizedTipsDialog;

    /**
     * Chooses between the factory's two filter lists by the flag: true gives the beauty list,
     * false the normal one, and the factory's list is passed straight back.
     */
    @Override
    public List<FilterItem> getFilterData4ImagePrint(boolean isAddFilter) {
        if (isAddFilter) {
            return FilterFactory.getInstance().getBeautyFilters();
        } else {
            return FilterFactory.getInstance().getNormalFilters();
        }
    }

    /**
     * Makes a fresh working copy of the picked image for the edit screen. Any earlier operation
     * file is deleted, the source at the local path is copied to a new operation file, and that
     * new path is stored on the model before the editor is launched with the value 1.
     */
    @Override
    public void onAdjustClick(Context context, ImageModel data) {
        if (data != null) {
            String operationPath = data.getLocalOperationPath();
            // The old working copy is removed before a new one is made; a failing delete is only
            // printed and does not stop the copy below.
            if (!operationPath.isEmpty()) {
                try {
                    File operationFile = new File(operationPath);
                    if (operationFile.exists()) {
                        operationFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String localSourcePath = data.getLocal_path();
            if (!localSourcePath.isEmpty()) {
                String sourceName = new File(localSourcePath).getName();
                // split takes a regex, so the dot is escaped. For IMG_01.jpg the parts are IMG_01
                // and jpg; a name with no dot keeps the png default.
                String[] split = sourceName.split("\\.");
                String extension = "png";
                if (split.length > 1) {
                    extension = split[split.length - 1];
                }
                if ("webp".equalsIgnoreCase(extension)) {
                    //webp格式统一处理为png格式
                    extension = "png";
                }
                // Naming the copy after the current milliseconds gives each adjust tap its own
                // file, so a source named pic.webp is copied to a file named by the current time
                // with a .png ending.
                String operationName = String.format("%d.%s", System.currentTimeMillis(), extension);
                File operationFile = TempFileUtils.createPhotoOperationFile(operationName);
                String newOperationPath = operationFile.getPath();
                // Only a successful copy updates the model and opens the editor; on failure
                // nothing opens and only a log line is written.
                boolean copyFileResult = FileUtils2.copyFile(localSourcePath, newOperationPath);
                if (copyFileResult) {
                    data.setLocalOperationPath(newOperationPath);
                    A4PhotoEditActivity.launch(context, data, 1);
                } else {
                    //复制临时文件失败
                    Logger2.d("复制临时文件失败");
                }
            }
        } else {
            // Reached only when no model was passed in.
            ToastUtils.showToast("请先选择一张图片");
        }
    }

    /**
     * Renders one model for the A4 adapter. The rotated or original image is decoded and run
     * through GPUImage on the io scheduler. On the main thread the result is saved to a new
     * temporary file and stored as the model's show path. The model then goes into the adapter at
     * position, or is appended when position is -1.
     */
    @Override
    public void onDealA4Paper(Context context, boolean hideLoading, ImageA4RomanticAdapter a4Adapter, ImageModel item, int position, Semaphore s) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    // A non-empty temp path is used in place of the original local path as the
                    // image to decode.
                    String showPath = item.getLocalTempPath();
                    String originPath = item.getLocal_path();
                    boolean isRotate = !TextUtils.isEmpty(showPath);
                    String newPath = isRotate ? showPath : originPath;
                    // If decoding yields null, the getWidth call throws and the catch emits null.
                    // The success consumer then skips the adapter but still notifies the view and
                    // releases the Semaphore.
                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(newPath);
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    Logger2.d("bitmapWidth = " + bitmapWidth + "\n" + "bitmapHeight = " + bitmapHeight);
                    FilterItem filterItem = item.getModel();
                    FilterGroup bigImageGroup = new FilterGroup();
                    float light = item.getLightProgress();
                    // Maps the light progress linearly around 10. Progress 10 gives 0, 20 gives
                    // (20 - 10) / 20 * 2 = 1.0, and 0 gives -1.0; that value becomes the
                    // brightness filter's level.
                    light = (light - 10f) / 20 * 2;
                    BrightnessFilter brightnessFilter = new BrightnessFilter(light);
                    bigImageGroup.addFilter(brightnessFilter);
                    float contrast = item.getContrastProgress();
                    // The same contrast factor feeds both this filter and the factory's filter
                    // group below.
                    contrast = ImagePrintUtils.contrastFactor(contrast);
                    ContrastFilter contrastFilter = new ContrastFilter(contrast);
                    bigImageGroup.addFilter(contrastFilter);
                    // Brightness and contrast are always in the group; the model's own filter is
                    // added only when a model is set and its id is not -1.
                    if (filterItem != null && filterItem.getId() != -1) {
                        int id = filterItem.getId();
                        // Ids 15 and 16 first get an OpenCV pass on the bitmap itself, normalizing
                        // or adaptively binarizing it, before any GPU filter runs. Every other id
                        // reaches the GPU filters unchanged.
                        if (id == 15) {
                            bitmap = OpenCVUtils.normalizeBitmap(bitmap);
                        } else if (id == 16) {
                            bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                        }
                        // The factory group may be null for an id, and then only brightness and
                        // contrast apply. Otherwise its filters are appended after brightness and
                        // contrast in the group's list.
                        FilterGroup bigImage4FilterGroup = FilterFactory.getInstance().getFilterGroup(id, contrast);
                        if (bigImage4FilterGroup != null) {
                            List<GPUImageFilter> filters = bigImage4FilterGroup.getFilters();
                            for (GPUImageFilter gpuImageFilter : filters) {
                                bigImageGroup.addFilter(gpuImageFilter);
                            }
                        }
                        if (bigImageGroup.getFilters().size() == 0) {
                            GPUImageFilter gpuImageFilter = new GPUImageFilter();
                            bigImageGroup.addFilter(gpuImageFilter);
                        }
                    }
                    // GPUImage renders the bitmap with the combined group, and the filtered bitmap
                    // it returns is what gets emitted and later saved.
                    GPUImage gpuImage = new GPUImage(context);
                    gpuImage.setImage(bitmap);
                    gpuImage.setFilter(bigImageGroup);
                    Bitmap resultBitmap = gpuImage.getBitmapWithFilterApplied();
                    emitter.onNext(resultBitmap);
                } catch (Exception e) {
                    // Any failure in decoding or filtering is emitted as null rather than as an
                    // error, so it lands in the success consumer.
                    emitter.onNext(null);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // A null or recycled result leaves the adapter and the model's show path
                // unchanged, while the view calls below still run.
                if (bitmap != null && !bitmap.isRecycled()) {
                    String showPath = item.getLocalShowPath();
                    // The extension comes from the show path if one exists, else the temp path,
                    // else the original path, so a re-render keeps the format of the image last
                    // shown.
                    if (TextUtils.isEmpty(showPath)) {
                        String rotatePath = item.getLocalTempPath();
                        if (TextUtils.isEmpty(rotatePath)) {
                            showPath = item.getLocal_path();
                        } else {
                            showPath = rotatePath;
                        }
                    }
                    String sourceName = new File(showPath).getName();
                    String[] split = sourceName.split("\\.");
                    String extension = "png";
                    if (split.length > 1) {
                        extension = split[split.length - 1];
                    }
                    if ("webp".equalsIgnoreCase(extension)) {
                        //webp格式统一处理为png格式
                        extension = "png";
                    }
                    // The extension is taken from the name's last dot-separated part and
                    // defaults to png when there is no dot. Webp is written as png.
                    File filterFile = TempFileUtils.createImageTemporaryFile(extension);
                    String filterPath = filterFile.getPath();
                    // The format follows the path the temporary file actually got. An ending of
                    // png in any case saves PNG; anything else, such as jpg or jpeg, saves JPEG.
                    boolean isPng = filterPath.toLowerCase().endsWith("png");
                    boolean saveResult = ImageUtils.saveBitmapToPath(bitmap, filterPath, isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                    // A new file is made on each render, and the show path moves to it only after
                    // a successful save. If saving fails the old show path stays, yet the model is
                    // still put into the adapter.
                    if (saveResult) {
                        item.setLocalShowPath(filterPath);
                    }
                    // Position -1 means the model is new and is appended; any other value replaces
                    // the entry at that index.
                    if (position != -1) {
                        a4Adapter.setData(position, item);
                    } else {
                        a4Adapter.addData(item);
                    }
                }
                // These calls run whether or not a bitmap came back, so the view hears about every
                // processed model. Loading is hidden only when the caller passed hideLoading as
                // true.
                mView.onDealAddImage(item);
                mView.onDealBottomViewStatus();
                if (hideLoading) {
                    mView.disLoading();
                }
                // Releasing here, after the adapter and view updates, means a caller acquiring the
                // Semaphore continues only once this model's updates are done.
                try {
                    s.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                Logger2.d("加载失败：item = " + item);
                mView.onDealAddImage(item);
                mView.onDealBottomViewStatus();
                if (hideLoading) {
                    mView.disLoading();
                }
                try {
                    s.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same render, save and adapter steps as onDealA4Paper. The only difference is the
     * extra notifyItemChanged(0) after the model is stored.
     */
    @Override
    public void onDealA4PaperWrapContent(Context context, boolean hideLoading, ImageA4RomanticAdapter a4Adapter, ImageModel item, int position, Semaphore s) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    String showPath = item.getLocalTempPath();
                    String originPath = item.getLocal_path();
                    boolean isRotate = !TextUtils.isEmpty(showPath);
                    String newPath = isRotate ? showPath : originPath;
                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(newPath);
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    Logger2.d("bitmapWidth = " + bitmapWidth + "\n" + "bitmapHeight = " + bitmapHeight);
                    FilterItem filterItem = item.getModel();
                    FilterGroup bigImageGroup = new FilterGroup();
                    float light = item.getLightProgress();
                    light = (light - 10f) / 20 * 2;
                    BrightnessFilter brightnessFilter = new BrightnessFilter(light);
                    bigImageGroup.addFilter(brightnessFilter);
                    float contrast = item.getContrastProgress();
                    contrast = ImagePrintUtils.contrastFactor(contrast);
                    ContrastFilter contrastFilter = new ContrastFilter(contrast);
                    bigImageGroup.addFilter(contrastFilter);
                    if (filterItem != null && filterItem.getId() != -1) {
                        int id = filterItem.getId();
                        if (id == 15) {
                            bitmap = OpenCVUtils.normalizeBitmap(bitmap);
                        } else if (id == 16) {
                            bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                        }
                        FilterGroup bigImage4FilterGroup = FilterFactory.getInstance().getFilterGroup(id, contrast);
                        if (bigImage4FilterGroup != null) {
                            List<GPUImageFilter> filters = bigImage4FilterGroup.getFilters();
                            for (GPUImageFilter gpuImageFilter : filters) {
                                bigImageGroup.addFilter(gpuImageFilter);
                            }
                        }
                        if (bigImageGroup.getFilters().size() == 0) {
                            GPUImageFilter gpuImageFilter = new GPUImageFilter();
                            bigImageGroup.addFilter(gpuImageFilter);
                        }
                    }
                    GPUImage gpuImage = new GPUImage(context);
                    gpuImage.setImage(bitmap);
                    gpuImage.setFilter(bigImageGroup);
                    Bitmap resultBitmap = gpuImage.getBitmapWithFilterApplied();
                    emitter.onNext(resultBitmap);
                } catch (Exception e) {
                    emitter.onNext(null);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                if (bitmap != null && !bitmap.isRecycled()) {
                    String showPath = item.getLocalShowPath();
                    if (TextUtils.isEmpty(showPath)) {
                        String rotatePath = item.getLocalTempPath();
                        if (TextUtils.isEmpty(rotatePath)) {
                            showPath = item.getLocal_path();
                        } else {
                            showPath = rotatePath;
                        }
                    }
                    String sourceName = new File(showPath).getName();
                    String[] split = sourceName.split("\\.");
                    String extension = "png";
                    if (split.length > 1) {
                        extension = split[split.length - 1];
                    }
                    if ("webp".equalsIgnoreCase(extension)) {
                        //webp格式统一处理为png格式
                        extension = "png";
                    }
                    File filterFile = TempFileUtils.createImageTemporaryFile(extension);
                    String filterPath = filterFile.getPath();
                    boolean isPng = filterPath.toLowerCase().endsWith("png");
                    boolean saveResult = ImageUtils.saveBitmapToPath(bitmap, filterPath, isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                    if (saveResult) {
                        item.setLocalShowPath(filterPath);
                    }
                    if (position != -1) {
                        a4Adapter.setData(position, item);
                    } else {
                        a4Adapter.addData(item);
                    }
                    // Asks the adapter to rebind row 0 in addition to whatever setData or addData
                    // already notified.
                    a4Adapter.notifyItemChanged(0);
                }
                mView.onDealAddImage(item);
                mView.onDealBottomViewStatus();
                if (hideLoading) {
                    mView.disLoading();
                }
                try {
                    s.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                Logger2.d("加载失败：item = " + item);
                mView.onDealAddImage(item);
                mView.onDealBottomViewStatus();
                if (hideLoading) {
                    mView.disLoading();
                }
                try {
                    s.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renders one model for the wrong-paper adapter with the same filter chain as onDealA4Paper.
     * It trims the output before emitting it and does not log the bitmap size.
     */
    @Override
    public void onDealWrongPaper(Context context, boolean hideLoading, ImageWrongRomanticAdapter wrongAdapter, ImageModel item, int position, Semaphore s) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    String showPath = item.getLocalTempPath();
                    String originPath = item.getLocal_path();
                    boolean isRotate = !TextUtils.isEmpty(showPath);
                    String newPath = isRotate ? showPath : originPath;
                    // The decoded bitmap is kept as sourceBitmap, while bitmap may be replaced by
                    // an OpenCV result for ids 15 and 16.
                    Bitmap sourceBitmap = ImageUtils.decodeBitmapFromPath(newPath);
                    Bitmap bitmap = sourceBitmap;
                    FilterItem filterItem = item.getModel();
                    FilterGroup bigImageGroup = new FilterGroup();
                    float light = item.getLightProgress();
                    light = (light - 10f) / 20 * 2;
                    BrightnessFilter brightnessFilter = new BrightnessFilter(light);
                    bigImageGroup.addFilter(brightnessFilter);
                    float contrast = item.getContrastProgress();
                    contrast = ImagePrintUtils.contrastFactor(contrast);
                    ContrastFilter contrastFilter = new ContrastFilter(contrast);
                    bigImageGroup.addFilter(contrastFilter);
                    if (filterItem != null && filterItem.getId() != -1) {
                        int id = filterItem.getId();
                        if (id == 15) {
                            bitmap = OpenCVUtils.normalizeBitmap(bitmap);
                        } else if (id == 16) {
                            bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                        }
                        FilterGroup bigImage4FilterGroup = FilterFactory.getInstance().getFilterGroup(id, contrast);
                        if (bigImage4FilterGroup != null) {
                            List<GPUImageFilter> filters = bigImage4FilterGroup.getFilters();
                            for (GPUImageFilter gpuImageFilter : filters) {
                                bigImageGroup.addFilter(gpuImageFilter);
                            }
                        }
                        if (bigImageGroup.getFilters().size() == 0) {
                            GPUImageFilter gpuImageFilter = new GPUImageFilter();
                            bigImageGroup.addFilter(gpuImageFilter);
                        }
                    }
                    GPUImage gpuImage = new GPUImage(context);
                    gpuImage.setImage(bitmap);
                    gpuImage.setFilter(bigImageGroup);
                    Bitmap outBitmap = gpuImage.getBitmapWithFilterApplied();
                    if (outBitmap != null) {
                        // A 1000 x 1400 result becomes 998 x 1398. A result only 2 pixels wide or
                        // high gives a zero size, createBitmap throws, and the catch emits null.
                        outBitmap = Bitmap.createBitmap(outBitmap, 0, 0, outBitmap.getWidth() - 2, outBitmap.getHeight() - 2);//裁掉输出图片右侧和底部各2像素
                    }
                    emitter.onNext(outBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(null);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // The save and adapter steps match onDealA4Paper, with the wrong-paper adapter as
                // the target.
                if (bitmap != null && !bitmap.isRecycled()) {
                    String showPath = item.getLocalShowPath();
                    if (TextUtils.isEmpty(showPath)) {
                        String rotatePath = item.getLocalTempPath();
                        if (TextUtils.isEmpty(rotatePath)) {
                            showPath = item.getLocal_path();
                        } else {
                            showPath = rotatePath;
                        }
                    }
                    String sourceName = new File(showPath).getName();
                    String[] split = sourceName.split("\\.");
                    String extension = "png";
                    if (split.length > 1) {
                        extension = split[split.length - 1];
                    }
                    if ("webp".equalsIgnoreCase(extension)) {
                        //webp格式统一处理为png格式
                        extension = "png";
                    }
                    File filterFile = TempFileUtils.createImageTemporaryFile(extension);
                    String filterPath = filterFile.getPath();
                    boolean isPng = filterPath.toLowerCase().endsWith("png");
                    boolean saveResult = ImageUtils.saveBitmapToPath(bitmap, filterPath, isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                    if (saveResult) {
                        item.setLocalShowPath(filterPath);
                    }
                    if (position != -1) {
                        wrongAdapter.setData(position, item);
                    } else {
                        wrongAdapter.addData(item);
                    }
                }
                mView.onDealAddImage(item);
                mView.onDealBottomViewStatus();
                if (hideLoading) {
                    mView.disLoading();
                }
                try {
                    s.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                Logger2.d("加载失败：item = " + item);
                mView.onDealAddImage(item);
                mView.onDealBottomViewStatus();
                if (hideLoading) {
                    mView.disLoading();
                }
                try {
                    s.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Prepares the free layout screen. On the io scheduler it walks every model in the wrong-paper
     * adapter, re-saves some of them to new operation files and writes the whole list as JSON
     * under KEY_A4_PHOTO_LIST. On the main thread it then opens FreePieceImagePrintActivity or
     * shows a failure.
     */
    @Override
    public void onFreePieceImageClick(ImageRomanticActivity activity, ImageWrongRomanticAdapter wrongAdapter) {
        try {
            // Loading is shown before the chain starts and hidden in the success consumer, the
            // error consumer and the outer catch.
            mView.showLoading(false);
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    try {
                        if (wrongAdapter != null) {
                            List<ImageModel> data = wrongAdapter.getData();
                            // The key is cleared before the list is built, so if building throws,
                            // the stored value is the one written here rather than the previous
                            // list.
                            PreferenceStore.putString2(activity, "KEY_A4_PHOTO_LIST", "");
                            List<ImageModel> a4List = new ArrayList<>();
                            for (ImageModel imageModel : data) {
                                FilterItem model = imageModel.getModel();
                                // Only models with a filter whose id is not -1, 15, 16 or 17 are
                                // re-saved; the rest go into the list as they are.
                                if (model != null && model.getId() != -1 && model.getId() != 17 && model.getId() != 15 && model.getId() != 16) {
                                    String rotatePath = imageModel.getLocalTempPath();
                                    String originPath = imageModel.getLocal_path();
                                    // The rotated temp path is used when present, else the
                                    // original local path. A null temp path throws here, and the
                                    // whole step reports failure.
                                    String newPath = rotatePath.isEmpty() ? originPath : rotatePath;
                                    Bitmap sourceBitmap = ImageUtils.decodeBitmapFromPath(newPath);
                                    String extension = "png";
                                    String operationPath = rotatePath.isEmpty() ? originPath : rotatePath;
                                    // Both branches take the extension from the chosen source name
                                    // and make a time-named operation file. The decoded image is
                                    // therefore written to a new file with the source's format,
                                    // with webp becoming png.
                                    if (rotatePath.isEmpty()) {
                                        String sourceName = new File(operationPath).getName();
                                        String[] split = sourceName.split("\\.");
                                        if (split.length > 1) {
                                            extension = split[split.length - 1];
                                        }
                                        if ("webp".equalsIgnoreCase(extension)) {
                                            //webp格式统一处理为png格式
                                            extension = "png";
                                        }
                                        String operationName = String.format("%d.%s", System.currentTimeMillis(), extension);
                                        File operationFile = TempFileUtils.createPhotoOperationFile(operationName);
                                        operationPath = operationFile.getPath();
                                    } else {
                                        String sourceName = new File(operationPath).getName();
                                        String[] split = sourceName.split("\\.");
                                        if (split.length > 1) {
                                            extension = split[split.length - 1];
                                        }
                                        if ("webp".equalsIgnoreCase(extension)) {
                                            //webp格式统一处理为png格式
                                            extension = "png";
                                        }
                                        String operationName = String.format("%d.%s", System.currentTimeMillis(), extension);
                                        File operationFile = TempFileUtils.createPhotoOperationFile(operationName);
                                        operationPath = operationFile.getPath();
                                    }
                                    // Here the format is picked from the extension itself, not the
                                    // new path: png in any case saves PNG, and any other extension
                                    // saves JPEG.
                                    boolean isPng = "png".equalsIgnoreCase(extension);
                                    boolean saveResult = ImageUtils.saveBitmapToPath(sourceBitmap, operationPath, isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                                    Logger2.d("save = " + saveResult);
                                    if (saveResult) {
                                        // On success the model's temp path points to the new copy,
                                        // and that path is what the JSON below carries; on failure
                                        // the old path is kept.
                                        imageModel.setLocalTempPath(operationPath);
                                    }
                                }
                                a4List.add(imageModel);
                            }
                            // Every model is in the list, in adapter order, whether or not it was
                            // re-saved.
                            String result = JsonUtils.toJsonString(a4List);
                            PreferenceStore.putString2(activity, "KEY_A4_PHOTO_LIST", result);
                        }
                        // With a null adapter nothing is written and true is still emitted, so the
                        // next screen opens.
                        emitter.onNext(true);
                    } catch (Exception e) {
                        // Errors are reported and emitted as false, which the main-thread consumer
                        // shows as a load failure.
                        ErrorReporter.getInstance().reportException(activity, e, "点击【自由布局】");
                        emitter.onNext(false);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) throws Exception {
                    mView.disLoading();
                    // result is false only when the io step caught an exception.
                    if (result) {
                        // Height starts at 200 and is 297 only when the machine type is 3 and the
                        // saved hint flag is false or missing. It is handed to the next screen
                        // together with the value 2, an empty string and 0.
                        int height = 200;
                        if (AppHelper.getMachineType(activity) == 3 && !PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                            height = 297;
                        }
                        FreePieceImagePrintActivity.launch(activity, 2, height, "", 0L);
                    } else {
                        ErrorReporter.getInstance().showErrorMessage(activity, "点击【自由布局】生成数据失败");
                        activity.showToast("加载失败");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    ErrorReporter.getInstance().reportCrash(activity, throwable, "点击【自由布局】");
                    activity.showToast("加载失败");
                    mView.disLoading();
                }
            });
        } catch (Exception e) {
            mView.disLoading();
            e.printStackTrace();
        }
    }

    /**
     * Decides whether to print after a device check. It loads the saved DeviceConnectEntity for
     * the current device's serial number, shows the tips dialog when the entity exists with a
     * status other than 1, and prints otherwise.
     */
    @Override
    public void onPrintCallback() {
        // The key is deviceConnect followed directly by the serial from PrintManager2's device
        // info; serial AB12 gives deviceConnectAB12.
        DeviceConnectEntity entity = (DeviceConnectEntity)PreferenceStore.getGenericObject(mView.getContext(), "deviceConnect" + PrintManager2.getInstance().getDevInfo2().getSn());
        // A missing entity is treated like status 1, so the print goes ahead.
        if (entity != null && entity.getDeviceStatus() != 1){
            mView.disLoading();
            // With a status other than 1 and an empty message, loading is hidden and neither the
            // dialog nor the print happens.
            if (!entity.getDeviceMsg().isEmpty()) {
                if(mUnauthorizedTipsDialog == null){
                    mUnauthorizedTipsDialog = new CallPhoneDialog(mView.getContext());
                }
                // The isShowing check keeps a second call from showing the same dialog again while
                // it is up.
                if(!mUnauthorizedTipsDialog.isShowing()){
                    // Clearing the field on dismiss means the next blocked print builds a new
                    // dialog instead of reusing this one.
                    mUnauthorizedTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mUnauthorizedTipsDialog = null;
                        }
                    });
                    mUnauthorizedTipsDialog.show();
                }
            }
        }else{
            mView.doPrint();
        }
    }

    /**
     * Routes a print tap. Machine type 3 with an online wifi device prints at once. Otherwise,
     * once checkPrintReady passes, each machine type runs its own device test and either prints or
     * offers a popup to switch printers. If checkPrintReady fails, nothing more happens here.
     */
    @Override
    public void onPrintClick(ImageRomanticActivity activity) {
        int machineType = AppHelper.getMachineType(activity);
        // This branch skips checkPrintReady entirely.
        if(machineType == 3 && PrinterHelper.getInstance().isWifiDeviceOnline(activity)){
            mView.showLoading(false);
            mView.doPrint();//打印
        }else {
            if (PrintManager2.getInstance().checkPrintReady(activity)) {
                // Loading is shown before the device test and hidden again on every branch that
                // opens the popup; the print branches leave it showing.
                mView.showLoading(false);
                if (machineType == 3) {
                    // Type 3 shows the switch popup when the current model is not supported and
                    // prints otherwise.
                    if (!PrintManager2.getInstance().isCurrentModelSupported()) {
                        mView.disLoading();
                        // The popup is built with the value 103. A true answer asks for permission
                        // 9, and only a granted request opens DeviceAll6Activity with
                        // deviceConnect -1 and show_isalert_pop true, its result coming back under
                        // request code 10001.
                        CustomSwitchMachinePopup bottomPopup = new CustomSwitchMachinePopup(activity, 103, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean b) {
                                //切换打印机
                                if (b) {
                                    PermissionRequester.getInstance().requestPermission(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean b) {
                                            if (b) {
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
                        PopupCreator.PopupBuilder builder = new PopupCreator.PopupBuilder(activity);
                        // The popup can't be closed by touching outside it or by pressing back.
                        builder.setDismissOnTouchOutside(false).setDismissOnBackPressed(false).asCustom(bottomPopup).show();
                    } else {
                        mView.doPrint();//打印
                    }
                } else if (machineType == 15) {
                    if (!PrintManager2.getInstance().isPc20Device()) {
                        mView.disLoading();
                        CustomSwitchMachinePopup bottomPopup = new CustomSwitchMachinePopup(activity, 103, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean b) {
                                //切换打印机
                                if (b) {
                                    PermissionRequester.getInstance().requestPermission(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean b) {
                                            if (b) {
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
                        PopupCreator.PopupBuilder builder = new PopupCreator.PopupBuilder(activity);
                        builder.setDismissOnTouchOutside(false).setDismissOnBackPressed(false).asCustom(bottomPopup).show();
                    } else {
                        mView.doPrint();//打印
                    }
                } else {
                    // For every other machine type, the popup is shown when the current model is
                    // supported or the device is an L1, and printing happens only when both tests
                    // are false.
                    if (PrintManager2.getInstance().isCurrentModelSupported() || PrintManager2.getInstance().isL1Device()) {
                        mView.disLoading();
                        CustomSwitchMachinePopup bottomPopup = new CustomSwitchMachinePopup(activity, 103, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean b) {
                                //切换打印机
                                if (b) {
                                    PermissionRequester.getInstance().requestPermission(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean b) {
                                            if (b) {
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
                        PopupCreator.PopupBuilder builder = new PopupCreator.PopupBuilder(activity);
                        builder.setDismissOnTouchOutside(false).setDismissOnBackPressed(false).asCustom(bottomPopup).show();
                    } else {
                        mView.doPrint();//打印
                    }
                }
            }
        }
    }

    /**
     * Lets the user pick one replacement image once storage permission is granted. It scales the
     * image to the screen width for preview, then compresses it and hands the results to the view.
     */
    @Override
    public void onReplaceImageClick(ImageRomanticActivity activity, float screenW) {
        PermissionRequester.getInstance().requestPermission(activity, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean b) {
                if(b){
                    PictureSelectorHelper.getInstance().openSingleImage(activity, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // The real path is preferred, and the plain path is used when the real
                            // path is empty; only the first item of the result list is read.
                            String avatarUrl = result.get(0).getRealPath();
                            if(TextUtils.isEmpty(avatarUrl)){
                                avatarUrl = result.get(0).getPath();
                            }

                            Bitmap bitmap1 = ImageUtils.decodeBitmapFromPath(avatarUrl);//图片地址
                            if (bitmap1 != null && !bitmap1.isRecycled()) {
                                int width = bitmap1.getWidth();
                                int height = bitmap1.getHeight();
                                // Keeps the aspect ratio at screen width: a 3000 x 4000 image with
                                // screenW 1080 gives w 1080 and h 4000 * 1080 / 3000 = 1440,
                                // truncated to int.
                                int w = (int) screenW;
                                int h = (int) (height * screenW / width);
                                final String avatarUrlFinal = avatarUrl;
                                // The callback's flag is inverted for compression: when the helper
                                // reports true, compressPhotosWithSize gets false.
                                BitmapCompressHelper.getInstance().loadBitmapToView(activity, bitmap1, null, w, h, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean showHintDialog) {
                                        List<String> photoUrl = new ArrayList<>();
                                        photoUrl.add(avatarUrlFinal);
                                        PrinterHelper.getInstance().compressPhotosWithSize(activity, photoUrl, !showHintDialog, new OnCustomItemClickListener<List<CompressEntity>>() {
                                            @Override
                                            public void onCustomItemClick(List<CompressEntity> value) {
                                                // A null result skips the view, but loading is
                                                // hidden on both paths.
                                                if(value != null){
                                                    mView.onCompress4A4Callback(value);
                                                }
                                                //压缩完隐藏加载进度
                                                activity.disLoading();
                                            }
                                        });
                                    }
                                });
                            } else {
                                ToastUtils.showToast("图片加载失败,请返回重新选择");
                            }
                        }

                        // Cancelling the picker does nothing.
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        }, PermissionConstants.STORAGE);
    }

    /**
     * Shows the big-image hint popup anchored at view. The choice sets the A4 paper type first and
     * then adds the compressed entries with the fit flag, so the entries are added with the paper
     * type already in place.
     */
    @Override
    public void onShowA4BigImageHintPopup(Context context, View view, ImageModel data, final List<CompressEntity> value) {
        CustomA4BigImageHintBottomPopup bottomPopup = new CustomA4BigImageHintBottomPopup(context, data, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean fit) {
                mView.setA4PaperType();
                mView.onAddData2Adapter(value, fit);
            }
        });
        PopupCreator.PopupBuilder builder = new PopupCreator.PopupBuilder(context).setAtView(view);
        // Back press and outside touches don't close this popup.
        builder.setDismissOnBackPressed(false).setDismissOnTouchOutside(false).asCustom(bottomPopup).show();
    }

    /**
     * Reuses the same hint popup to choose a layout. The choice is tracked as an event and passed
     * to the view, and the typography button is deselected whenever the popup closes.
     */
    @Override
    public void onTypographyImageClick(Context context, View view, ImageModel data, final LinearLayout llTypography) {
        CustomA4BigImageHintBottomPopup bottomPopup = new CustomA4BigImageHintBottomPopup(context, data, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean fit) {
                //日志埋点
                Map<String, Object> trackerMap = new HashMap<>();
                // The tracked result is one of two fixed labels, picked by fit.
                trackerMap.put("结果", fit ? "适应纸张" : "实际大小");
                EventTracker.getInstance().trackEvent("图片打印_排版方式", trackerMap);
                //根据排版方式布局
                mView.onTypographyImageCallback(fit);
            }
        });
        // Unlike the paper hint popup, this one closes on back press, while outside touches still
        // don't close it.
        new PopupCreator.PopupBuilder(context).setAtView(view).setOnDismissListener(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                try {
                    // The catch only prints, so a failing deselect doesn't break the dismiss.
                    llTypography.setSelected(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setDismissOnBackPressed(true).setDismissOnTouchOutside(false).asCustom(bottomPopup).show();
    }
}

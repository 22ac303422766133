/*
 * Prepares user images for A4 printing and drives the print screen's dialogs for an MVP view. The
 * processing paths decode an ImageModel, scale it to width 1646 (the free-layout path skips this),
 * apply an OpenCV step picked by the filter id, then a GPUImage chain of brightness, contrast and
 * factory filters. Results go either into the adapter one item at a time (the onDealA4Paper
 * variants, saved to a temp file) or, for the whole of mImageModelList, into mBitmapList or
 * mPhysicalBitmapList (canvasBitmap). Heavy work runs on the RxJava io scheduler and results are
 * applied on the main thread; a caller-supplied Semaphore is released when each job ends, so
 * callers can wait before starting the next. Printer callbacks for status, progress, paper changes
 * and send state update shared flags such as isPrinting, isOpenCover and paperError and dismiss or
 * show popups.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.a4Romantic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PhotoEditActivity;
import com.talralio.apartmentsabc.activity.cut.ImageNewA4RomanticAdapter;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.ImagePrintUtils;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.PrintConfig;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.dialog.CustomA4BigImageHintBottomPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintReverseSidePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.BasePopupView;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.opencv.OpenCVUtils;

import unnamed.BrightnessFilter;
import unnamed.ContrastFilter;
import unnamed.DeviceStore;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import unnamed.FilterFactory;
import unnamed.FilterGroup;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupDismissListener;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;

/**
 * 图片排版-Presenter
 */

public class ImageNewA4RomanticPresenter
        extends
        BasePresenterImpl<ImageNewA4RomanticContract.View>
        implements
        ImageNewA4RomanticContract.Presenter,
        IA4WifiApi {
    /**
     * Paper and print settings: loaded from defaults by initPrintParameter, replaced by
     * processPrintConfig, and read for the paper type by the status, progress and paper-error
     * handlers (0 when null).
     */
    private PrintConfig mPrintConfig;
    private int mCreateBusinessNum;
    /**
     * Source models for canvasBitmap; loadImages appends to it, and initPrintParameter does not
     * reset it.
     */
    private List<ImageModel> mImageModelList = new ArrayList<>();
    /**
     * Filtered bitmaps written by canvasBitmap on the io thread when isWrapContent is true;
     * reassigned by initPrintParameter and recycled in onDestroy.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();
    /**
     * Filtered bitmaps written by canvasBitmap when isWrapContent is false; recycled in onDestroy
     * alongside mBitmapList.
     */
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    private List<UploadFileInfo> mFileInfoList = new ArrayList<>();
    private List<byte[]> mWifiPrintList = new ArrayList<>();
    private List<File> mPrintFileList = new ArrayList<>();
    private List<String> mPrintPages = new ArrayList<>();
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList = new ArrayList<>();
    /**
     * Reset to 1 by initPrintParameter and exposed through getSumPage.
     */
    private int mSumPage;// 总页数
    private StringBuilder mSrcUrl;
    private boolean isFirst;
    private boolean isFront;
    /**
     * Cleared by initPrintParameter and when progress reaches 100 with a normal count;
     * handleDevStatus acts on status 1 only while this is true.
     */
    private boolean isPrinting;//是否在打印中
    /**
     * setPaperError checks whether this dialog is showing to decide whether to force paper type 4.
     */
    private DeviceDoublePrintDialog mDoublePrintDialog;//双面打印弹框
    private boolean isDealProgressing;//是否处理进度中
    private SendPrintEntity mSendPrintEntity;//发送打印数据模型
    private boolean isOpenCover;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    private int mOpenCvBitmapNum;
    /**
     * When true during a two-sided print, handleDevStatus dismisses the print popup instead of
     * re-applying the paper type.
     */
    private boolean isOutPaper;//是否无纸
    private int mWifiPrintCopiesNum;//wifi打印份数
    /**
     * Created by initWifiPrintHandler; holds this presenter and the view only weakly.
     */
    private MWifiPrintHandler mWifiPrintHandler;
    private MethodChannel mMethodChannel;
    private boolean mTearPaperPrint;//是否撕纸打印
    /**
     * Single cached instance; its dismiss listener sets it back to null, so the next
     * onPrintCallback builds a fresh dialog.
     */
    private CallPhoneDialog mUnauthorizedTipsDialog;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    /**
     * setPaperError sets this to 1; handleDevStatus re-applies the configured paper type only when
     * it equals 2.
     */
    private int paperError;
    private boolean isCancelTwoFacePrint;
    /**
     * Built lazily on the first "0x01" send state and reused afterwards.
     */
    private CustomA4DealDataPopup mA4DealDataPopup;//处理数据弹框
    private CustomTipPopup mCustomTipPopup;
    private CustomA4PrintReverseSidePopup customA4PrintReverseSidePopup;
    /**
     * Refreshed from preferences (default true) on every onDealA4Paper call and read by
     * applyFiltersAndAdjustments and onFreePieceImageClick, which use whatever value was last
     * loaded (false before any load).
     */
    private boolean qualityCheck; // 画质检测选项状态
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;

    private float pagerW;//纸张宽
    private float pagerH;//纸张高

    /**
     * Contract entry point; passes isClearMark as false, so the image is decoded from its temp or
     * local path, not from the recovery copy.
     */
    @Override
    public void onDealA4Paper(Context context, boolean isHideLoading, boolean isTextPrint,
                              ImageNewA4RomanticAdapter mImageNewA4Adapter, ImageModel item, int position, Semaphore semaphore) {
        onDealA4Paper(context, false, isHideLoading, isTextPrint, mImageNewA4Adapter, item, position, semaphore);
    }

    /**
     * Contract entry point for the wrap-content layout; like the one above it passes isClearMark
     * as false.
     */
    @Override
    public void onDealA4PaperWrapContent(Context context, boolean isHideLoading, boolean isTextPrint,
                                         ImageNewA4RomanticAdapter mImageNewA4Adapter, ImageModel item, int position, Semaphore semaphore) {
        onDealA4PaperWrapContent(context, false, isHideLoading, isTextPrint, mImageNewA4Adapter, item, position, semaphore);
    }

    /**
     * Decodes, scales and filters one item off the main thread, then on the main thread saves the
     * result to a temp file, stores its path in the item, updates the adapter and releases the
     * semaphore. With isClearMark the source and destination are the recovery copy; otherwise the
     * source is the temp or local path and the result becomes the show path, so the source stays
     * untouched and repeated calls start from the same image.
     */
    public void onDealA4Paper(Context context, boolean isClearMark, boolean isHideLoading, boolean isTextPrint, ImageNewA4RomanticAdapter mImageNewA4Adapter, ImageModel item, int position, Semaphore semaphore) {
        // Read on the caller's thread before the job starts, so the io-thread step and later print
        // processing see the same flag.
        qualityCheck = PreferenceStore.getBoolean(context, "A4_IMAGE_QUALITY_CHECK", true);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    String localTempPath = item.getLocalTempPath();
                    String local_path = item.getLocal_path();
                    Bitmap bitmap = null;

                    // The recovery field can hold a file path or a base64 string, because
                    // saveBase64ToLocal returns its input unchanged on failure; a dot in the value
                    // is taken to mean a path.
                    if (isClearMark) {
                        String bitmapBase64 = item.getTempReceveryBitmap();
                        if (bitmapBase64.contains(".")) {
                            bitmap = ImageUtils.decodeBitmapFromPath(bitmapBase64);
                        } else {
                            bitmap = ImageUtil.decodeBase64Bitmap(bitmapBase64);
                        }
                    } else {
                        // A non-empty temp path wins over the original local path.
                        bitmap = ImageUtils.decodeBitmapFromPath(TextUtils.isEmpty(localTempPath) ? local_path : localTempPath);
                    }
                    // A failed decode yields a null bitmap, which throws here and is handled by
                    // the catch below.
                    Logger2.debug("bitmapWidth = " + bitmap.getWidth() + "\n" +
                            "bitmapHeight = " + bitmap.getHeight());
                    FilterItem filterItem = null;
                    // Picture mode uses the item's model filter; document mode uses doc_model.
                    if (((ImageNewA4RomanticContract.View) mView).isPictureSelected()) {
                        filterItem = item.getModel();
                    } else {
                        filterItem = item.getDoc_model();
                    }
                    FilterGroup filterGroup = null;
                    // Whiteness is measured on the unscaled bitmap, before any OpenCV pass, and is
                    // fed to both filter 19 and the factory group.
                    boolean isWhite = ImageUtils.isMostlyWhite(bitmap);
                    int outWidth = 1646;

                    // Everything after this works on the width-1646 copy.
                    Bitmap scaledBitmap = ImageUtils.scaleToWidth(bitmap, outWidth);
                    int itemId = -1;
                    // Ids 15, 16 and 19 each map to one OpenCV call in either mode; 17 is gamma or
                    // binarize by isTextPrint when not clearing marks, and always binarize when
                    // clearing; other ids run no OpenCV step. For example, id 17 with isClearMark
                    // false and isTextPrint false runs autoGammaBitmap.
                    if (filterItem != null && filterItem.getId() != -1) {
                        itemId = filterItem.getId();
                        if (itemId == 15) {
                            scaledBitmap = OpenCVUtils.sharpenBitmap(scaledBitmap);
                        } else if (itemId == 16) {
                            scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap);
                        } else if (itemId == 19) {
                            scaledBitmap = OpenCVUtils.applyOpenCvFilter(scaledBitmap, qualityCheck, isWhite);
                        } else if (!isClearMark) {
                            if (itemId == 17) {
                                if (isTextPrint) {
                                    scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap);
                                } else {
                                    scaledBitmap = OpenCVUtils.autoGammaBitmap(scaledBitmap);
                                }
                            }
                        } else {
                            if (itemId == 17) {
                                scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap);
                            }
                        }
                    } else {
                        // With no filter (or id -1) the text/photo choice applies only outside
                        // clear-mark mode; clear-mark mode leaves the scaled bitmap as is.
                        if (!isClearMark) {
                            if (isTextPrint) {
                                scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap);
                            } else {
                                scaledBitmap = OpenCVUtils.autoGammaBitmap(scaledBitmap);
                            }
                        }
                    }

                    // itemId stays -1 here when no filter was chosen, and the factory decides
                    // what, if anything, that yields.
                    FilterGroup pictureFilterGroup = FilterFactory.getInstance().createFilterGroup(itemId, 1.0f, isWhite);

                    //亮度
                    float mLight = ((item.getLightProgress() - 10) / 20f) * 2f;
                    // Progress 10 maps to 0 and adds no brightness filter; progress 20 gives
                    // ((20-10)/20)*2 = 1.0 and progress 0 gives -1.0.
                    if (mLight != 0f) {
                        filterGroup = new FilterGroup();
                        filterGroup.addFilter(new BrightnessFilter(mLight));
                    }
                    //对比度
                    float mContrastRatio = ImagePrintUtils.contrastFactor(item.getContrastProgress());

                    // A factor of exactly 1 adds no contrast filter.
                    if (mContrastRatio != 1f) {
                        if (filterGroup == null) {
                            filterGroup = new FilterGroup();
                        }
                        filterGroup.addFilter(new ContrastFilter(mContrastRatio));
                    }
                    // Order in the chain is brightness, contrast, then the factory filters
                    // appended one by one.
                    if (pictureFilterGroup != null) {
                        if (filterGroup == null) {
                            filterGroup = new FilterGroup();
                        }
                        List<GPUImageFilter> filters = pictureFilterGroup.getFilters();
                        Iterator<GPUImageFilter> iterator = filters.iterator();
                        while (iterator.hasNext()) {
                            GPUImageFilter next = iterator.next();
                            filterGroup.addFilter(next);
                        }
                    }
                    if (filterGroup == null) {
                        filterGroup = new FilterGroup();
                    }
                    // GPUImage is given a pass-through filter when no adjustment was added, so it
                    // still has a filter to render.
                    if (filterGroup.getFilters().size() == 0) {
                        filterGroup.addFilter(new GPUImageFilter());
                    }
                    // 设置到GPUImage
                    GPUImage gpuImage = new GPUImage(context);
                    // The OpenCV result, not the original decode, is what GPUImage renders.
                    gpuImage.setImage(scaledBitmap);
                    gpuImage.setFilter(filterGroup);

                    // The filtered image is rescaled to the height of the image at LocalMediaPath,
                    // which is decoded here only to read that height.
                    emitter.onNext(ImageUtils.scaleToHeight(gpuImage.getBitmapWithFilterApplied(), ImageUtils.decodeBitmapFromPath(item.getLocalMediaPath()).getHeight()));
                } catch (Exception e) {
                    // In RxJava 2 a null passed to onNext is delivered as an error, so a failure
                    // in this block reaches the Throwable consumer below, not the bitmap consumer.
                    emitter.onNext(null);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            // Runs on the main thread; its own try/catch keeps an exception here from skipping the
            // semaphore release.
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                try {
                    // A null or recycled bitmap skips saving and adapter updates, but the view
                    // callbacks below still run.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The extension source falls back from show path to temp path to local
                        // path, the first non-empty one winning.
                        String tempShowBitmap = item.getLocalShowPath();
                        String localPath = tempShowBitmap;
                        if (TextUtils.isEmpty(localPath)) {
                            localPath = item.getLocalTempPath();
                            if (TextUtils.isEmpty(localPath)) {
                                localPath = item.getLocal_path();
                            }
                        }
                        File localFile = new File(localPath);
                        // The segment after the last dot is taken as the extension: "photo.jpg"
                        // gives "jpg", and a name with no dot keeps "png".
                        String[] split = localFile.getName().split("\\.");
                        // 且不是webp格式
                        String format = "png";
                        // A name with several dots keeps only the last part, e.g. "a.b.jpeg" gives
                        // "jpeg".
                        if (split.length > 1) {
                            format = split[split.length - 1];
                        }
                        // Only PNG or JPEG is written below, so a webp source is mapped to png to
                        // end up saved as PNG.
                        if ("webp".equalsIgnoreCase(format)) {
                            format = "png";
                        }

                        // Each run writes a new temp file rather than overwriting the previous
                        // result.
                        File destFile = TempFileUtils.createImageTemporaryFile(format);
                        String destFilePath = destFile.getPath();
                        // The compression format follows the new file's suffix: a path ending in
                        // "png" is written as PNG and any other suffix as JPEG.
                        boolean isSaveSuccess = ImageUtils.saveBitmapToPath(bitmap, destFilePath, destFilePath.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                        if (isSaveSuccess) {
                            // The new path is stored only when the save succeeded; on failure the
                            // item keeps its previous show or recovery path.
                            if (isClearMark) {
                                item.setTempReceveryBitmap(destFilePath);
                            } else {
                                item.setLocalShowPath(destFilePath);
                            }
                        }
                        mImageNewA4Adapter.setClearMarkClickStatus(false);
                        // A position of -1 means the item is new and is appended; any other value
                        // replaces the row at that index.
                        if (position != -1) {
                            mImageNewA4Adapter.setData(position, item);
                        } else {
                            mImageNewA4Adapter.addData(item);
                        }
                        mImageNewA4Adapter.notifyItemChanged(0);
                    }
                    ((ImageNewA4RomanticContract.View) mView).onDealAddImage(item);
                    ((ImageNewA4RomanticContract.View) mView).onDealBottomViewStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 解除阻塞
                try {
                    // Released on every completion of this consumer so a caller blocked in acquire
                    // can start the next item.
                    semaphore.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Reached for decode or filter failures too, because the null emitted above
                // arrives as an error.
                throwable.printStackTrace();
                Logger2.debug("加载失败：item = " + item);
                // A failed clear-mark run does not report the item as added; a normal run still
                // does, so the image appears even when unfiltered.
                if (!isClearMark) {
                    ((ImageNewA4RomanticContract.View) mView).onDealAddImage(item);
                }
                ((ImageNewA4RomanticContract.View) mView).onDealBottomViewStatus();
                // Only this failure path hides the loading indicator, and only when the caller
                // asked for it.
                if (isHideLoading) {
                    ((ImageNewA4RomanticContract.View) mView).disLoading();
                }
                // 解除阻塞
                try {
                    // Released on failure as well, so one bad image never leaves the caller
                    // waiting.
                    semaphore.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wrap-content counterpart of onDealA4Paper; its decode, filter, save and adapter steps match
     * that method one for one, so a change to the processing of one usually needs the same change
     * in the other.
     */
    public void onDealA4PaperWrapContent(Context context, boolean isClearMark, boolean isHideLoading, boolean isTextPrint, ImageNewA4RomanticAdapter mImageNewA4Adapter, ImageModel item, int position, Semaphore semaphore) {
        // Same preference read as the full-paper variant, overwriting the shared qualityCheck
        // field.
        qualityCheck = PreferenceStore.getBoolean(context, "A4_IMAGE_QUALITY_CHECK", true);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    String localTempPath = item.getLocalTempPath();
                    String local_path = item.getLocal_path();

                    Bitmap bitmap = null;

                    // Recovery data may be a path or base64; the dot test below chooses the
                    // decoder.
                    if (isClearMark) {
                        String bitmapBase64 = item.getTempReceveryBitmap();
                        if (bitmapBase64.contains(".")) {
                            bitmap = ImageUtils.decodeBitmapFromPath(bitmapBase64);
                        } else {
                            bitmap = ImageUtil.decodeBase64Bitmap(bitmapBase64);
                        }
                    } else {
                        // Falls back to the original local path when no temp edit exists.
                        bitmap = ImageUtils.decodeBitmapFromPath(TextUtils.isEmpty(localTempPath) ? local_path : localTempPath);
                    }
                    Logger2.debug("bitmapWidth = " + bitmap.getWidth() + "\n" +
                            "bitmapHeight = " + bitmap.getHeight());
                    FilterItem filterItem = null;
                    if (((ImageNewA4RomanticContract.View) mView).isPictureSelected()) {
                        filterItem = item.getModel();
                    } else {
                        filterItem = item.getDoc_model();
                    }
                    FilterGroup filterGroup = null;
                    // Whiteness is taken from the full-size decode, before scaling.
                    boolean isWhite = ImageUtils.isMostlyWhite(bitmap);
                    int outWidth = 1646;

                    // Same fixed 1646-pixel width as the full-paper variant.
                    Bitmap scaledBitmap = ImageUtils.scaleToWidth(bitmap, outWidth);
                    int itemId = -1;
                    // Id 17 in clear-mark mode is binarized regardless of isTextPrint; outside
                    // clear-mark mode the text/photo flag decides.
                    if (filterItem != null && filterItem.getId() != -1) {
                        itemId = filterItem.getId();
                        if (itemId == 15) {
                            scaledBitmap = OpenCVUtils.sharpenBitmap(scaledBitmap);
                        } else if (itemId == 16) {
                            scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap);
                        } else if (itemId == 19) {
                            scaledBitmap = OpenCVUtils.applyOpenCvFilter(scaledBitmap, qualityCheck, isWhite);
                        } else if (!isClearMark) {
                            if (itemId == 17) {
                                if (isTextPrint) {
                                    scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap);
                                } else {
                                    scaledBitmap = OpenCVUtils.autoGammaBitmap(scaledBitmap);
                                }
                            }
                        } else {
                            if (itemId == 17) {
                                scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap);
                            }
                        }
                    } else {
                        // With no usable filter, clear-mark mode applies no OpenCV step at all.
                        if (!isClearMark) {
                            if (isTextPrint) {
                                scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap);
                            } else {
                                scaledBitmap = OpenCVUtils.autoGammaBitmap(scaledBitmap);
                            }
                        }
                    }

                    // The factory is asked for a group even for id -1; a null result adds nothing.
                    FilterGroup pictureFilterGroup = FilterFactory.getInstance().createFilterGroup(itemId, 1.0f, isWhite);

                    //亮度
                    float mLight = ((item.getLightProgress() - 10) / 20f) * 2f;
                    // For light progress 15: ((15-10)/20)*2 = 0.5, so a brightness filter of 0.5
                    // is added.
                    if (mLight != 0f) {
                        filterGroup = new FilterGroup();
                        filterGroup.addFilter(new BrightnessFilter(mLight));
                    }
                    //对比度
                    float mContrastRatio = ImagePrintUtils.contrastFactor(item.getContrastProgress());

                    // A contrast factor of 1 is treated as no change and adds nothing.
                    if (mContrastRatio != 1f) {
                        if (filterGroup == null) {
                            filterGroup = new FilterGroup();
                        }
                        filterGroup.addFilter(new ContrastFilter(mContrastRatio));
                    }
                    // Factory filters come after brightness and contrast in the chain.
                    if (pictureFilterGroup != null) {
                        if (filterGroup == null) {
                            filterGroup = new FilterGroup();
                        }
                        List<GPUImageFilter> filters = pictureFilterGroup.getFilters();
                        Iterator<GPUImageFilter> iterator = filters.iterator();
                        while (iterator.hasNext()) {
                            GPUImageFilter next = iterator.next();
                            filterGroup.addFilter(next);
                        }
                    }
                    if (filterGroup == null) {
                        filterGroup = new FilterGroup();
                    }
                    // A pass-through filter keeps GPUImage from running with an empty group.
                    if (filterGroup.getFilters().size() == 0) {
                        filterGroup.addFilter(new GPUImageFilter());
                    }
                    GPUImage gpuImage = new GPUImage(context);
                    gpuImage.setImage(scaledBitmap);
                    gpuImage.setFilter(filterGroup);

                    // Output height matches the image at LocalMediaPath, decoded again here just
                    // for its height.
                    emitter.onNext(ImageUtils.scaleToHeight(gpuImage.getBitmapWithFilterApplied(), ImageUtils.decodeBitmapFromPath(item.getLocalMediaPath()).getHeight()));
                } catch (Exception e) {
                    // The null becomes an RxJava error, so the error consumer handles every
                    // failure from this block.
                    emitter.onNext(null);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                try {
                    // Saving and adapter updates happen only for a live bitmap; the view callbacks
                    // still run otherwise.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        String tempShowBitmap = item.getLocalShowPath();
                        String localPath = tempShowBitmap;
                        if (TextUtils.isEmpty(localPath)) {
                            localPath = item.getLocalTempPath();
                            if (TextUtils.isEmpty(localPath)) {
                                localPath = item.getLocal_path();
                            }
                        }
                        // The extension comes from the show, temp or local path, whichever is
                        // first non-empty.
                        File localFile = new File(localPath);
                        String[] split = localFile.getName().split("\\.");
                        // 且不是webp格式
                        String format = "png";
                        if (split.length > 1) {
                            format = split[split.length - 1];
                        }
                        // webp sources are saved as PNG, since the save step chooses only between
                        // PNG and JPEG.
                        if ("webp".equalsIgnoreCase(format)) {
                            format = "png";
                        }
                        File destFile = TempFileUtils.createImageTemporaryFile(format);
                        String destFilePath = destFile.getPath();
                        // PNG when the temp file path ends with "png", JPEG otherwise.
                        boolean isSaveSuccess = ImageUtils.saveBitmapToPath(bitmap, destFilePath, destFilePath.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                        // A failed save leaves the item's paths as they were.
                        if (isSaveSuccess) {
                            if (isClearMark) {
                                item.setTempReceveryBitmap(destFilePath);
                            } else {
                                item.setLocalShowPath(destFilePath);
                            }
                        }
                        // Clears the adapter's clear-mark click state before the row is set or
                        // appended.
                        mImageNewA4Adapter.setClearMarkClickStatus(false);
                        if (position != -1) {
                            mImageNewA4Adapter.setData(position, item);
                        } else {
                            mImageNewA4Adapter.addData(item);
                        }
                        mImageNewA4Adapter.notifyItemChanged(0);
                    }
                    ((ImageNewA4RomanticContract.View) mView).onDealAddImage(item);
                    ((ImageNewA4RomanticContract.View) mView).onDealBottomViewStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 解除阻塞
                try {
                    // Released whether or not the image was saved, unblocking the caller.
                    semaphore.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                Logger2.debug("加载失败：item = " + item);
                // Clear-mark failures do not re-add the item; normal failures still hand it to the
                // view unfiltered.
                if (!isClearMark) {
                    ((ImageNewA4RomanticContract.View) mView).onDealAddImage(item);
                }
                ((ImageNewA4RomanticContract.View) mView).onDealBottomViewStatus();
                // The loading indicator is hidden here only when isHideLoading is set; the success
                // path leaves that to the caller.
                if (isHideLoading) {
                    ((ImageNewA4RomanticContract.View) mView).disLoading();
                }
                // 解除阻塞
                try {
                    semaphore.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True only when the machine type is 3 and the caller has not selected two-sided printing; an
     * exception while reading the machine type yields false.
     */
    private boolean isSuportTwoSidedPrint(boolean bisSelectTwoPrint) {
        try {
            return AppHelper.getMachineType(mView.getContext()) == 3 && !bisSelectTwoPrint;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 处理图片并返回结果
     * 这个方法处理带有滤镜和调整的图片
     *
     * @param context     上下文
     * @param imageModel  图片模型
     * @param isTextPrint 是否为文本打印
     * @return 处理后的图片
     */
    private Bitmap processImage(Context context, ImageModel imageModel, boolean isTextPrint) {
        try {
            // A non-empty temp path wins over the local path; a null temp path throws into the
            // catch and the method returns null.
            String localPath = imageModel.getLocalTempPath().isEmpty() ? imageModel.getLocal_path() : imageModel.getLocalTempPath();
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(localPath);
            // An undecodable file returns null, which canvasBitmap skips, so its output list can
            // be shorter than mImageModelList.
            if (bitmap == null) return null;

            return applyFiltersAndAdjustments(context, bitmap, imageModel, isTextPrint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理原始图片并返回结果
     *
     * @param context     上下文
     * @param imageModel  图片模型
     * @param isTextPrint 是否为文本打印
     * @return 处理后的图片
     */
    private Bitmap processPhysicalImage(Context context, ImageModel imageModel, boolean isTextPrint) {
        try {
            // Same source choice as processImage: temp path when non-empty, else the local path.
            String localPath = imageModel.getLocalTempPath().isEmpty() ? imageModel.getLocal_path() : imageModel.getLocalTempPath();
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(localPath);
            // Null here is skipped by canvasBitmap, leaving no entry for this model in
            // mPhysicalBitmapList.
            if (bitmap == null) return null;

            return applyFiltersAndAdjustments(context, bitmap, imageModel, isTextPrint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 应用滤镜和调整到图片上
     *
     * @param context     上下文
     * @param bitmap      需要处理的图片
     * @param imageModel  图片模型
     * @param isTextPrint 是否为文本打印
     * @return 处理后的图片
     */
    private Bitmap applyFiltersAndAdjustments(Context context, Bitmap bitmap, ImageModel imageModel, boolean isTextPrint) {
        // Kept outside the try so a failure part-way still returns the last good stage: the
        // original, the scaled copy or the OpenCV result.
        Bitmap scaledBitmap = bitmap;
        try {
            // The filter source flips with picture or document mode on every call, so switching
            // mode changes the filter used at print time.
            FilterItem filterItem = mView.isPictureSelected() ? imageModel.getModel() : imageModel.getDoc_model();
            // Unlike the adapter path, the group always exists from the start, so the later null
            // checks are not needed here.
            FilterGroup filterGroup = new FilterGroup();

            // 检查图片是否大部分是白色的
            boolean isWhite = ImageUtils.isMostlyWhite(bitmap);

            // 定义并调整图片的输出尺寸
            int outWidth = 1646;
            // Scaled to width 1646 before any OpenCV step, as in the adapter path.
            scaledBitmap = ImageUtils.scaleToWidth(bitmap, outWidth);

            int itemId = -1;
            // Without an isClearMark input, id 17 always follows the text/photo choice here; ids
            // other than 15, 16, 17 and 19 skip OpenCV.
            if (filterItem != null && filterItem.getId() != -1) {
                itemId = filterItem.getId();

                // 根据滤镜项的ID调整图片
                if (itemId == 15) {
                    scaledBitmap = OpenCVUtils.sharpenBitmap(scaledBitmap);
                } else if (itemId == 16) {
                    scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap);
                } else if (itemId == 19) {
                    // Uses the shared qualityCheck field, which holds the value from the last
                    // onDealA4Paper call.
                    scaledBitmap = OpenCVUtils.applyOpenCvFilter(scaledBitmap, qualityCheck, isWhite);
                } else if (itemId == 17) {
                    // Text printing binarizes; photo printing applies automatic gamma instead.
                    if (isTextPrint) {
                        scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap);
                    } else {
                        scaledBitmap = OpenCVUtils.autoGammaBitmap(scaledBitmap);
                    }
                }
            } else {
                // 如果没有选定滤镜，根据是否是文本打印进行处理
                if (isTextPrint) {
                    scaledBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaledBitmap);
                } else {
                    scaledBitmap = OpenCVUtils.autoGammaBitmap(scaledBitmap);
                }
            }

            // Built after the OpenCV step but appended last, after brightness and contrast.
            FilterGroup pictureFilterGroup = FilterFactory.getInstance().createFilterGroup(itemId, 1.0f, isWhite);

            // 计算亮度调整值
            float mLight = ((imageModel.getLightProgress() - 10) / 20f) * 2f;
            // Light progress 10 is neutral; for example progress 5 gives ((5-10)/20)*2 = -0.5.
            if (mLight != 0f) {
                filterGroup.addFilter(new BrightnessFilter(mLight));
            }

            // 计算对比度调整值
            float mContrastRatio = ImagePrintUtils.contrastFactor(imageModel.getContrastProgress());

            // Only a factor different from exactly 1 adds a contrast filter.
            if (mContrastRatio != 1f) {
                filterGroup.addFilter(new ContrastFilter(mContrastRatio));
            }

            if (pictureFilterGroup != null) {
                for (GPUImageFilter filter : pictureFilterGroup.getFilters()) {
                    filterGroup.addFilter(filter);
                }
            }

            // A pass-through filter is added when the chain is empty so GPUImage still renders.
            if (filterGroup.getFilters().size() == 0) {
                filterGroup.addFilter(new GPUImageFilter());
            }

            // 使用GPUImage处理图片
            GPUImage gpuImage = new GPUImage(context);
            gpuImage.setImage(scaledBitmap);
            gpuImage.setFilter(filterGroup);
            // Unlike onDealA4Paper, no rescale to the LocalMediaPath height follows, so the result
            // keeps width 1646.
            return gpuImage.getBitmapWithFilterApplied();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; returns the last stage assigned before it.
        return scaledBitmap;
    }

    /**
     * 创建图片模型
     *
     * @param path 图片的路径
     * @return 创建的图片模型
     */
    private ImageModel createImageModel(String path) {
        try {
            // Both the local and media paths point at the picked file, so later height matching
            // uses the original image.
            ImageModel model = new ImageModel();
            model.setLocal_path(path);
            model.setLocalMediaPath(path);
            // Light 10 maps to zero brightness in the filter code; contrast starts at 10 too.
            model.setLightProgress(10);
            model.setContrastProgress(10);

            FilterItem filterItem = new FilterItem();
            // New models start on filter id 17, which the processing paths treat as gamma for
            // photos and binarize for text.
            filterItem.setId(17);
            filterItem.setImg(R.mipmap.img_ziran);
            filterItem.setName(R.string.filter_ziran);
            // The same FilterItem instance is set as both model and doc_model, so changing one
            // through the shared object changes both.
            model.setModel(filterItem);
            model.setDoc_model(filterItem);
            return model;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Filters every model in mImageModelList on the io thread into one of two lists chosen by
     * isWrapContent, then releases the semaphore on the main thread; callers must wait for that
     * release before reading the lists.
     */
    @Override
    public void canvasBitmap(Context mContext, Semaphore semaphore, int requestCode, boolean isWrapContent, boolean isNewEdition, boolean isTextPrint) {
        try {
            // Runs first, on the caller's thread, replacing both bitmap lists so results from an
            // earlier run are not mixed in.
            initPrintParameter();
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    try {
                        // Images are processed one after another in list order, so list positions
                        // follow the models except where a null result is skipped.
                        for (ImageModel imageModel : mImageModelList) {
                            // The two helpers share the same processing; the flag only chooses the
                            // destination list.
                            if (isWrapContent) {
                                Bitmap bitmap = processImage(mContext, imageModel, isTextPrint);
                                if (bitmap != null) {
                                    mBitmapList.add(bitmap);
                                }
                            } else {
                                Bitmap bitmap = processPhysicalImage(mContext, imageModel, isTextPrint); // 使用Physical方法
                                if (bitmap != null) {
                                    mPhysicalBitmapList.add(bitmap);
                                }
                            }
                        }
                        // Emitted even when some images failed, since nulls are skipped rather
                        // than treated as errors.
                        emitter.onNext(true);
                    } catch (Exception e) {
                        // An exception in the loop stops the remaining images; what was already
                        // added stays in the list.
                        ErrorReporter.getInstance().reportException(mContext, e, "canvasBitmap");
                        emitter.onNext(false);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    try {
                        // A null semaphore lets this be called without any waiting caller.
                        if (semaphore != null)
                            semaphore.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    try {
                        if (semaphore != null)
                            semaphore.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures while setting up the chain, so a waiting caller is still released.
            if (semaphore != null) {
                try {
                    semaphore.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public List<FilterItem> getFilterData4ImagePrint() {
        // Delegates straight to FilterFactory.
        return FilterFactory.getInstance().getFilters();
    }

    public int getSumPage() {
        return mSumPage;
    }

    /**
     * Status 7 clears isOpenCover and status 1 sets it; other statuses change nothing here. While
     * printing under status 1, the two-sided flow either re-applies the configured paper type
     * (when paperError is 2) or dismisses the print popup.
     */
    public void handleDevStatus(Context context, int status, boolean isNewEdition, boolean isSelectTwoPrint, boolean isFirst, boolean isSelectPage) {
        // Evaluated before the status check so it is ready for the nested branches.
        boolean isSupprt = isSuportTwoSidedPrint(isSelectTwoPrint);
        if (status == 7) {
            isOpenCover = false;
        } else if (status == 1) {
            isOpenCover = true;
            // Outside an active print, status 1 only records isOpenCover.
            if (isPrinting) {
                // All three view checks and the machine check must pass to stay in the two-sided
                // branch; a null view falls to the dismiss branch.
                if (mView != null && mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSupprt) {
                    // Out of paper during two-sided printing dismisses the popup; with paper
                    // present only a visible popup triggers the paper-type update.
                    if (!isOutPaper) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            // The configured paper type, or 0 when there is no config, is pushed
                            // to the print manager and the device, then saved in the stored device
                            // info.
                            if (paperError == 2) {
                                int type = mPrintConfig == null ? 0 : mPrintConfig.getPaperType();
                                PrintManager2.getInstance().setPaperType(type);
                                PrintManager2.getInstance().setPaperTypeOnDevice(type);
                                //保存新的纸张类型
                                DevInfo info = PrintManager2.getInstance().getDevInfo();
                                if (info != null) {
                                    info.setA9576(type);
                                    DeviceStore.updateDeviceA9576(context,info);
                                }
                            }
                        }
                    } else {
                        // Paper has run out, so a visible print popup is closed.
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.showDismiss();
                        }
                    }
                } else {
                    // Any non two-sided case closes a visible print popup.
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.showDismiss();
                    }
                }

            }
        }
    }

    /**
     * Feeds printer progress into the print popup and, when a normal job hits 100, clears the
     * overheat state and isPrinting and closes the popup. Nothing happens when the popup has not
     * been created.
     */
    public void handlePrintProgress(Context mContext, PrintPorgress printPorgress, boolean isNewEdition,
                                    boolean isSelectTwoPrint, boolean isFirst, boolean isSelectPage) {
        try {
            // 0=正常。
            boolean isNormal = printPorgress.getCount() == 0;
            // Progress arrives as a percentage: 50 becomes 0.5 for the popup.
            float progress = printPorgress.getProgress() / 100.0f;
            // Returns before anything else when there is no popup, so isPrinting is not cleared in
            // that case.
            if (mCustomA4PrintPopup == null) return;
            mCustomA4PrintPopup.setProgress(progress);
            // Falls back to paper type 0 when no config has been loaded.
            int paperType = mPrintConfig == null ? 0 : mPrintConfig.getPaperType();
            Logger2.debug("打印进度回调Progress:" + progress);
            if (paperType != 0) {
                    // Completion needs both a zero count and progress exactly 100; 99 or a
                    // non-zero count leaves isPrinting set.
                    if (isNormal && printPorgress.getProgress() == 100) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.setOverHeat(false);
                        }
                        isPrinting = false;
                        // Whichever of the two-sided checks holds, a visible popup is dismissed at
                        // completion.
                        if (isSuportTwoSidedPrint(isSelectTwoPrint) && isFirst && mView.isSelectTwoSidedPrint() && mView.selectTwoFace()) {
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                mCustomA4PrintPopup.showDismiss();
                            }
                        } else {
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                mCustomA4PrintPopup.showDismiss();
                            }
                        }
                    }
            } else {
                // Paper type 0 follows the same completion steps without the two-sided check.
                if (isNormal && printPorgress.getProgress() == 100) {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.setOverHeat(false);
                    }
                    isPrinting = false;
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.showDismiss();

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all per-print state: new list objects are assigned rather than the old ones being
     * cleared, counters and flags go back to their start values, and the default PrintConfig
     * replaces any in-memory config. It needs an attached view for its context.
     */
    @Override
    public void initPrintParameter() {
        // 文件合集Bitmap
        mBitmapList = new ArrayList<>();
        mPhysicalBitmapList = new ArrayList<>();
        mWifiPrintList = new ArrayList<>();
        mPrintFileList = new ArrayList<>();
        // 上传服务器文件
        mFileInfoList = new ArrayList<>();
        mPrintPages = new ArrayList<>();
        // 后台返回文件数据
        mCreateBusinessNumEntityList = new ArrayList<>();
        // Page count starts at 1, not 0.
        mSumPage = 1;
        // Wi-fi copy count starts from zero for each print.
        mWifiPrintCopiesNum = 0;
        isPrinting = false;
        isDealProgressing = false;
        isOutPaper = false;
        // 图片打印参数
        mPrintConfig = ImagePrintUtils.getDefaultPrintConfig(mView.getContext());
    }

    @Override
    public void initWifiPrintHandler() {
        // Replaces any earlier handler; the handler keeps weak references to this presenter and
        // the view.
        mWifiPrintHandler = new MWifiPrintHandler(this, mView);
    }

    @Override
    public void loadImages(List<String> imageFiles) {
        // A null or empty list returns before any loading indicator is shown.
        if (imageFiles == null || imageFiles.isEmpty()) return;
        // Shown before the io work; both consumers below hide it again.
        mView.showLoading(false);
        Observable.create(new ObservableOnSubscribe<List<ImageModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageModel>> emitter) throws Exception {
                try {
                    List<ImageModel> itemList = new ArrayList<>();
                    // Files are turned into models in order; a null model is dropped.
                    for (String filePath : imageFiles) {
                        ImageModel imageModel = createImageModel(filePath);
                        if (imageModel != null) {
                            itemList.add(imageModel);
                        }
                    }
                    // Emits the list even if it is empty; the consumer then skips the adapter
                    // update.
                    emitter.onNext(itemList);
                } catch (Exception e) {
                    // On failure an empty list is emitted, so the view just hides loading with no
                    // toast.
                    ErrorReporter.getInstance().reportException(mView.getContext(), e, "loadImages");
                    emitter.onNext(new ArrayList<>());
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ImageModel>>() {
            @Override
            public void accept(List<ImageModel> imageModels) throws Exception {
                ((ImageNewA4RomanticContract.View) mView).disLoading();
                // New models are appended to the existing list, then the view is told to refresh
                // from it.
                if (!imageModels.isEmpty()) {
                    mImageModelList.addAll(imageModels);
                    ((ImageNewA4RomanticContract.View) mView).onAddData2Adapter(null, true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                ((ImageNewA4RomanticContract.View) mView).disLoading();
                ((ImageNewA4RomanticContract.View) mView).showToast("图片加载失败");
            }
        });
    }

    /**
     * Copies the item's current image into a fresh operation file and opens the photo editor on
     * that copy with request code 1, so edits never touch the source file. Any previous operation
     * file is deleted first.
     */
    public void onAdjustClick(Context mContext, ImageModel item) {
        // Must be non-null; an empty string means there is no earlier operation copy to delete.
        String operationPath = item.getLocalOperationPath();
        if (!operationPath.isEmpty()) {
            // 删除操作文件
            try {
                File operationFile = new File(operationPath);
                if (operationFile.exists()) {
                    operationFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String localPath = item.getLocal_path();
        // Clear-mark items are edited from their recovery copy instead of the original local path.
        if (item.isClearMark()) {
            localPath = item.getTempReceveryBitmap();
        }
        // An empty source path skips the copy and the editor launch.
        if (!localPath.isEmpty()) {
            File localFile = new File(localPath);
            String[] split = localFile.getName().split("\\.");
            // 且不是webp格式
            String format = "png";
            if (split.length > 1) {
                format = split[split.length - 1];
            }
            if ("webp".equalsIgnoreCase(format)) {
                format = "png";
            }
            // Named by current milliseconds plus the source extension, e.g. 1700000000000.jpg;
            // webp sources get png.
            File destFile = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), format));
            String filePath = destFile.getPath();
            // The editor is launched only when the copy succeeds; otherwise the failure is only
            // logged.
            if (FileUtils2.copyFile(localPath, filePath)) {
                item.setLocalOperationPath(filePath);

                // Records whether the edit belongs to the document-mode filter set.
                item.setDocModel(!mView.isPictureSelected());
                A4PhotoEditActivity.launch(mContext, item, 1);
            } else {
                Logger2.debug("复制临时文件失败");
            }
        }
    }

    /**
     * Recycles every live bitmap held in the two canvas lists; already recycled or null entries
     * are skipped. Each list has its own try so a failure in the first still lets the second be
     * recycled.
     */
    public void onDestroy() {
        // 文件合集Bitmap
        try {
            if (mBitmapList != null) {
                for (Bitmap bitmap : mBitmapList) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //物理
        try {
            // Same pass over the physical-size list.
            if (mPhysicalBitmapList != null) {
                for (Bitmap bitmap : mPhysicalBitmapList) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Renders every adapter item with its filters onto new operation files, saves the updated list
     * as JSON under KEY_A4_PHOTO_LIST, then opens the free-layout screen. The adapter's own items
     * are not modified, because work is done on a JSON copy.
     */
    public void onFreePieceImageClick(ImageNewA4RomanticActivity mActivity, ImageNewA4RomanticAdapter a4Adapter) {
        try {
            // Every outcome below, including the outer catch, hides this indicator.
            mView.showLoading(false);
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    try {
                        if (a4Adapter != null) {
                            // A null adapter skips processing but still emits true, so the
                            // free-layout screen opens without a saved list update.
                            List<ImageModel> oldList = a4Adapter.getData();
                            // A Gson round trip yields independent copies, so path and model
                            // changes below do not reach adapter items.
                            String jsonData = new Gson().toJson(oldList);
                            List<ImageModel> newList = JsonUtils.fromJsonList(jsonData, ImageModel.class);
                            for (int i = 0; i < newList.size(); i++) {
                                ImageModel item = newList.get(i);
                                FilterItem filterItem = null;
                                // In picture mode filterItem may be null, which leaves itemId at
                                // -1; in document mode a null doc_model throws and the whole run
                                // reports failure.
                                if (((ImageNewA4RomanticContract.View) mView).isPictureSelected()) {
                                    filterItem = item.getModel();
                                } else {
                                    filterItem = item.getDoc_model();
                                    // Document mode copies doc_model field by field into a new
                                    // FilterItem used as the model, so the saved list carries the
                                    // document filter in the model slot.
                                    FilterItem tempItem = new FilterItem();
                                    tempItem.setId(filterItem.getId());
                                    tempItem.setImg(filterItem.getImg());
                                    tempItem.setName(filterItem.getName());
                                    tempItem.setSharpen(filterItem.getSharpen());
                                    tempItem.setBrightness(filterItem.getBrightness());
                                    tempItem.setContrast(filterItem.getContrast());
                                    item.setModel(tempItem);
                                }
                                FilterGroup filterGroup = null;
                                // Source order: recovery copy for clear-mark items, else temp
                                // path, else local path when the chosen one is empty.
                                String localPath = item.getLocalTempPath();
                                if (item.isClearMark()) {
                                    localPath = item.getTempReceveryBitmap();
                                }
                                if (localPath.isEmpty()) {
                                    localPath = item.getLocal_path();
                                }
                                Bitmap bitmap = null;
                                // Same dot rule as elsewhere: a value with no dot is decoded as
                                // base64.
                                if (localPath.contains(".")) {
                                    bitmap = ImageUtils.decodeBitmapFromPath(localPath);
                                } else {
                                    bitmap = ImageUtil.decodeBase64Bitmap(localPath);
                                }
                                // Measured on the unscaled image; this path does no width scaling.
                                boolean isWhite = ImageUtils.isMostlyWhite(bitmap);
                                int itemId = -1;
                                // Only ids 15, 16 and 19 run an OpenCV step here; id 17 and the
                                // no-filter case get no gamma or binarize pass.
                                if (filterItem != null && filterItem.getId() != -1) {
                                    itemId = filterItem.getId();
                                    if (itemId == 15) {
                                        bitmap = OpenCVUtils.sharpenBitmap(bitmap);
                                    } else if (itemId == 16) {
                                        bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                                    } else if (itemId == 19) {
                                        bitmap = OpenCVUtils.applyOpenCvFilter(bitmap, qualityCheck, isWhite);
                                    }
                                }

                                // Chain order matches the other paths: brightness, contrast, then
                                // factory filters.
                                FilterGroup pictureFilterGroup = FilterFactory.getInstance().createFilterGroup(itemId, 1.0f, isWhite);
                                //亮度
                                float mLight = ((item.getLightProgress() - 10) / 20f) * 2f;
                                if (mLight != 0f) {
                                    filterGroup = new FilterGroup();
                                    filterGroup.addFilter(new BrightnessFilter(mLight));
                                }
                                //对比度
                                float mContrastRatio = ImagePrintUtils.contrastFactor(item.getContrastProgress());

                                if (mContrastRatio != 1f) {
                                    if (filterGroup == null) {
                                        filterGroup = new FilterGroup();
                                    }
                                    filterGroup.addFilter(new ContrastFilter(mContrastRatio));
                                }
                                if (pictureFilterGroup != null) {
                                    if (filterGroup == null) {
                                        filterGroup = new FilterGroup();
                                    }
                                    List<GPUImageFilter> filters = pictureFilterGroup.getFilters();
                                    Iterator<GPUImageFilter> iterator = filters.iterator();
                                    while (iterator.hasNext()) {
                                        GPUImageFilter next = iterator.next();
                                        filterGroup.addFilter(next);
                                    }
                                }
                                if (filterGroup == null) {
                                    filterGroup = new FilterGroup();
                                }
                                if (filterGroup.getFilters().size() == 0) {
                                    filterGroup.addFilter(new GPUImageFilter());
                                }
                                GPUImage gpuImage = new GPUImage(mActivity);
                                gpuImage.setImage(bitmap);
                                gpuImage.setFilter(filterGroup);
                                // Rendered at the source's own size, since no scaling was applied.
                                Bitmap gpuBitmap = gpuImage.getBitmapWithFilterApplied();
                                // The extension comes from the temp or recovery path, or from the
                                // local path when that is empty.
                                String tempPath = item.getLocalTempPath();
                                if (item.isClearMark()) {
                                    tempPath = item.getTempReceveryBitmap();
                                }
                                String destFilePath = null;
                                String format = "";
                                // Both branches build a millisecond-named operation file; they
                                // differ only in which path supplies the extension.
                                if (tempPath.isEmpty()) {
                                    File localFile = new File(item.getLocal_path());
                                    String[] split = localFile.getName().split("\\.");
                                    // 且不是webp格式
                                    format = "png";
                                    if (split.length > 1) {
                                        format = split[split.length - 1];
                                    }
                                    if ("webp".equalsIgnoreCase(format)) {
                                        format = "png";
                                    }
                                    destFilePath = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), format)).getPath();
                                } else {
                                    File localFile = new File(tempPath);
                                    String[] split = localFile.getName().split("\\.");
                                    // 且不是webp格式
                                    format = "png";
                                    if (split.length > 1) {
                                        format = split[split.length - 1];
                                    }
                                    if ("webp".equalsIgnoreCase(format)) {
                                        format = "png";
                                    }
                                    destFilePath = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), format)).getPath();
                                }
                                // Unlike the adapter path, the format is tested directly: "png" in
                                // any case means PNG, anything else JPEG, e.g. "JPG" gives JPEG.
                                boolean save = ImageUtils.saveBitmapToPath(gpuBitmap, destFilePath, "png".equalsIgnoreCase(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                                Logger2.debug("save = " + save);
                                // The new path is stored even when the save returned false, which
                                // is only logged.
                                if (item.isClearMark()) {
                                    item.setTempReceveryBitmap(destFilePath);
                                } else {
                                    item.setLocalTempPath(destFilePath);
                                }
                            }
                            // Serialized after the loop, so every item's new path is included.
                            String json = JsonUtils.toJson(newList);
                            PreferenceStore.putString2(mActivity, "KEY_A4_PHOTO_LIST", json);
                        }
                        emitter.onNext(true);
                    } catch (Exception e) {
                        ErrorReporter.getInstance().reportException(mActivity, e, "点击【自由布局】");
                        emitter.onNext(false);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    ((ImageNewA4RomanticContract.View) mView).disLoading();
                    // False means the io block caught an exception; no screen is opened.
                    if (aBoolean) {
                        // Width 200 unless the machine type is 3 and the stored hint flag is
                        // false, in which case 297 is passed.
                        int width = 200;
                        if (AppHelper.getMachineType(mActivity) == 3
                                && !PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                            width = 297;
                        }

                        // Stores the chosen layout label before launching the free-layout screen.
                        PreferenceStore.putString2(mActivity, "KEY_NAME_A4_BEHAVE_PAI_BAN", "自由排版");
                        FreePieceImagePrintActivity.launch(mActivity, 2, width, "", 0L);
                    } else {
                        ErrorReporter.getInstance().reportMessage(mActivity, "点击【自由布局】后生成数据失败");
                        mActivity.showToast("加载失败");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    ErrorReporter.getInstance().reportFailure(mActivity, throwable, "点击【自由布局】");
                    mActivity.showToast("加载失败");
                    ((ImageNewA4RomanticContract.View) mView).disLoading();
                }
            });
        } catch (Exception e) {
            // Only failures while setting up the chain reach here.
            mView.disLoading();
            e.printStackTrace();
        }
    }

    /**
     * Blocks printing when the stored connection record for the current serial number shows a
     * status other than 1, showing a tip dialog when the record has a message. No stored record,
     * or status 1, proceeds straight to print.
     */
    public void onPrintCallback() {
        // Reads the record keyed by "deviceConnect" plus the serial number from the print manager.
        DeviceConnectEntity info = (DeviceConnectEntity) PreferenceStore.getGenericObject(mView.getContext(), "deviceConnect" + PrintManager2.getInstance().getDevInfo2().getSn());
        if (info != null && info.getDeviceStatus() != 1) {
            mView.disLoading();
            // With an empty message loading is hidden and nothing else is shown.
            if (!info.getDeviceMsg().isEmpty()) {

                // Reused while it exists; a showing dialog is not shown again.
                if (mUnauthorizedTipsDialog == null) {
                    mUnauthorizedTipsDialog = new CallPhoneDialog(mView.getContext());
                }
                if (!mUnauthorizedTipsDialog.isShowing()) {
                    // Clearing the field on dismiss makes the next blocked print create a new
                    // dialog.
                    mUnauthorizedTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mUnauthorizedTipsDialog = null;
                        }
                    });
                    mUnauthorizedTipsDialog.show();
                }
            }
        } else {
            // Loading stays visible while the view runs doPrint.
            mView.showLoading(false);
            mView.doPrint();
        }
    }

    /**
     * Routes the print: Wi-Fi first, then a connected Bluetooth printer, else the print manager's
     * connect flow. A Bluetooth printer whose model is not supported gets a non-dismissable popup
     * offering to connect another device.
     */
    public void onPrintClick(ImageNewA4RomanticActivity mActivity) {
        // Wi-Fi takes priority and skips the model and readiness checks used for Bluetooth.
        boolean connected = PrinterHelper.getInstance().isWifiConnected(mActivity);
        if (connected) {
            // wifi设备
            ErrorReporter.getInstance().reportInfo(mActivity, "wifi设备打印准备开始");
            mView.showLoading(false);
            mView.doPrint();
        } else if (PrintManager2.getInstance().isConnected()) {
            ErrorReporter.getInstance().reportInfo(mActivity, "蓝牙设备打印准备开始");
            mView.showLoading(false);
            // Loading is hidden before the popup so it does not sit over the choice.
            if (!PrintManager2.getInstance().isModelSupported()) {
                mView.disLoading();
                // 不支持设备
                CustomSwitchMachinePopup tipPopup = new CustomSwitchMachinePopup(mActivity, 103, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isSure) {
                        if (isSure) {
                            // 重新连接新设备
                            PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isSure) {
                                    // Launches the device screen with request code 10001 once
                                    // permission group 9 is granted; a refusal does nothing.
                                    if (isSure) {
                                        Intent intent = new Intent();
                                        intent.setClass(mActivity, DeviceAll6Activity.class);
                                        intent.putExtra("deviceConnect", -1);
                                        intent.putExtra("show_isalert_pop", true);
                                        mActivity.startActivityForResult(intent, 10001);
                                    }
                                }
                            });
                        }
                    }
                });
                (new PopupHelper.PopupBuilder(mActivity))
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(tipPopup)
                        .show();
            } else {
                // A failed readiness check just hides loading; no print starts.
                boolean isCheckReady = PrinterHelper.getInstance().isReadyToPrint(mActivity);
                if (isCheckReady) {
                    mView.doPrint();
                } else {
                    mView.disLoading();
                }
            }
        } else {
            ErrorReporter.getInstance().reportInfo(mActivity, "没有连接到任何设备，现在去连接");
            PrintManager2.getInstance().checkPrintReady(mActivity);
        }
    }

    /**
     * After permission group 2 is granted, picks one image, sizes it to mWidth keeping the aspect
     * ratio, and compresses it before handing the result to the view. Cancelling the picker does
     * nothing.
     */
    public void onReplaceImageClick(ImageNewA4RomanticActivity mActivity, float mWidth) {
        PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isSure) {
                if (isSure) {
                    PictureSelectorHelper.getInstance().openSingleImage(mActivity, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Prefers the real path and falls back to the picker's path when it is
                            // empty.
                            String realPath = result.get(0).getRealPath();
                            if (TextUtils.isEmpty(realPath)) {
                                realPath = result.get(0).getPath();
                            }
                            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(realPath);
                            int mWidthT = bitmap.getWidth();
                            // Height keeps the aspect ratio: a 4000x3000 image at mWidth 300 gives
                            // 3000*300/4000 = 225.
                            int mHeightT = (int) (bitmap.getHeight() * mWidth / mWidthT);
                            final String avatarUrlFinal = realPath;
                            BitmapCompressHelper.getInstance().loadBitmapToView(mActivity, bitmap, null, (int) mWidth, mHeightT, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isSameType) {
                                    List<String> imagePathList = new ArrayList<>();
                                    imagePathList.add(avatarUrlFinal);
                                    // The callback's isSameType is inverted before being passed as
                                    // the compress flag.
                                    PrinterHelper.getInstance().compressPhotosWithSize(mActivity, imagePathList, !isSameType, new OnCustomItemClickListener<List<CompressEntity>>() {
                                        @Override
                                        public void onCustomItemClick(List<CompressEntity> result) {
                                            // A null result skips the view callback, but loading
                                            // is still hidden.
                                            if (result != null) {
                                                ((ImageNewA4RomanticContract.View) mView).onCompress4A4Callback(result);
                                            }
                                            mActivity.disLoading();
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        }, PermissionConstants.PERMISSIONS);
    }

    /**
     * Shows the fit-or-actual-size popup anchored at the content view; neither back nor an outside
     * touch closes it, so the user must choose. The choice first sets the paper type, then adds
     * the compressed images with that mode.
     */
    @Override
    public void onShowA4BigImageHintPopup(Context mContext, View mContentView, ImageModel imageModel, List<CompressEntity> result) {
        CustomA4BigImageHintBottomPopup mA4BigImageHintBottomPopup = new CustomA4BigImageHintBottomPopup(mContext, imageModel, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isAdaptation) {
                // 添加回调设置纸张类型
                ((ImageNewA4RomanticContract.View) mView).setA4PaperType();
                ((ImageNewA4RomanticContract.View) mView).onAddData2Adapter(result, isAdaptation);
            }
        });
        (new PopupHelper.PopupBuilder(mContext))
                .atView(mContentView)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(mA4BigImageHintBottomPopup)
                .show();
    }

    // 排版模式
    public void onTypographyImageClick(Context mContext, View mContentView, ImageModel imageModel, LinearLayout llTypography) {
        // Same popup as the add-image flow, but the choice is tracked as an event and passed to
        // the view's typography callback. Here an outside touch closes it, and any dismissal
        // deselects llTypography.
        CustomA4BigImageHintBottomPopup mA4BigImageHintBottomPopup = new CustomA4BigImageHintBottomPopup(mContext, imageModel, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isAdaptation) {
                Map<String, Object> map = new HashMap<>();
                map.put("结果", isAdaptation ? "适应纸张" : "实际大小");
                // The tracked value is the fit-to-paper label when isAdaptation is true, else the
                // actual-size label.
                EventTracker.getInstance().trackEvent("图片打印_排版方式", map);
                ((ImageNewA4RomanticContract.View) mView).onTypographyImageCallback(isAdaptation);
            }
        });
        new PopupHelper.PopupBuilder(mContext)
                .atView(mContentView)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        try {
                            // Runs on every dismissal, whether or not a choice was made.
                            llTypography.setSelected(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .asCustom(mA4BigImageHintBottomPopup)
                .show();
    }

    @Override
    public void processPrintConfig(PrintConfig printConfig) {
        // Kept in memory, persisted, then pushed to the view, in that order; initPrintParameter
        // later replaces the in-memory copy with the stored defaults.
        mPrintConfig = printConfig;
        ImagePrintUtils.savePrintConfig(mView.getContext(), printConfig);
        mView.updatePrintConfig(printConfig);
    }

    /**
     * Decodes base64 image data into a new operation file and returns its path. On any exception
     * the input string is returned unchanged, which is why the other methods test for a dot before
     * decoding.
     */
    public String saveBase64ToLocal(ImageModel item, String bitmapBase64) {
        try {
            // An invalid base64 string fails here and ends in the catch.
            Bitmap bitmap = ImageUtil.decodeBase64Bitmap(bitmapBase64);
            String localTempPath = item.getLocalTempPath();
            String format = "png";
            // The extension comes from the temp path, else the local path; if both are empty, png
            // is kept.
            if (localTempPath.isEmpty()) {
                localTempPath = item.getLocal_path();
            }
            if (!localTempPath.isEmpty()) {
                File localFile = new File(localTempPath);
                String[] split = localFile.getName().split("\\.");
                // 且不是webp格式
                format = "png";
                if (split.length > 1) {
                    format = split[split.length - 1];
                }
                if ("webp".equalsIgnoreCase(format)) {
                    format = "png";
                }
            }
            // Millisecond-named file in the photo operation folder, e.g. 1700000000000.png.
            File destFile = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), format));
            // PNG when the file name ends with "png", JPEG otherwise.
            boolean isSaveSuccess = ImageUtils.saveBitmap(bitmap, destFile, destFile.getName().toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
            Logger2.debug("saveBase64ToLocal save: " + isSaveSuccess);
            // The path is returned even if the save failed; that outcome is only logged.
            return destFile.getPath();
        } catch (Exception e) {
            Logger2.debug("saveBase64ToLocal error: " + e.getMessage());
            e.printStackTrace();
        }
        return bitmapBase64;
    }

    /**
     * Reacts to the printer reporting a paper type change: special models only switch the view's
     * text and return. Otherwise it may toast the new type, sets paperError to 1, and either
     * forces type 4 while the double-print dialog shows or closes the print popup.
     */
    public void setPaperError(Context mContext, Integer paperType, boolean isNewEdition, boolean isSelectTwoPrint, boolean isFirst, boolean isSelectPage) {
        // Special models skip the toast and the paperError update entirely.
        if (PrintManager2.getInstance().isSpecialModel()) {
            if (mView != null) {
                mView.setTextContent(true);
            }
            return;
        }
        boolean isSupprt = isSuportTwoSidedPrint(isSelectTwoPrint);
        // The toast is suppressed only while the two-sided flow is fully active.
        if (mView == null || !mView.isSelectTwoSidedPrint() || !mView.selectTwoFace() || !isSupprt) {
            // Maps 0, 1, 3 and 4 to named paper kinds; any other value, 2 included, shows the A4
            // label.
            ToastUtils.showToast(String.format("纸张类型已切换为%s",
                    paperType == 0
                            ? "卷纸"
                            : paperType == 1
                            ? "黑标折叠纸"
                            : paperType == 3
                            ? "黑标卷纸"
                            : paperType == 4
                            ? "分页纸"
                            : "A4纸"
            ));
        }
        // Set before the dialog checks, so it is 1 whatever branch follows.
        paperError = 1;
        if (mDoublePrintDialog != null && mDoublePrintDialog.isShowing()) {
            // Type 4 is applied only when a config exists; with no config nothing changes.
            int type = 4;
            if (mPrintConfig != null) {
                mPrintConfig.setPaperType(type);
                PrintManager2.getInstance().setPaperType(type);
                PrintManager2.getInstance().setPaperTypeOnDevice(type);
                //保存新的纸张类型
                DevInfo info = PrintManager2.getInstance().getDevInfo();
                if (info != null) {
                    info.setA9576(type);
                    DeviceStore.updateDeviceA9576(mContext,info);
                }
            }
        } else {
            // Both outcomes close a visible print popup; the two-sided test does not change the
            // result.
            if (mView != null && mView.isSelectTwoSidedPrint() && mView.selectTwoFace() && isSupprt) {
                //1.开关被打开 2.是特殊机型 3.是正面打印
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.showDismiss();
                }
            } else {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.showDismiss();
                }
            }
        }
    }

    /**
     * Handles the printer's send-state string: "0x01" closes the print popup, shows the processing
     * popup and starts the print, while "0x02" closes the processing popup and clears the
     * manager's printing flag. Any other value is ignored.
     */
    public void setStartOrStopSend(Context mContext, String state) {
        if ("0x01".equals(state)) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.dismiss();
            }
            // Built once with back-press and drag disabled, then reused on later sends.
            if (mA4DealDataPopup == null) {
                CustomA4DealDataPopup tipPopup = new CustomA4DealDataPopup(mContext);
                mA4DealDataPopup = (CustomA4DealDataPopup) (
                        new PopupHelper.PopupBuilder(mContext))
                        .dismissOnBackPressed(false)
                        .enableDrag(false)
                        .asCustom(tipPopup)
                ;
            }
            // Over Wi-Fi the processing popup is set to dismiss after 3000 ms.
            if (PrinterHelper.getInstance().isWifiConnected(mContext)) {
                mA4DealDataPopup.delayDismiss(3000L);
            }
            // A popup already showing is not shown again.
            if (!mA4DealDataPopup.isShow()) {
                mA4DealDataPopup.show();
            }
            // 开始打印
            PrintManager2.getInstance().startPrint();
        } else if ("0x02".equals(state)) {
            // Skipped when the processing popup was never created.
            if (mA4DealDataPopup != null) {
                mA4DealDataPopup.dismiss();
            }
            // Cleared whether or not the popup existed.
            PrintManager2.getInstance().setPrinting(false);
        }
    }

    /**
     * Closes the print popup only if it exists and is showing.
     */
    public void showCustomA4PrintPopupClose() {
        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
            mCustomA4PrintPopup.showDismiss();
        }
    }

    /**
     * Handler holding the presenter and view only through weak references, so a queued message
     * does not keep either from being garbage collected.
     */
    public static class MWifiPrintHandler extends Handler {
        private WeakReference<ImageNewA4RomanticPresenter> mPresenter;
        private WeakReference<ImageNewA4RomanticContract.View> mView;

        public MWifiPrintHandler(ImageNewA4RomanticPresenter presenter, ImageNewA4RomanticContract.View view) {
            mPresenter = new WeakReference<>(presenter);
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages get the base Handler handling.
            super.handleMessage(msg);
        }
    }
}

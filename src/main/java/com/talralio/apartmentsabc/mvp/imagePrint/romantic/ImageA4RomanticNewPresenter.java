package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.talralio.apartmentsabc.activity.cut.ImageA4RomanticNewAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintReverseSidePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.opencv.OpenCVUtils;
import unnamed.BrightnessFilter;
import unnamed.ContrastFilter;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.FilterGroup;
import unnamed.FilterFactory;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * Presenter that turns a selected image into a filtered A4 preview file and puts the result into
 * the A4 adapter for ImageA4RomanticNewContract.View.
 */
public class ImageA4RomanticNewPresenter extends BasePresenterImpl<ImageA4RomanticNewContract.View>
        implements ImageA4RomanticNewContract.Presenter, IA4WifiApi {

    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;
    private CustomA4PrintReverseSidePopup customA4PrintReverseSidePopup;
    private boolean isCancelTwoFacePrint;
    private boolean isDealProgressing;
    private boolean isFirst;
    private boolean isFront;
    private boolean isOpenCover;
    private boolean isOutPaper;
    private boolean isPrinting;
    private CustomA4DealDataPopup mA4DealDataPopup;
    private int mCreateBusinessNum;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private CustomTipPopup mCustomTipPopup;
    private DeviceDoublePrintDialog mDoublePrintDialog;
    private MethodChannel mMethodChannel;
    private int mOpenCvBitmapNum;
    private SendPrintEntity mSendPrintEntity;
    private StringBuilder mSrcUrl;
    private int mSumPage;
    private boolean mTearPaperPrint;
    private CallPhoneDialog mUnauthorizedTipsDialog;
    private int mWifiPrintCopiesNum;
    private MWifiPrintHandler mWifiPrintHandler;
    private float pagerH;
    private float pagerW;
    private int paperError;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private boolean qualityCheck;
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    private List<ImageModel> mImageModelList = new ArrayList<>();
    /**
     * WiFi发送待打印数据
     */
    private List<byte[]> mWifiPrintList = new ArrayList<>();
    /**
     * 待打印文件
     */
    private List<File> mPrintFileList = new ArrayList<>();
    private List<UploadFileInfo> mFileInfoList = new ArrayList<>();
    private List<String> mPrintPages = new ArrayList<>();
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList = new ArrayList<>();

    @Override
    public void onDealA4Paper(Context context, boolean isHideLoading, boolean isTextPrint, ImageA4RomanticNewAdapter a4Adapter, ImageModel item, int currentIndex, Semaphore semaphore) {
        // Always runs in normal mode, never clear-mark.
        onDealA4Paper(context, false, isHideLoading, isTextPrint, a4Adapter, item, currentIndex, semaphore);
    }

    /**
     * 处理A4纸张 - 自适应宽
     *
     * @param context 上下文
     */
    @Override
    public void onDealA4PaperWrapContent(Context context, boolean isHideLoading, boolean isTextPrint, ImageA4RomanticNewAdapter a4Adapter, ImageModel item, int currentIndex, Semaphore semaphore) {
        // Always runs in normal mode, never clear-mark.
        onDealA4PaperWrapContent(context, false, isHideLoading, isTextPrint, a4Adapter, item, currentIndex, semaphore);
    }

    /**
     * 处理A4纸张
     *
     * @param context 上下文
     */
    @Override
    public void onDealA4Paper(Context context, boolean isClearMark, boolean isHideLoading, boolean isTextPrint, ImageA4RomanticNewAdapter a4Adapter, ImageModel item, int currentIndex, Semaphore semaphore) {
        // Read again on each call. The stored preference defaults to true.
        qualityCheck = PreferenceStore.getBoolean(context, "A4_IMAGE_QUALITY_CHECK", true);
        // Decoding and filtering run on the io scheduler. Saving, adapter updates and view calls
        // run on the main thread.
        Observable
                .create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        try {
                            String localTempPath = item.getLocalTempPath();
                            String local_path = item.getLocal_path();
                            Bitmap bitmap;
                            // In clear-mark mode the source is the stored recovery image: a value
                            // containing "." is read as a file path, anything else as Base64 data.
                            // Otherwise the temp path is used when set, else the original path.
                            if (isClearMark) {
                                String receveryBitmap = item.getReceveryBitmap();
                                if (receveryBitmap.contains(".")) {
                                    bitmap = ImageUtils.decodeBitmapFromPath(receveryBitmap);
                                } else {
                                    bitmap = ImageUtil.decodeBase64Bitmap(receveryBitmap);
                                }
                            } else {
                                bitmap = ImageUtils.decodeBitmapFromPath(TextUtils.isEmpty(localTempPath) ? local_path : localTempPath);
                            }
                            // A failed decode that returns null throws here, and the catch below
                            // handles it.
                            Logger2.d("bitmapWidth = " + bitmap.getWidth() + "\nbitmapHeight = " + bitmap.getHeight());

                            FilterItem model;

                            // The view's current mode picks the filter model: picture mode uses
                            // getModel, otherwise the document model.
                            if (((ImageA4RomanticNewContract.View) mView).isPictureSelected()) {
                                model = item.getModel();
                            } else {
                                model = item.getDoc_model();
                            }
                            FilterGroup filterGroup = new FilterGroup();
                            // Measured on the decoded image before scaling. The same flag is
                            // passed to k0 and to the filter factory.
                            boolean isMostlyWhite = ImageUtils.isMostlyWhite(bitmap);

                            // With the quality check on, the image is scaled to 1646 px wide.
                            // Otherwise it is scaled by its long side to 3000. All OpenCV and GPU
                            // work below uses this size.
                            Bitmap processedBitmap = isQualityCheck(ImageA4RomanticNewPresenter.this) ? ImageUtils.scaleToWidth(bitmap, 1646) : ImageUtils.scaleLongSide(bitmap, 3000);
                            // 按滤镜编号先做 OpenCV 处理
                            int filterID = -1;
                            // filterID stays -1 when there is no model or the model id is -1. Ids
                            // 15, 16 and 19 each get their own OpenCV pass. Id 17 uses m for text
                            // prints and in clear-mark mode, and y otherwise. Any other id gets no
                            // OpenCV step.
                            if (model != null && model.getId() != -1) {
                                filterID = model.getId();
                                if (filterID == 15) {
                                    processedBitmap = OpenCVUtils.Z(processedBitmap);
                                } else if (filterID == 16) {
                                    processedBitmap = OpenCVUtils.m(processedBitmap);
                                } else if (filterID == 19) {
                                    processedBitmap = OpenCVUtils.k0(processedBitmap, isQualityCheck(ImageA4RomanticNewPresenter.this), isMostlyWhite);
                                } else if (!isClearMark && filterID == 17) {
                                    if (isTextPrint) {
                                        processedBitmap = OpenCVUtils.m(processedBitmap);
                                    } else {
                                        processedBitmap = OpenCVUtils.y(processedBitmap);
                                    }
                                } else if (isClearMark && filterID == 17) {
                                    processedBitmap = OpenCVUtils.m(processedBitmap);
                                }
                            } else if (!isClearMark) {
                                if (isTextPrint) {
                                    processedBitmap = OpenCVUtils.m(processedBitmap);
                                } else {
                                    processedBitmap = OpenCVUtils.y(processedBitmap);
                                }
                            }
                            // The factory group is built with the final filterID, -1 when there is
                            // no model. Its filters are appended after brightness and contrast, so
                            // they run last.
                            FilterGroup filterGroup1 = FilterFactory.getInstance().createFilterGroup(filterID, 1.0f, isMostlyWhite);
                            // 亮度
                            float selectBrightnessProgress = (item.getLightProgress() - 10) / 20f * 2f;

                            if (selectBrightnessProgress != 0) {
                                filterGroup.addFilter(new BrightnessFilter(selectBrightnessProgress));
                            }
                            // 对比度
                            float selectContrastProgress;
                            // Contrast progress is centred on 10, at 0.4 per step: progress 10
                            // gives 0, 15 gives 2.0 and 5 gives -2.0. Zero becomes the neutral
                            // factor 1.0. Positive values go to the filter unchanged, and negative
                            // values are folded into factors from 0.9 down to 0.0, one band per
                            // 0.4.
                            float contrast = (item.getContrastProgress() - 10) / 20f * 8f;
                            if (contrast == 0) {
                                selectContrastProgress = 1.0f;
                            } else if (contrast < 0 && contrast > -0.4) {
                                selectContrastProgress = 0.9f;
                            } else if (contrast < 0 && contrast > -0.8) {
                                selectContrastProgress = 0.8f;
                            } else if (contrast < 0 && contrast > -1.2) {
                                selectContrastProgress = 0.7f;
                            } else if (contrast < 0 && contrast > -1.6) {
                                selectContrastProgress = 0.6f;
                            } else if (contrast < 0 && contrast > -2.0) {
                                selectContrastProgress = 0.5f;
                            } else if (contrast < 0 && contrast > -2.4) {
                                selectContrastProgress = 0.4f;
                            } else if (contrast < 0 && contrast > -2.8) {
                                selectContrastProgress = 0.3f;
                            } else if (contrast < 0 && contrast > -3.2) {
                                selectContrastProgress = 0.2f;
                            } else if (contrast < 0 && contrast > -3.6) {
                                selectContrastProgress = 0.1f;
                            } else if (contrast < 0 && contrast == -4.0) {
                                selectContrastProgress = 0.0f;
                            } else {
                                selectContrastProgress = contrast;
                            }

                            // 1.0 leaves contrast unchanged, so no filter is added for it.
                            if (selectContrastProgress != 1.0f) {
                                filterGroup.addFilter(new ContrastFilter(selectContrastProgress));
                            }
                            if (filterGroup1 != null) {
                                for (GPUImageFilter filter : filterGroup1.getFilters()) {
                                    filterGroup.addFilter(filter);
                                }
                            }
                            // When brightness, contrast and the factory all add nothing, an
                            // identity filter is added so that GPUImage always has at least one
                            // filter to render.
                            if (filterGroup.getFilters().size() == 0) {
                                filterGroup.addFilter(new GPUImageFilter());
                            }

                            GPUImage build = new GPUImage(context);
                            build.u(processedBitmap);
                            build.r(filterGroup);

                            // The filtered result is rescaled so its long side equals the height
                            // of the image at getLocalMediaPath. That image is decoded here only
                            // to read its height.
                            emitter.onNext(ImageUtils.scaleLongSide(build.j(), ImageUtils.decodeBitmapFromPath(item.getLocalMediaPath()).getHeight()));
                        } catch (Throwable e) {
                            // RxJava 2 does not pass null through onNext: the create emitter turns
                            // it into a NullPointerException error, so a failure here ends in the
                            // Throwable consumer below, not the null branch of the result
                            // consumer. reportDealError gets the same path that the decode step
                            // preferred.
                            emitter.onNext(null);
                            e.printStackTrace();
                            reportDealError(ImageA4RomanticNewPresenter.this, context, e, TextUtils.isEmpty(item.getLocalTempPath()) ? item.getLocal_path() : item.getLocalTempPath());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            String localShowPath = item.getLocalShowPath();
                            // The output type follows the file name of the show path, else the
                            // temp path, else the original path. split[1] is the text after the
                            // first dot, so "a.jpg" gives "jpg", and a name without a dot gives
                            // "png".
                            String[] split = new File(TextUtils.isEmpty(localShowPath) ? (TextUtils.isEmpty(item.getLocalTempPath()) ? item.getLocal_path() : item.getLocalTempPath()) : localShowPath).getName().split("\\.");
                            String suffix = split.length > 1 ? split[1] : "png";
                            // WebP is saved as PNG. Any other suffix except png is written as
                            // JPEG, whatever the extension.
                            String savePath = TempFileUtils.createImageTemporaryFile("webp".equalsIgnoreCase(suffix) ? "png" : suffix).getPath();
                            if (ImageUtils.saveBitmapToPath(bitmap, savePath, savePath.toLowerCase().endsWith("png") ?
                                    Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG)) {
                                // Clear-mark output goes to the temp recovery slot and leaves the
                                // show path alone. Normal output replaces the show path. The
                                // adapter is updated even when saving fails.
                                if (isClearMark) {
                                    item.setTempReceveryBitmap(savePath);
                                } else {
                                    item.setLocalShowPath(savePath);
                                }
                            }
                            a4Adapter.setClearMarkClickStatus(false);
                            // currentIndex -1 appends the item. Any other value replaces the item
                            // at that index.
                            if (currentIndex != -1) {
                                a4Adapter.setData(currentIndex, item);
                            } else {
                                a4Adapter.addData(item);
                            }
                        } else {
                            Logger2.d("A4图片处理失败：bitmap = null，item = " + item);
                            ToastUtils.showToast("图片处理失败，请重新选择图片");
                            ((ImageA4RomanticNewContract.View) mView).disLoading();
                        }
                        // In clear-mark mode the item already exists, so it is not reported as
                        // added.
                        if (!isClearMark) {
                            ((ImageA4RomanticNewContract.View) mView).onDealAddImage(item);
                        }
                        ((ImageA4RomanticNewContract.View) mView).onDealBottomViewStatus();
                        if (isHideLoading) {
                            ((ImageA4RomanticNewContract.View) mView).disLoading();
                        }
                        // The semaphore is released once per call on both the result and the error
                        // path, so a caller waiting on it can go on to the next image. The release
                        // is guarded so a failure there does not escape the consumer.
                        try {
                            semaphore.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Error path: no toast and no adapter change, but the view callbacks and the
                    // semaphore release still run as on success.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Logger2.d("加载失败：item = " + item);
                        if (!isClearMark) {
                            ((ImageA4RomanticNewContract.View) mView).onDealAddImage(item);
                        }
                        ((ImageA4RomanticNewContract.View) mView).onDealBottomViewStatus();
                        if (isHideLoading) {
                            ((ImageA4RomanticNewContract.View) mView).disLoading();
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
     * 处理A4纸张 - 自适应宽
     *
     * @param context 上下文
     */
    @Override
    public void onDealA4PaperWrapContent(Context context, boolean isClearMark, boolean isHideLoading, boolean isTextPrint, ImageA4RomanticNewAdapter a4Adapter, ImageModel item, int currentIndex, Semaphore semaphore) {
        // The same preference as in onDealA4Paper, defaulting to true.
        qualityCheck = PreferenceStore.getBoolean(context, "A4_IMAGE_QUALITY_CHECK", true);
        Observable
                .create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        try {
                            String localTempPath = item.getLocalTempPath();
                            String local_path = item.getLocal_path();
                            Bitmap bitmap;
                            if (isClearMark) {
                                String receveryBitmap = item.getReceveryBitmap();
                                if (receveryBitmap.contains(".")) {
                                    bitmap = ImageUtils.decodeBitmapFromPath(receveryBitmap);
                                } else {
                                    bitmap = ImageUtil.decodeBase64Bitmap(receveryBitmap);
                                }
                            } else {
                                bitmap = ImageUtils.decodeBitmapFromPath(TextUtils.isEmpty(localTempPath) ? local_path : localTempPath);
                            }
                            Logger2.d("bitmapWidth = " + bitmap.getWidth() + "\nbitmapHeight = " + bitmap.getHeight());

                            FilterItem model;

                            if (((ImageA4RomanticNewContract.View) mView).isPictureSelected()) {
                                model = item.getModel();
                            } else {
                                model = item.getDoc_model();
                            }
                            FilterGroup filterGroup = new FilterGroup();
                            boolean isMostlyWhite = ImageUtils.isMostlyWhite(bitmap);

                            // The same sizing rule as in onDealA4Paper: 1646 px wide with the
                            // quality check on, else 3000 on the long side.
                            Bitmap processedBitmap = isQualityCheck(ImageA4RomanticNewPresenter.this) ? ImageUtils.scaleToWidth(bitmap, 1646) : ImageUtils.scaleLongSide(bitmap, 3000);
                            // 按滤镜编号先做 OpenCV 处理
                            int filterID = -1;
                            if (model != null && model.getId() != -1) {
                                filterID = model.getId();
                                if (filterID == 15) {
                                    processedBitmap = OpenCVUtils.Z(processedBitmap);
                                } else if (filterID == 16) {
                                    processedBitmap = OpenCVUtils.m(processedBitmap);
                                } else if (filterID == 19) {
                                    processedBitmap = OpenCVUtils.k0(processedBitmap, isQualityCheck(ImageA4RomanticNewPresenter.this), isMostlyWhite);
                                } else if (!isClearMark && filterID == 17) {
                                    if (isTextPrint) {
                                        processedBitmap = OpenCVUtils.m(processedBitmap);
                                    } else {
                                        processedBitmap = OpenCVUtils.y(processedBitmap);
                                    }
                                } else if (isClearMark && filterID == 17) {
                                    processedBitmap = OpenCVUtils.m(processedBitmap);
                                }
                            } else if (!isClearMark) {
                                if (isTextPrint) {
                                    processedBitmap = OpenCVUtils.m(processedBitmap);
                                } else {
                                    processedBitmap = OpenCVUtils.y(processedBitmap);
                                }
                            }
                            FilterGroup filterGroup1 = FilterFactory.getInstance().createFilterGroup(filterID, 1.0f, isMostlyWhite);
                            // 亮度
                            float selectBrightnessProgress = (item.getLightProgress() - 10) / 20f * 2f;

                            if (selectBrightnessProgress != 0) {
                                filterGroup.addFilter(new BrightnessFilter(selectBrightnessProgress));
                            }
                            // 对比度
                            float selectContrastProgress;
                            // The same contrast mapping as in onDealA4Paper: progress 10 gives the
                            // neutral 1.0, positive values pass through, and negative values fold
                            // into 0.9 down to 0.0.
                            float contrast = (item.getContrastProgress() - 10) / 20f * 8f;
                            if (contrast == 0) {
                                selectContrastProgress = 1.0f;
                            } else if (contrast < 0 && contrast > -0.4) {
                                selectContrastProgress = 0.9f;
                            } else if (contrast < 0 && contrast > -0.8) {
                                selectContrastProgress = 0.8f;
                            } else if (contrast < 0 && contrast > -1.2) {
                                selectContrastProgress = 0.7f;
                            } else if (contrast < 0 && contrast > -1.6) {
                                selectContrastProgress = 0.6f;
                            } else if (contrast < 0 && contrast > -2.0) {
                                selectContrastProgress = 0.5f;
                            } else if (contrast < 0 && contrast > -2.4) {
                                selectContrastProgress = 0.4f;
                            } else if (contrast < 0 && contrast > -2.8) {
                                selectContrastProgress = 0.3f;
                            } else if (contrast < 0 && contrast > -3.2) {
                                selectContrastProgress = 0.2f;
                            } else if (contrast < 0 && contrast > -3.6) {
                                selectContrastProgress = 0.1f;
                            } else if (contrast < 0 && contrast == -4.0) {
                                selectContrastProgress = 0.0f;
                            } else {
                                selectContrastProgress = contrast;
                            }
                            if (selectContrastProgress != 1.0f) {
                                filterGroup.addFilter(new ContrastFilter(selectContrastProgress));
                            }
                            if (filterGroup1 != null) {
                                for (GPUImageFilter filter : filterGroup1.getFilters()) {
                                    filterGroup.addFilter(filter);
                                }
                            }
                            if (filterGroup.getFilters().size() == 0) {
                                filterGroup.addFilter(new GPUImageFilter());
                            }

                            GPUImage build = new GPUImage(context);
                            build.u(processedBitmap);
                            build.r(filterGroup);

                            emitter.onNext(ImageUtils.scaleLongSide(build.j(), ImageUtils.decodeBitmapFromPath(item.getLocalMediaPath()).getHeight()));
                        } catch (Throwable e) {
                            // As in onDealA4Paper, a null emission becomes an Rx error and ends in
                            // the Throwable consumer below.
                            emitter.onNext(null);
                            e.printStackTrace();
                            reportDealError(ImageA4RomanticNewPresenter.this, context, e, TextUtils.isEmpty(item.getLocalTempPath()) ? item.getLocal_path() : item.getLocalTempPath());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Unlike onDealA4Paper, the whole result handler is wrapped, so an
                        // exception here is only logged and the semaphore below is still released.
                        try {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                String localShowPath = item.getLocalShowPath();
                                String[] split = new File(TextUtils.isEmpty(localShowPath) ? (TextUtils.isEmpty(item.getLocalTempPath()) ? item.getLocal_path() : item.getLocalTempPath()) : localShowPath).getName().split("\\.");
                                String suffix = split.length > 1 ? split[1] : "png";
                                String savePath = TempFileUtils.createImageTemporaryFile("webp".equalsIgnoreCase(suffix) ? "png" : suffix).getPath();
                                if (ImageUtils.saveBitmapToPath(bitmap, savePath, savePath.toLowerCase().endsWith("png") ?
                                        Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG)) {
                                    if (isClearMark) {
                                        item.setTempReceveryBitmap(savePath);
                                    } else {
                                        item.setLocalShowPath(savePath);
                                    }
                                }
                                a4Adapter.setClearMarkClickStatus(false);
                                if (currentIndex != -1) {
                                    a4Adapter.setData(currentIndex, item);
                                } else {
                                    a4Adapter.addData(item);
                                }
                                // Position 0 is refreshed as well as the changed or added item.
                                a4Adapter.notifyItemChanged(0);
                            } else {
                                Logger2.d("A4图片处理失败：bitmap = null，item = " + item);
                                ToastUtils.showToast("图片处理失败，请重新选择图片");
                                ((ImageA4RomanticNewContract.View) mView).disLoading();
                            }
                            ((ImageA4RomanticNewContract.View) mView).onDealAddImage(item);
                            ((ImageA4RomanticNewContract.View) mView).onDealBottomViewStatus();
                            if (isHideLoading) {
                                ((ImageA4RomanticNewContract.View) mView).disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
                            ((ImageA4RomanticNewContract.View) mView).onDealAddImage(item);
                        }
                        ((ImageA4RomanticNewContract.View) mView).onDealBottomViewStatus();
                        if (isHideLoading) {
                            ((ImageA4RomanticNewContract.View) mView).disLoading();
                        }
                        try {
                            semaphore.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}

/*
 * Drives A4 photo printing: each chosen photo is filtered in the background with OpenCV passes and
 * a GPUImage chain and saved for the adapter, then page bitmaps are built and printed on a
 * connected printer through PrintManager2 or a Wi-Fi printer through A4WifiClient. A job runs
 * doClickPrint, doPrint and showPrintDialog, which fills mPrintPages with page indices repeated
 * per copy. onDocPrintComplete and onDealPrintContent send the head page, while progress,
 * device-status and Wi-Fi callbacks drop finished pages, show paper, cover and overheat prompts
 * and loop back until the queue is empty. Page lists and busy flags are shared state, exposed by
 * static accessors.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.talralio.apartmentsabc.activity.cut.ImageA4RomanticNewAdapter;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.ImagePrintUtils;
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
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import unnamed.AppStoragePaths;
import unnamed.ActivityStack;
import unnamed.DeviceStore;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.ThreadUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiRollPrintSelectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.UserApi;
import java.util.HashMap;
import java.util.Map;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.EventTracker;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.baidu.ocr.ui.R;
import unnamed.BitmapProcessor;
import android.graphics.BitmapFactory;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.SendPrintBean;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.Comparator;
import unnamed.ErrorReporter;
import unnamed.JsonUtils;
import unnamed.FileDigestUtils;
import android.graphics.Matrix;
import android.os.Handler;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import unnamed.TimeFormatter;
import com.talralio.apartmentsabc.activity.a4.A4PhotoEditActivity;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.listener.system.OnUploadFileListener;
import unnamed.BitmapCompressor;
import unnamed.PopupHelper;
import unnamed.UserManager;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.common.bean.device.DeviceConnectEntity;
import unnamed.PermissionRequester;
import unnamed.Popups;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4BigImageHintBottomPopup;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.BottomPopupView;
import unnamed.PermissionConstants;
import android.os.Message;
import android.widget.LinearLayout;
import java.lang.ref.WeakReference;

public class ImageA4RomanticNewPresenter extends BasePresenterImpl<ImageA4RomanticNewContract.View>
        implements ImageA4RomanticNewContract.Presenter, IA4WifiApi {

    /**
     * Two-sided tip popup that doClickPrint opens for printers other than P85 and P90.
     * setPaperError checks whether it is showing; if so, it stores paper setting 4 and returns
     * before any error prompt.
     */
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;
    /**
     * Reverse-side prompt. It is built on the first alertPrintReverseSideError call and kept for
     * every later call.
     */
    private CustomA4PrintReverseSidePopup customA4PrintReverseSidePopup;
    /**
     * Set when the user cancels partway through a two-sided job (onCancelListener) and cleared at
     * the start of doClickPrint. While it is true, handlePrintProgress, handleDevStatus and
     * setPaperError skip the reverse-side prompt after the front pages; isOpenTwoSidedPrint
     * reports its negation.
     */
    private boolean isCancelTwoFacePrint;

    /**
     * Busy flag for page handling. The teardown callbacks clear it. dealRollPaperOutPaper sets it
     * while roll paper waits for a refill and clears it again 1000 ms later in every case.
     */
    private boolean isDealProgressing = false;
    /**
     * True from the start of a job until the first page is handed over. onDealPrintContent passes
     * it to printBitmapWithMode for a connected printer; on Wi-Fi it chooses a direct sendPrint
     * for the first page over a status check before sending. onDocPrintComplete uses it to run the
     * pro-device status check once per job.
     */
    private boolean isFirst;
    /**
     * Side of a two-sided job being printed. showPrintDialog queues even page indices while it is
     * true and odd ones while it is false, and saveHistory records a two-sided job only on the
     * front pass. doClickPrint sets it true; the reverse-side prompt sets it false before printing
     * again.
     */
    private boolean isFront;
    /**
     * Set by device status 1 and cleared by status 7, by the Wi-Fi cover callbacks, by cancel, by
     * each print start, and 800 ms after a page finishes while it is set. While true,
     * handlePrintProgress does not send the next page by itself.
     */
    private boolean isOpenCover = false;


    /**
     * Set by device status 2. While true, a finished page does not lead to the next one by itself:
     * handlePrintProgress waits and clears it 800 ms later, and doRollPaperNext only shows how
     * many pages are done. Each print start in doPrint resets it.
     */
    private boolean isOutPaper = false;
    /**
     * Marks that a page is being printed. handleDevStatus reads it on status 1 to decide whether
     * to finish the running job. onDealPrintContent sets it before each page, and the completion,
     * failure and teardown paths clear it.
     */
    private boolean isPrinting = false;
    /**
     * Data-processing popup of setStartOrStopSend, built on the first cid "0x01" and reused
     * afterwards.
     */
    private CustomA4DealDataPopup mA4DealDataPopup;
    /**
     * Pages uploaded so far in the Wi-Fi flow and, at the same time, the position in mPrintPages
     * of the next page to upload. The print popup resets it to 0 when it opens on Wi-Fi, and
     * onCreateBusinessNum stops calling itself when it reaches the page target.
     */
    private int mCreateBusinessNum;
    /**
     * Second confirmation shown when the paper-error tip reports error code 4; alertWarningPop
     * dismisses it when the user backs out.
     */
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    /**
     * Progress popup of the current job, created anew by showPrintDialog. Progress, status and
     * error paths update its page hint, buttons and overheat state, and dismiss it when the job
     * ends.
     */
    private CustomA4PrintPopup mCustomA4PrintPopup;
    /**
     * Last tip popup built by alertWarningPop or alertWifiPrintClosePop; each call replaces it
     * with a new instance.
     */
    private CustomTipPopup mCustomTipPopup;
    /**
     * Two-sided tip dialog for P85 and P90 printers. It is set to null when dismissed, so the next
     * doClickPrint builds a fresh one whose listener captures that call's arguments. setPaperError
     * checks whether it is showing.
     */
    private DeviceDoublePrintDialog mDoublePrintDialog;
    /**
     * Flutter channel named refreshPrintHistory, created by sendPrintHistory the first time it
     * finds the app's Flutter engine.
     */
    private MethodChannel mMethodChannel;
    /**
     * Number of images already turned into pages by getBitmapListOld in the current pass. When it
     * equals mImageModelList.size() - 1, the image being finished is the last one: printing is
     * started and the count is reset to 0.
     */
    private int mOpenCvBitmapNum;
    /**
     * Reply of the last Wi-Fi send request. MWifiPrintHandler reads its detail id on every status
     * poll.
     */
    private SendPrintEntity mSendPrintEntity;
    /**
     * Comma-joined URIs of the uploaded Wi-Fi page files, for example u1,u2 after two uploads. It
     * is sent as the source URL when the business number is created.
     */
    private StringBuilder mSrcUrl;
    /**
     * Total queued pages including copies, taken from mPrintPages.size() once the queue is built.
     * mSumPage - mPrintPages.size() is shown as pages done, so 6 queued with 2 left gives 4.
     */
    private int mSumPage;
    /**
     * Roll-paper choice from the Wi-Fi roll popup: position 1 sets it true, position 2 false.
     * After each Wi-Fi page succeeds on roll paper, true waits for the user to press continue and
     * false sends the next page at once.
     */
    private boolean mTearPaperPrint;
    /**
     * Dialog for a refused device connection in onPrintCallback; reset to null on dismiss so the
     * next refusal builds a new one.
     */
    private CallPhoneDialog mUnauthorizedTipsDialog;


    /**
     * Copy number sent with each Wi-Fi page. doPrint, initPrintParameter and the Wi-Fi popup
     * opening reset it to 0. onDealPrintContent raises it each time page 0 reaches the head and
     * sends 1 instead of 0.
     */
    private int mWifiPrintCopiesNum = 0;
    /**
     * Polls Wi-Fi print status. It is created by initWifiPrintHandler, which has to run before any
     * path here sends it a message.
     */
    private MWifiPrintHandler mWifiPrintHandler;
    /**
     * Height and width of the first page bitmap of the job, set in doPrint just before
     * showPrintDialog and passed to the print popup.
     */
    private float pagerH;
    private float pagerW;
    /**
     * setPaperError writes 1 on entry, and 2 when a two-sided job with queued pages reports a
     * paper error. handleDevStatus pushes the stored paper setting to the printer again on status
     * 1 only while it is 2.
     */
    private int paperError;
    /**
     * Paper-error tip for connected single-sided jobs, built by setPaperError.
     * cancelPaperErrorPrint and alertWarningPop dismiss it.
     */
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    /**
     * Copy of the A4_IMAGE_QUALITY_CHECK preference (default true), read at the start of each
     * image-processing call. True scales the work bitmap to width 1646; false scales its long side
     * to 3000.
     */
    private boolean qualityCheck;
    /**
     * Page bitmaps for fit-to-paper printing, filled by the split and single-page branches of
     * getBitmapListOld. Queue entries index into it or into mPhysicalBitmapList. canvasBitmap and
     * initPrintParameter replace it with a new list.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();
    /**
     * Page bitmaps for physical-size printing, one per image, each as tall as its scaled image.
     * Which list a page is read from depends on the physical flag and the stored paper setting;
     * see onDealPrintContent.
     */
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    /**
     * Photos of the current print pass. Its size tells getBitmapListOld when the last image is
     * done, and saveHistory stores it as JSON and takes the first photo's path.
     */
    private List<ImageModel> mImageModelList = new ArrayList<>();
    /**
     * WiFi发送待打印数据
     */
    private List<byte[]> mWifiPrintList = new ArrayList<>();
    /**
     * 待打印文件
     */
    private List<File> mPrintFileList = new ArrayList<>();
    /**
     * Upload results for the Wi-Fi pages, in the same order as mWifiPrintList and mPrintFileList.
     * All three are filled together and repeated per copy together, so one page index addresses
     * the same page in each.
     */
    private List<UploadFileInfo> mFileInfoList = new ArrayList<>();
    /**
     * Queue of page indices as strings, head first. Each entry indexes the page list in use, and
     * the whole page set is repeated once per copy, so 2 pages and 2 copies give "0","1","0","1".
     */
    private List<String> mPrintPages = new ArrayList<>();
    /**
     * Business numbers returned by the Wi-Fi service. doClickPrint starts a new list for each job,
     * and each page request and the history record use the first entry.
     */
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList = new ArrayList<>();

    /**
     * Same as the full overload with isClearMark false, so the result becomes the item's show
     * path.
     */
    @Override
    public void onDealA4Paper(Context context, boolean isHideLoading, boolean isTextPrint, ImageA4RomanticNewAdapter a4Adapter, ImageModel item, int currentIndex, Semaphore semaphore) {
        onDealA4Paper(context, false, isHideLoading, isTextPrint, a4Adapter, item, currentIndex, semaphore);
    }

    /**
     * 处理A4纸张 - 自适应宽
     *
     * @param context 上下文
     */
    @Override
    public void onDealA4PaperWrapContent(Context context, boolean isHideLoading, boolean isTextPrint, ImageA4RomanticNewAdapter a4Adapter, ImageModel item, int currentIndex, Semaphore semaphore) {
        // Same as the full wrap-content overload with isClearMark false.
        onDealA4PaperWrapContent(context, false, isHideLoading, isTextPrint, a4Adapter, item, currentIndex, semaphore);
    }

    /**
     * 处理A4纸张
     *
     * @param context 上下文
     */
    @Override
    public void onDealA4Paper(Context context, boolean isClearMark, boolean isHideLoading, boolean isTextPrint, ImageA4RomanticNewAdapter a4Adapter, ImageModel item, int currentIndex, Semaphore semaphore) {
        // Processes one photo. On an io thread it decodes the source, runs the OpenCV pass picked
        // by filter id, then applies brightness, contrast and factory filters through GPUImage and
        // rescales the result. On the main thread it saves that to a temp file and writes the item
        // into the adapter. The semaphore is released in both outcomes, so whoever waits on it is
        // let go once per image. The preference is read here so isQualityCheck in the worker sees
        // its current value.
        qualityCheck = PreferenceStore.getBoolean(context, "A4_IMAGE_QUALITY_CHECK", true);
        Observable
                .create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        try {
                            String localTempPath = item.getLocalTempPath();
                            String local_path = item.getLocal_path();
                            Bitmap bitmap;
                            // In clear-mark mode the recovery value is the source. It holds either
                            // a file path or base64 text; a value containing a dot is read as a
                            // path, anything else as base64.
                            if (isClearMark) {
                                String receveryBitmap = item.getReceveryBitmap();
                                if (receveryBitmap.contains(".")) {
                                    bitmap = ImageUtils.decodeBitmapFromPath(receveryBitmap);
                                } else {
                                    bitmap = ImageUtil.decodeBase64Bitmap(receveryBitmap);
                                }
                            } else {
                                // Otherwise the edited temp copy wins over the original path when
                                // it is set.
                                bitmap = ImageUtils.decodeBitmapFromPath(TextUtils.isEmpty(localTempPath) ? local_path : localTempPath);
                            }
                            // If decoding gave null, this call throws and the catch below reports
                            // the path and emits null.
                            Logger2.d("bitmapWidth = " + bitmap.getWidth() + "\nbitmapHeight = " + bitmap.getHeight());

                            FilterItem model;

                            // The filter comes from the view's mode, not from the item: picture
                            // mode uses the item's picture model, document mode its document
                            // model.
                            if (((ImageA4RomanticNewContract.View) mView).isPictureSelected()) {
                                model = item.getModel();
                            } else {
                                model = item.getDoc_model();
                            }
                            FilterGroup filterGroup = new FilterGroup();
                            // Measured on the decoded image before scaling. The same flag is
                            // passed to applyOpenCvFilter and to the filter factory.
                            boolean isMostlyWhite = ImageUtils.isMostlyWhite(bitmap);

                            // Work size: with the quality preference on, scaleToWidth to 1646
                            // whatever the source width; off, scaleLongSide to 3000. The OpenCV
                            // and GPU passes run at this size.
                            Bitmap processedBitmap = isQualityCheck(ImageA4RomanticNewPresenter.this) ? ImageUtils.scaleToWidth(bitmap, 1646) : ImageUtils.scaleLongSide(bitmap, 3000);
                            // 按滤镜编号先做 OpenCV 处理
                            int filterID = -1;
                            // filterID stays -1 when there is no model or the model id is -1. Ids
                            // 15, 16 and 19 each get their own OpenCV pass. Id 17 uses adaptiveBinarizeDefault for text
                            // prints and in clear-mark mode, and autoGammaBitmap otherwise. Any other id gets no
                            // OpenCV step.
                            if (model != null && model.getId() != -1) {
                                filterID = model.getId();
                                if (filterID == 15) {
                                    processedBitmap = OpenCVUtils.sharpenBitmap(processedBitmap);
                                } else if (filterID == 16) {
                                    processedBitmap = OpenCVUtils.adaptiveBinarizeDefault(processedBitmap);
                                } else if (filterID == 19) {
                                    processedBitmap = OpenCVUtils.applyOpenCvFilter(processedBitmap, isQualityCheck(ImageA4RomanticNewPresenter.this), isMostlyWhite);
                                } else if (!isClearMark && filterID == 17) {
                                    if (isTextPrint) {
                                        processedBitmap = OpenCVUtils.adaptiveBinarizeDefault(processedBitmap);
                                    } else {
                                        processedBitmap = OpenCVUtils.autoGammaBitmap(processedBitmap);
                                    }
                                } else if (isClearMark && filterID == 17) {
                                    processedBitmap = OpenCVUtils.adaptiveBinarizeDefault(processedBitmap);
                                }
                            } else if (!isClearMark) {
                                if (isTextPrint) {
                                    processedBitmap = OpenCVUtils.adaptiveBinarizeDefault(processedBitmap);
                                } else {
                                    processedBitmap = OpenCVUtils.autoGammaBitmap(processedBitmap);
                                }
                            }
                            // The factory builds the GPU filters for the id at strength 1.0 with
                            // the same whiteness flag; filterID is -1 when no model applies. A
                            // null group is allowed and checked below.
                            FilterGroup factoryGroup = FilterFactory.getInstance().createFilterGroup(filterID, 1.0f, isMostlyWhite);
                            // 亮度
                            float selectBrightnessProgress = (item.getLightProgress() - 10) / 20f * 2f;

                            // Brightness maps light progress around 10: 15 gives (15 - 10) / 20 *
                            // 2 = 0.5 and 5 gives -0.5. At exactly 10 the value is 0 and no
                            // brightness filter is added.
                            if (selectBrightnessProgress != 0) {
                                filterGroup.addFilter(new BrightnessFilter(selectBrightnessProgress));
                            }
                            // 对比度
                            float selectContrastProgress = ImagePrintUtils.contrastFactor(item.getContrastProgress());

                            // A contrast factor of exactly 1.0 means unchanged, so the filter is
                            // left out.
                            if (selectContrastProgress != 1.0f) {
                                filterGroup.addFilter(new ContrastFilter(selectContrastProgress));
                            }
                            // Order in the group is brightness, contrast, then the factory's
                            // filters, and GPUImage applies them in that order.
                            if (factoryGroup != null) {
                                for (GPUImageFilter filter : factoryGroup.getFilters()) {
                                    filterGroup.addFilter(filter);
                                }
                            }
                            // A plain GPUImageFilter passes pixels through unchanged; it keeps the
                            // group from being empty when nothing above applied.
                            if (filterGroup.getFilters().size() == 0) {
                                filterGroup.addFilter(new GPUImageFilter());
                            }

                            // GPUImage renders the group onto the processed bitmap when
                            // getBitmapWithFilterApplied is called below.
                            GPUImage build = new GPUImage(context);
                            build.setImage(processedBitmap);
                            build.setFilter(filterGroup);

                            // The filtered result is rescaled so its long side equals the long
                            // side of the image at getLocalMediaPath. That image is decoded here
                            // only to read its size.
                            bitmap = ImageUtils.decodeBitmapFromPath(item.getLocalMediaPath());
                            emitter.onNext(ImageUtils.scaleLongSide(build.getBitmapWithFilterApplied(), Math.max(bitmap.getWidth(), bitmap.getHeight())));
                        } catch (Throwable e) {
                            // Any Throwable, including OutOfMemoryError, ends here. RxJava 2 turns
                            // a null onNext into a NullPointerException error, so the error
                            // consumer below handles this case rather than the success consumer.
                            emitter.onNext(null);
                            e.printStackTrace();
                            // The report uses the same temp-or-original path rule as the decode
                            // above, even in clear-mark mode.
                            callLogA4DealError(ImageA4RomanticNewPresenter.this, context, e, TextUtils.isEmpty(item.getLocalTempPath()) ? item.getLocal_path() : item.getLocalTempPath());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Runs on the main thread with the filtered bitmap.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            String localShowPath = item.getLocalShowPath();
                            // The output type follows the file name of the show path, else the
                            // temp path, else the original path. The suffix is the text after the
                            // last dot, so "a.jpg" gives "jpg", and a name without a dot gives
                            // "png".
                            String[] split = new File(TextUtils.isEmpty(localShowPath) ? (TextUtils.isEmpty(item.getLocalTempPath()) ? item.getLocal_path() : item.getLocalTempPath()) : localShowPath).getName().split("\\.");
                            String suffix = split.length > 1 ? split[split.length - 1] : "png";
                            // A webp source is saved as png; any other suffix, such as jpg, is
                            // kept for the temp file.
                            String savePath = TempFileUtils.createImageTemporaryFile("webp".equalsIgnoreCase(suffix) ? "png" : suffix).getPath();
                            // The format follows the created file's suffix: png gives PNG,
                            // anything else (jpg, jpeg, bmp) gives JPEG.
                            if (ImageUtils.saveBitmapToPath(bitmap, savePath, savePath.toLowerCase().endsWith("png") ?
                                    Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG)) {
                                // Clear-mark results go to the temporary recovery path and normal
                                // results to the show path. If saving fails, neither is changed,
                                // but the item is still written back to the adapter below.
                                if (isClearMark) {
                                    item.setTempReceveryBitmap(savePath);
                                } else {
                                    item.setLocalShowPath(savePath);
                                }
                            }
                            a4Adapter.setClearMarkClickStatus(false);
                            // currentIndex -1 means a new photo and appends it; any other index
                            // replaces that position.
                            if (currentIndex != -1) {
                                a4Adapter.setData(currentIndex, item);
                            } else {
                                a4Adapter.addData(item);
                            }
                        } else {
                            // Failure path: loading is hidden here whatever isHideLoading says.
                            Logger2.d("A4图片处理失败：bitmap = null，item = " + item);
                            ToastUtils.showToast("图片处理失败，请重新选择图片");
                            ((ImageA4RomanticNewContract.View) mView).disLoading();
                        }
                        // In both outcomes a non-clear-mark item is reported as added and the
                        // bottom bar is refreshed; clear-mark runs only refresh the bottom bar.
                        if (!isClearMark) {
                            ((ImageA4RomanticNewContract.View) mView).onDealAddImage(item);
                        }
                        ((ImageA4RomanticNewContract.View) mView).onDealBottomViewStatus();
                        if (isHideLoading) {
                            ((ImageA4RomanticNewContract.View) mView).disLoading();
                        }
                        try {
                            // Releasing on every path keeps the waiting side from blocking
                            // forever; a failing release is only logged.
                            semaphore.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Error path, reached for a null emission from the worker and for
                        // exceptions thrown inside the success consumer, which RxJava 2 routes
                        // here. It repeats the view updates and the release so the waiting side
                        // still moves on.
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
        // Same pipeline as onDealA4Paper. The main-thread part differs: the whole success path
        // sits in a try, so the semaphore is released even if an adapter call throws, and the
        // first adapter row is refreshed after the item is written.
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

                            // Same work-size rule as onDealA4Paper: width 1646 with the quality
                            // preference on, long side 3000 otherwise.
                            Bitmap processedBitmap = isQualityCheck(ImageA4RomanticNewPresenter.this) ? ImageUtils.scaleToWidth(bitmap, 1646) : ImageUtils.scaleLongSide(bitmap, 3000);
                            // 按滤镜编号先做 OpenCV 处理
                            int filterID = -1;
                            if (model != null && model.getId() != -1) {
                                filterID = model.getId();
                                if (filterID == 15) {
                                    processedBitmap = OpenCVUtils.sharpenBitmap(processedBitmap);
                                } else if (filterID == 16) {
                                    processedBitmap = OpenCVUtils.adaptiveBinarizeDefault(processedBitmap);
                                } else if (filterID == 19) {
                                    processedBitmap = OpenCVUtils.applyOpenCvFilter(processedBitmap, isQualityCheck(ImageA4RomanticNewPresenter.this), isMostlyWhite);
                                } else if (!isClearMark && filterID == 17) {
                                    if (isTextPrint) {
                                        processedBitmap = OpenCVUtils.adaptiveBinarizeDefault(processedBitmap);
                                    } else {
                                        processedBitmap = OpenCVUtils.autoGammaBitmap(processedBitmap);
                                    }
                                } else if (isClearMark && filterID == 17) {
                                    processedBitmap = OpenCVUtils.adaptiveBinarizeDefault(processedBitmap);
                                }
                            } else if (!isClearMark) {
                                if (isTextPrint) {
                                    processedBitmap = OpenCVUtils.adaptiveBinarizeDefault(processedBitmap);
                                } else {
                                    processedBitmap = OpenCVUtils.autoGammaBitmap(processedBitmap);
                                }
                            }
                            FilterGroup factoryGroup = FilterFactory.getInstance().createFilterGroup(filterID, 1.0f, isMostlyWhite);
                            // 亮度
                            float selectBrightnessProgress = (item.getLightProgress() - 10) / 20f * 2f;

                            // Light progress 12 gives 0.2 and 8 gives -0.2; exactly 10 adds no
                            // brightness filter.
                            if (selectBrightnessProgress != 0) {
                                filterGroup.addFilter(new BrightnessFilter(selectBrightnessProgress));
                            }
                            // 对比度
                            float selectContrastProgress = ImagePrintUtils.contrastFactor(item.getContrastProgress());
                            if (selectContrastProgress != 1.0f) {
                                filterGroup.addFilter(new ContrastFilter(selectContrastProgress));
                            }
                            if (factoryGroup != null) {
                                for (GPUImageFilter filter : factoryGroup.getFilters()) {
                                    filterGroup.addFilter(filter);
                                }
                            }
                            // Pass-through filter so GPUImage always has something to apply.
                            if (filterGroup.getFilters().size() == 0) {
                                filterGroup.addFilter(new GPUImageFilter());
                            }

                            GPUImage build = new GPUImage(context);
                            build.setImage(processedBitmap);
                            build.setFilter(filterGroup);

                            // This decode only supplies the target long side for the rescale on
                            // the next line.
                            bitmap = ImageUtils.decodeBitmapFromPath(item.getLocalMediaPath());
                            emitter.onNext(ImageUtils.scaleLongSide(build.getBitmapWithFilterApplied(), Math.max(bitmap.getWidth(), bitmap.getHeight())));
                        } catch (Throwable e) {
                            // As in onDealA4Paper, a null emission reaches the error consumer, not
                            // the success consumer.
                            emitter.onNext(null);
                            e.printStackTrace();
                            callLogA4DealError(ImageA4RomanticNewPresenter.this, context, e, TextUtils.isEmpty(item.getLocalTempPath()) ? item.getLocal_path() : item.getLocalTempPath());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Everything that touches the adapter and the view is guarded, so the
                        // release below still runs.
                        try {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                String localShowPath = item.getLocalShowPath();
                                String[] split = new File(TextUtils.isEmpty(localShowPath) ? (TextUtils.isEmpty(item.getLocalTempPath()) ? item.getLocal_path() : item.getLocalTempPath()) : localShowPath).getName().split("\\.");
                                String suffix = split.length > 1 ? split[split.length - 1] : "png";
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
                                // currentIndex -1 appends; any other index replaces in place.
                                if (currentIndex != -1) {
                                    a4Adapter.setData(currentIndex, item);
                                } else {
                                    a4Adapter.addData(item);
                                }
                                // Row 0 is refreshed after every successful write, whichever index
                                // was written.
                                a4Adapter.notifyItemChanged(0);
                            } else {
                                Logger2.d("A4图片处理失败：bitmap = null，item = " + item);
                                ToastUtils.showToast("图片处理失败，请重新选择图片");
                                ((ImageA4RomanticNewContract.View) mView).disLoading();
                            }
                            // onDealAddImage runs only for non-clear-mark items, in both outcomes.
                            if (!isClearMark) {
                                ((ImageA4RomanticNewContract.View) mView).onDealAddImage(item);
                            }
                            ((ImageA4RomanticNewContract.View) mView).onDealBottomViewStatus();
                            if (isHideLoading) {
                                ((ImageA4RomanticNewContract.View) mView).disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Outside the try above, so it runs even if a view or adapter call threw.
                        try {
                            semaphore.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same fallback as the success path, for errors signalled by the pipeline.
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
     * The static setters and getters below let anonymous callbacks and other classes read and
     * write this presenter's private state; each takes the instance to act on.
     */
    public static void setCancelTwoFacePrint(ImageA4RomanticNewPresenter presenter, boolean isCancelTwoFacePrint) {
        presenter.isCancelTwoFacePrint = isCancelTwoFacePrint;
    }

    public static void setIsDealProgressing(ImageA4RomanticNewPresenter presenter, boolean isDealProgressing) {
        presenter.isDealProgressing = isDealProgressing;
    }

    public static void setFirst(ImageA4RomanticNewPresenter presenter, boolean isFirst) {
        presenter.isFirst = isFirst;
    }

    public static void setFront(ImageA4RomanticNewPresenter presenter, boolean isFront) {
        presenter.isFront = isFront;
    }

    public static void setOpenCover(ImageA4RomanticNewPresenter presenter, boolean isOpenCover) {
        presenter.isOpenCover = isOpenCover;
    }

    public static void setOutPaper(ImageA4RomanticNewPresenter presenter, boolean isOutPaper) {
        presenter.isOutPaper = isOutPaper;
    }

    public static void setPrinting(ImageA4RomanticNewPresenter presenter, boolean isPrinting) {
        presenter.isPrinting = isPrinting;
    }

    public static void setCreateBusinessNum(ImageA4RomanticNewPresenter presenter, int mCreateBusinessNum) {
        presenter.mCreateBusinessNum = mCreateBusinessNum;
    }

    public static void setCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter presenter,
            CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup) {
        presenter.mCustomA40PaperErrorAgainTipPopup = mCustomA40PaperErrorAgainTipPopup;
    }

    public static void setDoublePrintDialog(ImageA4RomanticNewPresenter presenter, DeviceDoublePrintDialog mDoublePrintDialog) {
        presenter.mDoublePrintDialog = mDoublePrintDialog;
    }

    /**
     * The list setters replace the reference. Anyone still holding the old list keeps its contents
     * and sees no later changes.
     */
    public static void setFileInfoList(ImageA4RomanticNewPresenter presenter, List mFileInfoList) {
        presenter.mFileInfoList = mFileInfoList;
    }

    /**
     * Its size decides when getBitmapListOld treats an image as the last one and starts printing.
     */
    public static void setImageModelList(ImageA4RomanticNewPresenter presenter, List mImageModelList) {
        presenter.mImageModelList = mImageModelList;
    }

    /**
     * Setting it to 0 before a new pass makes the last-image test in getBitmapListOld count from
     * the first image again.
     */
    public static void setOpenCvBitmapNum(ImageA4RomanticNewPresenter presenter, int mOpenCvBitmapNum) {
        presenter.mOpenCvBitmapNum = mOpenCvBitmapNum;
    }

    public static void setPrintFileList(ImageA4RomanticNewPresenter presenter, List mPrintFileList) {
        presenter.mPrintFileList = mPrintFileList;
    }

    public static void setSrcUrl(ImageA4RomanticNewPresenter presenter, StringBuilder mSrcUrl) {
        presenter.mSrcUrl = mSrcUrl;
    }

    public static void setSumPage(ImageA4RomanticNewPresenter presenter, int mSumPage) {
        presenter.mSumPage = mSumPage;
    }

    /**
     * True waits for the user between roll pages after a Wi-Fi success; false continues by itself.
     */
    public static void setTearPaperPrint(ImageA4RomanticNewPresenter presenter, boolean mTearPaperPrint) {
        presenter.mTearPaperPrint = mTearPaperPrint;
    }

    public static void setUnauthorizedTipsDialog(ImageA4RomanticNewPresenter presenter, CallPhoneDialog mUnauthorizedTipsDialog) {
        presenter.mUnauthorizedTipsDialog = mUnauthorizedTipsDialog;
    }

    public static void setWifiPrintCopiesNum(ImageA4RomanticNewPresenter presenter, int mWifiPrintCopiesNum) {
        presenter.mWifiPrintCopiesNum = mWifiPrintCopiesNum;
    }

    public static void setWifiPrintList(ImageA4RomanticNewPresenter presenter, List mWifiPrintList) {
        presenter.mWifiPrintList = mWifiPrintList;
    }

    public static void setPagerH(ImageA4RomanticNewPresenter presenter, float pagerH) {
        presenter.pagerH = pagerH;
    }

    public static void setPagerW(ImageA4RomanticNewPresenter presenter, float pagerW) {
        presenter.pagerW = pagerW;
    }

    /**
     * The call methods below expose private steps (prompts, completion and print start) to other
     * classes.
     */
    public static void callAlertWarningPop(ImageA4RomanticNewPresenter presenter, Context context) {
        presenter.alertWarningPop(context);
    }

    public static void callAlertWifiPrintClosePop(ImageA4RomanticNewPresenter presenter, Context context) {
        presenter.alertWifiPrintClosePop(context);
    }

    public static void callDealPrintFinish(ImageA4RomanticNewPresenter presenter) {
        presenter.dealPrintFinish();
    }

    /**
     * Starts a print from outside; the two-sided decision is made inside doClickPrint.
     */
    public static void callDoClickPrint(ImageA4RomanticNewPresenter presenter, Context context, boolean isWrapContent,
            boolean isPhysicalPrint, boolean isTextPrint, int paperType) {
        presenter.doClickPrint(context, isWrapContent, isPhysicalPrint, isTextPrint, paperType);
    }

    /**
     * Skips the two-sided prompts of doClickPrint and goes straight to the status checks in
     * doPrint.
     */
    public static void callDoPrint(ImageA4RomanticNewPresenter presenter, Context context, boolean isWrapContent,
            boolean isPhysicalPrint, boolean isTwoSidedPrint, boolean isTextPrint) {
        presenter.doPrint(context, isWrapContent, isPhysicalPrint, isTwoSidedPrint, isTextPrint);
    }

    /**
     * The popup and its listener are built on the first call and reused, so later calls run the
     * listener with the context and flags captured the first time. It is shown only when not
     * already showing, so repeated calls do not stack copies.
     */
    private void alertPrintReverseSideError(Context context, boolean isWrapContent, boolean isPhysicalPrint, boolean isTwoSidedPrint, boolean isTextPrint) {
        if (customA4PrintReverseSidePopup == null) {
            customA4PrintReverseSidePopup = new CustomA4PrintReverseSidePopup(context, new CustomA4PrintReverseSidePopup.OnPrintListener() {
                @Override
                public void onPrint(boolean finish) {
                    // finish true switches to the back side: it stores paper setting 4 under the
                    // CHROMA key with suffix 47, pushes 4 to an A40-series printer and its saved
                    // device info, refreshes the settings view and prints again. finish false
                    // stores and pushes the same setting without printing.
                    if (finish) {
                        isFront = false;
                        PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
                        DevInfo info = PrintManager2.getInstance().getDevInfo();
                        if(info != null && PrintManager2.getInstance().isA40Series()){
                            info.setA9576(4);
                            PrintManager2.getInstance().setCopyChroma(4);
                            PrintManager2.getInstance().setPrintChroma(4);
                            DeviceStore.updateDeviceA9576(context,info);
                        }
                        mView.setSettingsInfoViewContent();

                        doPrint(context, isWrapContent, isPhysicalPrint, isTwoSidedPrint, isTextPrint);
                    } else {
                        PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
                        DevInfo info = PrintManager2.getInstance().getDevInfo();
                        if(info != null && PrintManager2.getInstance().isA40Series()){
                            info.setA9576(4);
                            PrintManager2.getInstance().setCopyChroma(4);
                            PrintManager2.getInstance().setPrintChroma(4);
                            DeviceStore.updateDeviceA9576(context,info);
                        }
                        mView.setSettingsInfoViewContent();
                    }
                }
            });
        }
        if (!customA4PrintReverseSidePopup.isShow()) {
            new PopupFactory.PopupBuilder(context)
                    .setHasShadowBg(true)
                    .setHasStatusBar(false)
                    .setDismissOnTouchOutside(true)
                    .setHasBlur(true).asCustom(customA4PrintReverseSidePopup).show();
        }
    }

    /**
     * Builds a new tip popup per call, and only the negative choice acts. The paper-error,
     * second-confirmation and print popups are closed, the stored paper setting is read again and
     * pushed to copy and print chroma and to the saved device info, and the settings view is
     * refreshed.
     */
    private void alertWarningPop(Context context) {
        mCustomTipPopup = new CustomTipPopup(context, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isClick) {
                if (!isClick) {
                    if(getCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter.this).isShow()){
                        getCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    }
                    if(getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this) != null && getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this).isShow()){
                        getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    }
                    if(getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()){
                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    }
                    // getIntWithOptions gets default 0 plus three device flags and returns the
                    // stored paper setting.
                    int  chromaValue = PreferenceStore.getIntWithOptions(context, SPKey.CHROMA.getKey() + "47",0
                            , !PrintManager2.getInstance().isCurrentModelSupported(), PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                    PrintManager2.getInstance().setCopyChroma(chromaValue);
                    PrintManager2.getInstance().setPrintChroma(chromaValue);

                    DevInfo info = PrintManager2.getInstance().getDevInfo();
                    if(info != null){
                        info.setA9576(chromaValue);
                        DeviceStore.updateDeviceA9576(context,info);
                    }

                    mView.setSettingsInfoViewContent();
                }
            }
        });
        new PopupFactory.PopupBuilder(context)
                .setDismissOnTouchOutside(false)
                .setHasShadowBg(false)
                .setHasBlur(false).asCustom(mCustomTipPopup).show();
    }

    /**
     * On the negative choice the Wi-Fi job is dropped: queue and send data are cleared, both busy
     * flags reset and the print popup closed.
     */
    private void alertWifiPrintClosePop(Context context) {
        mCustomTipPopup = new CustomTipPopup(context, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isClick) {
                if(!isClick){
                    if(getPrintPages(ImageA4RomanticNewPresenter.this) != null){
                        getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                    }
                    if(getWifiPrintList(ImageA4RomanticNewPresenter.this) != null){
                        getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                    }
                    setIsDealProgressing(ImageA4RomanticNewPresenter.this,false);
                    isPrinting = false;
                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                }
            }
        });
        new PopupFactory.PopupBuilder(context)
                .setDismissOnTouchOutside(false)
                .setHasShadowBg(false)
                .setHasBlur(false).asCustom(mCustomTipPopup).show();
    }

    public static boolean isDealProgressing(ImageA4RomanticNewPresenter presenter) {
        return presenter.isDealProgressing;
    }

    /**
     * The getters hand out the live lists, so clearing a list through a getter empties the
     * presenter's own queue or data.
     */
    public static List getWifiPrintList(ImageA4RomanticNewPresenter presenter) {
        return presenter.mWifiPrintList;
    }

    public static MWifiPrintHandler getWifiPrintHandler(ImageA4RomanticNewPresenter presenter) {
        return presenter.mWifiPrintHandler;
    }

    public static CustomA40PaperErrorTipPopup getPaperErrorTipPopup(ImageA4RomanticNewPresenter presenter) {
        return presenter.paperErrorTipPopup;
    }

    public static int getWifiPrintCopiesNum(ImageA4RomanticNewPresenter presenter) {
        return presenter.mWifiPrintCopiesNum;
    }

    /**
     * Reflects the preference value read at the last onDealA4Paper or onDealA4PaperWrapContent
     * call.
     */
    public static boolean isQualityCheck(ImageA4RomanticNewPresenter presenter) {
        return presenter.qualityCheck;
    }

    public static boolean isTearPaperPrint(ImageA4RomanticNewPresenter presenter) {
        return presenter.mTearPaperPrint;
    }

    /**
     * The presenter argument is not read; the answer comes from the printer manager.
     */
    public static boolean isCheckChroma(ImageA4RomanticNewPresenter presenter) {
        return PrintManager2.getInstance().isCurrentModelSupported();
    }

    /**
     * True until the user cancels a two-sided job.
     */
    public static boolean isOpenTwoSidedPrint(ImageA4RomanticNewPresenter presenter) {
        return !presenter.isCancelTwoFacePrint;
    }

    /**
     * Same effect as setFront.
     */
    public static void setTwoSidedPrinting(ImageA4RomanticNewPresenter presenter, boolean isFront) {
        presenter.isFront = isFront;
    }

    /**
     * Ends the job: queued pages and Wi-Fi data are dropped and both busy flags cleared.
     */
    public static void resetPrintState(ImageA4RomanticNewPresenter presenter) {
        // Cleared in place, so references obtained through getPrintPages and getWifiPrintList stay
        // valid and see the empty lists.
        presenter.mPrintPages.clear();
        presenter.mWifiPrintList.clear();
        presenter.isDealProgressing = false;
        presenter.isPrinting = false;
    }

    /**
     * Shared cancel path of both paper-error popups: close the tip, drop the job, close the
     * progress popup, then restore the view's text state and hide loading.
     */
    public static void cancelPaperErrorPrint(ImageA4RomanticNewPresenter presenter, Context context) {
        if (presenter.paperErrorTipPopup != null) {
            presenter.paperErrorTipPopup.dismiss();
        }
        resetPrintState(presenter);
        if (presenter.mCustomA4PrintPopup != null) {
            presenter.mCustomA4PrintPopup.dismiss();
        }
        presenter.mView.setTextContent(true);
        presenter.mView.disLoading();
    }

    /** The saved print record is shown by the usage-record lists, which refresh on this event. */
    private void notifyHistorySaved(Context context) {
        IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_LEARNPHONE_RECORD"));
    }

    public static void onPrinterStatusFailed(ImageA4RomanticNewPresenter presenter, Context context, boolean isPhysicalPrint) {
        presenter.handlePrinterNotReady(context, isPhysicalPrint);
    }

    /**
     * Closes the popup, shows a failure toast and clears isPrinting; the page queue and
     * isDealProgressing are left as they are.
     */
    private void handlePrinterNotReady(Context context, boolean isPhysicalPrint) {
        if (mCustomA4PrintPopup != null) {
            mCustomA4PrintPopup.dismiss();
        }
        ToastUtils.showToast("打印失败");
        mView.disLoading();
        isPrinting = false;
    }

    /**
     * Entry point for turning one image into pages from outside; see getBitmapListOld.
     */
    public static void callGetBitmapListOld(ImageA4RomanticNewPresenter presenter, Context context, Semaphore semaphore, ImageModel model,
            Bitmap bitmap, float printW, float printH, int paperType, boolean isWrapContent, boolean isPhysicalPrint, boolean isTextPrint) {
        presenter.getBitmapListOld(context, semaphore, model, bitmap, printW, printH, paperType, isWrapContent, isPhysicalPrint, isTextPrint);
    }

    public static boolean isFirst(ImageA4RomanticNewPresenter presenter) {
        return presenter.isFirst;
    }

    public static void callLogA4DealError(ImageA4RomanticNewPresenter presenter, Context context, Throwable throwable, String message) {
        presenter.logA4DealError(context, throwable, message);
    }

    public static boolean isFront(ImageA4RomanticNewPresenter presenter) {
        return presenter.isFront;
    }

    public static void callOnDealPrintContent(ImageA4RomanticNewPresenter presenter, Context context, boolean isPhysicalPrint) {
        presenter.onDealPrintContent(context, isPhysicalPrint);
    }

    /**
     * The completion popup gets type 5 when a two-sided job was selected and the two-sided option
     * is visible, otherwise 4. Position 0 closes every activity except Main6Activity; position 2
     * opens a web page in BaseWebActivity. Closing the popup while the out-of-paper flag is still
     * set opens status dialog 2. Errors are only logged.
     */
    private void dealPrintFinish() {
        Logger2.log("打印完成");

        try {
            mView.getImageA4RomanticActivity().showA4PrintCompletePopup(mView.isSelectTwoSidedPrint() && mView.getTwoSidedPrintVisibility() == View.VISIBLE && mView.selectTwoFace() ? 5 : 4, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    if (position == 0) {
                        ActivityStack.getInstance().finishAllExcept(Main6Activity.class);
                    } else if (position == 2) {
                        Intent intent = new Intent(mView.getImageA4RomanticActivity(), BaseWebActivity.class);
                        intent.putExtra("activity_title", "A4打印助手");
                        intent.putExtra("web_url", "https://www.printer-vendor.example/download/app/printingAssistant6.17.4.html");
                        intent.putExtra("SHOW_SHARE", false);
                        intent.putExtra("SHOW_LINK_SERVICE", true);
                        mView.getImageA4RomanticActivity().startActivity(intent);
                    }
                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    if (isOutPaper(ImageA4RomanticNewPresenter.this)) {
                        mView.getImageA4RomanticActivity().showStatusDialog(2, null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Roll-paper out-of-paper handling. With pages left, the busy flag is set and the popup shows
     * pages done, so mSumPage 6 with 2 left gives 4. With none left the job finishes. Either way
     * the busy flag is cleared 1000 ms later.
     */
    private void dealRollPaperOutPaper(Context context) {
        if(!mPrintPages.isEmpty()){
            isDealProgressing = true;
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage-mPrintPages.size());
            // handleDevStatus sets isOutPaper right before calling this, so on that path the
            // status dialog opens.
            if(isOutPaper){
                ((ImageA4RomanticNewActivity)context).showStatusDialog(2,null);
            }
        }else {
            dealPrintFinish();
            mCustomA4PrintPopup.dismiss();

        }
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIsDealProgressing(ImageA4RomanticNewPresenter.this,false);
            }
        },1000);
    }

    /**
     * Starts a job: it clears the cancel flag, deletes the a4wifi temp folder, starts a new
     * business-number list, then picks single- or two-sided printing. Two-sided needs the two-face
     * option, the two-sided switch and more than one page in the list in use.
     */
    private void doClickPrint(Context context, boolean isWrapContent, boolean isPhysicalPrint, boolean isTextPrint, int paperType) {
        isCancelTwoFacePrint = false;

        try {
            // A failure to delete the old Wi-Fi files is logged, and printing continues.
            TempFileUtils.deleteRecursively(new File(AppStoragePaths.a4Dir+"/a4wifi"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mCreateBusinessNumEntityList = new ArrayList<>();
        if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSuportTwoSidedPrint(isPhysicalPrint)) {
            isFront = true;
            // The two-sided choice is stored before the prompt, even if the user then closes it.
            PreferenceStore.putBoolean(context, "is_twosided_print", true);

            // The tip preference defaults to true and is only read here. While it is true, a tip
            // dialog or popup comes before printing; otherwise printing starts at once.
            if (PreferenceStore.getBoolean(context, "is_first_search_twosided_tip", true)) {
                if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()) {
                    if (mDoublePrintDialog == null) {
                        mDoublePrintDialog = new DeviceDoublePrintDialog(context, new DeviceDoublePrintDialog.OnPrintListener() {
                            @Override
                            public void onPrint() {
                                // Before printing, if the paper type passed in is not 4 and the
                                // printer is ready and supported, setting 4 is stored and pushed
                                // to copy and print chroma and to the device info. doPrint then
                                // runs 500 ms later from the posted runnable.
                                if(paperType != 4 && PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentModelSupported()){
                                    PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
                                    PrintManager2.getInstance().setCopyChroma(4);
                                    PrintManager2.getInstance().setPrintChroma(4);

                                    DevInfo info = PrintManager2.getInstance().getDevInfo();
                                    if (info != null) {
                                        info.setA9576(4);
                                        DeviceStore.updateDeviceA9576(context, info);
                                    }
                                    mView.setSettingsInfoViewContent();
                                }

                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        doPrint(context, isWrapContent, isPhysicalPrint, true, isTextPrint);
                                    }
                                },500);

                            }
                        });
                        // Nulling on dismiss makes the next call build a new dialog whose listener
                        // holds the new arguments.
                        mDoublePrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                mDoublePrintDialog = null;
                            }
                        });
                    }
                    if (!mDoublePrintDialog.isShowing()) {
                        mDoublePrintDialog.show();
                    }
                } else {
                    // A new popup per call; its print button starts doPrint with two-sided on.
                    a4TwoSidedPrintTipPopup = new CustomA4TwoSidedPrintTipPopup(context, new CustomA4TwoSidedPrintTipPopup.OnPrintListener() {
                        @Override
                        public void onPrint() {
                            doPrint(context, isWrapContent, isPhysicalPrint, true, isTextPrint);
                        }
                    });
                    new PopupFactory.PopupBuilder(context)
                            .setHasShadowBg(true)
                            .setHasStatusBar(false)
                            .setDismissOnTouchOutside(true)
                            .setHasBlur(true).asCustom(a4TwoSidedPrintTipPopup).show();
                }
            } else {
                doPrint(context, isWrapContent, isPhysicalPrint, true, isTextPrint);
            }
        } else {
            // Single-sided: the two-sided flag is stored as false and printing starts at once.
            PreferenceStore.putBoolean(context, "is_twosided_print", false);
            doPrint(context, isWrapContent, isPhysicalPrint, false, isTextPrint);
        }
    }



    public static boolean isOutPaper(ImageA4RomanticNewPresenter preenter) {
        return preenter.isOutPaper;
    }

    public static boolean isOpenCover(ImageA4RomanticNewPresenter preenter) {
        return preenter.isOpenCover;
    }

    public static List getBitmapList(ImageA4RomanticNewPresenter preenter) {
        return preenter.mBitmapList;
    }

    public static void saveHistoryFor(ImageA4RomanticNewPresenter preenter, Context context, boolean isPhysicalPrint) {
        preenter.saveHistory(context, isPhysicalPrint);
    }

    public static void showPrintDialogFor(ImageA4RomanticNewPresenter preenter, Context context, boolean isFitToPaper, boolean isTwoSidePrint, boolean isPhysicalPrint, int selectPaperData) {
        preenter.showPrintDialog(context, isFitToPaper, isTwoSidePrint, isPhysicalPrint, selectPaperData);
    }

    /**
     * 执行打印操作
     *
     * @param context         上下文
     * @param isFitToPaper    是否适应纸张尺寸
     * @param isPhysicalPrint 是否按实际长度打印
     * @param isTwoSidedPrint 是否双面打印
     * @param isTextMode      是否文字模式
     */
    private void doPrint(Context context, boolean isFitToPaper, boolean isPhysicalPrint, boolean isTwoSidedPrint, boolean isTextMode) {
        // Logs analytics, then branches on the printer. A Wi-Fi device that is online goes through
        // checkWifiDeviceStatus; otherwise a connected printer goes through the optional status
        // checks below. Each path that proceeds picks the first page bitmap for pagerW and pagerH
        // and opens showPrintDialog.
        AnalyticsTracker.getInstance().onEvent(context, "A4_picture_printing_print", "A4_图片打印_打印");
        // When this wrong-machine flag is set, only a short event is logged here, and the direct
        // path ends in the switch-machine popup with type 101.
        boolean isA4_2WrongHint = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (isA4_2WrongHint) {
            EventTracker.getInstance().logEvent("A4_图片打印_打印_小纸宽");
        } else {
            Map<String, Object> logParams = new HashMap<>();
            // Paper setting for the analytics label: 0 is roll paper, 1 or 3 black-mark folded
            // paper, 4 paged paper, anything else A4 paper.
            int selectPaperData1 = PreferenceStore.getIntWithOptions(context, SPKey.CHROMA.getKey()+"47", 0, !PrintManager2.getInstance().isA4Machine(), PrintManager2.getInstance().isDefaultPaperTypeFixed(), PrintManager2.getInstance().isCompactModel() || PrintManager2.getInstance().isPortableModel());
            switch (selectPaperData1) {
                default:
                    logParams.put("纸张类型", "A4纸");
                    break;
                case 0:
                    logParams.put("纸张类型", "卷纸");
                    break;
                case 1:
                case 3:
                    logParams.put("纸张类型", "黑标折叠纸");
                    break;
                case 4:
                    logParams.put("纸张类型", "分页纸");
                    break;
            }
            logParams.put("长度选项", isPhysicalPrint ? "实际长度" : "A4长度");
            logParams.put("数量", mSumPage);
            logParams.put("排版", isFitToPaper ? "适应纸张" : "实际大小");
            logParams.put("模式", isTextMode ? "文字模式" : "图文模式");
            EventTracker.getInstance().logEventWithParams("A4_图片打印_打印", logParams);
        }

        // The copy counter restarts for every job.
        mWifiPrintCopiesNum = 0;
        // doPrint reads the setting with a different set of device flags from onDealPrintContent
        // and handlePrintProgress; this value picks the first page and the roll-paper prompt.
        int selectPaperData1 = PreferenceStore.getIntWithOptions(context, SPKey.CHROMA.getKey()+"47", 0, !PrintManager2.getInstance().isA4Machine(), PrintManager2.getInstance().isDefaultPaperTypeFixed(), PrintManager2.getInstance().isCompactModel() || PrintManager2.getInstance().isPortableModel());
        // Wi-Fi takes precedence over a direct connection whenever the device is online.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(context)) {
            mView.showLoading(false);
            Utils.getInstance().reset();
            DevInfo a4DevInfo = PreferenceStore.getObjectAs(context, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            Utils.getInstance().checkWifiDeviceStatus((ImageA4RomanticNewActivity) context, a4DevInfo, isTwoSidedPrint, isOpenCover, new OnGetDeviceStatusListener() {
                @Override
                public void onNotOnlineCallback() {
                    CustomA4wifiNotonLinePopup notOnLinePopup = new CustomA4wifiNotonLinePopup(context);
                    new PopupBuilder.Builder(context).setDismissOnTouchOutside(false).asCustom(notOnLinePopup).show();
                }

                @Override
                public void onShowPrintDialogCallback() {
                    // Print start state: printing, first page pending, paper and cover flags
                    // clear.
                    isPrinting = true;
                    isFirst = true;
                    isOutPaper = false;
                    isOpenCover = false;
                    isDealProgressing = false;
                    Bitmap bitmap = null;
                    // First page choice: non-physical roll paper (0) uses the fit list; settings
                    // other than 1, 3 and 4 use the physical list when it has pages; 1, 3 and 4
                    // use the fit list. So physical setting 2 reads the physical list and physical
                    // setting 4 the fit list.
                    if (!isPhysicalPrint && selectPaperData1 == 0) {
                        bitmap = mBitmapList.get(0);
                    } else if (selectPaperData1 != 1 && selectPaperData1 != 3 && selectPaperData1 != 4) {
                        if (mPhysicalBitmapList != null && mPhysicalBitmapList.size() > 0) {
                            bitmap = mPhysicalBitmapList.get(0);
                        }
                    } else {
                        bitmap = mBitmapList.get(0);
                    }
                    // With no bitmap found, no dialog opens and the call ends here.
                    if (bitmap != null) {
                        pagerW = bitmap.getWidth();
                        pagerH = bitmap.getHeight();
                        if ((isPhysicalPrint ? mPhysicalBitmapList : mBitmapList).size() > 0 || mView.getCopiesNum() > 1) {
                            // Roll paper first asks how to print. Position 0 only refreshes the
                            // settings view and stops; 1 sets tear mode and 2 clears it, and both
                            // go on to the print dialog.
                            if (selectPaperData1 == 0) {
                                CustomA4wifiRollPrintSelectPopup popup = new CustomA4wifiRollPrintSelectPopup(context, new OnCustomItemClickListener() {
                                    @Override
                                    public void onCustomItemClick(int position) {
                                        if (position == 0) {
                                            mView.setSettingsInfoViewContent();
                                            return;
                                        }
                                        if (position == 1) {
                                            setTearPaperPrint(ImageA4RomanticNewPresenter.this, true);
                                        }
                                        if (position == 2) {
                                            setTearPaperPrint(ImageA4RomanticNewPresenter.this, false);
                                        }
                                        // Wi-Fi opens the dialog with isRemovePadding true; the
                                        // direct paths pass false.
                                        showPrintDialog(context, true, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                                    }
                                });
                                new PopupBuilder.Builder(context).setDismissOnTouchOutside(false).asCustom(popup).show();
                            } else {
                                showPrintDialog(context, true, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                            }
                        } else {
                            showPrintDialog(context, true, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                        }
                    }
                }

                @Override
                public void onStartOrStopSendCallback() {
                    //暂停or开始发送打印
                }

                @Override
                public void onSendPrintCallback() {
                    //开始发送打印
                }

                @Override
                public void onOpenCoverCallback(boolean openCover) {
                    // The cover state is kept so the later Wi-Fi status checks receive it.
                    setOpenCover(ImageA4RomanticNewPresenter.this, openCover);
                }

                @Override
                public void onOutPaperCallback() {
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isError, int paperData) {

                }

                @Override
                public void onOverHeatCallback(boolean overHeat) {
                    // Overheat ends the job: queue and data are dropped, flags cleared, the popup
                    // closed and polling stopped with message 2.
                    if (overHeat) {
                        if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) {
                            getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                        }
                        if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                            getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                        }
                        setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                        setPrinting(ImageA4RomanticNewPresenter.this, false);
                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                        getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                    }
                }
            });
        } else {
            // Direct printer: only an A4 machine without the wrong-machine flag may print;
            // otherwise the switch-machine popup opens.
            if (PrintManager2.getInstance().checkPrintReady((ImageA4RomanticNewActivity) context)) {
                if (PrintManager2.getInstance().isA4Machine() && !isA4_2WrongHint) {
                    // In this branch a true status result stops the job: the popup shows pages
                    // done and a status popup opens, and closing it drops the queue and stops
                    // polling. A false result lets printing start.
                    if (PrintManager2.getInstance().needsPaperStatusCheck()) {
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isComplete) {
                                if (isComplete) {
                                    if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()) {
                                        if (getPrintPages(ImageA4RomanticNewPresenter.this).size() > 0) {
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setOutPaperTypeHint(getSumPage() - getPrintPages(ImageA4RomanticNewPresenter.this).size());
                                        }
                                    }
                                    CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(context);
                                    new PopupBuilder.Builder(context).setPopupCallback(new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) {
                                                getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                                            }
                                            if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                                                getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                                            }
                                            setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                            setPrinting(ImageA4RomanticNewPresenter.this, false);
                                            if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()) {
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                            }
                                            getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                                        }
                                    }).setDismissOnTouchOutside(false).setDismissOnBackPressed(false).setAutoDismiss(false).asCustom(customA4WifiStatusPopup).show();
                                } else {
                                    // History is saved when printing starts, before any page is
                                    // sent.
                                    saveHistory(context, isPhysicalPrint);
                                    isPrinting = true;
                                    isFirst = true;
                                    isOutPaper = false;
                                    isOpenCover = false;
                                    isDealProgressing = false;
                                    Bitmap bitmap = null;
                                    if (!isPhysicalPrint && selectPaperData1 == 0) {
                                        bitmap = mBitmapList.get(0);
                                    } else if (selectPaperData1 != 1 && selectPaperData1 != 3 && selectPaperData1 != 4) {
                                        if (mPhysicalBitmapList != null && mPhysicalBitmapList.size() > 0) {
                                            bitmap = mPhysicalBitmapList.get(0);
                                        }
                                    } else {
                                        bitmap = mBitmapList.get(0);
                                    }
                                    if (bitmap != null) {
                                        pagerW = bitmap.getWidth();
                                        pagerH = bitmap.getHeight();
                                        showPrintDialog(context, false, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                                    }
                                }
                            }
                        });
                    } else if (PrintManager2.getInstance().needsPrinterStatusCheck()) {
                        // In this branch true means ready: loading is hidden and printing starts.
                        // False shows the printer's message.
                        mView.showLoading(false);
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(boolean isComplete, String msg) {
                                if (isComplete) {
                                    saveHistory(context, isPhysicalPrint);
                                    isPrinting = true;
                                    isFirst = true;
                                    isOutPaper = false;
                                    isOpenCover = false;
                                    isDealProgressing = false;
                                    Bitmap bitmap = null;

                                    // This variant checks each list for emptiness before reading
                                    // its first page.
                                    if (!isPhysicalPrint && selectPaperData1 == 0) {
                                        if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                            bitmap = mBitmapList.get(0);
                                        }
                                    } else if (selectPaperData1 != 1 && selectPaperData1 != 3 && selectPaperData1 != 4) {
                                        if (mPhysicalBitmapList != null && !mPhysicalBitmapList.isEmpty()) {
                                            bitmap = mPhysicalBitmapList.get(0);
                                        }
                                    } else {
                                        if (mBitmapList != null && !mBitmapList.isEmpty()) {
                                            bitmap = mBitmapList.get(0);
                                        }
                                    }
                                    mView.disLoading();
                                    if (bitmap != null) {
                                        pagerW = bitmap.getWidth();
                                        pagerH = bitmap.getHeight();
                                        showPrintDialog(context, false, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                                    }
                                } else {
                                    mView.disLoading();
                                    ToastUtils.show(msg);
                                }
                            }
                        });

                    } else {
                        // No status check needed: the print start state is set and the dialog
                        // opens at once.
                        saveHistory(context, isPhysicalPrint);
                        isPrinting = true;
                        isFirst = true;
                        isOutPaper = false;
                        isOpenCover = false;
                        isDealProgressing = false;
                        Bitmap bitmap = null;
                        if (!isPhysicalPrint && selectPaperData1 == 0) {
                            bitmap = mBitmapList.get(0);
                        } else if (selectPaperData1 != 1 && selectPaperData1 != 3 && selectPaperData1 != 4) {
                            if (mPhysicalBitmapList != null && mPhysicalBitmapList.size() > 0) {
                                bitmap = mPhysicalBitmapList.get(0);
                            }
                        } else {
                            bitmap = mBitmapList.get(0);
                        }
                        if (bitmap != null) {
                            pagerW = bitmap.getWidth();
                            pagerH = bitmap.getHeight();
                            showPrintDialog(context, false, isTwoSidedPrint, isPhysicalPrint, selectPaperData1);
                        }
                    }
                } else {
                    // Switch-machine popup type: 103 by default, 101 with the wrong-machine flag
                    // set.
                    int type = 103;
                    if (isA4_2WrongHint) {
                        type = 101;//2代宽度
                    }
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(context, type);
                    new PopupBuilder.Builder(context).setDismissOnTouchOutside(false).asCustom(switchMachinePopup).show();
                }
            }
        }
    }

    /**
     * Roll-paper progress step, called from handlePrintProgress with isWifi carrying isLastPage.
     * Only progress 100 on the last chunk acts; below 80 the popup's dismiss control is hidden,
     * and 80 to 99 does nothing.
     */
    private void doRollPaperNext(Context context, boolean isWifi, PrintPorgress progress) {
        if (isWifi && progress.getProgress() == 100) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }

            // Out of paper: with pages left, the user continues by hand after refilling; with none
            // left, the job finishes and the print task is reported.
            if (isOutPaper) {
                if (!mPrintPages.isEmpty()) {
                    isDealProgressing = false;
                    mCustomA4PrintPopup.setTvRightBtnTitle(false);
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                } else {
                    dealPrintFinish();
                    mCustomA4PrintPopup.dismiss();
                    new UserApi(context).doTaskSilently("printe_doc", "");
                }
            } else {
                // Normal end of a roll page: both busy flags clear.
                isDealProgressing = false;
                isPrinting = false;
                boolean isA4PaperError = PreferenceStore.getBoolean(ActivityStack.getInstance().getTopActivity(), SPKey.A4PAPERERROR.getKey(), true);
                // The head page is removed when the printer has no paper-error check, or when it
                // has one and the A4PAPERERROR preference (default true) is off. With the check
                // and the preference both on, the head stays in the queue.
                if (!PrintManager2.getInstance().supportsPaperErrorCheck()) {
                    if (mPrintPages.size() > 0) {
                        mPrintPages.remove(0);
                    }
                } else {
                    if (!isA4PaperError) {
                        if (mPrintPages.size() > 0) {
                            mPrintPages.remove(0);
                        }
                    }
                }

                // Pages left: the right button becomes active with title 2 and the dismiss control
                // shows, so the next page starts when the user presses it. None left: finish and
                // report.
                mCustomA4PrintPopup.update(true);
                if (!mPrintPages.isEmpty()) {
                    mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                    mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                    mCustomA4PrintPopup.setTvRightBtnTitle(2);
                    mCustomA4PrintPopup.showDismiss();
                } else {
                    dealPrintFinish();
                    mCustomA4PrintPopup.dismiss();
                    new UserApi(context).doTaskSilently("printe_doc", "");
                }
            }
        } else if (progress.getProgress() < 80) {
            mCustomA4PrintPopup.hideDismiss();
        }
    }


    /**
     * Scales, pads and filters one image into A4 page bitmaps. For non-physical printing a tall image
     * is split into several pages; once the last image is done, printing is started on the main thread.
     */
    private void getBitmapListOld(Context context, Semaphore semaphore, ImageModel imageModel, Bitmap bitmap, float pageWidth,
                                  float pageHeight, int currentPaperType, boolean isWrapContent,
                                  boolean isPhysicalPrint, boolean isTextPrintCopyPaper) {
        // The filter follows the item's own document-model flag here, unlike the image-processing
        // calls, which ask the view.
        FilterItem model = imageModel.isDocModel() ? imageModel.getDoc_model() : imageModel.getModel();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For document-model items, width and height come from the media file, so the layout below
        // uses that file's proportions while the pixels still come from the passed bitmap.
        if (imageModel.isDocModel()){
            Bitmap localBit = ImageUtils.decodeBitmapFromPath(imageModel.getLocalMediaPath());
            if (localBit != null && !localBit.isRecycled()){
                width = localBit.getWidth();
                height = localBit.getHeight();
            }
        }
        // rectWidth scales the source width against 1654: a 3308-pixel-wide image gives 2.0, an
        // 827-pixel one 0.5.
        float rectWidth = width * 1.0f / 1654;
        float bitmapWidth = context.getResources().getDimension(R.dimen._318dp);

        int mmWidth = AppHelper.spToPxInt(context, 210);
        int mmHeight = AppHelper.spToPxInt(context, 297);
        Logger2.d("mm208px = " + mmWidth + "\uff0cmm291px = " + mmHeight);

        // rectHeight is the preview width stretched by the mmHeight to mmWidth ratio; the split
        // step below compares image heights against it.
        float rectHeight = (mmHeight * bitmapWidth / mmWidth);

        Logger2.d("scale = " + 0.0f);
        // Example: preview width 900 and width 827 give imageWidth 450; with height 1654 the image
        // keeps its proportions at 900 high.
        float imageWidth = bitmapWidth * rectWidth;
        float imageHeight = imageWidth / width * height;
        Logger2.d("scale originalScale = " + rectWidth + "\nscale imageWidth = " + imageWidth + "\nscale imageHeight = " + imageHeight);

        // Images wider than the preview are shrunk to it: with rectWidth 2.0 and preview 900,
        // imageWidth 1800 gives newScale 0.5, so the width becomes 900 and the height halves.
        if (imageWidth > bitmapWidth) {
            float newScale = bitmapWidth / imageWidth;
            imageHeight = imageHeight * newScale;
            imageWidth = bitmapWidth;

            Logger2.d("newScale newScale = " + newScale + "\nnewScale imageWidth = " + imageWidth + "\nnewScale imageHeight = " + imageHeight);
        }
        Bitmap resizedBitmap = ImageUtils.resizeBitmapWithRecycle(bitmap, (int) imageWidth, (int) imageHeight, false);

        // Physical printing gives one page per image whose height follows the image, instead of
        // fixed-height pages.
        if (isPhysicalPrint) {
            float newScale = pageWidth / bitmapWidth;
            Bitmap newBitmap = null;
            // Wrap-content items scale the original bitmap to fit inside the page: page 1000 by
            // 1400 and a 2000 by 2000 bitmap give min(0.5, 0.7) = 0.5, so 1000 by 1000.
            if (imageModel.isWrapContent()) {
                newScale = Math.min(pageWidth / bitmap.getWidth(), pageHeight / bitmap.getHeight());
                newBitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, newScale, newScale, false);
            } else {
                // Other items scale the preview-sized bitmap by pageWidth over the preview width,
                // so its width matches the page.
                newBitmap = ImageUtils.scaleBitmapWithRecycle(resizedBitmap, newScale, newScale, false);
            }

            // A white page as wide as pageWidth and as tall as the scaled image; the image is
            // centred horizontally and drawn from the top.
            Bitmap resultBitmap = Bitmap.createBitmap((int) pageWidth, newBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas resultCanvas = new Canvas(resultBitmap);
            resultCanvas.drawColor(Color.WHITE);
            resultCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            resultCanvas.drawBitmap(newBitmap, (Math.abs(resultBitmap.getWidth() - newBitmap.getWidth())) / 2f, 0, paint);

            // Scale to the printer's page width, keeping the aspect ratio
            float ratio = resultBitmap.getWidth() * 1.0f / resultBitmap.getHeight();
            // Example: a 1000 by 1500 page (ratio about 0.667) and a printer page width of 800
            // give expectHeight 1200; both sizes are cut to int.
            float expectHeight = PrintManager2.getInstance().getPageWidth() / ratio;
            Bitmap scaleBitmap = ImageUtils.resizeBitmap(resultBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) expectHeight);

            // Unfiltered copy for the height-compensated variant below
            Bitmap ayBitmap = scaleBitmap.copy(scaleBitmap.getConfig(), true);

            // Filter dispatch. A non-null model with an id other than 19 is filtered only for ids
            // 15, 16 and 17, and other ids are left as they are. For id 17, isTextPrintCopyPaper
            // and isClearMark choose between autoGammaBitmap and adaptiveBinarizeDefault. This block appears six times, for
            // scaleBitmap and aasdfa on each of the three paths. All copies must be changed
            // together, or pages will differ by path.
            if (model != null && model.getId() != 19) {
                if (model.getId() == 15) {
                    scaleBitmap = OpenCVUtils.normalizeBitmap(scaleBitmap);
                } else if (model.getId() == 16) {
                    scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                } else if (!imageModel.isClearMark() && model.getId() == 17) {
                    if (!isTextPrintCopyPaper) {
                        scaleBitmap = OpenCVUtils.autoGammaBitmap(scaleBitmap);
                    } else {
                        scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                    }
                } else if (imageModel.isClearMark() && model.getId() == 17) {
                    scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                }
            } else {
                // The outer else is reached only with a null model or id 19, so this test holds
                // only for id 19. That page is filtered only when marked clear. A null model
                // always gets autoGammaBitmap or adaptiveBinarizeDefault, chosen by isTextPrintCopyPaper.
                if (model != null && model.getId() != -1 && model.getId() != 17) {
                    if (imageModel.isClearMark()) {
                        scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                    }
                } else {
                    if (!isTextPrintCopyPaper) {
                        scaleBitmap = OpenCVUtils.autoGammaBitmap(scaleBitmap);
                    } else {
                        scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                    }
                }
            }
            // On a supported printer the height-compensated variant is stored instead of the
            // filtered scaleBitmap; otherwise scaleBitmap is stored. Both get the same filter
            // dispatch, and only one of them reaches the list.
            if (PrintManager2.getInstance().isSupportedPrinter()) {
                float factor = BitmapProcessor.getProcessFactor();
                Bitmap aasdfa = OpenCVUtils.resizeScaledHeight(ayBitmap, ayBitmap.getWidth(), ayBitmap.getHeight(), factor);
                if (model != null && model.getId() != 19) {
                    if (model.getId() == 15) {
                        aasdfa = OpenCVUtils.normalizeBitmap(aasdfa);
                    } else if (model.getId() == 16) {
                        aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                    }
                    else if (!imageModel.isClearMark() && model.getId() == 17) {
                        if (!isTextPrintCopyPaper) {
                            aasdfa = OpenCVUtils.autoGammaBitmap(aasdfa);
                        } else {
                            aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                        }
                    } else if (imageModel.isClearMark() && model.getId() == 17) {
                        aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                    }
                } else {
                    if (model != null && model.getId() != -1 && model.getId() != 17) {
                        if (imageModel.isClearMark()) {
                            aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                        }
                    } else {
                        if (!isTextPrintCopyPaper) {
                            aasdfa = OpenCVUtils.autoGammaBitmap(aasdfa);
                        } else {
                            aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                        }
                    }
                }
                mPhysicalBitmapList.add(aasdfa);
            } else {
                mPhysicalBitmapList.add(scaleBitmap);
            }

            Logger2.d("mOpenCvBitmapNum = " + mOpenCvBitmapNum + "\uff0cmImageModelList.size() - 1 = " + (mImageModelList.size() - 1));
            // Counts images, not pages: with 3 images, the first two raise the counter to 1 and 2,
            // and the third sees 2 == 3 - 1 and starts printing.
            if (mOpenCvBitmapNum == mImageModelList.size() - 1) {
                mOpenCvBitmapNum = 0;
                // On the main thread the queue is rebuilt from all physical pages and repeated per
                // copy, so 2 pages and 3 copies give 6 entries and mSumPage 6. Printing starts
                // through doClickPrint with isPhysicalPrint true.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                            List<String> pageIndexList = new ArrayList<>();
                            for (int j = 0; j < getPhysicalBitmapList(ImageA4RomanticNewPresenter.this).size(); j++) {
                                pageIndexList.add(String.valueOf(j));
                            }
                            for (int j = 0; j < mView.getCopiesNum(); j++) {
                                getPrintPages(ImageA4RomanticNewPresenter.this).addAll(pageIndexList);
                                ImageA4RomanticNewPresenter presenter = ImageA4RomanticNewPresenter.this;
                                setSumPage(presenter, getPrintPages(presenter).size());
                            }
                            setOpenCvBitmapNum(ImageA4RomanticNewPresenter.this, 0);
                            callDoClickPrint(ImageA4RomanticNewPresenter.this, context, isWrapContent, true, isTextPrintCopyPaper, currentPaperType);
                            mView.disLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                mOpenCvBitmapNum++;
            }
        } else {
            // Non-physical pages have a fixed size; an image taller than one page plus the _6dp
            // gap is split into several.
            float itemWidth = context.getResources().getDimension(R.dimen._3dp);
            float itemHeight = context.getResources().getDimension(R.dimen._6dp);
            float itemRound = context.getResources().getDimension(R.dimen._8dp);

            // Part count is the image height over one page step, rounded up: a step of 1286 and
            // imageHeight 3000 give ceil(2.33) = 3 parts.
            if (imageHeight > rectHeight + itemHeight) {
                int bitmapConter = (int) Math.ceil(imageHeight / (rectHeight + itemHeight));
                Logger2.d("bitmapsList's count is " + bitmapConter + "\uff0cimageHeight = " + imageHeight + "\uff0citemHeight = " + rectHeight);
                List<Bitmap> bitmapsList = ImageUtils.splitBitmapIntoParts(context, resizedBitmap, bitmapConter, (int) rectHeight + itemHeight);
                Logger2.d("bitmapsList's size is " + bitmapsList.size());

                for (int i = 0; i < bitmapsList.size(); i++) {
                    Bitmap workBitMap = bitmapsList.get(i);
                    // Each part is scaled to pageWidth and drawn at the top of a white page of
                    // pageWidth by pageHeight, centred horizontally.
                    float newScale = pageWidth / workBitMap.getWidth();
                    workBitMap = ImageUtils.scaleBitmapWithRecycle(workBitMap, newScale, newScale, false);

                    Bitmap resultBitmap = Bitmap.createBitmap((int) pageWidth, (int) pageHeight, Bitmap.Config.ARGB_8888);
                    Canvas resultCanvas = new Canvas(resultBitmap);
                    resultCanvas.drawColor(Color.WHITE);
                    resultCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);

                    resultCanvas.drawBitmap(workBitMap, (Math.abs(resultBitmap.getWidth() - workBitMap.getWidth())) / 2f, 0, paint);

                    // Scale to the printer's page width, keeping the aspect ratio
                    float ratio = resultBitmap.getWidth() * 1.0f / resultBitmap.getHeight();
                    float expectHeight = PrintManager2.getInstance().getPageWidth() / ratio;
                    Bitmap scaleBitmap = ImageUtils.resizeBitmap(resultBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) expectHeight);

                    // Unfiltered copy for the height-compensated variant below
                    Bitmap ayBitmap = scaleBitmap.copy(scaleBitmap.getConfig(), true);

                    if (model != null && model.getId() != 19) {
                        if (model.getId() == 15) {
                            scaleBitmap = OpenCVUtils.normalizeBitmap(scaleBitmap);
                        } else if (model.getId() == 16) {
                            scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                        }
                        else if (!imageModel.isClearMark() && model.getId() == 17) {
                            if (!isTextPrintCopyPaper) {
                                scaleBitmap = OpenCVUtils.autoGammaBitmap(scaleBitmap);
                            } else {
                                scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                            }
                        } else if (imageModel.isClearMark() && model.getId() == 17) {
                            scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                        }
                    } else {
                        if (model != null && model.getId() != -1 && model.getId() != 17) {
                            if (imageModel.isClearMark()) {
                                scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                            }
                        } else {
                            if (!isTextPrintCopyPaper) {
                                scaleBitmap = OpenCVUtils.autoGammaBitmap(scaleBitmap);
                            } else {
                                scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                            }
                        }
                    }
                    if (PrintManager2.getInstance().isSupportedPrinter()) {
                        float factor = BitmapProcessor.getProcessFactor();
                        Bitmap aasdfa = OpenCVUtils.resizeScaledHeight(ayBitmap, ayBitmap.getWidth(), ayBitmap.getHeight(), factor);
                        if (model != null && model.getId() != 19) {
                            if (model.getId() == 15) {
                                aasdfa = OpenCVUtils.normalizeBitmap(aasdfa);
                            } else if (model.getId() == 16) {
                                aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                            }
                            else if (!imageModel.isClearMark() && model.getId() == 17) {
                                if (!isTextPrintCopyPaper) {
                                    aasdfa = OpenCVUtils.autoGammaBitmap(aasdfa);
                                } else {
                                    aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                                }
                            } else if (imageModel.isClearMark() && model.getId() == 17) {
                                aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                            }
                        } else {
                            if (model != null && model.getId() != -1 && model.getId() != 17) {
                                if (imageModel.isClearMark()) {
                                    aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                                }
                            } else {
                                if (!isTextPrintCopyPaper) {
                                    aasdfa = OpenCVUtils.autoGammaBitmap(aasdfa);
                                } else {
                                    aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                                }
                            }
                        }
                        mBitmapList.add(aasdfa);
                    } else {
                        mBitmapList.add(scaleBitmap);
                    }

                    // The counter moves or printing starts only after the last part of this image,
                    // so a split image counts once.
                    if (i == bitmapsList.size() - 1) {
                        // The last part of the last image starts printing
                        if (mOpenCvBitmapNum == mImageModelList.size() - 1) {
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                                        List<String> pageIndexList = new ArrayList<>();
                                        for (int j = 0; j < getBitmapList(ImageA4RomanticNewPresenter.this).size(); j++) {
                                            pageIndexList.add(String.valueOf(j));
                                        }
                                        for (int j = 0; j < mView.getCopiesNum(); j++) {
                                            getPrintPages(ImageA4RomanticNewPresenter.this).addAll(pageIndexList);
                                            ImageA4RomanticNewPresenter presenter = ImageA4RomanticNewPresenter.this;
                                            setSumPage(presenter, getPrintPages(presenter).size());
                                        }
                                        setOpenCvBitmapNum(ImageA4RomanticNewPresenter.this, 0);
                                        callDoClickPrint(ImageA4RomanticNewPresenter.this, context, isWrapContent, false, isTextPrintCopyPaper, currentPaperType);
                                        mView.disLoading();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            mOpenCvBitmapNum++;
                        }
                        // The split branch releases one permit here and takes one back after the
                        // loop; the physical and single-page branches do not touch the semaphore.
                        semaphore.release();
                    }
                }

                try {
                    // This acquire returns at once unless another thread took the permit just
                    // released, in which case it waits for the next release; an interrupt is only
                    // logged.
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // A single page: the preview-sized image is scaled to pageWidth and drawn at the
                // top of one full page.
                float newScale = pageWidth / bitmapWidth;
                Bitmap newBitmap = ImageUtils.scaleBitmapWithRecycle(resizedBitmap, newScale, newScale, false);

                Bitmap resultBitmap = Bitmap.createBitmap((int) pageWidth, (int) pageHeight, Bitmap.Config.ARGB_8888);
                Canvas resultCanvas = new Canvas(resultBitmap);
                resultCanvas.drawColor(Color.WHITE);
                resultCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Paint paint = new Paint();
                paint.setAntiAlias(true);

                resultCanvas.drawBitmap(newBitmap, (Math.abs(resultBitmap.getWidth() - newBitmap.getWidth())) / 2f, 0, paint);

                // Scale to the printer's page width, keeping the aspect ratio
                float ratio = resultBitmap.getWidth() * 1.0f / resultBitmap.getHeight();
                float expectHeight = PrintManager2.getInstance().getPageWidth() / ratio;
                Bitmap scaleBitmap = ImageUtils.resizeBitmap(resultBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) expectHeight);

                // Unfiltered copy for the height-compensated variant below
                Bitmap ayBitmap = scaleBitmap.copy(scaleBitmap.getConfig(), true);

                if (model != null && model.getId() != 19) {
                    if (model.getId() == 15) {
                        scaleBitmap = OpenCVUtils.normalizeBitmap(scaleBitmap);
                    } else if (model.getId() == 16) {
                        scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                    }
                    else if (!imageModel.isClearMark() && model.getId() == 17) {
                        if (!isTextPrintCopyPaper) {
                            scaleBitmap = OpenCVUtils.autoGammaBitmap(scaleBitmap);
                        } else {
                            scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                        }
                    } else if (imageModel.isClearMark() && model.getId() == 17) {
                        scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                    }
                } else {
                    if (model != null && model.getId() != -1 && model.getId() != 17) {
                        if (imageModel.isClearMark()) {
                            scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                        }
                    } else {
                        if (!isTextPrintCopyPaper) {
                            scaleBitmap = OpenCVUtils.autoGammaBitmap(scaleBitmap);
                        } else {
                            scaleBitmap = OpenCVUtils.adaptiveBinarizeDefault(scaleBitmap);
                        }
                    }
                }
                if (PrintManager2.getInstance().isSupportedPrinter()) {
                    float factor = BitmapProcessor.getProcessFactor();
                    Bitmap aasdfa = OpenCVUtils.resizeScaledHeight(ayBitmap, ayBitmap.getWidth(), ayBitmap.getHeight(), factor);
                    if (model != null && model.getId() != 19) {
                        if (model.getId() == 15) {
                            aasdfa = OpenCVUtils.normalizeBitmap(aasdfa);
                        } else if (model.getId() == 16) {
                            aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                        }
                        else if (!imageModel.isClearMark() && model.getId() == 17) {
                            if (!isTextPrintCopyPaper) {
                                aasdfa = OpenCVUtils.autoGammaBitmap(aasdfa);
                            } else {
                                aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                            }
                        } else if (imageModel.isClearMark() && model.getId() == 17) {
                            aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                        }
                    } else {
                        if (model != null && model.getId() != -1 && model.getId() != 17) {
                            if (imageModel.isClearMark()) {
                                aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                            }
                        } else {
                            if (!isTextPrintCopyPaper) {
                                aasdfa = OpenCVUtils.autoGammaBitmap(aasdfa);
                            } else {
                                aasdfa = OpenCVUtils.adaptiveBinarizeDefault(aasdfa);
                            }
                        }
                    }
                    mBitmapList.add(aasdfa);
                } else {
                    mBitmapList.add(scaleBitmap);
                }

                Logger2.d("mOpenCvBitmapNum = " + mOpenCvBitmapNum + "\uff0cmImageModelList.size() - 1 = " + (mImageModelList.size() - 1));
                // Same last-image test as the physical branch; this one starts printing with
                // isPhysicalPrint false.
                if (mOpenCvBitmapNum == mImageModelList.size() - 1) {
                    mOpenCvBitmapNum = 0;
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                                List<String> pageIndexList = new ArrayList<>();
                                for (int j = 0; j < getBitmapList(ImageA4RomanticNewPresenter.this).size(); j++) {
                                    pageIndexList.add(String.valueOf(j));
                                }
                                for (int j = 0; j < mView.getCopiesNum(); j++) {
                                    getPrintPages(ImageA4RomanticNewPresenter.this).addAll(pageIndexList);
                                    ImageA4RomanticNewPresenter presenter = ImageA4RomanticNewPresenter.this;
                                    setSumPage(presenter, getPrintPages(presenter).size());
                                }
                                setOpenCvBitmapNum(ImageA4RomanticNewPresenter.this, 0);
                                callDoClickPrint(ImageA4RomanticNewPresenter.this, context, isWrapContent, false, isTextPrintCopyPaper, currentPaperType);
                                mView.disLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    mOpenCvBitmapNum++;
                }
            }
        }
    }

    public static int getCreateBusinessNum(ImageA4RomanticNewPresenter presenter) {
        return presenter.mCreateBusinessNum;
    }

    public static List getCreateBusinessNumEntityList(ImageA4RomanticNewPresenter presenter) {
        return presenter.mCreateBusinessNumEntityList;
    }

    public static CustomA40PaperErrorAgainTipPopup getCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter presenter) {
        return presenter.mCustomA40PaperErrorAgainTipPopup;
    }

    public static CustomA4PrintPopup getCustomA4PrintPopup(ImageA4RomanticNewPresenter presenter) {
        return presenter.mCustomA4PrintPopup;
    }

    public static List getFileInfoList(ImageA4RomanticNewPresenter presenter) {
        return presenter.mFileInfoList;
    }

    /**
     * 统一处理打印任务
     *
     * @param isPhysicalPrint 是否从物理打印图片列表中取图
     */

    private void onDealPrintContent(Context context, boolean isPhysicalPrint) {
        // Reads the stored paper setting, picks the head page's bitmap on an io thread, then on
        // the main thread sends it to a connected printer or, when none is ready, to the Wi-Fi
        // printer.
        int paperType = PreferenceStore.getIntWithOptions(
                context,
                SPKey.CHROMA.getKey() + "47",
                0,
                !PrintManager2.getInstance().isCurrentModelSupported(),
                PrintManager2.getInstance().isB3Device(),
                PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()
        );
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    Bitmap bitmap;
                    // The physical list is used when printing physically or when the setting is
                    // not 0, unless the setting is 1, 3 or 4; otherwise the fit list. Setting 2
                    // non-physical reads the physical list; setting 0 non-physical and setting 4
                    // physical read the fit list.
                    if ((isPhysicalPrint || paperType != 0) && paperType != 1 && paperType != 3 && paperType != 4) {
                        bitmap = mPhysicalBitmapList.get(Integer.parseInt(mPrintPages.get(0)));
                    } else {
                        bitmap = (Bitmap) getBitmapList(ImageA4RomanticNewPresenter.this).get(Integer.parseInt(mPrintPages.get(0)));
                    }
                    if (bitmap != null) {
                        emitter.onNext(bitmap);
                    } else {
                        emitter.onNext(null);
                    }
                } catch (Exception e) {
                    // Index errors, recognised by class name or by an Index:/Size: message, are
                    // replaced with a blank white page of fixed size so the job continues. Any
                    // other error emits null, which RxJava 2 turns into an error that is only
                    // logged.
                    try {
                        if ("IndexOutOfBoundsException".equalsIgnoreCase(e.getClass().getSimpleName())) {
                            // 数据越界时，用一张空白 Bitmap 代替
                            Bitmap bitmap = Bitmap.createBitmap(Math.round(1166.4996F), Math.round(1649.7635F), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0F, 0F, null);
                            emitter.onNext(bitmap);
                        } else if (e.getMessage().contains("Index:") && e.getMessage().contains("Size:")) {
                            // 数据越界时，用一张空白 Bitmap 代替
                            Bitmap bitmap = Bitmap.createBitmap(Math.round(1166.4996F), Math.round(1649.7635F), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0F, 0F, null);
                            emitter.onNext(bitmap);
                        } else {
                            emitter.onNext(null);
                        }
                    } catch (Exception e1) {
                        emitter.onNext(null);
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // A null or recycled page, for example after onDestory, stops here without
                // changing the queue.
                if (bitmap == null || bitmap.isRecycled()) {
                    if (bitmap == null) {
                        Logger2.error("bitmap is null");
                    } else if (bitmap.isRecycled()) {
                        Logger2.error("bitmap is recycled");
                    } else {
                        Logger2.error("bitmap is not recycled");
                    }
                    return;
                }

                if (mPrintPages != null && mPrintPages.size() > 0) {

                    // 修改正在打印状态为正在打印
                    setPrinting(ImageA4RomanticNewPresenter.this, true);

                    // Connected printer: the page goes out with isFirst and a last-page flag that
                    // is true when one page is left. For paper settings other than 0 the head is
                    // removed right away; roll paper (0) keeps it until doRollPaperNext removes it
                    // after progress 100.
                    if (PrintManager2.getInstance().isPrinterReady()) {
                        PrintManager2.getInstance().printBitmapWithMode(isFirst(ImageA4RomanticNewPresenter.this), mPrintPages == null || mPrintPages.size() == 1, bitmap);
                        // 不再是第一次打印
                        setFirst(ImageA4RomanticNewPresenter.this, false);

                        // 并且删除页码列表中当前开始打印的页码
                        if (paperType != 0) {
                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).update(mPrintPages.size());
                            if (mPrintPages != null && mPrintPages.size() > 0) {
                                mPrintPages.remove(0);
                            }
                        }
                    } else {
                        // Wi-Fi: roll paper with more than one page left is transformed the same
                        // way onCreateBusinessNum did before uploading.
                        if (paperType == 0 && mPrintPages.size() != 1) {
                            bitmap = ImageUtils.applyNoTransform(context, bitmap, bitmap.getWidth(), bitmap.getHeight());
                        }
                        SendPrintBean printBean = new SendPrintBean();
                        // Every page request uses the first business number of the job.
                        printBean.setBusinessSerialNum(((CreateBusinessNumEntity) getCreateBusinessNumEntityList(ImageA4RomanticNewPresenter.this).get(0)).getBusinessSerialNum());
                        // The head index addresses the upload lists built by onCreateBusinessNum:
                        // head "1" reads entry 1 of the file, data and upload lists.
                        printBean.setMd5(FileDigestUtils.getFileMd5(mPrintFileList.get(Integer.parseInt(mPrintPages.get(0)))));
                        printBean.setPrintFileSize(((byte[]) getWifiPrintList(ImageA4RomanticNewPresenter.this).get(Integer.parseInt(mPrintPages.get(0)))).length);
                        printBean.setPrintFileUrl(((UploadFileInfo) getFileInfoList(ImageA4RomanticNewPresenter.this).get(Integer.parseInt(mPrintPages.get(0)))).getUri());

                        // Java evaluates 1 / getCopiesNum() before the addition, so either test
                        // holds only when the head index is 0: the counter rises each time page 0
                        // reaches the head, once per copy. With 2 pages and 2 copies, the queue 0,
                        // 1, 0, 1 sends copy numbers 1, 1, 2, 2.
                        if (Integer.parseInt(mPrintPages.get(0)) + 1 == 1 ||
                                Integer.parseInt(mPrintPages.get(0)) + 1 / mView.getCopiesNum() == 0) {
                            setWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this, getWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this) + 1);
                        }
                        if (getWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this) == 0) {
                            setWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this, 1);
                        }

                        Logger2.info("mWifiPrintCopiesNum = " + getWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this) + "，paperType = " + paperType);

                        printBean.setWhichCopies(getWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this));
                        // The page number sent is the head index plus one, so index 0 is page 1.
                        printBean.setWhichPaper(Integer.parseInt(mPrintPages.get(0)) + 1);

                        printBean.setImgHeight(bitmap.getHeight());
                        printBean.setImgWidth(bitmap.getWidth());

                        printBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(paperType));

                        printBean.setCompress(false);

                        // The first page is sent directly. Later pages first go through
                        // checkWifiPrintStatus, which sends through onSendPrintCallback when the
                        // printer is ready.
                        if (isFirst(ImageA4RomanticNewPresenter.this)) {
                            // 发起打印
                            A4WifiClient wifiClient = new A4WifiClient(context);
                            wifiClient.sendPrint(printBean, ImageA4RomanticNewPresenter.this);
                            setFirst(ImageA4RomanticNewPresenter.this, false);
                        } else {
                            DevInfo devInfo = PreferenceStore.getObjectAs(context, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).update(mPrintPages.size());
                            Utils.getInstance().checkWifiPrintStatus((ImageA4RomanticNewActivity) context, devInfo, printBean, isOpenCover(ImageA4RomanticNewPresenter.this), new OnGetDeviceStatusListener() {

                                @Override
                                public void onNotOnlineCallback() {
                                    CustomA4wifiNotonLinePopup customA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(context);
                                    // Closing the offline popup drops the job and closes the
                                    // progress popup.
                                    new PopupBuilder.Builder(context).dismissOnTouchOutside(Boolean.FALSE).setOnDismissListener(new PopupDismissListener() {

                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            if (mPrintPages != null) {
                                                mPrintPages.clear();
                                            }
                                            if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                                                getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                                            }
                                            setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                            setPrinting(ImageA4RomanticNewPresenter.this, false);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                        }
                                    }).asCustom(customA4wifiNotonLinePopup).show();
                                }

                                @Override
                                public void onOpenCoverCallback(boolean isOpenCover) {
                                    setOpenCover(ImageA4RomanticNewPresenter.this, isOpenCover);
                                }

                                @Override
                                public void onOverHeatCallback(boolean isOverHeat) {
                                    if (isOverHeat) {
                                        // 设备过热
                                        if (mPrintPages != null) {
                                            mPrintPages.clear();
                                        }
                                        if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                                            getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                                        }
                                        setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                        setPrinting(ImageA4RomanticNewPresenter.this, false);
                                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                        getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                                    }
                                }

                                @Override
                                public void onOutPaperCallback() {
                                    if (mPrintPages != null) {
                                        mPrintPages.clear();
                                    }
                                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                                        getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                                    }

                                    setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                                }

                                // isSame true shows the actual paper type reported; false shows a
                                // general paper error.
                                @Override
                                public void onPaperTypeErrorCallback(boolean isSame, int actuallyPeperType) {
                                    try {
                                        if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()) {
                                            if (isSame) {
                                                mView.setTextContent(true);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setErrorPaperTypeHint(actuallyPeperType);
                                            } else {
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setErrorPaperHint();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onSendPrintCallback() {
                                    // 发起打印
                                    A4WifiClient wifiClient = new A4WifiClient(context);
                                    wifiClient.sendPrint(printBean, ImageA4RomanticNewPresenter.this);
                                }

                                @Override
                                public void onShowPrintDialogCallback() {
                                }

                                @Override
                                public void onStartOrStopSendCallback() {
                                    if (mPrintPages != null) {
                                        mPrintPages.clear();
                                    }
                                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                                        getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                                    }
                                    setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                                }
                            });
                        }
                    }
                } else {
                    // Empty queue: only the popup closes.
                    if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null) {
                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 通知 Flutter 端刷新打印历史
     */
    private void sendPrintHistory(Context context) {
        // Loads saved print records (falling back to the backup key), clears their data and
        // question beans, sorts them by id and sends them to Flutter. Order is descending unless
        // the PRINTRECORDDESC preference is false. Nothing is sent while no Flutter engine exists.
        List<CacheRecordBean> mDataList = JsonUtils.getListWithBackup(context,
                PreferenceStore.getString(context, SPKey.PRINTRECORD.getKey(), ""), CacheRecordBean.class, SPKey.PRINTRECORD_BACKUP);
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setDataBean(null);
                mDataList.get(i).setQuestionBean(null);
            }
        }
        if (mDataList.size() > 0) {
            final boolean isDesc = PreferenceStore.getBoolean(context, SPKey.PRINTRECORDDESC.getKey(), true);
            Collections.sort(mDataList, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean o1, CacheRecordBean o2) {
                    // Ids are compared by subtraction: with isDesc, ids 3 and 5 give 5 - 3 > 0, so
                    // 5 sorts first.
                    return isDesc ? o2.getId() - o1.getId() : o1.getId() - o2.getId();
                }
            });
        }

        Map<String, Object> map = new HashMap<>();
        map.put("entity", new Gson().toJson(mDataList));
        map.put("isDesc", PreferenceStore.getBoolean(context, SPKey.PRINTRECORDDESC.getKey(), true) ? 1 : 0);
        // isBusinessEdition is true when the a4_model preference is 1.
        map.put("isBusinessEdition", PreferenceStore.getInt(context, "a4_model", 0) == 1);
        // The channel is built once, on the first call that finds an engine, and reused
        // afterwards.
        if (mMethodChannel == null && MyApplication.flutterEngine != null) {
            mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
        }
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("dataRefresh", map);
        }
    }

    /**
     * 记录 A4 图片处理过程中异常信息
     */
    private void logA4DealError(Context context, Throwable e, String filePath) {
        // Builds one report line: the error, then for a non-empty path the file size (-1 when
        // missing) and the image bounds and MIME type. inJustDecodeBounds reads only the header,
        // and BitmapFactory leaves -1 in outWidth and outHeight when it cannot decode. Any failure
        // here is swallowed, so reporting never breaks the caller.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("A4图片处理异常: ").append(e);
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                builder.append(", path=").append(filePath)
                        .append(", size=").append(file.exists() ? file.length() : -1L)
                        .append(", bounds=").append(options.outWidth).append("x").append(options.outHeight)
                        .append(", mime=").append(options.outMimeType);
            }
            ErrorReporter.getInstance().report(context, builder.toString());
        } catch (Exception ignore) {
        }
    }

    public static List getPrintFileList(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mPrintFileList;
    }

    public static StringBuilder getSrcUrl(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mSrcUrl;
    }

    public static List getPhysicalBitmapList(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mPhysicalBitmapList;
    }

    public static SendPrintEntity getSendPrintEntity(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mSendPrintEntity;
    }

    public static int getOpenCvBitmapNum(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mOpenCvBitmapNum;
    }

    public static List getPrintPages(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mPrintPages;
    }

    public static List<ImageModel> getImageModelList(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mImageModelList;
    }

    public int getSumPage() {
        return mSumPage;
    }

    /**
     * Appends one print record to the PRINTRECORD preference. During a two-sided job it returns
     * early on the back side, so a two-sided job is recorded once.
     */
    private void saveHistory(Context context, boolean isPhysicalPrint) {
        String businessNum = "";
        try {
            boolean isSupportTwoFacePrint = isSuportTwoSidedPrint(isPhysicalPrint);
            //双面打印时只在正面记录一次
            if (mView.onTwoSidedStatus() && isSupportTwoFacePrint && !isFront) {
                return;
            }
            SPKey key = SPKey.PRINTRECORD;
            List recordList = JsonUtils.fromJsonList(context, PreferenceStore.getString(context, key.getKey(), ""), CacheRecordBean.class,
                    SPKey.PRINTRECORD_BACKUP);
            if (recordList == null) {
                recordList = new ArrayList<>();
            }
            ArrayList<String> pathList = new ArrayList<>();
            String imageModelJson = JsonUtils.toJson(this.mImageModelList);
            pathList.add(this.mImageModelList.get(0).getLocal_path());
            CacheRecordBean bean = new CacheRecordBean();
            long currentTimeMillis = System.currentTimeMillis();
            // The id is the last record's id plus one, or 1 for an empty list, so a last id of 7
            // gives 8.
            bean.setId(recordList.size() != 0 ? 1 + ((CacheRecordBean) recordList.get(recordList.size() - 1)).getId() : 1);
            bean.setRecordTime(TimeFormatter.format(currentTimeMillis));
            bean.setGroupType("Image");
            bean.setPathList(pathList);
            bean.setImageModelJson(imageModelJson);
            bean.setPrintType(204);
            bean.setType(3);
            bean.setTitle("图片打印");
            // doClickPrint starts an empty business-number list, so a record written before any
            // number arrives gets an empty string.
            bean.setCreateBusinessNum(mCreateBusinessNumEntityList.size() > 0
                    ? mCreateBusinessNumEntityList.get(0).getBusinessSerialNum() : businessNum);
            bean.setDocType("img");
            bean.setImgUrl(mImageModelList != null && mImageModelList.size() > 0
                    ? mImageModelList.get(0).getLocal_path() : pathList.get(0));
            // Range is the page count of the list in use, without copies.
            bean.setRange((isPhysicalPrint ? mPhysicalBitmapList : mBitmapList).size());
            bean.setEvenId("a4_click_photo_print");
            bean.setEvenDescribe("首页-图片打印-美化打印");
            bean.setShowSeparate(false);
            bean.setFromSuportTwoFacePrint(mView.onTwoSidedStatus());
            bean.setEditModel(74);
            recordList.add(bean);
            PreferenceStore.putString(context, key.getKey(), JsonUtils.toJson(recordList));
            ImageA4RomanticNewPresenter presenter = this;
            // The refresh event is posted to run after the current message on this thread's
            // Looper. The list is already saved above, so a failure here loses no record.
            new Handler().post(() -> presenter.notifyHistorySaved(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares pages for a new job: both page lists are replaced, a page height is derived and
     * PrepareBitmapTask runs in the background with the semaphore.
     */
    public void canvasBitmap(Context context, Semaphore semaphore, int mDensityType, boolean isTwoFacePrint, boolean isRemovePadding, boolean isImageSave) {
        try {
            mBitmapList = new ArrayList<>();
            mPhysicalBitmapList = new ArrayList<>();
            float sourcePagerWidth = PrintManager2.getInstance().getPageWidth();
            // Base height is 2880 for density 0, 2860 for 4 and 2970 otherwise on capable devices,
            // and 2970 elsewhere; a P81 with density 1 uses 2956. pagerHeight scales it by page
            // width over 2100, so width 1000 and base 2970 give about 1414.3.
            float sourcePagerHeight = PrintManager2.getInstance().isCurrentDeviceCapable() ? (mDensityType == 0 ? 2880f : (mDensityType == 4 ? 2860f : 2970f)) : 2970f;
            if (PrintManager2.getInstance().isP81Connected() && mDensityType == 1) {
                sourcePagerHeight = 2956f;
            }
            float pagerHeight = sourcePagerHeight * sourcePagerWidth / 2100;
            mView.showLoading(false);
            // The activity passes its paper type, fit-to-paper, physical-size and text-mode choices: the saved photo list
            // becomes the pages of that size (PrepareBitmapTask), which print once each photo has its page.
            ThreadUtils.runInBackground(new PrepareBitmapTask(this, context, isRemovePadding, sourcePagerWidth, pagerHeight, isImageSave, isTwoFacePrint, mDensityType, semaphore));
        } catch (Exception e) {
            ErrorReporter.getInstance().report(context, e, "还没开始生成打印数据就异常了");
            e.printStackTrace();
        }
    }

    /**
     * Builds the page queue and opens the progress popup. Opening it on Wi-Fi starts the upload
     * chain; on a connected printer it sets the thickness and then sends the first page. Closing
     * it stops Wi-Fi polling.
     */
    private void showPrintDialog(Context context, boolean isRemovePadding, boolean isTwoSidedPrint, boolean isPhysicalPrint, int mDensityType) {

        mPrintPages.clear();
        int totalPage = isPhysicalPrint ? mPhysicalBitmapList.size() : mBitmapList.size();
        List<String> tempList = new ArrayList<String>();
        boolean isSupportTwoFacePrint = isSuportTwoSidedPrint(isPhysicalPrint);
        // Two-sided with more than one page: the loop steps by two, taking even indices on the
        // front pass and odd ones on the back. Four pages give 0, 2 on the front and 1, 3 on the
        // back.
        for (int index = 0; index < totalPage; index++) {
            if (mView.onTwoSidedStatus() && isSupportTwoFacePrint) {
                if (isFront) {
                    tempList.add(String.valueOf(index));
                    index++;
                } else {
                    index++;
                    tempList.add(String.valueOf(index));
                }
            } else {
                tempList.add(String.valueOf(index));
            }
        }

        // The selected set is repeated once per copy, and mSumPage ends as the full size: two
        // front pages and 3 copies give 6.
        for (int i = 0; i < mView.getCopiesNum(); i++) {
            mPrintPages.addAll(tempList);
            mSumPage = mPrintPages.size();
        }
        IEventBus.post(new EventBusEntity("EVENT_UPDATE_PRINT_TCAGENTCOLLECTION"));
        //初始化dialog
        mCustomA4PrintPopup = new CustomA4PrintPopup(
                context,
                isRemovePadding,
                mSumPage,
                isTwoSidedPrint && isSupportTwoFacePrint,
                isFront && isSupportTwoFacePrint,
                Integer.parseInt(mPrintPages.get(0)) + 1,
                pagerW,
                pagerH,
                isPhysicalPrint && mDensityType == 0,
                new CustomA4PrintPopup.OnMyClickListener() {
                    @Override
                    public void onCancelListener(View v) {
                        // Cancel before any page left the queue, on a front pass or a job without
                        // two-sided support, just closes the popup. Later on, it sets the cancel
                        // flag and stops the printer with the popup left open, so no reverse-side
                        // prompt follows.
                        if (mSumPage == mPrintPages.size() && (isFront || !isSupportTwoFacePrint)) {
                            mCustomA4PrintPopup.dismiss();
                            mView.disLoading();
                            ToastUtils.showToast("取消打印");
                        } else {
                            isCancelTwoFacePrint = true;
                            PrintManager2.getInstance().stopPrint();//停止自动打印第二页
                        }
                    }

                    @Override
                    public void onNextListener(View v) {
                        // Continue: clears the pages-done hint, sets the thickness from the view's
                        // density type and sends the next page only if that succeeds.
                        mCustomA4PrintPopup.setOutPaperTypeHint(0);
                        //设置厚度再打印
                        PrintManager2.getInstance().setThickness(((ImageA4RomanticNewContract.View) mView).getDensityType(),
                                new OnSetThicknessListener() {
                                    @Override
                                    public void onSetThickness(boolean isSuccess, int thickness) {
                                        if (isSuccess) {
                                            onDocPrintComplete(context, isPhysicalPrint);
                                        } else {
                                            if (mCustomA4PrintPopup != null) {
                                                mCustomA4PrintPopup.dismiss();
                                            }
                                            ToastUtils.showToast("打印失败");
                                            mView.disLoading();
                                            isPrinting = false;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onSureDialogListener(View v) {
                        onDocPrintComplete(context, isPhysicalPrint);
                    }
                });

        new PopupBuilder.Builder(context)
                .setPopupDismissListener(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        try {
                            // Stops Wi-Fi status polling; the try absorbs the case where the
                            // handler was never created.
                            mWifiPrintHandler.sendEmptyMessage(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        if (mCustomA4PrintPopup != null) {
                            mCustomA4PrintPopup.setOverHeat(false);
                        }
                        // Wi-Fi: a new upload state is set up for this job, the low-power flag is
                        // cleared, and onCreateBusinessNum uploads each page before the first
                        // send.
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(context)) {
                            PreferenceStore.putBoolean(context, "STATUS_LOW_POWER", false);
                            mWifiPrintList = new ArrayList<>();
                            mPrintFileList = new ArrayList<>();
                            mFileInfoList = new ArrayList<>();
                            mSrcUrl = new StringBuilder();
                            mCreateBusinessNum = 0;
                            mWifiPrintCopiesNum = 0;
                            onCreateBusinessNum(context, isPhysicalPrint, isTwoSidedPrint);
                        } else {
                            //设置厚度再打印
                            PrintManager2.getInstance().setThickness(((ImageA4RomanticNewContract.View) mView).getDensityType(),
                                    new OnSetThicknessListener() {
                                        @Override
                                        public void onSetThickness(boolean isSuccess, int thickness) {
                                            if (isSuccess) {
                                                onDocPrintComplete(context, isPhysicalPrint);
                                            } else {
                                                if (mCustomA4PrintPopup != null) {
                                                    mCustomA4PrintPopup.dismiss();
                                                }
                                                ToastUtils.showToast("打印失败");
                                                mView.disLoading();
                                                isPrinting = false;
                                            }
                                        }
                                    });
                        }
                    }
                })
                .dismissOnBackPressed(false)
                // 点击外部是否关闭弹窗
                .dismissOnTouchOutside(false)
                // 是否显示阴影背景
                .hasShadowBg(false)
                .asCustom(mCustomA4PrintPopup)
                .show();
    }

    /**
     * Handles printer progress. The popup shows progress / 100, so 45 becomes 0.45. Roll paper (0)
     * is handed to doRollPaperNext; other paper acts only on the last chunk at 100.
     */
    public void handlePrintProgress(Context context, PrintPorgress porgress, boolean isWrapContent, boolean isPhysicalPrint, boolean isTwoSidedPrint, boolean isTextPrint) {
        try {
            boolean isLastPage = porgress.getCount() == 0;
            float progress = porgress.getProgress() / 100f;
            if (mCustomA4PrintPopup == null) return;
            mCustomA4PrintPopup.setProgress(progress);
            int paperType = PreferenceStore.getIntWithOptions(context,
                    SPKey.CHROMA.getKey() + "47",
                    0,
                    !PrintManager2.getInstance().isCurrentModelSupported(),
                    PrintManager2.getInstance().isB3Device(),
                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
            Logger2.debug("打印进度回调Progress:" + progress);
            if (paperType == 0) {
                doRollPaperNext(context, isLastPage, porgress);
                return;
            }
            //当进度为最后一个那么就返回为true，并且当前进度是100那么久肯定是打印完成
            if (isLastPage && porgress.getProgress() == 100) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.setOverHeat(false);
                }
                isPrinting = false;

                boolean isSupportTwoFacePrint = isSuportTwoSidedPrint(isPhysicalPrint);
                // Pages left: the next page is sent 1000 ms later unless out of paper or the cover
                // is open. In that case those flags clear 800 ms later and the job waits for the
                // user.
                if (mPrintPages.size() != 0) {
                    ThreadUtils.runOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOutPaper && !isOpenCover) {
                                mCustomA4PrintPopup.hideDismiss();
                                //设置打印下一页的页号
                                if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSupportTwoFacePrint) {
                                    mCustomA4PrintPopup.setmCurPage(Integer.parseInt(mPrintPages.get(0)) + 1);
                                }
                                // On a P90 this delayed runnable sleeps one more second, blocking
                                // its thread, before the next page.
                                if (PrintManager2.getInstance().isP90Device()) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                onDocPrintComplete(context, isPhysicalPrint);
                            }
                            if (isOutPaper || isOpenCover) {
                                ThreadUtils.runOnMainDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isOutPaper = false;
                                        isOpenCover = false;
                                    }
                                }, 800);
                            }
                        }
                    }, 1000);
                } else {
                    // No pages left: the front pass of a two-sided job that was not cancelled asks
                    // for the reverse side; anything else finishes and reports the print task.
                    if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSupportTwoFacePrint && isFront && !isCancelTwoFacePrint) {
                        mCustomA4PrintPopup.dismiss();
                        alertPrintReverseSideError(context, isWrapContent, isPhysicalPrint, isTwoSidedPrint, isTextPrint);
                    } else {
                        dealPrintFinish();
                        mCustomA4PrintPopup.dismiss();
                        new UserApi(context).doTaskSilently("printe_doc", "");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to device status codes: 7 clears isOpenCover, 1 sets it and may end the running job,
     * 2 marks out of paper, and 3 marks overheat on the popup. Other codes do nothing.
     */
    public void handleDevStatus(Context context, int mDevStatus, boolean isWrapContent, boolean isPhysicalPrint, boolean isTwoSidedPrint, boolean isTextPrint) {
        boolean isSupportTwoFacePrint = isSuportTwoSidedPrint(isPhysicalPrint);
        if (mDevStatus == 7) {
            isOpenCover = false;
        } else if (mDevStatus == 1) {
            isOpenCover = true;
            // Two-sided while printing: unless out of paper, the paper setting is pushed again
            // when paperError is 2, and the job is finished 800 ms later. The method returns
            // before the printer's printing flag is cleared.
            if (isPrinting) {
                if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSupportTwoFacePrint) {
                    if (!isOutPaper) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow() && paperError == 2) {
                            int paperType = PreferenceStore.getIntWithOptions(context,
                                    SPKey.CHROMA.getKey() + "47",
                                    0,
                                    !PrintManager2.getInstance().isCurrentModelSupported(),
                                    PrintManager2.getInstance().isB3Device(),
                                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                            PrintManager2.getInstance().setChromaMode(paperType);
                            PrintManager2.getInstance().setChromaSecondary(paperType);
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            if (null != devInfo) {
                                devInfo.setA9576(paperType);
                                DeviceStore.updateDeviceA9576(context, devInfo);
                            }
                            mView.setSettingsInfoViewContent();
                        }
                        ThreadUtils.runOnMainDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PrintManager2.getInstance().finishPrintJob();
                            }
                        }, 800);
                    }
                    return;
                } else {
                    // Single-sided while printing: the popup closes and the job is finished 800 ms
                    // later.
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow())
                        mCustomA4PrintPopup.dismiss();
                    ThreadUtils.runOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrintManager2.getInstance().finishPrintJob();
                        }
                    }, 800);
                }
            } else {
                // Not printing: an empty queue closes the popup, otherwise the continue button is
                // offered.
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShown()) {
                    //可能是打印过程中导致的商品，那么就让用户点击继续
                    if (mPrintPages.isEmpty()) {
                        mCustomA4PrintPopup.dismiss();
                        mView.disLoading();
                    } else {
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(false);
                        mCustomA4PrintPopup.showDismiss();
                    }
                }
            }
            PrintManager2.getInstance().setPrinting(false);
        } else if (mDevStatus == 2) {
            Logger2.debug("******************* STATUS_OUT_PAPER *******************");
            // isOutPaper is set here, so the isOutPaper tests further down in this branch see true
            // and the status dialog opens.
            isOutPaper = true;
            isPrinting = false;
            //第一页缺纸
            int paperType = PreferenceStore.getIntWithOptions(context,
                    SPKey.CHROMA.getKey() + "47",
                    0,
                    !PrintManager2.getInstance().isCurrentModelSupported(),
                    PrintManager2.getInstance().isB3Device(),
                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
            Logger2.debug("******************* 缺纸mPrintPagesSize ******************* paperType = " + paperType + "，printPagesSize = " + mPrintPages.size());
            // Roll paper has its own handling.
            if (paperType == 0) {
                dealRollPaperOutPaper(context);
                return;
            }
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                if (!mPrintPages.isEmpty()) {
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                    if (isOutPaper) {
                        ((ImageA4RomanticNewActivity) context).showStatusDialog(2, null);
                    }
                } else {
                    // The last page ran out on the front pass of an uncancelled two-sided job: the
                    // reverse-side prompt opens together with the status dialog.
                    if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSupportTwoFacePrint && isFront && mPrintPages.size() == 0 && !isCancelTwoFacePrint) {
                        mCustomA4PrintPopup.dismiss();
                        alertPrintReverseSideError(context, isWrapContent, isPhysicalPrint, isTwoSidedPrint, isTextPrint);
                        if (isOutPaper) {
                            ((ImageA4RomanticNewActivity) context).showStatusDialog(2, null);
                        }
                    } else {
                        if (isOutPaper) {
                            ((ImageA4RomanticNewActivity) context).showStatusDialog(2, null);
                        }
                        mCustomA4PrintPopup.dismiss();
                    }
                }
            }
        } else if (mDevStatus == 3) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(true);
            }
        }
    }

    /**
     * Resets per-job data with new lists rather than clearing them, so lists handed out earlier
     * keep their old contents. mSumPage starts at 1; isFront, isFirst and isOpenCover are left as
     * they were.
     */
    public void initPrintParameter() {
        mBitmapList = new ArrayList<>();
        mPhysicalBitmapList = new ArrayList<>();
        mWifiPrintList = new ArrayList<>();
        mPrintFileList = new ArrayList<>();
        mFileInfoList = new ArrayList<>();
        mPrintPages = new ArrayList<>();
        mCreateBusinessNumEntityList = new ArrayList<>();
        mSumPage = 1;
        mWifiPrintCopiesNum = 0;
        isPrinting = false;
        isDealProgressing = false;
        isOutPaper = false;
    }

    /**
     * MWifiPrintHandler uses the no-argument Handler constructor, so this has to run on a thread
     * with a Looper, and messages are handled on that thread.
     */
    public void initWifiPrintHandler() {
        mWifiPrintHandler = new MWifiPrintHandler(this, mView);
    }

    /**
     * More than one page in the list in use; a single page never prints two-sided. isPhysicalPrint
     * chooses the list.
     */
    public boolean isSuportTwoSidedPrint(boolean isPhysicalPrint) {
        return isPhysicalPrint ? mPhysicalBitmapList.size() > 1 : mBitmapList.size() > 1;
    }

    public List<FilterItem> getFilterData4ImagePrint() {
        return FilterFactory.getInstance().getFilters();
    }

    /**
     * Wi-Fi failure: shows the message, or a default when it is empty, closes the popup and hides
     * loading through finally in every case.
     */
    @Override
    public void onA4WifiErrorCallback(String error) {
        try {
            ToastUtils.showToast(TextUtils.isEmpty(error) ? "打印失败" : error);
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mView.disLoading();
        }
    }

    /**
     * Prepares a photo for the editor: deletes the last operation copy, copies the source (the
     * recovery file in clear-mark mode) to a new temp file, and opens A4PhotoEditActivity with
     * request code 1. An empty source path does nothing.
     */
    public void onAdjustClick(Context context, ImageModel item) {
        String LocalOperationPath = item.getLocalOperationPath();
        if (!LocalOperationPath.isEmpty()) {
            try {
                File file = new File(LocalOperationPath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        String local_path = item.getLocal_path();
        if (item.isClearMark()) {
            local_path = item.getReceveryBitmap();
        }

        if (!local_path.isEmpty()) {
            File file = new File(local_path);
            String name = file.getName();
            String suffix = "png";
            String[] split = name.split("\\.");
            // The suffix is the text after the last dot, so "a.b.jpg" gives "jpg". A name with no
            // dot keeps "png".
            if (split.length > 1) {
                suffix = split[split.length - 1];
            }
            // 对于webp格式图片进行特殊处理
            if ("webp".equalsIgnoreCase(suffix)) {
                suffix = "png";
            }
            // The copy is named by current milliseconds plus the suffix, for example 12345.jpg.
            File tempFile = TempFileUtils.createTempFile(String.format("%d.%s", System.currentTimeMillis(), suffix));
            String sourceFile = local_path;
            String targetFile = tempFile.getPath();
            boolean success = FileUtils2.copyFilePath(sourceFile, targetFile);
            if (success) {
                item.setLocalOperationPath(tempFile.getPath()); //复制的文件路径，用于编辑操作
                // The editor learns whether this is document mode from the view's current mode.
                item.setDocModel(!mView.isPictureSelected());//设置是否为文档模式
                A4PhotoEditActivity.launch(context, item, 1);
            } else {
                Logger2.debug("复制临时文件失败");
            }
        }
    }

    /**
     * 创建商户订单号
     */
    public synchronized void onCreateBusinessNum(Context context, boolean isPhysicalPrint, boolean isShuangmian) {
        // Uploads one Wi-Fi page per call and calls itself for the next, with mCreateBusinessNum
        // as the queue position. When the count reaches the target (the queue size for physical
        // printing, the fit page count otherwise), the three lists are repeated per copy and a
        // business number is requested. A failed write or upload stops the chain with only a log.
        Logger2.debug("******************* onCreateBusinessNum *******************");
        int paperTypeVaule = PreferenceStore.getIntWithOptions(context, SPKey.CHROMA.getKey() + "47", 0, !PrintManager2.getInstance().isCurrentModelSupported(), PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
        if (mPrintPages.size() > 0) {
            int finalPaperTypeVaule = paperTypeVaule;
            // 获取打印页面
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        //获取对应页码的bitmap
                        Bitmap bitmap = null;
                        // Same list rule as onDealPrintContent.
                        if ((isPhysicalPrint || finalPaperTypeVaule != 0) && finalPaperTypeVaule != 1 && finalPaperTypeVaule != 3 && finalPaperTypeVaule != 4) {
                            bitmap = mPhysicalBitmapList.get(Integer.parseInt(mPrintPages.get(mCreateBusinessNum)));
                        } else {
                            bitmap = mBitmapList.get(Integer.parseInt(mPrintPages.get(mCreateBusinessNum)));
                        }
                        if (bitmap != null) {
                            emitter.onNext(bitmap);
                        } else {
                            emitter.onNext(null);
                        }
                    } catch (Exception e) {
                        // A null emission ends in the error consumer, which only logs, so the
                        // chain stops.
                        emitter.onNext(null);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    if (bitmap != null && !bitmap.isRecycled()) {

                        // 仅在WiFi打印机在线时处理
                        boolean wifiDeviceOnline = PrinterHelper.getInstance().isWifiDeviceOnline(context);
                        // If the printer has gone offline in the meantime, nothing is uploaded and
                        // the chain stops.
                        if (wifiDeviceOnline) {
                            // 生成打印文件
                            File printFile = TempFileUtils.createPrintFile(String.valueOf(System.currentTimeMillis()));
                            if (finalPaperTypeVaule == 0 && mPrintPages.size() != 1) {
                                bitmap = ImageUtils.applyNoTransform(context, bitmap, bitmap.getWidth(), bitmap.getHeight());
                            }
                            // The compressed bytes are written to the print file and also kept in
                            // memory for the send request.
                            final byte[] printData = BitmapCompressor.getInstance().compress(bitmap);
                            // 输出打印文件
                            boolean writeFile = TempFileUtils.writeBytes(
                                    printFile.getPath(), printData);
                            if (writeFile) {
                                Bitmap finalBitmap = bitmap;
                                new ServerApi(context).uploadFile("a4_wifi",
                                        printFile.getPath(), new OnUploadFileListener() {

                                            @Override
                                            public void onUploadFile(boolean success, UploadFileInfo
                                                    result) {
                                                if (success && result != null && !TextUtils.isEmpty
                                                        (result.getUri())) {
                                                    mFileInfoList.add(result);
                                                    mCreateBusinessNum = mCreateBusinessNum + 1;
                                                    mPrintFileList.add(printFile);
                                                    mWifiPrintList.add(printData);

                                                    if (!mSrcUrl.toString().isEmpty()) {
                                                        mSrcUrl.append(",");
                                                    }
                                                    mSrcUrl.append(result.getUri());
                                                    // Example: 3 fit pages and 2 copies. The target is
                                                    // 3, so heads 0, 1 and 2 are uploaded once, then
                                                    // each list is repeated to 6 entries.
                                                    if (mCreateBusinessNum == (isPhysicalPrint ? mPrintPages.size() : mBitmapList.size())) {
                                                        List<byte[]> mWifiPrintList2 = new ArrayList<>();
                                                        List<File> mPrintFileList2 = new ArrayList<>();
                                                        List<UploadFileInfo> fileInfoList2 = new ArrayList<>();
                                                        for (int i = 0; i < mView.getCopiesNum(); i++) {
                                                            mWifiPrintList2.addAll(mWifiPrintList);
                                                            mPrintFileList2.addAll(mPrintFileList);
                                                            fileInfoList2.addAll(mFileInfoList);
                                                        }
                                                        mWifiPrintList.clear();
                                                        mWifiPrintList.addAll(mWifiPrintList2);
                                                        mPrintFileList.clear();
                                                        mPrintFileList.addAll(mPrintFileList2);
                                                        mFileInfoList.clear();
                                                        mFileInfoList.addAll(fileInfoList2);
                                                        Logger2.info("上传进度：mWifiPrintList：" + mWifiPrintList.size() + " mPrintFileList：" + mPrintFileList.size()
                                                                + " fileInfoList：" + fileInfoList2.size());
                                                        CreateBusinessNumBean createBusinessNumBean = new CreateBusinessNumBean();
                                                        // Concentration is 1 + 2 × density: density 0 gives
                                                        // 1, 1 gives 3, 2 gives 5.
                                                        createBusinessNumBean.setConcentration(1 + 2 * mView.getDensityType());
                                                        createBusinessNumBean.setCopies(mView.getCopiesNum());
                                                        createBusinessNumBean.setPaperType(PrinterHelper.getInstance().convertPaperType(finalPaperTypeVaule));
                                                        createBusinessNumBean.setPp(String.valueOf(UserManager.getInstance().getPp()));
                                                        createBusinessNumBean.setPrintFileName(result.getName());
                                                        // Print mode is 1 when the two-sided flag is set,
                                                        // else 2; the page range runs from 1 to the target.
                                                        createBusinessNumBean.setPrintMode(isShuangmian ? 1 : 2);
                                                        createBusinessNumBean.setSerialNo(PreferenceStore.getObjectAs(context, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
                                                        createBusinessNumBean.setSrcUrl(mSrcUrl.toString());
                                                        createBusinessNumBean.setStartPage(1);
                                                        createBusinessNumBean.setEndPage(isPhysicalPrint ? mPrintPages.size() : mBitmapList.size());
                                                        new A4WifiClient(context).createBusinessNum(
                                                                createBusinessNumBean, finalBitmap, printData, ImageA4RomanticNewPresenter.this);
                                                    } else {
                                                        onCreateBusinessNum(context, isPhysicalPrint, isShuangmian);
                                                    }
                                                } else {
                                                    Logger2.info("上传文件失败");
                                                }
                                            }

                                            @Override
                                            public void onUploadProgress(long total, long curSize) {
                                                // Progress is only logged: 200 of 1000 logs 20
                                                // percent.
                                                if (total >= curSize) {
                                                    Logger2.info("上传进度：total：" + total + " curSize：" + curSize + " percent：" + (int) ((curSize / (float) total) * 100));
                                                }
                                            }
                                        });
                            } else {
                                Logger2.info("文件写入本地失败");
                            }

                        }
                    } else {
                        if (bitmap == null) {
                            Logger2.debug("bitmap is null");
                        } else {
                            Logger2.debug(bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        } else {
            // Empty queue: the popup is closed and nothing is uploaded.
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        }
    }

    /**
     * Business-number reply. With data, the number is stored, history saved (the Wi-Fi path saves
     * it here rather than in doPrint) and the first page sent. Null means the request failed and
     * the popup closes.
     */
    @Override
    public void onCreateBusinessNumCallback(Bitmap printBitmap, byte[] printData, CreateBusinessNumEntity data) {
        try {
            //吧申请打印创建的订单存到订单列表中
            if (data != null) {
                mCreateBusinessNumEntityList.add(data);
                saveHistory(mView.getImageA4RomanticActivity(), mView.isPhysicalPrint());
                onDocPrintComplete(mView.getImageA4RomanticActivity(), mView.isPhysicalPrint());
            } else {
                ToastUtils.show("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null) {
                    mCustomA4PrintPopup.dismiss();
                }
            }
        } catch (Exception e) {
            Logger2.debug("onSendWifiPrintCallback：发送打印数据失败");
            ToastUtils.show("打印失败");
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }

    }


    /**
     * Stops any pending Wi-Fi polling and recycles every page bitmap. The lists keep their
     * recycled entries, which onDealPrintContent and onCreateBusinessNum skip through their
     * isRecycled checks.
     */
    public void onDestory() {
        if (mWifiPrintHandler != null) {
            mWifiPrintHandler.removeCallbacksAndMessages(null);
        }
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

        try {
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
     * 打印文档
     */
    public synchronized void onDocPrintComplete(Context context, boolean isPhysicalPrint) {
        // Sends the next page if any, else finishes. For the first page on a pro device the status
        // is checked first; in that callback true stops the job through a status popup, and false
        // lets the page go.
        Logger2.debug("******************* onDocPrintComplete *******************");
        if (mPrintPages.size() > 0) {
            if (isFirst && com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().isProDevice()) {

                com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {

                    @Override
                    public void onPrintStatus(boolean isReady) {
                        if (isReady) {
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                if (mPrintPages.size() > 0) {
                                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                                }
                            }
                            CustomA4WifiStatusPopup customA4StatusPopup = new CustomA4WifiStatusPopup(context);
                            new PopupHelper.PopupBuilder(context).setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    if (mPrintPages != null) {
                                        mPrintPages.clear();
                                    }
                                    if (mWifiPrintList != null) {
                                        mWifiPrintList.clear();
                                    }
                                    isDealProgressing = false;
                                    isPrinting = false;
                                    //关闭弹框
                                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                        mCustomA4PrintPopup.dismiss();
                                    }
                                    // Polling stops when the status popup closes.
                                    mWifiPrintHandler.sendEmptyMessage(2);
                                }
                            }).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false).asCustom(customA4StatusPopup).show();
                        } else {
                            onDealPrintContent(context, isPhysicalPrint);
                        }
                    }
                });
            } else {
                onDealPrintContent(context, isPhysicalPrint);
            }
        } else {
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            // Empty queue: the job is complete.
            dealPrintFinish();//所有打印完毕，操作清理
        }
    }

    /**
     * Bakes each adapter photo's filters into new image files on an io thread, stores the list as
     * JSON under KEY_A4_PHOTO_LIST and, on success, opens the free-layout screen. The adapter's
     * own items are untouched because the Gson round-trip makes copies.
     */
    public void onFreePieceImageClick(ImageA4RomanticNewActivity activity, ImageA4RomanticNewAdapter a4Adapter) {
        try {
            mView.showLoading(false);
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    try {
                        if (null != a4Adapter) {
                            List<ImageModel> data = a4Adapter.getData();
                            List<ImageModel> pics = JsonUtils.parseList(new Gson().toJson(data), ImageModel.class);
                            for (int i = 0; i < pics.size(); i++) {
                                ImageModel model = pics.get(i);
                                FilterItem filterItem;
                                if (mView.isPictureSelected()) {
                                    filterItem = model.getModel();
                                } else {
                                    // Document mode copies the document filter into the copy's
                                    // picture model field by field, so that model carries the
                                    // filter the photo was baked with.
                                    filterItem = model.getDoc_model();
                                    //给 滤镜赋值
                                    FilterItem copy = new FilterItem();
                                    copy.setId(filterItem.getId());
                                    copy.setImg(filterItem.getImg());
                                    copy.setName(filterItem.getName());
                                    copy.setSharpen(filterItem.getSharpen());
                                    copy.setBrightness(filterItem.getBrightness());
                                    copy.setContrast(filterItem.getContrast());
                                    model.setModel(copy);
                                }
                                FilterGroup filterGroup = new FilterGroup();
                                String LocalTempPath = model.getLocalTempPath();
                                //图片去标记的话，使用原始路径，即无标记路径
                                if (model.isClearMark()) {
                                    LocalTempPath = model.getReceveryBitmap();
                                }
                                if (LocalTempPath.isEmpty()) {
                                    LocalTempPath = model.getLocal_path();
                                }
                                Bitmap bitmap;
                                if (LocalTempPath.contains(".")) {
                                    bitmap = ImageUtils.decodeBitmapFromPath(LocalTempPath);
                                } else {
                                    bitmap = ImageUtil.loadBitmap(LocalTempPath);
                                }
                                // Whiteness is measured on the unfiltered bitmap, before any
                                // OpenCV pass, and the same flag feeds both applyOpenCvFilter and the filter
                                // factory.
                                boolean white = ImageUtils.isMostlyWhite(bitmap);
                                int shapId = -1;
                                // Only ids 15, 16 and 19 get an OpenCV pass here; unlike the
                                // per-image processing, id 17 and the no-model case get none.
                                if (null != filterItem && filterItem.getId() != -1) {
                                    shapId = filterItem.getId();
                                    if (shapId == 15) {
                                        bitmap = OpenCVUtils.sharpenBitmap(bitmap);
                                    } else if (shapId == 16) {
                                        bitmap = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                                    } else if (shapId == 19) {
                                        bitmap = OpenCVUtils.applyOpenCvFilter(bitmap, ImageA4RomanticNewPresenter.isQualityCheck(ImageA4RomanticNewPresenter.this), white);
                                    }
                                }
                                FilterGroup encode = FilterFactory.getInstance().createFilterGroup(shapId, 1.0f, white);
                                float progress = model.getLightProgress();
                                // A progress of 10 is neutral. For example, 20 gives lightOffset = 0.5 and
                                // brightness 1.0, and 0 gives -1.0. A result of 0 adds no filter.
                                float lightOffset = (progress - 10) / 20f;
                                float bright = 2 * lightOffset;
                                if (bright != 0) {
                                    filterGroup.addFilter(new BrightnessFilter(bright));
                                }
                                progress = model.getContrastProgress();
                                float contrast = ImagePrintUtils.contrastFactor(progress);
                                if (contrast != 1.0f) {
                                    filterGroup.addFilter(new ContrastFilter(contrast));
                                }
                                if (null != encode) {
                                    List<GPUImageFilter> encodeFilterList = encode.getFilters();
                                    for (GPUImageFilter filter : encodeFilterList) {
                                        filterGroup.addFilter(filter);
                                    }
                                }

                                if (filterGroup.getFilters().size() == 0) {
                                    filterGroup.addFilter(new GPUImageFilter());
                                }
                                GPUImage gpuImage = new GPUImage(activity);
                                gpuImage.setImage(bitmap);
                                gpuImage.setFilter(filterGroup);
                                Bitmap filteredBitmap = gpuImage.getBitmapWithFilterApplied();
                                // The output suffix comes from the temp (or recovery) path when
                                // set, otherwise from the original path, with webp becoming png.
                                // Files are named by current milliseconds.
                                String localPath = model.getLocalTempPath();
                                //图片去标记的话，使用原始路径，即无标记路径
                                if (model.isClearMark()) {
                                    localPath = model.getReceveryBitmap();
                                }
                                String localUrl = "";
                                String end = "";
                                if (localPath.isEmpty()) {
                                    localUrl = model.getLocal_path();
                                    File file = new File(localUrl);
                                    String s = file.getName();
                                    String[] split = s.split("\\.");
                                    end = split.length > 1 ? split[split.length - 1] : "png";
                                    if ("webp".equalsIgnoreCase(end)) {
                                        end = "png";
                                    }
                                    String save = TempFileUtils.getTempFile(String.format("%d.%s", System.currentTimeMillis(), end)).getPath();
                                    localUrl = save;
                                } else {
                                    File file = new File(localPath);
                                    String s = file.getName();
                                    String[] split = s.split("\\.");
                                    end = split.length > 1 ? split[split.length - 1] : "png";
                                    if ("webp".equalsIgnoreCase(end)) {
                                        end = "png";
                                    }
                                    String save = TempFileUtils.getTempFile(String.format("%d.%s", System.currentTimeMillis(), end)).getPath();
                                    localUrl = save;
                                }
                                //保存处理后的图片，并记录新的图片路径
                                Logger2.d("save = " + ImageUtils.saveBitmapToPath(filteredBitmap, localUrl, "png".equalsIgnoreCase(end) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG));
                                // The baked file replaces the recovery path in clear-mark mode,
                                // otherwise the temp path.
                                if (model.isClearMark()) {
                                    model.setTempReceveryBitmap(localUrl);
                                } else {
                                    model.setLocalTempPath(localUrl);
                                }
                            }
                            String json = JsonUtils.toJson(pics);
                            PreferenceStore.putString(activity, "KEY_A4_PHOTO_LIST", json);
                        }
                        e.onNext(true);
                    } catch (Exception exception) {
                        ErrorReporter.getInstance().reportException(activity, exception, "点击【自由布局】");
                        e.onNext(false);
                        exception.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            mView.disLoading();
                            if (aBoolean) {
                                // Width value passed to the layout screen: 297 for device type 3
                                // without the wrong-machine flag, 200 otherwise.
                                int widthInMM;
                                if (AppHelper.getDeviceType(activity) == 3 && !PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                    widthInMM = 297;
                                } else {
                                    widthInMM = 200;
                                }
                                PreferenceStore.putString(activity, "KEY_NAME_A4_BEHAVE_PAI_BAN", "自由排版");
                                FreePieceImagePrintActivity.launch(activity, 2, widthInMM, "", 0L);
                            } else {
                                ErrorReporter.getInstance().reportError(activity, "点击【自由布局】后生成数据失败");
                                activity.showToast("加载失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ErrorReporter.getInstance().reportThrowable(activity, throwable, "点击【自由布局】");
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
     * Checks the cached connection entry for the current printer. No entry, or device status 1,
     * prints. Any other status hides loading and, when the entry carries a message, shows the
     * unauthorized dialog once.
     */
    public void onPrintCallback() {
        DeviceConnectEntity deviceConnect = (DeviceConnectEntity) PreferenceStore.getObject(mView.getContext(), "deviceConnect" + PrintManager2.getInstance().getCurrentDevice().getSn());
        if (null == deviceConnect || deviceConnect.getDeviceStatus() == 1) {
            mView.showLoading(false);
            mView.doPrint();
        } else {
            mView.disLoading();
            if (!deviceConnect.getDeviceMsg().isEmpty()) {
                if (mUnauthorizedTipsDialog == null) {
                    mUnauthorizedTipsDialog = new CallPhoneDialog(mView.getContext());
                }
                if (!mUnauthorizedTipsDialog.isShowing()) {
                    // The dialog reference is dropped on dismiss, so the next refusal builds a new
                    // one.
                    mUnauthorizedTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ImageA4RomanticNewPresenter.setUnauthorizedTipsDialog(ImageA4RomanticNewPresenter.this, null);
                        }
                    });
                    mUnauthorizedTipsDialog.show();
                }
            }
        }
    }

    /**
     * Print button. An online Wi-Fi device prints at once; Bluetooth checks support and
     * availability first; with neither, the connect flow starts.
     */
    public void onPrintClick(ImageA4RomanticNewActivity activity) {
        if (PrinterHelper.getInstance().isWifiDeviceOnline(activity)) {
            ErrorReporter.getInstance().recordLog(activity, "wifi设备打印准备开始");
            mView.showLoading(false);
            mView.doPrint();
        } else if (PrintManager2.getInstance().isBluetoothConnected()) {
            ErrorReporter.getInstance().recordLog(activity, "蓝牙设备打印准备开始");
            mView.showLoading(false);
            if (!PrintManager2.getInstance().isDeviceSupported()) {
                mView.disLoading();
                // Unsupported printer: confirming calls PermissionRequester with 9 and, when that
                // returns true, opens device connection for result 10001.
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(activity, 103, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean type) {
                        if (type) {
                            PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean type) {
                                    if (type) {
                                        // 跳转设备连接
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
                new Popups.PopupBuilder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(popup).show();
            } else if (PrinterHelper.getInstance().checkDeviceAvailable(activity)) {
                mView.doPrint();
            } else {
                mView.disLoading();
            }
        } else {
            ErrorReporter.getInstance().recordLog(activity, "没有连接到任何设备，现在去连接");
            PrintManager2.getInstance().connectDevice(activity);
        }
    }

    /**
     * 获得打印状态的回调
     */
    @Override
    public void onPrintStatusCallback(final PrintStatusEntity printStatusEntity) {
        // Handles each Wi-Fi status poll result through Utils.handlePrintStatus. Cover, overheat,
        // out-of-paper and error callbacks end the job and stop polling; success advances the
        // queue; stop and timeout keep the queue and stop polling.
        try {
            Utils.getInstance().handlePrintStatus(mView.getImageA4RomanticActivity(), isOpenCover, printStatusEntity, new OnGetPrintStatusListener() {
                @Override
                public void onPrintStatusCallback() {
                    Logger2.d("onPrintStatusCallback");
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    // 打开了封面
                    if (isOpenCover) {
                        if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                        if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                        setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                        setPrinting(ImageA4RomanticNewPresenter.this, false);
                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                        getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOverHeatCallback(boolean isOverHeat) {
                    // 设备过热了
                    if (isOverHeat) {
                        if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                        if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                        setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                        setPrinting(ImageA4RomanticNewPresenter.this, false);
                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                        getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOutPaperCallback() {
                    // 缺纸
                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                    setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isPaperError, int errorPaperType) {
                    // 纸张类型异常
                    try {
                        if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()) {
                            if (isPaperError) {
                                mView.setTextContent(true);
                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setErrorPaperTypeHint(errorPaperType);
                            } else {
                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setErrorPaperHint();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPrintStopCallback() {
                    // 打印突然中断了
                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintSuccessCallback() {
                    // 打印成功了
                    try {
                        // Success while the popup is visible: polling stops, and 5000 ms later the
                        // finished page is removed and the next step chosen.
                        if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()) {
                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setServiceError(false);
                            getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                            // 延时五秒检测一次打印队列，看是否还有打印任务
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Paper setting read with the getInt overload and its own set
                                    // of device flags.
                                    int printType = PreferenceStore.getInt(
                                            mView.getImageA4RomanticActivity(), SPKey.CHROMA.getKey() + "47", 0,
                                            !PrintManager2.getInstance().isConnected(),
                                            PrintManager2.getInstance().isColorDevice(),
                                            PrintManager2.getInstance().isPhotoDevice() || PrintManager2.getInstance().isTwoSidedDevice());

                                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null && !getPrintPages(ImageA4RomanticNewPresenter.this).isEmpty()) {
                                        getPrintPages(ImageA4RomanticNewPresenter.this).remove(0);
                                    }

                                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null && !getPrintPages(ImageA4RomanticNewPresenter.this).isEmpty()) {
                                        // Roll paper without tear mode, and paper other than roll,
                                        // send the next page by themselves; roll paper in tear
                                        // mode waits for the user with button title 10010.
                                        if (printType == 0 && !isTearPaperPrint(ImageA4RomanticNewPresenter.this)) {
                                            setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                            setPrinting(ImageA4RomanticNewPresenter.this, false);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).update(true);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvLeftBtnAlpha(0.4f);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnAlpha(1);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnTitle(2);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).showDismiss();
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).hideDismiss();
                                            onDocPrintComplete(mView.getImageA4RomanticActivity(), mView.isPhysicalPrint());
                                        } else {
                                            if (printType == 0 && isTearPaperPrint(ImageA4RomanticNewPresenter.this)) {
                                                setPrinting(ImageA4RomanticNewPresenter.this, false);
                                                setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).update(true);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvLeftBtnAlpha(0.4f);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnAlpha(1);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnTitle(10010);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).showDismiss();
                                            } else {
                                                // 1 when the list in use has more than one page,
                                                // else 0; only then is the two-sided page number
                                                // updated.
                                                int mPrintCopyNum = mView.isPhysicalPrint() ? getPhysicalBitmapList(ImageA4RomanticNewPresenter.this).size() > 1 ? 1 : 0 : getBitmapList(ImageA4RomanticNewPresenter.this).size() > 1 ? 1 : 0;
                                                // 处理双面打印
                                                if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && mPrintCopyNum != 0) {
                                                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setmCurPage(Integer.parseInt((String) getPrintPages(ImageA4RomanticNewPresenter.this).get(0)) + 1);
                                                }
                                                setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                                setPrinting(ImageA4RomanticNewPresenter.this, false);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).update(true);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvLeftBtnAlpha(0.4f);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnAlpha(1);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setTvRightBtnTitle(2);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).showDismiss();
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).hideDismiss();
                                                onDocPrintComplete(mView.getImageA4RomanticActivity(), mView.isPhysicalPrint());
                                            }
                                        }
                                    } else {
                                        // 队列里没有数据了
                                        getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                                        // Queue empty: the print task is reported, the job reset
                                        // and the popup closed.
                                        new UserApi(mView.getImageA4RomanticActivity()).report("printe_doc", "");
                                        resetPrintState(ImageA4RomanticNewPresenter.this);
                                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                        mView.disLoading();
                                    }
                                }
                            }, 5000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPrintCancelCallback() {
                    // 取消打印成功
                    int printType = PreferenceStore.getInt(
                            mView.getImageA4RomanticActivity(), SPKey.CHROMA.getKey() + "47", 0,
                            !PrintManager2.getInstance().isConnected(),
                            PrintManager2.getInstance().isColorDevice(),
                            PrintManager2.getInstance().isPhotoDevice() || PrintManager2.getInstance().isTwoSidedDevice());

                    // A cancel on settings 1, 3 or 4 also stores KEY_CANCEL_PRINT. Every cancel
                    // clears the queue, the flags and polling, but leaves the popup open.
                    if (printType == 1 || printType == 3 || printType == 4) {
                        PreferenceStore.putBoolean(mView.getImageA4RomanticActivity(), "KEY_CANCEL_PRINT", true);
                    }

                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                    setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                    setOutPaper(ImageA4RomanticNewPresenter.this, false);
                    setOpenCover(ImageA4RomanticNewPresenter.this, false);
                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintErrorCallback() {
                    // 打印出错了
                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                    setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintContinueCallback() {
                    // 在打印中请求续打
                }

                @Override
                public void onPrintTimeoutCallback() {
                    // 网络请求超时
                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setServiceError(true);
                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                }

                @Override
                public void onNotOnlineCallback() {
                    // 设备不在线
                    CustomA4wifiNotonLinePopup wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(mView.getImageA4RomanticActivity());
                    new PopupBuilder.Builder(mView.getImageA4RomanticActivity())
                            .dismissOnTouchOutside(false)
                            .asCustom(wifiNotonLinePopup)
                            .show();
                }

                @Override
                public void onStartOrStopSendCallback() {
                    // 开始或者停止传送请求
                    if (getPrintPages(ImageA4RomanticNewPresenter.this) != null) getPrintPages(ImageA4RomanticNewPresenter.this).clear();
                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                    setIsDealProgressing(ImageA4RomanticNewPresenter.this, false);
                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 替换图片
     *
     * @param imageA4RomanticActivity
     * @param width
     */
    public void onReplaceImageClick(final ImageA4RomanticNewActivity imageA4RomanticActivity, float width) {
        // Replaces a photo: PermissionRequester is called with 2, and on true a single image is
        // picked, its real path preferred over its path. Its height is scaled to the given width,
        // so 1000 by 1500 at width 300 gives 450. The big-image decision then picks the
        // compression mode and the view receives the result.
        PermissionRequester.getInstance().request(imageA4RomanticActivity, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean isTakePic) {
                if (isTakePic) {
                    PictureSelectorHelper.getInstance().openSingleImage(imageA4RomanticActivity, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            String avatarUrl = result.get(0).getRealPath();
                            if (TextUtils.isEmpty(avatarUrl)) {
                                avatarUrl = result.get(0).getPath();
                            }

                            final String avatarUrlFinal = avatarUrl;
                            Bitmap inputBitmap = ImageUtils.decodeBitmapFromPath(avatarUrl);
                            int bitmapWidth = inputBitmap.getWidth();
                            // 因为是原比例显示，这里需要把高度动态调整为与宽度的比例
                            float height = inputBitmap.getHeight() * width / bitmapWidth;
                            BitmapCompressHelper.getInstance().loadBitmapToView(imageA4RomanticActivity, inputBitmap, null, (int) width, (int) height, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isA4BigImage) {
                                    List<String> mPathList = new ArrayList<>();
                                    mPathList.add(avatarUrlFinal);
                                    // isA4BigImage true compresses with false, and the other way
                                    // round.
                                    PrinterHelper.getInstance().compressImages(imageA4RomanticActivity, mPathList, !isA4BigImage, new OnCustomItemClickListener<List<CompressEntity>>() {
                                        @Override
                                        public void onCustomItemClick(List<CompressEntity> compressEntities) {
                                            if (compressEntities != null) {
                                                mView.onCompress4A4Callback(compressEntities);
                                            }
                                            imageA4RomanticActivity.disLoading();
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
     * 获得打印请求回调
     */
    @Override
    public void onSendWifiPrintCallback(SendPrintEntity sendPrintEntity) {
        // Stores the send reply. A non-null reply starts polling with message 1; null closes the
        // popup with a network toast.
        try {
            mSendPrintEntity = sendPrintEntity;
            if (sendPrintEntity != null) {
                Logger2.d("onSendWifiPrintCallback：打印数据已发送");
                mWifiPrintHandler.sendEmptyMessage(1);
            } else {
                ToastUtils.show("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null) mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            ToastUtils.show("打印失败");
            if (mCustomA4PrintPopup != null) mCustomA4PrintPopup.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * 显示大图提示框
     *
     * @param context
     * @param view
     * @param imageModel
     * @param compressEntities
     */
    public void onShowA4BigImageHintPopup(Context context, View view, ImageModel imageModel, final List<CompressEntity> compressEntities) {
        // Bottom popup anchored to the view; the choice sets the A4 paper type and adds the
        // compressed images with the chosen fit mode.
        final BasePopupView bottomPopupView = new CustomA4BigImageHintBottomPopup(context, imageModel, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isCompress4A4) {
                mView.setA4PaperType();
                mView.onAddData2Adapter(compressEntities, isCompress4A4);
            }
        });
        new PopupBuilder.Builder(context)
                .atView(view)
                .hasShadowBg(false)
                .dismissOnTouchOutside(false)
                .asCustom(bottomPopupView)
                .show();
    }

    /**
     * b64 转换，保存为本地图片，失败时返回原字符串
     */
    public String saveBase64ToLocal(ImageModel model, String base64) {
        // Decodes the base64 image and saves it as a photo-operation file named by current
        // milliseconds, PNG when the suffix is png and JPEG otherwise. The new path is returned on
        // success; a failed save or an exception returns the input string unchanged.
        try {
            Bitmap bit = ImageUtil.decodeBase64Bitmap(base64);
            String filename = model.getLocalTempPath();
            // Name source: the temp path, else the original path; both empty keeps png.
            if (filename.isEmpty()) {
                filename = model.getLocal_path();
            }
            String endName= "png";
            if (!filename.isEmpty()) {
                File infile = new File(filename);
                // The text after the last dot is taken as the extension, so "scan.tar.jpg"
                // yields "jpg"; a name with no dot keeps the default "png".
                String[] arr = infile.getName().split("\\.");
                if (arr.length>1){
                    endName = arr[arr.length - 1];
                }
                if ("webp".equalsIgnoreCase(endName)){
                    endName = "png";
                }
            }
            File newFile = TempFileUtils.createPhotoOperationFile(String.format("%d.%s", System.currentTimeMillis(), endName));
            boolean ret = ImageUtils.saveBitmap(bit, newFile, newFile.getName().toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
            Logger2.d("saveBase64ToLocal save: " + ret );
            if (ret) {
                return newFile.getPath();
            }
        } catch (Exception e) {
            Logger2.d("saveBase64ToLocal error: " + e.getMessage());
            e.printStackTrace();
        }
        return base64;
    }

    // A4排版
    public void onTypographyImageClick(Context context, View view, ImageModel imageModel, LinearLayout llTypography) {
        // Layout choice popup: the result is logged as fit-to-paper or actual size and passed to
        // the view; closing it deselects the layout button.
        CustomA4BigImageHintBottomPopup a4BigImageHintBottomPopup = new CustomA4BigImageHintBottomPopup(context, imageModel, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean b) {
                Map<String, Object> map = new HashMap<>();
                map.put("结果", b ? "适应纸张" : "实际大小");
                EventTracker.getInstance().onEvent("图片打印_排版方式", map);
                mView.onTypographyImageCallback(b);
            }
        });
        new PopupBuilder.Builder(context)
                .atView(view)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        try {
                            llTypography.setSelected(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .asCustom(a4BigImageHintBottomPopup)
                .show();
    }

    /**
     * Handles a paper error that may arrive while a job runs. PaperType names the new type in a
     * toast, while the stored setting drives the later hint. Flip-cover models only restore the
     * text state.
     */
    public void setPaperError(Context context, Integer PaperType, boolean isPrint, boolean isOpenDoublePrint, boolean paperIsEqualA4Double, boolean isSelectTextContent) {
        if (PrintManager2.getInstance().isFlipCoverModel()) {
            mView.setTextContent(true);
            return;
        }

        // isOpenDoublePrint fills the isPhysicalPrint parameter of isSuportTwoSidedPrint, so it
        // picks which page list is counted.
        boolean isSuportTwoSidedPrint = isSuportTwoSidedPrint(isOpenDoublePrint);
        boolean A6776 = !PrintManager2.getInstance().isNonRollPaper();
        boolean A8911 = PrintManager2.getInstance().isNonStretch();
        boolean A9576 = PrintManager2.getInstance().isGapPaperModel() || PrintManager2.getInstance().isTwoSidedFoldPaperModel();
        int paperType = PreferenceStore.getIntWithOptions(context, SPKey.CHROMA.getKey() + "47", 0, A6776, A8911, A9576);
        // Toast labels from PaperType: 0 roll paper, 1 black-mark folded, 3 black-mark roll, 4
        // paged, anything else A4. The toast is skipped when the job runs two-sided.
        if (!(mView.isSelectTwoSidedPrint() && mView.selectTwoFace() && isSuportTwoSidedPrint)) {
            //  不支持双面打印 toast 提示卷纸类型
            ToastUtils.show(String.format("纸张类型已切换为%s", PaperType == 0 ? "卷纸"
                    : PaperType == 1 ? "黑标折叠纸" : PaperType == 3 ? "黑标卷纸" : PaperType == 4 ? "分页纸" : "A4纸"));
        }
        paperError = 1;
        // While a two-sided tip is open, paper setting 4 is stored on the printer and in the
        // device info, and nothing else happens.
        if (mDoublePrintDialog != null && mDoublePrintDialog.isShowing()) {
            PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
            PrintManager2.getInstance().setPaperType(4);
            PrintManager2.getInstance().setLastPaperType(4);
            DevInfo devInfoModel = PrintManager2.getInstance().getDevInfo();
            if (devInfoModel != null) {
                devInfoModel.setA9576(4);
                DeviceStore.updateDeviceA9576(context, devInfoModel);
            }
            mView.setSettingsInfoViewContent();
            return;
        }
        if (a4TwoSidedPrintTipPopup != null && a4TwoSidedPrintTipPopup.isShow()) {
            PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
            PrintManager2.getInstance().setPaperType(4);
            PrintManager2.getInstance().setLastPaperType(4);
            DevInfo devInfoModel = PrintManager2.getInstance().getDevInfo();
            if (devInfoModel != null) {
                devInfoModel.setA9576(4);
                DeviceStore.updateDeviceA9576(context, devInfoModel);
            }
            mView.setSettingsInfoViewContent();
            return;
        }

        // Two-sided: with pages left, the popup shows a two-sided paper hint and paperError
        // becomes 2; with none, it closes and, on an uncancelled front pass, asks for the reverse
        // side.
        if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSuportTwoSidedPrint) {
            // 支持双面打印
            if (this.mCustomA4PrintPopup != null) {
                if (mPrintPages.size() > 0) {
                    this.mCustomA4PrintPopup.setTwoFaceErrorPaperHint(true);
                    this.mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                    paperError = 2;
                } else {
                    this.mCustomA4PrintPopup.dismiss();
                    if (isFront && !isCancelTwoFacePrint) {
                        // The arguments go by position into isWrapContent, isPhysicalPrint,
                        // isTwoSidedPrint and isTextPrint.
                        alertPrintReverseSideError(context, isPrint, isOpenDoublePrint, paperIsEqualA4Double, isSelectTextContent);
                    } else {
                        mView.setTextContent(true);
                    }
                }
            } else {
                mView.setTextContent(true);
            }


        } else {
            DevInfo devInfoModel = PrintManager2.getInstance().getDevInfo();
            Logger2.d("event_paper_error curConnect" + PrintManager2.getInstance().isConnected());
            // Connected single-sided with device info: the progress popup is hidden with alpha 0
            // behind a paper-error tip. Confirm restores it and presses print again 1000 ms later;
            // error code 4 first asks a second confirmation; cancel drops the job.
            if (devInfoModel != null && PrintManager2.getInstance().isConnected()) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    Logger2.d("event_paper_error  mCustomA4PrintPopup.isShow");
                    if (mPrintPages.size() > 0) {
                        Logger2.d("event_paper_error mPrintPages>0");
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        mCustomA4PrintPopup.setAlpha(0.f);
                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(context, devInfoModel, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean b, int errorCode) {
                                if (b) {
                                    if (errorCode == 4) {
                                        // 点击了缺纸提醒二次确认
                                        ImageA4RomanticNewPresenter.setCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter.this,
                                                new CustomA40PaperErrorAgainTipPopup(context, new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(boolean isConfirm) {
                                                if (isConfirm) {
                                                    ImageA4RomanticNewPresenter.getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                                    ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setAlpha(1.f);
                                                    mView.setTextContent(false);
                                                    ThreadUtils.runDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).clickPrint();
                                                        }
                                                    }, 1000);
                                                } else {
                                                    ImageA4RomanticNewPresenter.cancelPaperErrorPrint(ImageA4RomanticNewPresenter.this, context);
                                                }
                                            }
                                        }));
                                        new PopupBuilder.Builder(context)
                                                .hasShadowBg(false)
                                                .dismissOnTouchOutside(false)
                                                .dismissOnBackPressed(false)
                                                .asCustom(ImageA4RomanticNewPresenter.getCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter.this))
                                                .show();
                                    } else {
                                        ImageA4RomanticNewPresenter.getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                        mView.setTextContent(false);
                                        ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setAlpha(1.f);
                                        ThreadUtils.runDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).clickPrint();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    ImageA4RomanticNewPresenter.cancelPaperErrorPrint(ImageA4RomanticNewPresenter.this, context);
                                }
                            }
                        });
                        new PopupBuilder.Builder(context)
                                .hasShadowBg(false)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(paperErrorTipPopup)
                                .show();
                    } else {
                        mView.setTextContent(true);
                        mCustomA4PrintPopup.dismiss();
                    }
                } else {
                    mView.setTextContent(true);
                }
                return;
            }


            // Reached without device info or without a connection: special-shape and single-cover
            // models get the same tip without the second confirmation.
            if (PrintManager2.getInstance().isSpecialShapeModel() || PrintManager2.getInstance().isSingleCoverModel()) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    if (mPrintPages.size() > 0) {
                        mCustomA4PrintPopup.setErrorPaperHint();
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                        mCustomA4PrintPopup.showDismiss();
                        mCustomA4PrintPopup.setAlpha(0.f);

                        paperErrorTipPopup = new CustomA40PaperErrorTipPopup(context, devInfoModel, new OnItemClickListener() {
                            @Override
                            public void onItemClick(boolean b, int errorCode) {
                                if (b) {
                                    ImageA4RomanticNewPresenter.getPaperErrorTipPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                    ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setAlpha(1.f);
                                    mView.setTextContent(false);
                                    ThreadUtils.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImageA4RomanticNewPresenter.getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).clickPrint();
                                        }
                                    }, 1000);
                                } else {
                                    ImageA4RomanticNewPresenter.cancelPaperErrorPrint(ImageA4RomanticNewPresenter.this, context);
                                }
                            }
                        });
                        new PopupBuilder.Builder(context)
                                .hasShadowBg(false)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(paperErrorTipPopup)
                                .show();
                    } else {
                        mView.setTextContent(true);
                        mCustomA4PrintPopup.dismiss();
                    }
                } else {
                    mView.setTextContent(true);
                }
                return;
            }

            // Other printers: the popup shows the stored paper type; in two-sided fold mode the
            // button state is left as it is.
            mView.setTextContent(true);
            if (mCustomA4PrintPopup != null) {
                if (mPrintPages.size() > 0) {
                    Logger2.d("event_paper_error mPaperType2" + paperType);
                    mCustomA4PrintPopup.setErrorPaperTypeHint(paperType);
                    // 双面折叠纸双面打印时不更新按钮状态
                    if (!(mView.isSelectTwoSidedFoldPager() && mView.isSelectTwoSidedPrint()
                            && PrintManager2.getInstance().isTwoSidedFoldPaperModel() && isSuportTwoSidedPrint)) {
                        mCustomA4PrintPopup.update(true);
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);
                    }
                    mCustomA4PrintPopup.showDismiss();
                } else {
                    mCustomA4PrintPopup.dismiss();
                }
            }

        }
    }

    /**
     * cid "0x01" closes the progress popup, shows the data-processing popup (closing itself after
     * 3000 ms on Wi-Fi) and starts sending; "0x02" closes it and marks sending stopped. Other
     * values are ignored.
     */
    public void setStartOrStopSend(Context context, String cid) {
        if ("0x01".equals(cid)) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.dismiss();
            }
            if (mA4DealDataPopup == null) {
                final CustomA4DealDataPopup dealDataPopup = new CustomA4DealDataPopup(context);
                // asCustom returns the popup, which is kept and reused by later calls.
                mA4DealDataPopup = (CustomA4DealDataPopup) new PopupBuilder.Builder(context)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(dealDataPopup);
            }
            if (PrinterHelper.getInstance().isWifiDeviceOnline(context)) {
                mA4DealDataPopup.delayDismiss(3000);
            }
            if (!mA4DealDataPopup.isShow()) {
                mA4DealDataPopup.show();
            }
            PrintManager2.getInstance().startSendData();
        } else if ("0x02".equals(cid)) {
            if (mA4DealDataPopup != null) {
                mA4DealDataPopup.dismiss();
            }
            PrintManager2.getInstance().setSending(false);
        }
    }

    public void showCustomA4PrintPopupClose(){
        if (mCustomA4PrintPopup!=null && mCustomA4PrintPopup.isShow()){
            mCustomA4PrintPopup.showDismiss();
        }
    }

    /**
     * Polls Wi-Fi print status on the thread whose Looper it was created on.
     */
    public static class MWifiPrintHandler extends Handler {

        /**
         * The weak reference lets the presenter be collected while messages are pending; once it
         * is gone, messages are ignored. The view is held strongly.
         */
        private final WeakReference<ImageA4RomanticNewPresenter> weakReference;
        private ImageA4RomanticNewContract.View view;

        public MWifiPrintHandler(ImageA4RomanticNewPresenter object, ImageA4RomanticNewContract.View view) {
            weakReference = new WeakReference<>(object);
            this.view = view;
        }

        @Override
        public void handleMessage(Message msg) {
            ImageA4RomanticNewPresenter imageA4Presenter = weakReference.get();
            if (null == imageA4Presenter) {
                return;
            }
            switch (msg.what) {
                case 1:
                    try {
                        // The detail id comes from the last send reply; if none was stored, the
                        // exception is logged and the poll still repeats.
                        new A4WifiClient(view.getImageA4RomanticActivity()).getPrintStatus(String.valueOf(ImageA4RomanticNewPresenter.getSendPrintEntity(imageA4Presenter).getPpPrintDetailId()), imageA4Presenter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Message 1 requeues itself every 6000 ms even when the query throws. Polling
                    // continues until message 2 arrives or onDestory clears the queue.
                    sendEmptyMessageDelayed(1, 6 * 1000);
                    break;
                case 2:
                    // Message 2 removes any queued poll; polling resumes only when a new message 1
                    // arrives.
                    removeMessages(1);
                    break;
            }

        }

    }


    /** The state of one bitmap-loading pass, shared by its callbacks. */
    public static class LoadBitmapsTask {
        public final ImageA4RomanticNewPresenter presenter;
        public final Context context;
        public final boolean isWrapContent;
        public final boolean isPhysicalPrint;
        public final boolean isTextPrint;
        public final int paperType;
        /** Lets the page callbacks hand the next bitmap over one at a time. */
        public final java.util.concurrent.Semaphore semaphore = new java.util.concurrent.Semaphore(1);

        /**
         * Stores the options of one loading pass; the semaphore starts with one permit.
         */
        public LoadBitmapsTask(ImageA4RomanticNewPresenter presenter, Context context, boolean isWrapContent,
                               boolean isPhysicalPrint, boolean isTextPrint, int paperType) {
            this.presenter = presenter;
            this.context = context;
            this.isWrapContent = isWrapContent;
            this.isPhysicalPrint = isPhysicalPrint;
            this.isTextPrint = isTextPrint;
            this.paperType = paperType;
        }
    }
}

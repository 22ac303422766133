/*
 * Hosts a Flutter page through FlutterBoost and does its printer work natively: it answers
 * connection queries, turns a received question image into a print-ready bitmap, prints it one
 * copy at a time, and reports white-area detection back to Flutter. Requests arrive as EventBus
 * events in onEvent, which dispatches on the event id and also stores that id for
 * onActivityResult; replies go back with FlutterBoost sendEventToFlutter. A print runs in stages:
 * EVENT_NEW_WRONG_PRINT runs dealPrintImage and onLoadBitmap, EVENT_HANDLE_BITMAP_COMPLETED fills
 * printPages and calls print, a successful thickness setting opens a progress dialog whose start
 * hook calls delaPrint2, and each successful EVENT_PRINT_PROGRESS prints the next copy until
 * printPages is empty. The fields type, chroma, printCount, printBitmap and printPages are shared
 * across these stages, and bufferPrint collects a step log that is sent with reportErrorLog.
 */
package com.talralio.apartmentsabc.flutter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.QuestionDetailActivity;
import com.talralio.apartmentsabc.activity.question.QuestionEditActivity;
import com.talralio.apartmentsabc.activity.question.QuestionPreviewActivity;
import com.talralio.apartmentsabc.activity.question.QuestionSearchResultActivity;
import com.talralio.apartmentsabc.activity.question.QuestionStickerActivity;
import com.talralio.apartmentsabc.activity.question.QuestionSubjectDetailActivity;
import com.talralio.apartmentsabc.activity.question.WrongQuestionPrintManager;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.WrongPrintBean;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.dialog.CustomCancelPrintPopup;
import com.talralio.apartmentsabc.office.view.OfficePrintA6LandscapeDialog;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomPrintCompleteNewWrongPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.A3LandscapePrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ImagePathListBean;
import com.talralio.common.bean.WrongPrintStatistic;
import com.talralio.common.bean.question.WrongConfigBean;
import com.talralio.common.bean.system.UploadFileBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogClickListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.lxj.xpopup.core.BasePopupView;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.android.RenderMode;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import unnamed.ActivityStack;
import org.opencv.core.Rect;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import org.opencv.core.MatOfPoint;
import unnamed.PermissionRequester;
import com.lxj.xpopup.animator.PopupAnimator;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import org.opencv.core.Scalar;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * Work is driven from the main thread by EventBus, while image processing runs on an RxJava io
 * thread or a plain Thread. Results come back through events or through observeOn(mainThread).
 */
public class WrongPrintFlutterBoostActivity extends FlutterBoostActivity {
    /**
     * Shared by all instances and threads. It is rewritten by each call of
     * onProcessImageBySimpleOpenCv on the io thread and read afterwards by the caller.
     */
    private static Rect mBoundingRect;
    /**
     * Paths of the processed image and of the original image, both taken from the WrongPrintBean
     * in dealPrintImage and decoded there.
     */
    private String mImgPath;
    private String mOrgImgPath;

    private int mPrintType;
    /**
     * Compared with 20 and 26 when a job finishes; either value triggers the printe_original task.
     */
    private int mEditModel;
    private boolean isNeedMob;
    private float printLength;
    /**
     * Added to the stored NOW_ALL_LENGTH total each time a job finishes.
     */
    private float paperH;
    // 打印图纸尺寸
    private int pagerW;
    private int pagerH;
    /**
     * Passed as the argument of processDither when the image type is 1; starts at 1.
     */
    private int flyodType = 1;
    private float aspect_ratio = 1.0F;
    /**
     * Progress dialog for A3 printers, created lazily in showPrintDialog and reused for later
     * jobs; a6PrintDialog plays the same role for all other printers.
     */
    private A3LandscapePrintDialog progressDialog;
    private OfficePrintA6LandscapeDialog a6PrintDialog;
    /**
     * 打印份数
     */
    private int printCount = 1;
    /**
     * 打印浓淡
     */
    private int chroma = 1;
    /**
     * 打印类型
     */
    private int type = 1;
    /**
     * 使用橡皮檫
     */
    private int erase = 0;
    /**
     * 待打印的二值图
     */
    private Bitmap printBitmap;

    float THRESHOLD = 1e-6f;

    /**
     * Threshold mode for type 0 images, set by dealPrintImage to 8 when erase is 2 and to 3
     * otherwise. onLoadBitmap sends modes 7 and 8 to the adaptive routine.
     */
    private int threshold;

    /**
     * Created in onCreate and recreated in uploadOSSFile4Exception if it is null; the other
     * requests build their own ServerApi.
     */
    private ServerApi api;

    private Map<String, Object> arguments; // 事件的 arguments 字段
    /**
     * EVENT_DEV_STATUS sets it on status 1 and clears it on status 7; other statuses leave it
     * unchanged. While it is true, non-A3 jobs finish without the completion popup.
     */
    private boolean isOpenCover;
    /**
     * Path of the PNG copy of the last printed bitmap, written in print(). It is reset to an empty
     * string first, so a failed save leaves it empty. uploadPrintInfo uploads it as the second
     * image.
     */
    private String printImgPath;
    /**
     * Step log of the current print job. EVENT_NEW_WRONG_PRINT starts a fresh one, later stages
     * append to it and create it only if it is null, and each report sends the whole text gathered
     * so far.
     */
    private StringBuffer bufferPrint;
    private boolean isShowYiDongSave;
    /**
     * Id of the most recent event. onEvent stores it before its foreground check, and
     * onActivityResult branches on it, so an event that onEvent ignores can still change that
     * branch.
     */
    private String eventId;

    // 裁剪出所有轮廓外接矩形的并集区域，失败时返回原图
    public static Bitmap onProcessImageBySimpleOpenCv(Bitmap srcBitmap) {

        // OpenCV 图像对象
        Mat srcMat = null, graySrc = null, edges = null, hierarchy = null;
        Mat dstMat = null;

        Bitmap binaryBitmap = null;

        try {
            // For an ARGB_8888 bitmap Utils.bitmapToMat yields a 4-channel Mat. The crop keeps
            // that layout, so matToBitmap below can write it straight back into an ARGB_8888
            // bitmap.
            srcMat = new Mat();
            Utils.bitmapToMat(srcBitmap, srcMat);

            // 边框填充
            Core.copyMakeBorder(srcMat, srcMat, 0, 0,
                    0,
                    0, Core.BORDER_CONSTANT, Scalar.all(255.0));
            // The border call above pads every side by zero, so srcMat keeps the source size.
            // Every rectangle found below is therefore in the source bitmap's pixel coordinates,
            // which the caller relies on when it turns the rect into fractions of the decoded
            // file.
            graySrc = new Mat();
            Imgproc.cvtColor(srcMat, graySrc, Imgproc.COLOR_BGR2GRAY);

            // 边缘检测
            edges = new Mat();
            // Canny with low and high hysteresis thresholds of 50 and 150 gives a binary edge map.
            // With RETR_EXTERNAL, findContours keeps only the outermost contours of that map.
            Imgproc.Canny(graySrc, edges, 50, 150);

            // Resetting the shared static to an empty 0x0 rect marks that nothing has been found
            // yet. The loop takes the first valid rect as it is and unions later ones into it; if
            // no contour passes the size check, the rect stays 0x0.
            mBoundingRect = new Rect();
            List<MatOfPoint> contours = new ArrayList<>();
            hierarchy = new Mat();

            // 查找轮廓
            Imgproc.findContours(edges, contours, hierarchy,
                    Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);

            // 合并所有轮廓的外接矩形
            for (MatOfPoint contour : contours) {

                // 跳过宽或高为 0 的外接矩形
                Rect boundingRect = Imgproc.boundingRect(contour);
                // Rects with zero width or height are skipped, so a degenerate contour can neither
                // seed nor stretch the union.
                if (boundingRect.width > 0 && boundingRect.height > 0) {
                    if (mBoundingRect.width == 0 && mBoundingRect.height == 0) {
                        mBoundingRect = boundingRect;
                    } else {
                        // Example: the union of (10,20,30,40) and (50,5,10,10) is (10,5,50,55).
                        mBoundingRect = calculateUnionRect(mBoundingRect, boundingRect);
                    }
                }
            }

            Logger2.d("mBoundingRect = " + mBoundingRect);
            //裁剪图像
            dstMat = new Mat(srcMat, mBoundingRect);

            // dstMat is a view into srcMat over the union rect. When the rect is still 0x0 the
            // view is empty and createBitmap throws on a zero width. The catch then leaves
            // binaryBitmap null, so the method returns the source bitmap unchanged while
            // getBoundingRect reports 0x0.
            binaryBitmap = Bitmap.createBitmap(dstMat.cols(), dstMat.rows(), Bitmap.Config.ARGB_8888);
            // The pixels are copied into the new bitmap here, before the finally block releases
            // srcMat and the view that shares its memory.
            Utils.matToBitmap(dstMat, binaryBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each Mat holds native memory that Java garbage collection does not free, so every
            // Mat allocated here is released on both success and failure. The null checks cover an
            // exception thrown before a Mat was created.
            if (srcMat != null) {
                srcMat.release();
            }
            if (graySrc != null) {
                graySrc.release();
            }
            if (edges != null) {
                edges.release();
            }
            if (hierarchy != null) {
                hierarchy.release();
            }
            if (dstMat != null) {
                dstMat.release();
            }
        }

        // The returned bitmap alone does not show whether cropping worked. The white-area check
        // compares its size with the decoded file, and an uncropped result counts as zero percent
        // white.
        return null != binaryBitmap ? binaryBitmap : srcBitmap;
    }

    /**
     * 计算两个BoundingRect的并集矩形
     * @param rect1 第一个矩形
     * @param rect2 第二个矩形
     * @return 并集矩形
     */
    private static Rect calculateUnionRect(Rect rect1, Rect rect2) {
        int left = Math.min(rect1.x, rect2.x);
        int top = Math.min(rect1.y, rect2.y);
        // Right and bottom are exclusive edges (x + width, y + height), so subtracting left and
        // top gives the exact covering width and height.
        int right = Math.max(rect1.x + rect1.width, rect2.x + rect2.width);
        int bottom = Math.max(rect1.y + rect1.height, rect2.y + rect2.height);

        return new Rect(left, top, right - left, bottom - top);
    }

    /**
     * Returns the rect left by the most recent crop run in any instance or thread. Read it in the
     * same synchronized block as the crop call, as the image event does, to get the rect that
     * matches that crop.
     */
    public static Rect getBoundingRect() {
        return mBoundingRect;
    }

    @NonNull
    @Override
    public FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        // Up to API 26 the Flutter view is drawn over a transparent window. getRenderMode reads
        // this result, and onCreate uses the same version boundary.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            return FlutterActivityLaunchConfigs.BackgroundMode.transparent;
        } else {
            return super.getBackgroundMode();
        }
    }

    @NonNull
    @Override
    public RenderMode getRenderMode() {
        // Flutter shows a transparent background only with texture rendering, so only the opaque
        // mode gets surface rendering. On API 26 and lower this always picks texture.
        if (getBackgroundMode() == FlutterActivityLaunchConfigs.BackgroundMode.opaque) {
            return RenderMode.surface;
        } else {
            return RenderMode.texture;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is handled here; a result other than RESULT_OK tells Flutter
        // that the printer is not connected.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                // A device that needs switching shows CustomSwitchMachinePopup, with type 100 when
                // AppHelper's machine type is 3 and 103 otherwise. Back does not close the popup,
                // and Flutter is told "not connected" only when the user dismisses it.
                if (PrinterHelper.getInstance().needSwitchMachine(this)) {
                    int type = AppHelper.getMachineType(this) == 3 ? 100 : 103;
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                    new PopupBuilder.Builder(this)
                            .dismissOnBackPressed(Boolean.FALSE)
                            .setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    callSendNotConnect(WrongPrintFlutterBoostActivity.this);
                                }
                            })
                            .asCustom(popup)
                            .show();
                } else {
                    if (!PrinterHelper.getInstance().isConnected(WrongPrintFlutterBoostActivity.this)) {
                        sendNotConnect();
                    } else {

                        // eventId is the id of the last event onEvent saw. After a bitmap-complete
                        // event the job also prints with the stored chroma, count and type; after
                        // a connect request only the status is sent; for any other id the status
                        // is sent only if PrintManager2 also reports a connection, and nothing is
                        // sent otherwise.
                        switch (eventId) {
                            case "EVENT_HANDLE_BITMAP_COMPLETED":
                                sendConnect();
                                print(chroma, printCount, type);
                                break;
                            case "EVENT_NEW_WRONG_CONNECT_DEVICE":
                                sendConnect();
                                break;
                            default:
                                if (PrintManager2.getInstance().isConnected()) {
                                    sendConnect();
                                }
                                break;
                        }

                    }
                }
            } else {
                sendNotConnect();
            }
        }
    }

    private void sendConnect() {
        // Builds the connected reply: the common request fields, the paper width cast to int,
        // deviceType (2 for A4 devices, 1 for dual-use models, 0 otherwise, with A4 checked
        // first), status 1, and isSpecial set to 1 when either special check is true.
        HashMap param = AppHelper.buildWebRequestParams(
                getContext(), PrinterHelper.getInstance().getPrinterModel(getContext()));
        param.put("paperWidth", (int) PrintManager2.getInstance().getPaperWidth());
        int deviceType = 0;
        if (PrintManager2.getInstance().isA4Device()) {
            deviceType = 2;
        } else if (PrintManager2.getInstance().isDualUseModel(PrintManager2.getInstance().getModelName())) {
            deviceType = 1;
        }
        param.put("deviceType", deviceType);
        param.put("status", 1);
        int isSpecial = 0;
        if (PrintManager2.getInstance().isSpecialModel() ||
                PrintManager2.getInstance().isSpecialMode()) {
            isSpecial = 1;
        }
        param.put("isSpecial", isSpecial);
        Logger2.d("wrongConnectResult result = " + JsonUtils.toJson(param));
        // The event reaches Flutter before sendChirographyCount runs, and that call's exceptions
        // are caught, so a failure there cannot stop the connected reply.
        FlutterBoost.instance().sendEventToFlutter("wrongConnectResult", param);
        try {
            WrongQuestionPrintManager.getInstance().sendChirographyCount(FlutterBoost.instance().currentActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendNotConnect() {
        // The not-connected reply carries only the common fields and status 0, with no paper or
        // device details.
        HashMap param = AppHelper.buildWebRequestParams(
                getContext(), PrinterHelper.getInstance().getPrinterModel(getContext()));
        param.put("status", 0);
        Logger2.d("wrongConnectResult result = " + JsonUtils.toJson(param));
        FlutterBoost.instance().sendEventToFlutter("wrongConnectResult", param);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDebug loads the bundled OpenCV native library. A failure is only logged, and the
        // image event calls initDebug again before it runs the crop.
        if (!OpenCVLoader.initDebug()) {
            Logger2.d("OpenCV", "OpenCV init error");
        } else {
            Logger2.d("OpenCV", "OpenCV init success");
        }
        // Portrait is locked only above API 26, the same boundary at which getBackgroundMode stops
        // returning transparent; change the two checks together.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Registering here and unregistering in onDestroy bound the time in which onEvent can run.
        // onEvent's foreground check reads the ActivityStack entry added next.
        IEventBus.register(this);
        ActivityStack.getInstance().addActivity(this);
        api = new ServerApi(FlutterBoost.instance().currentActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recovery picture directory is cleared on every destroy, so files there do not
        // outlive this screen.
        FileUtils2.clearDirectoryAt(FileUtils3.pictureRecoveryDir);
        ActivityStack.getInstance().removeActivity(this);
        IEventBus.unRegister(this);
    }

    /**
     * Runs on the main thread for every EventBusEntity posted while the activity is registered.
     * Events are acted on only when this activity is on top of ActivityStack, so another screen on
     * top makes this instance ignore them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        eventId = entity.getId();
        if (!TextUtils.isEmpty(eventId)) {
            Logger2.d("event id = " + eventId);
        }
        if (!(ActivityStack.getInstance().currentActivity() instanceof WrongPrintFlutterBoostActivity)) {
            return;
        }

        switch (eventId) {
            case "EVENT_ACTION_REPORT_REMOVE_TEXT":
                // The event data holds two image paths under image1 and image2, which are
                // forwarded to triggerEraseHand; a null map is skipped.
                Map map1 = (Map) entity.getData();
                arguments = map1;
                if (arguments != null) {
                    uploadOSSFile4Exception(
                            (String) arguments.get("image1"),
                            (String) arguments.get("image2"));
                }
                break;
            case "EVENT_ACTION_IMAGE_CHICK_BLACK_ARES": {
                Map map = (Map) entity.getData();
                arguments = map;
                if (arguments != null) {
                    String filePath = (String) arguments.get("imageUrl");
                    // One-slot array that lets the io-thread code hand the rect to the main-thread
                    // consumer, since a captured local must be effectively final.
                    final Rect[] cropRect = new Rect[1];
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                            try {
                                Logger2.d("开始估算白色区域的百分比");
                                Bitmap bmp = ImageUtil.decodeBitmapFile(filePath);
                                Bitmap dialog = null;
                                if (OpenCVLoader.initDebug()) {
                                    // Locking on the class makes the crop and the read of the
                                    // static rect one step, so a request on another io thread
                                    // cannot replace the rect in between.
                                    synchronized (WrongPrintFlutterBoostActivity.class) {
                                        dialog = onProcessImageBySimpleOpenCv(bmp);
                                        cropRect[0] = getBoundingRect();
                                    }
                                } else {
                                    Logger2.d("OpenCV library not loaded, skip processing");
                                }
                                // RxJava 2 does not accept null items. A null here, which happens
                                // when OpenCV is not loaded, when no bitmap comes back, or after a
                                // caught exception, reaches the error consumer below, which
                                // reports without a crop.
                                emitter.onNext(dialog);
                            } catch (Exception e) {
                                emitter.onNext(null);
                                e.printStackTrace();
                            }

                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(Bitmap bitmap) throws Exception {
                                    Rect rect = null;
                                    if (bitmap != null) {
                                        // The rect is the one left by this request's own crop
                                        // run. It is passed on only when a bitmap came back and
                                        // the rect has a positive size. Otherwise the points cover
                                        // the whole image.
                                        if (cropRect[0] != null && cropRect[0].width > 0 && cropRect[0].height > 0) {
                                            rect = cropRect[0];
                                        }
                                    }

                                    // Example: a 1000x800 file cropped to (100,80,400,500) gives
                                    // 75% white, so status is 1, with points (0.1,0.1), (0.5,0.1),
                                    // (0.5,0.725) and (0.1,0.725).
                                    HashMap reslut = detectWhiteArea(WrongPrintFlutterBoostActivity.this, filePath, bitmap, rect);
                                    Logger2.d("whiteDetectionResult = " + JsonUtils.toJson(reslut));
                                    FlutterBoost.instance().sendEventToFlutter("whiteDetectionResult", reslut);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    // With no bitmap and no rect the result has status 0 and, if
                                    // the file decodes, the four corners of the whole image.
                                    HashMap reslut = detectWhiteArea(WrongPrintFlutterBoostActivity.this, filePath, null, null);
                                    Logger2.d("whiteDetectionResult = " + JsonUtils.toJson(reslut));
                                    FlutterBoost.instance().sendEventToFlutter("whiteDetectionResult", reslut);
                                }
                            });
                }
                break;
            }
            case "EVENT_PRINT_PROGRESS":
                // 打印进度
                PrintPorgress pp = (PrintPorgress) entity.getData();
                if (null == pp) {
                    return;
                }
                float progress = pp.getProgress();
                // A job counts as finished only when the progress event reports count 0 and
                // progress exactly 100; every other progress event is ignored.
                boolean isPrintSuccess = pp.getCount() == 0 && progress == 100f;
                if (PrintManager2.getInstance().isA3Printer()) {
                    if (isPrintSuccess) {
                        // If copies are still queued in printPages, the next one is printed and
                        // the handler returns. The dialog stays up, and the totals are left
                        // untouched until the last copy.
                        if (!printPages.isEmpty()) {
                            delaPrint2();
                            return;
                        }
                        progressDialog.dismiss();
                        if (mEditModel == 20 ||
                                mEditModel == 26) {
                            new UserApi(this).doTaskSilently("printe_original", "");
                        }
                        // The stored printed length grows by paperH on each finished job. Once the
                        // new total is strictly above 15.00, printe_cm is reported with that
                        // total, and on every later job as well. Example: 14.0 stored plus 1.5
                        // gives 15.5, which is reported.
                        float nowAllLength = PreferenceStore.getFloat(FlutterBoost.instance().currentActivity(), SPKey.NOW_ALL_LENGTH.getKey(), 0.0f);
                        PreferenceStore.putFloat(FlutterBoost.instance().currentActivity(), SPKey.NOW_ALL_LENGTH.getKey(), nowAllLength + paperH);
                        // String.valueOf gives the float's shortest decimal text, so the
                        // comparison with 15.00 is made on that text and not on the float's binary
                        // expansion.
                        BigDecimal b = new BigDecimal(String.valueOf(nowAllLength + paperH));
                        BigDecimal bs = new BigDecimal("15.00");
                        if (b.compareTo(bs) == 1) {
                            new UserApi(this).doTaskSilently("printe_cm", nowAllLength + paperH + "");
                        }
                        boolean isA4Doubleface = PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(),
                                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        // The completion popup appears only when PrintManager2 has no pending jobs
                        // and either a connected printer is not in continuous mode or an A4 device
                        // is connected with the A4 double-sided flag set. Otherwise the job ends
                        // without the popup.
                        if (PrintManager2.getInstance().isConnected() &&
                                !PrintManager2.getInstance().isContinuousMode() &&
                                !PrintManager2.getInstance().hasPendingJobs()) {
                            printComplete();
                        } else if (PrintManager2.getInstance().isA4Connected() &&
                                isA4Doubleface &&
                                !PrintManager2.getInstance().hasPendingJobs()) {
                            printComplete();
                        }
                    }
                } else {
                    // Same flow as the A3 branch but with a6PrintDialog, and the completion popup
                    // is also withheld while isOpenCover is true.
                    if (isPrintSuccess) {
                        if (!printPages.isEmpty()) {
                            delaPrint2();
                            return;
                        }
                        a6PrintDialog.dismiss();
                        if (mEditModel == 20 ||
                                mEditModel == 26) {
                            new UserApi(this).doTaskSilently("printe_original", "");
                        }
                        float nowAllLength = PreferenceStore.getFloat(FlutterBoost.instance().currentActivity(), SPKey.NOW_ALL_LENGTH.getKey(), 0.0f);
                        PreferenceStore.putFloat(FlutterBoost.instance().currentActivity(), SPKey.NOW_ALL_LENGTH.getKey(), nowAllLength + paperH);
                        BigDecimal b = new BigDecimal(String.valueOf(nowAllLength + paperH));
                        BigDecimal bs = new BigDecimal("15.00");
                        if (b.compareTo(bs) == 1) {
                            new UserApi(this).doTaskSilently("printe_cm", nowAllLength + paperH + "");
                        }
                        boolean isA4Doubleface = PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(),
                                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                        if (PrintManager2.getInstance().isConnected() &&
                                !PrintManager2.getInstance().isContinuousMode() &&
                                !PrintManager2.getInstance().hasPendingJobs() &&
                                !isOpenCover
                        ) {
                            printComplete();
                        } else if (PrintManager2.getInstance().isA4Connected() &&
                                isA4Doubleface &&
                                !PrintManager2.getInstance().hasPendingJobs() &&
                                !isOpenCover) {
                            printComplete();
                        }
                    }
                }
                break;
            case "EVENT_START_OR_STOPSEND":
                String printStatus = (String) entity.getData();
                // "0x01" stops the job: zeroing printCount and clearing printPages means the next
                // progress event finds no queued copies, and cancelPrint goes to the printer.
                // "0x02" only closes whichever dialog is showing and clears the sending flag.
                if ("0x01".equals(printStatus)) {
                    printCount = 0;
                    printPages.clear();
                    PrintManager2.getInstance().cancelPrint();
                } else if ("0x02".equals(printStatus)) {
                    if (a6PrintDialog != null && a6PrintDialog.isShow()) {
                        a6PrintDialog.dismiss();
                    }

                    if (progressDialog != null && progressDialog.isShow()) {
                        progressDialog.dismiss();
                    }

                    PrintManager2.getInstance().setSending(false);
                }
                break;
            case "EVENT_CONNECT_FAILED":
                // A failed connection closes this screen outright.
                finish();
                break;
            case "EVENT_DEV_STATUS":
                // The cast unboxes the event data, which must be an Integer.
                int status = (int) entity.getData();
                if (status == 1) {
                    isOpenCover = true;
                }
                if (status == 7) {
                    isOpenCover = false;
                }
                break;
            case "EVENT_NEW_WRONG_CONNECT_DEVICE":
                // Permission request 9 must be granted first; if it is refused, nothing is sent
                // back to Flutter.
                PermissionRequester.getInstance().request(this, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean success) {
                        if (success) {
                            boolean isA4Doubleface = PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(),
                                    SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            // A connected reply is sent directly for a connected question machine
                            // or for an A4 device in double-sided mode. Otherwise checkConnection
                            // decides, and a false result sends nothing.
                            if (PrintManager2.getInstance().isConnected() &&
                                    PrintManager2.getInstance().isWrongQuestionMachine()) {
                                callSendConnect(WrongPrintFlutterBoostActivity.this);
                            } else if (PrintManager2.getInstance().isA4Connected() &&
                                    isA4Doubleface) {
                                callSendConnect(WrongPrintFlutterBoostActivity.this);
                            } else if (PrintManager2.getInstance().checkConnection(FlutterBoost.instance().currentActivity())) {
                                if (PrinterHelper.getInstance().needSwitchMachine(FlutterBoost.instance().currentActivity())) {
                                    // Type 100 needs both the printer type and AppHelper's machine
                                    // type to be 3; any other pair gives 103. This popup has no
                                    // dismiss callback, unlike the one in onActivityResult.
                                    int machineType =
                                            PrinterHelper.getInstance().getPrinterType(FlutterBoost.instance().currentActivity()) == 3 &&
                                                    AppHelper.getMachineType(FlutterBoost.instance().currentActivity()) == 3
                                                    ? 100 : 103;
                                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(), machineType);
                                    new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                                            .dismissOnBackPressed(Boolean.FALSE)
                                            .asCustom(popup)
                                            .show();
                                } else {
                                    callSendConnect(WrongPrintFlutterBoostActivity.this);
                                }
                            }
                        }
                    }
                });
                break;
            case "EVENT_NEW_WRONG_PRINT":
                try {
                    // Each print request starts a fresh step log, so the report below covers only
                    // this request.
                    bufferPrint = new StringBuffer();
                    bufferPrint.append("接收到打印需求\n");
                    WrongPrintBean printBean = (WrongPrintBean) entity.getData();
                    boolean isA4Doubleface = PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(),
                            SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    // Same three-way test as the connect event: a question machine, the A4
                    // double-sided mode, or a checkConnection success that needs no machine switch
                    // lets dealPrintImage run.
                    if (PrintManager2.getInstance().isConnected() &&
                            PrintManager2.getInstance().isWrongQuestionMachine()) {
                        bufferPrint.append("已连接错题机,开始处理数据\n");
                        dealPrintImage(printBean);
                    } else if (PrintManager2.getInstance().isA4Connected() &&
                            isA4Doubleface) {
                        bufferPrint.append("已连接A4错题模式,开始处理数据\n");
                        dealPrintImage(printBean);
                    } else if (PrintManager2.getInstance().checkConnection(FlutterBoost.instance().currentActivity())) {
                        if (PrinterHelper.getInstance().needSwitchMachine(FlutterBoost.instance().currentActivity())) {
                            bufferPrint.append("当前连接机型不支持\n");
                            int machineType =
                                    PrinterHelper.getInstance().getPrinterType(FlutterBoost.instance().currentActivity()) == 3 &&
                                            AppHelper.getMachineType(FlutterBoost.instance().currentActivity()) == 3
                                            ? 100 : 103;
                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(), machineType);
                            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                                    .dismissOnBackPressed(Boolean.FALSE)
                                    .setPopupAnimator(new PopupAnimator())
                                    .asCustom(popup)
                                    .show();
                        } else {
                            bufferPrint.append("已连接错题机,开始处理数据\n");
                            dealPrintImage(printBean);
                        }
                    } else {
                        bufferPrint.append("未连接打印机\n");
                    }
                    // The step log is reported after every request, whether or not processing
                    // started.
                    ServerApi serverApi = new ServerApi(this);
                    serverApi.reportErrorLog("获取二值逻辑链处理步骤:"+ bufferPrint.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (bufferPrint != null) {
                        bufferPrint.append("处理异常:" + e.toString() + "\n");
                        ServerApi serverApi = new ServerApi(this);
                        serverApi.reportErrorLog("获取二值逻辑链处理步骤:"+ bufferPrint.toString());
                    }
                }
                break;
            case "EVENT_HANDLE_BITMAP_COMPLETED":
                try {
                    if (null == bufferPrint) {
                        bufferPrint = new StringBuffer();
                    }
                    bufferPrint.append("二值处理完成,开始生成打印页\n");
                    // One entry per copy; only the size of the list matters. Example: printCount 3
                    // gives [0, 1, 2], and delaPrint2 removes one entry for each page it prints.
                    printPages.clear();
                    for (int i = 0; i < printCount; i++) {
                        printPages.add(i);
                    }
                    bufferPrint.append("打印页数:").append(printCount)
                            .append(",类型:").append(type).append(",浓度:").append(chroma).append("\n");
                    // chroma, printCount and type are read when the runnable runs, 250 ms later,
                    // not when this event arrives.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callPrint(
                                    WrongPrintFlutterBoostActivity.this,
                                    WrongPrintFlutterBoostActivity.this.chroma,
                                    WrongPrintFlutterBoostActivity.this.printCount,
                                    WrongPrintFlutterBoostActivity.this.type);
                        }
                    }, 250L);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (bufferPrint != null) {
                        bufferPrint.append("打印任务异常:" + e.toString()+"\n");
                        ServerApi serverApi = new ServerApi(this);
                        serverApi.reportErrorLog("获取二值逻辑链处理步骤:"+ bufferPrint.toString());
                    }
                }
                break;
            case "EVENT_PRINT_COMPLEDTE":
                // A completion event closes the progress dialog only when no copies remain queued;
                // between copies the dialog stays open.
                if (printPages.isEmpty()) {
                    if (PrintManager2.getInstance().isA3Printer()) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (a6PrintDialog != null) {
                            a6PrintDialog.dismiss();
                        }
                    }
                }
                break;
            case "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE":
                Logger2.log("bitmap to byte 完成 开始走进度");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param thicknessLevel 浓淡level
     * @param printCount     打印份数
     * @param printImageType 打印图片类型
     */
    private void print(int thicknessLevel, int printCount, int printImageType) {
        // Picks the prepared bitmap for the chosen type, sets the paper size, starts the thickness
        // step and saves a PNG copy. Printing itself starts later from the dialog's start hook,
        // and printCount is only logged here.
        try {
            if (null == bufferPrint) {
                bufferPrint = new StringBuffer();
            }
            bufferPrint.append("开始打印,浓度:").append(thicknessLevel).append(",份数:").append(printCount)
                    .append(",类型:").append(printImageType).append("\n");
            ServerApi serverApi = new ServerApi(WrongPrintFlutterBoostActivity.this);
            serverApi.reportClientId();
            Logger2.log("--------------------------------------------------------------------------------");
            Logger2.log("打印：浓度：" + thicknessLevel + "， 文本模式：" + printImageType + "， 打印份数：" + printCount);
            // The type selects a PrintBitmapManager result: 0 threshold, 1 dither, any other value
            // HD. dealPrintImage stores the bean's type minus one, so bean type 1 becomes 0.
            if (printImageType == 0) {
                printBitmap = PrintBitmapManager.getInstance().getThresholdBitmap();
            } else if (printImageType == 1) {
                printBitmap = PrintBitmapManager.getInstance().getDitherBitmap();
            } else {
                printBitmap = PrintBitmapManager.getInstance().getHdBitmap();
            }
            // A missing or recycled bitmap ends the job before any printer command is sent, and
            // the step log is reported.
            if (null == printBitmap || printBitmap.isRecycled()) {
                bufferPrint.append("二值图片异常\n");
                serverApi = new ServerApi(WrongPrintFlutterBoostActivity.this);
                serverApi.reportErrorLog("获取二值逻辑链处理步骤:"+ bufferPrint.toString());
                return;
            }
            bufferPrint.append("二值图片正常:").append(printBitmap.getWidth()).append("x").append(printBitmap.getHeight()).append("\n");
            Size size = PrintBitmapManager.getInstance().getPaperSize();
            // The paper size from PrintBitmapManager is used when present; without it the bitmap's
            // own pixel size becomes the dialog's print data.
            if (size != null) {
                pagerW = size.getWidth();
                pagerH = size.getHeight();
                Logger2.d("pagerW1 = " + pagerW + ", pagerH = " + pagerH);
            } else {
                pagerW = printBitmap.getWidth();
                pagerH = printBitmap.getHeight();
            }
            bufferPrint.append("打印尺寸:").append(pagerW).append("x").append(pagerH).append("\n");
            // delaPrint returns before the printer answers, and the dialog opens from its
            // callback, so the copy below is saved while the thickness is still being set.
            delaPrint(thicknessLevel);
            bufferPrint.append("下发打印指令完成\n");
            // 保存打印图片的副本
            File temp = TempFileUtils.createWrongPrintFile("print_wrong");
            // Reset first so that a failed save leaves an empty path rather than the previous
            // job's file.
            printImgPath = "";
            if (printBitmap != null && !printBitmap.isRecycled()) {
                boolean saved = ImageUtils.saveBitmap(printBitmap, temp, Bitmap.CompressFormat.PNG);
                if (saved) {
                    printImgPath = temp.getAbsolutePath();
                }
            }
            bufferPrint.append("打印图片保存:").append(TextUtils.isEmpty(printImgPath) ? "失败" : "成功").append("\n");
        } catch (Exception e) {
            e.printStackTrace();
            if (bufferPrint != null) {
                bufferPrint.append("打印异常:").append(e.toString()).append("\n");
                ServerApi serverApi = new ServerApi(WrongPrintFlutterBoostActivity.this);
                serverApi.reportErrorLog("获取二值逻辑链处理步骤:"+ bufferPrint.toString());
            }
        }
    }

    /**
     * Shows or refreshes the progress dialog for non-A3 printers. The instance is reused, its
     * listener is replaced on each call, and its cancel button is shown only for more than one
     * copy. onStartPrint prints the first copy through delaPrint2, and onCancelPrint drops the
     * remaining copies so the next progress event ends the job.
     */
    private synchronized void showA6PrintDialog() {
        if (null == a6PrintDialog) {
            a6PrintDialog = new OfficePrintA6LandscapeDialog(this);
        }
        if (printCount > 1) {
            a6PrintDialog.showCancel();
        } else {
            a6PrintDialog.hideCancel();
        }
        a6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6LandscapeDialog.OnDocPrintDialogListener() {
            @Override
            public void onCancelPrint() {
                a6PrintDialog.hideCancel();
                printCount = 0;
                printPages.clear();
            }

            @Override
            public void onStartPrint() {
                callDelaPrint2(WrongPrintFlutterBoostActivity.this);
            }
        });
        // Print data is set on every call, even when the dialog is already showing.
        a6PrintDialog.setPrintData(printCount, pagerW, pagerH);

        if (!a6PrintDialog.isShow()) {
            new PopupBuilder.Builder(this)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .setPopupAnimator(new PopupAnimator())
                    .asCustom(a6PrintDialog)
                    .show();
        }
    }

    /**
     * Shows the completion popup on the current FlutterBoost activity. Choice 0 finishes the
     * question screens and the current activity, 1 asks Flutter for another photo through
     * takeWrongAgain, and 2 uploads feedback images and opens the common-problems page; any other
     * value only closes the popup.
     */
    private void printComplete() {
        CustomPrintCompleteNewWrongPopup printCompleteNewWrongPopup = new CustomPrintCompleteNewWrongPopup(FlutterBoost.instance().currentActivity(), new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(Integer var) {

                HashMap<String, String> params = new HashMap<>();
                params.put("jieguo", var == 0 ? "首页" : var == 1 ? "在拍一题" : var == 2 ? "反馈问题" : "关闭");
                EventTracker.getInstance().track("错题机_新错题打印_拍题_打印错题_打印_完成");

                if (var == 0) {
                    try {
                        // A throw from any of these calls skips the rest, including finishing the
                        // current activity.
                        ActivityStack.getInstance().finishActivity(QuestionPreviewActivity.class);
                        ActivityStack.getInstance().finishActivity(QuestionEditActivity.class);
                        ActivityStack.getInstance().finishActivity(QuestionCamActivity.class);
                        ActivityStack.getInstance().finishActivity(QuestionDetailActivity.class);
                        ActivityStack.getInstance().finishActivity(QuestionSubjectDetailActivity.class);
                        ActivityStack.getInstance().finishActivity(QuestionSearchResultActivity.class);
                        ActivityStack.getInstance().finishActivity(QuestionStickerActivity.class);
                        FlutterBoost.instance().currentActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (var == 1) {
                    FlutterBoost.instance().sendEventToFlutter("takeWrongAgain",
                            AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getPrinterModel(getContext())));
                } else if (var == 2) {
                    callUploadPrintInfo(WrongPrintFlutterBoostActivity.this);
                    PrintCommonProblemActivity.launch(FlutterBoost.instance().currentActivity(), true);
                }
            }
        });
        new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .hasShadowBg(Boolean.FALSE)
                .setPopupAnimator(new PopupAnimator())
                .asCustom(printCompleteNewWrongPopup)
                .show();
    }

    /**
     * Asks for confirmation before cancelling. Confirming sets printCount to 0, empties printPages
     * so no further copies follow the one in progress, and hides both dialogs' cancel buttons.
     * Both buttons return true.
     */
    private void showCancelDialog() {
        CustomCancelPrintPopup popup = new CustomCancelPrintPopup(this, new OnDialogClickListener() {
            @Override
            public boolean onSureClick() {
                Logger2.log("取消打印");
                printCount = 0;
                printPages.clear();
                if (progressDialog != null) {
                    progressDialog.hideCancel();
                }
                if (a6PrintDialog != null) {
                    a6PrintDialog.hideCancel();
                }
                return true;
            }

            @Override
            public boolean onCancelClick() {
                return true;
            }
        });
        new PopupBuilder.Builder(this)
                .dismissOnTouchOutside(Boolean.FALSE)
                .dismissOnBackPressed(Boolean.FALSE)
                .asCustom(popup)
                .show();
    }

    /**
     * Sets the print thickness asynchronously. On success the progress dialog for the printer kind
     * opens and printing waits for its start hook; on failure a toast shows the error and any open
     * dialog is closed. The step log is reported after every callback and after a thrown
     * exception.
     */
    private synchronized void delaPrint(int level) {
        try {
            if (null == bufferPrint) {
                bufferPrint = new StringBuffer();
            }
            PrintManager2.getInstance().setThickness(level, new OnSetThicknessListener() {
                @Override
                public void onSetThickness(boolean isSuccess, int errorCode) {
                    if (null != bufferPrint) {
                        bufferPrint.append("设置打印浓度:").append(isSuccess)
                                .append(",errorType:").append(errorCode).append("\n");
                    }
                    if (isSuccess) {
                        // 显示进度弹窗
                        if (PrintManager2.getInstance().isA3Printer()) {
                            callShowPrintDialog(WrongPrintFlutterBoostActivity.this);
                        } else {
                            callShowA6PrintDialog(WrongPrintFlutterBoostActivity.this);
                        }
                    } else {
                        ToastUtils.show(AppHelper.getErrorMessage(errorCode));
                        if (a6PrintDialog != null && a6PrintDialog.isShow()) {
                            a6PrintDialog.dismiss();
                        }
                        if (progressDialog != null && progressDialog.isShow()) {
                            progressDialog.dismiss();
                        }
                    }
                    if (null != bufferPrint) {
                        ServerApi serverApi = new ServerApi(WrongPrintFlutterBoostActivity.this);
                        serverApi.reportErrorLog("获取二值逻辑链处理步骤:"+ bufferPrint.toString());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != bufferPrint) {
                bufferPrint.append("设置浓度异常:").append(e.toString()).append("\n");
                ServerApi serverApi = new ServerApi(WrongPrintFlutterBoostActivity.this);
                serverApi.reportErrorLog("获取二值逻辑链处理步骤:"+ bufferPrint.toString());
            }
        }
    }

    /**
     * Queue of copies still to print. The bitmap-complete event fills it, delaPrint2 drains one
     * entry per page, and clearing it cancels the copies that remain.
     */
    private List<Integer> printPages = new ArrayList<>();

    /**
     * Prints one page of printBitmap, using the HD call when type is 2. The dialogs receive the
     * queue size before the entry is removed. Example: with 3 queued they get 3, one page prints,
     * and 2 remain.
     */
    private synchronized void delaPrint2() {
        if (printPages.size() > 0) {
            // 更新进度
            if (progressDialog != null && progressDialog.isShow()) {
                progressDialog.update(printPages.size());
            }
            if (a6PrintDialog != null && a6PrintDialog.isShow()) {
                a6PrintDialog.update(printPages.size());
            }
        }
        // An empty queue does not stop this page from printing; it only skips the dialog update
        // and the removal.
        if (type == 2) {
            PrintManager2.getInstance().printHdPage(1, printBitmap);
        } else {
            PrintManager2.getInstance().printPage(1, printBitmap);
        }
        if (printPages.size() > 0) {
            printPages.remove(0);
        }
    }

    /**
     * A3 counterpart of showA6PrintDialog, with the same cancel rule and hooks. Print data is
     * passed only when the dialog was not already showing, after show() is called.
     */
    private synchronized void showPrintDialog() {
        if (null == progressDialog) {
            progressDialog = new A3LandscapePrintDialog(this);
        }
        if (printCount > 1) {
            progressDialog.showCancel();
        } else {
            progressDialog.hideCancel();
        }
        progressDialog.setOnDocPrintDialogListener(new A3LandscapePrintDialog.OnDocPrintDialogListener() {
            @Override
            public void onCancelPrint() {
                progressDialog.hideCancel();
                printCount = 0;
                printPages.clear();
            }

            @Override
            public void onStartPrint() {
                callDelaPrint2(WrongPrintFlutterBoostActivity.this);
            }
        });
        if (!progressDialog.isShow()) {
            new PopupBuilder.Builder(this)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .setPopupAnimator(new PopupAnimator())
                    .asCustom(progressDialog)
                    .show();
            progressDialog.setPrintData(printCount, pagerW, pagerH);
        }
    }

    /**
     * Starts the image computation for the given type on a new thread and returns at once; print()
     * later reads the results from PrintBitmapManager. The catch covers only starting the thread,
     * not failures inside run.
     */
    public void onLoadBitmap(int type) {
        try {
            // 计算图像
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        PrintBitmapManager.getInstance().processDither(flyodType);
                    } else if (type == 0) {

                        // Modes 7 and 8 use the adaptive routine with 100 as its first argument,
                        // and all other modes use the plain threshold. dealPrintImage sets only 3
                        // or 8.
                        if (threshold == 7 ||
                                threshold == 8) {
                            PrintBitmapManager.getInstance().processAdaptiveThreshold(100, threshold);
                        } else {
                            PrintBitmapManager.getInstance().processThreshold(threshold);
                        }
                    } else if (type == 2) {
                        PrintBitmapManager.getInstance().processHd();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealPrintImage(WrongPrintBean printBean) {
        try {
            // Copies the request into the shared fields that the later print stages read; the type
            // is shifted down by one here.
            this.type = printBean.getType() - 1;
            this.printCount = printBean.getPrintCount();
            this.chroma = printBean.getChroma();
            this.mImgPath = printBean.getImageUrl();
            this.mOrgImgPath = printBean.getOriginalUrl();
            this.erase = printBean.getErase();

            // The statistic is built after printCount, chroma and type are set, because it reads
            // those fields.
            WrongPrintStatistic wrongPrintStatistic = getWrongPrintStatistic(printBean);
            ServerApi serverApi = new ServerApi(this);
            serverApi.reportWrongPrint(wrongPrintStatistic);

            // 处理打印图片
            if (erase == 2) {
                threshold = 8;
            } else {
                threshold = 3;
            }
            // A null decode makes bitmap.copy below throw; the catch then records the exception in
            // bufferPrint and no processing starts. The original image is cached in OpenCVUtils so
            // that the feedback upload can save it later.
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(mImgPath);
            Bitmap orgBitmap = ImageUtils.decodeBitmapFromPath(mOrgImgPath);
            if (null != bufferPrint) {
                bufferPrint.append("打印路径:").append(mImgPath).append("\n");
                bufferPrint.append("图片加载:").append(bitmap == null ? "失败" : "成功").append(",原图加载:").append(orgBitmap != null ? "成功" : "失败").append("\n");
            }
            OpenCVUtils.setCachedBitmap(orgBitmap);
            // The backup gets its own mutable copy rather than the same object that is set as the
            // source next.
            PrintBitmapManager.getInstance().setBackupBitmap(bitmap.copy(bitmap.getConfig(), true), false);
            PrintBitmapManager.getInstance().setSourceBitmap(bitmap, true);

            onLoadBitmap(type);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != bufferPrint) {
                bufferPrint.append("图片处理异常:").append(e.toString()).append("\n");
            }
        }
    }

    /**
     * Maps the request to report fields. potency is chroma plus one, type is 1 for threshold (type
     * 0) and 2 otherwise, and the paper size follows the device's isA9576 value (0, 1, or anything
     * else). Model and paper size stay unset when there is no DevInfo.
     */
    @NonNull
    private WrongPrintStatistic getWrongPrintStatistic(WrongPrintBean printBean) {
        WrongPrintStatistic wrongPrintStatistic = new WrongPrintStatistic();
        wrongPrintStatistic.setPrint(1);
        wrongPrintStatistic.setSource(printBean.getSource());
        wrongPrintStatistic.setPai(printBean.getPai());
        if (printBean.getPai() == 0) {
            wrongPrintStatistic.setCrop_num(0);
        } else {
            wrongPrintStatistic.setCrop_num(printBean.getPai());
        }

        wrongPrintStatistic.setNum(printCount);
        wrongPrintStatistic.setPotency(chroma + 1);
        wrongPrintStatistic.setType(type == 0 ? 1 : 2);
        wrongPrintStatistic.setFormat("横向");

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null) {
            wrongPrintStatistic.setModel(devInfo.getName());
            wrongPrintStatistic.setPaper_size(
                    devInfo.getIsA9576() == 0 ? "2寸" : (devInfo.getIsA9576() == 1 ? "3寸" : "4寸"));
        }
        wrongPrintStatistic.setAction("");
        return wrongPrintStatistic;
    }

    /**
     * Static forwarders to private members, each taking the activity explicitly. Several are
     * called from the anonymous listeners and runnables in this class.
     */
    public static StringBuffer getBufferPrint(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        return wrongPrintFlutterBoostActivity.bufferPrint;
    }

    public static int getType(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        return wrongPrintFlutterBoostActivity.type;
    }

    public static int getChroma(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        return wrongPrintFlutterBoostActivity.chroma;
    }

    public static void callPrint(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity, int chroma, int printCount, int type) {
        wrongPrintFlutterBoostActivity.print(chroma, printCount, type);
    }

    public static List getPrintPages(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        return wrongPrintFlutterBoostActivity.printPages;
    }

    public static OfficePrintA6LandscapeDialog getA6PrintDialog(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        return wrongPrintFlutterBoostActivity.a6PrintDialog;
    }

    public static int getFlyodType(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        return wrongPrintFlutterBoostActivity.flyodType;
    }

    public static int getThreshold(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        return wrongPrintFlutterBoostActivity.threshold;
    }

    public static void setPrintCount(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity, int printCount) {
        wrongPrintFlutterBoostActivity.printCount = printCount;
    }

    public static A3LandscapePrintDialog getProgressDialog(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        return wrongPrintFlutterBoostActivity.progressDialog;
    }

    public static int getPrintCount(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        return wrongPrintFlutterBoostActivity.printCount;
    }

    public static void callDelaPrint2(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        wrongPrintFlutterBoostActivity.delaPrint2();
    }

    public static void callShowA6PrintDialog(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        wrongPrintFlutterBoostActivity.showA6PrintDialog();
    }

    public static void callShowPrintDialog(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        wrongPrintFlutterBoostActivity.showPrintDialog();
    }

    public static HashMap detectWhiteArea(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity, String filePath, Bitmap dialog, Rect boundingRect) {
        return wrongPrintFlutterBoostActivity.buildWhiteDetectionResult(filePath, dialog, boundingRect);
    }

    public static void callUploadPrintInfo(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        wrongPrintFlutterBoostActivity.uploadPrintInfo();
    }

    public static void callSendNotConnect(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        wrongPrintFlutterBoostActivity.sendNotConnect();
    }

    public static void callSendConnect(WrongPrintFlutterBoostActivity wrongPrintFlutterBoostActivity) {
        wrongPrintFlutterBoostActivity.sendConnect();
    }

    /**
     * Builds the whiteDetectionResult map: status is 1 when the cropped bitmap covers less than
     * 40% of the file's pixel area and 0 otherwise, and points holds the rect's four corners as
     * fractions of the file size.
     */
    private HashMap<String, Object> buildWhiteDetectionResult(String filePath, Bitmap dialog, Rect boundingRect) {

        HashMap result = new HashMap<>();
        float whitePercentage = 0f;
        Bitmap orgBitmap = null;
        try {
            // Only a cropped bitmap yields a percentage; without one the percentage stays 0 and
            // status is 0.
            if (dialog != null) {
                orgBitmap = ImageUtil.decodeBitmapFile(filePath);
                if (orgBitmap != null && !orgBitmap.isRecycled()) {
                    float orgBitmapSize = orgBitmap.getWidth() * 1.0f * orgBitmap.getHeight();
                    float xSize = dialog.getWidth() * 1.0f * dialog.getHeight();
                    // Share of the file area that lies outside the crop. An uncropped result gives
                    // 0 and is not counted. Example: 200000 crop pixels over 800000 gives 0.75,
                    // which is 75%.
                    float v = 1.0f - xSize / orgBitmapSize;
                    if (v > 0) {
                        whitePercentage = v * 100;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.d("计算白色区域异常: " + e.getMessage());
            e.printStackTrace();
        }

        Logger2.d("估算白色区域的百分比whitePercentage = " + whitePercentage);
        result.put("status", whitePercentage > 60f ? 1 : 0);
        try {
            // The file is decoded here when the percentage step was skipped or failed, so the
            // points can still be sent.
            if (orgBitmap == null || orgBitmap.isRecycled()) {
                orgBitmap = ImageUtil.decodeBitmapFile(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the file cannot be decoded, the map holds only status and has no points key.
        if (orgBitmap != null && !orgBitmap.isRecycled()) {
            List table = new ArrayList();
            HashMap sec = new HashMap();
            int orgW = orgBitmap.getWidth();
            int orgH = orgBitmap.getHeight();
            float X = 0, Y = 0;
            // Without a rect the corners span the whole image: (0,0), (1,0), (1,1), (0,1).
            if (boundingRect != null) {
                X = boundingRect.x;
            }
            if (boundingRect != null) {
                Y = boundingRect.y;
            }
            float W = orgW;
            if (boundingRect != null) {
                W = boundingRect.width;
            }
            float H = orgH;
            if (boundingRect != null) {
                H = boundingRect.height;
            }
            // Locale.US forces a dot as the decimal separator, so parseDouble reads the text back
            // in any device locale; values are rounded to four places. Corners are added top-left,
            // top-right, bottom-right, bottom-left.
            sec.put("x", Double.parseDouble(String.format(Locale.US, "%.4f", X / orgW)));
            sec.put("y", Double.parseDouble(String.format(Locale.US, "%.4f", Y / orgH)));
            table.add(sec);

            sec = new HashMap();
            sec.put("x", Double.parseDouble(String.format(Locale.US, "%.4f", (X + W) / orgW)));
            sec.put("y", Double.parseDouble(String.format(Locale.US, "%.4f", Y / orgH)));
            table.add(sec);

            sec = new HashMap();
            sec.put("x", Double.parseDouble(String.format(Locale.US, "%.4f", (X + W) / orgW)));
            sec.put("y", Double.parseDouble(String.format(Locale.US, "%.4f", (Y + H) / orgH)));
            table.add(sec);

            sec = new HashMap();
            sec.put("x", Double.parseDouble(String.format(Locale.US, "%.4f", (X) / orgW)));
            sec.put("y", Double.parseDouble(String.format(Locale.US, "%.4f", (Y + H) / orgH)));
            table.add(sec);

            // [x,y]格式
            result.put("points", table);
        }

        return result;
    }

    /**
     * Forwards the two image paths, the device as name(address) when DevInfo exists and an empty
     * name otherwise, and the machine type to triggerEraseHand. Any exception is caught and only
     * printed.
     */
    private void uploadOSSFile4Exception(String imgPath1, String imgPath2) {
        try {
            String printName = "";
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            if (null != devInfo) {
                printName = String.format("%s(%s)", devInfo.getName(), devInfo.getAddress());
            }

            int machineType = AppHelper.getMachineType(FlutterBoost.instance().currentActivity());
            if (null == api) {
                api = new ServerApi(FlutterBoost.instance().currentActivity());
            }
            api.triggerEraseHand(imgPath1, imgPath2, printName, machineType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the stored WRONG_PRINT_CONFIG has feedback_exception set to 1. It saves the
     * cached original image as a PNG, uploads it together with printImgPath, and posts the
     * resulting uris with the print settings through postUserStatus. Nothing is posted when the
     * save fails, when neither upload yields a uri, or when an upload throws, since onError does
     * nothing.
     */
    private void uploadPrintInfo() {
        try {
            WrongConfigBean releaseBean = PreferenceStore.getObject(
                    FlutterBoost.instance().currentActivity(), "WRONG_PRINT_CONFIG",
                    WrongConfigBean.class);
            if (null != releaseBean && releaseBean.getSetting().getFeedback_exception() == 1) {
                // 异常反馈
                Bitmap bitmap = OpenCVUtils.copyCachedBitmap(false);
                File orgFile = TempFileUtils.createWrongPrintFile("print_wrong_org");
                boolean orgSaved = ImageUtils.saveBitmap(bitmap, orgFile, Bitmap.CompressFormat.PNG);
                if (orgSaved) {
                    // zip waits for both results. Both callables run on the same io thread one
                    // after the other, because fromCallable is synchronous and zip subscribes to
                    // its sources in order.
                    Observable<ImagePathListBean> combinedObservable = Observable.zip(
                            Observable.fromCallable(() -> {
                                // 第一个Observable，上传原图
                                ServerApi api = new ServerApi(FlutterBoost.instance().currentActivity());
                                return api.uploadFileSync("feedback", orgFile.getAbsolutePath());
                            }),
                            Observable.fromCallable(() -> {
                                // 第二个Observable，上传打印图
                                ServerApi api = new ServerApi(FlutterBoost.instance().currentActivity());
                                return api.uploadFileSync("feedback", printImgPath);
                            }),
                            // 使用BiFunction合并两个结果
                            new BiFunction<Response, Response, ImagePathListBean>() {
                                @Override
                                public ImagePathListBean apply(Response orgResp, Response pritResp) throws Exception {
                                    ImagePathListBean output = new ImagePathListBean();

                                    // body().string() reads and closes the body, and unsuccessful
                                    // responses are closed directly. A status other than 1 or
                                    // missing data leaves the image unset.
                                    if (orgResp.isSuccessful()) {
                                        try {
                                            String resultJson = null;
                                            resultJson = orgResp.body().string();
                                            UploadFileBean bean = JsonUtils.fromJson(resultJson, UploadFileBean.class);
                                            if (bean != null &&
                                                    bean.getStatus() == 1) {
                                                if (bean.getData() != null) {
                                                    output.setImage1(bean.getData().getUri());
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        orgResp.close();
                                    }
                                    if (pritResp.isSuccessful()) {
                                        try {
                                            String resultJson = null;
                                            resultJson = pritResp.body().string();
                                            UploadFileBean bean = JsonUtils.fromJson(resultJson, UploadFileBean.class);
                                            if (bean != null &&
                                                    bean.getStatus() == 1) {
                                                if (bean.getData() != null) {
                                                    output.setImage2(bean.getData().getUri());
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        pritResp.close();
                                    }
                                    return output;
                                }
                            }
                    );
                    combinedObservable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ImagePathListBean>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull ImagePathListBean resp) {
                                    // At least one uri must be present. A missing uri is sent as
                                    // the text null, because of the + "" concatenation.
                                    if (resp != null && (!TextUtils.isEmpty(resp.getImage1()) ||
                                            !TextUtils.isEmpty(resp.getImage2()))) {
                                        Map params = new HashMap();
                                        params.put("potency", getChroma(WrongPrintFlutterBoostActivity.this));
                                        // type uses the same mapping as the statistic, 1 for
                                        // threshold and 2 otherwise, while potency here is chroma
                                        // without the plus one used in the statistic.
                                        params.put("type", getType(WrongPrintFlutterBoostActivity.this) == 0 ? 1 : 2);
                                        params.put("platform", "android");
                                        params.put("mobileType", Build.MODEL + "");
                                        params.put("mobileOs", Build.VERSION.RELEASE + "");
                                        params.put("image1", resp.getImage1() + "");
                                        params.put("image2", resp.getImage2() + "");
                                        params.put("model", PrintManager2.getInstance().getModelName() + "");
                                        params.put("version", "7.1.6");
                                        // 上报异常反馈信息
                                        ServerApi serverApi = new ServerApi(FlutterBoost.instance().currentActivity());
                                        serverApi.postUserStatus(params, new OnCommonListener() {
                                            @Override
                                            public void onGetStatus(int status) {

                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

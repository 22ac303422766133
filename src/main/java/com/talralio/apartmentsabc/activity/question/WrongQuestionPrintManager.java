/*
 * Coordinates the photo-to-print flow for wrong questions between native Android screens and
 * Flutter pages through one shared instance. Images arrive as file paths and are compressed,
 * decoded, and either binarised with OpenCV, sent to a remote handwriting-removal service, or
 * handed to another activity. Each outcome goes back to Flutter as a named event whose payload is
 * a HashMap of paths and sizes. processWrongQuestionImage must run before
 * startThresholdProcessing, because it resets the shared stepLog and fills sourceMat, which the
 * latter reads. The static scan-copy and black-white routines run on a background thread and post
 * their events back on the UI thread.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.mine.GuardianActivity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.apartmentsabc.activity.question.popup.SourceTopicsPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomGuardTipNewWrongPrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomRemoveHandwritingHintPopup;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.WrongPrintStatistic;
import com.talralio.common.bean.a4.ReceveryFileBean;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.a4.OnGetReceveryInfoListener;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetQuestionBitmapListener;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.EmptyPopupListener;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 错题机打印管理类
 *
 */
public class WrongQuestionPrintManager {
    /**
     * Default brightness and contrast, on the same 0–1 scale that normalizeBrightness and
     * normalizeContrast produce. processWrongQuestionImage overwrites both with the caller's
     * values before thresholding, so afterwards they hold the last values used rather than these
     * defaults.
     */
    public double brightness = .5;
    public double contrast = .55;

    /**
     * The constructor is public, so new instances can still be made. Such an instance has its own
     * sourceMat, stepLog and brightness/contrast, separate from the one that getInstance returns.
     */
    public WrongQuestionPrintManager() {

    }

    /**
     * Holder idiom: the JVM initialises the instance field only when this class is first touched,
     * which happens on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final WrongQuestionPrintManager instance = new WrongQuestionPrintManager();

        private InstanceHolder() {
        }

        /**
         * Returns the eagerly created static field, so every call through either getInstance gives
         * back the same object.
         */
        public static WrongQuestionPrintManager getInstance() {
            return instance;
        }
    }

    /**
     * The synchronized modifier adds locking on each call, but class initialisation already makes
     * the holder's field thread-safe to read.
     */
    public static synchronized WrongQuestionPrintManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 新版错题机 拍照获取多科目参考资料
     *
     * @param context
     * @param quesPaths
     */
    public void  showSourceTopicsPopup(Main6Activity context, String quesPaths) {
        // The popup is attached to FlutterBoost's current activity rather than the passed
        // Main6Activity, so it shows over whichever screen is on top. The context parameter is
        // used only for login checks, preferences, analytics and starting activities.
        SourceTopicsPopup sourceTopicsPopup = new SourceTopicsPopup(FlutterBoost.instance().currentActivity(), 1, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                // Only choice 1 needs a signed-in user. With no user id, the login flow starts and
                // nothing else runs: no screens are closed and no pieces are cleared.
                if (position == 1) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                        context.isA4FlutterLogin();
                        return;
                    }
                }
                // Closes any open capture and detail screens before the piece list is rebuilt, so
                // they cannot show stale pieces.
                ActivityStack.getInstance().finishActivity(QuestionCamActivity.class);
                ActivityStack.getInstance().finishActivity(QuestionDetailActivity.class);
                Logger2.debug(WrongQuestionPrintManager.class.getSimpleName() + " clear pieces");
                PieceManager.getInstance().clearPieces();
                // Leaves exactly one piece, with quesPaths passed as both of its path arguments,
                // so the next screen starts from this single image.
                PieceManager.getInstance().addPieceEdit(quesPaths, quesPaths, true, false, false);
                Logger2.info("piece list：" + JsonUtils.toJson(PieceManager.getInstance().getPieces() != null ? PieceManager.getInstance().getPieces() : "null"));
                if (position == 1) {
                    // Child, class, grade and semester come from a stored ToolsHomeCardEntity. If
                    // nothing is stored, the user only sees a toast asking them to log in again,
                    // even though the piece list was already reset.
                    ToolsHomeCardEntity temChildEntity = PreferenceStore.getObjectAs(context, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                    if (temChildEntity != null) {
                        //跳转到flutter 的错题本
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("childId", temChildEntity.getChild_id());
                        map.put("classId", temChildEntity.getClass_id());
                        map.put("gradeId", temChildEntity.getGrade_id());
                        map.put("semester", temChildEntity.getSemester());
                        map.put("isSelectOnlyImg", true);
                        // Opens the Flutter mistakesListPage with isSelectOnlyImg true, so that
                        // page is entered in image-selection mode.
                        FlutterUtils.getInstance().openPage("mistakesListPage", map);
                    } else {
                        ToastUtils.show("请返回登录账号");
                    }
                }
                // Choice 2 opens the native camera with question_cam_type 3 and the
                // QUESTION_PRINT_NEW flag. Any position other than 1 or 2 still resets the pieces
                // and logs analytics, but opens nothing.
                if (position == 2) {//跳转到拍照页面
                    Intent intent_main = new Intent(context, QuestionCamActivity.class);
                    intent_main.putExtra("QUESTION_PRINT_NEW", true);
                    intent_main.putExtra("question_cam_type", 3);
                    context.startActivity(intent_main);
                }

                //点击统计
                Map<String, Object> items = AnalyticsTracker.getInstance().buildParams("aiyuan", (position == 1 ? "超级错题本" : "拍照"));
                //是否点击提示
                boolean mHintClick = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                // The event name depends on user type and printer type. Only user type 0 is split
                // further: printer type 3 uses one of two names, chosen by the stored hint flag,
                // and printer type 0 uses a third. Other printer types for user type 0 log
                // nothing, and any non-zero user type always logs the same event.
                if (UserManager.getInstance().getUserType() == 0) {
                    if (AppHelper.getPrinterType(context) == 3) {
                        if (!mHintClick) {
                            AnalyticsTracker.getInstance().onEvent(context, "A4_dyct_pdt", items);
                        } else {
                            AnalyticsTracker.getInstance().onEvent(context, "A4_dyct_pdt_M", items);
                        }
                    } else if (AppHelper.getPrinterType(context) == 0) {
                        AnalyticsTracker.getInstance().onEvent(context, "ctj_dyct_pdt", items);
                    }
                } else {
                    AnalyticsTracker.getInstance().onEvent(context, "dyct_pt_dyct_xyb_pdt", items);
                }
            }
        });
        // The popup is not destroyed on dismiss and can be closed with back or by touching
        // outside. No shadow background is drawn.
        new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(false)
                .hasShadowBg(false)
                .asCustom(sourceTopicsPopup)
                .show();
    }


    //---------------------------------错题机------------------------------
    //错题机打印
    public void processWrongQuestionImage(Main6Activity activity, WrongQuestionParams paramsEntity) {
        // stepLog is replaced before the null check, so even a null parameter object leaves a
        // fresh log with one entry. In that case nothing is reported to the server.
        stepLog = new StringBuffer();
        stepLog.append("接收到打印需求\n");
        if (paramsEntity == null) return;
        stepLog.append("开始处理数据\n");
        // Compresses the image toward the 2048 target and continues in the callback. Every path
        // through the callback ends with one reportErrorLog call carrying the step trail.
        LuBanCompressor.compressTo2048Launch(activity, paramsEntity.getImagePath(), new OnLunBanLoadListener() {
            @Override
            public void onLunBanLoad(boolean makeSuccess, File compressFile) {
                stepLog.append("压缩完成\n");
                // Counts as success only when the compressor reports success and also returns a
                // file with a non-empty path.
                if (makeSuccess && compressFile != null && !TextUtils.isEmpty(compressFile.getPath())) {
                    stepLog.append("压缩成功\n");
                    Bitmap bitmap;
                    int width = 0;
                    int height = 0;
                    Logger2.info("ImageUtils.getBitmap");
                    bitmap = ImageUtils.decodeBitmapFromPath(compressFile.getPath());
                    if (bitmap != null) {
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                        // The Mat is stored in the shared sourceMat field before the recycled
                        // check. startThresholdProcessing later reads it back through
                        // getSourceMat, not through a parameter.
                        sourceMat = OpenCVUtils.bitmapToMat(bitmap);
                        if (!bitmap.isRecycled()) {
                            stepLog.append("压缩成功--图片正常\n");
                            Logger2.info("wrongImageDeal,Contrast:" + paramsEntity.getContrast() + " ,Light:" + paramsEntity.getBrightness());
                            // The caller's values are written into the singleton fields and also
                            // passed on directly, so the fields record what was last used.
                            brightness = paramsEntity.getBrightness();
                            contrast = paramsEntity.getContrast();
                            Logger2.info("wrongImageDeal, brightness:" + brightness + " contrast:" + contrast);
                            // Width and height come from the decoded compressed bitmap. The
                            // binarised output is scaled back to these sizes. Cut flags count as
                            // on only when they are exactly 1; any other value, such as 2, counts
                            // as off.
                            startThresholdProcessing(activity, width, height, true, paramsEntity.getCutBlue() == 1, paramsEntity.getCutRed() == 1, brightness, contrast);
                        } else {
                            stepLog.append("压缩成功--图片异常\n");
                        }
                    } else {
                        stepLog.append("压缩失败--转化bitmap异常\n");
                    }

                    // This report is sent right after thresholding is started, not after it
                    // finishes. startThresholdProcessing keeps appending to the same stepLog and
                    // sends a second report when its result comes back.
                    new ServerApi(activity).reportErrorLog("获取二值逻辑链处理步骤:" + stepLog.toString());
                } else {
                    stepLog.append("压缩失败\n");
                    new ServerApi(activity).reportErrorLog("获取二值逻辑链处理步骤:" + stepLog.toString());
                }
            }
        });
    }

    //跳转到题目标签页面

    public void openQuestionLabel(Main6Activity activity, String questionPath, String originPath) {
        // Needs a signed-in user. Without one, the login flow starts and neither image is
        // processed.
        if (TextUtils.isEmpty(activity.getUsrId())) {
            activity.isA4FlutterLogin();
            return;
        }
        // An empty originPath ends the call silently: there is no toast and no Flutter event,
        // because the binarised copy below is built from that path.
        if (TextUtils.isEmpty(originPath)) {
            return;
        }
        // questionPath is compressed, not originPath. When compression fails no page opens and
        // an error toast is shown.
        ImageCompressor.with(activity).ignoreBy(2048).load(new File(questionPath)).setCompressListener(new OnCompressListener() {
            @Override
            public void onError(Throwable e) {
                Logger2.error("openQuestionLabel compress error: " + (e != null ? e.getMessage() : ""));
                ToastUtils.showError("图片处理异常");
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File compressFile) {
                // From here on, compressFile is assumed non-null. Inside onSuccess it is used
                // without any check.
                String compressPath = compressFile.getPath();
                Intent activityIntent = new Intent(activity, NewQuestionLabelActivity.class);
                activityIntent.putExtra("activity_title", "选择标签");
                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(compressPath);
                // Only a portrait image (width strictly less than height) is re-encoded to a new
                // file named by the current time in seconds. Landscape and square images, or a
                // failed decode, pass the compressed path straight through. If the portrait save
                // fails, the compressed path is used as well.
                if (bitmap != null && bitmap.getWidth() < bitmap.getHeight()) {
                    File file = FileUtils3.timedQuestionStickerSaveFile(System.currentTimeMillis() / 1000);
                    boolean saveSuccess = ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, true);
                    if (saveSuccess) {
                        activityIntent.putExtra("question_image", file.getPath());
                    } else {
                        activityIntent.putExtra("question_image", compressPath);
                    }
                } else {
                    activityIntent.putExtra("question_image", compressPath);
                }
                activityIntent.putExtra("question_save", true);
                // The binarised copy is made from the uncompressed original with the fixed 240
                // binarisation, separate from the image passed as question_image.
                Bitmap threshold240Bitmap = OpenCVUtils.binarizeBitmap240(ImageUtils.decodeBitmapFromPath(originPath));
                boolean isSaveThreadImgSucc = ImageUtils.saveBitmapToFile(threshold240Bitmap, FileUtils3.newQuestionStickerSaveFile(), Bitmap.CompressFormat.JPEG, true);
                // question_thread_file is added only when the save succeeds, so the label screen
                // must cope when this extra is missing.
                if (isSaveThreadImgSucc) {
                    activityIntent.putExtra("question_thread_file", FileUtils3.newQuestionStickerSaveFile().getPath());
                }
                activityIntent.putExtra("question_from", "search_print");
                activity.startActivity(activityIntent);
            }
        }).launch();
    }


    /**
     * 新版错题解析
     *
     * @param context
     * @param path
     * @param wrongPrintStatistic
     */
    public void loadQuestionAnalysis(MyActivity context, String path, WrongPrintStatistic wrongPrintStatistic) {
        // The loading overlay is shown first, and every exit path in the callbacks below hides it.
        // The catch block also hides it if starting the request throws.
        try {
            context.showLandscapeLoading(true);
            //判断搜题权限
            new QuestionApi(context).questionBasic(new OnGetQuestionBasicListener() {
                @Override
                public void onGetQuestionBasic(QuestionBasic data, String error) {
                    // A null QuestionBasic means the request failed. The error text is shown as a
                    // toast, and loading is hidden after it.
                    if (data != null) {
                        // Search is allowed only when search_enable is exactly 1. Any other value
                        // ends the flow quietly, with loading hidden and no message.
                        boolean searchEnable = (data.getSearch_enable() == 1);//搜题权限
                        if (!searchEnable) {//未开启搜题权限
                            context.disLandscapeLoading();
                            return;
                        } else {//已经开启搜题权限
                            if (TextUtils.isEmpty(context.getUsrId())) {
                                context.disLandscapeLoading();
                                context.isA4FlutterLogin();
                            } else {
                                // Reads the stored child id, or -1 when none has been stored. The
                                // VIP query then runs with -1, and the server decides what that
                                // means.
                                long currChildId = PreferenceStore.getLong(context, "KEY_NAME_CHILD_ID_NEW", -1L);
                                new ServerApi(context).getUserVipByTypes(currChildId, "wrong_analysis", new OnCommonListener() {
                                    @Override
                                    public void onGetUserVipCallback(UserVipInfoBean data, String error) {
                                        context.disLandscapeLoading();
                                        // Only the first entry of abilities is consulted, and only
                                        // after checking the list is non-empty. Any other outcome,
                                        // including a null response, shows the VIP dialog instead.
                                        if (data != null && !data.getAbilities().isEmpty() && data.getAbilities().get(0).isCan_use()) {
                                            // Permission request code 2 is asked against the
                                            // current Flutter activity. searchQuestion runs only
                                            // when access is granted; a denial ends the flow with
                                            // no message.
                                            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
                                                @Override
                                                public void onCustomItemClick(boolean granted) {
                                                    if (granted) {
                                                        searchQuestion(context, path, wrongPrintStatistic);
                                                    }
                                                }
                                            });
                                        } else {
                                            PrinterHelper.getInstance().showVipDialog(FlutterBoost.instance().currentActivity());
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        ToastUtils.showError(error);
                        context.disLandscapeLoading();
                    }
                }
            });

            //点击统计
            AnalyticsTracker.getInstance().onEventLabel(FlutterBoost.instance().currentActivity(), "dyct_pt_ctjx", "打印错题_拍题_错题解析");
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            context.disLandscapeLoading();
        }
    }

    /**
     * Returns the Mat most recently stored by processWrongQuestionImage, or null if that method
     * has never converted a bitmap. startThresholdProcessing treats null as a broken chain.
     */
    public Mat getSourceMat() {
        return sourceMat;
    }


    //二值处理的源图
    public Mat sourceMat;

    //获取二值逻辑链处理步骤
    public StringBuffer stepLog;

    /**
     * Produces a binarised version of the image at thresholdImagePath and delivers it to Flutter
     * as the imageThresholdResult event, with width, height and path. Every failure branch falls
     * back to sendOriginalThreshold, which sends the original file under the same event.
     * listener.onDisLoading is reached on every completion path with the step trail, even when
     * isNeedLoading was false and onShowLoading was never called.
     */
    public void getThresholdImage(MyActivity context, boolean isNeedLoading, String thresholdImagePath, OnCommonListener
            listener) {
        // The step trail here is a local buffer, so concurrent calls of this method do not mix
        // their logs. Unlike the shared stepLog field, this trail is only logged and passed to the
        // listener; it is never reported to the server.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("步骤: 1.获取二值图开始");
        if (isNeedLoading) {
            listener.onShowLoading();
        }
        try {
            stringBuffer.append("步骤: 2.开始压缩图片");
            // The asynchronous compression callback drives all the work. The outer try only
            // catches exceptions thrown while starting the compression.
            LuBanCompressor.compressTo2048Launch(context, thresholdImagePath, new OnLunBanLoadListener() {
                @Override
                public void onLunBanLoad(boolean makeSuccess, File compressFile) {
                    if (makeSuccess) {
                        stringBuffer.append("步骤: 2.1.压缩图片成功");
                        if (compressFile != null && !TextUtils.isEmpty(compressFile.getPath())) {
                            stringBuffer.append("步骤: 2.2.开始处理图片");
                            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(compressFile.getPath());
                            if (bitmap != null && !bitmap.isRecycled()) {
                                stringBuffer.append("步骤: 2.3.压缩图片转bitmap成功");
                                // Records the size of the compressed bitmap before thresholding,
                                // so the binarised result can be scaled back to exactly these
                                // dimensions.
                                final int originalWidth = bitmap.getWidth();
                                final int originalHeight = bitmap.getHeight();
                                // The bitmap-to-Mat conversion runs on the callback's thread. Only
                                // the OpenCV processing is moved to the new thread.
                                final Mat srcMat = OpenCVUtils.bitmapToMat(bitmap);
                                stringBuffer.append("步骤: 2.3.1.压缩图片转mat成功");
                                // A raw Thread is started for each call, with no pool or
                                // cancellation. The result returns through
                                // processQuestionBitmapAsync's callback, and the UI work is then
                                // posted to the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        stringBuffer.append("步骤: 2.4.子线程开始处理图片");
                                        try {
                                            Logger2.info("getThresholdImage brightness:0.5, contrasts:0.55");
                                            stringBuffer.append("步骤: 2.4.子线程处理图片--开始二值化");
                                            // Passes fixed brightness and contrast values and
                                            // turns all three trailing flags off. This method
                                            // ignores the singleton's brightness and contrast
                                            // fields.
                                            OpenCVUtils.processQuestionBitmapAsync(FlutterBoost.instance().currentActivity(), srcMat, true, 0.5, 0.5, false, false, false, new OnGetQuestionBitmapListener() {
                                                @Override
                                                public void onGetBitmap(final Bitmap thresholdBitmap) {
                                                    stringBuffer.append("步骤: 2.4.子线程处理图片--二值化成功");
                                                    // Scaling, saving and the Flutter event run on the
                                                    // UI thread, and the listener is notified there too.
                                                    ThreadUtils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Logger2.info("getThresholdImage onGetBitmap");
                                                            stringBuffer.append("步骤: 2.4.1子线程处理图片--二值化成功");
                                                            if (thresholdBitmap != null && !thresholdBitmap.isRecycled()) {
                                                                stringBuffer.append("步骤: 2.4.1子线程处理图片--二值图获取成功");
                                                                // Scales back to the compressed bitmap's size and
                                                                // then recycles the source. thresholdBitmap must not
                                                                // be used after this line.
                                                                Bitmap scaled = Bitmap.createScaledBitmap(thresholdBitmap, originalWidth, originalHeight, true);
                                                                thresholdBitmap.recycle();
                                                                stringBuffer.append("步骤: 2.4.1子线程处理图片--二值图缩放成功");
                                                                File file = FileUtils3.questionStickerFile();
                                                                stringBuffer.append("步骤: 2.4.1子线程处理图片--创建本地文件");
                                                                int width = scaled.getWidth();
                                                                int height = scaled.getHeight();
                                                                stringBuffer.append("步骤: 2.4.1子线程处理图片--二值图宽:" + width + ",高:" + height);
                                                                // scaled is recycled right after saving. From here
                                                                // on, only the saved file and the captured width and
                                                                // height are used.
                                                                boolean saveSuccess = ImageUtils.saveBitmapToFile(scaled, file, Bitmap.CompressFormat.JPEG, true);
                                                                scaled.recycle();
                                                                if (saveSuccess) {
                                                                    stringBuffer.append("步骤: 2.4.1子线程处理图片--保存成功");
                                                                    Map<String, Object> result = new HashMap<>();
                                                                    result.put("imageWidth", width);
                                                                    result.put("imageHeight", height);
                                                                    result.put("thresholdUrl", file.getPath());
                                                                    Logger2.info("getThresholdImage result: " + JsonUtils.toJson(result));
                                                                    stringBuffer.append("步骤: 3.发送结果到Flutter:" + JsonUtils.toJson(result));
                                                                    // Payload example: a 1536×2048 compressed image
                                                                    // gives imageWidth 1536, imageHeight 2048, and
                                                                    // thresholdUrl set to the saved sticker path.
                                                                    FlutterBoost.instance().sendEventToFlutter("imageThresholdResult", result);
                                                                } else {
                                                                    stringBuffer.append("步骤: 2.4.1子线程处理图片--保存失败");
                                                                    // On a failed save the same event is still sent,
                                                                    // built from the original, uncompressed file at
                                                                    // thresholdImagePath.
                                                                    sendOriginalThreshold(context, thresholdImagePath, "getThresholdImage save error");
                                                                }
                                                            } else {
                                                                stringBuffer.append("步骤: 2.4.1子线程处理图片--bitmap为空");
                                                                sendOriginalThreshold(context, thresholdImagePath, "getThresholdImage bitmap error");
                                                            }
                                                            Logger2.info("getThresholdImage steps: " + stringBuffer.toString());
                                                            listener.onDisLoading(stringBuffer.toString());
                                                        }
                                                    });
                                                }
                                            });
                                        } catch (Exception e) {
                                            // Catches only exceptions thrown synchronously by
                                            // processQuestionBitmapAsync. The fallback and the
                                            // listener call are posted back to the UI thread.
                                            Logger2.error("getThresholdImage thread error: " + e.getMessage());
                                            stringBuffer.append("步骤: 2.4.子线程处理图片异常");
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    sendOriginalThreshold(context, thresholdImagePath, e.getMessage());
                                                    Logger2.info("getThresholdImage steps: " + stringBuffer.toString());
                                                    listener.onDisLoading(stringBuffer.toString());
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            } else {
                                // Here the fallback event is sent before the step entry is
                                // written. The trail passed to onDisLoading still includes that
                                // entry, because it is read only afterwards.
                                sendOriginalThreshold(context, thresholdImagePath, "thresholdImagePath file error");
                                stringBuffer.append("步骤: 2.3.压缩图片转bitmap失败");
                                listener.onDisLoading(stringBuffer.toString());
                            }
                        } else {
                            stringBuffer.append("步骤: 2.2.图片文件为空或异常");
                            sendOriginalThreshold(context, thresholdImagePath, "onLunBanLoad file error");
                            listener.onDisLoading(stringBuffer.toString());
                        }
                    } else {
                        sendOriginalThreshold(context, thresholdImagePath, "onLunBanLoad error");
                        stringBuffer.append("步骤: 2.1.压缩图片失败");
                        listener.onDisLoading(stringBuffer.toString());
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if starting the compression throws. Failures reported later arrive
            // through the callback's branches instead.
            Logger2.error("getThresholdImage error: " + e.getMessage());
            sendOriginalThreshold(context, thresholdImagePath, e.getMessage());
            stringBuffer.append("步骤: 异常");
            listener.onDisLoading(stringBuffer.toString());
        }
    }

    /**
     * 点击黑白拷贝
     *
     * @param context
     * @param imagePath
     */
    public void processBlackWhiteAsync(final Context context, final String imagePath) {
        // Runs the static processBlackWhite on a background thread. Its results reach Flutter only
        // through the blackWhiteResult events it posts back to the UI thread.
        ThreadUtils.runOnBackground(() -> processBlackWhite(imagePath, context));
    }

    /**
     * All six scan-copy senders post the same scanCopyResult event with the same map. On failure
     * imagePath is still the input path; only success replaces it with the output path.
     */
    public static void sendScanCopyNullBitmap(HashMap<String, Object> eventData) {
        FlutterBoost.instance().sendEventToFlutter("scanCopyResult", eventData);
    }

    public static void sendScanCopyInvalidFile(HashMap<String, Object> eventData) {
        FlutterBoost.instance().sendEventToFlutter("scanCopyResult", eventData);
    }

    public static void sendScanCopySuccess(HashMap<String, Object> eventData) {
        FlutterBoost.instance().sendEventToFlutter("scanCopyResult", eventData);
    }

    public static void sendScanCopySaveFailed(HashMap<String, Object> eventData) {
        FlutterBoost.instance().sendEventToFlutter("scanCopyResult", eventData);
    }

    public static void sendScanCopyScaleFailed(HashMap<String, Object> eventData) {
        FlutterBoost.instance().sendEventToFlutter("scanCopyResult", eventData);
    }

    public static void sendScanCopyError(HashMap<String, Object> eventData) {
        FlutterBoost.instance().sendEventToFlutter("scanCopyResult", eventData);
    }

    /**
     * Must run off the UI thread, as processScanCopyAsync arranges, because it decodes, scales,
     * rotates and filters full images. Each outcome posts exactly one scanCopyResult event on the
     * UI thread, and exceptions are caught and turned into that event.
     */
    public static void processScanCopy(String imagePath, Context context) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("imagePath", imagePath);

        try {
            // 获取A4_IMAGE_QUALITY_CHECK开关
            final boolean qualityCheckEnabled = PreferenceStore.getBoolean(context, "A4_IMAGE_QUALITY_CHECK", true);
            // The quality-check flag defaults to true when it is not stored. It selects both the
            // scaling rule below and the filter mode passed to applyOpenCvFilter.
            Logger2.info("dealScanCopyResult - processing image: " + imagePath);

            // 读取原图
            Bitmap originalBitmap = ImageUtils.decodeBitmapFromPath(imagePath);
            // A failed decode, or one that returns an already recycled bitmap, ends processing
            // with the input path still in the payload.
            if (originalBitmap == null || originalBitmap.isRecycled()) {
                Logger2.error("dealScanCopyResult - failed to process bitmap or bitmap was recycled");
                ThreadUtils.runOnUiThread(() -> sendScanCopyNullBitmap(eventData));
                return;
            }

            // Scale bitmap based on quality check setting
            Bitmap scaledBitmap = qualityCheckEnabled ?
                    ImageUtils.scaleToWidth(originalBitmap, 1646) :
                    ImageUtils.scaleLongSide(originalBitmap, 3000);

            // Only checks whether the scaled result is recycled, not whether it is null. With
            // quality check on, images are scaled to width 1646; with it off, the longer side is
            // scaled to 3000.
            if (scaledBitmap.isRecycled()) {
                Logger2.error("dealScanCopyResult - failed to scale bitmap or bitmap was recycled");
                ThreadUtils.runOnUiThread(() -> sendScanCopyScaleFailed(eventData));
                return;
            }

            Logger2.info("dealScanCopyResult - original bitmap obtained: true");

            Bitmap resultBitmap;
            // A mutable copy is made first so the landscape branch can rotate it. The portrait
            // branch filters scaledBitmap directly and ignores this copy.
            Bitmap targetBitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);

            // Landscape means width strictly greater than height. For example, 2000×1500 is turned
            // 90 degrees, filtered, then turned back by -90 degrees so the saved file keeps its
            // original orientation.
            if (scaledBitmap.getWidth() > scaledBitmap.getHeight()) {
                Logger2.info("dealScanCopyResult - landscape orientation detected, rotating");
                // Only the landscape branch passes its result through the null and recycled check
                // before using it.
                Bitmap rotatedBitmap = ImageUtils.rotateBitmapInPlace(targetBitmap, 90);
                Bitmap processedBitmap = OpenCVUtils.applyOpenCvFilter(rotatedBitmap, qualityCheckEnabled, true);

                if (processedBitmap != null && !processedBitmap.isRecycled()) {
                    resultBitmap = ImageUtils.rotateBitmap(processedBitmap, -90, true);
                    Logger2.info("dealScanCopyResult - processed landscape image successfully");
                } else {
                    // If the filter returns nothing usable, the unfiltered targetBitmap becomes
                    // the result, so the user still receives an image.
                    resultBitmap = targetBitmap;
                }
            } else {
                // Portrait and square images are filtered without rotation. A null result here is
                // caught by the validity check below.
                resultBitmap = OpenCVUtils.applyOpenCvFilter(scaledBitmap, qualityCheckEnabled, true);
                Logger2.info("dealScanCopyResult - processed portrait image successfully");
            }

            // 获取输出文件
            File outputFile = FileUtils3.processedImageFile();
            // A missing output file is treated the same as an unusable bitmap: a scanCopyResult
            // event that still carries the input path.
            if (resultBitmap == null || resultBitmap.isRecycled() || outputFile == null) {
                Logger2.error("dealScanCopyResult - invalid bitmap or file path");
                ThreadUtils.runOnUiThread(() -> sendScanCopyInvalidFile(eventData));
                return;
            }

            // 保存结果
            boolean saveSuccess = ImageUtils.saveBitmapToFile(resultBitmap, outputFile, Bitmap.CompressFormat.JPEG, false);
            Logger2.info("dealScanCopyResult - image save result: " + saveSuccess + " to " + outputFile.getPath());

            // The last argument to saveBitmapToFile here is false, unlike the thresholding paths,
            // which pass true.
            if (saveSuccess) {
                // Overwrites the input path so Flutter receives the processed file's location in
                // the same imagePath key.
                eventData.put("imagePath", outputFile.getPath());
                Logger2.info("dealScanCopyResult - sending scanCopyResult event to Flutter");
                ThreadUtils.runOnUiThread(() -> sendScanCopySuccess(eventData));
            } else {
                Logger2.error("dealScanCopyResult - failed to save processed bitmap");
                ThreadUtils.runOnUiThread(() -> sendScanCopySaveFailed(eventData));
            }
        } catch (Exception e) {
            // Any exception, such as an out-of-memory condition while decoding, still yields one
            // scanCopyResult event, with the input path.
            Logger2.error("dealScanCopyResult - error: " + e.getMessage());
            ThreadUtils.runOnUiThread(() -> sendScanCopyError(eventData));
        }
    }
    //---------------------------------------------------------

    /**
     * 新版搜题
     */
    public void searchQuestion(MyActivity activity, String saveImg, WrongPrintStatistic statistic) {
        // The first analytics event is logged before compression, and only for printer type 0.
        if (AppHelper.getPrinterType(activity) == 0) {
            AnalyticsTracker.getInstance().onEventLabel(activity, "ctj_dyct_pt_ctjx", "错题机_打印错题_拍题_错题解析");
        }
        // Compresses toward the 4096 target and continues in the callback. Only a null
        // compressFile stops the flow; the makeSuccess flag is not checked.
        LuBanCompressor.compressTo4096(activity, saveImg, new OnLunBanLoadListener() {
            @Override
            public void onLunBanLoad(boolean makeSuccess, File compressFile) {
                // The printer type is read again inside the callback and used for the analytics
                // labels below.
                int printType = AppHelper.getPrinterType(activity); //打印机类型
                // The study-mode preference key is per user, built from the current user key. When
                // it is set, a single study event is sent with a device label derived from the
                // printer type.
                if (PreferenceStore.getBoolean(activity, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getUserKey(activity)), false)) {
                    //学习模式
                    boolean mHintClick = PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    Map<String, Object> map = new HashMap<>();
                    // Nested ternary: types 8, 2 and 3 get their own labels, with type 3 further
                    // split by the stored hint flag. Every other type, including 0, gets the last
                    // label.
                    map.put("设备", printType == 8 ? "惠普打印机" : printType == 2 ? "智能云盒" : printType == 3 ? mHintClick ? "小纸宽" : "A4纸宽" : "错题机");
                    EventTracker.getInstance().trackWithParams("学习_错题解析", map);
                } else {
                    //点击统计
                    Map<String, Object> itemMap = new HashMap<>();
                    itemMap.put("laiyuan", "拍摄页");
                    // Outside study mode, only printer types 0 and 3 log an event. Other types
                    // send nothing.
                    if (printType == 0) {
                        EventTracker.getInstance().trackWithParams("错题机_错题解析", itemMap);
                    } else if (printType == 3) {
                        if (PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                            EventTracker.getInstance().trackWithParams("A4_错题解析_小纸宽", itemMap);
                        } else {
                            EventTracker.getInstance().trackWithParams("A4_错题解析", itemMap);
                        }
                    }
                }

                // The loading hidden here and after startActivity is the plain loading, not the
                // landscape one that loadQuestionAnalysis shows.
                if (compressFile == null) {
                    activity.disLoading();
                    ToastUtils.showError("图片处理异常");
                    return;
                }
                // Passes the compressed path, the statistic object, and the QUESTION_PRINT_NEW
                // flag to the search result screen.
                Intent activityIntent = new Intent(activity, QuestionSearchResultActivity.class);
                activityIntent.putExtra("question_image", compressFile.getPath());
                activityIntent.putExtra("QUESTION_NEW_PRINT", statistic);
                activityIntent.putExtra("QUESTION_PRINT_NEW", true);
                activity.startActivity(activityIntent);
                activity.disLoading();
            }
        });
    }



    /**
     * 黑白拷贝处理
     *
     * @param imagePath
     * @param context
     */
    public static void processBlackWhite(String imagePath, Context context) {
        // Static and free of instance state. It needs a Context only for the server report in the
        // finally block.
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("imagePath", imagePath);
        // This stepLog is a local variable that shadows the shared instance field of the same
        // name, so black-white runs never mix with the thresholding trail.
        StringBuffer stepLog = new StringBuffer();
        stepLog.append("dealBlackWhiteResult - processing image: ").append(imagePath);

        try {
            Logger2.info("dealBlackWhiteResult - processing image: " + imagePath);

            // A failed decode is passed straight into sharpenBitmap. Any resulting exception is
            // handled by the catch block, so it still becomes a blackWhiteResult event.
            Bitmap originalBitmap = ImageUtils.decodeBitmapFromPath(imagePath);
            Bitmap processedBitmap = OpenCVUtils.sharpenBitmap(originalBitmap);

            // Every branch posts exactly one blackWhiteResult event on the UI thread. Only success
            // replaces imagePath with the output file's path.
            if (processedBitmap != null && !processedBitmap.isRecycled()) {
                stepLog.append(" - successfully processed bitmap");
                Logger2.info("dealBlackWhiteResult - successfully processed bitmap");

                // 获取处理后的图像保存文件
                File outputFile = FileUtils3.processedImageFile();
                // processedBitmap has just been checked as not recycled, so in practice this
                // branch is decided by the output file being null.
                if (processedBitmap.isRecycled() || outputFile == null) {
                    stepLog.append(" - OpenCVUtils.getThresholdA4Bitmap- - failed to save processed bitmap");
                    ThreadUtils.runOnUiThread(() -> sendBlackWhiteFileMissing(eventData));
                    return;
                }

                stepLog.append(" - successfully saved processed bitmap to ").append(outputFile.getPath());
                // The step trail already records the save as successful before it runs. Read the
                // save result logged next, not this entry.
                boolean saveSuccess = ImageUtils.saveBitmapToFile(processedBitmap, outputFile, Bitmap.CompressFormat.JPEG, false);
                Logger2.info("dealBlackWhiteResult - image save result: " + saveSuccess + " to " + outputFile.getPath());

                if (saveSuccess) {
                    eventData.put("imagePath", outputFile.getPath());
                    Logger2.info("dealBlackWhiteResult - sending blackWhiteResult event to Flutter");
                    stepLog.append(" - successfully sent blackWhiteResult event to Flutter").append(JsonUtils.toJson(eventData));
                    ThreadUtils.runOnUiThread(() -> sendBlackWhiteSuccess(eventData));
                } else {
                    stepLog.append(" - failed to save processed bitmap");
                    Logger2.error("dealBlackWhiteResult - failed to save processed bitmap");
                    ThreadUtils.runOnUiThread(() -> sendBlackWhiteSaveFailed(eventData));
                }
            } else {
                stepLog.append("dealBlackWhiteResult - failed to process bitmap or bitmap was recycled");
                Logger2.error("dealBlackWhiteResult - failed to process bitmap or bitmap was recycled");
                ThreadUtils.runOnUiThread(() -> sendBlackWhiteNullBitmap(eventData));
            }
        } catch (Exception e) {
            stepLog.append(" - error: ").append(e.getMessage());
            Logger2.error("dealBlackWhiteResult - error: " + e.getMessage());
            ThreadUtils.runOnUiThread(() -> sendBlackWhiteError(eventData));
        } finally {
            // The finally block runs on every path, including the early return and the catch, so
            // each call sends exactly one server report.
            Logger2.info(stepLog.toString());
            new ServerApi(context).reportErrorLog("新版错题打印白边检测步骤分析日志:" + stepLog.toString());
        }
    }

    /**
     * All five black-white senders post the same blackWhiteResult event with the same map. Only
     * the imagePath value tells success from failure.
     */
    public static void sendBlackWhiteError(HashMap<String, Object> eventData) {
        FlutterBoost.instance().sendEventToFlutter("blackWhiteResult", eventData);
    }

    public static void sendBlackWhiteNullBitmap(HashMap<String, Object> eventData) {
        FlutterBoost.instance().sendEventToFlutter("blackWhiteResult", eventData);
    }

    public static void sendBlackWhiteFileMissing(HashMap<String, Object> eventData) {
        FlutterBoost.instance().sendEventToFlutter("blackWhiteResult", eventData);
    }

    public static void sendBlackWhiteSaveFailed(HashMap<String, Object> eventData) {
        FlutterBoost.instance().sendEventToFlutter("blackWhiteResult", eventData);
    }

    public static void sendBlackWhiteSuccess(HashMap<String, Object> eventData) {
        FlutterBoost.instance().sendEventToFlutter("blackWhiteResult", eventData);
    }

    /**
     * 新版错题机，识别文本按钮
     *
     * @param activity
     * @param saveImg
     */
    public void recognizeTextOcr(MyActivity activity, String saveImg) {
        // The analytics event below is logged whether or not the user is signed in. Without a
        // user, only the login flow starts and no OCR screen opens.
        if (TextUtils.isEmpty(activity.getUsrId())) {
            activity.isA4FlutterLogin();
        } else {
            /********* 文字识别录入 *********/
            OcrActionRouter.getInstance().openOcrTextResult(activity, saveImg, -1L, "1", true);
        }

        //打印错题打印错题_拍题_文本识别
        AnalyticsTracker.getInstance().onEventLabel(activity, "dyct_pt_wbsb", "打印错题_拍题_文本识别");
    }

    /**
     * 新版错题机，打印便签按钮
     *
     * @param activity
     * @param saveImg
     */
    public void printSourceSticker(Main6Activity activity, String saveImg) {

        // A missing or empty path skips all navigation without any message. The analytics call at
        // the end still runs for printer type 0.
        if (!TextUtils.isEmpty(saveImg) && new File(saveImg).exists()) {

            // Printer type 4 goes to the Flutter mBrushPage with device parameters, type 1 and the
            // image path. Every other type opens the native sticker screen.
            if (AppHelper.getPrinterType(activity) == 4) {
                HashMap<String, Object> eventMap = AppHelper.buildDeviceParams(activity, PrinterHelper.getInstance().getDeviceType(activity));
                eventMap.put("type", 1);
                eventMap.put("content", saveImg);
                FlutterBoost.instance().open("mBrushPage", eventMap);
            } else {
                //跳转到插入便签页面
                Intent intent = new Intent(activity, StickerActivity.class);
                intent.putExtra("sticker_input_image", saveImg);
                intent.putExtra("isPrintWrong", true);
                intent.putExtra("SHOW_BACK_HOME", true);
                intent.putExtra("QUESTION_PRINT_NEW", true);
                activity.startActivity(intent);

            }
        }

        //点击统计
        if (AppHelper.getPrinterType(activity) == 0) {
            // Logged only for printer type 0, and it fires even when the image was missing and no
            // screen opened.
            AnalyticsTracker.getInstance().onEventLabel(activity, "dyct_pt_dyct_crbq", "错题机_打印错题_拍题_打印错题_下一步_插入便签");
        }
    }

    /**
     * 扫描复印处理（异步）
     *
     * @param context
     * @param imagePath
     */
    public void processScanCopyAsync(final Context context, final String imagePath) {
        // Runs the static processScanCopy on a background thread. Its result arrives as a
        // scanCopyResult event posted back on the UI thread.
        ThreadUtils.runOnBackground(() -> processScanCopy(imagePath, context));
    }

    /**
     * 点击去笔迹
     */
    public void handleRemoveHandwriting(MyActivity activity, String originImageUrl) {
        //点击统计
        EventTracker.getInstance().track("错题机_新错题打印_去笔迹");
        // Each early exit sends an empty chirographyResult, so the Flutter side is never left
        // waiting for an answer.
        if (TextUtils.isEmpty(activity.getUsrId())) {
            activity.isA4FlutterLogin();
            sendEmptyChirography();
            return;
        }
        // The path is opened as a local file, so originImageUrl must be a filesystem path, not a
        // remote URL.
        File local = new File(originImageUrl);
        if (!local.exists()) {
            sendEmptyChirography();
            return;
        }
        // The Flutter landscape loading shown here is hidden on every branch of the callbacks
        // below, including the upload flow in uploadForRestore.
        activity.showFlutterLandscapeLoading(true);
        // The remaining free uses come from the integral settings. Compression and upload run only
        // when restore_free is above 0 and one_restore_free_num_show is 0.
        new ServerApi(activity).getIntegralSettingInfo(new OnGetIntegralSettingListener() {
            @Override
            public void onGetIntegralSettingSearch(IntegralSettingBean data) {
                if (data != null) {
                    //restore_free  >0  && one_restore_free_num_show = 0
                    if (data.getRestore_free() > 0 && data.getOne_restore_free_num_show() == 0) {
                        // Compresses toward 2048 before uploading. The makeSuccess flag is
                        // ignored; only a non-empty compressed path lets the upload go ahead.
                        LuBanCompressor.compressTo2048(activity, local.getPath(), new OnLunBanLoadListener() {
                            @Override
                            public void onLunBanLoad(boolean makeSuccess, File compressFile) {
                                if (compressFile != null && !TextUtils.isEmpty(compressFile.getPath())) {
                                    uploadForRestore(activity, compressFile.getPath());
                                } else {
                                    activity.disLandscapeFlutterLoading();
                                    sendEmptyChirography();
                                }
                            }
                        });
                    } else {
                        // Out of free uses: loading is hidden, an analytics event is logged, and a
                        // hint popup is shown. No chirographyResult is sent on this branch.
                        activity.disLandscapeFlutterLoading();
                        Map<String, Object> itemMap = new HashMap<>();
                        itemMap.put("banben", "精简版");
                        EventTracker.getInstance().trackWithParams("错题机_错题打印_去笔迹_提示充值", itemMap);

                        //无次数
                        CustomRemoveHandwritingHintPopup hintPopup = new CustomRemoveHandwritingHintPopup(FlutterBoost.instance().currentActivity(), (data.getDay_restore() == 1 && data.getDay_restore_num() == 0) ? data.getDay_restore_total() : -1, true);
                        // The popup's number argument is day_restore_total only when day_restore
                        // is 1 and day_restore_num is 0, and -1 otherwise. The popup cannot be
                        // closed with back or by touching outside.
                        new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(false)
                                .setPopupCallback(new EmptyPopupListener())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(hintPopup)
                                .show();
                    }
                } else {
                    // A null settings response is treated like failure: loading is hidden and an
                    // empty result is sent.
                    activity.disLandscapeFlutterLoading();
                    sendEmptyChirography();
                }
            }
        });
    }

    /**
     * Uploads the image under the one_restore type, then asks the server for the restored image by
     * the uploaded URI. The decoded result is saved and its path sent to Flutter as
     * chirographyResult. The caller must already have shown the Flutter landscape loading, which
     * this method hides on each branch.
     */
    public final void uploadForRestore(MyActivity activity, String originImageUrl) {
        new ServerApi(FlutterBoost.instance().currentActivity()).uploadFile("one_restore", originImageUrl, new OnUploadFileListener() {

            @Override
            public void onUploadProgress(long totalSize, long curSize) {
                // Logs only while totalSize is at least curSize. Example: total 200 and current 50
                // gives a logged percent of 25.
                if (totalSize >= curSize) {
                    Logger2.info("上传进度：" + "total：" + totalSize + " curSize：" + curSize + " percent：" + (int) (((float) curSize / totalSize) * 100));
                }
            }

            @Override
            public void onUploadFile(boolean success, UploadFileInfo uploadFileInfo) {
                // If the current Flutter activity has been destroyed by the time the upload
                // finishes, loading is hidden and nothing else happens, not even an empty result.
                if (FlutterBoost.instance().currentActivity().isDestroyed()) {
                    activity.disLandscapeFlutterLoading();
                    return;
                }
                if (success && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                    // Asks for the restored image using the URI the upload returned. The outcome
                    // is handled only in the success callback shown here.
                    new ServerApi(activity).getReceveryInfo(uploadFileInfo.getUri(), new OnGetReceveryInfoListener() {

                        @Override
                        public void OnGetReceveryInfoSuccess(int code, ReceveryFileBean data, String msg) {
                            activity.disLandscapeFlutterLoading();
                            // The free-use count is re-queried before the result is checked, so
                            // Flutter receives an updated count even when the restore fails.
                            sendChirographyCount(activity);
                            // Success requires code 1 and a non-null body. Any other code sends an
                            // empty result, and shows the server message as a toast when there is
                            // one.
                            if (code == 1 && data != null) {
                                //去笔迹次数统计
                                Map<String, Object> itemMap = new HashMap<>();
                                itemMap.put("banben", "精简版");
                                EventTracker.getInstance().trackWithParams("错题机_错题打印_去笔迹_成功", itemMap);

                                // The restored image arrives as a string in return_image_data and
                                // is converted to a Bitmap by ImageUtil.
                                Bitmap imgBitmap = ImageUtil.stringToBitmap(data.getReturn_image_data());

                                // The destroyed check is repeated because the conversion above
                                // happens after the network round trip.
                                if (FlutterBoost.instance().currentActivity().isDestroyed()) {
                                    return;
                                }
                                // If the conversion yields no usable bitmap, no event at all is
                                // sent on this success path.
                                if (imgBitmap != null && !imgBitmap.isRecycled()) {
                                    File file = FileUtils3.pictureRecoveryOriginalFile();
                                    boolean isSaveSuc = ImageUtils.saveBitmapToFile(imgBitmap, file, Bitmap.CompressFormat.JPEG, false);
                                    if (isSaveSuc) {
                                        //保存完成，通知flutter
                                        HashMap<String, Object> result = new HashMap<>();
                                        result.put("chirographyUrl", file.getPath());
                                        FlutterBoost.instance().sendEventToFlutter("chirographyResult", result);
                                    } else {
                                        sendEmptyChirography();
                                    }
                                }
                            } else {
                                sendEmptyChirography();
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showMessage(msg);
                                }
                            }
                        }
                    });
                } else {
                    activity.disLandscapeFlutterLoading();
                    activity.showToast("上传缩略图失败");
                    sendEmptyChirography();
                }
            }
        });
    }

    /**
     * 开子线程处理大图
     *
     * @param main6Activity
     * @param originalWidth
     * @param originalHeight
     * @param isPreview
     * @param isCutBlue
     * @param isCutRed
     * @param brightness
     * @param contrast
     */
    public void startThresholdProcessing(Main6Activity main6Activity, int originalWidth, int originalHeight, boolean isPreview, boolean isCutBlue, boolean isCutRed, double brightness, double contrast) {
        // Appends to the shared stepLog without creating it, so processWrongQuestionImage must
        // have run first to reset it.
        stepLog.append("进入二值步骤\n");
        try {
            // Works on the shared sourceMat. With no stored Mat, it only records the broken chain
            // and reports it, and no loading is shown.
            if (getSourceMat() != null) {
                stepLog.append("图片存在，进入二值\n");
                // Landscape loading is shown only when processing actually starts, and is hidden
                // in the UI-thread callback once the result arrives.
                main6Activity.showLandscapeLoading(true);
                Logger2.info("setImgProcess = " + " brightness:" + brightness + ",contrasts:" + contrast);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        stepLog.append("子线程--处理图片\n");
                        // The argument order differs from this method's own parameters: isCutRed
                        // is passed before isCutBlue, and a fixed true comes before both.
                        OpenCVUtils.processQuestionBitmapAsync(main6Activity, getSourceMat(), isPreview, brightness, contrast, true, isCutRed, isCutBlue, new OnGetQuestionBitmapListener() {
                            @Override
                            public void onGetBitmap(final Bitmap bitmap) {
                                stepLog.append("子线程--返回二值图片\n");
                                // Scaling, saving, the wrongDealResult event and the final server
                                // report all run on the UI thread.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        stepLog.append("主线程--返回二值图片\n");
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            stepLog.append("主线程--返回二值图片正常\n");
                                            // Resizes the binarised bitmap to the compressed
                                            // image's size, then recycles the original output.
                                            // Example: a 1536×2048 input yields a 1536×2048 file.
                                            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, originalWidth, originalHeight, true);
                                            bitmap.recycle();
                                            // The file name comes from the current time in
                                            // seconds, so two saves within the same second use the
                                            // same name.
                                            File file = FileUtils3.timedQuestionStickerSaveFile(System.currentTimeMillis() / 1000);
                                            boolean isSaveSuc = ImageUtils.saveBitmapToFile(scaled, file, Bitmap.CompressFormat.JPEG, true);
                                            if (isSaveSuc) {
                                                stepLog.append("主线程--发送二值图\n");
                                                //发给flutter 数据
                                                HashMap<String, Object> result = new HashMap<>();
                                                result.put("imageUrl", file.getPath());
                                                // Only a successful save reaches Flutter. A null or
                                                // recycled bitmap and a failed save send no
                                                // wrongDealResult; they only appear in the log
                                                // report.
                                                FlutterBoost.instance().sendEventToFlutter("wrongDealResult", result);
                                            } else {
                                                stepLog.append("主线程--返回二值图片存储失败\n");
                                            }
                                        } else {
                                            stepLog.append("主线程--返回二值图片异常\n");
                                        }
                                        main6Activity.disLandscapeLoading();
                                        // Second report of the same accumulated trail. It now
                                        // includes every step from receiving the request to the
                                        // final outcome.
                                        new ServerApi(main6Activity).reportErrorLog("获取二值逻辑链处理步骤:" + stepLog.toString());
                                    }
                                });
                            }
                        });
                    }
                }).start();
            } else {
                stepLog.append("图片不存在，逻辑链断开\n");
                new ServerApi(main6Activity).reportErrorLog("获取二值逻辑链处理步骤:" + stepLog.toString());
            }
        } catch (Exception e) {
            // Catches only exceptions thrown while starting processing on this thread. Failures
            // inside the background thread are not caught here.
            e.printStackTrace();
            ToastUtils.showError("图片处理异常，请重启App!");
        }
    }

    public final void sendEmptyChirography() {
        HashMap<String, Object> result = new HashMap<>();
        // An empty chirographyUrl tells Flutter there is no handwriting-removed image.
        result.put("chirographyUrl", "");
        FlutterBoost.instance().sendEventToFlutter("chirographyResult", result);
    }

    /**
     * 新版错题机业务
     * 生成二值图失败时使用原图进行填充
     *
     * @param activity
     * @param originImageUrl
     * @param errorMsg
     */
    public final void sendOriginalThreshold(MyActivity activity, String originImageUrl, String errorMsg) {
        // Fallback used by getThresholdImage: it reports the error and sends the unprocessed
        // original under imageThresholdResult, so Flutter still gets an image and its size.
        try {
            new ServerApi(activity).reportErrorLog("getThresholdImage sendOriginalImageToFlutter error::" + errorMsg);
            // The bitmap is decoded only to read its size and is recycled right away. The payload
            // points at the original file path.
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(originImageUrl);
            // If the original cannot be decoded, no event is sent. Only the error report above
            // reaches the server.
            if (bitmap != null && !bitmap.isRecycled()) {
                final int imageWidth = bitmap.getWidth();
                final int imageHeight = bitmap.getHeight();
                bitmap.recycle();
                Map<String, Object> result = new HashMap<>();
                result.put("imageWidth", imageWidth);
                result.put("imageHeight", imageHeight);
                result.put("thresholdUrl", originImageUrl);
                Logger2.info("getThresholdImage End imageThresholdResult (original) " + JsonUtils.toJson(result));
                FlutterBoost.instance().sendEventToFlutter("imageThresholdResult", result);
            }
        } catch (Exception e) {
            Logger2.error("getThresholdImage sendOriginalImageToFlutter error: " + e.getMessage());
        }
    }

    /**
     * 查询去笔迹次数
     */
    public void sendChirographyCount(Context context) {
        // Sends chirographyCountResult only when free uses remain and one_restore_free_num_show is
        // 0, so the restore_show value in the payload is always 0.
        new ServerApi(context).getIntegralSettingInfo(new OnGetIntegralSettingListener() {
            @Override
            public void onGetIntegralSettingSearch(IntegralSettingBean data) {
                try {
                    // A null response or a failed condition sends nothing, so Flutter keeps
                    // whatever count it last received.
                    if (data != null && data.getRestore_free() > 0 && data.getOne_restore_free_num_show() == 0) {
                        //发给flutter 数据
                        HashMap<String, Object> result = new HashMap<>();
                        result.put("count", data.getRestore_free());//去笔迹次数
                        result.put("restore_show", data.getOne_restore_free_num_show());
                        result.put("ocr_show", data.getHigh_ocr_free_num_show());//文本识别
                        FlutterBoost.instance().sendEventToFlutter("chirographyCountResult", result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 守护设置提示弹窗
     *
     * @param activity
     */
    public void showGuardTipPopup(MyActivity activity) {
        // The guard tip popup cannot be closed with back or by touching outside. Its set-guard
        // callback either starts login or checks the guardian state.
        CustomGuardTipNewWrongPrintPopup customPopup = new CustomGuardTipNewWrongPrintPopup(FlutterBoost.instance().currentActivity(), true, new CustomGuardTipNewWrongPrintPopup.OnSetGuardListener() {
            @Override
            public void onSetGuard() {
                // With no user id, only the login flow starts and the guardian check is skipped.
                if (TextUtils.isEmpty(activity.getUsrId())) {
                    activity.isA4FlutterLogin();
                    return;
                } else {
                    //跳转界面，跳转到守护设置界面/第一次设置界面
                    GuardianLockVerifier.getInstance().verifyGuardianForFlutter(activity, true, new OnCustomItemClickListener<Boolean>() {
                        // Position 0 from the verifier opens the first-time guardian setup. Any
                        // other position opens the regular guardian settings.
                        @Override
                        public void onCustomItemClick(int position, Boolean result) {
                            if (position != 0) {
                                GuardianActivity.launch(activity);
                            } else {
                                GuardianFirstActivity.launch(activity, "", false);
                            }
                        }
                    });
                }
            }
        });
        new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(false)
                .asCustom(customPopup)
                .show();
    }

    /**
     * 将 lightness 归一化到0.0-1.0范围
     *
     * @param lightness
     * @return
     */
    public double normalizeBrightness(double lightness) {
        // Clamps lightness into [-3, 3], maps it linearly onto [0, 1], and rounds to two decimals.
        // Example: 1 gives 4/6 ≈ 0.6667, which becomes 0.67; -5 is clamped to -3 and gives 0.0.
        if (lightness < -3) {
            lightness = -3;
        }
        if (lightness > 3) {
            lightness = 3;
        }
        // The local variable shadows the brightness field, so this method never changes the
        // singleton's stored value.
        double brightness = (lightness + 3) / 6;
        // Multiplying by 100, rounding to a long, then dividing by 100 keeps two decimals.
        // Example: 0.5 stays 0.5, and 0.8333 becomes 0.83.
        return (double) Math.round(brightness * 100) / 100;
    }

    /**
     * 将 contrast 归一化到0.0-1.0范围
     *
     * @param contrast
     * @return
     */
    public double normalizeContrast(double contrast) {
        // Same mapping as normalizeBrightness: clamp to [-3, 3], shift by 3, divide by 6, and
        // round to two decimals. Example: -1.5 gives 1.5/6 = 0.25.
        if (contrast < -3) {
            contrast = -3;
        }
        if (contrast > 3) {
            contrast = 3;
        }
        // The result goes into a local variable and is returned; the contrast field is not
        // changed.
        double contrasts = (contrast + 3) / 6;
        return (double) Math.round(contrasts * 100) / 100;
    }

    /**
     * 数据加工
     */
    public static class WrongQuestionParams {
        /**
         * Parameter holder for processWrongQuestionImage. Only imagePath, brightness, contrast,
         * cutRed and cutBlue are read in the code shown.
         */
        public String originalUrl;
        public String thresholdUrl;
        public String imageUrl;

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }

        public void setThresholdUrl(String thresholdUrl) {
            this.thresholdUrl = thresholdUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /** Whether red is removed (1) or not (0). */
        public void setRemoveRed(int removeRed) {
            // Writes the same field as setCutRed, so whichever of the two setters runs last
            // decides the value.
            this.cutRed = removeRed;
        }

        /** Whether blue is removed (1) or not (0). */
        public void setRemoveBlue(int removeBlue) {
            this.cutBlue = removeBlue;
        }

        /**
         * Like originalUrl, thresholdUrl, imageUrl and sourceUrl, paperType is only stored here;
         * no method shown reads it.
         */
        public String paperType;//纸张类型
        /**
         * Only a value of exactly 1 turns colour removal on when processWrongQuestionImage
         * compares it, and 0 or any other number leaves it off.
         */
        public int cutRed; //去红0否 1是
        public int cutBlue;//去蓝 0否 1是
        /**
         * Passed to thresholding without clamping, so callers should supply values already in 0–1,
         * for example from normalizeBrightness and normalizeContrast.
         */
        public double brightness;//亮度0-1
        public double contrast;//对比0-1
        public String imagePath;//错题图片

        public String sourceUrl;

        public double getContrast() {
            return contrast;
        }

        public double getBrightness() {
            return brightness;
        }

        public String getImagePath() {
            return imagePath;
        }

        /**
         * Returns the raw int. processWrongQuestionImage turns it into a boolean by comparing it
         * with 1.
         */
        public int getCutBlue() {
            return cutBlue;
        }

        public int getCutRed() {
            return cutRed;
        }

        public void setContrast(double contrast) {
            this.contrast = contrast;
        }

        public void setPaperType(String paperType) {
            this.paperType = paperType;
        }

        public void setBrightness(double brightness) {
            this.brightness = brightness;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setCutBlue(int cutBlue) {
            this.cutBlue = cutBlue;
        }

        public void setCutRed(int cutRed) {
            this.cutRed = cutRed;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }
    }
}

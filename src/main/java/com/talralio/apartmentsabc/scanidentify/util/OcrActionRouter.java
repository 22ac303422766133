/*
 * Routes actions coming from the Flutter OCR pages to native screens and back. The open methods
 * pass a parameter map built by AppHelper to named FlutterBoost routes, and syncOcrData pushes
 * stored scan records to Flutter as an event. The handle, share and print methods read type codes
 * from Flutter argument maps to choose between the sticker, text, question-label, share and print
 * screens. Printing checks printer state through PrinterHelper and PrintManager2, then either
 * shows a switch-machine popup or stages the decoded image in PrintBitmapManager before opening
 * PrintActivity.
 */
package com.talralio.apartmentsabc.scanidentify.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.NewQuestionLabelActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyBean;
import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyManageModel;
import com.talralio.apartmentsabc.scanidentify.view.ImagePreviewShareActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opencv.OpenCVUtils;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.ToastUtils;

public class OcrActionRouter {

    /**
     * Created on the first getInstance call without locking, so calls from two threads at once
     * could each build an instance.
     */
    public static OcrActionRouter instance;
    /**
     * Built on the first syncOcrData call and reused by later calls.
     */
    public ScanIdentifyManageModel scanIdentifyModel;

    private OcrActionRouter() {
    }

    public static OcrActionRouter getInstance() {
        if (instance == null) {
            instance = new OcrActionRouter();
        }
        return instance;
    }

    public void openOcrCamera(Activity activity, int modules) {
        // The base map from AppHelper carries the device type; modules is added to it and passed
        // to the Flutter route unchanged.
        HashMap<String, Object> params = AppHelper.buildRequestParams(activity, PrinterHelper.getInstance().getDeviceType(activity));
        params.put("modules", modules);
        FlutterBoost.instance().open("ocrCameraView", params);
    }

    public void syncOcrData(Context context, Map<String, Object> params) {
        if (scanIdentifyModel==null)
            scanIdentifyModel = new ScanIdentifyManageModel();
        // The record query runs synchronously on the calling thread before the event is sent.
        List<ScanIdentifyBean> scanIdentifyData = scanIdentifyModel.getScanIdentifyData();
        HashMap<String, Object> requestParams = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        // Both branches send the same event name. Only a non-empty list adds a data entry holding
        // the records as JSON, so Flutter gets no data key when nothing is stored or the query
        // returns null.
        if (scanIdentifyData != null && scanIdentifyData.size() > 0) {
            requestParams.put("data", JsonUtils.toJson(scanIdentifyData));
            FlutterBoost.instance().sendEventToFlutter("OcrDataSyncResult", requestParams);
        } else {
            FlutterBoost.instance().sendEventToFlutter("OcrDataSyncResult", requestParams);
        }
    }

    public void handleOcrAction(Activity activity, Map<String, Object> params) {
        if (params != null) {
            // Unboxing cast: a missing type key throws NullPointerException, and a value that is
            // not an Integer throws ClassCastException.
            int type = (int) params.get("type");
            // Type 0 opens StickerActivity with the recognized text, type 1 opens TextHomeActivity
            // on tab 1, and type 2 prints the image at imagePath. Any other value does nothing.
            // The checks are separate ifs, but the values are exclusive, so at most one branch
            // runs.
            if (type == 0) {
                String ocrContent = (String) params.get("content");
                Intent intent = new Intent(activity, StickerActivity.class);
                intent.putExtra("ocr_text", ocrContent);
                intent.putExtra("SHOW_BACK_HOME", true);
                activity.startActivity(intent);
            }
            if (type == 1) {
                String ocrContent = (String) params.get("content");
                Intent intent = new Intent(activity, TextHomeActivity.class);
                intent.putExtra("ocr_text", ocrContent);
                intent.putExtra("fragment_tab", 1);
                intent.putExtra("SHOW_BACK_HOME", true);
                activity.startActivity(intent);
            }
            if (type == 2) {
                String imagePath = (String) params.get("imagePath");
                // When isPrintAllowed returns true the user sees the switch-machine popup instead
                // of printing; printImage is reached only in the else branch.
                if (PrinterHelper.getInstance().isPrintAllowed(activity)) {
                    int printingDeviceType = PrinterHelper.getInstance().getMachineType(activity);
                    boolean isStudyModel = PreferenceStore.getBoolean(activity, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(activity)), false);
                    // The tip starts at 102 in study mode and 103 otherwise. It becomes 100 only
                    // when both PrinterHelper and AppHelper report machine type 3. Example: study
                    // mode on, PrinterHelper 3, AppHelper 5 gives 102.
                    int tipType = isStudyModel ? 102 : 103;

                    if (printingDeviceType == 3) {
                        if (AppHelper.getMachineType(activity) == 3)
                            tipType = 100;
                    }
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(activity, tipType);
                    // Not cancelable, so only the popup's own controls can close it.
                    new PopupBuilder.Builder(activity)
                            .setCancelable(Boolean.FALSE)
                            .setCustomView(popup)
                            .show();
                } else {
                    // checkPrintReady runs here and again inside printImage, so both checks must
                    // pass before the print screen opens.
                    if (PrintManager2.getInstance().checkPrintReady(activity)) {
                        printImage(activity, imagePath);
                    }
                }
            }
        }
    }

    public void handleOcrResult(Activity activity, Map<String, Object> arguments) {
        if (arguments != null) {
            String ocrContent = (String) arguments.get("content");
            String imagePath = (String) arguments.get("imagePath");
            // Type 0 goes to chooseOcrAction with both the text and the image, type 1 prints the
            // image directly, and any other value is ignored. A missing type key throws while
            // unboxing.
            int type = (int) arguments.get("type");
            if (type == 0) {
                chooseOcrAction(activity, ocrContent, imagePath);
            } else if (type == 1) {
                printImage(activity, imagePath);
            }
        }
    }

    public void openQuestionLabel(Activity activity, Map<String, Object> arguments) {
        // Nothing opens when the content is null or empty. The recognized text travels in the
        // question_image extra, together with a save flag and an ocr_result source tag.
        String ocrContent = (String) arguments.get("content");
        if (!TextUtils.isEmpty(ocrContent)) {
            Intent intent = new Intent(activity, NewQuestionLabelActivity.class);
            intent.putExtra("activity_title", "选择标签");
            intent.putExtra("question_image", ocrContent);
            intent.putExtra("question_save", true);
            intent.putExtra("question_from", "ocr_result");
            activity.startActivity(intent);
        }
    }

    public void shareFile(Activity activity, Map<String, Object> arguments) {
        if (arguments != null) {
            String filePath = (String) arguments.get("filePath");
            int fileType = (int) arguments.get("type");
            // Type 2 shares the file under a TXT chooser title and type 1 under a PDF title. Any
            // other value opens ImagePreviewShareActivity with the path as an image. In the two
            // file branches a missing file makes the call do nothing.
            if (fileType == 2) {
                File txtFile = new File(filePath);
                if (txtFile.exists()) {
                    // The authority is the package name plus .fileprovider, and it must match a
                    // FileProvider the app declares, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri fileUri = FileProvider.getUriForFile(activity, MyApplication.getAppInstance().getPackageName() + ".fileprovider", txtFile);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    // The wildcard MIME type lets the chooser offer any app that accepts a stream.
                    intent.setType("*/*");
                    Intent swapShareDoc = Intent.createChooser(intent, "TXT分享");
                    activity.startActivity(swapShareDoc);
                }
            } else if (fileType == 1) {
                File pdfFile = new File(filePath);
                if (pdfFile.exists()) {
                    Uri fileUri = FileProvider.getUriForFile(activity, MyApplication.getAppInstance().getPackageName() + ".fileprovider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    intent.setType("*/*");
                    Intent swapShareDoc = Intent.createChooser(intent, "PDF分享");
                    activity.startActivity(swapShareDoc);
                }
            } else {
                Intent intent = new Intent(activity, ImagePreviewShareActivity.class);
                intent.putExtra("imgUrl", filePath);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Any exception, including the NullPointerException from copying a bitmap that failed to
     * decode, is caught and printed, so the caller sees nothing happen.
     */
    public final void printImage(Activity activity, String imagePath) {
        try {
            if (PrintManager2.getInstance().checkPrintReady(activity)) {
                Bitmap img = ImageUtils.decodeBitmapFromPath(imagePath);
                // The original slot gets an independent mutable copy, so later edits to the print
                // bitmap leave it unchanged. The decoded bitmap itself becomes the print bitmap.
                PrintBitmapManager.getInstance().setOriginalBitmap(img.copy(img.getConfig(), true), false);
                PrintBitmapManager.getInstance().setPrintBitmap(img, true);
                Intent intent = new Intent(activity, PrintActivity.class);
                // This path uses editModel 3 and also passes img_path, while printWithMachineCheck
                // uses editModel 2 without a path.
                intent.putExtra("threshold_type", 4);
                intent.putExtra("flyod_type", 1);
                intent.putExtra("editModel", 3);//编辑模式
                intent.putExtra("img_path", imagePath);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void printWithMachineCheck(Activity activity, String ocrContent, String imagePath) {
        // The first listener passed to checkPrintDevice is null; all the work is in the second
        // listener, which runs only when PrinterHelper calls it back.
        PrinterHelper.getInstance().checkPrintDevice(activity, true, null, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isSelected) {
                        if (PrintManager2.getInstance().checkPrintReady(activity)) {
                            if (PrinterHelper.getInstance().isPrintAllowed(activity)) {
                                int machineType = PrinterHelper.getInstance().getMachineType(activity);
                                boolean isStudyModel = PreferenceStore.getBoolean(activity, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(activity)), false);
                                int tipType = isStudyModel ? 102 : 103;
                                // When this hint flag is false, PrinterHelper type 3 alone is
                                // enough for tip 100. Example: PrinterHelper 3, AppHelper 1, flag
                                // false gives 100; the same inputs with flag true keep 102 or 103.
                                boolean boolIsFirstShow = PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                                if (machineType == 3 && (AppHelper.getMachineType(activity) == 3 || !boolIsFirstShow)) {
                                    tipType = 100;
                                }
                                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(activity, tipType);
                                new PopupBuilder.Builder(activity)
                                        .setCancelable(Boolean.FALSE)
                                        .setCustomView(popup)
                                        .show();
                            } else {
                                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(imagePath);
                                // When decoding yields null, the method returns without opening
                                // the print screen.
                                if (bitmap == null) {
                                    return;
                                }
                                // Three separate bitmaps result: a copy cached in OpenCVUtils, a
                                // copy stored as the original, and the decoded bitmap as the print
                                // bitmap. A change to one leaves the others alone.
                                OpenCVUtils.setCachedBitmap(bitmap.copy(bitmap.getConfig(), true));
                                PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                                PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                                Intent intent = new Intent(activity, PrintActivity.class);
                                intent.putExtra("threshold_type", 4);
                                intent.putExtra("flyod_type", 1);
                                intent.putExtra("editModel", 2);//编辑模式
                                activity.startActivity(intent);
                            }
                        }
                    }
                }
        );
    }

    public void chooseOcrAction(Activity activity, String ocrContent, String imagePath) {
        // Debounced on the list item root id: a second call within ClickUtils' window returns
        // before any tracking, keyboard hiding or printer checks.
        if (ClickUtils.isFastClick(R.id.ll_item_root))
            return;
        EventTracker.getInstance().trackEvent("错题机_新错题打印_拍题_文字识别_打印");
        AppHelper.hideKeyboardForActivity(activity);
        int machineType = AppHelper.getMachineType(activity);
        // Machine types 8 and 2 only get a toast. Every other type goes through checkPrintDevice
        // with two callbacks.
        if (machineType != 8 && machineType != 2) {
            PrinterHelper.getInstance().checkPrintDevice(activity, true,
                    new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isSelected) {
                            // The first callback opens the Flutter mBrushPage with type 2 and the
                            // recognized text, using the web request parameters; empty text opens
                            // nothing.
                            if (!TextUtils.isEmpty(ocrContent)) {
                                HashMap<String, Object> requestParams = AppHelper.buildWebRequestParams(activity, PrinterHelper.getInstance().getDeviceType(activity));
                                requestParams.put("type", 2);
                                requestParams.put("content", ocrContent);
                                FlutterBoost.instance().open("mBrushPage", requestParams);
                            }
                        }
                    },
                    new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isSelected) {
                            if (PrintManager2.getInstance().checkPrintReady(activity)) {
                                if (PrinterHelper.getInstance().isPrintAllowed(activity)) {
                                    // This local hides the outer machineType from AppHelper: this
                                    // value comes from PrinterHelper, while the AppHelper value is
                                    // read again in the condition below.
                                    int machineType = PrinterHelper.getInstance().getMachineType(activity);
                                    boolean isStudyModel = PreferenceStore.getBoolean(activity, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(activity)), false);
                                    int tipType = isStudyModel ? 102 : 103;
                                    boolean boolIsFirstShow = PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                                    if (machineType == 3 && (AppHelper.getMachineType(activity) == 3 || !boolIsFirstShow)) {
                                        tipType = 100;
                                    }
                                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(activity, tipType);
                                    new PopupBuilder.Builder(activity)
                                            .setCancelable(Boolean.FALSE)
                                            .setCustomView(popup)
                                            .show();
                                } else {
                                    // printWithMachineCheck runs checkPrintDevice and
                                    // checkPrintReady again before it decodes and stages the
                                    // image.
                                    printWithMachineCheck(activity, ocrContent, imagePath);
                                }
                            }
                        }
                    });
        } else {
            ToastUtils.show("功能暂未开放，敬请期待！");
        }
    }

    /**
     * originUrl is sent both as imagePath and as bitmapSourceType, and modules is fixed at 1.
     */
    public void openOcrTextResult(Activity mActivity, String originUrl, long ocrCode, String code, boolean isWrong) {
        HashMap<String, Object> requestParams = AppHelper.buildRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        requestParams.put("imagePath", originUrl);
        requestParams.put("modules", 1);
        requestParams.put("bitmapSourceType", originUrl);
        requestParams.put("code", code);
        requestParams.put("isWrong", isWrong);
        FlutterBoost.instance().open("textOcrResultView", requestParams);
    }

    public void openRecognitionHome(Context context, int modules) {
        HashMap<String, Object> requestParams = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        requestParams.put("modules", modules);
        // opaque(false) opens the Flutter page as a non-opaque route, so the screen beneath it can
        // show through.
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .pageName("textRecognitionHomePage")
                .arguments(requestParams)
                .opaque(false)
                .build();
        FlutterBoost.instance().open(options);
    }

}

package com.talralio.apartmentsabc.flutter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import com.talralio.apartmentsabc.activity.aimachine.AiPrintMachineFlutterActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.scanidentify.view.NewScanIdentifyActivity;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.views.MyApplication;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import unnamed.UserManager;
import unnamed.BrightnessFilter;
import unnamed.ThreadUtils;
import unnamed.ContrastFilter;
import unnamed.TempFileUtils;
import unnamed.FilterGroup;
import unnamed.Logger2;
import unnamed.SaturationFilter;
import unnamed.PreferenceStore;

/**
 * flutterboost 全局跳转路由
 */
public class FlutterBoostRouter implements FlutterBoostDelegate {

    /**
     *跳转通用页面之打印页面
     */
    public static void openPreviewWithCloudFile(Context context, String images, int dataSource, int isReprint, int copyType, int isCopy, String startPage, String pointSource) {
        // Every preview entry starts from the shared base params built with the printer's device
        // info and then adds page-specific keys.
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("filePath", images);
        params.put("fileType", dataSource);
        // startPage is passed to Flutter under the key "ip".
        params.put("ip", startPage);
        // pointSource is mapped to a dataSource tag. An unmatched or null source adds no
        // dataSource, and pointSource is still sent as is.
        if ("电子发票打印".equals(pointSource)) {
            params.put("dataSource", "invoice");
        } else if ("错题打印".equals(pointSource)) {
            params.put("dataSource", "scanCopy");
        }else if ("网页打印".equals(pointSource)) {
            params.put("dataSource", "webPrint");
        }else if ("文字识别".equals(pointSource)) {
            params.put("dataSource", "ocr");
        }else if ("素质培养".equals(pointSource)||"专题试卷".equals(pointSource)||"精品试卷".equals(pointSource)) {
            // These three sources set aiPaperRecord to "ocr" instead of setting dataSource.
            params.put("aiPaperRecord", "ocr");
        }else if ("学习资料".equals(pointSource)) {
            // For "学习资料", isReprint is sent as "id" and copyType as "cloud_id".
            params.put("id",isReprint);
            params.put("cloud_id",copyType);
        }
        params.put("pointSource",pointSource);
        // All preview entries open the same "hpPreviewPage" route, and the Flutter page tells them
        // apart by the keys in params.
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面之预览页面
     */
    public static void openPreviewWithCloudId(Context context, String images, int dataSource, int isReprint, int copyType, String startPage, String pointSource) {
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("filePath", images);
        params.put("fileType", dataSource);
        params.put("ip", startPage);
        if ("电子发票打印".equals(pointSource)) {
            params.put("dataSource", "invoice");
        } else if ("错题打印".equals(pointSource)) {
            params.put("dataSource", "scanCopy");
        }else if ("网页打印".equals(pointSource)) {
            params.put("dataSource", "webPrint");
        }else if ("文字识别".equals(pointSource)) {
            params.put("dataSource", "ocr");
        }else if ("素质培养".equals(pointSource)||"专题试卷".equals(pointSource)||"精品试卷".equals(pointSource)) {
            params.put("aiPaperRecord", "ocr");
        }else if ("学习资料".equals(pointSource)) {
            params.put("id",isReprint);
            params.put("cloud_id",copyType);
        }
        params.put("pointSource",pointSource);
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面之打印页面,附带 ppt 参数
     */
    public static void openPreviewWithPpt(Context context, String images, int dataSource, int pptNum, String startPage, String pointSource) {
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("filePath", images);
        params.put("fileType", dataSource);
        params.put("ppt", pptNum);
        params.put("ip", startPage);
        if ("电子发票打印".equals(pointSource)) {
            params.put("dataSource", "invoice");
        }else if ("错题打印".equals(pointSource)) {
            params.put("dataSource", "scanCopy");
        }else if ("网页打印".equals(pointSource)) {
            params.put("dataSource", "webPrint");
        }else if ("文字识别".equals(pointSource)) {
            params.put("dataSource", "ocr");
        }else if ("素质培养".equals(pointSource)||"专题试卷".equals(pointSource)||"精品试卷".equals(pointSource)) {
            params.put("aiPaperRecord", "ocr");
        }
        // onlineEditStatus is 0 only when the stored document path ends in "pdf", ignoring case.
        // For example, "a.PDF" gives 0 and "a.docx" gives 1. A missing path reads as "" and gives
        // 1.
        params.put("onlineEditStatus", !PreferenceStore.getString(context,"KEY_NAME_DOCUMENT_PATH","").toUpperCase().endsWith("pdf".toUpperCase())?1:0);
        params.put("pointSource",pointSource);
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面之打印页面
     */
    public static void openFilePreview(Context context, String images, int dataSource, String startPage, String pointSource) {
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("filePath", images);
        params.put("fileType", dataSource);
        params.put("ip", startPage);
        if ("电子发票打印".equals(pointSource)) {
            params.put("dataSource", "invoice");
        }else if ("错题打印".equals(pointSource)) {
            params.put("dataSource", "scanCopy");
        }else if ("网页打印".equals(pointSource)) {
            params.put("dataSource", "webPrint");
        }else if ("文字识别".equals(pointSource)) {
            params.put("dataSource", "ocr");
        }else if ("素质培养".equals(pointSource)||"专题试卷".equals(pointSource)||"精品试卷".equals(pointSource)) {
            params.put("aiPaperRecord", "ocr");
        }
        params.put("pointSource",pointSource);
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面之打印页面
     */
    public static void openPaperRecordPreview(Context context, String images, int dataSource, String startPage, String pointSource,String aiPaperRecord) {
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("filePath", images);
        params.put("fileType", dataSource);
        params.put("ip", startPage);
        params.put("aiPaperRecord", aiPaperRecord);
        params.put("pointSource",pointSource);
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面之打印页面
     */
    public static void openScanCopyPreview(Context context, String images, int dataSource, String startPage, String pointSource) {
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("filePath", images);
        params.put("fileType", dataSource);
        params.put("ip", startPage);
        params.put("dataSource","scanCopy");
        params.put("pointSource",pointSource);
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面之pdf打印之预览页面
     */
    public static void openConvertedPdfPreview(Context context, String images, String startPage, String pointSource) {
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("filePath", images);
        // fileType is fixed at 2 for converted PDFs, and onlineEditStatus is always 1 here.
        params.put("fileType", 2);
        params.put("ip", startPage);
        if ("电子发票打印".equals(pointSource)) {
            params.put("dataSource", "invoice");
        }
        // sourceFileId comes from preferences and defaults to 0 when nothing is stored.
        params.put("sourceFileId",PreferenceStore.getInt(context, "KEY_NAME_2_PDF_SOURCEFILEID",0));
        params.put("pointSource",pointSource);
        params.put("onlineEditStatus",1);
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面之照片打印
     */
    public static void openPhotoPreview(Context context, String images, String phoneSize, int dataType, String token, String source, String abilityType) {
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("images", images);
        params.put("photoSize", phoneSize);
        String sizeTitle;
        // Sizes are matched by exact text. For example, "89*127(mm)" gives "5寸". Any other value,
        // including null, falls back to "6寸".
        if ("89*127(mm)".equals(phoneSize)){
            sizeTitle="5寸";
        }else if ("58*85(mm)".equals(phoneSize)){
            sizeTitle="LOMO";
        }else if ("210*297(mm)".equals(phoneSize)){
            sizeTitle="A4";
        }else {
            sizeTitle="6寸";
        }
        params.put("sizeTitle",sizeTitle);
        params.put("fileType",dataType);
        params.put("ip",token);
        params.put("pointSource",source);
        // abilityType is sent only when it is non-empty, so Flutter sees no key rather than an
        // empty one.
        if (!TextUtils.isEmpty(abilityType)){
            params.put("abilityType", abilityType);
        }
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面之图片打印
     */
    public static void openImagePreview(Context context, String images, int dataType, String token, String source) {
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("images", images);
        params.put("fileType",dataType);
        params.put("ip",token);
        // This mapping differs from the file previews: "试卷还原" maps to "scanCopy" and "图片打印" maps
        // to "imagePrint".
        if ("电子发票打印".equals(source)) {
            params.put("dataSource", "invoice");
        } else if ("试卷还原".equals(source)){
            params.put("dataSource", "scanCopy");
        }else if ("图片打印".equals(source)){
            params.put("dataSource", "imagePrint");
        }
        params.put("pointSource",source);
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面证件照
     */
    public static void openIdCardPhotoPage(Context context) {
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        FlutterBoost.instance().open("idCardPhotoPage", params);
    }
    /**
     *跳转通用页面常用模板
     */
    public static void openMouldPage(Context context) {
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        FlutterBoost.instance().open("mouldPage", params);
    }


    /**
     *图像调节
     */
    public final void adjustImage(String path, float brightness, float saturation, float contrast) {
        Logger2.debug("onAdjustImage：brightness = " + brightness + "，saturation = " + saturation + "，contrast = " + contrast);
        // Decoding, filtering and saving run on a background task. The result comes back to
        // Flutter as the "adjustImageResult" event, not as a return value.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap originalBitmap = ImageUtils.getBitmap(path);
                FilterGroup filterGroup = new FilterGroup();
                // Filters are added in this order: brightness, saturation, contrast, then the last
                // one.
                filterGroup.addFilter(new BrightnessFilter(brightness));
                filterGroup.addFilter(new SaturationFilter(saturation));
                filterGroup.addFilter(new ContrastFilter(contrast));
                filterGroup.addFilter(new jp.co.cyberagent.android.gpuimage.filter.a());
                GPUImage gpuImage = new GPUImage(FlutterBoost.instance().currentActivity());
                gpuImage.setImage(originalBitmap);
                gpuImage.setFilter(filterGroup);
                Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
                // The output file is named after the source file's name, and the bitmap is written
                // as PNG whatever the source format was.
                File tempImgFile = TempFileUtils.getTempFile(new File(path).getName());
                boolean save = ImageUtils.save(bitmap, tempImgFile, Bitmap.CompressFormat.PNG);
                Logger2.debug("onAdjustImage：save = " + save + "，tempImgFile = " + tempImgFile);
                HashMap<String, Object> params = new HashMap<>();
                // Flutter receives the temp file path under the key "path".
                params.put("path", tempImgFile.getPath());
                FlutterBoost.instance().sendEventToFlutter("adjustImageResult", params);
            }
        });
    }

    /**
     *切换角色
     */
    public final void switchRole(Map<String, Object> params) {
        // roleId stays 0 when params is null or has no "roleId". The cast unboxes through Integer,
        // so a non-Integer value throws ClassCastException.
        int roleId = 0;
        if (params != null && params.get("roleId") != null) {
            roleId = (int) params.get("roleId");
        }
        // Status and role are both set before FlutterUtils.onRoleChanged() is called.
        UserManager.getInstance().setStatus(1);
        UserManager.getInstance().setRoleId(roleId);
        FlutterUtils.onRoleChanged();
    }

    /**
     *通用分享功能
     */
    public final void shareFile(String fileUrl, String shareType) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Intent intents = new Intent();
                intents.setAction(Intent.ACTION_SEND);
                Uri contentUri=null;
                // Apps targeting N or later share a content URI through FileProvider. Its
                // authority is the package name plus ".fileprovider". FileProvider throws
                // IllegalArgumentException when no provider with that authority covers the file
                // path. Older targets share a plain file URI.
                if (FlutterBoost.instance().currentActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                    contentUri = FileProvider.getUriForFile(MyApplication.getInstance(), MyApplication.getInstance().getPackageName()+".fileprovider", new File(fileUrl));
                } else {
                    contentUri = Uri.fromFile(new File(fileUrl));
                }
                if (contentUri != null) {
                    intents.putExtra(Intent.EXTRA_STREAM, contentUri);
                    if (!TextUtils.isEmpty(shareType)) {
                        intents.setType("image/*");
                    }else {
                        intents.setType(FileUtils2.getMimeType(new File(fileUrl).getAbsolutePath()));
                    }
                    FlutterBoost.instance().currentActivity().startActivity(Intent.createChooser(intents, "分享到："));
                }
            }
        });
    }


    @Override
    public void pushFlutterRoute(FlutterBoostRouteOptions options) {

        String pageName = options.pageName();

        // The first matching page name wins, so specific routes must stay ahead of the final
        // opaque check. Any page not named here goes to TransFlutterBoostActivity when opaque and
        // to TransparencyPageActivity otherwise.
        Class innerActivity = "wrongPrintPage".equals(pageName) ? WrongPrintFlutterBoostActivity.class:
        "textRecognitionHomePage".equals(pageName) ? NewScanIdentifyActivity.class:
        ("wrongReviewPage".equals(pageName) || "dailyWorkHomePage".equals(pageName) || "recordScorePage".equals(pageName) || "wrongDistributionPage".equals(pageName) || "wrongQuestionLearningPage".equals(pageName)) ? PC20PrintActivity.class:
        ("aiPrintNetStatusPage".equals(pageName)||"aiPrintConfigureNetworkPage".equals(pageName)) ? AiPrintMachineFlutterActivity.class:
        options.opaque() ? TransFlutterBoostActivity.class :
        TransparencyPageActivity.class;

        // The container reuses the cached engine, and destroyEngineWithActivity(false) keeps that
        // engine alive after this activity finishes so later pages can use it. The background mode
        // follows the same opaque flag as the class choice.
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(innerActivity)
                .destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .backgroundMode(
                        options.opaque() ? FlutterActivityLaunchConfigs.BackgroundMode.opaque : FlutterActivityLaunchConfigs.BackgroundMode.transparent
                )
                .url(pageName)
                .urlParams(options.arguments())
                .build(FlutterBoost.instance().currentActivity());

        // The container is launched from whichever activity FlutterBoost currently tracks as the
        // top one.
        FlutterBoost.instance().currentActivity().startActivity(intent);
    }
}

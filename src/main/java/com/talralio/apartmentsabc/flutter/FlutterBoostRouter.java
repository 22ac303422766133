package com.talralio.apartmentsabc.flutter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.ai.AiHomeBean;
import com.talralio.common.bean.ai.FlutterQuesBean;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.dialog.LoadingDialog;
import com.baidu.ocr.ui.util.DimensionUtil;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.zhy.autolayout.utils.ScreenUtils;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import unnamed.DateUtil2;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml2;

/**
 * The static methods build a parameter map and open a named FlutterBoost page. An instance holds
 * the method channels, the semaphore and the dialog used by the page callbacks.
 */
public class FlutterBoostRouter implements FlutterBoostDelegate {
    public AiHomeBean.StudentBean student;
    public Semaphore semaphore;
    public LoadingDialog loadingDialog;
    public int pageIndex;
    public MethodChannel listChannel;
    public MethodChannel printChannel;
    public MethodChannel documentChannel;
    public long lastUpdateTime;
    public Map<String, List<QuestionBean>> questionMap = new LinkedHashMap<>();
    public List<FlutterQuesBean> flutterQuestions = new ArrayList<>();
    public final int maxCount;
    public final int defaultCount;

    public FlutterBoostRouter() {
        maxCount = 999;
        defaultCount = 222;
    }

    /**
     * Opens the smart volume page through the printer branch only while the wifi device is online.
     */
    public static void openSmartVolumeAuto(Context context) {
        // 判断当前打印机
        if (PrinterHelper.getInstance().isWifiDeviceOnline(context)) {
            openSmartVolume(context, true);
        } else {
            openSmartVolume(context, false);
        }
    }

    public static void openSmartVolume(Context context, boolean isPrinter) {
        int machineType = AppHelper.getMachineType(context);
        HashMap<String, Object> params = null;
        // Machine types 8 and 2 take the printer branch even when the wifi device is offline.
        if (isPrinter || machineType == 8 || machineType == 2) {
            // 调用打印机接口
            params = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
            params.remove("scene");
            params.remove("deviceType");
            // In the printer branch, scene and deviceType from the base params are replaced, and
            // deviceType is always sent as 3.
            params.put("scene", AppHelper.getSceneCode2(context));
            params.put("deviceType", 3);
        } else {
            // 调用普通接口
            params = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        }
        String stringWithDefault = PreferenceStore.getStringWithDefault(context, SPKey.CACHE_BOOK_INFO.getKey(), "");
        String paperTitle = "";
        String timeThirdStr = DateUtil2.formatNow("yyyyMMddHHmmss");
        String gradeInfo = "";
        if (!TextUtils.isEmpty(stringWithDefault)) {
            SelectBookInfoCacheBean bookCacheBean = new Gson().fromJson(stringWithDefault, SelectBookInfoCacheBean.class);
            if (bookCacheBean != null) {
                // All three cached parts are joined with a full-width comma. If no book cache
                // exists, subjectName is sent as an empty string.
                gradeInfo = bookCacheBean.getGradeBean().getStageName() + "，" + bookCacheBean.getOnGetCourseEntity().getAlias() + "，" + bookCacheBean.getOnGetTextBookEntity().getVolume();
                // The paper name is the 14-digit timestamp followed by the course icon name. When
                // there is no usable cache it falls back to the timestamp followed by 小学语文.
                paperTitle = timeThirdStr + bookCacheBean.getOnGetCourseEntity().getIcon_name();
            } else {
                paperTitle = timeThirdStr + "小学语文";
            }

        } else {
            paperTitle = timeThirdStr + "小学语文";
        }

        // 需要加载缓存的难度信息，试卷名称等信息
        String difficultyStr = PreferenceStore.getStringWithDefault(context, SPKey.CACHE_DIFFICULTY_INFO.getKey(), "");
        params.put("paperName", paperTitle);
        params.put("subjectName", gradeInfo);
        params.put("dataTime", timeThirdStr);

        if (!TextUtils.isEmpty(difficultyStr)) {
            params.put("difficulty", QuestionHtml2.parseTypeLevel(difficultyStr));
        } else {
            // -1 is sent as the difficulty when none is cached.
            params.put("difficulty", -1);
        }
        // 知识点
        String knowledgeNameStr = PreferenceStore.getStringWithDefault(context, SPKey.CACHE_KNOWLEDGE_NAME_INFO.getKey(), "");
        String knowledgeInfoStr = PreferenceStore.getStringWithDefault(context, SPKey.CACHE_KNOWLEDGE_INFO.getKey(), "");
        int size = PreferenceStore.getInt(context, SPKey.CACHE_KNOWLEDGE_SIZE.getKey(), 0);

        params.put("knowledgeName", knowledgeNameStr);
        params.put("knowledgeId", knowledgeInfoStr);
        // knowledgeSize falls back to 0, and the two knowledge strings fall back to empty, when
        // nothing is cached.
        params.put("knowledgeSize", size);

        FlutterBoost.instance().open("smartVolume", params);
    }

    /**
     * id is sent as type, value as questionId and grade as courseId.
     */
    public static void openQuestionPreview(Context context, int id, int grade, long value, OnGetQuestionListEntity.DataBean dataBean) {
        HashMap<String, Object> params = null;
        params = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        params.put("type", id);
        params.put("screenSizeInches", DimensionUtil.getScreenSizeInches(FlutterBoost.instance().currentActivity()));

        params.put("questionId", value);
        params.put("courseId", grade);
        // Screen width and height are taken from the current activity in pixels and converted to
        // dp.
        params.put("screenWidth", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[0]));
        params.put("screenHeight", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[1]));

        // The same JSON of dataBean is both logged and passed as content.
        params.put("content", JsonUtils.getGson().toJson(dataBean));

        Logger2.d(JsonUtils.getGson().toJson(dataBean));
        FlutterBoost.instance().open("previewPage", params);
    }

    public static void openPreviewWithIdAndPath(Context context, int id, int id2, String content, String path) {
        HashMap<String, Object> params = null;
        params = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        params.put("type", id);
        params.put("screenSizeInches", DimensionUtil.getScreenSizeInches(FlutterBoost.instance().currentActivity()));

        params.put("questionId", id2);
        params.put("screenWidth", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[0]));
        params.put("screenHeight", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[1]));
        // A null or empty content or path is left out of params rather than sent empty.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        if (!TextUtils.isEmpty(path)) {
            params.put("path", path);
        }

        FlutterBoost.instance().open("previewPage", params);
    }

    public static void openPreviewWithPath(Context context, int id, String content, String path) {
        HashMap<String, Object> params = null;
        params = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        params.put("type", id);
        params.put("screenSizeInches", DimensionUtil.getScreenSizeInches(FlutterBoost.instance().currentActivity()));
        params.put("screenWidth", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[0]));
        params.put("screenHeight", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[1]));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Logger2.print("屏幕尺寸2：宽度 = " + dm.widthPixels + "高度 = " + dm.heightPixels + "密度 = " + dm.densityDpi);
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        if (!TextUtils.isEmpty(path)) {
            params.put("path", path);
        }

        FlutterBoost.instance().open("previewPage", params);
    }

    private void refreshPrintRecords(String dataRight) {
        String str = PreferenceStore.getStringWithDefault(FlutterBoost.instance().currentActivity(), SPKey.PRINTRECORD.getKey(), "");
        List<CacheRecordBean> recordBeanList = JsonUtils.parseList(FlutterBoost.instance().currentActivity(), str, CacheRecordBean.class, SPKey.PRINTRECORD_BACKUP);
        // A null parse result becomes an empty list, so the sort, the JSON payload and the channel
        // call still run.
        if (recordBeanList == null) recordBeanList = new ArrayList<>();
        if (recordBeanList.size() > 0) {
            for (int i = 0; i < recordBeanList.size(); i++) {
                // Both beans are nulled on every record before serialization, so those fields are
                // absent from the JSON sent to Flutter.
                recordBeanList.get(i).setDataBean(null);
                recordBeanList.get(i).setQuestionBean(null);
            }
        }
        // Records are sorted descending unless the stored flag says otherwise. The same flag is
        // sent to Flutter as 1 or 0.
        boolean isDesc = PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(), SPKey.PRINTRECORDDESC.getKey(), true);
        if (recordBeanList.size() > 0) {
            Collections.sort(recordBeanList, new RecordComparator(this, isDesc));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity", new Gson().toJson(recordBeanList));
        params.put("isDesc", isDesc ? 1 : 0);
        // reset is only added for the exact string "1". A null dataRight is allowed here and
        // simply leaves reset out.
        if ("1".equals(dataRight)) {
            params.put("reset", 1);
        }
        // listChannel must already be assigned before this runs, because it is not checked for
        // null.
        listChannel.invokeMethod("dataRefresh", params);
    }

    public static void saveAndPreviewBitmap(Bitmap bit) {
        File file = FileUtils3.flutterPrintImage();
        // Both save methods write to the same file from FileUtils3.flutterPrintImage(). Each save
        // replaces the image from the previous save.
        if (file.exists()) {
            file.delete();
        }
        boolean isSave = ImageUtils.saveBitmapToFile(bit, file, Bitmap.CompressFormat.JPEG, true);
        if (isSave) {
            openPreviewWithPath(FlutterBoost.instance().currentActivity(), 1, "", file.getPath());
        }
    }

    /**
     * Returns the saved path after opening the preview, or null if saving failed, in which case no
     * preview is opened.
     */
    public static String saveBitmapForPreview(Bitmap bit) {
        File file = FileUtils3.flutterPrintImage();
        if (file.exists()) {
            file.delete();
        }

        boolean isSave = ImageUtils.saveBitmapToFile(bit, file, Bitmap.CompressFormat.JPEG, false);
        if (isSave) {
            openPreviewWithPath(FlutterBoost.instance().currentActivity(), 1, "", file.getPath());
            return file.getPath();
        }

        return null;
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest dp for non-negative input. For
        // example, 1080 px at density 2.625 gives 411.43 + 0.5, which becomes 411. Negative input
        // is truncated toward zero instead.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * These static accessors read and write the router's fields directly and do no null checks.
     */
    public static int getPageIndex(FlutterBoostRouter router) {
        return router.pageIndex;
    }

    public static LoadingDialog getLoadingDialog(FlutterBoostRouter router) {
        return router.loadingDialog;
    }

    public static MethodChannel getPrintChannel(FlutterBoostRouter router) {
        return router.printChannel;
    }

    public static MethodChannel getDocumentChannel(FlutterBoostRouter router) {
        return router.documentChannel;
    }

    public static Semaphore getSemaphore(FlutterBoostRouter router) {
        return router.semaphore;
    }

    public static void setLoadingDialog(FlutterBoostRouter router, LoadingDialog loadingDialog) {
        router.loadingDialog = loadingDialog;
    }

    public static void setPrintChannel(FlutterBoostRouter router, MethodChannel printChannel) {
        router.printChannel = printChannel;
    }

    public static void setDocumentChannel(FlutterBoostRouter router, MethodChannel documentChannel) {
        router.documentChannel = documentChannel;
    }

    public static void setSemaphore(FlutterBoostRouter router, Semaphore semaphore) {
        router.semaphore = semaphore;
    }

    /**
     * @param file 文件地址
     * @param ids  取第一个作为 fileId
     */
    public static void openCloudBoxFilePreview(Context context, String file, List<Integer> ids, int sourceFileType, int ppt, String dataSource, String pointSource) {
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        try {
            // Any exception while reading the stored user is swallowed, and engi_uuid is then left
            // out of params. It is sent as 0 only when the lookup returns null.
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(context, "boxUserInfo", BindUserEntity.class);
            params.put("engi_uuid", bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("filePath", file);
        int sourceFileId = PreferenceStore.getInt(context, "KEY_NAME_2_PDF_SOURCEFILEID", 0);
        params.put("sourceFileId", sourceFileId);
        // Only the first id is used. A null or empty list leaves fileId out of params.
        if (ids != null && ids.size() > 0) {
            params.put("fileId", ids.get(0));
        }
        params.put("fileType", sourceFileType);
        params.put("dataSource", dataSource);
        params.put("ppt", ppt);
        params.put("pointSource", pointSource);

        String path = PreferenceStore.getStringWithDefault(context, "KEY_NAME_DOCUMENT_PATH", "");
        int isOnlineEdit;
        // The suffix check ignores case, so "a.PDF" and "a.txt" both give 0. Every other ending
        // gives 1, and that includes the case where no path is stored.
        if (path.toUpperCase().endsWith("txt".toUpperCase()) || path.toUpperCase().endsWith("pdf".toUpperCase())) {
            isOnlineEdit = 0;
        } else {
            isOnlineEdit = 1;
        }
        params.put("onlineEditStatus", isOnlineEdit);
        FlutterBoost.instance().open("cloudBoxPreview", params);
    }

    public static void openPhotoPrintPreview(Context context, String images, String title, String dataSource, String pointSource) {
        // 图片地址
        openCloudBoxPhotoPrint(context, images, title, dataSource, pointSource, "");
    }

    /**
     * 照片打印时候使用
     * 89*127 5寸
     * 58*85 lomo
     * 210*297 a4
     * 另外的，6寸
     */
    public static void openCloudBoxPhotoPrint(Context context, String images, String title, String dataSource, String pointSource, String abilityType) {
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        try {
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(context, "boxUserInfo", BindUserEntity.class);
            params.put("engi_uuid", bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("fileType", 1);
        params.put("images", images);
        // A title of "-1" sends no sizeTitle. Any size not listed here is labelled 6寸. photoSize
        // always carries the raw title.
        if (!"-1".equals(title)) {
            String sizeName = "";
            if ("89*127(mm)".equals(title)) {
                sizeName = "5寸";
            } else if ("58*85(mm)".equals(title)) {
                sizeName = "LOMO";
            } else if ("210*297(mm)".equals(title)) {
                sizeName = "A4";
            } else {
                sizeName = "6寸";
            }
            params.put("sizeTitle", sizeName);
        }
        params.put("photoSize", title);
        params.put("dataSource", dataSource);
        params.put("pointSource", pointSource);
        // Photo printing always opens with online editing off.
        params.put("onlineEditStatus", 0);
        if (!TextUtils.isEmpty(abilityType)) {
            params.put("abilityType", abilityType);
        }
        FlutterBoost.instance().open("cloudBoxPreview", params);
    }

    /**
     * @param file 文件地址
     * @param ids  取第一个作为 fileId
     */
    public static void openCloudBoxFilePreviewWithId(Context context, String file, List<Integer> ids, int fileId, int cloudId, int sourceFileType, int ppt, String dataSource, String pointSource) {
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        try {
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(context, "boxUserInfo", BindUserEntity.class);
            params.put("engi_uuid", bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("filePath", file);
        int sourceFileId = PreferenceStore.getInt(context, "KEY_NAME_2_PDF_SOURCEFILEID", 0);
        params.put("sourceFileId", sourceFileId);
        if (ids != null && ids.size() > 0) {
            params.put("fileId", ids.get(0));
        }

        // file_id and cloud_id are sent in addition to fileId, which is still taken from the first
        // element of ids.
        params.put("file_id", fileId);
        params.put("cloud_id", cloudId);

        params.put("fileType", sourceFileType);
        params.put("dataSource", dataSource);
        params.put("ppt", ppt);
        params.put("pointSource", pointSource);
        String path = PreferenceStore.getStringWithDefault(context, "KEY_NAME_DOCUMENT_PATH", "");
        int isOnlineEdit;
        if (path.toUpperCase().endsWith("txt".toUpperCase()) || path.toUpperCase().endsWith("pdf".toUpperCase())) {
            isOnlineEdit = 0;
        } else {
            isOnlineEdit = 1;
        }
        params.put("onlineEditStatus", isOnlineEdit);
        FlutterBoost.instance().open("cloudBoxPreview", params);
    }

    public static void openCloudBoxAiPaper(Context context, String file, int sourceFileType, int ppt, String dataSource, String pointSource, String aiPaperRecord, String fromJson) {
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        try {
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(context, "boxUserInfo", BindUserEntity.class);
            params.put("engi_uuid", bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("filePath", file);
        int sourceFileId = PreferenceStore.getInt(context, "KEY_NAME_2_PDF_SOURCEFILEID", 0);
        params.put("sourceFileId", sourceFileId);
        params.put("fileType", sourceFileType);
        params.put("dataSource", dataSource);
        params.put("ppt", ppt);
        params.put("pointSource", pointSource);
        params.put("aiPaperRecord", aiPaperRecord);
        // The fromJson argument is passed through unchanged as cpbTemplateId. This page never
        // receives fileId and always has online editing off.
        params.put("cpbTemplateId", fromJson);
        params.put("onlineEditStatus", 0);
        FlutterBoost.instance().open("cloudBoxPreview", params);
    }

}

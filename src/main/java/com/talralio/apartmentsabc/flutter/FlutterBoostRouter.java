/*
 * Connects FlutterBoost pages and native Android screens in both directions. Static helpers
 * collect request parameters from AppHelper, cached preferences and screen metrics into a HashMap,
 * then open a Flutter page by route name. pushFlutterRoute picks the container activity for a
 * Flutter page pushed from Dart. pushNativeRoute is one long chain of string comparisons on the
 * page name Flutter sends. Each branch starts a native activity, posts an event-bus message for
 * another screen, writes preferences, or replies through a MethodChannel or a FlutterBoost event.
 * Channels are created lazily on the shared engine held by MyApplication and kept in fields, so
 * later callbacks reuse them.
 */
package com.talralio.apartmentsabc.flutter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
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
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;
import com.talralio.apartmentsabc.activity.aimachine.AiPrintMachineFlutterActivity;
import com.talralio.apartmentsabc.scanidentify.view.NewScanIdentifyActivity;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.views.MyApplication;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import unnamed.UserManager;
import unnamed.BrightnessFilter;
import unnamed.ThreadUtils;
import unnamed.ContrastFilter;
import unnamed.TempFileUtils;
import unnamed.FilterGroup;
import unnamed.SaturationFilter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import cn.sharesdk.tencent.qzone.QZone;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintImageListPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.authentication.IdentityVerificationActivity;
import com.talralio.apartmentsabc.activity.c50.ControlLockActivity;
import com.talralio.apartmentsabc.activity.c50.LocationProtectionActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.C1DevInfoActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.apartmentsabc.activity.oral.AlgorithmDetailActivity;
import com.talralio.apartmentsabc.activity.paperlibrary.AiPaperLibraryScanActivity;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.activity.question.NewQuestionActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.WrongQuestionPrintManager;
import com.talralio.apartmentsabc.activity.study6.DictationChineseScanActivity;
import com.talralio.apartmentsabc.activity.wiki.AnalyzeListActivity;
import com.talralio.apartmentsabc.activity.wiki.WikiQuesListActivity;
import com.talralio.apartmentsabc.activity.wiki.WikiSampleActivity;
import com.talralio.apartmentsabc.activity.wiki.ZxxkAnalyzeActivity;
import com.talralio.apartmentsabc.activity.words.ReciteWordsActivity;
import com.talralio.apartmentsabc.activity.words.TodayNewWordsActivity;
import com.talralio.apartmentsabc.activity.words.WordsPreviewActivity;
import com.talralio.apartmentsabc.ai.activity.AiPaperPrintActivity;
import com.talralio.apartmentsabc.ai.activity.AiWebViewActivity;
import com.talralio.apartmentsabc.ai.activity.NewWrongBookHomeActivity;
import com.talralio.apartmentsabc.ai.activity.SelectKnowledgePointsActivity;
import com.talralio.apartmentsabc.ai.activity.SelectTextBookActivity;
import com.talralio.apartmentsabc.ai.activity.SubjectWrongQuestionActivity;
import com.talralio.apartmentsabc.ai.activity.TopicSearchActivity;
import com.talralio.apartmentsabc.ai.utils.PaperExportPDFUtils;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.WrongPrintBean;
import com.talralio.apartmentsabc.integral.activity.IntegralRechargeActivity;
import com.talralio.apartmentsabc.integral.activity.IntegralRecordActivity;
import com.talralio.apartmentsabc.integral.activity.PointsRankingActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mbrush.WifiConnectManager;
import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.office.util.ConvertToPDFUtil;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.phone.activity.BindPhoneActivity;
import com.talralio.apartmentsabc.relationship.activity.ParentChildRelationshipActivity;
import com.talralio.apartmentsabc.relationship.activity.UpdataSchoolActivity;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.HarmonyOSUtils;
import com.talralio.apartmentsabc.utils.TextOrientationCorrectorUtils;
import com.talralio.apartmentsabc.utils.WifiConnectHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.v2.activity.mine.FeedBackActivity;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.apartmentsabc.views.mine.SetAddressActivity;
import com.talralio.apartmentsabc.views.mine.SetSignActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.ProvinceCityBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.WrongPrintStatistic;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.c1.C1DevInfo;
import com.talralio.common.bean.integral.PayCallBackBean;
import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.bean.system.MouthCountItemEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.listener.OnGetProvinceCityListener;
import com.talralio.common.listener.c1.OnConnectStatusListener;
import com.talralio.common.listener.c1.OnDisconnectStatusListener;
import com.talralio.common.listener.c1.OnGetC1ListListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.itextpdf.text.DocumentException;
import com.umeng.analytics.MobclickAgent;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Comparator;
import org.greenrobot.eventbus.EventBus;
import unnamed.DeviceStore;
import unnamed.NetworkUtils;
import unnamed.HomeTabNavigator;
import unnamed.WebViewHelper;
import unnamed.AiWebPageType;
import unnamed.DataUtil;
import unnamed.MaterialImageCache;
import unnamed.ToastUtils;
import unnamed.IntentLauncher;
import unnamed.PermissionConstants;
import unnamed.CollectIdStore;
import unnamed.ActivityStack;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.EventTracker;
import unnamed.StorageAndAddressUtils;

/**
 * The static methods build a parameter map and open a named FlutterBoost page. An instance holds
 * the method channels and the dialog used by the page callbacks.
 */
public class FlutterBoostRouter implements FlutterBoostDelegate {
    /**
     * Filled from the "aiStudentInfo" preference during a print-share request. The student's name,
     * or an empty string when nothing is stored, goes into the paper html header.
     */
    public AiHomeBean.StudentBean student;
    /**
     * Created on the UI thread when a paper print starts. It is dismissed when the background pass
     * over question images finishes, or when decoding fails. Anonymous listeners reach it through
     * the static accessors below.
     */
    public LoadingDialog loadingDialog;
    /**
     * Used as the request code when the search-question branch starts TopicSearchActivity for a
     * result. This class never writes it, so here it keeps its starting value of 0.
     */
    public int pageIndex;
    /**
     * Channel on the shared engine for the print-history page. After a delete or a sort change, it
     * carries the record list back to Flutter as method "dataRefresh".
     */
    public MethodChannel listChannel;
    /**
     * Channel for C1 Wi-Fi results, created on demand inside the connect, check, disconnect and
     * list callbacks. It is built with the same channel name as c1Channel, so both objects deliver
     * to the same Dart-side handler.
     */
    public MethodChannel printChannel;
    /**
     * Channel for M1 connect and disconnect results. It is created at the start of every native
     * route when missing, and re-created inside callbacks if still null.
     */
    public MethodChannel documentChannel;
    /**
     * Time in milliseconds of the last accepted volumePaperPrint request. Any request that arrives
     * within 1500 ms of it is dropped without touching this value.
     */
    public long lastUpdateTime;
    /**
     * Replaced on each print-share request with the list decoded from the "entity" argument. Items
     * without a usable question get a placeholder QuestionBean before grouping.
     */
    public List<FlutterQuesBean> flutterQuestions = new ArrayList<>();
    public final int maxCount;
    public final int defaultCount;

    public FlutterBoostRouter() {
        maxCount = 999;
        defaultCount = 222;
    }

    /**
     * Passes whether the Wi-Fi printer is online as the isPrinter flag. An online printer
     * therefore always gets the printer-scene parameters, whatever the machine type is.
     */
    public static void openSmartVolumeAuto(Context context) {
        // 判断当前打印机
        if (PrinterHelper.getInstance().isWifiDeviceOnline(context)) {
            openSmartVolume(context, true);
        } else {
            openSmartVolume(context, false);
        }
    }

    /**
     * Builds the parameters for the "smartVolume" Flutter page from cached selections. Textbook,
     * difficulty and knowledge points all come from preferences written by earlier screens, so the
     * page shows the last choices. When nothing is cached, defaults are used: a Chinese
     * primary-school title, an empty subject line, difficulty -1 and knowledge size 0.
     */
    public static void openSmartVolume(Context context, boolean isPrinter) {
        int machineType = AppHelper.getMachineType(context);
        HashMap<String, Object> params = null;
        // Machine types 8 and 2 take the printer path even when isPrinter is false. Every other
        // type with isPrinter false keeps the plain request parameters unchanged.
        if (isPrinter || machineType == 8 || machineType == 2) {
            // 调用打印机接口
            params = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
            // The scene and deviceType entries produced by buildRequestParams are replaced. The
            // scene comes from getSceneCode2, and deviceType is forced to 3 whatever the helper
            // put there.
            params.remove("scene");
            params.remove("deviceType");
            params.put("scene", AppHelper.getSceneCode2(context));
            params.put("deviceType", 3);
        } else {
            // 调用普通接口
            params = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        }
        // The cached book info is JSON for SelectBookInfoCacheBean. An empty string means no
        // textbook has been chosen yet, and the fallback title below is used.
        String stringWithDefault = PreferenceStore.getStringWithDefault(context, SPKey.CACHE_BOOK_INFO.getKey(), "");
        String paperTitle = "";
        // One timestamp in yyyyMMddHHmmss form (14 digits) serves both as the paper title prefix
        // and as the dataTime entry, so the two agree to the second.
        String timeThirdStr = DateUtil2.formatNow("yyyyMMddHHmmss");
        String gradeInfo = "";
        if (!TextUtils.isEmpty(stringWithDefault)) {
            SelectBookInfoCacheBean bookCacheBean = new Gson().fromJson(stringWithDefault, SelectBookInfoCacheBean.class);
            if (bookCacheBean != null) {
                // The subject line joins stage name, course alias and textbook volume with a
                // full-width comma. The title is the timestamp followed directly by the course
                // icon name, with no separator between them.
                gradeInfo = bookCacheBean.getGradeBean().getStageName() + "，" + bookCacheBean.getOnGetCourseEntity().getAlias() + "，" + bookCacheBean.getOnGetTextBookEntity().getVolume();
                paperTitle = timeThirdStr + bookCacheBean.getOnGetCourseEntity().getIcon_name();
            } else {
                // Gson returns null for input such as the JSON literal null. This fallback covers
                // a cache that is non-empty but decodes to nothing, giving the same default title
                // as an empty cache.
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

        // A cached difficulty string is converted with QuestionHtml2.parseTypeLevel before
        // sending. The value -1 tells the page that no difficulty was ever cached.
        if (!TextUtils.isEmpty(difficultyStr)) {
            params.put("difficulty", QuestionHtml2.parseTypeLevel(difficultyStr));
        } else {
            params.put("difficulty", -1);
        }
        // 知识点
        String knowledgeNameStr = PreferenceStore.getStringWithDefault(context, SPKey.CACHE_KNOWLEDGE_NAME_INFO.getKey(), "");
        String knowledgeInfoStr = PreferenceStore.getStringWithDefault(context, SPKey.CACHE_KNOWLEDGE_INFO.getKey(), "");
        // Knowledge names, ids and count are passed exactly as stored. The count defaults to 0
        // when it was never written, which matches empty name and id strings.
        int size = PreferenceStore.getInt(context, SPKey.CACHE_KNOWLEDGE_SIZE.getKey(), 0);

        params.put("knowledgeName", knowledgeNameStr);
        params.put("knowledgeId", knowledgeInfoStr);
        params.put("knowledgeSize", size);

        FlutterBoost.instance().open("smartVolume", params);
    }

    /**
     * Opens "previewPage" for one question. The bean is serialized to JSON under "content". Screen
     * width and height are sent in dp so the Flutter layout matches the device. The grade argument
     * is sent under "courseId" and value under "questionId".
     */
    public static void openQuestionPreview(Context context, int id, int grade, long value, OnGetQuestionListEntity.DataBean dataBean) {
        HashMap<String, Object> params = null;
        params = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        params.put("type", id);
        // Screen size in inches and the pixel metrics are read from FlutterBoost's current
        // activity. The density used by pxToDp comes from the context argument instead, so both
        // should describe the same display.
        params.put("screenSizeInches", DimensionUtil.getScreenSizeInches(FlutterBoost.instance().currentActivity()));

        params.put("questionId", value);
        params.put("courseId", grade);
        // getScreenSize returns a pair: index 0 is width and index 1 is height, in pixels. Each is
        // converted with pxToDp; for example, 1080 px at density 2.75 becomes 393 dp.
        params.put("screenWidth", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[0]));
        params.put("screenHeight", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[1]));

        // The entity goes to Flutter as a JSON string built with the shared JsonUtils Gson, and
        // the same string is logged on the next line.
        params.put("content", JsonUtils.getGson().toJson(dataBean));

        Logger2.d(JsonUtils.getGson().toJson(dataBean));
        FlutterBoost.instance().open("previewPage", params);
    }

    /**
     * Variant that takes pre-serialized content and an optional file path. Empty content or an
     * empty path is left out of the map rather than sent as an empty string, so the page only sees
     * keys that carry data.
     */
    public static void openPreviewWithIdAndPath(Context context, int id, int questionId, String content, String path) {
        HashMap<String, Object> params = null;
        params = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        params.put("type", id);
        params.put("screenSizeInches", DimensionUtil.getScreenSizeInches(FlutterBoost.instance().currentActivity()));

        params.put("questionId", questionId);
        params.put("screenWidth", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[0]));
        params.put("screenHeight", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[1]));
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        if (!TextUtils.isEmpty(path)) {
            params.put("path", path);
        }

        FlutterBoost.instance().open("previewPage", params);
    }

    /**
     * Preview route without a question id. The bitmap helpers below call it with type 1 and an
     * image path; the word-print branch calls it with type 5 and JSON content.
     */
    public static void openPreviewWithPath(Context context, int id, String content, String path) {
        HashMap<String, Object> params = null;
        params = AppHelper.buildRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        params.put("type", id);
        params.put("screenSizeInches", DimensionUtil.getScreenSizeInches(FlutterBoost.instance().currentActivity()));
        params.put("screenWidth", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[0]));
        params.put("screenHeight", pxToDp(context, ScreenUtils.getScreenSize(FlutterBoost.instance().currentActivity(), true)[1]));
        // The display metrics are only logged here. The width and height sent to Flutter come from
        // ScreenUtils above, not from these values.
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

    /**
     * Reloads the stored print history and sends it to Flutter over listChannel. The parser also
     * gets the PRINTRECORD_BACKUP key. Data and question beans are nulled on the in-memory copies
     * before serializing, which keeps the channel payload small; nothing is written back to
     * preferences here.
     */
    private void refreshPrintRecords(String dataRight) {
        String str = PreferenceStore.getStringWithDefault(FlutterBoost.instance().currentActivity(), SPKey.PRINTRECORD.getKey(), "");
        List<CacheRecordBean> recordBeanList = JsonUtils.parseList(FlutterBoost.instance().currentActivity(), str, CacheRecordBean.class, SPKey.PRINTRECORD_BACKUP);
        // A null parse result becomes an empty list. Flutter then still receives "[]" together
        // with a valid isDesc flag.
        if (recordBeanList == null) recordBeanList = new ArrayList<>();
        if (recordBeanList.size() > 0) {
            for (int i = 0; i < recordBeanList.size(); i++) {
                recordBeanList.get(i).setDataBean(null);
                recordBeanList.get(i).setQuestionBean(null);
            }
        }
        // The sort direction defaults to descending when the user never chose one. It is sent to
        // Flutter as 1 for descending and 0 for ascending.
        boolean isDesc = PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(), SPKey.PRINTRECORDDESC.getKey(), true);
        if (recordBeanList.size() > 0) {
            // RecordComparator receives this router and the direction flag. Sorting is skipped for
            // an empty list; a single record also needs no reordering.
            Collections.sort(recordBeanList, new RecordComparator(this, isDesc));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity", new Gson().toJson(recordBeanList));
        params.put("isDesc", isDesc ? 1 : 0);
        // The delete branch passes its "type" argument here. Only the exact string "1" adds
        // reset=1 to the payload; null or any other value leaves it out.
        if ("1".equals(dataRight)) {
            params.put("reset", 1);
        }
        // listChannel is created at the start of pushNativeRoute before any branch runs, and this
        // method is reached from the delete branch there, so the channel exists by now.
        listChannel.invokeMethod("dataRefresh", params);
    }

    /**
     * Writes the bitmap as JPEG to the fixed flutterPrintImage file. The preview opens with type 1
     * and that path only when the write succeeds. Any earlier image at that path is deleted first,
     * so after a successful save the path holds this bitmap.
     */
    public static void saveAndPreviewBitmap(Bitmap bit) {
        File file = FileUtils3.flutterPrintImage();
        if (file.exists()) {
            file.delete();
        }
        // This save passes true as the last flag, while saveBitmapForPreview passes false; apart
        // from the return value, that is the only difference between the two helpers.
        boolean isSave = ImageUtils.saveBitmapToFile(bit, file, Bitmap.CompressFormat.JPEG, true);
        if (isSave) {
            openPreviewWithPath(FlutterBoost.instance().currentActivity(), 1, "", file.getPath());
        }
    }

    /**
     * Same steps as saveAndPreviewBitmap, but it returns the saved path. It returns null when the
     * save fails, and in that case no preview is opened.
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

    /**
     * Rounds to the nearest dp by adding 0.5 before the int cast truncates. Example: 1080 px at
     * density 2.75 gives 392.73 + 0.5 = 393.23, so 393; 1079 px gives 392.36 + 0.5 = 392.86, so
     * 392.
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The static accessors take the router explicitly. The anonymous listeners in pushNativeRoute
     * call them with FlutterBoostRouter.this to read and replace the shared dialog and channels.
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

    public static void setLoadingDialog(FlutterBoostRouter router, LoadingDialog loadingDialog) {
        router.loadingDialog = loadingDialog;
    }

    public static void setPrintChannel(FlutterBoostRouter router, MethodChannel printChannel) {
        router.printChannel = printChannel;
    }

    public static void setDocumentChannel(FlutterBoostRouter router, MethodChannel documentChannel) {
        router.documentChannel = documentChannel;
    }

    /**
     * @param file 文件地址
     * @param ids  取第一个作为 fileId
     */
    public static void openCloudBoxFilePreview(Context context, String file, List<Integer> ids, int sourceFileType, int ppt, String dataSource, String pointSource) {
        // Opens "cloudBoxPreview" for a document. The bound box user is read from preferences, and
        // engi_uuid is 0 when none is stored. A failure while reading is only logged; the page
        // still opens, just without that entry.
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        try {
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(context, "boxUserInfo", BindUserEntity.class);
            params.put("engi_uuid", bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("filePath", file);
        // sourceFileId is read from preferences and is 0 when absent. Only the first element of
        // ids, if there is one, becomes fileId; a null or empty list sends no fileId.
        int sourceFileId = PreferenceStore.getInt(context, "KEY_NAME_2_PDF_SOURCEFILEID", 0);
        params.put("sourceFileId", sourceFileId);
        if (ids != null && ids.size() > 0) {
            params.put("fileId", ids.get(0));
        }
        params.put("fileType", sourceFileType);
        params.put("dataSource", dataSource);
        params.put("ppt", ppt);
        params.put("pointSource", pointSource);

        // Online editing is turned off when the stored document path ends in txt or pdf. The
        // comparison ignores case because both sides are upper-cased. Example: a path ending
        // ".PDF" gives 0, one ending ".docx" gives 1, and an empty path gives 1.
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

    /**
     * Photo print without an ability type. The empty string passed on means openCloudBoxPhotoPrint
     * adds no abilityType entry.
     */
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
        // Builds the cloud-box photo print parameters with the same box-user lookup as the
        // document preview. fileType is fixed at 1 and online editing at 0.
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(context, PrinterHelper.getInstance().getDeviceType(context));
        try {
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(context, "boxUserInfo", BindUserEntity.class);
            params.put("engi_uuid", bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("fileType", 1);
        params.put("images", images);
        // A title of "-1" sends no sizeTitle. Otherwise the three known millimetre sizes map to
        // their labels, and any other value gets the six-inch label. Example: "58*85(mm)" gives
        // "LOMO" and "100*150(mm)" gives "6寸".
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
        // photoSize always carries the raw title, including "-1", even when no sizeTitle was added
        // above.
        params.put("photoSize", title);
        params.put("dataSource", dataSource);
        params.put("pointSource", pointSource);
        params.put("onlineEditStatus", 0);
        // abilityType is added only when non-empty. openPhotoPrintPreview passes an empty string,
        // so its requests carry no such key.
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
        // Like openCloudBoxFilePreview but also sends the explicit file_id and cloud_id. fileId
        // from the ids list and file_id are separate entries, and both can be present.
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

        // file_id and cloud_id are always sent, even as 0; only fileId depends on the ids list
        // being non-empty.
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

    /**
     * Opens cloudBoxPreview for an AI paper record. The fromJson argument is sent as
     * cpbTemplateId, and online editing is always 0. Unlike the other cloud-box helpers, no fileId
     * is sent.
     */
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
        params.put("cpbTemplateId", fromJson);
        params.put("onlineEditStatus", 0);
        FlutterBoost.instance().open("cloudBoxPreview", params);
    }


    /**
     *跳转通用页面之打印页面
     */
    public static void openPreviewWithCloudFile(Context context, String images, int dataSource, int isReprint, int copyType, int isCopy, String startPage, String pointSource) {
        // Opens the shared "hpPreviewPage" with base parameters built from the device info. The
        // startPage argument is sent under the key "ip". The Chinese pointSource label decides any
        // extra entry, and the label itself is always sent as pointSource.
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("filePath", images);
        params.put("fileType", dataSource);
        params.put("ip", startPage);
        // Four labels set dataSource: invoice, scanCopy, webPrint or ocr. The three paper labels
        // set aiPaperRecord to "ocr". The study-materials label reuses isReprint and copyType as
        // id and cloud_id. Unknown labels add nothing here.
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
     *跳转通用页面之预览页面
     */
    public static void openPreviewWithCloudId(Context context, String images, int dataSource, int isReprint, int copyType, String startPage, String pointSource) {
        // Builds the same map as openPreviewWithCloudFile from the arguments the two share,
        // including the study-materials id and cloud_id.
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
        // Adds the ppt count to the common preview map. Online editing is 1 unless the stored
        // document path ends in pdf (any case). Unlike the cloud-box helpers, txt paths are not
        // excluded here.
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
        // getString here has no default argument and the comparison is on its upper-cased result.
        // A path such as "a.Pdf" gives 0; "a.txt" gives 1.
        params.put("onlineEditStatus", !PreferenceStore.getString(context,"KEY_NAME_DOCUMENT_PATH","").toUpperCase().endsWith("pdf".toUpperCase())?1:0);
        params.put("pointSource",pointSource);
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面之打印页面
     */
    public static void openFilePreview(Context context, String images, int dataSource, String startPage, String pointSource) {
        // Plain file preview with the same pointSource mapping, but without the study-materials
        // case, so no id or cloud_id is ever sent.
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
        // Passes the AI paper record value through unchanged instead of deriving it from
        // pointSource, and sends no dataSource at all.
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
        // Always tags the request as dataSource "scanCopy", whatever pointSource says.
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
        // Preview for a file produced by pdf conversion. fileType is fixed at 2 and online editing
        // at 1. sourceFileId comes from the same preference the cloud-box helpers read, 0 when
        // absent. Only the invoice label adds a dataSource.
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("filePath", images);
        params.put("fileType", 2);
        params.put("ip", startPage);
        if ("电子发票打印".equals(pointSource)) {
            params.put("dataSource", "invoice");
        }
        params.put("sourceFileId",PreferenceStore.getInt(context, "KEY_NAME_2_PDF_SOURCEFILEID",0));
        params.put("pointSource",pointSource);
        params.put("onlineEditStatus",1);
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面之照片打印
     */
    public static void openPhotoPreview(Context context, String images, String phoneSize, int dataType, String token, String source, String abilityType) {
        // Photo print on the shared preview page. The size label rule matches
        // openCloudBoxPhotoPrint, except there is no "-1" case, so every size gets a label, with
        // "-1" getting the six-inch one. The token argument is sent under "ip".
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("images", images);
        params.put("photoSize", phoneSize);
        String sizeTitle;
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
        if (!TextUtils.isEmpty(abilityType)){
            params.put("abilityType", abilityType);
        }
        FlutterBoost.instance().open("hpPreviewPage", params);
    }
    /**
     *跳转通用页面之图片打印
     */
    public static void openImagePreview(Context context, String images, int dataType, String token, String source) {
        // Image print on the shared preview page. dataSource is set only for three labels:
        // invoice, paper restore (sent as scanCopy) and image print. Other labels send only
        // pointSource.
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        params.put("images", images);
        params.put("fileType",dataType);
        params.put("ip",token);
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
        // Opens the ID photo page with only the base device parameters.
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        FlutterBoost.instance().open("idCardPhotoPage", params);
    }
    /**
     *跳转通用页面常用模板
     */
    public static void openMouldPage(Context context) {
        // Opens the common template page with only the base device parameters.
        HashMap<String, Object> params = AppHelper.buildBaseParams(context, PrinterHelper.getInstance().getDeviceInfo(context));
        FlutterBoost.instance().open("mouldPage", params);
    }


    /**
     *图像调节
     */
    public final void adjustImage(String path, float brightness, float saturation, float contrast) {
        // Applies brightness, saturation and contrast on a worker thread with GPUImage. The result
        // path is reported to Flutter through the "adjustImageResult" event. The source file is
        // not overwritten; the output is a PNG in the temp area named after the source file.
        Logger2.debug("onAdjustImage：brightness = " + brightness + "，saturation = " + saturation + "，contrast = " + contrast);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The bitmap is decoded from the path on the worker thread, so large images do not
                // block the caller.
                Bitmap originalBitmap = ImageUtils.getBitmap(path);
                FilterGroup filterGroup = new FilterGroup();
                // Filters are added in this order: brightness, saturation, contrast, then a plain
                // pass-through (the obfuscated library's fourth filter is not known).
                filterGroup.addFilter(new BrightnessFilter(brightness));
                filterGroup.addFilter(new SaturationFilter(saturation));
                filterGroup.addFilter(new ContrastFilter(contrast));
                filterGroup.addFilter(new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter());
                // The GPUImage instance uses FlutterBoost's current activity at the moment the
                // task runs, which may differ from the activity current when the request came in.
                GPUImage gpuImage = new GPUImage(FlutterBoost.instance().currentActivity());
                gpuImage.setImage(originalBitmap);
                gpuImage.setFilter(filterGroup);
                Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
                // Only the source's file name is reused. Its directory comes from TempFileUtils,
                // so the original image stays untouched.
                File tempImgFile = TempFileUtils.getTempFile(new File(path).getName());
                boolean save = ImageUtils.save(bitmap, tempImgFile, Bitmap.CompressFormat.PNG);
                Logger2.debug("onAdjustImage：save = " + save + "，tempImgFile = " + tempImgFile);
                HashMap<String, Object> params = new HashMap<>();
                params.put("path", tempImgFile.getPath());
                // The path is sent whether or not the save succeeded; the save flag only goes to
                // the log.
                FlutterBoost.instance().sendEventToFlutter("adjustImageResult", params);
            }
        });
    }

    /**
     *切换角色
     */
    public final void switchRole(Map<String, Object> params) {
        // Reads roleId from the Flutter arguments and defaults to 0 when the map or the key is
        // missing. The cast requires an Integer value. It then sets the user status to 1 and the
        // role, and tells FlutterUtils the role changed.
        int roleId = 0;
        if (params != null && params.get("roleId") != null) {
            roleId = (int) params.get("roleId");
        }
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
                    // The chooser is started from FlutterBoost's current activity, read when the
                    // task runs.
                    FlutterBoost.instance().currentActivity().startActivity(Intent.createChooser(intents, "分享到："));
                }
            }
        });
    }


    /**
     * Called when Dart pushes a Flutter route. The container activity is chosen by page name:
     * listed pages get dedicated activities. All other pages use one of two containers, picked by
     * whether the route is opaque.
     */
    @Override
    public void pushFlutterRoute(FlutterBoostRouteOptions options) {

        String pageName = options.pageName();

        // The order matters only for the last two cases: every named page is matched before the
        // opaque flag is looked at. So, for example, "wrongPrintPage" uses its own activity
        // whether opaque or not.
        Class innerActivity = "wrongPrintPage".equals(pageName) ? WrongPrintFlutterBoostActivity.class:
        "textRecognitionHomePage".equals(pageName) ? NewScanIdentifyActivity.class:
        ("wrongReviewPage".equals(pageName) || "dailyWorkHomePage".equals(pageName) || "recordScorePage".equals(pageName) || "wrongDistributionPage".equals(pageName) || "wrongQuestionLearningPage".equals(pageName)) ? PC20PrintActivity.class:
        ("aiPrintNetStatusPage".equals(pageName)||"aiPrintConfigureNetworkPage".equals(pageName)) ? AiPrintMachineFlutterActivity.class:
        options.opaque() ? TransFlutterBoostActivity.class :
        TransparencyPageActivity.class;

        // The intent reuses the cached engine and does not destroy it with the activity, so
        // closing one container leaves the shared engine running. uniqueId links the container to
        // FlutterBoost's record of the route. url and urlParams deliver the page name and
        // arguments to Dart.
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(innerActivity)
                .destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .backgroundMode(
                        options.opaque() ? FlutterActivityLaunchConfigs.BackgroundMode.opaque : FlutterActivityLaunchConfigs.BackgroundMode.transparent
                )
                .url(pageName)
                .urlParams(options.arguments())
                .build(FlutterBoost.instance().currentActivity());

        // Started from FlutterBoost's current activity, which is also the context passed to
        // build().
        FlutterBoost.instance().currentActivity().startActivity(intent);
    }
    /**
     * Channel on the shared engine created at the start of each native route when missing. It
     * carries the current Wi-Fi name reply and the html-to-pdf result.
     */
    public MethodChannel c1Channel;
    public int startRequestCode;

    /**
     * Handles every native request from Flutter, dispatched by page name. Arguments arrive as the
     * route's map, so values are cast to int, double or boolean; a missing key or another boxed
     * type throws at the cast. Some branches reply through a channel or event, some start
     * activities using requestCode, and many forward the map on the event bus.
     */
    @SuppressLint("NewApi")
    @Override
    public void pushNativeRoute(FlutterBoostRouteOptions options) {
        String url = options.pageName();//页面标识
        int requestCode = options.requestCode();
        Map<String, Object> params = options.arguments();//页面参数
        // The three channels are made once per router on the Dart executor of MyApplication's
        // engine, before any branch runs. Branches and their callbacks can then use listChannel,
        // c1Channel and documentChannel directly.
        if (listChannel == null) {
            listChannel = new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "refreshPrintHistory");
        }

        if (c1Channel == null) {
            c1Channel = new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "com.talralio.apartmentsabc.c1");
        }

        if (documentChannel == null) {
            documentChannel = new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "com.talralio.apartmentsabc.m1");
        }
        Logger2.verbose("openPageByUrl = " + url);
        // The argument map is required, since it is logged before dispatch.
        Logger2.verbose("params = " + params.toString());

        if ("share".equals(url)) {
            // Share request for a generated paper; the type label chooses the target. The three
            // platform labels differ only in the index passed to ShareUtil. All use content type 4
            // with the paper name in the title, the url as link and the app logo as thumbnail.
            String shareType = (String) params.get("type");
            String shareUrl = (String) params.get("url");
            String localFile = (String) params.get("localUrl");
            String paperName = (String) params.get("paperName");
            String paperId = (String) params.get("paperId");
            String questions = (String) params.get("entity");
            if ("QQ".equals(shareType)) {
                ShareUtil.shareToPlatform(FlutterBoost.instance().currentActivity(), 1, 4, "【知学宝】" + paperName, "知学宝帮助您快速提分，马上开始提分之旅吧~", "", shareUrl, BitmapFactory.decodeResource(FlutterBoost.instance().currentActivity().getResources(), R.drawable.ic_app_logo));
            } else if ("微信好友".equals(shareType)) {
                ShareUtil.shareToPlatform(FlutterBoost.instance().currentActivity(), 0, 4, "【知学宝】" + paperName, "知学宝帮助您快速提分，马上开始提分之旅吧~", "", shareUrl, BitmapFactory.decodeResource(FlutterBoost.instance().currentActivity().getResources(), R.drawable.ic_app_logo));
            } else if ("钉钉".equals(shareType)) {
                ShareUtil.shareToPlatform(FlutterBoost.instance().currentActivity(), 2, 4, "【知学宝】" + paperName, "知学宝帮助您快速提分，马上开始提分之旅吧~", "", shareUrl, BitmapFactory.decodeResource(FlutterBoost.instance().currentActivity().getResources(), R.drawable.ic_app_logo));
            } else if ("保存".equals(shareType)) {
                // The save label does no saving here. It only tells the user which folder, named
                // by localUrl, holds the file.
                ToastUtils.showToast("保存成功,在您的" + localFile + "文件夹下。");
            } else if ("打印".equals(shareType)) {
                // The loading dialog is created and shown on the UI thread. The question decoding
                // below goes on in the calling thread without waiting for it.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (FlutterBoostRouter.getLoadingDialog(FlutterBoostRouter.this) == null) {
                            FlutterBoostRouter.setLoadingDialog(FlutterBoostRouter.this, new LoadingDialog(FlutterBoost.instance().currentActivity()));
                            FlutterBoostRouter.getLoadingDialog(FlutterBoostRouter.this).setCanceledOnTouchOutside(false);
                            if (!FlutterBoostRouter.getLoadingDialog(FlutterBoostRouter.this).isShowing()) {
                                FlutterBoostRouter.getLoadingDialog(FlutterBoostRouter.this).show();
                            }
                        }
                    }
                });
                // Each request groups into its own map, and the stored AiPaperHtml is reset before
                // parsing. The later non-empty check on AiPaperHtml therefore reads html built by
                // this request and not an earlier paper, and groups from an earlier paper do not
                // carry over.
                Map<String, List<QuestionBean>> questionMap = new LinkedHashMap<>();
                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "AiPaperHtml", "");
                try {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create(); // 不转义 html 标签
                    // The TypeToken supplies the generic list type, so Gson builds FlutterQuesBean
                    // elements instead of plain maps.
                    Type type = new TypeToken<List<FlutterQuesBean>>() {
                    }.getType();
                    flutterQuestions = gson.fromJson(questions, type);
                    if (flutterQuestions != null && flutterQuestions.size() > 0) {
                        //没有题目详情的题补一个QuestionBean
                        for (int i = 0; i < flutterQuestions.size(); i++) {
                            // Any item whose embedded question is missing, or whose ques_uuid is
                            // empty, gets a fresh QuestionBean. It is built from the item's own
                            // id, mistake fields, image uri and category, and replaces any
                            // existing one. Every item thus has a non-null question for the
                            // grouping below.
                            if ((flutterQuestions.get(i).getQues() == null) || (TextUtils.isEmpty(flutterQuestions.get(i).getQues_uuid()))) {
                                QuestionBean questionBean = new QuestionBean();
                                questionBean.setId(flutterQuestions.get(i).getId());
                                questionBean.setMiatake(flutterQuestions.get(i).getMiatake());
                                questionBean.setImage_uri(flutterQuestions.get(i).getImage_uri());
                                questionBean.setMistake_id(flutterQuestions.get(i).getMistake_id());
                                questionBean.setCategory_name(flutterQuestions.get(i).getCategory_name());
                                flutterQuestions.get(i).setQues(questionBean);
                            }
                        }
                        // Items with a ques_uuid are grouped by question type name, the others by
                        // category name. The "" + turns a null name into the key "null". The
                        // LinkedHashMap keeps groups in first-seen order: A (uuid, type T1), B (no
                        // uuid, category C), D (uuid, type T1) give {T1: [A, D], C: [B]}.
                        for (int i = 0; i < flutterQuestions.size(); i++) {
                            if (!TextUtils.isEmpty(flutterQuestions.get(i).getQues_uuid())) {
                                if (questionMap.containsKey("" + flutterQuestions.get(i).getQues().getQuesTypeName())) {
                                    questionMap.get("" + flutterQuestions.get(i).getQues().getQuesTypeName()).add(flutterQuestions.get(i).getQues());
                                } else {
                                    List<QuestionBean> questionBeans = new ArrayList<>();
                                    questionBeans.add(flutterQuestions.get(i).getQues());
                                    questionMap.put("" + flutterQuestions.get(i).getQues().getQuesTypeName(), questionBeans);
                                }
                            } else {
                                if (questionMap.containsKey("" + flutterQuestions.get(i).getQues().getCategory_name())) {
                                    questionMap.get("" + flutterQuestions.get(i).getQues().getCategory_name()).add(flutterQuestions.get(i).getQues());
                                } else {
                                    List<QuestionBean> questionBeans = new ArrayList<>();
                                    questionBeans.add(flutterQuestions.get(i).getQues());
                                    questionMap.put("" + flutterQuestions.get(i).getQues().getCategory_name(), questionBeans);
                                }
                            }
                        }
                        // The student name for the paper header is read from preferences, or left
                        // empty when none is stored. It is copied into a final local so the
                        // background runnable can capture it.
                        student = PreferenceStore.getObjectAs(FlutterBoost.instance().currentActivity(), "aiStudentInfo", AiHomeBean.StudentBean.class);
                        String mStudentName = "";
                        if (student != null) mStudentName = student.getName();
                        String finalStudentName = mStudentName;
                        // Each print request has its own semaphore with zero permits, so the first
                        // acquire below waits for a release from a load callback.
                        Semaphore printSemaphore = new Semaphore(0, true);

                        // Runs in the background because each acquire blocks until its image load
                        // reports back. Images are therefore fetched one at a time, in group
                        // order. Only questions with an empty body have their image checked.
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                for (Map.Entry<String, List<QuestionBean>> entry : questionMap.entrySet()) {
                                    List<QuestionBean> values = entry.getValue();
                                    for (int j = 0; j < values.size(); j++) {
                                        QuestionBean questionBean = values.get(j);
                                        if (TextUtils.isEmpty(questionBean.getQuesBody())) {
                                            try {
                                                ImageUtil.loadBitmap(FlutterBoost.instance().currentActivity(), questionBean.getImage_uri(), new OnGetBitmapListener() {

                                                    @Override
                                                    public void onGetBitmap(Bitmap bitmap) {
                                                        if (bitmap != null) {
                                                            // A portrait image taller than 400 px gets a resize
                                                            // suffix on its uri: height 400 and width in
                                                            // proportion. Example: 600 x 1200 gives wh = 600 *
                                                            // 400 / 1200 = 200, so the suffix ends
                                                            // "resize,m_fill,h_400,w_200". Landscape or short
                                                            // images, and a null bitmap, keep the uri unchanged.
                                                            int height = bitmap.getHeight();
                                                            int width = bitmap.getWidth();
                                                            // 竖长图片限制高度为400
                                                            if (width < height && height > 400) {
                                                                int wh = width * 400 / height;
                                                                String url = questionBean.getImage_uri();
                                                                url = url + "?x-oss-process=image/" + "resize,m_fill,h_" + 400 + ",w_" + wh;
                                                                questionBean.setImage_uri(url);
                                                            }
                                                        }
                                                        // The release happens whether or not a bitmap
                                                        // arrived, so a failed load still lets the loop move
                                                        // on to the next question.
                                                        printSemaphore.release();
                                                    }
                                                });
                                                // Blocks this background thread until the callback
                                                // above releases. If the callback already ran
                                                // synchronously, its permit is waiting and acquire
                                                // returns at once.
                                                printSemaphore.acquire();
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                                printSemaphore.release();
                                            }
                                        }
                                    }
                                }
                                // Building the html and launching print run on the UI thread after
                                // every image has been checked, so resized uris are in place when
                                // the html is built.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (FlutterBoostRouter.getLoadingDialog(FlutterBoostRouter.this) != null && FlutterBoostRouter.getLoadingDialog(FlutterBoostRouter.this).isShowing()) {
                                            FlutterBoostRouter.getLoadingDialog(FlutterBoostRouter.this).dismiss();
                                        }
                                        // Builds the html from the grouped questions, the paper
                                        // name, the fixed value 8 and the student name, then
                                        // stores it under AiPaperHtml.
                                        String html = PaperUtils.buildPaperHtml(questionMap, paperName, 8, finalStudentName);
                                        PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "AiPaperHtml", html);
                                        // The print screen opens only when the stored html is
                                        // non-empty and the printer check passes. paperId must be
                                        // a decimal integer string, because Integer.valueOf parses
                                        // it.
                                        if (!TextUtils.isEmpty(PreferenceStore.getStringWithDefault(FlutterBoost.instance().currentActivity(), "AiPaperHtml", "")))  {
                                            if (PrintManager2.getInstance().checkPrinterReady(FlutterBoost.instance().currentActivity())) {
                                                AiPaperPrintActivity.newInstance(FlutterBoost.instance().currentActivity(), Integer.valueOf(paperId));
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure while decoding or grouping is only logged and the dialog is
                    // dismissed; nothing is sent back to Flutter.
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (FlutterBoostRouter.getLoadingDialog(FlutterBoostRouter.this) != null && FlutterBoostRouter.getLoadingDialog(FlutterBoostRouter.this).isShowing()) {
                                FlutterBoostRouter.getLoadingDialog(FlutterBoostRouter.this).dismiss();
                            }
                        }
                    });
                }
            }
        } else if ("openCamera".equals(url)) {
            // Camera capture. After permission request 7 is granted, FlutterPluginActivity is
            // started with the page name as its type and the route's requestCode. The result
            // returns to the activity current at that moment; a denied permission does nothing.
            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 7, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        Intent intent = new Intent(FlutterBoost.instance().currentActivity(), FlutterPluginActivity.class);
                        intent.putExtra("type", url);
                        FlutterBoost.instance().currentActivity().
                                startActivityForResult(intent, requestCode);
                    }
                }
            });
        } else if ("openGallery".equals(url)) {
            // Gallery pick uses the same pattern with permission request 2 and the route's
            // requestCode.
            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        Intent intent = new Intent(FlutterBoost.instance().currentActivity(), FlutterPluginActivity.class);
                        intent.putExtra("type", url);
                        FlutterBoost.instance().currentActivity().
                                startActivityForResult(intent, requestCode);
                    }
                }
            });
        } else if ("C1OpenGallery".equals(url)) {
            // Unlike openGallery, this starts the picker without a request code, so no activity
            // result comes back to the caller.
            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        Intent intent = new Intent(FlutterBoost.instance().currentActivity(), FlutterPluginActivity.class);
                        intent.putExtra("type", url);
                        FlutterBoost.instance().currentActivity().startActivity(intent);
                    }
                }
            });
        } else if ("checkReport".equals(url)) {//查看报告
            // category must be present because the Integer is unboxed in the comparison. Category
            // 7 opens the English report and 8 the Chinese report, each with the code; any other
            // category opens nothing.
            String code = (String) params.get("code");
            Integer category = (Integer) params.get("category");
            if (category == 7) {//英语
                AiWebViewActivity.newInstance(FlutterBoost.instance().currentActivity(), AiWebPageType.ENGLISH_REPORT, code);
            }
            if (category == 8) {//语文
                AiWebViewActivity.newInstance(FlutterBoost.instance().currentActivity(), AiWebPageType.CHINESE_REPORT, code);
            }
        } else if ("searchQuestion".equals(url)) {
            // Only http(s) image uris are handled. The image is downloaded, saved as JPEG to the
            // fixed search file, and TopicSearchActivity starts for a result with pageIndex as
            // request code. mistakeId must be present, since it is unboxed at once.
            String imageUri = (String) params.get("imageUri");
            int mistakeId = (Integer) params.get("mistakeId");
            if (imageUri != null && !TextUtils.isEmpty(imageUri) && imageUri.startsWith("http")) {
                ImageUtil.downloadBitmap(FlutterBoost.instance().currentActivity(), imageUri, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        // When the save fails, nothing is opened and Flutter is not told.
                        boolean saveScreen = ImageUtils.saveBitmapToFile(bitmap, FileUtils3.getSearchImageFile(), Bitmap.CompressFormat.JPEG, false);
                        if (saveScreen) {
                            String path = FileUtils3.getSearchImageFile().getPath();
                            Intent intent = new Intent(FlutterBoost.instance().currentActivity(), TopicSearchActivity.class);
                            intent.putExtra("img_path", path);
                            intent.putExtra("misstake_id", mistakeId);
                            intent.putExtra("type", "FLUTTERSEARCH");
                            FlutterBoost.instance().currentActivity().startActivityForResult(intent, FlutterBoostRouter.getPageIndex(FlutterBoostRouter.this));
                        }
                    }
                });
            }
        } else if ("englishPrint".equals(url)) {//批量打印，英语
            // Forwards the arguments unchanged on the event bus for a subscriber to handle.
            IEventBus.post(new EventBusEntity("EVENT_ENGLISH_PRINT", params));
        } else if ("pringErrorBook".equals(url)) {//错题打印
            // Converts the JSON list of calculation items into AlgorithmDetailInfo objects that
            // hold only the question text. The order of items is kept.
            String data = (String) params.get("entity");
            Type type = new TypeToken<ArrayList<MouthCountItemEntity>>() {

            }.getType();
            // An entity that decodes to null throws at the size() call below, and nothing here
            // catches it.
            ArrayList<MouthCountItemEntity> instances = (ArrayList) new Gson().fromJson(data, type);
            ArrayList<AlgorithmDetailInfo> formulaList = new ArrayList<>();
            for (int i = 0; i < instances.size(); i++) {
                AlgorithmDetailInfo detailInfo = new AlgorithmDetailInfo();
                detailInfo.setContent(instances.get(i).getQuestion_context());
                formulaList.add(detailInfo);
            }
            // The common-model preference, true by default, sends the list to
            // CommonPrintPreviewActivity with mode 105 and returns, so the machine-type checks
            // below are skipped.
            if (PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(), "ILEADTEK_COMMON_MODEL", true)) {
                CommonPrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 105, formulaList);
                return;
            }
            // Machine type 4 gets the Flutter preview with type 3 and question id 0, carrying the
            // list as JSON. Every other type opens AlgorithmDetailActivity with the title, type 1
            // and grade 1000.
            int machineType = AppHelper.getMachineType(FlutterBoost.instance().currentActivity());
            if (machineType == 4) {
                String content = new Gson().toJson(formulaList);
                openPreviewWithIdAndPath(FlutterBoost.instance().currentActivity(), 3, 0, content, "");
            } else {
                Intent intent = new Intent(FlutterBoost.instance().currentActivity(), AlgorithmDetailActivity.class);
                intent.putExtra("algorithm_detail_title", FlutterBoost.instance().currentActivity().getString(R.string.title_mouth_count));
                intent.putExtra("algorithm_detail_type", 1);
                intent.putExtra("algorithm_detail_grade", 1000);
                intent.putExtra("algorithm_detail", formulaList);
                IntentLauncher.start(FlutterBoost.instance().currentActivity(), intent);
            }
        } else if ("ocrPrint".equals(url)) {//口算批改
            // Same conversion as the error-book print, except each formula is cut after its first
            // "=". Example: "12+7=19" becomes "12+7=", "=5" becomes "=", and "5x" with no "="
            // stays as it is.
            String data = (String) params.get("entity");
            Type type = new TypeToken<ArrayList<MouthCountItemEntity>>() {

            }.getType();
            ArrayList<AlgorithmDetailInfo> formulaList = new ArrayList<>();
            ArrayList<MouthCountItemEntity> instances = (ArrayList) new Gson().fromJson(data, type);
            for (int i = 0; i < instances.size(); i++) {
                AlgorithmDetailInfo detailInfo = new AlgorithmDetailInfo();
                String result = instances.get(i).getQuestion_context();
                if (instances.get(i).getQuestion_context().contains("=")) {
                    result = instances.get(i).getQuestion_context().split("=")[0] + "=";
                }
                detailInfo.setContent(result);
                formulaList.add(detailInfo);
            }
            // The common-model preference is checked first here too, so the popup and machine-type
            // paths below run only when it is false.
            if (PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(), "ILEADTEK_COMMON_MODEL", true)) {
                CommonPrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 105, formulaList);
                return;
            }
            int machineType = AppHelper.getMachineType(FlutterBoost.instance().currentActivity());
            // Machine type 8 shows a popup that back presses and outside taps do not dismiss. Type
            // 4 uses the Flutter preview. Every other type records the operation and opens
            // AlgorithmDetailActivity with the edit-model label.
            if (machineType == 8) {
                CustomNotSupportHpPopup customNotSupportHpPopup = new CustomNotSupportHpPopup(FlutterBoost.instance().currentActivity());
                new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                        .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .asCustom(customNotSupportHpPopup).show();
            } else if (machineType == 4) {
                String content = new Gson().toJson(formulaList);
                openPreviewWithIdAndPath(FlutterBoost.instance().currentActivity(), 3, 0, content, "");
            } else {
                UserManager.getInstance().recordOperation("口算批改");
                Intent intent = new Intent(FlutterBoost.instance().currentActivity(), AlgorithmDetailActivity.class);
                intent.putExtra("algorithm_detail_title", FlutterBoost.instance().currentActivity().getString(R.string.title_mouth_count));
                intent.putExtra("algorithm_detail_type", 1);
                intent.putExtra("algorithm_detail_grade", 1000);
                intent.putExtra("EDIT_MODEL_STRING", "口算批改");
                intent.putExtra("algorithm_detail", formulaList);
                IntentLauncher.start(FlutterBoost.instance().currentActivity(), intent);
            }
        } else if ("alertSystemShare".equals(url)) {//用系统分享
            String fileUrl = (String) params.get("url");
            if (!TextUtils.isEmpty(fileUrl)) {
                shareFile(fileUrl, "image/*");
            }
        } else if ("selectSubject".equals(url)) {//跳转到选择年级、科目页面
            // Opens the textbook picker pre-filled with the cached selection, or with null when
            // nothing is cached. The page name is passed as jump_type.
            String contrastString = PreferenceStore.getStringWithDefault(FlutterBoost.instance().currentActivity(), SPKey.CACHE_BOOK_INFO.getKey(), "");
            Logger2.debug("request bookName" + contrastString);

            SelectBookInfoCacheBean selectBookInfoCacheBean = null;
            if (!TextUtils.isEmpty(contrastString)) {
                selectBookInfoCacheBean = new Gson().fromJson(contrastString, SelectBookInfoCacheBean.class);
            }
            Intent intent = new Intent(FlutterBoost.instance().currentActivity(), SelectTextBookActivity.class);
            intent.putExtra("title", "选择年级科目");
            intent.putExtra("jump_type", url);
            intent.putExtra("select_book_info", selectBookInfoCacheBean);
            FlutterBoost.instance().currentActivity().startActivity(intent);
        } else if ("selectKnowledge".equals(url)) {//跳转到选知识点的页面
            // Choosing knowledge points needs a chosen textbook. Without a cached one, a tip toast
            // asks for it and nothing opens.
            String bookName = PreferenceStore.getStringWithDefault(FlutterBoost.instance().currentActivity(), SPKey.CACHE_BOOK_INFO.getKey(), "");
            SelectBookInfoCacheBean selectBookInfo = null;
            if (!TextUtils.isEmpty(bookName)) {
                selectBookInfo = new Gson().fromJson(bookName, SelectBookInfoCacheBean.class);
            } else {
                selectBookInfo = null;
            }
            if (selectBookInfo == null) {
                ToastUtils.showTipToast("选择年级科目课本");
                return;
            }
            // The picker starts with no preselected points and a size of 10; the page name goes
            // along as jump_type.
            Intent intent = new Intent(FlutterBoost.instance().currentActivity(), SelectKnowledgePointsActivity.class);
            intent.putExtra("select_book_info", selectBookInfo);
            intent.putParcelableArrayListExtra("konwledge_points", null);
            intent.putExtra("jump_type", url);
            intent.putExtra("konwledge_point_size", 10);
            FlutterBoost.instance().currentActivity().startActivity(intent);
        } else if ("cacheDifficulty".equals(url)) {//缓存难度系数
            // Stores the difficulty string that openSmartVolume later reads and converts for the
            // page.
            String  difficulty = (String) params.get("difficulty");
            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), SPKey.CACHE_DIFFICULTY_INFO.getKey(), difficulty);
        } else if ("volumeShare".equals(url)) {//组卷分享
            // Shares a composed paper. The zone label shares the url as a link through the share
            // listener. The other labels share with content type 2, an empty link and the bitmap
            // ImageUtil.getBitmap returns for the url. Unknown labels do nothing.
            String shareType = (String) params.get("type");
            String shareUrl = (String) params.get("url");
            String paperName = (String) params.get("paperName");
            if ("QQ空间".equals(shareType)) {//分享的内容以链接的形式分享
                ShareUtil.shareToPlatformByName(QZone.NAME, shareUrl, new ShareUtil.MyShareListener());
            } else if ("微信好友".equals(shareType)) {
                ShareUtil.shareToPlatform(FlutterBoost.instance().currentActivity(), 0, 2, "【知学宝】" + paperName, "知学宝帮助您快速组卷，马上开始组卷之旅吧~", "", "", ImageUtil.getBitmap(shareUrl));
            } else if ("微信朋友圈".equals(shareType)) {
                ShareUtil.shareToPlatform(FlutterBoost.instance().currentActivity(), 4, 2, "【知学宝】" + paperName, "知学宝帮助您快速组卷，马上开始组卷之旅吧~", "", "", ImageUtil.getBitmap(shareUrl));
            } else if ("微博".equals(shareType)) {
                ShareUtil.shareToPlatform(FlutterBoost.instance().currentActivity(), 3, 2, "【知学宝】" + paperName, "知学宝帮助您快速组卷，马上开始组卷之旅吧~", "", "", ImageUtil.getBitmap(shareUrl));
            }
        } else if ("volumePaperPrint".equals(url)) {//组卷打印,文件打印及试卷打印
            //1.5秒内的重复请求忽略
            if (System.currentTimeMillis() - lastUpdateTime > 1500) {
                // Requests are accepted only when more than 1500 ms have passed since the last
                // accepted one, and only acceptance updates the time. Example: accepted at t, taps
                // at t+500 and t+1000 are dropped, while a tap at t+1600 is accepted.
                lastUpdateTime = System.currentTimeMillis();
                IEventBus.post(new EventBusEntity("EVENT_VOLUME_PAPER_PRINT_WRONG", params));
            }
        } else if ("volumePaperPdfShare".equals(url)) {//试卷pdf单独分享
            // Sends the pdf straight to one messaging app. fromType "WX" selects one package;
            // anything else, including null, uses the default package.
            String filePath = (String) params.get("paperPdfUrl");
            String fromType = (String) params.get("fromType");
            String packageNames = "com.tencent.mobileqq";
            if ("WX".equals(fromType)) {//微信
                packageNames = "com.tencent.mm";
            } else if ("QQ".equals(fromType)) {
                packageNames = "com.tencent.mobileqq";
            }
            // The file is exposed through the app's FileProvider authority. The intent is pinned
            // to that package, so the chooser lists only its handlers.
            File file = new File(filePath);
            Uri imageContentUri = FileProvider.getUriForFile(FlutterBoost.instance().currentActivity(), MyApplication.getAppInstance().getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imageContentUri);
            intent.setType(FileUtils2.getMimeType(file.getAbsolutePath()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(packageNames);
            // If the chosen app cannot handle the intent, a toast is shown instead; otherwise the
            // chooser starts with request code 100111.
            if (intent.resolveActivity(FlutterBoost.instance().currentActivity().getPackageManager()) != null) {
                Intent it = Intent.createChooser(intent, "分享到：");
                FlutterBoost.instance().currentActivity().startActivityForResult(it, 100111);
            } else {
                Toast.makeText(FlutterBoost.instance().currentActivity(), "没有可以处理该pdf文件的应用", Toast.LENGTH_SHORT).show();
            }
        } else if ("reciteWords".equals(url)) {//从flutter首页开始单词背诵
            // bookId and both progress values must be present as Integers, because they are
            // unboxed at once.
            int bookId = (Integer) params.get("bookId");
            int wordCorrentProgress = (Integer) params.get("wordCorrentProgress");
            int wordAllProgress = (Integer) params.get("wordAllProgress");
            // A correct-progress of 0 is sent as 1, so the word screen always starts at position 1
            // or later; other values pass through unchanged.
            if(wordCorrentProgress == 0){
                wordCorrentProgress = wordCorrentProgress + 1;
            }
            Intent intent = new Intent(FlutterBoost.instance().currentActivity(), TodayNewWordsActivity.class);
            intent.putExtra("activity_id", ReciteWordsActivity.class.getName());
            intent.putExtra("books_progress", wordCorrentProgress);
            intent.putExtra("books_all_progress", wordAllProgress);
            intent.putExtra("books_id", bookId);
            FlutterBoost.instance().currentActivity().startActivity(intent);
        } else if ("wordPrint".equals(url)) {//批量打印，单词背默
            // Decodes the selected words from entityEn. An empty string, or a list that decodes to
            // null or empty, prints nothing.
            String data = (String) params.get("entityEn");
            Type type = new TypeToken<ArrayList<WordsBean>>() {

            }.getType();
            List<WordsBean> selected_words = null;
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                selected_words = gson.fromJson(data, type);
            }
            // Machine type 4 previews the words in Flutter as type 5 JSON. Other types open
            // WordsPreviewActivity with the list and explanations shown.
            if (selected_words != null && selected_words.size() > 0) {
                int machineType = AppHelper.getMachineType(FlutterBoost.instance().currentActivity());
                if (machineType == 4) {
                    openPreviewWithPath(FlutterBoost.instance().currentActivity(), 5, new Gson().toJson(selected_words), "");
                } else {
                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), WordsPreviewActivity.class);
                    intent.putExtra("words_list", (Serializable) selected_words);
                    intent.putExtra("show_words_explanationobj", true);
                    FlutterBoost.instance().currentActivity().startActivity(intent);
                }
            }
        } else if ("goBindRelationship".equals(url)) {//flutter去绑定家长
            ParentChildRelationshipActivity.
                    newInstance(FlutterBoost.instance().currentActivity());
        } else if ("deletePicture".equals(url)) {//flutter去删除打印记录
            // Removes the records Flutter sent from the stored print history and keeps the rest in
            // their stored order. Membership uses contains, so it depends on
            // CacheRecordBean.equals.
            String data = (String) params.get("entity");
            String nativePageUrl = (String) params.get("type");
            Type type = new TypeToken<ArrayList<CacheRecordBean>>() {
            }.getType();
            Gson gson = new Gson();
            List<CacheRecordBean> cacheRecordBeans = gson.fromJson(data, type);
            String contrastString = PreferenceStore.getStringWithDefault(FlutterBoost.instance().currentActivity(), SPKey.PRINTRECORD.getKey(), "");
            // If parsing yields null, the for-each throws and the catch only logs. The empty list
            // is then written back.
            List<CacheRecordBean> cacheTempRecords = JsonUtils.parseListWithBackup(FlutterBoost.instance().currentActivity(), contrastString, CacheRecordBean.class, SPKey.PRINTRECORD_BACKUP);
            List<CacheRecordBean> cacheRecords = new ArrayList<>();
            try {
                for (CacheRecordBean tempCacheRecordBean : cacheTempRecords) {
                    if (!cacheRecordBeans.contains(tempCacheRecordBean)) {
                        cacheRecords.add(tempCacheRecordBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The remaining list is written back before the result is set, so the activity result
            // and the refresh below both reflect the deletion.
            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), SPKey.PRINTRECORD.getKey(), JsonUtils.toJson(cacheRecords));
            Intent resultIntent = new Intent();
            Map<String, Object> map = new HashMap<>();
            map.put("status", 1);
            resultIntent.putExtra("native_page_url", nativePageUrl);
            resultIntent.putExtra("ActivityResult" , (Serializable) map);
            FlutterBoost.instance().currentActivity().setResult(Activity.RESULT_OK, resultIntent);
            // Posting defers the refresh until the current call returns, after the result has been
            // set. The Handler is bound to the looper of the calling thread.
            new Handler().post(()->{
                refreshPrintRecords(nativePageUrl);
            });
        } else if ("againPrint".equals(url)) {//flutter去再次打印
            int editModel;
            // Behaviour id 5 is stored before the lookup, so it stays set even when the record is
            // not found. a4GraphicPrint stores 4 under the same key.
            PreferenceStore.putInt(FlutterBoost.instance().currentActivity(), "KEY_NAME_A4_BEHAVE_PRI_ID", 5);
            String data = (String) params.get("entity");
            CacheRecordBean cacheRecord = new Gson().fromJson(data, CacheRecordBean.class);
            String contrastString = PreferenceStore.getStringWithDefault(FlutterBoost.instance().currentActivity(), SPKey.PRINTRECORD.getKey(), "");
            CacheRecordBean printRecord = null;//通过其id获取本地CacheRecordBean
            // The id Flutter sent is looked up in local history, and the stored copy drives
            // everything below. An unknown id returns silently.
            List<CacheRecordBean> cacheRecords = JsonUtils.parseListWithBackup(FlutterBoost.instance().currentActivity(), contrastString, CacheRecordBean.class, SPKey.PRINTRECORD_BACKUP);
            if (cacheRecords != null && cacheRecords.size() > 0) {
                for (CacheRecordBean cacheRecordBean : cacheRecords) {
                    if (cacheRecordBean.getId() == cacheRecord.getId()) {
                        printRecord = cacheRecordBean;
                        break;
                    }
                }
            }
            if (printRecord == null) {
                return;
            }
            editModel = printRecord.getEditModel();
            // Web, PieceImage and Image records need their local files. Image checks each path in
            // pathList, PieceImage each local_path in its image JSON, and Web checks imgUrl unless
            // the record is type 5 or a pdf. The first missing file shows a toast and blocks the
            // reprint.
            if (
                    "Web".equals(printRecord.getGroupType()) ||
                    "PieceImage".equals(printRecord.getGroupType()) ||
                    "Image".equals(printRecord.getGroupType())) {
                //本地文件是否都还在
                boolean fileIsExist = true;
                if ("PieceImage".equals(printRecord.getGroupType()) || "Image".equals(printRecord.getGroupType())) {
                    // Image groups store a source label; edit model 56 uses the paper-print label,
                    // and any other edit model uses the image-print label.
                    PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_NAME_A4_BEHAVE_OTHER_ACT", editModel == 56 ? "试卷打印" : "来源：图片打印");
                    if ("Image".equals(printRecord.getGroupType())) {
                        for (int i = 0; i < printRecord.getPathList().size(); i++) {
                            if (!FileUtils2.isFileExist(printRecord.getPathList().get(i))) {
                                fileIsExist = false;
                                ToastUtils.showToast("本地文件已被删除，无法再次打印");
                                break;
                            }
                        }
                    }
                    if("PieceImage".equals(printRecord.getGroupType())) {
                        String str = printRecord.getImageModelJson();
                        if (!TextUtils.isEmpty(str)) {
                            List<ImageModel> images = JsonUtils.parseList(str, ImageModel.class);
                            for (int i = 0; i < images.size(); i++) {
                                if (!FileUtils2.isFileExist(images.get(i).getLocal_path())) {
                                    fileIsExist = false;
                                    ToastUtils.showToast("本地文件已被删除，无法再次打印");
                                    break;
                                }
                            }
                        }
                    }
                } else if ("Web".equals(printRecord.getGroupType())) {
                    PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_NAME_A4_BEHAVE_OTHER_ACT", "来源：网页打印");
                    // docType must not be null for records that are not type 5, because equals is
                    // called on it.
                    if (printRecord.getType() != 5 && !printRecord.getDocType().equals("pdf")) {
                        fileIsExist = FileUtils2.isFileExist(printRecord.getImgUrl());
                        if (!fileIsExist) {
                            ToastUtils.showToast("本地文件已被删除，无法再次打印");
                        }
                    }
                }
                if (fileIsExist) {
                    if ("Web".equals(printRecord.getGroupType())) {
                        // Web records reopen the search-print preview. docType "pdt" and type 5
                        // pass the stored print html instead of the data bean. Each print flag
                        // (origin, title, answer, solution, test point, analyze, reviews) is
                        // copied from the record.
                        Intent intent = new Intent();
                        intent.putExtra("A4_AGAIN_PRINT", true);
                        intent.setClass(FlutterBoost.instance().currentActivity(), A4SearchPrintPreviewActivity.class);
                        intent.putExtra("a4_print_cache_record_bean", printRecord);
                        intent.putExtra("editModel", printRecord.getEditModel());
                        intent.putExtra("box_umeng_evenid", "a4_click_question_search_result_print");
                        intent.putExtra("box_umeng_describe", "首页-错题搜索结果-打印");
                        if(printRecord.getDocType().equals("pdt")) {
                            intent.putExtra("question_result_info", printRecord.getPrintHtml());
                            intent.putExtra("QUESTION_PRINT_TYPE", true);
                            intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                        } else if(printRecord.getType() == 5){
                            intent.putExtra("question_result_info", printRecord.getPrintHtml());
                            intent.putExtra("isAnalyze", true);
                            intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                        }else {
                            intent.putExtra("question_result_info", printRecord.getDataBean());
                        }
                        intent.putExtra("question_print_origin", printRecord.isOrigin());
                        intent.putExtra("question_print_has_title", printRecord.isHasTitle());
                        intent.putExtra("question_print_has_answer", printRecord.isHasAnswer());
                        intent.putExtra("question_print_has_solution", printRecord.isHasSolution());
                        intent.putExtra("question_print_has_test_point", printRecord.isHasTestPoint());
                        intent.putExtra("question_print_has_analyze", printRecord.isHasAnalyze());
                        intent.putExtra("question_print_has_reviews", printRecord.isHasReviews());
                        FlutterBoost.instance().currentActivity().startActivity(intent);
                    } else {
                        if ("PieceImage".equals(printRecord.getGroupType())) {
                            // PieceImage reopens the image-list preview with the record's range,
                            // paths, orientation and analytics ids. Its image JSON is restored
                            // under KEY_A4_PHOTO_LIST before the activity starts.
                            Intent intent = new Intent(FlutterBoost.instance().currentActivity(), A4PrintImageListPreviewActivity.class);
                            intent.putExtra("A4_AGAIN_PRINT", true);
                            intent.putExtra("a4_print_cache_record_bean", printRecord);
                            intent.putExtra("a4_print_file_tab_type", printRecord.getType());
                            intent.putExtra("a4_print_file_name", printRecord.getTitle());
                            intent.putExtra("a4_print_file_type", printRecord.getDocType());
                            intent.putExtra("a4_print_file_img_url", printRecord.getImgUrl());
                            intent.putExtra("box_print_range", printRecord.getRange());
                            intent.putExtra("box_preview_image_list", printRecord.getPathList());
                            intent.putExtra("box_umeng_evenid", printRecord.getEvenId());
                            intent.putExtra("box_umeng_describe", printRecord.getEvenDescribe());
                            intent.putExtra("box_print_orientation", printRecord.getOrientation());
                            intent.putExtra("editModel", printRecord.getEditModel());
                            String imgJson = printRecord.getImageModelJson();
                            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_A4_PHOTO_LIST", imgJson);
                            FlutterBoost.instance().currentActivity().startActivity(intent);
                        } else if ("Image".equals(printRecord.getGroupType())) {
                            // Image records reopen the certificate preview with the same
                            // photo-list restore. Print type 203 also sets the recovery flag.
                            String imgJson = printRecord.getImageModelJson();
                            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_A4_PHOTO_LIST", imgJson);
                            Intent intent = new Intent(FlutterBoost.instance().currentActivity(), A4PrintCertificatePreviewActivity.class);
                            intent.putExtra("A4_AGAIN_PRINT", true);
                            intent.putExtra("a4_print_cache_record_bean", printRecord);
                            intent.putExtra("a4_print_suport_two_face_print", printRecord.isFromSuportTwoFacePrint());
                            intent.putExtra("a4_print_file_tab_type", printRecord.getType());
                            intent.putExtra("box_print_type", printRecord.getPrintType());
                            intent.putExtra("a4_print_file_name", printRecord.getTitle());
                            intent.putExtra("a4_print_file_type", printRecord.getDocType());
                            intent.putExtra("a4_print_file_img_url", printRecord.getImgUrl());
                            intent.putExtra("box_print_range", printRecord.getRange());
                            intent.putExtra("box_preview_image_list", printRecord.getPathList());
                            intent.putExtra("box_umeng_evenid", printRecord.getEvenId());
                            intent.putExtra("box_umeng_describe", printRecord.getEvenDescribe());
                            intent.putExtra("SHOWSEPARATE", printRecord.isShowSeparate());
                            intent.putExtra("editModel", printRecord.getEditModel());
                            if (printRecord.getPrintType() == 203) {
                                intent.putExtra("a4_img_is_recevery", true);
                            }
                            FlutterBoost.instance().currentActivity().startActivity(intent);

                        }
                    }
                }
            } else if ("File".equals(printRecord.getGroupType())) {//文档打印
                // File records with a remote url need a network connection, and local paths must
                // exist. Either failure shows a toast and stops the reprint.
                if ((printRecord.getUrl().startsWith("http://") || printRecord.getUrl().startsWith("https://"))
                        && !NetworkUtils.isNetworkConnected(FlutterBoost.instance().currentActivity())) {
                    ToastUtils.showToast("手机网络异常，文件加载失败");
                    return;
                }
                if (!printRecord.getUrl().startsWith("http://") && !printRecord.getUrl().startsWith("https://")
                        && !new File(printRecord.getUrl()).exists()) {
                    ToastUtils.showToast("文件不存在，无法再次打印");
                    return;
                }
                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_NAME_A4_BEHAVE_OTHER_ACT", "来源：文档打印");
                // The stored path is saved as KEY_NAME_DOCUMENT_PATH, the preference the preview
                // helpers above read to decide online editing.
                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_NAME_DOCUMENT_PATH", printRecord.getPath());
                AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "A4_history_print_again", "A4_历史_再次打印");
                Intent intent = new Intent(FlutterBoost.instance().currentActivity(), A4PrintPreviewActivity.class);
                intent.putExtra("A4_AGAIN_PRINT", true);
                intent.putExtra("a4_print_cache_record_bean", printRecord);
                intent.putExtra("a4_print_suport_two_face_print", printRecord.isFromSuportTwoFacePrint());
                intent.putExtra("a4_print_file_tab_type", printRecord.getType());
                intent.putExtra("a4_print_file_name", printRecord.getTitle());
                intent.putExtra("a4_print_file_type", printRecord.getDocType());
                intent.putExtra("a4_print_file_img_url", printRecord.getImgUrl());
                intent.putExtra("box_print_range", printRecord.getRange());
                intent.putExtra("box_preview_ulr", printRecord.getUrl());
                intent.putExtra("box_umeng_evenid", "A4_history_print_again_print");
                intent.putExtra("box_umeng_describe", "A4-历史-再次打印-打印");
                intent.putExtra("a4_print_test_pic", true);
                intent.putExtra("editModel", printRecord.getEditModel());
                FlutterBoost.instance().currentActivity().startActivity(intent);
            }
        } else if ("desc".equals(url)) {//排序
            // Saves the chosen sort direction and sends the history back ordered by id. Example
            // with ids 3, 9, 5: descending gives 9, 5, 3 and ascending gives 3, 5, 9. isDesc must
            // be a Boolean.
            boolean isDesc = (boolean) params.get("isDesc");
            PreferenceStore.putBoolean(FlutterBoost.instance().currentActivity(), SPKey.PRINTRECORDDESC.getKey(), isDesc);
            String contrastString = PreferenceStore.getStringWithDefault(FlutterBoost.instance().currentActivity(), SPKey.PRINTRECORD.getKey(), "");
            List<CacheRecordBean> records = JsonUtils.parseListWithBackup(FlutterBoost.instance().currentActivity(), contrastString, CacheRecordBean.class, SPKey.PRINTRECORD_BACKUP);
            // A null parse result becomes an empty list, so Flutter still receives an empty entity
            // along with the direction.
            if (records == null) {
                records = new ArrayList<>();
            }
            if (records.size() > 0) {
                for (int j = 0; j < records.size(); j++) {
                    records.get(j).setDataBean(null);
                    records.get(j).setQuestionBean(null);
                }
            }
            List<CacheRecordBean> cacheRecords = new ArrayList<>();
            if (records.size() > 0) {
                Collections.sort(records, new Comparator<CacheRecordBean>() {
                    @Override
                    public int compare(CacheRecordBean record1, CacheRecordBean record2) {
                        return isDesc ? record2.getId() - record1.getId() : record1.getId() - record2.getId();
                    }
                });

                // Each record is copied into a new bean with only id, time, type, doc type, image
                // url, title and business number, so the payload carries no other fields.
                for (CacheRecordBean tempCacheRecordBean : records) {
                    CacheRecordBean cacheRecordBean = new CacheRecordBean();
                    cacheRecordBean.setId(tempCacheRecordBean.getId());
                    cacheRecordBean.setRecordTime(tempCacheRecordBean.getRecordTime());
                    cacheRecordBean.setType(tempCacheRecordBean.getType());
                    cacheRecordBean.setDocType(tempCacheRecordBean.getDocType());
                    cacheRecordBean.setImgUrl(tempCacheRecordBean.getImgUrl());
                    cacheRecordBean.setTitle(tempCacheRecordBean.getTitle());
                    cacheRecordBean.setCreateBusinessNum(tempCacheRecordBean.getCreateBusinessNum());
                    cacheRecords.add(cacheRecordBean);
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("entity", new Gson().toJson(cacheRecords));
            map.put("isDesc" , isDesc ? 1 : 0);
            listChannel.invokeMethod("dataRefresh", map);
        } else if ("mobclickAgent".equals(url)) {//友盟统计
            // Reports an analytics event only when both the id and the message are non-empty.
            String eventId = (String) params.get("var1");
            String message = (String) params.get("var2");

            if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(message)) {
                AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), eventId, message);
            }
        } else if ("c1Connect".equals(url)) {//c1wifi连接
            // Connects to a C1 device's Wi-Fi; the "status" argument must be a Boolean. The
            // listener's reply goes over printChannel as "connectResult" with connectStatus.
            // Status 1 also updates the saved device list, and status 0 logs a failure event.
            AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "c1_lj_lianjie", "C1_连接");
            String wifiName = (String) params.get("wifiSSID");
            String wifiBSSID = (String) params.get("wifiBSSID");
            String wifiPassword = (String) params.get("wifiPwd");
            boolean isRevise = (boolean) params.get("status");
            Logger2.info("C1连接开始,wifiName : " + wifiName + " wifi BSSID " + wifiBSSID);
            WifiConnectManager.getInstance(FlutterBoost.instance().currentActivity()).connectWifi(FlutterBoost.instance().currentActivity(), wifiName, wifiBSSID, wifiPassword, isRevise, new OnConnectStatusListener() {
                @Override
                public void onConnectStatusResult(int status) {
                    final Map<String, Object> map = new HashMap<>();
                    map.put("connectStatus", status);
                    // printChannel may still be null on the first callback. It is then created
                    // here with the same channel name as c1Channel.
                    if (FlutterBoostRouter.getPrintChannel(FlutterBoostRouter.this) == null) {
                        FlutterBoostRouter.setPrintChannel(FlutterBoostRouter.this, new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "com.talralio.apartmentsabc.c1"));
                    }
                    if (status == 1) {
                        // On success, every saved device is flagged by comparing its SSID with
                        // wifiName. The list is sorted flagged-first; Collections.sort is stable,
                        // so the others keep their order. Example: saved [A, B, C] connecting to C
                        // becomes [C, A, B] and is written back.
                        String saved_c1_device = PreferenceStore.getString(FlutterBoost.instance().currentActivity(), "Scan_add_c1_device");
                        if (!TextUtils.isEmpty(saved_c1_device)) {
                            List<C1DevInfo> devInfos = JsonUtils.parseList(saved_c1_device, C1DevInfo.class);
                            if (devInfos != null && devInfos.size() > 0) {
                                for (int i = 0; i < devInfos.size(); i++) {
                                    if (devInfos.get(i).getSsid().equals(wifiName)) {
                                        devInfos.get(i).setLastConnect(true);
                                    } else {
                                        devInfos.get(i).setLastConnect(false);
                                    }
                                }
                                // 最近连接的设备排在最前
                                Collections.sort(devInfos, (info1, info2) -> {
                                    boolean flag1 = info1.isLastConnect();
                                    boolean flag2 = info2.isLastConnect();
                                    if (flag1 != flag2)
                                    {
                                        return info1.isLastConnect() ? -1 : 1;
                                    }
                                    return 0;
                                });
                                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "Scan_add_c1_device", JsonUtils.toJson(devInfos));
                            }
                        }

                    }
                    if (status == 0) {
                        AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "c1_lj_shibai", "C1_连接失败");
                    }
                    // The map is final and built before the 200 ms delay, so the delayed send
                    // always carries this callback's status.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FlutterBoostRouter.getPrintChannel(FlutterBoostRouter.this).invokeMethod("connectResult", map);
                        }
                    }, 200);
                    Logger2.info("C1连接返回,wifiName : " + wifiName + ",连接状态：" + status);
                }
            });
        } else if ("m1Connect".equals(url)) {//M1wifi连接
            // M1 connect mirrors the C1 flow over documentChannel, without the saved-device
            // update.
            String wifiName = (String) params.get("wifiSSID");
            String wifiPassword = (String) params.get("wifiPwd");
            if (!TextUtils.isEmpty(wifiName)) {
                Logger2.info("M1连接开始,wifiName：" + wifiName);
                WifiConnectHelper.getInstanceForContext(FlutterBoost.instance().currentActivity()).connectWifi(FlutterBoost.instance().currentActivity(), wifiName, new OnConnectStatusListener() {
                    @Override
                    public void onConnectStatusResult(int status) {
                        final Map<String, Object> map = new HashMap<>();
                        map.put("connectStatus", status);
                        if (FlutterBoostRouter.getDocumentChannel(FlutterBoostRouter.this) == null) {
                            FlutterBoostRouter.setDocumentChannel(FlutterBoostRouter.this, new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "com.talralio.apartmentsabc.m1"));
                        }
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FlutterBoostRouter.getDocumentChannel(FlutterBoostRouter.this).invokeMethod("connectResult", map);
                            }
                        }, 200);
                        Logger2.info("M1连接返回,wifiName：" + wifiName + ",连接状态：" + status);
                    }
                });
            } else {
                // An empty SSID replies at once with connectStatus 0 instead of trying to connect.
                final Map<String, Object> map = new HashMap<>();
                map.put("connectStatus", 0);
                if (documentChannel == null) {
                    documentChannel = new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "com.talralio.apartmentsabc.m1");
                }
                documentChannel.invokeMethod("connectResult", map);
            }
        } else if ("m1DisConnect".equals(url)) {//M1wifi连接断开
            // M1 disconnect replies immediately, with no delay, as "disConnectResult" carrying
            // disconnectStatus.
            String wifiName = (String) params.get("wifiSSID");
            Logger2.info("M1断开连接,wifiName：" + wifiName);
            WifiConnectHelper.getInstanceForContext(FlutterBoost.instance().currentActivity()).disconnectWifi(FlutterBoost.instance().currentActivity(), wifiName, new OnDisconnectStatusListener() {
                @Override
                public void onDisconnectStatusResult(int status) {
                    final Map<String, Object> map = new HashMap<>();
                    map.put("disconnectStatus", status);
                    if (FlutterBoostRouter.getDocumentChannel(FlutterBoostRouter.this) == null) {
                        FlutterBoostRouter.setDocumentChannel(FlutterBoostRouter.this, new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "com.talralio.apartmentsabc.m1"));
                    }
                    FlutterBoostRouter.getDocumentChannel(FlutterBoostRouter.this).invokeMethod("disConnectResult", map);
                    Logger2.info("M1断开连接,wifiName：,断开状态：" + status);

                }
            });
        } else if ("m1SyncClose".equals(url)) {//M1同步关闭
            // Posts a refresh event with no payload. The next two branches post the same
            // vocabulary refresh event under two different page names.
            IEventBus.post(new EventBusEntity("EVENT_ACTION_REFRESH_ACTION_COLOR"));
        } else if ("m1UploadBookInfo".equals(url)) {//M1计划上传单词书目刷新单词卡的list
            IEventBus.post(new EventBusEntity("EVENT_VOCABULARY_CARD_REFRESH"));
        } else if ("m1ModifyPlan".equals(url)) {//M1计划更改单词书目刷新单词卡的list
            IEventBus.post(new EventBusEntity("EVENT_VOCABULARY_CARD_REFRESH"));
        } else if ("M1ImportFromWX".equals(url)) {//M1导入，微信导入
            // Imports from a chat app; the second argument selects which app, 1 here and 0 in the
            // next branch.
            AppHelper.importFromChatApp(FlutterBoost.instance().currentActivity(), 1);
        } else if ("M1ImportFromQQ".equals(url)) {//M1导入，QQ导入
            AppHelper.importFromChatApp(FlutterBoost.instance().currentActivity(), 0);
        }else if ("checkConnectStatus".equals(url)) {//C1wifi连接检查
            // Checks whether the phone is on the named C1 Wi-Fi and replies "checkConnectResult"
            // as soon as the listener reports.
            String wifiName = (String) params.get("wifiSSID");
            Logger2.info("C1连接开始检查,wifiName : " + wifiName);
            WifiConnectManager.getInstance(FlutterBoost.instance().currentActivity()).checkWifiConnected(FlutterBoost.instance().currentActivity(), wifiName, new OnConnectStatusListener() {
                @Override
                public void onConnectStatusResult(int status) {
                    final Map<String, Object> map = new HashMap<>();
                    map.put("checkConnectStatus", status);
                    if (FlutterBoostRouter.getPrintChannel(FlutterBoostRouter.this) == null) {
                        FlutterBoostRouter.setPrintChannel(FlutterBoostRouter.this, new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "com.talralio.apartmentsabc.c1"));
                    }
                    FlutterBoostRouter.getPrintChannel(FlutterBoostRouter.this).invokeMethod("checkConnectResult", map);
                    Logger2.info("C1连接开始检查结束,wifiName : " + wifiName + ",连接状态：" + status);
                }
            });
            // This analytics event is logged right after the check starts, before the answer can
            // arrive.
            AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "c1_lj_shibai_jiancha", "C1_连接异常_检查手机网络状态");
        } else if ("disConnect".equals(url)) {//wifi连接断开
            // C1 disconnect has the same shape as the M1 disconnect, but replies over
            // printChannel.
            String wifiName = (String) params.get("wifiSSID");
            Logger2.info("C1断开连接,wifiName：" + wifiName);
            WifiConnectManager.getInstance(FlutterBoost.instance().currentActivity()).disconnectWifi(FlutterBoost.instance().currentActivity(), wifiName, new OnDisconnectStatusListener() {
                @Override
                public void onDisconnectStatusResult(int status) {
                    final Map<String, Object> map = new HashMap<>();
                    map.put("disconnectStatus", status);
                    if (FlutterBoostRouter.getPrintChannel(FlutterBoostRouter.this) == null) {
                        FlutterBoostRouter.setPrintChannel(FlutterBoostRouter.this, new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "com.talralio.apartmentsabc.c1"));
                    }
                    FlutterBoostRouter.getPrintChannel(FlutterBoostRouter.this).invokeMethod("disConnectResult", map);
                    Logger2.info("C1断开连接,wifiName：,断开状态：" + status);
                }
            });
        } else if ("getWifiList".equals(url)) {//wifi列表
            // Sends the saved C1 device list to Flutter as a JSON string under wifiList.
            Logger2.info("C1开始获取列表");
            WifiConnectManager.getInstance(FlutterBoost.instance().currentActivity()).getSavedC1Devices(FlutterBoost.instance().currentActivity(), new OnGetC1ListListener() {
                @Override
                public void onGetC1ListResult(List<C1DevInfo> list) {
                    final Map<String, Object> map = new HashMap<>();
                    map.put("wifiList", new Gson().toJson(list));
                    if (FlutterBoostRouter.getPrintChannel(FlutterBoostRouter.this) == null) {
                        FlutterBoostRouter.setPrintChannel(FlutterBoostRouter.this, new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "com.talralio.apartmentsabc.c1"));
                    }
                    FlutterBoostRouter.getPrintChannel(FlutterBoostRouter.this).invokeMethod("getWifiListResult", map);
                    Logger2.info("C1开始获取结束,WIFI 列表：" + new Gson().toJson(list));
                }
            });
        } else if ("goFeedback".equals(url)) {//去反馈
            // Opens feedback with a fixed device label and logs the connection-problem feedback
            // event.
            Logger2.info("C1 去反馈");
            FeedBackActivity.launch(FlutterBoost.instance().currentActivity(), "迷你彩喷机");
            AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "c1_lj_shibai_fankui", "C1_连接异常_反馈问题");
        } else if ("goWifiSetting".equals(url)) {//去wifi设置
            Logger2.info("C1 去wifi设置");
            // Opens the system Wi-Fi picker and logs that the user went to phone settings.
            Intent intent = new Intent();
            intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
            FlutterBoost.instance().currentActivity().startActivity(intent);
            AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "c1_lj_shibai_qushezhi", "C1_连接异常_去手机设置");
        } else if ("getCurrentWifiName".equals(url)) {//获取当前连接的wifi名称
            // Replies at once over c1Channel with the SSID WifiConnectManager reports.
            String wifiName = WifiConnectManager.getInstance(FlutterBoost.instance().currentActivity()).getCurrentSsid(FlutterBoost.instance().currentActivity());
            final Map<String, Object> map = new HashMap<>();
            map.put("wifiName", wifiName);
            if (c1Channel == null) {
                c1Channel = new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "com.talralio.apartmentsabc.c1");
            }
            c1Channel.invokeMethod("getWifiNameResult", map);
            Logger2.info("C1开始获取结束,WIFI 列表：" + new Gson().toJson(map));
        } else if ("c1Setting".equals(url)) {//进入C1设置
            // Opens device info for the first saved C1 entry whose SSID equals the requested one.
            // Nothing opens when no device is saved or none matches.
            String wifiName = (String) params.get("wifiSSID");
            String saved_c1_device = PreferenceStore.getString(FlutterBoost.instance().currentActivity(), "Scan_add_c1_device");
            if (!TextUtils.isEmpty(saved_c1_device)) {
                List<C1DevInfo> devInfos = JsonUtils.parseList(saved_c1_device, C1DevInfo.class);
                if (devInfos != null && devInfos.size() > 0) {
                    for (int i = 0; i < devInfos.size(); i++) {
                        if (devInfos.get(i).getSsid().equals(wifiName)) {
                            C1DevInfoActivity.start(FlutterBoost.instance().currentActivity(), devInfos.get(i));
                            break;
                        }
                    }
                }
            }
        }  else if ("c1AddDriver".equals(url)) {
            // After permission request 1 is granted for the C1 device scope, opens the device list
            // with both flags true.
            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 1, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        DeviceAll6Activity.launch(FlutterBoost.instance().currentActivity(), true, true);
                    }
                }
            },PermissionConstants.C1_DEVICE);
        } else if ("buriedPoint".equals(url)) {
            // Same rule as mobclickAgent, but it reads the keys "event" and "msg".
            String statisticsKey = (String) params.get("event");
            String statisticsValue = (String) params.get("msg");
            if (!TextUtils.isEmpty(statisticsKey) && !TextUtils.isEmpty(statisticsValue)) {
                AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), statisticsKey, statisticsValue);
            }
        } else if ("a4TestPaperPrint".equals(url)) {//A4手机打印
            IEventBus.post(new EventBusEntity("EVENT_VOLUME_PAPER_PRINT_A4", params));
        } else if ("saveAlbum".equals(url)) {//保存图片到手机相册
            // Inserts the decoded image into the media store under the file's name and broadcasts
            // a scan of the file. A failure is only logged and no toast is shown; an empty url
            // does nothing.
            String path = (String) params.get("url");
            try {
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    MediaStore.Images.Media.insertImage(FlutterBoost.instance().currentActivity().getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    FlutterBoost.instance().currentActivity().sendBroadcast(intent);
                    ToastUtils.showSuccessToast("保存成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("integralCenter".equals(url)) {//积分首页
            // Opens the points home Flutter page with the request parameters for the current
            // device type.
            int type = PrinterHelper.getInstance().getDeviceType(FlutterBoost.instance().currentActivity());
            HashMap<String, Object> routerParams = AppHelper.buildRequestParams(FlutterBoost.instance().currentActivity(), type);
            FlutterBoost.instance().open("paradiseHomePage", routerParams);
        } else if ("goQuestionBook".equals(url)) {//错题本
            // deviceId must be an Integer. It is stored in UserManager before the question screen
            // opens.
            int deviceId = (int) params.get("deviceId");

            UserManager.getInstance().setDeviceId(deviceId);
            Intent i = new Intent(FlutterBoost.instance().currentActivity(), NewQuestionActivity.class);
            FlutterBoost.instance().currentActivity().startActivity(i);
        } else if ("login".equals(url)) {//H5中没有登录，去登录
            // Machine types 3, 4 and 6 post the login event with TRUE, all others with FALSE.
            int machineType = AppHelper.getMachineType(FlutterBoost.instance().currentActivity());
            if (machineType == 3
                    || machineType == 4
                    || machineType == 6) {
                EventBus.getDefault().post(new EventBusEntity("EVENT_MAIN_LOGIN", Boolean.TRUE));
            } else {
                EventBus.getDefault().post(new EventBusEntity("EVENT_MAIN_LOGIN", Boolean.FALSE));
            }
        } else if ("flutterLogin".equals(url)) {//H5中去登录页面
            // flutterLogin always posts TRUE, whatever the machine type.
            EventBus.getDefault().post(new EventBusEntity("EVENT_MAIN_LOGIN", Boolean.TRUE));
        } else if ("bannerDetail".equals(url)) {//首页的热门话题+推荐位
            // The data string is posted unchanged; paradiseHotClick below posts the same event.
            String data = (String) params.get("data");
            EventBus.getDefault().post(new EventBusEntity("EVENT_FLUTTER_BANNER_DETAIL", data));
        } else if ("goBuy".equals(url)) {//去购买
            EventBus.getDefault().post(new EventBusEntity("EVENT_FLUTTER_D2_BUY", null));
        } else if ("goScan".equals(url)) {//拍照识别
            // Uses ActivityStack's current activity, not FlutterBoost's, for the permission
            // request. On grant it only sends "cameraResult" to Flutter with no data.
            PermissionRequester.getInstance().request(ActivityStack.getInstance().currentActivity(),1, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        FlutterBoost.instance().sendEventToFlutter("cameraResult", null);
                    }
                }
            },PermissionConstants.SCAN);
        } else if ("tokenFailure".equals(url)) {//token失效，退出登录
            // Posts the logout event with no payload.
            EventBus.getDefault().post(new EventBusEntity("EVENT_MAIN_LOGINOUT"));
        } else if ("print".equals(url)) {//点击E笔打印
            // Forwards the pen print arguments unchanged.
            EventBus.getDefault().post(new EventBusEntity("EVENT_FLUTTER_EPEN_PRINT", params));
        } else if ("templatePrint".equals(url)) {//打印模版
            // The template id must be an Integer. It is stored as a string under KEY_TEMPLATE_ID
            // before the event is posted.
            EventTracker.getInstance().onEvent("A4_模板打印_打印");
            int templateId = (int) params.get("id");
            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_TEMPLATE_ID", String.valueOf(templateId));
            EventBus.getDefault().post(new EventBusEntity("EVENT_FLUTTER_TEMPLATE_PRINT", params));
        } else if ("umFlutterPageStatistics".equals(url)) {//flutter页面统计
            // Status 1 starts page timing for actionCode; any other status ends it.
            String eventId = (String) params.get("actionCode");
            int state = (int)params.get("status");
            if(1 == state) {
                MobclickAgent.onPageStart(eventId);
            } else {
                MobclickAgent.onPageEnd(eventId);
            }
        } else if ("idCardPrint".equals(url)) {//证件打印
            // Logs the ID print event, then forwards the arguments.
            EventTracker.getInstance().onEvent("A4_证件打印_打印");
            EventBus.getDefault().post(new EventBusEntity("EVENT_FLUTTER_IDCARD_PRINT", params));
        } else if ("restart".equals(url)) {//重启app
            // Forwards the restart request with its arguments.
            EventBus.getDefault().post(new EventBusEntity("EVENT_RESTART_APP", params));
        } else if ("penUnbind".equals(url) || "d3proDelNoticeRefresh".equals(url)) {//E笔解绑
            // Two page names share the same unbind event.
            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_EPEN_UNBIND"));
        } else if ("M1_txt".equals(url)) {//M1生词本导出txt文件
            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_VOCABULARY_CARD_TXT"));
        } else if ("M1_audio".equals(url)) {//M1生词本生成音频
            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_VOCABULARY_CARD_AUDIO"));
        } else if ("m1DataSyncOk".equals(url)) {//m1同步数据成功
            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_VOCABULARY_REPORT_REFERSH"));
        } else if ("getCurrentBsn".equals(url)) {//获取当前选中的BSN
            HashMap<String, Object> data = new HashMap<>();
            // Replies with the BSN held by UserManager.
            data.put("bsn", UserManager.getInstance().getBsn());
            FlutterBoost.instance().sendEventToFlutter("getCurrentBsnResult", data);
        } else if ("paperPrintPdf".equals(url)) {//h5组卷打印
            // Copies the paper fields into a PaperPrintBean and posts it as PAPER_PRINT_PDF.
            // source, childId, typeId, gradeId and courseId must be Integers, or a cast throws
            // before anything is posted.
            String filePath = (String) params.get("filePath");
            String answerPath = (String) params.get("answerPath");
            String contentPath = (String) params.get("contentPath");
            String fileName = (String) params.get("fileName");
            int source = (int) params.get("source");
            String obj_id = (String) params.get("objId");
            int child_id = (int) params.get("childId");
            String title = (String) params.get("title");
            int type_id = (int) params.get("typeId");
            int grade_id = (int) params.get("gradeId");
            int course_id = (int) params.get("courseId");
            String code = (String) params.get("code");
            String aiPaperRecord = (String) params.get("aiPaperRecord");
            PaperPrintBean paperPrintBean = new PaperPrintBean();
            paperPrintBean.setAnswerPath(answerPath);
            paperPrintBean.setContentPath(contentPath);
            paperPrintBean.setFileName(fileName);
            paperPrintBean.setFilePath(filePath);
            paperPrintBean.setSource(source);
            paperPrintBean.setObj_id(obj_id);
            paperPrintBean.setChild_id(child_id);
            paperPrintBean.setTitle(title);
            paperPrintBean.setType_id(type_id);
            paperPrintBean.setGrade_id(grade_id);
            paperPrintBean.setCourse_id(course_id);
            paperPrintBean.setCode(code);
            paperPrintBean.setAiPaperRecord(aiPaperRecord);
            EventBus.getDefault().post(new EventBusEntity("PAPER_PRINT_PDF", paperPrintBean));
        } else if ("checkAnswer".equals(url)) {//搜答案
            AiPaperLibraryScanActivity.launch(FlutterBoost.instance().currentActivity());
        } else if ("sharePapers".equals(url)) {//组卷分享
            // position selects the share target inside FlutterUtils.sharePaper.
            int shareType = (int) params.get("position");
            String shareUrl = (String) params.get("url");
            String title = (String) params.get("title");
            String subTitle = (String) params.get("text");
            FlutterUtils.sharePaper(FlutterBoost.instance().currentActivity(), shareType, shareUrl, title, subTitle);
        } else if ("SVIPBuy".equals(url)) {//SVIP购买
            // An empty or "{}" pay callback replies aiPaperPayResult with result 0 and shows an
            // error toast. Otherwise the parsed callback and the buy type go out as GO_PAY.
            int type = (int) params.get("buyType");
            String data = (String) params.get("payCallBack");
            if (TextUtils.isEmpty(data) || data.equals("{}")) {
                HashMap<String, Object> data1 = new HashMap<>();
                data1.put("result", 0);
                FlutterBoost.instance().sendEventToFlutter("aiPaperPayResult", data1);
                ToastUtils.showSuccessToast("支付出错");
            } else {
                PayCallBackBean payCallBackBean = JsonUtils.parseObject(data, PayCallBackBean.class);
                EventBus.getDefault().post(new EventBusEntity("GO_PAY", type, payCallBackBean));
            }
        } else if ("paperModifyGradeAddressSuccess".equals(url)) {//组卷界面修改年级和地址成功
            // Updates the cached user with the new address, city, province and grade. It also
            // records the grade id in CollectIdStore and saves the user JSON under USER_INFO.
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            userInfo.setAddress((String) params.get("address"));
            userInfo.setCity_id((int) params.get("cityId"));
            userInfo.setProvince_id((int) params.get("provinceId"));
            userInfo.setGrade_id((int) params.get("gradeId"));
            userInfo.setGrade_name((String) params.get("gradeName"));
            CollectIdStore.getInstance().saveGradeId(userInfo.getGrade_id());
            UserManager.getInstance().setUserInfo(userInfo);
            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), SPKey.USER_INFO.getKey(), JsonUtils.toJson(userInfo));
        } else if ("paperEduFilePrint".equals(url)) {//文件列表打印
            // Like paperPrintPdf, but the single file uri is used as both content path and file
            // path.
            String fileUri = (String) params.get("fileUri");
            String fileName = (String) params.get("fileName");
            int source = (int) params.get("source");
            String obj_id = (String) params.get("objId");
            int child_id = (int) params.get("childId");
            String title = (String) params.get("title");
            int type_id = (int) params.get("typeId");
            int grade_id = (int) params.get("gradeId");
            int course_id = (int) params.get("courseId");
            String code = (String) params.get("code");
            String aiPaperRecord = (String) params.get("aiPaperRecord");
            // Nothing is posted when fileUri is empty, but the int casts above have already run,
            // so missing numbers still throw.
            if (!TextUtils.isEmpty(fileUri)) {
                PaperPrintBean paperPrintBean = new PaperPrintBean();
                paperPrintBean.setFileName(fileName);
                paperPrintBean.setContentPath(fileUri);
                paperPrintBean.setFilePath(fileUri);
                paperPrintBean.setSource(source);
                paperPrintBean.setObj_id(obj_id);
                paperPrintBean.setChild_id(child_id);
                paperPrintBean.setTitle(title);
                paperPrintBean.setType_id(type_id);
                paperPrintBean.setGrade_id(grade_id);
                paperPrintBean.setCourse_id(course_id);
                paperPrintBean.setCode(code);
                paperPrintBean.setAiPaperRecord(aiPaperRecord);
                EventBus.getDefault().post(new EventBusEntity("PAPER_PRINT_PDF", paperPrintBean));
            }
        } else if ("nativeKnowledgeExercise".equals(url)) {//跳转原生知识点训练
            try {
                // Opens the question list for a course and node. Missing or wrongly typed values
                // throw and are caught with the parameter toast.
                String courseName = (String) params.get("title");
                int courseId = (int) params.get("course");
                int versionId = (int) params.get("nodeId");
                // A zero course or node id, or an empty title, shows the parameter toast and opens
                // nothing.
                if (courseId == 0 || versionId == 0 || TextUtils.isEmpty(courseName)) {
                    ToastUtils.showSuccessToast("参数异常");
                    return;
                }
                Intent intent = new Intent(FlutterBoost.instance().currentActivity(), WikiQuesListActivity.class);
                intent.putExtra("activity_title", courseName);
                intent.putExtra("wiki_is_capture", false);
                intent.putExtra("wiki_p1", "");
                intent.putExtra("wiki_p2", "");
                intent.putExtra("wiki_p3", "");
                intent.putExtra("courseId", courseId);
                intent.putExtra("versionId", versionId);
                intent.putExtra("WIKI_NOTBOOKID", false);
                FlutterBoost.instance().currentActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showSuccessToast("参数异常");
            }
        } else if ("html2pdf".equals(url)) {//H5组卷，将Html转pdf文件
            // Renders the html in an off-screen WebView and, once loading finishes, prints it to
            // pdf with the WebView's print adapter. The reply is html2pdfResult over c1Channel:
            // status 1 with the path, or status 0 with an empty path.
            if (c1Channel == null) {
                c1Channel = new MethodChannel(MyApplication.flutterEngine.getDartExecutor(), "com.talralio.apartmentsabc.c1");
            }
            try {
                String paperHtml = (String) params.get("html");
                String outputDir;
                // On Android 10 and above the pdf goes under the app's internal files dir; below
                // that a fixed external storage path is used. Both end in "/talralio/cache/", and
                // the file name is appended directly, so the trailing slash is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 10
                    outputDir = MyApplication.getAppInstance().getFilesDir().getAbsolutePath() + "/talralio/cache/";
                } else {
                    outputDir = "/mnt/sdcard/talralio/cache/";
                }
                // configureWebView returns the WebView to use. A final copy is kept so the client
                // callback can hand its print adapter to the converter.
                WebView webView = new WebView(FlutterBoost.instance().currentActivity());
                webView = WebViewHelper.configureWebView(FlutterBoost.instance().currentActivity(), webView);
                WebView finalWebView = webView;
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Logger2.info("convert to pdf.");
                        // On Android 10 and above, the dexmaker cache property is pointed at the
                        // app cache directory before converting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 10
                            System.setProperty("dexmaker.dexcache", FlutterBoost.instance().currentActivity().getCacheDir().getPath());
                        }
                        // The output name is the current time in milliseconds plus "_temp.pdf", so
                        // each conversion writes a new file. The path sent back is this one, not
                        // the filename the callback receives.
                        String convertFilePath = outputDir + System.currentTimeMillis() + "_temp.pdf";
                        ConvertToPDFUtil.getInstance().setOutputPath(convertFilePath).convert(finalWebView.createPrintDocumentAdapter(), new ConvertToPDFUtil.OnResult() {
                            @Override
                            public void onError(int errorCode) {
                                Logger2.info("onError: " + errorCode);
                                HashMap<String,Object> data = new HashMap<>();
                                data.put("convertStatus", 0);
                                data.put("filePath", "");
                                c1Channel.invokeMethod("html2pdfResult", data);
                            }

                            @Override
                            public void onResult(String filename) {
                                Logger2.info("convert to pdf finish.");
                                HashMap<String,Object> data = new HashMap<>();
                                data.put("filePath", convertFilePath);
                                data.put("convertStatus", 1);
                                c1Channel.invokeMethod("html2pdfResult", data);
                            }
                        });
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Returning false lets the WebView load navigations itself instead of
                        // handing them to another app.
                        return false;
                    }
                });
                // The asset base url lets relative references in the html resolve against the
                // app's assets folder.
                webView.loadDataWithBaseURL("file:///android_asset/", paperHtml, "text/html", "utf-8", null);
            } catch (Exception e) {
                e.printStackTrace();
                HashMap<String,Object> data = new HashMap<>();
                data.put("convertStatus", 0);
                data.put("filePath", "");
                c1Channel.invokeMethod("html2pdfResult", data);
            }
        } else if ("nativeSuperErrorBook".equals(url)) {//原生双减错题本
            try {
                // source defaults to 1 when absent; the other values are required. The same zero
                // and empty checks as the knowledge exercise apply.
                int courseId = (int) params.get("course");
                int versionId = (int) params.get("nodeId");
                int source = 1;
                if(params.containsKey("source")) {
                    source = (int) params.get("source");
                }
                int gradeId = (int) params.get("gradeId");
                String gradeName = (String) params.get("gradeName");
                String courseName = (String) params.get("courseName");
                if (courseId == 0 || versionId == 0 || TextUtils.isEmpty(courseName)) {
                    ToastUtils.showSuccessToast("参数异常");
                    return;
                }
                // Study item 11 is stored before the wrong-question screen opens with mode 2.
                PreferenceStore.putInt(FlutterBoost.instance().currentActivity(), "KEY_STUDY_ITEM_CLICK", 11);
                SubjectWrongQuestionActivity.newInstance(FlutterBoost.instance().currentActivity(),
                       courseId, courseName, versionId, gradeId, gradeName, 2, source);

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showSuccessToast("参数异常");
            }
        } else if ("paradiseRecord".equals(url)) {//去积分记录界面
            try{
                // Failures opening the record screen are only logged.
                IntegralRecordActivity.newInstance(FlutterBoost.instance().currentActivity());
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if ("paradiseRankList".equals(url)) {//去排行榜界面

            try {
                PointsRankingActivity.newInstance(FlutterBoost.instance().currentActivity());
                // The ranking event is logged only for machine type 0, after the screen has
                // opened.
                if (AppHelper.getMachineType(FlutterBoost.instance().currentActivity()) == 0) {
                    AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "ctj_zzly_phb", "错题机_竹子乐园_排行榜");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("paradiseBambooRecharge".equals(url)) {//去充值
            try {
                // coin must be an Integer. It is passed to the recharge screen as a string, for
                // example 50 becomes "50".
                int number = (int)params.get("coin");
                IntegralRechargeActivity.newInstance(FlutterBoost.instance().currentActivity(), number + "");
                if (AppHelper.getMachineType(FlutterBoost.instance().currentActivity()) == 0) {
                    AnalyticsTracker.getInstance().onEvent(FlutterBoost.instance().currentActivity(), "ctj_zzly_zzcz", "竹子乐园_竹子充值");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("paradiseCommodityExchange".equals(url)) {//去商品兑换
            try {
                // Wraps the shop uri in a Bundle and posts it as a SHOP async event.
                String shopUri = (String) params.get("shopUri");
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopUri",shopUri);
                EventBus.getDefault().post(new EventAyncObject("SHOP", bundle));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("paradiseGetBamboo".equals(url) || "paradiseUseBamboo".equals(url)) {
            // 原生端不处理
        } else if ("paradiseHotClick".equals(url)) {//热门点击
            try {
                // Posts the same banner detail event as bannerDetail.
                String data = (String) params.get("data");
                EventBus.getDefault().post(new EventBusEntity("EVENT_FLUTTER_BANNER_DETAIL", data));
            } catch (Exception e){
                e.printStackTrace();
            }

        } else if ("shareImage".equals(url)) {//分享图片
            try {
                // Shares the image only when a path is given; position picks the target inside
                // FlutterUtils.shareImage.
                int shareType = (int) params.get("position");
                String path = (String) params.get("path");
                if (!TextUtils.isEmpty(path)) {
                    FlutterUtils.shareImage(FlutterBoost.instance().currentActivity(), shareType, path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("onEventObject".equals(url)) {//友盟事件统计
            try {
                // msg must be a HashMap, or the cast throws and the event is dropped with only a
                // log.
                String eventId = (String) params.get("eventId");
                HashMap<String, Object> map = (HashMap<String, Object>) params.get("msg");
                MobclickAgent.onEventObject(FlutterBoost.instance().currentActivity(), eventId, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("talkingDataEvent".equals(url)) {//统计
            try {
                // Dispatches on the runtime type of msg. A HashMap or any other Map is sent with
                // the event; anything else, or null, sends the id alone.
                String eventId = (String) params.get("eventId");
                Object msg = params.get("msg");
                if(msg != null) {
                    if (msg instanceof HashMap) {
                        HashMap<String, Object> map = (HashMap<String, Object>) msg;
                        EventTracker.getInstance().onEvent(eventId, map);
                    } else if (msg instanceof Map) {
                        Map<String, Object> map = (Map<String, Object>) msg;
                        EventTracker.getInstance().onEvent(eventId, map);
                    } else {
                        EventTracker.getInstance().onEvent(eventId);
                    }
                } else {
                    EventTracker.getInstance().onEvent(eventId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("aiBuy".equals(url)) {//AI购买
            try {
                // Posts the shop uri for the AI purchase; any failure is only logged.
                String shopUri = (String) params.get("shopUri");
                EventBus.getDefault().post(new EventBusEntity("EVENT_FLUTTER_AI_PAPER_BUY", shopUri));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("shareFile".equals(url)) {//分享文件
            try {
                // With shareType 0 the file goes to the system chooser with a derived MIME type.
                // Any other shareType, or none, uses position: 0 and 4 pick their own packages,
                // other values use the default package, and 5 saves locally.
                if (params.get("shareType") != null) {
                    int shareType = (int) params.get("shareType");
                    if (shareType == 0) {
                        String shareUrl = (String) params.get("path");
                        if (!TextUtils.isEmpty(shareUrl)) {
                            shareFile(shareUrl, "");
                        }
                    } else {//更多分享
                        int shareType1 = (int) params.get("position");
                        String path = (String) params.get("path");
                        String packageName = "com.tencent.mobileqq";
                        if (shareType1 == 0) {//微信好友
                            packageName = "com.tencent.mm";
                        } else if (shareType1 == 2) {//QQ
                            packageName = "com.tencent.mobileqq";
                        } else if (shareType1 == 4) {//钉钉
                            packageName = "com.alibaba.android.rimet";
                        }
                        File file = new File(path);
                        Uri imageContentUri = FileProvider.getUriForFile(FlutterBoost.instance().currentActivity(), MyApplication.getAppInstance().getPackageName() + ".fileprovider", file);
                        // Position 5 hands the file and its Uri to FileUtils2 after storage
                        // permission is granted, then returns without sending.
                        if (shareType1 == 5) {//保存到本地
                            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean result) {
                                    if (result) {
                                        FileUtils2.shareFileWithUri(FlutterBoost.instance().currentActivity(), file, imageContentUri, true);
                                    }
                                }
                            }, PermissionConstants.STORAGE);

                            return;
                        }

                        // The send intent is pinned to the chosen package. A toast is shown when
                        // no app there can handle it; otherwise the chooser starts with request
                        // code 1000000.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, imageContentUri);
                        intent.setType(FileUtils2.getMimeType(file.getAbsolutePath()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setPackage(packageName);
                        if (intent.resolveActivity(FlutterBoost.instance().currentActivity().getPackageManager()) != null) {
                            Intent it = Intent.createChooser(intent, "分享到：");
                            FlutterBoost.instance().currentActivity().startActivityForResult(it, 1000000);
                        } else {
                            Toast.makeText(FlutterBoost.instance().currentActivity(), "没有可以处理该pdf文件的应用", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Without shareType, the same position rules apply as in the non-zero case
                    // above.
                    int shareType1 = (int) params.get("position");
                    String path = (String) params.get("path");
                    String packageName = "com.tencent.mobileqq";
                    if (shareType1 == 0) {//微信好友
                        packageName = "com.tencent.mm";
                    } else if (shareType1 == 2) {//QQ
                        packageName = "com.tencent.mobileqq";
                    } else if (shareType1 == 4) {//钉钉
                        packageName = "com.alibaba.android.rimet";
                    }
                    File file = new File(path);
                    Uri imageContentUri = FileProvider.getUriForFile(FlutterBoost.instance().currentActivity(), MyApplication.getAppInstance().getPackageName() + ".fileprovider", file);
                    if (shareType1 == 5) {//保存到本地
                        PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean result) {
                                if (result) {
                                    FileUtils2.shareFileWithUri(FlutterBoost.instance().currentActivity(), file, imageContentUri, true);
                                }
                            }
                        }, PermissionConstants.STORAGE);
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, imageContentUri);
                    intent.setType(FileUtils2.getMimeType(file.getAbsolutePath()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setPackage(packageName);
                    if (intent.resolveActivity(FlutterBoost.instance().currentActivity().getPackageManager()) != null) {
                        Intent it = Intent.createChooser(intent, "分享到：");
                        FlutterBoost.instance().currentActivity().startActivityForResult(it, 1000000);
                    } else {
                        Toast.makeText(FlutterBoost.instance().currentActivity(), "没有可以处理该pdf文件的应用", Toast.LENGTH_SHORT).show();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("weChatAuthorization".equals(url)) {//微信授权
            try {
                // Posts the authorization event with no payload; failures are only logged.
                EventBus.getDefault().post(new EventBusEntity("EVENT_FLUTTER_AI_PAPER_AUTHORIZE", null));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("openApplet".equals(url)) {//打开小程序
            // Forwards the mini-program arguments unchanged.
            IEventBus.post(new EventBusEntity("EVENT_FLUTTER_AI_PAPER_MINIPROGRAM", params));
        } else if ("courseOpenCamera".equals(url)) {
            // Like openCamera, but the camera starts without a request code, so no result returns
            // to the caller.
            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 7, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        Intent intent1 = new Intent(FlutterBoost.instance().currentActivity(), FlutterPluginActivity.class);
                        intent1.putExtra("type", url);
                        FlutterBoost.instance().currentActivity().startActivity(intent1);
                    }
                }
            });
        } else if ("getDeviceInfo".equals(url)) {//获取设备信息
            HashMap<String, Object> data = new HashMap<>();
            // Replies with the device type from PrinterHelper.
            data.put("deviceType", PrinterHelper.getInstance().getDeviceType(FlutterBoost.instance().currentActivity()));
            FlutterBoost.instance().sendEventToFlutter("getDeviceInfoResult", data);
        } else if ("homeworkPrint".equals(url)) {//作业打印

            // The course branches here forward their arguments unchanged to three separate events.
            IEventBus.post(new EventBusEntity("EVENT_FLUTTER_COURSE_HOMEWORKPRINT", params));
        } else if ("coursePrint".equals(url)) {//课程表打印
            IEventBus.post(new EventBusEntity("EVENT_FLUTTER_COURSE_COURSEPRINT", params));
        } else if ("courseShare".equals(url)) {//分享好友
            IEventBus.post(new EventBusEntity("EVENT_FLUTTER_COURSE_SAHRE", params));
        } else if ("openYouzanUrl".equals(url)) {//打开有赞商城
            // Opens the shop web page with the given url and title.
            String openUrl = (String) params.get("url");
            String title = (String) params.get("title");
            YouZanShopActivity.newInstance(FlutterBoost.instance().currentActivity(), true, openUrl, title);
        } else if ("openSchoolOpensUrl".equals(url)) {//校园合作H5
            String openUrl = (String) params.get("url");
            // Opens the url in the base web screen, with the title taken from the page and sharing
            // hidden.
            Intent intent1 = new Intent(FlutterBoost.instance().currentActivity(), BaseWebActivity.class);
            intent1.putExtra("title_form_url", true);
            intent1.putExtra("SHOW_SHARE", false);
            intent1.putExtra("web_url", openUrl);
            FlutterBoost.instance().currentActivity().startActivity(intent1);
        } else if ("pushSuperErrorBook".equals(url)) {//双减错题本
            // Opens the question screen, then the wrong-book home on top of it. The home uses the
            // cached child card when present, or its default form otherwise. A failure reading the
            // card is logged and the home does not open.
            NewQuestionActivity.newInstance(FlutterBoost.instance().currentActivity());
            try {
                ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(FlutterBoost.instance().currentActivity(), "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                if (cardEntity != null) {
                    Logger2.info("cardEntity: " + JsonUtils.toJson(cardEntity));
                    NewWrongBookHomeActivity.newInstance(FlutterBoost.instance().currentActivity(),
                            cardEntity.getChild_id(), cardEntity.getGrade_id(), cardEntity.getClass_id()
                            , cardEntity.getClass_version(), cardEntity.getSemester(), 0, cardEntity.getImg_url());
                } else {
                    NewWrongBookHomeActivity.newInstance(FlutterBoost.instance().currentActivity());
                }
            } catch (Exception e ) {
                e.printStackTrace();
            }

        } else if ("a4GraphicPrint".equals(url)) {//图文编辑打印
            // Stores behaviour id 4 before posting; againPrint stores 5 under the same key.
            PreferenceStore.putInt(FlutterBoost.instance().currentActivity(), "KEY_NAME_A4_BEHAVE_PRI_ID", 4);
            EventTracker.getInstance().onEvent("A4_图文编辑_打印");
            IEventBus.post(new EventBusEntity("EVENT_FLUTTER_A4IMGWORDEDIT", params));
        } else if ("requestLimitAgain".equals(url)) {//打开应用权限设置
            // Opens this app's details page in system settings so the user can change permissions.
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setData(Uri.fromParts("package", FlutterBoost.instance().currentActivity().getPackageName(), null));
            FlutterBoost.instance().currentActivity().startActivity(localIntent);
        } else if ("backToHome".equals(url)) {//回到首页
            // Returns to Main6Activity through ActivityStack.
            ActivityStack.getInstance().backTo(Main6Activity.class);
        } else if ("adjustImage".equals(url)) {//调整图片明暗,饱和度，对比度
            // The three values must arrive as Doubles and are narrowed to float for the filters.
            String path = (String) params.get("path");
            double brightness = (double) params.get("brightness");
            double saturation = (double) params.get("saturation");
            double contrast = (double) params.get("contrast");
            adjustImage(path, (float) brightness, (float)saturation, (float) contrast);
        } else if ("hpCredentialPdfPrint".equals(url)) {//证件PDF打印
            IEventBus.post(new EventBusEntity("EVENT_FLUTTER_HP_CREDENTIALPDFPRINT", params));
        } else if ("goToConnectPrinter".equals(url)) {//找设备
            IEventBus.post(new EventBusEntity("EVENT_FLUTTER_HP_GOTOCONNECTPRINTER", params));
        } else if ("createExcelFile".equals(url)) {//生成excel
            IEventBus.post(new EventBusEntity("EVENT_FLUTTER_HP_CREATEEXCELFILE", params));
        } else if ("hpPaperUserBaseUpSuccess".equals(url)) {//试卷用户信息更新成功
            IEventBus.post(new EventBusEntity("EVENT_HP_REFRESH_GRADE_FILTER"));
        } else if ("hpVipOpenSuccess".equals(url)) {//试卷vip开通成功
            IEventBus.post(new EventBusEntity("EVENT_HP_REFRESH_VIP_STATUS"));
        } else if ("c50ReplyNotify".equals(url)) {//c50留言通知
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_LEARNPHONE"));
        } else if ("c50SchoolResult".equals(url)) {//学校选择结果
            // Posts the chosen school string.
            String address = (String) params.get("school");
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_C50_SCHOOLRESULT", address));
        } else if ("scanToWriteAnswer".equals(url)) {//扫一扫写答案
            // After permission request 10 is granted, opens the dictation scan screen.
            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 10, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        DictationChineseScanActivity.launch(FlutterBoost.instance().currentActivity());
                    }
                }
            });
        } else if ("cbpPdfPrint".equals(url)) {//字帖打印
            // type defaults to 0 when missing or not an Integer. A failure storing the template id
            // is only logged.
            int type;
            try {
                type = (int) params.get("type");
            } catch (Exception  e) {
                type = 0;
                e.printStackTrace();
            }
            try {
                String template_id = (String) params.get("template_id");
                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_TEMPLATE_ID", template_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Type 1 is recorded as copybook print and any other type as character dictation.
            // Machine type 2 posts the pdf path and type on the event bus.
            String pdfPath = (String) params.get("pdfPath");
            int machineType = AppHelper.getMachineType(FlutterBoost.instance().currentActivity());
            if (machineType == 2) {
                UserManager.getInstance().recordOperation(type == 1 ? "字帖打印" : "默汉字");
                IEventBus.post(new EventBusEntity("EVENT_CBPPDF_PRINT", pdfPath, Integer.valueOf(type)));
            } else {
                UserManager.getInstance().recordOperation(type == 1 ? "字帖打印" : "默汉字");
                // Other machines use the common preview with mode 16 when the common-model
                // preference is on, and the A4 preview with mode 72 otherwise.
                if (PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(), "ILEADTEK_COMMON_MODEL", true)) {
                    CommonPrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 16, pdfPath, type);
                } else {
                    A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 72,
                            true, 2,
                            type == 1 ? "字帖打印" : "默汉字", "pdf", "", 1, pdfPath,
                            "a4_click_document_print", type == 1 ? "首页-学习-字帖打印" :
                                    "首页-学习-默汉字",
                            true);
                }
            }
        } else if ("examineLocationFence".equals(url)) {//位置监护
            // Logs the location-guard event with source "flutter", then opens the location
            // protection screen.
            Map<String, Object> map = new HashMap<>();
            map.put("laiyuan","flutter");
            EventTracker.getInstance().onEvent("手机_位置监护",map);
            LocationProtectionActivity.launch(FlutterBoost.instance().currentActivity());
        }else if ("phoneInstruction".equals(url)) {//手机使用教程
            // Opens the fixed guide page in the base web screen with the handbook title.
            Intent intent1 = new Intent(FlutterBoost.instance().currentActivity(), BaseWebActivity.class);
            intent1.putExtra("activity_title", "指导手册");
            intent1.putExtra("web_url", "https://www.guide.example/wx/1.html");
            FlutterBoost.instance().currentActivity().startActivity(intent1);
        } else if ("selectAlbumPicture".equals(url)) {//打开相册选图，flutter自定义
            // After permission request 2, starts the custom picker for a result. It passes maxNum
            // (required), minNum (default 1) and the selected list string. The arguments are read
            // only after the grant.
            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        int maxNum = (int) params.get("maxNum");
                        int minNum = 1;
                        if (params.get("minNum") != null) minNum = (int) params.get("minNum");
                        String selectedList = (String) params.get("selectedList");
                        Intent intent1 = new Intent(FlutterBoost.instance().currentActivity(), FlutterPluginActivity.class);
                        intent1.putExtra("type", url);
                        intent1.putExtra("maxNum", maxNum);
                        intent1.putExtra("minNum", minNum);
                        intent1.putExtra("selectedList", selectedList);
                        FlutterBoost.instance().currentActivity().startActivityForResult(intent1, requestCode);
                    }
                }
            });
        } else if ("controlLock".equals(url)) {//锁屏控制
            // Opens the screen lock control.
            ControlLockActivity.launch(FlutterBoost.instance().currentActivity());
        } else if ("onlineEdit".equals(url)) {//在线编辑
            IEventBus.post(new EventBusEntity("EVENT_DOCUMENT_ONLINE_EDIT"));
        } else if ("onlineUpgrade".equals(url)) {//在线升级
            // The upgrade event is posted only when a minNum argument is present.
            if(params.get("minNum") != null){
                IEventBus.post(new EventBusEntity("EVENT_DOCUMENT_ONLINE_UPGRADE"));
            }
        } else if ("setShowCourseUnread".equals(url)) {//课表未读消息
            // isShow must be a Boolean; it is boxed into the event.
            boolean isShow = (boolean) params.get("isShow");
            IEventBus.post(new EventBusEntity("EVENT_SCHEDULE_MESSAGE_UPGRADE", Boolean.valueOf(isShow)));
        } else if ("homeChangeButtonTab".equals(url)) {//切换底部按钮
            // Posts the tab index first, then asks HomeTabNavigator to switch using the current
            // activity.
            int index = (int) params.get("index");
            EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB", Integer.valueOf(index)));
            HomeTabNavigator.switchTab(FlutterBoost.instance().currentActivity());

        } else if ("lineDetection".equals(url)) {//文字处理
            // Runs line detection on the image with the given type; no reply is sent from here.
            String pathurl = (String) params.get("imageUrl");
            int type = (int) params.get("type");
            TextOrientationCorrectorUtils.detectLines(pathurl,type);

        } else if ("wrongImageDeal".equals(url)) {//错题打印图像处理
            // Builds the image parameters for wrong-question printing and posts them. removeRed
            // and removeBlue must be Integers; light and contrast must be Doubles.
            String orginUrl = (String) params.get("orginUrl");
            String thresholdUrl = (String) params.get("thresholdUrl");
            String imageUrl = (String) params.get("imageUrl");
            int removeRed = (int) params.get("removeRed");
            int removeBlue = (int) params.get("removeBlue");
            double light = (double) params.get("light");
            double contrast = (double) params.get("contrast");
            WrongQuestionPrintManager.WrongQuestionParams wrongQuestionParams  = new WrongQuestionPrintManager.WrongQuestionParams();
            wrongQuestionParams.setOriginalUrl(orginUrl);
            wrongQuestionParams.setThresholdUrl(thresholdUrl);
            wrongQuestionParams.setImageUrl(imageUrl);
            wrongQuestionParams.setRemoveRed(removeRed);
            wrongQuestionParams.setRemoveBlue(removeBlue);
            // Brightness always goes through normalizeBrightness. Contrast is normalized only when
            // it is non-zero.
            wrongQuestionParams.setBrightness(WrongQuestionPrintManager.getInstance().normalizeBrightness(light));
            //对比度为0时使用0.5
            wrongQuestionParams.setContrast(contrast == 0 ? 0.5D : WrongQuestionPrintManager.getInstance().normalizeContrast(contrast));
            Logger2.info("wrongImageDeal：" + "originalUrl:" + orginUrl + "，thresholdUrl:"
                    + thresholdUrl + "，imageUrl:" + imageUrl + "，removeRed:"
                    + removeRed + "，removeBlue:" + removeBlue + "，brightness:"
                    + wrongQuestionParams.getBrightness() + "，contrast:" + wrongQuestionParams.getContrast());
            IEventBus.post(new EventBusEntity("EVENT_NEW_WRONG_DID_IMAGE", wrongQuestionParams));
        } else if ("toNativeAnalysis".equals(url)) {//解析
            // Packs crop count, screen mode and source into statistics that are posted along with
            // the image url.
            int crop_num = (int) params.get("cropCount");
            int pai = (int) params.get("screenMode");
            String resultUrl = (String) params.get("imageUrl");
            int source = (int) params.get("source");
            WrongPrintStatistic wrongPrintStatistic = new WrongPrintStatistic();
            wrongPrintStatistic.setSource(source);
            wrongPrintStatistic.setPai(pai);
            wrongPrintStatistic.setCrop_num(crop_num);
            IEventBus.post(new EventBusEntity("EVENT_NEW_WRONG_PRINT_SEARCH", resultUrl, wrongPrintStatistic));
        } else if ("textRecognition".equals(url)) {//ocr
            // The OCR, piece and edit branches each post the image url alone under their own
            // event.
            String resultUrl = (String) params.get("imageUrl");
            IEventBus.post(new EventBusEntity("EVENT_NEW_WRONG_PRINT_OCR", resultUrl));
        } else if ("solveMultipleSubject".equals(url)) {//多题切图
            String resultUrl = (String) params.get("imageUrl");
            IEventBus.post(new EventBusEntity("EVENT_NEW_WRONG_PRINT_NEW_PIECE", resultUrl));
        } else if ("graphicEditorWrong".equals(url)) {//图文编辑错题
            String resultUrl = (String) params.get("imageUrl");
            IEventBus.post(new EventBusEntity("EVENT_NEW_WRONG_EDIT", resultUrl));
        } else if ("saveWrongSubject".equals(url)) {//保存错题
            // Reads the original url under "orginalUrl", a different key from the "orginUrl" that
            // wrongImageDeal reads.
            String orginUrl = (String) params.get("orginalUrl");
            String imageUrl = (String) params.get("imageUrl");
            IEventBus.post(new EventBusEntity("EVENT_NEW_WRONG_SAVE", orginUrl, imageUrl));
        } else if ("youthGuardian".equals(url)) {//青少年守护提示
            IEventBus.post(new EventBusEntity("EVENT_ALERT_GUARD_TIP"));
        } else if ("addScheduleBottomSheet".equals(url)) {//添加课表
            // The "type" argument is posted as the new grade id.
            int newGradeId = (int) params.get("type");
            IEventBus.post(new EventBusEntity("EVENT_ALERT_SCHEDULE_TABLE", Integer.valueOf(newGradeId)));
        } else if ("relationParenting".equals(url)) {//绑定亲子关系
            IEventBus.post(new EventBusEntity("EVENT_BIND_RELATIONSHIP"));
        } else if ("goHomeFromWrong".equals(url)) {//关闭当前界面
            // Finishes FlutterBoost's current activity.
            FlutterBoost.instance().currentActivity().finish();
        } else if ("goToDeviceConnect".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_NEW_WRONG_CONNECT_DEVICE"));
        } else if ("removeChirography".equals(url)) {
            String resultUrl = (String) params.get("imageUrl");
            IEventBus.post(new EventBusEntity("EVENT_NEW_WRONG_REMOVE_CHIROGRAPHY", resultUrl));
        } else if ("getThresholdImage".equals(url)) {//二值化图片
            IEventBus.post(new EventBusEntity("EVENT_NEW_WRONG_PRINT_THRESHOLD_IMAGE", params));
        } else if ("doPrintWrong".equals(url)) {//错题打印
            // All nine values must be present with the right types. num becomes the print count,
            // mode the type, concentration the chroma and screenMode the pai field.
            String originalUrl = (String) params.get("orginalUrl");
            String imageUrl = (String) params.get("imageUrl");
            int count = (int) params.get("num");
            int type = (int) params.get("mode");
            int chroma = (int) params.get("concentration");
            int screen_mode = (int) params.get("screenMode");
            int crop_num = (int) params.get("cropCount");
            int source = (int) params.get("source");
            int eraser = (int) params.get("erase");

            WrongPrintBean wrongPrintBean = new WrongPrintBean();
            wrongPrintBean.setOriginalUrl(originalUrl);
            wrongPrintBean.setPrintCount(count);
            wrongPrintBean.setChroma(chroma);
            wrongPrintBean.setImageUrl(imageUrl);
            wrongPrintBean.setType(type);
            wrongPrintBean.setSource(source);
            wrongPrintBean.setPai(screen_mode);
            wrongPrintBean.setCrop_num(crop_num);
            wrongPrintBean.setErase(eraser);
            IEventBus.post(new EventBusEntity("EVENT_NEW_WRONG_PRINT", wrongPrintBean));
        } else if ("a4DraftBoxItemClick".equals(url)) {
            // Clears the label scan text and closes any open free-piece print screen. After 200 ms
            // it opens that screen again for the draft.
            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_NAME_LABEL_SCAN_CALLBACK_TXT", "");
            Activity pieceImageActivity = ActivityStack.getInstance().findActivity(FreePieceImagePrintActivity.class);
            if (pieceImageActivity != null) pieceImageActivity.finish();
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String editModelStr = (String) params.get("data");
                    String labelName = (String) params.get("labelName");
                    int labelPaperType = (int) params.get("labelPaperType");
                    int x = (int) params.get("x");
                    int y = (int) params.get("y");
                    long draftsId = 0L;
                    if (params.get("draftsId") != null)
                        draftsId = Long.parseLong(String.format("%s", params.get("draftsId")));
                    // labelPaperType outside 1 to 3 becomes 2. draftsId is formatted to text and
                    // then parsed, so an Integer or a Long both work: 42 becomes "42", then 42L;
                    // absent means 0.
                    if (!(labelPaperType == 1 || labelPaperType == 2 || labelPaperType == 3)) {
                        labelPaperType = 2;
                    }
                    PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_A4_PHOTO_LIST", "");
                    FreePieceImagePrintActivity.launch(FlutterBoost.instance().currentActivity(), labelPaperType, y, labelName, draftsId);
                }
            }, 200);
        } else if ("doSchedulePrintConnect".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_NEW_COURSE_PRINT_IS_CONNECT"));
        } else if ("doSchedulePrint".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_NEW_COURSE_PRINT_IMAGE_LIST",params));
        } else if ("ocrResultSaveToWrongBook".equals(url)) {// 保存到错题本
            // Each of the four OCR result actions passes the raw arguments to one OcrActionRouter
            // method with the current activity.
            OcrActionRouter.getInstance().openQuestionLabel(FlutterBoost.instance().currentActivity(), params);
        } else if ("ocrResultInsert".equals(url)) {// 插入
            OcrActionRouter.getInstance().handleOcrAction(FlutterBoost.instance().currentActivity(), params);
        } else if ("ocrResultPrint".equals(url)) {// 打印
            OcrActionRouter.getInstance().handleOcrResult(FlutterBoost.instance().currentActivity(), params);
        } else if ("ocrResultShare".equals(url)) {// 分享
            OcrActionRouter.getInstance().shareFile(FlutterBoost.instance().currentActivity(), params);
        } else if ("scanImageAdjustAction".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ACTION_SCAN_IMAGE_ADJUST",params));
        } else if ("ocrDataSync".equals(url)) {//同步完成，页面刷新
            // Syncs OCR data through the router after Flutter reports the sync finished.
            OcrActionRouter.getInstance().syncOcrData(FlutterBoost.instance().currentActivity(), params);
        } else if ("pc20CreatedModifyOriginal".equals(url)) {//切图调整
            IEventBus.post(new EventBusEntity("EVENT_ACTION_FLUTTER_CEMERA_PAPER", params));
        } else if ("mistakesCreatedModifyOriginal".equals(url)) {//错题本新 切图调整
            IEventBus.post(new EventBusEntity("EVENT_ACTION_FLUTTER_CEMERA_PAPER_NEW", params));
        } else if ("pc20SupplementaryImage".equals(url)) {//去补图
            IEventBus.post(new EventBusEntity("EVENT_ACTION_FLUTTER_ADD_IMAGE", params));
        } else if ("idCardAuthentication".equals(url)) {//身份证认证
            IdentityVerificationActivity.newInstance(FlutterBoost.instance().currentActivity(), 1);
        } else if ("setAdolescentLock".equals(url)) {//设置青少年锁
            GuardianFirstActivity.launch(FlutterBoost.instance().currentActivity(), "", false);
        } else if ("pc20SwitchGradesResult".equals(url)) {//pc20设置年级教材
            IEventBus.post(new EventBusEntity("EVENT_ACTION_FLUTTER_BACK_GRADE", params));
        } else if ("mistakesSwitchGradesSheetResult".equals(url)) {//错题本设置年级教材
            IEventBus.post(new EventBusEntity("EVENT_ACTION_FLUTTER_BACK_GRADE_NEW", params));
        } else if ("mistakesChooseClassSheetResult".equals(url)) {//错题本设置班级
            IEventBus.post(new EventBusEntity("EVENT_ACTION_FLUTTER_BACK_CLASS", params));
        } else if ("pc20PrintWrongReview".equals(url)) {//错题点评 打印文字方案
            IEventBus.post(new EventBusEntity("EVENT_ACTION_PC20_PRINT_TEXT", params));
        } else if ("pc20PrintHtml".equals(url)) {//错题点评 打印HTML方案
            try {
                String data = (String) params.get("data");
                FlutterUtils.printHtml(FlutterBoost.instance().currentActivity(), data, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("pc20PrintImage".equals(url)) {//错题点评 打印Image方案
            IEventBus.post(new EventBusEntity("EVENT_ACTION_PC20_PRINT", params));
        } else if ("verifyTeenagePassword".equals(url)) {//身份证识别
            IEventBus.post(new EventBusEntity("EVENT_ACTION_VERIFY_IDCARD", params));
        } else if ("verifyDeviceConnectStatus".equals(url)) {//确认设备
            // Status 1 means connected to the target device, 2 connected to another device, and 0
            // not connected. It is sent as verifyDeviceConnectStatusResult.
            Map<String, Object> data = new HashMap<>();
            if (PrintManager2.getInstance().isConnected() && PrintManager2.getInstance().isTargetDevice()) {
                data.put("status", 1);
            } else if (PrintManager2.getInstance().isConnected() && !PrintManager2.getInstance().isTargetDevice()) {
                data.put("status", 2);
            } else {
                data.put("status", 0);
            }
            FlutterBoost.instance().sendEventToFlutter("verifyDeviceConnectStatusResult", data);
        } else if ("pc20StartConnectBlue".equals(url)) {
            // Turns auto-connect on before posting the connect request.
            PrintManager2.getInstance().setAutoConnect(true);
            IEventBus.post(new EventBusEntity("EVENT_ACTION_PC20_GO_CONNECT", params));
        } else if ("pc20SetGradeTextbook".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ACTION_DEVICE_PC20_INFO"));
        } else if ("imagePicketByCut".equals(url)) {//错题本切图选图
            // Opens the image selection screen for cutting.
            Intent intent1 = new Intent(FlutterBoost.instance().currentActivity(), FlutterSelectImageActivity.class);
            FlutterBoost.instance().currentActivity().startActivity(intent1);
        } else if ("whiteDetection".equals(url)) {//白边检测
            IEventBus.post(new EventBusEntity("EVENT_ACTION_IMAGE_CHICK_BLACK_ARES", params));
        } else if ("chirographExcept".equals(url)) {//擦除手写答案回调
            IEventBus.post(new EventBusEntity("EVENT_ACTION_REPORT_REMOVE_TEXT", params));
        } else if ("trainPdfPrint".equals(url)) {//知识点训练
            try {
                // Wrong mode prints at once: the ids go into MaterialImageCache and the pdf opens
                // in the A4 preview. Errors anywhere in this branch are only logged.
                boolean isWrongMode = false;
                if (params.containsKey("isWrongMode")) {
                    isWrongMode = (boolean) params.get("isWrongMode");
                }
                if (isWrongMode) {
                    List<Integer> ids = (List<Integer>) params.get("ids");
                    String filePath = (String) params.get("filePath");
                    MaterialImageCache.getInstance().setIds(ids);
                    A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 72, true,
                            2, "知识点训练", "pdf", "", 1, filePath,
                            "a4_click_document_print", "首页-学习-知识点训练",
                            true);
                } else {
                    // Outside wrong mode, the device check for type 3 must pass first. The ids are
                    // cached only on that path, right before the preview opens.
                    boolean isConnect = PrintManager2.getInstance().checkDeviceReady(FlutterBoost.instance().currentActivity(), 3);
                    if(isConnect){
                        List<Integer> ids = (List<Integer>) params.get("ids");
                        String filePath = (String) params.get("filePath");
                        MaterialImageCache.getInstance().setIds(ids);
                        A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 72, true,
                                2, "知识点训练", "pdf", "", 1, filePath,
                                "a4_click_document_print", "首页-学习-知识点训练",
                                true);
                    } else {
                        // When the device is not ready and permission request 9 is granted, the
                        // device list opens for result 10001 with machine type 3 and the alert
                        // pop-up on.
                        PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 9, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean result) {
                                if (result) {
                                    Intent intent = new Intent();
                                    intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                    intent.putExtra("tempMachineType", 3);
                                    intent.putExtra("deviceConnect", 1);
                                    intent.putExtra("show_isalert_pop", true);
                                    FlutterBoost.instance().currentActivity().startActivityForResult(intent, 10001);
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("backTrainList".equals(url)) {//关闭知识点训练相关页面
            // Finishes the four knowledge-training screens held in ActivityStack, in this order.
            ActivityStack.getInstance().finishActivity(AnalyzeListActivity.class);
            ActivityStack.getInstance().finishActivity(WikiQuesListActivity.class);
            ActivityStack.getInstance().finishActivity(WikiSampleActivity.class);
            ActivityStack.getInstance().finishActivity(ZxxkAnalyzeActivity.class);
        } else if ("getPcDeviceSn".equals(url)) {
            // Replies pcDeviceSnResult with the serial of the stored PC20 device for the current
            // child, or an empty string. With no child id stored, the key ends in -1.
            long childId = PreferenceStore.getLong(FlutterBoost.instance().currentActivity(), "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(FlutterBoost.instance().currentActivity(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
            HashMap<String, Object> data = new HashMap<>();
            int type = AppHelper.getMachineType(FlutterBoost.instance().currentActivity());
            // A connection that is not a PC connection always gives an empty serial.
            if (PrintManager2.getInstance().isConnected() && !PrintManager2.getInstance().isPcConnected()) {
                data.put("deviceSn", "");
                FlutterUtils.getInstance().sendEvent("pcDeviceSnResult", data);
            } else  {
                // A serial is sent only when the stored device matches and at least one device is
                // connected. For an AI device that matches, type 15 gets the serial and other
                // types get an empty string.
                if (type == 15) {
                    if (PrintManager2.getInstance().isSameDevice(devInfo)  && !UserManager.getInstance().getConnectedDevices().isEmpty()) {
                        data.put("deviceSn", devInfo.getSn());
                        FlutterUtils.getInstance().sendEvent("pcDeviceSnResult", data);
                    } else if (PrinterHelper.getInstance().isAiDevice(FlutterBoost.instance().currentActivity())) {
                        data.put("deviceSn", "");
                        FlutterUtils.getInstance().sendEvent("pcDeviceSnResult", data);
                    } else {
                        data.put("deviceSn", "");
                        FlutterUtils.getInstance().sendEvent("pcDeviceSnResult", data);
                    }
                } else {
                    if (PrinterHelper.getInstance().isAiDevice(FlutterBoost.instance().currentActivity())) {
                        data.put("deviceSn", "");
                        FlutterUtils.getInstance().sendEvent("pcDeviceSnResult", data);
                    } else if (PrintManager2.getInstance().isSameDevice(devInfo)  && !UserManager.getInstance().getConnectedDevices().isEmpty()) {
                        data.put("deviceSn", devInfo.getSn());
                        FlutterUtils.getInstance().sendEvent("pcDeviceSnResult", data);
                    } else {
                        data.put("deviceSn", "");
                        FlutterUtils.getInstance().sendEvent("pcDeviceSnResult", data);
                    }
                }
            }
        } else if ("getScene".equals(url)) {
            // Replies with the scene code from AppHelper.
            HashMap<String, Object> data = new HashMap<>();
            data.put("scene", AppHelper.getSceneCode(FlutterBoost.instance().currentActivity()));
            FlutterUtils.getInstance().sendEvent("getSceneResult", data);
        } else if ("mergePdfs".equals(url)) {
            // After storage permission, merges the listed pdfs into a timestamped file in the pdf
            // directory. An empty or missing list sends nothing.
            List<String> pdfPaths = (List<String>) params.get("pdfPaths");
            if (pdfPaths != null && pdfPaths.size() > 0) {
                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean result) {
                        if (result) {
                            String path = "";
                            try {
                                // Each failure type shows its own toast. The finally block always
                                // replies: the merged path on success, or an empty path when
                                // merging returns false or throws.
                                String pdf_merge_path = StorageAndAddressUtils.getPdfDir() + "merge_paper_" + DateUtil2.formatNow("yyyyMMddHHmmss") + ".pdf";
                                try {
                                    if (PaperExportPDFUtils.mergePdfFiles(pdfPaths, pdf_merge_path)) {
                                        path = pdf_merge_path;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtils.showSuccessToast("pdf文件合并异常IOException");
                                } catch (DocumentException e) {
                                    e.printStackTrace();
                                    ToastUtils.showSuccessToast("pdf文件合并异常DocumentException");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showSuccessToast("pdf文件合并异常Exception");
                            } finally {
                                HashMap<String, Object> data = new HashMap<>();
                                data.put("path", path);
                                FlutterBoost.instance().sendEventToFlutter("mergePdfsResult", data);
                            }
                        }
                    }
                }, PermissionConstants.STORAGE);
            }
        } else if ("switchDevice".equals(url)) {
            // scene must be an Integer. It is mapped to a machine type for the device list, which
            // opens for result 10001 after permission request 9.
            int scene = (int) params.get("scene");
            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        Intent intent = new Intent();
                        intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                        intent.putExtra("tempMachineType", AppHelper.mapMachineType(scene));
                        intent.putExtra("deviceConnect", 1);
                        intent.putExtra("show_isalert_pop", true);
                        FlutterBoost.instance().currentActivity().startActivityForResult(intent, 10001);
                    }
                }
            });
        } else if ("jumpToPcConnect".equals(url)) {
            // Opens Wi-Fi setup for the stored PC20 device of the current child; nothing happens
            // when none is stored.
            long childId = PreferenceStore.getLong(FlutterBoost.instance().currentActivity(), "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(FlutterBoost.instance().currentActivity(), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
            if (devInfo != null) {
                PC20NewWifiConfigActivity.launch(FlutterBoost.instance().currentActivity(), devInfo, false);
            }
        } else if ("imageCrop".equals(url)) {
            // Opens the camera screen in piece-select mode with type 5 and the given image.
            String path = (String) params.get("path");
            Intent intent = new Intent(FlutterBoost.instance().currentActivity(), QuestionCamActivity.class);
            intent.putExtra("question_piece_select", true);
            intent.putExtra("question_cam_type", 5);
            intent.putExtra("question_image", path);
            FlutterBoost.instance().currentActivity().startActivity(intent);
        } else if ("composeSettingAdd".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ACTION_ADD_QUESTION", params));
        } else if ("collectPcWrong".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ACTION_FLUTTER_ADD_QUESTION", params));
        } else if ("getNewConnectedState".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_GET_NEW_CONNECTED_STATE", params));
        } else if ("doUnifyPrint".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_DO_UNIFY_PRINT", params));
        } else if ("allInOne".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ALL_IN_ONE", params));
        } else if ("sendPrintFile".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_SEND_PRINT_FILE", params));
        } else if ("scanCopy".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_SCAN_COPY_RESULT", params));
        } else if ("blackWhite".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_BLACK_WHITE_RESULT", params));
        } else if ("saveImagesToAlbum".equals(url)) {//批量保存到相册
            // Saves every url the way saveAlbum does. One failure stops the loop and skips the
            // success toast; images saved before it stay saved.
            List<String> imageUrls = (List<String>) params.get("urls");
            if (imageUrls != null && !imageUrls.isEmpty()) {
                try {
                    for (String imageUrl : imageUrls) {
                        File file = new File(imageUrl);
                        MediaStore.Images.Media.insertImage(FlutterBoost.instance().currentActivity().getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        FlutterBoost.instance().currentActivity().sendBroadcast(intent);
                    }
                    ToastUtils.showSuccessToast("保存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("systemMultiFileShare".equals(url)) {//批量分享文件
            // Builds one ACTION_SEND_MULTIPLE with content Uris for the paths that exist. Empty
            // paths and missing files are skipped, and nothing is shared when none remain.
            List<String> fileUrls = (List<String>) params.get("paths");
            if (fileUrls != null && !fileUrls.isEmpty()) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        ArrayList<Uri> imageUris = new ArrayList<>();
                        Uri uri;
                        for (String path : fileUrls) {
                            if (TextUtils.isEmpty(path)) {
                                continue;
                            }
                            uri = toContentUri(path);
                            if (uri != null) {
                                imageUris.add(uri);
                            }
                        }
                        if (!imageUris.isEmpty()) {
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                            shareIntent.setType("*/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            FlutterBoost.instance().currentActivity().startActivity(Intent.createChooser(shareIntent, "分享到："));
                        }
                    }

                    // Returns a FileProvider Uri for an existing file and null otherwise.
                    public final Uri toContentUri(String filePath) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            return FileProvider.getUriForFile(MyApplication.getAppInstance(),
                                    MyApplication.getAppInstance().getPackageName() + ".fileprovider", file);
                        } else {
                            return null;
                        }
                    }
                });
            }
        } else if ("imageRectification".equals(url)) {//图片矫正
            // Always replies imageRectificationResult. A corrected bitmap saved as a new JPEG
            // named by the current time replaces the path. A null bitmap, a failed save or an
            // error sends back the original path.
            String imagePath = (String) params.get("imagePath");
            TextOrientationCorrectorUtils.getInstance().correct(imagePath, new TextOrientationCorrectorUtils.CorrectionCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    String finalImagePath = imagePath;
                    if (bitmap != null) {
                        File newImageFile = FileUtils3.createImageFile(System.currentTimeMillis());
                        if (ImageUtils.saveBitmapToFile(bitmap, newImageFile, Bitmap.CompressFormat.JPEG, false)) {
                            finalImagePath = newImageFile.getPath();
                        }
                    }
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("imagePath", finalImagePath);
                    FlutterBoost.instance().sendEventToFlutter("imageRectificationResult", data);
                }

                @Override
                public void onError(String message) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("imagePath", imagePath);
                    FlutterBoost.instance().sendEventToFlutter("imageRectificationResult", data);
                }
            });
        } else if ("goMistakeHome".equals(url)) {//进入错题本首页
            // classVersion defaults to 1 when absent; the other values are required.
            int childId = (int) params.get("childId");
            int gradeId = (int) params.get("gradeId");
            int classId = (int) params.get("classId");
            int classVersion = 1;
            if (params.get("classVersion") != null) classVersion = (int) params.get("classVersion");
            int semester = (int) params.get("semester");
            int subjectId = (int) params.get("subjectId");
            String headImg = (String) params.get("headImg");
            NewWrongBookHomeActivity.newInstance(FlutterBoost.instance().currentActivity(), childId, gradeId, classId, classVersion, semester, subjectId, headImg);
        } else if ("switchPaperSizeSheetResult".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ACTION_SELECT_PAPER_SIZE", params));
        } else if ("doTextHtmlUnifyPrint".equals(url)) {//错题本统一集卷答案打印
            try {
                // Non-empty textContent prints the html as mode 4. Missing or mistyped values show
                // a format toast.
                String data = (String) params.get("dataJson");
                String html = (String) params.get("textContent");
                if (!TextUtils.isEmpty(html)) {
                    QuestionTextPrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 4, html, false, true);
                } else {
                    // Without html, the individual question parts are read, with apiVersions as an
                    // Integer, and printed as mode 3 with dataJson.
                    String content = (String) params.get("content");
                    int apiVersions = (int) params.get("apiVersions");
                    String option = (String) params.get("option");
                    String subQuestions = (String) params.get("subQuestions");

                    String answer = (String) params.get("answer");
                    String resolution = (String) params.get("solution");
                    String analysis = (String) params.get("analysis");

                    String comment = (String) params.get("comment");
                    String knowledgeList = (String) params.get("knowledgeList");

                    QuestionTextPrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 3, data, false, content, answer, resolution, analysis, comment, knowledgeList, option, subQuestions, apiVersions);
               }
            } catch (Exception e) {
                Logger2.debug("doTextHtmlUnifyPrint：" + "e = " + e.getMessage());
                ToastUtils.showToast("数据格式异常");
            }
        } else if ("editPhone".equals(url)) {//编辑手机号
            // An empty phone opens binding; a present phone opens unbinding for that number.
            // childId must be an Integer.
            String phone = (String) params.get("phone");
            int childId = (int) params.get("childId");
            if (TextUtils.isEmpty(phone)) {
                BindPhoneActivity.newInstance(FlutterBoost.instance().currentActivity(), "bind", "", childId);
            } else {
                BindPhoneActivity.newInstance(FlutterBoost.instance().currentActivity(), "unbind", phone, childId);
            }
        } else if ("editSchool".equals(url)) {//编辑学校
            // Opens school editing with the role id and current school name.
            int roleId = (int) params.get("roleId");
            String schoolName = (String) params.get("school");
            UpdataSchoolActivity.newInstance(FlutterBoost.instance().currentActivity(), roleId, schoolName);
        } else if ("editSignature".equals(url)) {//编辑签名
            Intent intent1 = new Intent(FlutterBoost.instance().currentActivity(), SetSignActivity.class);
            FlutterBoost.instance().currentActivity().startActivity(intent1);
        } else if ("editAddress".equals(url)) {//编辑地址
            // Marks the permission request as coming from the profile module before asking.
            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_NAME_PERMISSION_TYPE", "MODULE_PROFILE");
            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 8, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        // After the grant, the city list is fetched, and the address screen opens
                        // only when the list is non-empty.
                        new ServerApi(FlutterBoost.instance().currentActivity()).getXKZCity(new OnGetProvinceCityListener() {
                            @Override
                            public void onGetProvinceCity(List<ProvinceCityBean> list) {
                                if (list != null && !list.isEmpty()) {
                                    SetAddressActivity.launch(FlutterBoost.instance().currentActivity(), DataUtil.convertProvinceList(list));
                                }
                            }
                        });
                    }
                }
            }, PermissionConstants.ADDRESS);
        } else if ("memberFamilyLeaveNotification".equals(url)) {//家庭成员离开后的处理
            // Resets the current child id to -1 and removes the cached child card, then posts the
            // child refresh event.
            PreferenceStore.putLong(FlutterBoost.instance().currentActivity(), "KEY_NAME_CHILD_ID_NEW", -1L);
            PreferenceStore.remove(FlutterBoost.instance().currentActivity(), "KEY_NAME_CHILD_INFO_NEW_7");
            IEventBus.post(new EventBusEntity("EVENT_CREATED_NEW_CHILD"));
        } else if ("modifyOldUserIdentityDone".equals(url)) {//身份修改完成
            // Both identity branches switch role before posting. The new-user branch also clears
            // the abnormal-exit flag.
            switchRole(params);
            IEventBus.post(new EventBusEntity("EVENT_CREATED_NEW_CHILD"));
        } else if ("modifyNewUserIdentityDone".equals(url)) {
            switchRole(params);
            PreferenceStore.putBoolean(FlutterBoost.instance().currentActivity(), SPKey.KEY_NEW_USER_IDENTITY_ABNORMAL_EXIT.getKey(), false);
            IEventBus.post(new EventBusEntity("EVENT_CREATED_NEW_CHILD"));
        } else if ("openSVipSuccess".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_OPEN_VIP_SUCCESS"));
        } else if ("operateChildNoticeNative".equals(url)) {//儿童模式动作后的处理
            try {
                // childId defaults to -1 and action to empty when missing or mistyped. An empty
                // action returns before anything is stored.
                int childId = -1;
                try {
                    childId = (int) params.get("childId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String action = "";
                try {
                    action = (String) params.get("action");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                // The child id is stored even when it is -1. "create" also posts the PC20 event,
                // and the notice event is posted only for a real child id.
                PreferenceStore.putLong(FlutterBoost.instance().currentActivity(), "KEY_NAME_CHILD_ID_NEW", childId);
                if ("create".equals(action)){
                    IEventBus.post(new EventBusEntity("EVENT_CREATED_NEW_CHILD_4_PC20"));
                }
                IEventBus.post(new EventBusEntity("EVENT_CREATED_NEW_CHILD"));
                if (childId != -1) {
                    IEventBus.post(new EventBusEntity("EVENT_ACTION_OPERATE_CHILD_NOTICE_NATIVE", Integer.valueOf(childId)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("addCustomerWeChat".equals(url)) {
            PrinterHelper.getInstance().contactCustomerService(FlutterBoost.instance().currentActivity());
        } else if ("goTestPPaperRestoration".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ACTION_PAPER_RESTORATION", params));
        } else if ("pc20BindChildSelfDone".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ACTION_BIND_CHILD_SELF_DONE", params));
        } else if ("goIntelligentTestPaper".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ACTION_INTELLECTUAL_TEST_PAPER", params));
        } else if ("goKnowledgePointTraining".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ACTION_KNOWLEDGE_POINT_TRAINING", params));
        } else if ("goStudyMaterials".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ACTION_STUDY_MATERIALS", params));
        } else if ("goStudyMaterialsDetail".equals(url)) {
            IEventBus.post(new EventBusEntity("EVENT_ACTION_STUDY_MATERIALS_DETAIL", params));
        } else if ("requestNativePermission".equals(url)) {
            // Requests the permission type Flutter names and replies requestNativePermissionResult
            // with the granted flag, true or false.
            int permissionType = (int) params.get("permissionType");
            PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), permissionType, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("status", result);
                    FlutterUtils.getInstance().sendEvent("requestNativePermissionResult", data);
                }
            }, PermissionConstants.FLUTTER_REQUEST);
        } else if ("updateUserInfo".equals(url)) {//flutter更新用户信息
            IEventBus.post(new EventBusEntity("EVENT_CREATED_NEW_CHILD",params));
        } else if ("savePdfFile".equals(url)) {//保存pdf文件
            // An empty url fails at once with status 0 and a message, and no download is started.
            String pdfUrl = (String) params.get("pdfUrl");
            String fileName = (String) params.get("fileName");
            if (TextUtils.isEmpty(pdfUrl)) {
                Map<String, Object> data = new HashMap<>();
                data.put("status", 0);
                data.put("message", "PDF路径为空");
                FlutterBoost.instance().sendEventToFlutter("savePdfFileResult", data);
                return;
            }
            // The download result is relayed as status 1 with the saved path, or status 0 with the
            // error text.
            HarmonyOSUtils.getInstance().downloadFile(FlutterBoost.instance().currentActivity(), pdfUrl, fileName, new HarmonyOSUtils.OnHarmonyOSListener() {
                @Override
                public void onSuccess(String path) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("status", 1);
                    data.put("message", "保存成功");
                    data.put("filePath", path);
                    FlutterBoost.instance().sendEventToFlutter("savePdfFileResult", data);
                }

                @Override
                public void onFail(String msg) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("status", 0);
                    data.put("message", msg);
                    FlutterBoost.instance().sendEventToFlutter("savePdfFileResult", data);
                }
            });
        } else if ("improveChooseClassSheetResult".equals(url)) {//切换班级
            // Posted sticky with code 10090 and the raw arguments.
            IEventBus.postSticky(10090, params);
        } else if ("aiPrintDeviceInfo".equals(url)) {//AI打印机设备信息
            IEventBus.post(new EventBusEntity("EVENT_ACTION_FLUTTER_DEVICE_INFO", params));
        } else if ("aiPrintNetStatus".equals(url)) {//获取当前打印机网络状态
            IEventBus.post(new EventBusEntity("EVENT_ACTION_FLUTTER_GET_AI_MACHINE_STATUS", params));
        } else if ("aiPrintContactCustomer".equals(url)) {//联系平台客服
            PrinterHelper.getInstance().contactCustomerService(FlutterBoost.instance().currentActivity());
        } else if ("scanWifiList".equals(url)) {//扫描wifi列表
            IEventBus.post(new EventBusEntity("EVENT_ACTION_FLUTTER_DEVICE_CONNECT_WIFI_LIST", params));
        } else if ("aiMachineConfig".equals(url)) {//连网
            IEventBus.post(new EventBusEntity("EVENT_ACTION_FLUTTER_AI_DEVICE_CONNECT_NETWORK", params));
        } else if ("bleActionResult".equals(url)) {//ble连接
            IEventBus.post(new EventBusEntity("EVENT_ACTION_BLE_ACTION_RESULT", params));
        } else if ("getWaterIsNoRemindToday".equals(url)) {//喝水今日不再提醒状态
            // No-remind is true only when the stored date equals today's yyyy-MM-dd string, so it
            // lapses on the next day without being cleared. defaultChecked defaults to true.
            String contrastString = PreferenceStore.getStringWithDefault(FlutterBoost.instance().currentActivity(), "cup_no_remind_today_history", "");
            boolean noRemindToday = false;
            if (DateUtil2.formatNow("yyyy-MM-dd").equals(contrastString)) {
                noRemindToday = true;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("noRemindToday", noRemindToday);
            data.put("defaultChecked", PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(), "cup_no_remind_today_history_default", true));
            FlutterBoost.instance().sendEventToFlutter("getWaterIsNoRemindTodayResult", data);
        } else if ("setWaterIsNoRemindToday".equals(url)) {//喝水提醒开关
            // Turning the flag on stores today's date. Turning it off writes nothing, so a date
            // already stored for today still reads as no-remind.
            boolean result = (boolean) params.get("noRemindToday");
            boolean defaultChecked = (boolean) params.get("defaultChecked");
            if (result) {
                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "cup_no_remind_today_history", DateUtil2.formatNow("yyyy-MM-dd"));
            }
            PreferenceStore.putBoolean(FlutterBoost.instance().currentActivity(), "cup_no_remind_today_history_default", defaultChecked);
        } else if ("updateDeviceName".equals(url)) {//更新设备名称
            // A non-empty name updates the current device, saves it in both stores and posts a
            // sticky edit event. Empty names and a missing device are ignored.
            String newName = (String) params.get("nameTwo");
            if (!TextUtils.isEmpty(newName)) {
                DevInfo devInfo = PrinterHelper.getInstance().getCurrentDevice(FlutterBoost.instance().currentActivity());
                if (devInfo != null) {
                    devInfo.setNameTwo(newName);
                    PrinterHelper.getInstance().saveCurrentDevice(FlutterBoost.instance().currentActivity(), devInfo);
                    DeviceStore.updateDevice(FlutterBoost.instance().currentActivity(), devInfo);
                    EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DEVICE_EDIT_NAME", devInfo));
                }
            }
        } else if ("waterConnectBle".equals(url)) {//蓝牙搜索
            // Forwards the Bluetooth search arguments unchanged.
            IEventBus.post(new EventBusEntity("EVENT_ACTION_BLE_SEARCH_DEVICE", params));
        } else if ("isSelectOnlyImgResult".equals(url)) {//切图之前的手机拍照
            // Posts the captured image url for piece cutting.
            String path = (String) params.get("imageUrl");
            IEventBus.post(new EventBusEntity("EVENT_ACTION_CAM_TYPE_PIECE", path));
        } else if ("waterDollSelect".equals(url)) {//切换喝水饮品
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_FINGERPRINTCUP"));
        } else if ("waterBindAddFingerFinish".equals(url)) {//指纹杯完成，返回指纹杯首页
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_FINGERPRINTCUP_ACT_PUP"));
        } else if ("operateChildNoticeNative".equals(url)) {//儿童模式动作后的处理
            int childId = (int) params.get("childId");
            IEventBus.post(new EventBusEntity("EVENT_ACTION_OPERATE_CHILD_NOTICE_NATIVE", Integer.valueOf(childId)));
        }
    }

}

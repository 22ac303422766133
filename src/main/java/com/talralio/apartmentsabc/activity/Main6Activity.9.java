package com.talralio.apartmentsabc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.aimachine.AiPrintMachineWifiConfigActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConfigConfirmPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomP90AddPaperPopup;
import com.talralio.apartmentsabc.activity.pc20.CropWrongImageActivity;
import com.talralio.apartmentsabc.activity.pc20.PC20AddPictureAnswerActivity;
import com.talralio.apartmentsabc.activity.pc20.PC20SubjectCameraActivity;
import com.talralio.apartmentsabc.activity.question.NewQuestionActivity;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.QuestionPieceA4DeviceModeActivity;
import com.talralio.apartmentsabc.activity.question.QuestionStickerActivity;
import com.talralio.apartmentsabc.activity.question.WrongQuestionPrintManager;
import com.talralio.apartmentsabc.activity.question.piece.NewQuestionPieceActivity;
import com.talralio.apartmentsabc.activity.system.LoadingActivity;
import com.talralio.apartmentsabc.ai.utils.PaperExportPDFUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomShareCoursePopup;
import com.talralio.apartmentsabc.ai.widget.QuesPrintGuidePopup;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.flutter.PC20PrintActivity;
import com.talralio.apartmentsabc.integral.activity.SelectIdentityActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.office.OfficeReadActivity;
import com.talralio.apartmentsabc.office.bean.VocabularyCardLoadFileThread;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.pay.alipay.utils.AliPayUtils;
import com.talralio.apartmentsabc.relationship.activity.ParentChildRelationshipActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.utils.SchemeJumpHelper;
import com.talralio.apartmentsabc.v2.activity.LabelPrintActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomLowValPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSchedulePopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.PrintUpdateDialog;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.dialog.CreateChildDialog;
import com.talralio.apartmentsabc.views.dialog.ConfirmCreateChildDialog;
import com.talralio.apartmentsabc.views.msg.AiMachineManager;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeTabView6;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ImagePathListBean;
import com.talralio.common.bean.LoginUpdateVersionBean;
import com.talralio.common.bean.OpenWelveVioBean;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.ShardCourseBean;
import com.talralio.common.bean.WrongPrintStatistic;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.ai.CorrectHomeBean;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PrintPreviewBean;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.bean.hp.TencentCodeBean;
import com.talralio.common.bean.integral.PayCallBackBean;
import com.talralio.common.bean.integral.ShopLoginBean;
import com.talralio.common.bean.pen.FlutterBanneEntity;
import com.talralio.common.bean.system.UploadFileBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.bean.vocabularyCard.VocabularyCardFilesBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.itextpdf.text.DocumentException;
import com.lxj.xpopup.core.BasePopupView;
import com.maning.updatelibrary.InstallUtils;
import com.squareup.picasso.Picasso;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.opencv.OpenCVUtils;
import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.ArchiveFileScanner;
import unnamed.DateUtil2;
import unnamed.JsonUtils;
import unnamed.CustomerServiceHelper;
import unnamed.LoadingDialog2;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.EventTracker;
import unnamed.StorageAndAddressUtils;

/**
 * @描述 首页
 */
public class Main6Activity extends MyActivity implements OnHomeTabaClickListener
        , OnAppUpdateCheckListener, OnGetAdvertiseInfoListener, OnGetUserBaseInfoListener, OnGetCodeListener,
        OnDoTheTaskListener, OnGetWikiCountListener, PayCallBack, IYinJiYunApi, OnHpCommonListener, OnGetScheduleMessageListener
        , OnC50CommonListener {

    @BindView(R.id.mHomeTabView)
    HomeTabView6 mHomeTabView;

    private ServerApi mApi;

    private boolean isDalyGetAdv;
    private boolean goCourse;
    private boolean isCheckGradePop;
    private boolean isAutoGoFlutter;
    private boolean improveSharing;
    private int mStudyCbpPdfType;
    private OpenWelveVioBean openWelveVioBean;
    /**
     * Time of the last accepted device verification. It is 0 until the first one.
     */
    private long mRequestTime;
    private String mFilePath = "";
    /**
     * Id of the Flutter request in progress. It is overwritten by each handler that sets it and
     * reset to "" on all-in-one dismiss.
     */
    private String mEventBusId;
    private EventBusEntity mEventBusEntity;
    private Map<String, Object> mFlutterEventMap;
    private int isPrint;
    private boolean alertConfig;
    /**
     * Starts true and is cleared after the first Wi-Fi configuration prompt. It is never set back.
     */
    private boolean isFirstAlert = true;

    private boolean isDelay;
    private boolean isGoHomeTabAndValue;
    private String mTabRemark;

    private int mCurrentIndex;
    private boolean expandState;
    private String mBannerFlutterUri;

    private boolean hasPermissionsed;

    private String mTaskId;
    private PrintUpdateDialog mDocUpdateHintDialog;
    private FileUploadDialog mDocUploadingDialog;


    private CustomConnectSuccessPopup mSuccessDialog;

    private CreateChildDialog function4DefaultDialog;

    private ConfirmCreateChildDialog inheritedDialog;

    private CustomLowValPopup mLowValPopup;


    private CustomAllInOneConnectPopup mAllInOneConnectPopup;

    private CustomConfigConfirmPopup configConfirmPopup;


    private YinJiYunApiClient mBoxApi;
    private HpApi mHpApi;


    /**
     * Every event is handled on the main thread, so popups and startActivity are safe to call
     * here. The key must not be null, since a switch on a null String throws NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String key = event.getId();
        // The machine type is read once per event and shared by all branches, including the
        // callbacks created below.
        int machineType = AppHelper.getMachineType(Main6Activity.this);
        switch (key) {
            case "EVENT_FLUTTER_HP_GOTOCONNECTPRINTER":
                //导航到连接
                if (machineType == 2) {
                    // The permission request and the device page use the current Flutter activity
                    // as their host.
                    PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean onOff) {
                            if (onOff) {
                                DeviceAll6Activity.launch(FlutterBoost.instance().currentActivity(), false, true);
                            }
                        }
                    }, PermissionConstants.PERMISSION_LOCATION);
                } else if (machineType == 8) {
                    // A stored device that is online and currently connected answers
                    // "connectResult" at once. The connect page opens only otherwise.
                    DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    if (devInfo != null && devInfo.isOnline() && devInfo.isCurrentConnectStatus()) {
                        HashMap<String, Object> params = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                        params.put("ip", devInfo.getAddress());
                        FlutterBoost.instance().sendEventToFlutter("connectResult", params);
                    } else {
                        PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 0, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean onOff) {
                                if (onOff) {
                                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                    intent.putExtra("deviceConnect", 1);
                                    intent.putExtra("show_isalert_pop", true);
                                    Main6Activity.this.startActivity(intent);
                                }
                            }
                        }, PermissionConstants.PERMISSION_BLUETOOTH);
                    }
                }
                break;
            case "EVENT_FLUTTER_HP_CREATEEXCELFILE":
                if (machineType == 8 || machineType == 2) {
                    // pageType, contentType and sourceFileId must be Integers. A missing key
                    // throws when unboxed.
                    Map<String, Object> stringObjectMap = (Map<String, Object>) event.getData();
                    int pageType = (int) stringObjectMap.get("pageType");
                    int contentType = (int) stringObjectMap.get("contentType");
                    int sourceFileId = (int) stringObjectMap.get("sourceFileId");
                    showLoading(false);
                    BindUserEntity boxUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                    PrintPreviewBean previewBean = new PrintPreviewBean();
                    // With no bound box user, preview is requested for user id 0.
                    previewBean.setUserId(boxUserEntity != null ? boxUserEntity.getEngi_uuid() : 0);
                    previewBean.setFileId(sourceFileId);
                    //是否横向打印（false：否、true：是）
                    previewBean.setLandscape(pageType == 2);
                    previewBean.setFitMode(contentType);
                    previewBean.setRotate(pageType == 2);
                    mBoxApi.printPreview(previewBean, this);
                }
                break;
            case "EVENT_FLUTTER_AI_PAPER_AUTHORIZE":
                authorizeWechat();
                break;
            case "EVENT_FLUTTER_IDCARD_PRINT": {
                //身份证打印预览
                mEventBusId = key;
                mFlutterEventMap = (Map<String, Object>) event.getData();
                if (PrinterHelper.getInstance().isWifiDeviceOnline(Main6Activity.this)) {
                    //已通过wifi连接设备，直接进行打印
                    List<String> cropImageList = (List<String>) mFlutterEventMap.get("cropImageList");
                    // The cast unboxes directly, so a missing "separate" entry throws
                    // NullPointerException.
                    boolean separate = (boolean) mFlutterEventMap.get("separate");
                    // A null or empty crop list launches nothing and shows no message.
                    if (cropImageList != null && cropImageList.size() > 0) {
                        List<ImageModel> pList = new ArrayList<>();
                        for (String path : cropImageList) {
                            ImageModel imageModel = new ImageModel();
                            imageModel.setLocal_path(path);
                            pList.add(imageModel);
                        }
                        String val = JsonUtils.toJson(pList);
                        // The photo list is handed over as JSON under "KEY_A4_PHOTO_LIST". Each
                        // path becomes an ImageModel with only local_path set.
                        PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_A4_PHOTO_LIST", val);
                        A4PrintCertificatePreviewActivity.launch(FlutterBoost.instance().currentActivity(),
                                59, 205, 3,
                                "身份证打印", "img", 0,
                                "A4_sfz_dy", "A4_身份证_打印", separate);
                    }
                } else {
                    //检查是否连接了设备
                    if (PrintManager2.getInstance().checkPrintReady(Main6Activity.this)) {
                        if (PrinterHelper.getInstance().needSwitchModel(Main6Activity.this)) {
                            int deviceType = PrinterHelper.getInstance().getMachineType(Main6Activity.this);
                            // The study-mode key includes the app version name, so after a version
                            // change a different key is read. Until it is written again it falls
                            // back to false (103).
                            int modelType = PreferenceStore.getBoolean(Main6Activity.this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(Main6Activity.this)), false).booleanValue() ? 102 : 103;
                            // Device type 3 always uses 101. Otherwise study mode gives 102 and
                            // its absence gives 103.
                            int tempType = deviceType == 3 ? 101 : modelType;
                            CustomSwitchMachinePopup machineIMachinePopup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(), tempType);
                            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                                    .setDismissOnTouchOutside(Boolean.FALSE)
                                    .asCustom(machineIMachinePopup)
                                    .show();
                        } else {
                            List<String> cropImageList = (List<String>) mFlutterEventMap.get("cropImageList");
                            boolean separate = (boolean) mFlutterEventMap.get("separate");
                            if (cropImageList != null && cropImageList.size() > 0) {
                                List<ImageModel> pList = new ArrayList<>();
                                for (String path : cropImageList) {
                                    ImageModel imageModel = new ImageModel();
                                    imageModel.setLocal_path(path);
                                    pList.add(imageModel);
                                }
                                String val = JsonUtils.toJson(pList);
                                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_A4_PHOTO_LIST", val);
                                A4PrintCertificatePreviewActivity.launch(FlutterBoost.instance().currentActivity(),
                                        59, 205, 3,
                                        "身份证打印", "img", 0,
                                        "A4_sfz_dy", "A4_身份证_打印", separate);
                            }
                        }
                    }
                }
                break;
            }

            case "EVENT_ACTION_EXPAND_STATE":
                //首页展开或者关闭
                expandState = (boolean) event.getData();
                mHomeTabView.setTabFirstExpand(expandState);
                break;
            case "EVENT_PRINT_PROGRESS":
                // Progress is handled only while this activity is on top and a test print is
                // running. A null progress is ignored.
                if (ActivityStack.getInstance().getTopActivity() instanceof Main6Activity) {
                    PrintPorgress printPorgress = (PrintPorgress) event.getData();
                    if (printPorgress == null) return;
                    if (!isTestPrintting) return;
                    printProgress(printPorgress);
                }

                break;
            case "EVENT_PRINT_COMPLEDTE":
                // The running flag is cleared only when this activity is on top, but
                // printTestComplete always runs.
                if (ActivityStack.getInstance().getTopActivity() instanceof Main6Activity) {
                    isTestPrintting = false;
                }
                printTestComplete();
                break;
            case "EVENT_MAIN_LOGIN": {
                // With no message, the data must be a Boolean that picks the Flutter login or the
                // popup. A string message is kept as mBannerFlutterUri before the popup.
                Object obj = event.getMessage();
                if (obj == null) {
                    boolean isFlutterUri = (boolean) event.getData();
                    if (isFlutterUri) {
                        isA4FlutterLogin();
                    } else {
                        loginPopup();
                    }
                } else {
                    if (obj instanceof String) {
                        mBannerFlutterUri = (String) obj;
                    }
                    loginPopup();
                }
                break;
            }
            case "EVENT_NEW_WRONG_SAVE": {//错题保存
                String broadCastTitle = (String) event.getMessage();
                String filePath = (String) event.getObject();
                WrongQuestionPrintManager.getInstance().openQuestionLabel(this, broadCastTitle, filePath);
                break;
            }
            case "EVENT_NEW_WRONG_EDIT": {
                String stickerPath = (String) event.getData();
                WrongQuestionPrintManager.getInstance().printSourceSticker(this, stickerPath);
                break;
            }
            case "EVENT_NEW_WRONG_DID_IMAGE": {
                WrongQuestionPrintManager.WrongQuestionParams wrongQuestionParams = (WrongQuestionPrintManager.WrongQuestionParams) event.getData();
                WrongQuestionPrintManager.getInstance().processWrongQuestionImage(this, wrongQuestionParams);
                break;
            }
            case "EVENT_NEW_WRONG_PRINT_SEARCH": {
                String oddNumber = (String) event.getMessage();
                WrongPrintStatistic wrongPrintStatistic = (WrongPrintStatistic) event.getObject();
                WrongQuestionPrintManager.getInstance().loadQuestionAnalysis(this, oddNumber, wrongPrintStatistic);
                break;
            }
            case "EVENT_NEW_WRONG_PRINT_NEW_PIECE": {
                String newPiceFile = (String) event.getData();
                WrongQuestionPrintManager.getInstance().processNewPiece(this, newPiceFile);
                break;
            }
            case "EVENT_NEW_WRONG_PRINT_OCR": {
                String ocrFile = (String) event.getData();
                WrongQuestionPrintManager.getInstance().recognizeTextOcr(this, ocrFile);
                break;
            }
            case "EVENT_NEW_WRONG_PRINT_THRESHOLD_IMAGE": {
                // The step text is collected across the callback. It is reported once, in
                // onDisLoading, together with the log passed in.
                StringBuffer sb = new StringBuffer();
                String stepDesc = "步骤: ";
                sb.append(stepDesc +"0.Flutter获取二值图开始");
                Map<String,Object> objectMap = (Map<String, Object>) event.getData();
                // 未传 showDialog 时默认显示
                boolean showDialog = true;
                // showDialog defaults to true. Only an explicit value from Flutter overrides it.
                if (objectMap.get("showDialog")!= null){
                    showDialog = (boolean) objectMap.get("showDialog");
                    sb.append(stepDesc + "0.showDialog:"+showDialog);
                }
                String thresholdImagePath = (String) objectMap.get("imageUrl");
                sb.append(stepDesc + "0.thresholdImagePath:"+thresholdImagePath);
                boolean finalShowDialog = showDialog;
                WrongQuestionPrintManager.getInstance().getThresholdImage(this, finalShowDialog, thresholdImagePath, new OnCommonListener() {
                    @Override
                    public void onDisLoading(String log) {
                        sb.append(log);
                        ServerApi serverApi = new ServerApi(Main6Activity.this);
                        serverApi.reportErrorLog("新版错题打印步骤分析日志:"+sb.toString());
                        disLandscapeFlutterLoading();
                    }

                    @Override
                    public void onShowLoading() {
                        showFlutterLandscapeLoading(true);
                    }
                }
                );
                break;
            }
            case "EVENT_FLUTTER_A4IMGWORDEDIT":
                mEventBusId = key;
                mEventBusEntity = event;
                mFlutterEventMap = (Map<String, Object>) event.getData();
                doA4ImgWordEditPrint();
                break;
            case "EVENT_ACTION_HP_CONNECTED":
                try {
                    DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    HashMap<String, Object> params = AppHelper.buildRequestParams(Main6Activity.this,
                            PrinterHelper.getInstance().getDeviceType(this));
                    // A missing device info sends an empty ip. Any exception is printed and the
                    // event is dropped.
                    params.put("ip", devInfo != null ? devInfo.getAddress() : "");
                    FlutterBoost.instance().sendEventToFlutter("connectResult", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "PAPER_PRINT_IMG":
            case "PAPER_PRINT_PDF": {
                String emptyAddress = "";
                if (machineType != 8 && machineType != 2) {
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        // Only the two case labels reach here, so a key other than the image key
                        // is the PDF one.
                        if (!key.equals("PAPER_PRINT_IMG")) {
                            if (!key.equals("PAPER_PRINT_PDF")) {
                                break;
                            }
                            PaperPrintBean paperPrintBeanPdf = (PaperPrintBean) event.getData();
                            String contentPath = paperPrintBeanPdf.getContentPath();
                            String answerPath = paperPrintBeanPdf.getAnswerPath();
                            // Content and answer are merged only when both are present. The target
                            // is the PDF dir plus fileName, "_", a 14-digit yyyyMMddHHmmss stamp
                            // and ".pdf".
                            if (!TextUtils.isEmpty(paperPrintBeanPdf.getAnswerPath()) && !TextUtils.isEmpty(paperPrintBeanPdf.getContentPath())) {
                                String desPath = StorageAndAddressUtils.getPdfDirPath() + paperPrintBeanPdf.getFileName() + "_" + DateUtil2.formatNow("yyyyMMddHHmmss") + ".pdf";
                                showLoading(false);
                                List<String> sourcePdfs = new ArrayList<>();
                                sourcePdfs.add(paperPrintBeanPdf.getContentPath());
                                sourcePdfs.add(paperPrintBeanPdf.getAnswerPath());
                                try {
                                    // If the merge fails or returns false, contentPath stays on
                                    // the original content file. The loading state is dismissed in
                                    // every case.
                                    if (PaperExportPDFUtils.mergePdfFiles(sourcePdfs, desPath)) {
                                        contentPath = desPath;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtils.showErrorToast("pdf文件合并异常");
                                } catch (DocumentException e) {
                                    e.printStackTrace();
                                    ToastUtils.showErrorToast("pdf文件合并异常");
                                } finally {
                                    disLoading();
                                }
                            }
                            // The merged or original content is preferred. The answer file is
                            // launched only when the content path is empty.
                            if (!TextUtils.isEmpty(contentPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                                A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 66, true,
                                        2, paperPrintBeanPdf.getFileName(), "pdf", "", 1, contentPath, "a4_click_document_print",
                                        "首页-文档打印-打印", true, paperPrintBeanPdf);
                                break;
                            }
                            if (!TextUtils.isEmpty(answerPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                                A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 66, true,
                                        2, paperPrintBeanPdf.getFileName(), "pdf", "", 1, answerPath, "a4_click_document_print",
                                        "首页-文档打印-打印", true, paperPrintBeanPdf);
                            }
                            break;
                        }
                        // The image event prints only a non-empty file path, and falls back to
                        // "图片打印" when there is no name.
                        PaperPrintBean paperPrintBean = (PaperPrintBean) event.getData();
                        if (paperPrintBean != null && !TextUtils.isEmpty(paperPrintBean.getFilePath())) {
                            ArrayList<String> pathList = new ArrayList<>();
                            pathList.add(paperPrintBean.getFilePath());
                            A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(), true,
                                    204, 3,
                                    TextUtils.isEmpty(paperPrintBean.getFileName()) ? "图片打印" : paperPrintBean.getFileName(),
                                    "img", 1, pathList,
                                    "a4_szpy_dy", "A4_素质培养打印_打印", true, paperPrintBean, 66);
                        }
                        break;
                    }
                    // The device must be ready for type 3 and connected without the A4 hint flag.
                    // Otherwise a machine-switch popup or a guide popup is shown.
                    if (PrintManager2.getInstance().checkPrintReadyForType(this, 3)) {
                        boolean isHighAShow = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        if (PrintManager2.getInstance().isConnected() && !isHighAShow) {
                            if (!key.equals("PAPER_PRINT_IMG")) {
                                if (!key.equals("PAPER_PRINT_PDF")) {
                                    break;
                                }
                                PaperPrintBean paperPrintBeanPdf = (PaperPrintBean) event.getData();
                                String contentPath = paperPrintBeanPdf.getContentPath();
                                String answerPath = paperPrintBeanPdf.getAnswerPath();
                                if (!TextUtils.isEmpty(paperPrintBeanPdf.getAnswerPath()) && !TextUtils.isEmpty(paperPrintBeanPdf.getContentPath())) {
                                    String desPath = StorageAndAddressUtils.getPdfDirPath() + paperPrintBeanPdf.getFileName() + "_" + DateUtil2.formatNow("yyyyMMddHHmmss") + ".pdf";
                                    showLoading(false);
                                    List<String> sourcePdfs = new ArrayList<>();
                                    sourcePdfs.add(paperPrintBeanPdf.getContentPath());
                                    sourcePdfs.add(paperPrintBeanPdf.getAnswerPath());
                                    try {
                                        if (PaperExportPDFUtils.mergePdfFiles(sourcePdfs, desPath)) {
                                            contentPath = desPath;
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        ToastUtils.showErrorToast("pdf文件合并异常");
                                    } catch (DocumentException e) {
                                        e.printStackTrace();
                                        ToastUtils.showErrorToast("pdf文件合并异常");
                                    } finally {
                                        disLoading();
                                    }
                                }
                                if (!TextUtils.isEmpty(contentPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                                    A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 66,
                                            true, 2, paperPrintBeanPdf.getFileName(), "pdf", "", 1, contentPath,
                                            "a4_click_document_print",
                                            "首页-文档打印-打印", true, paperPrintBeanPdf);
                                    break;
                                }
                                if (!TextUtils.isEmpty(answerPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                                    A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 66,
                                            true, 2, paperPrintBeanPdf.getFileName(), "pdf", "", 1, answerPath,
                                            "a4_click_document_print",
                                            "首页-文档打印-打印", true, paperPrintBeanPdf);
                                }
                                break;
                            }
                            PaperPrintBean paperPrintBean = (PaperPrintBean) event.getData();
                            if (paperPrintBean != null && !TextUtils.isEmpty(paperPrintBean.getFilePath())) {
                                ArrayList<String> pathList = new ArrayList<>();
                                pathList.add(paperPrintBean.getFilePath());
                                A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(), true,
                                        204, 3,
                                        TextUtils.isEmpty(paperPrintBean.getFileName()) ? "图片打印" : paperPrintBean.getFileName(),
                                        "img", 1, pathList,
                                        "a4_szpy_dy", "A4_素质培养打印_打印", true, paperPrintBean, 66);
                            }
                            break;
                        }
                        // Connected with the hint flag gives 101. Types 6 and 5 show the guide
                        // popup instead. Other types outside 0, 4 and 1 give 103, and 0, 4 and 1
                        // give 104.
                        int modelType;
                        if (PrintManager2.getInstance().isConnected() && isHighAShow) {
                            modelType = 101;
                        } else if (machineType != 0 && machineType != 4 && machineType != 1) {
                            if (machineType == 6 || machineType == 5) {
                                alertQuesPrintGuidePopup();
                                break;
                            }
                            modelType = 103;
                        } else {
                            modelType = 104;
                        }
                        CustomSwitchMachinePopup machinePopup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(),
                                modelType, true, modelType == 104, new CustomSwitchMachinePopup.onChangeBoxModelListener() {
                            @Override
                            public void doChangeBox() {
                                // Switching stores 2 under KEY_NAME_ILEADTEK_MACHINE, then posts
                                // EVENT_ACTION_CHG_DEVICE_MODEL so listeners reload the model.
                                PreferenceStore.putInt(Main6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 2);
                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                                ToastUtils.showToast("\u5df2\u6210\u529f\u5207\u6362\u5230\u667a\u80fd\u4e91\u76d2\u6a21\u5f0f");
                            }
                        });
                        new PopupBuilder.Builder(FlutterBoost.instance().currentActivity()).setDismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(machinePopup).show();
                        break;
                    }
                    // Not ready: types 0, 4 and 1 get the switch popup, 6, 5 and 7 get the guide
                    // popup, and 3 goes to the connect page. Any other type gets nothing.
                    if (machineType != 0 && machineType != 4 && machineType != 1) {
                        if (machineType != 6 && machineType != 5 && machineType != 7) {
                            if (machineType == 3) {
                                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 0, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean onOff) {
                                        if (onOff) {
                                            Intent intent = new Intent();
                                            intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                            intent.putExtra("tempMachineType", 3);
                                            intent.putExtra("deviceConnect", 1);
                                            intent.putExtra("show_isalert_pop", true);
                                            // startActivityForResult is called on the current
                                            // Flutter activity, so the result for request 10001 is
                                            // delivered to that activity and not to this one.
                                            FlutterBoost.instance().currentActivity().startActivityForResult(intent, 10001);
                                        }
                                    }
                                });
                            }
                            break;
                        }
                        alertQuesPrintGuidePopup();
                        break;
                    }
                    CustomSwitchMachinePopup machinePopup = new CustomSwitchMachinePopup(FlutterBoost.instance().currentActivity(),
                            104, true, true, new CustomSwitchMachinePopup.onChangeBoxModelListener() {
                        @Override
                        public void doChangeBox() {
                            PreferenceStore.putInt(Main6Activity.this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 2);
                            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                            ToastUtils.showToast("\u5df2\u6210\u529f\u5207\u6362\u5230\u667a\u80fd\u4e91\u76d2\u6a21\u5f0f");
                        }
                    });
                    new PopupBuilder.Builder(FlutterBoost.instance().currentActivity()).setDismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(machinePopup).show();
                    break;
                }
                // Types 8 and 2 handle only PDF here. The image event is ignored.
                if (!key.equals("PAPER_PRINT_PDF")) {
                    break;
                }
                PaperPrintBean paperPrintBeanPdf = (PaperPrintBean) event.getData();
                String contentPath = paperPrintBeanPdf.getContentPath();
                String answerPath = paperPrintBeanPdf.getAnswerPath();
                if (!TextUtils.isEmpty(paperPrintBeanPdf.getAnswerPath()) && !TextUtils.isEmpty(paperPrintBeanPdf.getContentPath())) {
                    String desPath = StorageAndAddressUtils.getPdfDirPath() + paperPrintBeanPdf.getFileName() + "_" + DateUtil2.formatNow("yyyyMMddHHmmss") + ".pdf";
                    showLoading(false);
                    List<String> sourcePdfs = new ArrayList<>();// 两个或者多个源PDF文件路径
                    sourcePdfs.add(paperPrintBeanPdf.getContentPath());
                    sourcePdfs.add(paperPrintBeanPdf.getAnswerPath());
                    try {
                        boolean mergeSuccess = PaperExportPDFUtils.mergePdfFiles(sourcePdfs, desPath);
                        if (mergeSuccess) {
                            contentPath = desPath;

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showErrorToast("pdf文件合并异常");
                    } catch (DocumentException e) {
                        e.printStackTrace();
                        ToastUtils.showErrorToast("pdf文件合并异常");
                    } finally {
                        disLoading();
                    }
                }


                if (!TextUtils.isEmpty(contentPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                    // Type 2 opens the cloud-box preview. Otherwise the file preview uses the
                    // stored device address, or "" if there is none.
                    if (machineType == 2) {
                        FlutterBoostRouter.openAiPaperCloudBoxPreview(this, contentPath, 0, 0, "MXSJAIL", "ai\u8bd5\u5377",
                                paperPrintBeanPdf.getAiPaperRecord(), "");
                        break;
                    }
                    DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.openAiPaperFilePreview(this, contentPath, 0,
                            devInfo != null ? devInfo.getAddress() : emptyAddress, "ai\u8bd5\u5377", paperPrintBeanPdf.getAiPaperRecord());

                } else if (!TextUtils.isEmpty(answerPath) && !TextUtils.isEmpty(paperPrintBeanPdf.getFileName())) {
                    if (machineType == 2) {
                        FlutterBoostRouter.openAiPaperCloudBoxPreview(this, answerPath, 0, 0, "MXSJAIL", "ai\u8bd5\u5377",
                                paperPrintBeanPdf.getAiPaperRecord(), "");
                        break;
                    }
                    DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.openAiPaperFilePreview(this, answerPath, 0,
                            devInfo != null ? devInfo.getAddress() : emptyAddress, "ai\u8bd5\u5377", paperPrintBeanPdf.getAiPaperRecord());

                }
                break;
            }
            case "EVENT_CREATED_NEW_CHILD":
                // The flag is cleared before checkGradePop runs, so one child creation triggers
                // the popup at most once.
                if (isCheckGradePop) {
                    isCheckGradePop = false;
                    checkGradePop(isDalyGetAdv);
                    Logger2.info("checkGradePop 5");

                }
                // The child guide event is posted whether or not the grade popup ran. Any open
                // create-child dialogs are closed afterwards.
                IEventBus.post(new EventBusEntity("EVENT_SHOW_CHILD_GUIDE"));
                if (function4DefaultDialog != null) {
                    if (function4DefaultDialog.isShowing()) {
                        function4DefaultDialog.dismiss();
                    }
                }
                if (inheritedDialog != null && inheritedDialog.isShowing()) {
                    inheritedDialog.dismiss();
                }
                break;
            case "EVENT_GUIDE_KNOW":
            case "EVENT_STORE":
                Logger2.debug("申请权限2");
                try {
                    mApi.checkAppUpdateByChannel(MyApplication.getDefaultState(), "tencent", this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_DOCUMENT_ONLINE_EDIT":
                onlineEditClick();
                break;
            case "EVENT_BIND_RELATIONSHIP":
                ParentChildRelationshipActivity.newInstance(this);
                break;
            case "EVENT_PAPER_ERROR":
                try {
                    // For devices that check paper type, the mismatch is only logged and the
                    // handler returns with no toast. The log text depends on whether paperType is
                    // 3.
                    if (PrintManager2.getInstance().hasDevice() && PrintManager2.getInstance().isPaperTypeCheckDevice()) {
                        int paperType = (Integer) event.getData();
                        disLoading();
                        Logger2.debug("paperTypeInfo = "
                                + String.format("\u8bc6\u522b\u5230\u7eb8\u5f20\u7c7b\u578b\u4e0d\u7b26\uff0c\u8bf7\u66f4\u6362\u4e3a%s",
                                paperType == 3 ? "\u6807\u7b7e\u7eb8" : "\u5377\u7eb8"));
                        return;
                    }
                    // Otherwise a toast is shown only when the A4 hint flag is set and
                    // OfficeReadActivity is not on top.
                    if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)
                            && !(ActivityStack.getInstance().getTopActivity() instanceof OfficeReadActivity)) {
                        disLoading();
                        Logger2.debug(new StringBuilder().append("paperTypeInfo = ")
                                .append("\u8bc6\u522b\u5230\u7eb8\u5f20\u7c7b\u578b\u4e0d\u7b26\uff0c\u8bf7\u66f4\u6362\u4e3a\u6807\u7b7e\u7eb8")
                                .toString());
                        showToast("\u8bc6\u522b\u5230\u7eb8\u5f20\u7c7b\u578b\u4e0d\u7b26\uff0c\u8bf7\u66f4\u6362\u4e3a\u6807\u7b7e\u7eb8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_APP_PAGE_HEIGHT_ERROR":
                try {
                    // CLEAR_TOP with NEW_TASK restarts at LoadingActivity. finish() then ends this
                    // activity even if it is not cleared by the flags.
                    Intent intent = new Intent(this, LoadingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_FLUTTER_TEMPLATE_PRINT": {
                mEventBusId = key;
                mFlutterEventMap = (Map<String, Object>) event.getData();
                // For machine types other than 2 and 8 this only runs the connection check. The
                // flow below continues whatever the check finds.
                if (machineType != 2 && machineType != 8) {
                    PrintManager2.getInstance().checkPrintConnected(this);
                }

                String fileUri = (String) mFlutterEventMap.get("filePath");
                // printFileType 1 takes the image paths. Any other value is treated as a document.
                // A missing key throws when unboxed, before the path is checked.
                int printFileType = (int) mFlutterEventMap.get("printFileType");
                String title = (String) mFlutterEventMap.get("fileName");
                String paperUserLabel = (String) mFlutterEventMap.get("userLabel");
                if (!TextUtils.isEmpty(fileUri)) {
                    if (printFileType == 1) {
                        if (machineType == 2 || machineType == 8) {
                            showLoading(false);
                            // A "http" prefix also matches "https". Remote images are downloaded
                            // first, and local paths go straight to the preview.
                            if (fileUri.startsWith("http")) {
                                DownloadUtils.downloadTemporaryImage(this, fileUri, new OnDownloadImgListener() {
                                    @Override
                                    public void onDownloadImg(File file) {
                                        // The preview takes a JSON array of paths. One file gives
                                        // ["<path>"], and the same shape is built for the local
                                        // case below.
                                        if (file != null) {
                                            JSONArray newArray = new JSONArray();
                                            newArray.put(file.getPath());
                                            String result = newArray.toString();
                                            //打开图片预览
                                            if (machineType == 2) {
                                                FlutterBoostRouter.openPhotoPrintPreview(FlutterBoost.instance().currentActivity(), result, "-1", "DYMB", "打印模板");
                                            } else {
                                                DevInfo devInfo = PreferenceStore.getObjectAs(Main6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                FlutterBoostRouter.openImagePreview(FlutterBoost.instance().currentActivity(), result, 1,
                                                        devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                            }
                                            disLoading();
                                        }
                                    }
                                });
                            } else {
                                JSONArray newArray = new JSONArray();
                                newArray.put(fileUri);
                                String result = newArray.toString();
                                if (machineType == 2) {
                                    FlutterBoostRouter.openPhotoPrintPreview(FlutterBoost.instance().currentActivity(), result, "-1", "DYMB", "打印模板");
                                } else {
                                    DevInfo devInfo = PreferenceStore.getObjectAs(Main6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    FlutterBoostRouter.openImagePreview(FlutterBoost.instance().currentActivity(), result, 1,
                                            devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                }
                                disLoading();
                            }
                        } else {
                            // On devices other than 8 and 2, only an existing local file is
                            // printed. A remote URL, or a path that does not exist, launches
                            // nothing.
                            if (new File(fileUri).exists()) {
                                ArrayList<String> pathList = new ArrayList<>();
                                pathList.add(fileUri);
                                //缓存一下需要的尊享权
                                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", paperUserLabel);
                                A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(),
                                        70, 204, 3,
                                        "图片打印", "img", 1, pathList,
                                        "A4_mbdy_dy", "A4_模版打印_打印", true,
                                        "a4_printe_template");
                            }
                        }
                    } else {

                        // The suffix is the text after the last dot, and only if that dot is
                        // neither first nor last. "docs/report.pdf" gives "pdf". "report", ".pdf"
                        // and "report." all give null.
                        String fileSuffix = null;
                        int suffixIndex = fileUri.lastIndexOf(".");
                        if (suffixIndex > 0 && suffixIndex + 1 < fileUri.length()) {
                            fileSuffix = fileUri.substring(suffixIndex + 1);
                        }

                        if (machineType == 2 || machineType == 8) {
                            showLoading(false);
                            // The download name is the text after the last "/". A URI with no
                            // slash uses the whole string, since lastIndexOf returns -1 and -1 + 1
                            // is 0.
                            DownloadUtils.downloadPdf(this, fileUri.substring(fileUri.lastIndexOf("/") + 1),
                                    fileUri, new OnPDFDownloadListener() {
                                        @Override
                                        public void onDownLoadCallBack(String filePath) {
                                            try {
                                                Main6Activity.setFilePath(Main6Activity.this, filePath);
                                                if (!TextUtils.isEmpty(filePath)) {
                                                    // Both sides are upper-cased, so "FILE.PDF" and
                                                    // "file.pdf" both count as PDF. Every other suffix
                                                    // is uploaded to the box as a document.
                                                    if (filePath.toUpperCase().endsWith("pdf".toUpperCase())) {
                                                        if (machineType == 2) {
                                                            FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), filePath, null, 0,
                                                                    0, "DYMB", "打印模板");
                                                        } else {
                                                            DevInfo devInfo = PreferenceStore.getObjectAs(Main6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                            //打开pdf预览
                                                            FlutterBoostRouter.openFilePreview(FlutterBoost.instance().currentActivity(), filePath, 0,
                                                                    devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                                        }
                                                        disLoading();
                                                    } else {
                                                        BindUserEntity boxUserEntity = PreferenceStore.getObjectAs(Main6Activity.this, "boxUserInfo", BindUserEntity.class);
                                                        // Without a stored box user only a token is
                                                        // requested. The upload does not happen in this
                                                        // call.
                                                        if (boxUserEntity == null) {
                                                            Main6Activity.getBoxApi(Main6Activity.this).fetchToken(Main6Activity.this);
                                                        } else {
                                                            UploadDocBean.DataBean documentUploadBean = new UploadDocBean.DataBean();
                                                            documentUploadBean.setUserId(boxUserEntity.getEngi_uuid());
                                                            documentUploadBean.setFileTypeNo(Main6Activity.getFileTypeNo(Main6Activity.this, filePath));
                                                            // Landscape is false only for xls and xlsx. Rotate
                                                            // is true only for ppt and pptx. The checks look at
                                                            // the end of the path and ignore case.
                                                            boolean landscape = !filePath.toUpperCase().endsWith("xls".toUpperCase())
                                                                    && !filePath.toUpperCase().endsWith("xlsx".toUpperCase());
                                                            documentUploadBean.setLandscape(landscape);
                                                            documentUploadBean.setSource(1);
                                                            documentUploadBean.setRotate(filePath.toUpperCase().endsWith("ppt".toUpperCase())
                                                                    || filePath.toUpperCase().endsWith("pptx".toUpperCase()));
                                                            Main6Activity.getBoxApi(Main6Activity.this).uploadDocument(new File(filePath), documentUploadBean, Main6Activity.this);
                                                        }
                                                    }
                                                } else {
                                                    disLoading();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                        } else {
                            //缓存一下需要的尊享权
                            PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", paperUserLabel);
                            A4PrintPreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(),
                                    70, 2, title, fileSuffix, "", 1, fileUri,
                                    "A4_mbdy_dy", "A4_模版打印_打印", true,
                                    "a4_printe_template");
                        }
                    }
                }
                break;
            }
            case "EVENT_FLUTTER_COURSE_HOMEWORKPRINT":
            case "EVENT_FLUTTER_COURSE_COURSEPRINT":
                mEventBusId = key;
                mEventBusEntity = event;
                mFlutterEventMap = (Map<String, Object>) event.getData();
                doCourseCardPrint();
                break;

            case "EVENT_ALL_IN_ONE":
                try {
                    mEventBusId = key;
                    if (mAllInOneConnectPopup == null) {
                        CustomAllInOneConnectPopup connectedIdentifyPopup = new CustomAllInOneConnectPopup(FlutterBoost.instance().currentActivity());
                        // The popup is created only when none exists, and it is reused while the
                        // field is set. A repeat event does not re-read isPrint or the map.
                        connectedIdentifyPopup.setOnCustomItemClickListener(new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(int p, String data) {
                                try {
                                    if ("chang device".equals(data)) {
                                        if (Main6Activity.getAllInOneConnectPopup(Main6Activity.this) != null
                                                && Main6Activity.getAllInOneConnectPopup(Main6Activity.this).isShow()) {
                                            Main6Activity.getAllInOneConnectPopup(Main6Activity.this).dismiss();
                                        }
                                        PrinterHelper.getInstance().sendConnectedState(Main6Activity.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onCustomItemClick(String item) {
                            }
                        });
                        mFlutterEventMap = (Map<String, Object>) event.getData();
                        isPrint = (int) mFlutterEventMap.get("isPrint");
                        connectedIdentifyPopup.setPrintStatus(isPrint == 1);
                        connectedIdentifyPopup.setIsNeedCheckVipOrSvip(false);
                        PopupBuilder.Builder popupBuilder = new PopupBuilder.Builder(FlutterBoost.instance().currentActivity());
                        // Dismissing resets the popup, the argument map, the id and isPrint. The
                        // next EVENT_ALL_IN_ONE then builds a fresh popup, and
                        // EVENT_COMMONPRINT_FINISH is posted first.
                        popupBuilder.setPopupDismissListener(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        IEventBus.post(new EventBusEntity("EVENT_COMMONPRINT_FINISH"));
                                        Main6Activity.setAllInOneConnectPopup(Main6Activity.this, null);
                                        Main6Activity.setFlutterEventMap(Main6Activity.this, null);
                                        Main6Activity.setEventBusId(Main6Activity.this, "");
                                        Main6Activity.setIsPrint(Main6Activity.this, 0);
                                    }
                                });
                        // The popup cannot be closed by touching outside or pressing back. It
                        // closes only through its own controls or the "chang device" item.
                        mAllInOneConnectPopup = (CustomAllInOneConnectPopup) popupBuilder.setDismissOnTouchOutside(Boolean.FALSE)
                                .setHasShadowBg(Boolean.FALSE)
                                .setDismissOnBackPressed(Boolean.FALSE)
                                .setHasStatusBar(false)
                                .asCustom(connectedIdentifyPopup);
                    }
                    if (mAllInOneConnectPopup != null && !mAllInOneConnectPopup.isShow()) {
                        mAllInOneConnectPopup.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "EVENT_CONNECT_FAILED":
            case "EVENT_CONNECT_FAILED_NOT_TIP": {
                // Connect records are cleared on every failure. The toast with status 5 is skipped
                // while a PC20 binding is in progress.
                AiMachineManager.getInstance().clearRecords();
                boolean pcConnected = PreferenceStore.getBoolean(this, "KEY_NAME_PC20_BIND_PROGRSS", false);
                if (!pcConnected) {
                    showStatusToast(5);
                }
                // The all-in-one result event is always posted, so an open popup can refresh.
                IEventBus.post(new EventBusEntity("EVENT_ALL_IN_ONE_CONNECT_RESULT"));
                break;
            }

            case "EVENT_REFRESH_STORAGE_PERMISSIONS":
                if (hasPermissionsed) {
                    hasPermissionsed = true;
                }
                break;

            case "EVENT_DEV_STATUS_DIS_CONNECT":
                uploadPower();
                break;

            case "EVENT_SEND_PRINT_FILE":
                try {
                    mFlutterEventMap = (Map<String, Object>) event.getData();
                    String printPathInfo = (String) mFlutterEventMap.get("pdfUrl");
                    List<String> printImageArray = (List<String>) mFlutterEventMap.get("imagesList");
                    // PDF takes priority: the image list is passed only when pdfUrl is empty. The
                    // call is made only while the all-in-one popup is showing.
                    if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                        mAllInOneConnectPopup.setPrintPdfPathOrImageListWithSystemPrint(printPathInfo, TextUtils.isEmpty(printPathInfo) ? printImageArray : null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_GET_NEW_CONNECTED_STATE":
                PrinterHelper.getInstance().sendConnectedState(this);
                break;

            case "EVENT_DEV_LOW_VAL":
                try {
                    // Any low-battery popup still showing is closed first, so only one is open at
                    // a time.
                    DevInfo devInfoPower = PrintManager2.getInstance().getDevInfo();
                    if (mLowValPopup != null && mLowValPopup.isShow()) {
                        mLowValPopup.dismiss();
                    }
                    //如果是pc20，用flutter的弹窗
                    Activity topActivity = (ActivityStack.getInstance().getTopActivity() instanceof
                            DeviceAll6Activity) ? this : (ActivityStack.getInstance().getTopActivity() instanceof
                            PC20PrintActivity) ? FlutterBoost.instance().currentActivity() : ActivityStack.getInstance().getTopActivity();
                    Logger2.debug("battery <= 20 device main:" + JsonUtils.toJson(devInfoPower));
                    mLowValPopup = new CustomLowValPopup(topActivity,
                            devInfoPower != null ? devInfoPower.getNameTwo() : "");
                    new PopupBuilder.Builder(topActivity)
                            .setDismissOnTouchOutside(Boolean.FALSE)
                            .setHasShadowBg(Boolean.FALSE)
                            .setHasStatusBar(false)
                            .asCustom(mLowValPopup)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ALERT_SCHEDULE_TABLE"://显示课程表
                try {
                    int model = (int) event.getData();
                    CustomSchedulePopup scheduleTableTypePopup = new CustomSchedulePopup(this, model, new CustomSchedulePopup.OnItemClickListener() {
                        @Override
                        public void onItemClick(int type) {
                            HashMap<String, Object> params = AppHelper.buildRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                            params.put("source", type);
                            FlutterBoost.instance().sendEventToFlutter("addScheduleBottomSheetResult", params);
                        }
                    });
                    PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                    builder.setDismissOnTouchOutside(Boolean.FALSE)
                            .setHasShadowBg(Boolean.FALSE)
                            .setHasStatusBar(false)
                            .setDismissOnBackPressed(Boolean.FALSE);
                    builder.asCustom(scheduleTableTypePopup).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_SCHEDULE_MESSAGE_UPGRADE":
                try {
                    boolean eventData = (boolean) event.getData();
                    // true is sent as 1 and false as 0.
                    setScheduleMessageStatus(eventData ? 1 : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_DO_CONNECT_DEVICE_TASK": {
                String type = (String) event.getData();
                // An empty type sends no task.
                if (!TextUtils.isEmpty(type)) {
                    new UserApi(this).doTaskSilently("connect_device", type);
                }
                break;
            }

            case "EVENT_FLUTTER_BANNER_DETAIL": {
                String eventFlutterBannerEntity = (String) event.getData();
                try {
                    FlutterBanneEntity flutterBanneEntity = JsonUtils.fromJson(eventFlutterBannerEntity, FlutterBanneEntity.class);
                    // The click is recorded only after a parsed banner has been opened. A parse
                    // failure is caught and records nothing.
                    if (flutterBanneEntity != null) {
                        gotoShop(this, flutterBanneEntity);
                        mApi.recordBannerClick(flutterBanneEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "EVENT_ACTION_ADD_QUESTION": {
                Map<String, Object> map = (Map<String, Object>) event.getData();
                ((Integer) map.get("type")).intValue();
                // sourceType 1 needs a user id and goes to the Flutter login otherwise. sourceType
                // 2 opens the camera without a login check. Any other value does nothing.
                int sourceType = (int) map.get("sourceType");
                if (sourceType == 1) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        isA4FlutterLogin();
                        return;
                    }
                    Intent newQuestionIntent = new Intent(FlutterBoost.instance().currentActivity(), NewQuestionActivity.class);
                    newQuestionIntent.putExtra("question_cam_type", 6);
                    FlutterBoost.instance().currentActivity().startActivity(newQuestionIntent);
                }
                if (sourceType == 2) {
                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), QuestionCamActivity.class);
                    intent.putExtra("question_cam_type", 6);
                    FlutterBoost.instance().currentActivity().startActivity(intent);
                }
                break;
            }
            case "EVENT_A4_BEHAVE":
                try {
                    // Only a connected device is queried. getCurrentDevInfo() is captured by the
                    // callbacks and used for every later report.
                    if (PrintManager2.getInstance().isConnected()) {
                        DevInfo devInfo = PrintManager2.getInstance().getCurrentDevInfo();
                        mApi.getA4Behave(devInfo.getSn(), new OnCommonListener() {
                            private Response uploadImageBehave(String file) throws Exception {
                                ServerApi serverApi = Main6Activity.getApi(Main6Activity.this);
                                Response response = serverApi.uploadFileSync("a4_behave", file);
                                return response;
                            }

                            private Response uploadFileBehave(String file) throws Exception {
                                ServerApi serverApi = Main6Activity.getApi(Main6Activity.this);
                                Response response = serverApi.uploadFileSync("a4_behave", file);
                                return response;
                            }

                            @Override
                            public void onGetA4BehaveBase(int dialogType, int status) {
                                if (dialogType == 1) {
                                    try {
                                        if (status == 1) {
                                            int printType = PreferenceStore.getInt(Main6Activity.this, "KEY_NAME_A4_BEHAVE_PRI_ID", 1);
                                            int paperType = PreferenceStore.getInt(Main6Activity.this, "KEY_NAME_A4_BEHAVE_FT_ID", 1);
                                            // Upload is needed for print types 1, 3 and 4, and for
                                            // type 2 only when the paper type is also 2. Both
                                            // values default to 1 when nothing was stored.
                                            if (printType == 1
                                                    || (printType == 2 && paperType == 2)
                                                    || printType == 3
                                                    || printType == 4)
                                            {
                                                List<Observable<Response>> observableList = new ArrayList<>();

                                                // Types 1, 3 and 4 upload the stored comma-separated
                                                // image paths. "a.jpg,b.jpg" gives two uploads. An
                                                // empty string gives none.
                                                if (printType == 1 || printType == 3 || printType == 4) {
                                                    //图片
                                                    String images = PreferenceStore.getStringWithDefault(Main6Activity.this, "KEY_NAME_A4_BEHAVE_IMAGE_PATH", "");

                                                    if (!TextUtils.isEmpty(images)) {
                                                        String[] imageList = images.split(",");
                                                        for (String item : imageList) {

                                                            Observable<Response> observable = Observable.fromCallable(() -> uploadImageBehave(item));
                                                            observableList.add(observable);
                                                        }
                                                    }

                                                } else {
                                                    //文件
                                                    String uri = PreferenceStore.getStringWithDefault(Main6Activity.this, "KEY_NAME_A4_BEHAVE_FILE_CLOUD_PATH", "");
                                                    // Only a local path is uploaded. A path that is
                                                    // already an http or https URL is skipped here and
                                                    // added back as-is after the uploads succeed.
                                                    if (!TextUtils.isEmpty(uri) && !uri.startsWith("http://") && !uri.startsWith("https://")) {
                                                        Observable<Response> observable = Observable.fromCallable(() -> uploadFileBehave(uri));

                                                        observableList.add(observable);

                                                    }
                                                }

                                                // zip pairs upload results by position. Index 0 to 3
                                                // go to image1..image4, and a fifth or later upload
                                                // is dropped from the bean. If observableList is
                                                // empty, RxJava 2 completes the zip without calling
                                                // onNext, so nothing is reported.
                                                Observable.zip(observableList, new Function<Object[], ImagePathListBean>() {
                                                            @Override
                                                            public ImagePathListBean apply(Object[] objects) throws Exception {
                                                                ImagePathListBean beans = new ImagePathListBean();
                                                                for (int i = 0; i < objects.length; i++) {
                                                                    Response responseResult = (Response) objects[i];
                                                                    if (responseResult.isSuccessful()) {
                                                                        try {
                                                                            // body().string() reads the response body once. Each
                                                                            // Response in the array is read exactly one time
                                                                            // here.
                                                                            UploadFileBean uploadFileBean = JsonUtils.fromJson(responseResult.body().string(), UploadFileBean.class);
                                                                            if (uploadFileBean != null && uploadFileBean.getStatus() == 1 && uploadFileBean.getData() != null) {
                                                                                if (i == 0) {
                                                                                    beans.setImage1(uploadFileBean.getData().getUri());
                                                                                } else if (i == 1) {
                                                                                    beans.setImage2(uploadFileBean.getData().getUri());
                                                                                } else if (i == 2) {
                                                                                    beans.setImage3(uploadFileBean.getData().getUri());
                                                                                } else if (i == 3) {
                                                                                    beans.setImage4(uploadFileBean.getData().getUri());
                                                                                }
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                    }
                                                                }
                                                                return beans;
                                                            }
                                                        }).subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())

                                                        .subscribe(new Observer<ImagePathListBean>() {

                                                            @Override
                                                            public void onSubscribe(Disposable d) {

                                                            }

                                                            @Override
                                                            public void onNext(ImagePathListBean image) {
                                                                if (image != null) {
                                                                    List<String> imageList = new ArrayList<>();
                                                                    if (!TextUtils.isEmpty(image.getImage1())) {
                                                                        imageList.add(image.getImage1());
                                                                    }
                                                                    if (!TextUtils.isEmpty(image.getImage2())) {
                                                                        imageList.add(image.getImage2());
                                                                    }
                                                                    if (!TextUtils.isEmpty(image.getImage3())) {
                                                                        imageList.add(image.getImage3());
                                                                    }
                                                                    if (!TextUtils.isEmpty(image.getImage4())) {
                                                                        imageList.add(image.getImage4());
                                                                    }
                                                                    // Items are reported only when every upload produced
                                                                    // a URI. Any failed or rejected upload means the
                                                                    // counts differ and nothing is sent. The remote
                                                                    // cloud path is appended after this comparison, so
                                                                    // it does not count toward it.
                                                                    if (observableList.size() == imageList.size()) {
                                                                        //说明全部上传完成
                                                                        String uri = PreferenceStore.getStringWithDefault(Main6Activity.this, "KEY_NAME_A4_BEHAVE_FILE_CLOUD_PATH", "");
                                                                        if (!TextUtils.isEmpty(uri) && (uri.startsWith("http://") || uri.startsWith("https://"))) {
                                                                            imageList.add(uri);
                                                                        }
                                                                        Main6Activity.addBehaveItems(Main6Activity.this, devInfo, imageList);
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {

                                                            }

                                                            @Override
                                                            public void onComplete() {

                                                            }
                                                        });
                                            } else if (printType == 5) {
                                                Main6Activity.addBehaveItems(Main6Activity.this, devInfo, null);
                                            } else {
                                                String cloudPath = PreferenceStore.getStringWithDefault(Main6Activity.this, "KEY_NAME_A4_BEHAVE_FILE_CLOUD_PATH", "");
                                                List<String> fileList = new ArrayList<>();
                                                fileList.add(cloudPath);
                                                Main6Activity.addBehaveItems(Main6Activity.this, devInfo, fileList);
                                            }
                                        } else {
                                            Main6Activity.addBehaveItems(Main6Activity.this, devInfo, null);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_FLUTTER_COURSE_SAHRE": {

                Map<String, Object> eventData = (Map<String, Object>) event.getData();
                String shareContent = (String) eventData.get("shareContent");
                ShardCourseBean shardCourseBean = null;
                if (!TextUtils.isEmpty(shareContent)) {
                    shardCourseBean = JsonUtils.fromJson(shareContent, ShardCourseBean.class);
                }

                if (shardCourseBean != null) {
                    // The popup shows only when shareContent is present and parses.
                    CustomShareCoursePopup popup = new CustomShareCoursePopup(this, shardCourseBean);
                    new PopupBuilder.Builder(this).setDismissOnTouchOutside(Boolean.FALSE).setHasNavigationBar(Boolean.TRUE).setHasStatusBar(false).setDismissOnBackPressed(Boolean.FALSE)
                            .setHasShadowBg(Boolean.TRUE).asCustom(popup)
                            .show();

                }
                break;
            }
            case "EVENT_VOLUME_PAPER_PRINT_WRONG": {
                Map<String, Object> wrongMapEventData = (Map<String, Object>) event.getData();
                if (machineType == 2) {
                    String testPaperPath = (String) wrongMapEventData.get("paperUrl");
                    FlutterBoostRouter.openCloudBoxFilePreview(this,
                            testPaperPath, null, 0, 0, "ZNZJ", "智能组卷");
                } else if (machineType != 4 && machineType != 3 && PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    if (machineType == 1) {
                        CustomA4wifiNotSupportPlpAndBoxPopup customA4wifiNotSupportPlpAndBoxPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(this);
                        new PopupBuilder.Builder(this)
                                .setDismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(customA4wifiNotSupportPlpAndBoxPopup)
                                .show();
                    } else {
                        showToast("该功能/模式不支持远程打印，请使用蓝牙打印");
                    }

                } else {
                    mEventBusId = key;
                    mFlutterEventMap = wrongMapEventData;
                    // The first callback only previews the paper. The second prints, and only if
                    // checkPrintReady passes.
                    PrinterHelper.getInstance().checkPrintAllowed(FlutterBoost.instance().currentActivity(),
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean arg) {
                                    //预览
                                    String paperUrl = (String) wrongMapEventData.get("paperUrl");
                                    FlutterBoostRouter.openPreviewWithPath(FlutterBoost.instance().currentActivity(), 1, "", paperUrl);
                                }
                            },
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean arg) {
                                    //打印预览
                                    if (PrintManager2.getInstance().checkPrintReady(Main6Activity.this)) {
                                        Main6Activity.callOnVolumePaperPrint(Main6Activity.this, wrongMapEventData, 0);

                                    }
                                }
                            });
                }
                break;
            }


            case "EVENT_FLUTTER_AI_PAPER_MINIPROGRAM": {
                Map<String, Object> integralEventData = (Map<String, Object>) event.getData();
                String userName = (String) integralEventData.get("userName");
                String path = (String) integralEventData.get("path");
                launchMiniProgram(userName, path);
                break;
            }
            case "EVENT_ACTION_FLUTTER_CEMERA_PAPER_NEW": {
                Map<String, Object> cameraPaperMap = (Map<String, Object>) event.getData();
                if (cameraPaperMap != null) {
                    // childId is boxed. A missing value becomes the text "null" in deviceSn once
                    // it is concatenated with "".
                    Integer childId = (Integer) cameraPaperMap.get("childId");
                    String knowledges = (String) cameraPaperMap.get("knowledges");
                    String courses = (String) cameraPaperMap.get("courses");
                    // These int and boolean casts unbox directly, so any missing key throws
                    // NullPointerException.
                    int nodeId = (int) cameraPaperMap.get("nodeId");
                    int gradeId = (int) cameraPaperMap.get("gradeId");
                    int classId = (int) cameraPaperMap.get("classId");
                    int score = (int) cameraPaperMap.get("score");
                    int totalScore = (int) cameraPaperMap.get("totalScore");
                    int subjectId = (int) cameraPaperMap.get("subjectId");
                    boolean isModify = (boolean) cameraPaperMap.get("isModify");
                    boolean isImageEmpty = (boolean) cameraPaperMap.get("isImageEmpty");
                    int recordId = (int) cameraPaperMap.get("rawId");
                    // Editing with an image opens the crop screen. Editing without one reopens the
                    // camera with rawId. A new entry opens the camera without rawId.
                    if (isModify) {
                        //修改
                        if (!isImageEmpty) {
                            CorrectHomeBean correctHomeBean = new CorrectHomeBean();
                            List<Integer> rawIdList = new ArrayList<Integer>();
                            rawIdList.add(recordId);
                            correctHomeBean.setRawIdList(rawIdList);
                            correctHomeBean.setOptionName("");
                            correctHomeBean.setCategory(2);
                            correctHomeBean.setSubjectId(subjectId);
                            correctHomeBean.setmGradeId(gradeId);
                            correctHomeBean.setClassId(classId);
                            correctHomeBean.setDeviceSn("" + childId);
                            correctHomeBean.setNodeId(nodeId);
                            correctHomeBean.setKnowledge(knowledges);
                            correctHomeBean.setCourses(courses);
                            correctHomeBean.setModify(true);
                            CropWrongImageActivity.launch(FlutterBoost.instance().currentActivity(), correctHomeBean, true);

                        } else {
                            PC20SubjectCameraActivity.newInstance(FlutterBoost.instance().currentActivity(),
                                    2, nodeId, "" + childId, gradeId, classId,
                                    score, totalScore, subjectId, knowledges, courses, recordId, true);
                        }

                    } else {
                        //录入
                        PC20SubjectCameraActivity.newInstance(FlutterBoost.instance().currentActivity(),
                                2, nodeId, "" + childId, gradeId, classId,
                                score, totalScore, subjectId, knowledges, courses, true);
                    }
                }
                break;
            }
            case "EVENT_ACTION_VOCABULARY_CARD_AUDIO":
                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean onOff) {
                        if (onOff) {
                            // Any running audio or text loader is cancelled before a new one
                            // starts, so at most one loader feeds results to Flutter.
                            if (Main6Activity.getAudioThread(Main6Activity.this) != null
                                    && Main6Activity.getAudioThread(Main6Activity.this).isLoading()) {
                                Main6Activity.getAudioThread(Main6Activity.this).cancel();
                            }
                            if (Main6Activity.getTxtFileThread(Main6Activity.this) != null
                                    && Main6Activity.getTxtFileThread(Main6Activity.this).isLoading()) {
                                Main6Activity.getTxtFileThread(Main6Activity.this).cancel();
                            }
                            Main6Activity.setAudioThread(Main6Activity.this, new VocabularyCardLoadFileThread(Main6Activity.this,
                                    1,
                                    new VocabularyCardLoadFileThread.Callback() {
                                        @Override
                                        public void onQueryFileCallback(List<VocabularyCardFilesBean> list,
                                                                        VocabularyCardLoadFileThread.CleanCallback cleanCallback) {
                                            HashMap<String, Object> params = new HashMap<>();
                                            // An empty result list is sent as an empty string, not
                                            // as "[]". cleanCallback runs only after Flutter has
                                            // been sent the result.
                                            if (list.size() > 0) {
                                                Gson gson = new Gson();
                                                String result = gson.toJson(list);
                                                Logger2.debug("result = " + result);
                                                params.put("result", result);

                                            } else {
                                                params.put("result", "");
                                            }
                                            FlutterBoost.instance().sendEventToFlutter("M1AudioResult", params);
                                            if (cleanCallback != null) cleanCallback.onCleanList();
                                        }
                                    }));
                            Main6Activity.getAudioThread(Main6Activity.this).start();
                        }
                    }
                }, PermissionConstants.PERMISSION_STORAGE);
                Logger2.debug("申请权限4");
                break;

            case "EVENT_ACTION_CAM_TYPE_PIECE":
                // If a piece-editing screen is already on top, the event is ignored, so a second
                // editor is not stacked on the first.
                if (ActivityStack.getInstance().getTopActivity() instanceof QuestionStickerActivity
                        || ActivityStack.getInstance().getTopActivity() instanceof QuestionPieceA4DeviceModeActivity
                        || ActivityStack.getInstance().getTopActivity() instanceof NewQuestionPieceActivity) {
                    return;
                } else {
                    String eventUrl = (String) event.getData();
                    File photoFile = FileUtils3.pieceStickerFile();
                    if (!TextUtils.isEmpty(eventUrl)) {
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Picasso's get() loads synchronously and must not run on the
                                    // main thread, which is why this whole block sits in
                                    // runInBackground.
                                    Bitmap originBitmap = Picasso.with(Main6Activity.this).load(eventUrl).get();
                                    if (originBitmap != null && !originBitmap.isRecycled()) {
                                        //保存到缓存图片
                                        File originFile = FileUtils3.newPieceFile();
                                        // The bitmap is rotated by 90 twice: once for the saved
                                        // original and once as input to the processed copy. The
                                        // original file is written before the processed one.
                                        ImageUtils.saveBitmapToFile(ImageUtils.rotateBitmap(originBitmap, 90, false), originFile, Bitmap.CompressFormat.JPEG, false);
                                        Bitmap thresholdBitmap = OpenCVUtils.c0(ImageUtils.rotateBitmap(originBitmap, 90, false));
                                        boolean isSuccess = ImageUtils.saveBitmapToFile(thresholdBitmap, photoFile, Bitmap.CompressFormat.JPEG, false);
                                        // The piece is added and a screen is opened only if the
                                        // processed image was saved. When the original file is
                                        // missing, the processed path is used for both slots.
                                        if (isSuccess) {
                                            PieceManager.getInstance().setCurrentPiece(null);
                                            PieceManager.getInstance().addPiece(originFile.exists() ? originFile.getPath() : photoFile.getPath(), photoFile.getPath(), false, true);
                                            Intent intentPiece;

                                            boolean hasPrintA4WrongQuestion = PreferenceStore.getBoolean(Main6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                            // A connected device without the A4 hint flag gets the
                                            // A4 device-mode screen. Otherwise the plain piece
                                            // screen opens with QUESTION_RANK -1. In both cases an
                                            // older instance of the same screen is removed from
                                            // the stack first.
                                            if (PrintManager2.getInstance().isConnected() && !hasPrintA4WrongQuestion) {
                                                ActivityStack.getInstance().removeActivity(QuestionPieceA4DeviceModeActivity.class);
                                                intentPiece = new Intent(Main6Activity.this, QuestionPieceA4DeviceModeActivity.class);
                                            } else {
                                                intentPiece = new Intent(Main6Activity.this, NewQuestionPieceActivity.class);
                                                ActivityStack.getInstance().removeActivity(NewQuestionPieceActivity.class);
                                                intentPiece.putExtra("QUESTION_RANK", -1);
                                            }
                                            intentPiece.putExtra("question_cam_type", 3);
                                            startActivity(intentPiece);
                                        }

                                    }
                                } catch (Exception e) {
                                    // Every failure in loading or saving ends in the same toast. A
                                    // failed save (isSuccess false) shows nothing.
                                    e.printStackTrace();
                                    ToastUtils.showToast("内存不足，加载图片出错");
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast("文本型错题暂不支持拼多题");
                    }

                }

                break;

            case "EVENT_ACTION_VOCABULARY_CARD_TXT":
                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean onOff) {
                        if (onOff) {
                            // Same cancellation rule as the audio loader. This one uses argument 0
                            // and answers on "M1TxTResult".
                            if (Main6Activity.getAudioThread(Main6Activity.this) != null
                                    && Main6Activity.getAudioThread(Main6Activity.this).isLoading()) {
                                Main6Activity.getAudioThread(Main6Activity.this).cancel();
                            }
                            if (Main6Activity.getTxtFileThread(Main6Activity.this) != null
                                    && Main6Activity.getTxtFileThread(Main6Activity.this).isLoading()) {
                                Main6Activity.getTxtFileThread(Main6Activity.this).cancel();
                            }
                            Main6Activity.setTxtFileThread(Main6Activity.this, new VocabularyCardLoadFileThread(Main6Activity.this,
                                    0,
                                    new VocabularyCardLoadFileThread.Callback() {
                                        @Override
                                        public void onQueryFileCallback(List<VocabularyCardFilesBean> list,
                                                                        VocabularyCardLoadFileThread.CleanCallback cleanCallback) {
                                            HashMap<String, Object> params = new HashMap<>();
                                            if (list.size() > 0) {
                                                Gson gson = new Gson();
                                                String result = gson.toJson(list);
                                                Logger2.debug("result = " + result);
                                                params.put("result", result);

                                            } else {
                                                params.put("result", "");
                                            }
                                            FlutterBoost.instance().sendEventToFlutter("M1TxTResult", params);
                                            if (cleanCallback != null) cleanCallback.onCleanList();
                                        }
                                    }));
                            Main6Activity.getTxtFileThread(Main6Activity.this).start();
                        }
                    }
                }, PermissionConstants.PERMISSION_STORAGE);
                Logger2.debug("申请权限3");
                break;

            case "EVENT_ACTION_REFRESH_ACTION_COLOR":
                try {
                    ImmersionBar.with(this).J(false).X(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "EVENT_FLUTTER_EPEN_PRINT": {
                mEventBusId = key;

                Map<String, Object> penArguments = (Map<String, Object>) event.getData();
                mFlutterEventMap = penArguments;
                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    doConnectBleTip();
                } else {
                    //如果没有连接，弹出连接蓝牙的弹窗，连接
                    if (PrintManager2.getInstance().checkPrintReadyForA4(FlutterBoost.instance().currentActivity(), false)) {
                        if (penArguments != null) {
                            doPenPrint(penArguments);
                        }
                    } else {
                        QuesPrintGuidePopup quesPrintGuidePopup = new QuesPrintGuidePopup(FlutterBoost.instance().currentActivity());
                        quesPrintGuidePopup.setItemClickListener(new QuesPrintGuidePopup.onItemsClickListener() {
                            @Override
                            public void onClickBuy() {
                                Main6Activity.getApi(Main6Activity.this).loginShopReq(new OnLoginShopListener() {
                                    @Override
                                    public void onLoginShopSuccess(ShopLoginBean entity) {
                                        Logger2.warn("shopLoginBean received");
                                        Logger2.warn("appTicket present:" + !TextUtils.isEmpty(entity.getTicket_uri()));
                                        if (!TextUtils.isEmpty(entity.getTicket_uri())) {
                                            YouZanShopActivity.newInstance(FlutterBoost.instance().currentActivity(), entity.getTicket_uri(), "");
                                        } else {
                                            ToastUtils.showToast("链接失效啦!");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onClickPrint() {
                                if (PrintManager2.getInstance().checkPrintReadyForA4(FlutterBoost.instance().currentActivity(), true)) {
                                    if (penArguments != null) {
                                        doPenPrint(penArguments);
                                    }
                                }
                            }
                        });
                        new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                                .setHasStatusBar(true)
                                .setDismissOnTouchOutside(Boolean.TRUE)
                                .setDismissOnBackPressed(Boolean.FALSE)
                                .setHasShadowBg(Boolean.TRUE)
                                .asCustom(quesPrintGuidePopup)
                                .show();
                    }
                }
                break;
            }
            case "EVENT_ACTION_AI_MACHINE_CONNECT_SUCCESS"://ai机器连接成功
                if (PrintManager2.getInstance().isAiMachine()) {
                    // Arms the Wi-Fi status check in EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS.
                    // This applies to AI machines only.
                    alertConfig = true;
                    PrintManager2.getInstance().setIdleStatus(20);
                }
                break;

            case "EVENT_ACTION_AUTH_PHONE":
                authPhone(true);
                break;
            case "EVENT_BLACK_WHITE_RESULT": {//二值化处理返回结果
                Map<String, Object> stringObjectMap = (Map<String, Object>) event.getData();
                if (stringObjectMap != null && stringObjectMap.get("imagePath") != null) {
                    String imagePathNew = (String) stringObjectMap.get("imagePath");
                    if (!TextUtils.isEmpty(imagePathNew)) {
                        WrongQuestionPrintManager.getInstance().processBlackWhiteAsync(FlutterBoost.instance().currentActivity(), imagePathNew);
                    }
                }
                break;
            }
            case "EVENT_SCAN_COPY_RESULT": {//扫描拷贝结果
                Map<String, Object> scanCopyResultObjectMap = (Map<String, Object>) event.getData();
                if (scanCopyResultObjectMap != null && scanCopyResultObjectMap.get("imagePath") != null) {
                    String imagePathNew = (String) scanCopyResultObjectMap.get("imagePath");
                    if (!TextUtils.isEmpty(imagePathNew)) {
                        WrongQuestionPrintManager.getInstance().processScanCopyAsync(FlutterBoost.instance().currentActivity(), imagePathNew);
                    }
                }
                break;
            }
            case "EVENT_ACTION_VERIFY_IDCARD":
                //校验监护人密码
                GuardianLockVerifier.getInstance().verifyGuardianForFlutter(this, true, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(int position, Boolean isSuccess) {
                        if (isSuccess) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("status", 1);
                            FlutterBoost.instance().sendEventToFlutter("verifyTeenagePasswordResult", params);
                        }
                    }
                });


                break;
            case "EVENT_DEV_STATUS":
                // The status toast always shows. Test-print handling runs only when this activity
                // is on top and a test print is in progress.
                showStatusToast((int) event.getData());
                if((ActivityStack.getInstance().getTopActivity() instanceof Main6Activity))
                {
                    try {
                        if (!isTestPrintting) return;
                        int status = (int) event.getData();
                        printDevStatus(status);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case "EVENT_DO_UNIFY_PRINT"://多合一打印
                try {
                    mEventBusId = key;
                    Map<String, Object> unifyPrintData = (Map<String, Object>) event.getData();
                    mFlutterEventMap  = unifyPrintData;
                    String unifyPdfUrl = (String) unifyPrintData.get("pdfUrl");
                    List<String> printImageArray = (List<String>) unifyPrintData.get("imagesList");
                    int deviceType = (int) unifyPrintData.get("deviceType");
                    int printType = (int) unifyPrintData.get("paperWidth");
                    String eventFunction = (String) unifyPrintData.get("eventFunction");

                    // deviceType picks the route: 5 is a file preview with the stored address, 6
                    // is the cloud box preview, and 3 with paperWidth 1 is the A4 route. 4, 2, 1,
                    // and 3 with any other width take the image route. Other values do nothing.
                    if(deviceType == 5)
                    {
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        FlutterBoostRouter.openFilePreview(this, unifyPdfUrl, 0, devInfo != null ? devInfo.getAddress() : "","多合一打印");
                    }
                    else if(deviceType == 6)
                    {
                        FlutterBoostRouter.openCloudBoxFilePreview(this, unifyPdfUrl, null, 0,0, "","多合一打印");
                    }
                    else if(deviceType == 3 && printType == 1)
                    {
                        if (!TextUtils.isEmpty(eventFunction) && "身份证打印".equals(eventFunction)) {
                            List<String> cropImageList = (List<String>) mFlutterEventMap.get("cropImageList");
                            boolean separate = (boolean) mFlutterEventMap.get("separate");
                            if (cropImageList != null && !cropImageList.isEmpty()) {
                                List<ImageModel> pList = new ArrayList<>();
                                for (String path : cropImageList) {
                                    ImageModel imageModel = new ImageModel();
                                    imageModel.setLocal_path(path);
                                    pList.add(imageModel);
                                }
                                String val = JsonUtils.toJson(pList);
                                PreferenceStore.putString2(FlutterBoost.instance().currentActivity(), "KEY_A4_PHOTO_LIST", val);
                                A4PrintCertificatePreviewActivity.launch(FlutterBoost.instance().currentActivity(),
                                        59, 205, 3,
                                        "身份证打印", "img", 0,
                                        "A4_sfz_dy", "A4_身份证_打印", separate);
                            }

                        }
                        else
                        {
                            // The A4 document route clears the A4 hint flag, and the image route
                            // below sets it. Later flows read this flag to choose between device
                            // modes.
                            PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            // The chroma value is read from the CHROMA key with "47" appended. The
                            // three special-model flags are passed along with it.
                            int chromaMode = PreferenceStore.getIntWithFlags(this,SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isSpecialModel3(),
                                    (PrintManager2.getInstance().isSpecialModel1()||PrintManager2.getInstance().isSpecialModel2()));
                            DevInfo currentDevInfo = PrintManager2.getInstance().getCurrentDevInfo();
                            if(currentDevInfo!=null)
                            {
                                currentDevInfo.setA9576(chromaMode);
                                PrintManager2.getInstance().setA9576Value(chromaMode);
                                PrintManager2.getInstance().setChromaMode(chromaMode);
                                DeviceStore.updateDeviceA9576(this, currentDevInfo);
                            }
                            A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(),
                                    72, true, 2,
                                    "多合一打印", "pdf", "", 1, unifyPdfUrl,
                                    eventFunction, eventFunction, true);
                        }

                    }
                    else if((deviceType == 4 || deviceType == 2 || (deviceType == 3 && printType != 1) || deviceType==1))
                    {

                        if(deviceType == 3)
                        {
                            PreferenceStore.putBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                            // paperWidth maps to the stored value: 2 gives 0, 3 gives 1, and 1 or
                            // anything else gives 2. The chroma mode itself is set to 0 on this
                            // route.
                            int chromaMode = 2;
                            if (printType == 2) {
                                chromaMode = 0;
                            } else if (printType == 3) {
                                chromaMode = 1;
                            } else if (printType == 1) {
                                chromaMode = 2;
                            }
                            DevInfo currentDevInfo = PrintManager2.getInstance().getCurrentDevInfo();
                            if(currentDevInfo!=null)
                            {
                                currentDevInfo.setA9576(chromaMode);
                                PrintManager2.getInstance().setA9576Value(chromaMode);
                                PrintManager2.getInstance().setChromaMode(0);
                                DeviceStore.updateDeviceA9576(this, currentDevInfo);
                            }
                        }


                            // A single image goes to PrintActivity. The print slot gets a mutable
                            // copy and the original is stored separately, so each slot holds its
                            // own bitmap. If decoding fails nothing opens.
                            if(printImageArray !=null && printImageArray.size() == 1)//只有一张图片
                            {
                                Bitmap normalBitmap = ImageUtil.decodeBitmapFile(printImageArray.get(0));
                                if(normalBitmap!=null && !normalBitmap.isRecycled()) {
                                    PrintBitmapManager.getInstance().setPrintBitmap(normalBitmap.copy(normalBitmap.getConfig(), true), false);
                                    PrintBitmapManager.getInstance().setFlyodBitmap(normalBitmap, true);
                                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), PrintActivity.class);
                                    intent.putExtra("flyod_type", 1);
                                    intent.putExtra("threshold_type", 4);
                                    intent.putExtra("editModel", 20);
                                    intent.putExtra("need_mob", true);
                                    intent.putExtra("print_other", true);
                                    FlutterBoost.instance().currentActivity().startActivity(intent);
                                }

                            }
                            else
                            {
                                // Several images (or none) go through "KEY_A4_PHOTO_LIST" to
                                // LabelPrintActivity. A null list throws here and ends in the
                                // catch below.
                                List<ImageModel> imageModels = new ArrayList<>();
                                for (String path:printImageArray) {
                                    ImageModel imageModel  = new ImageModel();
                                    imageModel.setDocModel(false);
                                    imageModel.setLocal_path(path);
                                    imageModels.add(imageModel);
                                }
                                PreferenceStore.putString2(this, "KEY_A4_PHOTO_LIST", JsonUtils.toJson(imageModels));
                                Intent mainIntent = new Intent(this, LabelPrintActivity.class);
                                mainIntent.putExtra("flyod_type", 1);
                                mainIntent.putExtra("print_other", true);
                                mainIntent.putExtra("type", ImageRomanticActivity.class.getSimpleName());
                                startActivity(mainIntent);

                            }



                    }

                }
                catch (Exception e)
                {
                    // On any exception the pending id is cleared, so nothing later treats this
                    // unify print as still in progress. mFlutterEventMap keeps the failed map.
                    mEventBusId = "";
                    e.printStackTrace();
                }
                break;
            case "EVENT_GET_AI_MACHINE_WIFI_STATUS_SUCCESS": {
                boolean mac = (boolean) event.getObject();
                // The configuration popup needs alertConfig, which is set by an AI machine
                // connect, a false status, and isFirstAlert. Both flags are cleared, so this popup
                // appears at most once per activity instance.
                if (alertConfig && !mac && isFirstAlert) {
                    alertConfig = false;
                    isFirstAlert = false;
                    // The popup is built once and reused. It is shown only if it is not already
                    // visible.
                    if (configConfirmPopup == null){
                        configConfirmPopup = new CustomConfigConfirmPopup(this, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean item) {
                                if (item){
                                    AiPrintMachineWifiConfigActivity.launch(Main6Activity.this, PrintManager2.getInstance().getCurrentDevInfo());

                                }
                            }
                        });
                    }

                    if (!configConfirmPopup.isShow()){
                        PopupHelper.showPopup(this,configConfirmPopup );
                    }

                }
                break;
            }
            case "DOWNLOAD_APK": {//下载apk成功
                File file;
                file = (File) event.getData();
                if (file != null && file.exists()) {
                    // The activity finishes only after a successful install start. On failure the
                    // APK file is scanned.
                    InstallUtils.installAPK(this, file.getPath(), new InstallUtils.InstallCallBack() {
                        @Override
                        public void onSuccess() {
                            Main6Activity.this.finish();
                        }

                        @Override
                        public void onFail(Exception e) {
                            ArchiveFileScanner.scanFile(file);
                        }
                    });
                }
                break;
            }
            case "BIND_PHONE_CANCLE":
                // Cancelling phone binding on tab 2 with no user, no phone and no login returns to
                // tab 0.
                if (mCurrentIndex == 2) {
                    if (mHomeTabView != null) {
                        if (TextUtils.isEmpty(getUsrId())&&!getUsrPhone() && !UserManager.getInstance().isLoggedIn(this)) {
                            mHomeTabView.setTabClick(0);
                        }
                    }
                }
                break;

            case "HARMONY_VERIFY_PHONE_SUCCESS": {
                String data = (String) event.getData();
                loginAccount(data);
                break;
            }
            case "EVENT_UPLOAD_DEVICE_INFO":
                try {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (devInfo != null) {
                        mApi.connectDevice(devInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "EVENT_MAIN_LOGINOUT_ANDROID":
            case "EVENT_LOGOUT": {
                // After logout the tab is 1 in study mode and 0 otherwise, and the schedule badge
                // is cleared.
                int tabIndex = PreferenceStore.getBoolean(this,
                        SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false).booleanValue() ? 1 : 0;
                mHomeTabView.setTabClick(tabIndex);
                setScheduleMessageStatus(0);
                break;
            }

            case "EVENT_MAIN_LOGINOUT":
                Logger2.warn("USER_INFO Main6Activity EVENT_MAIN_LOGINOUT");
                doLoginOut();

                break;

            case "EVENT_FLUTTER_AI_PAPER_BUY": {
                String purchaseAiPaper = (String) event.getData();

                if (!TextUtils.isEmpty(getUsrId())) {
                    if (!TextUtils.isEmpty(purchaseAiPaper)) {
                        YouZanShopActivity.newInstance(FlutterBoost.instance().currentActivity(), purchaseAiPaper, "");
                        return;
                    } else {
                        ToastUtils.showToast("链接失效啦!");
                    }
                } else {
                    loginPopup();
                }
                break;
            }
            case "EVENT_ACTION_PC20_GO_CONNECT":
                try {
                    // If a PC20PrintActivity is already anywhere in the stack, the connect page is
                    // not opened again.
                    if (ActivityStack.getInstance().findActivity(PC20PrintActivity.class) != null)
                        return;
                    PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 9, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean onOff) {
                            if (onOff) {
                                Intent intent = new Intent();
                                intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                intent.putExtra("tempMachineType", 400);
                                intent.putExtra("deviceConnect", 1);
                                intent.putExtra("show_isalert_pop", true);
                                // As in PAPER_PRINT, the result for request 10001 goes to the
                                // current Flutter activity, with tempMachineType 400.
                                FlutterBoost.instance().currentActivity().startActivityForResult(intent, 10001);
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case "EVENT_ACTION_JUMP_TO_PARENT_PAGE":
                // mApi is created here if it is still null.
                if (mApi == null) {
                    mApi = new ServerApi(this);
                }
                mApi.getLoginInfo(new OnGetGradeListener() {
                    @Override
                    public void onGetUserLoginInfo(LoginUpdateVersionBean bean) {
                        Main6Activity.callShowIdentityDialogAll(Main6Activity.this, bean, false, false);
                    }
                });
                break;
            case "EVENT_FLUTTER_HOT_ACTIVITY": {
                String joinHotActivityShopUrl = (String) event.getData();
                try {
                    FlutterBanneEntity flutterBanneEntity = JsonUtils.fromJson(joinHotActivityShopUrl, FlutterBanneEntity.class);

                    if (flutterBanneEntity != null) {
                        gotoShop(this, flutterBanneEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

            case "EVENT_TX_DOC_LOGIN":
                try {
                    // Handled only while this activity is on top. getString throws on a missing
                    // "code" or "state", and the catch drops the event.
                    if (ActivityStack.getInstance().getTopActivity() instanceof Main6Activity) {
                        String data = (String) event.getData();
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        String state = jsonObject.getString("state");
                        // The code is stored before the exchange starts, so it is kept even if
                        // handleTxAuthCode fails.
                        PreferenceStore.putString2(Main6Activity.this,"KEY_NAME_TX_DOCUMENT_CODE",code);
                        showLoading(false);
                        mHpApi.handleTxAuthCode(code,state,Main6Activity.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_START_OR_STOPSEND":
                if(ActivityStack.getInstance().getTopActivity() instanceof Main6Activity) {
                    String dataValue = (String) event.getData();
                    // Stop requests are handled only while this activity is on top during a test
                    // print.
                    if (!isTestPrintting) return;
                    printStop(dataValue);
                }
                break;
            case "EVENT_CHANGE_TAB": {//显示某个tab
                int eventValue = (int) event.getData();
                onHomeTabClick(null, eventValue);
                mHomeTabView.setFirstTabView(eventValue);
                break;
            }

            case "EVENT_CHANGE_TAB_BY_PHONE": {
                // isDelay is set before the switch, so the tab click can see it.
                isDelay = true;

                int tabType = (int) event.getData();
                onHomeTabClick(null, tabType);
                mHomeTabView.setFirstTabView(tabType);
                break;
            }

            case "EVENT_DOCUMENT_ONLINE_UPGRADE":
                try {
                    Logger2.debug("onResume：mTaskId = " + mTaskId);
                    if(!TextUtils.isEmpty(mTaskId)) {

                        showLoading4Flutter(false);

                        mHpApi.getTxDocAuthCode(mTaskId, new OnHpCommonListener() {
                            @Override
                            public void getTxDocCodeCallback(TencentCodeBean tencentCodeBean, String errorInfo) {
                                //清空
                                Main6Activity.setTaskId(Main6Activity.this, "");
                                if(tencentCodeBean!=null)
                                {
                                    String code = tencentCodeBean.getCode();
                                    String state = tencentCodeBean.getState();
                                    PreferenceStore.putString2(Main6Activity.this,"KEY_NAME_TX_DOCUMENT_CODE",code);
                                    Main6Activity.getHpApi(Main6Activity.this).handleTxAuthCode(code,state,Main6Activity.this);
                                }
                                else {
                                    // An empty error, or the literal "error" (any case), is not
                                    // shown to the user. The loading state is dismissed either
                                    // way.
                                    if(!TextUtils.isEmpty(errorInfo) && !"error".equalsIgnoreCase(errorInfo))
                                    {
                                        showToast(errorInfo);
                                    }
                                    disLoading4Flutter();
                                }
                            }
                        });
                    }
                    else {
                        // Without a task id, this acts only when an upload dialog exists. That
                        // dialog is dismissed and dropped, and the hint dialog replaces it.
                        if (mDocUploadingDialog != null) {
                            if(mDocUploadingDialog.isShowing()){
                                mDocUploadingDialog.dismiss();
                            }
                            mDocUploadingDialog = null;

                            mDocUpdateHintDialog = new PrintUpdateDialog(FlutterBoost.instance().currentActivity());
                            if(!mDocUpdateHintDialog.isShowing()) {
                                mDocUpdateHintDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean obj) {
                                        //显示loading
                                        Main6Activity.setLoadingDialog(Main6Activity.this, new LoadingDialog2(FlutterBoost.instance().currentActivity()));
                                        if(!Main6Activity.getLoadingDialog(Main6Activity.this).isShowing()) {
                                            Main6Activity.getLoadingDialog(Main6Activity.this).show();
                                        }
                                        Main6Activity.getHpApi(Main6Activity.this).exportTxDocumentByType(Main6Activity.getUploadDocument(Main6Activity.this).getID(), "", Main6Activity.this);
                                        Main6Activity.setDocUpdateHintDialog(Main6Activity.this, null);
                                    }
                                });
                                mDocUpdateHintDialog.show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }



                break;

            case "EVENT_VOLUME_PAPER_PRINT_A4": {
                Map<String,Object> objectMap = (Map<String, Object>) event.getData();
                mEventBusId = key;
                mFlutterEventMap = objectMap;
                // Types 8 and 2 preview the stored test paper. A Wi-Fi device launches the A4
                // preview directly, and type 15 needs a connected device.
                if (machineType == 8) {
                    DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    String testPaperPath = (String) objectMap.get("testPaperPath");
                    FlutterBoostRouter.openFilePreview(FlutterBoost.instance().currentActivity(), testPaperPath, 0, devInfo != null ? devInfo.getAddress() : "", "智能组卷");
                } else if(machineType == 2) {
                    String testPaperPath = (String) objectMap.get("testPaperPath");
                    FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), testPaperPath, null, 0, 0, "ZNZJ", "智能组卷");

                } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    String testPaperPath = (String) objectMap.get("testPaperPath");
                    String paperName = (String) objectMap.get("paperName");
                    int pageNumber = (int) objectMap.get("pageNumber");
                    if (!TextUtils.isEmpty(testPaperPath)) {
                        // editModel falls back to 63 when Flutter sends none. A missing pageNumber
                        // throws when unboxed.
                        int editModel = objectMap.get("editModel") != null ? (int) objectMap.get("editModel") : 63;
                            A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), editModel, 2,
                                    paperName,
                                    "pdf",
                                    "",
                                    pageNumber,
                                    testPaperPath,
                                    "A4_document_printing_print", "A4-文档打印-打印", true
                            );
                    }
                } else if (machineType == 15) {
                    if (PrintManager2.getInstance().hasDevice() && PrintManager2.getInstance().isConnected()) {
                        String testPaperPath = (String) objectMap.get("testPaperPath");
                        String paperName = (String) objectMap.get("paperName");
                        int pageNumber = (int) objectMap.get("pageNumber");
                        if (!TextUtils.isEmpty(testPaperPath)) {
                            int editModel = objectMap.get("editModel") != null ? (int) objectMap.get("editModel") : 63;
                            A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), editModel, 2,
                                    paperName,
                                    "pdf",
                                    "",
                                    pageNumber,
                                    testPaperPath,
                                    "A4_document_printing_print", "A4-文档打印-打印", true
                            );

                        }
                    } else {
                        PrintManager2.getInstance().promptDeviceConnect(FlutterBoost.instance().currentActivity(), 3, false);
                    }
                } else {
                    // Other types go through checkA4PrintDevice. A device that needs switching
                    // gets the switch popup instead of printing.
                    PrinterHelper.getInstance().checkA4PrintDevice(FlutterBoost.instance().currentActivity(), null,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean arg) {
                                    if (PrinterHelper.getInstance().needSwitchToA4(Main6Activity.this)) {
                                        int deviceType = PrinterHelper.getInstance().getMachineType(Main6Activity.this);
                                        int modelType = PreferenceStore.getBoolean(Main6Activity.this,
                                                SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(Main6Activity.this)),
                                                false).booleanValue() ? 102 : 103;
                                        // The A4 switch uses 100 for device type 3, where the
                                        // ID-card flow uses 101. The 102/103 choice is the same.
                                        int tempType = deviceType == 3 ? 100 : modelType;
                                        CustomSwitchMachinePopup machinePopup = new CustomSwitchMachinePopup(FlutterBoost.instance()
                                                .currentActivity(), tempType);
                                        new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                                                .setDismissOnTouchOutside(Boolean.FALSE).asCustom(machinePopup).show();
                                    } else if (PrintManager2.getInstance().checkPrintReady(FlutterBoost.instance().currentActivity())) {
                                        Main6Activity.callOnVolumePaperPrint(Main6Activity.this, objectMap, 3);
                                    }
                                }
                            });
                }
                break;
            }

            case "EVENT_VERIFY_DEVICE":
                try {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        Logger2.debug("\u624b\u673a\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                        break;
                    }
                    // 3 秒内不重复鉴权
                    if (System.currentTimeMillis() - mRequestTime < 3000L) {
                        break;
                    }
                    // The timestamp is stamped before the server request starts. A second event in
                    // the window is dropped even if the first request later fails.
                    mRequestTime = System.currentTimeMillis();
                    Logger2.debug("\u9274\u6743\u8bbe\u5907\u4fe1\u606f\uff1a" + JsonUtils.toJson(devInfo));
                    // A device that isBluetoothDevice reports with getUser_bind() == 0 is marked
                    // authenticated on the spot. The check below then skips the server request for
                    // it.
                    if (PrintManager2.getInstance().isBluetoothDevice(devInfo) && devInfo.getUser_bind() == 0) {
                        devInfo.setAuthentication(true);
                    }
                    // The flag is set to true before verifyDevice returns. Later events will not
                    // verify the same DevInfo again, whatever the result turns out to be.
                    if (!devInfo.isAuthentication()) {
                        devInfo.setAuthentication(true);
                        mApi.verifyDevice(devInfo, new OnCommonListener() {
                            @Override
                            public void onGetStatus(int status, String msg) {
                                // Status -1 and -2 leave nothing stored. Any other status is saved
                                // per device under "deviceConnect" plus the serial number. The
                                // message is shown as a toast only when status is not 1.
                                if (status != -1 && status != -2) {
                                    if (status != 1) {
                                        ToastUtils.showToast(msg);
                                    }
                                    DeviceConnectEntity connectEntity = new DeviceConnectEntity();
                                    connectEntity.setDeviceMsg(msg);
                                    connectEntity.setDeviceStatus(status);
                                    PreferenceStore.saveObject(Main6Activity.this, "deviceConnect" + devInfo.getSn(), connectEntity);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_NEW_WRONG_REMOVE_CHIROGRAPHY": {
                String chirographyPath = (String) event.getData();
                WrongQuestionPrintManager.getInstance().removeChirography(this, chirographyPath);
                break;
            }

            case "EVENT_CBPPDF_PRINT":
                try {
                    showLoading4Flutter(false);
                    mEventBusId = key;
                    mFilePath = (String) event.getMessage();
                    // The object must be an Integer. A null value throws when unboxed, and the
                    // catch drops the event.
                    mStudyCbpPdfType = (Integer) event.getObject();
                    File pdfFile = new File(mFilePath);
                    BindUserEntity boxUserEntity = PreferenceStore.getObjectAs(FlutterBoost.instance().currentActivity(), "boxUserInfo",
                            BindUserEntity.class);
                    YinJiYunApiClient boxApi = new YinJiYunApiClient(FlutterBoost.instance().currentActivity());
                    // Without a box user only a token is fetched. The PDF is not uploaded in this
                    // call.
                    if (boxUserEntity == null) {
                        boxApi.fetchToken(this);
                        break;
                    }
                    UploadDocBean.DataBean documentUploadBean = new UploadDocBean.DataBean();
                    documentUploadBean.setUserId(boxUserEntity.getEngi_uuid());
                    documentUploadBean.setFileTypeNo(213);
                    documentUploadBean.setLandscape(true);
                    documentUploadBean.setSource(1);
                    boxApi.uploadDocument(pdfFile, documentUploadBean, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_WRITE_EXTERNAL_STORAGE_PERMISSION_GRANTED":
                try {
                    ensureStoragePermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_CHANGE_CHILD_REQ_CLASS": {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                boolean childrenGuideShown = PreferenceStore.getBoolean(this, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_CHILDREN_LIST", false);
                // For role_id 2 the grade popup is skipped until the children-list guide flag is
                // set.
                if (userInfo != null && userInfo.getRole_id() == 2 && !childrenGuideShown) {
                    break;
                }
                Logger2.info("checkGradePop 1");
                checkGradePop(false);
                break;
            }

            case "EVENT_CONNECT_RESULT": {
                AiMachineManager.getInstance().clearRecords();
                ConnectResult result = (ConnectResult) event.getData();
                Logger2.info("\u8fde\u63a5\u7ed3\u679c:" + result);
                if (result.isFromHome()) {
                    boolean connectSuccess = result.isConnectSuccess();
                    try {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("leixing", "\u81ea\u52a8\u8fde\u63a5");
                        resultMap.put("jieguo", connectSuccess ? "\u6210\u529f" : "\u5931\u8d25");
                        // The tracking map is filled separately from resultMap; resultMap is built
                        // but not passed on. Any exception from tracking is caught so the connect
                        // handling below still runs.
                        DevInfo connectedDevInfo = result.getDevInfo();
                        Map<String, Object> trackParams = new HashMap<>();
                        trackParams.put("leixing", "\u81ea\u52a8\u8fde\u63a5");
                        if (machineType == 1) {
                            EventTracker.getInstance().trackEvent("\u6807\u7b7e\u673a\u8fde\u63a5\u6210\u529f", trackParams);
                        } else if (machineType == 3) {
                            EventTracker.getInstance().trackEvent("A4\u6253\u5370\u673a\u8fde\u63a5\u6210\u529f", trackParams);
                        } else if (machineType == 15) {
                            trackParams.put("shebei",
                                    PrintManager2.getInstance().is4GDevice(connectedDevInfo) ? "4G\u7248"
                                    : PrintManager2.getInstance().isWifiDevice(connectedDevInfo) ? "WiFi\u7248"
                                    : PrintManager2.getInstance().isBluetoothDevice(connectedDevInfo) ? "\u84dd\u7259\u7248" : "\u672a\u8fde\u63a5");
                            trackParams.put("laiyuan", "\u81ea\u52a8\u8fde\u63a5");
                            EventTracker.getInstance().trackEvent("\u62cd\u5370\u673a_\u84dd\u7259\u8fde\u63a5_\u8fde\u63a5", trackParams);
                        } else {
                            EventTracker.getInstance().trackEvent("\u9519\u9898\u673a\u8fde\u63a5\u6210\u529f", trackParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failed auto-connect is reported only for machine types 0 and 1. The event
                    // name is picked from the same machine type. No popup is shown on failure.
                    if (!connectSuccess) {
                        if (machineType == 0 || machineType == 1) {
                            AnalyticsTracker.getInstance().trackEvent(this,
                                    machineType == 1 ? "ttj_result_device-auto-connection-failed"
                                    : "ctj_result_device-auto-connection-failed",
                                    machineType == 1
                                    ? "\u8d34\u8d34\u673a-\u8bbe\u5907\u81ea\u52a8\u8fde\u63a5\u5931\u8d25"
                                    : "\u9519\u9898\u673a-\u8bbe\u5907\u81ea\u52a8\u8fde\u63a5\u5931\u8d25");
                        }
                    } else if (!(ActivityStack.getInstance().getTopActivity() instanceof DeviceAll6Activity)) {
                        if (mSuccessDialog != null && mSuccessDialog.isShow()) {
                            // Returning here, and not breaking, also skips onUploadDevice at the
                            // end of this case. A second successful connect that arrives while the
                            // success popup is still up is therefore not uploaded.
                            return;
                        }
                        // The popup is attached to whichever activity is on top of the stack, not
                        // to this activity.
                        mSuccessDialog = new CustomConnectSuccessPopup(ActivityStack.getInstance().getTopActivity());
                        PopupBuilder.Builder successBuilder = new PopupBuilder.Builder(ActivityStack.getInstance().getTopActivity())
                                .setPopupDismissListener(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                boolean isA9Model = PrintManager2.getInstance().isA9Model();
                                boolean needSelectWidth = PrintManager2.getInstance().needSelectA9Width();
                                boolean connected = PrintManager2.getInstance().isConnected();
                                DevInfo resultDevInfo = result.getDevInfo();
                                if (!needSelectWidth && !isA9Model) {
                                    if (connected) {
                                        // && binds tighter than ||. The test is true for a P90
                                        // device, for a label-only device, for a resolution-series
                                        // device whose name lacks "UHD", "HD" and "SD", or for a
                                        // multi-paper device that is not exempt.
                                        if (PrintManager2.getInstance().isP90Info(resultDevInfo)
                                                || PrintManager2.getInstance().isLabelOnlyDevice(resultDevInfo)
                                                || PrintManager2.getInstance().isResolutionSeriesDevice(resultDevInfo)
                                                && resultDevInfo != null && !resultDevInfo.getName().contains("UHD")
                                                && !resultDevInfo.getName().contains("HD")
                                                && !resultDevInfo.getName().contains("SD")
                                                || PrintManager2.getInstance().isMultiPaperDevice(resultDevInfo)
                                                && !PrintManager2.getInstance().isMultiPaperExempt(resultDevInfo)) {
                                            SPKey hintKey = SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT;
                                            // The A4 hint flag is cleared only if it was set, and
                                            // EVENT_A4_BIG_2_SMALL is posted only in that case. A
                                            // repeat connect does not post it again.
                                            if (PreferenceStore.getBoolean(Main6Activity.this, hintKey.getKey(), false)) {
                                                PreferenceStore.putBoolean(Main6Activity.this, hintKey.getKey(), false);
                                                IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));
                                            }
                                            // The add-paper hint shows only for a P90 device, and
                                            // only while "KEY_NAME_IS_SHOW_P90_ADD_PAPER_HINT" is
                                            // still false.
                                            if (!PreferenceStore.getBoolean(Main6Activity.this, "KEY_NAME_IS_SHOW_P90_ADD_PAPER_HINT",
                                                    false) && PrintManager2.getInstance().isP90Info(resultDevInfo)) {
                                                PopupHelper.showPopupWithOptions(Main6Activity.this,
                                                        new CustomP90AddPaperPopup(Main6Activity.this), false,
                                                        false, false, false, new PopupDismissListener() {
                                                    @Override
                                                    public void onDismiss(BasePopupView view) {
                                                        super.onDismiss(view);
                                                    }
                                                });
                                            }
                                        }
                                        if (PrintManager2.getInstance().isP90Info(resultDevInfo)) {
                                            PrintManager2.getInstance().setChromaMode(4);
                                        }
                                        // The flag read here may have just been cleared above, so
                                        // P90 and label devices fall through to saveDeviceInfo and
                                        // not to the width dialog.
                                        if (PreferenceStore.getBoolean(ActivityStack.getInstance().getTopActivity(),
                                                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                                            Main6Activity.this.showMainA9WidthDialog(resultDevInfo);
                                        } else {
                                            DeviceStore.saveDeviceInfo(Main6Activity.this, resultDevInfo);
                                            // The paper-type dialog defaults to shown, and it is
                                            // never shown for the three special models. Those
                                            // models go straight to the test-print handling.
                                            if (PreferenceStore.getBoolean(ActivityStack.getInstance().getTopActivity(), "KEY_NAME_IS_SHOW_A4_PAPER_TYPE", true)
                                                    && !PrintManager2.getInstance().isSpecialModel1()
                                                    && !PrintManager2.getInstance().isSpecialModel2()
                                                    && !PrintManager2.getInstance().isSpecialModel3()) {
                                                Main6Activity.this.showA4PaperTypeDialog(resultDevInfo, null);
                                            } else {
                                                Main6Activity.this.doPrintTestDeal(true);
                                            }
                                        }
                                    } else {
                                        Main6Activity.this.doWrongPrintTestDeal(true);
                                    }
                                } else {
                                    Main6Activity.this.showMainA9WidthDialog(resultDevInfo);
                                }
                            }
                        });
                        successBuilder.setHasShadowBg(Boolean.FALSE).setDismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(mSuccessDialog).show().delayDismissWith(2000L, new Runnable() {
                            @Override
                            public void run() {
                                if (PrintManager2.getInstance().isAiMachine()) {
                                    // This posts through EventBus.getDefault() directly. It
                                    // arrives back in this handler as
                                    // EVENT_ACTION_AI_MACHINE_CONNECT_SUCCESS, which arms
                                    // alertConfig.
                                    EventBus.getDefault()
                                            .post(new EventBusEntity("EVENT_ACTION_AI_MACHINE_CONNECT_SUCCESS"));
                                }
                            }
                        });
                    }
                }
                // Runs for every connect result: home or not, success or failure. The only
                // exception is the early return while a success popup is showing.
                onUploadDevice();
                break;
            }

            case "EVENT_CHANGE_TAB_ACTION_IMPORT": {
                // The tab index comes from getIntValue, not from the data.
                int tabValue = event.getIntValue();
                // The bean is kept for EVENT_TOP_REFRESH_MATERIAL, which reads it when the tab
                // loads.
                this.openWelveVioBean = (OpenWelveVioBean) event.getData();
                onHomeTabClick(null, tabValue);
                mHomeTabView.setFirstTabView(tabValue);
                break;
            }

            case "EVENT_ACTION_FLUTTER_ADD_IMAGE":
                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean onOff) {
                        if (onOff) {
                            PC20AddPictureAnswerActivity.newInstance(FlutterBoost.instance().currentActivity());
                        }
                    }
                }, PermissionConstants.PERMISSION_CAMERA);
                break;

            case "EVENT_CHANGE_TAB_COURSE": {
                int tabValue = (Integer) event.getData();
                goCourse = true;
                onHomeTabClick(null, tabValue);
                mHomeTabView.setFirstTabView(tabValue);
                break;
            }

            case "EVENT_CHANGE_TAB_NEW": {
                int tabValue = event.getIntValue();
                isGoHomeTabAndValue = true;
                mTabRemark = (String) event.getData();
                onHomeTabClick(null, tabValue);
                mHomeTabView.setFirstTabView(tabValue);
                break;
            }

            case "EVENT_TOP_REFRESH_MATERIAL":
                // isAutoGoFlutter is cleared before anything else, so the scheme jump is tried at
                // most once per time the flag is set. Each branch below that returns leaves the
                // whole switch early and also skips the delayed task at the end of this case.
                if (isAutoGoFlutter) {
                    isAutoGoFlutter = false;
                    if (openWelveVioBean != null && !TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && "home".equals(openWelveVioBean.getActivityName())) {
                        return;
                    }
                    if (openWelveVioBean != null && !TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && "studyPlanImport".equals(openWelveVioBean.getActivityName())) {
                        mHomeTabView.setTabClick(2);
                        return;
                    }
                    // && binds tighter than ||, so this reads as (non-null and "recite_text") or
                    // "school_resources" or "plan_print". The last two comparisons run even when
                    // openWelveVioBean is null.
                    if (openWelveVioBean != null && !TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && "recite_text".equals(openWelveVioBean.getActivityName())
                            || "school_resources".equals(openWelveVioBean.getActivityName())
                            || "plan_print".equals(openWelveVioBean.getActivityName())) {
                        SchemeJumpHelper.getInstance().openByScheme(this, openWelveVioBean);
                        return;
                    }
                    if (openWelveVioBean != null && !TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && "recite_words".equals(openWelveVioBean.getActivityName())) {
                        try {
                            SchemeJumpHelper.getInstance()
                                    .openReciteWords(this, new JSONObject(openWelveVioBean.getData()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (openWelveVioBean != null && !TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && "go_practice_calligraphy".equals(openWelveVioBean.getActivityName())) {
                        try {
                            SchemeJumpHelper.getInstance()
                                    .openCalligraphy(this, new JSONObject(openWelveVioBean.getData()).getInt("grade"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (openWelveVioBean != null && "go_activity".equals(openWelveVioBean.getActivityName())) {
                        if (!TextUtils.isEmpty(getUsrId())) {
                            SchemeJumpHelper.getInstance().openActivityPage(this, openWelveVioBean);
                        } else {
                            loginPopup();
                        }
                        return;
                    }
                    // This generic route is reached only when the bean names an activity and
                    // carries data. The saved "open_welvevio_bean" is then overwritten with null
                    // so the same jump does not run again.
                    if (!TextUtils.isEmpty(openWelveVioBean.getActivityName())
                            && !TextUtils.isEmpty(openWelveVioBean.getData())) {
                        HashMap<String, Object> params = AppHelper.buildRequestParams(this,
                                PrinterHelper.getInstance().getDeviceType(this));
                        params.put("data", openWelveVioBean.getData());
                        params.put("source", "scheme");
                        FlutterBoost.instance().open(openWelveVioBean.getActivityName(), params);
                        PreferenceStore.saveObject(this, "open_welvevio_bean", null);
                    }
                }
                // Runs 1000 ms later on the main thread, but only when none of the jump branches
                // above returned. The grade popup follows the same rule as
                // EVENT_CHANGE_CHILD_REQ_CLASS: it is skipped for role_id 2 until the
                // children-list guide flag is set.
                ThreadUtils.runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Main6Activity.runChickGrowthBox(Main6Activity.this);
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        boolean childrenGuideShown = PreferenceStore.getBoolean(Main6Activity.this, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_CHILDREN_LIST",
                                false);
                        if (userInfo == null || userInfo.getRole_id() != 2 || childrenGuideShown) {
                            Logger2.info("checkGradePop 4");
                            Main6Activity.this.checkGradePop(false);
                        }
                        Main6Activity.callGetInviteReward(Main6Activity.this);
                    }
                }, 1000L);
                break;

            case "EVENT_ENGLISH_PRINT": {
                mEventBusId = key;
                Map<String, Object> englishArguments = (Map<String, Object>) event.getData();
                mFlutterEventMap = englishArguments;
                // With "ILEADTEK_COMMON_MODEL" (default true) the common preview opens and the
                // handler returns, skipping every device check below.
                if (PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(), "ILEADTEK_COMMON_MODEL", true)) {
                    String contentUrl = (String) englishArguments.get("contentUrl");
                    String contentEng = (String) englishArguments.get("contentEng");
                    CommonPrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 6, contentUrl, contentEng);
                    return;
                }
                if (machineType == 8) {
                    CustomNotSupportHpPopup notSupportHpPopup = new CustomNotSupportHpPopup(this);
                    new PopupBuilder.Builder(this).setDismissOnTouchOutside(Boolean.FALSE).setHasShadowBg(Boolean.FALSE)
                            .asCustom(notSupportHpPopup).show();
                    break;
                }
                // Type 4 is excluded, so it goes on to the print check even when a Wi-Fi device is
                // online.
                if (machineType != 4 && PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    doConnectBleTip();
                    break;
                }
                PrinterHelper.getInstance().checkPrintAllowedWithPreview(FlutterBoost.instance().currentActivity(), true,
                        new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean arg) {
                        String contentEng = (String) englishArguments.get("contentEng");
                        FlutterBoostRouter.openPreviewWithPath(FlutterBoost.instance().currentActivity(), 0, contentEng, "");
                    }
                }, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean arg) {
                        if (PrinterHelper.getInstance().needSwitchForFunction(Main6Activity.this, 6)) {
                            int deviceType = PrinterHelper.getInstance().getMachineType(Main6Activity.this);
                            int modelType = PreferenceStore.getBoolean(Main6Activity.this,
                                    SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(Main6Activity.this)),
                                    false).booleanValue() ? 102 : 103;
                            // Same selection as the A4 paper flow: 100 for device type 3, else 102
                            // or 103 from study mode.
                            int tempType = deviceType == 3 ? 100 : modelType;
                            CustomSwitchMachinePopup machinePopup = new CustomSwitchMachinePopup(FlutterBoost.instance()
                                    .currentActivity(), tempType);
                            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                                    .setDismissOnTouchOutside(Boolean.FALSE).asCustom(machinePopup).show();
                        } else if (PrintManager2.getInstance().checkPrintReady(Main6Activity.this)) {
                            Main6Activity.callOnEnglishPrint(Main6Activity.this, englishArguments);
                        }
                    }
                });
                break;
            }

            case "EVENT_ALL_IN_ONE_HP_CONNECT_RESULT":
            case "EVENT_ALL_IN_ONE_BOX_CONNECT_RESULT":
                try {
                    if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                        // The stored type defaults to 3. Only 8 or 2 resends the connected state,
                        // and only while the all-in-one popup is visible.
                        int lastConnectedType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                        if (lastConnectedType != 8 && lastConnectedType != 2) {
                            break;
                        }
                        PrinterHelper.getInstance().sendConnectedState(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "EVENT_RESTART_APP":
                ActivityStack.getInstance().restartApp();
                break;

            case "EVENT_TOP_REFRESH_MAIN": {
                IEventBus.post(new EventBusEntity("EVENT_REFRESH_INDEX", null));
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // A user without a phone is sent to phone binding first. Identity selection then
                // opens for a missing app_version or for source "18".
                if (userInfo != null && TextUtils.isEmpty(userInfo.getPhone())) {
                    authPhone(false);
                    break;
                }
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone()) && TextUtils.isEmpty(userInfo.getApp_version())) {
                    SelectIdentityActivity.newInstance(this, true);
                } else if (userInfo != null && String.valueOf(userInfo.getSource()).equals("18")) {
                    SelectIdentityActivity.newInstance(this, true);
                }
                // This returns instead of breaking. Nothing follows the switch, so the effect is
                // the same.
                return;
            }

            case "EVENT_ALL_IN_ONE_CONNECT_RESULT":
                try {
                    PrinterHelper.getInstance().sendConnectedState(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The state is sent first, and only then is the visible popup refreshed and its
                // print action triggered.
                if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                    try {
                        mAllInOneConnectPopup.initILeadtekViewContent();
                        mAllInOneConnectPopup.onIleadtekDevicePrintClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case "EVENT_CHANGE_TAB_COURSE_NEW": {
                int tabValue = (Integer) event.getData();
                goCourse = true;
                improveSharing = true;
                onHomeTabClick(null, tabValue);
                mHomeTabView.setFirstTabView(tabValue);
                break;
            }

            case "EVENT_ALERT_GUARD_TIP":
                WrongQuestionPrintManager.getInstance().alertGuardTip(this);
                break;

            case "GO_PAY": {
                int payType = event.getIntValue();
                PayCallBackBean payData = (PayCallBackBean) event.getData();
                // payType 0 and 1 are checked separately. Any other value does nothing. Each
                // failure reports result 0 on "aiPaperPayResult" and shows a toast.
                if (payType == 0) {
                    if (payData != null && !payData.isEmpty()) {
                        CustomerServiceHelper.getInstance().pay(this, payData);
                    } else {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("result", 0);
                        FlutterBoost.instance().sendEventToFlutter("aiPaperPayResult", params);
                        ToastUtils.showErrorToast("\u652f\u4ed8\u51fa\u9519");
                    }
                }
                if (payType == 1) {
                    if (payData != null && !TextUtils.isEmpty(payData.getSing())) {
                        AliPayUtils.getInstance().pay(this, payData.getSing());
                        break;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("result", 0);
                    FlutterBoost.instance().sendEventToFlutter("aiPaperPayResult", params);
                    ToastUtils.showErrorToast("\u652f\u4ed8\u51fa\u9519");
                }
                break;
            }
            default:
                break;
        }
    }
}

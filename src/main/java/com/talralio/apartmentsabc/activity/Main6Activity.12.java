package com.talralio.apartmentsabc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.system.LoadingActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.fragment.aiStudy.AiStudyFlutterFragment;
import com.talralio.apartmentsabc.fragment.course.MainCourseFlutterFragment;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.pay.alipay.entity.PayResult;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeTabView6;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.PrintPreviewEntity;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.hp.TxImportDocumentEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.talralio.widget.view.NoScrollViewPager;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.opencv.OpenCVUtils;
import unnamed.JsonUtils;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class Main6Activity extends MyActivity implements OnHomeTabaClickListener, OnAppUpdateCheckListener, OnGetAdvertiseInfoListener, OnGetUserBaseInfoListener, OnGetCodeListener, OnDoTheTaskListener, OnGetWikiCountListener, PayCallBack, IYinJiYunApi, OnHpCommonListener, OnGetScheduleMessageListener, OnC50CommonListener {

    private TxImportDocumentEntity mImportEntity;
    private String mOperationID;
    private boolean isSetPaper;

    @BindView(R.id.main_home_tab_view)
    HomeTabView6 mHomeTabView;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;//容器控件

    private FileUploadDialog mDocUploadingDialog;
    private LoadingDialog2 mLoadingDialog;
    private YinJiYunApiClient mBoxApi;
    private HpApi mHpApi;
    private TxUploadDocumentEntity mUploadDocumentEntity;
    private UserApi mUserApi;

    private ArrayList<Fragment> mFragments = new ArrayList();
    private String mEventBusId;

    private int mStudyCbpPdfType;


    boolean isOnResume = false;

    @Override
    public void onPause() {
        super.onPause();
        // isOnResume is set true only after onResume has passed the timeout restart and its other
        // checks.
        isOnResume = false;
    }

    @Override
    public void onPayError(PayResult payResult) {
        Toast.makeText(this, "" + payResult.getMemo(), Toast.LENGTH_LONG).show();
        // Both pay results are broadcast through EventBus so that other screens can react. The
        // toast covers only this activity.
        EventBus.getDefault().post(new EventAyncObject("PAY_ERROR", null));
    }

    @Override
    public void onPaySuccess(PayResult payResult) {
        Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new EventAyncObject("PAY_SUCCESS", null));
    }


    @Override
    public void preUploadDocument(String fileId, File file, String secretId, String token) {
        try {
            // Each step of the upload chain goes on only while the upload dialog is still showing.
            // The chain runs: upload to COS, progress reaches 100, import, then import-progress
            // query. If the dialog was closed, the reference is dropped and the chain stops there.
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mHpApi.uploadDocumentToCos(fileId, file.getName(), secretId, token, file, this);
            } else {
                mDocUploadingDialog = null;
            }
        } catch (Exception e) {
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            e.printStackTrace();
        }
    }

    @Override
    public void uploadDocumentCallback(boolean result, TxImportDocumentEntity txImportDocumentEntity, String msg) {
        try {
            if (result) {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mImportEntity = txImportDocumentEntity;
                    mHpApi.queryTxDocImportProgress(txImportDocumentEntity.getProgressQueryID(), this);
                } else {
                    mDocUploadingDialog = null;
                }
            } else {
                // On failure, both dialogs are dismissed and nulled. Any callback that arrives
                // later finds no showing dialog and does nothing further.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mLoadingDialog = null;
                mDocUploadingDialog = null;
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            mLoadingDialog = null;
            mDocUploadingDialog = null;
            disLoading();
            disLoading4Flutter();
            e.printStackTrace();
        }
    }

    @Override
    public void uploadDocumentProgressCallback(float progress, String sourceFileId, String fileName, String qrUrl) {
        // Only the completed value starts the import. Intermediate progress values are ignored, so
        // the import is requested at most once per upload unless 100 is reported again.
        if (progress == 100) {
            try {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.setMessage("文件解析中(0%)...");
                    mHpApi.importTxDocument(sourceFileId, fileName, qrUrl, this);
                } else {
                    mDocUploadingDialog = null;
                }
            } catch (Exception e) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mLoadingDialog = null;
                mDocUploadingDialog = null;
                disLoading();
                disLoading4Flutter();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void txDocExportCallback(boolean result, String operationID, String msg) {
        try {
            // The operation ID is kept for later steps. The export uses the ID of the entity
            // stored in mUploadDocumentEntity.
            if (result) {
                mOperationID = operationID;
                mHpApi.exportTxDocument(mUploadDocumentEntity.getID(), operationID, this);
            } else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mLoadingDialog = null;
                mDocUploadingDialog = null;
                disLoading();
                disLoading4Flutter();
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            // Any exception here tears down both dialogs and both loaders, the same way a failed
            // result does.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            mLoadingDialog = null;
            mDocUploadingDialog = null;
            disLoading();
            disLoading4Flutter();
            e.printStackTrace();
        }
    }

    @Override
    public void reprintTestPage() {
    }

    @Override
    public void onPrintPreviewCallback(PrintPreviewEntity printPreviewEntity) {

        try {
            // The timestamp gives each preview download its own file name, so downloads do not
            // overwrite each other's file.
            String fileName = "temp_" + System.currentTimeMillis() + ".pdf";
            DownloadUtils.downloadPdf(this, fileName, printPreviewEntity.getUrl(), new OnPDFDownloadListener() {
                @Override
                public void onDownLoadCallBack(String filePath) {
                    try {
                        // 下载成功
                        if (!TextUtils.isEmpty(filePath)) {
                            HashMap<String, Object> map = AppHelper.buildRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                            map.put("filePath", filePath);
                            FlutterBoost.instance().sendEventToFlutter("dealExcelResult", map);
                        }
                        //隐藏loading
                        disLoading();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            long cTime = PreferenceStore.getLong(this, "LAST_BACKGROUND_TIME", 0L);
            // Restart the app from LoadingActivity once more than 30 minutes (1800000 ms) have
            // passed since the stored background time. A stored value of 0 means no time was
            // recorded, so the timeout never fires then. The early return keeps the rest of
            // onResume from running on an activity that is finishing.
            if (cTime > 0 && (System.currentTimeMillis() - cTime) > 1800000L) {  // 1000*60*30
                Intent preIntent = new Intent(Main6Activity.this, LoadingActivity.class);
                preIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(preIntent);
                finish();
                return;
            } else {
                // Clear the stored time so that a later resume measures only from the next
                // recorded background time.
                PreferenceStore.putLong(this, "LAST_BACKGROUND_TIME", 0L);
            }
            UserManager.getInstance().refreshLoginState();
            isOnResume = true;

            Logger2.log("Main6Activity  onResume()");

            ImmersionBar.h0(this)
                    .J(false)
                    .X(true)
                    .F();
            PreferenceStore.putBoolean(this, "printe_original", false);
            OpenCVUtils.h0(this);

            // With no user ID in memory, restore the user from the cached JSON. An empty or
            // unparsable cache leaves the state unchanged.
            if (TextUtils.isEmpty(getUsrId())) {
                final String json = PreferenceStore.getString(this, SPKey.USER_INFO.getKey(), "");
                if (!TextUtils.isEmpty(json)) {
                    UserInfo u = JsonUtils.fromJson(json, UserInfo.class);
                    if (u != null) {
                        UserManager.getInstance().setUserInfo(u);
                    }
                }
            }
            boolean b = PreferenceStore.getBoolean(Main6Activity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            // The paper type is set at most once per activity instance. It is set only when the
            // current model is supported and the wrong-machine hint preference is true.
            if (!isSetPaper && PrintManager2.getInstance().isCurrentModelSupported() && b) {
                isSetPaper = true;
                PrintManager2.getInstance().setPaperType(0);
            }
            mUserApi.doSign(this);
            // The user info fetch needs a logged-in user. The sign-in task is requested on every
            // resume.
            if (!TextUtils.isEmpty(getUsrId())) {
                mBoxApi.fetchUserInfo(null);
            }
            getTabNavIcon();

            if (PrintManager2.getInstance().isPrinterReady()) {
                long lastBatteryCheckTime = PreferenceStore.getLong(this, "LAST_BATTERY_CHECK_TIME", 0L);
                // The stored check time defaults to 0, so with no stored value the battery query
                // always runs. After that it runs only when more than 10 minutes (600000 ms) have
                // passed.
                if ((System.currentTimeMillis() - lastBatteryCheckTime) > 10 * 60 * 1000) {
                    if (PrintManager2.getInstance() != null) {
                        PrintManager2.getInstance().getDeviceBattery(new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                            }
                        });
                    }
                }
            }

            try {

                if (mViewPager == null || mFragments == null) {
                    return;
                }

                final int index = mViewPager.getCurrentItem();
                // The current pager index is checked against the fragment list before get(), so a
                // pager with more pages than fragments cannot throw here.
                if (index < 0 || index >= mFragments.size()) {
                    return;
                }

                Fragment fragment = mFragments.get(index);
                if (fragment instanceof FlutterBoostFragment) {
                    // The fragment's onResume is called directly, and only when it is attached and
                    // visible. A hidden or detached fragment returns early, so no refresh event is
                    // sent to Flutter for it.
                    if (fragment.isAdded() && !fragment.isHidden()) {
                        fragment.onResume();
                    } else {
                        return;
                    }


                    // The course tab and the AI-study tab listen for different Flutter event
                    // names. Both get the same request parameters.
                    if (fragment instanceof MainCourseFlutterFragment) {
                        HashMap<String, Object> map = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                        FlutterBoost.instance().sendEventToFlutter("refresh", map);
                    } else if (fragment instanceof AiStudyFlutterFragment) {
                        HashMap<String, Object> map = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                        FlutterBoost.instance().sendEventToFlutter("refreshAiLearningPageResult", map);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUploadDevice() {
        new ServerApi(this).reportHasDevice();
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity uploadDocEntity) {
        try {
            // This ID selects the print-settings route instead of the download-and-preview route.
            // A type of 1 picks the copybook title and tracking label, and any other value picks
            // the dictation ones.
            if ("EVENT_CBPPDF_PRINT".equals(mEventBusId)) {
                disLoading4Flutter();
                BoxPrintSettingActivity.launch(this, mStudyCbpPdfType == 1 ? "字帖打印" : "默汉字", uploadDocEntity.getTotalPage(), 210, 1, uploadDocEntity.getFileIds(), uploadDocEntity.getUrl(), "hz_click_online-document_print", mStudyCbpPdfType == 1 ? "首页-学习-字帖打印" : "首页-学习-默汉字");
            } else {
                // Every download on this route reuses the same file name.
                String fileName = "_temp" + ".pdf";
                DownloadUtils.downloadPdf(this, fileName, uploadDocEntity.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String filePath) {
                        try {
                            int deviceType = AppHelper.getDeviceType(Main6Activity.this);

                            try {
                                if (getLoadingDialog(Main6Activity.this) != null && getLoadingDialog(Main6Activity.this).isShowing()) {
                                    getLoadingDialog(Main6Activity.this).dismiss();
                                }
                                setLoadingDialog(Main6Activity.this, null);
                                FlutterBoost.instance().currentActivity().finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(filePath)) {
                                // The file type comes from getFilePath, not from the downloaded
                                // filePath, which always ends in .pdf. Both sides are upper-cased,
                                // so the extension match ignores case.
                                if (getFilePath(Main6Activity.this).toUpperCase().endsWith("xls".toUpperCase()) || getFilePath(Main6Activity.this).toUpperCase().endsWith("xlsx".toUpperCase())) {
                                    // Spreadsheets keep their source file ID in preferences and
                                    // open the template preview with mode 2.
                                    PreferenceStore.putString(Main6Activity.this, "KEY_NAME_2_PDF_SOURCEFILEID", uploadDocEntity.getSourceFileId());
                                    if (deviceType == 2) {
                                        FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), filePath, uploadDocEntity.getFileIds(), 2, 0, "DYMB", "打印模板");
                                    } else if (deviceType == 8) {
                                        DevInfo devInfo = PreferenceStore.getObject(Main6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        // With no saved device info, an empty address is passed.
                                        FlutterBoostRouter.openPdfEditPreview(FlutterBoost.instance().currentActivity(), filePath, devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                    }
                                } else {
                                    boolean isPPtFlag = false;
                                    // For ppt and pptx the preview gets flag 1, and every other
                                    // type gets 0.
                                    if (getFilePath(Main6Activity.this).toUpperCase().endsWith("ppt".toUpperCase()) || getFilePath(Main6Activity.this).toUpperCase().endsWith("pptx".toUpperCase())) {
                                        isPPtFlag = true;
                                    }
                                    // Device types other than 2 and 8 open no preview, but the
                                    // dialogs are still cleared below.
                                    if (deviceType == 2) {
                                        FlutterBoostRouter.openCloudBoxFilePreview(FlutterBoost.instance().currentActivity(), filePath, uploadDocEntity.getFileIds(), 0, isPPtFlag ? 1 : 0, "DYMB", "打印模板");
                                    } else if (deviceType == 8) {
                                        DevInfo devInfo = PreferenceStore.getObject(Main6Activity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        FlutterBoostRouter.openPptPreview(FlutterBoost.instance().currentActivity(), filePath, 0, isPPtFlag ? 1 : 0, devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                    }
                                }
                            }
                            setDocUploadingDialog(Main6Activity.this, null);
                            disLoading();
                        } catch (Exception e) {
                            if (getLoadingDialog(Main6Activity.this) != null && getLoadingDialog(Main6Activity.this).isShowing()) {
                                getLoadingDialog(Main6Activity.this).dismiss();
                            }
                            if (getDocUploadingDialog(Main6Activity.this) != null && getDocUploadingDialog(Main6Activity.this).isShowing()) {
                                getDocUploadingDialog(Main6Activity.this).dismiss();
                            }
                            setLoadingDialog(Main6Activity.this, null);
                            setDocUploadingDialog(Main6Activity.this, null);
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            try {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mLoadingDialog = null;
                mDocUploadingDialog = null;
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        } finally {
            // Clear the ID on every path, including failure. The next upload then takes the
            // download route unless the ID is set again.
            mEventBusId = "";
        }
    }

    @Override
    public int setLayoutId() {
        AppHelper.setPageHeightErrorSent(false);
        PreferenceStore.putLong(this, "LAST_BACKGROUND_TIME", 0L);
        // Clearing the background time here keeps a value left from an earlier session from
        // triggering the 30-minute restart on the first resume.
        return 2131558677;
    }

    public void setScheduleMessageStatus(int count) {
        // The badge shows only for a positive count with a logged-in user. Zero or negative counts
        // hide it.
        mHomeTabView.setScheduleMessageStatus((count > 0) && (!TextUtils.isEmpty(getUsrId())) ? View.VISIBLE : View.GONE);
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

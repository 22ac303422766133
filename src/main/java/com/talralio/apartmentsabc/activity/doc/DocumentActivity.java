/*
 * Builds the document-print screen. It lists up to five recent documents found on the device,
 * offers several import sources, and routes a chosen file by machine type. A chosen file is
 * size-checked and optionally unlocked with a password, then handled in one of three ways:
 * uploaded through YinJiYunApiClient for conversion and a print preview, opened locally in
 * OfficeReadActivity, or answered with a device-switch popup. The API client reports back through
 * the IYinJiYunApi callbacks on this activity, and those callbacks rely on shared fields (mFile,
 * mFileType, mCorrentPrintFileName), so the fields must be set before the upload or token request
 * starts. A task id set before leaving the app (mTaskId) makes onResume fetch, download and
 * dispatch the remote document, then reload the recent-file list.
 */
package com.talralio.apartmentsabc.activity.doc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4ExcelPrintActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.hp.BaiDuFilesActivity;
import com.talralio.apartmentsabc.activity.hp.DingTalkImportActivity;
import com.talralio.apartmentsabc.activity.hp.HpAuthWebActivity;
import com.talralio.apartmentsabc.activity.hp.QQImportActivity;
import com.talralio.apartmentsabc.activity.hp.YiDongFilesActivity;
import com.talralio.apartmentsabc.adapter.DocumentAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.office.OfficeReadActivity;
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.talralio.apartmentsabc.office.bean.LoadFileThread;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.InstallGuideHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomAppAuth2FileManagePopup;
import com.talralio.apartmentsabc.views.dialog.CustomAppAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomDocumentHelpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomDocumentPswPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotInstalledPopup;
import com.talralio.apartmentsabc.views.dialog.CustomOpenThridAppPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomZhuoyiAppstoreTipsPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.OriginFileUrlEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.hp.BaiDuInfoBean;
import com.talralio.common.bean.hp.HpDocumentBean;
import com.talralio.common.bean.hp.YiDongInfoBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;
import com.talralio.common.util.DownloadUtils;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DocumentPasswordChecker;
import unnamed.ToastUtils;
import unnamed.DateUtil2;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Acts as the item-click listener for its own adapter and as the callback sink for token, upload
 * and error results from mBoxApi.
 */
public class DocumentActivity extends MyActivity implements OnCustomItemClickListener<FileBean>, IYinJiYunApi {


    /**
     * Request code for the local document picker; onActivityResult tells it apart from 10043 and
     * 10044 by value, so all three must stay distinct.
     */
    private static final int READ_REQUEST_CODE = 10042;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * Passed to ImmersionBar as the title bar so content is laid out below the status bar.
     */
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Shown only on HarmonyOS devices; initView gives mLlOtherView the opposite visibility, so
     * exactly one of the two panels is visible.
     */
    @BindView(R.id.mLlHarmonyOSView)
    LinearLayout mLlHarmonyOSView;
    @BindView(R.id.mTvHarmonyOSTips)
    TextView mTvHarmonyOSTips;
    @BindView(R.id.mLlOtherView)
    LinearLayout mLlOtherView;

    /**
     * Kept so onDestroy can cancel a scan that is still running.
     */
    private LoadFileThread loadFileThread;
    private DocumentAdapter mAdapter;
    /**
     * Inflated once in initView and handed to the adapter whenever a scan returns no files.
     */
    private View mEmptyView;
    /**
     * Its upload and token calls are given this activity as the listener, so results arrive in
     * onGetTokenCallback, onUploadDocCallback or onErrorCallback.
     */
    private YinJiYunApiClient mBoxApi;
    /**
     * Set from the file extension; true for xls or xlsx.
     */
    private boolean isExcel;
    /**
     * The file currently being printed; onGetTokenCallback and onUploadDocCallback read its path
     * and name, so it must be assigned before mBoxApi is called.
     */
    private File mFile;
    /**
     * Local path of a file that was picked or downloaded; onDealFile builds mFile from it.
     */
    private String mFilePath;
    /**
     * Explicit file type that overrides the extension of mFile; when empty the callbacks derive
     * the type from the path, and it is reset to empty after each print launch.
     */
    private String mFileType;
    /**
     * Set before the mini program is launched, or taken from the launching intent; a non-empty
     * value makes onResume fetch that document, and it is cleared once the server answers.
     */
    private String mTaskId;
    /**
     * Holds the password typed into the password popup before the clicked item is processed.
     */
    private String mDocumentPsw;
    /**
     * Title shown in the print preview; when empty the fixed text 线上文档打印 is used instead.
     */
    private String mCorrentPrintFileName;
    private static final int HARMONYOS_FILE_REQUEST_CODE = 10044;
    private static final int DOCUMENT_TREE_PERMISSION_REQUEST_CODE = 10043;
    /**
     * Last list item passed to onDealItemClick.
     */
    private FileBean mFileBean;
    /**
     * Used by onResume to look up the document behind mTaskId.
     */
    private HpApi mHpApi;

    /**
     * Plain start with no extras, so mTaskId stays null and onResume only reloads the recent-file
     * list.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, DocumentActivity.class));
    }

    /**
     * SINGLE_TOP reuses an instance already at the top of the stack instead of stacking a new one;
     * initData reads the taskId extra.
     */
    public static void newLaunch(Context context, String taskId) {
        Intent intent = new Intent(context, DocumentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    /**
     * One handler for every import entry and for the empty-view text; each source records an
     * analytics event before it branches.
     */
    @OnClick({R.id.mTvEmptyContent, R.id.mLlHarmonyOSWechatDocument, R.id.mLlHarmonyOSLocalDocument, R.id.mLlWxDocument,
            R.id.mLlQqDocument, R.id.mLlDingTalkDocument, R.id.mTvYiDong, R.id.mLlHarmonyOSOtherDocument, R.id.mLlYiDong,
            R.id.mLlBaiDu, R.id.mTvOfficeDocument, R.id.mLlHarmonyOSHelp, R.id.mLlYunDing, R.id.mLlInstallGuide})
    public void onViewClick(View view) {
        // Drops repeated taps so that popups and activities are not opened twice.
        if (ClickUtils.isFastClick(view)) return;
        int machineType = AppHelper.getMachineType(this);
        // This flag also changes the event name, the mini-program mode and the accepted file types
        // elsewhere in the class.
        boolean setting = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        String eventName = "";
        // Example: machine type 3 with the flag true records A4_文档打印_导入方式_小纸宽, machine type 3 with
        // it false records A4_文档打印_导入方式, and any other type records 错题机_文档打印_导入方式.
        if (machineType == 3) {
            if (setting) {
                eventName = "A4_文档打印_导入方式_小纸宽";
            } else {
                eventName = "A4_文档打印_导入方式";
            }
        } else {
            eventName = "错题机_文档打印_导入方式";
        }
        switch (view.getId()) {
            case R.id.mTvEmptyContent:
                CustomDocumentHelpPopup customDocumentHelpPopup = new CustomDocumentHelpPopup(this);
                new PopupBuilder.Builder(this).setTouchOutside(false).setBackPressEnabled(false).asCustom(customDocumentHelpPopup).show();
                break;
            case R.id.mTvOfficeDocument:
                // Opens the office home screen only when permission group 2 is granted; a denial
                // does nothing.
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            OfficeHomeActivity.start(DocumentActivity.this, 0);
                        }
                    }
                });
                break;
            case R.id.mLlInstallGuide:
                // A non-empty user id counts as logged in; otherwise the login popup is shown
                // instead of the guide.
                if (!TextUtils.isEmpty(getUsrId())) {
                    InstallGuideHelper.showGuide(this);
                } else {
                    loginPopup();
                }
                break;
            case R.id.mLlHarmonyOSLocalDocument:
                Map<String, Object> localMap = new HashMap<>();
                localMap.put("laiyuan", "本地文档");
                EventTracker.getInstance().track(eventName, localMap);

                // Starts the system picker; the result comes back in onActivityResult under
                // READ_REQUEST_CODE.
                performFileSearch();
                break;
            case R.id.mLlQqDocument:
                Map<String, Object> qqMap = new HashMap<>();
                qqMap.put("laiyuan", "QQ文档");
                EventTracker.getInstance().track(eventName, qqMap);

                // The whole branch needs the chat app to be installed; if it is not, only the
                // not-installed popup is shown.
                if (PrinterHelper.getInstance().isPackageInstalled(this, "com.tencent.mobileqq")) {
                    // The flag defaults to true, so the authorization popup appears unless the
                    // flag was stored as false; nothing in this class writes it.
                    if (PreferenceStore.getBoolean(this, "KEY_NAME_SHOW_QQ_AUTHORIZATION", true)) {
                        CustomAppAuthorizationPopup customAppAuthorizationPopup = new CustomAppAuthorizationPopup(this, 0, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean obj) {
                                // The popup's confirm runs the storage permission request, and the
                                // rest happens only when permission is granted.
                                PermissionRequester.getInstance().request(DocumentActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean granted) {
                                        if (granted) {
                                            // If tree access to the app's receive folder was
                                            // granted earlier, the import screen opens directly
                                            // and the grant popup is skipped.
                                            if (Utils.getInstance().hasUriPermission(DocumentActivity.this,"/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/")) {
                                                QQImportActivity.launch(DocumentActivity.this,true);
                                            } else {
                                                // Asks the user to grant folder access; confirming
                                                // opens the system tree picker at that folder.
                                                CustomAppAuth2FileManagePopup customAppAuth2FileManagePopup = new CustomAppAuth2FileManagePopup(DocumentActivity.this, 0, new OnCustomItemClickListener<Boolean>() {
                                                    @Override
                                                    public void onCustomItemClick(int position, boolean obj) {
                                                        // Converts the receive-folder path into a document
                                                        // URI so the picker can open at that location.
                                                        Uri uri = Utils.getInstance().buildDocumentUri("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/");
                                                        // fromTreeUri is used only to obtain a URI for
                                                        // EXTRA_INITIAL_URI.
                                                        DocumentFile documentFile = DocumentFile.fromTreeUri(DocumentActivity.this, uri);
                                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, documentFile.getUri());
                                                        // Requests read, write, persistable and prefix
                                                        // grants; onActivityResult then persists read and
                                                        // write access on the returned tree.
                                                        int grantFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;
                                                        intent.addFlags(grantFlags);
                                                        // The result is handled under
                                                        // DOCUMENT_TREE_PERMISSION_REQUEST_CODE, which
                                                        // persists the grant and then opens the import
                                                        // screen.
                                                        startActivityForResult(intent, DOCUMENT_TREE_PERMISSION_REQUEST_CODE);
                                                    }
                                                });
                                                new PopupBuilder.Builder(DocumentActivity.this).setBackPressEnabled(false).setTouchOutside(false).asCustom(customAppAuth2FileManagePopup).show();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        new PopupBuilder.Builder(this).setBackPressEnabled(false).setTouchOutside(false).asCustom(customAppAuthorizationPopup).show();
                    } else {
                        // Same check as inside the popup path, used when the authorization popup
                        // is turned off.
                        if (Utils.getInstance().hasUriPermission(this,"/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/")) {
                            QQImportActivity.launch(this,true);
                        } else {
                            // Same grant flow as above, started directly without the authorization
                            // popup.
                            CustomAppAuth2FileManagePopup customAppAuth2FileManagePopup = new CustomAppAuth2FileManagePopup(DocumentActivity.this, 0, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(int position, boolean obj) {
                                    Uri uri = Utils.getInstance().buildDocumentUri("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/");
                                    DocumentFile documentFile = DocumentFile.fromTreeUri(DocumentActivity.this, uri);
                                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, documentFile.getUri());
                                    int grantFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;
                                    intent.addFlags(grantFlags);
                                    startActivityForResult(intent, DOCUMENT_TREE_PERMISSION_REQUEST_CODE);
                                }
                            });
                            new PopupBuilder.Builder(this).setBackPressEnabled(false).setTouchOutside(false).asCustom(customAppAuth2FileManagePopup).show();
                        }
                    }
                } else {
                    // Shown when the chat app's package is not installed; nothing else happens.
                    CustomNotInstalledPopup customNotInstalledPopup = new CustomNotInstalledPopup(this);
                    new PopupBuilder.Builder(this).setBackPressEnabled(false).setTouchOutside(false).asCustom(customNotInstalledPopup).show();
                }
                break;
            case R.id.mLlDingTalkDocument:
                Map<String, Object> dingtalkMap = new HashMap<>();
                dingtalkMap.put("laiyuan", "钉钉文档");
                EventTracker.getInstance().track(eventName, dingtalkMap);

                // Same pattern as the QQ branch, but with no folder-grant step: after
                // authorization and permission, the import screen opens directly.
                if (PrinterHelper.getInstance().isPackageInstalled(this, "com.alibaba.android.rimet")) {
                    // As with the QQ flag, the default of true shows the popup until the stored
                    // value is false.
                    if (PreferenceStore.getBoolean(this, "KEY_NAME_SHOW_DINGTALK_AUTHORIZATION", true)) {
                        CustomAppAuthorizationPopup customAppAuthorizationPopup = new CustomAppAuthorizationPopup(this, 1, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean obj) {
                                PermissionRequester.getInstance().request(DocumentActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean granted) {
                                        if (granted) {
                                            DingTalkImportActivity.launch(DocumentActivity.this,true);
                                        }
                                    }
                                });
                            }
                        });
                        new PopupBuilder.Builder(this).setBackPressEnabled(false).setTouchOutside(false).asCustom(customAppAuthorizationPopup).show();
                    } else {
                        // With the authorization popup turned off, storage permission is not
                        // requested here.
                        DingTalkImportActivity.launch(DocumentActivity.this,true);
                    }
                } else {
                    CustomNotInstalledPopup customNotInstalledPopup = new CustomNotInstalledPopup(this);
                    new PopupBuilder.Builder(this).setBackPressEnabled(false).setTouchOutside(false).asCustom(customNotInstalledPopup).show();
                }
                break;
            case R.id.mLlHarmonyOSHelp:
                // Opens the import guide in the in-app web page with a fixed title instead of the
                // page title.
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("activity_title", "文档导入指南");
                intent.putExtra("title_form_url", false);
                intent.putExtra("web_url", "https://www.vendor.example/ccm/harmonyOS_import_assistance.html");
                // NEW_TASK is added even though the activity is started from an activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
                break;
            // The HarmonyOS other-document entry falls through into the cloud-drive branch and
            // records the same event.
            case R.id.mLlHarmonyOSOtherDocument:
            case R.id.mLlBaiDu:
                Map<String, Object> baiduMap = new HashMap<>();
                baiduMap.put("laiyuan", "百度网盘");
                EventTracker.getInstance().track(eventName, baiduMap);
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Authorization info saved after an earlier login; null means no login
                    // happened, so the auth web page opens with code 10005.
                    BaiDuInfoBean baiDuInfo = PreferenceStore.getObjectAs(this, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
                    Logger2.debug("baiDuInfo = " + baiDuInfo);
                    if (baiDuInfo != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long saveTime = baiDuInfo.getSaveTime();
                        long expiresIn = baiDuInfo.getExpires_in();
                        // Elapsed milliseconds since the token was saved; divided by 1000 only for
                        // the log text.
                        long actualTime = (currentTimeMillis - saveTime);
                        long times = actualTime / 1000;
                        Logger2.debug("时间差距：" + DateUtil2.formatDurationChinese(times) + "，过期时间：" + DateUtil2.formatDurationChinese(expiresIn / 1000));
                        Logger2.debug("currentTimeMillis = " + currentTimeMillis + "，saveTime = " + saveTime + "，时间差 = " + actualTime + "，时间差距：" + DateUtil2.formatDurationChinese(times) + "，expiresIn = " + expiresIn);
                        // The stored expiry is compared with elapsed milliseconds directly.
                        // Example: saved 10,000 ms ago with expiry 3,600,000 passes; a save time
                        // in the future gives a value of 0 or less and forces re-authorization.
                        if (actualTime > 0 && actualTime <= expiresIn) {
                            //授权未过期，校验百度用户信息
                            showLoading(false);
                            // Even an unexpired token is checked remotely; a null user from the
                            // callback means the token was rejected, so the auth page opens.
                            new HpApi(DocumentActivity.this).getBaiDuUserInfo(baiDuInfo.getToken(), new OnHpCommonListener() {
                                @Override
                                public void onBaiDuUserInfoCallback(BaiDuInfoBean baiDuInfoBean, String errMsg) {
                                    // Exceptions inside the callback are printed and swallowed so
                                    // a closed activity does not crash the app.
                                    try {
                                        disLoading();
                                        if (baiDuInfoBean != null) {
                                            BaiDuFilesActivity.launch(DocumentActivity.this);
                                        } else {
                                            showToast("登录已过期，请重新登录授权");
                                            HpAuthWebActivity.launch(DocumentActivity.this, 10005, false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            //百度网盘授权登录
                            showToast("登录已过期，请重新登录授权");
                            // Expired or future-dated token: shows the expiry toast and reopens
                            // authorization with code 10005.
                            HpAuthWebActivity.launch(this, 10005, false);
                        }
                    } else {
                        //跳转百度授权登录wb页面
                        HpAuthWebActivity.launch(this, 10005, false);
                    }
                } else {
                    loginPopup();
                }
                break;
            case R.id.mLlYunDing:
                // Any exception raised by popup creation or the picker launch is printed and
                // swallowed.
                try {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        // The tip shows on first use only; its confirm clears the flag, so later
                        // taps go straight to the picker.
                        if (PreferenceStore.getBoolean(this, "KEY_IS_FIRST_ZHUOYI_APPSTORE_TIP", true)) {
                            CustomZhuoyiAppstoreTipsPopup appstoreTipsPopup = new CustomZhuoyiAppstoreTipsPopup(this, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean obj) {
                                    // Cleared before the picker opens so that the tip is not
                                    // repeated even if the picker is cancelled.
                                    PreferenceStore.putBoolean(DocumentActivity.this, "KEY_IS_FIRST_ZHUOYI_APPSTORE_TIP", false);
                                    performHarmonyOSFileSearch();
                                }
                            });
                            new PopupBuilder.Builder(this).setBackPressEnabled(false).setTouchOutside(false).asCustom(appstoreTipsPopup).show();
                        } else {
                            performHarmonyOSFileSearch();
                        }
                    } else {
                        loginPopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.mTvYiDong:
            case R.id.mLlYiDong:

                // Logged before the login check, so the event is recorded even when the user is
                // not logged in.
                Map<String, Object> yidongMap = new HashMap<>();
                yidongMap.put("laiyuan", "中国移动云盘");
                EventTracker.getInstance().track(eventName, yidongMap);

                if (!TextUtils.isEmpty(getUsrId())) {
                    // Same token-expiry flow as the other cloud-drive branch, using its own stored
                    // info and request code 10004.
                    YiDongInfoBean yiDongInfo = PreferenceStore.getObjectAs(this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
                    Logger2.debug("yiDongInfo = " + yiDongInfo);
                    if (yiDongInfo != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long saveTime = yiDongInfo.getSaveTime();
                        long expiresIn = yiDongInfo.getExpiresIn();
                        long actualTime = (currentTimeMillis - saveTime);
                        long times = actualTime / 1000;
                        Logger2.debug("时间差距：" + DateUtil2.formatDurationChinese(times) + "，过期时间：" + DateUtil2.formatDurationChinese(expiresIn / 1000));
                        Logger2.debug("currentTimeMillis = " + currentTimeMillis + "，saveTime = " + saveTime + "，时间差 = " + actualTime + "，时间差距：" + DateUtil2.formatDurationChinese(times) + "，expiresIn = " + expiresIn);
                        // Same millisecond comparison as above; a save time in the future also
                        // forces re-authorization here.
                        if (actualTime > 0 && actualTime <= expiresIn) {
                            //授权未过期，校验移动网盘用户信息
                            showLoading(false);
                            // The whole stored info object is passed for the remote check, not
                            // only a token.
                            new HpApi(DocumentActivity.this).getYiDongUserInfo(yiDongInfo, new OnHpCommonListener() {
                                @Override
                                public void onYiDongUserInfoCallback(YiDongInfoBean yiDongInfoBean, String errMsg) {
                                    try {
                                        disLoading();
                                        if (yiDongInfoBean != null) {
                                            YiDongFilesActivity.launch(DocumentActivity.this);
                                        } else {
                                            showToast("登录已过期，请重新登录授权");
                                            HpAuthWebActivity.launch(DocumentActivity.this, 10004, false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            //移动网盘授权登录
                            showToast("登录已过期，请重新登录授权");
                            HpAuthWebActivity.launch(this, 10004, false);
                        }
                    } else {
                        //移动网盘授权登录
                        HpAuthWebActivity.launch(this, 10004, false);
                    }
                } else {
                    loginPopup();
                }
                break;

            // Requires login and the installed app; onResume later picks up the document by
            // mTaskId.
            case R.id.mLlWxDocument:
                Map<String, Object> wxMap = new HashMap<>();
                wxMap.put("laiyuan", "微信文档");
                EventTracker.getInstance().track(eventName, wxMap);
                if (!TextUtils.isEmpty(getUsrId())) {
                    if (PrinterHelper.getInstance().isPackageInstalled(this, "com.tencent.mm")) {
                        // Decides whether the app is opened immediately or only after the confirm
                        // popup.
                        boolean tasks = PrinterHelper.getInstance().isPackageInTasks(this, "com.tencent.mm");
                        int tempMachineType = machineType;
                        // Machine type 3 with the narrow-paper flag set is sent as mode 0; every
                        // other type is sent as-is. Example: type 3 with the flag set gives mode
                        // 0, type 3 without it gives mode 3.
                        if (machineType == 3 && setting) {
                            tempMachineType = 0;
                        }
                        if (tasks) {
                            // The new id is kept in mTaskId so that onResume, after the user
                            // returns, can ask mHpApi for the document sent under it.
                            mTaskId = PrinterHelper.getInstance().createTaskId();
                            // Example: id abc with mode 0 produces
                            // pages/index/index?taskStatus=1&taskId=abc&mode=0.
                            String path = String.format("%staskStatus=%d&taskId=%s&mode=%d", "pages/index/index?", 1, mTaskId, tempMachineType);
                            Logger2.debug("path = " + path);
                            launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                        } else {
                            // Copied into an effectively final local so the anonymous listener can
                            // capture it.
                            int finalMachineType = tempMachineType;
                            // When the app is not in recent tasks, the same launch runs only after
                            // the user confirms this popup, and the task id is created at that
                            // moment.
                            CustomOpenThridAppPopup customOpenThridAppPopup = new CustomOpenThridAppPopup(this, 2, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean obj) {
                                    mTaskId = PrinterHelper.getInstance().createTaskId();
                                    String path = String.format("%staskStatus=%d&taskId=%s&mode=%d", "pages/index/index?", 1, mTaskId, finalMachineType);
                                    Logger2.debug("path = " + path);
                                    launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                                }
                            });
                            new PopupBuilder.Builder(this).setBackPressEnabled(false).setTouchOutside(false).asCustom(customOpenThridAppPopup).show();
                        }
                    } else {
                        CustomNotInstalledPopup customNotInstalledPopup = new CustomNotInstalledPopup(this);
                        new PopupBuilder.Builder(this).setBackPressEnabled(false).setTouchOutside(false).asCustom(customNotInstalledPopup).show();
                    }
                } else {
                    loginPopup();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int setLayoutId() {
        // Layout inflated by the base activity before initView runs.
        return R.layout.activity_document;
    }

    @Override
    public void initView() {
        // Must run before any bound field is used; the later setup reads mRootView and the
        // HarmonyOS views.
        mUnbinder = ButterKnife.bind(this);

        ImmersionBar.with(this).titleBar(mRootView)
                .statusBarDarkFont(true).init();
        /**是否显示HarmonyOS模块*/
        mLlHarmonyOSView.setVisibility(AppHelper.isHarmonyOs(this) ? View.VISIBLE : View.GONE);
        // Characters 3 to 5 (文件) get the accent colour, and 6 to 16, the whole second phrase, are
        // underlined; the indices must be updated if the text changes length.
        SpannableString msp = new SpannableString("找不到文件？鸿蒙系统文档导入贴士");
        msp.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_90b2ff)), 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new UnderlineSpan(), 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvHarmonyOSTips.setText(msp);
        // Opposite of the HarmonyOS panel, so the other import entries are hidden on HarmonyOS.
        mLlOtherView.setVisibility(AppHelper.isHarmonyOs(this) ? View.GONE : View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // Starts with no data; onLoadFile fills the list after each scan.
        mAdapter = new DocumentAdapter(null);

        // Inflated without a parent because the adapter attaches it as its empty view.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        View mLayoutContent = mEmptyView.findViewById(R.id.mLayoutContent);
        /**
         * 设置整体背景颜色
         */
        mLayoutContent.setBackgroundColor(getResources().getColor(R.color.color_f8f9fa));
        TextView mTvEmptyContent = mEmptyView.findViewById(R.id.mTvEmptyContent);
        // The same TextView id is bound in onViewClick, so tapping this text opens the help popup.
        mTvEmptyContent.setText("你还没有导入文件哦~");

        mRecyclerView.setAdapter(mAdapter);
        // Both clients are created here because initData and onResume use them right after
        // initView.
        mBoxApi = new YinJiYunApiClient(this);
        mHpApi = new HpApi(this);
    }

    @Override
    public void initData() {
        // Loading stays visible until onGetTokenCallback calls disLoading.
        showLoading(false);
        if (getIntent() != null) {
            // Set when started through newLaunch; onResume then processes this task instead of
            // only scanning.
            if (getIntent().hasExtra("taskId")) {
                mTaskId = getIntent().getStringExtra("taskId");
            }
        }
        // With mFile still null and mFileType empty, the callback only hides loading and returns.
        mBoxApi.fetchToken(this);
    }

    @Override
    public void initListener() {
        // Adapter taps arrive in onCustomItemClick below.
        mAdapter.setOnCustomItemClickListener(this);
    }

    /**
     * Checks size limits, asks for a password when needed, then hands the file to onDealItemClick
     * with the machine type read here.
     */
    @Override
    public void onCustomItemClick(int position, FileBean obj) {
        // Cleared so that a type left over from a previous task does not override this file's
        // extension in the callbacks.
        mFileType = "";
        int machineType = AppHelper.getMachineType(this);
        // The size limits apply only to these machine types or when a Wi-Fi device is online;
        // other cases skip the checks.
        if (machineType == 2 || machineType == 8 || machineType == 0 || machineType == 16 || machineType == 15 || machineType == 3 ||
                PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
            // 214: TXT，213: PDF
            if (214 == getFileTypeNo(obj.getName()) && (new File(obj.getData())).length() > 50 * 1024 * 1024) {
                // 50 * 1024 * 1024 = 52,428,800 bytes is the TXT limit.
                ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                return;
            } else if (213 != getFileTypeNo(obj.getName()) && (new File(obj.getData())).length() > 100 * 1024 * 1024) {
                ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                return;
            }
        }
        // Protected files wait for the password popup; processing continues only when the popup
        // returns a value.
        if (DocumentPasswordChecker.getInstance().isPasswordProtected(obj.getData())) {
            CustomDocumentPswPopup customDocumentPswPopup = new CustomDocumentPswPopup(this, new OnCustomItemClickListener<String>() {
                @Override
                public void onCustomItemClick(String password) {
                    mDocumentPsw = password;
                    onDealItemClick(machineType, obj);
                }
            });
            new PopupBuilder.Builder(this).setBackPressEnabled(false).setTouchOutside(false).asCustom(customDocumentPswPopup).show();
        } else {
            onDealItemClick(machineType, obj);
        }
    }

    /**
     * Chooses between cloud upload, local reading and a device-switch prompt. Machine types 1, 4
     * and 6 always get the switch prompt, type 2 always uploads, and the others depend on Wi-Fi
     * status and the connected printer.
     */
    private void onDealItemClick(int machineType, FileBean data) {
        mFileBean = data;
        mCorrentPrintFileName = data.getName();
        // Saves the path under KEY_NAME_DOCUMENT_PATH before any branch runs.
        PreferenceStore.putString2(this, "KEY_NAME_DOCUMENT_PATH", data.getData());
        // Type 2 always uploads, with landscape on and no rotation whatever the file type.
        if (machineType == 2) {
            mFile = new File(data.getData());
            BindUserEntity provider = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            // Without a saved bound user there is no user id for the upload, so the login popup is
            // shown instead.
            if (provider == null) {
                //未授权
                loginPopup();
            } else {
                //上传文档
                showLoading(true);
                UploadDocBean.DataBean upload = new UploadDocBean.DataBean();
                upload.setUserId(provider.getEngi_uuid());
                upload.setFileTypeNo(getFileTypeNo(data.getName()));
                upload.setLandscape(true);
                upload.setSource(1);
                mBoxApi.uploadDocument(mFile, upload, DocumentActivity.this);
            }
        } else if (machineType != 1 && machineType != 4 && machineType != 6) {
            // When a Wi-Fi device is online the upload route is taken even if a local printer is
            // connected.
            boolean online = PrinterHelper.getInstance().isWifiDeviceOnline(this);
            if (online) {
                mFile = new File(data.getData());
                BindUserEntity provider = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                String filePath = mFile.getPath();
                String extension = null;
                // The extension is taken after the last dot. Example: /a/b.pdf gives pdf; a
                // leading dot at index 0 or a trailing dot such as name. gives null.
                if (filePath.lastIndexOf(".") > 0 && (filePath.lastIndexOf(".") + 1) < filePath.length()) {
                    //提取文件后缀
                    extension = filePath.substring(filePath.lastIndexOf(".") + 1);
                }
                isExcel = "xls".equalsIgnoreCase(extension) || "xlsx".equalsIgnoreCase(extension);
                // Without a bound user, a token is fetched instead; onGetTokenCallback then
                // finishes the job using the mFile set above.
                if (provider == null) {
                    //未授权
                    showLoading(false);
                    mBoxApi.fetchToken(this);
                } else {
                    // The comparison is case-sensitive, so a file ending in PDF goes through
                    // upload instead of direct preview.
                    if (!TextUtils.isEmpty(extension) && "pdf".equals(extension)) {
                        // Local PDFs open the preview directly from the file path, with a page
                        // count of 1 and no upload.
                        A4PrintPreviewActivity.launch(this, 62, true, 2,
                                TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, extension, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                    } else {
                        showLoading(true);
                        if (isExcel) {
                            // Result saved under KEY_EXCEL_PAGING_STATUS for the later Excel print
                            // screen to read.
                            boolean excelTooWide = AppHelper.isExcelTooWide(mFile, extension);
                            PreferenceStore.putBoolean(this, "KEY_EXCEL_PAGING_STATUS", excelTooWide);
                        }
                        //上传文档
                        UploadDocBean.DataBean upload = new UploadDocBean.DataBean();
                        upload.setUserId(provider.getEngi_uuid());
                        upload.setFileTypeNo(getFileTypeNo(data.getName()));
                        // Spreadsheets are uploaded in portrait and everything else in landscape;
                        // only ppt and pptx are rotated.
                        upload.setLandscape("xls".equalsIgnoreCase(extension) || "xlsx".equalsIgnoreCase(extension) ? false : true);
                        upload.setRotate("ppt".equalsIgnoreCase(extension) || "pptx".equalsIgnoreCase(extension) ? true : false);
                        upload.setSource(1);
                        mBoxApi.uploadDocument(mFile, upload, DocumentActivity.this);
                    }
                }
            } else {
                // Offline route: a device must be connected and ready, otherwise nothing happens
                // and no message is shown.
                if (PrintManager2.getInstance().checkPrintReady(this)) { // 已连接
                    // Checked first, so an L1 device always gets the switch popup whatever the
                    // machine type.
                    if (PrintManager2.getInstance().isL1Device()) {
                        // L1
                        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 105, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean obj) {
                                DeviceAll6Activity.launch(DocumentActivity.this, false, true);
                            }
                        });
                        new PopupBuilder.Builder(this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                    } else if (PrintManager2.getInstance().isCurrentModelSupported()) {
                        // 单机
                        if (machineType == 3) {
                            boolean isShowSetting = false;
                            // With the narrow-paper flag set, the file opens in the local reader;
                            // otherwise it follows the same upload path as the online branch.
                            if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), isShowSetting)) { // 线上文档小纸宽
                                Intent intent = new Intent();
                                intent.setClass(this, OfficeReadActivity.class);
                                intent.putExtra("filePath", data.getData());
                                this.startActivity(intent);
                            } else {
                                mFile = new File(data.getData());
                                BindUserEntity provider = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                                if (provider == null) {
                                    //未授权
                                    showLoading(false);
                                    mBoxApi.fetchToken(this);
                                } else {
                                    String filePath = mFile.getPath();
                                    String extension = null;
                                    // Same extension rule as the online branch; a path whose last
                                    // dot is at index 0 or at the end gives null.
                                    if (filePath.lastIndexOf(".") > 0 && (filePath.lastIndexOf(".") + 1) < filePath.length()) {
                                        //提取文件后缀
                                        extension = filePath.substring(filePath.lastIndexOf(".") + 1);
                                    }
                                    isExcel = "xls".equalsIgnoreCase(extension) || "xlsx".equalsIgnoreCase(extension);
                                    if (!TextUtils.isEmpty(extension) && "pdf".equals(extension)) {
                                        A4PrintPreviewActivity.launch(this, 62, true, 2,
                                                TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, extension, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                                    } else {
                                        showLoading(true);
                                        if (isExcel) {
                                            boolean excelTooWide = AppHelper.isExcelTooWide(mFile, extension);
                                            PreferenceStore.putBoolean(this, "KEY_EXCEL_PAGING_STATUS", excelTooWide);
                                        }
                                        //上传文档
                                        UploadDocBean.DataBean upload = new UploadDocBean.DataBean();
                                        upload.setUserId(provider.getEngi_uuid());
                                        upload.setFileTypeNo(getFileTypeNo(data.getName()));
                                        upload.setLandscape("xls".equalsIgnoreCase(extension) || "xlsx".equalsIgnoreCase(extension) ? false : true);
                                        upload.setRotate("ppt".equalsIgnoreCase(extension) || "pptx".equalsIgnoreCase(extension) ? true : false);
                                        upload.setSource(1);
                                        mBoxApi.uploadDocument(mFile, upload, DocumentActivity.this);
                                    }
                                }
                            }
                        } else {
                            // The connected model is supported but the machine type is not 3, so
                            // the user is told to switch.
                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                            new PopupBuilder.Builder(this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                        }
                    } else if (PrintManager2.getInstance().isPc20Device()) {
                        // PC20
                        if (machineType == 15) {
                            Intent intent = new Intent();
                            intent.setClass(this, OfficeReadActivity.class);
                            intent.putExtra("filePath", data.getData());
                            this.startActivity(intent);
                        } else {
                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                            new PopupBuilder.Builder(this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                        }
                    } else if (PrintManager2.getInstance().isP23456Device()) {
                        // P23456
                        if (machineType == 16) {
                            Intent intent = new Intent();
                            intent.setClass(this, OfficeReadActivity.class);
                            intent.putExtra("filePath", data.getData());
                            this.startActivity(intent);
                        } else {
                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                            new PopupBuilder.Builder(this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                        }
                    } else if (PrintManager2.getInstance().isCurrentDeviceSecondary()) {
                        // 二代
                        if (machineType == 0) {
                            Intent intent = new Intent();
                            intent.setClass(this, OfficeReadActivity.class);
                            intent.putExtra("filePath", data.getData());
                            this.startActivity(intent);
                        } else {
                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                            new PopupBuilder.Builder(this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                        }
                    }
                }
            }
        } else {
            // Machine types 1, 4 and 6 cannot print documents here; confirming opens the device
            // list.
            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 105, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean obj) {
                    DeviceAll6Activity.launch(DocumentActivity.this, false, true);
                }
            });
            new PopupBuilder.Builder(this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
        }
    }

    /**
     * Finishes a picked or downloaded file at mFilePath: resolves its type, then opens the Excel
     * print screen, opens the PDF preview, or uploads. The isExcel and mFileType parameters shadow
     * the fields of the same names.
     */
    private void onDealFile(boolean isExcel, String mFileType) {
        Logger2.debug("onDealFile：mFilePath = " + mFilePath + "，fileType = " + mFileType);
        // mFilePath must be non-null here; mFile is rebuilt from it on every call.
        mFile = new File(mFilePath);
        BindUserEntity provider = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        showLoading(false);
        String fileType = mFileType;
        String filePath = mFile.getPath();
        // An empty type argument falls back to the extension after the last dot of the path.
        if (TextUtils.isEmpty(mFileType)) {
            if (filePath.lastIndexOf(".") > 0 && (filePath.lastIndexOf(".") + 1) < filePath.length()) {
                //提取文件后缀
                fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
            }
        } else {
            fileType = mFileType;
        }
        // Without a bound user, the resolved type is stored in the field and a token is fetched;
        // onGetTokenCallback then resumes from mFile and mFileType.
        if (provider == null) {
            //未授权
            this.mFileType = fileType;
            mBoxApi.fetchToken(this);
        } else {
            if (isExcel) {
                // The title is the text before the first dot. Example: report.v2.xlsx gives
                // report, and the type is always passed as xls.
                A4ExcelPrintActivity.launch(this, 1, mFile.getName().split("\\.")[0], "xls",
                        "", 1, mFile.getPath(), "a4_click_document_print", true, true);
                disLoading();
            } else {
                // Unlike onDealItemClick, this check ignores case, so both pdf and PDF open the
                // preview.
                if (!TextUtils.isEmpty(fileType) && "pdf".equalsIgnoreCase(fileType)) {
                    A4PrintPreviewActivity.launch(this, 62, true, 2,
                            TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, fileType, "", 1, mFile.getPath(),
                            "a4_click_document_print", "首页-文档打印-打印", true);
                    disLoading();
                } else {
                    // Stored so that onUploadDocCallback uses this type and not a new guess from
                    // the path.
                    this.mFileType = fileType;
                    //上传文档
                    UploadDocBean.DataBean upload = new UploadDocBean.DataBean();
                    upload.setUserId(provider.getEngi_uuid());
                    // The type number comes from the full path; the suffix rule is the same as for
                    // a bare name.
                    upload.setFileTypeNo(getFileTypeNo(mFilePath));
                    upload.setLandscape("xls".equalsIgnoreCase(fileType) || "xlsx".equalsIgnoreCase(fileType) ? false : true);
                    upload.setSource(1);
                    upload.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType) ? true : false);
                    mBoxApi.uploadDocument(mFile, upload, DocumentActivity.this);
                }
            }
        }
    }

    /**
     * Maps a name or path suffix, ignoring case, to the server type number: 210 word, 211
     * spreadsheet, 212 slides, 213 pdf, 214 text, -1 otherwise. No dot is required, so abc.mydoc
     * gives 210.
     */
    private int getFileTypeNo(String mFilePath) {
        if (mFilePath.toUpperCase().endsWith("doc".toUpperCase()) || mFilePath.toUpperCase().endsWith("docx".toUpperCase())) { // .doc/.docx类型
            return 210;
        }
        if (mFilePath.toUpperCase().endsWith("xls".toUpperCase()) || mFilePath.toUpperCase().endsWith("xlsx".toUpperCase())) {// .xls/.xlsx类型
            return 211;
        }
        if (mFilePath.toUpperCase().endsWith("ppt".toUpperCase()) || mFilePath.toUpperCase().endsWith("pptx".toUpperCase())) { // .ppt/.pptx类型
            return 212;
        }
        if (mFilePath.toUpperCase().endsWith("pdf".toUpperCase())) { // .pdf类型
            return 213;
        }
        if (mFilePath.toUpperCase().endsWith("txt".toUpperCase())) { // .txt类型
            return 214;
        }
        // Unknown suffixes give -1, which the callers pass on to the upload unchanged.
        return -1;
    }

    /**
     * Extensions the recent-file scan looks for. The long list, which adds spreadsheets and
     * slides, is used for machine types 2 and 8, and for 3 when the narrow-paper flag is off.
     */
    private String[] getSelections() {
        int machineType = AppHelper.getMachineType(this);
        boolean setting = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Example: type 3 with the flag true gives the short four-entry list; type 3 with the flag
        // false gives all eight.
        if (machineType != 2 && machineType != 8 && !(machineType == 3 && !setting)) {
            return new String[]{".doc", ".docx", ".pdf", ".txt"};
        } else {
            return new String[]{".doc", ".docx", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx", ".txt"};
        }
    }

    /**
     * Scans storage on a background thread and shows at most five results; both callbacks hide
     * loading, which pairs with the showLoading in initData or onResume.
     */
    private void onLoadFile() {
        // The thread is kept in a field so onDestroy can cancel it.
        loadFileThread = new LoadFileThread(this, getSelections(), 0, 0, false, new LoadFileThread.Callback() {
            @Override
            public void onResult(List<FileBean> result) {
                //只显示前5个文档
                List<FileBean> fileBeans = result.subList(0, Math.min(result.size(), 5));
                // A scan with no results sets the empty view and an empty list, so older items do
                // not stay on screen.
                if (fileBeans.size() == 0) {
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.setList(new ArrayList<FileBean>());
                } else {
                    // subList is a view backed by the result list, which is passed to the adapter
                    // as is.
                    mAdapter.setList(fileBeans);
                }

                disLoading();
            }

            @Override
            public void onQDocumentResult(List<FileBean> result) {
                //只显示前5个文档
                List<FileBean> fileBeans = result.subList(0, Math.min(result.size(), 5));
                // Same five-item cap and empty handling as onResult.
                if (fileBeans.size() == 0) {
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.setList(new ArrayList<FileBean>());
                } else {
                    mAdapter.setList(fileBeans);
                }

                disLoading();
            }
        });
        // Results arrive in the callback; the caller does not wait.
        loadFileThread.start();
    }

    /**
     * Opens the system picker with a MIME filter based on machine type; the result comes back
     * under READ_REQUEST_CODE.
     */
    public void performFileSearch() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Single selection only; handleSelectedFileUri works on one URI.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        //筛选，只搜索可打开的文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //指定查找数据类型，*/*指查找所有类型
        intent.setType("*/*");
        // The wider MIME list is used for machine type 2, and for 3 when the narrow-paper flag is
        // off; unlike getSelections, type 8 gets the short list.
        int machineType = AppHelper.getMachineType(this);
        boolean setting = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (machineType != 2 && !(machineType == 3 && !setting)) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                            "application/msword",//doc
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//docx
                            "application/pdf",
                            "text/plain"
                    }
            );
        } else {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                            "application/msword",//doc
                            "application/vnd.ms-excel",//xls
                            "application/vnd.ms-powerpoint",//ppt
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//docx
                            "application/x-excel",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//xlsx
                            "application/vnd.openxmlformats-officedocument.presentationml.presentation",//pptx
                            "application/pdf",
                            "text/plain"
                    }
            );
        }

        //指定打开的目录，这里指定的是内置存储根目录
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(Environment.getExternalStorageDirectory().getPath()));
        // The selected URI is checked in handleSelectedFileUri before it is copied.
        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    /**
     * Same picker as performFileSearch but without an initial folder and with its own request
     * code, which onActivityResult handles the same way.
     */
    private void performHarmonyOSFileSearch() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        //筛选，只搜索可打开的文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //指定查找数据类型，*/*指查找所有类型
        intent.setType("*/*");
        int machineType = AppHelper.getMachineType(this);
        boolean setting = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Same type-to-MIME rule as performFileSearch.
        if (machineType != 2 && !(machineType == 3 && !setting)) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                            "application/msword",//doc
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//docx
                            "application/pdf",
                            "text/plain"
                    }
            );
        } else {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                            "application/msword",//doc
                            "application/vnd.ms-excel",//xls
                            "application/vnd.ms-powerpoint",//ppt
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//docx
                            "application/x-excel",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//xlsx
                            "application/vnd.openxmlformats-officedocument.presentationml.presentation",//pptx
                            "application/pdf",
                            "text/plain"
                    }
            );
        }

        // The picked file is handled through HARMONYOS_FILE_REQUEST_CODE in onActivityResult.
        startActivityForResult(intent, HARMONYOS_FILE_REQUEST_CODE);
    }

    /**
     * Routes results by request code: the tree grant, the two pickers and code 10001. Any other
     * code, or a cancelled pick, is ignored apart from the super call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Called first so that the base activity and its fragments still receive the result.
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == DOCUMENT_TREE_PERMISSION_REQUEST_CODE) {
            if (resultData != null && resultCode == RESULT_OK) {
                // Makes the folder grant persistent so later hasUriPermission checks pass and the
                // grant popup is skipped.
                getContentResolver().takePersistableUriPermission(resultData.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                //选择文档
                QQImportActivity.launch(this,true);
            }
        } else if (requestCode == READ_REQUEST_CODE && resultCode == RESULT_OK) {
            // A null data intent on RESULT_OK is ignored.
            if (resultData != null) {
                handleSelectedFileUri(resultData.getData());
            }
        } else if (requestCode == HARMONYOS_FILE_REQUEST_CODE && resultCode == RESULT_OK) {
            if (resultData != null) {
                handleSelectedFileUri(resultData.getData());
            }
        } else if (requestCode == 10001 &&
                resultCode == RESULT_OK) {
            // Code 10001 with RESULT_OK only rechecks whether the device is ready.
            PrinterHelper.getInstance().checkDeviceReady(this);
        }
    }

    /**
     * Checks that the picked URI has a display name with a supported extension before copying;
     * failures show the same unsupported-type toast.
     */
    private void handleSelectedFileUri(Uri uri) {
        if (uri == null) {
            return;
        }
        Logger2.info("Uri: " + uri);
        // An empty display name means the type cannot be judged, so the file is rejected.
        String displayName = FileUtils3.resolveDisplayName(this, uri);
        if (TextUtils.isEmpty(displayName)) {
            showToast("当前功能不支持该文件类型");
            return;
        }
        int machineType = AppHelper.getMachineType(this);
        boolean setting = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Same rule as getSelections: types 2 and 8, and 3 with the flag off, also accept
        // spreadsheets and slides.
        boolean isShortWrongWidth = machineType == 2 || machineType == 8 || (machineType == 3 && !setting);
        // Lowercased so that upper-case extensions such as REPORT.PDF are accepted.
        if (!isFileTypeSupported(displayName.toLowerCase(), isShortWrongWidth)) {
            showToast("当前功能不支持该文件类型");
            return;
        }
        copySelectedFileToSandbox(uri);
    }

    /**
     * Word, pdf and txt are always accepted; xls, xlsx, ppt and pptx only when the flag is true.
     * Example: a.pptx with false returns false.
     */
    private boolean isFileTypeSupported(String normalizedName, boolean includeExtendENnedTemplateFile) {
        if (normalizedName.endsWith(".doc") || normalizedName.endsWith(".docx")
                || normalizedName.endsWith(".pdf") || normalizedName.endsWith(".txt")) {
            return true;
        }
        if (!includeExtendENnedTemplateFile) {
            return false;
        }
        return normalizedName.endsWith(".xlsx") || normalizedName.endsWith(".xls")
                || normalizedName.endsWith(".ppt") || normalizedName.endsWith(".pptx");
    }

    /**
     * Copies the picked content into app storage and records the destination path in mFilePath;
     * the subfolder depends on the source URI.
     */
    private void copySelectedFileToSandbox(Uri uri) {
        showLoading(false);
        // mFilePath is updated only when the save reports success; otherwise any previous value is
        // kept.
        if (FileUtils3.saveUriAsArchive(this, uri, false)) {
            // This is the URI text, not a file path; it is only searched for source markers.
            String absolutePath = uri.toString();
            String file_save_path;
            // Markers are checked in order, so a URI containing two of them goes to the first
            // folder that matches.
            if (TextUtils.isEmpty(absolutePath)) {
                file_save_path = getExternalFilesDir("talralio/documents/").getPath();
            } else if (absolutePath.contains("com.tencent.mobileqq")) {
                file_save_path = getExternalFilesDir("talralio/documents/mobileqq/").getPath();
            } else if (absolutePath.contains("com.tencent.mm")) {
                file_save_path = getExternalFilesDir("talralio/documents/wechat/").getPath();
            } else if (absolutePath.contains("DingTalk")) {
                file_save_path = getExternalFilesDir("talralio/documents/dingTalk/").getPath();
            } else {
                file_save_path = getExternalFilesDir("talralio/documents/other/").getPath();
            }
            String displayName = FileUtils3.resolveDisplayName(this, uri);
            // getName drops any directory part of the display name; a null name produces the text
            // null in the path.
            String fileName = displayName == null ? null : new File(displayName).getName();
            String filePath = file_save_path + "/" + fileName;
            mFilePath = filePath;
        }
        // A null path is replaced with an empty string so that later emptiness checks behave the
        // same.
        if (TextUtils.isEmpty(mFilePath)) {
            mFilePath = "";
        }
        disLoading();
        Logger2.debug("filePath: " + mFilePath);
    }

    /**
     * Shows the server message, or 文件转换失败 when it is empty, and ends the loading state.
     */
    @Override
    public void onErrorCallback(String errMsg) {
        showToast(TextUtils.isEmpty(errMsg) ? "文件转换失败" : errMsg);
        disLoading();
    }

    /**
     * Runs after fetchToken and finishes a pending print: returns early when nothing is pending;
     * otherwise a PDF on machine type 3 goes to the preview, spreadsheets go to the Excel print
     * screen, and everything else is uploaded.
     */
    @Override
    public void onGetTokenCallback(CredentialsEntity entity) {
        try {
            disLoading();
            // The initData call reaches here with no file pending, so it only hides loading.
            if (mFile == null && TextUtils.isEmpty(mFileType)) {
                return;
            }
            String fileType = "";
            // The type comes from mFileType when set, otherwise from the extension after the last
            // dot of mFile.
            if (TextUtils.isEmpty(mFileType)) {
                String filePath = mFile.getPath();
                if (filePath.lastIndexOf(".") > 0 && (filePath.lastIndexOf(".") + 1) < filePath.length()) {
                    //提取文件后缀
                    fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
                }
            } else {
                fileType = mFileType;
            }
            int machineType = AppHelper.getMachineType(DocumentActivity.this);
            // A PDF opens the preview directly only on machine type 3; on other types it is
            // uploaded.
            if (machineType == 3 && (!TextUtils.isEmpty(fileType) && "pdf".equalsIgnoreCase(fileType))) {
                A4PrintPreviewActivity.launch(this, 62, true, 2,
                        TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, fileType, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                mFileType = "";
            } else if (("xlsx".equalsIgnoreCase(fileType) || "xls".equalsIgnoreCase(fileType))) {
                A4ExcelPrintActivity.launch(this, 1, mFile.getName().split("\\.")[0], "xls",
                        "", 1, mFile.getPath(), "a4_click_document_print", true, true);
                disLoading();
                mFileType = "";
            } else if (("xlsx".equalsIgnoreCase(fileType) || "xls".equalsIgnoreCase(fileType))) {
                A4ExcelPrintActivity.launch(this, 1, mFile.getName().split("\\.")[0], "xls",
                        "", 1, mFile.getPath(), "a4_click_document_print", true, true);
                disLoading();
                mFileType = "";
            } else {
                // The loading state started here is ended in onUploadDocCallback or
                // onErrorCallback.
                showLoading(true);
                //上传文档
                UploadDocBean.DataBean upload = new UploadDocBean.DataBean();
                BindUserEntity provider = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                // User id 0 is sent when no bound user is saved, so the upload still goes ahead.
                upload.setUserId(provider != null ? provider.getEngi_uuid() : 0);
                upload.setFileTypeNo(getFileTypeNo(mFile.getPath()));
                // Machine types 3, 8 and 2 use the extension rules for orientation and rotation;
                // all other types use landscape with no rotation set.
                if (machineType == 3 || machineType == 8 || machineType == 2) {
                    upload.setLandscape("xls".equalsIgnoreCase(fileType) || "xlsx".equalsIgnoreCase(fileType) ? false : true);
                    upload.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType) ? true : false);
                } else {
                    upload.setLandscape(true);
                }
                upload.setSource(1);
                mBoxApi.uploadDocument(mFile, upload, DocumentActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the converted document: the Excel print screen for spreadsheets, otherwise the PDF
     * preview, both using the server URL and page count. A null entity only shows a toast.
     */
    @Override
    public void onUploadDocCallback(UploadDocEntity entity) {
        if (entity != null) {
            // A stored document password is taken as proof that the protected file unlocked, and a
            // toast says so.
            if (!TextUtils.isEmpty(PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PASSWORD", ""))) {
                ToastUtils.show("密码正确，已解锁文档");
            }
            // Reports the converted URL and title before any screen opens.
            PrinterHelper.getInstance().reportDeviceEvent(this, entity.getUrl(), TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName);
            String fileType = "";
            if (TextUtils.isEmpty(mFileType)) {
                String filePath = mFile.getPath();
                if (filePath.lastIndexOf(".") > 0 && (filePath.lastIndexOf(".") + 1) < filePath.length()) {
                    //提取文件后缀
                    fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
                }
            } else {
                fileType = mFileType;
            }
            // The check runs on the type text. Example: a type of xlsx matches the spreadsheet
            // branch, while docx does not.
            if (fileType.toUpperCase().endsWith("xls".toUpperCase()) || fileType.toUpperCase().endsWith("xlsx".toUpperCase())) {// .xls/.xlsx类型
                // The source file id is saved for the Excel screen to read later.
                PreferenceStore.putInt(this, "KEY_NAME_2_PDF_SOURCEFILEID", entity.getSourceFileId());
                A4ExcelPrintActivity.launch(this, 1, mFile.getName().split("\\.")[0], "xls",
                        "", entity.getTotalPage(), entity.getUrl(), "a4_click_document_print", true, true);
            } else {
                A4PrintPreviewActivity.launch(this, 62, true, 2,
                        TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, fileType, "", entity.getTotalPage(), entity.getUrl(),
                        "a4_click_document_print", "首页-文档打印-打印", true);
            }
        } else {
            showToast("请求失败");
        }
        // Reset in every case so that the next file derives its own type.
        mFileType = "";
        disLoading();
    }

    /**
     * With a pending task id, fetches the document behind it, downloads it, and dispatches by
     * machine type; otherwise it only rescans local files. Runs on every resume, including the
     * return from the mini program.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Logger2.debug("onResume：mTaskId = " + mTaskId);
            // mTaskId is set by newLaunch, by the chat-app branch of onViewClick or through
            // setmTaskId.
            if (!TextUtils.isEmpty(mTaskId)) {
                showLoading(false);
                mHpApi.getDocumentPath(mTaskId, new OnHpCommonListener() {
                    @Override
                    public void onGetDocumentPath(List<HpDocumentBean> result) {
                        // Cleared as soon as the server answers so that the next resume does not
                        // fetch the same task again.
                        mTaskId = "";
                        // Only the first entry is used; an empty or null result only hides
                        // loading.
                        if (result != null && result.size() > 0) {
                            HpDocumentBean documentBean = result.get(0);
                            // The numeric source id is saved for later screens; getSource_file_id
                            // must hold digits for parseInt.
                            PreferenceStore.putInt(DocumentActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", Integer.parseInt(documentBean.getSource_file_id()));
                            int machineType = AppHelper.getMachineType(DocumentActivity.this);
                            boolean setting = PreferenceStore.getBoolean(DocumentActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            // The origin URL is fetched first, and the file is downloaded from
                            // that URL.
                            mBoxApi.getOriginFileUrl(documentBean.getSource_file_id(), new IYinJiYunApi() {
                                @Override
                                public void onOriginFileUrlCallback(OriginFileUrlEntity result) {
                                    try {
                                        // Downloads into the wechat folder under the document's
                                        // original name; the callback gets the local path.
                                        DownloadUtils.downloadDocument(DocumentActivity.this, "wechat", documentBean.getFile_name(), result.getUrl(), new OnBaiduDownloadListener() {
                                            @Override
                                            public void onDownLoadCallBack(String filePath) {
                                                mFilePath = filePath;
                                                PreferenceStore.putString2(DocumentActivity.this, "KEY_NAME_DOCUMENT_PATH", filePath);
                                                // When this flag is true, machine types other than
                                                // 0, 16 and 15 take the narrow-paper branch below.
                                                boolean marginDirection = PreferenceStore.getBoolean(DocumentActivity.this, "KEY_NAME_A4_SMALL2_BIG", false);
                                                // Machine types 0, 16 and 15 open the local reader
                                                // when no printer is connected or the connected
                                                // device matches; a device of another kind shows
                                                // popup 103 and an L1 device shows popup 102.
                                                if (machineType == 0) { //二代机
                                                    if (PrintManager2.getInstance().isPrinterConnected()) {
                                                        if (PrintManager2.getInstance().isL1Device()) {
                                                            // L1
                                                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(DocumentActivity.this, 102);
                                                            new PopupBuilder.Builder(DocumentActivity.this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                                                        } else if (PrintManager2.getInstance().isCurrentModelSupported() || PrintManager2.getInstance().isPc20Device() || PrintManager2.getInstance().isP23456Device()) {
                                                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(DocumentActivity.this, 103);
                                                            new PopupBuilder.Builder(DocumentActivity.this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                                                        } else {
                                                            Intent intent = new Intent();
                                                            intent.setClass(DocumentActivity.this, OfficeReadActivity.class);
                                                            intent.putExtra("filePath", filePath);
                                                            DocumentActivity.this.startActivity(intent);
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setClass(DocumentActivity.this, OfficeReadActivity.class);
                                                        intent.putExtra("filePath", filePath);
                                                        DocumentActivity.this.startActivity(intent);
                                                    }
                                                } else if (machineType == 16) { //P23456机
                                                    if (PrintManager2.getInstance().isPrinterConnected()) {
                                                        if (PrintManager2.getInstance().isL1Device()) {
                                                            // L1
                                                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(DocumentActivity.this, 102);
                                                            new PopupBuilder.Builder(DocumentActivity.this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                                                        } else if (PrintManager2.getInstance().isCurrentModelSupported() || PrintManager2.getInstance().isPc20Device() || PrintManager2.getInstance().isCurrentDeviceSecondary()) {
                                                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(DocumentActivity.this, 103);
                                                            new PopupBuilder.Builder(DocumentActivity.this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                                                        } else {
                                                            Intent intent = new Intent();
                                                            intent.setClass(DocumentActivity.this, OfficeReadActivity.class);
                                                            intent.putExtra("filePath", filePath);
                                                            DocumentActivity.this.startActivity(intent);
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setClass(DocumentActivity.this, OfficeReadActivity.class);
                                                        intent.putExtra("filePath", filePath);
                                                        DocumentActivity.this.startActivity(intent);
                                                    }
                                                } else if (machineType == 15) { //PC20机
                                                    if (PrintManager2.getInstance().isPrinterConnected()) {
                                                        if (PrintManager2.getInstance().isL1Device()) {
                                                            // L1
                                                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(DocumentActivity.this, 102);
                                                            new PopupBuilder.Builder(DocumentActivity.this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                                                        } else if (!PrintManager2.getInstance().isPc20Device()) {
                                                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(DocumentActivity.this, 103);
                                                            new PopupBuilder.Builder(DocumentActivity.this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                                                        } else {
                                                            Intent intent = new Intent();
                                                            intent.setClass(DocumentActivity.this, OfficeReadActivity.class);
                                                            intent.putExtra("filePath", filePath);
                                                            DocumentActivity.this.startActivity(intent);
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setClass(DocumentActivity.this, OfficeReadActivity.class);
                                                        intent.putExtra("filePath", filePath);
                                                        DocumentActivity.this.startActivity(intent);
                                                    }
                                                } else if ((machineType == 3 && setting) || marginDirection) {
                                                    if (PrintManager2.getInstance().isPrinterConnected()) {
                                                        if (PrintManager2.getInstance().isL1Device()) {
                                                            // L1
                                                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(DocumentActivity.this, 102);
                                                            new PopupBuilder.Builder(DocumentActivity.this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                                                        } else if (!PrintManager2.getInstance().isCurrentModelSupported()) {
                                                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(DocumentActivity.this, 103);
                                                            new PopupBuilder.Builder(DocumentActivity.this).setBackPressEnabled(false).asCustom(customSwitchMachinePopup).show();
                                                        } else {
                                                            // When the device is not ready, nothing opens.
                                                            if (PrinterHelper.getInstance().checkDeviceReady(DocumentActivity.this)) {
                                                                Intent intent = new Intent();
                                                                intent.setClass(DocumentActivity.this, OfficeReadActivity.class);
                                                                intent.putExtra("filePath", filePath);
                                                                DocumentActivity.this.startActivity(intent);
                                                            }
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setClass(DocumentActivity.this, OfficeReadActivity.class);
                                                        intent.putExtra("filePath", filePath);
                                                        DocumentActivity.this.startActivity(intent);
                                                    }
                                                } else if (machineType == 3) { //A4机
                                                    try {
                                                        DownloadUtils.downloadPdf(DocumentActivity.this, "_temp.pdf", documentBean.getFile_uri(), new OnPDFDownloadListener() {
                                                            @Override
                                                            public void onDownLoadCallBack(String filePath) {
                                                                try {
                                                                    disLoading();
                                                                    if (!TextUtils.isEmpty(filePath)) {
                                                                        mFilePath = filePath;
                                                                        String fileName = documentBean.getFile_name();
                                                                        // Splits at the last dot. Example: plan.v2.docx
                                                                        // gives the title plan.v2 and the type docx; a name
                                                                        // without a dot keeps the full name and an empty
                                                                        // type.
                                                                        int dot = fileName.lastIndexOf(".");
                                                                        mCorrentPrintFileName = dot >= 0 ? fileName.substring(0, dot) : fileName;
                                                                        String fileType = dot >= 0 ? fileName.substring(dot + 1) : "";
                                                                        isExcel = fileType.toUpperCase().endsWith("xlsx".toUpperCase()) || fileType.toUpperCase().endsWith("xls".toUpperCase());
                                                                        // The type passed is the original document's, not
                                                                        // pdf, so a spreadsheet opens the Excel screen and
                                                                        // other files are uploaded using mFilePath.
                                                                        onDealFile(isExcel,fileType);
                                                                    } else {
                                                                        // An empty download path means the PDF download
                                                                        // failed.
                                                                        showToast("文件下载失败");
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // Runs after every completed download, whatever
                                                // branch was taken, so the recent list includes the
                                                // new file.
                                                try {
                                                    onLoadFile();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onDownloadStartCallBack() {

                                            }

                                            @Override
                                            public void onDownloadProgressCallBack(Progress progress) {

                                            }
                                        });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // The task resolved to no documents; only the loading state is ended.
                            disLoading();
                        }
                    }
                });
            } else {
                // No pending task, so each resume rescans and refreshes the recent list.
                onLoadFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and the activity is closed through ActivityStack instead of the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().finishActivity(DocumentActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a scan still running so that its callback does not touch the adapter after
        // destruction.
        if (loadFileThread != null && loadFileThread.isLoading()) {
            loadFileThread.cancel();
        }
        try {
            // Wrapped in try because unbind can throw if initView never bound the views.
            mUnbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposes the pending task id checked by onResume.
     */
    public String getmTaskId() {
        return mTaskId;
    }

    /**
     * Setting a non-empty id makes the next onResume fetch and process that task.
     */
    public void setmTaskId(String mTaskId) {
        this.mTaskId = mTaskId;
    }

}

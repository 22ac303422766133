/*
 * Shows up to five recently found documents and lets the user import a document from several
 * sources, then sends it toward printing. A tap in onViewClick opens one of several paths: a
 * system picker whose result returns through onActivityResult to handleSelectedFileUri, a
 * cloud-drive file list after a stored login is checked, a mini program launch that sets mTaskId,
 * or a third-app import gated by popups, storage permission and folder-tree grants. On resume, a
 * pending mTaskId makes the fragment fetch and download that task's document and route it by
 * machine type; with no pending task the recent list is reloaded instead. Tapping a listed file
 * checks its size and password, then onDealItemClick either uploads it through mBoxApi or opens a
 * preview; with no bound user stored it calls fetchToken first, and onGetTokenCallback resumes
 * from mFile and mFileType. Upload results arrive in onUploadDocCallback, which opens the preview
 * or the Excel print screen and clears mFileType.
 */
package com.talralio.apartmentsabc.activity.file;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.activity.a4.A4ExcelPrintActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.hp.BaiDuFilesActivity;
import com.talralio.apartmentsabc.activity.hp.DingTalkImportActivity;
import com.talralio.apartmentsabc.activity.hp.HpAuthWebActivity;
import com.talralio.apartmentsabc.activity.hp.QQImportActivity;
import com.talralio.apartmentsabc.activity.hp.YiDongFilesActivity;
import com.talralio.apartmentsabc.adapter.DocumentAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.office.OfficeReadActivity;
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.talralio.apartmentsabc.office.bean.LoadFileThread;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.InstallGuideHelper;
import com.talralio.apartmentsabc.utils.Utils;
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
import com.talralio.common.api.HpApi;
import com.talralio.common.api.YinJiYunApiClient;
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
import com.talralio.common.util.DownloadUtils;
import com.baidu.ocr.ui.R;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.DateUtil2;
import unnamed.DocumentPasswordChecker;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupDialog;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * Fragment hosted by FilePrintActivity, as the cast in initView requires. It listens for taps on
 * its own adapter's rows and receives the token, upload and error callbacks from mBoxApi. Those
 * callbacks share mFile, mFileType and mCorrentPrintFileName with the code that started each
 * request.
 */
public class DocPrintFragment extends LazyLoadFragment implements OnCustomItemClickListener<FileBean>, IYinJiYunApi {

    /**
     * Views are bound by ButterKnife in initView and released in onDestroyView, so they are valid
     * only between those two calls.
     */
    @BindView(R.id.rv_file)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_other_view)
    LinearLayout mLlOtherView;
    @BindView(R.id.ll_harmonyOS_view)
    LinearLayout mLlHarmonyOSView;
    @BindView(R.id.split_lite)
    View mSplitLite;
    @BindView(R.id.ll_harmonyOS_tips)
    LinearLayout mLlHarmonyOSTips;
    @BindView(R.id.ll_wx)
    LinearLayout mLlWx;
    @BindView(R.id.iv_yiDong_doc_icon)
    ImageView mIvYiDongDocIcon;
    @BindView(R.id.iv_baidu_doc_icon)
    ImageView mIvBaiduDocIcon;
    @BindView(R.id.tv_yiDong_doc)
    TextView mTvYiDongDoc;
    @BindView(R.id.tv_baidu_doc)
    TextView mTvBaiduDoc;
    @BindView(R.id.ll_yiDong)
    LinearLayout mLlYiDong;
    @BindView(R.id.tv_harmonyOS_tips)
    TextView mTvHarmonyOSTips;
    @BindView(R.id.ll_zhuoYi_tongImport)
    LinearLayout mLlZhuoYiTongImport;

    /**
     * Set in initView by casting getActivity(), so attaching this fragment to any other activity
     * type throws there. Most methods use it as their Context and as the target of launches and
     * popups.
     */
    public FilePrintActivity mActivity;
    private Unbinder mUnbinder;

    private DocumentAdapter mAdapter;
    /**
     * Kept in a field so onDestroyView can cancel a scan that is still running. Each onLoadFile
     * call replaces it.
     */
    private LoadFileThread loadFileThread;
    /**
     * Request codes that onActivityResult switches on. Results for READ_REQUEST_CODE and
     * HARMONYOS_FILE_REQUEST_CODE both go to handleSelectedFileUri, while
     * DOCUMENT_TREE_PERMISSION_REQUEST_CODE resumes a pending third-app import.
     */
    private static final int READ_REQUEST_CODE = 10042;
    private static final int DOCUMENT_TREE_PERMISSION_REQUEST_CODE = 10043;

    private static final int HARMONYOS_FILE_REQUEST_CODE = 10044;

    /**
     * Id of a task whose document is waiting to be fetched. It is filled from the fragment
     * arguments, by the mini program launch or through setmTaskId, and onResume consumes it,
     * clearing it once the document list arrives.
     */
    private String mTaskId;

    private HpApi mHpApi;

    /**
     * True when the current document is xls or xlsx. It is set in onDealItemClick and in the
     * download path of onResume before onDealFile runs.
     */
    private boolean isExcel;

    /**
     * Local path of the last copied or downloaded document. onDealFile builds mFile from it, so it
     * must be set before that call.
     */
    private String mFilePath;

    private View mEmptyView;

    /**
     * Last row tapped in the list, stored by onDealItemClick.
     */
    private FileBean mFileBean;

    private YinJiYunApiClient mBoxApi;

    /**
     * File being previewed or uploaded. onGetTokenCallback and onUploadDocCallback read it after
     * their async call returns, so it must be set before fetchToken or uploadDocument is called.
     */
    private File mFile;
    /**
     * File type carried across a fetchToken round trip or an upload. When it is empty the
     * callbacks take the type from mFile's suffix instead. It is cleared after each finished
     * upload or preview launch.
     */
    private String mFileType;

    /**
     * Title handed to the preview screens. Where it is empty, the launch sites substitute a fixed
     * default title.
     */
    private String mCorrentPrintFileName;

    private String mDocumentPsw;
    /**
     * Argument key that initData reads to pick up a task id passed in by the host.
     */
    public static final String ARG_TASK_ID = "taskId";

    @Override
    public int setLayoutId() {
        return R.layout.en_fragment_doc_print;
    }


    @Override
    public void initData() {
        showLoading(false);
        Bundle arguments = getArguments();
        // Arguments are optional; without them, or without the key, mTaskId keeps its current
        // value.
        if (arguments != null) {
            if (arguments.containsKey(ARG_TASK_ID)) {
                mTaskId = arguments.getString(ARG_TASK_ID);
            }
        }
        // The result arrives in onGetTokenCallback. With mFile null and mFileType empty at this
        // point, that callback only hides the loading indicator.
        mBoxApi.fetchToken(this);

    }

    @Override
    public void initView(View view) {
        // Binding has to come first because every view field used below stays null until it runs.
        mUnbinder = ButterKnife.bind(this, view);

        mActivity = (FilePrintActivity) getActivity();

        boolean harmonyOS = AppHelper.isHarmonyOS(mActivity);

        mLlHarmonyOSView.setVisibility(harmonyOS ? View.VISIBLE : View.GONE);

        boolean harmonyOS7 = AppHelper.isHarmonyOS7(mActivity);
        applyHarmonyDocCardStyle(harmonyOS7);

        // These three rows are shown on every device except HarmonyOS 7, although the HarmonyOS
        // section containing them is itself visible only on HarmonyOS.
        mLlZhuoYiTongImport.setVisibility(harmonyOS7 ? View.GONE : View.VISIBLE);
        mSplitLite.setVisibility(harmonyOS7 ? View.GONE : View.VISIBLE);
        mLlHarmonyOSTips.setVisibility(harmonyOS7 ? View.GONE : View.VISIBLE);

        // The text is 16 characters long. Span 3 to 5 colors characters 3 and 4, and span 6 to 16
        // underlines everything after the question mark. Changing the text means recomputing these
        // indices, since setSpan throws for an end past the length.
        String text = "找不到文件？鸿蒙系统文档导入贴士";
        SpannableString spannableString = new SpannableString(text);

        // Uses the deprecated single-argument getColor, which reads the color without a theme.
        int highlightColor = mActivity.getResources().getColor(R.color.color_FF298AFC);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highlightColor);
        spannableString.setSpan(foregroundColorSpan, 3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvHarmonyOSTips.setText(spannableString);

        mLlOtherView.setVisibility(harmonyOS ? View.GONE : View.VISIBLE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with no data; onLoadFile fills it later. The empty view inflated next
        // is attached only when a scan returns nothing.
        mAdapter = new DocumentAdapter(null);
        // Inflated with a null parent, so its root layout parameters are not applied until the
        // adapter adds it.
        mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.item_empty, null);
        mEmptyView.findViewById(R.id.vw_empty_item).setBackgroundColor(mActivity.getResources().getColor(R.color.color_FFF9F8F8));
        TextView textViewEmptyTip = mEmptyView.findViewById(R.id.tv_empty_tip);
        textViewEmptyTip.setText("你还没有导入文件哦~");
        mRecyclerView.setAdapter(mAdapter);

        // Both API clients are created here. Any code that uses mBoxApi or mHpApi, including
        // initData and onResume, must run after initView.
        mBoxApi = new YinJiYunApiClient(mActivity);
        mHpApi = new HpApi(mActivity);
    }

    @Override
    public void initListener() {
        // Taps on list rows arrive in onCustomItemClick(int, FileBean).
        mAdapter.setOnCustomItemClickListener(this);
    }

    /**
     * Click handler for the import cards. Ids written as numbers are compared the same way in the
     * switch below, so an id has to appear in both places to be handled.
     */
    @OnClick({2131364239, 2131364298, 2131364594, 2131367394, 2131366766, 2131367899, 2131366451, R.id.ll_yiDong, 2131364069, 2131367128, R.id.ll_harmonyOS_tips, 2131364300, R.id.ll_zhuoYi_tongImport, R.id.ll_wx})
    public void onViewClick(View view) {
        // Repeated taps that ClickUtils reports as too fast are dropped before any tracking or
        // navigation.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        // The tracking event name is one of three labels: machine type 3 with the wrong-machine
        // hint flag set, type 3 without it, or any other machine type.
        int machineType = AppHelper.getMachineType(mActivity);

        boolean isShowA4_2_Dialog = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        String eventName;

        if (machineType == 3) {
            if (isShowA4_2_Dialog) {
                eventName = "A4_文档打印_导入方式_小纸宽";
            } else {
                eventName = "A4_文档打印_导入方式";
            }
        } else {
            eventName = "错题机_文档打印_导入方式";
        }

        switch (view.getId()) {
            // Cloud-drive import. With no user id a login popup is shown. With no stored login
            // info the auth page opens. Otherwise the stored token's age is checked before the
            // drive's user info is fetched.
            case 2131364069:
            case 2131366451:
                Map<String, Object> baiDuEventName = new HashMap<>();
                baiDuEventName.put("laiyuan", "百度网盘");
                EventTracker.getInstance().trackEvent(eventName, baiDuEventName);
                if (!TextUtils.isEmpty(getUsrId())) {
                    // The stored login info includes the time it was saved and its lifetime. Both
                    // are read back here to decide whether a new login is needed.
                    BaiDuInfoBean baiDuInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
                    Logger2.debug("baiDuInfo = " + baiDuInfo);
                    if (baiDuInfo != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long saveTime = baiDuInfo.getSaveTime();
                        long expires_in = baiDuInfo.getExpires_in();
                        // The age in milliseconds is compared directly with expires_in, so
                        // expires_in is treated as milliseconds here, although the log divides it
                        // by 1000 to print seconds. Example: info saved 1,800,000 ms ago with
                        // expires_in 3,600,000 passes.
                        long dTime = currentTimeMillis - saveTime;
                        long diffSeconds = dTime / 1000;
                        Logger2.debug("时间差距：" + DateUtil2.formatDurationChinese(diffSeconds) + "，过期时间：" + DateUtil2.formatDurationChinese(expires_in / 1000));
                        Logger2.debug("currentTimeMillis = " + currentTimeMillis + "，saveTime = " + saveTime + "，时间差 = " + dTime + "，时间差距：" + DateUtil2.formatDurationChinese(diffSeconds) + "，expiresIn = " + expires_in);
                        // A zero or negative age, as when saveTime lies ahead of the device clock,
                        // counts as expired just like an age beyond the lifetime. In both cases
                        // the auth page opens with code 10005.
                        if (dTime <= 0 || dTime > expires_in) {
                            showToast("登录已过期，请重新登录授权");
                            HpAuthWebActivity.launch(mActivity, 10005, false);
                        } else {
                            showLoading(false);
                            // This local client shadows the field. A non-null user info opens the
                            // file list; null means the stored token was not accepted, so the auth
                            // page opens again.
                            HpApi mHpApi = new HpApi(mActivity);
                            mHpApi.getBaiDuUserInfo(baiDuInfo.getToken(), new OnHpCommonListener() {
                                @Override
                                public void onBaiDuUserInfoCallback(BaiDuInfoBean mBaiDuInfoBean, String url) {
                                    try {
                                        disLoading();
                                        if (mBaiDuInfoBean != null) {
                                            BaiDuFilesActivity.launch(mActivity);
                                        } else {
                                            showToast("登录已过期，请重新登录授权");
                                            HpAuthWebActivity.launch(mActivity, 10005, false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else {
                        HpAuthWebActivity.launch(mActivity, 10005, false);
                    }
                } else {
                    // Every drive or import path that needs an account checks getUsrId first and
                    // shows the login popup when it is empty.
                    loginPopup();
                }
                break;
            case R.id.ll_harmonyOS_tips:
            case R.id.ll_wx:
                // The tips row and the wx card both open the same guide page.
                openHarmonyDocGuide();
                break;
            case 2131364298:
                Map<String, Object> localEventName = new HashMap<>();
                localEventName.put("laiyuan", "本地文档");
                EventTracker.getInstance().trackEvent(eventName, localEventName);
                // The picked file comes back through onActivityResult under READ_REQUEST_CODE,
                // then goes to handleSelectedFileUri.
                performFileSearch(READ_REQUEST_CODE);
                break;
            case 2131364300:
                try {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        boolean isHarmonyOS7 = AppHelper.isHarmonyOS7(mActivity);
                        // The tip popup appears only while the flag is still at its default of
                        // true and never on HarmonyOS 7. Its callback clears the flag and then
                        // opens the picker, so later taps go straight to the picker.
                        boolean isFirstTip = PreferenceStore.getBoolean(mActivity, "KEY_IS_FIRST_ZHUOYI_APPSTORE_TIP", true);
                        if (!isHarmonyOS7 && isFirstTip) {
                            CustomZhuoyiAppstoreTipsPopup popup = new CustomZhuoyiAppstoreTipsPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean dissmiss) {
                                    PreferenceStore.putBoolean(mActivity, "KEY_IS_FIRST_ZHUOYI_APPSTORE_TIP", false);
                                    performHarmonyOSFileSearch();
                                }
                            });
                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setCanceledOnTouchOutside(false).setContentView(popup).show();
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
            case 2131364594:
                Map<String, Object> applets = new HashMap<>();
                applets.put("laiyuan", "微信文档");
                EventTracker.getInstance().trackEvent(eventName, applets);
                if (!TextUtils.isEmpty(getUsrId())) {
                    // If the app is installed and already in the recent tasks, the mini program
                    // opens directly. Otherwise a popup is shown first, and the mini program opens
                    // from its callback.
                    boolean b = PrinterHelper.getInstance().isPackageInstalled(mActivity, "com.tencent.mm");
                    if (b) {
                        boolean packageInTasks = PrinterHelper.getInstance().isPackageInTasks(mActivity, "com.tencent.mm");
                        // Machine type 3 with the hint flag is sent as mode 0, and any other type
                        // is sent as it is. Example: task id "t1" with mode 0 gives the path
                        // "pages/index/index?taskStatus=1&taskId=t1&mode=0".
                        int mMachineType = machineType;
                        if (machineType == 3 && isShowA4_2_Dialog) {
                            mMachineType = 0;
                        }

                        if (packageInTasks) {
                            // Storing the new task id here is what makes onResume fetch that
                            // task's document when the user comes back from the mini program.
                            mTaskId = PrinterHelper.getInstance().createTaskId();
                            String path = String.format("%staskStatus=%d&taskId=%s&mode=%d", "pages/index/index?", 1, mTaskId, mMachineType);
                            Logger2.debug("path = " + path);
                            mActivity.launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                        } else {
                            // Copied into an effectively final local so the anonymous listener can
                            // capture it.
                            int finalMMachineType2 = mMachineType;
                            CustomOpenThridAppPopup popup = new CustomOpenThridAppPopup(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isConfirm) {
                                    mTaskId = PrinterHelper.getInstance().createTaskId();
                                    String path = String.format("%staskStatus=%d&taskId=%s&mode=%d", "pages/index/index?", 1, mTaskId, finalMMachineType2);
                                    Logger2.debug("path = " + path);
                                    mActivity.launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                                }
                            });
                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setCanceledOnTouchOutside(false).setContentView(popup).show();
                        }
                    } else {
                        // An app that is not installed only gets the not-installed popup; no task
                        // id is created.
                        CustomNotInstalledPopup popup = new CustomNotInstalledPopup(mActivity);
                        new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setCanceledOnTouchOutside(false).setContentView(popup).show();
                    }
                } else {
                    loginPopup();
                }
                break;
            case R.id.ll_yiDong:
            case 2131367899:
                Map<String, Object> yiDongEventName = new HashMap<>();
                yiDongEventName.put("laiyuan", "中国移动云盘");
                EventTracker.getInstance().trackEvent(eventName, yiDongEventName);
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Same expiry check and flow as the drive case above, but with the mobile
                    // cloud info, its getExpiresIn lifetime and code 10004.
                    YiDongInfoBean yiDongInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
                    Logger2.debug("yiDongInfo = " + yiDongInfo);
                    if (yiDongInfo != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long saveTime = yiDongInfo.getSaveTime();
                        long expires_in = yiDongInfo.getExpiresIn();
                        long dTime = currentTimeMillis - saveTime;
                        long diffSeconds = dTime / 1000;
                        Logger2.debug("时间差距：" + DateUtil2.formatDurationChinese(diffSeconds) + "，过期时间：" + DateUtil2.formatDurationChinese(expires_in / 1000));
                        Logger2.debug("currentTimeMillis = " + currentTimeMillis + "，saveTime = " + saveTime + "，时间差 = " + dTime + "，时间差距：" + DateUtil2.formatDurationChinese(diffSeconds) + "，expiresIn = " + expires_in);
                        if (dTime <= 0 || dTime > expires_in) {
                            showToast("登录已过期，请重新登录授权");
                            HpAuthWebActivity.launch(mActivity, 10004, false);
                        } else {
                            showLoading(false);
                            HpApi mHpApi = new HpApi(mActivity);
                            mHpApi.getYiDongUserInfo(yiDongInfo, new OnHpCommonListener() {
                                @Override
                                public void onYiDongUserInfoCallback(YiDongInfoBean mYiDongInfoBean, String url) {
                                    try {
                                        disLoading();
                                        // A non-null user info opens the file list; null sends the
                                        // user back to the auth page with code 10004.
                                        if (mYiDongInfoBean != null) {
                                            YiDongFilesActivity.launch(mActivity);
                                        } else {
                                            showToast("登录已过期，请重新登录授权");
                                            HpAuthWebActivity.launch(mActivity, 10004, false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    } else {
                        HpAuthWebActivity.launch(mActivity, 10004, false);
                    }
                } else {
                    loginPopup();
                }
                break;
            case R.id.ll_zhuoYi_tongImport:
                if (!TextUtils.isEmpty(getUsrId())) {
                    // The install guide is shown only to logged-in users.
                    InstallGuideHelper.showGuide(mActivity);
                } else {
                    loginPopup();
                }
                break;
            case 2131366766:
                Map<String, Object> dingDingEventName = new HashMap<>();
                dingDingEventName.put("laiyuan", "钉钉文档");
                EventTracker.getInstance().trackEvent(eventName, dingDingEventName);
                // On Android 11 and later, without all-files access the tap only opens the system
                // settings page for this app. The import starts on a later tap, once access has
                // been granted.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + getContext().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        // appType 1 with a null receive path makes proceedWithAppDoc run the
                        // launch action as soon as storage permission is confirmed.
                        startThirdAppDocImport(1, null, ()->DingTalkImportActivity.launch(mActivity, true));
                    }
                } else {
                    startThirdAppDocImport(1, null, ()->DingTalkImportActivity.launch(mActivity, true));
                }
                break;
            case 2131367128:
                // OfficeHomeActivity starts only when the permission request reports a
                // confirmation; a refusal does nothing.
                PermissionRequester.getInstance().requestPermission(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isConfirm) {
                        if (isConfirm) {
                            OfficeHomeActivity.start(mActivity, 0);
                        }
                    }
                });
                break;
            case 2131367394:
                Map<String, Object> QQEventName = new HashMap<>();
                QQEventName.put("laiyuan", "QQ文档");
                EventTracker.getInstance().trackEvent(eventName, QQEventName);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + getContext().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        // For appType 0 the receive folder is resolved before the chain starts, so
                        // proceedWithAppDoc can decide whether a folder-tree grant is needed.
                        startThirdAppDocImport(0, resolveQqRecvPath(mActivity), ()-> QQImportActivity.launch(mActivity, true));
                    }
                } else {
                    startThirdAppDocImport(0, resolveQqRecvPath(mActivity), ()-> QQImportActivity.launch(mActivity, true));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the system file picker filtered by MIME types. The value passed as resultCode is used
     * as the request code, and onActivityResult routes the result by it.
     */
    public void performFileSearch(int resultCode) {

        int machineType = AppHelper.getMachineType(mActivity);

        boolean isShowA4_2_Dialog = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        String[] MIME_TYPES;
        // Machine type 2, or type 3 without the hint flag, may pick Word, Excel, PowerPoint, PDF
        // and text files. Every other machine type may pick Word, PDF and text only.
        if (machineType == 2 || (machineType == 3 && !isShowA4_2_Dialog)) {
            MIME_TYPES = new String[]{
                    "application/msword",
                    "application/vnd.ms-excel",
                    "application/vnd.ms-powerpoint",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/x-excel",
                    "application/vnd.openxmlformats-officedocument."
                            + "spreadsheetml.sheet",
                    "application/vnd.openxmlformats-officedocument."
                            + "presentationml.presentation",
                    "application/pdf",
                    "text/plain"
            };
        } else {
            MIME_TYPES = new String[]{
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/pdf",
                    "text/plain"
            };
        }

        try {
            // ACTION_GET_CONTENT is tried first. If no activity handles it, ACTION_OPEN_DOCUMENT
            // with the same filter is tried, and only when both fail is a toast shown.
            Intent intent = buildPickerIntent(Intent.ACTION_GET_CONTENT, MIME_TYPES);
            startActivityForResult(intent, resultCode);
        } catch (ActivityNotFoundException e) {
            Logger2.debug("ACTION_GET_CONTENT 无法打开文件管理器，改用 ACTION_OPEN_DOCUMENT");
            try {
                Intent intent = buildPickerIntent(Intent.ACTION_OPEN_DOCUMENT, MIME_TYPES);
                startActivityForResult(intent, resultCode);
            } catch (ActivityNotFoundException e2) {
                Logger2.debug("ACTION_OPEN_DOCUMENT 也无法打开文件管理器");
                showToast(getResources().getString(R.string.supper_12));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // The pending action and path are read and cleared before anything else, so a later result
        // cannot rerun a stale import.
        if (requestCode == DOCUMENT_TREE_PERMISSION_REQUEST_CODE) {
            Runnable launchAction = mPendingDocTreeLaunch;
            String recvPath = mPendingDocTreeRecvPath;
            mPendingDocTreeLaunch = null;
            mPendingDocTreeRecvPath = null;
            // Only a successful result that carries a tree uri counts. A persistable grant is
            // taken so access outlasts this session; a failure to persist is logged and the flow
            // continues.
            if (resultData != null && resultCode == Activity.RESULT_OK && resultData.getData() != null) {
                Uri treeUri = resultData.getData();
                try {
                    mActivity.getContentResolver().takePersistableUriPermission(
                            treeUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (launchAction != null) {
                    // After a grant the receive folder is checked again, both with the tree
                    // permission lookup and by actually listing it. If either check fails, the
                    // user is sent to pick the file directly.
                    if (recvPath != null && (!Utils.getInstance().hasTreePermission(mActivity, recvPath)
                            || !canReadAppFolder(recvPath))) {
                        showToast("授权未生效，请尝试直接选择文件");
                        openSystemFilePicker();
                        return;
                    }
                    // A null receive path skips the recheck, so the import runs straight away.
                    launchAction.run();
                }
            } else if (launchAction != null) {
                openSystemFilePicker();
            }
        } else if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Both picker request codes share one handler, so the type check there covers files
            // chosen from either picker.
            if (resultData != null) {
                handleSelectedFileUri(resultData.getData());
            }
        } else if (requestCode == HARMONYOS_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                handleSelectedFileUri(resultData.getData());
            }
        } else if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            PrinterHelper.getInstance().checkDeviceAvailable(mActivity);
        }

    }

    /**
     * Checks a picked uri by its display name against the machine-dependent type list, then copies
     * it into app storage. A null uri or an empty name stops here, the latter with an
     * unsupported-type toast.
     */
    private void handleSelectedFileUri(Uri uri) {
        if (uri == null) {
            return;
        }
        Logger2.info("Uri: " + uri);

        String fileName = FileUtils3.getFileName(mActivity, uri);

        if (TextUtils.isEmpty(fileName)) {
            showToast("当前功能不支持该文件类型");
            return;
        }

        int machineType = AppHelper.getMachineType(mActivity);
        boolean isShowA4_2_Dialog = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // isDoc accepts machine type 8 as well as the types allowed in performFileSearch. For
        // these types the Office extensions are accepted.
        boolean isDoc = machineType == 2 || machineType == 8 || (machineType == 3 && !isShowA4_2_Dialog);

        // The name is lowercased so "Report.PDF" matches ".pdf".
        if (!isFileTypeSupported(fileName.toLowerCase(), isDoc)) {
            showToast("当前功能不支持该文件类型");
            return;
        }

        // The copy runs on the calling thread between showLoading and disLoading.
        copySelectedFileToSandbox(uri);
    }

    private Intent buildPickerIntent(String action, String[] mimeTypes) {
        Intent intent = new Intent(action);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:"));
        return intent;
    }

    /**
     * Matches lowercase extensions including the dot. xls, xlsx, ppt and pptx are accepted only
     * when isOfficeSupported is true; doc, docx, pdf and txt are always accepted.
     */
    private boolean isFileTypeSupported(String fileName, boolean isOfficeSupported) {
        return fileName.endsWith(".doc")
                || fileName.endsWith(".docx")
                || fileName.endsWith(".pdf")
                || fileName.endsWith(".txt")
                || (isOfficeSupported && (fileName.endsWith(".xlsx")
                || fileName.endsWith(".xls")
                || fileName.endsWith(".ppt")
                || fileName.endsWith(".pptx")));
    }

    /**
     * Copies the picked content into the sandbox and records its path in mFilePath. The subfolder
     * is chosen from text found in the uri.
     */
    private void copySelectedFileToSandbox(Uri uri) {
        showLoading(false);
        boolean copied = FileUtils3.copyFileToSandbox(mActivity, uri, false);
        if (copied) {
            String uriString = uri.toString();
            String packagePath;
            // The subfolder depends on text in the uri. Example: a uri containing "DingTalk" maps
            // to "talralio/documents/dingTalk/", and a uri matching none of the checks maps to
            // "talralio/documents/other/".
            if (TextUtils.isEmpty(uriString)) {
                packagePath = "talralio/documents/";
            } else if (uriString.contains("com.tencent.mobileqq")) {
                packagePath = "talralio/documents/mobileqq/";
            } else if (uriString.contains("com.tencent.mm")) {
                packagePath = "talralio/documents/wechat/";
            } else if (uriString.contains("DingTalk")) {
                packagePath = "talralio/documents/dingTalk/";
            } else {
                packagePath = "talralio/documents/other/";
            }
            File externalFilesDir = mActivity.getExternalFilesDir(packagePath);
            String name = FileUtils3.getFileName(mActivity, uri);
            // The path is the external files folder for that subfolder plus the display name read
            // from the uri.
            mFilePath = externalFilesDir.getPath() + "/" + name;
        }
        // When the copy fails, mFilePath keeps its previous value; if it was never set it becomes
        // an empty string rather than null.
        if (TextUtils.isEmpty(mFilePath)) {
            mFilePath = "";
        }

        disLoading();

        Logger2.debug("filePath: " + mFilePath);
    }

    /**
     * Entry points that start FilePrintActivity. newLaunch also passes 0 and a task id to it.
     */
    public static void launch(Context context) {
        FilePrintActivity.launch(context);
    }

    public static void newLaunch(Context context, String taskId) {
        FilePrintActivity.launch(context, 0, taskId);
    }

    /**
     * With no pending task id the recent list is reloaded. Otherwise the task's document is looked
     * up, downloaded and routed by machine type, and the list is reloaded after the download.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Logger2.debug("onResume：mTaskId = " + mTaskId);
            if (TextUtils.isEmpty(mTaskId)) {
                onLoadFile();
            } else {
                showLoading(false);
                mHpApi.getDocumentPath(mTaskId, new OnHpCommonListener() {
                    @Override
                    public void onGetDocumentPath(List<HpDocumentBean> list) {
                        // Clearing the id first means a later onResume does not restart the
                        // lookup, even if this one fails below.
                        mTaskId = "";
                        if (list != null && list.size() > 0) {
                            HpDocumentBean hpDocumentBean = list.get(0);
                            // Integer.parseInt needs a numeric source file id. The stored id is
                            // read back later by the Excel flow, which also writes it in
                            // onUploadDocCallback.
                            PreferenceStore.putInt(mActivity, "KEY_NAME_2_PDF_SOURCEFILEID", Integer.parseInt(hpDocumentBean.getSource_file_id()));

                            // Machine type and hint flag are read when the list arrives and
                            // captured by the callbacks below, so a change made during the
                            // download is not seen.
                            int machineType = AppHelper.getMachineType(mActivity);
                            boolean isShowA4_2_Dialog = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                            mBoxApi.getOriginFileUrl(hpDocumentBean.getSource_file_id(), new IYinJiYunApi() {
                                @Override
                                public void onOriginFileUrlCallback(OriginFileUrlEntity entity) {
                                    try {
                                        // The document is downloaded under the "wechat" folder
                                        // name using the url returned for its source file id.
                                        DownloadUtils.downloadDocument(mActivity, "wechat", hpDocumentBean.getFile_name(), entity.getUrl(), new OnBaiduDownloadListener() {
                                            @Override
                                            public void onDownloadStartCallBack() {

                                            }

                                            @Override
                                            public void onDownloadProgressCallBack(Progress progress) {

                                            }

                                            @Override
                                            public void onDownLoadCallBack(String filePath) {
                                                // The downloaded path is stored in mFilePath and in
                                                // preferences before any routing.
                                                mFilePath = filePath;
                                                PreferenceStore.putString2(mActivity, "KEY_NAME_DOCUMENT_PATH", filePath);
                                                boolean isA4 = PreferenceStore.getBoolean(mActivity, "KEY_NAME_A4_SMALL2_BIG", false);
                                                // Routing by machine type. For type 0, a ready L1
                                                // printer gets switch popup 102, a ready
                                                // supported-model or Pc20 printer gets popup 103,
                                                // and any other printer, ready or not, opens the
                                                // reader.
                                                if (machineType == 0) {
                                                    if (PrintManager2.getInstance().isPrinterReady()) {
                                                        if (PrintManager2.getInstance().isL1Device()) {
                                                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 102);
                                                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                                                        } else if (PrintManager2.getInstance().isCurrentModelSupported()||PrintManager2.getInstance().isPc20Device()) {
                                                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 103);
                                                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                                                        } else {
                                                            Intent intent = new Intent();
                                                            intent.setClass(mActivity, OfficeReadActivity.class);
                                                            intent.putExtra("filePath", filePath);
                                                            startActivity(intent);
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setClass(mActivity, OfficeReadActivity.class);
                                                        intent.putExtra("filePath", filePath);
                                                        startActivity(intent);
                                                    }
                                                } else if (machineType == 16) {
                                                    if (PrintManager2.getInstance().isPrinterReady()) {
                                                        if (PrintManager2.getInstance().isL1Device()) {
                                                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 102);
                                                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                                                        } else if (PrintManager2.getInstance().isCurrentModelSupported()||PrintManager2.getInstance().isPc20Device()||PrintManager2.getInstance().isCurrentDeviceSecondary()) {
                                                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 103);
                                                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                                                        } else {
                                                            Intent intent = new Intent();
                                                            intent.setClass(mActivity, OfficeReadActivity.class);
                                                            intent.putExtra("filePath", filePath);
                                                            startActivity(intent);
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setClass(mActivity, OfficeReadActivity.class);
                                                        intent.putExtra("filePath", filePath);
                                                        startActivity(intent);
                                                    }
                                                }else if (machineType == 15) {
                                                    // For type 15, a ready L1 printer gets popup 102, a
                                                    // ready Pc20 device opens the reader, and any other
                                                    // ready printer gets popup 103. A printer that is
                                                    // not ready opens the reader.
                                                    if (PrintManager2.getInstance().isPrinterReady()) {
                                                        if (PrintManager2.getInstance().isL1Device()) {
                                                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 102);
                                                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                                                        } else if (PrintManager2.getInstance().isPc20Device()) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(mActivity, OfficeReadActivity.class);
                                                            intent.putExtra("filePath", filePath);
                                                            startActivity(intent);
                                                        }else {
                                                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 103);
                                                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setClass(mActivity, OfficeReadActivity.class);
                                                        intent.putExtra("filePath", filePath);
                                                        startActivity(intent);
                                                    }
                                                } else if ((machineType == 3 && isShowA4_2_Dialog) || isA4) {
                                                    if (PrintManager2.getInstance().isPrinterReady()) {
                                                        if (PrintManager2.getInstance().isL1Device()) {
                                                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 102);
                                                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                                                        } else if (!PrintManager2.getInstance().isCurrentModelSupported()) {
                                                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 103);
                                                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                                                        } else {
                                                            // The reader opens only when checkDeviceAvailable
                                                            // returns true; otherwise nothing else happens here.
                                                            boolean result = PrinterHelper.getInstance().checkDeviceAvailable(mActivity);
                                                            if (result) {
                                                                Intent intent = new Intent();
                                                                intent.setClass(mActivity, OfficeReadActivity.class);
                                                                intent.putExtra("filePath", filePath);
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setClass(mActivity, OfficeReadActivity.class);
                                                        intent.putExtra("filePath", filePath);
                                                        startActivity(intent);
                                                    }
                                                } else if (machineType == 3) {
                                                    try {
                                                        DownloadUtils.downloadPdf(mActivity, "_temp.pdf", hpDocumentBean.getFile_uri(), new OnPDFDownloadListener() {
                                                            @Override
                                                            public void onDownLoadCallBack(String pdfFilePath) {
                                                                try {
                                                                    disLoading();
                                                                    // An empty path means the PDF download failed, so a
                                                                    // toast is shown and onDealFile is not called.
                                                                    if (!TextUtils.isEmpty(pdfFilePath)) {
                                                                        mFilePath = pdfFilePath;
                                                                        // The name stem is the text before the last dot and
                                                                        // the type is the text after it. For example,
                                                                        // "report.xlsx" gives "report" and "xlsx", which
                                                                        // marks the file as Excel.
                                                                        String docName = hpDocumentBean.getFile_name();
                                                                        int docDot = docName.lastIndexOf(".");
                                                                        mCorrentPrintFileName = docDot >= 0 ? docName.substring(0, docDot) : docName;
                                                                        String docType = docDot >= 0 ? docName.substring(docDot + 1) : "";
                                                                        // The comparison is done in uppercase, so "XLSX"
                                                                        // also sets isExcel. Because it tests the end of the
                                                                        // type, "xls" and "xlsx" both match.
                                                                        isExcel = docType.toUpperCase().endsWith("xlsx".toUpperCase()) || docType.toUpperCase().endsWith("xls".toUpperCase());
                                                                        onDealFile(isExcel, docType);
                                                                    } else {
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
                                                // The list refresh runs after the routing in every
                                                // branch, even while the type 3 PDF download is
                                                // still pending.
                                                try {
                                                    onLoadFile();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } else {
                            // An empty or null list only hides the loading indicator; mTaskId was
                            // already cleared above.
                            disLoading();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to grant folder access. Confirming starts the tree picker; declining falls back
     * to the system file picker.
     */
    private void showTreeGrantPopup(int appType, String recvPath, Runnable launchAction) {
        CustomAppAuth2FileManagePopup popup = new CustomAppAuth2FileManagePopup(mActivity, appType, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(int position, boolean confirm) {
                if (confirm) {
                    requestDocumentTreePermission(recvPath, launchAction);
                } else {
                    openSystemFilePicker();
                }
            }
        });
        new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setCanceledOnTouchOutside(false).setContentView(popup).show();
    }

    /**
     * Third-party import chain: install check, then an authorization popup while its flag is true,
     * then storage permission, then proceedWithAppDoc. appType 0 checks com.tencent.mobileqq and
     * any other value checks com.alibaba.android.rimet.
     */
    private void startThirdAppDocImport(int appType, String recvPath, Runnable launchAction) {
        String packageName = appType == 0 ? "com.tencent.mobileqq" : "com.alibaba.android.rimet";
        if (!PrinterHelper.getInstance().isPackageInstalled(mActivity, packageName)) {
            CustomNotInstalledPopup popup = new CustomNotInstalledPopup(mActivity);
            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setCanceledOnTouchOutside(false).setContentView(popup).show();
            return;
        }

        String showFlagKey = appType == 0
                ? "KEY_NAME_SHOW_QQ_AUTHORIZATION"
                : "KEY_NAME_SHOW_DINGTALK_AUTHORIZATION";

        // The flag defaults to true and is not changed in this method, so the popup appears each
        // time unless other code clears the key. Declining the popup ends the chain without a
        // fallback.
        if (PreferenceStore.getBoolean(mActivity, showFlagKey, true)) {
            OnCustomItemClickListener authListener = new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean confirm) {
                    if (confirm) {
                        requestStorageThenProceed(appType, recvPath, launchAction);
                    }
                }
            };
            CustomAppAuthorizationPopup popup = new CustomAppAuthorizationPopup(mActivity, appType, authListener);
            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setCanceledOnTouchOutside(false).setContentView(popup).show();
        } else {
            requestStorageThenProceed(appType, recvPath, launchAction);
        }
    }

    /**
     * Permission request 15 gates the import. A refusal shows a toast and opens the system picker
     * instead.
     */
    private void requestStorageThenProceed(int appType, String recvPath, Runnable launchAction) {
        PermissionRequester.getInstance().requestPermission(mActivity, 15, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isConfirm) {
                if (isConfirm) {
                    proceedWithAppDoc(appType, recvPath, launchAction);
                } else {
                    showToast("未获得存储权限，将通过系统文件选择器导入");
                    openSystemFilePicker();
                }
            }
        });
    }

    /**
     * Runs the launch action at once unless all of these hold: a receive path exists, the device
     * runs Android 11 or later, the path lies under /Android/data/, no tree permission is held for
     * it, and no public candidate folder has files. Only then is the grant popup shown. Example: a
     * DingTalk import passes null and launches at once.
     */
    private void proceedWithAppDoc(int appType, String recvPath, Runnable launchAction) {
        if (recvPath == null) {
            launchAction.run();
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < android.os.Build.VERSION_CODES.R) {
            launchAction.run();
            return;
        }
        if (!recvPath.contains("/Android/data/")) {
            launchAction.run();
            return;
        }
        if (Utils.getInstance().hasTreePermission(mActivity, recvPath)) {
            launchAction.run();
            return;
        }
        // Even without access to the private folder, files in a public receive folder let the
        // import screen run without a grant.
        if (hasQqFilesInPublicPaths(mActivity)) {
            launchAction.run();
            return;
        }
        showTreeGrantPopup(appType, recvPath, launchAction);
    }

    /**
     * Starts the tree picker at the receive folder's tree uri. The pending fields are set just
     * before the launch so onActivityResult can resume the import.
     */
    private void requestDocumentTreePermission(String recvPath, Runnable launchAction) {
        Uri initialUri = Utils.getInstance().getTreeUri(recvPath);
        DocumentFile dirFile = DocumentFile.fromTreeUri(mActivity, initialUri);
        // A null DocumentFile means the folder cannot be addressed as a tree, so the system picker
        // is used instead.
        if (dirFile == null) {
            showToast("无法定位授权目录，请尝试直接选择文件");
            openSystemFilePicker();
            return;
        }
        // The persistable and prefix flags are requested so the grant taken in onActivityResult
        // can cover the whole folder and outlast this session.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, dirFile.getUri());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        mPendingDocTreeLaunch = launchAction;
        mPendingDocTreeRecvPath = recvPath;
        startActivityForResult(intent, DOCUMENT_TREE_PERMISSION_REQUEST_CODE);
    }

    /**
     * Asks a running scan to stop before its results reach a view that is going away, then
     * releases the ButterKnife bindings. Exceptions from unbind are logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadFileThread != null) {
            if (loadFileThread.isLoading()) {
                loadFileThread.cancel();
            }
        }
        try {
            if (mUnbinder != null) {
                mUnbinder.unbind();
                mUnbinder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mActivity.getResources().getDisplayMetrics()));
    }

    /**
     * Scans for files with the extensions from getSelections and shows at most the first five.
     * Both callbacks handle the list the same way. Example: 12 matches show the first 5, and no
     * matches show the empty view.
     */
    private void onLoadFile() {
        loadFileThread = new LoadFileThread(mActivity, getSelections(), 0, 0, false, new LoadFileThread.Callback() {
            @Override
            public void onQDocumentResult(List<FileBean> list) {
                // subList returns a view of the callback's list, so that list must not be null and
                // should not change while the adapter holds the view.
                List<FileBean> limitedList = list.subList(0, Math.min(list.size(), 5));
                if (limitedList.size() == 0) {
                    // The empty view is set before an empty list is submitted, so the adapter can
                    // show it.
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.setList(new ArrayList<>());
                } else {
                    mAdapter.setList(limitedList);
                }
                disLoading();
            }

            @Override
            public void onResult(List<FileBean> list) {
                List<FileBean> limitedList = list.subList(0, Math.min(list.size(), 5));
                if (limitedList.size() == 0) {
                    mAdapter.setEmptyView(mEmptyView);
                    mAdapter.setList(new ArrayList<>());
                } else {
                    mAdapter.setList(limitedList);
                }
                disLoading();
            }
        });
        loadFileThread.start();
    }

    /**
     * The default extensions are Word, PDF and text. Types 2 and 8, and type 3 without the hint
     * flag, also get Excel and PowerPoint, matching isDoc in handleSelectedFileUri.
     */
    private String[] getSelections() {
        int machineType = AppHelper.getMachineType(mActivity);

        boolean isShowA4_2_Dialog = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        String[] selections = new String[]{".doc", ".docx", ".pdf", ".txt"};

        if (machineType == 2 || machineType == 8 || (machineType == 3 && !isShowA4_2_Dialog)) {
            selections = new String[]{".doc", ".docx", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx", ".txt"};
        }
        return selections;
    }

    /**
     * Handles a tap on a recent file. It clears mFileType so later callbacks take the type from
     * the file, checks size limits, asks for a password when the document needs one, and then
     * routes the file through onDealItemClick.
     */
    @Override
    public void onCustomItemClick(int position, final FileBean item) {
        mFileType = "";
        final int machineType = AppHelper.getMachineType(mActivity);

        // Size limits apply for the listed machine types, or for any type while a wifi device is
        // online. Text (214) may be up to 52428800 bytes (50 × 1024 × 1024), PDF (213) is not
        // checked, and any other type may be up to 104857600 bytes (100 × 1024 × 1024).
        if (machineType == 2 || machineType == 8 || machineType == 0 || machineType == 16 || machineType == 15 || machineType == 3 || PrinterHelper.getInstance().isWifiDeviceOnline(mActivity)) {
            if (214 == getFileTypeNo(item.getName())) {
                File filePath = new File(item.getData());
                long fileNameSize = filePath.length();
                if (fileNameSize > 52428800L) {
                    ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                    return;
                }
            } else if (213 != getFileTypeNo(item.getName())) {
                File filePath = new File(item.getData());
                long fileNameSize = filePath.length();
                if (fileNameSize > 104857600L) {
                    ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                    return;
                }
            }
        }

        // When the document needs a password, the entry from the popup is stored in mDocumentPsw
        // before routing; otherwise routing happens at once.
        if (DocumentPasswordChecker.getInstance().isPasswordRequired(item.getData())) {
            CustomDocumentPswPopup popup = new CustomDocumentPswPopup(mActivity, new OnCustomItemClickListener<String>() {
                @Override
                public void onCustomItemClick(String data) {
                    mDocumentPsw = data;
                    onDealItemClick(machineType, item);
                }
            });
            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setCanceledOnTouchOutside(false).setContentView(popup).show();
        } else {
            onDealItemClick(machineType, item);
        }
    }

    /**
     * Routes a chosen file by machine type. Type 2 uploads at once, types 1, 4 and 6 get popup 105
     * leading to DeviceAll6Activity, and the rest go through wifi and printer readiness checks.
     * The path is saved to preferences before any branch runs.
     */
    private void onDealItemClick(int machineType, FileBean item) {
        mFileBean = item;
        mCorrentPrintFileName = item.getName();
        PreferenceStore.putString2(mActivity, "KEY_NAME_DOCUMENT_PATH", item.getData());

        if (machineType == 2) {
            mFile = new File(item.getData());
            // For type 2 the upload always sends landscape true. A missing bound user leads to the
            // login popup rather than a token fetch.
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
            if (bindUserEntity != null) {
                showLoading(true);
                //上传文件
                UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
                bean.setUserId(bindUserEntity.getEngi_uuid());
                bean.setFileTypeNo(getFileTypeNo(item.getName()));
                bean.setLandscape(true);
                bean.setSource(1);
                mBoxApi.uploadDocument(mFile, bean, DocPrintFragment.this);
            } else {
                loginPopup();
            }

        } else if (machineType == 1 || machineType == 4 || machineType == 6) {
            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 105, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean dissmiss) {
                  DeviceAll6Activity.launch(mActivity, false,true);
                }
            });
            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
        } else {

            // With a wifi device online, a missing bound user triggers fetchToken, and
            // onGetTokenCallback continues from mFile. A pdf suffix opens the preview on the local
            // path, and any other suffix is uploaded.
            boolean isWifiOnline = PrinterHelper.getInstance().isWifiDeviceOnline(mActivity);
            if (isWifiOnline) {
                mFile = new File(item.getData());
                BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
                String suffix = null;
                // The suffix is the text after the last dot of the whole path, but only when that
                // dot is neither the first nor the last character. Example: "/a/b.docx" gives
                // "docx" and "/a/b." gives null.
                int end = mFile.getPath().lastIndexOf(".");
                if ((end > 0) && (end + 1 < mFile.getPath().length())) {
                    suffix = mFile.getPath().substring(end + 1);
                }
                isExcel = "xls".equalsIgnoreCase(suffix) || "xlsx".equalsIgnoreCase(suffix);
                if (bindUserEntity == null) {
                    showLoading(false);
                    mBoxApi.fetchToken(DocPrintFragment.this);
                } else {
                    // Here "pdf" is compared case-sensitively, so "x.PDF" takes the upload path
                    // instead of the preview.
                    if (!TextUtils.isEmpty(suffix) && "pdf".equals(suffix)) {
                        A4PrintPreviewActivity.launch(mActivity, 62, true, 2, !TextUtils.isEmpty(mCorrentPrintFileName) ? mCorrentPrintFileName : "线上文档打印", suffix, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                    } else {
                        showLoading(true);
                        if (isExcel) {
                            // For Excel files the paging status is computed from the file and
                            // saved before the upload starts.
                            PreferenceStore.putBoolean(mActivity, "KEY_EXCEL_PAGING_STATUS", AppHelper.isExcelPaging(mFile, suffix));
                        }
                        UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
                        bean.setUserId(bindUserEntity.getEngi_uuid());
                        bean.setFileTypeNo(getFileTypeNo(item.getName()));
                        // Landscape is false only for Excel, and rotate is true only for
                        // PowerPoint.
                        bean.setLandscape(!"xls".equalsIgnoreCase(suffix) && !"xlsx".equalsIgnoreCase(suffix));
                        bean.setRotate("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix));
                        bean.setSource(1);
                        mBoxApi.uploadDocument(mFile, bean, DocPrintFragment.this);
                    }
                }
            } else if (PrintManager2.getInstance().checkPrintReady(mActivity)) {
                if (PrintManager2.getInstance().isL1Device()) {
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 105, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean dissmiss) {
                            DeviceAll6Activity.launch(mActivity, false,true);
                        }
                    });
                    new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                } else if (PrintManager2.getInstance().isCurrentModelSupported()) {
                    if (machineType == 3) {
                        boolean isShowA4_2_Dialog = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        // With the hint flag the file opens in the reader directly. Otherwise the
                        // same token, preview or upload steps as the wifi path run.
                        if (isShowA4_2_Dialog) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, OfficeReadActivity.class);
                            intent.putExtra("filePath", item.getData());
                            startActivity(intent);
                        } else {
                            mFile = new File(item.getData());
                            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
                            if (bindUserEntity == null) {
                                showLoading(false);
                                mBoxApi.fetchToken(DocPrintFragment.this);
                            } else {
                                String suffix = null;
                                int end = mFile.getPath().lastIndexOf(".");
                                if ((end > 0) && (end + 1 < mFile.getPath().length())) {
                                    suffix = mFile.getPath().substring(end + 1);
                                }
                                isExcel = "xls".equalsIgnoreCase(suffix) || "xlsx".equalsIgnoreCase(suffix);
                                if (!TextUtils.isEmpty(suffix) && "pdf".equals(suffix)) {
                                    A4PrintPreviewActivity.launch(mActivity, 62, true, 2, !TextUtils.isEmpty(mCorrentPrintFileName) ? mCorrentPrintFileName : "线上文档打印", suffix, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                                } else {
                                    showLoading(true);
                                    if (isExcel) {
                                        PreferenceStore.putBoolean(mActivity, "KEY_EXCEL_PAGING_STATUS", AppHelper.isExcelPaging(mFile, suffix));
                                    }
                                    UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
                                    bean.setUserId(bindUserEntity.getEngi_uuid());
                                    bean.setFileTypeNo(getFileTypeNo(item.getName()));
                                    bean.setLandscape(!"xls".equalsIgnoreCase(suffix) && !"xlsx".equalsIgnoreCase(suffix));
                                    bean.setRotate("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix));
                                    bean.setSource(1);
                                    mBoxApi.uploadDocument(mFile, bean, DocPrintFragment.this);
                                }
                            }
                        }
                    } else {
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 103);
                        new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                    }
                } else {
                    // Pc20 devices pair with type 15, P23456 devices with 16 and secondary devices
                    // with 0; a mismatch gets popup 103. A device in none of these families gets
                    // no response.
                    if (PrintManager2.getInstance().isPc20Device()) {
                        if (machineType == 15) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, OfficeReadActivity.class);
                            intent.putExtra("filePath", item.getData());
                            startActivity(intent);
                        } else {
                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 103);
                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                        }
                    } else if (PrintManager2.getInstance().isP23456Device()) {
                        if (machineType == 16) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, OfficeReadActivity.class);
                            intent.putExtra("filePath", item.getData());
                            startActivity(intent);
                        } else {
                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 103);
                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                        }
                    } else if (PrintManager2.getInstance().isCurrentDeviceSecondary()) {
                        if (machineType == 0) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, OfficeReadActivity.class);
                            intent.putExtra("filePath", item.getData());
                            startActivity(intent);
                        } else {
                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(mActivity, 103);
                            new PopupDialog.PopupBuilder(mActivity).setCancelable(false).setContentView(popup).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Resumes work that was waiting for a token. If neither mFile nor mFileType is set, it only
     * hides loading. The type comes from mFileType when that is set, otherwise from mFile's
     * suffix.
     */
    @Override
    public void onGetTokenCallback(CredentialsEntity mCredentialsEntity) {
        try {
            disLoading();
            String path;
            if (mFile != null || !TextUtils.isEmpty(mFileType)) {
                if (TextUtils.isEmpty(mFileType)) {
                    String suffix = "";
                    int end = mFile.getPath().lastIndexOf(".");
                    if ((end > 0) && (end + 1 < mFile.getPath().length())) {
                        suffix = mFile.getPath().substring(end + 1);
                    }
                    path = suffix;
                } else {
                    path = mFileType;
                }

                int machineType = AppHelper.getMachineType(mActivity);

                // For machine type 3 a pdf type opens the preview on the local path instead of
                // uploading. mFile must be non-null here and in the steps below; otherwise the
                // call throws and the catch only logs it.
                if (machineType == 3 && !TextUtils.isEmpty(path) && "pdf".equalsIgnoreCase(path)) {
                    A4PrintPreviewActivity.launch(mActivity, 62, true, 2, !TextUtils.isEmpty(mCorrentPrintFileName) ? mCorrentPrintFileName : "线上文档打印", path, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                    mFileType = "";
                    return;
                }

                // Excel opens the Excel print screen, named by the text before the first dot of
                // the file name. Example: "a.b.xlsx" becomes "a".
                if ("xlsx".equalsIgnoreCase(path) || "xls".equalsIgnoreCase(path)) {
                    A4ExcelPrintActivity.launch(mActivity, 1, mFile.getName().split("\\.")[0], "xls", "", 1, mFile.getPath(), "a4_click_document_print", true, true);
                    disLoading();
                    mFileType = "";
                    return;
                }
                if ("xlsx".equalsIgnoreCase(path) || "xls".equalsIgnoreCase(path)) {
                    A4ExcelPrintActivity.launch(mActivity, 1, mFile.getName().split("\\.")[0], "xls", "", 1, mFile.getPath(), "a4_click_document_print", true, true);
                    disLoading();
                    mFileType = "";
                    return;
                }
                showLoading(true);
                //上传文件
                UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
                BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
                // The user id falls back to 0 when no bound user is stored.
                bean.setUserId(bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
                bean.setFileTypeNo(getFileTypeNo(mFile.getPath()));
                // For types 3, 8 and 2, landscape is off for Excel and rotate is on for
                // PowerPoint. Other types always send landscape and leave rotate unset.
                if (machineType == 3 || machineType == 8 || machineType == 2) {
                    bean.setLandscape("xls".equalsIgnoreCase(path) || "xlsx".equalsIgnoreCase(path) ? false : true);
                    bean.setRotate("ppt".equalsIgnoreCase(path) || "pptx".equalsIgnoreCase(path));
                } else {
                    bean.setLandscape(true);
                }
                bean.setSource(1);
                mBoxApi.uploadDocument(mFile, bean, DocPrintFragment.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On a successful upload, a saved document password triggers an unlock toast and the device
     * event is reported with the result url. Excel files then open the Excel print screen after
     * the source file id is stored; other files open the preview with the returned page count.
     */
    @Override
    public void onUploadDocCallback(UploadDocEntity dataBean) {
        if (dataBean != null) {
            String psw = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_DOCUMENT_PASSWORD", "");
            if (!TextUtils.isEmpty(psw)) {
                ToastUtils.show("密码正确，已解锁文档");
            }
            PrinterHelper.getInstance().reportDeviceEvent(mActivity, dataBean.getUrl(), TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName);


            // Same type rule as onGetTokenCallback: mFileType when set, otherwise mFile's suffix,
            // so mFile must be set whenever mFileType is empty.
            String path;
            if (TextUtils.isEmpty(mFileType)) {
                String suffix = "";
                int end = mFile.getPath().lastIndexOf(".");
                if ((end > 0) && (end + 1 < mFile.getPath().length())) {
                    suffix = mFile.getPath().substring(end + 1);
                }
                path = suffix;
            } else {
                path = mFileType;
            }

            // The uppercase endsWith test means "XLS", "xls" and "xlsx" all choose the Excel
            // screen.
            if (!path.toUpperCase().endsWith("xls".toUpperCase()) && !path.toUpperCase().endsWith("xlsx".toUpperCase())) {
                A4PrintPreviewActivity.launch(mActivity, 62, true, 2, !TextUtils.isEmpty(mCorrentPrintFileName) ? mCorrentPrintFileName : "线上文档打印", path, "", dataBean.getTotalPage(), dataBean.getUrl(), "a4_click_document_print", "首页-文档打印-打印", true);
            } else {
                PreferenceStore.putInt(mActivity, "KEY_NAME_2_PDF_SOURCEFILEID", dataBean.getSourceFileId());
                A4ExcelPrintActivity.launch(mActivity, 1, mFile.getName().split("\\.")[0], "xls", "", dataBean.getTotalPage(), dataBean.getUrl(), "a4_click_document_print", true, true);
            }
        } else {
            showToast("请求失败");
        }
        // Cleared and hidden on both success and failure, so the next request starts with no
        // leftover type.
        mFileType = "";
        disLoading();
    }

    @Override
    public void onErrorCallback(String str) {
        // Shows the error text from mBoxApi, or a default conversion-failed message when it is
        // empty.
        showToast(TextUtils.isEmpty(str) ? "文件转换失败" : str);
        disLoading();
    }

    /**
     * Treats the folder as readable when a DocumentFile can be built for its tree uri and listing
     * it does not throw.
     */
    private boolean canReadAppFolder(String recvPath) {
        try {
            Uri treeUri = Utils.getInstance().getTreeUri(recvPath);
            DocumentFile dirFile = DocumentFile.fromTreeUri(mActivity, treeUri);
            if (dirFile == null) {
                return false;
            }
            dirFile.listFiles();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 公开目录兜底：任一非 Android/data 的候选目录中有文件即放行
     */
    public boolean hasQqFilesInPublicPaths(Context context) {
        // Scans the same candidates as resolveQqRecvPath and skips the private ones. A null
        // context returns false before any file access.
        if (context == null) return false;
         List<String> publicCandidates = getQQCandidatePaths();
        for (String dir : publicCandidates) {
            if (dir.contains("/Android/data/")) {
                continue;
            }
            File f = new File(dir);
            if (f.exists() && f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null && files.length > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<String> getQQCandidatePaths() {
        // Candidate receive folders in search order: two private folders under /Android/data, then
        // seven public ones. Order matters because resolveQqRecvPath returns the first public
        // folder that has files.
        List<String> paths = new ArrayList<>();

        //QQ 与 TIM 的私有目录
        paths.add("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/");
        paths.add("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/TIMfile_recv/");

        // 公共目录可能的位置
        paths.add("/storage/emulated/0/Download/QQ/");
        paths.add("/storage/emulated/0/Download/QQfile_recv/");
        paths.add("/storage/emulated/0/Download/Tencent/QQfile_recv/");
        paths.add("/storage/emulated/0/Download/com.tencent.mobileqq/QQfile_recv/");

        paths.add("/storage/emulated/0/Tencent/QQfile_recv/");
        paths.add("/storage/emulated/0/QQfile_recv/");
        paths.add("/storage/emulated/0/tencent/QQfile_recv/");

        return paths;
    }

    public String resolveQqRecvPath(Context context) {
        // Returns the first public candidate that is a directory with at least one entry. Example:
        // if only /storage/emulated/0/Tencent/QQfile_recv/ has files, that path is returned, and
        // proceedWithAppDoc launches directly because it lacks /Android/data/.
        List<String> candidates = getQQCandidatePaths();
        for (String dir : candidates) {
            if (dir.contains("/Android/data/")) {
                continue;
            }
            File directory = new File(dir);
            // listFiles can return null for an unreadable directory; such a folder is treated like
            // an empty one.
            if (directory.exists() && directory.isDirectory()) {
                File[] children = directory.listFiles();
                if (children != null && children.length > 0) {
                    return dir;
                }
            }
        }
        // 默认返回 QQ 私有接收目录
        return "/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/";
    }

    /**
     * HarmonyOS 7 gets a different title and web page. NEW_TASK is added to the intent before
     * starting the web activity.
     */
    private void openHarmonyDocGuide() {
        boolean isHarmonyOS7 = AppHelper.isHarmonyOS7(mActivity);
        Intent intent = new Intent(mActivity, BaseWebActivity.class);
        intent.putExtra("activity_title", isHarmonyOS7 ? "微信导入" : "文档导入指南");
        intent.putExtra("title_form_url", false);
        intent.putExtra("web_url", isHarmonyOS7
                ? "https://docs.example/ccm/file_import.html?mode=1"
                : "https://docs.example/ccm/harmonyOS_import_assistance.html");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Uses a broad MIME filter and leaves type checking to handleSelectedFileUri after selection.
     * If no app handles the intent, performFileSearch is called with the same request code, so the
     * result still arrives under HARMONYOS_FILE_REQUEST_CODE.
     */
    private void performHarmonyOSFileSearch() {
        String[] selectType = {"application/octet-stream", "application/*", "text/*"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("file/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, selectType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, HARMONYOS_FILE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Logger2.debug("鸿蒙文档选择器无法打开，回退通用选择器");
            performFileSearch(HARMONYOS_FILE_REQUEST_CODE);
        }
    }

    /**
     * Unfiltered picker used as the fallback from the grant and permission flows. Its result
     * shares HARMONYOS_FILE_REQUEST_CODE, so handleSelectedFileUri still rejects unsupported
     * types. Launch failures are only logged.
     */
    private void openSystemFilePicker() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, HARMONYOS_FILE_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the import action and its receive path between requestDocumentTreePermission and the
     * tree picker's result. onActivityResult reads both and then clears them.
     */
    private Runnable mPendingDocTreeLaunch;
    private String mPendingDocTreeRecvPath;

    public void showDocumentHelpPopup() {
        // The guard keeps the popup from being attached to a missing, finishing or destroyed
        // activity.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        CustomDocumentHelpPopup popup = new CustomDocumentHelpPopup(mActivity);
        new PopupDialog.PopupBuilder(mActivity).setCanceledOnTouchOutside(false).setCancelable(false).setContentView(popup).show();
    }

    /**
     * Lets the host read or set a pending task id, which onResume then consumes.
     */
    public String getmTaskId() {
        return mTaskId;
    }

    public void setmTaskId(String mTaskId) {
        this.mTaskId = mTaskId;
    }

    /**
     * Builds mFile from mFilePath and takes the type from its suffix when fileType is empty.
     * Without a bound user it saves the type in mFileType and fetches a token, and
     * onGetTokenCallback finishes the job. With a bound user, the isExcel argument, not fileType,
     * decides the Excel screen; pdf opens the preview, and other types are uploaded.
     */
    private void onDealFile(boolean isExcel, String fileType) {
        Logger2.debug("onDealFile：mFilePath = " + mFilePath + "，fileType = " + fileType);
        mFile = new File(mFilePath);

        BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
        showLoading(false);
        if (TextUtils.isEmpty(fileType)) {
            String suffix = "";
            int end = mFile.getPath().lastIndexOf(".");
            if ((end > 0) && (end + 1 < mFile.getPath().length())) {
                suffix = mFile.getPath().substring(end + 1);
            }
            fileType = suffix;
        }
        if (bindUserEntity == null) {
            mFileType = fileType;
            mBoxApi.fetchToken(DocPrintFragment.this);
        } else {
            if (isExcel) {
                A4ExcelPrintActivity.launch(mActivity, 1, mFile.getName().split("\\.")[0], "xls", "", 1, mFile.getPath(), "a4_click_document_print", true, true);
                disLoading();
            } else {
                if (!TextUtils.isEmpty(fileType) && "pdf".equalsIgnoreCase(fileType)) {
                    A4PrintPreviewActivity.launch(mActivity, 62, true, 2, TextUtils.isEmpty(mCorrentPrintFileName) ? "线上文档打印" : mCorrentPrintFileName, fileType, "", 1, mFile.getPath(), "a4_click_document_print", "首页-文档打印-打印", true);
                    disLoading();
                } else {
                    // The type is kept in mFileType so onUploadDocCallback can choose between the
                    // preview and the Excel screen.
                    mFileType = fileType;
                    UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
                    bean.setUserId(bindUserEntity.getEngi_uuid());
                    bean.setFileTypeNo(getFileTypeNo(mFilePath));
                    boolean isLandscape = true;
                    if ("xls".equalsIgnoreCase(fileType) || "xlsx".equalsIgnoreCase(fileType)) {
                        isLandscape = false;
                    }
                    bean.setLandscape(isLandscape);
                    bean.setSource(1);
                    bean.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType));
                    mBoxApi.uploadDocument(mFile, bean, DocPrintFragment.this);
                }

            }
        }
    }

    /**
     * Returns a type code from the trailing letters, ignoring case: doc and docx 210, xls and xlsx
     * 211, ppt and pptx 212, pdf 213, txt 214, anything else -1. No dot is required, so "mydoc"
     * also gives 210.
     */
    private int getFileTypeNo(String path) {
        if (path.toUpperCase().endsWith("doc".toUpperCase()) || path.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;
        } else if (path.toUpperCase().endsWith("xls".toUpperCase()) || path.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (path.toUpperCase().endsWith("ppt".toUpperCase()) || path.toUpperCase().endsWith("pptx".toUpperCase())) {
            return 212;
        } else if (path.toUpperCase().endsWith("pdf".toUpperCase())) {
            return 213;
        } else if (path.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;
        }
        return -1;
    }

    /**
     * With enableWeChatImport the wx card is shown, the margins switch from the 12dp to the 6dp
     * dimension, both icons switch to their alternate images, and the label text goes from 14sp to
     * 12sp.
     */
    private void applyHarmonyDocCardStyle(boolean enableWeChatImport) {
        mLlWx.setVisibility(enableWeChatImport ? View.VISIBLE : View.GONE);

        int marginPx = (int) getResources().getDimension(enableWeChatImport
                ? R.dimen._6dp
                : R.dimen._12dp);
        setMarginEnd(mLlWx, marginPx);
        setMarginEnd(mLlYiDong, marginPx);

        mIvYiDongDocIcon.setImageResource(enableWeChatImport
                ? R.mipmap.ic_yidong_doc_logo2
                : R.mipmap.ic_yidong_doc_logo);
        mIvBaiduDocIcon.setImageResource(enableWeChatImport
                ? R.mipmap.ic_qq_logo
                : R.mipmap.ic_baidu_doc_logo);

        setTextStartMarginAndSize(mTvYiDongDoc, marginPx, enableWeChatImport ? 12 : 14);
        setTextStartMarginAndSize(mTvBaiduDoc, marginPx, enableWeChatImport ? 12 : 14);
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws. setLayoutParams is
     * called again so the new margin takes effect on the next layout.
     */
    private void setMarginEnd(View view, int marginPx) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginEnd(marginPx);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same margin pattern as setMarginEnd, applied to the start margin, plus a text size set in sp
     * so it follows the user's font scale.
     */
    private void setTextStartMarginAndSize(TextView textView, int marginPx, int textSizeSp) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        layoutParams.setMarginStart(marginPx);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }
}

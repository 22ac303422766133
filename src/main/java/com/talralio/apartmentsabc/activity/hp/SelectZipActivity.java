/*
 * Lets the user bring in an archive file and hands a local copy of it to SelectZipFileActivity.
 * Most routes first require a login token, a VIP check and a permission grant. An archive can
 * arrive four ways: an incoming intent parsed by onDealUri, a system picker result handled by
 * handlePickedResult, a source tile tapped in onViewClick, or a mini-program task that onResume
 * polls through mTaskId. When no token exists, the pending click, picker result or incoming URI is
 * parked in a field and replayed by retryAfterLogin after onLoginSuccess. Incoming URIs are copied
 * by ActivityHandler from a delayed message, and picked files by copyUriToExternalFilesDir; both
 * choose a subfolder from substrings of the URI.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficeReNameActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.InstallGuideHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomAppAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotInstalledPopup;
import com.talralio.apartmentsabc.views.dialog.CustomOpenThridAppPopup;
import com.talralio.apartmentsabc.views.dialog.CustomZhuoyiAppstoreTipsPopup;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.hp.HpDocumentBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UriPathResolver;
import unnamed.UserManager;

/**
 * 选择压缩包
 */
public class SelectZipActivity extends MyActivity {

    /**
     * Visibility is set in initView as the opposite of mLlHarmonyOSView, so once the device check
     * passes, only one of the two blocks shows.
     */
    @BindView(R.id.ll_other_view)
    LinearLayout mLlOtherView;
    /**
     * Receives a four-line usage hint in initView; only the second line varies, by machine type
     * and the small-box flag.
     */
    @BindView(R.id.tv_zip_hint)
    TextView mTvZipHint;
    @BindView(R.id.ll_harmonyOS_view)
    LinearLayout mLlHarmonyOSView;
    /**
     * Gets a styled SpannableString in initView, so plain setText calls elsewhere would drop its
     * colour and underline spans.
     */
    @BindView(R.id.tv_harmonyOS_tips)
    TextView mTvHarmonyOSTips;
    /**
     * Used only by onResume to fetch the document produced for mTaskId after a mini-program
     * import.
     */
    private HpApi mHpApi;
    /**
     * Serves the VIP lookups in onCheckUserVipStatus and handlePickedResult; onViewClick builds
     * its own ServerApi for the same call.
     */
    private ServerApi mApi;
    /**
     * Non-empty means a mini-program import is in flight; onResume uses it to fetch the result and
     * the fetch callback resets it to "", so each task is fetched once.
     */
    private String mTaskId;

    @BindView(R.id.root_view)
    View mRootView;

    /**
     * Holds the ButterKnife binding made in initView so onDestroy can release the bound views.
     */
    private Unbinder mUnbinder;

    /**
     * Created lazily in onDealUri and then reused; every permission callback that posts a what=1
     * message depends on it already existing.
     */
    private ActivityHandler mHandler;

    /**
     * MIME type of the most recent incoming intent; ActivityHandler passes it to the storage copy
     * and to OfficeReNameActivity.
     */
    private String mImporType;
    /**
     * Action of the most recent incoming intent, assigned inside the ACTION_VIEW test in
     * onDealUri, so it is set whichever branch matches.
     */
    private String mAction;

    /**
     * Both request codes lead to the same handlePickedResult call; they only tell apart which
     * picker entry point launched the request.
     */
    private static final int READ_REQUEST_CODE = 10001;
    private static final int HARMONYOS_ZIP_FILE_REQUEST_CODE = 10002;
    /**
     * Incoming URI parked by onCheckUserVipStatus while no token exists; it is the last of the
     * three pending slots that retryAfterLogin checks.
     */
    private Uri mPendingImportUri;
    private String mQFileName;
    private String mQFilePath;
    /**
     * Tapped view parked by onViewClick when the user is not logged in; retryAfterLogin replays it
     * first.
     */
    private View mPendingClickView;
    /**
     * Picker result parked by handlePickedResult when no token exists; retryAfterLogin replays it
     * only when no click is pending.
     */
    private Intent mPendingResultData;

    /**
     * Starts the screen with a plain intent, so onDealUri finds no matching action and no URI, and
     * the screen just waits for a tile tap.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SelectZipActivity.class);
        context.startActivity(intent);
    }

    /**
     * Binds views, styles the status bar, and fills the hints for the current machine type. For a
     * machine type outside {0, 2, 3, 8, 15, 16} it shows a toast and returns early, leaving both
     * blocks at their layout visibility.
     */
    @Override
    public void initView() {
        // Binding must run first because every later line here reads a @BindView field, which
        // stays null until bound.
        mUnbinder = ButterKnife.bind(this);
        // ImmersionBar.titleBar pads mRootView by the status bar height, and statusBarDarkFont
        // gives dark status icons over the light page.
        ImmersionBar.with(this).titleBar(mRootView)
                .statusBarDarkFont(true)
                .init();

        // Allowed machine types are 0, 2, 3, 8, 15 and 16; the same set is tested again in
        // initData, onDealUri, handlePickedResult and onViewClick.
        int machineType = AppHelper.getMachineType(this);
        if (machineType != 3 && machineType != 8 && machineType != 2 && machineType != 15 && machineType != 16 && machineType != 0) {
            showToast("当前设备模式不支持该类型文件打印");
            return;
        }

        // On a device where isHarmonyOs is true, the tips block replaces the other-sources block
        // set on the line further down.
        mLlHarmonyOSView.setVisibility(AppHelper.isHarmonyOs(this) ? View.VISIBLE : View.GONE);
        // The string has 16 characters; the spans below index into it, so changing the text means
        // recomputing both ranges.
        SpannableString msp = new SpannableString("找不到文件？鸿蒙系统文档导入贴士");
        // Colours characters 3 and 4 (end index 5 is exclusive) with the green resource colour.
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_0CBC20)),3, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Underlines index 6 through 15, the last ten characters up to the string's end.
        msp.setSpan(new UnderlineSpan(), 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvHarmonyOSTips.setText(msp);

        mLlOtherView.setVisibility(AppHelper.isHarmonyOs(this) ? View.GONE : View.VISIBLE);

        // Defaults to false when the preference was never written; it only changes the outcome
        // when machineType is 3.
        boolean isA4SmallBox = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        // Types 8 and 2 get the longer format list, and so does type 3 unless the small-box flag
        // is set. For example, type 3 with the flag, or types 0, 15 and 16, get the shorter line.
        String customStr = machineType == 8 || machineType == 2 || (machineType == 3 && !isA4SmallBox) ? "2、支持打印文档格式：word、pdf、excel、ppt和txt格式" : "2、支持打印文档格式：word、pdf和txt格式";

        mTvZipHint.setText(String.format("1、支持导入的压缩包格式：zip、rar、7z、tar和gz格式，支持加密压缩包解压\n%s\n3、支持打印图片格式：jpg、png和jpeg\n4、打印后的文档，可在【文档打印】-【最近文档】中查看", customStr));


        // Sets the analytics page name: type 3 splits on the small-box flag, and every other
        // allowed type shares one name.
        if (machineType == 3) {
            if (isA4SmallBox) {
                EventTracker.getInstance().setPageName("A4_压缩包打印_小纸宽");
            } else {
                EventTracker.getInstance().setPageName("A4_压缩包打印");
            }
        } else {
            EventTracker.getInstance().setPageName("错题机_压缩包打印");
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Creates the API clients before the device check, so mHpApi exists even when the early return
     * fires. It then parses the launch intent.
     */
    @Override
    public void initData() {
        mHpApi = new HpApi(this);
        mApi = new ServerApi(this);

        Intent intent = getIntent();
        int machineType = AppHelper.getMachineType(this);
        // Repeats the initView check because the two callbacks run independently; unsupported
        // types never reach onDealUri from here.
        if (machineType != 3 && machineType != 8 && machineType != 2 && machineType != 15 && machineType != 16 && machineType != 0) {
            showToast("当前设备模式不支持该类型文件打印");
            return;
        }

        // Handles an archive that was shared or opened into this activity at launch.
        onDealUri(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_select_zip;
    }

    /**
     * Re-parses a later intent delivered to the live activity, which updates mAction, mImporType
     * and possibly starts another import.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onDealUri(intent);
    }

    /**
     * Calls super first, then unbinds, which clears the ButterKnife view references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * Pulls a URI from the intent and routes it: an allowed machine type goes through the login
     * and VIP check, and any other type goes straight to a permission request. Both paths end in a
     * delayed what=1 message to ActivityHandler.
     */
    private void onDealUri(Intent intent) {
        // May be null when the intent carries no type; it is stored as-is.
        mImporType = intent.getType();
        Logger2.debug("mImporType = " + mImporType);

        Uri uri = null;

        // The assignment inside the condition records the action before any branch is chosen, so
        // mAction also reflects SEND or unknown actions.
        if (Intent.ACTION_VIEW.equals(mAction = intent.getAction())) {
            uri = intent.getData();
        } else if ("android.intent.action.CustomView".equals(intent.getAction())) {
            uri = intent.getData();
            if (uri == null) {
                uri = intent.getParcelableExtra("textPath");
            }
        } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
            // ACTION_SEND carries its file in EXTRA_STREAM rather than in getData.
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }

        // Created before the URI test so later permission callbacks always have a handler, and
        // only once so a second intent reuses it.
        if (mHandler == null) {
            mHandler = new ActivityHandler(SelectZipActivity.this);
        }
        // A null URI, such as from launch() or an unrecognised action, ends the method with
        // nothing imported.
        if (uri != null) {
            int machineType = AppHelper.getMachineType(this);
            // This is the inverse of the allowed set, so this branch runs only when onNewIntent
            // feeds an unsupported type, because initData returns before calling here.
            if (machineType != 3 && machineType != 0 && machineType != 15 && machineType != 8 && machineType != 16 && machineType != 2) {
                // Records the permission module before requesting, as every PermissionRequester
                // call in this class does.
                PreferenceStore.putString2(SelectZipActivity.this, "KEY_NAME_PERMISSION_TYPE","MODULE_FILE");

                // Copied to an effectively final local so the anonymous callback can capture it.
                Uri finalUri1 = uri;
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isOk) {
                        if (isOk) {
                            try {
                                Message message = mHandler.obtainMessage();
                                message.what = 1;
                                message.obj = finalUri1;
                                // The one-second delay posts the copy after the permission
                                // callback returns; message.obj carries the URI to ActivityHandler
                                // case 1.
                                mHandler.sendMessageDelayed(message, 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, PermissionConstants.DEFAULT_PERMISSION);
            } else {
                // Allowed machine types need login and VIP status before any permission is
                // requested.
                onCheckUserVipStatus(uri);
            }
        }
    }

    /**
     * 判断用户是否为会员
     */
    private void onCheckUserVipStatus(Uri uri) {
        // Without a token the URI is parked and a login prompt is shown; onLoginSuccess later
        // replays it through retryAfterLogin.
        String userToken = UserManager.getInstance().getToken();
        if (TextUtils.isEmpty(userToken)) {
            mPendingImportUri = uri;
            loginPopup();
            return;
        }
        // User id comes from preferences with -1 when absent; the lookup is still sent with -1.
        long usrId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1);
        // The loading indicator is closed as the callback's first step, so an exception later in
        // the callback still leaves it closed.
        showLoading(false);
        mApi.getUserVipInfo(usrId, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean vipInfoBean, String msg) {
                try {
                    disLoading();
                    // Either flag equal to 1 passes; a null bean, for example a failed lookup,
                    // counts as not VIP and opens the VIP sheet.
                    if (vipInfoBean != null
                            && (vipInfoBean.getIs_vip() == 1 || vipInfoBean.getIs_super_vip() == 1)) {

                        PreferenceStore.putString2(SelectZipActivity.this, "KEY_NAME_PERMISSION_TYPE","MODULE_FILE");
                        PermissionRequester.getInstance().request(SelectZipActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean isOk) {
                                if (isOk) {
                                    try {
                                        Message message = mHandler.obtainMessage();
                                        message.what = 1;
                                        message.obj = uri;
                                        // Posts the same delayed what=1 message as onDealUri,
                                        // using the method's uri parameter.
                                        mHandler.sendMessageDelayed(message, 1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, PermissionConstants.DEFAULT_PERMISSION);

                    } else {
                        // Non-VIP users are sent to the purchase sheet and the URI is dropped, not
                        // parked.
                        PrinterHelper.getInstance().openVipSheet(SelectZipActivity.this);
                    }

                } catch (Exception e) {
                    // Any exception thrown inside the callback falls back to requesting permission
                    // and posting the URI, the same as the VIP path.
                    e.printStackTrace();
                    PreferenceStore.putString2(SelectZipActivity.this, "KEY_NAME_PERMISSION_TYPE","MODULE_FILE");
                    PermissionRequester.getInstance().request(SelectZipActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isOk) {
                            if (isOk) {
                                try {
                                    Message message = mHandler.obtainMessage();
                                    message.what = 1;
                                    message.obj = uri;
                                    mHandler.sendMessageDelayed(message, 1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, PermissionConstants.DEFAULT_PERMISSION);
                }

            }
        });
    }

    /**
     * 跳进系统应用-选择压缩文件
     */
    public void performFileSearch() {
        // Opens the system content picker for one openable file, then handlePickedResult processes
        // the result.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // With EXTRA_ALLOW_MULTIPLE false the result comes back as a single getData URI, which
        // copyUriToExternalFilesDir expects.
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // The wildcard type is needed so the EXTRA_MIME_TYPES list below can narrow the choice to
        // several unrelated types.
        i.setType("*/*");
        // Seven archive MIME types are listed; copyUriToExternalFilesDir still checks the file
        // extension because the picker result is not guaranteed to match.
        i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                "application/zip",
                "application/x-zip-compressed",
                "application/x-7z-compressed",
                "application/rar",
                "application/x-rar-compressed",
                "application/gzip",
                "application/x-tar"
        });
        startActivityForResult(i, READ_REQUEST_CODE);
    }

    /**
     * 跳进系统应用-选择压缩文件
     */
    private void performHarmonyOSZipFileSearch() {
        // Same picker as performFileSearch, started under the second request code; reached from
        // the tile for the app store entry.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                "application/zip",
                "application/x-zip-compressed",
                "application/x-7z-compressed",
                "application/rar",
                "application/x-rar-compressed",
                "application/gzip",
                "application/x-tar"
        });
        startActivityForResult(i, HARMONYOS_ZIP_FILE_REQUEST_CODE);
    }

    /**
     * Only RESULT_OK results for the two picker codes are handled; a cancelled pick is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches call handlePickedResult with the same data, so the request code only
        // identifies which entry point was used.
        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            handlePickedResult(data);
        } else if (requestCode == HARMONYOS_ZIP_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {//压缩文件返回值
            handlePickedResult(data);
        }
    }

    /**
     * Requires a token, then for allowed machine types a VIP check, before copying the picked
     * file. Other machine types copy without a VIP check.
     */
    private void handlePickedResult(Intent data) {
        // A null result intent is dropped silently.
        if (data == null) {
            return;
        }
        String token = UserManager.getInstance().getToken();
        // The whole Intent is parked so retryAfterLogin can run this method again unchanged after
        // login.
        if (TextUtils.isEmpty(token)) {
            mPendingResultData = data;
            loginPopup();
            return;
        }

        int machineType = AppHelper.getMachineType(this);
        // Unlike onCheckUserVipStatus, no loading indicator is shown around this VIP request.
        if (machineType == 3 || machineType == 0 || machineType == 15 || machineType == 8 || machineType == 16 || machineType == 2) {
            long usrId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1);
            mApi.getUserVipInfo(usrId, new OnCommonListener() {
                @Override
                public void onGetUserVipCallback(UserVipInfoBean vipInfoBean, String msg) {
                    if (vipInfoBean != null
                            && (vipInfoBean.getIs_super_vip() == 1 || vipInfoBean.getIs_vip() == 1)) {

                        copyUriToExternalFilesDir(data);
                    } else {
                        PrinterHelper.getInstance().openVipSheet(SelectZipActivity.this);
                    }
                }
            });
        } else {
            // Machine types outside the allowed set skip the VIP gate entirely.
            copyUriToExternalFilesDir(data);
        }
    }

    /**
     * Replays at most one parked action per login, in a fixed priority: tapped view, then picker
     * result, then incoming URI. Each slot is cleared before its replay, so a replay that parks
     * again does not loop on the same value.
     */
    private void retryAfterLogin() {
        View pendingClickView = mPendingClickView;
        if (pendingClickView != null) {
            mPendingClickView = null;
            onViewClick(pendingClickView);
            return;
        }

        // Reached only when no click was pending; an earlier-returned click leaves this slot for a
        // later login.
        Intent pendingResultData = mPendingResultData;
        if (pendingResultData != null) {
            mPendingResultData = null;
            handlePickedResult(pendingResultData);
            return;
        }

        // Lowest priority: an import URI that onCheckUserVipStatus parked while logged out.
        Uri uri = mPendingImportUri;
        if (uri != null) {
            mPendingImportUri = null;
            onCheckUserVipStatus(uri);
        }
    }

    /**
     * The base class handles the token, then the parked action resumes.
     */
    @Override
    public void onLoginSuccess(String token) {
        super.onLoginSuccess(token);
        retryAfterLogin();
    }

    /**
     * Only delegates to the base class; no pending action is replayed for this callback.
     */
    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    /**
     * Every source tile and help link routes here; the int overload below does the per-view work.
     */
    @OnClick({R.id.ll_wps_import, R.id.ll_mobileqq_import, R.id.ll_wechat_import,
            R.id.ll_qmail_import, R.id.ll_local_import, R.id.ll_zhuoyi_import,
            R.id.iv_go, R.id.ll_qm_go_click, R.id.ll_dingtalk_import
    })
    public void onViewClick(View view) {
        // Drops repeated taps that ClickUtils reports as too fast, before any login or VIP work
        // starts.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int machineType = AppHelper.getMachineType(SelectZipActivity.this);
        // Allowed machine types need a token and an active VIP before the tile action runs.
        if (machineType == 3 || machineType == 0 || machineType == 15 || machineType == 8 || machineType == 16 || machineType == 2) {
            String userToken = UserManager.getInstance().getToken();
            if (TextUtils.isEmpty(userToken)) {
                // The View itself is parked so retryAfterLogin can call this overload again,
                // repeating the fast-click and VIP checks.
                mPendingClickView = view;
                loginPopup();
                return;
            } else {
                // The indicator is closed as the VIP callback's first statement, whatever the
                // result.
                showLoading(true);
                long usrId = PreferenceStore.getLong(SelectZipActivity.this, "KEY_NAME_CHILD_ID_NEW", -1);
                // A fresh ServerApi is built here rather than using mApi.
                new ServerApi(SelectZipActivity.this).getUserVipInfo(usrId, new OnCommonListener() {
                    @Override
                    public void onGetUserVipCallback(UserVipInfoBean vipInfoBean, String msg) {
                        disLoading();
                        if (vipInfoBean != null
                                && (vipInfoBean.getIs_vip() == 1 || vipInfoBean.getIs_super_vip() == 1)) {

                            // Goes through the static handleViewClick, which calls the private int
                            // overload from inside the callback.
                            handleViewClick(SelectZipActivity.this,view.getId());
                        } else {
                            PrinterHelper.getInstance().openVipSheet(SelectZipActivity.this);
                        }
                    }
                });
            }
        } else {
            // Other machine types skip both the login and VIP gates and run the tile action
            // directly.
            onViewClick(view.getId());
        }
    }

    /**
     * Performs the action for one tile id; every branch except the help link logs a "laiyuan"
     * analytics event before acting. Unknown ids do nothing except write the permission-type
     * preference.
     */
    private void onViewClick(int resId) {
        // Written before the switch, so it is also stored for tiles that never request a
        // permission.
        PreferenceStore.putString2(SelectZipActivity.this, "KEY_NAME_PERMISSION_TYPE","MODULE_FILE");
        Map<String, Object> map = new HashMap<>();
        switch (resId) {
            case R.id.ll_local_import://本地文档
                // This request passes no permission-set argument, unlike the other calls; the
                // picker opens only on a grant.
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isOk) {
                        if (isOk) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("laiyuan", "本地文档");
                            AnalyticsTracker.getInstance().trackEvent(SelectZipActivity.this, "hp_ysbdy", map);
                            performFileSearch();
                        }
                    }
                });
                break;
            case R.id.ll_wechat_import://微信文档
                map.put("laiyuan", "微信文档");
                AnalyticsTracker.getInstance().trackEvent(SelectZipActivity.this, "hp_ysbdy", map);
                // The package is checked first for installation, then for a running task, to
                // decide between a not-installed popup, a confirm popup, or a direct launch.
                String pkgName = "com.tencent.mm";
                PrinterHelper printerHelper = PrinterHelper.getInstance();
                if (!printerHelper.isPackageInstalled(SelectZipActivity.this, pkgName)) {
                    CustomNotInstalledPopup customNotInstalledPopup = new CustomNotInstalledPopup(SelectZipActivity.this);
                    new PopupFactory.PopupBuilder(SelectZipActivity.this)
                            .setDismissOnTouchOutside(false)
                            .setDismissOnBackPressed(false)
                            .setPopupView(customNotInstalledPopup)
                            .show();
                } else if (!printerHelper.isPackageInTasks(SelectZipActivity.this, pkgName)) {
                    // The confirm popup's callback ignores isOk, so any close through it still
                    // creates a task and launches.
                    CustomOpenThridAppPopup popup = new CustomOpenThridAppPopup(SelectZipActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isOk) {
                            mTaskId = PrinterHelper.getInstance().createTaskId();
                            // Produces "pages/index/index?taskStatus=2&taskId=" followed by the
                            // new id, for example "…taskStatus=2&taskId=abc" when createTaskId
                            // returns "abc".
                            String path = String.format("%s" + "taskStatus=%d&taskId=%s","pages/index/index?",2, mTaskId);
                            Logger2.debug("path = " + path);
                            launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                        }
                    });
                    new PopupFactory.PopupBuilder(SelectZipActivity.this)
                            .setDismissOnTouchOutside(false)
                            .setDismissOnBackPressed(false)
                            .setPopupView(popup)
                            .show();
                } else {
                    // Setting mTaskId before the launch is what lets onResume fetch the imported
                    // document when the user comes back.
                    mTaskId = PrinterHelper.getInstance().createTaskId();
                    String path = String.format("%s" + "taskStatus=%d&taskId=%s","pages/index/index?",2, mTaskId);
                    Logger2.debug("path = " + path);
                    launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                }
                break;
            case R.id.ll_mobileqq_import://QQ文档
                map.put("laiyuan", "QQ文档");
                AnalyticsTracker.getInstance().trackEvent(SelectZipActivity.this, "hp_ysbdy", map);
                String pkgName_qq = "com.tencent.mobileqq";
                if (!PrinterHelper.getInstance().isPackageInstalled(SelectZipActivity.this, pkgName_qq)) {
                    CustomNotInstalledPopup customNotInstalledPopup = new CustomNotInstalledPopup(SelectZipActivity.this);
                    new PopupFactory.PopupBuilder(SelectZipActivity.this)
                            .setDismissOnTouchOutside(false)
                            .setDismissOnBackPressed(false)
                            .setPopupView(customNotInstalledPopup)
                            .show();
                } else {
                    // The authorization popup shows while this preference is true, its default;
                    // otherwise the import screen opens directly.
                    boolean showAuthorization = PreferenceStore.getBoolean(this, "KEY_NAME_SHOW_QQ_AUTHORIZATION", true);
                    if (showAuthorization) {
                        // The popup callback ignores isOk and always goes on to the permission
                        // request; only a granted permission launches QQImportActivity.
                        CustomAppAuthorizationPopup customAuthorizationPopup = new CustomAppAuthorizationPopup(SelectZipActivity.this, 0,
                                new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean isOk) {
                                        // Passes no permission-set argument, like the local-import
                                        // request.
                                        PermissionRequester.getInstance().request(SelectZipActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isOk) {
                                                if (isOk) {
                                                    QQImportActivity.launch(SelectZipActivity.this, false);
                                                }
                                            }
                                        });
                                    }
                                });
                        new PopupFactory.PopupBuilder(SelectZipActivity.this)
                                .setDismissOnTouchOutside(false)
                                .setDismissOnBackPressed(false)
                                .setPopupView(customAuthorizationPopup)
                                .show();
                    } else {
                        QQImportActivity.launch(SelectZipActivity.this, false);
                    }
                }
                break;
            case R.id.ll_qmail_import: //QQ邮箱
                map.put("laiyuan", "QQ邮箱");
                AnalyticsTracker.getInstance().trackEvent(SelectZipActivity.this, "hp_ysbdy", map);
                // The two guide tiles open ZipGuideActivity with ids 1 and 3; no install or
                // permission check happens here.
                ZipGuideActivity.launch(SelectZipActivity.this, 1);
                break;
            case R.id.ll_wps_import://WPS文档
                map.put("laiyuan", "WPS文档");
                AnalyticsTracker.getInstance().trackEvent(SelectZipActivity.this, "hp_ysbdy", map);
                ZipGuideActivity.launch(SelectZipActivity.this, 3);
                break;
            case R.id.ll_dingtalk_import://钉钉文档
                map.put("laiyuan", "钉钉文档");
                AnalyticsTracker.getInstance().trackEvent(SelectZipActivity.this, "hp_ysbdy", map);
                // Same install check and authorization flow as the QQ branch, with its own
                // preference key and popup mode 1.
                String pkgName_ding = "com.alibaba.android.rimet";
                if (!PrinterHelper.getInstance().isPackageInstalled(SelectZipActivity.this, pkgName_ding)) {
                    CustomNotInstalledPopup customNotInstalledPopup = new CustomNotInstalledPopup(SelectZipActivity.this);
                    new PopupFactory.PopupBuilder(SelectZipActivity.this)
                            .setDismissOnTouchOutside(false)
                            .setDismissOnBackPressed(false)
                            .setPopupView(customNotInstalledPopup)
                            .show();
                } else {
                    // Defaults to true, so the authorization popup shows until the preference is
                    // written as false.
                    boolean showAuthorization = PreferenceStore.getBoolean(this, "KEY_NAME_SHOW_DINGTALK_AUTHORIZATION", true);
                    if (showAuthorization) {
                        CustomAppAuthorizationPopup customAuthorizationPopup = new CustomAppAuthorizationPopup(SelectZipActivity.this, 1,
                                new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean isOk) {
                                        PermissionRequester.getInstance().request(SelectZipActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isOk) {
                                                if (isOk) {
                                                    DingTalkImportActivity.launch(SelectZipActivity.this, false);
                                                }
                                            }
                                        });
                                    }
                                });
                        new PopupFactory.PopupBuilder(SelectZipActivity.this)
                                .setDismissOnTouchOutside(false)
                                .setDismissOnBackPressed(false)
                                .setPopupView(customAuthorizationPopup)
                                .show();
                    } else {
                        DingTalkImportActivity.launch(SelectZipActivity.this, false);
                    }
                }
                break;
            case R.id.ll_zhuoyi_import://卓易店
                try {
                    // An empty value from getUsrId shows the login popup; nothing is parked here,
                    // so the tap is not replayed after login.
                    String token = getUsrId();
                    if (TextUtils.isEmpty(token)) {
                        loginPopup();
                    } else {
                        //是否是第一次请求跳转卓易应用商店
                        boolean isFirstTips = PreferenceStore.getBoolean(SelectZipActivity.this, "KEY_IS_FIRST_ZHUOYI_APPSTORE_TIP", true);
                        // The tips popup shows only while the first-time flag is true; its
                        // callback clears the flag whatever isOk is, then opens the picker.
                        if (isFirstTips) {
                            CustomZhuoyiAppstoreTipsPopup customZhuoyiAppstoreTipsPopup = new CustomZhuoyiAppstoreTipsPopup(SelectZipActivity.this, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isOk) {
                                    PreferenceStore.putBoolean(SelectZipActivity.this, "KEY_IS_FIRST_ZHUOYI_APPSTORE_TIP", false);
                                    // Goes through the static wrapper to reach the private picker
                                    // method from the anonymous callback.
                                    startHarmonyOSZipSearch(SelectZipActivity.this);
                                }
                            });
                            new PopupFactory.PopupBuilder(SelectZipActivity.this)
                                    .setDismissOnTouchOutside(false)
                                    .setDismissOnBackPressed(false)
                                    .setPopupView(customZhuoyiAppstoreTipsPopup)
                                    .show();
                        } else {
                            // Once the tip has been seen, the picker opens immediately.
                            performHarmonyOSZipFileSearch();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case R.id.iv_go:
                // The install guide needs a non-empty user id; otherwise the login popup shows
                // without parking the tap.
                if (!TextUtils.isEmpty(getUsrId())) {
                    InstallGuideHelper.showGuide(SelectZipActivity.this);
                } else {
                    loginPopup();
                }
                break;
            case R.id.ll_qm_go_click://跳转到帮助文档
                // Opens the web help page with a fixed title and title_form_url false, so the
                // page's own title is not used.
                Intent intent = new Intent(SelectZipActivity.this, BaseWebActivity.class);
                intent.putExtra("activity_title", "文档导入指南");
                intent.putExtra("title_form_url", false);
                intent.putExtra("web_url", "https://help.example/ccm/harmonyOS_import_assistance.html");
                // NEW_TASK is added even though the context is an Activity, so the page may start
                // in a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    // 复制到app外部私有目录
    private void copyUriToExternalFilesDir(Intent data) {
        // Accepts only display names ending in .zip, .rar, .7z, .gz or .tar in any case, checked
        // through toLowerCase. For example, "A.ZIP" passes and "a.tgz" is rejected with a toast.
        if (data != null) {
            Uri uri = data.getData();
            Logger2.debug("Uri: " + uri);
            if (uri != null) {
                // Reads the display name through the content resolver helper; an empty name fails
                // the extension check below.
                String fileName = FileUtils3.resolveDisplayName(this, uri);
                if (!TextUtils.isEmpty(fileName) &&
                        (fileName.toLowerCase().endsWith(".zip") || fileName.toLowerCase().endsWith(".rar")
                                || fileName.toLowerCase().endsWith(".7z") || fileName.toLowerCase().endsWith(".gz")
                                || fileName.toLowerCase().endsWith(".tar"))) {
                    showLoading(false);
                    String newFilePath = "";
                    // Runs on the calling thread with the loading indicator shown; the result path
                    // is rebuilt below rather than returned by this call.
                    boolean isCopyOK = FileUtils3.saveUriAsArchive(this, uri, true);
                    if (isCopyOK) {
                        String uriStr = uri.toString();
                        // Used as-is only when the URI string is empty; otherwise one of four
                        // subfolders is chosen.
                        String extPath = "talralio/zip/";
                        if (!TextUtils.isEmpty(uriStr)) {
                            // Checks are tried in order and the first substring found wins; a URI
                            // with none of them goes to the other folder.
                            if (uriStr.contains("com.tencent.mobileqq")) {
                                extPath = "talralio/zip/mobileqq/";
                            } else if (uriStr.contains("com.tencent.mm")) {
                                extPath = "talralio/zip/wechat/";
                            } else if (uriStr.contains("DingTalk")) {
                                extPath = "talralio/zip/dingTalk/";
                            } else {
                                extPath = "talralio/zip/other/";
                            }
                        }
                        // Rebuilt as that folder plus a second display-name lookup; the existence
                        // check below confirms the copy landed there.
                        File appPath = getExternalFilesDir(extPath);
                        String newFileName = FileUtils3.resolveDisplayName(this, uri);
                        newFilePath = appPath.getPath() + "/" + newFileName;
                    }
                    disLoading();

                    // Success is judged by an existing file at the rebuilt path; a failed copy
                    // leaves newFilePath empty and shows the failure toast.
                    if (!TextUtils.isEmpty(newFilePath) && new File(newFilePath).exists()) {
                        Logger2.debug("filePath: " + newFilePath);
                        SelectZipFileActivity.launch(SelectZipActivity.this, newFilePath);
                    } else {
                        ToastUtils.show("文件导入失败");
                    }
                } else {
                    showToast("当前功能不支持该文件类型");
                }
            } else {
                showToast("当前功能不支持该文件类型");
            }
        }
    }

    /**
     * After returning from a mini-program import, a non-empty mTaskId triggers one fetch of the
     * produced documents. The first document is then downloaded and opened in
     * SelectZipFileActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("onResume：mTaskId = " + mTaskId);
        // An empty task id, the usual case, makes this a no-op beyond super.
        if (!TextUtils.isEmpty(mTaskId)) {
            showLoading(false);
            mHpApi.getDocumentPath(mTaskId, new OnHpCommonListener() {
                @Override
                public void onGetDocumentPath(List<HpDocumentBean> documentBeans) {
                    // Cleared on any response so the next resume does not fetch the same task
                    // again.
                    mTaskId = "";
                    if (documentBeans != null && documentBeans.size() > 0) {
                        // Only the first returned document is used; an empty or null list just
                        // closes the loading indicator.
                        HpDocumentBean docItem = documentBeans.get(0);

                        // Stores the source file id as an int; it is parsed from the bean's string
                        // value.
                        PreferenceStore.putInt(SelectZipActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID",Integer.parseInt(docItem.getSource_file_id()));
                        // The loading indicator stays up until this download callback closes it.
                        DownloadUtils.downloadPdf(SelectZipActivity.this, docItem.getFile_name(), docItem.getFile_uri(), new OnPDFDownloadListener() {
                            @Override
                            public void onDownLoadCallBack(String filePath) {
                                try {
                                    disLoading();
                                    // An empty returned path counts as a failed download and shows
                                    // a toast instead of navigating.
                                    if (!TextUtils.isEmpty(filePath)) {
                                        SelectZipFileActivity.launch(SelectZipActivity.this, filePath);
                                    } else {
                                        showToast("文件下载失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        disLoading();
                    }
                }
            });
        }
    }

    /**
     * Receives the delayed what=1 messages posted after a permission grant, then copies the
     * incoming URI and opens SelectZipFileActivity. It holds the activity through a WeakReference
     * and does nothing once that reference is cleared.
     */
    public class ActivityHandler extends Handler {

        /**
         * Read once per message; a null result skips the message entirely.
         */
        public WeakReference<SelectZipActivity> activityRef;

        public ActivityHandler(SelectZipActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            final SelectZipActivity activity = activityRef.get();
            if (activity != null) {

                switch (msg.what) {
                    // Only what=1 is handled; it carries a Uri in obj, and other codes fall
                    // through silently.
                    case 1:

                        try {
                            Uri uri = (Uri) msg.obj;
                            if (uri != null) {
                                try {

                                    // An empty display name sends the URI to OfficeReNameActivity
                                    // with the stored action and type instead of copying.
                                    String displayName = FileUtils3.resolveDisplayName(activity, uri);

                                    if (TextUtils.isEmpty(displayName)) {
                                        OfficeReNameActivity.launch(activity, activity.mAction, activity.mImporType, uri);
                                    } else {

                                        String filePath;
                                        // When the copy fails, the path comes from resolving the
                                        // URI directly instead of from the app folder.
                                        boolean isCopyOK = FileUtils3.saveUriToStorage(activity, uri, activity.mImporType,true);
                                        if (isCopyOK) {
                                            // Uses the same substring rules as
                                            // copyUriToExternalFilesDir, with "talralio/zip/" only
                                            // for an empty URI string.
                                            String extPath = "";
                                            String uriStr = uri.toString();
                                            if (!TextUtils.isEmpty(uriStr)) {
                                                if (uriStr.contains("com.tencent.mobileqq")) {
                                                    extPath = "talralio/zip/mobileqq/";
                                                } else if (uriStr.contains("com.tencent.mm")) {
                                                    extPath = "talralio/zip/wechat/";
                                                } else if (uriStr.contains("DingTalk")) {
                                                    extPath = "talralio/zip/dingTalk/";
                                                } else {
                                                    extPath = "talralio/zip/other/";
                                                }
                                            } else {
                                                extPath = "talralio/zip/";
                                            }
                                            // The stored path is the chosen folder plus the
                                            // display name, for example the other folder plus
                                            // "/a.rar".
                                            File appPath = activity.getExternalFilesDir(extPath);
                                            filePath = appPath.getPath() + "/" + displayName;
                                        } else {
                                            // Here the file is not copied, and the resolved path
                                            // is handed on as it is, including a null one.
                                            filePath = UriPathResolver.resolvePath(activity, uri);
                                        }
                                        Logger2.debug("filePath: " + filePath);
                                        SelectZipFileActivity.launch(activity, filePath);
                                    }
                                } catch (SecurityException e1) {
                                    // A SecurityException from reading the URI shows a toast
                                    // pointing the user to the browser; other exceptions are only
                                    // logged.
                                    showToast("无权限读取该文件，请尝试通过浏览器导入");
                                    e1.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Static bridge so anonymous popup callbacks can start the private picker method.
     */
    public static void startHarmonyOSZipSearch(SelectZipActivity activity) {
        activity.performHarmonyOSZipFileSearch();
    }

    /**
     * Static bridge used by the VIP callback in onViewClick to run the private int overload.
     */
    public static void handleViewClick(SelectZipActivity activity, int viewId) {
        activity.onViewClick(viewId);
    }

    /**
     * Static bridge to the private copy routine for picker result intents.
     */
    public static void copyIntentToExternalFiles(SelectZipActivity activity, Intent data) {
        activity.copyUriToExternalFilesDir(data);
    }

    /**
     * Setting a non-empty id makes the next onResume fetch that task's document.
     */
    public static void setTaskId(SelectZipActivity activity, String mTaskId) {
        activity.mTaskId = mTaskId;
    }

    /**
     * Exposes the pending mini-program task id; empty after onResume has fetched it.
     */
    public static String getTaskId(SelectZipActivity activity) {
        return activity.mTaskId;
    }

    /**
     * Exposes the MIME type recorded from the last intent passed to onDealUri.
     */
    public static String getImportType(SelectZipActivity activity) {
        return activity.mImporType;
    }

    /**
     * May return null until onDealUri has run at least once.
     */
    public static ActivityHandler getHandler(SelectZipActivity activity) {
        return activity.mHandler;
    }

    /**
     * Exposes the action recorded from the last intent passed to onDealUri.
     */
    public static String getAction2(SelectZipActivity activity) {
        return activity.mAction;
    }

}

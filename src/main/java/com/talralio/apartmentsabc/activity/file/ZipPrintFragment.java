/*
 * Presents the archive-import screen of a print flow and routes each chosen source to its import
 * path. Clicks, picker results and Intents from FilePrintActivity pass a login check and, for the
 * listed machine types, a VIP query. Without a token the pending click, Uri or picker Intent is
 * stored, and retryAfterLogin replays it. Picker results go through onActivityResult to
 * copyUriToExternalFilesDir. Shared or viewed Uris go through onDealUri to ImportHandler after a
 * storage-permission grant and a one-second delay. The mini-program path sets mTaskId, which
 * onResume later polls to download the resulting document.
 */
package com.talralio.apartmentsabc.activity.file;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.hp.BaiDuFilesActivity;
import com.talralio.apartmentsabc.activity.hp.DingTalkImportActivity;
import com.talralio.apartmentsabc.activity.hp.HpAuthWebActivity;
import com.talralio.apartmentsabc.activity.hp.QQImportActivity;
import com.talralio.apartmentsabc.activity.hp.SelectZipFileActivity;
import com.talralio.apartmentsabc.activity.hp.YiDongFilesActivity;
import com.talralio.apartmentsabc.activity.hp.ZipGuideActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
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
import com.talralio.common.api.HpApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.hp.BaiDuInfoBean;
import com.talralio.common.bean.hp.HpDocumentBean;
import com.talralio.common.bean.hp.YiDongInfoBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;

import java.io.File;
import java.io.IOException;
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
import unnamed.PopupManager;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UriPathResolver;
import unnamed.UserManager;

/**
 * 文件打印
 */
public class ZipPrintFragment extends LazyLoadFragment {

    /**
     * Bound by ButterKnife in initView; the ll_wx id also appears in the click list, where it
     * opens the same guide page as ll_harmony_os_tips.
     */
    @BindView(R.id.ll_wx)
    LinearLayout mLlWx;
    @BindView(R.id.ll_zhuo_yi_tong_import)
    LinearLayout mLlZhuoYiTongImport;
    @BindView(R.id.tv_zip_hint)
    TextView mTvZipHint;
    /**
     * Container for the non-HarmonyOS import options; initView hides it whenever
     * AppHelper.isHarmonyOs returns true.
     */
    @BindView(R.id.ll_ailder_pro)
    LinearLayout mLlOtherView;
    @BindView(R.id.ll_harmony_os)
    LinearLayout mLlHarmonyOSView;
    @BindView(R.id.ll_harmony_small_cards)
    LinearLayout mLlHarmonySmallCards;
    @BindView(R.id.split_lite)
    View mSplitLite;
    @BindView(R.id.tv_harmony_os_tips)
    TextView mTvHarmonyOSTips;
    @BindView(R.id.ll_harmony_os_tips)
    LinearLayout mLlHarmonyOSTips;
    @BindView(R.id.tv_baidu_doc)
    TextView mTvBaiduDoc;
    @BindView(R.id.iv_baidu_doc_icon)
    ImageView mIvBaiduDocIcon;
    @BindView(R.id.tv_yidong_doc)
    TextView mTvYiDongDoc;
    @BindView(R.id.iv_yidong_doc_icon)
    ImageView mIvYiDongDocIcon;
    @BindView(R.id.ll_yidong)
    LinearLayout mLlYiDong;
    @BindView(R.id.ll_baidu)
    LinearLayout mLlBaidu;

    /**
     * Request code for performFileSearch. onActivityResult accepts only this code and
     * HARMONYOS_ZIP_FILE_REQUEST_CODE and sends both to the same handler, so the two pickers
     * differ only in the Intent they build.
     */
    private final static int READ_REQUEST_CODE = 10001;
    private final static int HARMONYOS_ZIP_FILE_REQUEST_CODE = 10002; // 专用于鸿蒙压缩包选择
    private Unbinder mUnbinder;
    /**
     * Type and action of the most recent Intent passed to onDealUri. ImportHandler reads them when
     * the queued message runs, so an Intent arriving within the one-second post delay replaces the
     * values the earlier Uri will be processed with.
     */
    private String mImporType, mAction;
    /**
     * Created on first use in onDealUri with the host activity; the permission callbacks post to
     * it and expect it to exist by then.
     */
    private ImportHandler mHandler;
    /**
     * Both clients are built in initData from mActivity; onResume and handlePickedFileResult use
     * them, while the click flow builds fresh ServerApi and HpApi instances instead.
     */
    private HpApi mHpApi;
    private ServerApi mApi;

    /**
     * Set in initView by casting getActivity(); a host that is not a FilePrintActivity makes that
     * cast throw ClassCastException.
     */
    public FilePrintActivity mActivity;
    /**
     * Work deferred until login: a clicked view, an incoming Uri and a picker result.
     * retryAfterLogin replays at most one per call, in that order, and clears the field it uses.
     */
    private View mPendingClickView;
    private Intent mPendingFileIntent;
    private Uri mPendingImportUri;
    /**
     * Task id embedded in the mini-program path by the ll_wx_doc branch. A non-empty value makes
     * onResume ask HpApi for the resulting document, and that callback resets it to an empty
     * string.
     */
    private String mTaskId;

    /**
     * Opens the host activity rather than this fragment directly, passing 1 and a null extra to
     * FilePrintActivity.launch.
     */
    public static void launch(Context context){
        FilePrintActivity.launch(context, 1, null);
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_zip_print;
    }

    @Override
    public void initData() {
        // mActivity comes from initView; onDealUri copes with a null host by retrying, but these
        // constructors receive whatever value is current.
        mHpApi = new HpApi(mActivity);
        mApi = new ServerApi(mActivity);
        // Only machine types 3, 8, 2, 15, 16 and 0 process the launching Intent; any other type
        // just shows the unsupported-device toast. The same six values recur in initView and in
        // the VIP checks of the click, picker and shared-Uri paths.
        int machineType = AppHelper.getMachineType(mActivity);
        if (machineType == 3 || machineType == 8
                || machineType == 2 || machineType == 15
                || machineType == 16 || machineType == 0) {
            // Feeds the Intent that started the host activity into the shared import path, so an
            // archive opened or shared from another app is handled when the screen first loads.
            onDealUri(mActivity.getIntent());
        } else {
            showToast("当前设备模式不支持该类型文件打印");
        }


    }

    @Override
    public void initListener() {


    }

    @Override
    public void initView(View view) {
        // Binding must happen before any @BindView field is touched; the Unbinder is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        mActivity = (FilePrintActivity) getActivity();

        // Same supported-type set as initData. For other types none of the visibility, hint or
        // tracking setup below runs, and the layout keeps its default state.
        int machineType = AppHelper.getMachineType(mActivity);
        if (machineType == 3 || machineType == 8
                || machineType == 2 || machineType == 15
                || machineType == 16 || machineType == 0) {
            // 设备权限管理
            boolean isHarmonyOs = AppHelper.isHarmonyOs(mActivity);
            // The HarmonyOS section follows isHarmonyOs. On HarmonyOS 7 and later the small cards
            // appear, and the alternative-import row, its divider and the tips row are hidden;
            // below 7 it is the reverse.
            mLlHarmonyOSView.setVisibility(isHarmonyOs ? View.VISIBLE : View.GONE);
            boolean mIsHarmony7Plus = AppHelper.isHarmonyOs7Plus(mActivity);
            mLlHarmonySmallCards.setVisibility(mIsHarmony7Plus ? View.VISIBLE : View.GONE);
            mLlZhuoYiTongImport.setVisibility(mIsHarmony7Plus ? View.GONE : View.VISIBLE);
            mSplitLite.setVisibility(mIsHarmony7Plus ? View.GONE : View.VISIBLE);
            mLlHarmonyOSTips.setVisibility(mIsHarmony7Plus ? View.GONE : View.VISIBLE);

            // 给 "文件" 设置颜色，给 "鸿蒙系统文档导入贴士" 加下划线
            String tipText = "找不到文件？鸿蒙系统文档导入贴士";
            SpannableString spannable = new SpannableString(tipText);
            // 设置颜色
            int colorRed = mActivity.getResources().getColor(R.color.color_ff6035);
            // Offsets into tipText: the six-character prefix "找不到文件？" puts "文件" at 3 to 5, and the
            // ten-character title spans 6 to 16, the full string length. Changing the text means
            // recomputing both ranges, or setSpan throws for an end past the length.
            spannable.setSpan(new ForegroundColorSpan(colorRed), 3, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // 设置下划线
            spannable.setSpan(new UnderlineSpan(),6,16,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvHarmonyOSTips.setText(spannable);

            mLlOtherView.setVisibility(AppHelper.isHarmonyOs(mActivity) ? View.GONE : View.VISIBLE);
            // Stored flag, false when absent, that narrows both the supported-format hint and the
            // tracked event name for machine type 3.
            boolean isSmallPaper = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            String docType = "2、支持打印文档格式：word、pdf和txt格式";
            // Machine types 8 and 2 always get the wider format list; type 3 gets it only while
            // the small-paper flag is false. For example, type 3 with the flag true, or type 15,
            // keeps the word, pdf and txt line.
            if (machineType == 8 || machineType == 2 || (machineType == 3 && !isSmallPaper)) {
                docType = "2、支持打印文档格式：word、pdf、excel、ppt和txt格式";
            }
            // The chosen format line fills the %s slot as item 2, between the fixed archive and
            // image lines.
            mTvZipHint.setText(String.format("1、支持导入的压缩包格式：zip、rar、7z、tar和gz格式，支持加密压缩包解压\n" +
                    "%s\n" +
                    "3、支持打印图片格式：jpg、png和jpeg\n" +
                    "4、打印后的文档，可在【文档打印】-【最近文档】中查看", docType));

            String operName = "";
            // Type 3 picks between two event names by the small-paper flag; every other supported
            // type reports the same single name.
            if (machineType == 3) {
                operName = isSmallPaper ? "A4_压缩包打印_小纸宽" : "A4_压缩包打印";
            } else {
                operName = "错题机_压缩包打印";
            }
            EventTracker.getInstance().trackEvent(operName);
        } else {
            showToast("当前设备模式不支持该类型文件打印");
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and empty results are ignored, so no loading indicator or toast
        // appears for them.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode != READ_REQUEST_CODE && requestCode != HARMONYOS_ZIP_FILE_REQUEST_CODE) {
            return;
        }

        // Both request codes share this path, which applies the login and VIP gates before copying
        // the file.
        handlePickedFileResult(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a second onDestroyView from unbinding twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick({R.id.ll_local_doc, R.id.ll_wx_doc, R.id.ll_qq_doc, R.id.ll_dingtalk, R.id.ll_qq,
            R.id.ll_wps_doc, R.id.ll_harmony_os_tips, R.id.ll_harmony_zip_import,
            R.id.ll_zhuo_yi_tong_import, R.id.ll_wx, R.id.ll_yidong, R.id.ll_baidu})
    public void onViewClick(View view) {
        // Drops rapid repeat taps on the same view before any login, network or dialog work
        // starts.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int machineType = AppHelper.getMachineType(mActivity);
        // Machine types in this set need a logged-in VIP before a source can be opened; any other
        // type dispatches the click at once without either check.
        boolean isNeedVip = machineType == 3 ||
                machineType == 0 ||
                machineType == 15 ||
                machineType == 8 ||
                machineType == 16 ||
                machineType == 2;
        if (!isNeedVip) {
            onViewClick(view.getId());
            return;
        }

        // With no token the view is remembered so retryAfterLogin can dispatch it after login.
        // That replay calls onViewClick(int) directly and does not repeat the VIP query.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            mPendingClickView = view;
            if (mActivity instanceof FilePrintActivity) {
                ((FilePrintActivity) mActivity).onLogin();
            } else {
                PrinterHelper.getInstance().openVipSheet(mActivity);
            }
            return;
        }

        showLoading(true);
        // The child id from preferences, -1 when absent, is passed to the VIP lookup as is.
        long child_id = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
        new ServerApi(mActivity).getUserVipInfo(child_id, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String msg) {
                disLoading();
                // A null bean counts as non-VIP; either is_vip or is_super_vip equal to 1 is
                // enough. A failed lookup therefore opens the VIP sheet rather than the source.
                boolean isVip = userVipInfoBean != null && (userVipInfoBean.getIs_vip() == 1 || userVipInfoBean.getIs_super_vip() == 1);
                if (isVip) {
                    onViewClick(view.getId());
                } else {
                    PrinterHelper.getInstance().openVipSheet(mActivity);
                }
            }
        });
    }

    private void onViewClick(int id) {
        // Written for every click before the switch, including ids the default branch ignores, so
        // any permission request that follows sees MODULE_FILE.
        PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
        Map<String, Object> trackParams;
        switch (id) {
            case R.id.ll_baidu:
                trackParams = new HashMap<>();
                trackParams.put("laiyuan", "百度网盘");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_ysbdy", trackParams);

                // Cloud-drive access needs an app user id first; without one the login popup is
                // shown instead.
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Cached authorisation saved as an object in preferences; with none stored,
                    // the auth page opens with request code 10005.
                    BaiDuInfoBean mBaiDuInfoBean = PreferenceStore.getObjectAs(mActivity, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
                    if (mBaiDuInfoBean != null) {
                        long currentTime = System.currentTimeMillis();
                        long saveTime = mBaiDuInfoBean.getSaveTime();
                        long expiresTime = mBaiDuInfoBean.getExpires_in();
                        long lastTime = currentTime - saveTime;
                        // Elapsed time since saving must be positive and no greater than the
                        // stored expiry value, compared as raw numbers, so both must share a unit.
                        // Example: saved 4000 ms ago with expiry 7200000 passes, while a clock set
                        // back gives a negative gap and is treated as expired.
                        if (lastTime > 0 && lastTime <= expiresTime) {
                            // 直接拉取用户数据
                            showLoading(false);
                            // Even a cache inside its lifetime is checked against the server; a
                            // null user info sends the user back to authorise.
                            new HpApi(mActivity).getBaiDuUserInfo(mBaiDuInfoBean.getToken(),new OnHpCommonListener() {
                                @Override
                                public void onBaiDuUserInfoCallback(BaiDuInfoBean baiDuInfoBean, String msg) {
                                    // Exceptions from dismissing the loader or launching the next
                                    // screen are caught and printed, so they do not escape into
                                    // the HpApi callback.
                                    try {
                                        disLoading();
                                        if (baiDuInfoBean != null) {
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
                        } else {//授权过期
                            showToast("登录已过期，请重新登录授权");
                            HpAuthWebActivity.launch(mActivity, 10005, false);
                        }
                    } else {
                        // No stored authorisation at all skips the expiry message and goes
                        // straight to the auth page.
                        HpAuthWebActivity.launch(mActivity, 10005, false);
                    }
                } else {
                    loginPopup();
                }
                break;
            case R.id.ll_harmony_os_tips:
            // Both ids open the same guide page, whose address and title depend on the HarmonyOS
            // version.
            case R.id.ll_wx:
                // 鸿蒙系统文档导入
                openHarmonyDocGuide();
                break;
            case R.id.ll_local_doc:
                // Permission group 2 must be granted before the picker opens, and a denial ends
                // silently. The analytics event is sent only on grant, unlike the source rows that
                // track before any check.
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isGrant) {
                        if (isGrant) {
                            Map<String, Object> localParams = new HashMap<>();
                            localParams.put("laiyuan", "本地文档");
                            AnalyticsTracker.getInstance().onEvent(mActivity, "hp_ysbdy", localParams);
                            performFileSearch();
                        }
                    }
                });
                break;
            case R.id.ll_qq:
                trackParams = new HashMap<>();
                trackParams.put("laiyuan", "QQ邮箱");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_ysbdy", trackParams);
                // The ll_qq and ll_wps_doc rows differ only in the integer passed to
                // ZipGuideActivity, 1 and 3.
                ZipGuideActivity.launch(mActivity, 1);
                break;
            case R.id.ll_wps_doc:
                trackParams = new HashMap<>();
                trackParams.put("laiyuan", "WPS文档");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_ysbdy", trackParams);
                ZipGuideActivity.launch(mActivity, 3);
                break;
            case R.id.ll_qq_doc:
                trackParams = new HashMap<>();
                trackParams.put("laiyuan", "QQ文档");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_ysbdy", trackParams);
                // Import through the other app needs its package to be installed; otherwise a
                // not-installed popup is shown and nothing else happens.
                if (PrinterHelper.getInstance().isPackageInstalled(mActivity,"com.tencent.mobileqq")) {
                    // Defaults to true, so the authorisation popup is shown unless the stored flag
                    // is false; this branch never writes it.
                    boolean showQQAuthorization = PreferenceStore.getBoolean(mActivity, "KEY_NAME_SHOW_QQ_AUTHORIZATION", true);
                    if (showQQAuthorization) {
                        // The popup's callback ignores its boolean and always moves on to the
                        // storage permission request, launching the import activity only on grant.
                        // The popup cannot be dismissed by touching outside or pressing back.
                        CustomAppAuthorizationPopup authorizationPopup = new CustomAppAuthorizationPopup(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean isFinish) {
                                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean isGrant) {
                                        if (isGrant) {
                                            QQImportActivity.launch(mActivity, false);
                                        }
                                    }
                                });
                            }
                        });

                        new PopupManager.PopupBuilder(mActivity)
                                .dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(authorizationPopup).show();
                    } else {
                        // With the popup suppressed, the import activity opens directly, without
                        // the permission request the popup path makes.
                        QQImportActivity.launch(mActivity, false);
                    }
                } else {
                    CustomNotInstalledPopup installedPopup = new CustomNotInstalledPopup(mActivity);
                    new PopupManager.PopupBuilder(mActivity)
                            .dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(installedPopup).show();
                }
                break;
            case R.id.ll_dingtalk:
                trackParams = new HashMap<>();
                trackParams.put("laiyuan", "钉钉文档");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_ysbdy", trackParams);
                // Same flow as ll_qq_doc with a different package, preference key and popup mode,
                // 1 instead of 0.
                if (PrinterHelper.getInstance().isPackageInstalled(mActivity,"com.alibaba.android.rimet")) {
                    boolean showDingtalkAuthorization = PreferenceStore.getBoolean(mActivity, "KEY_NAME_SHOW_DINGTALK_AUTHORIZATION", true);
                    if (showDingtalkAuthorization) {
                        CustomAppAuthorizationPopup authorizationPopup = new CustomAppAuthorizationPopup(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean isFinish) {
                                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean isGrant) {
                                        if (isGrant) {
                                            DingTalkImportActivity.launch(mActivity, false);
                                        }
                                    }
                                });
                            }
                        });

                        new PopupManager.PopupBuilder(mActivity)
                                .dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(authorizationPopup).show();
                    } else {
                        DingTalkImportActivity.launch(mActivity, false);
                    }
                } else {
                    CustomNotInstalledPopup installedPopup = new CustomNotInstalledPopup(mActivity);
                    new PopupManager.PopupBuilder(mActivity)
                            .dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(installedPopup).show();
                }
                break;
            case R.id.ll_wx_doc:
                trackParams = new HashMap<>();
                trackParams.put("laiyuan", "微信文档");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_ysbdy", trackParams);
                if (PrinterHelper.getInstance().isPackageInstalled(mActivity,"com.tencent.mm")) {
                    // When the app is already among running tasks, the mini program is launched at
                    // once. Otherwise a popup asks first, and its callback, whatever its boolean,
                    // does the same launch.
                    if (PrinterHelper.getInstance().isPackageInTasks(mActivity,"com.tencent.mm")) {
                        mTaskId = PrinterHelper.getInstance().createTaskId();
                        // The path is the page plus a query: for a task id "t1" it becomes
                        // "pages/index/index?taskStatus=2&taskId=t1". mTaskId is set before the
                        // launch so onResume can pick up the document on return.
                        String path = String.format("%staskStatus=%d&taskId=%s", "pages/index/index?", 2, mTaskId);
                        Logger2.d("path = " + path);
                        mActivity.launchMiniProgram("gh_xxxxxxxxxxxx", path);
                    } else {
                        CustomOpenThridAppPopup customOpenThridAppPopup = new CustomOpenThridAppPopup(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean isCommit) {
                                mTaskId = PrinterHelper.getInstance().createTaskId();
                                String path = String.format("%staskStatus=%d&taskId=%s", "pages/index/index?", 2, mTaskId);
                                Logger2.d("path = " + path);
                                mActivity.launchMiniProgram("gh_xxxxxxxxxxxx", path);
                            }
                        });
                        new PopupManager.PopupBuilder(mActivity)
                                .dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(customOpenThridAppPopup).show();
                    }
                } else {
                    CustomNotInstalledPopup installedPopup = new CustomNotInstalledPopup(mActivity);
                    new PopupManager.PopupBuilder(mActivity)
                            .dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(installedPopup).show();
                }

                break;
            case R.id.ll_yidong:
                trackParams = new HashMap<>();
                trackParams.put("laiyuan", "中国移动云盘");
                AnalyticsTracker.getInstance().onEvent(mActivity, "hp_ysbdy", trackParams);
                // Same cache, expiry and server check as ll_baidu, using YiDongInfoBean,
                // getExpiresIn and request code 10004.
                if (!TextUtils.isEmpty(getUsrId())) {
                    YiDongInfoBean info = PreferenceStore.getObjectAs(mActivity, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
                    if (info != null) {
                        long currentTime = System.currentTimeMillis();
                        long saveTime = info.getSaveTime();
                        long expiresTime = info.getExpiresIn();
                        long lastTime = currentTime - saveTime;
                        if (lastTime > 0 && lastTime <= expiresTime) {
                            showLoading(false);
                            // Passes the whole cached bean rather than a single token.
                            new HpApi(mActivity).getYiDongUserInfo(info, new OnHpCommonListener() {
                                @Override
                                public void onYiDongUserInfoCallback(YiDongInfoBean yiDongInfoBean, String msg) {
                                    try {
                                        disLoading();
                                        if (yiDongInfoBean != null) {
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
                        } else {//授权过期
                            showToast("登录已过期，请重新登录授权");
                            HpAuthWebActivity.launch(mActivity, 10004, false);
                        }
                    } else {
                        HpAuthWebActivity.launch(mActivity, 10004, false);
                    }
                } else {
                    loginPopup();
                }
                break;
            case R.id.ll_zhuo_yi_tong_import:
                // 卓易通系统
                if (!TextUtils.isEmpty(getUsrId())) {
                    InstallGuideHelper.showGuide(mActivity);
                } else {
                    loginPopup();
                }
                break;
            case R.id.ll_harmony_zip_import:
                // The try wraps the whole branch, so an exception from the preference, popup or
                // picker is printed rather than thrown from the click handler.
                try {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        // One-time tip, shown below HarmonyOS 7 while the flag is true. The flag
                        // is cleared only when the popup's callback runs, which then opens the
                        // picker.
                        boolean isFirstZhuoyiTip = PreferenceStore.getBoolean(mActivity,  "KEY_IS_FIRST_ZHUOYI_APPSTORE_TIP", true);
                        if (!AppHelper.isHarmonyOs7Plus(mActivity) && isFirstZhuoyiTip) {
                            CustomZhuoyiAppstoreTipsPopup popup = new CustomZhuoyiAppstoreTipsPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isCommit) {
                                    PreferenceStore.putBoolean(mActivity, "KEY_IS_FIRST_ZHUOYI_APPSTORE_TIP", false);
                                    performHarmonyOSZipFileSearch();
                                }
                            });
                            new PopupManager.PopupBuilder(mActivity)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(popup)
                                    .show();
                        } else {
                            performHarmonyOSZipFileSearch();
                        }
                    } else {
                        loginPopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger2.d("onResume：mTaskId = " + mTaskId);
        // Runs on every resume; only a non-empty mTaskId, set when a mini program was launched,
        // triggers the document query.
        if (!TextUtils.isEmpty(mTaskId)) {
            showLoading(false);
            mHpApi.getDocumentPath(mTaskId, new OnHpCommonListener() {
                @Override
                public void onGetDocumentPath(List<HpDocumentBean> dataBeans) {
                    // Cleared first so later resumes do not repeat the query once the server has
                    // answered for this task.
                    mTaskId = "";
                    if (dataBeans != null && !dataBeans.isEmpty()) {
                        // Only the first returned document is used. Its source file id is stored
                        // as an int, which needs a decimal integer string or Integer.parseInt
                        // throws.
                        HpDocumentBean bean = dataBeans.get(0);
                        PreferenceStore.putInt(mActivity, "KEY_NAME_2_PDF_SOURCEFILEID", Integer.parseInt(bean.getSource_file_id()));
                        // Downloads to a local path and opens archive selection on success; an
                        // empty path shows a failure toast. A null or empty list only hides the
                        // loader.
                        DownloadUtils.downloadPdf(mActivity, bean.getFile_name(), bean.getFile_uri(), new OnPDFDownloadListener() {
                            @Override
                            public void onDownLoadCallBack(String filePath) {
                                try {
                                    disLoading();
                                    if (!TextUtils.isEmpty(filePath)) {
                                        SelectZipFileActivity.launch(mActivity, filePath);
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
     * Copies a picked archive into app-specific external storage and opens SelectZipFileActivity
     * with the copy. The path is rebuilt from the display name rather than returned by
     * saveUriAsArchive, and the existence check below confirms the file is there.
     */
    private void copyUriToExternalFilesDir(Intent data) {
        if (data == null) return;
        Uri uri = data.getData();
        Logger2.d("Uri: " + uri);
        if (uri == null) {
            showToast("仅可选择压缩包格式");
            return;
        }
        String displayName = FileUtils3.resolveDisplayName(mActivity, uri);
        // A Uri whose display name cannot be resolved is dropped without any message.
        if (TextUtils.isEmpty(displayName)) return;
        // Extension check is case-insensitive. Other extensions get the same message as a missing
        // Uri and return before any loading indicator is shown.
        if (!displayName.toLowerCase().endsWith(".zip") && !displayName.toLowerCase().endsWith(".rar") &&
                !displayName.toLowerCase().endsWith(".7z") && !displayName.toLowerCase().endsWith(".gz") && !displayName.toLowerCase().endsWith(".tar")) {
            showToast("仅可选择压缩包格式");
            return;
        }

        // The loader is shown only after validation and is dismissed before either outcome below.
        showLoading(false);

        // 保存到App 外部文件目录
        String filePath = "";
        // A false result leaves filePath empty, which the check below reports as an import
        // failure.
        boolean isSave = FileUtils3.saveUriAsArchive(mActivity, uri, true);
        if (isSave) {
            String uriStr = uri.toString();
            String docFilePath = "";
            if (!TextUtils.isEmpty(uriStr)) {
                // The sub-folder is chosen by matching substrings of the Uri string; any unmatched
                // source goes to other/. ImportHandler repeats the same mapping.
                if (uriStr.contains("com.tencent.mobileqq")) {
                    // qq
                    docFilePath = "printapp/zip/mobileqq/";
                } else if (uriStr.contains("com.tencent.mm")) {
                    // 微信
                    docFilePath = "printapp/zip/wechat/";
                } else if (uriStr.contains("DingTalk")) {
                    // 钉钉强标识
                    docFilePath = "printapp/zip/dingTalk/";
                } else {
                    // 其他app
                    docFilePath = "printapp/zip/other/";
                }
            } else {
                docFilePath = "printapp/zip/";
            }
            File file = mActivity.getExternalFilesDir(docFilePath);
            // Resolves the name again; resolveFileInDir joins it to the folder and returns an
            // empty string if the result would leave that folder.
            String fileName = FileUtils3.resolveDisplayName(mActivity, uri);
            filePath = resolveFileInDir(file, fileName);
        }
        disLoading();
        // One toast covers a failed save, a rejected name and a copy missing at the computed path.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            ToastUtils.show("文件导入失败");
            return;
        }
        Logger2.d("filePath: " + filePath);
        SelectZipFileActivity.launch(mActivity, filePath);
    }

    /**
     * Gate for picker results: login first, then the VIP check for the listed machine types, then
     * the copy. mApi must already have been created by initData.
     */
    private void handlePickedFileResult(Intent data) {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            // The Intent is kept for retryAfterLogin; a host that is not FilePrintActivity skips
            // login and copies at once.
            mPendingFileIntent = data;
            if (mActivity instanceof FilePrintActivity) {
                ((FilePrintActivity) mActivity).onLogin();
            } else {
                copyUriToExternalFilesDir(data);
            }
            return;
        }

        int machineType = AppHelper.getMachineType(mActivity);
        boolean isNeedVip = machineType == 3 ||
                machineType == 0 ||
                machineType == 15 ||
                machineType == 8 ||
                machineType == 16 ||
                machineType == 2;
        if (!isNeedVip) {
            copyUriToExternalFilesDir(data);
            return;
        }

        long child_id = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
        mApi.getUserVipInfo(child_id, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String msg) {

                // Unlike the click path, this lookup shows no loader; only VIPs reach
                // copyUriToExternalFilesDir.
                boolean isVip = userVipInfoBean != null && (userVipInfoBean.getIs_super_vip() == 1 || userVipInfoBean.getIs_vip() == 1);
                if (isVip) {
                    copyUriToExternalFilesDir(data);
                } else {
                    PrinterHelper.getInstance().openVipSheet(mActivity);
                }
            }
        });
    }

    /**
     * Processes a shared or viewed Uri posted by onDealUri with what 1. As an inner class it reads
     * mAction and mImporType from the fragment and uses its showToast, while the activity comes
     * through a weak reference.
     */
    public class ImportHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public ImportHandler(Activity activityRef) {
            this.activityRef = new WeakReference<>(activityRef);
        }


        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, handling ends with nothing shown.
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (msg.what == 1) {
                try {
                    // A null Uri in the message is ignored.
                    Uri uri = (Uri) msg.obj;
                    if (uri == null) {
                        return;
                    }

                    try {
                        String displayName = FileUtils3.resolveDisplayName(activity, uri);
                        // Without a display name, the Uri goes to OfficeReNameActivity with the
                        // stored action and type instead of being copied here.
                        if (TextUtils.isEmpty(displayName)) {
                            OfficeReNameActivity.launch(activity, mAction, mImporType, uri);
                        } else {
                            // 保存到应用存储
                            String filePath = "";
                            // The stored MIME type is passed through; a false result falls back to
                            // UriPathResolver.getPath on the original Uri.
                            boolean isSave = FileUtils3.saveUriToStorage(activity, uri, mImporType, true);
                            if (isSave) {
                                String uriStr = uri.toString();
                                String docFilePath = "";
                                if (!TextUtils.isEmpty(uriStr)) {
                                    // Same source-to-folder mapping as copyUriToExternalFilesDir.
                                    if (uriStr.contains("com.tencent.mobileqq")) {
                                        // qq
                                        docFilePath = "printapp/zip/mobileqq/";
                                    } else if (uriStr.contains("com.tencent.mm")) {
                                        // 微信
                                        docFilePath = "printapp/zip/wechat/";
                                    } else if (uriStr.contains("DingTalk")) {
                                        // 钉钉强标识
                                        docFilePath = "printapp/zip/dingTalk/";
                                    } else {
                                        // 其他app
                                        docFilePath = "printapp/zip/other/";
                                    }
                                } else {
                                    docFilePath = "printapp/zip/";
                                }
                                File file = activity.getExternalFilesDir(docFilePath);

                                filePath = resolveFileInDir(file, displayName);
                                // An empty result means the folder was null or the name resolved
                                // outside it, so the handler stops with a toast. Unlike the picker
                                // path, the file's existence is not checked.
                                if (TextUtils.isEmpty(filePath)) {
                                    showToast("文件导入失败");
                                    return;
                                }
                            } else {
                                filePath = UriPathResolver.getPath(activity, uri);
                            }

                            Logger2.d("filePath: " + filePath);
                            // filePath comes from either the copy or the resolver fallback and is
                            // passed on as is.
                            SelectZipFileActivity.launch(activity, filePath);
                        }
                    } catch (SecurityException e) {
                        // A SecurityException from reading the Uri is reported with a hint to
                        // import through a browser; other exceptions are only printed.
                        showToast("无权限读取该文件，请尝试通过浏览器导入");
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins name onto dir and returns that path only if its canonical form lies strictly inside
     * dir's canonical form. It returns "" when dir is null, name is empty, canonicalisation
     * throws, or the check fails.
     */
    private static String resolveFileInDir(File dir, String name) {
        if (dir == null || TextUtils.isEmpty(name)) {
            return "";
        }
        try {
            File target = new File(dir, name);
            String basePath = dir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Appending the separator rejects both the folder itself and siblings that share a
            // prefix. Example: dir /d/zip/other with name "../a.zip" canonicalises to
            // /d/zip/a.zip, which lacks the "/d/zip/other/" prefix, so "" is returned; "a.zip"
            // gives /d/zip/other/a.zip and passes.
            if (!targetPath.startsWith(basePath + File.separator)) {
                return "";
            }
            // Returns the path built from dir and name, not the canonical targetPath.
            return target.getPath();
        } catch (IOException e) {
            return "";
        }
    }

    private void openHarmonyDocGuide() {
        // The version flag picks both the page and its title, keeping the two in step.
        boolean isHarmonyOs7 = AppHelper.isHarmonyOs7Plus(mActivity);
        String url = isHarmonyOs7 ? "https://www.vendor.example/ccm/file_import.html?mode=1" : "https://www.vendor.example/ccm/harmonyOS_import_assistance.html";
        Intent intent = new Intent(mActivity, BaseWebActivity.class);
        intent.putExtra("activity_title", isHarmonyOs7 ? "微信导入" :"文档导入指南");
        // Tells the web activity to show activity_title instead of a title taken from the page.
        intent.putExtra("title_form_url", false);// 标题是否从url获取
        intent.putExtra("web_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * 执行HarmonyOS压缩包文件搜索
     */
    private void performHarmonyOSZipFileSearch() {
        // 使用更通用的MIME类型集合，确保能选中各种压缩包
        String[] mimeTypes = new String[]{
                "application/octet-stream", // 通用二进制文件类型，回退广泛
                "application/*",
                "text/*"
        };
        // Archive picker for HarmonyOS. EXTRA_MIME_TYPES widens the offer beyond the generic type,
        // and the real archive check happens later on the display name in
        // copyUriToExternalFilesDir.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // 使用通用MIME，让系统返回全部，再由应用侧校验扩展名
        intent.setType("file/*");
        // Single selection only, so copyUriToExternalFilesDir reads one Uri from getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // 授予读权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 不指定组件，由系统选择器处理
        try {
            // The result arrives in onActivityResult under HARMONYOS_ZIP_FILE_REQUEST_CODE and
            // follows the same path as the generic picker.
            this.startActivityForResult(intent, HARMONYOS_ZIP_FILE_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // 回退到通用选择器
            Logger2.d("鸿蒙压缩包选择器无法打开，回退通用选择器");
            // If no activity can handle the Intent, falls back to the generic picker, which has no
            // such catch of its own.
            performFileSearch();
        }
    }


    /**
     * 执行文件搜索
     */
    public void performFileSearch() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {
                "application/zip",
                "application/x-zip-compressed",
                "application/x-7z-compressed",
                "application/rar",
                "application/x-rar-compressed",
                "application/gzip",
                "application/x-tar"
        });
        // The result returns through onActivityResult under READ_REQUEST_CODE.
        this.startActivityForResult(intent, READ_REQUEST_CODE);
    }


    /**
     * Entry for an Intent handed over by the host after creation. Null is ignored; anything else
     * goes through onDealUri like the launching Intent.
     */
    public void onShareIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        onDealUri(intent);
    }

    /**
     * 处理外部分享/打开进来的Intent中的Uri，统一做权限检查
     */
    private void onDealUri(Intent intent) {
        // Extracts a Uri from a view or send Intent and starts the import, applying the VIP check
        // for the listed machine types.
        if (intent == null) return;

        // Before attachment, the Intent is retried once after 200 ms on the main thread; if the
        // fragment is still not added then, the Intent is dropped.
        if (mActivity == null) {
            Logger2.d("onDealUri: fragment 未 attach，延迟处理外部导入");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                if (mActivity != null && isAdded()) {
                    onDealUri(intent);
                }
            }, 200);
            return;
        }

        Uri uri = null;

        // Stored for ImportHandler; each call overwrites both fields, even when no Uri is found.
        mImporType = intent.getType();
        Logger2.d("mImporType = " + mImporType);

        mAction = intent.getAction();

        // ACTION_VIEW and the custom action carry the Uri as data, with the custom action falling
        // back to a textPath extra; ACTION_SEND uses EXTRA_STREAM. Any other action leaves uri
        // null, and nothing further happens.
        if (Intent.ACTION_VIEW.equals(mAction)) {
            uri = intent.getData();
        } else if ("android.intent.action.CustomView".equals(mAction)) {
            uri = intent.getData();
            if (uri == null) {
                uri = intent.getParcelableExtra("textPath");
            }
        } else if (Intent.ACTION_SEND.equals(mAction)) {
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }

        // Created once and tied to the first host activity seen.
        if (mHandler == null) {
            mHandler = new ImportHandler(mActivity);
        }

        if (uri != null) {
            // 设备权限管理
            int machineType = AppHelper.getMachineType(mActivity);
            // Listed types go through the login and VIP checks; other types need only the storage
            // permission.
            if (machineType == 3 || machineType == 0
                    || machineType == 15 || machineType == 8
                    || machineType == 16 || machineType == 2) {

                onCheckUserVipStatus(uri);
            } else {
                // The permission type is written before the request, as in onViewClick.
                PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                Uri finalUri = uri;
                PermissionRequester.getInstance().request(mActivity, 2,
                        new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean isTrue) {
                                if (isTrue) {
                                    try {
                                        Message msg = mHandler.obtainMessage();
                                        msg.what = 1;
                                        msg.obj = finalUri;
                                        // Posted with a one-second delay; ImportHandler then reads
                                        // mAction and mImporType as they stand at that moment.
                                        mHandler.sendMessageDelayed(msg, 1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, PermissionConstants.STORAGE_PERMISSIONS);
            }
        }
    }

    /**
     * Login then VIP gate for a shared Uri; a missing token stores the Uri for retryAfterLogin.
     */
    private void onCheckUserVipStatus(Uri uri) {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            mPendingImportUri = uri;
            if (mActivity instanceof FilePrintActivity) {
                ((FilePrintActivity) mActivity).onLogin();
            } else {
                // A host that is not FilePrintActivity gets the VIP sheet, and the Uri stays
                // pending.
                PrinterHelper.getInstance().openVipSheet(mActivity);
            }
            return;
        }
        // 根据用户 vip 权限
        long child_id = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
        // The loader is dismissed first thing in the callback.
        showLoading(false);
        mApi.getUserVipInfo(child_id, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String code) {

                try {
                    disLoading();
                    // Same VIP rule as the click path: a null bean means not VIP.
                    boolean isVip = userVipInfoBean != null && (userVipInfoBean.getIs_vip() == 1 || userVipInfoBean.getIs_super_vip() == 1);
                    if (isVip) {
                        PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                        PermissionRequester.getInstance().request(mActivity, 2,
                                new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean isTrue) {
                                        if (isTrue) {
                                            try {
                                                Message msg = mHandler.obtainMessage();
                                                msg.what = 1;
                                                msg.obj = uri;
                                                mHandler.sendMessageDelayed(msg, 1000);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }
                                }, PermissionConstants.STORAGE_PERMISSIONS);
                    } else {
                        PrinterHelper.getInstance().openVipSheet(mActivity);
                    }

                } catch (Exception e) {
                    // Any exception inside the VIP branch, including one from openVipSheet, lands
                    // here. This branch requests the permission and posts the Uri just as the VIP
                    // branch does.
                    e.printStackTrace();

                    PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                    PermissionRequester.getInstance().request(mActivity, 2,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isTrue) {
                                    if (isTrue) {
                                        try {
                                            Message msg = mHandler.obtainMessage();
                                            msg.what = 1;
                                            msg.obj = uri;
                                            mHandler.sendMessageDelayed(msg, 1000);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }, PermissionConstants.STORAGE_PERMISSIONS);
                }
            }
        });
    }

    /**
     * Called after login. It replays at most one deferred action per call, checking the clicked
     * view, then the shared Uri, then the picker result. Each field is cleared before its replay,
     * so a further login prompt can store it again.
     */
    public void retryAfterLogin() {
        View pendingClickView = mPendingClickView;
        if (pendingClickView != null) {
            mPendingClickView = null;
            // Dispatches straight to onViewClick(int), bypassing the fast-click and VIP checks of
            // the public handler.
            onViewClick(pendingClickView.getId());
            return;
        }

        Uri pendingUri = mPendingImportUri;
        if (pendingUri != null) {
            mPendingImportUri = null;
            // Goes back through the full login and VIP gate, which may defer the Uri again.
            onCheckUserVipStatus(pendingUri);
            return;
        }

        Intent pendingIntent = mPendingFileIntent;
        if (pendingIntent != null) {
            mPendingFileIntent = null;
            // Replays the picker result through handlePickedFileResult, with its own login and VIP
            // checks.
            handlePickedFileResult(pendingIntent);
        }
    }
}

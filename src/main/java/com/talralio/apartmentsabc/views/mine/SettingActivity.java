/*
 * Runs the settings screen: version check, cache size and clearing, agreement pages, logout and
 * the account-deletion popup. initView creates ServerApi and UserApi and binds the views. initData
 * sets visibility from whether getUsrId is empty and fetches mServiceQQ, and onClick routes each
 * row to its action. The version row calls api, which answers in onAppUpdate, and that method
 * reuses one UpdateDialog across checks. Logout wipes user-bound preferences and in-memory state,
 * then finishes, and onResume recomputes the cache size each time the screen returns.
 */
package com.talralio.apartmentsabc.views.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.tools.ToolsManager;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.CleanCacheActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.UpdateDialog;
import com.talralio.apartmentsabc.views.mine.pop.CustomLogoutAccountPopup;
import com.talralio.apartmentsabc.views.msg.ToggleView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.bean.system.UpdateBean;
import com.talralio.common.listener.OnGetServiceQQListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.sp.SPKey;
import com.maning.updatelibrary.InstallUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import unnamed.PopupBuilder;
import unnamed.CacheUtils;
import unnamed.FileOps;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.SearchHistoryHelper;
import unnamed.UserManager;

public class SettingActivity extends MyActivity implements View.OnClickListener, OnAppUpdateCheckListener {

    private Button btnLogout;
    private TextView tvCache, tvVersion, mTvLogoutAccount;
    private ToggleView toggle;
    private ServerApi api;
    private ImageView iv_new_version_tip;
    /**
     * Holds this default until the getServiceQQWithCache callback replaces it. The logout-account
     * popup takes whatever value is held at click time, so a click before the callback arrives
     * passes this default.
     */
    private String mServiceQQ = "100000000";

    private UserApi userApi;

    @Override
    public void initData() {
        iv_new_version_tip.setVisibility(UserManager.getInstance().hasNewVersion() ? View.VISIBLE : View.GONE);
        // An empty user id hides logout, account deletion and the lock row, so a signed-out user
        // sees none of them.
        btnLogout.setVisibility(TextUtils.isEmpty(getUsrId()) ? View.GONE : View.VISIBLE);
        mTvLogoutAccount.setVisibility(TextUtils.isEmpty(getUsrId()) ? View.GONE : View.VISIBLE);
        String versionName = SearchHistoryHelper.getVersionName(this);
        tvVersion.setText(versionName);
        findViewById(R.id.lay_lock).setVisibility(TextUtils.isEmpty(getUsrId()) ? View.GONE : View.VISIBLE);
        toggle.setOpen(UserManager.getInstance().isToggleOpen());
        findViewById(R.id.lay_agreement).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_privacy).setVisibility(View.VISIBLE);

        ServerApi api = new ServerApi(this);
        api.recordEvent("owner", "900000000");
        // The result arrives in a callback and only updates mServiceQQ; nothing on screen changes
        // with it.
        new ServerApi(this).getServiceQQWithCache(MyApplication.getDefaultState(), "tencent", new OnGetServiceQQListener() {
            @Override
            public void onGetServiceQQ(String qq) {
                mServiceQQ = qq;
            }
        });
    }


    @Override
    public void initListener() {
        btnLogout.setOnClickListener(this);
        mTvLogoutAccount.setOnClickListener(this);
        findViewById(R.id.lay_version).setOnClickListener(this);
        findViewById(R.id.lay_clear).setOnClickListener(this);
        findViewById(R.id.lay_agreement_rule).setOnClickListener(this);
        findViewById(R.id.lay_agreement_user).setOnClickListener(this);
        findViewById(R.id.lay_agreement_children).setOnClickListener(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        api = new ServerApi(this);
        userApi = new UserApi(this);
        btnLogout = findViewById(R.id.btn_logout);
        tvCache = findViewById(R.id.tv_cache);
        tvVersion = findViewById(R.id.tv_version);
        toggle = findViewById(R.id.toggle);
        iv_new_version_tip = findViewById(R.id.iv_new_version_tip);
        mTvLogoutAccount = findViewById(R.id.tv_logout_account);
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing is switched on again on the next line.
        mTvLogoutAccount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTvLogoutAccount.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void onAppUpdate(boolean b, UpdateBean lastVersion) {
        disLoading();
        // Posted for both outcomes, so subscribers learn the check result b even when no dialog
        // appears.
        EventBus.getDefault().post(new EventBusEntity("EVENT_VERSION_CHECK", b));

        if (b) {
            // The dialog is created once and kept in the field. Each later check rebinds it to the
            // newest UpdateBean and replaces its download listener.
            if (dialog == null) {
                dialog = new UpdateDialog(this);
            }
            dialog.bindUpdateInfo(this, lastVersion);
            dialog.setOnApkDownLoadListener(new UpdateDialog.OnApkDownLoadListener() {
                @Override
                public void onApkDownLoadSuccess(final File file) {
                    // A finished install closes this screen, while a failed one deletes the
                    // downloaded file.
                    InstallUtils.installAPK(SettingActivity.this, file.getPath(), new InstallUtils.InstallCallBack() {
                        @Override
                        public void onSuccess() {
                            SettingActivity.this.finish();
                        }

                        @Override
                        public void onFail(Exception e) {
                            FileOps.deleteFile(file);
                        }
                    });
                }

                @Override
                public void onNotUpdate() {
                }
            });
            // Avoids calling show on the dialog when it is already visible because an earlier
            // check left it open.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            // Reached only when b is false; loading was already dismissed at the top of this
            // method.
            showToast("已经是最新版本");
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lay_clear) {
            startActivity(new Intent(this, CleanCacheActivity.class));
        } else if (id == R.id.lay_version) {//版本号check
            showLoading(true);
            // Shows loading here, and onAppUpdate dismisses it whichever way the check turns out.
            api.checkAppUpdateByChannel(MyApplication.getDefaultState(), "tencent", this);
        } else if (id == R.id.btn_logout) {//退出
            // Clears both the stored user info and the in-memory copy in UserManager, so code
            // reading either one finds no user.
            PreferenceStore.remove(this, "boxUserInfo");
            UserManager.getInstance().setUserInfo(null);
            // Must be read before the reset further down, because it builds the per-child key
            // names. A stored id of 42 removes "KEY_PC20_CURRENT_DEVICE_INFO42", and with no
            // stored id the default -1 gives "KEY_PC20_CURRENT_DEVICE_INFO-1". If the reset ran
            // first, only the -1 keys would ever be removed.
            long cId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
            PreferenceStore.remove(this, "KEY_PC20_CURRENT_DEVICE_INFO" + cId);
            PreferenceStore.remove(this, "KEY_CUP_CURRENT_DEVICE_INFO" + cId);
            PreferenceStore.remove(this, "KEY_PC20_CURRENT_CHILD_INFO" + cId);
            PreferenceStore.remove(this, "KEY_HP_BAIDU_INFO");
            PreferenceStore.remove(this, "KEY_HP_YIDONG_INFO");
            PreferenceStore.putString2(this, "C50IMEI", "");
            PreferenceStore.putString2(this, "KEY_NAME_C50_DEVICES_LIST", "");
            PreferenceStore.remove(this, "KEY_NAME_C50_PHONE_INFO");
            PreferenceStore.putString2(this, "KEY_NAME_TENCENT_INFO", "");
            PreferenceStore.putString2(this, "KEY_NAME_TX_DOCUMENT_CODE", "");
            PreferenceStore.putBoolean(this, "KEY_NAME_AUTO_SAVE_CMB", false);
            UserManager.getInstance().setToken("");
            PreferenceStore.putLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
            PreferenceStore.remove(this, "KEY_NAME_CHILD_INFO_NEW_7");
            PreferenceStore.putString2(this, "KEY_NAME_PC20_DEVICE_LIST", "");
            Logger2.d("USER_INFO 被清空(退出登录) 来源: SettingActivity");
            PreferenceStore.putString2(this, SPKey.USER_INFO.getKey(), "");

            /// 清空aiStudentId
            PreferenceStore.putString2(this, "aiStudentId", "");
            PreferenceStore.remove(this, "aiStudentInfo");

            PreferenceStore.putInt(this, "cache_gradeid", -100000);
            PreferenceStore.putInt(this, "AiAgencyId", 0);
            PreferenceStore.putInt(this, "AiCampusId", 0);

            PreferenceStore.remove(this, SPKey.NOW_TIME.getKey());
            PreferenceStore.remove(this, SPKey.NOW_ALL_LENGTH.getKey());

            /// 退出登录时，把答案的显示还原
            PreferenceStore.putInt(this, "showAnswerStatus", 1);

            /// 清除工具箱的字段
            ToolsManager.DisplayConfig displayConfig = new ToolsManager.DisplayConfig();
            // Builds a DisplayConfig with mode 2, an empty value and enabled set to true, and
            // hands it to ToolsManager below to replace the user's tool settings.
            displayConfig.setMode(2);
            displayConfig.setValue("");
            displayConfig.setEnabled(true);

            ToolsManager.getInstance().applyConfig(getApplicationContext(), 1, displayConfig);

            btnLogout.setVisibility(View.GONE);
            mTvLogoutAccount.setVisibility(View.GONE);
            finish();
        } else if (id == R.id.lay_agreement_rule) {//用户服务协议
            showLoading(true);
            userApi.getRegularHelpDoc(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                @Override
                public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                    // Loading is dismissed on every answer. A null doc or null content opens nothing.
                    disLoading();
                    if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                        Intent intent = new Intent(SettingActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "示例用户服务协议");
                        intent.putExtra("web_content", officeHelpDoc.getContent());
                        startActivity(intent);
                    }
                }
            });

        } else if (id == R.id.lay_agreement_user) {//隐私政策
            showLoading(true);
            // The fetched doc only decides whether the page opens, since a null doc or null
            // content opens nothing. The page itself is given the fixed web_url extra instead of
            // the doc content.
            userApi.getUserAgreement(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                @Override
                public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                    disLoading();
                    if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                        Intent intent = new Intent(SettingActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "示例用户隐私政策");
                        intent.putExtra("web_url", "https://www.company.example/cn/agree.html");
                        startActivity(intent);
                    }
                }
            });

        } else if (id == R.id.lay_agreement_children) {  //儿童用户服务协议
            showLoading(true);
            // Unlike the other two agreement requests, this one takes no default state argument;
            // the callback treats loading and null results the same way.
            userApi.getChildrenAgreement(new OnGetOfficeHelpDocListener() {
                @Override
                public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                    disLoading();
                    if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                        Intent intent = new Intent(SettingActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "示例儿童用户服务协议");
                        intent.putExtra("web_content", officeHelpDoc.getContent());
                        startActivity(intent);
                    }
                }
            });
        } else if (id == R.id.tv_logout_account) {//注销账号
            // Built anew on each click with the current mServiceQQ; a back press or a touch
            // outside dismisses it.
            new PopupBuilder.Builder(this)
                    .dismissOnBackPressed(true).dismissOnTouchOutside(true).hasShadowBg(false)
                    .isDestroyOnDismiss(false)
                    .asCustom(new CustomLogoutAccountPopup(this, mServiceQQ))
                    .show();
        }
    }

    /**
     * Created lazily in onAppUpdate and reused for later checks; stays null until the first
     * available update is found.
     */
    private UpdateDialog dialog;

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Adds the CacheUtils total to the stored length of SP_STICKER_DRAFTS before
            // formatting. This reruns on every resume, so the label is current again after
            // CleanCacheActivity returns.
            String cacheSticker = CacheUtils.formatSize(CacheUtils.getCacheSize() + PreferenceStore.getStringLength(this, "SP_STICKER_DRAFTS"));
            tvCache.setText(cacheSticker);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

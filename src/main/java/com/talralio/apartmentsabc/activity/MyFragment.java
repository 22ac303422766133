/*
 * Abstract fragment base that runs user sign-in and sign-out for its subclasses. loginPopup shows
 * an authorization popup whose choices lead to device-ID login, union-ID login, QQ or WeChat
 * authorization through ShareSDK, or an agreement page. Third-party results come back through the
 * PlatformActionListener callbacks, which check the returned profile, call UserApi.login and
 * report the outcome. UserApi then answers through the OnLoginResultListener methods: success
 * refreshes user data and posts refresh events, while failure, re-login, illegal account and phone
 * binding show tips, clear cached data or open popups. loginType is shared state set before each
 * attempt and read by every later callback.
 */
package com.talralio.apartmentsabc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talralio.apartmentsabc.BaseFragment;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.dialog.DailyLimitPopupView;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.tools.ToolsManager;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.CustomIllegalAccountPopup;
import com.talralio.apartmentsabc.views.dialog.ImageToastDialog;
import com.talralio.common.api.CloudApiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.AesDecodeEntity;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.bean.user.UserDetailInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.IListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.listener.user.OnGetUserInfoListener;
import com.talralio.common.listener.user.OnGuardianListener;
import com.talralio.common.listener.user.OnLoginResultListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.Base64Util2;
import unnamed.CollectIdStore;
import unnamed.Logger2;
import unnamed.PlatformErrorMapper;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * loginType holds the choice from the popup ("18", "6", "2" or "1"); the report calls map "1" to
 * platform code 1 and any other value, null included, to 2.
 */
public abstract class MyFragment extends BaseFragment implements IListener, PlatformActionListener, OnLoginResultListener, OnGuardianListener {
    private ImageToastDialog tipDialog;
    private UserApi userApi;
    private String loginType;
    private ServerApi mApi;
    private DailyLimitPopupView limitDialog;
    private LoginHandler mHandler;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that first builds
     * mHandler; message code 1 is the only one handled and it carries the tip text.
     */
    public class LoginHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String tipText = (String) msg.obj;
                loginFailed(tipText);
            }
        }
    }

    /**
     * Both API clients are built here, so no login or code request may run before onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userApi = new UserApi(mActivity);
        mApi = new ServerApi(mActivity);
    }

    /**
     * Loading stays visible after authorize(); it is cleared by the result callbacks or by
     * loginFailed.
     */
    private void loginClick(String type) {
        showLoading(false);
        // On HarmonyOS both QQ ("2") and WeChat ("1") are refused up front with the same message,
        // and no platform is authorized.
        if ((type.equals("2") || type.equals("1")) && AppHelper.isHarmonyOs(mActivity)) {
            loginFailed(getString(R.string.login_not_wechat));
            return;
        }
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        if (type.equals("2")) {
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if (type.equals("1")) {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }
        // Registering this fragment routes the result to onComplete, onError or onCancel.
        if (platform != null) {
            platform.setPlatformActionListener(this);
            platform.authorize();
        } else {
            disLoading();
        }
    }

    /**
     * Shared end point for every failed attempt; it also hides the loading indicator, which is how
     * the tip paths in onComplete clear it.
     */
    private void loginFailed(String tipText) {
        //在界面销毁的时候避免执行到这里
        if (mActivity.isDestroyed() || mActivity.isFinishing())
            return;
        // The dialog is built once and reused; only its message changes, and show() is skipped
        // when it is already on screen.
        if (tipDialog == null) {
            tipDialog = new ImageToastDialog(mActivity);
            tipDialog.setIcon(R.drawable.ic_login_fail);
        }
        tipDialog.setMessage(tipText);
        if (!tipDialog.isShowing())
            tipDialog.show();
        disLoading();
    }

    /**
     * 提示登录错误
     */
    private void showLoginTip(int type, Platform platform, Throwable throwable) {
        // Built lazily here too, so a tip works even when loginPopup never ran.
        if (mHandler == null) {
            mHandler = new LoginHandler();
        }
        Message msg = mHandler.obtainMessage();
        msg.what = 1;
        // The mapper turns the numeric category, such as 1 for cancel or 16 for missing platform
        // data, into the tip shown later by loginFailed.
        msg.obj = PlatformErrorMapper.getErrorMessage(mActivity, type, platform, throwable);
        mHandler.sendMessage(msg);
    }

    /**
     * Creating mHandler here, before any platform callback, ties later tips to the thread that
     * opens the popup.
     */
    public void loginPopup() {
        if (mHandler == null) {
            mHandler = new LoginHandler();
        }
        CustomAuthorizationPopup customAuthorizationPopup = new CustomAuthorizationPopup(mActivity, new OnSelectListener() {
            @Override
            public void onSelect(int position, final String text) {
                switch (position) {
                    // Positions 18 and 6 share a case and skip ShareSDK: 18 logs in with the
                    // Android ID passed as both union and open ID, and 6 logs in by union ID only.
                    // An empty device ID does nothing, with no tip and no loading change.
                    case 18:
                    case 6:
                        if (position == 18) {
                            loginType = "18";
                            String deviceId = AppHelper.getAndroidId(mActivity);
                            if (!TextUtils.isEmpty(deviceId)) {
                                userApi.login("", "", deviceId, deviceId, loginType, MyFragment.this);
                            }
                        } else if (position == 6) {
                            loginType = "6";
                            String deviceId = AppHelper.getAndroidIdsSetting(mActivity);
                            if (!TextUtils.isEmpty(deviceId)) {
                                userApi.loginByUnionId(deviceId, MyFragment.this);
                            }
                        }
                        break;
                    // Position 0 means QQ (type "2") and position 1 means WeChat (type "1"),
                    // matching the checks in loginClick.
                    case 0:
                        loginType = "2";
                        loginClick(loginType);
                        break;
                    case 1:
                        loginType = "1";
                        loginClick(loginType);
                        break;
                    // Positions 2 and 4 pass the fetched document content to the web page.
                    case 2:
                        showLoading(true);
                        userApi.getRegularHelpDoc(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                                disLoading();
                                if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                                    Intent intent = new Intent(mActivity, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "星禾用户服务协议");
                                    intent.putExtra("web_content", officeHelpDoc.getContent());
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                    // Here the fetched content only decides whether to open the page; the page
                    // itself loads a fixed web address instead of that content.
                    case 3:
                        showLoading(true);
                        userApi.getUserAgreement(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                                disLoading();
                                if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                                    Intent intent = new Intent(mActivity, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "星禾用户隐私政策");
                                    intent.putExtra("web_url", "https://www.sample-company.example/cn/agree.html");
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                    // Each agreement fetch hides the loading on return; a null document or null
                    // content opens nothing.
                    case 4:
                        showLoading(true);
                        userApi.getChildrenAgreement(new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                                disLoading();
                                if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                                    Intent intent = new Intent(mActivity, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "星禾儿童用户服务协议");
                                    intent.putExtra("web_content", officeHelpDoc.getContent());
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                    // Position -1 is the popup's cancel and only broadcasts the cancel event.
                    case -1:
                        IEventBus.post(new EventBusEntity("EVENT_LOGIN_CANCEL"));
                        break;
                }
            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity);
        // Every dismissal, whatever the choice, posts HIDE_TOOL before the default dismiss
        // handling runs.
        builder.setPopupCallback(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                IEventBus.post(new EventBusEntity("HIDE_TOOL"));
                super.onDismiss(popupView);
            }
        }).asCustom(customAuthorizationPopup).show();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Without a platform or its stored profile there is nothing to log in with; the attempt is
        // reported with outcome 2 and the tip uses category 16.
        if (platform == null || platform.getDb() == null) {
            userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 2, "登录异常");
            showLoginTip(16, null, null);
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_LOGIN_CANCEL"));
            disLoading();
            return;
        }
        // WeChat can finish without a profile map; the code asks for user info again and stops
        // this call without login, report or hiding the loading.
        if (platform.getDb().getPlatformNname().equals(Wechat.NAME)) {
            if (hashMap == null) {
                // 未返回资料时再请求一次用户信息
                ShareSDK.getPlatform(Wechat.NAME).showUser(null);
                return;
            }
        }
        String nickname = platform.getDb().getUserName();
        String headImageUrl = platform.getDb().getUserIcon();
        String unionId;
        String openId = "";
        // WeChat gives its union ID and open ID through the map; for QQ the platform user ID
        // serves as the union ID and openId stays empty.
        if (platform.getDb().getPlatformNname().equals(Wechat.NAME)) {
            unionId = (String) hashMap.get("unionid");
            openId = (String) hashMap.get("openid");
        } else {
            unionId = platform.getDb().getUserId();
        }
        // WeChat sign-in needs a union ID (tip 10) and at least one of nickname or avatar (tip
        // 13); for example, an empty nickname with an avatar URL still goes on. These paths leave
        // loading to loginFailed through the handler.
        if (platform.getDb().getPlatformNname().equals(Wechat.NAME)) {
            if (TextUtils.isEmpty(unionId)) {
                userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 2, "微信未返回unionid");
                showLoginTip(10, platform, null);
                return;
            }
            if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(headImageUrl)) {
                userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 2, "微信未返回昵称/头像");
                showLoginTip(13, platform, null);
                return;
            }
        }
        UserManager.getInstance().setLoginAvatar(headImageUrl);//登录成功临时记录头像用于判断
        // The server answer arrives at onLoginSuccess, onLoginFailed or the other
        // OnLoginResultListener methods.
        userApi.login(nickname, headImageUrl, unionId, openId, loginType, MyFragment.this);
        // Outcome 1 is reported right after the request is sent, before the server has answered.
        userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 1, "登录成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The report text has the form "分类=<category>，<message>"; with a null throwable or message
        // the part after the comma is empty.
        int type = PlatformErrorMapper.toErrorCode(platform, throwable);
        StringBuilder sb = new StringBuilder();
        sb.append("分类=").append(type).append("，");
        sb.append(throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "");
        userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 5, sb.toString());
        showLoginTip(type, platform, throwable);
        IEventBus.post(new EventBusEntity("EVENT_TOOLS_LOGIN_CANCEL"));
        disLoading();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 3, "登录取消");
        IEventBus.post(new EventBusEntity("EVENT_TOOLS_LOGIN_CANCEL"));
        disLoading();
        // Category 1 is the cancel tip; loading is hidden first, and loginFailed hides it again
        // when the message is handled.
        showLoginTip(1, platform, null);
    }

    /**
     * Resets the push badge and clears the cached avatar, child, device, document and auto-save
     * values; the child ID is set to -1 rather than removed.
     */
    @Override
    public void onCleanCache() {
        JPushInterface.setBadgeNumber(mActivity, 0);
        UserManager.getInstance().setAvatar("");
        PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(mActivity, "KEY_NAME_CHILD_INFO_NEW_7");
        PreferenceStore.putString2(mActivity, "KEY_NAME_PC20_DEVICE_LIST", "");
        PreferenceStore.putString2(mActivity, "KEY_NAME_TENCENT_INFO", "");
        PreferenceStore.putString2(mActivity, "KEY_NAME_TX_DOCUMENT_CODE", "");
        //IMEI清空 c50
        PreferenceStore.putString2(mActivity, "C50IMEI", "");
        PreferenceStore.putString2(mActivity, "KEY_NAME_C50_DEVICES_LIST", "");
        PreferenceStore.remove(mActivity, "KEY_NAME_C50_PHONE_INFO");
        PreferenceStore.putBoolean(mActivity, "KEY_NAME_AUTO_SAVE_CMB", false);//清除缓存的自动保存招行账密
        UserManager.getInstance().setCachedInfo(null);
    }

    @Override
    public void onErrorCallBack(int code, String eM) {
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        // Code 203 shows the daily-limit popup, which is built and given its message only once and
        // then reused; any other code shows the network error toast.
        if (code == 203) {
            if (limitDialog == null) {
                limitDialog = new DailyLimitPopupView(getContext());
                limitDialog.showLimitMessage("xuekewang");
            }
            if (!limitDialog.isShowing()) {
                limitDialog.show();
            }
        } else {
            showNetWorkErrorToast(eM);
        }
        disLoading();
    }

    /**
     * With no stored user, the user refresh is skipped but the hint flag, the Flutter notice, the
     * refresh events and the last-login value are still written.
     */
    @Override
    public void onLoginSuccess(String loginRecord) {
        UserInfo userBean = UserManager.getInstance().getUserInfo();
        if (userBean != null) {
            EventBus.getDefault().post(new EventBusEntity("EVENT_UPDATE_USERINFO"));
            // A separate UserApi is used for the lock status; its answer reaches
            // onLockStatusCallback, which posts EVENT_GUARDIAN.
            new UserApi(mActivity).getLockStatus("", this);
            //年级刷新
            CollectIdStore.getInstance().setGradeId(userBean.getGrade_id());
            // The listener ignores the returned detail and uses the captured userBean for the note
            // count shown by the tools panel in mode 2.
            userApi.getUserInfo(String.valueOf(userBean.getId()), new OnGetUserInfoListener() {
                @Override
                public void onGetUserInfo(UserDetailInfo userDetailInfo) {
                    new CloudApiClient(mActivity).fetchUserInfo(null);
                    ToolsManager.DisplayConfig displayConfig = new ToolsManager.DisplayConfig();
                    displayConfig.setMode(2);
                    displayConfig.setNoteNum(userBean.getNote_num());
                    displayConfig.setEnabled(true);
                    ToolsManager.getInstance().show(mActivity, 1, displayConfig);
                }
            });
        }
        PreferenceStore.putBoolean(mActivity, "KEY_NAME_IS_SHOW_LOGIN_HINT", false);
        FlutterUtils.sendLoginResult();
        EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_MATERIAL"));
        EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_MAIN"));
        PreferenceStore.putAppInt(mActivity, "last_login", UserManager.getInstance().getLastLogin());
        disLoading();
    }

    @Override
    public void onLoginFailed() {
        IEventBus.post(new EventBusEntity("EVENT_TOOLS_LOGIN_CANCEL"));
        loginFailed("");
    }

    @Override
    public void onReGetCode() {
        // A non-null code entity is stored as Base64 of its Gson JSON under "aesDecode"; a null
        // result leaves the stored value as it was.
        mApi.getCode(new OnGetCodeListener() {
            @Override
            public void onGetCode(AesDecodeEntity aesDecodeEntity) {
                if (aesDecodeEntity != null) {
                    Gson gson = new Gson();
                    String json = gson.toJson(aesDecodeEntity);
                    json = Base64Util2.encode(json);
                    PreferenceStore.putString2(mActivity, "aesDecode", json);
                }
            }
        });
    }

    /**
     * Static accessors give outside code the private client, login type and login helpers of a
     * given fragment.
     */
    public static UserApi getUserApi(MyFragment fragment) {
        return fragment.userApi;
    }

    public static String getLoginType(MyFragment fragment) {
        return fragment.loginType;
    }

    public static void setLoginType(MyFragment fragment, String value) {
        fragment.loginType = value;
    }

    public static void invokeLoginClick(MyFragment fragment, String type) {
        fragment.loginClick(type);
    }

    public static void invokeLoginFailed(MyFragment fragment, String tipText) {
        fragment.loginFailed(tipText);
    }

    /**
     * Clears the same cached data as onCleanCache plus the stored user info and the token for the
     * current user ID, then opens the login popup again.
     */
    @Override
    public void onReLogin() {
        if (getActivity() == null)
            return;
        JPushInterface.setBadgeNumber(mActivity, 0);
        // Enabling the debug flag before the log line keeps the record of where the user info was
        // cleared.
        MyApplication.debugEnabled = true;
        Logger2.d("USER_INFO 被清空(退出登录) 来源: MyFragment.onReLogin");
        PreferenceStore.putString2(mActivity, SPKey.USER_INFO.getKey(), "");
        //IMEI清空 c50
        PreferenceStore.putString2(mActivity, "C50IMEI", "");
        PreferenceStore.putString2(mActivity, "KEY_NAME_C50_DEVICES_LIST", "");
        PreferenceStore.remove(mActivity, "KEY_NAME_C50_PHONE_INFO");
        PreferenceStore.putString2(mActivity, "KEY_NAME_TENCENT_INFO", "");
        PreferenceStore.putString2(mActivity, "KEY_NAME_TX_DOCUMENT_CODE", "");
        PreferenceStore.putBoolean(mActivity, "KEY_NAME_AUTO_SAVE_CMB", false);//清除缓存的自动保存招行账密
        UserManager.getInstance().setCachedInfo(null);
        PreferenceStore.putString2(mActivity, "", "");
        UserManager.getInstance().setAvatar("");//清空用户信息（头像）
        PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
        PreferenceStore.remove(mActivity, "KEY_NAME_CHILD_INFO_NEW_7");
        PreferenceStore.putString2(mActivity, "KEY_NAME_PC20_DEVICE_LIST", "");
        disLoading();
        PreferenceStore.putString2(mActivity, SPKey.TOKEN.getKey(getUsrId()), "");
        // The guardian event is posted before the popup opens, so listeners refresh while signed
        // out.
        IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
        loginPopup();
    }

    @Override
    public void onLockStatusCallback(String status, LockStatusBean bean) {
        EventBus.getDefault().post(new EventBusEntity("EVENT_GUARDIAN"));
    }

    @Override
    public void onIllegalAccount() {
        // Opens the illegal-account popup without closing the loading indicator.
        CustomIllegalAccountPopup customIllegalAccountPopup = new CustomIllegalAccountPopup(mActivity);
        new PopupBuilder.Builder(mActivity).asCustom(customIllegalAccountPopup).show();
    }

    @Override
    public void onNeedBindPhone() {
        EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_AUTH_PHONE"));
    }

}

/*
 * Shows the account settings screen: QQ or WeChat login through ShareSDK, device-based login,
 * agreement pages, and binding a WeChat account to the signed-in user. A tap on the WeChat row
 * either logs in, starts binding, or shows the bound-state dialog. The loginClick flag is set
 * before authorization so that onComplete can tell a login apart from a bind. Login success and
 * onResume both ask the server for the bind state. That state arrives in onBindWechatResult, which
 * stores isBinded and isAccount and refreshes the label.
 */
package com.talralio.apartmentsabc.views.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.msg.dialog.WechatFollowDialog;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.listener.user.OnBindWechatResultListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.PopupFactory;
import unnamed.ThreadUtils;
import unnamed.JsonUtils;
import unnamed.UserManager;

public class AccountSetActivity extends MyActivity implements View.OnClickListener, OnBindWechatResultListener {


    /**
     * When true, the next ShareSDK onComplete is handled as a login; when false, it is handled as
     * binding WeChat to the current account.
     */
    private boolean loginClick;
    private UserApi userApi;
    /**
     * Login channel code sent to the server: "1" for WeChat, "2" for QQ, "6" for serial-number
     * login, "18" for Android-ID login. onCancel and the login reports map "1" to 1 and every
     * other code to 2.
     */
    private String loginType;
    /**
     * Set only by onBindWechatResult, so it reflects the last bind check made from onResume or
     * onLoginSuccess.
     */
    private boolean isBinded;//是否绑定信息
    private boolean isAccount;//是否只绑定了微信信息
    /**
     * Created lazily and reused, so repeated bind checks update one dialog instead of stacking
     * windows.
     */
    private WechatFollowDialog bindSuccessDialog;

    private TextView tvQQResult, tvBindResult;

    @Override
    public int setLayoutId() {
        return R.layout.activity_account_set;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {


    }

    private ServerApi api;

    @Override
    public void initView() {
        // Both API objects are built here, so the null checks in onResume and onLoginSuccess only
        // pass after the view has been set up.
        userApi = new UserApi(this);
        api = new ServerApi(this);
        tvQQResult = findViewById(R.id.tvQQResult);
        tvBindResult = findViewById(R.id.tvBindResult);
        findViewById(R.id.llBindWechat).setOnClickListener(this);
    }

    /**
     * Positions 0 and 1 start third-party authorization. Positions 2 to 4 fetch a document before
     * opening the web page, and positions 6 and 18 log in with a device identifier. Any other
     * position does nothing.
     */
    public void loginPopups() {
        loginClick = true;
        CustomAuthorizationPopup customAuthorizationPopup = new CustomAuthorizationPopup(this, (position, text) -> {

            switch (position) {
                case 0://qq
                    loginType = "2";
                    loginClick(loginType);
                    break;
                case 1://微信
                    loginType = "1";
                    loginClick(loginType);
                    break;
                case 2:
                    //用户服务协议
                    showLoading(true);
                    // The loading indicator is cleared when the document callback arrives. A null
                    // document or null content opens no page.
                    userApi.getUserAgreement(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                        @Override
                        public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
                            disLoading();
                            if (doc != null && doc.getContent() != null) {
                                Intent intent = new Intent(AccountSetActivity.this, BaseWebActivity.class);
                                intent.putExtra("activity_title", "蓝鲸用户服务协议");
                                intent.putExtra("web_content", doc.getContent());
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case 3:
                    //用户隐私政策

                    showLoading(true);
                    // This branch needs a non-null document with content, but the page it opens
                    // gets a fixed URL through web_url instead of that content.
                    userApi.getUserAgreement(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                        @Override
                        public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
                            disLoading();
                            if (doc != null && doc.getContent() != null) {
                                Intent intent = new Intent(AccountSetActivity.this, BaseWebActivity.class);
                                intent.putExtra("activity_title", "蓝鲸用户隐私政策");
                                intent.putExtra("web_url", "https://www.vendor.example/cn/agree.html");
                                startActivity(intent);
                            }
                        }
                    });

                    break;
                case 4:
                    //儿童用户服务协议
                    showLoading(true);
                    userApi.getChildrenAgreement(new OnGetOfficeHelpDocListener() {
                        @Override
                        public void onGetOfficeHelpDoc(OfficeHelpDoc doc) {
                            disLoading();
                            if (doc != null && doc.getContent() != null) {
                                Intent intent = new Intent(AccountSetActivity.this, BaseWebActivity.class);
                                intent.putExtra("activity_title", "蓝鲸儿童用户服务协议");
                                intent.putExtra("web_content", doc.getContent());
                                startActivity(intent);
                            }
                        }
                    });


                    break;
                case 6://打印机编码登录

                    loginType = "6";
                    // The serial-number login only runs when the serial is non-empty, and this
                    // activity is its result listener.
                    String serialNumber = Build.getSerial();

                    if (!TextUtils.isEmpty(serialNumber)) {
                        userApi.loginByUnionId(serialNumber, this);
                    }
                    break;
                case 18:

                    loginType = "18";
                    // The Android ID is sent both as the union ID and as the open ID, with an
                    // empty name and icon.
                    String imie = AppHelper.getAndroidId(AccountSetActivity.this);
                    if (!TextUtils.isEmpty(imie)) {
                        userApi.login("", "", imie, imie, loginType, this);
                    }
                    break;
            }

        });

        new PopupFactory.PopupBuilder(this).withPopup(customAuthorizationPopup).show();
    }

    /**
     * Any code other than "1" falls through to the QQ platform that is picked first, so the
     * platform is never null here. The activity listens for the authorize result in onComplete or
     * onCancel.
     */
    private void loginClick(String loginType) {
        showLoading(false);

        Platform platform = ShareSDK.getPlatform(QQ.NAME);

        if (loginType.equals("2")) {//QQ
            platform = ShareSDK.getPlatform(QQ.NAME);

        } else if (loginType.equals("1")) {//微信

            platform = ShareSDK.getPlatform(Wechat.NAME);
        }
        platform.setPlatformActionListener(this);
        platform.authorize();
    }


    public static void newInstance(Context context) {
        Intent intent = new Intent(context, AccountSetActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            case R.id.llBindWechat:
                // An empty user ID means nobody is logged in, so the tap opens the login popup
                // instead of binding.
                if (!TextUtils.isEmpty(getUsrId())) { //已登录
                    if (isBinded) {
                        //已绑定,解除绑定
                        showBindSuccessDialog(isAccount);
                    } else {
                        //未绑定,绑定
                        loginClick = false;
                        // loginClick was cleared just above, so this authorization's onComplete
                        // takes the bind branch.
                        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                        platform.setPlatformActionListener(this);
                        platform.authorize();
                    }
                    // The event is recorded for every tap by a logged-in user, whether that tap
                    // binds or shows the bound dialog.
                    api.recordEvent("owner", "2000000000");
                } else {
                    //未登录,登录
                    loginClick = true;
                    loginPopups();
                }


                break;


            default:
                break;
        }
    }

    @Override
    public void onLoginSuccess(String message) {
        super.onLoginSuccess(message);
        if (userApi != null) {
            userApi.refreshPrintStatus();
            // After a login the bind state is fetched again, and the answer comes back through
            // onBindWechatResult on this activity.
            userApi.checkWechatBind(UserManager.getInstance().getUserIdLong(), this);
        }
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // The cancellation is reported as outcome 3, with channel 1 when loginType is "1" and
        // channel 2 otherwise.
        userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 3, "登录取消");
        disLoading();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> res) {


        if (loginClick) {
            //登录逻辑处理
            if (platform != null && platform.getDb() != null) {

                // WeChat logins read unionid and openid from the result map. Other platforms send
                // the stored platform user ID as the third-party ID and an empty open ID.
                if (platform.getDb().getPlatformNname().equals(Wechat.NAME)) {
                    // With no result map, showUser is called on a fresh WeChat platform and no
                    // login request is sent from this call.
                    if (res == null) {

                        Platform wechatPlf = ShareSDK.getPlatform(Wechat.NAME);
                        wechatPlf.showUser(null);

                    } else {
                        String userName = platform.getDb().getUserName();//获取用户名字
                        String iconUrl = platform.getDb().getUserIcon();//获取用户图像
                        String unionId = (String) res.get("unionid");
                        String openId = (String) res.get("openid");
                        UserManager.getInstance().setUserIcon(iconUrl);
                        userApi.login(userName, iconUrl, unionId, openId, loginType, AccountSetActivity.this);
                        // Outcome 1 is reported right after the login request is sent, before the
                        // server answers.
                        userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 1, "登录成功");
                    }
                } else {
                    String userName = platform.getDb().getUserName();//获取用户名字
                    String iconUrl = platform.getDb().getUserIcon();//获取用户图像
                    String thirdID = platform.getDb().getUserId();//获取用户账号
                    UserManager.getInstance().setUserIcon(iconUrl);
                    userApi.login(userName, iconUrl, thirdID, "", loginType, AccountSetActivity.this);
                    userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 1, "登录成功");
                }


            } else {

                userApi.reportLoginFailure("1".equals(loginType) ? 1 : 2, 3, "登录异常");
            }
        } else {

            // The bind work is posted to the UI thread because it shows loading, reads views and
            // may open a dialog.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (platform == null || platform.getDb() == null) {
                        return;
                    }
                    //绑定逻辑处理
                    PlatformDb db = platform.getDb();

                    if (db != null) {
                        showLoading(true);
                        Map<String, String> params = new HashMap<>();
                        params.put("openid", db.getUserId());
                        params.put("nickname", db.getUserName());
                        params.put("icon", db.getUserIcon());

                        // The union ID is read before the try block, so it is still passed to the
                        // bind call even when collecting the optional fields throws.
                        String unionId = db.get("unionid");
                        // If one of these reads throws, the remaining keys are left out and the
                        // partial map is still sent as otherInfo.
                        try {
                            params.put("country", db.get("country"));
                            params.put("gender", db.get("gender"));
                            params.put("city", db.get("city"));
                            params.put("unionid", db.get("unionid"));
                            params.put("token", db.get("token"));
                            params.put("province", db.get("province"));
                            params.put("expiresTime", db.get("expiresTime"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String otherInfo = JsonUtils.toJson(params);
                        //绑定

                        UserInfo info = UserManager.getInstance().getUserInfo();
                        // Without cached user info there is no number to bind against, so nothing
                        // is sent and the loading indicator stays until something else clears it.
                        if (info != null && userApi != null) {
                            userApi.bindWechatAccount(unionId, db.getUserName(), info.getNote_num(), otherInfo, new OnResultListsner() {
                                @Override
                                public void onResult(boolean result) {
                                    // A failed bind still goes on to re-check, so the label shows
                                    // the server's real state either way.
                                    if (!result) {
                                        showToast("绑定失败");
                                    }
                                    long uid = UserManager.getInstance().getUserIdLong();
                                    if (uid != 0) {
                                        userApi.checkWechatBind(uid, new OnBindWechatResultListener() {
                                            @Override
                                            public void onBindWechatResult(boolean isBinded, boolean isAccount, String account) {
                                                UserManager.getInstance().setAccount(isAccount);
                                                UserManager.getInstance().setBinded(isBinded);
                                                tvBindResult.setText(isBinded ? "已绑定" : "未绑定");

                                                if (isBinded) {
                                                    //绑定成功
                                                    showBindSuccessDialog(isAccount);
                                                }

                                            }
                                        });
                                    }
                                    // Loading is cleared as soon as the check is sent, not when
                                    // its answer arrives.
                                    disLoading();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The return value is discarded. Only the bind check below updates this screen.
        UserManager.getInstance().getUserInfo();
        if (userApi != null) {
            userApi.refreshPrintStatus();
            userApi.checkWechatBind(UserManager.getInstance().getUserIdLong(), this);
        }
    }

    /**
     * 弹出绑定成功提示窗/取消绑定界面
     */
    private void showBindSuccessDialog(boolean isOnlyWechat) {
        // The dialog is built once and reused. updateState runs before the show check, so an open
        // dialog is refreshed in place instead of being shown a second time.
        if (bindSuccessDialog == null) {
            bindSuccessDialog = new WechatFollowDialog(this);
        }
        bindSuccessDialog.updateState(isOnlyWechat);
        if (!bindSuccessDialog.isShowing()) {
            bindSuccessDialog.show();
        }
    }


    @Override
    public void onBindWechatResult(boolean isBinded, boolean isAccount, String account) {
        // Both the activity fields and UserManager are updated, so the next tap on the WeChat row
        // sees the fresh state.
        this.isAccount = isAccount;
        this.isBinded = isBinded;
        UserManager.getInstance().setAccount(isAccount);
        UserManager.getInstance().setBinded(isBinded);
        tvBindResult.setText(isBinded ? "已绑定" : "未绑定");
    }
}

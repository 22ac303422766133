/*
 * Builds the personal page: a profile header, a grid of shortcut tiles and several rows, each
 * bound to a click handler, with the layout switched between logged-out and logged-in views from
 * UserManager's current UserInfo. A login starts in loginPopup, which picks a login type; QQ and
 * WeChat go through ShareSDK authorize, and the callbacks onComplete, onError and onCancel lead to
 * userApi.login and then onLoginSuccess or onLoginFailed. The shared loginClick flag is set by
 * loginPopup and cleared by the bind-WeChat row, and it decides whether a finished WeChat
 * authorization is handled as a login or as binding WeChat to the current account. updateUserInfo
 * refreshes counts, nickname and avatar on each onResume and on an update event, while
 * checkWechatBind reports back through onBindWechatResult into isBinded and isAccount. EventBus is
 * registered in initListener() and unregistered in onDestroyView.
 */
package com.talralio.apartmentsabc.views.main.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.box.BoxPrintListActivity;
import com.talralio.apartmentsabc.activity.material.CollectHomeActivity;
import com.talralio.apartmentsabc.activity.msg.MsgActivity;
import com.talralio.apartmentsabc.ar.ARAlbumActivty;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.MineItemBean;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.tools.ToolsManager;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.v2.activity.mine.HelpActivity;
import com.talralio.apartmentsabc.v2.activity.mine.InstructionsActivity;
import com.talralio.apartmentsabc.v2.activity.mine.MyFansActivity;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.talralio.apartmentsabc.views.dialog.CustomAuthorizationPopup;
import com.talralio.apartmentsabc.views.dialog.ImageToastDialog;
import com.talralio.apartmentsabc.views.find.WebViewActivity;
import com.talralio.apartmentsabc.views.main.adapter.MineItemAdapter;
import com.talralio.apartmentsabc.views.mine.PersonalActivity;
import com.talralio.apartmentsabc.views.mine.SettingActivity;
import com.talralio.apartmentsabc.views.msg.dialog.WechatFollowDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.integral.ShopLoginBean;
import com.talralio.common.bean.system.OfficeHelpDoc;
import com.talralio.common.bean.user.ChatRecordData;
import com.talralio.common.bean.user.UserDetailInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.listener.system.OnGetOfficeHelpDocListener;
import com.talralio.common.listener.user.OnBindWechatResultListener;
import com.talralio.common.listener.user.OnGetUserInfoListener;
import com.talralio.widget.dialog.CustomGoThirdTipDialog;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.CollectIdStore;
import unnamed.JsonUtils;
import unnamed.PlatformErrorMapper;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Acts as its own click listener, tile listener and WeChat-bind result listener; the ShareSDK
 * results arrive in onComplete, onError and onCancel because the fragment passes itself to
 * setPlatformActionListener, and login results come back because it passes itself to
 * userApi.login.
 */
public
class MineFragment extends MyFragment implements View.OnClickListener, OnBindWechatResultListener, OnCustomItemClickListener<MineItemBean> {

    /**
     * Avatar view; a click opens the login popup when there is no user id, otherwise the personal
     * page.
     */
    private ImageView iv_portrait;

    /**
     * Shown when UserManager has no UserInfo; updateUserInfo and onLoginSuccess keep it and
     * rl_user_info in opposite visibility.
     */
    private RelativeLayout rl_offline;
    private RelativeLayout rl_user_info;
    private TextView mTvLogin;
    private TextView tv_nickname;
    /**
     * Shows "PP：" followed by the note count, but a click copies the user id rather than that
     * count.
     */
    private TextView tv_pp_num;
    private TextView tvFollowNum;
    private TextView tvFansNum;
    /**
     * Filled from UserDetailInfo favorites by the asynchronous getUserInfo callback, as are the
     * print, fans and follow counts.
     */
    private TextView tvCollectNum;
    private TextView tvPrintNum;
    /**
     * Shows the bind state text, set from onBindWechatResult and after a bind attempt.
     */
    private TextView tvBindResult;
    /**
     * Receives the QQ group number for machine types other than 2 and 3; tvQQResult receives it
     * for those two types, see updateQq.
     */
    private TextView tv_qq;
    private TextView tvQQResult;
    /**
     * Visible only for machine type 0 with a logged-in user; every other type hides it.
     */
    private LinearLayout ll_material_data;
    /**
     * Shows the follow state of the WeChat account once checkWechatBind reports it.
     */
    private TextView tvWechatFollow;
    /**
     * Looked up under the id iv_new_message but used as a TextView; it holds "有新消息" or an empty
     * string.
     */
    private TextView tv_new_message;

    private RecyclerView4ScrollView mRecyclerView;

    /**
     * Created lazily and shared by onLoginFailed and LoginMessageHandler; the failed icon is set
     * once and the message is replaced on each use.
     */
    private ImageToastDialog tipDialog;

    /**
     * Follow state reported by checkWechatBind; a click on the follow row shows a toast when true
     * and opens the WeChat jump dialog when false, and the value is passed to the bind success
     * dialog.
     */
    private boolean isAccount;
    /**
     * Bind state reported by checkWechatBind; when true the bind row shows the success dialog
     * instead of starting a new WeChat authorization.
     */
    private boolean isBinded;
    /**
     * 是登录按钮
     */
    private boolean loginClick;
    /**
     * Login type string passed to userApi.login: "2" for QQ, "1" for WeChat, "6" for the serial
     * number and "18" for the Android id. It is set before authorize so onComplete can forward it.
     */
    private String loginType;

    private UserApi userApi;
    private View mRootView;

    private MineItemAdapter mMineItemAdapter;

    /**
     * Created on first use and reused, so repeated bind results update and reshow one dialog.
     */
    private WechatFollowDialog bindSuccessDialog;
    /**
     * Created lazily in onError and loginClick; both send what == 1 messages that carry an error
     * text.
     */
    private LoginHandler mLoginHandler;
    /**
     * Created in initView; alertPop, the bind row, the QQ dialog and the website tile call
     * recordEvent on it, so initView must run before any of these clicks.
     */
    private ServerApi api;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment.
     */
    private LoginMessageHandler mHandler = new LoginMessageHandler();

    /**
     * Passes an empty Bundle, so the fragment takes no arguments.
     */
    public static MineFragment newInstance() {
        Bundle bundle = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.host_send_layout5_2;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // userApi is created here, and updateUserInfo and the login popup dereference it. The
        // EventBus registration is undone in onDestroyView.
        userApi = new UserApi(mActivity);
        IEventBus.register(this);
    }

    @Override
    public void initView(View mRootView) {
        this.mRootView = mRootView;
        LinearLayout mTopLayout = mRootView.findViewById(R.id.m_top_layout);
        // Sets dark status-bar icons and stops the content from fitting the system windows, so the
        // top layout draws under the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();

        // ServerApi for recordEvent calls made by the click handlers.
        api = new ServerApi(getContext());
        tv_qq = mRootView.findViewById(R.id.tv_qq);
        tvQQResult = mRootView.findViewById(R.id.tv_qq_result);
        tv_new_message = mRootView.findViewById(R.id.iv_new_message);
        mTvLogin = mRootView.findViewById(R.id.tv_personal_login);
        tv_nickname = mRootView.findViewById(R.id.tv_nickname);
        iv_portrait = mRootView.findViewById(R.id.iv_portrait);
        tvWechatFollow = mRootView.findViewById(R.id.tv_wechat_follow);
        tvBindResult = mRootView.findViewById(R.id.tv_s_bind_result);

        rl_offline = mRootView.findViewById(R.id.rl_offline);
        rl_user_info = mRootView.findViewById(R.id.rl_user_info);
        tv_pp_num = mRootView.findViewById(R.id.tv_pp_num);
        tvFollowNum = mRootView.findViewById(R.id.tvFollowNum);
        tvFansNum = mRootView.findViewById(R.id.tvFansNum);
        tvCollectNum = mRootView.findViewById(R.id.tv_collect_num);
        tvPrintNum = mRootView.findViewById(R.id.tv_print_num);
        ll_material_data = mRootView.findViewById(R.id.ll_material_data);
        mRecyclerView = mRootView.findViewById(R.id.rv_mine_operations);
        // The adapter must exist before initListener(View), because that method attaches the tile
        // listener to mMineItemAdapter.
        initAdapter();
        initListener(mRootView);
    }

    private void initAdapter() {
        // Tile set and column count depend on the machine type. For type 0: 4 columns and 8 tiles
        // (tags 0 to 7), so two full rows. For type 5: 3 columns and 5 tiles (4, 3, 5, 6, 7). For
        // any other type: 3 columns and 6 tiles (2 to 7).
        int machineType = AppHelper.getMachineType(mActivity);
        int columnNum = 4;
        if (machineType != 0) {
            columnNum = 3;
        }
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mActivity, columnNum);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        List<MineItemBean> list = new ArrayList<>();
        // Publish and collect tiles exist only for machine type 0.
        if (machineType == 0) {
            MineItemBean myPublish = new MineItemBean();
            myPublish.setImgRes(R.mipmap.mine_work_two);
            myPublish.setTag(0);
            myPublish.setTitle("我的发布");
            list.add(myPublish);

            MineItemBean myCollect = new MineItemBean();
            myCollect.setImgRes(R.mipmap.mine_home_collect_two);
            myCollect.setTag(1);
            myCollect.setTitle("收藏");
            list.add(myCollect);
        }
        // The AR album tile appears for every type except 5, with a separate icon for type 0.
        if (machineType != 5) {
            MineItemBean album = new MineItemBean();
            album.setImgRes(machineType != 0 ? R.mipmap.ic_icon_me_ar_other : R.mipmap.ic_icon_me_ar);
            album.setTag(2);
            album.setTitle("AR相册");
            list.add(album);
        }

        // Type 5 puts the store tile before the website tile. Inside this branch machineType == 0
        // is never true, so the mall and website icons are the ones used.
        if (machineType == 5) {
            MineItemBean webSitem = new MineItemBean();
            webSitem.setImgRes(machineType == 0 ? R.mipmap.mine_website : R.mipmap.ic_icon_me_mall);
            webSitem.setTag(4);
            webSitem.setTitle("商城");
            list.add(webSitem);

            MineItemBean store = new MineItemBean();
            store.setImgRes(machineType == 0 ? R.mipmap.ic_icon_me_store : R.mipmap.ic_icon_me_website);
            store.setTag(3);
            store.setTitle("官网");
            list.add(store);
        } else {
            MineItemBean store = new MineItemBean();
            store.setImgRes(machineType == 0 ? R.mipmap.ic_icon_me_store : R.mipmap.ic_icon_me_website);
            store.setTag(3);
            store.setTitle("官网");
            list.add(store);

            MineItemBean webSitem = new MineItemBean();
            webSitem.setImgRes(machineType == 0 ? R.mipmap.mine_website : R.mipmap.ic_icon_me_mall);
            webSitem.setTag(4);
            webSitem.setTitle("商城");
            list.add(webSitem);
        }

        // The operation video, instruction and help tiles are added for every machine type.
        MineItemBean operationItem = new MineItemBean();
        operationItem.setImgRes(machineType != 0 ? R.mipmap.ic_icon_me_other_operation : R.mipmap.ic_icon_me_operation);
        operationItem.setTag(5);
        operationItem.setTitle("操作视频");
        list.add(operationItem);


        MineItemBean instruction = new MineItemBean();
        instruction.setImgRes(machineType != 0 ? R.mipmap.ic_icon_me_other_instruction : R.mipmap.ic_me_page_instruction);
        instruction.setTag(6);
        instruction.setTitle("说明书");
        list.add(instruction);

        MineItemBean helpCenterItem = new MineItemBean();
        helpCenterItem.setImgRes(machineType != 0 ? R.mipmap.ic_icon_me_other_help : R.mipmap.ic_mine_page_online_service);
        helpCenterItem.setTag(7);
        helpCenterItem.setTitle("帮助与反馈");
        list.add(helpCenterItem);


        // onCustomItemClick dispatches on each bean's tag, not on its position or title, so the
        // order can change without breaking the handlers.
        mMineItemAdapter = new MineItemAdapter(list);
        mRecyclerView.setAdapter(mMineItemAdapter);
    }

    /**
     * Every view below routes to onClick, which dispatches on the view id.
     */
    private void initListener(View view) {
        iv_portrait.setOnClickListener(this);
        rl_user_info.setOnClickListener(this);
        tv_pp_num.setOnClickListener(this);
        tv_new_message.setOnClickListener(this);
        mMineItemAdapter.setOnCustomItemClickListener(this);

        mRootView.findViewById(R.id.rl_box_print).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_setting).setOnClickListener(this);
        mRootView.findViewById(R.id.tvAttentionText).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_bind_wechat).setOnClickListener(this);
        mRootView.findViewById(R.id.rl_qq_group_container).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_personal_login).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_follow).setOnClickListener(this);
        mRootView.findViewById(R.id.tvFans).setOnClickListener(this);

        // For machine type 5, INVISIBLE keeps the space of the message indicator, while GONE
        // removes the bind row from the layout.
        if (AppHelper.getMachineType(mActivity) == 5) {
            tv_new_message.setVisibility(View.INVISIBLE);
            mRootView.findViewById(R.id.rl_bind_wechat).setVisibility(View.GONE);
        }
    }

    /**
     * Shows a confirm dialog; on confirm it copies a fixed name to the clipboard and opens WeChat.
     */
    private void alertPop() {

        CustomGoThirdTipDialog mCustomGoThirdTipDialog = new CustomGoThirdTipDialog(getContext());
        mCustomGoThirdTipDialog.setMessageText("即将跳转到微信，请确认是否继续");
        mCustomGoThirdTipDialog.setTitleText("跳转微信");
        mCustomGoThirdTipDialog.setOnClickListener(new CustomGoThirdTipDialog.OnClickListener() {
            @Override
            public void onTrueClick() {
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", "乐印宝");
                cm.setPrimaryClip(mClipData);
                showToast("复制成功");
                PackageManager packageManager = mActivity.getPackageManager();
                // getLaunchIntentForPackage returns null when the package is not installed; then
                // only the copy and its toast happen.
                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                    if (intent != null) {
                        // A fresh launcher intent reuses the launch component with
                        // FLAG_ACTIVITY_NEW_TASK, so WeChat opens in its own task.
                        Intent goToWechat = new Intent(Intent.ACTION_MAIN);
                        goToWechat.addCategory(Intent.CATEGORY_LAUNCHER);
                        goToWechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName cn = intent.getComponent();
                        goToWechat.setComponent(cn);
                        startActivity(goToWechat);
                    }

            }

            @Override
            public void onCancelClick() {
            }
        });
        if (!mCustomGoThirdTipDialog.isShowing()) {
            mCustomGoThirdTipDialog.show();
        }
        // Runs as soon as the dialog is shown, before the user picks either button.
        api.recordEvent("owner", "1000000000");

        if (AppHelper.getMachineType(mActivity) == 5) {
            AnalyticsTracker.getInstance().onEvent(mActivity, "cdb_wd_gzh", "词典笔_我的_公众号");
        }
    }

    /**
     * Writes the QQ group number from UserManager. For example, group "123456" gives tvQQResult
     * "123456" on types 2 and 3, and tv_qq "QQ群 123456" otherwise.
     */
    public void updateQq() {
        String wechatQq = UserManager.getInstance().getQqGroup();

        // The view checks allow calls before initView; an empty group number leaves both views
        // unchanged.
        if (!TextUtils.isEmpty(wechatQq) && tv_qq != null && tvQQResult != null) {
            int machineType = AppHelper.getMachineType(mActivity);
            if (machineType == 2 || machineType == 3) {
                tvQQResult.setText(wechatQq);
            } else {
                tv_qq.setText(String.format("QQ群 %s", wechatQq));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a repeated tap that ClickUtils counts as too fast.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // Handlers below need the host activity for dialogs, the clipboard and jumps.
        if (mActivity == null) {
            return;
        }
        switch (v.getId()) {

            case R.id.tv_personal_login://个人页登录
                loginPopup();
                break;

            case R.id.rl_user_info:
                jump(PersonalActivity.class);
                break;

            case R.id.tv_setting://设置
                jump(SettingActivity.class);
                if (AppHelper.getMachineType(mActivity) == 5) {
                    AnalyticsTracker.getInstance().onEvent(mActivity, "cdb_wd_sz", "词典笔_我的_设置");
                }
                break;

            case R.id.iv_new_message://消息
                // Messages require a user id; without one the login popup opens instead.
                if (!TextUtils.isEmpty(getUsrId())) {
                    jump(MsgActivity.class, false);
                } else {
                    loginPopup();
                }
                break;
            // Opens for logged-out users as well.
            case R.id.rl_box_print:
                BoxPrintListActivity.launch(mActivity);
                break;
            case R.id.tvAttentionText:
                // A missing user id and a not-followed account both lead to the WeChat jump
                // dialog.
                if (TextUtils.isEmpty(getUsrId())) {
                    alertPop();
                    return;
                }
                if (!isAccount) {
                    alertPop();
                } else {
                    showToast("已关注");
                }
                break;
            case R.id.rl_bind_wechat:
                // Cleared so that onComplete treats the WeChat authorization below as a bind, not
                // a login.
                loginClick = false;
                if (!TextUtils.isEmpty(getUsrId())) {
                    if (isBinded) {
                        showBindSuccessDialog(isAccount);
                    } else {
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        wechat.setPlatformActionListener(this);
                        wechat.authorize();
                    }
                    // Recorded for logged-in users in both the bound and unbound branches.
                    api.recordEvent("owner", "2000000000");
                } else {
                    loginPopup();
                }
                break;
            case R.id.rl_qq_group_container:
                CustomGoThirdTipDialog mCustomGoThirdTipDialog = new CustomGoThirdTipDialog(getContext());
                mCustomGoThirdTipDialog.setMessageText("即将跳转到QQ，请确认是否继续。");
                mCustomGoThirdTipDialog.setOnClickListener(new CustomGoThirdTipDialog.OnClickListener() {
                    @Override
                    public void onTrueClick() {
                        // Falls back to copying the group number only when openQqService returns
                        // false; the event is recorded only in that case.
                        if (!AppHelper.openQqService(getContext())) {
                            if (!TextUtils.isEmpty(UserManager.getInstance().getQqGroup())) {
                                final ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("Label", UserManager.getInstance().getQqGroup());
                                clipboard.setPrimaryClip(clip);
                                showToast("QQ群号复制成功");
                            }
                            api.recordEvent("owner", "3000000000");
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                if (!mCustomGoThirdTipDialog.isShowing()) {
                    mCustomGoThirdTipDialog.show();
                }
                if (AppHelper.getMachineType(mActivity) == 5) {
                    AnalyticsTracker.getInstance().onEvent(mActivity, "cdb_wd_qq", "词典笔_我的_qq");
                }
                break;
            case R.id.iv_portrait:
                if (TextUtils.isEmpty(getUsrId())) {
                    // Calls showPrinterIcon before the login popup for a logged-out avatar click.
                    PrintManager2.getInstance().showPrinterIcon();
                    loginPopup();
                } else {
                    jump(PersonalActivity.class);
                }
                break;

            case R.id.tv_pp_num:
                // A zero id means no logged-in user, and then nothing is copied.
                if (UserManager.getInstance().getUserIdLong() != 0) {
                    final ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", String.valueOf(UserManager.getInstance().getUserId()));
                    clipboard.setPrimaryClip(clip);
                    showToast("复制成功");
                }
                break;

            case R.id.tvFans://粉丝
                // MyFansActivity opens on tab 0 from the fans row and on tab 1 from the follow
                // row.
                Intent intent = new Intent(getContext(), MyFansActivity.class);
                intent.putExtra("fragment_tab", 0);
                startActivity(intent);
                break;
            case R.id.tv_follow://关注
                Intent intents = new Intent(getContext(), MyFansActivity.class);
                intents.putExtra("fragment_tab", 1);
                startActivity(intents);
                break;
            default:
                break;
        }
    }

    /**
     * 弹出登录方式
     */
    @Override
    public void loginPopup() {
        //记录登录按钮的点击事件
        loginClick = true;
        // Popup positions: 0 and 1 are QQ and WeChat logins, 2 to 4 open agreement pages, 6 and 18
        // log in with device ids; any other position does nothing.
        CustomAuthorizationPopup acPopup = new CustomAuthorizationPopup(mActivity, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                switch (position) {
                    case 0:
                        loginType = "2";
                        loginClick(loginType);
                        break;

                    case 1:
                        loginType = "1";
                        loginClick(loginType);
                        break;
                    // Shows loading, fetches the document and opens its content as HTML. When the
                    // document or its content is null, only the loading is dismissed.
                    case 2:
                        showLoading(true);
                        userApi.getRegularHelpDoc(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                                disLoading();
                                if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                                    Intent intent = new Intent(mActivity, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "乐印宝用户服务协议");
                                    intent.putExtra("web_content", officeHelpDoc.getContent());
                                    startActivity(intent);
                                }

                            }
                        });
                        break;
                    // The fetched document is only checked for content; the page itself opens from
                    // a fixed web_url.
                    case 3:
                        showLoading(true);
                        userApi.getUserAgreement(MyApplication.getDefaultState(), new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                                disLoading();
                                if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                                    Intent intent = new Intent(mActivity, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "乐印宝用户隐私政策");
                                    intent.putExtra("web_url", "https://www.printer-maker.example/cn/agree.html");
                                    startActivity(intent);
                                }
                            }


                        });
                        break;
                    case 4:
                        showLoading(true);
                        userApi.getChildrenAgreement(new OnGetOfficeHelpDocListener() {
                            @Override
                            public void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc) {
                                disLoading();
                                if (officeHelpDoc != null && officeHelpDoc.getContent() != null) {
                                    Intent intent = new Intent(mActivity, BaseWebActivity.class);
                                    intent.putExtra("activity_title", "乐印宝儿童用户服务协议");
                                    intent.putExtra("web_content", officeHelpDoc.getContent());
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                    // An empty serial number returns before any login call, so no loading or
                    // failure dialog appears.
                    case 6:
                        loginType = "6";
                        //登录使用序列号
                        String sn = Build.getSerial();
                        if (TextUtils.isEmpty(sn)) {
                            return;
                        }
                        userApi.loginByUnionId(sn, MineFragment.this);
                        break;
                    // The Android id is passed as both unionId and openId, with an empty nickname
                    // and avatar.
                    case 18:
                        loginType = "18";
                        //使用androidId登录
                        String androidId = AppHelper.getAndroidId(mActivity);
                        if (!TextUtils.isEmpty(androidId)) {
                            userApi.login("", "", androidId, androidId, loginType, MineFragment.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Shows the popup through PopupBuilder as a custom popup.
        new PopupBuilder.Builder(mActivity).asCustom(acPopup).show();
    }

    /**
     * Switches to the logged-in layout, starts the asynchronous count fetch, fills the header and
     * then tells other pages to refresh. With no UserInfo it falls back to the logged-out layout.
     */
    @Override
    public void onLoginSuccess(String nickName) {
        //登录成功后,更新用户界面
        //登录成功，关闭加载框
        UserInfo mUserInfo = UserManager.getInstance().getUserInfo();
        if (mUserInfo != null) {
            //更新用户等级
            CollectIdStore.getInstance().setGradeId(mUserInfo.getGrade_id());

            rl_offline.setVisibility(View.GONE);
            rl_user_info.setVisibility(View.VISIBLE);
            if (AppHelper.getMachineType(mActivity) != 0) {
                ll_material_data.setVisibility(View.GONE);
            } else {
                ll_material_data.setVisibility(View.VISIBLE);
            }
            // Counts arrive later in the callback; a null UserDetailInfo leaves the old numbers.
            // Types 2 and 3 also call fetchUserInfo with a null listener.
            userApi.getUserInfo(String.valueOf(mUserInfo.getId()), new OnGetUserInfoListener() {
                @Override
                public void onGetUserInfo(UserDetailInfo userDetailInfo) {
                    if (userDetailInfo != null) {
                        tvFollowNum.setText(String.valueOf(userDetailInfo.getAttentions()));
                        tvFansNum.setText(String.valueOf(userDetailInfo.getConcerns()));
                        tvCollectNum.setText(String.valueOf(userDetailInfo.getFavorites()));
                        tvPrintNum.setText(String.valueOf(userDetailInfo.getPrints()));
                        int machineType = AppHelper.getMachineType(mActivity);
                        if (machineType == 2 || machineType == 3) {
                            new YinJiYunApiClient(mActivity).fetchUserInfo(null);
                        }
                    }
                }
            });

            tv_nickname.setText(mUserInfo.getScreen_name());
            tv_pp_num.setText(String.format("PP：%s", mUserInfo.getNote_num()));

            // Hands the note count to ToolsManager with the same settings that updateUserInfo
            // uses.
            ToolsManager.DisplayConfig config = new ToolsManager.DisplayConfig();
            config.setType(2);
            config.setNoteNum(mUserInfo.getNote_num());
            config.setShow(true);
            ToolsManager manager = ToolsManager.getInstance();
            manager.update(mActivity, 1, config);

            String portraitUrl = mUserInfo.getProfile_image_url();
            // Loads the avatar with R.mipmap.portrait as the placeholder; updateUserInfo instead
            // crops it into a circle.
            ImageUtil.loadImage(getContext(), portraitUrl, iv_portrait, R.mipmap.portrait);
            // Gender 2 puts the nickname into its selected state; any other value clears it.
            tv_nickname.setSelected(mUserInfo.getGender() == 2);

            // The bind check reports back through onBindWechatResult and sets the bind and follow
            // text.
            if (userApi != null) {
                userApi.refreshUserConfig();
                userApi.checkWechatBind(UserManager.getInstance().getUserIdLong(), this);
            }
        } else {
            rl_offline.setVisibility(View.VISIBLE);
            rl_user_info.setVisibility(View.GONE);
            ll_material_data.setVisibility(View.GONE);
            iv_portrait.setImageResource(R.mipmap.portrait);
        }

        // Runs after both branches, so the login hint flag is cleared even without UserInfo.
        PreferenceStore.putBoolean(mActivity, "KEY_NAME_IS_SHOW_LOGIN_HINT", false);

        FlutterUtils.syncUserInfo();

        //刷新效果素材界面
        EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_MATERIAL"));
        EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_MAIN"));

        //记录用户的登录记录
        PreferenceStore.putString(mActivity, "last_login", UserManager.getInstance().getLastLogin());
        // Closes the loading shown by loginClick or the device-id login.
        disLoading();
    }

    /**
     * Skips the dialog when the activity is going away; otherwise it shows the shared failure
     * dialog with an empty message.
     */
    @Override
    public void onLoginFailed() {
        //关闭登录加载框
        if (mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }
        if (tipDialog == null) {
            tipDialog = new ImageToastDialog(mActivity);
            tipDialog.setIcon(R.drawable.ic_failed);
        }
        tipDialog.setMessage("");
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
        disLoading();
    }

    @Override
    public void onNeedBindPhone() {
        // Asks, through an event, for a phone number to be bound before the login completes.
        EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_AUTH_PHONE"));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity == null) {
            return;
        }
        // Refreshes the header on every resume, so changes made on other screens show up.
        updateUserInfo();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancelled authorization only closes the loading.
        disLoading();
    }

    /**
     * ShareSDK authorization result. With loginClick set it logs in with the platform identity;
     * otherwise it binds WeChat to the current account.
     */
    @Override
    public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        if (loginClick) {
            if (platform != null && platform.getDb() != null) {
                // A WeChat result without a data map asks for the user profile, and the login goes
                // on when that later result arrives.
                if (platform.getDb().getPlatformNname().equals(Wechat.NAME) && hashMap == null) {
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.showUser(null);//执行登录，登录后在回调里面获取用户资料
                    return;
                }
                String userNickName = platform.getDb().getUserName(); //讲微信用户名设置为nickName

                String userHeadImg = platform.getDb().getUserIcon();//将用户头像的URL设置为userHeadImg
                String unionId = "";
                String openId = "";
                // For WeChat, unionid and openid come from the result map. For QQ the unionId is
                // the Db user id and openId stays an empty string.
                if (platform.getDb().getPlatformNname().equals(Wechat.NAME)) {
                    unionId = (String) hashMap.get("unionid");
                    openId = (String) hashMap.get("openid");
                } else {
                    unionId = platform.getDb().getUserId();
                }
                //保存用户头像地址
                UserManager.getInstance().setUserIcon(userHeadImg);
                userApi.login(userNickName, userHeadImg, unionId, openId, loginType, MineFragment.this);
            }
        } else {
            // The bind path switches to the UI thread because it shows loading and later updates
            // views.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (platform != null && platform.getDb() != null) {
                        PlatformDb db = platform.getDb();
                        if (db != null) {
                            showLoading(true);
                            // Builds the profile payload. If reading one of the extra fields
                            // throws, the try block stops and the map keeps only the entries added
                            // before it.
                            Map<String, String> bindWechatMap = new HashMap<>();
                            bindWechatMap.put("openid", db.getUserId());
                            bindWechatMap.put("nickname", db.getUserName());
                            bindWechatMap.put("icon", db.getUserIcon());
                            //这个字段表示用户的唯一标识. 如果微信开放平台上注册了多个应用, 同一个微信用户, 会基于这个字段可以检测出是同一个人.
                            String unionId  = (String) db.get("unionid");
                            try {
                                bindWechatMap.put("country", db.get("country"));
                                bindWechatMap.put("gender", db.get("gender"));
                                bindWechatMap.put("city", db.get("city"));
                                bindWechatMap.put("unionid", db.get("unionid"));
                                bindWechatMap.put("token", db.get("token"));
                                bindWechatMap.put("province", db.get("province"));
                                bindWechatMap.put("expiresTime", db.get("expiresTime"));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            String gson = JsonUtils.toJson(bindWechatMap);
                            UserInfo userInfo = UserManager.getInstance().getUserInfo();
                            if (userInfo != null) {
                                if (userApi != null) {
                                    // Sends the unionid, WeChat nickname, note count and JSON
                                    // profile.
                                    userApi.bindWechatAccount(unionId, db.getUserName(), userInfo.getNote_num(), gson, new OnResultListsner() {
                                        @Override
                                        public void onResult(boolean result) {
                                            // A failed bind only shows a toast; the bind state is
                                            // checked again either way.
                                            if (!result) {
                                                showToast("绑定失败");
                                            }
                                            long userId = UserManager.getInstance().getUserIdLong();
                                            if (userId != 0) {
                                                userApi.checkWechatBind(userId, new OnBindWechatResultListener() {
                                                    @Override
                                                    public void onBindWechatResult(boolean isBinded1, boolean isAccount1, String phone) {
                                                        isAccount = isAccount1;
                                                        isBinded = isBinded1;
                                                        UserManager.getInstance().setAccount(isAccount);
                                                        UserManager.getInstance().setBinded(isBinded);
                                                        tvBindResult.setText(isBinded ? "已绑定" : "未绑定");
                                                        // Unlike onBindWechatResult, this path also writes
                                                        // the not-followed text when isAccount1 is false.
                                                        tvWechatFollow.setText(isAccount ? "已关注" : "复制公众号");
                                                        if (isBinded) {
                                                            showBindSuccessDialog(isAccount);
                                                        }
                                                    }
                                                });
                                            }
                                            disLoading();
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Creates the dialog once, updates its follow state and shows it if hidden; it does nothing
     * when the activity is null or destroyed.
     */
    private void showBindSuccessDialog(boolean isAccount) {
        if (mActivity != null && !mActivity.isDestroyed()) {
            if (bindSuccessDialog == null) {
                bindSuccessDialog = new WechatFollowDialog(mActivity);
            }
            bindSuccessDialog.updateState(isAccount);
            if (!bindSuccessDialog.isShowing()) {
                bindSuccessDialog.show();
            }
        }
    }

    /**
     * Maps the platform error to a code and then to a message, and sends it as a what == 1 message
     * through mLoginHandler.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        int error_code = PlatformErrorMapper.getErrorCode(platform, throwable);
        if (mLoginHandler == null) {
            mLoginHandler = new LoginHandler();
        }
        Message obtain = mLoginHandler.obtainMessage();
        String errorMessage = PlatformErrorMapper.getErrorMessage(mActivity, error_code, platform, throwable);
        obtain.what = 1;
        obtain.obj = errorMessage;
        mLoginHandler.sendMessage(obtain);
    }

    /**
     * Shows a login error text on the shared tipDialog; only what == 1 is handled, and any other
     * message is ignored.
     */
    public class LoginMessageHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    String result = (String) message.obj;
                    // The activity check comes before the dialog so no dialog is built for a
                    // finishing activity.
                    if (mActivity.isDestroyed() || mActivity.isFinishing()) {
                        return;
                    }
                    if (tipDialog == null) {
                        tipDialog = new ImageToastDialog(mActivity);
                        tipDialog.setIcon(R.drawable.ic_failed);
                    }
                    tipDialog.setMessage(result);
                    if (!tipDialog.isShowing()) {
                        tipDialog.show();
                    }
                    disLoading();
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread, so the view updates below need no thread switch. The id is
     * compared with equals, so it must not be null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        String tag = busEntity.getId();
        if (tag.equals("EVENT_BIND_WECHAT")) {
            if (!TextUtils.isEmpty(getUsrId())) {
                isBinded = UserManager.getInstance().isBinded();
                isAccount = UserManager.getInstance().isAccount();
                // Reads the stored bind state. loginClick is not changed here, so onComplete
                // routes the result by its current value.
                if (!isBinded) {
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(this);
                    wechat.authorize();
                } else {
                    showBindSuccessDialog(isAccount);
                }
            } else {

                loginPopup();
            }
            if (userApi != null) {
                userApi.refreshUserConfig();
            }
        } else if (tag.equals("EVENT_UNREAD_MSG_NUM")) {
            // Expects the data to be an Integer; a count of zero or less clears the indicator.
            int count = (int) busEntity.getData();
            tv_new_message.setText(count <= 0 ? "" : "有新消息");
        } else if (tag.equals("EVENT_UPDATE_USERINFO")) {
            updateUserInfo();

        } else if (tag.equals("EVENT_JPUSH_CHAT")) {
            // Any non-null chat record marks new messages.
            ChatRecordData model = (ChatRecordData)
                    busEntity.getData();
            if (model != null) {
                tv_new_message.setText("有新消息");
            }
        }
    }

    /**
     * Sets visibility from UserManager, then refreshes counts, nickname, PP count and avatar for a
     * logged-in user, and always asks for the bind state at the end.
     */
    private void updateUserInfo() {
        UserInfo mUserInfo = UserManager.getInstance().getUserInfo();
        rl_offline.setVisibility(mUserInfo == null ? View.VISIBLE : View.GONE);
        rl_user_info.setVisibility(mUserInfo == null ? View.GONE : View.VISIBLE);
        if (AppHelper.getMachineType(mActivity) != 0) {
            ll_material_data.setVisibility(View.GONE);
        } else {
            ll_material_data.setVisibility(mUserInfo == null ? View.GONE : View.VISIBLE);
        }
        if (mUserInfo != null) {
            //更新用户点数信息
            userApi.getUserInfo(String.valueOf(mUserInfo.getId()), new OnGetUserInfoListener() {
                @Override
                public void onGetUserInfo(UserDetailInfo userDetailInfo) {
                    if (userDetailInfo != null) {
                        tvFollowNum.setText(String.valueOf(userDetailInfo.getAttentions()));
                        tvFansNum.setText(String.valueOf(userDetailInfo.getConcerns()));
                        tvCollectNum.setText(String.valueOf(userDetailInfo.getFavorites()));
                        tvPrintNum.setText(String.valueOf(userDetailInfo.getPrints()));
                        int machineType = AppHelper.getMachineType(mActivity);
                        if (machineType == 2 || machineType == 3) {
                            new YinJiYunApiClient(mActivity).fetchUserInfo(null);
                        }
                    }
                }
            });


            tv_nickname.setText(mUserInfo.getScreen_name());
            tv_pp_num.setText(String.format("PP：%s", mUserInfo.getNote_num()));//PP：

            ToolsManager.DisplayConfig config = new ToolsManager.DisplayConfig();
            config.setType(2);
            config.setNoteNum(mUserInfo.getNote_num());
            config.setShow(true);
            ToolsManager manager = ToolsManager.getInstance();
            manager.update(mActivity, 1, config);

            String portraitUrl = mUserInfo.getProfile_image_url();

            // The bitmap is cropped into a circle; a null bitmap leaves the current image.
            ImageUtil.loadBitmap(getContext(), portraitUrl, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bmp) {
                    if (iv_portrait != null) {
                        if (null != bmp) {
                            iv_portrait.setImageBitmap(ImageUtils.toCircleBitmap(bmp));
                        }
                    }
                }
            });

            tv_nickname.setSelected(mUserInfo.getGender() == 2);
        } else {
            iv_portrait.setImageResource(R.mipmap.portrait);
        }
        // The bind check also runs when logged out, passing whatever getUserIdLong returns.
        if (userApi != null) {
            userApi.refreshUserConfig();
            userApi.checkWechatBind(UserManager.getInstance().getUserIdLong(), this);
        }
    }

    /**
     * Shows loading and starts ShareSDK authorization for "2" (QQ) or "1" (WeChat), with this
     * fragment as the result listener.
     */
    private void loginClick(String loginType) {
        showLoading(false);
        if (loginType.equals("2") || loginType.equals("1")) {
            // On HarmonyOS the login stops and the unsupported text is sent as an error message.
            if (AppHelper.isHarmonyOs(mActivity)) {
                if (mLoginHandler == null) {
                    mLoginHandler = new LoginHandler();
                }
                Message message = mLoginHandler.obtainMessage();
                message.what = 1;
                message.obj = getString(R.string.harmonyos_unsupported);
                mLoginHandler.sendMessage(message);
                return;
            }
        }
        // QQ is the default, so any type other than "1" authorizes QQ.
        Platform loginForm = ShareSDK.getPlatform(QQ.NAME);
        if (loginType.equals("2")) {
            loginForm = ShareSDK.getPlatform(QQ.NAME);
        } else if (loginType.equals("1")) {
            loginForm = ShareSDK.getPlatform(Wechat.NAME);
        }
        // When no platform is returned, the loading is closed and nothing else happens.
        if (loginForm != null) {
            loginForm.setPlatformActionListener(this);
            loginForm.authorize();
        } else {
            disLoading();
        }
    }

    /**
     * Stores both flags in the fields and in UserManager, so later clicks and the
     * EVENT_BIND_WECHAT path read the same state.
     */
    @Override
    public void onBindWechatResult(boolean isBinded, boolean isAccount, String phone) {
        this.isAccount = isAccount;
        this.isBinded = isBinded;
        UserManager.getInstance().setAccount(isAccount);
        UserManager.getInstance().setBinded(isBinded);
        tvBindResult.setText(isBinded ? "已绑定" : "未绑定");
        // The follow text is only written when isAccount is true; a false value leaves the current
        // text.
        if (isAccount) {
            tvWechatFollow.setText("已关注");
        }
    }


    /**
     * Dispatches on the tile's tag; tags 0 to 2 need a user id and open the login popup without
     * one.
     */
    @Override
    public void onCustomItemClick(int position, MineItemBean technologyItem) {
        int tag = technologyItem.getTag();
        // 0 我的发布  1 收藏 2 AR相册  3 官网  4 商城  5 操作视频  6 说明书   7 帮助与反馈

        if (tag == 0) {
            if (!TextUtils.isEmpty(getUsrId())) {
                Intent intent = new Intent(mActivity, UserDetailActivity.class);
                intent.putExtra("target_user_id", getUsrId());
                startActivity(intent);
            } else {
                loginPopup();
            }
        } else if (tag == 1) {
            if (!TextUtils.isEmpty(getUsrId())) {
                jump(CollectHomeActivity.class);
            } else {
                loginPopup();
            }
        } else if (tag == 2) {
            if (!TextUtils.isEmpty(getUsrId())) {
                jump(ARAlbumActivty.class);
            } else {
                loginPopup();
            }
        } else if (tag == 3) {
            // Opens the website through WebViewActivity with web_type "4" and records the click.
            AnalyticsTracker.getInstance().onEvent(mActivity, "Click_Me_Website", "我的-官网");
            Intent intent3 = new Intent(mActivity, WebViewActivity.class);
            intent3.putExtra("web_type", "4");
            startActivity(intent3);
            api.recordEvent("owner", "4000000000");
            if (AppHelper.getMachineType(mActivity) == 5) {
                AnalyticsTracker.getInstance().onEvent(mActivity, "cdb_wd_gw", "词典笔_我的_官网");
            }
        } else if (tag == 4) {
            AnalyticsTracker.getInstance().onEvent(mActivity, "Click_Me_Store", "我的-商城");

            ServerApi serverApi = new ServerApi(getContext());
            // Asks the server for a shop login ticket; an empty ticket URI shows a toast instead
            // of opening the shop page.
            serverApi.loginShopReq(new OnLoginShopListener() {
                @Override
                public void onLoginShopSuccess(ShopLoginBean shopLoginBean) {
                    if (!TextUtils.isEmpty(shopLoginBean.getTicket_uri())) {
                        YouZanShopActivity.newInstance(getContext(), shopLoginBean.getTicket_uri(), "");
                    } else {
                        ToastUtils.show("链接失效啦!");
                    }
                }
            });
            if (AppHelper.getMachineType(mActivity) == 5) {
                AnalyticsTracker.getInstance().onEvent(mActivity, "cdb_wd_sc", "词典笔_我的_商城");
            }
        } else if (tag == 5) {
            AnalyticsTracker.getInstance().onEvent(mActivity, "Click_Me_OperateVideo", "我的-操作视频");
            // Opens the operation video page in BaseWebActivity, titled from a string resource.
            Intent i = new Intent(mActivity, BaseWebActivity.class);
            i.putExtra("web_url", "https://mp.weixin.qq.com/mp/homepage?__biz=YOUR_BIZ_ID&hid=3&sn=YOUR_SN&scene=18");
            i.putExtra("activity_title", getResources().getString(R.string.app_video_log));
            startActivity(i);

            if (AppHelper.getMachineType(mActivity) == 5) {
                AnalyticsTracker.getInstance().onEvent(mActivity, "cdb_wd_czsp", "词典笔_我的_操作视频");
            }
        } else if (tag == 6) {
            AnalyticsTracker.getInstance().onEvent(mActivity, "Click_Me_Instruction", "我的-说明书");

            jump(InstructionsActivity.class);
            if (AppHelper.getMachineType(mActivity) == 5) {
                AnalyticsTracker.getInstance().onEvent(mActivity, "cdb_wd_sms", "词典笔_我的_说明书");
            }
        } else {
            // Covers tag 7 and any other tag value.
            AnalyticsTracker.getInstance().onEvent(mActivity, "Click_Me_Feedback", "我的-帮助与反馈");

            jump(HelpActivity.class);
            if (AppHelper.getMachineType(mActivity) == 5) {
                AnalyticsTracker.getInstance().onEvent(mActivity, "cdb_wd_bzyfk", "词典笔_我的_帮助与反馈");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initListener(), so events stop reaching the fragment once
        // its views are gone.
        IEventBus.unRegister(this);
    }
}

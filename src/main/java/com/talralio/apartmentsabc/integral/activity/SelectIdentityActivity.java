/*
 * Lets the user pick a role, student (1), parent (2) or other (0), collects the extra details that
 * role needs through popups, and submits them with ServerApi.setUserGrade. A card click stores the
 * role in the shared mSetUserInfoReq. It then either submits at once, or opens a grade popup or an
 * other-info popup whose callback fills the same request and calls completePop. On success a
 * completion popup shows mGainCoin, and its onHome closes the screen. Intent extras decide edit
 * mode (type), the preselected card (role) and, in edit mode, the coin value. The class also holds
 * static helpers for one shared loading dialog and for clearing stored user data at logout.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.integral.popup.CustomCancelSelectIdentityPopup;
import com.talralio.apartmentsabc.integral.popup.SelectGradePopup;
import com.talralio.apartmentsabc.integral.popup.SelectIdentityCompletePopup;
import com.talralio.apartmentsabc.integral.popup.SelectOtherInfoPopup;
import com.talralio.apartmentsabc.tools.ToolsManager;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.integral.SetUserInfoReq;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.ai.OnSetGradeListener;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.impl.FullScreenPopupView;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger2;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.UserManager;

/**
 * 选择身份
 */
public class SelectIdentityActivity extends BaseActivity implements OnGetIntegralSettingListener {
    @BindView(R.id.cv_student)
    RelativeLayout mCvStudent;
    @BindView(R.id.cv_parent)
    RelativeLayout mCvParent;
    @BindView(R.id.cv_other)
    RelativeLayout mCvOther;

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_integral_setting)
    TextView mTvIntegralSetting;

    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    /**
     * Coin amount shown in the cancel and completion popups: taken from the coin extra in edit
     * mode, otherwise from the integral settings response.
     */
    public int mGainCoin;
    private Unbinder unbinder;
    /**
     * The grade or other-info popup opened last; the completion flow dismisses it when the user
     * leaves.
     */
    FullScreenPopupView popup;

    /**
     * Raw choices from the other-info popup; mSex keeps the sex string, while the request receives
     * the index.
     */
    String mSex, mAge, mPurpose;
    //资料提交
    SetUserInfoReq mSetUserInfoReq;

    ServerApi mApi;

    /**
     * Grade and class picked in the grade popup; they are also copied into mSetUserInfoReq as
     * strings.
     */
    int mGradeId, mClassId;
    String mGradeName, mClassName;
    String mUserTypeName;

    //是否跳转过来
    public boolean isCloseFinish;
    /**
     * Role extra as a string, compared with "1", "2" and "0" to preselect a card.
     */
    public String mRole;

    /**
     * Does nothing when no user is logged in. type marks edit mode, in which the back key and the
     * header's left button close the screen directly.
     */
    public static void newInstance(Context context, Boolean isCloseFinish, int role, int coin) {
        if (UserManager.getInstance().getUserInfo() == null) return;
        Intent intent = new Intent(context, SelectIdentityActivity.class);
        intent.putExtra("type", isCloseFinish);
        // initView 以字符串读取 role
        intent.putExtra("role", String.valueOf(role));
        intent.putExtra("coin", coin);
        context.startActivity(intent);
    }

    /**
     * 判断是否跳转选择身份界面
     *
     * @param context
     */
    public static void newInstance(Context context, boolean isCloseFinish) {

        // The event is posted before the user check, so it goes out even when no user is logged
        // in; whether the screen opens is left to FlutterUtils.
        EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_MATERIAL", isCloseFinish));

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null)
            return;

        FlutterUtils.getInstance().openSelectIdentityIfNeeded(context, userInfo);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_select_identity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        // Outside edit mode, leaving needs confirmation: the popup ignores back presses and
        // outside touches, its onCancle finishes the activity, and onSelect leaves it open.
        mHeaderView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {

                if (isCloseFinish) {
                    finish();
                } else {
                    CustomCancelSelectIdentityPopup identityPopup = new CustomCancelSelectIdentityPopup(SelectIdentityActivity.this, mGainCoin, new CustomCancelSelectIdentityPopup.OnCancelListener() {
                        @Override
                        public void onSelect() {

                        }

                        @Override
                        public void onCancle() {
                            finish();
                        }
                    });


                    new PopupFactory.PopupBuilder(SelectIdentityActivity.this).dismissOnBackPressed(false).dismissOnTouchOutside(false).autoFocusEditText(false).hasShadowBg(false)
                            .asCustom(identityPopup)
                            .show();
                }
            }
        });

    }

    @Override
    public void initView() {

        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true).fitsSystemWindows(true).init();

        mSetUserInfoReq = new SetUserInfoReq();

        mApi = new ServerApi(this);

        // The settings request is sent before the extras are read; its answer only sets mGainCoin
        // outside edit mode.
        mApi.getIntegralSettingInfo(this);

        isCloseFinish = getIntent().getBooleanExtra("type", false);

        mRole = getIntent().getStringExtra("role");
        // The matching card gets the identity_shaow background and the others get frame_shape; any
        // other role string, or none, leaves the layout's own backgrounds.
        if ("1".equals(mRole)) {
            mCvStudent.setBackgroundResource(R.drawable.identity_shaow);
            mCvParent.setBackgroundResource(R.drawable.frame_shape);
            mCvOther.setBackgroundResource(R.drawable.frame_shape);
        }
        if ("2".equals(mRole)) {
            mCvStudent.setBackgroundResource(R.drawable.frame_shape);
            mCvParent.setBackgroundResource(R.drawable.identity_shaow);
            mCvOther.setBackgroundResource(R.drawable.frame_shape);
        }
        if ("0".equals(mRole)) {
            mCvStudent.setBackgroundResource(R.drawable.frame_shape);
            mCvParent.setBackgroundResource(R.drawable.frame_shape);
            mCvOther.setBackgroundResource(R.drawable.identity_shaow);
        }


        // Edit mode changes the header title, hides the tip and integral-setting text, and takes
        // the coin from the extra, defaulting to 0.
        if (isCloseFinish) {
            mHeaderView.setTitle("修改身份");
            mTvIntegralSetting.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
            mGainCoin = getIntent().getIntExtra("coin", 0);
        }
    }

    @OnClick({R.id.cv_student, R.id.cv_parent, R.id.cv_other})
    public void onClickListener(View view) {
        // On machine type 15 each card submits the role alone through completePop(null), with no
        // follow-up popup and nothing to dismiss afterwards.
        int machineType = AppHelper.getMachineType(this);
        switch (view.getId()) {
            case R.id.cv_student:
                mUserTypeName = "学生";
                // mSetUserInfoReq is never rebuilt between clicks, so fields set by an earlier
                // choice, such as a grade_id from a student pick, stay in later submissions.
                mSetUserInfoReq.setRole(1);

                if (machineType == 15) {
                    completePop(null);
                } else {
                    // Students and parents go on to choose a grade and class.
                    selectIdCardPop(1);
                }
                mCvStudent.setBackgroundResource(R.drawable.identity_shaow);
                mCvParent.setBackgroundResource(R.drawable.frame_shape);
                mCvOther.setBackgroundResource(R.drawable.frame_shape);
                break;
            case R.id.cv_parent:
                mUserTypeName = "家长";
                mSetUserInfoReq.setRole(2);
                if (machineType == 15) {
                    completePop(null);
                } else {
                    selectIdCardPop(2);
                }
                mCvStudent.setBackgroundResource(R.drawable.frame_shape);
                mCvParent.setBackgroundResource(R.drawable.identity_shaow);
                mCvOther.setBackgroundResource(R.drawable.frame_shape);
                break;
            case R.id.cv_other:
                mUserTypeName = "其他";
                mSetUserInfoReq.setRole(0);
                if (machineType == 15) {
                    completePop(null);
                } else {
                    // Other goes on to sex, age and purpose, opening with both preselections at 0.
                    alertPops(0, 0);
                }
                mCvStudent.setBackgroundResource(R.drawable.frame_shape);
                mCvParent.setBackgroundResource(R.drawable.frame_shape);
                mCvOther.setBackgroundResource(R.drawable.identity_shaow);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Resets the select-identity flag in FlutterUtils when the screen is destroyed; doLoginOut
        // resets it as well.
        FlutterUtils.resetSelectIdentityFlag();
    }


    @Override
    public void onGetIntegralSettingSearch(IntegralSettingBean integralSettingBean) {

        // In edit mode the coin taken from the extra takes precedence over the settings value.
        if (integralSettingBean != null) {
            if (!isCloseFinish)
                mGainCoin = integralSettingBean.getGain_coin();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it closes the screen in edit mode and is ignored
        // otherwise, which leaves the header's left button as the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCloseFinish) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void selectIdCardPop(int role) {
        // The popup is stored in the field before its callback can run, so completePop receives
        // this same instance and can dismiss it on success.
        popup = new SelectGradePopup(SelectIdentityActivity.this, role, new SelectGradePopup.onItemsClickListener() {
            @Override
            public void onClickGrade(int gradeid, String gradeName, int classid, String className) {
                // Ids go into the request as strings, so grade 3 and class 12 become "3" and "12".
                mSetUserInfoReq.setGrade_id("" + gradeid);
                mSetUserInfoReq.setInit(0);
                mGradeId = gradeid;
                mGradeName = gradeName;

                mClassId = classid;
                mSetUserInfoReq.setClass_id(mClassId + "");
                mClassName = className;
                completePop(popup);
            }
        });

        new PopupFactory.PopupBuilder(SelectIdentityActivity.this).asCustom(popup).show();
    }

    private void alertPops(int sex, int age) {

        // The chosen sex id, age and purpose go into the request.
        popup = new SelectOtherInfoPopup(SelectIdentityActivity.this, sex, age, new SelectOtherInfoPopup.onItemsClickListener() {
            @Override
            public void onClickGrade(String index, String sex, String ageIndex, String purposeIndex) {
                mSex = sex;
                mAge = ageIndex;
                mPurpose = purposeIndex;
                mSetUserInfoReq.setAge(mAge);
                mSetUserInfoReq.setPurpose(mPurpose);
                // The request receives index as the sex value, not the sex string kept in mSex.
                mSetUserInfoReq.setSex(index);
                mSetUserInfoReq.setInit(0);

                completePop(popup);
            }
        });

        new PopupFactory.PopupBuilder(SelectIdentityActivity.this).asCustom(popup).show();
    }


    /**
     * One dialog shared by every caller. It is rebuilt with the caller's context whenever it is
     * not showing, and reused while it is showing; a dismissed dialog is let go.
     */
    private static LoadingDialog loadDialog;

    public static void disLoading(int type) {
        // Dismisses on the UI thread; the dismiss listener set in showLoading then clears the
        // shared field.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getLoadDialog() != null) {
                    getLoadDialog().dismiss();
                }
            }
        });
    }


    public static void doLoginOut(Context context) {
        // Logs out by clearing the user and token in UserManager, then resetting stored child,
        // device, document, profile and AI-student preferences to empty or fixed values.
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setToken("");

        PreferenceStore.putLong(context, "KEY_NAME_CHILD_ID_NEW", -1L);
        PreferenceStore.remove(context, "KEY_NAME_CHILD_INFO_NEW_7");
        PreferenceStore.putString(context, "KEY_NAME_PC20_DEVICE_LIST", "");
        PreferenceStore.putString(context, "KEY_NAME_TENCENT_INFO", "");
        PreferenceStore.putString(context, "KEY_NAME_TX_DOCUMENT_CODE", "");
        // 清除个人信息
        Logger2.d("USER_INFO 被清空(退出登录) 来源: SelectIdentityActivity");
        PreferenceStore.putString(context, SPKey.USER_INFO.getKey(), "");

        // 清除AI学生相关信息
        PreferenceStore.putString(context, "aiStudentId", "");
        PreferenceStore.remove(context, "aiStudentInfo");
        PreferenceStore.putInt(context, "cache_gradeid", -100000);
        PreferenceStore.putInt(context, "AiAgencyId", 0);
        PreferenceStore.putInt(context, "AiCampusId", 0);
        PreferenceStore.putInt(context, "showAnswerStatus", 1);
        // Applies a display config of type 2, enabled, with empty content, passing 1 along with it
        // to ToolsManager.
        ToolsManager.DisplayConfig config = new ToolsManager.DisplayConfig();
        config.setType(2);
        config.setContent("");
        config.setEnabled(true);
        ToolsManager.getInstance().apply(MyApplication.getAppInstance(), 1, config);

        FlutterUtils.resetSelectIdentityFlag();
    }

    public static void showLoading(final Context context, final boolean canceledOnTouchOutside) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built with the caller's context only when none exists or the
                // current one is hidden. A showing dialog is reused and only gets a fresh listener
                // and touch setting.
                if (getLoadDialog() == null || !getLoadDialog().isShowing()) {
                    setLoadDialog(new LoadingDialog(context));
                }
                getLoadDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears the field only if it still points to this dialog, so a dismiss
                        // from an older instance cannot drop a newer one.
                        if (getLoadDialog() == dialog) setLoadDialog(null);
                    }
                });
                getLoadDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
                if (!getLoadDialog().isShowing()) {
                    getLoadDialog().show();
                }
            }
        });
    }

    public static LoadingDialog getLoadDialog() {
        return loadDialog;
    }

    public static void setLoadDialog(LoadingDialog loadDialog) {
        SelectIdentityActivity.loadDialog = loadDialog;
    }


    /**
     * 完成节点
     */

    public void completePop(final FullScreenPopupView popupView) {
        // Sends whatever mSetUserInfoReq holds at this moment. popupView is the selection popup to
        // close on success, or null when none was opened.
        ServerApi serverApi = new ServerApi(SelectIdentityActivity.this);
        serverApi.setUserGrade(mSetUserInfoReq, new OnSetGradeListener() {
            @Override
            public void onSetGradeCallback(int code, String errMsg, final int roleId) {
                // Code 1 means success; any other code shows the server's errMsg as a toast and
                // leaves the screen open.
                if (code == 1) {

                    PopupHelper.showPopup(SelectIdentityActivity.this, new SelectIdentityCompletePopup(SelectIdentityActivity.this, mGainCoin, new OnCommonListener() {
                        @Override
                        public void onHome() {
                            // Only when the user leaves the completion popup are init status 1 and
                            // the roleId returned by the server stored, the guide event posted and
                            // the screen closed.
                            UserManager.getInstance().setInitStatus(1);
                            UserManager.getInstance().setRoleId(roleId);

                            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_GUIDE_LEARN"));
                            if (popupView != null) {
                                popupView.dismiss();
                            }
                            finish();
                        }
                    }));

                } else {
                    showToast(errMsg);
                }
            }
        });

    }

}

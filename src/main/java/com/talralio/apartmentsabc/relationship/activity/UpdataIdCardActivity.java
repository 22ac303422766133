/*
 * Lets the user choose a new identity (student, parent or other), fill in its details on a second
 * screen and submit it, showing the coin cost of a change. initView builds three fixed rows from
 * the intent's role and class, then asks for account info; onGetUserBaseInfoResult replaces those
 * values with the server's and shows the cost. A row tap opens a detail screen, whose returned
 * SetUserInfoReq is kept in mSetUserInfoReq, written into its row and compared with the loaded
 * values to enable or dim the update button. The button fetches integral settings, then submits at
 * once or through a confirm popup, and onSetGradeCallback stores the new role, posts an update
 * event and closes the screen on success.
 */
package com.talralio.apartmentsabc.relationship.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.integral.activity.IntegralRechargeActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.relationship.adapter.IdentifyItemAdapter;
import com.talralio.apartmentsabc.relationship.popup.ConfirmUpdateIdentifyNewPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.integral.SetUserInfoReq;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.ai.OnSetGradeListener;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.GradeClassHelper;
import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;
import unnamed.PopupBuilder;

/**
 * 修改身份
 */
public class UpdataIdCardActivity extends BaseActivity implements OnGetUserBaseInfoListener, OnSetGradeListener {
    /**
     * Bound once in initView and released in onDestroy, which clears the view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.mHeaderView)
    HomeHeaderView mHeaderView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvUpdateIdCard)
    TextView tvUpdateIdCard;              //更改身份按钮
    @BindView(R.id.tvTip1)
    TextView tvTip1;                    //提示内容1
    private UserApi api;
    IdentifyItemAdapter mIdentifyItemAdapter;
    /**
     * Same list instance the adapter holds; rows sit at index 0 student, 1 parent, 2 other, and
     * updateList writes to those fixed indexes.
     */
    List<IdentifyItem> mGradeItemBeans;
    /**
     * Start as intent extras and are overwritten by account info; for roles other than 1 and 2,
     * mClassName holds the purpose text instead of a class name.
     */
    public String mGradeName;
    public String mClassName;
    /**
     * Defaults to -1 when the intent has no role extra.
     */
    public int mRoleId;
    /**
     * Request codes for the other-info and grade screens; onActivityResult treats both results the
     * same way.
     */
    int OTHER_REQUEST_CODE = 100;
    int PERSONAL_REQUEST_CODE = 101;
    private String mSelAge;
    private String mSelPurpose;
    /**
     * Parsed from the returned request; grade and class ids are set only for roles 1 and 2, age
     * and purpose only for others.
     */
    private int mSelRoleId;
    private int mSelGardeId;
    private int mSelClassId;
    /**
     * Cost of one identity change and the user's coin balance, both from account info; confirmPop
     * treats a zero in either as not yet loaded and fetches again.
     */
    private int mIcon;
    private int mMyCoin;
    private ServerApi mApi;
    /**
     * Forwarded to both detail screens as they are opened.
     */
    private boolean isDeductPoints;   //是否扣除积分
    /**
     * Last request returned by a detail screen; it stays until a newer one replaces it, and every
     * submit path skips the call while it is null.
     */
    private SetUserInfoReq mSetUserInfoReq;

    @Override
    public int setLayoutId() {
        return R.layout.activity_updata_id_card;
    }

    @Override
    public void initView() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Missing extras give false, -1 and null, so the names can be null here.
        isDeductPoints = getIntent().getBooleanExtra("type", false);
        mRoleId = getIntent().getIntExtra("role", -1);
        mGradeName = getIntent().getStringExtra("grade_name");
        mClassName = getIntent().getStringExtra("class_name");
        mGradeItemBeans = new ArrayList<>();
        api = new UserApi(this);
        mApi = new ServerApi(this);
        // Rows carry item types 14, 15, 16 and role ids 1, 2, 0; the item type decides which
        // detail screen a tap opens.
        IdentifyItem itemBean = new IdentifyItem();
        itemBean.setIconRes(R.mipmap.ic_profile_student);
        itemBean.setItemType(14);
        itemBean.setTitle("学生");
        itemBean.setSelected(mRoleId == 1);
        itemBean.setSubtitle(mRoleId == 1 ? mClassName : "");
        itemBean.setRoleId(1);
        mGradeItemBeans.add(itemBean);

        IdentifyItem itemBean1 = new IdentifyItem();
        itemBean1.setIconRes(R.mipmap.ic_profile_parent);
        itemBean1.setItemType(15);
        itemBean1.setTitle("家长");
        itemBean1.setSelected(mRoleId == 2);
        itemBean1.setSubtitle(mRoleId == 2 ? mClassName : "");
        itemBean1.setRoleId(2);
        mGradeItemBeans.add(itemBean1);

        IdentifyItem itemBean2 = new IdentifyItem();
        itemBean2.setIconRes(R.mipmap.ic_profile_other);
        itemBean2.setItemType(16);
        itemBean2.setTitle("其他");
        // Roles 0 and -1 both select the other row, so one row is selected for roles -1 to 2 and
        // none for any other value.
        itemBean2.setSelected(mRoleId == 0 || mRoleId == -1);
        itemBean2.setSubtitle(mRoleId == 0 || mRoleId == -1 ? mClassName : "");
        itemBean2.setRoleId(0);
        mGradeItemBeans.add(itemBean2);

        // Prefixes the selected row's subtitle with "已选择："; an empty class name or the literal
        // text "null" gives an empty subtitle instead.
        for (int i = 0; i < mGradeItemBeans.size(); i++) {
            if (mGradeItemBeans.get(i).isSelected()) {
                mGradeItemBeans.get(i).setSubtitle(!TextUtils.isEmpty(mClassName) && !"null".equals(mClassName) ? "已选择：" + mClassName : "");
                break;
            }
        }
        mIdentifyItemAdapter = new IdentifyItemAdapter(mGradeItemBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mIdentifyItemAdapter);

        // A click moves the single selection to the tapped row at once, before any result comes
        // back; mRoleId keeps the loaded role. Item type 16 opens the other-info screen; the other
        // types open the grade screen.
        mIdentifyItemAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<IdentifyItem>() {
            @Override
            public void onCustomItemClick(int position, IdentifyItem identifyItemBean) {
                for (int i = 0; i < mGradeItemBeans.size(); i++) {
                    mGradeItemBeans.get(i).setSelected(false);
                }
                mGradeItemBeans.get(position).setSelected(true);
                mIdentifyItemAdapter.notifyDataSetChanged();
                if (16 == mGradeItemBeans.get(position).getItemType()) {      //选择其他身份
                    UpdataOtherInfoActivity.newInstance(UpdataIdCardActivity.this, mGradeItemBeans.get(position).getRoleId(), mGradeItemBeans.get(position).getSubtitle(), isDeductPoints, OTHER_REQUEST_CODE);
                } else {
                    UpdataGradeActivity.newInstance(UpdataIdCardActivity.this, mGradeItemBeans.get(position).getRoleId(), mGradeItemBeans.get(position).getSubtitle(), isDeductPoints, PERSONAL_REQUEST_CODE);
                }
            }
        });

        // The loading indicator is dismissed in onGetUserBaseInfoResult, whether or not the result
        // parsed.
        showLoading(true);
        api.getAccountInfo(this);
    }

    /**
     * Starts the screen without a result; the extra keys must match those read in initView.
     */
    public static void newInstance(Context context, int roleId, String gradeName, String className, boolean isDeductPoints) {
        Intent starter = new Intent(context, UpdataIdCardActivity.class);
        starter.putExtra("role", roleId);
        starter.putExtra("grade_name", gradeName);
        starter.putExtra("class_name", className);
        starter.putExtra("type", isDeductPoints);    //是否扣除积分
        context.startActivity(starter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When data or its extras are null the previous mSetUserInfoReq is kept, so the block
        // below then works on the stored request.
        if (requestCode == OTHER_REQUEST_CODE) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    SetUserInfoReq result = (SetUserInfoReq) extras.get("result");
                    mSetUserInfoReq = result;
                }
            }
        }

        if (requestCode == PERSONAL_REQUEST_CODE) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    SetUserInfoReq result = (SetUserInfoReq) extras.get("result");
                    mSetUserInfoReq = result;
                }
            }
        }

        // Runs whenever a request is stored, including one kept from an earlier result.
        if (mSetUserInfoReq != null) {
            try {
                // Ids arrive as strings; for example role "2", grade_id "3", class_id "12" give
                // mSelRoleId 2, mSelGardeId 3, mSelClassId 12. A null or non-numeric value throws,
                // is caught below, and updateList is skipped.
                mSelRoleId = Integer.valueOf(mSetUserInfoReq.getRole());

                if (mSelRoleId == 1 || mSelRoleId == 2) {   //学生或者家长
                    mSelGardeId = Integer.valueOf(mSetUserInfoReq.getGrade_id());
                    mSelClassId = Integer.valueOf(mSetUserInfoReq.getClass_id());
                } else {
                    mSelAge = mSetUserInfoReq.getAge();
                    mSelPurpose = mSetUserInfoReq.getPurpose();
                }

                updateList();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the returned choice in the row for mSelRoleId, then sets the update button state by
     * comparing it with the loaded identity.
     */
    private void updateList() {
        // 年级和角色
        if (mSelRoleId == 1) {
            // Student and parent rows show the class name looked up from the class id; the grade
            // id is not used here.
            String selGrade = GradeClassHelper.getClassName(mSelClassId);
            mIdentifyItemAdapter.getData().get(0).setSubtitle(selGrade);
            mIdentifyItemAdapter.notifyItemChanged(0);
        }
        if (mSelRoleId == 2) {
            String selGrade = GradeClassHelper.getClassName(mSelClassId);
            mIdentifyItemAdapter.getData().get(1).setSubtitle(selGrade);
            mIdentifyItemAdapter.notifyItemChanged(1);
        }
        if (mSelRoleId == 0) {
            mIdentifyItemAdapter.getData().get(2).setSubtitle(mSelPurpose);
            mIdentifyItemAdapter.notifyItemChanged(2);
        }

        // mRoleId holds the role loaded at start, not the role of the row last clicked. The button
        // stays dimmed (alpha 0.4, not clickable) only when the role matches and the new purpose or
        // class name equals mClassName.
        if (mRoleId != mSelRoleId) {  //更改的不是同一个角色
            tvUpdateIdCard.setAlpha(1.0f);
            tvUpdateIdCard.setClickable(true);
        } else {
            // Example: loaded role 0 with purpose "reading" in mClassName; a returned purpose
            // "reading" dims the button, any other purpose enables it.
            if (mRoleId == 0) {  //其他身份
                if (!TextUtils.isEmpty(mClassName)) {
                    if (mSelPurpose.equals(mClassName)) {
                        tvUpdateIdCard.setAlpha(0.4f);
                        tvUpdateIdCard.setClickable(false);
                    } else {
                        tvUpdateIdCard.setAlpha(1.0f);
                        tvUpdateIdCard.setClickable(true);
                    }
                } else {
                    tvUpdateIdCard.setAlpha(1.0f);
                    tvUpdateIdCard.setClickable(true);
                }
            } else {  //是学生或者家长
                // Example: loaded role 1 with class name "A"; a new class id whose name is "A"
                // dims the button, and an empty loaded name always enables it.
                if (!TextUtils.isEmpty(mClassName)) {          //如果原先的信息不为空
                    String classNameNew = GradeClassHelper.getClassName(mSelClassId);
                    if (mClassName.equals(classNameNew)) {
                        tvUpdateIdCard.setAlpha(0.4f);
                        tvUpdateIdCard.setClickable(false);
                    } else {
                        tvUpdateIdCard.setAlpha(1.0f);
                        tvUpdateIdCard.setClickable(true);
                    }
                } else {
                    tvUpdateIdCard.setAlpha(1.0f);
                    tvUpdateIdCard.setClickable(true);
                }
            }
        }
    }

    /**
     * Unbinds after super.onDestroy, so the bound view fields are null from here on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tvUpdateIdCard})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.tvUpdateIdCard:    //更改身份按钮点击事件
                // Without a network connection, shows a toast and sends no request.
                if (!NetworkUtils.isNetworkConnected(this)) {
                    ToastUtils.showToast("手机网络异常，请稍后再试");
                    return;
                }
                // A separate ServerApi only for the settings lookup; the submit uses mApi.
                ServerApi api = new ServerApi(this);
                api.getIntegralSettingInfo(new OnGetIntegralSettingListener() {
                    @Override
                    public void onGetIntegralSettingSearch(IntegralSettingBean integralSettingBean) {
                        if (integralSettingBean != null) {
                            // A positive modify_group with a stored request submits without a
                            // popup; otherwise a user who already has a group id gets the confirm
                            // popup, and one without submits directly. A null settings bean does
                            // nothing.
                            if (integralSettingBean.getModify_group() > 0 && mSetUserInfoReq != null) {
                                mApi.setUserGrade(mSetUserInfoReq, UpdataIdCardActivity.this);
                            } else {
                                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                                if (userInfo != null && userInfo.getGroup_id() > 0) {
                                    confirmPop();
                                } else {
                                    if (mSetUserInfoReq != null) {
                                        mApi.setUserGrade(mSetUserInfoReq, UpdataIdCardActivity.this);
                                    }
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Loads balance, change cost, grade and class names and role; a null nested object throws, is
     * caught and leaves the fields set up to that point.
     */
    @Override
    public void onGetUserBaseInfoResult(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            try {
                mMyCoin = userInfoBean.getUser_info().getCoin();
                mIcon = userInfoBean.getModify_role().getCoin();
                mGradeName = GradeClassHelper.getGradeName(userInfoBean.getUser_info().getUser_extend().getGrade_id());
                mClassName = GradeClassHelper.getClassName(userInfoBean.getUser_info().getUser_extend().getClass_id());
                mRoleId = userInfoBean.getUser_info().getRole_id();
                if (!(mRoleId == 1 || mRoleId == 2)) {  //其他身份
                    mClassName = userInfoBean.getUser_info().getUser_extend().getPurpose();
                }
                // Shows the coin cost of each change after the first identity is set.
                tvTip1.setText(String.format("1、首次设置身份后，每次修改需消耗%s竹子", mIcon));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        disLoading();
    }

    /**
     * Refetches account info only when balance or cost is zero, parsing it the same way as
     * onGetUserBaseInfoResult, then shows the popup.
     */
    private void confirmPop() {
        if (mMyCoin == 0 || mIcon == 0) {
            api.getAccountInfo(new OnGetUserBaseInfoListener() {
                @Override
                public void onGetUserBaseInfoResult(UserInfoBean userInfoBean) {
                    if (userInfoBean != null) {
                        try {
                            mMyCoin = userInfoBean.getUser_info().getCoin();
                            mIcon = userInfoBean.getModify_role().getCoin();
                            mGradeName = GradeClassHelper.getGradeName(userInfoBean.getUser_info().getUser_extend().getGrade_id());
                            mClassName = GradeClassHelper.getClassName(userInfoBean.getUser_info().getUser_extend().getClass_id());
                            mRoleId = userInfoBean.getUser_info().getRole_id();
                            if (!(mRoleId == 1 || mRoleId == 2)) {  //其他身份
                                mClassName = userInfoBean.getUser_info().getUser_extend().getPurpose();
                            }
                            tvTip1.setText(String.format("1、首次设置身份后，每次修改需消耗%s竹子", mIcon));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Shown even when the bean is null or parsing failed, using whatever values
                    // are held.
                    showPop();
                }
            });
        } else {
            showPop();
        }
    }

    private void showPop() {
        // Mode 0 when the balance is below the cost, else 1; cost 10 with balance 5 gives 0,
        // balance 10 gives 1. Both amounts are passed as strings.
        ConfirmUpdateIdentifyNewPopup popup =
                new ConfirmUpdateIdentifyNewPopup(this, mMyCoin < mIcon ? 0 : 1, "" + mIcon, "" + mMyCoin, new ConfirmUpdateIdentifyNewPopup.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (mSetUserInfoReq != null) {
                            mApi.setUserGrade(mSetUserInfoReq, UpdataIdCardActivity.this);
                        }
                    }

                    @Override
                    public void onRecharge() {
                        // Opens the recharge screen with the current balance; the popup does not
                        // submit in this path.
                        IntegralRechargeActivity.newInstance(UpdataIdCardActivity.this, String.valueOf(mMyCoin));
                    }
                });

        // The popup closes on back press but not on an outside touch, and cannot be dragged.
        new PopupBuilder.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(false).enableDrag(false).asCustom(popup).show();
    }

    /**
     * Result 1 is success; oldRole from the callback is stored as the local role id before the
     * event is posted and the screen closes.
     */
    @Override
    public void onSetGradeCallback(int result, String msg, int oldRole) {


        if (result == 1) {

            // 更新本地用户角色
            UserManager.getInstance().setGradeStatus(1);

            UserManager.getInstance().setRoleId(oldRole);

            // 发消息
            IEventBus.post(new EventBusEntity("EVENT_ACTION_UPDATE_GRADE"));

            finish();
        } else {
            // On failure only a non-empty message is shown, and the screen stays open.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showMessage(msg);
            }
        }
    }

    @Override
    public void initData() {
        // The update button starts dimmed and unclickable; only updateList enables it.
        tvUpdateIdCard.setAlpha(0.4f);
        tvUpdateIdCard.setClickable(false);
    }

    @Override
    public void initListener() {

    }

    //身份对象
    public class IdentifyItem {
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Type 16 opens the other-info screen; any other type opens the grade screen.
         */
        public int itemType;    //item类型：分为学生(14)、家长(15)、其他(16)
        public String subtitle;
        public String title;
        public int iconRes;
        /**
         * Role id sent to the detail screen: 1 student, 2 parent, 0 other.
         */
        public int roleId;
        /**
         * The click handler clears every row before setting this on the tapped one, keeping a
         * single selection.
         */
        public boolean selected;

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getRoleId() {
            return roleId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

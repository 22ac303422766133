/*
 * Shows a full-width dialog about a device's bound child and its managing parent, and reports the
 * user's choice through an OnSelectListener. Callers construct it, pass the state through
 * setBindInfo, then call show. show sizes the window, calls the base show and re-runs refresh, so
 * data set after construction reaches the views. bindContent picks one of two layouts from
 * bindFlag and bindCount: a notice when the device is taken, or an offer to apply for linking.
 * onClick then reads the rendered layout back from the action button's text to decide what to
 * report.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.CustomerServiceHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.scanidentify.util.ImageLoadUtil;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.BaseDialog2;
import unnamed.DataUtil;

public class EpenDeviceAlreadyBoundTipsDialog extends BaseDialog2 {

    /**
     * Set by the constructor only when the context is one of the two activities checked there;
     * otherwise it stays null and is still handed to the customer service helper.
     */
    public BaseActivity activity;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.tv_tips_title)
    TextView mTvTipsTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_tips2)
    TextView mTvTips2;
    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_contact_customer_service)
    TextView mTvContactCustomerService;
    @BindView(R.id.tv_apply_add)
    TextView mTvApplyAdd;
    public OnSelectListener selectListener;

    /**
     * Both flags start at -1, so a dialog shown without setBindInfo fails the bindFlag == 0 &&
     * bindCount == 0 test and shows the already-bound layout.
     */
    public int bindCount = -1;//-1-初始值
    public int bindFlag = -1;
    /**
     * Appended to the apply text that onClick reports; it stays 0 until setBindInfo supplies a
     * value.
     */
    public long deviceId = 0;
    public PC20GroupHasEntity.BindUserInfoEntity bindUserInfo; //已绑定的孩子信息
    public PC20GroupHasEntity.ManageInfoEntity manageInfo;//管理员家长信息

    public EpenDeviceAlreadyBoundTipsDialog(@NonNull Context context, OnSelectListener selectListener) {
        super(context);
        if (context instanceof Main6Activity) {
            this.activity = (Main6Activity) context;
        } else if (context instanceof DeviceAll6Activity) {
            this.activity = (DeviceAll6Activity) context;
        }
        this.selectListener = selectListener; //0取消或知道了，1申请关联
    }

    @Override
    public void initView() {
        // Touches outside the dialog do not dismiss it; the close icon path is what notifies the
        // listener and posts the give-up event.
        setCanceledOnTouchOutside(false);
        // Binding must come before refresh, since bindContent writes straight to the bound view
        // fields.
        ButterKnife.bind(this);
        refresh();
    }

    @Override
    public boolean needLayoutDelegate() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_epen_device_already_bound_tips;
    }

    public final void refresh() {
        // Any exception from bindContent, for example a null view field when called before
        // binding, is printed and swallowed so the caller keeps running.
        try {
            this.bindContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindContent() {
        // The device is bindable only when bindFlag and bindCount are both exactly 0; bindFlag 0
        // with bindCount 1, or the -1 defaults, select the already-bound branch.
        boolean canBind = true;
        //绑定状态不存在时，以[已绑定]显示
        if (bindFlag == 0 && bindCount == 0) {
            canBind = true;
        } else {
            canBind = false;
        }
        mTvTipsTitle.setText(String.format("%s已绑定孩子", "全科辅导笔"));
        // Already-bound branch: shows the second tip and the customer service link, and relabels
        // the action button so that onClick reports status 0.
        if (!canBind) {
            mTvTips.setText(String.format("设备仅可绑定1个孩子"));
            mTvTips2.setVisibility(View.VISIBLE);
            mTvApplyAdd.setText("知道了");
            mTvContactCustomerService.setVisibility(View.VISIBLE);

            // An empty icon is passed when bindUserInfo is null; the last argument is the default
            // drawable given to ImageLoadUtil.
            String icon = "";
            if (this.bindUserInfo != null) {
                icon = this.bindUserInfo.getUser_avatar();
            }
            ImageLoadUtil.loadImage(getContext(), icon, mImgHeadPortrait, R.mipmap.icon_boy3x);
            // The name defaults to 孩子 when bindUserInfo is null, and the isEmpty check below
            // restores that default when the bound user's name is null or empty.
            String userName = "孩子";
            if (this.bindUserInfo != null) {
                userName = this.bindUserInfo.getUser_name();
            }
            if (!TextUtils.isEmpty(userName)) {
                mTvUserName.setText(userName);
            } else {
                mTvUserName.setText("孩子");
            }
            String manageInfoName = "家长";
            String manageInfoMobile = "";
            if (this.manageInfo != null) {
                manageInfoName = this.manageInfo.getUser_name();
            }
            if (this.manageInfo != null) {
                manageInfoMobile = this.manageInfo.getUser_phone();
            }
            // formatPhone runs even on the empty default; any non-empty result is wrapped in
            // parentheses so it sits right after the name.
            manageInfoMobile = DataUtil.formatPhone(manageInfoMobile);
            if (!TextUtils.isEmpty(manageInfoMobile))
                manageInfoMobile = String.format("(%s)", manageInfoMobile);
            if (TextUtils.isEmpty(manageInfoName))
                manageInfoName = "家长";
            // The colour span starts at index 2, just past the leading character and space, and
            // covers the name plus the bracketed phone. A name of 家长 with no phone gives indices 2
            // to 4; an 11-character formatted phone adds 13 with its brackets, ending at 17.
            String apply = String.format("由 %s%s 创建", manageInfoName, manageInfoMobile);
            SpannableString spannableString = new SpannableString(apply);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_use_rule)), 2, 2 + manageInfoName.length() + manageInfoMobile.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvPhoneNum.setText(spannableString);
        } else {
            mTvTips.setText(String.format("需与孩子账号关联，才能使用%s功能\n是否发起申请？", "全科辅导笔"));
            mTvApplyAdd.setText("申请关联");
            mTvContactCustomerService.setVisibility(View.GONE);

            String icon = "";
            if (this.bindUserInfo != null) {
                icon = this.bindUserInfo.getUser_avatar();
            }
            ImageLoadUtil.loadImage(getContext(), icon, mImgHeadPortrait, R.mipmap.icon_boy3x);
            String userName = "孩子";
            if (this.bindUserInfo != null) {
                userName = this.bindUserInfo.getUser_name();
            }
            if (!TextUtils.isEmpty(userName)) {
                mTvUserName.setText(userName);
            } else {
                mTvUserName.setText("孩子");
            }
            String manageInfoName = "家长";
            String manageInfoMobile = "";
            if (this.manageInfo != null) {
                manageInfoName = this.manageInfo.getUser_name();
            }
            if (this.manageInfo != null) {
                manageInfoMobile = this.manageInfo.getUser_phone();
            }
            manageInfoMobile = DataUtil.formatPhone(manageInfoMobile);
            if (!TextUtils.isEmpty(manageInfoMobile))
                manageInfoMobile = String.format("(%s)", manageInfoMobile);
            if (TextUtils.isEmpty(manageInfoName))
                manageInfoName = "家长";
            String apply = String.format("由 %s%s 创建，关联成功后，学习数据仅可保留 1 份，由管理员家长选择", manageInfoName, manageInfoMobile);
            SpannableString spannableString = new SpannableString(apply);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_use_rule)), 2, 2 + manageInfoName.length() + manageInfoMobile.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvPhoneNum.setText(spannableString);
        }
    }

    /**
     * Only stores values; the views change on the next refresh, which show performs, so call this
     * before show or call refresh afterwards.
     */
    public void setBindInfo(int bindCount, int bindFlag, long deviceId, PC20GroupHasEntity.BindUserInfoEntity bindUserInfo, PC20GroupHasEntity.ManageInfoEntity manageInfo) {
        this.bindCount = bindCount;
        this.bindFlag = bindFlag;
        this.deviceId = deviceId;
        this.bindUserInfo = bindUserInfo;
        this.manageInfo = manageInfo;
    }

    @OnClick({R.id.img_close, R.id.tv_contact_customer_service, R.id.tv_apply_add})
    public void onClick(View view) {
        // Only the close branch dismisses the dialog; the customer service and action button
        // branches leave it open.
        switch (view.getId()) {
            case R.id.tv_contact_customer_service:
                CustomerServiceHelper.getInstance().showCustomerService(activity);
                break;
            case R.id.img_close:
                // The listener hears status 0 with "cancel" before the EVENT_GIVE_UP_BIND_CUP
                // event is posted and the dialog is dismissed.
                if (selectListener != null) selectListener.onSelect(0, "cancel");
                IEventBus.post(new EventBusEntity("EVENT_GIVE_UP_BIND_CUP"));
                dismiss();
                break;
            case R.id.tv_apply_add:
                if (selectListener != null) {
                    int status = 0;
                    String text = "cancel";
                    // The status comes from the button's current text rather than the flags, so it
                    // matches whichever branch bindContent last rendered. For example, deviceId 42
                    // in the bindable layout reports status 1 with "apply add:42", while the 知道了
                    // label reports 0 with "cancel".
                    if ("申请关联".equals(mTvApplyAdd.getText().toString())) {
                        status = 1;
                        text = "apply add:" + deviceId;
                    }
                    selectListener.onSelect(status, text);
                }
                break;
        }
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Sets the window width to the first value from ScreenUtils.getScreenSize before the
            // base show.
            params.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            getWindow().setAttributes(params);
        }
        super.show();
        // Repopulates after the base show, so any setBindInfo call made since initView is
        // reflected.
        refresh();
    }
}

/*
 * Shows a tips dialog saying the device is already bound to a child. It renders either an
 * apply-to-associate layout or an informational layout, chosen by bindStatus and bindMode. Callers
 * pass the bound child and the managing parent through setBindInfo. refreshTips then picks a
 * device label with getDeviceName and fills the bound views through updateTipsText. refreshTips
 * runs from initView and again after super.show(), so data set before show is what the user sees.
 * Taps reach the OnSelectListener as a (type, message) pair, and close also posts a give-up event
 * on the event bus.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.SpannableString;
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
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.scanidentify.util.GlideImageLoader;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDialog2;
import unnamed.DataUtil;
import unnamed.EventTracker;

public class PC20DeviceAlreadyBoundTipsDialog extends BaseDialog2 {
    @BindView(R.id.tv_tips_title)
    TextView mTvTipsTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_tips2)
    TextView mTvTips2;
    @BindView(R.id.img_close)
    ImageView mImgClose;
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
    /**
     * Set only when the context is one of the two activity types checked in the constructor;
     * otherwise it stays null and is still handed to the customer-service helper.
     */
    public BaseActivity activity;
    /**
     * Both start at -1, so the apply layout is never chosen until setBindInfo supplies 0 for each.
     */
    public int bindMode = -1;
    public int bindStatus = -1;
    public OnSelectListener listener;
    public PC20GroupHasEntity.BindUserInfoEntity bindUserInfo;
    public PC20GroupHasEntity.ManageInfoEntity manageInfo;
    /**
     * Appended to the apply message, e.g. 42 gives "apply add:42"; it stays 0 if setBindInfo is
     * never called.
     */
    public long entityId = 0;

    public PC20DeviceAlreadyBoundTipsDialog(@NonNull Context context, OnSelectListener listener) {
        super(context);
        if (context instanceof Main6Activity) {
            this.activity = (Main6Activity) context;
        } else if (context instanceof DeviceAll6Activity) {
            this.activity = (DeviceAll6Activity) context;
        }
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pc20_device_already_bound_tips;
    }

    @Override
    public boolean useCustomStyle() {
        return true;
    }

    @Override
    public void initView() {
        // Outside taps are ignored, so the user must use one of the buttons; views are bound here
        // before refreshTips touches them.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        refreshTips();
    }


    /**
     * Any exception, such as a NullPointerException from views not yet bound, is printed and
     * swallowed, and the views keep their previous content.
     */
    public final void refreshTips() {
        try {
            String deviceName = getDeviceName();
            updateTipsText(deviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateTipsText(String deviceName) {
        // Only bindStatus 0 together with bindMode 0 selects the apply layout; any other
        // combination, including the -1 defaults, falls to the informational branch.
        boolean canApply1 = bindStatus == 0 && bindMode == 0;
        mTvTipsTitle.setText(String.format("%s已绑定孩子", deviceName));
        if (canApply1) {
            mTvTips.setText(String.format("需与孩子账号关联，才能使用%s功能\n是否发起申请？", deviceName));
            // onClick compares the button text against this exact label to decide between an apply
            // (type 1) and a cancel (type 0).
            mTvApplyAdd.setText("申请关联");
            mTvContactCustomerService.setVisibility(View.GONE);
            // A null bindUserInfo leaves an empty avatar URL, so the placeholder image is used.
            String userAvatar = "";
            if (bindUserInfo != null) {
                userAvatar = bindUserInfo.getUser_avatar();
            }
            // 加载头像
            GlideImageLoader.displayWithPlaceholder(getContext(), userAvatar, mImgHeadPortrait, R.mipmap.ic_head_portrait_student);

            // 设置用户名
            String userName = "";
            if (bindUserInfo != null) {
                userName = bindUserInfo.getUser_name();
            }
            mTvUserName.setText(!TextUtils.isEmpty(userName) ? userName : "孩子");

            // Both a null manageInfo and an empty name fall back to the generic parent label, so
            // parentName is never empty when the span end is computed.
            String parentName = manageInfo != null ? manageInfo.getUser_name() : "家长";
            if (TextUtils.isEmpty(parentName))
                parentName = "家长";
            // The phone is wrapped in parentheses only when the formatted value is non-empty, so
            // an absent phone adds zero characters to the highlighted range.
            String manageUserPhone = manageInfo != null ? manageInfo.getUser_phone() : "";
            manageUserPhone = DataUtil.formatPhone(manageUserPhone);
            if (!TextUtils.isEmpty(manageUserPhone)) {
                manageUserPhone = String.format("(%s)", manageUserPhone);
            }

            String str = String.format("由 %s%s 创建，关联成功后，学习数据仅可保留 1 份，由管理员家长选择", parentName, manageUserPhone);
            SpannableString ss = new SpannableString(str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_red_fb2336));
            // 高亮 "由 " 之后的名称和手机号
            ss.setSpan(colorSpan, 2, parentName.length() + manageUserPhone.length() + 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvPhoneNum.setText(ss);
        } else {
            // Informational branch: shows the second tip line and the customer-service button. The
            // action button gets a label other than the apply label, so onClick reports it as type
            // 0 "cancel".
            mTvTips.setText("设备仅可绑定1个孩子");
            mTvTips2.setVisibility(View.VISIBLE);
            mTvApplyAdd.setText("知道了");
            mTvContactCustomerService.setVisibility(View.VISIBLE);
            String userAvatar = "";
            if (bindUserInfo != null) {
                userAvatar = bindUserInfo.getUser_avatar();
            }
            // 加载头像
            GlideImageLoader.displayWithPlaceholder(getContext(), userAvatar, mImgHeadPortrait, R.mipmap.ic_head_portrait_student);

            // 设置用户名
            String userName = "";
            if (bindUserInfo != null) {
                userName = bindUserInfo.getUser_name();
            }
            mTvUserName.setText(!TextUtils.isEmpty(userName) ? userName : "孩子");

            String parentName = manageInfo != null ? manageInfo.getUser_name() : "家长";
            if (TextUtils.isEmpty(parentName))
                parentName = "家长";
            String manageUserPhone = manageInfo != null ? manageInfo.getUser_phone() : "";
            manageUserPhone = DataUtil.formatPhone(manageUserPhone);
            if (!TextUtils.isEmpty(manageUserPhone)) {
                manageUserPhone = String.format("(%s)", manageUserPhone);
            }

            // The sentence is shorter than in the apply branch but has the same prefix, so the
            // same span start of 2 and the same end arithmetic apply.
            String str = String.format("由 %s%s 创建", parentName, manageUserPhone);
            SpannableString ss = new SpannableString(str);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_red_fb2336));
            // 高亮 "由 " 之后的名称和手机号
            ss.setSpan(colorSpan, 2, parentName.length() + manageUserPhone.length() + 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

            mTvPhoneNum.setText(ss);
        }
    }

    /**
     * Machine type 17 selects one label and every other value selects the other; the result feeds
     * the title and the tips text.
     */
    public final String getDeviceName() {
        if (AppHelper.getMachineType(getContext()) == 17) {
            return "指纹杯";
        } else {
            return "拍印机";
        }
    }

    /**
     * Only stores the values; nothing is redrawn until refreshTips runs, which show does after
     * super.show().
     */
    public void setBindInfo(int bindMode, int bindStatus, long entityId, PC20GroupHasEntity.BindUserInfoEntity bindUserInfo, PC20GroupHasEntity.ManageInfoEntity manageUserInfo) {
        this.bindMode = bindMode;
        this.bindStatus = bindStatus;
        this.entityId = entityId;
        this.bindUserInfo = bindUserInfo;
        this.manageInfo = manageUserInfo;
    }

    @OnClick({R.id.img_close, R.id.tv_contact_customer_service, R.id.tv_apply_add})
    public void onClick(View view) {
        // The device-variant parameter is built on every tap but sent only with the apply event;
        // 4G is checked before WiFi, and anything else counts as Bluetooth.
        Map<String, Object> map = new HashMap<>();
        map.put("设备", PrintManager2.getInstance().is4GDevice() ? "4G版" : (PrintManager2.getInstance().isWifiDevice() ? "WiFi版" : "蓝牙版"));
        switch (view.getId()) {
            // Reports type 0 "cancel" to the listener, posts the give-up event, then dismisses.
            case R.id.img_close: {
                if (listener != null) {
                    listener.onSelect(0, "cancel");
                }
                IEventBus.post(new EventBusEntity("EVENT_GIVE_UP_BIND_CUP"));
                this.dismiss();
                break;
            }
            // Two tracking events fire before the listener is called, and the dialog stays open;
            // closing it is up to whoever receives onSelect.
            case R.id.tv_apply_add: {
                EventTracker.getInstance().trackEventWithParams("拍印机_绑定_申请", map);

                EventTracker.getInstance().trackEvent("设备绑定_学生_申请关联");

                if (listener != null) {
                    // Reads the button's current label rather than the bind fields, so the result
                    // follows whichever branch updateTipsText last rendered.
                    int type = "申请关联".equals(mTvApplyAdd.getText().toString()) ? 1 : 0;
                    String msg = type == 1 ? "apply add:" + entityId : "cancel";
                    listener.onSelect(type, msg);
                }
                break;
            }
            case R.id.tv_contact_customer_service: {
                // activity is null when the dialog was built from a context that is neither of the
                // two checked activity types.
                PrinterHelper.getInstance().showCustomerService(activity);
                break;
            }
        }
    }

    @Override
    public void show() {
        // Widens the window to the first element of the returned screen size before showing; with
        // no window the dialog shows at its default width.
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            getWindow().setAttributes(attributes);
        }
        super.show();
        // Redraws after show, so setBindInfo calls made after construction are reflected.
        refreshTips();
    }

}

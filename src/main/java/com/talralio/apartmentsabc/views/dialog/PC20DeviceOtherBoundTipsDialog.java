/*
 * Shows a tips dialog for a device bound under another account, with wording and buttons chosen by
 * bindMode and by whether an explicit deviceName was supplied. Callers set the mode and the
 * managing user through setBindState. The content is rendered in initView and again after
 * super.show() inside a try/catch. updateApplyButton marks a request as sent by relabelling the
 * action button and dimming it to alpha 0.3, and onClick treats that alpha as a lock. Taps go to
 * the OnSelectListener, and close posts the give-up event only when no deviceName was given.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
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

public class PC20DeviceOtherBoundTipsDialog extends BaseDialog2 {
    @BindView(R.id.tv_tips_title)
    TextView mTvTipsTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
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
    public BaseActivity activity;
    /**
     * Mode 3 is the default and selects the join/unbind wording with a visible close button. Any
     * other value selects the contact-support layout, whose action button dismisses the dialog.
     */
    public int bindMode = 3;
    public OnSelectListener listener;
    /**
     * When non-null, this replaces the machine-type label, switches the mode-3 text and button to
     * the unbind variant, and stops close from posting the give-up event.
     */
    public String deviceName;
    public PC20GroupHasEntity.ManageInfoEntity manageInfo;

    public PC20DeviceOtherBoundTipsDialog(@NonNull Context context, OnSelectListener listener) {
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
        return R.layout.dialog_pc20_device_other_bound_tips;
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);

        String deviceName = getDeviceName();
        mTvTipsTitle.setText(String.format("%s已被绑定", deviceName));
        // With a null manageInfo only the title is set; every other view keeps what the layout
        // defines.
        if (manageInfo != null) {
            // Three outcomes: mode 3 with deviceName gives the unbind hint, mode 3 without it
            // gives the join hint, and any other mode gives the contact-support hint.
            mTvTips.setText(bindMode == 3 ? (this.deviceName != null ? "该" + deviceName + "已绑定其他孩子，\n请先解除绑定再重新绑定" : "该" + deviceName + "已绑定其他孩子，\n您可以加入TA的亲友团，共同管理学习进度") : "此设备已被其他账号绑定，\n请更换设备使用或联系客服处理。");
            mTvApplyAdd.setText(bindMode == 3 ? (this.deviceName != null ? "解除绑定" : "申请加入") : "知道了");
            // Close and customer-service never show together: mode 3 shows close only, and other
            // modes show customer-service only.
            mImgClose.setVisibility(bindMode == 3 ? View.VISIBLE : View.GONE);
            mTvContactCustomerService.setVisibility(bindMode != 3 ? View.VISIBLE : View.GONE);
            // 加载头像
            GlideImageLoader.displayWithPlaceholder(getContext(), manageInfo.getUser_avatar(), mImgHeadPortrait, R.mipmap.ic_head_portrait_student);
            // 设置用户名
            mTvUserName.setText(manageInfo.getUser_name());
            String userPhone = manageInfo.getUser_phone();
            userPhone = DataUtil.formatPhone(userPhone);
            mTvPhoneNum.setText(String.format("手机号：%s", userPhone));
        }
    }

    public final String getDeviceName() {
        // A supplied name takes priority; otherwise machine type 17 picks one label and anything
        // else picks the other.
        if (deviceName != null) {
            return deviceName;
        }
        return AppHelper.getMachineType(getContext()) == 17 ? "指纹杯" : "拍印机";
    }

    /**
     * Stores only; no view is updated until show renders again.
     */
    public void setBindState(int bindMode, PC20GroupHasEntity.ManageInfoEntity manageInfo) {
        this.bindMode = bindMode;
        this.manageInfo = manageInfo;
    }

    /**
     * The labels here mirror initView, so passing false restores the same text; the try/catch
     * absorbs a call made before the views are bound.
     */
    public void updateApplyButton(boolean isApplied) {
        try {
            mTvApplyAdd.setText(isApplied ? "申请已发送" : (bindMode == 3 ? (deviceName != null ? "解除绑定" : "申请加入") : "知道了"));
            // 0.3f is the value onClick checks, and both places use the same float literal, so the
            // exact comparison matches.
            mTvApplyAdd.setAlpha(isApplied ? 0.3f : 1F);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_close, R.id.tv_contact_customer_service, R.id.tv_apply_add})
    public void onClick(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("设备", PrintManager2.getInstance().is4GDevice() ? "4G版" : (PrintManager2.getInstance().isWifiDevice() ? "WiFi版" : "蓝牙版"));
        switch (view.getId()) {
            case R.id.img_close: {
                if (listener != null) {
                    listener.onSelect(0, "cancel");
                }
                if (deviceName == null) {
                    IEventBus.post(new EventBusEntity("EVENT_GIVE_UP_BIND_CUP"));
                }
                this.dismiss();
                break;
            }
            case R.id.tv_apply_add: {

                // The tracking event fires before the alpha check, so taps on an already-sent
                // button are still counted.
                EventTracker.getInstance().trackEventWithParams("拍印机_绑定_申请", map);
                if (mTvApplyAdd.getAlpha() == 0.3f) {
                    return;
                }
                if (listener != null) {
                    // 接口处理
                    listener.onSelect(bindMode == 3 ? 1 : 0, "apply add");
                }
                // Mode 3 keeps the dialog open, where updateApplyButton can later show the sent
                // state; other modes close right after notifying.
                if (bindMode != 3)
                    this.dismiss();
                break;
            }
            case R.id.tv_contact_customer_service: {
                PrinterHelper.getInstance().showCustomerService(activity);
                break;
            }
        }
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            getWindow().setAttributes(attributes);
        }
        super.show();
        // Repeats initView's rendering so that state set through setBindState or deviceName after
        // construction is shown; any exception is printed and the dialog stays on screen.
        try {
            String deviceName = getDeviceName();
            mTvTipsTitle.setText(String.format("%s已被绑定", deviceName));
            if (manageInfo != null) {
                mTvTips.setText(bindMode == 3 ? (this.deviceName != null ? "该" + deviceName + "已绑定其他孩子，\n请先解除绑定再重新绑定" : "该" + deviceName + "已绑定其他孩子，\n您可以加入TA的亲友团，共同管理学习进度") : "此设备已被其他账号绑定，\n请更换设备使用或联系客服处理。");
                mTvApplyAdd.setText(bindMode == 3 ? (this.deviceName != null ? "解除绑定" : "申请加入") : "知道了");
                mImgClose.setVisibility(bindMode == 3 ? View.VISIBLE : View.GONE);
                mTvContactCustomerService.setVisibility(bindMode != 3 ? View.VISIBLE : View.GONE);
                // 加载头像
                GlideImageLoader.displayWithPlaceholder(getContext(), manageInfo.getUser_avatar(), mImgHeadPortrait, R.mipmap.ic_head_portrait_student);
                // 设置用户名
                mTvUserName.setText(manageInfo.getUser_name());
                String userPhone = manageInfo.getUser_phone();
                userPhone = DataUtil.formatPhone(userPhone);
                mTvPhoneNum.setText(String.format("手机号：%s", userPhone));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a full-width dialog saying the device is bound elsewhere, with the managing parent's
 * avatar, name and phone, and reports the user's choice through an OnSelectListener. setBindInfo
 * sets the mode and parent info before show. Mode 3 offers a request to join along with a close
 * icon; any other mode shows an acknowledge button with a customer service link instead. Once a
 * request is sent, setApplyState dims the button, and onClick uses that dimmed alpha to stop
 * forwarding apply taps until show resets it.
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
import com.talralio.apartmentsabc.ai.utils.CustomerServiceHelper;
import com.talralio.apartmentsabc.scanidentify.util.ImageLoadUtil;
import com.talralio.apartmentsabc.views.print.PrintDeviceManager;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDialog2;
import unnamed.DataUtil;
import unnamed.EventTracker;

public class EpenDeviceOtherBoundTipsDialog extends BaseDialog2 {

    /**
     * Set only for the two activity types checked in the constructor; otherwise it is null when
     * passed to the customer service helper.
     */
    public BaseActivity activity;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.tv_tips_title)
    TextView mTvTipsTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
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
    public PC20GroupHasEntity.ManageInfoEntity manageInfo;
    /**
     * Any value other than 3 selects the other-account texts and controls in initView, show and
     * setApplyState.
     */
    public int mode = 3; //3-已绑定其他孩子

    public EpenDeviceOtherBoundTipsDialog(@NonNull Context context, OnSelectListener selectListener) {
        super(context);
        if (context instanceof Main6Activity) {
            this.activity = (Main6Activity) context;
        } else if (context instanceof DeviceAll6Activity) {
            this.activity = (DeviceAll6Activity) context;
        }
        this.selectListener = selectListener; //0取消或知道了，1申请加入
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        // With manageInfo null, only the title is set and the rest keeps the layout's own content.
        mTvTipsTitle.setText(String.format("%s已被绑定", "全科辅导笔"));
        if (manageInfo != null) {
            // Mode 3 keeps the close icon and hides customer service; other modes hide the close
            // icon, leaving the action button and the customer service link.
            mTvTips.setText(mode == 3 ? "该全科辅导笔已绑定其他孩子，\n请先解除绑定再重新绑定" : "此设备已被其他账号绑定，\n请更换设备使用或联系客服处理。");
            mTvApplyAdd.setText(mode == 3 ? "申请加入" : "知道了");
            mImgClose.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
            mTvContactCustomerService.setVisibility(mode == 3 ? View.GONE : View.VISIBLE);
            ImageLoadUtil.loadImage(getContext(), manageInfo.getUser_avatar(), mImgHeadPortrait, R.mipmap.icon_boy3x);
            mTvUserName.setText(manageInfo.getUser_name());
            mTvPhoneNum.setText(String.format("手机号：%s", DataUtil.formatPhone(manageInfo.getUser_phone())));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_epen_device_other_bound_tips;
    }

    /**
     * Only stores values; show re-applies them to the views, so a call made while the dialog is
     * displayed takes effect on the next show.
     */
    public void setBindInfo(int mode, PC20GroupHasEntity.ManageInfoEntity manageInfo) {
        this.mode = mode;
        this.manageInfo = manageInfo;
    }

    /**
     * true sets the sent label at alpha 0.3; false restores the mode's label at full alpha.
     * Exceptions, such as a null button before binding, are printed and ignored.
     */
    public void setApplyState(boolean state) {
        try {
            mTvApplyAdd.setText(state ? "申请已发送" : mode == 3 ? "申请加入" : "知道了");
            mTvApplyAdd.setAlpha(state ? 0.3f : 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_close, R.id.tv_contact_customer_service, R.id.tv_apply_add})
    public void onClick(View view) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The device label is computed on every click, checking 4G first, then WiFi, and otherwise
        // using the Bluetooth label; only the apply branch sends it.
        map.put("设备", PrintDeviceManager.getInstance().is4GDevice() ? "4G版" : (PrintDeviceManager.getInstance().isWifiDevice() ? "WiFi版" : "蓝牙版"));
        switch (view.getId()) {
            case R.id.tv_contact_customer_service:
                CustomerServiceHelper.getInstance().showCustomerService(activity);
                break;
            case R.id.img_close:
                if (selectListener != null) selectListener.onSelect(0, "cancel");
                dismiss();
                break;
            case R.id.tv_apply_add:
                // The tap is tracked before the dimmed check, so taps after a sent request are
                // still recorded but not forwarded.
                EventTracker.getInstance().track("拍印机_绑定_申请", map);
                // 0.3f is exactly the alpha that setApplyState(true) stores, so this comparison
                // matches only a sent request.
                if (mTvApplyAdd.getAlpha() == 0.3f)
                    break;
                // Mode 3 reports status 1 and the dialog stays open; other modes report 0 and
                // dismiss, so mode 2 gives onSelect(0, "apply add") followed by dismiss.
                if (selectListener != null)
                    selectListener.onSelect(mode == 3 ? 1 : 0, "apply add");
                if (mode != 3)
                    dismiss();
                break;
        }
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Sets the window width from the first value of ScreenUtils.getScreenSize before the
            // base show.
            params.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            getWindow().setAttributes(params);
        }
        super.show();
        // Repeats initView's population after the base show and resets the alpha to 1, so a
        // reopened dialog again forwards apply taps. Exceptions here are printed and ignored.
        try {
            mTvTipsTitle.setText(String.format("%s已被绑定", "全科辅导笔"));
            if (manageInfo != null) {
                mTvTips.setText(mode == 3 ? "该全科辅导笔已绑定其他孩子，\n请先解除绑定再重新绑定" : "此设备已被其他账号绑定，\n请更换设备使用或联系客服处理。");
                mTvApplyAdd.setText(mode == 3 ? "申请加入" : "知道了");
                mTvApplyAdd.setAlpha(1f);
                mImgClose.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
                mTvContactCustomerService.setVisibility(mode == 3 ? View.GONE : View.VISIBLE);
                ImageLoadUtil.loadImage(getContext(), manageInfo.getUser_avatar(), mImgHeadPortrait, R.mipmap.icon_boy3x);
                mTvUserName.setText(manageInfo.getUser_name());
                mTvPhoneNum.setText(String.format("手机号：%s", DataUtil.formatPhone(manageInfo.getUser_phone())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

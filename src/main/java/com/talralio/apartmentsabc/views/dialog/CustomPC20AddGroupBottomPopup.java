/*
 * Bottom popup showing a manager's avatar, name and formatted phone from a ManageInfoEntity, with
 * a choice to close or apply to join. Each button reports to OnSelectListener with a position and
 * text, 0 with "cancel" for close and 1 with "apply add" for apply, then dismisses. Only apply
 * records a tracking event. onCreate fills the views when info is non-null, and onDismiss releases
 * the bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.scanidentify.util.GlideImageLoader;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.DataUtil;
import unnamed.EventTracker;

public class CustomPC20AddGroupBottomPopup extends BottomPopupView {

    private OnSelectListener mListener;
    /**
     * May be null; the views then keep whatever the layout sets.
     */
    private PC20GroupHasEntity.ManageInfoEntity mManageInfoEntity;

    public CustomPC20AddGroupBottomPopup(@NonNull Context context, PC20GroupHasEntity.ManageInfoEntity info, OnSelectListener listener) {
        super(context);
        mListener = listener;
        this.mManageInfoEntity = info;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.custom_pc20_add_group_popup;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.img_close, R.id.tv_apply_add})
    public void onClick(View view) {
        // The event map is built on every click, but only the apply branch sends it.
        Map<String,Object> event = new HashMap<>();
        // The device label is checked in order: 4G first, then WiFi, otherwise the third label. A
        // device reporting both 4G and WiFi gets the 4G label.
        event.put("设备",PrintManager2.getInstance().is4G()?"4G版":
                PrintManager2.getInstance().isWifi()?"WiFi版":"蓝牙版");
        switch (view.getId()) {
            case R.id.img_close:
                // The listener is optional; without it, either button just dismisses.
                if (mListener != null) {
                    mListener.onSelect(0, "cancel");
                }
                dismiss();
                break;
            case R.id.tv_apply_add:
                EventTracker.getInstance().trackEvent("拍印机_绑定_申请",event);
                if (mListener != null) {
                    mListener.onSelect(1, "apply add");
                }
                dismiss();
                break;
        }
    }

    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;

    private Unbinder unbinder;

    /**
     * 在这里添加一些初始化的操作
     */
    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        if (mManageInfoEntity != null){
            // The placeholder drawable is shown while the avatar URL loads.
            GlideImageLoader.displayWithPlaceholder(getContext(),mManageInfoEntity.getUser_avatar(),mImgHeadPortrait,R.mipmap.default_place_holder);
            mTvUserName.setText(mManageInfoEntity.getUser_name());
            // The phone number goes through DataUtil.formatPhone before it is put into the label.
            mTvPhoneNum.setText(String.format("手机号：%s",DataUtil.formatPhone(mManageInfoEntity.getUser_phone())));
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss before onCreate, when no binding exists yet.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 完全可见执行
     */
    @Override
    public void onShow() {
        super.onShow();
    }
}

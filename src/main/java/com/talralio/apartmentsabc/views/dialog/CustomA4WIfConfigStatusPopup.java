/*
 * Shows the outcome of a printer network setup as a centered popup with an icon, a title, an
 * optional hint and a close button. The integer status picks the case: 0 is success, 1 is network
 * setup failure, and any other value is a binding failure. The caller's message can replace the
 * default hint. Views are bound in onCreate and filled in onShow. setShowHintMsg repaints them at
 * once, while setConfigStatus only stores the status until the next onShow or setShowHintMsg.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

/**
 * 配网结果弹框
 */
public class CustomA4WIfConfigStatusPopup extends CenterPopupView {

    @BindView(R.id.img_status)
    ImageView imgStatus;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;

    @BindView(R.id.tv_done)
    TextView tvErrorButton;

    private Unbinder unbinder;

    /**
     * Status code read by every ternary below. Only 0 and 1 are tested, so 2, -1 or any other
     * value all take the "device binding failed" branch.
     */
    private int showHintType;

    /**
     * Replaces the default hint only when non-empty and only for status 0 or 1. For any other
     * status the fixed "try again later" text is shown whatever this holds.
     */
    private String showHintMsg;

    public CustomA4WIfConfigStatusPopup(@NonNull Context context, int showHintType, String msg) {
        super(context);

        this.showHintType = showHintType;
        this.showHintMsg = msg;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_dialog_wifi_a4wifi_config_status;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Assigns the @BindView fields. They stay null until this runs, which is why onShow and
        // setShowHintMsg wrap their view access in try/catch.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            // Status 0 shows the success image, and every other status shares the failure image.
            imgStatus.setImageResource(showHintType == 0 ? R.mipmap.img_wifi_set_success : R.mipmap.img_wifi_set_fail);

            tvStatus.setText(showHintType == 0 ? "配置网络成功" : (showHintType == 1 ? "配置网络失败" : "设备绑定失败"));

            tvErrorHint.setVisibility(showHintType == 0 ? View.GONE : View.VISIBLE);

            // Example: status 1 with an empty message shows the default "check the WiFi password"
            // hint. Status 2 with message "x" ignores the message and shows "try again later".
            tvErrorHint.setText(showHintType == 0 ? (TextUtils.isEmpty(showHintMsg)? "设备联网成功，可以远程打印了" : showHintMsg) : (showHintType == 1 ? (TextUtils.isEmpty(showHintMsg) ? "请检查WiFi密码等信息是否正确" : showHintMsg) : "请稍后再试"));


            // The close button's visibility changes only for these two device kinds. For other
            // devices it keeps whatever the layout gives it.
            if (PrintManager2.getInstance().isPc20Device() || PrintManager2.getInstance().isP23456Device()) {
                tvErrorButton.setVisibility(showHintType == 0 ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.tv_done})
    public void onViewClick() {
        // Returns early on a second tap within the helper's interval for this view id, so one
        // gesture dismisses only once.
        if (ClickUtils.isFastDoubleClick(R.id.tv_done)) {
            return;
        }
        dismiss();
    }

    /**
     * Stores the status only and does not repaint, so call setShowHintMsg afterwards or show the
     * popup to make it visible.
     */
    public void setConfigStatus(int status) {
        this.showHintType = status;

    }

    /**
     * The message is stored before the view updates, so if the views are not bound yet, the
     * NullPointerException is caught and onShow still applies the message later.
     */
    public void setShowHintMsg(String msg) {
        this.showHintMsg = msg;

        try {
            imgStatus.setImageResource(showHintType == 0 ? R.mipmap.img_wifi_set_success : R.mipmap.img_wifi_set_fail);

            tvStatus.setText(showHintType == 0 ? "配置网络成功" : (showHintType == 1 ? "配置网络失败" : "设备绑定失败"));

            tvErrorHint.setVisibility(showHintType == 0 ? View.GONE : View.VISIBLE);

            // Uses the argument rather than the field, with the same result because both were just
            // made equal.
            tvErrorHint.setText(showHintType == 0 ? (TextUtils.isEmpty(msg) ? "设备联网成功，可以远程打印了" : msg) : (showHintType == 1 ? (TextUtils.isEmpty(msg) ? "请检查WiFi密码等信息是否正确" : msg) : "请稍后再试"));

            if (PrintManager2.getInstance().isPc20Device() || PrintManager2.getInstance().isP23456Device()) {
                tvErrorButton.setVisibility(showHintType == 0 ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

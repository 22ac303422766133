/*
 * Center popup that offers a print coupon and adapts to whether the user is logged in, judged once
 * at construction by a non-empty token from UserManager. That flag sets the claim button's label,
 * decides whether onShow switches straight to the claimed state, and chooses the code sent to the
 * listener on claim. Views are bound by ButterKnife in onCreate and unbound in onDismiss. The
 * claimed state hides the action row, shows the saved hint, and reports the device's SN and MAC to
 * the server when the printer manager's device qualifies.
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
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.UserManager;

/**
 * 打印券弹窗
 */
public class PrintCouponPopup extends CenterPopupView {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvClaim)
    TextView tvClaim;
    @BindView(R.id.tvNoNeed)
    TextView tvNoNeed;
    @BindView(R.id.llActions)
    View llActions;
    @BindView(R.id.tvSavedHint)
    TextView tvSavedHint;

    private final OnCustomItemClickListener<Integer> listener;
    /**
     * Snapshot taken in the constructor; a login that happens while the popup is open does not
     * change it.
     */
    private final boolean isLoggedIn;
    private Unbinder unbinder;

    public PrintCouponPopup(@NonNull Context context, OnCustomItemClickListener<Integer> listener) {
        super(context);
        this.listener = listener;
        this.isLoggedIn = !TextUtils.isEmpty(UserManager.getInstance().getToken());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_print_coupon;
    }

    @Override
    public int getMaxWidth() {
        // Width is the app width minus 32dp; for example a 1080px-wide screen at density 3 gives
        // 1080 - 96 = 984px.
        return XPopupUtils.getAppWidth(getContext()) - XPopupUtils.dp2px(getContext(), 32);
    }

    @OnClick({R.id.ivClose, R.id.tvClaim, R.id.tvNoNeed})
    public void onClick(View view) {
        switch (view.getId()) {
            // Close reports 0 to the listener and then dismisses.
            case R.id.ivClose:
                if (listener != null) {
                    listener.onCustomItemClick(0);
                }
                dismiss();
                break;
            // Claim does not dismiss; the listener receives 1 or 2 and decides what happens next.
            case R.id.tvClaim:
                if (listener != null) {
                    // 0=关闭, 1=已登录, 2=未登录
                    listener.onCustomItemClick(isLoggedIn ? 1 : 2);
                }
                break;
            // Dismisses without notifying the listener, unlike the close icon.
            case R.id.tvNoNeed:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before tvClaim is touched, since the annotated fields are null until bound.
        unbinder = ButterKnife.bind(this);
        tvClaim.setText(isLoggedIn ? "立即领取" : "登录领取");
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null when onCreate never ran, so there is nothing to release.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (isLoggedIn) {
            showClaimedState();
        }
    }

    /**
     * 展示"已领取"态：隐藏操作按钮，显示提示。
     */
    public void showClaimedState() {
        // Null checks cover calls made after onDismiss, when unbind has nulled these fields.
        if (llActions != null) {
            llActions.setVisibility(GONE);
        }
        if (tvSavedHint != null) {
            tvSavedHint.setVisibility(VISIBLE);
        }
        // 符合条件的设备向服务器上报 SN/MAC
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        // Reports only when device info exists and at least one of the two coupon-device checks
        // passes.
        if (devInfo != null
                && (PrintManager2.getInstance().isCouponDevice(devInfo) || PrintManager2.getInstance().isCouponDeviceVariant(devInfo))) {
            new ServerApi(getContext()).reportDeviceSnMac(devInfo.getSn(), devInfo.getMac());
        }
    }
}

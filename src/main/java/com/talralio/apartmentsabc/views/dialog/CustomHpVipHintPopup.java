/*
 * Bottom popup that promotes a VIP membership. onCreate picks its text from
 * AppHelper.getMachineType. Tapping the confirm text or the VIP image asks a MyActivity host to
 * show its login popup when UserManager has no token. Otherwise the same taps open the Flutter
 * route "hpVipPage" through FlutterBoost, with request params built from the device type. Both
 * paths dismiss the popup, and the close image only dismisses.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.HashMap;

import unnamed.UserManager;

public class CustomHpVipHintPopup extends BottomPopupView {

    private Unbinder unbinder;

    @BindView(R.id.tv_vip_content)
    TextView mTvVipContent;

    public CustomHpVipHintPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_huipingpingce_vip_model_hint;
    }

    @Override
    public int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.img_hint_close, R.id.tv_confirm_click, R.id.img_vip_model})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_click:
            case R.id.img_vip_model:
                final Context context = getContext();
                // An empty token is treated as logged out. If the context is not a MyActivity, no
                // login prompt appears but the popup still closes.
                if (UserManager.getInstance().getToken().isEmpty()) {
                    if (context instanceof MyActivity) {
                        ((MyActivity) context).loginPopup();
                    }
                } else {
                    int deviceType = PrinterHelper.getInstance().getDeviceType(context);
                    // The params are built from the context and the device type that PrinterHelper
                    // reports.
                    final HashMap<String, Object> params = AppHelper.buildRequestParams(context, deviceType);
                    FlutterBoost.instance().open("hpVipPage", params);
                }
                dismiss();
                break;
            case R.id.img_hint_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        final int machineType = AppHelper.getMachineType(getContext());
        String content = "开通惠普VIP会员";
        // Machine type 2 selects the alternative label, and every other value keeps the default
        // text.
        switch (machineType) {
            case 2:
                content = "开通智学VIP会员";
                break;
        }
        mTvVipContent.setText(content);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The check skips unbinding when onCreate never ran and so never set unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}

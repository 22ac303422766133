/*
 * Shows a centered popup whose single hint line reports a device binding result, chosen by an
 * integer type. One button dismisses it. The type comes from the constructor or from
 * setConfigStatus, and onShow writes the matching text into the hint view.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

public class CustomFingerCupBindFailedPopup extends CenterPopupView {

    private Unbinder unbinder;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    /**
     * 0 selects the connected-successfully text, 1 the check-Wi-Fi-password text, and any other
     * value the rebind-or-contact-support text.
     */
    private int showHintType = 0;

    public CustomFingerCupBindFailedPopup(@NonNull Context context, int showHintType) {
        super(context);
        this.showHintType = showHintType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_finger_cup_bind_failed_popup;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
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
            tvErrorHint.setText(showHintType == 0 ? "设备联网成功，可以远程打印了" : showHintType == 1 ? "请检查WiFi密码等信息是否正确" : "请返回重新绑定，或联系客服");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tv_btn_next})
    public void onViewClick() {
        // Returns without dismissing when ClickUtils.isFastClick reports true for the button id.
        if (ClickUtils.isFastClick(R.id.tv_btn_next)) {
            return;
        }
        dismiss();
    }



    public void setConfigStatus(int showHintType) {
        // The type is stored before the text is set. If tvErrorHint is not bound yet, the caught
        // exception loses only the immediate update, and the next onShow still shows the new text.
        this.showHintType = showHintType;
        try {
            tvErrorHint.setText(showHintType == 0 ? "设备联网成功，可以远程打印了" : showHintType == 1 ? "请检查WiFi密码等信息是否正确" : "请返回重新绑定，或联系客服");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

/*
 * Bottom sheet tip that closes when tvTrue is tapped. When created, it writes false under a
 * preference key, so code that reads that flag can skip showing the tip again. ButterKnife binds
 * tvTrue and routes its click to onClick, and onDismiss releases the binding.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.PreferenceStore;

public class CustomPrintMieageTipPopup extends BottomPopupView {

    private Unbinder unbinder;

    /**
     * Nothing in this class assigns or reads this field, so it stays null.
     */
    OnCustomItemClickListener listener;

    @BindView(R.id.tvTrue)
    TextView tvTrue;

    public CustomPrintMieageTipPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_dialog_print_mileage_tip_layout;
    }

    @OnClick({R.id.tvTrue})
    public void onClick(View view) {
        switch (view.getId()) {
            // tvTrue is the only view wired to onClick, so this is the only case handled.
            case R.id.tvTrue:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The binding happens first. The preference write that follows runs as soon as the popup
        // is created, so the flag is cleared even if the user never taps tvTrue.
        unbinder = ButterKnife.bind(this);
        //关闭下次不再显示
        PreferenceStore.putBoolean(getContext(), "KEY_IS_FIRST_ALERT_MIEAGE_TIP", false);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that arrives before onCreate.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }


}

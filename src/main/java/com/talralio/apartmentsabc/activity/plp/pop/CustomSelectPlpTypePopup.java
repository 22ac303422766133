/*
 * Bottom sheet where the user picks one of three device rows and confirms the choice with tvTrue.
 * Tapping a row stores its index (0, 1 or 2) in position, highlights that row and resets the other
 * two. Tapping tvTrue passes the stored index to the listener and closes the popup. When created,
 * it writes false under a preference key, and onDismiss releases the ButterKnife binding.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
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

public class CustomSelectPlpTypePopup extends BottomPopupView {

    private Unbinder unbinder;

    OnCustomItemClickListener listener;

    @BindView(R.id.tvTrue)
    TextView tvTrue;
    @BindView(R.id.lvOldPlpDevice)
    LinearLayout lvOldPlpDevice;
    @BindView(R.id.lvNewPlpP10Device)
    LinearLayout lvNewPlpP10Device;
    @BindView(R.id.lvNewPlpP10ProDevice)
    LinearLayout lvNewPlpP10ProDevice;

    /**
     * Starts at 0, so confirming without tapping any row reports index 0 even though
     * doSelectDevice never ran.
     */
    private int position;

    /**
     * The constructor takes a listener typed for Integer, but stores it in a raw-typed field.
     */
    public CustomSelectPlpTypePopup(@NonNull Context context, OnCustomItemClickListener<Integer> listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_dialog_select_plp_type_layout;
    }

    @OnClick({R.id.tvTrue, R.id.lvOldPlpDevice, R.id.lvNewPlpP10Device, R.id.lvNewPlpP10ProDevice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTrue:
                // A null listener is tolerated here, and the popup still closes.
                if (listener != null)
                    listener.onCustomItemClick(position);
                dismiss();
                break;
            case R.id.lvOldPlpDevice:
                doSelectDevice(0);
                break;
            case R.id.lvNewPlpP10Device:
                doSelectDevice(1);
                break;
            case R.id.lvNewPlpP10ProDevice:
                doSelectDevice(2);
                break;
        }
    }

    /**
     * Each call sets all three backgrounds, so afterwards only row i has alpha_c6_bg. For example,
     * i = 1 gives f5, c6, f5. An index outside 0..2 would leave all three rows on alpha_f5_bg
     * while still being stored in position.
     */
    private void doSelectDevice(int i) {
        this.position = i;
        lvOldPlpDevice.setBackgroundResource(i==0 ? R.drawable.alpha_c6_bg : R.drawable.alpha_f5_bg);
        lvNewPlpP10Device.setBackgroundResource(i==1 ? R.drawable.alpha_c6_bg : R.drawable.alpha_f5_bg);
        lvNewPlpP10ProDevice.setBackgroundResource(i==2 ? R.drawable.alpha_c6_bg : R.drawable.alpha_f5_bg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The preference write that follows runs at creation, whether or not a device is ever
        // confirmed.
        unbinder = ButterKnife.bind(this);
        //关闭下次不再显示
        PreferenceStore.putBoolean(getContext(), "KEY_IS_FIRST_SELECT_PLP_TYPE", false);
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

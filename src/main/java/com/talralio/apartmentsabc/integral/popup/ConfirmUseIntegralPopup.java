/*
 * Bottom popup that asks the user to confirm spending an integral amount on a named power. The
 * constructor only stores the two strings, onCreate binds the views and fills both labels, and
 * dismiss releases the bindings. The bound TextViews are usable only between onCreate and dismiss.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ConfirmUseIntegralPopup extends BottomPopupView {

    private Unbinder unbinder;
    String mIntegral;
    @BindView(R.id.mTvChangePower)
    TextView mTvChangePower;
    @BindView(R.id.mTvIntegral)
    TextView mTvIntegral;
    String mPowerName;

    public ConfirmUseIntegralPopup(@NonNull Context context, String integral, String powerName) {
        super(context);
        this.mIntegral = integral;
        this.mPowerName = powerName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_confirm_integral_change_power;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Both strings are joined as given, so a null power name or integral shows as the text
        // "null"; for example, integral "50" and power name "X" put X and 50 into the fixed
        // sentence.
        mTvChangePower.setText("兑换" + mPowerName + "需要花费" + this.mIntegral + "竹子");
        mTvIntegral.setText(this.mIntegral);
    }

    @Override
    public void onShow() {
        super.onShow();
    }


    @OnClick({R.id.mTvCancel, R.id.mTvConfirm})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Cancel closes the popup, and dismiss then also unbinds the views.
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvConfirm:
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Setting unbinder to null after unbinding stops a second dismiss from calling unbind
        // again, which would throw IllegalStateException in the binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

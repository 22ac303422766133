/*
 * Shows a centered notice popup with a single tv_know button that only closes it. Views are bound
 * in onCreate and unbound in onDismiss.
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
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.DensityUtils;

public class CustomPlpCancelPrintPopup extends CenterPopupView{

    @BindView(R.id.tv_know)
    TextView tvKnow;

    private Unbinder unbinder;

    public CustomPlpCancelPrintPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_plp_cancel_print_layout;
    }

    @Override
    public int getMaxWidth() {
        // The width cap is XPopupUtils.getAppWidth minus 64dp converted to pixels.
        return XPopupUtils.getAppWidth(getContext()) - DensityUtils.toPx(64.0F);
    }

    @OnClick({R.id.tv_know})
    public void onClick(View view){
        // The tv_know case does nothing itself. Every click falls through to dismiss below.
        switch (view.getId()){
            case R.id.tv_know:
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Binding here assigns tvKnow and attaches its click handler. onDismiss undoes both
        // through the stored unbinder.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        if (null != unbinder){
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }
}

/*
 * Bottom sheet help panel whose only action is closing. tvTrue is bound in onCreate, and in onShow
 * it gets a click listener that dismisses the popup. onDismiss releases the binding, which clears
 * tvTrue.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PlpPaperSizeHelpPopup extends BottomPopupView {

    private Unbinder unbinder;

    @BindView(R.id.tvTrue)
    TextView tvTrue;
    public PlpPaperSizeHelpPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_layout_help_details_click;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that arrives before onCreate.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The listener is set here rather than by the binding class, so it is set again on every
        // show. This depends on onCreate having bound tvTrue already, or the call throws.
        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}

/*
 * Shows a bottom popup about a model mismatch, with a tip chosen by tipType and two buttons that
 * call the OnCommonListener before dismissing. Views are bound in onCreate and unbound in
 * onDismiss. The click handlers and tip text are set in onShow, which therefore depends on
 * onCreate having bound the views first.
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
import com.talralio.common.listener.OnCommonListener;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomPlpModelMismatchPopup extends BottomPopupView {

    /**
     * 1 selects the short tip, and any other value selects the longer one.
     */
    int tipType;

    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    OnCommonListener listener;

    private Unbinder unbinder;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_plp_model_mismatch_layout;
    }

    public CustomPlpModelMismatchPopup(@NonNull Context context, int tipType, OnCommonListener listener) {
        super(context);
        this.tipType = tipType;
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();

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
        // Example: tipType 1 shows the first string. tipType 0 or 2 shows the second one, which
        // adds that the app has switched to continuous-paper mode.
        tvTip.setText(tipType == 1 ? "语音标签机和数字标签机" : "语音标签机和数字标签机，已为您切换到连续纸模式");
        // Listeners are attached on every show and replace earlier ones on the same views.
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTure();
                dismiss();
            }
        });

        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGoShop();
                dismiss();
            }
        });
    }
}

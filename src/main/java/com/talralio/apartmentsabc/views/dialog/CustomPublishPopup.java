/*
 * Shows a positioned popup, capped at the app width, with left, right and dismiss targets. Left
 * and right report 0 or 1 to the OnSelectListener, and every tap closes the popup. onCreate binds
 * the views, pads the root by the status bar height and, for machine type 4, hides the right
 * option. onDismiss releases the binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhy.autolayout.utils.ScreenUtils;

public class CustomPublishPopup extends PositionPopupView implements View.OnClickListener {
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * May be null; taps then only dismiss.
     */
    private OnSelectListener mListener;
    private Unbinder unbinder;

    public CustomPublishPopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_popup_publish;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    @OnClick({R.id.rightView, R.id.leftView, R.id.dismissView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightView:
                if (mListener != null)
                    mListener.onSelect(1, "right");
                break;
            case R.id.leftView:
                if (mListener != null)
                    mListener.onSelect(0, "left");
                break;
        }
        // Also reached for dismissView, which only closes the popup.
        dismiss();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // rootView is usable only after this bind, so the padding below has to follow it.
        unbinder = ButterKnife.bind(this);
        int statusbar_height = ScreenUtils.getStatusBarHeight(getContext());
        // Top padding equals the status bar height, so content starts below the bar; for example,
        // a 72 px bar gives padding (0, 72, 0, 0).
        rootView.setPadding(0, statusbar_height, 0, 0);
        // machine type 4 has no right-hand option
        if (AppHelper.getMachineType(getContext()) == 4) {
            View rightView = findViewById(R.id.rightView);
            // GONE rather than INVISIBLE, so the right option takes no space and can't be tapped,
            // and onSelect(1, "right") is never sent for this machine type.
            rightView.setVisibility(GONE);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is still null if onCreate never ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}

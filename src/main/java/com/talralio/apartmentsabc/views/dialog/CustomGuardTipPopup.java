/*
 * A centered popup with a guard tip: two tip lines are hidden for logged-in users, the tip block
 * is optionally rotated a quarter turn, and a confirm button passes control to OnSetGuardListener.
 * Views are bound in onCreate and unbound in onDismiss, so the bound fields are valid only while
 * the popup is showing. Close and cancel only dismiss the popup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.UserManager;

public class CustomGuardTipPopup extends CenterPopupView {
    @BindView(R.id.lvVerticalTip)
    LinearLayout mLvVerticalTip;
    @BindView(R.id.tvTip2)
    TextView tvTip2;
    @BindView(R.id.tvTip3)
    TextView tvTip3;
    private Unbinder unbinder;
    private OnSetGuardListener mListener;
    /**
     * This is true only when the three-argument constructor is passed true.
     */
    boolean isRotation;

    public CustomGuardTipPopup(@NonNull Context context, OnSetGuardListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    public CustomGuardTipPopup(@NonNull Context context, boolean isRotation, OnSetGuardListener mListener) {
        super(context);
        this.mListener = mListener;
        this.isRotation = isRotation;
    }

    @Override
    public int getImplLayoutId() {
        // The view ids used below, and by the generated binding, must exist in this layout.
        return R.layout.view_customer_growthbox;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }



    /**
     * Clicks reach this method through the debouncing listeners set up by the generated binding.
     */
    @OnClick({R.id.ivClose, R.id.tvSetGuard, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
            // Both close paths share one dismissal.
            case R.id.tvCancel:

                dismiss();
                break;

            case R.id.tvSetGuard:
                // The popup closes on confirm only when a listener exists. It calls the listener
                // first, then dismisses.
                if (mListener != null) {
                    mListener.onSetGuard();
                    dismiss();
                }

                break;
        }
    }

    @Override
    public void onCreate() {
        unbinder = ButterKnife.bind(this);
        // This is checked at creation only, so a login that happens while the popup is open does
        // not hide the lines.
        if(UserManager.getInstance().isLoggedIn(getContext())) {
            tvTip2.setVisibility(View.GONE);
            tvTip3.setVisibility(View.GONE);
        }
        if (isRotation) {

            // Rotate the tip around its center once it has been laid out
            mLvVerticalTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener before acting makes the rotation happen once, not on
                    // every later layout pass.
                    mLvVerticalTip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The pivot is half the size, rounded down, so a tip 120 by 301 pixels gets a
                    // pivot of 60 by 150.
                    mLvVerticalTip.setPivotX(mLvVerticalTip.getWidth() / 2);
                    mLvVerticalTip.setPivotY(mLvVerticalTip.getHeight() / 2);
                    // The rotation is 90 degrees clockwise and affects only drawing, not the tip's
                    // measured bounds.
                    mLvVerticalTip.setRotation(90);
                }
            });

        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // This skips unbinding when onCreate never ran and bound nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * This is notified when tvSetGuard is tapped and a listener is set.
     */
    public interface OnSetGuardListener {
        void onSetGuard();
    }
}

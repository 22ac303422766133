/*
 * A centered popup with a guard-setting tip: logged-in users do not see two of the tip lines, the
 * tip block may be turned 90 degrees, and three buttons either close it or hand off to
 * OnSetGuardListener. onCreate binds the views through ButterKnife and then applies the login and
 * rotation choices. onDismiss unbinds, so the bound fields are null after dismissal.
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

public class CustomGuardTipNewWrongPrintPopup extends CenterPopupView {
    @BindView(R.id.lvVerticalTip)
    LinearLayout mLvVerticalTip;
    @BindView(R.id.tvTip2)
    TextView tvTip2;
    @BindView(R.id.tvTip3)
    TextView tvTip3;
    private Unbinder unbinder;
    private OnSetGuardListener mListener;
    /**
     * This is set only by the three-argument constructor. With the other constructor it stays
     * false and the tip is not rotated.
     */
    boolean isRotation;

    public CustomGuardTipNewWrongPrintPopup(@NonNull Context context, OnSetGuardListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    public CustomGuardTipNewWrongPrintPopup(@NonNull Context context, boolean isRotation, OnSetGuardListener mListener) {
        super(context);
        this.mListener = mListener;
        this.isRotation = isRotation;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_new_customer_growthbox_wrong_print;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }



    /**
     * The generated binding calls this through a debouncing listener on each of the three ids.
     */
    @OnClick({R.id.ivClose, R.id.tvSetGuard, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
            // ivClose and tvCancel fall through to the same dismissal.
            case R.id.tvCancel:

                dismiss();
                break;

            case R.id.tvSetGuard:
                // With no listener, tapping tvSetGuard does nothing and the popup stays open. With
                // a listener, the callback runs before the popup is dismissed.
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
        // UserManager is asked for the login state once, when the popup is created. For a guest,
        // tvTip2 and tvTip3 stay visible.
        if(UserManager.getInstance().isLoggedIn(getContext())) {
            tvTip2.setVisibility(View.GONE);
            tvTip3.setVisibility(View.GONE);
        }
        if (isRotation) {

            // Rotate the tip around its center once it has been laid out
            mLvVerticalTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so that later layout passes do not run
                    // this again.
                    mLvVerticalTip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Integer division is used, so a tip 301 pixels wide gets a pivot x of 150.
                    mLvVerticalTip.setPivotX(mLvVerticalTip.getWidth() / 2);
                    mLvVerticalTip.setPivotY(mLvVerticalTip.getHeight() / 2);
                    // The tip is turned 90 degrees clockwise about its center. This changes only
                    // the drawing, not the layout bounds.
                    mLvVerticalTip.setRotation(90);
                }
            });

        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null if onCreate never ran. After unbinding, the view fields are null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * This is called when the user taps tvSetGuard while a listener is set.
     */
    public interface OnSetGuardListener {
        void onSetGuard();
    }
}

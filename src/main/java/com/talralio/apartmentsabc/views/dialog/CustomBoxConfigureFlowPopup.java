/*
 * Walks the user through three configuration steps on a layout bound with ButterKnife. mStep holds
 * the current step. onClick moves it or closes the popup at either end, and showStep redraws the
 * step marks. Binding happens in onCreate and is released in onDismiss, so the views are only
 * valid between those two calls.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

/**
 * Three-step network configuration guide. The step marks up to the current step are selected;
 * next moves on (and closes after the third step), previous goes back (and closes on the first).
 */
public class CustomBoxConfigureFlowPopup extends CenterPopupView {

    @BindView(R.id.img_hint)
    ImageView mImgHint;
    @BindView(R.id.view_step_first)
    View mViewStepFirst;
    @BindView(R.id.view_step_second_left)
    View mViewStepSecondLeft;
    @BindView(R.id.view_step_second_right)
    View mViewStepSecondRight;
    @BindView(R.id.tv_step_second)
    TextView mTvStepSecond;
    @BindView(R.id.view_step_third)
    View mViewStepThird;
    @BindView(R.id.tv_step_third)
    TextView mTvStepThird;
    @BindView(R.id.tv_pre_step)
    TextView mTvPreStep;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;

    private Unbinder unbinder;
    /**
     * Stays between 1 and 3, because onClick dismisses instead of stepping past either end.
     */
    private int mStep = 1;

    public CustomBoxConfigureFlowPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_box_configure_flow;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before showStep, which reads the bound views.
        unbinder = ButterKnife.bind(this);
        showStep();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The unbinder is null if the popup is dismissed before onCreate ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_pre_step, R.id.tv_next_step})
    public void onClick(View view) {
        // Repeated taps that arrive too quickly are dropped, so one double tap cannot skip a step.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_pre_step:
                if (mStep <= 1) {
                    dismiss();
                    return;
                }
                mStep--;
                break;
            case R.id.tv_next_step:
                if (mStep >= 3) {
                    dismiss();
                    return;
                }
                mStep++;
                break;
        }
        // Only reached after mStep changed, because the dismiss paths return early.
        showStep();
    }

    private void showStep() {
        // The first mark is always selected. For example, at step 2 the second-step marks are also
        // selected and the third-step marks stay unselected.
        mViewStepFirst.setSelected(true);
        mViewStepSecondLeft.setSelected(mStep >= 2);
        mViewStepSecondRight.setSelected(mStep >= 2);
        mTvStepSecond.setSelected(mStep >= 2);
        mViewStepThird.setSelected(mStep >= 3);
        mTvStepThird.setSelected(mStep >= 3);
    }
}

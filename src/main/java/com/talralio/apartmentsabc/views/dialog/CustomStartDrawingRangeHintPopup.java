/*
 * Centered hint popup that plays a Lottie animation and records whether the drawing-range hint
 * should be shown again. Tapping "not show again" toggles that view's selected state; tapping the
 * confirm button stores the opposite of that state as a boolean preference and dismisses. Views
 * are bound in onCreate, and onDismiss stops the animation before unbinding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.dialog.BaseXPopupCenterView;
import com.airbnb.lottie.LottieAnimationView;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * 开始作画范围提示弹框
 */
public class CustomStartDrawingRangeHintPopup extends BaseXPopupCenterView implements View.OnClickListener {

    @BindView(R.id.mTvNotShowAgain)
    TextView mTvNotShowAgain;

    @BindView(R.id.mLottieView)
    LottieAnimationView mLottieView;

    private Unbinder mUnbinder;

    public CustomStartDrawingRangeHintPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_start_drawing_range_hint_auto;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * This one method implements View.OnClickListener and is also the ButterKnife handler for both
     * ids.
     */
    @Override
    @OnClick({R.id.mTvNotShowAgain, R.id.mBtnIKnow})
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.mTvNotShowAgain:
                //点击不再提示
                mTvNotShowAgain.setSelected(!mTvNotShowAgain.isSelected());
                break;
            case R.id.mBtnIKnow:
                //点击知道了
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_IS_SHOW_C50_DRAWING_RANGE_HINT", !mTvNotShowAgain.isSelected());
                dismiss();
                break;
            default:
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The animation is cancelled before unbind because unbind sets mLottieView to null.
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        //开始播放lottie动图
        mLottieView.setAnimation("lottie/guardianship_guide.json");
        mLottieView.playAnimation();
    }

}

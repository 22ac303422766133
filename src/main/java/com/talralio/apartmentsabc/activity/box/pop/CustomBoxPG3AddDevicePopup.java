/*
 * Shows a centered, full-app-width dialog that walks the user through confirming a box before
 * connecting, then reports the box type to the caller. onCreate binds views with ButterKnife,
 * starts with the confirm toggle off and the next-step button dimmed and unclickable, and picks
 * text and image by boxType. Tapping the confirm toggle enables or dims next-step. For boxType 1,
 * next-step finishes at once, while other types pass through a second confirmation page first.
 * onDismiss releases the bindings made in onCreate.
 */
package com.talralio.apartmentsabc.activity.box.pop;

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
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

/**
 * ================================
 * 盒子连接前弹出框
 * ================================
 */
public class CustomBoxPG3AddDevicePopup extends CenterPopupView {

    private Unbinder unbinder;
    @BindView(R.id.img_hint)
    ImageView mImgHint;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * May be null, so every call is guarded; the value it receives is always boxType.
     */
    private OnCustomItemClickListener<Integer> mListener;
    /**
     * Counts next-step taps for box types other than 1; it starts at 0 and is never reset, so the
     * second counted tap ends the flow.
     */
    private int mStepNum;
    /**
     * Chooses the initial text and image in onCreate, and whether the flow has one page (value 1)
     * or two (any other value).
     */
    private int boxType;
    @BindView(R.id.tvPG3Tip)
    TextView tvPG3Tip;

    @Override
    public int getImplLayoutId() {
        return R.layout.pg3_box_connect_hint_pop;
    }

    public CustomBoxPG3AddDevicePopup(@NonNull Context context, int boxType,
                                      OnCustomItemClickListener<Integer> listener) {
        super(context);
        mListener = listener;
        this.boxType = boxType;

    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }


    @OnClick({R.id.close,  R.id.tv_confirm, R.id.tv_next_step})
    public void onClick(View view) {
        // Returns before any state changes when ClickUtils.isFastClick reports the tap as too
        // quick.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.close:
                //关闭
                dismiss();
                break;
            case R.id.tv_confirm:
                // Each tap flips the selection; next-step is fully opaque and clickable only while
                // selected, otherwise 0.3 alpha and unclickable, which keeps it from firing
                // unconfirmed.
                mTvConfirm.setSelected(!mTvConfirm.isSelected());
                mTvNextStep.setAlpha(mTvConfirm.isSelected() ? 1f : 0.3f);
                mTvNextStep.setClickable(mTvConfirm.isSelected());
                break;
            case R.id.tv_next_step:
                if (boxType == 1) {
                    // Re-checks the confirmation even though next-step is unclickable while
                    // unselected.
                    if (mTvConfirm.isSelected()) {
                        if (mListener != null) {
                            mListener.onCustomItemClick(boxType);
                        }
                        dismiss();
                    }
                } else {
                    // Example for boxType 2: confirm, then next makes mStepNum 1 and shows the
                    // second page; confirm again, then next makes it 2, notifies with 2 and
                    // dismisses.
                    mStepNum++;
                    if (mStepNum==2){
                        // Dims to 0.4 and blocks further taps before dismissing.
                        mTvNextStep.setAlpha(0.4f);
                        mTvNextStep.setClickable(false);
                        if (mListener != null) {
                            mListener.onCustomItemClick(boxType);
                        }
                        dismiss();
                    }else {
                        tvTitle.setText("请确认云印盒子与打印机连接正确");
                        mTvConfirm.setText("打印机与云盒已连接");
                        tvPG3Tip.setVisibility(View.GONE);
                        mImgHint.setImageResource(R.drawable.icon_box_confirmation_hint_hyronghy);
                        // Next-step could only be tapped while confirm was selected, so this flip
                        // clears it and the user must confirm again on the new page.
                        mTvConfirm.setSelected(!mTvConfirm.isSelected());
                        mTvNextStep.setAlpha(mTvConfirm.isSelected() ? 1f : 0.3f);
                        mTvNextStep.setClickable(mTvConfirm.isSelected());
                    }

                }
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the setup below, since the view fields stay null until ButterKnife
        // fills them.
        unbinder = ButterKnife.bind(this);
        //默认
        mTvConfirm.setSelected(false);
        mTvNextStep.setAlpha(0.3f);
        mTvNextStep.setClickable(false);

        if (boxType == 3) {
            mTvConfirm.setText("电源指示灯常亮");
            mImgHint.setImageResource(R.drawable.icon_box_open_hint);
        } else if (boxType == 2) {
            mTvConfirm.setText("电源指示灯常亮");
            mImgHint.setImageResource(R.drawable.icon_th_box_open_hint);
        } else {
            mImgHint.setImageResource(R.drawable.icon_box_confirmation_hint);
        }

    }




    @Override
    public void onDismiss() {
        super.onDismiss();
        // Releases the views bound in onCreate; the null check covers a dismiss before any binding
        // took place.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();

    }


}

/*
 * Centered unbind confirmation guarded by a short countdown. Each show starts a timer that keeps
 * the confirm button unselected until it reaches zero, and only then does a tap report position 1
 * to the listener and close. Cancel closes without reporting. Dismissing stops the timer before
 * releasing the bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.Logger2;

/**
 * 解绑确认
 */

public class CustomC50UnbindPopup extends CenterPopupView {

    private OnSelectListener mListener;
    private Unbinder unbinder;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Replaced each time the popup is shown; onDismiss cancels whichever instance is current.
     */
    private CountDownTimer mTimer;

    public CustomC50UnbindPopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.c50_popup_custom_unbind;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            dismiss();
        } else if (i == R.id.tv_confirm) {
            // Taps during the countdown are ignored and leave the popup open, because selected is
            // set only when the count hits zero.
            if (mTvConfirm.isSelected()) {
                if (null != mListener) {
                    mListener.onSelect(1, "Confirm");
                }
                dismiss();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        try {
            // Cancelling first keeps pending ticks from writing to mTvConfirm after unbind sets it
            // to null.
            if (null != mTimer) {
                mTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }


    @Override
    public void onShow() {
        super.onShow();
        onTimerShow();
    }


    /**
     * 倒计时
     */
    private void onTimerShow() {
        try {
            mTimer = new CountDownTimer(4000l, 1000l) {
                public void onTick(long millisUntilFinished) {
                    try {
                        // Whole seconds left, truncated: 2999 ms gives 2, and 999 ms gives 0. Zero
                        // switches the label to plain text, selects the button and uses the
                        // c50_main2 colour. A value above 3 is shown as 3s.
                        long aLong = millisUntilFinished / 1000;
                        Logger2.d("aLong = " + aLong);
                        mTvConfirm.setText(aLong <= 0l ? "直接解绑" : String.format("直接解绑(%ds)", aLong > 3l ? 3l : aLong));
                        mTvConfirm.setSelected(aLong <= 0l);
                        mTvConfirm.setTextColor(getResources().getColor(aLong <= 0l ? R.color.c50_main2 : R.color.c50_black_333));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Sets the final state explicitly so the button ends up selected even when no tick
                // reported zero.
                public void onFinish() {
                    try {
                        mTvConfirm.setText("直接解绑");
                        mTvConfirm.setSelected(true);
                        mTvConfirm.setTextColor(getResources().getColor(R.color.c50_main2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            mTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}

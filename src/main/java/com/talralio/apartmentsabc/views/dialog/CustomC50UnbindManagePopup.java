/*
 * Centered unbind confirmation that also offers handing over the administrator role. Showing the
 * popup starts a short countdown that keeps the direct-unbind button unselected, and only once it
 * reaches zero does a tap report position 1. The transfer option reports position 0 at any time
 * and cancel reports nothing. Dismissing cancels the countdown before releasing the bindings.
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
 * 解绑确认，可选择移交管理员
 */

public class CustomC50UnbindManagePopup extends CenterPopupView {

    private OnSelectListener mListener;
    private Unbinder unbinder;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Created on each show and cancelled on dismiss.
     */
    private CountDownTimer mTimer;

    public CustomC50UnbindManagePopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.c50_popup_custom_unbind_manage;
    }


    @OnClick({R.id.btn_cancel, R.id.tv_confirm_transfer,R.id.tv_confirm})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_cancel) {
            dismiss();
        } else if (i == R.id.tv_confirm) {
            // The selected state doubles as the countdown-finished flag. Taps before it is set do
            // nothing, and the popup stays open.
            if(mTvConfirm.isSelected()){
                if (null != mListener) {
                    mListener.onSelect(1, "Confirm");
                }
                dismiss();
            }
        } else if (i == R.id.tv_confirm_transfer) {
            if (null != mListener) {
                // Position 0 with transferAdmin tells the listener the transfer option was chosen,
                // as opposed to 1 for a direct unbind.
                mListener.onSelect(0, "transferAdmin");
            }
            dismiss();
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
            if (null != mTimer) {
                // Stopping the timer keeps later ticks from touching the button after its binding
                // is cleared below.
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
        // The countdown starts each time the popup is shown, not when it is created.
        onTimerShow();
    }


    /**
     * 倒计时
     */
    private void onTimerShow() {
        try {
            // Four seconds in one-second steps. A first tick near 4000 ms gives 3 or 4, shown
            // capped as 3s, and then come 2s and 1s. A tick under 1000 ms gives 0, which shows the
            // plain label, selects the button and turns it red.
            mTimer = new CountDownTimer(4000l, 1000l) {
                public void onTick(long millisUntilFinished) {
                    try {
                        long aLong = millisUntilFinished / 1000;
                        Logger2.d("aLong = " + aLong);
                        mTvConfirm.setText(aLong <= 0l ? "直接解绑" : String.format("直接解绑(%ds)", aLong > 3l ? 3l : aLong));
                        mTvConfirm.setSelected(aLong <= 0l);
                        mTvConfirm.setTextColor(getResources().getColor(aLong <= 0l ? R.color.c50_red : R.color.c50_black_333));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                public void onFinish() {
                    try {
                        mTvConfirm.setText("直接解绑");
                        mTvConfirm.setSelected(true);
                        // Repeats the zero state so the button is enabled even if the last tick
                        // did not reach zero.
                        mTvConfirm.setTextColor(getResources().getColor(R.color.c50_red));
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

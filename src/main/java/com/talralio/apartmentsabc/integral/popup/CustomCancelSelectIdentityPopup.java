/*
 * Bottom popup that shows a coin-reward warning built from the given amount and offers two
 * buttons. The constructor stores the amount and an OnCancelListener, onCreate binds the views and
 * fills the warning text, and onViewClick routes the two buttons. dismiss releases both the
 * bindings and the listener.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomCancelSelectIdentityPopup extends BottomPopupView {

    @BindView(R.id.mTvCancel)
    TextView mTvCancel;
    @BindView(R.id.mTvContinue)
    TextView mTvContinue;

    @BindView(R.id.mTvCoinTip)
    TextView mTvCoinTip;

    private int mGainCoin;
    private int mSelectedIndex;
    private OnCancelListener onSelectListener;

    private Unbinder unbinder;

    public CustomCancelSelectIdentityPopup(@NonNull Context context, int coin, OnCancelListener listener) {
        super(context);
        this.onSelectListener = listener;
        this.mGainCoin = coin;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_pop_cancel_select_identity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // For example, coin 30 puts 30 inside the fixed warning sentence; zero or negative values
        // are shown as they are.
        mTvCoinTip.setText("跳过后无法获得" + mGainCoin + "竹子奖励，确定要退出吗？");

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.mTvCancel, R.id.mTvContinue})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Cancel hands control to the listener and leaves the popup open, so closing it is up
            // to the listener's onCancle.
            case R.id.mTvCancel:
                if (onSelectListener != null) {
                    onSelectListener.onCancle();
                }
                break;
            // Continue only closes the popup and does not tell the listener.
            case R.id.mTvContinue:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Dropping the listener after dismiss means a late click can no longer reach the caller,
        // and the popup no longer holds a reference to it.
        onSelectListener = null;
    }


    /**
     * Implemented by the caller; onCancle runs when the cancel button is clicked.
     */
    public interface OnCancelListener {

        void onSelect();

        void onCancle();

    }


}

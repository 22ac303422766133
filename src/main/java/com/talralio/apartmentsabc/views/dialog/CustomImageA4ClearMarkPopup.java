/*
 * Asks the user to confirm an action that consumes part of a balance, showing the cost and the
 * remaining amount. The caller supplies both counts and a Boolean callback. onCreate binds the two
 * text views, formats the counts into them and highlights the cost. onKnowClick handles cancel and
 * confirm: confirm reports true to the callback only when the cost does not exceed the balance; an
 * allowed confirm and a cancel both close the popup.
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
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

public class CustomImageA4ClearMarkPopup extends CenterPopupView {
    @BindView(R.id.tv_consume)
    TextView mTvConsume;
    @BindView(R.id.tv_remaining)
    TextView mTvRemaining;
    private Unbinder unbinder;
    /**
     * The cost shown in the message and compared against mRemaining on confirm.
     */
    private int mConsume;
    private int mRemaining;
    /**
     * May be null; confirm then only closes the popup.
     */
    private OnCustomItemClickListener<Boolean> mListener;

    public CustomImageA4ClearMarkPopup(@NonNull Context context, int consume, int remaining, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        this.mConsume = consume;
        this.mRemaining = remaining;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_image_a4_clear_mark;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // With mConsume 5 the message carries the digit 5 at the %d, which the next line marks.
        mTvConsume.setText(String.format("使用去笔迹需要消耗%d竹子，请确认是否继续？", mConsume));
        // Passes the cost as text together with the red_p01 color, so the number just written into
        // the message is the match to mark.
        AppHelper.highlightMatch(mTvConsume, String.valueOf(mConsume), getResources().getColor(R.color.red_p01));
        mTvRemaining.setText(String.format("当前剩余竹子：%d", mRemaining));
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onKnowClick(View view) {
        // When ClickUtils reports a fast click on this view, the handler returns before
        // dismissing, so the popup stays open.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            // Cancel reports nothing and only falls through to dismiss.
            case R.id.tv_cancel:
                break;
            case R.id.tv_sure:
                // With cost 10 and balance 8 this returns early, with no callback and no dismiss,
                // so the popup stays shown; a cost of 8 with a balance of 8 passes.
                if (mConsume > mRemaining) {
                    return;
                }

                // 回调
                if (mListener != null) {
                    mListener.onCustomItemClick(true);
                }

                break;
            default:
                break;
        }

        // Reached by cancel, by an allowed confirm and by unknown ids.
        dismiss();
    }
}

/*
 * Bottom sheet asking whether to change identity, with the bamboo cost built into the tip text.
 * onCreate binds the views and fills in the text. The confirm view calls onConfirm and the close
 * view calls onClose on the OnConfirmListener; either one then dismisses the sheet, and dismiss
 * releases the bindings.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.BottomPopupView;

public class ConfirmUpdataIdentifyPopup extends BottomPopupView {

    @BindView(2131367726) TextView mTvTipContent;

    private OnConfirmListener onListener;
    /**
     * Cost text from the caller. It is shown as given, so it is never parsed as a number.
     */
    private String mCoin;

    private Unbinder unbinder;

    public ConfirmUpdataIdentifyPopup(@NonNull Context context, String coin, OnConfirmListener listener) {
        super(context);
        onListener = listener;
        mCoin = coin;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560307;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // An empty or null cost, or the literal text "null", falls back to the fixed amount 500 in
        // the message.
        if (!TextUtils.isEmpty(mCoin) && !"null".equals(mCoin)) {
            mTvTipContent.setText("只有家长或者学生身份才能绑定亲子关系，是否要修改身份，并支付" + mCoin + "竹子");
        } else {
            mTvTipContent.setText("只有家长或者学生身份才能绑定亲子关系，是否要修改身份，并支付500竹子");
        }

    }

    @OnClick({2131366630, 2131363359})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case 2131366630:
                if (null != onListener) {
                    onListener.onConfirm();
                }
                dismiss();
                break;
            case 2131363359:
                if (null != onListener) {
                    onListener.onClose();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinder.EMPTY is what ButterKnife.bind returns when there is nothing to unbind, so it
        // is skipped. The field is set to null after unbind, so a repeated dismiss does nothing.
        if (null != unbinder && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface OnConfirmListener {
        void onConfirm();

        void onClose();
    }
}

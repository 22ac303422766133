/*
 * Shows a bottom sheet of share targets plus a cancel entry and forwards the tapped target to a
 * single OnClickListener. onCreate binds the click handlers, and onDestroy releases them once.
 * Every tap closes the popup, including cancel and taps made while no listener is set.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SharePaperDialog extends BottomPopupView {
    private Unbinder mUnbinder;
    /**
     * Optional; while it is null, taps only dismiss the popup.
     */
    private SharePaperDialog.OnClickListener listener;

    @OnClick({R.id.ll_print,R.id.ll_qq, R.id.ll_wx,R.id.ll_bd,R.id.ll_dd, R.id.tv_cancel})
    public void onClick(View view) {
        // tv_cancel has no case here, so it goes straight to dismiss.
        switch (view.getId()) {
            case R.id.ll_print:
                if (listener != null) {
                    listener.onClickPrint();
                }
                break;
            case R.id.ll_wx:
                if (listener != null) {
                    listener.onClickWX();
                }
                break;
            case R.id.ll_qq:
                if (listener != null) {
                    listener.onClickQQ();
                }
                break;
            case R.id.ll_bd:
                if (listener != null) {
                    listener.onClickBD();
                }
                break;
            case R.id.ll_dd:
                if (listener != null) {
                    listener.onClickDD();
                }
                break;
        }
        // The callback runs before dismiss, so the listener runs while the popup is still showing.
        dismiss();
    }

    public SharePaperDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.window_share_paper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same one-time unbind guard as the other dialogs, since a second unbind would throw.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setOnClickListener(SharePaperDialog.OnClickListener listener) {
        this.listener = listener;
    }


    /**
     * Print and BD default to no-ops, so callers only have to implement QQ, WX and DD, and can
     * override the defaults to handle the other two.
     */
    public interface OnClickListener {
        default void onClickPrint(){}

        void onClickQQ();

        void onClickWX();

        default void onClickBD(){}

        void onClickDD();
    }
}

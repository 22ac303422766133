/*
 * Shows a bottom popup with four preset head-portrait images and a cancel button. Tapping an image
 * passes its position as a string to the OnCustomItemClickListener and then dismisses the popup:
 * "0" to "3" in layout order, from img_one to img_four. Cancel only dismisses. Dismissal releases
 * the ButterKnife binding created in onCreate.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 修改头像
 */
public class CustomC50ChgHeadPortraitPopup extends BottomPopupView {

    @BindView(R.id.img_one)
    ImageView mImgOne;
    @BindView(R.id.img_two)
    ImageView mImgTwo;
    @BindView(R.id.img_three)
    ImageView mImgThree;
    @BindView(R.id.img_four)
    ImageView mImgFour;

    private Unbinder unbinder;
    /**
     * Receives the chosen index as a string; it may be null, in which case a tap only closes the
     * popup.
     */
    private OnCustomItemClickListener<String> mListener;

    public CustomC50ChgHeadPortraitPopup(@NonNull Context context, OnCustomItemClickListener<String> listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_c50_chg_head_portrait;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills mImgOne to mImgFour and attaches click handling; after onDismiss those fields are
        // null again.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Each image case must keep its own string, since the listener has no other way to tell the
     * images apart; for example, tapping img_three sends "2".
     */
    @OnClick({R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_one:
                if (mListener != null) {
                    mListener.onCustomItemClick("0");
                }
                dismiss();
                break;
            case R.id.img_two:
                if (mListener != null) {
                    mListener.onCustomItemClick("1");
                }
                dismiss();
                break;
            case R.id.img_three:
                if (mListener != null) {
                    mListener.onCustomItemClick("2");
                }
                dismiss();
                break;
            case R.id.img_four:
                if (mListener != null) {
                    mListener.onCustomItemClick("3");
                }
                dismiss();
                break;
            // Cancel never calls the listener.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}

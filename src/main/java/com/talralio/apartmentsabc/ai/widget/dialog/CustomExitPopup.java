/*
 * Centered two-button confirmation popup. The constructor stores an optional title and subtitle,
 * and onCreate binds the views through ButterKnife and copies any non-empty text onto them. The
 * bound click handler either closes the popup, or notifies the registered listener and then closes
 * it. Bindings are released in onDismiss.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomExitPopup extends CenterPopupView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Held until onCreate because the text views are not bound before then; null or empty values
     * leave the layout's own text in place.
     */
    private String mTitle;
    private String mSubTitle;
    private onItemsClickListener mListener;
    private Unbinder unbinder;

    public CustomExitPopup(@NonNull Context context, String title, String subTitle) {
        super(context);
        mTitle = title;
        mSubTitle = subTitle;
    }

    public CustomExitPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Cancel closes without a callback. Confirm calls onClickSure first and then dismisses, so the
     * listener runs while the popup is still showing. With no listener set, confirm behaves like
     * cancel.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (null != mListener) {
                    mListener.onClickSure();
                }
                dismiss();
                break;
        }
    }


    @Override
    public int getImplLayoutId() {
        return 2131559094;
    }

    public void setItemClickListener(onItemsClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mSubTitle)) {
            mTvSubTitle.setText(mSubTitle);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public interface onItemsClickListener {

        void onClickSure();
    }
}

/*
 * Centered confirmation dialog for unbinding. The constructor flag chooses whether the prompt asks
 * about all accounts or a single one. Confirming calls the listener's onSelect with 1 and "right"
 * and then dismisses, while cancelling only dismisses. Views are bound in onCreate and unbound in
 * onDismiss.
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
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import unnamed.ClickUtils;

/**
 * 盒子解绑
 */
public class CustomBoxUnbindPopup extends CenterPopupView {

    private Unbinder unbinder;
    private OnSelectListener mListener;
    /**
     * Read only in onCreate, to choose between the two prompt texts.
     */
    private boolean isUnbindAll;

    @BindView(R.id.tv_unbind_hint)
    TextView mTvUnbindHint;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    public CustomBoxUnbindPopup(@NonNull Context context, boolean isUnbindAll, @NonNull OnSelectListener listener) {
        super(context);
        mListener = listener;
        this.isUnbindAll = isUnbindAll;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_box_unbind_layout;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        // Repeated taps that ClickUtils counts as too fast are ignored, so the listener cannot be
        // called twice from a double tap.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                if (mListener != null) {
                    // The arguments are always the fixed 1 and "right", so the caller learns only
                    // that the user confirmed.
                    mListener.onSelect(1, "right");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The views must be bound before the prompt text is set, or mTvUnbindHint would still be
        // null.
        unbinder = ButterKnife.bind(this);
        if (isUnbindAll) {
            mTvUnbindHint.setText("确认解除绑定全部账号？");
        } else {
            mTvUnbindHint.setText("确认解除绑定该账号？");
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unbinding clears the view fields and click listeners. The null check covers a dismiss
        // that happens before onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}

/*
 * Bottom sheet offering save choices for a label. Each choice is reported as an integer to the
 * listener given at construction, and the sheet then closes. The exit flag decides whether the
 * not-save option and its divider appear.
 */
package com.talralio.apartmentsabc.views.dialog;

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
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomLabelSaveTypePopup extends BottomPopupView {
    private Unbinder unbinder;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tvNotSave)
    TextView tvNotSave;
    private OnCustomItemClickListener<Integer> mListener;
    private String mDraftName;   //草稿名
    private boolean isExit;

    public CustomLabelSaveTypePopup(@NonNull Context context, String draftName, boolean isExit, OnCustomItemClickListener<Integer> listener) {
        super(context);
        this.mListener = listener;
        this.mDraftName = draftName;
        this.isExit = isExit;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_label_option_save;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Bindings are released only after the popup has closed.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Both lines give the same result: isExit true shows the divider and the not-save option,
        // and false hides both.
        viewLine.setVisibility(isExit ? View.VISIBLE : View.GONE);
        tvNotSave.setVisibility(!isExit ? View.GONE : View.VISIBLE);
    }

    /**
     * Codes are save 0 or 3, save-as-new 1 and not-save 2; cancel reports nothing. Every click,
     * cancel included, ends in dismiss.
     */
    @OnClick({R.id.tvSave, R.id.tvSaveAsNew, R.id.tvNotSave, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                if (mListener != null)
                    mListener.onCustomItemClick(TextUtils.isEmpty(mDraftName) ? 3 : 0);
                break;
            case R.id.tvSaveAsNew:
                if (mListener != null)
                    mListener.onCustomItemClick(1);
                break;
            case R.id.tvNotSave:
                if (mListener != null)
                    mListener.onCustomItemClick(2);
                break;
        }
        dismiss();
    }
}

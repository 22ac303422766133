/*
 * Shows a centred dialog with one text field for a paper name, prefilled from the constructor
 * argument. onCreate binds the views through ButterKnife and copies the name into the field.
 * Cancel and confirm both close the dialog, and confirm first passes the typed text to the
 * listener set by setOnCustomItemClickListener. The Unbinder kept from onCreate is released in
 * onDismiss, so the bound views are usable only between those two callbacks.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ToastUtils;

public class CustomEntryPaperNamePopup extends CenterPopupView {

    @BindView(R.id.et_paper_name)
    EditText mEtPaperName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Initial text for the field; null or empty leaves the field as the layout defines it.
     */
    private String mPaperName;

    private Unbinder unbinder;

    private OnCustomItemClickListener<String> mListener;

    public CustomEntryPaperNamePopup(@NonNull Context context, String paperName) {
        super(context);
        mPaperName = paperName;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_custom_entry_paper_name_popup;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // With no listener set, confirm just closes the dialog without reading or checking
                // the field.
                if (mListener != null) {
                    String url = mEtPaperName.getText().toString();
                    // An empty field sends nothing and shows a toast instead; the dialog still
                    // closes below.
                    if (!TextUtils.isEmpty(url)) {
                        mListener.onCustomItemClick(url);
                    } else {
                        ToastUtils.show("请输入试卷名");
                    }
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The bound fields, mEtPaperName included, are null until this call returns, so the
        // prefill must come after it.
        unbinder = ButterKnife.bind(this);
        if (!TextUtils.isEmpty(mPaperName)) {
            mEtPaperName.setText(mPaperName);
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

    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> listener) {
        mListener = listener;
    }
}

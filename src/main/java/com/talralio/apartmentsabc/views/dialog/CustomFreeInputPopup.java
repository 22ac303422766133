/*
 * Shows a bottom popup with one text field that starts with the given content. It reports the text
 * to a listener as it changes and again when the popup closes. onCreate binds the field, fills it
 * and attaches a watcher that sends every edit to the listener, and onShow refills the field from
 * mContent. The confirm view reports the current text and the close view reports the original
 * content; both then dismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ClickUtils;

public class CustomFreeInputPopup extends BottomPopupView {

    @BindView(R.id.et_input_content)
    EditText mEtInputContent;

    /**
     * The text restored on close and loaded into the field by onCreate and onShow. A null value
     * makes the length call in onCreate throw.
     */
    private String mContent = "";
    private Unbinder unbinder;
    private OnCustomItemClickListener<String> mListener;

    public CustomFreeInputPopup(@NonNull Context context, String content, OnCustomItemClickListener<String> listener) {
        super(context);
        mContent = content;
        mListener = listener;
    }

    /**
     * Static accessor the watcher uses to read the listener.
     */
    public static OnCustomItemClickListener<String> getListener(CustomFreeInputPopup popup) {
        return popup.mListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_custom_free_input_popup;
    }


    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        mEtInputContent.setText(mContent);
        // Puts the cursor at the end of the loaded text.
        mEtInputContent.setSelection(mContent.length());
        mEtInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires after every change, including the setText calls in onShow, so the
                // listener also receives mContent when the popup is shown again.
                if (getListener(CustomFreeInputPopup.this) != null) {
                    String content = mEtInputContent.getText().toString();
                    getListener(CustomFreeInputPopup.this).onCustomItemClick(content);
                }
            }
        });
    }

    @OnClick({R.id.tv_input_confirm,R.id.iv_input_close})
    public void onKnowClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_input_close:
                if (mListener != null) {
                    // Edits have already been pushed to the listener, so reporting mContent here
                    // leaves the caller holding the original text. For example, typing "ab" over
                    // "x" and then closing ends with "x".
                    mListener.onCustomItemClick(mContent);
                }
                break;
            case R.id.tv_input_confirm:
                if (mListener != null) {
                    String content = mEtInputContent.getText().toString();
                    mListener.onCustomItemClick(content);
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            mEtInputContent.setText(mContent);
            mEtInputContent.setSelection(mContent.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the stored value changes. The field shows it at the next onShow.
     */
    public void setInputContent(String inputContent) {
        mContent = inputContent;
    }

}

/*
 * Collects a line of text in a bottom popup and hands it to a listener. ButterKnife binds the
 * views in onCreate, and dismiss releases them. checkStatus keeps the OK button enabled only while
 * the trimmed text is non-empty, and it is rerun after binding, after each text change, and when
 * the clear icon is tapped. Cancel only dismisses; OK passes the raw text to the listener and then
 * dismisses.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ToastUtils;

public class SetMoreModelPopup extends BottomPopupView {


    private OnConfirmListener onListener;
    /**
     * Set in onCreate and cleared in dismiss, so that the binding is released once.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_cancel)
    ImageView mTvCancel;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    @BindView(R.id.clearEditText)
    ClearEditText mClearEditText;


    public SetMoreModelPopup(@NonNull Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onListener = onConfirmListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_set_more_model;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to happen first, because checkStatus and the listener setup below read
        // mClearEditText and mTvOk.
        unbinder = ButterKnife.bind(this);
        // Sets the starting state, so an empty field opens with OK dimmed and not clickable.
        checkStatus();
        // Clearing through the icon also triggers the text watcher, so checkStatus may run twice;
        // that is harmless because it only sets state.
        mClearEditText.setOnCleanClickListener(new ClearEditText.OnCleanClickListener() {
            @Override
            public void onCleanClick() {
                checkStatus();
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkStatus();
            }
        });
    }

    public interface OnConfirmListener {
        void onSetModel(String model);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // This check does not trim, so it catches only a fully empty field.
                // Whitespace-only input is handled earlier by checkStatus, which makes the button
                // unclickable.
                if (TextUtils.isEmpty(mClearEditText.getText().toString())) {
                    ToastUtils.show("请先输入内容");
                    return;
                }
                if (null != onListener) {
                    // The text is passed as typed, without trimming.
                    onListener.onSetModel(mClearEditText.getText().toString());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Derives the OK state from the trimmed text. For example, "  " trims to empty, so OK is
     * disabled with alpha 0.4, while " a " trims to "a", so OK is enabled at full alpha.
     */
    private void checkStatus() {

        if (TextUtils.isEmpty(mClearEditText.getText().toString().trim())) {
            mTvOk.setClickable(false);
            mTvOk.setAlpha(0.4f);
        } else {
            mTvOk.setClickable(true);
            mTvOk.setAlpha(1.0f);
        }

    }
}

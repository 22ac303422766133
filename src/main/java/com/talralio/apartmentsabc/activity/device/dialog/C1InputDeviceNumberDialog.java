/*
 * Shows a full-width bottom sheet where the user types a four-character code into a
 * VerificationCodeInputView and confirms it with an add button. The input listener drives the
 * button. A completed code of exactly four characters is kept in mCode and turns the button on.
 * Any further input dims and disables it again. Clicks go to the OnAddClickListener, which is read
 * only at click time, so it can be set before or after the popup is built.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.wynsbin.vciv.VerificationCodeInputView;

public class C1InputDeviceNumberDialog extends BottomPopupView {


    public C1InputDeviceNumberDialog(@NonNull Context context) {
        super(context);
    }

    private String mCode;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_print_longjing_connect_message;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView mTvAdd = findViewById(R.id.mTvAdd);
        VerificationCodeInputView input = findViewById(R.id.input);
        input.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                String code = content.trim();
                // Trimmed input that is empty or not exactly four characters is ignored, so mCode
                // keeps its old value and the button stays as onInput left it.
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    return;
                }
                mCode = code;
                mTvAdd.setAlpha((float) 1);
                mTvAdd.setClickable(true);
                mTvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding does not dismiss the popup; closing it after the code is reported
                        // is up to the listener.
                        if (mListener != null) {
                            mListener.onItemClick(mCode);
                        }
                    }
                });
            }

            @Override
            public void onInput() {
                mTvAdd.setAlpha((float) 0.4);
                mTvAdd.setClickable(false);
            }
        });

        findViewById(R.id.mImgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then notifies, so onCloseClick runs after the popup has
                // started closing.
                dismiss();
                if (mListener != null) {
                    mListener.onCloseClick();
                }
            }
        });
    }

    private OnAddClickListener mListener;

    public void setOnAddClickListener(OnAddClickListener listener) {
        mListener = listener;
    }


    public interface OnAddClickListener {
        void onItemClick(String code);

        void onCloseClick();
    }

}

/*
 * Centered dialog with two buttons wired through ButterKnife: cancel notifies the caller's
 * listener and then closes, while close only closes.
 */
package com.talralio.apartmentsabc.activity.words.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

public class ReciteWordsBackDialog extends CenterPopupView {


    /**
     * Binding handle created in onCreate and released in onDismiss, so the button listeners are
     * detached once the dialog is dismissed.
     */
    private Unbinder unbinder;
    private OnCustomItemClickListener<String> mListener;

    public ReciteWordsBackDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_recite_words_back;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The listener is called without a null check, so setOnCustomItemClickListener
                // must run before the user can tap cancel.
                mListener.onCustomItemClick("");
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> listener){
        this.mListener = listener;
    }
}

/*
 * Bottom popup that ButterKnife binds in onCreate and unbinds in onDismiss. All four clickable
 * views share onViewClicked. It maps three of them to a type for the listener and closes the popup
 * after every tap.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup with three sources for a picture to print, reported to the listener as 0 (file),
 * 1 (camera) and 2 (album), plus a cancel view.
 */
public class CustomPicturePrintSelectPopup extends BottomPopupView {
    private OnSelectListener mListener;
    private Unbinder bind;

    public CustomPicturePrintSelectPopup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_picture_print_select;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bind = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (bind != null) {
            bind.unbind();
            // Clearing the Unbinder keeps a repeated onDismiss from unbinding twice, which
            // ButterKnife rejects with an IllegalStateException.
            bind = null;
        }
    }

    @OnClick({2131368579, 2131367930, 2131368513, 2131367970})
    public void onViewClicked(View view) {
        int type = -1;
        switch (view.getId()) {
            case 2131368579:
                type = 0;
                break;
            case 2131367930:
                type = 1;
                break;
            case 2131368513:
                type = 2;
                break;
        }
        // The fourth view matches no case, so type stays at -1 and the tap only closes the popup.
        if (type >= 0 && mListener != null) {
            mListener.onSelect(type);
        }
        dismiss();
    }

    public interface OnSelectListener {
        void onSelect(int type);
    }
}

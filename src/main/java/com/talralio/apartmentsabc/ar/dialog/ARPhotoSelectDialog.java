/*
 * Bottom popup that asks where a photo should come from. It passes "local" or "take" to the
 * listener given in the constructor, and the close icon only dismisses the popup. Views are found
 * and wired in onCreate, and the same object handles all three clicks. Taps that
 * ClickUtils.isFastClick flags as too quick are dropped before any action runs.
 */
package com.talralio.apartmentsabc.ar.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ClickUtils;

public class ARPhotoSelectDialog extends BottomPopupView implements View.OnClickListener {
    private final Context mContext;
    private TextView ll_local;
    private TextView ll_take;
    private ImageView iv_close;
    private OnGetPhotoListener mListener;

    public ARPhotoSelectDialog(@NonNull Context context, OnGetPhotoListener listener) {
        super(context);
        mContext = context;
        // The listener is called without a null check in onClick, so a non-null listener must be
        // passed in.
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ar_photo_select;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ll_local = findViewById(R.id.tv_local);
        ll_local.setOnClickListener(this);
        ll_take = findViewById(R.id.tv_take);
        ll_take.setOnClickListener(this);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that ClickUtils reports as a fast repeat on this view, so one gesture cannot
        // fire the listener twice.
        if (ClickUtils.isFastClick(v)) return;
        switch (v.getId()) {
            case R.id.tv_local:
                // For "local" the listener runs before the popup is dismissed; for "take" the
                // order is reversed.
                mListener.getPhotoType("local");
                dismiss();
                break;
            case R.id.tv_take:
                dismiss();
                mListener.getPhotoType("take");
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnGetPhotoListener {
        void getPhotoType(String type);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

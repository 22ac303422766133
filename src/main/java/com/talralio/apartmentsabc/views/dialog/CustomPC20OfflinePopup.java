/*
 * Centered popup with a close control and a confirm button. Close only dismisses, while confirm
 * first reports true to the optional listener and then dismisses. Listeners are attached in
 * onCreate through findViewById, so if the layout lacks either id, onCreate fails with a
 * NullPointerException.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomPC20OfflinePopup extends CenterPopupView {
    private OnCustomItemClickListener<Boolean> mListener;
    public CustomPC20OfflinePopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        mListener = listener;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so the caller reacts while the popup is still
                // attached. With a null listener, confirm behaves like close.
                if (mListener != null) mListener.onCustomItemClick(true);
                dismiss();
            }
        });
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_pc20_offline_layout;
    }

    @Override
    public int getMaxHeight() {
        // Capped at three quarters of XPopupUtils.getScreenHeight, truncated by the cast; for example, 1999 gives 1499.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.75f);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }
    @Override
    public void onShow() {
        super.onShow();
    }
    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}

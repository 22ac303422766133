/*
 * Centred, full-width popup whose views ButterKnife binds in onCreate and releases in onDismiss.
 * The three clickable rows share one handler. A fast repeat tap is dropped. The boy or girl row
 * passes its label to the optional listener. Every tap that gets past the guard closes the popup.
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
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

/**
 * Sex choice: the boy row reports "男生", the girl row "女生" to the listener; cancel only closes.
 */
public class CustomC50SexPopup extends CenterPopupView {

    @BindView(R.id.tv_boy)
    TextView mTvBoy;
    @BindView(R.id.tv_girl)
    TextView mTvGirl;

    private OnCustomItemClickListener<String> mListener;
    private Unbinder unbinder;

    public CustomC50SexPopup(@NonNull Context context, OnCustomItemClickListener<String> listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_c50_sex_layout;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to wait for onCreate, when the layout from getImplLayoutId has been
        // inflated; the Unbinder is kept so onDismiss can release the views.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.fl_boy, R.id.fl_girl, R.id.tv_cancel})
    public void onClick(View view) {
        // ClickUtils.isFastClick decides what counts as a repeat tap; a rejected tap neither
        // reports nor dismisses.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.fl_boy || id == R.id.fl_girl) {
            if (mListener != null) {
                // Inside this branch any id other than fl_boy is fl_girl, so the ternary covers
                // both rows.
                mListener.onCustomItemClick(id == R.id.fl_boy ? "男生" : "女生");
            }
        }
        dismiss();
    }
}

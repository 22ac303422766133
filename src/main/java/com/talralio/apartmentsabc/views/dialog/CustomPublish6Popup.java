/*
 * Shows a bottom sheet with left, right and dismiss targets. Tapping left or right reports index 0
 * or 1 to the OnSelectListener, and a tap on any of the three closes the sheet. ButterKnife binds
 * the views in onCreate, and the binding is released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CustomPublish6Popup extends BottomPopupView implements View.OnClickListener {
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * May be null; in that case onClick only dismisses.
     */
    private OnSelectListener mListener;
    private Unbinder unbinder;

    public CustomPublish6Popup(@NonNull Context context, OnSelectListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_popup_publish6;
    }

    @Override
    public int getMaxWidth() {
        // Caps the sheet at the full app width reported by XPopupUtils.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    @OnClick({R.id.rightView, R.id.leftView, R.id.dismissView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightView:
                if (mListener != null)
                    mListener.onSelect(1, "right");
                break;
            case R.id.leftView:
                if (mListener != null)
                    mListener.onSelect(0, "left");
                break;
        }
        // Runs for every bound id, including dismissView, which has no case of its own and only
        // closes the sheet.
        dismiss();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the generated CustomPublish6Popup_ViewBinding, which also installs the click
        // listeners; the returned Unbinder is kept for onDismiss.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder stays null until onCreate has bound the views.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}

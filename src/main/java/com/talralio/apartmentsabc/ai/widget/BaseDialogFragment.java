package com.talralio.apartmentsabc.ai.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talralio.apartmentsabc.BaseActivity;

/**
 * A bottom dialog fragment: its layout (getLayoutResId) fills the width and is getLayoutHeight
 * pixels high (0 = wrap). initView gets the inflated view; attachView runs after it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutResId();

    public int getLayoutHeight() {
        return 0;
    }

    public void initView(View view) {
    }

    public void attachView() {
    }

    /** Whether a running load may be cancelled by the user. */
    public boolean onLoadingCancel() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        initView(view);
        attachView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = getLayoutHeight() > 0 ? getLayoutHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    /** Shows the host activity's loading dialog when the host is a BaseActivity. */
    public void showLoading(boolean cancelable) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(cancelable);
        }
    }

    public void disLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).disLoading();
        }
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }
}

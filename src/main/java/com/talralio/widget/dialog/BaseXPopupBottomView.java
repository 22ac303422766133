/*
 * Base for bottom popups built on the XPopup BottomPopupView. Before the parent's onCreate runs,
 * it styles the host window's status bar through StatusBarHelper. onShow only passes through to
 * the parent.
 */
package com.talralio.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

import unnamed.StatusBarHelper;

public abstract class BaseXPopupBottomView extends BottomPopupView {
    public BaseXPopupBottomView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // applied to the host window before the popup builds itself
        StatusBarHelper.getInstance().applyToWindow(getContext(), getHostWindow());
        super.onCreate();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}

/*
 * Base for centered popups built on the XPopup CenterPopupView. Before the parent's onCreate runs,
 * it styles the host window's status bar through StatusBarHelper. onShow only passes through to
 * the parent.
 */
package com.talralio.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import unnamed.StatusBarHelper;

public abstract class BaseXPopupCenterView extends CenterPopupView {
    public BaseXPopupCenterView(@NonNull Context context) {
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

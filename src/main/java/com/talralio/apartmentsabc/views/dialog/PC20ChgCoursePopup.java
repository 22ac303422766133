/*
 * An attached XPopup panel showing the pc20_course_sel_layout view, allowed to span the full app
 * width. The ButterKnife binding is created in onCreate and released in onDismiss, so bound fields
 * are valid only between those calls.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.AttachPopupView;

public class PC20ChgCoursePopup extends AttachPopupView {
    private Unbinder unbinder;

    public PC20ChgCoursePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pc20_course_sel_layout;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null if onCreate never ran, so the check avoids calling unbind on null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}

/*
 * Shows a centered popup, as wide as the app, whose one bound button closes it. onCreate binds
 * through ButterKnife and onDismiss releases that binding. Every click that passes the repeat
 * check ends in dismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

public class CustomVocabularyAutoBindPopup extends CenterPopupView {

    private Unbinder unbinder;

    public CustomVocabularyAutoBindPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131560602;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The binding must exist before any annotated member is used; the Unbinder kept here is
        // released in onDismiss.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({2131367192})
    public void onClick(View view) {
        // A click that ClickUtils.isFastDoubleClick reports as a repeat returns before dismiss.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case 2131367192: {
            }
            break;
        }
        dismiss();
    }
}

/*
 * Shows a full-width bottom popup with a single button whose click, unless taken as a fast repeat,
 * dismisses it. The ButterKnife binding made in onCreate is what connects that button to
 * onKnowClick.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

/**
 * Description: <处理数据><br>
 */
public class CustomA4DealDataPopup extends BottomPopupView {

    /**
     * Assigned in onCreate. onDismiss in this class does not call unbind on it.
     */
    private Unbinder unbinder;

    public CustomA4DealDataPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131560207;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }


    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * The handler takes no View. The binding calls it with no arguments, so the fast-click check
     * below is given the id instead of a view.
     */
    @OnClick(2131362958)
    public void onKnowClick() {
        if(ClickUtils.isFastClick(2131362958)) {
            return;
        }

        dismiss();
    }
}

/*
 * Bottom popup that shows a title from its layout and has no actions of its own. It binds tv_title
 * through ButterKnife and releases the binding on each dismiss. On show it binds again when
 * needed, so one instance can be shown repeatedly.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomPhoneDirectionPopup extends BottomPopupView {

    @BindView(R.id.tv_title)
    TextView    mTvTitle;
    private Unbinder unbinder;

    public CustomPhoneDirectionPopup(@NonNull Context context) {
        super(context);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_phone_direction_custom_popup;
    }



    @Override
    public void onCreate() {
        super.onCreate();

        unbinder = ButterKnife.bind(this);

    }

    @Override
    public void onShow() {
        super.onShow();
        // onCreate covers the first show; this rebinds on later shows after onDismiss has cleared
        // unbinder.
        if (unbinder == null) unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        // Releases the current bindings on each dismiss; onShow binds again. The null check covers
        // a dismiss before onCreate ran.
        if (unbinder != null)unbinder.unbind();
        // Clearing the reference lets onShow see that it must bind again, and keeps a later
        // dismiss from unbinding the same object twice.
        unbinder = null;


    }


}

/*
 * Shows a centered popup with a close button and a go-bind button. Go-bind reads the stored
 * C50IMEI preference and opens C50UserInfoActivity with it. Either button then dismisses the
 * popup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.c50.C50UserInfoActivity;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PreferenceStore;

public class CustomC50NotBindPhonePopup extends CenterPopupView {

    private Unbinder unbinder;

    public CustomC50NotBindPhonePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_not_bind_phone;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.id_btn_close,R.id.id_btn_go_bind})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.id_btn_close:
                break;
            case R.id.id_btn_go_bind:
                // When no value is stored, the default passed here is used and the activity still
                // launches.
                String easyLinkId = PreferenceStore.getStringWithDefault(getContext(), "C50IMEI", "");
                C50UserInfoActivity.launch(getContext(), easyLinkId,"");
                break;
        }
        // Reached for both buttons, so the popup also closes after launching the activity.
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null only if onCreate never ran.
        if(unbinder != null) unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}

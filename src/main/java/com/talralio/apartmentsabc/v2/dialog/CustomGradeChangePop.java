/*
 * Centred popup that inflates dialog_grade_con and passes its btn_ok view to
 * AppInitializer.refreshView both when shown and after dismissal.
 */
package com.talralio.apartmentsabc.v2.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.AppInitializer;

public class CustomGradeChangePop extends CenterPopupView {
    private Unbinder unbinder;

    public CustomGradeChangePop(@NonNull Context context) {
        super(context);
    }

    /**
     * The refresh runs after super.dismiss and mirrors the call in onShow.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        AppInitializer.refreshView(getContext(), findViewById(R.id.btn_ok));
    }

    @Override
    public int getImplLayoutId() {
        // The layout must contain btn_ok, because onShow and dismiss look it up by id.
        return R.layout.dialog_grade_con;
    }

    @Override
    public int getMaxWidth() {
        // The width cap comes from XPopupUtils.getAppWidth for this context instead of the CenterPopupView default.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // No field here carries BindView, so the binding attaches nothing in the code shown.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
        AppInitializer.refreshView(getContext(), findViewById(R.id.btn_ok));
    }
}

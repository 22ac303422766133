/*
 * Centered XPopup dialog inflated from the pc20 connect-failed tips layout, limited to three
 * quarters of the screen height and to the app width. Its confirm view is the only wired control
 * and simply closes it. The show and dismiss hooks add nothing to the base behavior.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomPC20ConnectedFailedPopup extends CenterPopupView {
    public CustomPC20ConnectedFailedPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.ppg_item_dialog_pc20_connect_failed_tips;
    }

    @Override
    public int getMaxHeight() {
        // Same cap as the tips popup: three quarters of XPopupUtils.getScreenHeight, truncated to int.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.75f);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the confirm view gets a listener, so every other view in the layout stays inert.
        findViewById(R.id.ppg_tv_dialog_confirm).setOnClickListener((v) -> dismiss());
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}

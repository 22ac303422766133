/*
 * Bottom popup that only shows a hint layout and closes when either its close image or its confirm
 * text is tapped. onCreate binds the click handlers and onDismiss releases them after the base
 * dismissal. Its size is limited to the app width and to 85% of the screen height.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomHpConfigHintPopup extends BottomPopupView {

    private Unbinder unbinder;

    public CustomHpConfigHintPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_huipingpingce_config_model_hint;
    }

    /**
     * Height is capped at 0.85 of XPopupUtils.getScreenHeight(getContext()), truncated to int.
     */
    @Override
    public int getMaxHeight() {
        // For a 2000 px screen this gives 1700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.img_hint_close, R.id.tv_confirm_click})
    public void onClick(View view) {
        // Both ids fall through to the same dismiss, so the two controls behave the same.
        switch (view.getId()) {
            case R.id.tv_confirm_click:
            case R.id.img_hint_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The check skips unbinding when onCreate never ran and so never set unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}

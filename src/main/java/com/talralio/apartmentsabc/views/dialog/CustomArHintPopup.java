/*
 * Shows an AR disclaimer popup that is closed with a single acknowledge button. On acknowledgement
 * it stores true under a key that includes the app's version name, then dismisses. The ButterKnife
 * binding is set up in onCreate and released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * AR免责声明提示
 */
public class CustomArHintPopup extends CenterPopupView {

    private Unbinder unbinder;

    public CustomArHintPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ar_hint_popup;
    }

    /**
     * Only the width is capped here; the height is left to CenterPopupView's default.
     */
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

    @OnClick(R.id.tvKnow)
    public void onKnowClick() {
        // The fast-click check is keyed by the button id here, because this handler receives no
        // view.
        if (ClickUtils.isFastClick(R.id.tvKnow)) {
            return;
        }
        // The key is "arDisclaimer" followed by the version name. For example, version 2.1.0
        // writes arDisclaimer2.1.0, so a different version name uses a separate key.
        PreferenceStore.putBoolean(getContext(), "arDisclaimer" + AppHelper.getVersionName(getContext()), true);
        dismiss();
    }
}

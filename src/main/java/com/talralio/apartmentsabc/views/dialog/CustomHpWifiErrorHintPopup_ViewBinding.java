/*
 * Binds the Wi-Fi error popup's cancel and confirm views for ButterKnife. The constructor looks
 * both up in the popup and sends each click, with the clicked view, to the popup's onClick, which
 * decides by id. unbind detaches both listeners and drops the view references; a second call
 * throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomHpWifiErrorHintPopup_ViewBinding implements Unbinder {
    private CustomHpWifiErrorHintPopup target;

    /**
     * Kept only so that unbind can remove the click listeners set in the constructor.
     */
    private View viewTvCancel;
    private View viewTvSure;

    @UiThread
    public CustomHpWifiErrorHintPopup_ViewBinding(CustomHpWifiErrorHintPopup target) {
        // The popup acts as both target and source because its own hierarchy contains the bound
        // ids.
        this(target, target);
    }

    @UiThread
    public CustomHpWifiErrorHintPopup_ViewBinding(final CustomHpWifiErrorHintPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when tv_cancel is absent from the layout, naming onClick in the
        // message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        // The debouncing listener drops quick repeat clicks, so a double tap on cancel dismisses
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so the second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}

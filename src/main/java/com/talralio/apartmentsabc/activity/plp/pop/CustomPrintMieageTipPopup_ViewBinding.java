/*
 * Connects CustomPrintMieageTipPopup to its layout. The constructor finds tvTrue, casts it to
 * TextView, stores it on the popup and attaches a click listener that forwards to the popup's
 * onClick. The found view is also kept in tvTrueClickView, so unbind can still remove that
 * listener after it has cleared the popup's field.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPrintMieageTipPopup_ViewBinding implements Unbinder {
    private CustomPrintMieageTipPopup target;

    private View tvTrueClickView;

    @UiThread
    public CustomPrintMieageTipPopup_ViewBinding(CustomPrintMieageTipPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomPrintMieageTipPopup_ViewBinding(final CustomPrintMieageTipPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and the method if the layout has
        // no tvTrue.
        view = Utils.findRequiredView(source, R.id.tvTrue, "field 'tvTrue' and method 'onClick'");
        target.tvTrue = Utils.castView(view, R.id.tvTrue, "field 'tvTrue'", TextView.class);
        tvTrueClickView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomPrintMieageTipPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTrue = null;

        // Removing the listener cuts the link from the view back to the popup, which the captured
        // final target would otherwise keep alive.
        tvTrueClickView.setOnClickListener(null);
        tvTrueClickView = null;
    }
}

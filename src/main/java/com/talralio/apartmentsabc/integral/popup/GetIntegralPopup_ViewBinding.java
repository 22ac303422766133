/*
 * Wires a GetIntegralPopup to its layout: it assigns the two text views and the close icon, and
 * routes taps on the close icon to onViewClick through a debouncing listener. unbind clears the
 * popup's three view fields and the listener, and throws if it is called again.
 */
package com.talralio.apartmentsabc.integral.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class GetIntegralPopup_ViewBinding implements Unbinder {
    private GetIntegralPopup target;

    private View view2131363359;

    @UiThread
    public GetIntegralPopup_ViewBinding(GetIntegralPopup target) {
        this(target, target);
    }

    @UiThread
    public GetIntegralPopup_ViewBinding(final GetIntegralPopup target, View source) {
        this.target = target;

        View view;
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // One lookup serves both the mIvClose field and the click handler, so the description
        // names both for the error message if iv_close is missing.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClick'");
        // castView throws if the view it finds is not an ImageView.
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        view2131363359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetIntegralPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any popup code that reads these fields gets null.
        target.mTvIntegral = null;
        target.mTvName = null;
        target.mIvClose = null;

        view2131363359.setOnClickListener(null);
        view2131363359 = null;
    }
}

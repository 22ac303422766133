/*
 * Fills the four view fields of CustomGuidePopup and routes clicks on tvKnow, tvGoConnect and
 * popImageClose to its onClick; unbind clears the fields and the listeners. The popup creates this
 * binding in onCreate, where it immediately uses mViewTop, mRecyclerView and tvKnow, and releases
 * it in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomGuidePopup_ViewBinding implements Unbinder {
    private CustomGuidePopup target;

    /**
     * References to the three clickable views, kept only so unbind can remove their listeners.
     */
    private View view2131367032;
    private View view2131366918;
    private View view2131363928;

    @UiThread
    public CustomGuidePopup_ViewBinding(CustomGuidePopup target) {
        // The popup is passed as both the target and the root for the lookups.
        this(target, target);
    }

    @UiThread
    public CustomGuidePopup_ViewBinding(final CustomGuidePopup target, View source) {
        this.target = target;

        View view;
        // vTop is bound as a plain View because the popup uses only its layout params. A missing
        // id throws an exception naming the field.
        target.mViewTop = Utils.findRequiredView(source, R.id.vTop, "field 'mViewTop'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // tvKnow and tvGoConnect each serve as both a field and a click target from one lookup.
        view = Utils.findRequiredView(source, R.id.tvKnow, "field 'tvKnow' and method 'onClick'");
        target.tvKnow = Utils.castView(view, R.id.tvKnow, "field 'tvKnow'", TextView.class);
        view2131367032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoConnect, "field 'tvGoConnect' and method 'onClick'");
        target.tvGoConnect = Utils.castView(view, R.id.tvGoConnect, "field 'tvGoConnect'", TextView.class);
        view2131366918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // popImageClose is only a click target; the popup has no field for it.
        view = Utils.findRequiredView(source, R.id.popImageClose, "method 'onClick'");
        view2131363928 = view;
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
        CustomGuidePopup target = this.target;
        if (target == null) {
            // A double unbind throws here, because target is set to null before the fields.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewTop = null;
        target.mRecyclerView = null;
        target.tvKnow = null;
        target.tvGoConnect = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the popup.
        view2131367032.setOnClickListener(null);
        view2131367032 = null;
        view2131366918.setOnClickListener(null);
        view2131366918 = null;
        view2131363928.setOnClickListener(null);
        view2131363928 = null;
    }
}

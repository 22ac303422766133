/*
 * Connects BoxConnectNetworkPopup's view fields to views found by id under a source view, and
 * routes clicks on tvComplete, tvBoxTip and ivClose to its onClickListener. The three clickable
 * views are also kept here, so that unbind can clear the popup's fields and remove their
 * listeners.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class BoxConnectNetworkPopup_ViewBinding implements Unbinder {
    private BoxConnectNetworkPopup target;

    private View view7f0a12de;
    private View view7f0a1268;
    private View view7f0a061f;

    @UiThread
    public BoxConnectNetworkPopup_ViewBinding(BoxConnectNetworkPopup target) {
        // Uses the popup itself as the root in which views are looked up.
        this(target, target);
    }

    @UiThread
    public BoxConnectNetworkPopup_ViewBinding(final BoxConnectNetworkPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onClickListener'");
        target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
        view7f0a12de = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread has
        // handled the first, so a quick double tap runs onClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBoxTip, "field 'tvBoxTip' and method 'onClickListener'");
        target.tvBoxTip = Utils.castView(view, R.id.tvBoxTip, "field 'tvBoxTip'", TextView.class);
        view7f0a1268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickListener'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        view7f0a061f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        // These views are not clickable, so they are only looked up and cast, with no listener
        // attached.
        target.ivBoxConnectStatus = Utils.findRequiredViewAsType(source, R.id.ivBoxConnectStatus, "field 'ivBoxConnectStatus'", ImageView.class);
        target.tvBoxTitle = Utils.findRequiredViewAsType(source, R.id.tvBoxTitle, "field 'tvBoxTitle'", TextView.class);
        target.tvConnectStatusTip = Utils.findRequiredViewAsType(source, R.id.tvConnectStatusTip, "field 'tvConnectStatusTip'", TextView.class);
        target.vSpace = Utils.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works once only: a second call finds target null and throws. It nulls the popup's
        // fields, then detaches the click listeners so the views no longer reach the popup.
        BoxConnectNetworkPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvComplete = null;
        target.tvBoxTip = null;
        target.ivClose = null;
        target.ivBoxConnectStatus = null;
        target.tvBoxTitle = null;
        target.tvConnectStatusTip = null;
        target.vSpace = null;

        view7f0a12de.setOnClickListener(null);
        view7f0a12de = null;
        view7f0a1268.setOnClickListener(null);
        view7f0a1268 = null;
        view7f0a061f.setOnClickListener(null);
        view7f0a061f = null;
    }
}

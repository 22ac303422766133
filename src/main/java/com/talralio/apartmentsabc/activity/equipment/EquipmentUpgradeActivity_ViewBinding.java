/*
 * Connects EquipmentUpgradeActivity's annotated fields and its onViewClick handler to views in the
 * layout, and undoes that in unbind. The constructor looks up the title view and the WebView by
 * id. It keeps the back icon and the upgrade button in the two view fields and gives each a
 * DebouncingOnClickListener that forwards to onViewClick. unbind may run only once; it nulls the
 * target's fields and removes both listeners.
 */
package com.talralio.apartmentsabc.activity.equipment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class EquipmentUpgradeActivity_ViewBinding implements Unbinder {
    private EquipmentUpgradeActivity target;
    private View view2131368252;
    private View view2131368568;

    @UiThread
    public EquipmentUpgradeActivity_ViewBinding(EquipmentUpgradeActivity activity) {
        // The window's decor view is the root, so each id is looked up across the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EquipmentUpgradeActivity_ViewBinding(final EquipmentUpgradeActivity target, View view) {
        this.target = target;
        // The lookup throws if no view has this id or the view has another type, and the string
        // names the field in that error.
        target.mTitleView = Utils.findRequiredViewAsType(view, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
        target.mWebView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'mWebView'", WebView.class);
        View backView = Utils.findRequiredView(view, R.id.iv_home_head_left, "method 'onViewClick'");
        view2131368252 = backView;
        // DebouncingOnClickListener drops a click that comes right after another one, before
        // onViewClick runs its own ClickUtils check.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View upgradeView = Utils.findRequiredView(view, R.id.tv_upgrade, "method 'onViewClick'");
        view2131368568 = upgradeView;
        upgradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EquipmentUpgradeActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleView = null;
        target.mWebView = null;
        // Removing the listeners drops the views' references to the activity through the anonymous
        // classes.
        view2131368252.setOnClickListener(null);
        view2131368252 = null;
        view2131368568.setOnClickListener(null);
        view2131368568 = null;
    }
}

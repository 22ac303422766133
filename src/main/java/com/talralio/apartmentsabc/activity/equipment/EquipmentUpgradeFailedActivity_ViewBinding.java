/*
 * Connects EquipmentUpgradeFailedActivity's five annotated views and its onViewClick handler to
 * the layout, and releases them in unbind. The constructor looks up the title, the hint text, the
 * two tip views and the WebView by id. It then keeps the manual-upgrade and reconnect buttons in
 * the two view fields and gives each a DebouncingOnClickListener that forwards to onViewClick. The
 * back icon is not bound here; the activity handles it through its own header listener in
 * initListener.
 */
package com.talralio.apartmentsabc.activity.equipment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class EquipmentUpgradeFailedActivity_ViewBinding implements Unbinder {
    private EquipmentUpgradeFailedActivity target;
    private View view2131366639;
    private View view2131367209;

    @UiThread
    public EquipmentUpgradeFailedActivity_ViewBinding(EquipmentUpgradeFailedActivity activity) {
        // The decor view is the root, so ids are searched in the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EquipmentUpgradeFailedActivity_ViewBinding(final EquipmentUpgradeFailedActivity target, View view) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message. The activity's initData reads these fields, so this binding must come
        // first.
        target.mTitleView = Utils.findRequiredViewAsType(view, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
        target.mTvErrorHint = Utils.findRequiredViewAsType(view, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
        target.mTvWrongTypeNeedUpgradeTips = Utils.findRequiredViewAsType(view, R.id.tv_wrong_type_need_upgrade_tips, "field 'mTvWrongTypeNeedUpgradeTips'", TextView.class);
        target.mLlA4TypeNeedUpgradeTips = Utils.findRequiredViewAsType(view, R.id.ll_a4_type_need_upgrade_tips, "field 'mLlA4TypeNeedUpgradeTips'", LinearLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'mWebView'", WebView.class);
        // view2131367209 holds the manual-upgrade button and view2131366639 the reconnect button.
        // unbind needs both to remove the listeners.
        View manualView = Utils.findRequiredView(view, R.id.tv_upgrade_manual, "method 'onViewClick'");
        view2131367209 = manualView;
        // A click that follows too quickly after another is dropped here, before onViewClick's own
        // ClickUtils check.
        manualView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View reconnectView = Utils.findRequiredView(view, R.id.tv_reconnect, "method 'onViewClick'");
        view2131366639 = reconnectView;
        reconnectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EquipmentUpgradeFailedActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this, the activity's view fields are null, so activity code that runs later must
        // not use them.
        target.mTitleView = null;
        target.mTvErrorHint = null;
        target.mTvWrongTypeNeedUpgradeTips = null;
        target.mLlA4TypeNeedUpgradeTips = null;
        target.mWebView = null;
        // Removing the listeners drops the buttons' references to the activity.
        view2131367209.setOnClickListener(null);
        view2131367209 = null;
        view2131366639.setOnClickListener(null);
        view2131366639 = null;
    }
}

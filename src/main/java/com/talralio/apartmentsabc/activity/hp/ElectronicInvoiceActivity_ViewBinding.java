/*
 * Fills an ElectronicInvoiceActivity's header, tab strip and pager fields with the views of those
 * ids under the given root, failing on a missing or mistyped view. No listeners are set, so unbind
 * only nulls the three fields.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.SlidingTabLayout;

public class ElectronicInvoiceActivity_ViewBinding implements Unbinder {
    private ElectronicInvoiceActivity target;

    @UiThread
    public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.fragment_hp_home_header_view, "field 'mRootView'");
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_hp_sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_hp_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectronicInvoiceActivity target = this.target;
        // A null target shows that unbind already ran, and the call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}

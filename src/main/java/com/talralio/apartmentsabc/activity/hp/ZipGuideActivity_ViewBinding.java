/*
 * Fills ZipGuideActivity's title bar, tab strip and ViewPager fields from a root view and clears
 * them again in unbind. It sets no click listeners, so unbind only nulls the fields and drops its
 * reference to the activity.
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

public class ZipGuideActivity_ViewBinding implements Unbinder {
    private ZipGuideActivity target;

    @UiThread
    public ZipGuideActivity_ViewBinding(ZipGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZipGuideActivity_ViewBinding(ZipGuideActivity target, View source) {
        this.target = target;

        // The title bar is kept as a plain View, so no type check is made on it; the other two
        // lookups also fail if the view has the wrong class.
        target.mRootView = Utils.findRequiredView(source, R.id.view_title_bar, "field 'mRootView'");
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZipGuideActivity target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootView = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}

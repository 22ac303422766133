/*
 * Binds the header, tab bar and pager of SuperWrongBookActivity to its fields via required
 * lookups, and nulls them again in unbind, which may run only once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class SuperWrongBookActivity_ViewBinding implements Unbinder {
    private SuperWrongBookActivity target;

    @UiThread
    public SuperWrongBookActivity_ViewBinding(SuperWrongBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuperWrongBookActivity_ViewBinding(SuperWrongBookActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tab_header_view, "field 'mHeaderView'", HomeHeaderView.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_provide_name_number, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_provide_place_record, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperWrongBookActivity target = this.target;
        // A null target means unbind already ran; nulling it before the fields makes a repeat call
        // throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}

/*
 * ButterKnife binding that assigns three Main6Activity view fields from their layout ids and
 * clears them again on unbind. A missing view or a wrong type makes the constructor throw, with
 * the field named in the message.
 */
package com.talralio.apartmentsabc.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeTabView6;
import com.talralio.widget.view.NoScrollViewPager;

public class Main6Activity_ViewBinding implements Unbinder {
    private Main6Activity target;

    @UiThread
    public Main6Activity_ViewBinding(Main6Activity target) {
        // Without an explicit source view, the window's decor view is searched, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Main6Activity_ViewBinding(Main6Activity target, View source) {
        this.target = target;

        target.mViewGuideBackground = Utils.findRequiredView(source, R.id.view_guide_background, "field 'mViewGuideBackground'");
        target.mHomeTabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'mHomeTabView'", HomeTabView6.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        Main6Activity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the bound views.
        target.mViewGuideBackground = null;
        target.mHomeTabView = null;
        target.mViewPager = null;
    }
}

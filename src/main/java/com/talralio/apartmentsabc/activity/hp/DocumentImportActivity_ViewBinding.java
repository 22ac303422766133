/*
 * Fills a DocumentImportActivity's header, tab strip and view pager fields with the views of those
 * ids under the given root, failing if one is absent or of another type. Binding sets no
 * listeners, so unbind only needs to null the three fields.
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

public class DocumentImportActivity_ViewBinding implements Unbinder {
    private DocumentImportActivity target;

    @UiThread
    public DocumentImportActivity_ViewBinding(DocumentImportActivity target) {
        // Uses the decor view as the root, which requires the activity's content to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocumentImportActivity_ViewBinding(DocumentImportActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.fragment_hp_home_header_view, "field 'mRootView'");
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_hp_sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_hp_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentImportActivity target = this.target;
        // After the first unbind the target is null, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}

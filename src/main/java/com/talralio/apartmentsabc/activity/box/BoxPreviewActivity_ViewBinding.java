/*
 * Assigns BoxPreviewActivity's header, PDF view and page counter from the layout with ButterKnife.
 * Every lookup is required, so the layout must contain all three views. unbind nulls those fields
 * so that later callbacks see null views, and a second call throws.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.github.barteksc.pdfviewer.PDFView;

public class BoxPreviewActivity_ViewBinding implements Unbinder {
    private BoxPreviewActivity target;

    @UiThread
    public BoxPreviewActivity_ViewBinding(BoxPreviewActivity target) {
        // The decor view is the search root, so the activity's content view must be set before
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoxPreviewActivity_ViewBinding(BoxPreviewActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, 2131366291, "field 'mTitleView'", HomeHeaderView.class);
        target.pdfview = Utils.findRequiredViewAsType(source, 2131365474, "field 'pdfview'", PDFView.class);
        target.mTvShowPage = Utils.findRequiredViewAsType(source, 2131368425, "field 'mTvShowPage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so calling unbind again throws instead of running
        // twice.
        this.target = null;

        target.mTitleView = null;
        target.pdfview = null;
        target.mTvShowPage = null;
    }
}

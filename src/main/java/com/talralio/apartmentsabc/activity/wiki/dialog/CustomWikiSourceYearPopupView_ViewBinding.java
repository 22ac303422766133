/*
 * Connects CustomWikiSourceYearPopupView to its layout for ButterKnife. The constructor looks up
 * four views by id and assigns them to the popup's fields. It also attaches debounced click
 * listeners to the reset and confirm views, and both of them call onViewClick. It keeps the target
 * and the two clickable views so that unbind can undo every assignment.
 */
package com.talralio.apartmentsabc.activity.wiki.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;

public class CustomWikiSourceYearPopupView_ViewBinding implements Unbinder {
    private CustomWikiSourceYearPopupView target;

    private View view2131367454;
    private View view2131366630;

    @UiThread
    public CustomWikiSourceYearPopupView_ViewBinding(CustomWikiSourceYearPopupView target) {
        // A popup is its own view root, so it serves as both the target and the source searched
        // for ids.
        this(target, target);
    }

    @UiThread
    public CustomWikiSourceYearPopupView_ViewBinding(final CustomWikiSourceYearPopupView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field when the layout lacks this id.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mRvSource = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'mRvSource'", RecyclerView4ScrollView.class);
        target.mRvYear = Utils.findRequiredViewAsType(source, R.id.rv_year, "field 'mRvYear'", RecyclerView4ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClick'");
        // Kept so that unbind can remove the listener later.
        view2131367454 = view;
        // DebouncingOnClickListener drops clicks that come too close together, in addition to the
        // popup's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
        view2131366630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomWikiSourceYearPopupView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootView = null;
        target.mLlContent = null;
        target.mRvSource = null;
        target.mRvYear = null;

        // Removing the listeners drops their references to the popup.
        view2131367454.setOnClickListener(null);
        view2131367454 = null;
        view2131366630.setOnClickListener(null);
        view2131366630 = null;
    }
}

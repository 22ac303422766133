/*
 * Binds a BaiDuFilesActivity's header, refresh layout, list and print text to its fields and
 * routes taps on the print text and the search icon to its onViewClick; unbind undoes both. The
 * constructor looks up each id under the given root and casts it to the field's type, and
 * ButterKnife's Utils fails with the quoted field name if a view is missing or of the wrong type.
 * The two clickable views are kept in fields only so that unbind can detach their listeners. A
 * binding can be unbound only once.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaiDuFilesActivity_ViewBinding implements Unbinder {
    private BaiDuFilesActivity target;

    private View view7f0a15b7;
    private View view7f0a0a56;

    @UiThread
    public BaiDuFilesActivity_ViewBinding(BaiDuFilesActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set or
        // every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaiDuFilesActivity_ViewBinding(final BaiDuFilesActivity target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", HomeHeaderView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // One lookup serves both the mTvPrint field and the click handler, so the same view is
        // cast and also given a listener.
        view = Utils.findRequiredView(source, R.id.tv_print, "field 'mTvPrint' and method 'onViewClick'");
        target.mTvPrint = Utils.castView(view, R.id.tv_print, "field 'mTvPrint'", TextView.class);
        view7f0a15b7 = view;
        // A DebouncingOnClickListener ignores a click that arrives right after an accepted one, so
        // a double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Only the click is bound for the search icon; no field of the target holds it, and
        // onViewClick must tell the two views apart by id.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
        view7f0a0a56 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaiDuFilesActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw here rather than call
        // into listeners that were already removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvPrint = null;

        // Removing the listeners drops their anonymous classes' reference to the activity, so a
        // view that outlives the activity does not keep it alive.
        view7f0a15b7.setOnClickListener(null);
        view7f0a15b7 = null;
        view7f0a0a56.setOnClickListener(null);
        view7f0a0a56 = null;
    }
}

/*
 * Looks up the search screen's header, search box, refresh layout, list and two clickable text
 * views under a root view, and stores them in YiDongSearchFilesActivity's fields. Clicks on the
 * search and print texts go to the activity's onViewClick. unbind reverses the work: it clears
 * every field, detaches both listeners and drops its reference to the activity, after which a
 * second unbind throws.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;
import android.widget.EditText;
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

public class YiDongSearchFilesActivity_ViewBinding implements Unbinder {
    private YiDongSearchFilesActivity target;

    private View viewTvSearch;
    private View viewTvPrint;

    @UiThread
    public YiDongSearchFilesActivity_ViewBinding(YiDongSearchFilesActivity target) {
        // Searching from the decor view covers the whole window, so the content view must be set
        // before this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YiDongSearchFilesActivity_ViewBinding(final YiDongSearchFilesActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", HomeHeaderView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        View view;
        // The description string is what appears in the exception if tv_search is missing, naming
        // both the field and the method it was wired for.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        viewTvSearch = view;
        // Both click listeners call the same onViewClick, so the activity tells the search and
        // print taps apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Plain lookups sit between the click bindings; a failing lookup stops the constructor,
        // leaving earlier fields set and later ones unset.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_print, "field 'mTvPrint' and method 'onViewClick'");
        target.mTvPrint = Utils.castView(view, R.id.tv_print, "field 'mTvPrint'", TextView.class);
        viewTvPrint = view;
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
        YiDongSearchFilesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootView = null;
        target.mEtSearch = null;
        target.mTvSearch = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvPrint = null;

        // The listener references kept in this class are separate from the activity's fields, so
        // they are still usable here after those fields were nulled.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvPrint.setOnClickListener(null);
        viewTvPrint = null;
    }
}

/*
 * Binds a BaiDuSearchFilesActivity's header, search box, refresh layout, list and print text to
 * its fields, and sends clicks on four views to the one onViewClick method: the two search texts
 * and the two print texts. Each view is looked up by id under the given root and cast to its
 * field's type. A missing or wrongly typed view makes the lookup fail with the quoted field name.
 * Every clickable view is stored so that unbind can detach its listener. Because all four clicks
 * share a single handler, the activity has to branch on the clicked view's id. A second unbind
 * throws IllegalStateException.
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

public class BaiDuSearchFilesActivity_ViewBinding implements Unbinder {
    private BaiDuSearchFilesActivity target;

    private View view7f0a164d;
    private View view7f0a15b7;
    private View viewTvSearch;
    private View viewTvPrint;

    @UiThread
    public BaiDuSearchFilesActivity_ViewBinding(BaiDuSearchFilesActivity target) {
        // Defaults the root to the window's decor view, so this works only after the layout has
        // been inflated into the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaiDuSearchFilesActivity_ViewBinding(final BaiDuSearchFilesActivity target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.fragment_hp_home_header_view, "field 'mRootView'", HomeHeaderView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.baidu_search_files_search, "field 'mEtSearch'", EditText.class);
        // Two views are used for search: baidu_search_files_tv fills mTvSearch and also takes a
        // click, while tv_search further down only takes a click.
        view = Utils.findRequiredView(source, R.id.baidu_search_files_tv, "field 'mTvSearch' and method 'onViewClick'");
        target.mTvSearch = Utils.castView(view, R.id.baidu_search_files_tv, "field 'mTvSearch'", TextView.class);
        view7f0a164d = view;
        // Debounced, so a click that follows another one at once is dropped before onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_list_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The print view follows the same pattern: baidu_files_print is both a field and a click
        // target, and tv_print is only a click target.
        view = Utils.findRequiredView(source, R.id.baidu_files_print, "field 'mTvPrint' and method 'onViewClick'");
        target.mTvPrint = Utils.castView(view, R.id.baidu_files_print, "field 'mTvPrint'", TextView.class);
        view7f0a15b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // No target field receives tv_search. viewTvSearch exists only so that unbind can clear
        // its listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
        view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClick'");
        viewTvPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaiDuSearchFilesActivity target = this.target;
        // A null target means unbind already ran. Nulling it next turns any later call into this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity stops pointing at views of a layout that is being
        // torn down.
        target.mRootView = null;
        target.mEtSearch = null;
        target.mTvSearch = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvPrint = null;

        // Clears all four listeners; each is an anonymous class that holds the activity, and
        // leaving one attached would keep the activity reachable from its view.
        view7f0a164d.setOnClickListener(null);
        view7f0a164d = null;
        view7f0a15b7.setOnClickListener(null);
        view7f0a15b7 = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvPrint.setOnClickListener(null);
        viewTvPrint = null;
    }
}

/*
 * Connects a DingTalkImportActivity's root layout, list, search field and zip-select text to its
 * fields. It also routes taps on the zip-select text and on the search button to onViewClick.
 * Lookups run under the given root, the decor view by default. A failed lookup or cast stops
 * binding and names the field. unbind nulls the fields and listeners, and it works a single time
 * only.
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

public class DingTalkImportActivity_ViewBinding implements Unbinder {
    private DingTalkImportActivity target;

    private View view7f0a166d;
    private View view7f0a164d;

    @UiThread
    public DingTalkImportActivity_ViewBinding(DingTalkImportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DingTalkImportActivity_ViewBinding(final DingTalkImportActivity target, View source) {
        this.target = target;

        View view;
        // mRootView is a plain View, so it is fetched without a type cast, unlike the others.
        target.mRootView = Utils.findRequiredView(source, R.id.root_layout, "field 'mRootView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // tv_select_zip serves as both the mTvSelectZip field and a click source, so a single
        // lookup feeds the cast and the listener.
        view = Utils.findRequiredView(source, R.id.tv_select_zip, "field 'mTvSelectZip' and method 'onViewClick'");
        target.mTvSelectZip = Utils.castView(view, R.id.tv_select_zip, "field 'mTvSelectZip'", TextView.class);
        view7f0a166d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Only the click is bound for tv_search. onViewClick receives the view and can separate
        // the two taps by its id.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
        view7f0a164d = view;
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
        DingTalkImportActivity target = this.target;
        // Nulling target right after this check makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mRecyclerView = null;
        target.mEtSearch = null;
        target.mTvSelectZip = null;

        view7f0a166d.setOnClickListener(null);
        view7f0a166d = null;
        view7f0a164d.setOnClickListener(null);
        view7f0a164d = null;
    }
}

/*
 * Wires OfficeReNameActivity's annotated fields and its click method to the layout. The
 * constructor finds each required view by id, casts it into the matching field, and gives the
 * clear, cancel and import views a debouncing listener that forwards to onViewClick. Those three
 * clickable views are also kept here, so unbind can remove their listeners before it nulls every
 * bound field; a second unbind throws.
 */
package com.talralio.apartmentsabc.office;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class OfficeReNameActivity_ViewBinding implements Unbinder {
    private OfficeReNameActivity target;
    private View view7f0a048b;
    private View view7f0a1283;
    private View view7f0a144a;

    @UiThread
    public OfficeReNameActivity_ViewBinding(OfficeReNameActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficeReNameActivity_ViewBinding(final OfficeReNameActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type, so a
        // layout lacking any of these ids fails at bind time, not at first use.
        target.mLlFileName = (LinearLayout)Utils.findRequiredViewAsType(source, R.id.ll_file_name, "field 'mLlFileName'", LinearLayout.class);
        target.mEtFileName = (EditText)Utils.findRequiredViewAsType(source, R.id.et_file_name, "field 'mEtFileName'", EditText.class);
        target.mTvErrorHint = (TextView)Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.img_clear, "field 'mImgClear' and method 'onViewClick'");
        target.mImgClear = (ImageView)Utils.castView(view, R.id.img_clear, "field 'mImgClear'", ImageView.class);
        this.view7f0a048b = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, in addition
        // to the ClickUtils check inside onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.mRecyclerView = (RecyclerView)Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClick'");
        target.mTvCancel = (TextView)Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        this.view7f0a1283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_import, "field 'mTvImport' and method 'onViewClick'");
        target.mTvImport = (TextView)Utils.castView(view, R.id.tv_import, "field 'mTvImport'", TextView.class);
        this.view7f0a144a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * target is cleared first, so a second call hits the exception instead of touching fields
     * already nulled. Removing the listeners stops the views from calling back into the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        OfficeReNameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLlFileName = null;
            target.mEtFileName = null;
            target.mTvErrorHint = null;
            target.mImgClear = null;
            target.mRecyclerView = null;
            target.mTvCancel = null;
            target.mTvImport = null;
            this.view7f0a048b.setOnClickListener((DebouncingOnClickListener)null);
            this.view7f0a048b = null;
            this.view7f0a1283.setOnClickListener((DebouncingOnClickListener)null);
            this.view7f0a1283 = null;
            this.view7f0a144a.setOnClickListener((DebouncingOnClickListener)null);
            this.view7f0a144a = null;
        }
    }
}

/*
 * Binds HpDocumentHomeActivity to its layout in the ButterKnife style. It fills the root view and
 * two RecyclerView fields. Four views, the back icon and three document-source rows, get
 * debouncing listeners that all route to OnClickViewed, which tells them apart by view id. Each
 * lookup is required and throws when its id is missing. unbind clears the fields and listeners and
 * refuses to run twice.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class HpDocumentHomeActivity_ViewBinding implements Unbinder {
    private HpDocumentHomeActivity target;

    /**
     * The field names do not follow the ids. closeView holds iv_back, iconView holds
     * rl_document_ly, insertView holds rl_wechat_document and toolsEditView holds rl_office.
     */
    private View closeView;
    private View iconView;
    private View insertView;
    private View toolsEditView;

    @UiThread
    public HpDocumentHomeActivity_ViewBinding(HpDocumentHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HpDocumentHomeActivity_ViewBinding(final HpDocumentHomeActivity target, View source) {
        this.target = target;

        View view;
        // The root is looked up without a type check, unlike the two lists below, which must be
        // RecyclerView instances.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRvDevicesType = Utils.findRequiredViewAsType(source, R.id.rv_devices_type, "field 'mRvDevicesType'", RecyclerView.class);
        target.rvSmallTools = Utils.findRequiredViewAsType(source, R.id.rv_small_tools, "field 'rvSmallTools'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClickViewed'");
        closeView = view;
        // The debouncing listener ignores a click that arrives right after another one before it
        // calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_document_ly, "method 'OnClickViewed'");
        iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat_document, "method 'OnClickViewed'");
        insertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_office, "method 'OnClickViewed'");
        toolsEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickViewed(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HpDocumentHomeActivity target = this.target;
        // Clearing target first makes any later call fail at this check instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mRvDevicesType = null;
        target.rvSmallTools = null;

        // Each stored view has its listener removed and its reference dropped, in the same order
        // they were bound.
        closeView.setOnClickListener(null);
        closeView = null;
        iconView.setOnClickListener(null);
        iconView = null;
        insertView.setOnClickListener(null);
        insertView = null;
        toolsEditView.setOnClickListener(null);
        toolsEditView = null;
    }
}

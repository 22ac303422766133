/*
 * Binds QQImportActivity to its layout in the ButterKnife style. It fills the root view, the guide
 * list, the search field and the select-zip label. Both the label and the search button get
 * debouncing listeners that call onViewClick. unbind nulls the four fields, detaches both
 * listeners and throws if called twice.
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

public class QQImportActivity_ViewBinding implements Unbinder {
    private QQImportActivity target;
    private View gotoConfigView;
    private View selectZipView;

    @UiThread
    public QQImportActivity_ViewBinding(QQImportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QQImportActivity_ViewBinding(final QQImportActivity target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_guide, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // One lookup serves both the field and the click binding. castView checks that the view is
        // a TextView, and the same view is also kept in selectZipView so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_select_zip, "field 'mTvSelectZip' and method 'onViewClick'");
        target.mTvSelectZip = Utils.castView(view, R.id.tv_select_zip, "field 'mTvSelectZip'", TextView.class);
        selectZipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClick'");
        // gotoConfigView holds the btn_search view. It is bound only for clicks and is not written
        // to any activity field.
        gotoConfigView = view;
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
        QQImportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mRecyclerView = null;
        target.mEtSearch = null;
        // mTvSelectZip is cleared together with the other fields, while the underlying view's
        // listener is removed separately below through selectZipView.
        target.mTvSelectZip = null;

        selectZipView.setOnClickListener(null);
        selectZipView = null;
        gotoConfigView.setOnClickListener(null);
        gotoConfigView = null;
    }
}

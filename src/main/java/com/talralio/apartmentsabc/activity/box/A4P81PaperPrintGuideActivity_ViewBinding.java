/*
 * Connects an A4P81PaperPrintGuideActivity to its layout. It finds headView, lvImport and lvCamera
 * in the window, stores them in the activity's fields, and forwards debounced clicks on the two
 * layouts to onViewClick. Each clicked view is kept so unbind can detach its listener; unbind
 * clears the fields and may be called only once.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class A4P81PaperPrintGuideActivity_ViewBinding implements Unbinder {
    private A4P81PaperPrintGuideActivity target;

    private View lvImportClickView;
    private View lvCameraClickView;

    @UiThread
    public A4P81PaperPrintGuideActivity_ViewBinding(A4P81PaperPrintGuideActivity target) {
        // Searches from the window's decor view, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public A4P81PaperPrintGuideActivity_ViewBinding(final A4P81PaperPrintGuideActivity target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", HomeHeaderView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lvImport, "field 'lvImport' and method 'onViewClick'");
        target.lvImport = Utils.castView(view, R.id.lvImport, "field 'lvImport'", LinearLayout.class);
        lvImportClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lvCamera, "field 'lvCamera' and method 'onViewClick'");
        target.lvCamera = Utils.castView(view, R.id.lvCamera, "field 'lvCamera'", LinearLayout.class);
        lvCameraClickView = view;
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
        A4P81PaperPrintGuideActivity target = this.target;
        // A repeat call throws before reaching the listener removal, where the already-nulled
        // click views would otherwise cause a NullPointerException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headView = null;
        target.lvImport = null;
        target.lvCamera = null;

        // Removing the listeners drops their hold on the activity, since each listener captures
        // the target.
        lvImportClickView.setOnClickListener(null);
        lvImportClickView = null;
        lvCameraClickView.setOnClickListener(null);
        lvCameraClickView = null;
    }
}

/*
 * Wires DictationChineseScanActivity's title bar, scan view and back button from a view tree,
 * following the ButterKnife binding pattern, and clears them again in unbind. The back button
 * forwards clicks to onViewClick through a debouncing listener, and view7f0a048e keeps that button
 * so unbind can detach its listener.
 */
package com.talralio.apartmentsabc.activity.study6;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

import me.devilsen.czxing.view.ScanView;

public class DictationChineseScanActivity_ViewBinding implements Unbinder {
    private DictationChineseScanActivity target;

    private View view7f0a048e;

    @UiThread
    public DictationChineseScanActivity_ViewBinding(DictationChineseScanActivity dictationChineseScanActivity) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity layout.
        this(dictationChineseScanActivity, dictationChineseScanActivity.getWindow().getDecorView());
    }

    @UiThread
    public DictationChineseScanActivity_ViewBinding(final DictationChineseScanActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleView'", FrameLayout.class);
        target.mScanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScanView'", ScanView.class);
        view7f0a048e = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
        view7f0a048e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DictationChineseScanActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mScanView = null;

        view7f0a048e.setOnClickListener(null);
        view7f0a048e = null;
    }
}

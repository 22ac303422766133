/*
 * Binds the activity's mScanView field to the view with id mScanView under a source view, by
 * default the window's decor view, and clears the field on unbind. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.talralio.apartmentsabc.activity.paperlibrary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

import me.devilsen.czxing.view.ScanView;

public class AiPaperLibraryScanActivity_ViewBinding implements Unbinder {
    private AiPaperLibraryScanActivity target;

    @UiThread
    public AiPaperLibraryScanActivity_ViewBinding(AiPaperLibraryScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiPaperLibraryScanActivity_ViewBinding(AiPaperLibraryScanActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent or the view is not a ScanView.
        target.mScanView =  Utils.findRequiredViewAsType(source, R.id.mScanView, "field 'mScanView'", ScanView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AiPaperLibraryScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScanView = null;
    }
}

/*
 * Binds the image viewer popup's download, insert and print views for ButterKnife. The constructor
 * finds each view and wires its click to a matching no-argument handler on the popup. unbind
 * removes the three listeners and drops the view references. The popup's dismiss calls unbind, and
 * a second call throws.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomImageViewerPopup_ViewBinding implements Unbinder {
    private CustomImageViewerPopup target;

    /**
     * These three views are kept only so unbind can detach their listeners.
     */
    private View viewLlDownload;
    private View viewLlInsert;
    private View viewLlPrint;

    @UiThread
    public CustomImageViewerPopup_ViewBinding(CustomImageViewerPopup target) {
        // The popup is its own root view, so the action ids are looked up inside it.
        this(target, target);
    }

    @UiThread
    public CustomImageViewerPopup_ViewBinding(final CustomImageViewerPopup target, View source) {
        this.target = target;

        View view;
        // Throws when ll_download is absent; the quoted string names onDownloadClick in that
        // error.
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onDownloadClick'");
        viewLlDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The handler takes no argument, so the clicked view is dropped; each view maps to
                // its own method rather than a shared switch.
                target.onDownloadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_insert, "method 'onInsertClick'");
        viewLlInsert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInsertClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_print, "method 'onPrintClick'");
        viewLlPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPrintClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws when target is already null, which is the second-dismiss case the popup catches.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewLlDownload.setOnClickListener(null);
        viewLlDownload = null;
        viewLlInsert.setOnClickListener(null);
        viewLlInsert = null;
        viewLlPrint.setOnClickListener(null);
        viewLlPrint = null;
    }
}

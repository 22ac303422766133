/*
 * Connects the scan-callback popup's views to its fields and sends clicks from four views to its
 * single onViewClick handler. The constructor looks up each view by id in source and stores the
 * text views in the popup's fields. It keeps the clickable views in private fields of its own so
 * that unbind can detach their listeners. unbind may run only once: it drops target, nulls the
 * injected fields and removes all four click listeners. Both constructors and unbind are marked
 * for the UI thread.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomLabelScanCallbackPopup_ViewBinding implements Unbinder {
    private CustomLabelScanCallbackPopup target;


    @UiThread
    public CustomLabelScanCallbackPopup_ViewBinding(CustomLabelScanCallbackPopup target) {
        // With no separate root given, the popup itself is the view tree that is searched for ids.
        this(target, target);
    }

    @UiThread
    public CustomLabelScanCallbackPopup_ViewBinding(final CustomLabelScanCallbackPopup target, View source) {
        this.target = target;


        // Utils.findRequiredViewAsType throws when the id is absent or the view has another type,
        // so the layout must contain both text views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvConnectHint = Utils.findRequiredViewAsType(source, R.id.tvConnectHint, "field 'tvConnectHint'", TextView.class);
        View view;
        // tvTxt is both a field and a click source, so it is looked up once as a plain View and
        // then cast; the description names both uses so a missing-view error reports each.
        view = Utils.findRequiredView(source, R.id.tvTxt, "field 'tvTxt' and method 'onViewClick'");
        target.tvTxt = Utils.castView(view, R.id.tvTxt, "field 'tvTxt'", TextView.class);
        tvTxtClickView = view;
        // A DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicking, and that gate is shared by every view bound this way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBarcode, "field 'tvBarcode' and method 'onViewClick'");
        target.tvBarcode = Utils.castView(view, R.id.tvBarcode, "field 'tvBarcode'", TextView.class);
        tvBarcodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQrcode, "field 'tvQrcode' and method 'onViewClick'");
        target.tvQrcode = Utils.castView(view, R.id.tvQrcode, "field 'tvQrcode'", TextView.class);
        tvQrcodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // cv_close gets no field; it is held in extraClickView only so its listener can be removed
        // in unbind.
        view = Utils.findRequiredView(source, R.id.cv_close, "method 'onViewClick'");
        extraClickView = view;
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
        CustomLabelScanCallbackPopup target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvTitle = null;
        target.tvConnectHint = null;
        target.tvTxt = null;
        target.tvBarcode = null;
        target.tvQrcode = null;


        // Clearing the listeners stops these views from holding the anonymous listeners that refer
        // to the popup.
        tvTxtClickView.setOnClickListener(null);
        tvTxtClickView = null;
        tvBarcodeClickView.setOnClickListener(null);
        tvBarcodeClickView = null;
        tvQrcodeClickView.setOnClickListener(null);
        tvQrcodeClickView = null;
        extraClickView.setOnClickListener(null);
        extraClickView = null;
    }

    /**
     * Each of these fields is set in the constructor and read only by unbind.
     */
    private View tvTxtClickView;
    private View tvBarcodeClickView;
    private View tvQrcodeClickView;
    private View extraClickView;
}

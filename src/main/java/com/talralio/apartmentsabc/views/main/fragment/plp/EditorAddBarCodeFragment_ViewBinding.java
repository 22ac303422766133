/*
 * Wires the fragment's views in the form of Butter Knife's generated binding. The constructor
 * finds each view by id in the inflated layout and type-checks it into the fragment's field. For
 * the nine text views it also installs a debounced listener that forwards to onViewClicked. unbind
 * reverses this, clearing the fields and listeners, and may be called only once. ButterKnife.bind
 * in the fragment's initView returns this object, and onDestroy later unbinds it.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EditorAddBarCodeFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; unbind nulls it, and a null here marks the bindings as already cleared.
     */
    private EditorAddBarCodeFragment target;

    /**
     * Own references to the clickable views, so unbind can still remove their listeners after the
     * fragment's fields are nulled.
     */
    private View viewCancel;
    private View viewFinish;
    private View viewBarCodeCode39;
    private View viewBarCodeCode128;
    private View viewBarCodeItf;
    private View viewBarCodeCodabar;
    private View viewBarCodeUpcA;
    private View viewBarCodeEan8;
    private View viewBarCodeEan13;

    /**
     * Must run on the UI thread. findRequiredView throws if an id is missing from the layout, and
     * castView throws if the view has a different type; both name the field in the message.
     */
    @UiThread
    public EditorAddBarCodeFragment_ViewBinding(final EditorAddBarCodeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        viewCancel = view;
        // The debouncing listener ignores a click that comes before the main thread has re-enabled
        // clicks after the previous one. This helps keep a double tap on Finish from starting two
        // renders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners forward to the same method, which tells them apart by view
                // id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
        target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bar_code_code39, "field 'mTvBarCodeCode39' and method 'onViewClicked'");
        target.mTvBarCodeCode39 = Utils.castView(view, R.id.tv_bar_code_code39, "field 'mTvBarCodeCode39'", TextView.class);
        viewBarCodeCode39 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bar_code_code128, "field 'mTvBarCodeCode128' and method 'onViewClicked'");
        target.mTvBarCodeCode128 = Utils.castView(view, R.id.tv_bar_code_code128, "field 'mTvBarCodeCode128'", TextView.class);
        viewBarCodeCode128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bar_code_itf, "field 'mTvBarCodeItf' and method 'onViewClicked'");
        target.mTvBarCodeItf = Utils.castView(view, R.id.tv_bar_code_itf, "field 'mTvBarCodeItf'", TextView.class);
        viewBarCodeItf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bar_code_codabar, "field 'mTvBarCodeCodabar' and method 'onViewClicked'");
        target.mTvBarCodeCodabar = Utils.castView(view, R.id.tv_bar_code_codabar, "field 'mTvBarCodeCodabar'", TextView.class);
        viewBarCodeCodabar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bar_code_upcA, "field 'mTvBarCodeUpcA' and method 'onViewClicked'");
        target.mTvBarCodeUpcA = Utils.castView(view, R.id.tv_bar_code_upcA, "field 'mTvBarCodeUpcA'", TextView.class);
        viewBarCodeUpcA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bar_code_ean8, "field 'mTvBarCodeEan8' and method 'onViewClicked'");
        target.mTvBarCodeEan8 = Utils.castView(view, R.id.tv_bar_code_ean8, "field 'mTvBarCodeEan8'", TextView.class);
        viewBarCodeEan8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bar_code_ean13, "field 'mTvBarCodeEan13' and method 'onViewClicked'");
        target.mTvBarCodeEan13 = Utils.castView(view, R.id.tv_bar_code_ean13, "field 'mTvBarCodeEan13'", TextView.class);
        viewBarCodeEan13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The input field is bound without a click listener.
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorAddBarCodeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first means any later call fails the check above.
        this.target = null;

        // Nulling the fields stops the fragment holding on to destroyed views.
        target.mTvCancel = null;
        target.mTvFinish = null;
        target.mTvBarCodeCode39 = null;
        target.mTvBarCodeCode128 = null;
        target.mTvBarCodeItf = null;
        target.mTvBarCodeCodabar = null;
        target.mTvBarCodeUpcA = null;
        target.mTvBarCodeEan8 = null;
        target.mTvBarCodeEan13 = null;
        target.mEtInput = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the target fragment.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewBarCodeCode39.setOnClickListener(null);
        viewBarCodeCode39 = null;
        viewBarCodeCode128.setOnClickListener(null);
        viewBarCodeCode128 = null;
        viewBarCodeItf.setOnClickListener(null);
        viewBarCodeItf = null;
        viewBarCodeCodabar.setOnClickListener(null);
        viewBarCodeCodabar = null;
        viewBarCodeUpcA.setOnClickListener(null);
        viewBarCodeUpcA = null;
        viewBarCodeEan8.setOnClickListener(null);
        viewBarCodeEan8 = null;
        viewBarCodeEan13.setOnClickListener(null);
        viewBarCodeEan13 = null;
    }
}

/*
 * Connects a CustomDailyA4PrintPopup to its layout by finding four text views by id, storing them
 * in the popup's fields and sending a click on any of them to the popup's single onViewClick
 * handler. The constructor does every lookup and all the wiring at once. unbind later clears the
 * popup's fields and removes the click listeners, and it may run only once: a second call finds
 * target null and throws.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomDailyA4PrintPopup_ViewBinding implements Unbinder {
    /**
     * Popup being bound; it becomes null in unbind, which is how a repeated unbind is detected.
     */
    private CustomDailyA4PrintPopup target;

    /**
     * Each clickable view is held here as well as in the popup so unbind can still reach it to
     * remove its listener after the popup's fields are nulled.
     */
    private View view2131367372;
    private View view2131367357;
    private View view2131366531;
    private View view2131367351;

    @UiThread
    public CustomDailyA4PrintPopup_ViewBinding(CustomDailyA4PrintPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomDailyA4PrintPopup_ViewBinding(final CustomDailyA4PrintPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, naming the field and method
        // from this description; castView then checks that the view really is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_print_start_date, "field 'tvPrintStartDate' and method 'onViewClick'");
        target.tvPrintStartDate = Utils.castView(view, R.id.tv_print_start_date, "field 'tvPrintStartDate'", TextView.class);
        view2131367372 = view;
        // The debouncing listener drops a click that arrives before the previous one is handled,
        // so a double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_print_end_date, "field 'tvPrintEndDate' and method 'onViewClick'");
        target.tvPrintEndDate = Utils.castView(view, R.id.tv_print_end_date, "field 'tvPrintEndDate'", TextView.class);
        view2131367357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131366531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onViewClick'");
        target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
        view2131367351 = view;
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
        // Reads target into a local before nulling the field so the popup's fields can still be
        // cleared below.
        CustomDailyA4PrintPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrintStartDate = null;
        target.tvPrintEndDate = null;
        target.tvCancel = null;
        target.tvPrint = null;

        // Removing the listeners lets the views stop referencing the popup through the anonymous
        // click handlers.
        view2131367372.setOnClickListener(null);
        view2131367372 = null;
        view2131367357.setOnClickListener(null);
        view2131367357 = null;
        view2131366531.setOnClickListener(null);
        view2131366531 = null;
        view2131367351.setOnClickListener(null);
        view2131367351 = null;
    }
}

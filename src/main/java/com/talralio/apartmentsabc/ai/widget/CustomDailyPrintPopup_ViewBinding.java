/*
 * Connects a CustomDailyPrintPopup to its layout. Four option views are stored in the popup's
 * fields, and those four plus the cancel and print views send every click to the popup's
 * onViewClick. All wiring happens in the constructor. unbind nulls the popup's fields and removes
 * all six click listeners, and a second unbind throws because target is already null.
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

public class CustomDailyPrintPopup_ViewBinding implements Unbinder {
    /**
     * Popup being bound; it is set to null in unbind so that a repeated unbind can be detected.
     */
    private CustomDailyPrintPopup target;

    /**
     * These views are kept so unbind can remove their listeners, including cancel and print, which
     * have no field in the popup.
     */
    private View view2131367591;
    private View view2131367588;
    private View view2131367589;
    private View view2131367587;
    private View view2131366531;
    private View view2131367351;

    @UiThread
    public CustomDailyPrintPopup_ViewBinding(CustomDailyPrintPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomDailyPrintPopup_ViewBinding(final CustomDailyPrintPopup target, View source) {
        this.target = target;

        View view;
        // Throws if tv_show_english is missing from source, quoting this description; castView
        // then checks that the view is a TextView before it goes into the popup field.
        view = Utils.findRequiredView(source, R.id.tv_show_english, "field 'mTvShowEnglish' and method 'onViewClick'");
        target.mTvShowEnglish = Utils.castView(view, R.id.tv_show_english, "field 'mTvShowEnglish'", TextView.class);
        view2131367591 = view;
        // The debouncing listener swallows a click that arrives before the previous one is
        // handled, so a rapid double tap toggles an option only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show_chinese, "field 'mTvShowChinese' and method 'onViewClick'");
        target.mTvShowChinese = Utils.castView(view, R.id.tv_show_chinese, "field 'mTvShowChinese'", TextView.class);
        view2131367588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show_date, "field 'mTvShowDate' and method 'onViewClick'");
        target.mTvShowDate = Utils.castView(view, R.id.tv_show_date, "field 'mTvShowDate'", TextView.class);
        view2131367589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show_bg, "field 'mTvShowBg' and method 'onViewClick'");
        target.mTvShowBg = Utils.castView(view, R.id.tv_show_bg, "field 'mTvShowBg'", TextView.class);
        view2131367587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Cancel and print are looked up only for their clicks, so nothing is cast or assigned to
        // the popup here.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        view2131366531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClick'");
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
        CustomDailyPrintPopup target = this.target;
        // Guards against a second unbind; target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the popup's references to the views; the popup's onViewClick
        // would fail on a null field if it still received a click.
        target.mTvShowEnglish = null;
        target.mTvShowChinese = null;
        target.mTvShowDate = null;
        target.mTvShowBg = null;

        // Every listener is removed so no stale click can reach the popup after it is unbound.
        view2131367591.setOnClickListener(null);
        view2131367591 = null;
        view2131367588.setOnClickListener(null);
        view2131367588 = null;
        view2131367589.setOnClickListener(null);
        view2131367589 = null;
        view2131367587.setOnClickListener(null);
        view2131367587 = null;
        view2131366531.setOnClickListener(null);
        view2131366531 = null;
        view2131367351.setOnClickListener(null);
        view2131367351 = null;
    }
}

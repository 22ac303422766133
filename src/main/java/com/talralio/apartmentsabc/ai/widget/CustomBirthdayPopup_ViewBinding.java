/*
 * Wires the birthday popup's three view fields by id, failing if a view is missing or has another
 * type, and clears them again in unbind. No click listeners are attached here; the popup sets
 * those itself in onCreate.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.collapseCalendar.CollapseCalendarView;

public class CustomBirthdayPopup_ViewBinding implements Unbinder {
    private CustomBirthdayPopup target;

    @UiThread
    public CustomBirthdayPopup_ViewBinding(CustomBirthdayPopup target) {
        // The popup itself is used as the root to search.
        this(target, target);
    }

    @UiThread
    public CustomBirthdayPopup_ViewBinding(CustomBirthdayPopup target, View source) {
        this.target = target;

        target.mTvIsLunar = Utils.findRequiredViewAsType(source, R.id.tv_isLunar, "field 'mTvIsLunar'", TextView.class);
        target.mTvSelectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_selection_title, "field 'mTvSelectionTitle'", TextView.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CollapseCalendarView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomBirthdayPopup target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIsLunar = null;
        target.mTvSelectionTitle = null;
        target.mCalendarView = null;
    }
}

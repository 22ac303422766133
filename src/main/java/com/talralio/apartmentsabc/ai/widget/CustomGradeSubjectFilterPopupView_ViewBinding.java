/*
 * Binds CustomGradeSubjectFilterPopupView's layout views to its fields and routes taps on the four
 * grade buttons to onViewClick. The constructor looks each view up in source, casting where the
 * field type needs it, and keeps each grade button in a field so unbind can later remove its click
 * listener. unbind clears the target, then the fields, then the listeners, and may run only once.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;

public class CustomGradeSubjectFilterPopupView_ViewBinding implements Unbinder {
    private CustomGradeSubjectFilterPopupView target;

    private View view2131366405;
    private View view2131367350;
    private View view2131367030;
    private View view2131367548;

    @UiThread
    public CustomGradeSubjectFilterPopupView_ViewBinding(CustomGradeSubjectFilterPopupView target) {
        // The popup doubles as the view root, so ids are searched in its own inflated layout.
        this(target, target);
    }

    @UiThread
    public CustomGradeSubjectFilterPopupView_ViewBinding(final CustomGradeSubjectFilterPopupView target, View source) {
        this.target = target;

        View view;
        // mRootView only needs the View type, so no cast is made.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        // The grid is bound by type only; its subject taps go through SubjectFilterAdapter, not
        // this class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView4ScrollView.class);
        target.mLlSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'mLlSubject'", LinearLayout.class);
        // Each grade button is both a field and a click target. It is found once as a plain View,
        // then cast to TextView for the field, while the uncast View keeps the listener.
        view = Utils.findRequiredView(source, R.id.tv_all_grade, "field 'mTvAllGrade' and method 'onViewClick'");
        // castView fails with the given description if the view is not a TextView.
        target.mTvAllGrade = Utils.castView(view, R.id.tv_all_grade, "field 'mTvAllGrade'", TextView.class);
        view2131366405 = view;
        // The debouncing listener ignores repeat clicks until its reset runs, then calls
        // onViewClick, which also applies its own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_primary_school, "field 'mTvPrimarySchool' and method 'onViewClick'");
        target.mTvPrimarySchool = Utils.castView(view, R.id.tv_primary_school, "field 'mTvPrimarySchool'", TextView.class);
        view2131367350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_junior_school, "field 'mTvJuniorSchool' and method 'onViewClick'");
        target.mTvJuniorSchool = Utils.castView(view, R.id.tv_junior_school, "field 'mTvJuniorSchool'", TextView.class);
        view2131367030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_senior_school, "field 'mTvSeniorSchool' and method 'onViewClick'");
        target.mTvSeniorSchool = Utils.castView(view, R.id.tv_senior_school, "field 'mTvSeniorSchool'", TextView.class);
        view2131367548 = view;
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
        CustomGradeSubjectFilterPopupView target = this.target;
        // A second unbind throws here, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the popup from keeping its views after unbinding.
        target.mRootView = null;
        target.mLlContent = null;
        target.mRecyclerView = null;
        target.mLlSubject = null;
        target.mTvAllGrade = null;
        target.mTvPrimarySchool = null;
        target.mTvJuniorSchool = null;
        target.mTvSeniorSchool = null;

        // The four listeners capture the popup, so they are removed to break that reference, along
        // with the stored views.
        view2131366405.setOnClickListener(null);
        view2131366405 = null;
        view2131367350.setOnClickListener(null);
        view2131367350 = null;
        view2131367030.setOnClickListener(null);
        view2131367030 = null;
        view2131367548.setOnClickListener(null);
        view2131367548 = null;
    }
}

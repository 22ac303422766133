/*
 * Performs the ButterKnife view binding for CreateStatusInfoActivity. The constructor looks up
 * each required view in the source view, casts it and assigns it to the activity's package-visible
 * fields. For the eight clickable views it also installs a debouncing click listener that forwards
 * to the activity's onClickListener, and it keeps each of those views so that unbind can detach
 * the listener later. unbind clears the activity fields and listeners, and a second call throws.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class CreateStatusInfoActivity_ViewBinding implements Unbinder {
    /**
     * A null value here marks the bindings as released, which is what unbind checks first.
     */
    private CreateStatusInfoActivity target;

    /**
     * These eight references are kept only so unbind can remove the click listeners, which hold
     * the target.
     */
    private View viewMan;
    private View viewFemale;
    private View viewBirthday;
    private View viewIdentity;
    private View viewSchool;
    private View viewGrade;
    private View viewClass;
    private View viewNext;

    @UiThread
    public CreateStatusInfoActivity_ViewBinding(CreateStatusInfoActivity target) {
        // The window's decor view is used as the search root, so the activity's content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateStatusInfoActivity_ViewBinding(final CreateStatusInfoActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description appears in the error ButterKnife raises when the id is missing
        // from the layout or the view is not of the requested class.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
        target.mEtStudentName = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'mEtStudentName'", ClearEditText.class);
        target.mEtParentsName = Utils.findRequiredViewAsType(source, R.id.et_parents_name, "field 'mEtParentsName'", ClearEditText.class);
        // Each clickable view is found once, cast for its field, stored for unbind, and given a
        // listener; the same four steps repeat for all eight ids.
        view = Utils.findRequiredView(source, R.id.tv_man, "field 'mTvMan' and method 'onClickListener'");
        target.mTvMan = Utils.castView(view, R.id.tv_man, "field 'mTvMan'", TextView.class);
        viewMan = view;
        // ButterKnife's debouncing base class drops further clicks until it re-enables itself on
        // the main thread, and only then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_female, "field 'mTvFemale' and method 'onClickListener'");
        target.mTvFemale = Utils.castView(view, R.id.tv_female, "field 'mTvFemale'", TextView.class);
        viewFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClickListener'");
        target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_identity, "field 'mTvIdentity' and method 'onClickListener'");
        target.mTvIdentity = Utils.castView(view, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
        viewIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_school, "field 'mTvSchool' and method 'onClickListener'");
        target.mTvSchool = Utils.castView(view, R.id.tv_school, "field 'mTvSchool'", TextView.class);
        viewSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onClickListener'");
        target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        viewGrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_class, "field 'mTvClass' and method 'onClickListener'");
        target.mTvClass = Utils.castView(view, R.id.tv_class, "field 'mTvClass'", TextView.class);
        viewClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClickListener'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before any work, so a repeated
        // call hits the exception instead of clearing twice.
        CreateStatusInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mEtStudentName = null;
        target.mEtParentsName = null;
        target.mTvMan = null;
        target.mTvFemale = null;
        target.mTvBirthday = null;
        target.mTvIdentity = null;
        target.mTvSchool = null;
        target.mTvGrade = null;
        target.mTvClass = null;
        target.mTvNext = null;

        // Listeners are removed as well as the references nulled, because each anonymous listener
        // captures the target activity.
        viewMan.setOnClickListener(null);
        viewMan = null;
        viewFemale.setOnClickListener(null);
        viewFemale = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewIdentity.setOnClickListener(null);
        viewIdentity = null;
        viewSchool.setOnClickListener(null);
        viewSchool = null;
        viewGrade.setOnClickListener(null);
        viewGrade = null;
        viewClass.setOnClickListener(null);
        viewClass = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}

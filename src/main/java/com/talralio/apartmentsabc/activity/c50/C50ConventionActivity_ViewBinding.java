/*
 * Binds C50ConventionActivity to its layout in ButterKnife's style. The constructor finds each
 * required view by id, casts it into the activity's fields, and attaches debouncing click
 * listeners that forward to onViewClick. It keeps its own references to the seven clickable views,
 * so unbind can detach their listeners as well as null the activity's fields. unbind may run only
 * once; a second call throws.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * Serves as the activity's mUnbinder, whose unbind the activity calls in onDestroy.
 */
public class C50ConventionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the bindings as already cleared.
     */
    private C50ConventionActivity target;

    /**
     * Kept only so unbind can remove the click listener; the back button has no field in the
     * activity.
     */
    private View backView;

    private View nextStepView;

    private View gradeView;

    private View headPortraitView;

    private View childSchoolView;

    private View parentPhoneView;

    private View nickNameView;

    @UiThread
    public C50ConventionActivity_ViewBinding(C50ConventionActivity target) {
        // The single-argument form searches the window's decor view, so ids are looked up across
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public C50ConventionActivity_ViewBinding(final C50ConventionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is missing, so a renamed
        // layout id fails at bind time rather than on later use.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        view = Utils.findRequiredView(source, R.id.tmg_head_portrait, "field 'mTmgHeadPortrait' and method 'onViewClick'");
        // castView checks the found view against the field's declared type before assigning it.
        target.mTmgHeadPortrait = Utils.castView(view, R.id.tmg_head_portrait, "field 'mTmgHeadPortrait'", ImageView.class);
        headPortraitView = view;
        // Every clickable view forwards to the single onViewClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName' and method 'onViewClick'");
        target.mTvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
        nickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
        target.mRbBoy = Utils.findRequiredViewAsType(source, R.id.rb_boy, "field 'mRbBoy'", RadioButton.class);
        target.mRbGirl = Utils.findRequiredViewAsType(source, R.id.rb_girl, "field 'mRbGirl'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_child_school, "field 'mTvChildSchool' and method 'onViewClick'");
        target.mTvChildSchool = Utils.castView(view, R.id.tv_child_school, "field 'mTvChildSchool'", TextView.class);
        childSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onViewClick'");
        target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        gradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_parent_phone, "field 'mTvParentPhone' and method 'onViewClick'");
        target.mTvParentPhone = Utils.castView(view, R.id.tv_parent_phone, "field 'mTvParentPhone'", TextView.class);
        parentPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep' and method 'onViewClick'");
        target.mTvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The back button gets only a click handler, not a field.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        C50ConventionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a repeated call reaches the exception above.
        this.target = null;

        // Activity view fields become null here, so activity code must not use them after
        // onDestroy.
        target.mRootView = null;
        target.mTmgHeadPortrait = null;
        target.mTvNickName = null;
        target.mRgSex = null;
        target.mRbBoy = null;
        target.mRbGirl = null;
        target.mTvChildSchool = null;
        target.mTvGrade = null;
        target.mTvParentPhone = null;
        target.mTvNextStep = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity through the anonymous listeners.
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
        nickNameView.setOnClickListener(null);
        nickNameView = null;
        childSchoolView.setOnClickListener(null);
        childSchoolView = null;
        gradeView.setOnClickListener(null);
        gradeView = null;
        parentPhoneView.setOnClickListener(null);
        parentPhoneView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

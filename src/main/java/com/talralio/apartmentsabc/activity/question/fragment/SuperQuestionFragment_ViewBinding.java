/*
 * Fills the four view fields of SuperQuestionFragment from its root view and clears them again on
 * unbind. The constructor looks each field up by id with findRequiredViewAsType, which demands
 * that the view exists and has the declared type.
 */
package com.talralio.apartmentsabc.activity.question.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.SlidingTabLayout;

public class SuperQuestionFragment_ViewBinding implements Unbinder {
    private SuperQuestionFragment target;

    @UiThread
    public SuperQuestionFragment_ViewBinding(SuperQuestionFragment target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'mViewPager'", ViewPager.class);
        target.mTvSelectGrade = Utils.findRequiredViewAsType(source, R.id.tv_select_grade_r2, "field 'mTvSelectGrade'", TextView.class);
        target.mLvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'mLvContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperQuestionFragment target = this.target;
        // A second unbind fails here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        // Nulling the fields lets the fragment drop its references to the destroyed view
        // hierarchy.
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.mTvSelectGrade = null;
        target.mLvContent = null;
    }
}

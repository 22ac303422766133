/*
 * Binds the teacher-practice fragment's tab layout and view pager from its layout and clears both
 * fields on unbind. No listeners are attached here. Each lookup fails if its id is absent or its
 * view has another type. A second unbind throws IllegalStateException because target is nulled on
 * the first.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.SlidingTabLayout;

public class TeacherPracticeFragment_ViewBinding implements Unbinder {
  private TeacherPracticeFragment target;

  @UiThread
  public TeacherPracticeFragment_ViewBinding(TeacherPracticeFragment target, View source) {
    this.target = target;

    // The tab layout must be this app's SlidingTabLayout for the typed lookup to succeed.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherPracticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}

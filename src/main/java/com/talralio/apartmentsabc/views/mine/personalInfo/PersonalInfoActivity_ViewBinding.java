/*
 * Looks up each view of the profile screen by id in a root view, stores it in the matching field
 * of PersonalInfoActivity, and attaches click listeners that send the three tab containers, the
 * back button and one more view to onViewClick. Each lookup fails at bind time if the id is
 * missing or the view has the wrong type. unbind reverses all of this and may run only once.
 */
package com.talralio.apartmentsabc.views.mine.personalInfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which also uses it to detect a second call.
   */
  private PersonalInfoActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including views with no field
   * in the activity.
   */
  private View publishClick;

  private View collectClick;

  private View attentionClick;

  private View backClick;

  private View wrongMachineClick;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the string names the field in that message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mFlToolbar = Utils.findRequiredViewAsType(source, R.id.mFlToolbar, "field 'mFlToolbar'", FrameLayout.class);
    target.mImgPortrait = Utils.findRequiredViewAsType(source, R.id.mImgPortrait, "field 'mImgPortrait'", ImageView.class);
    target.mImgSex = Utils.findRequiredViewAsType(source, R.id.mImgSex, "field 'mImgSex'", ImageView.class);
    target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.mTvFollowNum, "field 'mTvFollowNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.mTvFansNum, "field 'mTvFansNum'", TextView.class);
    target.mTvCollectNum = Utils.findRequiredViewAsType(source, R.id.mTvCollectNum, "field 'mTvCollectNum'", TextView.class);
    target.mTvPrintNum = Utils.findRequiredViewAsType(source, R.id.mTvPrintNum, "field 'mTvPrintNum'", TextView.class);
    target.mTvUserNickName = Utils.findRequiredViewAsType(source, R.id.mTvUserNickName, "field 'mTvUserNickName'", TextView.class);
    // One lookup serves both the field and the click wiring; castView checks the type afterwards.
    view = Utils.findRequiredView(source, R.id.mFlPublish, "field 'mFlPublish' and method 'onViewClick'");
    target.mFlPublish = Utils.castView(view, R.id.mFlPublish, "field 'mFlPublish'", FrameLayout.class);
    publishClick = view;
    // DebouncingOnClickListener ignores any other debounced click arriving before the main thread
    // has finished with the current one, then calls onViewClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFlCollect, "field 'mFlCollect' and method 'onViewClick'");
    target.mFlCollect = Utils.castView(view, R.id.mFlCollect, "field 'mFlCollect'", FrameLayout.class);
    collectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFlAttention, "field 'mFlAttention' and method 'onViewClick'");
    target.mFlAttention = Utils.castView(view, R.id.mFlAttention, "field 'mFlAttention'", FrameLayout.class);
    attentionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.mTvPublish, "field 'mTvPublish'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.mTvCollect, "field 'mTvCollect'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.mTvAttention, "field 'mTvAttention'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The back view has no field; it is only wired for clicks.
    view = Utils.findRequiredView(source, R.id.backClick, "method 'onViewClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound by its numeric id, with only a click listener and no field.
    view = Utils.findRequiredView(source, 2131366799, "method 'onViewClick'");
    wrongMachineClick = view;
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
    PersonalInfoActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references, so any later use of them
    // throws NullPointerException.
    target.mRefreshLayout = null;
    target.toolbar = null;
    target.mAppBarLayout = null;
    target.mFlToolbar = null;
    target.mImgPortrait = null;
    target.mImgSex = null;
    target.mTvFollowNum = null;
    target.mTvFansNum = null;
    target.mTvCollectNum = null;
    target.mTvPrintNum = null;
    target.mTvUserNickName = null;
    target.mFlPublish = null;
    target.mFlCollect = null;
    target.mFlAttention = null;
    target.mTvPublish = null;
    target.mTvCollect = null;
    target.mTvAttention = null;
    target.mViewPager = null;

    // Removing each listener breaks the link from view to listener to activity; the stored view is
    // then dropped.
    publishClick.setOnClickListener(null);
    publishClick = null;
    collectClick.setOnClickListener(null);
    collectClick = null;
    attentionClick.setOnClickListener(null);
    attentionClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    wrongMachineClick.setOnClickListener(null);
    wrongMachineClick = null;
  }
}

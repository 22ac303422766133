/*
 * Binds the views of Material7Activity by id from a root view, assigns them to the activity's
 * fields and routes clicks on five views to onViewClick. ivSort is both a field and a click
 * target, while tvBack, etSearch, tvName and ivAdd only get listeners. unbind clears the fields
 * and listeners, and it may be called once.
 */
package com.talralio.apartmentsabc.activity.tools;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.google.android.material.tabs.TabLayout;

public class Material7Activity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private Material7Activity target;

  /**
   * Each clickable view is kept only so unbind can detach its listener.
   */
  private View viewSortClick;

  private View viewBackClick;

  private View viewSearchClick;

  private View viewTagClick;

  private View viewPublishClick;

  @UiThread
  public Material7Activity_ViewBinding(Material7Activity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Material7Activity_ViewBinding(final Material7Activity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here with an exception naming the field
    // instead of leaving a null field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", HomeHeaderView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // Looked up as a plain View once, then cast for the field, and the same view also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ivSort, "field 'ivSort' and method 'onViewClick'");
    target.ivSort = Utils.castView(view, R.id.ivSort, "field 'ivSort'", ImageView.class);
    viewSortClick = view;
    // Each listener forwards to onViewClick through ButterKnife's debouncing listener, which
    // suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tvBack and the views below have no field and are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClick'");
    viewBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "method 'onViewClick'");
    viewSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "method 'onViewClick'");
    viewTagClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd, "method 'onViewClick'");
    viewPublishClick = view;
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
    Material7Activity target = this.target;
    // A second call throws because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.ivSort = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewSortClick.setOnClickListener(null);
    viewSortClick = null;
    viewBackClick.setOnClickListener(null);
    viewBackClick = null;
    viewSearchClick.setOnClickListener(null);
    viewSearchClick = null;
    viewTagClick.setOnClickListener(null);
    viewTagClick = null;
    viewPublishClick.setOnClickListener(null);
    viewPublishClick = null;
  }
}

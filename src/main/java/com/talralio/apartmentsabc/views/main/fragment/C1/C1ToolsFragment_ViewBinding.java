/*
 * The constructor finds each view in source, throwing if one is missing or of the wrong type. It
 * assigns fifteen fields on target and sends the clicks of nine views to target.onClick through
 * debouncing listeners. It keeps its own reference to each clickable view, so unbind can detach
 * those listeners. unbind clears every field and reference and may run only once.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;

/** ButterKnife's binding for C1ToolsFragment's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class C1ToolsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private C1ToolsFragment target;

  /**
   * These view references exist only so unbind can remove their click listeners.
   */
  private View view7f0a0bb6;

  private View view7f0a1e46;

  private View view7f0a21d4;

  private View view7f0a2205;

  private View view7f0a0db6;

  private View view7f0a0cf2;

  private View view7f0a084b;

  private View view7f0a0caa;

  private View view7f0a0621;

  @UiThread
  public C1ToolsFragment_ViewBinding(final C1ToolsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text names the field in the
    // error thrown when either fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeConner.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // For a view that is both a field and a click target, it is found once, cast for the field,
    // and the uncast reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_tip, "field 'mLayoutTip' and method 'onClick'");
    target.mLayoutTip = Utils.castView(view, R.id.layout_tip, "field 'mLayoutTip'", RelativeLayout.class);
    view7f0a0bb6 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another; every clickable
    // view here calls the same target.onClick and passes the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_tip, "field 'mDoTip' and method 'onClick'");
    target.mDoTip = Utils.castView(view, R.id.tv_do_tip, "field 'mDoTip'", TextView.class);
    view7f0a1e46 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
    // Kept as a plain View, so no cast is needed.
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_see_make_tip, "field 'mTvSeeMakeTip' and method 'onClick'");
    target.mTvSeeMakeTip = Utils.castView(view, R.id.tv_see_make_tip, "field 'mTvSeeMakeTip'", TextView.class);
    view7f0a21d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_set_more, "field 'mTvSetMore' and method 'onClick'");
    target.mTvSetMore = Utils.castView(view, R.id.tv_set_more, "field 'mTvSetMore'", TextView.class);
    view7f0a2205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only, with no field on target.
    view = Utils.findRequiredView(source, R.id.ll_free, "method 'onClick'");
    view7f0a0db6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This lookup and the three after it use numeric id literals instead of R.id constants; the
    // lookup works the same way.
    view = Utils.findRequiredView(source, 2131365106, "method 'onClick'");
    view7f0a0cf2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363915, "method 'onClick'");
    view7f0a084b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131365034, "method 'onClick'");
    view7f0a0caa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363361, "method 'onClick'");
    view7f0a0621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    C1ToolsFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views.
    target.banner = null;
    target.mAppBarLayout = null;
    target.mCoordinatorLayout = null;
    target.mRefreshLayout = null;
    target.mLayoutTip = null;
    target.mDoTip = null;
    target.mLayout = null;
    target.mLayoutTop = null;
    target.mViewSplit = null;
    target.mSpace = null;
    target.mRootView = null;
    target.mTvSeeMakeTip = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mTvSetMore = null;

    // Each listener is removed before its reference is cleared, so these views no longer call back
    // into target.
    view7f0a0bb6.setOnClickListener(null);
    view7f0a0bb6 = null;
    view7f0a1e46.setOnClickListener(null);
    view7f0a1e46 = null;
    view7f0a21d4.setOnClickListener(null);
    view7f0a21d4 = null;
    view7f0a2205.setOnClickListener(null);
    view7f0a2205 = null;
    view7f0a0db6.setOnClickListener(null);
    view7f0a0db6 = null;
    view7f0a0cf2.setOnClickListener(null);
    view7f0a0cf2 = null;
    view7f0a084b.setOnClickListener(null);
    view7f0a084b = null;
    view7f0a0caa.setOnClickListener(null);
    view7f0a0caa = null;
    view7f0a0621.setOnClickListener(null);
    view7f0a0621 = null;
  }
}

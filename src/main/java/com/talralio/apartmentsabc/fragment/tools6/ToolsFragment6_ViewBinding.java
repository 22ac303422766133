/*
 * Binds the tools screen's layout into ToolsFragment6 by looking up each view by id and storing
 * most of them in the fragment's fields. On nine views it also attaches a debouncing click
 * listener that forwards to onViewAntiShakeClick. Each view that gets a listener is kept in a
 * field here, so unbind can remove the listener again. The constructor does every lookup at once
 * and throws if a required view is missing. unbind clears the fragment's fields and the listeners
 * and may run only once.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.view.NoScrollViewPager;

/**
 * Holds the target fragment only between construction and unbind; a null target marks the bindings
 * as cleared.
 */
public class ToolsFragment6_ViewBinding implements Unbinder {
  private ToolsFragment6 target;

  /**
   * One field per clickable view, kept only for unbind; the fragment has its own reference to
   * every one except the points view.
   */
  private View view7f0a135d;

  private View view7f0a1333;

  private View view7f0a13b7;

  private View view7f0a142c;

  private View view7f0a12ef;

  private View view7f0a167f;

  private View view7f0a0450;

  private View view7f0a053c;

  private View view7f0a162b;

  @UiThread
  public ToolsFragment6_ViewBinding(final ToolsFragment6 target, View source) {
    this.target = target;

    View view;
    // The device, data, explore and help sections each bind a container, a label and an icon, and
    // only the label is made clickable.
    target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_toolBar, "field 'mLlToolBar'", LinearLayout.class);
    target.mFlDevice = Utils.findRequiredViewAsType(source, R.id.fl_device, "field 'mFlDevice'", FrameLayout.class);
    // For a view that is both a field and a click target, findRequiredView fetches it once and
    // castView checks its type, so a wrong type fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'mTvDevice' and method 'onViewAntiShakeClick'");
    target.mTvDevice = Utils.castView(view, R.id.tv_device, "field 'mTvDevice'", TextView.class);
    view7f0a135d = view;
    // All nine listeners forward to the same handler, which must tell the views apart by id;
    // debouncing keeps rapid repeat clicks from reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mImgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'mImgDevice'", ImageView.class);
    target.mFlData = Utils.findRequiredViewAsType(source, R.id.fl_data, "field 'mFlData'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'mTvData' and method 'onViewAntiShakeClick'");
    target.mTvData = Utils.castView(view, R.id.tv_data, "field 'mTvData'", TextView.class);
    view7f0a1333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mImgData = Utils.findRequiredViewAsType(source, R.id.img_data, "field 'mImgData'", ImageView.class);
    target.mFlExplore = Utils.findRequiredViewAsType(source, R.id.fl_explore, "field 'mFlExplore'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_explore, "field 'mTvExplore' and method 'onViewAntiShakeClick'");
    target.mTvExplore = Utils.castView(view, R.id.tv_explore, "field 'mTvExplore'", TextView.class);
    view7f0a13b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mImgExplore = Utils.findRequiredViewAsType(source, R.id.img_explore, "field 'mImgExplore'", ImageView.class);
    target.mFlHelp = Utils.findRequiredViewAsType(source, R.id.fl_help, "field 'mFlHelp'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewAntiShakeClick'");
    target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    view7f0a142c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mImgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'mImgHelp'", ImageView.class);
    // The connect-device and service labels are clickable but have no container or icon bound with
    // them.
    view = Utils.findRequiredView(source, R.id.tv_connectDevice, "field 'mTvConnectDevice' and method 'onViewAntiShakeClick'");
    target.mTvConnectDevice = Utils.castView(view, R.id.tv_connectDevice, "field 'mTvConnectDevice'", TextView.class);
    view7f0a12ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewAntiShakeClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view7f0a167f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLlExploreIcon = Utils.findRequiredViewAsType(source, R.id.ll_explore_icon, "field 'mLlExploreIcon'", LinearLayout.class);
    target.mRlMyFeedback = Utils.findRequiredViewAsType(source, R.id.rl_my_feedback, "field 'mRlMyFeedback'", RelativeLayout.class);
    // findRequiredViewAsType returns a NoScrollViewPager here, so the fragment's field must be
    // declared as that type or a supertype.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.lvRootView = Utils.findRequiredViewAsType(source, R.id.lv_root_view, "field 'lvRootView'", LinearLayout.class);
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.lv_new_year, "field 'lvNewYear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_attention, "field 'mImgAttention' and method 'onViewAntiShakeClick'");
    target.mImgAttention = Utils.castView(view, R.id.img_attention, "field 'mImgAttention'", ImageView.class);
    view7f0a0450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'mImgSearch' and method 'onViewAntiShakeClick'");
    target.mImgSearch = Utils.castView(view, R.id.img_search, "field 'mImgSearch'", ImageView.class);
    view7f0a053c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mImgPointMessage = Utils.findRequiredViewAsType(source, R.id.img_pointMessage, "field 'mImgPointMessage'", ImageView.class);
    target.ivTabBackground = Utils.findRequiredViewAsType(source, R.id.iv_tabBackground, "field 'ivTabBackground'", ImageView.class);
    // Bound as a plain View, so no type check or cast is done.
    target.vPoint = Utils.findRequiredView(source, R.id.v_point, "field 'vPoint'");
    // The points label gets a click listener but no fragment field; only this class stores its
    // view.
    view = Utils.findRequiredView(source, R.id.tv_points, "method 'onViewAntiShakeClick'");
    view7f0a162b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second call hits the null check and throws.
    ToolsFragment6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 25 fields assigned in the constructor, so the fragment holds no views after
    // unbinding.
    target.mLlToolBar = null;
    target.mFlDevice = null;
    target.mTvDevice = null;
    target.mImgDevice = null;
    target.mFlData = null;
    target.mTvData = null;
    target.mImgData = null;
    target.mFlExplore = null;
    target.mTvExplore = null;
    target.mImgExplore = null;
    target.mFlHelp = null;
    target.mTvHelp = null;
    target.mImgHelp = null;
    target.mTvConnectDevice = null;
    target.tvService = null;
    target.mLlExploreIcon = null;
    target.mRlMyFeedback = null;
    target.mViewPager = null;
    target.lvRootView = null;
    target.lvNewYear = null;
    target.mImgAttention = null;
    target.mImgSearch = null;
    target.mImgPointMessage = null;
    target.ivTabBackground = null;
    target.vPoint = null;

    // Each of the nine clickable views drops its listener, which referenced the fragment, and then
    // the stored view is released.
    view7f0a135d.setOnClickListener(null);
    view7f0a135d = null;
    view7f0a1333.setOnClickListener(null);
    view7f0a1333 = null;
    view7f0a13b7.setOnClickListener(null);
    view7f0a13b7 = null;
    view7f0a142c.setOnClickListener(null);
    view7f0a142c = null;
    view7f0a12ef.setOnClickListener(null);
    view7f0a12ef = null;
    view7f0a167f.setOnClickListener(null);
    view7f0a167f = null;
    view7f0a0450.setOnClickListener(null);
    view7f0a0450 = null;
    view7f0a053c.setOnClickListener(null);
    view7f0a053c = null;
    view7f0a162b.setOnClickListener(null);
    view7f0a162b = null;
  }
}

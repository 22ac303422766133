/*
 * Wires Device6Activity's @BindView fields and its l_history_devs click handler to the views of a
 * given root, and undoes that wiring in unbind. The one-argument constructor uses the activity
 * window's decor view as the root.
 */
package com.talralio.apartmentsabc.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.widget.view.NoScrollViewPager;

public class Device6Activity_ViewBinding implements Unbinder {
  private Device6Activity target;

  private View viewAntiShakeClick;

  @UiThread
  public Device6Activity_ViewBinding(Device6Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the quoted field or method name if the view is missing or of the wrong
   * type. The click listener is a DebouncingOnClickListener, so only one click is delivered at a
   * time before it forwards to onViewAntiShakeClick.
   */
  @UiThread
  public Device6Activity_ViewBinding(final Device6Activity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", HomeHeaderView.class);
    target.mLlMachineType = Utils.findRequiredViewAsType(source, R.id.ll_machine_type, "field 'mLlMachineType'", LinearLayout.class);
    target.mRvDevicesType = Utils.findRequiredViewAsType(source, R.id.rvDevicesType, "field 'mRvDevicesType'", RecyclerView.class);
    target.mLItemIndex = Utils.findRequiredViewAsType(source, R.id.ll_item_index, "field 'mLItemIndex'", LinearLayout.class);
    target.mImgFirstIndex = Utils.findRequiredViewAsType(source, R.id.img_first_index, "field 'mImgFirstIndex'", ImageView.class);
    target.mImgSecondIndex = Utils.findRequiredViewAsType(source, R.id.img_second_index, "field 'mImgSecondIndex'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.l_history_devs, "method 'onViewAntiShakeClick'");
    viewAntiShakeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewAntiShakeClick(clickedView);
      }
    });
  }

  /**
   * May be called once: it clears target first, so a second call throws IllegalStateException. It
   * then nulls every bound field and removes the click listener so the views no longer reference
   * the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    Device6Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mLlMachineType = null;
    target.mRvDevicesType = null;
    target.mLItemIndex = null;
    target.mImgFirstIndex = null;
    target.mImgSecondIndex = null;
    target.mViewPager = null;

    viewAntiShakeClick.setOnClickListener(null);
    viewAntiShakeClick = null;
  }
}

/*
 * Binds ThirdLoginManageActivity's header, row and text views by id and routes taps on all six row
 * views to its onClick, as the ButterKnife binding created by ButterKnife.bind(this). The
 * constructor finds each required view, casts it to its field's type, stores it on the target and
 * keeps its own reference to it. unbind later nulls the target's fields and removes every listener
 * through those references, and may be called only once.
 */
package com.talralio.apartmentsabc.views.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class ThirdLoginManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already released.
   */
  private ThirdLoginManageActivity target;

  /**
   * Each of these fields keeps a clicked view apart from the target's field, so its listener can
   * still be removed after the target fields are nulled.
   */
  private View viewRvYiDongBindStatus;

  private View viewTvYiDongBindStatus;

  private View viewRlBaiduBindStatus;

  private View viewTvBaiduBindStatus;

  private View viewRvTencentBindStatus;

  private View viewTvTencentBindStatus;

  @UiThread
  public ThirdLoginManageActivity_ViewBinding(ThirdLoginManageActivity target) {
    // Uses the activity window's decor view as the search root, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginManageActivity_ViewBinding(final ThirdLoginManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field in the
    // message, and castView throws if the view is not of the given class.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'mTitleView'", HomeHeaderView.class);
    view = Utils.findRequiredView(source, R.id.rv_yi_dong_bind_status, "field 'rvYiDongBindStatus' and method 'onClick'");
    target.rvYiDongBindStatus = Utils.castView(view, R.id.rv_yi_dong_bind_status, "field 'rvYiDongBindStatus'", RelativeLayout.class);
    viewRvYiDongBindStatus = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // a row does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yi_dong_bind_status, "field 'tvYiDongBindStatus' and method 'onClick'");
    target.tvYiDongBindStatus = Utils.castView(view, R.id.tv_yi_dong_bind_status, "field 'tvYiDongBindStatus'", TextView.class);
    viewTvYiDongBindStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bai_du_bind_status, "field 'rlBaiduBindStatus' and method 'onClick'");
    target.rlBaiduBindStatus = Utils.castView(view, R.id.rl_bai_du_bind_status, "field 'rlBaiduBindStatus'", RelativeLayout.class);
    viewRlBaiduBindStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bai_du_bind_status, "field 'tvBaiduBindStatus' and method 'onClick'");
    target.tvBaiduBindStatus = Utils.castView(view, R.id.tv_bai_du_bind_status, "field 'tvBaiduBindStatus'", TextView.class);
    viewTvBaiduBindStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The Tencent views get the same forwarding listener as the other rows.
    view = Utils.findRequiredView(source, R.id.rv_tencent_bind_status, "field 'rvTencentBindStatus' and method 'onClick'");
    target.rvTencentBindStatus = Utils.castView(view, R.id.rv_tencent_bind_status, "field 'rvTencentBindStatus'", RelativeLayout.class);
    viewRvTencentBindStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tencent_bind_status, "field 'tvTencentBindStatus' and method 'onClick'");
    target.tvTencentBindStatus = Utils.castView(view, R.id.tv_tencent_bind_status, "field 'tvTencentBindStatus'", TextView.class);
    viewTvTencentBindStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginManageActivity target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the activity's references to its views, including the
    // header view, which has no listener to remove.
    target.mTitleView = null;
    target.rvYiDongBindStatus = null;
    target.tvYiDongBindStatus = null;
    target.rlBaiduBindStatus = null;
    target.tvBaiduBindStatus = null;
    target.rvTencentBindStatus = null;
    target.tvTencentBindStatus = null;

    // Removing each listener drops the anonymous classes that hold the target activity, so the
    // views no longer reference it.
    viewRvYiDongBindStatus.setOnClickListener(null);
    viewRvYiDongBindStatus = null;
    viewTvYiDongBindStatus.setOnClickListener(null);
    viewTvYiDongBindStatus = null;
    viewRlBaiduBindStatus.setOnClickListener(null);
    viewRlBaiduBindStatus = null;
    viewTvBaiduBindStatus.setOnClickListener(null);
    viewTvBaiduBindStatus = null;
    viewRvTencentBindStatus.setOnClickListener(null);
    viewRvTencentBindStatus = null;
    viewTvTencentBindStatus.setOnClickListener(null);
    viewTvTencentBindStatus = null;
  }
}

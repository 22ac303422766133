/*
 * Connects SetAddressActivity's title, province list, city list, address and current-city fields
 * to views in its layout, and sends taps on the current-city text to the activity's onClick.
 * unbind clears those fields and the listener again.
 */
package com.talralio.apartmentsabc.views.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class SetAddressActivity_ViewBinding implements Unbinder {
  private SetAddressActivity target;

  private View viewSelectCurCity;

  @UiThread
  public SetAddressActivity_ViewBinding(SetAddressActivity target) {
    // With no root view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAddressActivity_ViewBinding(final SetAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", HomeHeaderView.class);
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_cur_city, "field 'tvSelectCurCity' and method 'onClick'");
    target.tvSelectCurCity = Utils.castView(view, R.id.tv_select_cur_city, "field 'tvSelectCurCity'", TextView.class);
    // The view is kept so unbind can remove its click listener.
    viewSelectCurCity = view;
    // DebouncingOnClickListener ignores a click that follows another one too closely.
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
    SetAddressActivity target = this.target;
    // A second unbind throws. The fields are set to null so the activity no longer holds the
    // layout's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.rvProvince = null;
    target.rvCity = null;
    target.tvAddress = null;
    target.tvSelectCurCity = null;

    viewSelectCurCity.setOnClickListener(null);
    viewSelectCurCity = null;
  }
}

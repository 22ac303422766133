/*
 * Wires the mbrush tools screen's views into ToolsMbrushFragment and attaches click handling, then
 * undoes it on unbind. The constructor looks up each required view in the inflated layout by id
 * and assigns it to the fragment's fields. Seven views get a debouncing click listener that
 * forwards to the fragment's single onClick(View), so that method must tell them apart by view id.
 * The view references kept here exist only so that unbind can detach those listeners later. unbind
 * may run once per binding, after the fragment is done with its views.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.zyp.cardview.YcCardView;

import www.linwg.org.lib.LCardView;

/**
 * Binding object tied to one fragment instance and one inflated view tree; target is cleared in
 * unbind so that a second unbind call is detected.
 */
public class ToolsMbrushFragment_ViewBinding implements Unbinder {
  private ToolsMbrushFragment target;

  /**
   * Each of these seven fields keeps a clicked view only so its listener can be removed in unbind;
   * they are never read for anything else.
   */
  private View llDeviceNameView;

  private View tvDeviceName7View;

  private View lvMbrushLv1View;

  private View lvMbrushNxZstView;

  private View lvMbrushCpView;

  private View lvMbrushKnxView;

  private View lvMbrushCetView;

  @UiThread
  public ToolsMbrushFragment_ViewBinding(final ToolsMbrushFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method and only feeds the error message
    // when the view is missing; the view is fetched untyped first so the same reference can be
    // cast into the field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_device_name, "field 'mLlDeviceName' and method 'onClick'");
    target.mLlDeviceName = Utils.castView(view, R.id.ll_device_name, "field 'mLlDeviceName'", LinearLayout.class);
    llDeviceNameView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap reaches onClick
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views from here on are plain field bindings with no listener, so unbind only nulls them.
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", LCardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeConner.class);
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.ll_new_year, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.ll_new_year_2, "field 'lvNewYear2'", LinearLayout.class);
    target.mLlTopFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_top_function_7, "field 'mLlTopFunction7'", LinearLayout.class);
    // tv_function_7 is both a field and a click source, handled the same way as ll_device_name
    // above.
    view = Utils.findRequiredView(source, R.id.tv_function_7, "field 'mTvDeviceName7' and method 'onClick'");
    target.mTvDeviceName7 = Utils.castView(view, R.id.tv_function_7, "field 'mTvDeviceName7'", TextView.class);
    tvDeviceName7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.yc_card_view, "field 'mYcCardView'", YcCardView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
    // ll_print and the four views after it have no field on the fragment; the only reference to
    // each is the local one stored here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_print, "method 'onClick'");
    lvMbrushLv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera_print, "method 'onClick'");
    lvMbrushNxZstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview, "method 'onClick'");
    lvMbrushCpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drag, "method 'onClick'");
    lvMbrushKnxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    lvMbrushCetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the method clear the
    // fragment's fields while the binding itself already reads as cleared.
    ToolsMbrushFragment target = this.target;
    // A null target means unbind already ran, so a second call fails fast rather than hitting null
    // click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its hold on the destroyed view tree; any later use
    // of these fields in the fragment would meet null.
    target.mLlDeviceName = null;
    target.mTvDeviceName = null;
    target.mCardView = null;
    target.banner = null;
    target.lvNewYear = null;
    target.lvNewYear2 = null;
    target.mLlTopFunction7 = null;
    target.mTvDeviceName7 = null;
    target.mYcCardView = null;
    target.mImgEdgeLine = null;
    target.mLlContent = null;
    target.mLlFunction = null;
    target.mLlBanner = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the fragment and would otherwise keep it reachable through the view.
    llDeviceNameView.setOnClickListener(null);
    llDeviceNameView = null;
    tvDeviceName7View.setOnClickListener(null);
    tvDeviceName7View = null;
    lvMbrushLv1View.setOnClickListener(null);
    lvMbrushLv1View = null;
    lvMbrushNxZstView.setOnClickListener(null);
    lvMbrushNxZstView = null;
    lvMbrushCpView.setOnClickListener(null);
    lvMbrushCpView = null;
    lvMbrushKnxView.setOnClickListener(null);
    lvMbrushKnxView = null;
    lvMbrushCetView.setOnClickListener(null);
    lvMbrushCetView = null;
  }
}

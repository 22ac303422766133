/*
 * Connects a ToolsBoxFragment layout to the fragment using ButterKnife's Utils helpers. The
 * constructor finds five views and stores them in the fragment's fields. It also attaches a
 * DebouncingOnClickListener to nine views, and each of those forwards the click to the fragment's
 * OnClickView. The constructor must run on the UI thread and does every lookup at once. unbind
 * undoes that work exactly once, by clearing the fragment's fields and detaching every listener it
 * installed.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;

public class ToolsBoxFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private ToolsBoxFragment target;

  /**
   * Each view field keeps one clickable view only so that unbind can remove its listener later.
   */
  private View view2131364179;

  private View view2131365423;

  private View view2131364933;

  private View view2131365486;

  private View view2131363264;

  private View view2131362551;

  private View view2131362851;

  private View view2131362372;

  private View view2131361865;

  @UiThread
  public ToolsBoxFragment_ViewBinding(final ToolsBoxFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a failed lookup for
    // this id reports which binding broke.
    view = Utils.findRequiredView(source, R.id.ll_device_name, "field 'mLlDeviceName' and method 'OnClickView'");
    // castView checks that the found view really is a LinearLayout before it is assigned to the
    // field.
    target.mLlDeviceName = Utils.castView(view, R.id.ll_device_name, "field 'mLlDeviceName'", LinearLayout.class);
    view2131364179 = view;
    // The debouncing listener drops further clicks until its reset is posted on the main thread,
    // so a fast double tap reaches OnClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // Views that only fill fields have no listener, so they are not kept in a view field; unbind
    // has nothing to detach from them.
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeConner.class);
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.lv_new_year, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.lv_new_year2, "field 'lvNewYear2'", LinearLayout.class);
    // This and the seven views after it all share OnClickView, which has to tell them apart by the
    // id of v.
    view = Utils.findRequiredView(source, R.id.btn_print_online_doc, "method 'OnClickView'");
    view2131365423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_file_doc, "method 'OnClickView'");
    view2131364933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_box_local_doc, "method 'OnClickView'");
    view2131365486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_family_book, "method 'OnClickView'");
    view2131363264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_driver_lic, "method 'OnClickView'");
    view2131362551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_id_copy, "method 'OnClickView'");
    view2131362851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_bill, "method 'OnClickView'");
    view2131362372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_photo, "method 'OnClickView'");
    view2131361865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsBoxFragment target = this.target;
    // Calling unbind twice fails loudly here instead of dereferencing views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views after its view hierarchy is
    // gone.
    target.mLlDeviceName = null;
    target.mTvDeviceName = null;
    target.banner = null;
    target.lvNewYear = null;
    target.lvNewYear2 = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable.
    view2131364179.setOnClickListener(null);
    view2131364179 = null;
    view2131365423.setOnClickListener(null);
    view2131365423 = null;
    view2131364933.setOnClickListener(null);
    view2131364933 = null;
    view2131365486.setOnClickListener(null);
    view2131365486 = null;
    view2131363264.setOnClickListener(null);
    view2131363264 = null;
    view2131362551.setOnClickListener(null);
    view2131362551 = null;
    view2131362851.setOnClickListener(null);
    view2131362851 = null;
    view2131362372.setOnClickListener(null);
    view2131362372 = null;
    view2131361865.setOnClickListener(null);
    view2131361865 = null;
  }
}

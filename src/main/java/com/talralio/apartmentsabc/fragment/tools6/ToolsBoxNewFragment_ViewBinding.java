/*
 * Connects a ToolsBoxNewFragment layout to the fragment. The constructor looks up thirteen views
 * for the fragment's fields and attaches debounced click listeners to five views. Every listener
 * calls the fragment's single OnClickView method. Two of the clickable views are also stored in
 * fields, so a single lookup serves both the field and the listener. unbind can run only once: it
 * clears all thirteen fields, then detaches each listener and drops the view that holds it.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.zyp.cardview.YcCardView;

public class ToolsBoxNewFragment_ViewBinding implements Unbinder {
  private ToolsBoxNewFragment target;

  /**
   * Holds the same view as mLlDeviceName; it is kept separately so unbind can still reach it after
   * the field is nulled.
   */
  private View view2131364179;

  private View view2131366758;

  private View view2131362609;

  private View view2131362650;

  private View view2131362660;

  @UiThread
  public ToolsBoxNewFragment_ViewBinding(final ToolsBoxNewFragment target, View source) {
    this.target = target;

    View view;
    // If ll_tools_device_name is missing from source, binding fails at this point, before any
    // other field is set.
    view = Utils.findRequiredView(source, R.id.ll_tools_device_name, "field 'mLlDeviceName' and method 'OnClickView'");
    target.mLlDeviceName = Utils.castView(view, R.id.ll_tools_device_name, "field 'mLlDeviceName'", LinearLayout.class);
    view2131364179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // Fields from here on are resolved and type-checked in one call, because they need no
    // listener.
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_tools_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mRvSmallTools = Utils.findRequiredViewAsType(source, R.id.rv_small_tools, "field 'mRvSmallTools'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeConner.class);
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.ll_new_year, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.ll_new_year2, "field 'lvNewYear2'", LinearLayout.class);
    target.mLlTopFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_tools_device_top_7, "field 'mLlTopFunction7'", LinearLayout.class);
    // This one view serves both as the mTvDeviceName7 field and as a click target; view2131366758
    // keeps it so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_tools_device_name_7, "field 'mTvDeviceName7' and method 'OnClickView'");
    target.mTvDeviceName7 = Utils.castView(view, R.id.tv_tools_device_name_7, "field 'mTvDeviceName7'", TextView.class);
    view2131366758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // The field type is YcCardView from a card view library, so the layout's card_view element
    // must be of that class or the cast check fails.
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mYcCardView'", YcCardView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.iv_edge_line, "field 'mImgEdgeLine'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
    // These last three clickable views fill no field; they are held only so unbind can detach
    // them.
    view = Utils.findRequiredView(source, R.id.ll_print_file, "method 'OnClickView'");
    view2131362609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_print, "method 'OnClickView'");
    view2131362650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scanning, "method 'OnClickView'");
    view2131362660 = view;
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
    ToolsBoxNewFragment target = this.target;
    // A null target here means the bindings were already cleared, and repeating the work would
    // fail on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen assigned fields are nulled, including the two that share a view with a listener
    // field.
    target.mLlDeviceName = null;
    target.mTvDeviceName = null;
    target.mRvSmallTools = null;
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

    // Listeners are removed after the fields are cleared; the view fields still point at the
    // views, so this order is safe.
    view2131364179.setOnClickListener(null);
    view2131364179 = null;
    view2131366758.setOnClickListener(null);
    view2131366758 = null;
    view2131362609.setOnClickListener(null);
    view2131362609 = null;
    view2131362650.setOnClickListener(null);
    view2131362650 = null;
    view2131362660.setOnClickListener(null);
    view2131362660 = null;
  }
}

/*
 * Wires ToolsStickersFragment to its layout. Each view is looked up by id and assigned to a
 * fragment field. Eleven views get click listeners that forward to the fragment: five to
 * onViewClicked and six item rows to onItemViewClicked. Every listener is a
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. The clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after nulling the
 * fragment's fields.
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

public class ToolsStickersFragment_ViewBinding implements Unbinder {
  private ToolsStickersFragment target;

  /**
   * Clickable views held only so unbind can remove their listeners. Template, localImg and the six
   * item rows have no matching field on the fragment.
   */
  private View addLabelView;

  private View printDetailView;

  private View deviceName7View;

  private View templateView;

  private View localImgView;

  private View itemView1;

  private View itemView2;

  private View itemView3;

  private View itemView4;

  private View itemView5;

  private View itemView6;

  /**
   * Each findRequired call throws if the layout lacks that id or the view has the wrong type, so
   * the layout must contain every id used here. The description strings only appear in that
   * exception's message.
   */
  @UiThread
  public ToolsStickersFragment_ViewBinding(final ToolsStickersFragment target, View source) {
    this.target = target;

    View view;
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    // A view that is both a field and a click target is found once, then cast for the field. The
    // same instance is also stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.lv_add_label, "field 'mlvAddLabel' and method 'onViewClicked'");
    target.mlvAddLabel = Utils.castView(view, R.id.lv_add_label, "field 'mlvAddLabel'", LinearLayout.class);
    addLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so onViewClicked can tell the five sources apart by
        // id.
        target.onViewClicked(v);
      }
    });
    target.mTvPositionOne = Utils.findRequiredViewAsType(source, R.id.tv_position_1, "field 'mTvPositionOne'", TextView.class);
    target.mTvPositionTwo = Utils.findRequiredViewAsType(source, R.id.tv_position_2, "field 'mTvPositionTwo'", TextView.class);
    target.mTvPositionThree = Utils.findRequiredViewAsType(source, R.id.tv_position_3, "field 'mTvPositionThree'", TextView.class);
    target.mTvPositionFourth = Utils.findRequiredViewAsType(source, R.id.tv_position_4, "field 'mTvPositionFourth'", TextView.class);
    target.mTvPositionFive = Utils.findRequiredViewAsType(source, R.id.tv_position_5, "field 'mTvPositionFive'", TextView.class);
    target.mTvPositionSix = Utils.findRequiredViewAsType(source, R.id.tv_position_6, "field 'mTvPositionSix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_print_detail, "field 'tvPrintDetail' and method 'onViewClicked'");
    target.tvPrintDetail = Utils.castView(view, R.id.tv_print_detail, "field 'tvPrintDetail'", TextView.class);
    printDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeConner.class);
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.lv_newyear, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.lv_newyear2, "field 'lvNewYear2'", LinearLayout.class);
    target.mLlTopFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_top_function_7, "field 'mLlTopFunction7'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_device_name_7, "field 'mTvDeviceName7' and method 'onViewClicked'");
    target.mTvDeviceName7 = Utils.castView(view, R.id.tv_device_name_7, "field 'mTvDeviceName7'", TextView.class);
    deviceName7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.yc_card_view, "field 'mYcCardView'", YcCardView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
    // Template and local-image views are bound only for clicks; nothing is assigned on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_template, "method 'onViewClicked'");
    templateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_localImg, "method 'onViewClicked'");
    localImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All six item rows share onItemViewClicked, which receives the clicked row to distinguish
    // them.
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onItemViewClicked'");
    itemView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item2, "method 'onItemViewClicked'");
    itemView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item3, "method 'onItemViewClicked'");
    itemView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item4, "method 'onItemViewClicked'");
    itemView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item5, "method 'onItemViewClicked'");
    itemView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item6, "method 'onItemViewClicked'");
    itemView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsStickersFragment target = this.target;
    // A second unbind throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer holds the destroyed layout.
    target.mTvDeviceName = null;
    target.mlvAddLabel = null;
    target.mTvPositionOne = null;
    target.mTvPositionTwo = null;
    target.mTvPositionThree = null;
    target.mTvPositionFourth = null;
    target.mTvPositionFive = null;
    target.mTvPositionSix = null;
    target.tvPrintDetail = null;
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

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    addLabelView.setOnClickListener(null);
    addLabelView = null;
    printDetailView.setOnClickListener(null);
    printDetailView = null;
    deviceName7View.setOnClickListener(null);
    deviceName7View = null;
    templateView.setOnClickListener(null);
    templateView = null;
    localImgView.setOnClickListener(null);
    localImgView = null;
    itemView1.setOnClickListener(null);
    itemView1 = null;
    itemView2.setOnClickListener(null);
    itemView2 = null;
    itemView3.setOnClickListener(null);
    itemView3 = null;
    itemView4.setOnClickListener(null);
    itemView4 = null;
    itemView5.setOnClickListener(null);
    itemView5 = null;
    itemView6.setOnClickListener(null);
    itemView6 = null;
  }
}

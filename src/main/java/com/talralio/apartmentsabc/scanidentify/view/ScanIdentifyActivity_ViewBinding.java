/*
 * Looks up the eleven views ScanIdentifyActivity needs under a root view and assigns them to its
 * fields, then nulls those fields again on unbind. No listeners are attached here, because the
 * activity wires its own clicks in initListener, so unbind only has references to clear.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.baidu.ocr.ui.R;

public class ScanIdentifyActivity_ViewBinding implements Unbinder {
  private ScanIdentifyActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must be set before this runs, as
   * ButterKnife.bind(this) in initView expects.
   */
  @UiThread
  public ScanIdentifyActivity_ViewBinding(ScanIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another type throws, so initView never
   * sees a null field.
   */
  @UiThread
  public ScanIdentifyActivity_ViewBinding(ScanIdentifyActivity target, View source) {
    this.target = target;

    target.rl_delete_select = Utils.findRequiredViewAsType(source, R.id.rl_delete_select, "field 'rl_delete_select'", RelativeLayout.class);
    target.scan_identify_title = Utils.findRequiredViewAsType(source, R.id.scan_identify_title, "field 'scan_identify_title'", HomeHeaderView.class);
    target.mImgVideoShow = Utils.findRequiredViewAsType(source, R.id.mImgVideoShow, "field 'mImgVideoShow'", ImageView.class);
    target.tv_scan_manage = Utils.findRequiredViewAsType(source, R.id.tv_scan_manage, "field 'tv_scan_manage'", TextView.class);
    target.tv_scan_identify_delete = Utils.findRequiredViewAsType(source, R.id.tv_scan_identify_delete, "field 'tv_scan_identify_delete'", TextView.class);
    target.tv_tab_all = Utils.findRequiredViewAsType(source, R.id.tv_tab_all, "field 'tv_tab_all'", TextView.class);
    target.tv_tab_identify = Utils.findRequiredViewAsType(source, R.id.tv_tab_identify, "field 'tv_tab_identify'", TextView.class);
    target.tv_tab_scan = Utils.findRequiredViewAsType(source, R.id.tv_tab_scan, "field 'tv_tab_scan'", TextView.class);
    target.vp_scan_identify = Utils.findRequiredViewAsType(source, R.id.vp_scan_identify, "field 'vp_scan_identify'", ViewPager.class);
    target.img_select_all = Utils.findRequiredViewAsType(source, R.id.img_select_all, "field 'img_select_all'", ImageView.class);
    target.mLlSelectAll = Utils.findRequiredViewAsType(source, R.id.mLlSelectAll, "field 'mLlSelectAll'", LinearLayout.class);
  }

  /**
   * Nulling target first makes a second unbind throw. The activity fields are then cleared so the
   * activity stops referencing the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScanIdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_delete_select = null;
    target.scan_identify_title = null;
    target.mImgVideoShow = null;
    target.tv_scan_manage = null;
    target.tv_scan_identify_delete = null;
    target.tv_tab_all = null;
    target.tv_tab_identify = null;
    target.tv_tab_scan = null;
    target.vp_scan_identify = null;
    target.img_select_all = null;
    target.mLlSelectAll = null;
  }
}

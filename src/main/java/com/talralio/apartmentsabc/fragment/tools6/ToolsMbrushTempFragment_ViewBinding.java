/*
 * Binds the four views ToolsMbrushTempFragment declares with @BindView: tab strip, pager, card and
 * edge line. The constructor looks each up by id in the inflated layout, and unbind nulls them
 * again and allows only one call.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.google.android.material.tabs.TabLayout;
import com.zyp.cardview.YcCardView;

/**
 * No listeners are attached here, so unbind only needs to clear the target's fields.
 */
public class ToolsMbrushTempFragment_ViewBinding implements Unbinder {
  private ToolsMbrushTempFragment target;

  @UiThread
  public ToolsMbrushTempFragment_ViewBinding(ToolsMbrushTempFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.yc_card_view, "field 'mYcCardView'", YcCardView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target first makes a repeated unbind throw instead of silently clearing an
    // already cleared fragment.
    ToolsMbrushTempFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mYcCardView = null;
    target.mImgEdgeLine = null;
  }
}

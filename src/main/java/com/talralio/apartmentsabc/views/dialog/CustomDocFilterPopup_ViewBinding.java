/*
 * Binds the five source rows of CustomDocFilterPopup. Each row is looked up once, stored in its
 * LinearLayout field and given a debouncing listener that calls onViewClick with the row. view1 to
 * view5 keep the same rows, so unbind can remove the listeners after it nulls the fields. The
 * constructor must run before unbind, and unbind works only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomDocFilterPopup_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is what the guard in unbind checks.
   */
  private CustomDocFilterPopup target;

  /**
   * view1 to view5 hold ll_all_source, ll_wechat_source, ll_qq_source, ll_ding_talk_source and
   * ll_other_source, matching the indexes 0 to 4 that onViewClick assigns.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  @UiThread
  public CustomDocFilterPopup_ViewBinding(CustomDocFilterPopup target) {
    // The popup is both the target and the root searched for ids, so its layout must be inflated
    // before this constructor runs.
    this(target, target);
  }

  @UiThread
  public CustomDocFilterPopup_ViewBinding(final CustomDocFilterPopup target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; a missing id throws, with a message
    // naming both.
    view = Utils.findRequiredView(source, R.id.ll_all_source, "field 'llAllSource' and method 'onViewClick'");
    // castView throws if the row is not a LinearLayout, so the field never holds the wrong type.
    target.llAllSource = Utils.castView(view, R.id.ll_all_source, "field 'llAllSource'", LinearLayout.class);
    view1 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The row itself is passed on, so onViewClick can switch on its id to find the index.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_source, "field 'llWechatSource' and method 'onViewClick'");
    target.llWechatSource = Utils.castView(view, R.id.ll_wechat_source, "field 'llWechatSource'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_source, "field 'llQQSource' and method 'onViewClick'");
    target.llQQSource = Utils.castView(view, R.id.ll_qq_source, "field 'llQQSource'", LinearLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ding_talk_source, "field 'llDingTalkSource' and method 'onViewClick'");
    target.llDingTalkSource = Utils.castView(view, R.id.ll_ding_talk_source, "field 'llDingTalkSource'", LinearLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_source, "field 'llOtherSource' and method 'onViewClick'");
    target.llOtherSource = Utils.castView(view, R.id.ll_other_source, "field 'llOtherSource'", LinearLayout.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDocFilterPopup target = this.target;
    // target is cleared first, so a second call throws before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means later setSelectorView calls on an unbound popup would fail, so
    // selection has to happen while bound.
    target.llAllSource = null;
    target.llWechatSource = null;
    target.llQQSource = null;
    target.llDingTalkSource = null;
    target.llOtherSource = null;

    // Each row's listener is detached, because the anonymous listener captures the popup and the
    // row would otherwise keep it reachable.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}

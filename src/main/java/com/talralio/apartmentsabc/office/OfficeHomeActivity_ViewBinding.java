/*
 * Binds OfficeHomeActivity's views to its fields and sends clicks on ten of them to
 * target.onCiewClick. The constructor finds each id under source, casts it to the field's type and
 * wraps click handling in ButterKnife's DebouncingOnClickListener, which drops rapid repeat taps.
 * Each clickable view is also kept in a private field, which is the only way unbind can reach its
 * listener later. unbind nulls the target's fields and those listeners, and it can run only once
 * per binding.
 */
package com.talralio.apartmentsabc.office;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.widget.view.CustomNoScrollViewPager;
import com.baidu.ocr.ui.R;
import com.google.android.material.tabs.TabLayout;

public class OfficeHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null afterwards marks the binding as already cleared.
   */
  private OfficeHomeActivity target;

  private View viewTvTitle;

  private View viewIvHelp;

  /**
   * Holds the view with id iv_back, which gets a click listener but no target field.
   */
  private View viewLlAll;

  private View viewTvSourceType;

  private View viewTvSort;

  private View viewMIvSearch;

  /**
   * Holds the view with id tv_wechat, so unbind can detach its listener.
   */
  private View viewTvPrintAll;

  /**
   * Holds the view with id tv_qq, so unbind can detach its listener.
   */
  private View viewTvDel;

  private View viewTvManage;

  /**
   * Holds the view with id tv_isDangerous, so unbind can detach its listener.
   */
  private View viewExtraAction;

  /**
   * Searches from the window's decor view, so it must be called after the target's content view is
   * set, or the lookups of required ids fail.
   */
  @UiThread
  public OfficeHomeActivity_ViewBinding(OfficeHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeHomeActivity_ViewBinding(final OfficeHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message includes this description of
    // the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onCiewClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final and captured here, so every listener keeps the activity reachable until
        // unbind removes the listener.
        target.onCiewClick(v);
      }
    });
    // Found and cast in one step; this view has no listener, so no private reference is kept for
    // it.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onCiewClick'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    viewIvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sourceType, "field 'tvSourceType' and method 'onCiewClick'");
    target.tvSourceType = Utils.castView(view, R.id.tv_sourceType, "field 'tvSourceType'", TextView.class);
    viewTvSourceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    // Assigned as plain View fields, so no cast is needed.
    target.svAllEmpty = Utils.findRequiredView(source, R.id.svAllEmpty, "field 'svAllEmpty'");
    target.viewManager = Utils.findRequiredView(source, R.id.viewManager, "field 'viewManager'");
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onCiewClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    viewTvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tv_manage' and method 'onCiewClick'");
    target.tv_manage = Utils.castView(view, R.id.tv_manage, "field 'tv_manage'", TextView.class);
    viewTvManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomNoScrollViewPager.class);
    target.etvSearch = Utils.findRequiredViewAsType(source, R.id.etv_search, "field 'etvSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mIvSearch, "field 'mIvSearch' and method 'onCiewClick'");
    target.mIvSearch = Utils.castView(view, R.id.mIvSearch, "field 'mIvSearch'", ImageView.class);
    viewMIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    // From here on the bindings have listeners only: the target has no field for these four views.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onCiewClick'");
    viewLlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onCiewClick'");
    viewTvPrintAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onCiewClick'");
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isDangerous, "method 'onCiewClick'");
    viewExtraAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeHomeActivity target = this.target;
    // The local copy lets this.target be nulled first; a second call then finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields that this constructor set are nulled here, which leaves the activity's other
    // state as it was.
    target.tv_title = null;
    target.ivSearch = null;
    target.ivHelp = null;
    target.tvSourceType = null;
    target.svAllEmpty = null;
    target.viewManager = null;
    target.tvSort = null;
    target.tv_manage = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.etvSearch = null;
    target.mIvSearch = null;

    // Removing each listener drops its hold on the target activity; the view references are then
    // cleared as well.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIvHelp.setOnClickListener(null);
    viewIvHelp = null;
    viewTvSourceType.setOnClickListener(null);
    viewTvSourceType = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewTvManage.setOnClickListener(null);
    viewTvManage = null;
    viewMIvSearch.setOnClickListener(null);
    viewMIvSearch = null;
    viewLlAll.setOnClickListener(null);
    viewLlAll = null;
    viewTvPrintAll.setOnClickListener(null);
    viewTvPrintAll = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
    viewExtraAction.setOnClickListener(null);
    viewExtraAction = null;
  }
}

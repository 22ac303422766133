/*
 * Binds OfficeHomeChildActivity's views to its fields and sends clicks on ten of them to
 * target.onCiewClick, in the same way as the OfficeHomeActivity binding. Several ids differ from
 * that binding, however: ivSearch comes from iv_dialog_search and mIvSearch from iv_search, and
 * the source type, empty view, manager, tab and pager use underscored ids. The listener-only views
 * here are iv_back, iv_mine, iv_qq and iv_ding. Each clickable view is kept in a private field for
 * unbind, which clears fields and listeners and can run only once.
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

public class OfficeHomeChildActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private OfficeHomeChildActivity target;

  private View viewTvTitle;

  private View viewIvHelp;

  /**
   * Holds the view with id iv_back, which has a click listener but no target field.
   */
  private View viewLlAll;

  private View viewTvSourceType;

  private View viewTvSort;

  private View viewMIvSearch;

  /**
   * Holds the view with id iv_mine, so unbind can remove its listener.
   */
  private View viewTvPrintAll;

  /**
   * Holds the view with id iv_qq, so unbind can remove its listener.
   */
  private View viewTvDel;

  private View viewTvManage;

  /**
   * Holds the view with id iv_ding, so unbind can remove its listener.
   */
  private View viewExtraAction;

  /**
   * Searches from the window's decor view, so it must be called after setContentView, or the
   * lookups of required ids fail.
   */
  @UiThread
  public OfficeHomeChildActivity_ViewBinding(OfficeHomeChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeHomeChildActivity_ViewBinding(final OfficeHomeChildActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_title is missing from the layout; the description names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onCiewClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The final target captured by each listener keeps the activity reachable until unbind
        // detaches the listener.
        target.onCiewClick(v);
      }
    });
    // ivSearch is bound to iv_dialog_search here, while iv_search goes to mIvSearch further down.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_dialog_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onCiewClick'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    viewIvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_source_type, "field 'tvSourceType' and method 'onCiewClick'");
    target.tvSourceType = Utils.castView(view, R.id.tv_source_type, "field 'tvSourceType'", TextView.class);
    viewTvSourceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    // Assigned as plain View fields, so no cast is needed.
    target.svAllEmpty = Utils.findRequiredView(source, R.id.sv_all_empty, "field 'svAllEmpty'");
    target.viewManager = Utils.findRequiredView(source, R.id.v_manager, "field 'viewManager'");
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
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomNoScrollViewPager.class);
    target.etvSearch = Utils.findRequiredViewAsType(source, R.id.etv_search, "field 'etvSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onCiewClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewMIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    // Listener-only bindings follow: the target has no field for these four views.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onCiewClick'");
    viewLlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine, "method 'onCiewClick'");
    viewTvPrintAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onCiewClick'");
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCiewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ding, "method 'onCiewClick'");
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
    OfficeHomeChildActivity target = this.target;
    // Capturing target first and then nulling the field makes a repeated unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are cleared because each one holds the target; the view references are dropped
    // after that.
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

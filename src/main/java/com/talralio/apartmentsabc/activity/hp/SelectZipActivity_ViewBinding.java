/*
 * Wires the five view fields and nine tappable views of SelectZipActivity to its layout. The
 * listener on every tappable view forwards to the single onViewClick, which has to tell them apart
 * by view id. Views are looked up under the window's decor view unless a source view is passed.
 * Every lookup is required, so a layout missing any of these ids fails at construction. unbind
 * reverses the work, clearing the activity fields first and then each listener.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class SelectZipActivity_ViewBinding implements Unbinder {
  private SelectZipActivity target;

  /**
   * Each of these nine fields holds one clicked view only so that unbind can remove its listener.
   * Match each field to its id by the assignment in the constructor; for example, fileManagerView
   * holds ll_wps_import and okView holds ll_local_import.
   */
  private View fileManagerView;

  private View packageInstallerView;

  private View computerDataView;

  private View huaweiView;

  private View okView;

  private View xiaomiView;

  private View contentFilterView;

  private View fileManager2View;

  private View snapseedView;

  @UiThread
  public SelectZipActivity_ViewBinding(SelectZipActivity target) {
    // Uses the activity's decor view as the search root, so it must run after the layout has been
    // set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectZipActivity_ViewBinding(final SelectZipActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mTvZipHint = Utils.findRequiredViewAsType(source, R.id.tv_zip_hint, "field 'mTvZipHint'", TextView.class);
    target.mLlHarmonyOSView = Utils.findRequiredViewAsType(source, R.id.ll_harmonyOS_view, "field 'mLlHarmonyOSView'", LinearLayout.class);
    target.mTvHarmonyOSTips = Utils.findRequiredViewAsType(source, R.id.tv_harmonyOS_tips, "field 'mTvHarmonyOSTips'", TextView.class);
    target.mLlOtherView = Utils.findRequiredViewAsType(source, R.id.ll_other_view, "field 'mLlOtherView'", LinearLayout.class);
    // One local is reused for every clickable lookup. Each value is copied into its holder field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_wps_import, "method 'onViewClick'");
    fileManagerView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobileqq_import, "method 'onViewClick'");
    packageInstallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_import, "method 'onViewClick'");
    computerDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qmail_import, "method 'onViewClick'");
    huaweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local_import, "method 'onViewClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuoyi_import, "method 'onViewClick'");
    xiaomiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // iv_go and ll_qm_go_click are bound the same way as the import rows and go to the same
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_go, "method 'onViewClick'");
    contentFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qm_go_click, "method 'onViewClick'");
    fileManager2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dingtalk_import, "method 'onViewClick'");
    snapseedView = view;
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
    SelectZipActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvZipHint = null;
    target.mLlHarmonyOSView = null;
    target.mTvHarmonyOSTips = null;
    target.mLlOtherView = null;

    // Listeners are removed so that the views no longer hold the anonymous listeners, each of
    // which captures the activity.
    fileManagerView.setOnClickListener(null);
    fileManagerView = null;
    packageInstallerView.setOnClickListener(null);
    packageInstallerView = null;
    computerDataView.setOnClickListener(null);
    computerDataView = null;
    huaweiView.setOnClickListener(null);
    huaweiView = null;
    okView.setOnClickListener(null);
    okView = null;
    xiaomiView.setOnClickListener(null);
    xiaomiView = null;
    contentFilterView.setOnClickListener(null);
    contentFilterView = null;
    fileManager2View.setOnClickListener(null);
    fileManager2View = null;
    snapseedView.setOnClickListener(null);
    snapseedView = null;
  }
}

/*
 * Wires a CustomShareCoursePopup to its layout. The constructor looks up each required view under
 * source, stores the typed ones into the popup's fields, and routes clicks on eleven views to the
 * popup's single onViewClick(View), which must tell them apart by view id. Every clickable view is
 * also kept in a private field here, so that unbind can later detach its listener. unbind reverses
 * the constructor's work and can succeed only once: a second call finds target already null and
 * throws.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.netdisk.R;

public class CustomShareCoursePopup_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect a repeated call.
   */
  private CustomShareCoursePopup target;

  /**
   * The click-wired views are held here apart from the popup's fields because six of them (the
   * four share buttons, save and close) have no field on the popup, yet unbind must still clear
   * their listeners.
   */
  private View tvChgCourseContentView;

  private View tvChgCourseModuleView;

  private View tvShareSetView;

  private View ivCourseView;

  private View ivCourseTempView;

  private View shareWechatView;

  private View shareWechatMomentsView;

  private View shareQqView;

  private View shareQZoneView;

  private View savePicView;

  private View closeView;

  @UiThread
  public CustomShareCoursePopup_ViewBinding(CustomShareCoursePopup target) {
    // Uses the popup itself as the root, so every id is looked up in the popup's own view tree.
    this(target, target);
  }

  @UiThread
  public CustomShareCoursePopup_ViewBinding(final CustomShareCoursePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has the wrong type; the
    // quoted description only feeds that error message.
    target.llChgCourseMode = Utils.findRequiredViewAsType(source, R.id.ll_chg_course_mode, "field 'llChgCourseMode'", LinearLayout.class);
    target.ivCourseModule = Utils.findRequiredViewAsType(source, R.id.iv_course_module, "field 'ivCourseModule'", ImageView.class);
    // A view that is both a field and a click target is found once and then cast, so the same View
    // object ends up in the popup field and in tvChgCourseContentView.
    view = Utils.findRequiredView(source, R.id.tv_chg_course_content, "field 'tvChgCourseContent' and method 'onViewClick'");
    target.tvChgCourseContent = Utils.castView(view, R.id.tv_chg_course_content, "field 'tvChgCourseContent'", TextView.class);
    tvChgCourseContentView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chg_course_module, "field 'tvChgCourseModule' and method 'onViewClick'");
    target.tvChgCourseModule = Utils.castView(view, R.id.tv_chg_course_module, "field 'tvChgCourseModule'", TextView.class);
    tvChgCourseModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_set, "field 'tvShareSet' and method 'onViewClick'");
    target.tvShareSet = Utils.castView(view, R.id.tv_share_set, "field 'tvShareSet'", TextView.class);
    tvShareSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course, "field 'ivCourse' and method 'onViewClick'");
    target.ivCourse = Utils.castView(view, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    ivCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_temp, "field 'ivCourseTemp' and method 'onViewClick'");
    target.ivCourseTemp = Utils.castView(view, R.id.iv_course_temp, "field 'ivCourseTemp'", ImageView.class);
    ivCourseTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // From here on the views are click-only: no popup field is set, and onViewClick gets only the
    // View, so it has to distinguish them by id.
    view = Utils.findRequiredView(source, R.id.shareWechat, "method 'onViewClick'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWechatMoments, "method 'onViewClick'");
    shareWechatMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareQq, "method 'onViewClick'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareQZone, "method 'onViewClick'");
    shareQZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Looked up under the id element but stored as savePicView, so searching the layout for a save
    // id will not find it.
    view = Utils.findRequiredView(source, R.id.element, "method 'onViewClick'");
    savePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomShareCoursePopup target = this.target;
    // target is cleared just below, so a repeated unbind lands here and throws instead of failing
    // on the null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the popup's fields so it no longer holds the views; the popup must not use these
    // fields after unbinding.
    target.llChgCourseMode = null;
    target.ivCourseModule = null;
    target.tvChgCourseContent = null;
    target.tvChgCourseModule = null;
    target.tvShareSet = null;
    target.ivCourse = null;
    target.ivCourseTemp = null;

    // Each listener is removed before its reference is dropped, because the listener closes over
    // the popup and would otherwise keep it reachable from the view.
    tvChgCourseContentView.setOnClickListener(null);
    tvChgCourseContentView = null;
    tvChgCourseModuleView.setOnClickListener(null);
    tvChgCourseModuleView = null;
    tvShareSetView.setOnClickListener(null);
    tvShareSetView = null;
    ivCourseView.setOnClickListener(null);
    ivCourseView = null;
    ivCourseTempView.setOnClickListener(null);
    ivCourseTempView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareWechatMomentsView.setOnClickListener(null);
    shareWechatMomentsView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareQZoneView.setOnClickListener(null);
    shareQZoneView = null;
    savePicView.setOnClickListener(null);
    savePicView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }

}

/*
 * Wires a CustomShareNewSeasonPopup to its inflated layout with Butter Knife. The two-argument
 * constructor looks up each required child view by id and stores it in the popup's fields. It
 * gives each clickable view a debounced listener that forwards to the popup's single onViewClick
 * handler, which tells the views apart by their id. Views that get a listener are also kept in
 * this binding's own fields so unbind can detach those listeners later. unbind clears the popup's
 * view fields and the listeners, and a second call throws.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomShareNewSeasonPopup_ViewBinding implements Unbinder {
  /**
   * Popup being bound. unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private CustomShareNewSeasonPopup target;

  /**
   * Views kept here only because they carry a click listener, so unbind can remove it; views that
   * only fill a popup field are not kept.
   */
  private View tvChgCourseContentView;

  private View tvChgCourseModuleView;

  private View tvShareSetView;

  private View tvWechatView;

  private View tvWechatFriendsView;

  private View tvQqView;

  private View tvMenuView;

  private View ivCloseView;

  /**
   * Uses the popup itself as the root to search, so its layout must already be inflated into it.
   */
  @UiThread
  public CustomShareNewSeasonPopup_ViewBinding(CustomShareNewSeasonPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomShareNewSeasonPopup_ViewBinding(final CustomShareNewSeasonPopup target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the found view is cast into the popup's field where there is
    // one, remembered here, then given a listener.
    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source. A layout missing any of these ids therefore fails at bind time rather than with a
    // later NullPointerException.
    target.mCardView = Utils.findRequiredView(source, R.id.mCardView, "field 'mCardView'");
    target.rvContent = Utils.findRequiredView(source, R.id.rvContent, "field 'rvContent'");
    target.llChgCourseMode = Utils.findRequiredViewAsType(source, R.id.llChgCourseMode, "field 'llChgCourseMode'", LinearLayout.class);
    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.imgCode, "field 'mImgCode'", ImageView.class);
    target.cvCourse = Utils.findRequiredViewAsType(source, R.id.cvCourse, "field 'cvCourse'", CardView.class);
    target.ivCourseModule = Utils.findRequiredViewAsType(source, R.id.ivCourseModule, "field 'ivCourseModule'", ImageView.class);
    target.ivCourseContent = Utils.findRequiredViewAsType(source, R.id.ivCourseContent, "field 'ivCourseContent'", ImageView.class);
    // Looked up once as a plain View and then cast, because the same instance serves both as the
    // typed field and as the listener holder.
    view = Utils.findRequiredView(source, R.id.tvChgCourseContent, "field 'tvChgCourseContent' and method 'onViewClick'");
    target.tvChgCourseContent = Utils.castView(view, R.id.tvChgCourseContent, "field 'tvChgCourseContent'", TextView.class);
    tvChgCourseContentView = view;
    // Forwards to onViewClick. Butter Knife's debouncing drops a click that arrives before the
    // main thread has run once more, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChgCourseModule, "field 'tvChgCourseModule' and method 'onViewClick'");
    target.tvChgCourseModule = Utils.castView(view, R.id.tvChgCourseModule, "field 'tvChgCourseModule'", TextView.class);
    tvChgCourseModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitlePoint2 = Utils.findRequiredViewAsType(source, R.id.tvTitlePoint2, "field 'tvTitlePoint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShareSet, "field 'tvShareSet' and method 'onViewClick'");
    target.tvShareSet = Utils.castView(view, R.id.tvShareSet, "field 'tvShareSet'", TextView.class);
    tvShareSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // This button and those after it bind only the click method, not a popup field, so the popup
    // keeps no reference to them. The holder names stand as they are: tvWechatView holds
    // shareWechat, tvMenuView holds element, and ivCloseView holds close.
    view = Utils.findRequiredView(source, R.id.shareWechat, "method 'onViewClick'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWechatMoments, "method 'onViewClick'");
    tvWechatFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareQq, "method 'onViewClick'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.element, "method 'onViewClick'");
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomShareNewSeasonPopup target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.mCardView = null;
    target.rvContent = null;
    target.llChgCourseMode = null;
    target.mImgCode = null;
    target.cvCourse = null;
    target.ivCourseModule = null;
    target.ivCourseContent = null;
    target.tvChgCourseContent = null;
    target.tvChgCourseModule = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTitlePoint2 = null;
    target.tvShareSet = null;

    // Listeners are removed as well as references dropped, because the anonymous listeners capture
    // target and would otherwise keep the popup reachable through these views.
    tvChgCourseContentView.setOnClickListener(null);
    tvChgCourseContentView = null;
    tvChgCourseModuleView.setOnClickListener(null);
    tvChgCourseModuleView = null;
    tvShareSetView.setOnClickListener(null);
    tvShareSetView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvWechatFriendsView.setOnClickListener(null);
    tvWechatFriendsView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

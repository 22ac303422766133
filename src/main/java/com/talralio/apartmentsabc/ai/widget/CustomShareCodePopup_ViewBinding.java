/*
 * ButterKnife binder for CustomShareCodePopup, which ButterKnife.bind creates from the popup's
 * onCreate. The constructor looks up five display views into the popup's fields and attaches a
 * debouncing click listener to five clickable views, each forwarding to onViewClick. The clickable
 * views are kept in fields so that unbind can detach their listeners. unbind also nulls the
 * popup's fields and may run only once.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.R;

public class CustomShareCodePopup_ViewBinding implements Unbinder {
  private CustomShareCodePopup target;

  private View view2131366531;

  private View view2131367394;

  private View view2131367854;

  private View view2131366765;

  private View view2131367081;

  @UiThread
  public CustomShareCodePopup_ViewBinding(CustomShareCodePopup target) {
    // The popup is itself a View, so it serves both as the target and as the root in which ids are
    // searched.
    this(target, target);
  }

  @UiThread
  public CustomShareCodePopup_ViewBinding(final CustomShareCodePopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, so the layout and these lookups must change together.
    target.mCardView = Utils.findRequiredView(source, R.id.cardView, "field 'mCardView'");
    target.mImgStudentHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_student_head_portrait, "field 'mImgStudentHeadPortrait'", ImageView.class);
    target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mTvStudentName'", TextView.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
    view = Utils.findRequiredView(source, 2131366531, "method 'onViewClick'");
    view2131366531 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClick'");
    view2131367394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClick'");
    view2131367854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dingding, "method 'onViewClick'");
    view2131366765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367081, "method 'onViewClick'");
    view2131367081 = view;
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
    CustomShareCodePopup target = this.target;
    // Clearing target first makes any second call throw; CustomShareCodePopup.dismiss catches that
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mImgStudentHeadPortrait = null;
    target.mTvStudentName = null;
    target.mTvSchoolName = null;
    target.mImgCode = null;

    // Removing the listeners means the clickable views no longer reference this binder and,
    // through it, the popup.
    view2131366531.setOnClickListener(null);
    view2131366531 = null;
    view2131367394.setOnClickListener(null);
    view2131367394 = null;
    view2131367854.setOnClickListener(null);
    view2131367854 = null;
    view2131366765.setOnClickListener(null);
    view2131366765 = null;
    view2131367081.setOnClickListener(null);
    view2131367081 = null;
  }
}

/*
 * Connects the add-error-book popup to its layout through ButterKnife. The constructor looks up
 * each required view by id and assigns the recycler view, subject text, class text and class row
 * to the popup's fields. It also routes clicks on the class row, back area and confirm button to
 * the popup's onClick. unbind reverses this by clearing the fields and detaching the three
 * listeners.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomAddErrorBookPopup_ViewBinding implements Unbinder {
  private CustomAddErrorBookPopup target;

  private View viewBack;

  private View viewClassSubject;

  private View viewConfirm;

  @UiThread
  public CustomAddErrorBookPopup_ViewBinding(CustomAddErrorBookPopup target) {
    // With a single argument, the popup itself serves as the root for every view lookup.
    this(target, target);
  }

  @UiThread
  public CustomAddErrorBookPopup_ViewBinding(final CustomAddErrorBookPopup target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, using
    // the quoted text in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_error_causes, "field 'recyclerView'", RecyclerView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    // The class row is both a field and a click target, so it is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.lv_class_subject, "field 'lvClassSubject' and method 'onClick'");
    target.lvClassSubject = Utils.castView(view, R.id.lv_class_subject, "field 'lvClassSubject'", LinearLayout.class);
    viewClassSubject = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which calls doClick and then
    // forwards to the popup's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back area and confirm button are only click targets, so they are kept solely in private
    // fields so that unbind can detach them.
    view = Utils.findRequiredView(source, R.id.rel_backView, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAddErrorBookPopup target = this.target;
    // A second call throws because target is cleared on the first; the popup calls unbind only
    // once, from onDismiss.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSubject = null;
    target.tvClass = null;
    target.lvClassSubject = null;

    // Removing the listeners drops the anonymous classes that hold the popup, so the views no
    // longer reference it.
    viewClassSubject.setOnClickListener(null);
    viewClassSubject = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

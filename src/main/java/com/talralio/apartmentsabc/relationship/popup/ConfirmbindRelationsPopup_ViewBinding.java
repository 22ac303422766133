/*
 * Connects ConfirmbindRelationsPopup's annotated fields and its click handler to views in the
 * inflated layout, and undoes this on unbind. The constructor looks up each id in the source view
 * and assigns the typed view to the popup's field. For the three clickable ids it also attaches a
 * debouncing listener that forwards to OnClickListener. unbind clears those fields and listeners,
 * and it may succeed only once per binding instance.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/**
 * Keeps references to the clickable views so that unbind can detach their listeners after the
 * popup's fields are cleared.
 */
public class ConfirmbindRelationsPopup_ViewBinding implements Unbinder {
  private ConfirmbindRelationsPopup target;

  private View viewConfirmBind;

  private View viewUpdataName;

  private View viewClose;

  @UiThread
  public ConfirmbindRelationsPopup_ViewBinding(ConfirmbindRelationsPopup target) {
    // The popup is itself the root View, so it serves as both the target and the lookup source.
    this(target, target);
  }

  @UiThread
  public ConfirmbindRelationsPopup_ViewBinding(final ConfirmbindRelationsPopup target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the layout lacks the id. castView also
    // fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm_bind, "field 'mTvConfirmBind' and method 'OnClickListener'");
    target.mTvConfirmBind = Utils.castView(view, R.id.tv_confirm_bind, "field 'mTvConfirmBind'", TextView.class);
    viewConfirmBind = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables it, so a fast
    // double tap on confirm forwards only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updata_name, "field 'mTvUpdataName' and method 'OnClickListener'");
    target.mTvUpdataName = Utils.castView(view, R.id.tv_updata_name, "field 'mTvUpdataName'", TextView.class);
    viewUpdataName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    // iv_close has no field, so only its View is kept, for clearing the listener later.
    viewClose = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClickListener'");
    viewClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmbindRelationsPopup target = this.target;
    // target is nulled before the fields are cleared, so any later call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirmBind = null;
    target.mTvUpdataName = null;
    target.mTvName = null;
    target.mIvHead = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // popup.
    viewConfirmBind.setOnClickListener(null);
    viewConfirmBind = null;
    viewUpdataName.setOnClickListener(null);
    viewUpdataName = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

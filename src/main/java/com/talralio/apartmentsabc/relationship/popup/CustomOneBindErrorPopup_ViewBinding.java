/*
 * Connects a CustomOneBindErrorPopup to its two text views. The constructor looks up each required
 * view, stores it in the popup's field and routes its clicks to OnClickView, and unbind undoes
 * every one of those steps. The popup's own view tree serves as the lookup root. An instance can
 * be unbound only once.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomOneBindErrorPopup_ViewBinding implements Unbinder {
  private CustomOneBindErrorPopup target;

  private View bindOtherView;

  private View exitBindView;

  @UiThread
  public CustomOneBindErrorPopup_ViewBinding(CustomOneBindErrorPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomOneBindErrorPopup_ViewBinding(final CustomOneBindErrorPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so a layout lacking
    // either id fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tvBindOther, "field 'mTvBindOther' and method 'OnClickView'");
    target.mTvBindOther = Utils.castView(view, R.id.tvBindOther, "field 'mTvBindOther'", TextView.class);
    bindOtherView = view;
    // The debouncing listener ignores a tap that arrives right after one that was just handled, so
    // a quick double tap cannot run OnClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExitBind, "field 'mTvExitBind' and method 'OnClickView'");
    target.mTvExitBind = Utils.castView(view, R.id.tvExitBind, "field 'mTvExitBind'", TextView.class);
    exitBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomOneBindErrorPopup target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBindOther = null;
    target.mTvExitBind = null;

    // Clearing the listeners stops these views from holding a reference back to the popup.
    bindOtherView.setOnClickListener(null);
    bindOtherView = null;
    exitBindView.setOnClickListener(null);
    exitBindView = null;
  }
}

/*
 * Binds the four text views of CustomRebindPc20TipsPopup and routes clicks on the unbind and know
 * buttons to its onClick. Every view is required, so a layout missing any of these ids fails with
 * an exception naming the field. unbind clears the fields and listeners once; the popup calls it
 * on dismissal and creates a new binding when shown again.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomRebindPc20TipsPopup_ViewBinding implements Unbinder {
  private CustomRebindPc20TipsPopup target;

  /**
   * Keeps the clickable views so their listeners can be removed in unbind.
   */
  private View mTvUnbindClick;

  private View mTvKnowClick;

  @UiThread
  public CustomRebindPc20TipsPopup_ViewBinding(CustomRebindPc20TipsPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomRebindPc20TipsPopup_ViewBinding(final CustomRebindPc20TipsPopup target, View source) {
    this.target = target;

    View view;
    // Title and tips are text only and get no click listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'mTvUnbind' and method 'onClick'");
    target.mTvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'mTvUnbind'", TextView.class);
    mTvUnbindClick = view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'mTvKnow' and method 'onClick'");
    target.mTvKnow = Utils.castView(view, R.id.tv_know, "field 'mTvKnow'", TextView.class);
    mTvKnowClick = view;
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
    CustomRebindPc20TipsPopup target = this.target;
    // A cleared binding cannot be unbound again; the popup nulls its unbinder after unbinding so
    // it does not make a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTips = null;
    target.mTvUnbind = null;
    target.mTvKnow = null;

    // Removing the listeners releases the anonymous classes' hold on the popup.
    mTvUnbindClick.setOnClickListener(null);
    mTvUnbindClick = null;
    mTvKnowClick.setOnClickListener(null);
    mTvKnowClick = null;
  }
}

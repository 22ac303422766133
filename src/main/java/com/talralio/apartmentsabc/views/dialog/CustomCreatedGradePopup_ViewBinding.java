/*
 * Connects each view field of the popup to its view by id, and routes clicks on the close, two
 * phase and confirm views to the popup's onClick. The constructor must run before any field is
 * read. unbind reverses it by nulling the fields and removing the four click listeners, and may
 * run only once.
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

public class CustomCreatedGradePopup_ViewBinding implements Unbinder {
  private CustomCreatedGradePopup target;

  private View viewPhase63;

  private View viewPhase54;

  private View viewConfirm;

  private View viewClose;

  @UiThread
  public CustomCreatedGradePopup_ViewBinding(CustomCreatedGradePopup target) {
    // The popup is itself the view tree, so it serves both as the target and as the root searched
    // for ids.
    this(target, target);
  }

  @UiThread
  public CustomCreatedGradePopup_ViewBinding(final CustomCreatedGradePopup target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at once, naming the field in the message.
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mRvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'mRvGrade'", RecyclerView.class);
    target.mTvOtherType = Utils.findRequiredViewAsType(source, R.id.tv_other_type, "field 'mTvOtherType'", TextView.class);
    target.mRvOtherType = Utils.findRequiredViewAsType(source, R.id.rv_other_type, "field 'mRvOtherType'", RecyclerView.class);
    target.mTvPhase = Utils.findRequiredViewAsType(source, R.id.tv_phase, "field 'mTvPhase'", TextView.class);
    target.mLlPhase = Utils.findRequiredViewAsType(source, R.id.ll_phase, "field 'mLlPhase'", LinearLayout.class);
    // A view with a click binding is looked up once, cast into its field, and kept so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_phase_63, "field 'mTvPhase63' and method 'onClick'");
    target.mTvPhase63 = Utils.castView(view, R.id.tv_phase_63, "field 'mTvPhase63'", TextView.class);
    viewPhase63 = view;
    // The debouncing listener ignores a second click that arrives before the main thread has
    // posted its reset, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phase_54, "field 'mTvPhase54' and method 'onClick'");
    target.mTvPhase54 = Utils.castView(view, R.id.tv_phase_54, "field 'mTvPhase54'", TextView.class);
    viewPhase54 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button has a click binding but no field, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCreatedGradePopup target = this.target;
    // A second call finds target null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGrade = null;
    target.mRvGrade = null;
    target.mTvOtherType = null;
    target.mRvOtherType = null;
    target.mTvPhase = null;
    target.mLlPhase = null;
    target.mTvPhase63 = null;
    target.mTvPhase54 = null;
    target.mTvConfirm = null;

    // Removing the listeners drops the anonymous classes that capture the popup, so the views no
    // longer reference it.
    viewPhase63.setOnClickListener(null);
    viewPhase63 = null;
    viewPhase54.setOnClickListener(null);
    viewPhase54 = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

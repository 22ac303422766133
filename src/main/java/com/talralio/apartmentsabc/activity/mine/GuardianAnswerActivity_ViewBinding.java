/*
 * Connects GuardianAnswerActivity's annotated fields and click handler to views in the layout. The
 * constructor looks up ten views by id and routes clicks from three of them to onViewClick through
 * debouncing listeners; two of those three are also stored as fields. unbind clears every field
 * and listener and fails if called a second time.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class GuardianAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind call throw.
   */
  private GuardianAnswerActivity target;

  private View viewBack;

  private View viewComplete;

  private View viewSetPassword;

  @UiThread
  public GuardianAnswerActivity_ViewBinding(GuardianAnswerActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardianAnswerActivity_ViewBinding(final GuardianAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", HomeHeaderView.class);
    target.mFlToolBar = Utils.findRequiredViewAsType(source, R.id.mFlToolBar, "field 'mFlToolBar'", FrameLayout.class);
    // imgToolbar is bound as a plain View, so no type check is made for it.
    target.imgToolbar = Utils.findRequiredView(source, R.id.imgToolbar, "field 'imgToolbar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", LinearLayout.class);
    target.space4C50Lock = Utils.findRequiredViewAsType(source, R.id.space4C50Lock, "field 'space4C50Lock'", Space.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.mTvQuestion, "field 'mTvQuestion'", TextView.class);
    target.mTvResetHint = Utils.findRequiredViewAsType(source, R.id.mTvResetHint, "field 'mTvResetHint'", TextView.class);
    // One lookup serves as both the field and the click target, and castView checks its type for
    // the field.
    view = Utils.findRequiredView(source, R.id.mTvComplete, "field 'mTvComplete' and method 'onViewClick'");
    target.mTvComplete = Utils.castView(view, R.id.mTvComplete, "field 'mTvComplete'", TextView.class);
    viewComplete = view;
    // Clicks on Complete and Set Password both reach onViewClick, which handles them with the same
    // answer check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSetPassword, "field 'mTvSetPassword' and method 'onViewClick'");
    target.mTvSetPassword = Utils.castView(view, R.id.mTvSetPassword, "field 'mTvSetPassword'", TextView.class);
    viewSetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mEtAnswer = Utils.findRequiredViewAsType(source, R.id.mEtAnswer, "field 'mEtAnswer'", EditText.class);
    // The back button is bound only for clicks and has no field.
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClick'");
    viewBack = view;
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
    GuardianAnswerActivity target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mFlToolBar = null;
    target.imgToolbar = null;
    target.mToolbar = null;
    target.space4C50Lock = null;
    target.mTvQuestion = null;
    target.mTvResetHint = null;
    target.mTvComplete = null;
    target.mTvSetPassword = null;
    target.mEtAnswer = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewSetPassword.setOnClickListener(null);
    viewSetPassword = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

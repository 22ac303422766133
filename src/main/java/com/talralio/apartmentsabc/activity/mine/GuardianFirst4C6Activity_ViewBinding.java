/*
 * Wires the GuardianFirst4C6Activity's views to its fields and routes clicks on five views to its
 * onViewClick. The two-argument constructor looks up each view under the source view, checks its
 * type and stores it on the target. It also keeps every clickable view in a field of its own. The
 * one-argument form uses the activity window's decor view as the source. unbind reverses all of
 * this once, clearing the target's fields and detaching every listener; a second call fails.
 */
package com.talralio.apartmentsabc.activity.mine;

import com.talralio.apartmentsabc.R;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class GuardianFirst4C6Activity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared and makes a repeated
   * unbind throw.
   */
  private GuardianFirst4C6Activity target;

  /**
   * Each of these view fields keeps a clicked view so unbind can remove its listener later. The
   * target has no field for the last two clickable views, so this is the only reference to them.
   */
  private View view7f0a15eb;

  private View view7f0a0458;

  private View view7f0a12de;

  private View view7f0a168a;

  private View viewIvBack;

  @UiThread
  public GuardianFirst4C6Activity_ViewBinding(GuardianFirst4C6Activity target) {
    // Binds against the whole window, so the activity's layout must already be set when this runs,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardianFirst4C6Activity_ViewBinding(final GuardianFirst4C6Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another class. A layout change that drops or retypes any of these views therefore fails here
    // at bind time rather than later.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mheaderView, "field 'mHeaderView'", HomeHeaderView.class);
    target.imgToolbar = Utils.findRequiredView(source, R.id.img_toolbar, "field 'imgToolbar'");
    target.space4C50Lock = Utils.findRequiredViewAsType(source, R.id.space_c50_lock_psw, "field 'space4C50Lock'", Space.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
    target.mEtFirstPsw = Utils.findRequiredViewAsType(source, R.id.et_first_psw, "field 'mEtFirstPsw'", EditText.class);
    target.mEtSecondPsw = Utils.findRequiredViewAsType(source, R.id.et_second_psw, "field 'mEtSecondPsw'", EditText.class);
    target.mEtQuestionAnswer = Utils.findRequiredViewAsType(source, R.id.et_question_answer, "field 'mEtQuestionAnswer'", EditText.class);
    // A view that is both a field and a click target is fetched once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion' and method 'onViewClick'");
    target.mTvQuestion = Utils.castView(view, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    view7f0a15eb = view;
    // The debouncing listener drops a second tap that lands before the main thread's next pass, so
    // a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'mTvBigTitle'", TextView.class);
    target.mTvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_samll_title, "field 'mTvSmallTitle'", TextView.class);
    target.lvTip = Utils.findRequiredViewAsType(source, R.id.lv_tip, "field 'lvTip'", LinearLayout.class);
    target.mRlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolBar'", RelativeLayout.class);
    // This id and the one looked up for the plain click view further down are numeric literals
    // rather than R fields, so they must be kept equal to the ids in the layout by hand.
    target.mResetSpace = Utils.findRequiredViewAsType(source, 2131365657, "field 'mResetSpace'", androidx.legacy.widget.Space.class);
    target.lvMain = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lvMain'", LinearLayout.class);
    target.lvTip2 = Utils.findRequiredViewAsType(source, R.id.lv_tip2, "field 'lvTip2'", LinearLayout.class);
    target.lvTip3 = Utils.findRequiredViewAsType(source, R.id.lv_tip3, "field 'lvTip3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClick'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    view7f0a12de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_password, "field 'mTvSetPassword' and method 'onViewClick'");
    target.mTvSetPassword = Utils.castView(view, R.id.tv_set_password, "field 'mTvSetPassword'", TextView.class);
    view7f0a168a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound only for its click, so the target gets no field for it; onViewClick can only tell it
    // apart by its id.
    view = Utils.findRequiredView(source, 2131362904, "method 'onViewClick'");
    view7f0a0458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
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
    GuardianFirst4C6Activity target = this.target;
    // Reading and then nulling the target makes unbind single-use: a second call finds null and
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.imgToolbar = null;
    target.space4C50Lock = null;
    target.mToolbar = null;
    target.mEtFirstPsw = null;
    target.mEtSecondPsw = null;
    target.mEtQuestionAnswer = null;
    target.mTvQuestion = null;
    target.mTvBigTitle = null;
    target.mTvSmallTitle = null;
    target.lvTip = null;
    target.mRlToolBar = null;
    target.mResetSpace = null;
    target.lvMain = null;
    target.lvTip2 = null;
    target.lvTip3 = null;
    target.mTvComplete = null;
    target.mTvSetPassword = null;

    // Removing the listeners drops the anonymous listener objects, each of which captured the
    // activity, so the views no longer reference it after unbind.
    view7f0a15eb.setOnClickListener(null);
    view7f0a15eb = null;
    view7f0a12de.setOnClickListener(null);
    view7f0a12de = null;
    view7f0a168a.setOnClickListener(null);
    view7f0a168a = null;
    view7f0a0458.setOnClickListener(null);
    view7f0a0458 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

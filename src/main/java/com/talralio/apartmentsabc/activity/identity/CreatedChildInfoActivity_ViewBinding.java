/*
 * Connects a CreatedChildInfoActivity to the views of its layout and sends clicks from fourteen of
 * those views to the activity's onViewClick. The constructor finds each view by id under a root
 * view, casts it to the type of the activity field it fills, and keeps a private reference to
 * every view that gets a listener. unbind is the counterpart: it must be called at most once after
 * binding, clears every activity field it set, and detaches every listener through those private
 * references.
 */
package com.talralio.apartmentsabc.activity.identity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class CreatedChildInfoActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null from construction until unbind, and unbind
   * checks it to reject a second call.
   */
  private CreatedChildInfoActivity target;

  /**
   * This and the following View fields hold only views that received a click listener, so unbind
   * can still reach them after it has nulled the activity's own fields.
   */
  private View flHeadPortrait1View;

  private View flHeadPortrait2View;

  private View flHeadPortrait3View;

  private View flHeadPortrait4View;

  private View tvChildNameView;

  private View tvChildSexView;

  private View tvChildBirthdayView;

  private View tvChildGradeView;

  private View tvPhaseView;

  private View tvChildSchoolView;

  private View tvBtnSubmitView;

  private View tvOtherCreatedView;

  private View tvExistingAccountView;

  /**
   * Holds the ll_head_portrait view, which has no matching activity field, so this is the only
   * reference unbind can use to remove its listener.
   */
  private View clickableView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content is
   * reachable; the content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public CreatedChildInfoActivity_ViewBinding(CreatedChildInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom, and each required lookup throws if its id is absent or the view has
   * another type. A failure partway leaves the earlier activity fields assigned and any listeners
   * already set in place.
   */
  @UiThread
  public CreatedChildInfoActivity_ViewBinding(CreatedChildInfoActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the lookup or cast fails.
    target.mHomeHeaderView = Utils.findRequiredViewAsType(source, R.id.home_header_view, "field 'mHomeHeaderView'", HomeHeaderView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mFlHeadPortrait = Utils.findRequiredViewAsType(source, R.id.fl_head_portrait, "field 'mFlHeadPortrait'", FrameLayout.class);
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
    target.mLlDefaultHeadPortrait = Utils.findRequiredViewAsType(source, R.id.ll_default_head_portrait, "field 'mLlDefaultHeadPortrait'", LinearLayout.class);
    // Reused for every view that needs both a field and a listener, and for the listener-only view
    // at the end.
    View view;
    // Finding and casting are separate steps so the same uncast view can be stored in
    // flHeadPortrait1View and given the listener below.
    view = Utils.findRequiredView(source, R.id.fl_head_portrait_1, "field 'mFlHeadPortrait1' and method 'onViewClick'");
    target.mFlHeadPortrait1 = Utils.castView(view, R.id.fl_head_portrait_1, "field 'mFlHeadPortrait1'", FrameLayout.class);
    flHeadPortrait1View = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls onViewClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself, so the single onViewClick handler can tell the fourteen
        // sources apart, for example by id.
        target.onViewClick(v);
      }
    });
    // The image inside each portrait frame is bound without a listener; taps are handled by the
    // enclosing frame.
    target.mImgHeadPortrait1 = Utils.findRequiredViewAsType(source, R.id.img_head_portrait_1, "field 'mImgHeadPortrait1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_head_portrait_2, "field 'mFlHeadPortrait2' and method 'onViewClick'");
    target.mFlHeadPortrait2 = Utils.castView(view, R.id.fl_head_portrait_2, "field 'mFlHeadPortrait2'", FrameLayout.class);
    flHeadPortrait2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mImgHeadPortrait2 = Utils.findRequiredViewAsType(source, R.id.img_head_portrait_2, "field 'mImgHeadPortrait2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_head_portrait_3, "field 'mFlHeadPortrait3' and method 'onViewClick'");
    target.mFlHeadPortrait3 = Utils.castView(view, R.id.fl_head_portrait_3, "field 'mFlHeadPortrait3'", FrameLayout.class);
    flHeadPortrait3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mImgHeadPortrait3 = Utils.findRequiredViewAsType(source, R.id.img_head_portrait_3, "field 'mImgHeadPortrait3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_head_portrait_4, "field 'mFlHeadPortrait4' and method 'onViewClick'");
    target.mFlHeadPortrait4 = Utils.castView(view, R.id.fl_head_portrait_4, "field 'mFlHeadPortrait4'", FrameLayout.class);
    flHeadPortrait4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mImgHeadPortrait4 = Utils.findRequiredViewAsType(source, R.id.img_head_portrait_4, "field 'mImgHeadPortrait4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_name, "field 'mTvChildName' and method 'onViewClick'");
    target.mTvChildName = Utils.castView(view, R.id.tv_child_name, "field 'mTvChildName'", TextView.class);
    tvChildNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Only the text next to this image is clickable; the image itself gets no listener.
    target.mImgChildSex = Utils.findRequiredViewAsType(source, R.id.img_child_sex, "field 'mImgChildSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_sex, "field 'mTvChildSex' and method 'onViewClick'");
    target.mTvChildSex = Utils.castView(view, R.id.tv_child_sex, "field 'mTvChildSex'", TextView.class);
    tvChildSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_birthday, "field 'mTvChildBirthday' and method 'onViewClick'");
    target.mTvChildBirthday = Utils.castView(view, R.id.tv_child_birthday, "field 'mTvChildBirthday'", TextView.class);
    tvChildBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The grade and phase rows are bound as plain containers, while the text views inside them get
    // listeners.
    target.mLlChildGrade = Utils.findRequiredViewAsType(source, R.id.ll_child_grade, "field 'mLlChildGrade'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_child_grade, "field 'mTvChildGrade' and method 'onViewClick'");
    target.mTvChildGrade = Utils.castView(view, R.id.tv_child_grade, "field 'mTvChildGrade'", TextView.class);
    tvChildGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLlPhase = Utils.findRequiredViewAsType(source, R.id.ll_phase, "field 'mLlPhase'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_phase, "field 'mTvPhase' and method 'onViewClick'");
    target.mTvPhase = Utils.castView(view, R.id.tv_phase, "field 'mTvPhase'", TextView.class);
    tvPhaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The school tips text is display-only; only the school text below it is clickable.
    target.mTvSchoolTips = Utils.findRequiredViewAsType(source, R.id.tv_school_tips, "field 'mTvSchoolTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_school, "field 'mTvChildSchool' and method 'onViewClick'");
    target.mTvChildSchool = Utils.castView(view, R.id.tv_child_school, "field 'mTvChildSchool'", TextView.class);
    tvChildSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvInterestTopics = Utils.findRequiredViewAsType(source, R.id.tv_interest_topics, "field 'mTvInterestTopics'", TextView.class);
    // Bound as a field only; nothing here handles taps on its items.
    target.mRvInterestTopics = Utils.findRequiredViewAsType(source, R.id.rv_interest_topics, "field 'mRvInterestTopics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'mTvBtnSubmit' and method 'onViewClick'");
    target.mTvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'mTvBtnSubmit'", TextView.class);
    tvBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The container gets no listener, unlike the tv_other_created text inside it.
    target.mLlOtherCreated = Utils.findRequiredViewAsType(source, R.id.ll_other_created, "field 'mLlOtherCreated'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_other_created, "field 'mTvOtherCreated' and method 'onViewClick'");
    target.mTvOtherCreated = Utils.castView(view, R.id.tv_other_created, "field 'mTvOtherCreated'", TextView.class);
    tvOtherCreatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_existing_account, "field 'mTvExistingAccount' and method 'onViewClick'");
    target.mTvExistingAccount = Utils.castView(view, R.id.tv_existing_account, "field 'mTvExistingAccount'", TextView.class);
    tvExistingAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Listener-only binding: the description names just the method because the activity has no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.ll_head_portrait, "method 'onViewClick'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreatedChildInfoActivity target = this.target;
    // A second call, or a call after a failed bind, finds target null and throws instead of
    // clearing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the object reads as unbound even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's fields means it no longer refers to the view tree, so the views can
    // be collected while the activity object lives on.
    target.mHomeHeaderView = null;
    target.mNestedScrollView = null;
    target.mFlHeadPortrait = null;
    target.mImgHeadPortrait = null;
    target.mLlDefaultHeadPortrait = null;
    target.mFlHeadPortrait1 = null;
    target.mImgHeadPortrait1 = null;
    target.mFlHeadPortrait2 = null;
    target.mImgHeadPortrait2 = null;
    target.mFlHeadPortrait3 = null;
    target.mImgHeadPortrait3 = null;
    target.mFlHeadPortrait4 = null;
    target.mImgHeadPortrait4 = null;
    target.mTvChildName = null;
    target.mImgChildSex = null;
    target.mTvChildSex = null;
    target.mTvChildBirthday = null;
    target.mLlChildGrade = null;
    target.mTvChildGrade = null;
    target.mLlPhase = null;
    target.mTvPhase = null;
    target.mTvSchoolTips = null;
    target.mTvChildSchool = null;
    target.mTvInterestTopics = null;
    target.mRvInterestTopics = null;
    target.mTvBtnSubmit = null;
    target.mLlOtherCreated = null;
    target.mTvOtherCreated = null;
    target.mTvExistingAccount = null;

    // Each listener is set to null before its reference is dropped, since the listener captured
    // the activity and would otherwise keep calling onViewClick.
    flHeadPortrait1View.setOnClickListener(null);
    flHeadPortrait1View = null;
    flHeadPortrait2View.setOnClickListener(null);
    flHeadPortrait2View = null;
    flHeadPortrait3View.setOnClickListener(null);
    flHeadPortrait3View = null;
    flHeadPortrait4View.setOnClickListener(null);
    flHeadPortrait4View = null;
    tvChildNameView.setOnClickListener(null);
    tvChildNameView = null;
    tvChildSexView.setOnClickListener(null);
    tvChildSexView = null;
    tvChildBirthdayView.setOnClickListener(null);
    tvChildBirthdayView = null;
    tvChildGradeView.setOnClickListener(null);
    tvChildGradeView = null;
    tvPhaseView.setOnClickListener(null);
    tvPhaseView = null;
    tvChildSchoolView.setOnClickListener(null);
    tvChildSchoolView = null;
    tvBtnSubmitView.setOnClickListener(null);
    tvBtnSubmitView = null;
    tvOtherCreatedView.setOnClickListener(null);
    tvOtherCreatedView = null;
    tvExistingAccountView.setOnClickListener(null);
    tvExistingAccountView = null;
    // The head-portrait row is cleared last, matching the order in which it was bound.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}

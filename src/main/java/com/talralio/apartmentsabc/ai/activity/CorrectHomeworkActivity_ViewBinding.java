/*
 * Binds the views of a homework-correction screen to a CorrectHomeworkActivity's fields and sends
 * clicks on eleven views to its onClickView. The constructor looks up each view under a root view,
 * stores twenty-six of them in activity fields, and attaches a debouncing listener to the
 * clickable ones. Three score buttons get a listener but no activity field; the binding's own view
 * fields are the only references it holds to them. The unbind method is the only counterpart: it
 * may run once, clearing the activity's fields and removing every listener the constructor
 * attached.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CorrectHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run, which is what makes a repeated unbind fail.
   */
  private CorrectHomeworkActivity target;

  /**
   * The eleven view fields keep the clickable views so unbind can detach their listeners
   * independently of the activity's fields.
   */
  private View view2131367946;

  private View view2131368513;

  private View view2131368424;

  private View view2131367977;

  private View view2131367964;

  private View view2131368391;

  private View view2131367263;

  private View view2131367474;

  private View view2131363868;

  private View view2131363386;

  private View view2131363373;

  /**
   * Searches from the window's decor view, so setContentView must already have happened; otherwise
   * every required lookup throws.
   */
  @UiThread
  public CorrectHomeworkActivity_ViewBinding(CorrectHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and stop at the first missing or mistyped view, throwing with a message
   * that names the field or method the view was needed for.
   */
  @UiThread
  public CorrectHomeworkActivity_ViewBinding(final CorrectHomeworkActivity target, View source) {
    this.target = target;

    View view;
    // Views that are only displayed or laid out are looked up and cast in one call and get no
    // listener.
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.llHead, "field 'mLlHead'", LinearLayout.class);
    target.mRvTeacherHead = Utils.findRequiredViewAsType(source, R.id.rv_teacher_head, "field 'mRvTeacherHead'", RelativeLayout.class);
    // Clickable views are found as plain Views, kept in a view field, then cast to the typed
    // activity field, so one object serves both the activity and listener removal.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClickView'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    view2131367946 = view;
    // Every clickable view on this screen reports to the single onClickView, passing the clicked
    // view, so the activity has to branch on the view's id; the debouncing listener drops a click
    // made while an earlier debounced click is still in progress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mRecyclerViewPicture = Utils.findRequiredViewAsType(source, R.id.recycler_view_picture, "field 'mRecyclerViewPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_picture, "field 'mTvTakePicture' and method 'onClickView'");
    target.mTvTakePicture = Utils.castView(view, R.id.tv_take_picture, "field 'mTvTakePicture'", TextView.class);
    view2131368513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvPagerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_pager_indicator, "field 'mTvPagerIndicator'", TextView.class);
    target.mTvPagerIndicator2 = Utils.findRequiredViewAsType(source, R.id.tv_pager_indicator2, "field 'mTvPagerIndicator2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_list, "field 'mTvShowList' and method 'onClickView'");
    target.mTvShowList = Utils.castView(view, R.id.tv_show_list, "field 'mTvShowList'", TextView.class);
    view2131368424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The activity field name is used as it stands, including its leading letter.
    target.nLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'nLlData'", LinearLayout.class);
    target.mTvKnowledgePointsData = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_points_data, "field 'mTvKnowledgePointsData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onClickView'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    view2131367977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvRemarksData = Utils.findRequiredViewAsType(source, R.id.tv_remarks_data, "field 'mTvRemarksData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_box_questions, "field 'mTvBoxQuestions' and method 'onClickView'");
    target.mTvBoxQuestions = Utils.castView(view, R.id.tv_box_questions, "field 'mTvBoxQuestions'", TextView.class);
    view2131367964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRvErrorCause = Utils.findRequiredViewAsType(source, R.id.rv_error_cause, "field 'mRvErrorCause'", RecyclerView.class);
    target.mLlSetScore = Utils.findRequiredViewAsType(source, R.id.ll_set_score, "field 'mLlSetScore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'mTvScore' and method 'onClickView'");
    target.mTvScore = Utils.castView(view, R.id.tv_score, "field 'mTvScore'", TextView.class);
    view2131368391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'mTvError'", TextView.class);
    target.mTvRecordTip = Utils.findRequiredViewAsType(source, R.id.tv_record_tip, "field 'mTvRecordTip'", TextView.class);
    target.mLlBackView = Utils.findRequiredViewAsType(source, R.id.ll_back_view, "field 'mLlBackView'", LinearLayout.class);
    target.mLlBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'mLlBottomView'", LinearLayout.class);
    // No class is checked for this view, so any View subclass in the layout is accepted.
    target.mSpaceView = Utils.findRequiredView(source, R.id.space_view, "field 'mSpaceView'");
    view = Utils.findRequiredView(source, R.id.tv_paper_name, "field 'mTvPaperName' and method 'onClickView'");
    target.mTvPaperName = Utils.castView(view, R.id.tv_paper_name, "field 'mTvPaperName'", TextView.class);
    view2131367263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mLlPaper = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'mLlPaper'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_all, "field 'mTvSaveAll' and method 'onClickView'");
    target.mTvSaveAll = Utils.castView(view, R.id.tv_save_all, "field 'mTvSaveAll'", TextView.class);
    view2131367474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The description mentions only the method because the activity has no field for this button;
    // the view field here is the sole place the binding keeps it.
    view = Utils.findRequiredView(source, R.id.btn_score_1, "method 'onClickView'");
    view2131363868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Second score button, bound the same way as the first with no activity field.
    view = Utils.findRequiredView(source, R.id.btn_score_2, "method 'onClickView'");
    view2131363386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Third score button; all three share onClickView with the rest of the screen's clickable
    // views.
    view = Utils.findRequiredView(source, R.id.btn_score_3, "method 'onClickView'");
    view2131363373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Nulls the target first, so any later call throws IllegalStateException; an override must call
   * this method because of the CallSuper rule.
   */
  @Override
  @CallSuper
  public void unbind() {
    CorrectHomeworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-six activity fields assigned in the constructor are cleared here, and a field
    // added there needs a matching line here.
    target.mLlHead = null;
    target.mRvTeacherHead = null;
    target.mTvBack = null;
    target.mRecyclerViewPicture = null;
    target.mTvTakePicture = null;
    target.mTvPagerIndicator = null;
    target.mTvPagerIndicator2 = null;
    target.mTvShowList = null;
    target.nLlData = null;
    target.mTvKnowledgePointsData = null;
    target.mTvCheck = null;
    target.mTvRemarksData = null;
    target.mTvBoxQuestions = null;
    target.mViewPager = null;
    target.mRvErrorCause = null;
    target.mLlSetScore = null;
    target.mTvScore = null;
    target.mLlRemark = null;
    target.mTvError = null;
    target.mTvRecordTip = null;
    target.mLlBackView = null;
    target.mLlBottomView = null;
    target.mSpaceView = null;
    target.mTvPaperName = null;
    target.mLlPaper = null;
    target.mTvSaveAll = null;

    // Listeners are removed through the binding's own view fields, which the loop over activity
    // fields above does not touch, so the order of the two blocks does not matter.
    view2131367946.setOnClickListener(null);
    view2131367946 = null;
    view2131368513.setOnClickListener(null);
    view2131368513 = null;
    view2131368424.setOnClickListener(null);
    view2131368424 = null;
    view2131367977.setOnClickListener(null);
    view2131367977 = null;
    view2131367964.setOnClickListener(null);
    view2131367964 = null;
    view2131368391.setOnClickListener(null);
    view2131368391 = null;
    view2131367263.setOnClickListener(null);
    view2131367263 = null;
    view2131367474.setOnClickListener(null);
    view2131367474 = null;
    // The three score buttons are detached only here, since they have no activity field to clear;
    // each listener captures the activity, so skipping this would leave it reachable from those
    // views.
    view2131363868.setOnClickListener(null);
    view2131363868 = null;
    view2131363386.setOnClickListener(null);
    view2131363386 = null;
    view2131363373.setOnClickListener(null);
    view2131363373 = null;
  }
}

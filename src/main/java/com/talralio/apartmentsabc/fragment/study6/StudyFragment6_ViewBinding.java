/*
 * Binds the study screen's views from an inflated layout into StudyFragment6's fields and routes
 * clicks on five of them to the fragment's onViewAntiShakeClick method. The constructor does every
 * lookup in one pass under the source view. It fails fast if a required id is absent or has the
 * wrong type. It also keeps the five clickable views so their listeners can be detached later.
 * unbind reverses the work by clearing the fragment's fields and those listeners, and it may run
 * only once per binding.
 */
package com.talralio.apartmentsabc.fragment.study6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.baidu.netdisk.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.linwg.org.lib.LCardView;

public class StudyFragment6_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null here marks the binding as already cleared.
   */
  private StudyFragment6 target;

  /**
   * Kept so unbind can remove the listeners, since the fragment's own fields are nulled without
   * touching them.
   */
  private View dailyClickView;
  private View studentAnalysisClickView;
  private View paperLibraryClickView;
  private View firstClickView;
  private View secondClickView;

  /**
   * Must run on the main thread after the layout is inflated, with source as its root; each lookup
   * below searches beneath it.
   */
  @UiThread
  public StudyFragment6_ViewBinding(final StudyFragment6 target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view in turn, so each one is saved to its own
    // field before it is overwritten.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view is not of the given class, so a layout change surfaces at bind time.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.item_common_view, "field 'mCardView'", LCardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_fragment_banner, "field 'banner'", HomeConner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_study_top, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlWrongView = Utils.findRequiredViewAsType(source, R.id.l_ll_wrong_view, "field 'mLlWrongView'", LinearLayout.class);
    target.mFlWrongPrintVipImg = Utils.findRequiredViewAsType(source, R.id.fl_wrong_print_vip_img, "field 'mFlWrongPrintVipImg'", FrameLayout.class);
    target.mFlWrongBookVipImg = Utils.findRequiredViewAsType(source, R.id.fl_wrong_book_vip_img, "field 'mFlWrongBookVipImg'", FrameLayout.class);
    target.mRvSmall = Utils.findRequiredViewAsType(source, R.id.rv_study_small, "field 'mRvSmall'", RecyclerView.class);
    target.mLItemIndex = Utils.findRequiredViewAsType(source, R.id.l_item_index, "field 'mLItemIndex'", LinearLayout.class);
    target.mImgFirstIndex = Utils.findRequiredViewAsType(source, R.id.l_img_first_index, "field 'mImgFirstIndex'", ImageView.class);
    target.mImgSecondIndex = Utils.findRequiredViewAsType(source, R.id.l_img_second_index, "field 'mImgSecondIndex'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Clickable views are fetched untyped first because the same view also gets a listener;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.fl_daily, "field 'mFlDaily' and method 'onViewAntiShakeClick'");
    target.mFlDaily = Utils.castView(view, R.id.fl_daily, "field 'mFlDaily'", FrameLayout.class);
    dailyClickView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a fast double tap calls the handler once; the anonymous class captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewAntiShakeClick(clicked);
      }
    });
    target.mTvDaily = Utils.findRequiredViewAsType(source, R.id.tv_daily, "field 'mTvDaily'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_student_analysis, "field 'mFlStudentAnalysis' and method 'onViewAntiShakeClick'");
    target.mFlStudentAnalysis = Utils.castView(view, R.id.fl_student_analysis, "field 'mFlStudentAnalysis'", FrameLayout.class);
    studentAnalysisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewAntiShakeClick(clicked);
      }
    });
    target.mTvStudentAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_student_analysis, "field 'mTvStudentAnalysis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_paper_library, "field 'mCvPaperLibrary' and method 'onViewAntiShakeClick'");
    target.mCvPaperLibrary = Utils.castView(view, R.id.cv_paper_library, "field 'mCvPaperLibrary'", CardView.class);
    paperLibraryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewAntiShakeClick(clicked);
      }
    });
    target.mIvAiPaper = Utils.findRequiredViewAsType(source, R.id.iv_ai_paper, "field 'mIvAiPaper'", ImageView.class);
    // These two rows only receive clicks and get no field on the fragment, so the sole reference
    // kept is the one used to detach the listener later.
    view = Utils.findRequiredView(source, R.id.l_ll_wrong_print, "method 'onViewAntiShakeClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewAntiShakeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_ll_wrong_book, "method 'onViewAntiShakeClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewAntiShakeClick(clicked);
      }
    });
  }

  /**
   * CallSuper requires any overriding unbind to call this one so every field is still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyFragment6 target = this.target;
    // A second call finds target already null and throws here; this.target is cleared right after,
    // before any other clearing step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the fragment instance itself
    // lives on.
    target.mAppBarLayout = null;
    target.mRefreshLayout = null;
    target.mCardView = null;
    target.banner = null;
    target.mRecyclerView = null;
    target.mLlWrongView = null;
    target.mFlWrongPrintVipImg = null;
    target.mFlWrongBookVipImg = null;
    target.mRvSmall = null;
    target.mLItemIndex = null;
    target.mImgFirstIndex = null;
    target.mImgSecondIndex = null;
    target.mViewPager = null;
    target.mFlDaily = null;
    target.mTvDaily = null;
    target.mFlStudentAnalysis = null;
    target.mTvStudentAnalysis = null;
    target.mCvPaperLibrary = null;
    target.mIvAiPaper = null;

    // Listeners are removed before the references are dropped; otherwise each view would keep its
    // anonymous listener, and through it the fragment, reachable.
    dailyClickView.setOnClickListener(null);
    dailyClickView = null;
    studentAnalysisClickView.setOnClickListener(null);
    studentAnalysisClickView = null;
    paperLibraryClickView.setOnClickListener(null);
    paperLibraryClickView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}

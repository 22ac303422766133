/*
 * Connects the fragment's annotated fields to views by id in the given source view, and sends taps
 * on five of those views to the fragment's onClickListener through DebouncingOnClickListener. The
 * constructor assigns the fields and listeners, and unbind clears them. The tapped views are also
 * held here, so that unbind can remove their listeners.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Returned by ButterKnife.bind in the fragment's initView and kept there as unbinder.
 */
public class PracticeWrongTopicFragment_ViewBinding implements Unbinder {
  private PracticeWrongTopicFragment target;

  /**
   * Views kept only so that unbind can remove their click listeners.
   */
  private View viewChgBook;

  private View viewAll;

  private View viewYesterday;

  private View viewThisWeek;

  private View viewSelectedDate;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout, so
   * every one of these views must exist in the layout.
   */
  @UiThread
  public PracticeWrongTopicFragment_ViewBinding(final PracticeWrongTopicFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvCurrentBook = Utils.findRequiredViewAsType(source, R.id.tv_current_book, "field 'mTvCurrentBook'", TextView.class);
    // One lookup serves both the field and the click handler; the description string names both in
    // the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_chg_book, "field 'mTvChgBook' and method 'onClickListener'");
    target.mTvChgBook = Utils.castView(view, R.id.tv_chg_book, "field 'mTvChgBook'", TextView.class);
    viewChgBook = view;
    // DebouncingOnClickListener drops clicks that come too fast, on top of the fragment's own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClickListener'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'mTvYesterday' and method 'onClickListener'");
    target.mTvYesterday = Utils.castView(view, R.id.tv_yesterday, "field 'mTvYesterday'", TextView.class);
    viewYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_this_week, "field 'mTvThisWeek' and method 'onClickListener'");
    target.mTvThisWeek = Utils.castView(view, R.id.tv_this_week, "field 'mTvThisWeek'", TextView.class);
    viewThisWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    // The date label is bound without a click listener, because taps on the date are taken by its
    // parent ll_selected_date.
    target.mTvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selected_date, "field 'mLlSelectedDate' and method 'onClickListener'");
    target.mLlSelectedDate = Utils.castView(view, R.id.ll_selected_date, "field 'mLlSelectedDate'", LinearLayout.class);
    viewSelectedDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Can run only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PracticeWrongTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so even a call interrupted partway cannot unbind twice.
    this.target = null;

    target.mTvCurrentBook = null;
    target.mTvChgBook = null;
    target.mTvAll = null;
    target.mTvYesterday = null;
    target.mTvThisWeek = null;
    target.mTvSelectDate = null;
    target.mLlSelectedDate = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners keeps the views from holding the fragment through their listeners
    // after unbind.
    viewChgBook.setOnClickListener(null);
    viewChgBook = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewYesterday.setOnClickListener(null);
    viewYesterday = null;
    viewThisWeek.setOnClickListener(null);
    viewThisWeek = null;
    viewSelectedDate.setOnClickListener(null);
    viewSelectedDate = null;
  }
}

/*
 * Binds views found under a layout root to fields of a ToolsDataFragment, and wires six text views
 * so that clicking any of them calls the fragment's single onModelAntiShakeClick handler. The
 * constructor looks up each view by id and stores it in the fragment. It also keeps the six
 * clickable views in its own fields so that unbind can detach their listeners. The constructor is
 * marked for the UI thread. The binding is one-shot: unbind clears everything and fails if it is
 * called again.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.github.mikephil.charting.charts.LineChart;

public class ToolsDataFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the binding has already been
   * released, which is how a repeated unbind is caught.
   */
  private ToolsDataFragment target;

  /**
   * Holds the exact view given a listener so that unbind can remove it. The five fields below do
   * the same for the other clickable views.
   */
  private View view2131367885;

  private View view2131366338;

  private View view2131367649;

  private View view2131366517;

  private View view2131366495;

  private View view2131366813;

  @UiThread
  public ToolsDataFragment_ViewBinding(final ToolsDataFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description string, when the id is not under source. A
    // layout without the view therefore fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_wrong, "field 'mTvWrong' and method 'onModelAntiShakeClick'");
    target.mTvWrong = Utils.castView(view, R.id.tv_wrong, "field 'mTvWrong'", TextView.class);
    view2131367885 = view;
    // All six listeners forward to the same handler and pass the clicked view, so the handler must
    // tell the views apart itself. The debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModelAntiShakeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_a4, "field 'mTvA4' and method 'onModelAntiShakeClick'");
    target.mTvA4 = Utils.castView(view, R.id.tv_a4, "field 'mTvA4'", TextView.class);
    view2131366338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModelAntiShakeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sticker, "field 'mTvSticker' and method 'onModelAntiShakeClick'");
    target.mTvSticker = Utils.castView(view, R.id.tv_sticker, "field 'mTvSticker'", TextView.class);
    view2131367649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModelAntiShakeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_c1, "field 'mTvC1' and method 'onModelAntiShakeClick'");
    target.mTvC1 = Utils.castView(view, R.id.tv_c1, "field 'mTvC1'", TextView.class);
    view2131366517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModelAntiShakeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_box, "field 'mTvBox' and method 'onModelAntiShakeClick'");
    target.mTvBox = Utils.castView(view, R.id.tv_box, "field 'mTvBox'", TextView.class);
    view2131366495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModelAntiShakeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_epen, "field 'mTvEpen' and method 'onModelAntiShakeClick'");
    target.mTvEpen = Utils.castView(view, R.id.tv_epen, "field 'mTvEpen'", TextView.class);
    view2131366813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModelAntiShakeClick(clicked);
      }
    });
    // These four views get fields only and no listeners, so unbind has nothing to detach for them.
    target.mTodayTotalTimes = Utils.findRequiredViewAsType(source, R.id.today_total_times, "field 'mTodayTotalTimes'", TextView.class);
    target.mTv7TodayAvgTimes = Utils.findRequiredViewAsType(source, R.id.tv_7_today_avg_times, "field 'mTv7TodayAvgTimes'", TextView.class);
    target.mLineChartTime = Utils.findRequiredViewAsType(source, R.id.line_chart_time, "field 'mLineChartTime'", LineChart.class);
    target.mLineChart7Times = Utils.findRequiredViewAsType(source, R.id.line_chart_7_times, "field 'mLineChart7Times'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsDataFragment target = this.target;
    // Makes unbind usable only once; calling it before construction finishes is not possible, so a
    // null here always means a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWrong = null;
    target.mTvA4 = null;
    target.mTvSticker = null;
    target.mTvC1 = null;
    target.mTvBox = null;
    target.mTvEpen = null;
    target.mTodayTotalTimes = null;
    target.mTv7TodayAvgTimes = null;
    target.mLineChartTime = null;
    target.mLineChart7Times = null;

    // Each anonymous listener captures target. Removing the listeners stops these views from
    // keeping the fragment reachable through them.
    view2131367885.setOnClickListener(null);
    view2131367885 = null;
    view2131366338.setOnClickListener(null);
    view2131366338 = null;
    view2131367649.setOnClickListener(null);
    view2131367649 = null;
    view2131366517.setOnClickListener(null);
    view2131366517 = null;
    view2131366495.setOnClickListener(null);
    view2131366495 = null;
    view2131366813.setOnClickListener(null);
    view2131366813 = null;
  }
}

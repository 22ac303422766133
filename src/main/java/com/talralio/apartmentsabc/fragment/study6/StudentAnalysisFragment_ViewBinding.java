/*
 * Binds the two views a StudentAnalysisFragment declares with @BindView and releases them. The
 * constructor finds each by id under source and checks its type, throwing if either is absent;
 * unbind clears both fields, forgets the target and throws if called again.
 */
package com.talralio.apartmentsabc.fragment.study6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.github.mikephil.charting.charts.PieChart;

public class StudentAnalysisFragment_ViewBinding implements Unbinder {
  private StudentAnalysisFragment target;

  @UiThread
  public StudentAnalysisFragment_ViewBinding(StudentAnalysisFragment target, View source) {
    this.target = target;

    target.mTvChangeGrade = Utils.findRequiredViewAsType(source, R.id.tv_change_grade, "field 'mTvChangeGrade'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.PieChart, "field 'mPieChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeGrade = null;
    target.mPieChart = null;
  }
}

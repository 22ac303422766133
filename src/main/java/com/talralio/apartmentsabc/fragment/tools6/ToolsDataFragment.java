/*
 * Screen built on LazyLoadFragment that shows two MPAndroidChart line charts and a row of six
 * selectable text tabs. initView binds the views with ButterKnife, styles both charts, and then
 * fills them with randomly generated values: two 24-point series on one chart and a single 7-point
 * series on the other. The tabs act as a single-choice group, with the selected one marked by
 * setSelected and a bold typeface. Clicks pass through ClickUtils.isFastClick, and then
 * resetModelView clears every tab before the clicked one is marked.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ClickUtils;
import unnamed.EntryXComparator;
import com.github.mikephil.charting.data.LineData;

public class ToolsDataFragment extends LazyLoadFragment {

    /**
     * Shows the two 24-point series, with reference lines at 30 and 60.
     */
    @BindView(R.id.line_chart_time)
    LineChart mLineChartTime;

    /**
     * Shows one filled 7-point series.
     */
    @BindView(R.id.line_chart_7_times)
    LineChart mLineChart7Times;

    /**
     * The six tab views together form the single-choice group handled by onModelAntiShakeClick;
     * exactly one of them is selected at a time after initView.
     */
    @BindView(R.id.tv_a4)
    TextView mTvA4;
    @BindView(R.id.tv_sticker)
    TextView mTvSticker;
    @BindView(R.id.tv_c1)
    TextView mTvC1;
    @BindView(R.id.tv_epen)
    TextView mTvEpen;
    @BindView(R.id.tv_box)
    TextView mTvBox;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;

    /**
     * These two summary text views are bound, but no code in this class writes to them.
     */
    @BindView(R.id.tv_7_today_avg_times)
    TextView mTv7TodayAvgTimes;
    @BindView(R.id.today_total_times)
    TextView mTodayTotalTimes;

    /**
     * Cast during onCreate, so hosting this fragment in any activity other than Main6Activity
     * throws ClassCastException.
     */
    private Main6Activity mActivity;

    public static ToolsDataFragment newInstance() {
        ToolsDataFragment fragment = new ToolsDataFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_fragment5;
    }

    @Override
    public void initView(View rootView) {
        // Binding has to happen first, because every call below dereferences @BindView fields that
        // stay null until this runs.
        ButterKnife.bind(this, rootView);

        // Marks tv_wrong as the default tab; a click on the tab that is already selected is then
        // ignored.
        mTvWrong.setSelected(true);

        // Axis and limit-line setup comes before setData so the first draw already uses this
        // styling.
        initLineChartTime();

        initLineChart7Times();

        // Gives x values 1 to 24 and y values in [0, 60), so the 60 limit line sits at or above
        // every point.
        setTimeData(24, 60);

        // Gives x values 1 to 7 and y values in [0, 50).
        set7TimesData(7, 50);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    private void initLineChart7Times() {
        mLineChart7Times.setDrawGridBackground(false);
        // Touch, drag and zoom are all turned off, so the chart is display-only.
        mLineChart7Times.setTouchEnabled(false);
        mLineChart7Times.setDragEnabled(false);
        mLineChart7Times.setScaleEnabled(false);

        mLineChart7Times.setPinchZoom(false);
        mLineChart7Times.getDescription().setEnabled(false);
        mLineChart7Times.setPadding(0, 0,0,0);
        mLineChart7Times.setPaddingRelative(0, 0,0,0);
        mLineChart7Times.setNoDataText("暂无数据");
        mLineChart7Times.setNoDataTextColor(getResources().getColor(R.color.color_999999));

        // 1.X轴
        XAxis xAxis = mLineChart7Times.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The data's x values start at 1, so a minimum of 1 removes the empty gap that would
        // otherwise appear at x = 0.
        xAxis.setAxisMinimum(1.0f);

        // 2.Y轴
        YAxis leftAxis = mLineChart7Times.getAxisLeft();
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        // A y floor of 0 matches the data, since Math.random times range is never negative.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mLineChart7Times.getAxisRight();
        // Only the left axis shows values; the right axis is hidden completely.
        rightAxis.setEnabled(false);
    }

    private void initLineChartTime() {
        mLineChartTime.setDrawGridBackground(false);
        mLineChartTime.setTouchEnabled(false);
        mLineChartTime.setDragEnabled(false);
        mLineChartTime.setScaleEnabled(false);

        mLineChartTime.setPinchZoom(false);
        mLineChartTime.getDescription().setEnabled(false);
        mLineChartTime.setPadding(0, 0,0,0);
        mLineChartTime.setPaddingRelative(0, 0,0,0);
        mLineChartTime.setNoDataText("暂无数据");
        mLineChartTime.setNoDataTextColor(getResources().getColor(R.color.color_999999));

        // 1.X轴
        XAxis xAxis = mLineChartTime.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Same x floor as the other chart, matching the first entry at x = 1.
        xAxis.setAxisMinimum(1.0f);

        // 2.Y轴
        YAxis leftAxis = mLineChartTime.getAxisLeft();
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mLineChartTime.getAxisRight();
        rightAxis.setEnabled(false);

        // A horizontal reference line at y = 60, drawn with its label at the bottom right.
        LimitLine ll1 = new LimitLine(60f, "60分钟");
        ll1.setLineWidth(1.0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll1.setLineColor(getResources().getColor(R.color.color_black));
        ll1.setTextSize(10f);

        LimitLine ll2 = new LimitLine(30f, "30分钟");
        ll2.setLineWidth(1.0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setLineColor(getResources().getColor(R.color.color_black));
        ll2.setTextSize(10f);

        // Limit lines are drawn behind the data so the filled area stays visible on top of them.
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
    }

    /**
     * Builds count entries at x = 1..count, each with y = Math.random() * range. For example, (7,
     * 50) gives seven points with y values in [0, 50). The result replaces whatever data the 7-day
     * chart held before.
     */
    private void set7TimesData(int count, float range) {
        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range);
            values1.add(new Entry(i+1,val));
        }

        // The loop already adds x in ascending order; the sort keeps the entry list ordered before
        // it reaches LineDataSet.
        Collections.sort(values1, new EntryXComparator());

        // The label is empty because this chart's legend is turned off below.
        LineDataSet set1 = new LineDataSet(values1, "");
        set1.setLineWidth(1f);
        set1.setCircleRadius(2f);
        set1.setCircleHoleRadius(2f);
        set1.setCircleColor(getResources().getColor(R.color.color_56d0e3));
        set1.setColor(getResources().getColor(R.color.color_56d0e3));
        set1.setFillColor(getResources().getColor(R.color.color_56d0e3));
        set1.setDrawValues(false);
        // The fill and circle hole share the line's colour, so the area under the line is shaded
        // in that colour.
        set1.setDrawFilled(true);
        set1.setDrawCircleHole(true);

        LineData data = new LineData(set1);

        mLineChart7Times.setData(data);

        Legend legend = mLineChart7Times.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setEnabled(false);
    }

    /**
     * Builds two series of count points each, both with x = 1..count and y in [0, range). Both
     * series are drawn on one chart, with a centred legend to tell them apart.
     */
    private void setTimeData(int count, float range) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        // Each pass adds one point to each series at the same x, so the two lists always end up
        // the same length.
        for (int i = 0; i < count; i++) {
            float val1 = (float) (Math.random() * range);
            values1.add(new Entry(i+1,val1));

            float val2 = (float) (Math.random() * range);
            values2.add(new Entry(i+1,val2));
        }

        Collections.sort(values1, new EntryXComparator());

        LineDataSet set1 = new LineDataSet(values1, "今日");
        set1.setLineWidth(1f);
        set1.setCircleRadius(2f);
        set1.setCircleHoleRadius(2f);
        set1.setCircleColor(getResources().getColor(R.color.color_56d0e3));
        set1.setColor(getResources().getColor(R.color.color_56d0e3));
        set1.setFillColor(getResources().getColor(R.color.color_56d0e3));
        set1.setDrawValues(false);
        set1.setDrawFilled(true);
        set1.setDrawCircleHole(true);

        dataSets.add(set1);

        Collections.sort(values2, new EntryXComparator());

        // The second series uses a different line colour and has no fill, which keeps it readable
        // over the filled first series.
        LineDataSet set2 = new LineDataSet(values2, "昨日");
        set2.setLineWidth(1f);
        set2.setCircleRadius(2f);
        set2.setCircleHoleRadius(2f);
        set2.setCircleColor(getResources().getColor(R.color.color_56d0e3));
        set2.setColor(getResources().getColor(R.color.liuliang_right_title));
        set2.setFillColor(getResources().getColor(R.color.color_56d0e3));
        set2.setDrawValues(false);
        set2.setDrawFilled(false);
        set2.setDrawCircleHole(true);
        dataSets.add(set2);

        LineData data = new LineData(dataSets);

        mLineChartTime.setData(data);

        Legend legend = mLineChartTime.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormSize(12f);
        legend.setFormLineWidth(1.0f);
        // The legend stays enabled here, unlike on the 7-day chart, because this chart holds two
        // labelled series.
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    @OnClick({R.id.tv_wrong, R.id.tv_a4, R.id.tv_sticker, R.id.tv_c1, R.id.tv_epen, R.id.tv_box})
    public void onModelAntiShakeClick(View view){
        // Returns before any change when ClickUtils.isFastClick reports true for this view.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_wrong:
                // Acting only when the tab is not already selected makes a repeat tap a no-op, and
                // it avoids a brief reset of the current choice.
                if (!mTvWrong.isSelected()) {
                    resetModelView();
                    mTvWrong.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvWrong.setSelected(true);
                }
                break;
            case R.id.tv_a4:
                if (!mTvA4.isSelected()) {
                    resetModelView();
                    mTvA4.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvA4.setSelected(true);
                }
                break;
            case R.id.tv_sticker:
                if (!mTvSticker.isSelected()) {
                    resetModelView();
                    mTvSticker.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvSticker.setSelected(true);
                }
                break;
            case R.id.tv_c1:
                if (!mTvC1.isSelected()) {
                    resetModelView();
                    mTvC1.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvC1.setSelected(true);
                }
                break;
            case R.id.tv_epen:
                if (!mTvEpen.isSelected()) {
                    resetModelView();
                    mTvEpen.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvEpen.setSelected(true);
                }
                break;
            case R.id.tv_box:
                if (!mTvBox.isSelected()) {
                    resetModelView();
                    mTvBox.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvBox.setSelected(true);
                }
                break;
        }
    }

    /**
     * Puts all six tabs back to the normal typeface and unselected. Callers then mark exactly one
     * tab, which keeps the single-selection rule.
     */
    private void resetModelView() {
        mTvWrong.setTypeface(Typeface.DEFAULT);
        mTvA4.setTypeface(Typeface.DEFAULT);
        mTvSticker.setTypeface(Typeface.DEFAULT);
        mTvC1.setTypeface(Typeface.DEFAULT);
        mTvEpen.setTypeface(Typeface.DEFAULT);
        mTvBox.setTypeface(Typeface.DEFAULT);

        mTvWrong.setSelected(false);
        mTvA4.setSelected(false);
        mTvSticker.setSelected(false);
        mTvC1.setSelected(false);
        mTvEpen.setSelected(false);
        mTvBox.setSelected(false);
    }
}

/*
 * Shows a pie chart of randomly generated values as a lazily loaded fragment. onCreate keeps the
 * host activity, initView binds the views and styles the chart, and initData then fills it, so the
 * chart must be bound and styled before setData runs. setData draws five random values, gives them
 * letter labels and a fixed color list, and hands the result to the chart, which shows each slice
 * as a percentage of the total.
 */
package com.talralio.apartmentsabc.fragment.study6;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;

import unnamed.BaseChartData;
import unnamed.ChartPoint;
import unnamed.ChartValueFormatter;
import unnamed.ColorPalette;
import unnamed.PieChartData;

public class StudentAnalysisFragment extends LazyLoadFragment {

    private Main6Activity mActivity;

    @BindView(R.id.PieChart)
    PieChart     mPieChart;
    @BindView(R.id.tv_change_grade)
    TextView     mTvChangeGrade;
    // 饼图数据的标签
    private final String[] parties = new String[]{
            "Party A", "Party B", "Party C", "Party D", "Party E",
            "Party F", "Party G", "Party H", "Party I", "Party J",
            "Party K", "Party L", "Party M", "Party N", "Party O",
            "Party P", "Party Q", "Party R", "Party S", "Party T",
            "Party U", "Party V", "Party W", "Party X", "Party Y",
            "Party Z"
    };

    public static StudentAnalysisFragment newInstance() {
        return new StudentAnalysisFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_student_analysis_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is of any other type.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void initView(View view) {
        // Binding must come first: initPieChart dereferences mPieChart, which is null until bound.
        ButterKnife.bind(this, view);
        initPieChart();
    }

    private void initPieChart() {
        // 设置为true，即饼图数据显示为百分比，默认以显示原始数据
        mPieChart.setUsePercentValues(true);

        // 不显示描述
        mPieChart.getDescription().setEnabled(false);

        // 饼图四周的留白
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        // 是否显示中间的空心圆
        mPieChart.setDrawHoleEnabled(true);

        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        // Alpha runs from 0 to 255, so 110 leaves the ring a little under half opaque.
        mPieChart.setTransparentCircleAlpha(110);

        // 饼图中空心圆的大小
        mPieChart.setHoleRadius(58f);
        // The ring extends 3 percent of the radius past the 58 percent hole; with a 200 px pie
        // radius the hole is 116 px and the faint band reaches 122 px.
        mPieChart.setTransparentCircleRadius(61f);

        mPieChart.setDrawCenterText(false);

        // 不绘制饼图上面的标签文字
        mPieChart.setDrawEntryLabels(false);

        mPieChart.setRotationAngle(0);
        // 触摸旋转,设置为true点击饼图可以旋转
        mPieChart.setRotationEnabled(false);
        // With rotation off, a tap only highlights the slice, which then pushes out by the
        // selection shift set in setData.
        mPieChart.setHighlightPerTapEnabled(true);

        // 动画
        mPieChart.animateY(1400, Easing.EaseInOutQuad);

        Legend legend = mPieChart.getLegend();
        // 设置legend标注的位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // Keeps the legend outside the drawing area, above the pie, instead of overlaying the
        // slices.
        legend.setDrawInside(false);

        legend.setXEntrySpace(7);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        // 饼图上面文字的颜色
        mPieChart.setEntryLabelColor(Color.WHITE);
        // These label settings only show once entry labels are turned on again, since
        // setDrawEntryLabels(false) hides them.
        mPieChart.setEntryLabelTextSize(12f);
    }

    @Override
    public void initData() {
        // 第一个参数是扇形个数,第二个参数是数值范围
        setData(5, 100);
    }

    @Override
    public void initListener() {
    }

    /**
     * @param count 饼图个数
     * @param range 饼图数值范围
     */
    private void setData(int count, float range) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            // Math.random() is in [0, 1), so each value lies in [range/5, range*1.2); with range
            // 100, a draw of 0.5 gives 0.5*100 + 20 = 70.
            float value = (float) (Math.random() * range + range / 5);
            // The modulo wraps labels after 26 entries, so slice 26 is labelled Party A again; the
            // default five slices get Party A to Party E.
            entries.add(new PieEntry(value, parties[i % parties.length]));
        }

        // y轴数据的集合
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        // 扇形之间的间隙
        dataSet.setSliceSpace(3f);
        // Icons are switched off just above, so this offset only matters if icons are enabled.
        dataSet.setIconsOffset(new ChartPoint(0, 40));
        // 选中时扇形突出的长度
        dataSet.setSelectionShift(5f);
        // Colors are appended palette by palette with the accent last; slice i takes the color at
        // position i, wrapping to the start when there are more slices than colors.
        ArrayList<Integer> colorList = new ArrayList<>();
        for (int i : ColorPalette.PRIMARY_COLORS)
            colorList.add(i);
        for (int i : ColorPalette.SECONDARY_COLORS)
            colorList.add(i);
        for (int i : ColorPalette.TERTIARY_COLORS)
            colorList.add(i);
        for (int i : ColorPalette.QUATERNARY_COLORS)
            colorList.add(i);
        for (int i : ColorPalette.QUINARY_COLORS)
            colorList.add(i);
        colorList.add(ColorPalette.accentColor());
        dataSet.setColors(colorList);

        // The dataset is wrapped in chart data so the value formatter and text style below apply
        // to every slice at once.
        BaseChartData<IPieDataSet> pieData = new PieChartData(dataSet);
        // 设置数值的格式
        pieData.setValueFormatter(new ChartValueFormatter(mPieChart));
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        // setData replaces any earlier data; the highlight is cleared next so an earlier selection
        // does not refer to the new entries, and invalidate forces the redraw.
        mPieChart.setData(pieData);

        // 清除高亮
        mPieChart.highlightValues(null);

        mPieChart.invalidate();
    }

}

// Stand-in for MPAndroidChart's Chart base class (com.github.PhilJay:MPAndroidChart 3.x): a View that holds ChartData, a Description and a
// Legend, draws the "no data" text when empty, animates in along Y and reports taps on values. Subclasses draw the
// data.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart extends View {
    protected ChartData<?> mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected String mNoDataText = "No chart data available.";
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    /**
     * The touch, per-tap highlight and friction settings are only stored; nothing in this stub
     * reads them.
     */
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTap = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    /**
     * This stub has no touch handling, so taps never highlight or report a value, unlike the
     * library.
     */
    protected OnChartValueSelectedListener mSelectionListener;
    /**
     * Highlights are kept but never drawn in this stub.
     */
    protected Highlight[] mIndicesToHighlight;
    protected float mPhaseY = 1f;
    protected final float mDensity;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12f * mDensity);
    }

    public void setData(ChartData<?> data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public ChartData<?> getData() {
        return mData;
    }

    /**
     * Unlike the library, clear keeps mIndicesToHighlight.
     */
    public void clear() {
        mData = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left * mDensity;
        mExtraTop = top * mDensity;
        mExtraRight = right * mDensity;
        mExtraBottom = bottom * mDensity;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void animateY(int durationMillis, final Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                mPhaseY = easing == null ? f : easing.getInterpolation(f);
                invalidate();
            }
        });
        animator.start();
    }

    /** The area left for the data after padding, extra offsets and the legend. */
    protected RectF contentRect() {
        float legendH = mLegend.isEnabled() && mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL
                ? (mLegend.getTextSize() + 8f) * mDensity : 0f;
        float legendW = mLegend.isEnabled() && mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL
                ? getWidth() * 0.3f : 0f;
        float left = getPaddingLeft() + mExtraLeft
                + (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? legendW : 0f);
        float right = getWidth() - getPaddingRight() - mExtraRight
                - (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? legendW : 0f);
        float top = getPaddingTop() + mExtraTop
                + (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? legendH : 0f);
        float bottom = getHeight() - getPaddingBottom() - mExtraBottom
                - (mLegend.getVerticalAlignment() != Legend.LegendVerticalAlignment.TOP ? legendH : 0f);
        return new RectF(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        // This stub never draws the Description, whereas the library draws its text in a corner of
        // the chart.
        drawData(canvas, contentRect());
        drawLegend(canvas);
    }

    protected abstract void drawData(Canvas canvas, RectF content);

    /** Legend entries: one per data set (or per slice for a pie), as a coloured form with its label. */
    protected void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null) return;
        mLegendPaint.setTextSize(mLegend.getTextSize() * mDensity);
        float form = mLegend.getFormSize() * mDensity;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        // Entries always start from the left padding, whatever the legend's horizontal alignment;
        // the library honours that alignment.
        float x = getPaddingLeft() + mLegend.getXOffset() * mDensity;
        float lineH = Math.max(form, mLegendPaint.getTextSize()) + mLegend.getYEntrySpace() * mDensity + 4 * mDensity;
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? getPaddingTop() + lineH
                : mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER
                ? getHeight() / 2f : getHeight() - getPaddingBottom() - 4 * mDensity;
        for (Object o : mData.getDataSets()) {
            IDataSet<?> set = (IDataSet<?>) o;
            java.util.List<String> labels = legendLabels(set);
            for (int i = 0; i < labels.size(); i++) {
                mLegendPaint.setColor(set.getColor(i));
                if (mLegend.getForm() == Legend.LegendForm.LINE) {
                    mLegendPaint.setStrokeWidth(mLegend.getFormLineWidth() * mDensity);
                    canvas.drawLine(x, y - form / 2f, x + form, y - form / 2f, mLegendPaint);
                } else if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + form / 2f, y - form / 2f, form / 2f, mLegendPaint);
                } else if (mLegend.getForm() != Legend.LegendForm.NONE) {
                    canvas.drawRect(x, y - form, x + form, y, mLegendPaint);
                }
                mLegendPaint.setColor(mLegend.getTextColor());
                String label = labels.get(i) == null ? "" : labels.get(i);
                canvas.drawText(label, x + form + 4 * mDensity, y, mLegendPaint);
                if (vertical) {
                    y += lineH;
                } else {
                    x += form + 8 * mDensity + mLegendPaint.measureText(label) + mLegend.getXEntrySpace() * mDensity;
                }
            }
        }
    }

    protected java.util.List<String> legendLabels(IDataSet<?> set) {
        java.util.List<String> labels = new java.util.ArrayList<>();
        labels.add(set.getLabel());
        return labels;
    }
}

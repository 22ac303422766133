// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart 3.x): draws each ILineDataSet as a polyline (optionally filled,
// with circles) over the x/y range of the data, with the left axis' limit lines, grid and axis lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * The right axis can be configured but is never drawn, whereas the library draws it unless it
     * is disabled.
     */
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground = false;
    private boolean mDragEnabled = true;
    /**
     * The drag, scale and pinch flags are only stored; this stub has no zooming or panning, unlike
     * the library.
     */
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAxisPaint.setColor(Color.GRAY);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, RectF c) {
        float xMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin();
        float xMax = Math.max(xMin + 1f, mData.getXMax());
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float yMax = mData.getYMax();
        for (LimitLine l : mAxisLeft.getLimitLines()) yMax = Math.max(yMax, l.getLimit());
        if (yMax <= yMin) yMax = yMin + 1f;
        if (mDrawGridBackground) canvas.drawRect(c, mGridBackgroundPaint);
        mAxisPaint.setStrokeWidth(1f);
        // No axis value labels are drawn here, unlike the library.
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? c.top : c.bottom;
            canvas.drawLine(c.left, y, c.right, y, mAxisPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(c.left, c.top, c.left, c.bottom, mAxisPaint);
        }
        // This always draws four evenly spaced lines, whereas the library puts grid lines at its
        // computed label positions.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mAxisPaint.setAlpha(80);
            for (int i = 1; i <= 4; i++) {
                float y = c.bottom - c.height() * i / 4f;
                canvas.drawLine(c.left, y, c.right, y, mAxisPaint);
            }
            mAxisPaint.setAlpha(255);
        }
        for (LimitLine l : mAxisLeft.getLimitLines()) {
            float y = c.bottom - (l.getLimit() - yMin) / (yMax - yMin) * c.height();
            mAxisPaint.setColor(l.getLineColor());
            mAxisPaint.setStrokeWidth(l.getLineWidth() * mDensity);
            canvas.drawLine(c.left, y, c.right, y, mAxisPaint);
            mAxisPaint.setTextSize(l.getTextSize() * mDensity);
            mAxisPaint.setStrokeWidth(0f);
            boolean bottom = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                    || l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean right = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                    || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
            float tw = mAxisPaint.measureText(l.getLabel());
            canvas.drawText(l.getLabel(), right ? c.right - tw : c.left,
                    bottom ? y + mAxisPaint.getTextSize() : y - 2f, mAxisPaint);
            mAxisPaint.setColor(Color.GRAY);
        }
        for (Object o : mData.getDataSets()) {
            if (!(o instanceof ILineDataSet)) continue;
            ILineDataSet set = (ILineDataSet) o;
            int n = set.getEntryCount();
            if (n == 0) continue;
            Path path = new Path();
            float[] xs = new float[n];
            float[] ys = new float[n];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = c.left + (e.getX() - xMin) / (xMax - xMin) * c.width();
                ys[i] = c.bottom - (e.getY() * mPhaseY - yMin) / (yMax - yMin) * c.height();
                // Points are always joined by straight segments, and no value texts are drawn,
                // unlike the library's other line modes and value labels.
                if (i == 0) path.moveTo(xs[i], ys[i]);
                else path.lineTo(xs[i], ys[i]);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(xs[n - 1], c.bottom);
                fill.lineTo(xs[0], c.bottom);
                fill.close();
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getFillColor());
                // The fill alpha is fixed here, whereas the library uses the set's own fill alpha,
                // which defaults to this value.
                mLinePaint.setAlpha(85);
                canvas.drawPath(fill, mLinePaint);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth() * mDensity);
            canvas.drawPath(path, mLinePaint);
            if (set.isDrawCirclesEnabled()) {
                mLinePaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < n; i++) {
                    mLinePaint.setColor(set.getCircleColor());
                    canvas.drawCircle(xs[i], ys[i], set.getCircleRadius() * mDensity, mLinePaint);
                    if (set instanceof LineDataSet && ((LineDataSet) set).isDrawCircleHoleEnabled()) {
                        mLinePaint.setColor(Color.WHITE);
                        canvas.drawCircle(xs[i], ys[i], ((LineDataSet) set).getCircleHoleRadius() * mDensity, mLinePaint);
                    }
                }
            }
        }
    }
}

// Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart 3.x): draws the slices of the first IPieDataSet (optionally with a
// hole, a transparent ring and centre text), value labels through the data set's formatter, and reports a tapped
// slice to the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart {
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mRotationEnabled = true;
    private CharSequence mCenterText = "";
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private float mMinAngleForSlices = 0f;
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float[] mAngles = new float[0];
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mEntryLabelPaint.setColor(Color.WHITE);
        mEntryLabelPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelPaint.setTextSize(13f * mDensity);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(12f * mDensity);
        mCenterTextPaint.setColor(Color.BLACK);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    public void setTransparentCircleColor(int color) {
        int alpha = mTransparentCirclePaint.getAlpha();
        mTransparentCirclePaint.setColor(color);
        mTransparentCirclePaint.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCirclePaint.setAlpha(alpha);
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelPaint.setColor(color);
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelPaint.setTextSize(sizeDp * mDensity);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    /**
     * Only stored: nothing here reads it, so a drag never spins the pie, unlike MPAndroidChart,
     * which rotates the pie on drag when rotation is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setMinAngleForSlices(float minAngle) {
        mMinAngleForSlices = Math.max(0f, Math.min(minAngle, 180f));
    }

    private IPieDataSet dataSet() {
        if (mData == null || mData.getDataSetCount() == 0) return null;
        Object set = mData.getDataSetByIndex(0);
        return set instanceof IPieDataSet ? (IPieDataSet) set : null;
    }

    /** Slice angles: proportional to the values, each at least the min angle, summing to 360. */
    private float[] computeAngles(IPieDataSet set) {
        int n = set.getEntryCount();
        float[] angles = new float[n];
        float sum = 0f;
        for (int i = 0; i < n; i++) sum += Math.abs(set.getEntryForIndex(i).getY());
        if (sum <= 0f) return angles;
        float min = n * mMinAngleForSlices <= 360f ? mMinAngleForSlices : 0f;
        float extra = 0f;
        float rest = 0f;
        for (int i = 0; i < n; i++) {
            angles[i] = Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            if (angles[i] < min) {
                extra += min - angles[i];
                angles[i] = min;
            } else {
                rest += angles[i] - min;
            }
        }
        if (extra > 0f && rest > 0f) {
            for (int i = 0; i < n; i++) {
                if (angles[i] > min) angles[i] -= (angles[i] - min) / rest * extra;
            }
        }
        return angles;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        IPieDataSet set = dataSet();
        if (set == null) return;
        mAngles = computeAngles(set);
        float radius = Math.min(content.width(), content.height()) / 2f - set.getSelectionShift() * mDensity / 2f;
        if (radius <= 0) return;
        float cx = content.centerX();
        float cy = content.centerY();
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) sum += Math.abs(set.getEntryForIndex(i).getY());
        float angle = mRotationAngle;
        float space = set.getSliceSpace();
        // Every slice is drawn at full radius even when highlighted, while MPAndroidChart pushes a
        // highlighted slice outward by the selection shift.
        for (int i = 0; i < mAngles.length; i++) {
            float sweep = mAngles[i] * mPhaseY;
            mSlicePaint.setColor(set.getColor(i));
            // Slice space is taken here as degrees of arc, capped at half the sweep, while
            // MPAndroidChart takes it in dp and turns it into a pixel gap.
            float gap = mAngles.length > 1 ? Math.min(space, sweep / 2f) : 0f;
            canvas.drawArc(mCircleBox, angle + gap / 2f, Math.max(0f, sweep - gap), true, mSlicePaint);
            angle += sweep;
        }
        if (mDrawHole) {
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mTransparentCirclePaint);
            }
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mHolePaint);
        }
        drawValues(canvas, set, cx, cy, radius, sum);
        // Centre text needs the hole here, while MPAndroidChart also draws it without a hole, laid
        // out within the full radius.
        if (mDrawHole && mDrawCenterText && mCenterText.length() > 0) {
            int width = (int) Math.max(1f, radius * mHoleRadiusPercent / 100f * 1.6f);
            StaticLayout layout = new StaticLayout(mCenterText, mCenterTextPaint, width,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawValues(Canvas canvas, IPieDataSet set, float cx, float cy, float radius, float sum) {
        float angle = mRotationAngle;
        float holeR = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        ValueFormatter formatter = set.getValueFormatter();
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(set.getValueTextSize() * mDensity);
        for (int i = 0; i < mAngles.length; i++) {
            float sweep = mAngles[i] * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            PieEntry e = set.getEntryForIndex(i);
            boolean outside = set instanceof com.github.mikephil.charting.data.PieDataSet
                    && ((com.github.mikephil.charting.data.PieDataSet) set).getYValuePosition()
                    == com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE;
            float r = outside ? radius * 1.1f : (holeR + radius) / 2f;
            float x = cx + (float) (r * Math.cos(mid));
            float y = cy + (float) (r * Math.sin(mid));
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues && sum > 0 ? Math.abs(e.getY()) / sum * 100f : e.getY();
                String text = formatter != null ? formatter.getPieLabel(value, e) : String.valueOf(value);
                canvas.drawText(text, x, y, mValuePaint);
            }
            if (mDrawEntryLabels && e.getLabel() != null) {
                canvas.drawText(e.getLabel(), x, y + mEntryLabelPaint.getTextSize(), mEntryLabelPaint);
            }
            angle += sweep;
        }
    }

    @Override
    protected List<String> legendLabels(IDataSet<?> set) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Object e = set.getEntryForIndex(i);
            labels.add(e instanceof PieEntry ? ((PieEntry) e).getLabel() : "");
        }
        return labels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        // Any ACTION_UP counts as a tap here, even after a long drag, while MPAndroidChart selects
        // only on a single-tap gesture.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || !mHighlightPerTap) return true;
        IPieDataSet set = dataSet();
        float dx = event.getX() - mCircleBox.centerX();
        float dy = event.getY() - mCircleBox.centerY();
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        if (set == null || dist > mCircleBox.width() / 2f) {
            highlightValues(null);
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
            return true;
        }
        float a = (float) Math.toDegrees(Math.atan2(dy, dx));
        a = ((a - mRotationAngle) % 360f + 360f) % 360f;
        float acc = 0f;
        for (int i = 0; i < mAngles.length; i++) {
            acc += mAngles[i];
            if (a <= acc) {
                PieEntry e = set.getEntryForIndex(i);
                Highlight h = new Highlight(i, e.getY(), 0);
                highlightValues(new Highlight[]{h});
                if (mSelectionListener != null) mSelectionListener.onValueSelected(e, h);
                break;
            }
        }
        return true;
    }
}

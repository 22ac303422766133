/*
 * Draws a radar chart: a ring grid, gradient axes, gradient dots at the outer vertices, a peer
 * polygon behind the user's own polygon, and labels with numbers. setChartData, setMyData or
 * setPeerData fill the lists. computeRange takes the scaling bounds from myData alone.
 * startRevealAnimation then drives animationProgress from 0 to 1, and onDraw scales every data
 * radius by it. The side count for grid, axes and labels comes from myData's size, and labels read
 * their numbers from values at the same index, so values needs at least as many entries as myData.
 */
package com.talralio.apartmentsabc.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.baidu.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

public class RadarChartView extends View {

    public Paint gridPaint, axisPaint;
    public Paint myDataPaint, myDataFillPaint;
    public Paint peerDataPaint, peerDataFillPaint;
    public Paint labelPaint, valuePaint;
    public Paint vertexPaint;
    /**
     * myData sets the side count for the grid, axes and labels; peerData is drawn with its own
     * size.
     */
    public List<DataPoint> myData, peerData;
    /**
     * Numbers printed under the labels, matched to myData by index; they are separate from the
     * DataPoint values that shape the polygons.
     */
    public List<Float> values;
    /**
     * Assigned in drawGrid; see the vertex test there.
     */
    public PointF topPoint;

    // 默认样式常量
    public static final int defaultGridColor = Color.parseColor("#199C24FF");
    public static final int defaultLabelColor = Color.parseColor("#FF000000");
    public static final int defaultValueColor = Color.parseColor("#7F000000");
    public static final int defaultMyDataColor = Color.parseColor("#FF75B6FF");
    public static final int defaultPeerDataColor = Color.parseColor("#339C24FF");

    // 可自定义属性
    public int gridColor, labelColor, valueColor;
    public int myDataColor, peerDataColor;
    public float strokeWidth;
    public float labelTextSize, valueTextSize;
    /**
     * Used only when myData is empty: maxRange becomes maxValue * 1.1, so 110 by default.
     */
    public int maxValue = 100;
    /**
     * Ring k of gridLevels is drawn at radius * k / gridLevels.
     */
    public int gridLevels = 5;

    // 渐变颜色
    public int axisColorStart = Color.parseColor("#19BF70FF");
    public int axisColorMiddle = Color.parseColor("#19BF70FF");
    public int axisColorEnd = Color.parseColor("#19BF70FF");
    public int myDataGradientStart = Color.parseColor("#196B54FF");
    public int myDataGradientEnd = Color.parseColor("#CC6B54FF");
    public int peerGradientStart = Color.parseColor("#19FFA621");
    public int peerGradientEnd = Color.parseColor("#CCFFA621");
    public int dotColorStart = Color.parseColor("#FF6B54FF");
    public int dotColorEnd = Color.parseColor("#336B54FF");

    // 动画相关
    public float animationProgress = 0f;
    public ValueAnimator animator;

    // 计算范围
    public float minRange = 0f;
    public float maxRange = 0f;

    /**
     * 数据点类，包含标签和数值
     */
    public static class DataPoint {
        public String label;
        public Float value;

        public DataPoint(String label, Float value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public Float getValue() {
            return value;
        }
    }

    public RadarChartView(Context context) {
        this(context, null);
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    /**
     * Sets the field without invalidate(), so the new value only shows on the next redraw.
     */
    public static void setAnimationProgress(RadarChartView v, float progress) {
        v.animationProgress = progress;
    }

    /**
     * Example: values 50 and 100 give minRange 40 and maxRange 110, so the smallest value sits a
     * little outside the center and the largest a little inside the rim. A null DataPoint value
     * throws NullPointerException when unboxed.
     */
    public final void computeRange() {
        if (myData == null || myData.isEmpty()) {
            minRange = 0f;
            maxRange = maxValue * 1.1f;
            return;
        }

        float min = Float.MAX_VALUE;
        float max = Float.MIN_VALUE;

        for (DataPoint point : myData) {
            if (point.getValue() < min) min = point.getValue();
            if (point.getValue() > max) max = point.getValue();
        }

        // 下限取最小值的80%，上限取最大值的110%
        minRange = min * 0.8f;
        maxRange = max * 1.1f;
    }

    public final void initFromAttributes(AttributeSet attrs) {
        // Attributes are read by their index in the styleable array, and each getter falls back to
        // the given default when the attribute is absent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.talralio.apartmentsabc.R.styleable.RadarChartView);

        gridColor = a.getColor(9, defaultGridColor);
        labelColor = a.getColor(5, defaultLabelColor);
        valueColor = a.getColor(7, defaultValueColor);
        myDataColor = a.getColor(3, defaultMyDataColor);
        peerDataColor = a.getColor(4, defaultPeerDataColor);

        // getDimension returns pixels, so the stroke default is 1.5 px, while both text sizes
        // default to 10sp converted to pixels for this display.
        strokeWidth = a.getDimension(1, 1.5f);
        labelTextSize = a.getDimension(6,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));

        valueTextSize = a.getDimension(8,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));

        maxValue = a.getInteger(2, 100);
        gridLevels = a.getInteger(0, 5);

        // The TypedArray must not be read after recycle, so every attribute is read above this
        // line.
        a.recycle();

        // 网格线画笔
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(strokeWidth);

        // 坐标轴画笔
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.STROKE);
        // No color is set here; drawAxes gives this paint a new gradient shader for each axis.
        axisPaint.setStrokeWidth(strokeWidth );

        // 我的数据多边形画笔
        myDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        myDataPaint.setColor(myDataColor);
        myDataPaint.setStyle(Paint.Style.STROKE);
        myDataPaint.setStrokeWidth(strokeWidth * 1.5f);
        // The fill shader is set in drawDataPolygon on every draw, because it depends on the
        // polygon's bounds.
        myDataFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        myDataFillPaint.setStyle(Paint.Style.FILL);

        // 对比数据多边形画笔
        peerDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        peerDataPaint.setColor(peerDataColor);
        peerDataPaint.setStyle(Paint.Style.STROKE);
        peerDataPaint.setStrokeWidth(strokeWidth * 1.5f);
        peerDataFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        peerDataFillPaint.setColor(peerDataColor);
        peerDataFillPaint.setStyle(Paint.Style.FILL);

        // 标签画笔
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // 数值画笔
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        // 顶点圆点
        vertexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        vertexPaint.setStyle(Paint.Style.FILL);

        // 初始化数据列表
        myData = new ArrayList<>();
        peerData = new ArrayList<>();
        values = new ArrayList<>();

        // 初始化动画
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the eased progress and invalidates, so onDraw runs again with
                // larger polygons.
                animationProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /**
     * Clears myData, peerData and values, then refills values before checking sizes. A size
     * mismatch therefore throws with both DataPoint lists empty but values already replaced.
     */
    public void setChartData(List<String> titles, List<Float> myValues, List<Float> values, List<Float> peerValues) {
        // 1. 清空旧数据
        myData.clear();
        peerData.clear();
        this.values.clear();

        this.values.addAll(values);

        // 2. 验证输入
        if (titles.size() != myValues.size() || titles.size() != peerValues.size())
            throw new IllegalArgumentException("Titles and values must have the same size");

        // 3. 构建数据点
        try{
            // Title 0 keeps value 0, and titles 1 to 5 take values 5, 4, 3, 2, 1: inputs
            // [a,b,c,d,e,f] become a,f,e,d,c,b. This needs at least six entries, and any extra
            // entries are ignored.
            myData.add(new DataPoint(titles.get(0), myValues.get(0)));
            myData.add(new DataPoint(titles.get(1), myValues.get(5)));
            myData.add(new DataPoint(titles.get(2), myValues.get(4)));
            myData.add(new DataPoint(titles.get(3), myValues.get(3)));
            myData.add(new DataPoint(titles.get(4), myValues.get(2)));
            myData.add(new DataPoint(titles.get(5), myValues.get(1)));


            peerData.add(new DataPoint(titles.get(0), peerValues.get(0)));
            peerData.add(new DataPoint(titles.get(1), peerValues.get(5)));
            peerData.add(new DataPoint(titles.get(2), peerValues.get(4)));
            peerData.add(new DataPoint(titles.get(3), peerValues.get(3)));
            peerData.add(new DataPoint(titles.get(4), peerValues.get(2)));
            peerData.add(new DataPoint(titles.get(5), peerValues.get(1)));
        }catch (Exception e){
            // Reached when fewer than six entries make a get throw; it rebuilds myData pairing
            // each title with the value at the same index.
            myData.clear();
            for (int i = 0; i < titles.size(); i++) {
                e.printStackTrace();
                myData.add(new DataPoint(titles.get(i), myValues.get(i)));
                peerData.add(new DataPoint(titles.get(i), peerValues.get(i)));
                this.values.add(myValues.get(i));
            }
        }

        // 4. 计算数值范围（用于归一化）
        computeRange();

        // 5. 启动开场动画
        startRevealAnimation();
    }


    /**
     * animationProgress is reset before start so the polygons draw collapsed even before the first
     * frame arrives.
     */
    public final void startRevealAnimation() {
        if (animator.isRunning()) {
            animator.cancel();
        }
        animationProgress = 0f;
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no data of its own the view draws nothing, peer data included.
        if (myData == null || myData.isEmpty()) return;

        int width = getWidth();
        // Height comes from a dimension resource, not getHeight(). For example, width 1080 and
        // height 840 px give center (540, 420) and radius round(420 * 0.6) = 252.
        float height = getResources().getDimension(R.dimen._280dp);
        int centerX = width / 2;
        int centerY = Math.round(height / 2f);
        int radius = Math.round(Math.min(centerX, centerY) * 0.6f);

        drawGrid(canvas, centerX, centerY, radius);

        drawAxes(canvas, centerX, centerY, radius);

        // Draw order is grid, axes, peer, mine, labels, so the user's polygon paints over the peer
        // one.
        if (!peerData.isEmpty())
            drawDataPolygon(canvas, centerX, centerY, radius, peerData, peerDataPaint, peerDataFillPaint, false);

        if (!myData.isEmpty())
            drawDataPolygon(canvas, centerX, centerY, radius, myData, myDataPaint, myDataFillPaint, true);

        drawLabels(canvas, centerX, centerY, radius, 0);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows height at a 1:1 ratio unless fixed: with AT_MOST width 1080 and desired
        // height 840, the width becomes min(840, 1080) = 840.
        int desiredHeight = (int) getResources().getDimension(R.dimen._280dp);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int finalHeight;
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                finalHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                finalHeight = Math.min(desiredHeight, heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                finalHeight = desiredHeight;
                break;
        }

        // 测量宽度
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        float aspectRatio = 1.0F;

        int finalWidth;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                finalWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                finalWidth = Math.min((int) (finalHeight * aspectRatio), widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                finalWidth = (int) (finalHeight * aspectRatio);
                break;
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }


    /**
     * Vertex i sits at angle i * step − π/2; since screen y grows downward, vertex 0 points
     * straight up. For six sides the angles are −90°, −30°, 30°, 90°, 150°, 210°.
     */
    public final void drawGrid(Canvas canvas, int centerX, int centerY, int radius) {
        int sides = myData.size();
        float angleStepRad = (float) (2 * Math.PI / sides);

        for (int level = 1; level <= gridLevels; level++) {
            // Integer arithmetic runs before the float conversion: 252 * 1 / 5 = 50, not 50.4.
            float levelRadius = radius * level / gridLevels;
            Path gridPath = new Path();
            List<PointF> gridPoints = new ArrayList<>();

            for (int i = 0; i < sides; i++) {
                float angleRad = (float) (i * angleStepRad - Math.PI / 2);
                float x = centerX + (float) (levelRadius * Math.cos(angleRad));
                float y = centerY + (float) (levelRadius * Math.sin(angleRad));

                gridPoints.add(new PointF(x, y));
                if (i == 0) gridPath.moveTo(x, y);
                else gridPath.lineTo(x, y);
            }
            gridPath.close();

            canvas.drawPath(gridPath, gridPaint);
        }

        float outerRadius = radius;
        List<PointF> outerPoints = new ArrayList<>();

        // 计算外环所有顶点坐标
        for (int i = 0; i < sides; i++) {
            float angleRad = (float) (i * angleStepRad - Math.PI / 2);
            float x = centerX + (float) (outerRadius * Math.cos(angleRad));
            float y = centerY + (float) (outerRadius * Math.sin(angleRad));
            outerPoints.add(new PointF(x, y));
            // Matches the vertex at angle π/2, which is straight below the center. It exists only
            // for an even side count; otherwise topPoint keeps its earlier value, null at first.
            if (Math.abs(angleRad - Math.PI / 2) < 0.01) {
                topPoint = new PointF(x, y);
            }
        }

        // 在外环各顶点绘制圆点
        for (PointF dot : outerPoints) {

            float dotRadius = getResources().getDimension(R.dimen._6dp);

            // The gradient runs from the top to the bottom of each dot.
            LinearGradient dotGradient = new LinearGradient(
                    dot.x, dot.y - dotRadius,
                    dot.x, dot.y + dotRadius,
                    new int[]{dotColorStart, dotColorEnd},
                    null,
                    Shader.TileMode.CLAMP);

            vertexPaint.setShader(dotGradient);

            canvas.drawCircle(dot.x, dot.y, dotRadius, vertexPaint);
        }
    }

    public final void drawAxes(Canvas canvas, int centerX, int centerY, int radius) {
        int sides = myData.size();
        float angleStepRad = (float) (2 * Math.PI / sides);

        for (int i = 0; i < sides; i++) {
            float angleRad = (float) (i * angleStepRad - Math.PI / 2);
            float x = centerX + (float) (radius * Math.cos(angleRad));
            float y = centerY + (float) (radius * Math.sin(angleRad));

            // 设置渐变效果
            Shader shader = new LinearGradient(centerX, centerY, x, y,
                    new int[]{axisColorStart, axisColorMiddle, axisColorEnd},
                    new float[]{0f, 0.5f, 1f},
                    Shader.TileMode.CLAMP);
            axisPaint.setShader(shader);

            canvas.drawLine(centerX, centerY, x, y, axisPaint);
        }
        // Cleared after the loop so the paint keeps no shader between draws.
        axisPaint.setShader(null);
    }

    /**
     * Each value is scaled into the range and clamped to 0..1, then multiplied by radius and
     * progress. With range 40..110, value 75, radius 252 and progress 1: (75 − 40) / 70 = 0.5,
     * which gives 126.
     */
    public final void drawDataPolygon(Canvas canvas, int centerX, int centerY, int radius,
                                 List<DataPoint> data, Paint strokePaint, Paint fillPaint, boolean isMine) {
        int sides = data.size();
        float angleStepRad = (float) (2 * Math.PI / sides);
        Path dataPath = new Path();
        List<PointF> dataPoints = new ArrayList<>();

        // 计算数据点坐标
        for (int i = 0; i < sides; i++) {
            float value = data.get(i).getValue();
            float range = maxRange - minRange;
            float normValue = Math.max(0, Math.min(1, (value - minRange) / range));
            float dataRadius = radius * normValue * animationProgress;

            float angleRad = (float) (i * angleStepRad - Math.PI / 2);
            float x = centerX + (float) (dataRadius * Math.cos(angleRad));
            float y = centerY + (float) (dataRadius * Math.sin(angleRad));

            dataPoints.add(new PointF(x, y));
            if (i == 0) dataPath.moveTo(x, y);
            else dataPath.lineTo(x, y);
        }
        dataPath.close();

        // The two branches differ only in gradient colors. In both, the outline is drawn first and
        // the fill is painted over it, shaded from the top to the bottom of the polygon's bounds.
        if (isMine) {
            RectF bounds = new RectF();
            dataPath.computeBounds(bounds, true);
            Shader fillShader = new LinearGradient(
                    bounds.centerX(), bounds.top,
                    bounds.centerX(), bounds.bottom,
                    myDataGradientStart, myDataGradientEnd,
                    Shader.TileMode.CLAMP);
            canvas.drawPath(dataPath, strokePaint);
            fillPaint.setShader(fillShader);

        } else {
            RectF bounds = new RectF();
            dataPath.computeBounds(bounds, true);
            Shader fillShader = new LinearGradient(
                    bounds.centerX(), bounds.top,
                    bounds.centerX(), bounds.bottom,
                    peerGradientStart, peerGradientEnd,
                    Shader.TileMode.CLAMP);
            canvas.drawPath(dataPath, strokePaint);
            fillPaint.setShader(fillShader);
        }
        canvas.drawPath(dataPath, fillPaint);
    }

    /**
     * Each label sits 10% beyond the outer ring and is nudged away from the chart, and its rounded
     * value (72.6 gives "73") is drawn 1.5 text heights below it.
     */
    public final void drawLabels(Canvas canvas, int centerX, int centerY, int radius, int offset) {
        int sides = myData.size();
        float angleStepRad = (float) (2 * Math.PI / sides);
        int labelOffset = (int) (radius * 0.1f);

        for (int i = 0; i < sides; i++) {
            DataPoint point = myData.get(i);
            float value = values.get(i);

            float angleRad = (float) (i * angleStepRad - Math.PI / 2);
            float x = centerX + (float) ((radius + labelOffset) * Math.cos(angleRad));
            float y = centerY + (float) ((radius + labelOffset) * Math.sin(angleRad));

            Rect textBounds = new Rect();
            labelPaint.getTextBounds(point.getLabel(), 0, point.getLabel().length(), textBounds);

            // With six sides, the vertex at −30° has cos 0.866, so its label shifts right by half
            // its width. The top vertex has cos 0, so it stays centered, but its sin of −1 lifts
            // it by the text height plus 5dp.
            if (Math.cos(angleRad) < -0.5) x -= textBounds.width() / 2f;
            else if (Math.cos(angleRad) > 0.5) x += textBounds.width() / 2f;

            if (Math.sin(angleRad) < -0.5) y -= textBounds.height() + getResources().getDimension(R.dimen._5dp);
            else if (Math.sin(angleRad) > 0.5) y += textBounds.height() * 1.5f;

            canvas.drawText(point.getLabel(), x, y, labelPaint);

            String valText = String.valueOf(Math.round(value));
            canvas.drawText(valText, x, y + textBounds.height() * 1.5f, valuePaint);
        }
    }

    /**
     * Keeps the caller's list, then recomputes the range and replays the animation; values is not
     * touched, so it must still match by index.
     */
    public void setMyData(List<DataPoint> data) {
        this.myData = data;
        computeRange();
        startRevealAnimation();
    }

    /**
     * No range recompute is needed, because the range comes from myData only.
     */
    public void setPeerData(List<DataPoint> data) {
        this.peerData = data;
        startRevealAnimation();
    }
}

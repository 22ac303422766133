/*
 * Draws an animated radar chart: one axis per RadarDataItem, spread evenly clockwise from straight
 * up, with concentric grid polygons, a gradient-filled data polygon and a text label past each
 * axis tip. readAttributes runs once and reads styling from XML. It also builds every Paint, the
 * empty lists and a ValueAnimator that runs from 0 to 1. setData or setMyData replaces the items,
 * calculateScale turns their minimum and maximum into the axisMin..axisMax range, and
 * startAnimation replays the animator. Each animator update writes animationProgress and
 * invalidates. onDraw then draws the grid, axes, polygon and labels in that order, scaling each
 * data radius by animationProgress so the polygon grows out from the center.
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

public class HomeRadarChartView extends View {
    // 默认配置常量
    public static final int DEFAULT_AREA_COLOR = Color.parseColor("#199C24FF");
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#FF000000");
    public static final int DEFAULT_HIGHLIGHT_TEXT_COLOR = Color.parseColor("#FFCAB4D9");
    public static final int DEFAULT_VALUE_TEXT_COLOR = Color.parseColor("#7F000000");
    public static final int DEFAULT_VALUE_HIGHLIGHT_COLOR = Color.parseColor("#FFCAB4D9");
    public static final int DEFAULT_STROKE_COLOR = Color.parseColor("#FF75B6FF");
    public static final int DEFAULT_FILL_STROKE_COLOR = Color.parseColor("#339C24FF");

    // 画笔对象
    public Paint gridPaint, axisPaint, dataStrokePaint, dataFillPaint, outlinePaint, dotPaint, dotFillPaint;
    public Paint labelPaint, valueLabelPaint;

    // 列表
    public List<RadarDataItem> items;
    /**
     * Strings matched index by index against items in drawLabels to pick each label colour; it may
     * be shorter than items.
     */
    public List<String> values;

    // 配置参数
    public float gridStrokeWidth;
    public int gridColor, labelColor, valueLabelColor, dataStrokeColor, pointColor;
    public float labelTextSize, valueTextSize;
    /**
     * Only affects the chart when there are no items, where calculateScale sets axisMax to
     * maxValue × 1.1 (110 for the default 100).
     */
    public int maxValue = 100;
    /**
     * Number of concentric grid polygons drawn by drawGrid; overwritten from the XML attribute in
     * readAttributes.
     */
    public int gridLevels = 5;
    /**
     * Start, middle and end stops of each axis line gradient in drawAxes, running from center to
     * tip.
     */
    public int gradientStartColor = Color.parseColor("#19BF70FF");
    public int gradientMidColor = Color.parseColor("#19BF70FF");
    public int gradientEndColor = Color.parseColor("#19BF70FF");
    /**
     * Top-to-bottom fill gradient of the data polygon when drawDataPolygon gets flag true, which
     * is what onDraw passes.
     */
    public int highlightStartColor = Color.parseColor("#E5B452FF");
    public int highlightEndColor = Color.parseColor("#7FFFA15E");
    /**
     * Fill gradient used by drawDataPolygon when flag is false.
     */
    public int fillStartColor = Color.parseColor("#E5B452FF");
    public int fillEndColor = Color.parseColor("#7FFFA15E");
    /**
     * Vertical gradient across each vertex dot drawn in drawGrid.
     */
    public int dotStartColor = Color.parseColor("#FFBD66FF");
    public int dotEndColor = Color.parseColor("#FFBD66FF");
    /**
     * Animation fraction from 0 to 1 that multiplies every data radius; 0 collapses the polygon
     * onto the center.
     */
    public float animationProgress = 0f;
    public ValueAnimator animator;
    /**
     * Value range that drawDataPolygon maps onto 0..radius; calculateScale sets it and keeps
     * axisMax above axisMin so the division there never divides by zero.
     */
    public float axisMin = 0f;
    public float axisMax = 0f;

    public HomeRadarChartView(Context context) {
        this(context, null);
    }

    public HomeRadarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs during construction, so all paints, both lists and the animator exist before any
        // setter or onDraw call.
        readAttributes(attrs);
    }

    /**
     * The animator listener calls this on every frame; it does not invalidate, because the
     * listener does that right after.
     */
    public static void setAnimationProgress(HomeRadarChartView view, float value) {
        view.animationProgress = value;
    }

    /**
     * 计算坐标轴范围（最高点×1.1，最低点×0.8）
     */
    public final void calculateScale(int shuju) {
        // Without items, the range falls back to 0 .. maxValue × 1.1.
        if (items == null || items.isEmpty()) {
            axisMin = 0f;
            axisMax = maxValue * 1.1f;
            return;
        }
        // Each value is parsed with Float.parseFloat, so every item value must be a numeric
        // string, or a NumberFormatException propagates out of this method and out of setData.
        float min = Float.MAX_VALUE;
        float max = Float.MIN_VALUE;
        for (RadarDataItem item : items) {
            if (Float.parseFloat(item.getValue()) < min) {
                min = Float.parseFloat(item.getValue());
            }
            if (Float.parseFloat(item.getValue()) > max) {
                max = Float.parseFloat(item.getValue());
            }
        }
        // Example: values 50 and 100 give axisMin 40 and axisMax 110, so 50 sits at (50-40)/70 ≈
        // 0.14 of the radius. With shuju == -2 the lower end is 0, so 50 sits at 50/110 ≈ 0.45
        // instead.
        if (shuju == -2) {
            axisMin = 0f; // 把坐标轴的最小值调整为0
        } else {
            axisMin = min * 0.80f;
        }
        axisMax = max * 1.1f;
        // 防止min==max导致分母为0
        if (axisMax <= axisMin) {
            // Widens a collapsed or inverted range by the larger of 1 and 20% of |axisMin|; for
            // example, axisMin 10 and axisMax 10 become 10..12.
            axisMax = axisMin + Math.max(1f, Math.abs(axisMin) * 0.2f);
        }
    }

    /**
     * 绘制坐标轴（第一条指向正上方）
     */
    public final void drawAxes(Canvas canvas, int centerX, int centerY, int maxRadius) {
        // Only called from onDraw after its empty check, so count is at least 1.
        int count = items.size();
        float angleStep = (float) (Math.PI * 2 / count);
        for (int i = 0; i < count; i++) {
            // Subtracting π/2 puts axis 0 straight up, and since screen y grows downward,
            // increasing i moves clockwise; with 6 items the axes are 60° apart.
            float angle = (float) (i * angleStep - Math.PI / 2);
            float x = centerX + (float) (maxRadius * Math.cos(angle));
            float y = centerY + (float) (maxRadius * Math.sin(angle));
            // 设置渐变： 从圆心到外边缘
            LinearGradient gradient = new LinearGradient(
                    centerX, centerY, x, y,
                    new int[]{
                            gradientStartColor,   // 起始颜色
                            gradientMidColor, // 中间颜色
                            gradientEndColor      // 结束颜色
                    },
                    new float[]{
                            0.0f,   // 0%位置
                            0.5f,   // 50%位置
                            1.0f    // 100%位置
                    },
                    Shader.TileMode.CLAMP
            );
            // Each axis needs its own gradient because the gradient endpoints follow that axis;
            // the shader is cleared after the loop so axisPaint keeps no leftover gradient.
            axisPaint.setShader(gradient); // 应用渐变
            canvas.drawLine(centerX, centerY, x, y, axisPaint);
        }
        // 重置画笔
        axisPaint.setShader(null);
    }

    /**
     * 绘制数据多边形（描边并填充渐变）
     */
    public final void drawDataPolygon(Canvas canvas, int centerX, int centerY, int radius, List<RadarDataItem> datas, Paint linePaint, Paint gradientPaint, boolean flag) {
        // Each vertex uses the angle of the matching axis, so datas must be in the same order as
        // items for the polygon to line up with the grid.
        int count = datas.size();
        float angleStep = (float) (Math.PI * 2 / count);

        Path path = new Path();
        List<PointF> pts = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = Float.parseFloat(datas.get(i).getValue());
            // Example: value 75 with axisMin 40 and axisMax 110 gives norm 35/70 = 0.5, so with
            // radius 84 the vertex lands 42 px out at full animation; values outside the range are
            // clamped to the center or the rim.
            float norm = (val - axisMin) / (axisMax - axisMin);
            // clamp
            norm = Math.max(0f, Math.min(1f, norm));
            float r = radius * norm;
            r = r * animationProgress;
            float angle = (float) (i * angleStep - Math.PI / 2);
            float x = centerX + (float) (r * Math.cos(angle));
            float y = centerY + (float) (r * Math.sin(angle));
            pts.add(new PointF(x, y));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        // Closing joins the last vertex back to the first so both the stroke and the fill form a
        // complete ring.
        path.close();


        // Both branches stroke the outline with linePaint and then fill with gradientPaint; they
        // differ only in the colour pair. The gradient spans the polygon's own bounding box, so it
        // is rebuilt every frame as the animation grows the shape.
        if (flag) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true); // true表示精确计算控制点

            // 创建线性渐变
            gradientPaint.setShader(new LinearGradient(
                    bounds.centerX(), bounds.top, // 渐变起点（顶部中心）
                    bounds.centerX(), bounds.bottom, // 渐变终点（底部中心）
                    highlightStartColor, // 起始颜色
                    highlightEndColor, // 结束颜色
                    Shader.TileMode.CLAMP // 超出范围填充方式
            ));
            // 绘制边框
            canvas.drawPath(path, linePaint);
        } else {
            // 创建渐变（需要计算路径边界）
            RectF bounds = new RectF();
            path.computeBounds(bounds, true); // true表示精确计算控制点

            // 创建线性渐变
            Shader shader = new LinearGradient(
                    bounds.centerX(), bounds.top, // 渐变起点（顶部中心）
                    bounds.centerX(), bounds.bottom, // 渐变终点（底部中心）
                    fillStartColor, // 起始颜色
                    fillEndColor, // 结束颜色
                    Shader.TileMode.CLAMP // 超出范围填充方式
            );

            // 分两步绘制：先描边，再填充渐变
            canvas.drawPath(path, linePaint); // 描边
            gradientPaint.setShader(shader); // 填充渐变
        }
        // The fill is drawn after the stroke, so it paints over the inner side of the outline.
        canvas.drawPath(path, gradientPaint);


    }

    /**
     * 绘制文字标签
     */
    public final void drawLabels(Canvas canvas, int centerX, int centerY, int maxRadius, int labelMargin) {
        // Any exception during label layout is printed and skips the remaining labels for this
        // frame instead of escaping onDraw.
        try {
            int count = items.size();
            float angleStep = (float) (Math.PI * 2 / count);
            // Labels sit 10% of maxRadius beyond the axis tip; for example, 84 × 0.10 truncates to
            // 8 px.
            int labelOffset = (int) (maxRadius * 0.10f);

            for (int i = 0; i < count; i++) {
                RadarDataItem item = items.get(i);
                float angle = (float) (i * angleStep - Math.PI / 2);

                float x = centerX + (float) ((maxRadius + labelOffset) * Math.cos(angle));
                float y = centerY + (float) ((maxRadius + labelOffset) * Math.sin(angle));

                // Adjust text alignment based on position
                Rect bounds = new Rect();
                String text = item.getLabel();
                // labelPaint is center-aligned, so the measured width is used to push text on
                // clearly left or right axes (|cos| > 0.5) half its width outward, away from the
                // grid.
                labelPaint.getTextBounds(text, 0, text.length(), bounds);

                if (Math.cos(angle) < -0.5) {
                    x -= bounds.width() / 2f;
                } else if (Math.cos(angle) > 0.5) {
                    x += bounds.width() / 2f;
                }
                // Fixed 14 px nudges chosen by index; with six items, indices 1 and 2 are the
                // right-hand axes and 4 and 5 the left-hand ones, so each is pushed further out.
                // These apply by index whatever the item count.
                if (i == 1 || i == 2) {
                    x += 14f;
                } else if (i == 4 || i == 5) {
                    x -= 14f;
                }

                // Text is drawn from its baseline, so the label above the center is raised by half
                // its height and labels below are lowered by a full height to clear the tip; index
                // 2 is never lowered.
                if (Math.sin(angle) < -0.5) {
                    y -= bounds.height() * 0.5f;
                } else if (Math.sin(angle) > 0.5 && i != 2) {
                    y += bounds.height();
                }

                // A missing entry yields null, which matches neither highlight string, so that
                // label keeps labelColor.
                String value = i < values.size() ? values.get(i) : null;
                // Value strings "0" and "1250" switch the label to the highlight colour; the
                // colour is set on every pass because one paint is shared by all labels.
                labelPaint.setColor("0".equals(value) || "1250".equals(value) ? DEFAULT_HIGHLIGHT_TEXT_COLOR : labelColor);
                valueLabelPaint.setColor("0".equals(value) || "1250".equals(value) ? DEFAULT_VALUE_HIGHLIGHT_COLOR : DEFAULT_TEXT_COLOR);
                canvas.drawText(text, x, y, labelPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制网格（背景的线条、节点）
     */
    public final void drawGrid(Canvas canvas, int centerX, int centerY, int maxRadius) {
        int count = items.size();
        float angleStep = (float) (Math.PI * 2 / count);

        // Draws gridLevels concentric polygons at the axis angles. The radius is computed in int
        // arithmetic before becoming a float, so maxRadius 84 with 5 levels gives 16, 33, 50, 67
        // and 84.
        for (int level = 1; level <= gridLevels; level++) {
            float r = maxRadius * level / gridLevels;
            Path path = new Path();
            List<PointF> pts = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                float angle = (float) (i * angleStep - Math.PI / 2);
                float x = centerX + (float) (r * Math.cos(angle));
                float y = centerY + (float) (r * Math.sin(angle));
                pts.add(new PointF(x, y));
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, gridPaint);
        }
        // 绘制节点（渐变圆点）
        List<PointF> points = new ArrayList<>();

        // 计算所有节点坐标
        for (int i = 0; i < count; i++) {
            float angle = (float) (i * angleStep - Math.PI / 2);
            float x = centerX + (float) (maxRadius * Math.cos(angle));
            float y = centerY + (float) (maxRadius * Math.sin(angle));
            points.add(new PointF(x, y));
            // A second pass over the same angles collects the rim vertices for the dots. The angle
            // equals π/2 only at i = count/2 when count is even, which is the vertex straight
            // below the center on screen; with an odd count, topPoint keeps its previous value.
            if (Math.abs(angle - Math.PI / 2) < 0.01) {
                topPoint = new PointF(x, y);
            }
        }
        for (PointF point : points) {
            // The dot radius comes from a dimension resource, read again for each dot; each dot
            // gets its own vertical gradient spanning its diameter.
            final float RADIUS = getResources().getDimension(R.dimen._1dp);

            // 创建线性渐变
            LinearGradient gradient = new LinearGradient(
                    point.x, point.y - RADIUS,      // 渐变起点坐标
                    point.x, point.y + RADIUS,      // 渐变终点坐标
                    new int[]{dotStartColor, dotEndColor}, // 渐变颜色
                    null,                           // 颜色位置（默认均匀分布）
                    Shader.TileMode.CLAMP           // 渐变模式
            );

            // 配置画笔
            dotPaint.setShader(gradient);

            // 绘制圆点
            canvas.drawCircle(point.x, point.y, RADIUS, dotPaint);
        }
    }

    /**
     * 读取组件参数
     */
    public final void readAttributes(AttributeSet attrs) {
        // The numeric indices passed to the TypedArray getters address entries of the
        // RadarChartView styleable; each getter returns its second argument when the attribute is
        // not set in XML.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.talralio.apartmentsabc.R.styleable.RadarChartView);

        // Defaults are a 1.5 px stroke, 10 sp text sizes converted with the display metrics,
        // maxValue 100 and 5 grid levels.
        gridStrokeWidth = ta.getDimension(1, 1.5f);
        gridColor = ta.getColor(9, DEFAULT_AREA_COLOR);
        labelColor = ta.getColor(5, DEFAULT_TEXT_COLOR);
        valueLabelColor = ta.getColor(7, DEFAULT_VALUE_TEXT_COLOR);
        dataStrokeColor = ta.getColor(3, DEFAULT_STROKE_COLOR);
        pointColor = ta.getColor(4, DEFAULT_FILL_STROKE_COLOR);
        labelTextSize = ta.getDimension(6, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        valueTextSize = ta.getDimension(8, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        maxValue = ta.getInteger(2, 100);
        gridLevels = ta.getInteger(0, 5);
        // Recycled only after every value has been read; the TypedArray must not be touched
        // afterwards.
        ta.recycle();

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(gridStrokeWidth);
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(gridStrokeWidth);
        dataStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dataStrokePaint.setColor(dataStrokeColor);
        dataStrokePaint.setStyle(Paint.Style.STROKE);
        // Data outline strokes are 1.5× the grid stroke, which is 2.25 px with the default width.
        dataStrokePaint.setStrokeWidth(gridStrokeWidth * 1.5f);
        dataFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dataFillPaint.setStyle(Paint.Style.FILL);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(pointColor);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(gridStrokeWidth * 1.5f);
        dotFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotFillPaint.setColor(pointColor);
        dotFillPaint.setStyle(Paint.Style.FILL);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        valueLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueLabelPaint.setColor(valueLabelColor);
        valueLabelPaint.setTextSize(valueTextSize);
        valueLabelPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);

        // Both lists start empty, so the isEmpty check in onDraw and the clear calls in setData
        // work before any data arrives.
        items = new ArrayList<>();
        values = new ArrayList<>();

        // The animator runs from 0 to 1 over 800 ms, easing in and out; each frame stores the
        // fraction and invalidates, so onDraw redraws the polygon at its new size.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAnimationProgress(HomeRadarChartView.this, (float) animation.getAnimatedValue());
                invalidate();
            }
        });
    }

    /**
     * 设置数据
     *
     * @param sj       为-2时坐标轴最小值取0
     * @param labels   标签
     * @param dataList 面积内的数据
     * @param values   用于决定标签颜色的值
     */
    public void setData(int sj, List<String> labels, List<String> dataList, List<String> values) {
        // items is refilled in place. values is copied into the existing list rather than kept by
        // reference, so the values argument must not be null, or addAll throws.
        items.clear();
        this.values.clear();
        this.values.addAll(values);
        if (dataList != null) {
            try {
                // The normal path pairs labels.get(i) with dataList.get(i) for every label, so
                // dataList needs at least as many entries as labels; an empty dataList leaves no
                // items.
                if (!dataList.isEmpty()) {
                    for (int i = 0; i < labels.size(); i++) {
                        items.add(new HomeRadarChartView.RadarDataItem(labels.get(i), dataList.get(i)));
                    }
                }
            } catch (Exception e) {
                // Fallback after any failure above, such as a shorter dataList: it rebuilds items
                // from the first min(labels, dataList) pairs and also appends each data value to
                // values. For example, 6 labels and 4 values give 4 items; null labels give none.
                items.clear();
                for (int i = 0; labels != null && i < labels.size() && i < dataList.size(); i++) {
                    e.printStackTrace();
                    items.add(new HomeRadarChartView.RadarDataItem(labels.get(i), dataList.get(i)));
                    //共同设置values
                    this.values.add(dataList.get(i));
                }
            }
        }
        // The range is computed before the animation restarts, so the first animated frame already
        // uses the new scale.
        calculateScale(sj);
        startAnimation();
    }

    public final void startAnimation() {
        // Cancelling and resetting to 0 makes new data always grow from the center instead of
        // continuing from the middle of the previous run.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animationProgress = 0f;
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without items, which also keeps the drawing helpers from splitting the
        // circle into zero axes.
        if (items == null || items.isEmpty()) return;

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The chart radius is 60% of half the smaller side, leaving the remainder for labels; a
        // 280 × 280 view gives center (140, 140) and maxRadius 84.
        int maxRadius = Math.round(Math.min(centerX, centerY) * 0.6f);

        // 绘制背景网格
        drawGrid(canvas, centerX, centerY, maxRadius);
        // 绘制坐标轴
        drawAxes(canvas, centerX, centerY, maxRadius);
        // 绘制上升多边形
        if (!items.isEmpty()) {
            // Later drawings cover earlier ones, so the polygon sits over the grid and axes and
            // the labels go on top; flag true selects the highlight fill gradient.
            drawDataPolygon(canvas, centerX, centerY, maxRadius, items, dataStrokePaint, dataFillPaint, true);
        }
        // 绘制文字标签
        drawLabels(canvas, centerX, centerY, maxRadius, 0);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Height: an exact spec is kept, an at-most spec is capped by the _280dp dimension, and an
        // unspecified spec takes that dimension.
        int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        final int baseUnitHeomrh = (int) getResources().getDimension(R.dimen._280dp);

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY: {
                break;
            }
            case View.MeasureSpec.AT_MOST: {
                measuredHeight = Math.min(baseUnitHeomrh, measuredHeight);
                break;
            }
            default: {
                measuredHeight = baseUnitHeomrh;
                break;
            }
        }

        // Width follows the resolved height unless the spec is exact: at-most takes the smaller of
        // the height and the limit, and unspecified takes the height, which gives a square when
        // the parent allows it.
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY: {
                break;
            }
            case View.MeasureSpec.AT_MOST: {
                measuredWidth = Math.min((int) (measuredHeight * 1f), measuredWidth);
                break;
            }
            default:
                measuredWidth = (int) (measuredHeight * 1f);
                break;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    // 角度为π/2处的坐标轴端点
    public PointF topPoint;

    /**
     * Holds one axis label and its value as a string; the chart parses the value with
     * Float.parseFloat each time it scales or draws.
     */
    public static class RadarDataItem {
        public String label;
        public String value;

        public RadarDataItem(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 设置数据
     **/
    public void setMyData(List<HomeRadarChartView.RadarDataItem> newData) {
        // Stores the given list object itself as items, so later changes by the caller appear on
        // the next redraw; values is left untouched, and with argument 1 the lower bound is 80% of
        // the minimum. A null list falls back to the default range and draws nothing.
        this.items = newData;
        calculateScale(1);
        startAnimation();
    }
}

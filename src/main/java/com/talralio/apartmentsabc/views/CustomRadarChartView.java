/*
 * Draws a radar chart made of a concentric polygon grid, gradient spokes and dots at each axis
 * end, a gradient-filled data polygon or a grey placeholder, an optional centre message and axis
 * labels. setData or setMyData fills items, computeValueRange derives minValue and maxScaleValue
 * from the parsed scores, and runAnimation grows animationProgress from 0 to 1 so each onDraw pass
 * scales the data polygon outward. onDraw reads this shared state plus scene, which setScene sets
 * together with sceneMessage. Axis i sits at angle 2πi/n − π/2, so axis 0 points straight up and
 * later axes follow clockwise on screen.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.baidu.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CustomRadarChartView extends View {

    public Paint gridPaint;
    public Paint strokePaint;
    public Paint fillPaint;
    public Paint dotPaint;

    public Paint labelPaint;
    public Paint subLabelPaint; //子标签
    public Paint highlightStrokePaint;
    public Paint highlightFillPaint;
    public Paint centerTextPaint; //中心文字
    public Paint spokePaint; // 顶点到中心的分割线画笔

    /**
     * Used as the scale top only when there are no items; computeValueRange then sets
     * maxScaleValue to maxValue × 1.1, which is 110 with the default.
     */
    public int maxValue = 100;
    /**
     * Number of concentric rings drawGrid draws; the outermost ring lies on the full radius.
     */
    public int gridLevels = 5;

    public static final int DEFAULT_FILL_COLOR = Color.parseColor("#199C24FF");
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#FF000000");
    public static final int DEFAULT_SCORE_COLOR = Color.parseColor("#FFCAB4D9");
    public static final int DEFAULT_STROKE_COLOR = Color.parseColor("#7F000000");
    public static final int DEFAULT_SUB_LABEL_COLOR = Color.parseColor("#FFCAB4D9");

    public static final int DEFAULT_ACCENT_COLOR = Color.parseColor("#FF75B6FF");    // 强调色
    public static final int DEFAULT_SECONDARY_COLOR = Color.parseColor("#339C24FF"); // 次要色

    public int gridColor;
    public int textColor;
    public int subLabelColor;
    public int strokeColor;
    public int highlightColor;

    public float strokeWidth;
    public float labelTextSize;
    public float subLabelTextSize;

    public int focusFillStartColor = Color.parseColor("#E5B452FF");
    public int focusFillEndColor = Color.parseColor("#7FFFA15E");

    public int fillStartColor = Color.parseColor("#E5B452FF");
    public int fillEndColor = Color.parseColor("#7FFFA15E");

    public int dotStartColor = Color.parseColor("#FFBD66FF");
    public int dotEndColor = Color.parseColor("#FFBD66FF");

    /**
     * Each item's score string is parsed with Float.parseFloat in computeValueRange and
     * drawDataPolygon, so a non-numeric score throws there.
     */
    public List<DataItem> items;
    /**
     * drawLabels reads this at the same index as items to pick label colours; only setData fills
     * it.
     */
    public List<String> itemScores;

    public int placeholderColor = Color.parseColor("#FFC4C4C4"); // 默认占位图颜色

    public PointF topPoint; // 角度为 π/2 处顶点的坐标

    public ValueAnimator animator;
    /**
     * Multiplies each data point's distance from the centre and the placeholder size. It is 0
     * right after runAnimation starts and 1 when the animation ends.
     */
    public float animationProgress = 0f;

    public float minValue = 0; //刻度的最小值
    public float maxScaleValue = 0; //刻度的最大值 取最大值的1.1倍

    public int spokeStartColor = Color.parseColor("#19BF70FF");
    public int spokeMiddleColor = Color.parseColor("#19BF70FF");
    public int spokeEndColor = Color.parseColor("#19BF70FF");

    /**
     * Any other value makes onDraw skip both polygons, while the grid, spokes, centre text and
     * labels still draw.
     */
    public int scene = 2; //0 示例，1 空 ， 2 正常  根据传入的值变化

    /**
     * drawCenterText draws this at the centre; an empty string draws nothing.
     */
    public String sceneMessage = "";

    public CustomRadarChartView(Context context) {
        this(context, null);
    }

    public CustomRadarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    //计算最大值，最小值
    public final void computeValueRange( int roleuuid) {
        // With no items, the scale falls back to the range 0 to maxValue × 1.1.
        if (items == null || items.isEmpty()) {
            minValue = 0;
            this.maxScaleValue = maxValue * 1.1f;
            return;
        }
        float min = Float.MAX_VALUE;
        float max = Float.MIN_VALUE;
        for (DataItem item : items) {
            if (Float.parseFloat(item.getScore()) < min) min = Float.parseFloat(item.getScore());
            if (Float.parseFloat(item.getScore()) > max) max = Float.parseFloat(item.getScore());
        }

        // Example: scores 50 and 80 give minValue 40 (0.8 × 50) and maxScaleValue 88 (1.1 × 80).
        // With roleuuid −2, minValue is 0 instead, so distances are measured from the centre.
        if (roleuuid == -2) {
            this.minValue = 0f;
        }else {
            this.minValue = min * 0.8f;
        }

        this.maxScaleValue = max * 1.1f;
    }




    // 绘制从顶点到中心的分割线
    public final void drawSpokes(Canvas canvas, int cx, int cy, int radius) {
        // onDraw returns before this when items is empty, so sides is at least 1 here.
        int sides = items.size();
        float angleStep = (float) (2 * Math.PI / sides);

        for (int i = 0; i < sides; i++) {
            float angle = (float) (angleStep * i - Math.PI / 2);
            float endX = cx + (float) (radius * Math.cos(angle));
            // Each spoke gets its own gradient from the centre to its own end point, so the colour
            // stops at 0, 0.5 and 1 run along that spoke. The shader is cleared after the loop so
            // spokePaint keeps no gradient.
            float endY = cy + (float) (radius * Math.sin(angle));

            // 创建颜色渐变
            LinearGradient gradient = new LinearGradient(
                cx, cy,
                endX, endY,
                new int[]{spokeStartColor, spokeMiddleColor, spokeEndColor},
                new float[]{0.0f, 0.5f, 1.0f},  // 三个渐变点位置
                Shader.TileMode.CLAMP);

            // 设置渐变
            spokePaint.setShader(gradient);
            
            // 绘制分割线
            canvas.drawLine(cx, cy, endX, endY, spokePaint);
        }
        
        // 清除着色器
        spokePaint.setShader(null);
    }

    // 绘制中心文字
    public final void drawCenterText(Canvas canvas, int cx, int cy) {
        // Align.CENTER on centerTextPaint centres the text on cx. Adding half the text height
        // (integer division) to the baseline lowers it so the glyphs sit roughly centred on cy.
        if (!TextUtils.isEmpty(sceneMessage)) {
            Rect textBounds = new Rect();
            centerTextPaint.getTextBounds(sceneMessage, 0, sceneMessage.length(), textBounds);
            
            // 居中绘制文字
            canvas.drawText(sceneMessage,
                cx,
                cy + textBounds.height() / 2,
                centerTextPaint);
        }
    }

    // 绘制数据的方法
    public final void drawDataPolygon(Canvas canvas, int cx, int cy, int radius,
                            List<DataItem> items,
                            Paint strokePaint, Paint fillPaint, boolean isHighlight) {
        // The items parameter shadows the field; onDraw passes the field.
        int sides = items.size();
        float angleStep = (float) (2 * Math.PI / sides);

        // 计算实际点位置
        List<PointF> points = new ArrayList<>();
        Path polygonPath = new Path();

        for (int i = 0; i < sides; i++) {
            // The ratio maps the score into minValue..maxScaleValue, clamps it to 0..1 and scales
            // it by animationProgress. Example: a score of 80 with range 40–88 gives (80 − 40) /
            // 48 ≈ 0.83, so at progress 0.5 the point sits at about 0.42 of the radius.
            float val = Float.parseFloat(items.get(i).getScore());

            // 计算数值比例
            float ratio = Math.max(0f, Math.min(1f, (val - minValue) / (maxScaleValue - minValue))) * animationProgress;


            //计算数据点的距离+ 动态 的关系
            // 计算数据点的二维坐标
            double angle = (float) (angleStep * i - Math.PI / 2);
            // For i = 0 the angle −π/2 gives cos 0 and sin −1, so the first point lies straight
            // above the centre. Because y grows downward on screen, increasing angles move
            // clockwise.
            float x = cx + (float) (radius * ratio * Math.cos(angle));
            float y = cy + (float) (radius * ratio * Math.sin(angle));

            points.add(new PointF(x, y));

            // 构建多边形路径
            if (i == 0) {
                polygonPath.moveTo(x, y);
            } else {
                polygonPath.lineTo(x, y);
            }
        }
        // Closing joins the last point back to the first.
        polygonPath.close();

        // 在绘制前设置渐变
        if (isHighlight) {
            // 为高亮填充设置渐变色
            RectF bounds = new RectF();
            // Bounds come from the finished path, so the fill gradient runs from the polygon's own
            // top to its bottom at every animation size.
            polygonPath.computeBounds(bounds, true);
            LinearGradient fillGradient = new LinearGradient(
                bounds.centerX(), bounds.top,
                bounds.centerX(), bounds.bottom,
                focusFillStartColor, focusFillEndColor,
                Shader.TileMode.CLAMP);
            // The outline is drawn before the fill, so the fill paints over the inner half of the
            // stroke. The two branches differ only in the gradient colours: focusFill colours
            // versus fill colours.
            canvas.drawPath(polygonPath, strokePaint);
            fillPaint.setShader(fillGradient);

        } else {
            // 为普通填充设置渐变色
            RectF bounds = new RectF();
            polygonPath.computeBounds(bounds, true);
            LinearGradient fillGradient = new LinearGradient(
                bounds.centerX(), bounds.top,
                bounds.centerX(), bounds.bottom,
                fillStartColor, fillEndColor,
                Shader.TileMode.CLAMP);
            canvas.drawPath(polygonPath, strokePaint);

            fillPaint.setShader(fillGradient);
        }
        // fillPaint keeps this shader after the call, so any later use of fillPaint sees the last
        // gradient unless it is reset.
        canvas.drawPath(polygonPath, fillPaint);
    }

    // 绘制占位图的方法
    public final void drawPlaceholderPolygon(Canvas canvas, int cx, int cy, int radius) {
        int sides = items.size();
        float angleStep = (float) (2 * Math.PI / sides);

        // 创建占位图路径
        Path polygonPath = new Path();

        // 计算占位图的点位置
        for (int i = 0; i < sides; i++) {
            // 使用固定比例确保形状合适，不过于接近中心
            float ratio = 0.5f * animationProgress; // 使用一半半径作为占位图大小

            // 计算点的二维坐标
            double angle = (float) (angleStep * i - Math.PI / 2);
            // Every vertex uses the same ratio, so the placeholder is a regular polygon at half
            // the radius that grows with animationProgress. No scores are read.
            float x = cx + (float) (radius * ratio * Math.cos(angle));
            float y = cy + (float) (radius * ratio * Math.sin(angle));

            // 构建多边形路径
            if (i == 0) {
                polygonPath.moveTo(x, y);
            } else {
                polygonPath.lineTo(x, y);
            }
        }
        polygonPath.close();

        // 绘制填充
        Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // New paints are built from placeholderColor and strokeWidth on each call.
        placeholderPaint.setColor(placeholderColor);
        placeholderPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(polygonPath, placeholderPaint);

        // 绘制边框
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This local strokePaint shadows the field of the same name.
        strokePaint.setColor(placeholderColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth * 1.5f); // 增加线宽使其更明显
        canvas.drawPath(polygonPath, strokePaint);
    }

    // 绘制维度标签的方法
    public final void drawLabels(Canvas canvas, int cx, int cy, int radius, int roleUuid) {
        try {
            // Any exception inside, such as itemScores being shorter than items, is caught below
            // and stops the remaining labels for this frame.
            int sides = items.size();
            float angleStep = (float) (2 * Math.PI / sides);

            // 设置偏移距离（标签离图形边缘的距离）
            int offset = (int) (radius * 0.1f);

            for (int i = 0; i < sides; i++) {
                DataItem item = items.get(i);

                // 加上偏移距离
                float x = cx + (float) ((radius + offset) * Math.cos((float) (angleStep * i - Math.PI / 2)));
                float y = cy + (float) ((radius + offset) * Math.sin((float) (angleStep * i - Math.PI / 2)));

                Rect bounds = new Rect();
                labelPaint.getTextBounds(item.getLabel(), 0, item.getLabel().length(), bounds);

                double angle = (float) (angleStep * i - Math.PI / 2);
                // labelPaint centres text on x, so shifting by half the text width makes a left
                // label end at its anchor and a right label start at it. A cosine beyond ±0.5
                // means the axis is within 60° of horizontal. With six items, the axes at −30° and
                // 30° go right, 150° and 210° go left, and −90° and 90° stay centred.
                if (Math.cos(angle) < -0.5) { // 左侧标签
                    x -= bounds.width() / 2f;
                } else if (Math.cos(angle) > 0.5) { // 右侧标签
                    x += bounds.width() / 2f;
                }
                // Labels above the chart move their baseline up by the text height. Labels below
                // move it down by 1.5 heights so the glyphs clear the ring.
                if (Math.sin(angle) < -0.5) { // 上方标签
                    y -= bounds.height();
                } else if (Math.sin(angle) > 0.5) { // 下方标签
                    y += bounds.height() * 1.5f;
                }


                String secondaryText = itemScores.get(i); // 例如：90

                bounds.height();

                String roleUuids = secondaryText;
                // A score string of exactly "0" or "1250" switches both paints to
                // DEFAULT_SCORE_COLOR; any other string uses black. The colour stays on these
                // shared paints until the next label changes it.
                if ("0".equals(roleUuids) || "1250".equals(roleUuids)) {
                    labelPaint.setColor(DEFAULT_SCORE_COLOR);
                    subLabelPaint.setColor(DEFAULT_SUB_LABEL_COLOR);
                }else {
                    labelPaint.setColor(DEFAULT_TEXT_COLOR);
                    subLabelPaint.setColor(DEFAULT_TEXT_COLOR);
                }

                // 文字
                if (Math.cos(angle) < -0.5 || Math.cos(angle) > 0.5) { // 左侧或右侧标签
                    // 主文本
                    canvas.drawText(item.getLabel(), x, y, labelPaint);

                } else {


                    Rect bounds2 = new Rect();
                    subLabelPaint.getTextBounds(secondaryText, 0, secondaryText.length(), bounds2);

                    // The label is drawn with labelPaint, centred on its anchor point.
                    float startX = x;

                    // Top and bottom labels keep the anchor's x unchanged and rely on the paint's
                    // centre alignment.
                    canvas.drawText(item.getLabel(), startX, y, labelPaint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 网格绘制方法
    public final void drawGrid(Canvas canvas, int cx, int cy, int radius) {
        int sides = items.size();
        float angleStep = (float) (2 * Math.PI / sides);

        // 1. 绘制网格线
        for (int level = 1; level <= gridLevels; level++) {
            // radius * level / gridLevels is integer arithmetic before the float assignment, so
            // ring radii round down. For example, radius 84 with 5 levels gives 16, 33, 50, 67 and
            // 84.
            float r = radius * level / gridLevels;
            Path path = new Path();
            List<PointF> points = new ArrayList<>(); // 存储每层的点

            // 计算每条网格线的顶点坐标
            for (int i = 0; i < sides; i++) {
                float x = cx + (float) (r * Math.cos((float) (angleStep * i - Math.PI / 2)));
                float y = cy + (float) (r * Math.sin((float) (angleStep * i - Math.PI / 2)));

                points.add(new PointF(x, y));

                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            // Each ring is a closed polygon with the same vertex angles as the data polygon.
            canvas.drawPath(path, gridPaint);
        }

        List<PointF> bPoints = new ArrayList<>();

        for (int i = 0; i < sides; i++) {
            // These outer vertices are the spoke ends and the dot centres.
            float x = cx + (float) (radius * Math.cos((float) (angleStep * i - Math.PI / 2)));
            float y = cy + (float) (radius * Math.sin((float) (angleStep * i - Math.PI / 2)));
            bPoints.add(new PointF(x, y));

            // 记录角度为 π/2 的顶点坐标
            if (Math.abs((float) (angleStep * i - Math.PI / 2) - Math.PI / 2) < 0.01) {
                // This matches only when angleStep × i is about π, which needs an even item count
                // (i = n/2); that vertex lies straight below the centre on screen. With an odd
                // count, topPoint keeps whatever an earlier draw set, or stays null.
                topPoint = new PointF(x, y);
            }
        }

        // 2. 绘制顶点装饰
        for (PointF point : bPoints) {
            // The dot radius is a dimension resource in pixels, re-read for each vertex. The
            // vertical gradient spans the dot from its top edge to its bottom edge.
            float dotRadius = getResources().getDimension(R.dimen._1dp);

            // 创建渐变
            LinearGradient gradient = new LinearGradient(
                point.x, point.y - dotRadius,  // 渐变起点（顶部）
                point.x, point.y + dotRadius,  // 渐变终点（底部）
                new int[]{dotStartColor, dotEndColor},  // 渐变颜色数组
                null,
                Shader.TileMode.CLAMP);

            // 设置渐变
            dotPaint.setShader(gradient);

            canvas.drawCircle(point.x, point.y, dotRadius, dotPaint);

        }
    }

    //初始化基础值
    public final void initFromAttributes(AttributeSet attrs) {
        // Attributes are read by raw index into the RadarChartView styleable array, so each index
        // below must match that array's declared order.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.talralio.apartmentsabc.R.styleable.RadarChartView);

        gridColor = ta.getColor(9, DEFAULT_FILL_COLOR);
        textColor = ta.getColor(5, DEFAULT_TEXT_COLOR);
        subLabelColor = ta.getColor(7, DEFAULT_STROKE_COLOR);
        strokeColor = ta.getColor(3, DEFAULT_ACCENT_COLOR);
        highlightColor = ta.getColor(4, DEFAULT_SECONDARY_COLOR);

        // getDimension returns pixels. The stroke default is a raw 1.5 px, while the text defaults
        // are 10 sp converted to pixels for the current display.
        strokeWidth = ta.getDimension(1, 1.5f);
        labelTextSize = ta.getDimension(6,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        subLabelTextSize = ta.getDimension(8,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));

        maxValue = ta.getInteger(2, 100);
        gridLevels = ta.getInteger(0, 5);

        // The TypedArray must not be read after recycle, so every value is copied into fields
        // first.
        ta.recycle();

        // 初始化画笔
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(strokeWidth);

        // 初始化spokePaint
        spokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        spokePaint.setStyle(Paint.Style.STROKE);
        spokePaint.setStrokeWidth(strokeWidth);  // 线条宽度

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The data outline is 1.5 times the grid line width.
        strokePaint.setStrokeWidth(strokeWidth * 1.5f);

        // No colour is set on fillPaint because drawDataPolygon puts a gradient shader on it
        // before each fill.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);


        highlightStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightStrokePaint.setColor(highlightColor);
        highlightStrokePaint.setStyle(Paint.Style.STROKE);
        highlightStrokePaint.setStrokeWidth(strokeWidth * 1.5f);

        highlightFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightFillPaint.setColor(highlightColor);
        highlightFillPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        subLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subLabelPaint.setColor(subLabelColor);
        subLabelPaint.setTextSize(subLabelTextSize);
        subLabelPaint.setTextAlign(Paint.Align.CENTER);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);

        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setColor(textColor);
        centerTextPaint.setTextSize(labelTextSize * 1.5f);  // 中心文字稍大一些
        centerTextPaint.setTextAlign(Paint.Align.CENTER);

        // Both lists start empty, so onDraw draws nothing until data is set.
        items = new ArrayList<>();
        itemScores = new ArrayList<>();

        // Progress runs from 0 to 1 over 1000 ms with ease-in-out. Each frame stores the value and
        // invalidates, so onDraw redraws the polygon at the new scale.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                animationProgress = (float) animator.getAnimatedValue();
                invalidate();
            }
        });

    }

    public void setData(int roleUuid,List<String> labels, List<String> subLabels, List<String> scores) {
        // Clears both lists, copies scores into itemScores, then pairs labels[i] with subLabels[i]
        // as label and score, up to the shorter list's length; for example, 3 labels and 2
        // sub-labels give 2 items. A null or empty subLabels leaves items empty, so onDraw shows
        // nothing.
        items.clear();
        itemScores.clear();

        itemScores.addAll(scores);
        if (subLabels != null) {
            try {
                if (!subLabels.isEmpty()) {
                    for (int i = 0; i < Math.min(labels.size(), subLabels.size()); i++) {
                        items.add(new DataItem(labels.get(i), subLabels.get(i)));
                    }
                }
            } catch (Exception e) {
                for (int i = 0; i < labels.size(); i++) {
                    e.printStackTrace();
                    items.add(new DataItem(labels.get(i), subLabels.get(i)));
                    itemScores.add(subLabels.get(i));
                }
            }
        }

        // The range is recomputed before the animation restarts, so the first frame already uses
        // the new scale.
        computeValueRange(roleUuid);
        runAnimation();
    }

    public void setMyData( List<DataItem> items) {
        // Stores the caller's list itself, not a copy, so later changes to it show on the next
        // draw. roleuuid 1 puts minValue at 0.8 × the lowest score. itemScores is left as it was,
        // and drawLabels still reads it by the same index.
        this.items = items;
        computeValueRange(1);
        runAnimation();

    }

    public final void runAnimation() {
        // Cancelling first and resetting to 0 makes each call regrow the polygon from the centre,
        // even in the middle of an animation.
        if (animator.isRunning()) animator.cancel();
        animationProgress = 0f;
        animator.start();
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Guards every draw helper below, each of which divides 2π by items.size().
        if (items == null || items.isEmpty()) return;

        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The radius is 60% of the smaller half side. For example, a 280 × 240 px view gives cx
        // 140, cy 120 and radius 72, leaving room for the labels outside.
        int radius = Math.round(Math.min(cx, cy) * 0.6f);

        // The call order sets the layering: grid and spokes go under the data, and the centre text
        // and labels go on top.
        drawGrid(canvas, cx, cy, radius);
        drawSpokes(canvas, cx, cy, radius);

        // 根据 scene 选择绘制内容
        if (scene == 2) {
            // 正常模式 - 绘制实际数据
            if (!items.isEmpty()) {
                //仅绘制高亮数据
                drawDataPolygon(canvas, cx, cy, radius, items, strokePaint, fillPaint,true);
            }
        } else if (scene == 1) {
            // 空状态 - 仅绘制占位图
            drawPlaceholderPolygon(canvas, cx, cy, radius);
        } else if (scene == 0) {
            // 示例状态 - 绘制示例数据
            if (!items.isEmpty()) {
                // 绘制示例数据多边形（高亮模式）
                drawDataPolygon(canvas, cx, cy, radius, items, strokePaint, fillPaint, true);
            }
        }

        // 绘制中心文字
        drawCenterText(canvas, cx, cy);
        // 绘制标签
        drawLabels(canvas, cx, cy, radius,0);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) getResources().getDimension(R.dimen._280dp);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int finalHeight;

        // EXACTLY uses the given height, AT_MOST caps the resource default at the bound, and
        // UNSPECIFIED takes the default. For example, an AT_MOST bound of 500 below the default
        // gives 500.
        if (heightMode == MeasureSpec.EXACTLY) {
            finalHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            finalHeight = Math.min(desiredHeight, heightSize);
        } else {
            finalHeight = desiredHeight;
        }

        float aspectRatio = 1.0f; // 需要宽高相等
        // The width asks for the same value as the height, so with an UNSPECIFIED width the
        // example above also gives 500 and the view is square. An EXACTLY width overrides this.
        int desiredWidth = (int) (finalHeight * aspectRatio);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int finalWidth;

        if (widthMode == MeasureSpec.EXACTLY) {
            finalWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            finalWidth = Math.min(desiredWidth, widthSize);
        } else {
            finalWidth = desiredWidth;
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }


    // 设置场景的方法
    public void setScene(int scene) {
        // Values other than 0, 1 and 2 keep the previous sceneMessage. invalidate redraws without
        // restarting the animation.
        this.scene = scene;

        // 设置不同场景对应的消息文本
        switch (scene) {
            case 0:
                sceneMessage = "示例";
                break;
            case 1:
                sceneMessage = "你的记录较少，暂无评分";
                break;
            case 2:
                sceneMessage = "";
                break;
        }
        invalidate();
    }


    /**
     * Pairs an axis label with its score text. The score stays a string and is parsed each time
     * the range or the polygon is computed.
     */
    public static class DataItem {
        public String label;
        public String score;

        public DataItem(String label, String score) {
            this.label = label;
            this.score = score;
        }

        public String getLabel() {
            return label;
        }

        public String getScore() {
            return score;
        }
    }
}

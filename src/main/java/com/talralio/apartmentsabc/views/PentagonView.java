/*
 * Draws a radar chart whose outline and two data series are laid out around the view centre, with
 * a title and the first series' value text at each vertex. Each onDraw calls initPaints first,
 * which rebuilds the paints and paths and resets radius; drawPolygons then grows radius while
 * drawing four grid rings. drawTitles and drawValues read that grown radius and the labelHeight
 * set on their first vertex. The setters replace the data, count, maximum or titles and call
 * invalidate to request a redraw. Vertex 0 is at the top and later vertices run clockwise by
 * angleStep.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import java.util.List;

import me.devilsen.czxing.R;

public class PentagonView extends View {

    public Paint gridPaint, dataPaint, dataPaint2, textPaint;

    public Path gridPath, dataPath, dataPath2;
    /**
     * titles, values and values2 must hold at least vertexCount entries, because the draw methods
     * index them by vertex.
     */
    public int vertexCount = 6; // 边数

    public float angleStep = (float) (2 * Math.PI / vertexCount);//每条边对应的圆心角,取决于边数

    public int centerX, centerY;


    public String[] titles =new String[]{"运算能力","概念理解","抽象思维","数据分析","逻辑推理","空间想象"};

    public int[] iconIds = {
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};//各个顶点的图标

    public float[] values = {0,0,0,0,0,0}; // 各维度分值
    public float[] values2 = {0,0,0,0,0,0}; // 各维度分值
    public float maxValue = 100; // 数据最大值
    /**
     * Once setMaxValue runs this stays true, so drawPolygons stops deriving maxValue from the
     * data.
     */
    private boolean maxValueSet = false;


    public int baseRadius = 150; // 基准半径
    public int radiusStep = 35;//单边格子的大小

    public int labelOffset = 15; // 标签与顶点的距离
    public float radius = 15; // 基础半径
    public int labelHeight = 50;// 标签的纵向偏移量
    public int textSize = 50; // 文字大小

    public PentagonView(Context context) {
        super(context);
        initPaints();
    }

    public PentagonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PentagonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PentagonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    /**
     * Runs on every onDraw, so each frame starts with fresh, empty paths and with radius back at
     * 15 before drawPolygons grows it.
     */
    public final void initPaints() {
        radius = 15;

        //设置文字的尺寸使用sp更方便
        textSize = getResources().getDimensionPixelSize(com.baidu.ocr.ui.R.dimen._10sp);

        // 网格画笔
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(3);
        gridPaint.setColor(Color.parseColor("#E1E4E8"));
        gridPaint.setStyle(Paint.Style.STROKE);

        // 数据区域画笔
        dataPaint = new Paint();
        dataPaint.setAntiAlias(true);
        dataPaint.setStrokeWidth(6);
        dataPaint.setColor(Color.parseColor("#3FAC33"));
        dataPaint.setStyle(Paint.Style.STROKE);

        //数据区域画笔2
        dataPaint2 = new Paint();
        dataPaint2.setAntiAlias(true);
        dataPaint2.setStrokeWidth(6);
        dataPaint2.setColor(Color.parseColor("#A0B6DB"));
        dataPaint2.setStyle(Paint.Style.STROKE);

        // 文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#061021"));
        textPaint.setStyle(Paint.Style.FILL);

        // 路径
        gridPath = new Path();
        dataPath = new Path();
        dataPath2 = new Path();
    }


    //获取数值中的最大值
    public float getMaxDataValue() {
        // Scans both series together, so the chart scale covers whichever series reaches higher.
        float maxData = Float.MIN_VALUE;
        for (float data : values) {
            if (data > maxData) {
                maxData = data;
            }
        }
        for (float data : values2) {
            if (data > maxData) {
                maxData = data;
            }
        }
        return maxData;
    }

    public float getMinDataValue() {
        // The smallest value across both series; drawPolygons uses it to set the floor of the data
        // scale.
        float maxData = Float.MAX_VALUE;
        for (float data : values) {
            if (data < maxData) {
                maxData = data;
            }
        }
        for (float data : values2) {
            if (data < maxData) {
                maxData = data;
            }
        }
        return maxData;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 重置并绑定画笔
        initPaints();

        // Centre is recomputed from the current size on every draw, so computePoint follows layout
        // changes.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;


        // 绘制基准层
        drawPolygons(canvas);

        // 绘制标签
        drawTitles(canvas);


        // 绘制数值文字
        drawValues(canvas);
    }

    public final void drawPolygons(Canvas canvas) {
        // maxValue is recomputed from the data on every draw, 2% above the largest value of either
        // series, unless a value was set through setMaxValue.
        if (!maxValueSet) {
            // Example: values peaking at 50 give maxValue 51, so the largest point sits just
            // inside the outer ring.
            maxValue = getMaxDataValue() * (float) 1.02;
        }
        float minValue = getMinDataValue();
        Paint paint = new Paint(gridPaint);
        paint.setColor(Color.parseColor("#9C24FF"));

        // 绘制多边形轮廓
        for (int i = 0; i < 4; i++) {
            // radius starts at 15 from initPaints, giving rings of 50, 85, 120 and 155; after the
            // loop it stays at 155, which every later computePoint call in this draw uses.
            radius = radius + radiusStep;
            gridPath.reset();
            for (int j = 0; j < vertexCount; j++) {
                if (j == 0) {
                    gridPath.moveTo(getVertex(j).x, getVertex(j).y);
                } else {
                    gridPath.lineTo(getVertex(j).x, getVertex(j).y);
                }
            }
            gridPath.close();
            if (i == 3) {
                canvas.drawPath(gridPath, gridPaint);
            } else {
                canvas.drawPath(gridPath, gridPaint);
            }
        }

        // 绘制数据区域
        float baseValue = minValue * 0.8F;
        for (int i = 0; i < vertexCount; i++) {
            // Values at or below baseValue are clamped to ratio 0 and collapse onto the centre.
            float ratio = Math.max(0, values[i] - baseValue) / (maxValue - baseValue);
            if (i == 0) {
                dataPath.moveTo(computePoint(i, 0, ratio).x, computePoint(i, 0, ratio).y);
            } else {
                dataPath.lineTo(computePoint(i, 0, ratio).x, computePoint(i, 0, ratio).y);
            }
        }

        dataPath.close();
        canvas.drawPath(dataPath, dataPaint);

        // 绘制数据区域2
        for (int i = 0; i < vertexCount; i++) {
            // Uses the same baseValue and maxValue as the first series, so both outlines share one
            // scale.
            float ratio = Math.max(0, values2[i] - baseValue) / (maxValue - baseValue);
            if (i == 0) {
                dataPath2.moveTo(computePoint(i, 0, ratio).x, computePoint(i, 0, ratio).y);
            } else {
                dataPath2.lineTo(computePoint(i, 0, ratio).x, computePoint(i, 0, ratio).y);
            }
        }

        dataPath2.close();
        canvas.drawPath(dataPath2, dataPaint2);
    }


    public final void drawTitles(Canvas canvas) {
        for (int i = 0; i < vertexCount; i++) {
            // Labels sit labelOffset pixels beyond the outermost ring, at ratio 1.
            int textX = computePoint(i, labelOffset, 1).x;
            int textY = computePoint(i, labelOffset, 1).y;

            int realTextWidth = (int) textPaint.measureText(titles[i]);
            if (i == 0) {
                // labelHeight is taken from half the width of the first title and then reused for
                // every later vertex in this loop.
                labelHeight = realTextWidth/2;
            }
            //当在网格上下两点时x横轴要向左调整一半的文字长度
            if (i == 3) {
                textX = (textX - (realTextWidth/2));
                textY = (textY + labelHeight/2);
            }

            //当在左侧两顶点时x横轴要向左调整全部的文字长度
            if (i == 4 || i == 5) {
                // Left-side text is shifted by its full width so it ends at the anchor point; on
                // the right (1 and 2) it starts there.
                textX = (textX - realTextWidth);
            }

            //在头顶上方横坐标就要减去一半文字长度,纵坐标减去一半的偏移量
            if (i == 0) {
                textX = (textX - realTextWidth/2);
                textY = (textY - labelHeight/2);
            }

            canvas.drawText(titles[i], textX, textY, textPaint);
        }
    }

    public final void drawValues(Canvas canvas) {
        for (int i = 0; i < vertexCount; i++) {
            int textX = computePoint(i, labelOffset, 1).x;
            int textY = computePoint(i, labelOffset, 1).y;

            int realTextWidth = (int) textPaint.measureText(titles[i]);
            // Values are shown truncated to int, so 87.9 is drawn as 87.
            int realValueTextWidth = (int) textPaint.measureText(String.valueOf((int)values[i]));
            if (i == 0) {
                labelHeight = realTextWidth/2;
            }

            //当在网格上下两点时x横轴要向左调整一半的文字长度
            if (i == 3) {
                // Adding (title width - value width)/2 centres the value text under the title
                // drawn at the same vertex.
                textX = (textX - (realTextWidth/2) + (realTextWidth - realValueTextWidth)/2);
                // Bottom value drops a full labelHeight, below the title that drawTitles moved
                // down by half of it.
                textY = (textY + labelHeight);
            }

            //当在左侧两顶点时x横轴要向左调整全部的文字长度
            if (i == 4 || i == 5) {
                textX = (textX - realTextWidth + (realTextWidth - realValueTextWidth)/2);
                textY = (textY + labelHeight/2);
            }

            if (i == 1 || i == 2) {
                textX = (textX + (realTextWidth - realValueTextWidth)/2);
                textY = (textY + labelHeight/2);
            }

            //在头顶上方横坐标就要减去一半的数值文字长度
            if (i == 0) {
                textX = (textX - realValueTextWidth/2);
                // The top value keeps the anchor's y, which lies below the title that drawTitles
                // lifted by labelHeight/2.
                textY = (textY );
            }

            canvas.drawText(String.valueOf((int)values[i]), textX, textY, textPaint);
        }
    }

    // 获取顶点坐标
    public Point getVertex(int index) {
        Point point = computePoint(index, 0, 1);
        return point;
    }

    /**
     * Returns the point at (radius + offset) × ratio from the centre; with ratio 1 and offset 0 it
     * is the outer ring's vertex.
     */
    public Point computePoint(int i, int offset, float ratio) {
        int point_x = 0;
        int point_y = 0;
        float angle = angleStep * i;


        // With five vertices, vertex 4 sits straight above the centre and 0 to 3 use fixed
        // multiples of angleStep instead of angleStep × i.
        if (vertexCount == 5) // 五边形时各顶点单独计算
            switch (i) {

                case 0:
                    point_x = (int) (centerX + (radius + offset) * Math.sin(angleStep) * ratio);
                    point_y = (int) (centerY - (radius + offset) * Math.cos(angleStep) * ratio);
                    break;

                case 1:
                    point_x = (int) (centerX + (radius + offset) * Math.sin(angleStep / 2) * ratio);
                    point_y = (int) (centerY + (radius - offset) * Math.cos(angleStep / 2) * ratio);
                    break;

                case 2:
                    point_x = (int) (centerX - (radius + offset) * Math.sin(angleStep / 2) * ratio);
                    point_y = (int) (centerY + (radius - offset) * Math.cos(angleStep / 2) * ratio);
                    break;
                case 3:
                    point_x = (int) (centerX - (radius + offset) * Math.sin(angleStep) * ratio);
                    point_y = (int) (centerY - (radius + offset) * Math.cos(angleStep) * ratio);
                    break;

                case 4:
                    point_x = centerX;//居正中就直接使用centerX即可
                    point_y = (int) (centerY - (radius + offset) * ratio);
                    break;


            }
        else {
            // sin for x and a subtracted cos for y put angle 0 at the top and advance clockwise;
            // with six vertices angleStep is 60°, so vertex 3 is at the bottom.
            point_x = (int) (centerX + (radius + offset) * Math.sin(angle) * ratio);
            point_y = (int) (centerY - (radius + offset) * Math.cos(angle) * ratio);
        }

        return new Point(point_x, point_y);


    }

    public void setData(List<Float> datas) {
        float[] values = new float[datas.size()];
        // Indices 0 to 5 are read, so the list needs at least six elements. List item k goes to
        // vertex (6 - k) mod 6, so the list order runs counter-clockwise from the top. Each value
        // is truncated, so 72.8 becomes 72.
        values[0] = datas.get(0).intValue();
        values[1] = datas.get(5).intValue();
        values[2] = datas.get(4).intValue();
        values[3] = datas.get(3).intValue();
        values[4] = datas.get(2).intValue();
        values[5] = datas.get(1).intValue();
        this.values = values;
        invalidate();
    }

    // 设置数据
    public void setData2(List<Float> datas) {
        // Same reordering and truncation as setData, applied to the second series.
        float[] values = new float[datas.size()];
        values[0] = datas.get(0).intValue();
        values[1] = datas.get(5).intValue();
        values[2] = datas.get(4).intValue();
        values[3] = datas.get(3).intValue();
        values[4] = datas.get(2).intValue();
        values[5] = datas.get(1).intValue();
        this.values2 = values;
        invalidate();
    }

    // 设置维度数量
    public void setDataCount(int count) {
        this.vertexCount = count;
        // angleStep must change with the count, since computePoint spaces vertices by it.
        this.angleStep = (float) (2 * Math.PI / count);
        invalidate();
    }

    // 设置最大值
    public void setMaxValue(Integer value) {
        // Replaces the 2% headroom derived from the data for every later draw.
        this.maxValue = value;
        this.maxValueSet = true;
        invalidate();
    }

    // 设置维度标题
    public void setTitles(String[] titles) {
        this.titles = titles;
        invalidate();
    }


}

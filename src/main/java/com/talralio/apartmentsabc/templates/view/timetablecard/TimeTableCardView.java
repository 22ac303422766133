/*
 * Draws a timetable-style grid of text cells as an Android View, with a rounded border, dashed
 * inner lines and per-cell text shrunk to fit a line limit, and can show it rotated by 90 degrees.
 * Cell text lives in a TimeTableBean, while the view's rows and cols pick the visible window of
 * it, bounded by the min and max sizes; the add and remove methods move that window. Measuring
 * derives cell sizes from exact specs, or the table size from cell sizes, and onDraw, getCellRect
 * and onTouchEvent all reuse those same geometry fields. A press and release in the same cell
 * reports that cell to OnItemClickListener, filtered by clickFlag.
 */
package com.talralio.apartmentsabc.templates.view.timetablecard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntRange;

import com.talralio.apartmentsabc.templates.bean.TimeTableBean;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.baidu.ocr.ui.R;

/**
 * 一个用来显示课程表的类
 */

public class TimeTableCardView extends View {

    // 单元格的数量
    public int rows;
    public int cols;
    /**
     * maxRows and maxCols clip the size that setTimeTableData(String[][]) shows and size the bean
     * made by initTimeTableBean; minRows and minCols are the floor that onDraw, removeRow and
     * removeColumn keep.
     */
    public int maxRows;
    public int maxCols;
    public int minRows;
    public int minCols;

    // 线条的直径、边框直径、文字大小、圆角的半径
    public float lineSize;
    /**
     * borderSize is inset once on each side of the table and lineSize once between each pair of
     * neighbouring cells; the measure, draw and touch formulas all count them this way.
     */
    public float borderSize;
    public float textSize;
    public float radius;

    // 表格的宽度、高度、单元格的宽度、高度、单元格最大显示行数
    public int tableWidth;
    public int tableHeight;
    /**
     * Zero until measured or set from attributes; a positive value lets non-exact measurement
     * derive the table size from the cell size.
     */
    public float cellWidth;
    public float cellHeight;
    /**
     * drawCellText lowers the text size until the wrapped text needs no more than this many lines.
     */
    public int maxLines = 2;

    // 颜色信息：线条颜色、边框颜色、文字颜色
    public int lineColor;
    public int borderColor;
    public int textColor;

    public boolean firstCellHighlight = false; // 第一个单元格绘制斜线

    // 点击标记,0和1时第一行和第一列不可点击，2时全部可点击
    public int clickFlag = 0;

    public OnItemClickListener onItemClickListener;
    /**
     * Holds the ACTION_DOWN point in table coordinates, or (-1, -1) when the press began outside
     * the grid, so ACTION_UP can check that both hit the same cell.
     */
    public PointF touchDownPoint = new PointF();

    // 画笔
    public TextPaint textPaint;
    public Paint borderPaint, linePaint;

    // dash线段间隔长度
    public int dashLength;

    public TimeTableBean timeTableBean;

    public float scale = 1; // 比例缩放

    public boolean rotated = false; // 是否旋转

    /**
     * onDraw resets this to false after one pass, so the fill applies to a single frame.
     */
    public boolean drawBackground = false; // 是否在绘制时设置背景色
    public int backgroundColor = Color.TRANSPARENT; // 绘制时的背景色

    /**
     * Scratch bitmap for one cell's text; drawCellText allocates it per cell and recycles it after
     * drawing.
     */
    public Bitmap cellBitmap;


    public TimeTableCardView(Context context) {
        this(context, null);
    }

    public TimeTableCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeTableCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 设置课程表数据
     * @param timeTableBean
     */
    public void setTimeTableData(TimeTableBean timeTableBean) {
        if (timeTableBean == null) {
            return;
        }

        this.timeTableBean = timeTableBean;

        // Min, max and current size all become the bean's dimensions, so addRow, addColumn,
        // removeRow and removeColumn can no longer change the grid size afterwards.
        setMinSize(timeTableBean.getRows(), timeTableBean.getCols());
        setMaxSize(timeTableBean.getRows(), timeTableBean.getCols());
        setTableSize(timeTableBean.getRows(), timeTableBean.getCols());
    }

    /**
     * 初始化信息
     * @param attrs
     * @param defStyleAttr
     */
    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // 获取属性集合对象
        if (attrs != null) {
            // Attributes are read by index into the TimeTableCardView styleable, so each index
            // must follow that styleable's attribute order; the second argument is the default
            // when the attribute is absent.
            TypedArray attributes = context.obtainStyledAttributes(attrs, com.talralio.apartmentsabc.R.styleable.TimeTableCardView, defStyleAttr, 0);

            /** 读取属性 **/
            // 尺寸
            borderSize = attributes.getDimension(1, 5f);
            lineSize = attributes.getDimension(6, 3f);
            rows = attributes.getInt(12, 9);
            cols = attributes.getInt(3, 6);
            textSize = attributes.getDimension(15, 32f);

            // 宽度
            cellWidth = attributes.getDimension(16, 0);
            cellHeight = attributes.getDimension(4, 0);
            radius = attributes.getDimension(11, 0);

            // 颜色
            textColor = attributes.getColor(13, Color.BLACK);
            lineColor = attributes.getColor(5, Color.BLACK);
            borderColor = attributes.getColor(0, Color.BLACK);

            // 开启或关闭
            firstCellHighlight = attributes.getBoolean(17, false);

            // 最大值
            minCols = attributes.getInt(9, 6);
            minRows = attributes.getInt(10, 9);
            maxCols = attributes.getInt(7, 8);
            maxRows = attributes.getInt(8, 13);

            // 点击标记
            clickFlag = attributes.getInt(2, 0);

            maxLines = attributes.getInt(14, 2);

            attributes.recycle();
        } else {
            // Without XML attributes the table starts with zero rows and columns, and its width
            // and height both equal the screen width until measurement replaces them.
            maxCols = 8;
            maxRows = 13;
            rows = minRows = 0;
            cols = minCols = 0;
            lineSize = 3f;
            borderSize = 5f;
            textSize = 32f;
            tableWidth = tableHeight = context.getResources().getDisplayMetrics().widthPixels;
            lineColor = Color.BLACK;
            borderColor = Color.BLACK;
            textColor = Color.BLACK;
            firstCellHighlight = false;
            cellHeight = cellWidth = 0;
            clickFlag = 0;
            maxLines = 2;
        }

        // The current size is raised to the minimum, e.g. XML rows 5 with minRows 9 gives 9 rows.
        if (rows < minRows) {
            rows = minRows;
        }

        if (cols < minCols) {
            cols = minCols;
        }


        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // DashPathEffect in drawGridLines uses this length for both the dash and the gap.
        dashLength = (int) context.getResources().getDimension(R.dimen._2dp);

        // STROKE style makes drawRoundRect and drawLine outline the shapes rather than fill them.
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public final void initTimeTableBean() {
        // The bean is sized to the maxima, which leaves room for addRow and addColumn to grow up
        // to maxRows and maxCols.
        timeTableBean = new TimeTableBean(maxRows, maxCols);
    }

    /**
     * 根据数据刷新课程表
     * @param tableStrs 表格数据
     */
    public void setTimeTableData(String[][] tableStrs) {
        // Null or empty data, or a null first row, leaves the current table untouched.
        if (tableStrs == null || tableStrs.length == 0 || tableStrs[0] == null) {
            return;
        }

        if (timeTableBean == null) {
            initTimeTableBean();
        }

        // The shown size is clipped to the maxima, e.g. a 15 by 10 array with maxRows 13 and
        // maxCols 8 shows 13 by 8; the whole array is still passed to the bean.
        rows = Math.min(tableStrs.length, maxRows);
        cols = Math.min(tableStrs[0].length, maxCols);

        timeTableBean.setTableData(tableStrs);
        // requestLayout recomputes the cell sizes for the new counts, and invalidate redraws the
        // text.
        requestLayout();
        invalidate();
    }

    public void setFirstRowTableData(String... tableStr) {
        if (tableStr == null) {
            return;
        }

        if (timeTableBean == null) {
            initTimeTableBean();
        }

        // Writes go straight to row 0 of the bean; only a redraw is needed because rows and cols
        // are unchanged.
        for (int i = 0; i < tableStr.length; ++i) {
            timeTableBean.addTableData(0, i, tableStr[i]);
        }

        invalidate();
    }

    public void setFirstColTableData(String... tableStr) {
        if (tableStr == null) {
            return;
        }

        if (timeTableBean == null) {
            initTimeTableBean();
        }

        for (int i = 0; i < tableStr.length; ++i) {
            timeTableBean.addTableData(i, 0, tableStr[i]);
        }

        invalidate();
    }

    public boolean addColumn() {
        if (timeTableBean == null) {
            initTimeTableBean();
        }

        // Growth is bounded by the bean's column count, which is maxCols for a bean made by
        // initTimeTableBean.
        if (cols < timeTableBean.getCols()) {
            cols++;

            requestLayout();

            return true;
        }

        return false;
    }

    public boolean addRow() {
        if (timeTableBean == null) {
            initTimeTableBean();
        }

        if (rows < timeTableBean.getRows()) {
            rows++;

            requestLayout();

            return true;
        }

        return false;
    }

    public boolean setCellText(int row, int col, String str) {

        if (timeTableBean == null) {
            initTimeTableBean();
        }

        // Returns the bean's result and does not invalidate, so the new text appears on the next
        // draw.
        return timeTableBean.addTableData(row, col, str);
    }

    /**
     * 绘制课程表模板
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (drawBackground)
            canvas.drawColor(backgroundColor);

        super.onDraw(canvas);

        // The three steps map table point (x, y) to screen point (tableHeight - y, x), a clockwise
        // quarter turn inside the swapped bounds set by onMeasure; onTouchEvent applies the
        // inverse.
        if (rotated) {
            canvas.translate(tableWidth, tableHeight);
            canvas.rotate(90);
            canvas.translate(-tableHeight, tableWidth - tableHeight);
        }

        // Evaluates to false in both cases, so the background fill runs once per setting of
        // drawBackground.
        drawBackground = (drawBackground ? !drawBackground : drawBackground);

        // 绘制表格
        cols = Math.max(minCols, cols);
        rows = Math.max(minRows, rows);
        drawBorder(canvas);
        drawGridLines(canvas);

        // 绘制表格内容
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < cols; ++j) {
                // With firstCellHighlight on, the top-left cell gets a diagonal line from its
                // top-left to bottom-right corner instead of text.
                if (i == 0 && j == 0 && firstCellHighlight) {
                    borderPaint.setStrokeWidth(lineSize);
                    borderPaint.setColor(lineColor);

                    RectF rect = getCellRect(i, j);
                    canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, borderPaint);
                } else {
                    drawCellText(canvas, i, j);
                }
            }
        }
    }

    /**
     * 获取课程表的数据
     * @return 课程表里的数据
     */
    public String[][] getTimeTableData() {
        // Returns only the visible rows by cols window; timeTableBean must already exist here,
        // unlike in the mutators, which create it.
        String[][] cellStrs = timeTableBean.getTimeTableData(0, rows, 0, cols);

        return cellStrs;
    }

    public TimeTableBean getHistoryTimeTableData() {
        return timeTableBean;
    }

    public TimeTableBean getSubTimeTableData() {
        // Copies the visible window into a new bean sized exactly rows by cols.
        String[][] tmpStrs = timeTableBean.getTimeTableData(0, rows, 0, cols);
        TimeTableBean tmpTimeTableBean = new TimeTableBean(rows, cols);
        tmpTimeTableBean.setTableData(tmpStrs);

        return tmpTimeTableBean;
    }


    public boolean removeColumn() {
        return removeColumn(false);
    }

    public boolean removeColumn(boolean clear){
        if (timeTableBean == null) {
            initTimeTableBean();
        }

        // After the decrement, cols is the index of the dropped column. With clear false its cells
        // are blanked in the bean: clickFlag 0 keeps row 0 and, when column 0 is dropped, every
        // cell; clickFlag 1 keeps only cell (0, 0); clickFlag 2 blanks all. With clear true the
        // text stays, so adding the column back shows it again.
        if (cols > minCols) {
            cols--;

            if (!clear) {
                for (int i = 0; i < rows; ++i) {
                    if (clickFlag == 0 && (i == 0 || cols == 0)) {
                        continue;
                    }

                    if (clickFlag == 1 && (i == 0 && cols == 0)) {
                        continue;
                    }

                    timeTableBean.addTableData(i, cols, "");
                }
            }

            requestLayout();

            return true;
        }

        return false;
    }

    public boolean removeRow() {
        return removeRow(false);
    }

    public boolean removeRow(boolean clear) {
        if (timeTableBean == null) {
            initTimeTableBean();
        }

        // Mirrors removeColumn: rows becomes the index of the dropped row, whose cells are blanked
        // or kept by the same clickFlag rules with row and column swapped.
        if (rows > minRows) {
            rows--;

            if (!clear) {
                for (int i = 0; i < cols; ++i) {
                    if (clickFlag == 0 && (i == 0 || rows == 0)) {
                        continue;
                    }

                    if (clickFlag == 1 && (i == 0 && rows == 0)) {
                        continue;
                    }

                    timeTableBean.addTableData(rows, i, "");
                }
            }

            requestLayout();

            return true;
        }

        return false;
    }

    public final void drawBorder(Canvas canvas) {
        borderPaint.setStrokeWidth(borderSize);
        borderPaint.setColor(borderColor);

        // Half the stroke is inset so the stroke stays within the view; for even widths one more
        // pixel is taken off, e.g. borderSize 5 gives 2.5 and borderSize 4 gives 1.
        float offset = borderSize / 2f - (borderSize % 2 == 0 ? 1 : 0);
        RectF borderRect = new RectF(getPaddingLeft() + offset,
                getPaddingTop() + offset,
                tableWidth - getPaddingRight() - offset,
                tableHeight - getPaddingBottom() - offset);
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
    }

    // 绘制表格线条
    public final void drawGridLines(Canvas canvas) {
        linePaint.setStrokeWidth(lineSize);
        linePaint.setColor(lineColor);

        // A new dash effect is built on each draw from dashLength, so dash and gap are equal.
        linePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0));

        // 绘制横向表格线
        float lineOffset = lineSize / 2f - (lineSize % 2 == 0 ? 1 : 0);
        float startX = getPaddingLeft() + borderSize;
        float endX = tableWidth - getPaddingRight() - borderSize;

        for (int i = 1; i < rows; ++i) {
            // Line i sits after i cells and i - 1 earlier lines, e.g. padding 0, borderSize 5,
            // cellHeight 40, lineSize 3, i 2 gives 1.5 + 5 + 80 + 3 = 89.5, the centre of the band
            // from 88 to 91.
            float startY = getPaddingTop() + lineOffset + borderSize + i * cellHeight + (i - 1) * lineSize;
            canvas.drawLine(startX, startY, endX, startY, linePaint);
        }

        // 绘制纵向表格线
        float startY = getPaddingTop() + borderSize;
        float endY = tableHeight - getPaddingBottom() - borderSize;
        for (int i = 1; i < cols; ++i) {
            startX = getPaddingLeft() + lineOffset + borderSize + i * cellWidth + (i - 1) * lineSize;
            canvas.drawLine(startX, startY, startX, endY, linePaint);
        }
    }

    public final void drawCellText(Canvas canvas, int mx, int my) {
        // 根据行列号获取对应的文本
        final String tString = getCellText(mx, my);

        // 判断是否为空
        if (TextUtils.isEmpty(tString)) {
            return;
        }

        // 设置文本绘制信息
        textPaint.setColor(textColor);
        // textPaint is shared by all cells, so the size is reset here before each cell's shrinking
        // loop starts.
        textPaint.setTextSize(textSize);

        // 获取单元格所占的区域
        RectF rect = getCellRect(mx, my);
        StaticLayout staticLayout;

        if (cellBitmap != null && !cellBitmap.isRecycled()) {
            cellBitmap.recycle();
        }

        // 文本超过最大行数时逐步缩小字号
        staticLayout = new StaticLayout(tString, textPaint, (int) rect.width(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        // The size drops one pixel at a time until the text wraps to no more than maxLines or the
        // size reaches 1, e.g. text at 32 that wraps to three lines with maxLines 2 is retried at
        // 31, 30 and so on.
        while (staticLayout.getLineCount() > maxLines && textPaint.getTextSize() > 1) {
            textPaint.setTextSize(textPaint.getTextSize() - 1);
            staticLayout = new StaticLayout(tString, textPaint, (int) rect.width(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        }

        // The text is rendered offscreen at the cell's width and the layout's height, and is then
        // placed as one bitmap.
        cellBitmap = Bitmap.createBitmap((int) rect.width(), staticLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas textCanvas = new Canvas(cellBitmap);
        staticLayout.draw(textCanvas);

        // A layout taller than the cell is scaled down uniformly by cell height over layout
        // height, e.g. 60 / 80 = 0.75, so it fits vertically and its width shrinks as well.
        float scale = rect.height() / staticLayout.getHeight();
        if (scale < 1) {
            cellBitmap = ImageUtils.scaleBitmapWithRecycle(cellBitmap, scale, scale, true);
        }

        // Centres the bitmap in the cell; a bitmap scaled to a narrower width ends up with equal
        // margins on both sides.
        float left = rect.left + (rect.width() - cellBitmap.getWidth()) / 2f;
        float top = rect.top + (rect.height() - cellBitmap.getHeight()) / 2f;
        canvas.drawBitmap(cellBitmap, left, top, null);
        cellBitmap.recycle();
    }

    /**
     *
     * @param widthMeasureSpec 宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When rotated, the table height measured from the height spec becomes the view's width
        // and the table width becomes its height, matching the quarter turn in onDraw.
        if (rotated) {
            setMeasuredDimension(
                    measureHeight(heightMeasureSpec),
                    measureWidth(widthMeasureSpec)
            );
        } else {
            int width = measureWidth(widthMeasureSpec);
            int height = measureHeight(heightMeasureSpec);

            setMeasuredDimension(
                    width,
                    height
            );
        }
    }

    public final int measureWidth(int widthMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY && widthSize > getPaddingLeft() + getPaddingRight() + 2 * borderSize) {
            tableWidth = widthSize;

            cellWidth = (tableWidth - getPaddingLeft() - getPaddingRight() - 2 * borderSize - lineSize * (cols - 1)) * 1f / cols;

        } else {
            // 若单元格的宽度小于或等于0，说明宽度尚未初始化
            if (cellWidth <= 0 && cols > 0) {
                // 单元格宽度取表格宽度减去内边距、边框和线条宽度后除以列数
                cellWidth = (tableWidth - getPaddingLeft() - getPaddingRight() - 2 * borderSize - lineSize * (cols - 1)) * 1f / cols;
            }

            // 根据单元格的宽度设置表格的宽度
            tableWidth = Math.round(1f * (getPaddingLeft() + getPaddingRight() + 2 * borderSize + cellWidth * cols + lineSize * (cols - 1)));
        }

        return tableWidth;
    }

    public final int measureHeight(int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Same rule as measureWidth, applied to rows, cellHeight and vertical padding.
        if (heightMode == MeasureSpec.EXACTLY && heightSize > getPaddingTop() + getPaddingBottom() + 2 * borderSize) {
            tableHeight = heightSize;

            cellHeight = (tableHeight - getPaddingTop() - getPaddingBottom() - 2 * borderSize - lineSize * (rows - 1)) * 1f / rows;
        } else {
            if (cellHeight <= 0 && rows > 0) {
                cellHeight = (tableHeight - getPaddingTop() - getPaddingBottom() - 2 * borderSize - lineSize * (rows - 1)) * 1f / rows;
            }
            tableHeight = Math.round(1f * (getPaddingTop() + getPaddingBottom() + 2 * borderSize + cellHeight * rows + lineSize * (rows - 1)));
        }

        return tableHeight;
    }

    /**
     * 当触摸屏幕时调用
     * @param event 触摸事件
     * @return 始终返回true，消费该事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch points are mapped back into unrotated table coordinates.
        final float x = rotated ? event.getY() : event.getX();
        final float y = rotated ? tableHeight - event.getX() : event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press inside the padding or border stores (-1, -1), so the matching release
                // fires no click.
                if (x < getPaddingLeft() + borderSize || x > tableWidth - getPaddingRight() - borderSize
                        || y < getPaddingTop() + borderSize || y > tableHeight - getPaddingBottom() - borderSize) {
                    touchDownPoint.set(-1, -1);
                } else {
                    touchDownPoint.set(x, y);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (x < getPaddingLeft() + borderSize || x > tableWidth - getPaddingRight() - borderSize
                        || y < getPaddingTop() + borderSize || y > tableHeight - getPaddingBottom() - borderSize) {
                    break;
                }

                // A positive stored point means the press began inside the grid.
                if (touchDownPoint.x > 0 && touchDownPoint.y > 0) {
                    // tX is the column and tY the row, from the cell pitch of size plus one line,
                    // e.g. x 250, padding 0, border 5 and pitch 98.83 give 245 / 98.83, about
                    // 2.48, which truncates to column 2.
                    final int tX = (int) ((x - borderSize - getPaddingLeft()) / (cellWidth + lineSize)),
                            tY = (int) ((y - borderSize - getPaddingTop()) / (cellHeight + lineSize));
                    final int tX1 = (int) ((touchDownPoint.x - borderSize - getPaddingLeft()) / (cellWidth + lineSize)),
                            tY1 = (int) ((touchDownPoint.y - borderSize - getPaddingTop()) / (cellHeight + lineSize));

                    // A click fires only when press and release fall in the same cell; the
                    // listener receives row first, then column.
                    if (onItemClickListener != null && tX == tX1 && tY == tY1) {
                        // Under clickFlag 0, and likewise clickFlag 1 because the indices here are
                        // non-negative, the first row and first column are not clickable;
                        // clickFlag 2 reports every cell.
                        if (clickFlag == 0 && tX > 0 && tY > 0) {
                            onItemClickListener.onItemClick(tY, tX, getCellText(tY, tX));
                        } else if(clickFlag == 1 && tX != 0 && tY != 0){
                            onItemClickListener.onItemClick(tY, tX, getCellText(tY, tX));
                        } else if (clickFlag == 2) {
                            onItemClickListener.onItemClick(tY, tX, getCellText(tY, tX));
                        }
                    }
                }

                break;
        }

        // Returning true for every action keeps the gesture's later events, including ACTION_UP,
        // coming to this view; moves are ignored.
        return true;
    }

    /**
     * 单元格点击的事件监听器
     */
    public interface OnItemClickListener{
        void onItemClick(int row, int col, final String text);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRotation(boolean rotated) {
        this.rotated = rotated;
        // Layout is requested because rotation swaps the measured width and height.
        requestLayout();
    }

    /**
     * Changes only the bounds; the current rows, cols and the bean's size stay as they are.
     */
    public void setMaxSize(int rows, int cols) {
        maxRows = rows;

        maxCols = cols;
    }

    public void setMinSize(int rows, int cols) {
        minRows = rows;
        minCols = cols;
    }

    public void setTableSize(int rows, int cols) {
        // No minimum is applied here; onDraw raises the counts to the minima when it draws.
        this.rows = rows;
        this.cols = cols;
        requestLayout();
    }

    public void setBorderSize(int size) {
        borderSize = size;
        requestLayout();
    }

    public void setLineSize(int size) {
        lineSize = size;
        requestLayout();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The radius only affects drawing, so a redraw is enough without a new layout.
        invalidate();
    }

    // 给各尺寸设置缩放比例
    public void setScale(float scale) {
        // Scaling is applied only when every size stays positive, so a zero or negative scale, or
        // unmeasured cells with width 0, change nothing. e.g. scale 0.5 turns border 5 into 2.5,
        // and tableWidth 625 becomes 312 because the int field truncates.
        if (lineSize * scale > 0 && borderSize * scale > 0 &&
                textSize * scale > 0 &&
                cellHeight * scale > 0 && cellWidth * scale > 0) {
            this.lineSize *= scale;
            this.borderSize *= scale;
            this.textSize *= scale;

            tableWidth *= scale;
            tableHeight *= scale;
            cellWidth *= scale;
            cellHeight *= scale;

            requestLayout();
        }
    }

    // 最大可添加列数
    public int getMaxCols() {
        return maxCols;
    }

    // 最小有效列数
    public int getMinCols() {
        return minCols;
    }

    public int getCols() {
        return cols;
    }

    // 最大可添加行数
    public int getMaxRows() {
        return maxRows;
    }

    // 最小有效行数
    public int getMinRows() {
        return minRows;
    }

    public int getRows() {
        return rows;
    }

    public float getBorderSize() {
        return borderSize;
    }

    public float getLineSize() {
        return lineSize;
    }

    public int getGroupId() {
        return 1;
    }

    public int getTableHeight() {
        return tableHeight;
    }

    public int getTableWidth() {
        return tableWidth;
    }

    /**
     * 设置当前课程表显示哪列或哪行是否可以被点击
     * @param clickFlag：0和1=第0行和第0列不可点击,2=全部可点击
     */
    public void setClickFlag(@IntRange(from = 0, to = 2) int clickFlag) {
        this.clickFlag = clickFlag;
    }

    /**
     * 获取课程表在对应标号的文本
     * @param mx 行号
     * @param my 列号
     * @return 返回对应标号的字符串
     */
    public String getCellText(int mx, int my) {
        // Cells outside the bean, or a missing bean, give an empty string, which drawCellText
        // skips.
        if (timeTableBean != null && timeTableBean.getRows() > mx && timeTableBean.getCols() > my) {
            return timeTableBean.getTableData(mx, my);
        }
        return "";
    }

    /**
     * 获取课程表在对应标号的矩形
     * @param mx 行号
     * @param my 列号
     * @return 返回对应标号的图形
     */
    public final RectF getCellRect(int mx, int my) {
        // Indices outside the visible window give null; otherwise, e.g. row 1, col 2 has left =
        // padding + 2 * cellWidth + 2 * lineSize + borderSize.
        if (mx < rows && my < cols) {
            float left = getPaddingLeft() + my * cellWidth + my * lineSize + borderSize;
            float right = left + cellWidth;
            float top = getPaddingTop() + mx * cellHeight + mx * lineSize + borderSize;
            float bottom = top + cellHeight;
            return new RectF(left, top, right, bottom);
        }

        return null;
    }
}

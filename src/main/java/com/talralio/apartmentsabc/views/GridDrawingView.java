/*
 * Draws a grid of interior lines over the view's full size, five columns by eight rows by default.
 * The counts are public fields read on every draw, so a change shows on the next redraw.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;

public class GridDrawingView extends View {

    public Paint gridPaint;

    public int columnCount; // 列数
    public int rowCount; // 行数

    public GridDrawingView(Context context) {
        super(context);
        initGrid();
    }

    public GridDrawingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initGrid();
    }

    /**
     * Called from both constructors. The paint is STROKE with no width set, so the lines draw as
     * hairlines.
     */
    public final void initGrid() {
        gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(R.color.color_c8d8fa));
        gridPaint.setStyle(Paint.Style.STROKE);

        columnCount = 5;
        rowCount = 8;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Integer division: a 1080 by 800 view gives w = 216 and h = 100, with lines at x = 216,
        // 432, 648, 864 and y = 100 to 700. Remainder pixels widen the last column or row.
        int w = width / columnCount;
        int h = height / rowCount;

        // Starting at 1 and stopping before the count draws only the interior lines and leaves the
        // outer edges unlined.
        for (int i = 1; i < columnCount; i++) {
            float startX = i * w;
            canvas.drawLine(startX, 0, startX, height, gridPaint);
        }

        for (int i = 1; i < rowCount; i++) {
            float startY = i * h;
            canvas.drawLine(0, startY, width, startY, gridPaint);
        }

    }
}

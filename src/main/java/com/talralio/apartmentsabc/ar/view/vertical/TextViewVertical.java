/*
 * Keeps one string and one paint. setText replaces the string, with null becoming empty, and asks
 * for a redraw. onDraw then places the characters one per cell, starting a new column on a newline
 * or when the padded height is full.
 */
package com.talralio.apartmentsabc.ar.view.vertical;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its text in vertical columns, top to bottom, the columns running right to left.
 */
public class TextViewVertical extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        // 16 times the scaled density, so the size follows the user's font-size setting.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text != null ? text : "";
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = paint.getTextSize();
        float lineHeight = size * 1.2f;
        // Cells per column come from the padded height, with at least one so a very short view
        // still draws. Example: height 400, no padding, size 40 gives lineHeight 48 and rows = 8.
        int rows = Math.max(1, (int) ((getHeight() - getPaddingTop() - getPaddingBottom()) / lineHeight));
        // The first column's centre sits half a character in from the right padding; each later
        // column is lineHeight further left.
        float x = getWidth() - getPaddingRight() - size / 2;
        // y is a baseline, so starting at top plus one text size puts the first glyph just under
        // the padding.
        float y = getPaddingTop() + size;
        int row = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A full column moves on before drawing the character; a newline also moves on but
            // draws nothing, so two newlines in a row leave an empty column.
            if (c == '\n' || row >= rows) {
                x -= lineHeight;
                y = getPaddingTop() + size;
                row = 0;
                if (c == '\n') {
                    continue;
                }
            }
            canvas.drawText(String.valueOf(c), x, y, paint);
            y += lineHeight;
            row++;
        }
    }
}

/*
 * Draws a TextView's text tightly against the glyph bounds measured by Paint.getTextBounds,
 * instead of through TextView's own layout with its font padding. updateTextBounds refreshes the
 * shared textBounds rect, and both onMeasure and onDraw rely on it. When wrapContent is on,
 * measuring sizes the view to that rect. Drawing shifts the text so the rect's top-left corner
 * lands at the view's origin.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;

public class NoPaddingTextView extends TextView {
    public Paint paint = null;
    public Rect textBounds = null;
    /**
     * The one-argument constructor keeps this as true; the constructors that read attributes
     * overwrite it with the attribute value, which defaults to false.
     */
    public Boolean wrapContent = true;

    public NoPaddingTextView(Context context) {
        super(context);
        paint = this.getPaint();
        textBounds = new Rect();
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = this.getPaint();
        textBounds = new Rect();
        readAttributes(context, attrs);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = this.getPaint();
        textBounds = new Rect();
        ///获取自定义属性
        readAttributes(context, attrs);
    }

    public final String updateTextBounds() {
        String text = this.getText().toString();
        int len = text.length();
        paint.getTextBounds(text, 0, len, textBounds);
        // Forcing zero width for empty text makes onMeasure report a width of 0, whatever
        // getTextBounds returned.
        if (len == 0) {
            textBounds.right = textBounds.left;
        }
        return text;
    }

    public final void drawText(Canvas canvas) {
        String text = updateTextBounds();
        // Left and bottom are read before the offset below moves the rect. Example: bounds (2,
        // -30, 50, 8) become (0, 0, 48, 38), and the text is drawn at x = -2 with baseline y = 38
        // - 8 = 30, which puts the glyph tops at y 0 and the left edge at x 0.
        int contentWidth = textBounds.left;
        int contentHeight = textBounds.bottom;
        textBounds.offset(-textBounds.left, -textBounds.top);
        paint.setAntiAlias(true);
        paint.setColor(this.getCurrentTextColor());
        canvas.drawText(text, -contentWidth, textBounds.bottom - contentHeight, paint);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView);
        // Reads index 0 of the NoPaddingTextView styleable array as the wrap flag; recycle returns
        // the TypedArray and must come after the read.
        wrapContent = a.getBoolean(0, false);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so TextView's own text rendering is skipped and only this
        // tight drawing appears.
        drawText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure runs first so a size is always set. With wrapContent on, the measure
        // specs are then ignored and the size becomes the text bounds, for example 48 by 38 for
        // the rect traced in drawText.
        if (wrapContent) {
            updateTextBounds();
            this.setMeasuredDimension(textBounds.right - textBounds.left, -textBounds.top + textBounds.bottom);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}

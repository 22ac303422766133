/*
 * Draws single-line text shrunk until it fits the available width. onMeasure records the width
 * bound when the mode is AT_MOST; otherwise the view's own width is taken on the first draw. Each
 * onDraw starts from the size captured on the first draw and lowers it one unit at a time.
 */
package com.talralio.apartmentsabc.views.tape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

//缩放TextView
public class AutoZoomTextView extends AppCompatTextView {

    private int maxWidth;
    private boolean isAutoZoom = true;
    private float defaultTextSize = 0;

    public AutoZoomTextView(Context context) {
        this(context, null);
    }

    public AutoZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = getPaint();

        // Capturing once means each draw restarts from the original size rather than shrinking
        // further from the last result.
        if(defaultTextSize == 0){
            defaultTextSize = getTextSize();
        }
        float textSize = defaultTextSize;
        paint.setTextSize(textSize);

        if (isAutoZoom) {
            if (maxWidth == 0) {
                maxWidth = getWidth();
            }
            float realMaxWidth = maxWidth - getPaddingLeft() - getPaddingRight();
            // Keeps a margin of two font spacings, recomputed inside the loop because the spacing
            // shrinks with the size. For example, width 300, padding 10 on each side and spacing
            // 20 leave 240 for the text.
            float oneWordWidth = paint.getFontSpacing() * 2;
            realMaxWidth -= oneWordWidth;
            String text = getText().toString();
            float width = paint.measureText(text);
            while (width > realMaxWidth) {
                textSize -= 1;
                paint.setTextSize(textSize);
                width = paint.measureText(text);
                realMaxWidth = (maxWidth - getPaddingLeft() - getPaddingRight()) - paint.getFontSpacing() * 2;
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST) {
            maxWidth = widthSize;
        }
    }

}

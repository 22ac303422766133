// Stand-in for the app's modified pdf viewer (com.github.barteksc.pdfviewer): the served PDFView plus
// setShowPathEffect, which marks where an A3 preview is split into two A4 halves with a dashed line.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

public class PathEffectPDFView extends PDFView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showPathEffect;

    public PathEffectPDFView(Context context, AttributeSet set) {
        super(context, set);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2f);
        paint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
    }

    public void setShowPathEffect(boolean show) {
        showPathEffect = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPathEffect) {
            float y = getHeight() / 2f;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }
}

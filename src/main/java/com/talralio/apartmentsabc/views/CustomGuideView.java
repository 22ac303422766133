package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * A dimmed full-screen layer with a clear hole over one view (the rectangle in screen
 * coordinates); shape 1 is a rounded rectangle, any other value an oval. Tip views are added
 * as children.
 */
public class CustomGuideView extends FrameLayout {
    private final RectF mHole;
    private final int mShape;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomGuideView(Context context, RectF hole, int shape) {
        super(context);
        mHole = hole;
        mShape = shape;
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xB3000000);
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        RectF r = new RectF(mHole);
        r.offset(-loc[0], -loc[1]);
        if (mShape == 1) {
            float radius = 12 * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(r, radius, radius, mClearPaint);
        } else {
            canvas.drawOval(r, mClearPaint);
        }
    }
}

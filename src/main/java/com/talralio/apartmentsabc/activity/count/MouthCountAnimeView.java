/*
 * Draws a fixed icon and, while animating, three concentric rings that grow from the icon's edge
 * out to the view's edge and fade as they grow. All geometry is computed once in initView from
 * dimension resources. onDraw both advances the ring radii and requests the next frame, so the
 * rings move only while startAnimation has set the flag and stopAnimation has not cleared it.
 */
package com.talralio.apartmentsabc.activity.count;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.utils.ImageUtils;
import com.baidu.ocr.ui.R;

public class MouthCountAnimeView extends View {
    public Bitmap bitmap;
    public Rect srcRect;
    public Rect dstRect;
    public Paint ringPaint;
    public Paint circlePaint;
    public float spacing;
    public float centerX, centerY;
    public float minRadius, maxRadius;
    public float ring1Radius, ring2Radius, ring3Radius;
    public boolean animating = false;
    /**
     * Only stored and returned by its accessors; drawing never reads it.
     */
    public int pictureType = 0;

    public MouthCountAnimeView(Context context) {
        super(context);
        initView(context);
    }

    public MouthCountAnimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MouthCountAnimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        setWillNotDraw(false);
        ringPaint = new Paint();
        ringPaint.setColor(getResources().getColor(com.talralio.apartmentsabc.R.color.color_fe7621));
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);

        ringPaint.setStrokeWidth(20);

        circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(com.talralio.apartmentsabc.R.color.color_fe7621));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(context.getResources().getDimension(R.dimen._1dp));

        float bitmapSize = context.getResources().getDimension(R.dimen._60dp);
        bitmap = ImageUtils.loadBitmapResource(context.getResources(), com.talralio.apartmentsabc.R.drawable.ic_collect_one);
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float viewSize = getResources().getDimension(R.dimen._105dp);

        // With a 60dp icon in a 105dp area, spacing is 22.5dp on each side. The rings start 7.5dp
        // apart at radii 30, 37.5 and 45dp and travel out to 52.5dp.
        spacing = (viewSize - bitmapSize) / 2;

        // The centre and the icon rectangle both come from the dimension resource, not the
        // measured size, so the icon and rings stay aligned with each other at that fixed offset.
        centerX = viewSize / 2;
        centerY = viewSize / 2;
        float imgSpace = spacing / 3;
        minRadius = bitmapSize / 2;
        maxRadius = viewSize / 2;
        ring1Radius = minRadius;
        ring2Radius = minRadius + imgSpace;
        ring3Radius = minRadius + imgSpace * 2;

        dstRect = new Rect((int) spacing, (int) spacing, (int) (bitmapSize + spacing), (int) (bitmapSize + spacing));
    }

    public void startAnimation() {
        animating = true;
        invalidate();
    }

    public void stopAnimation() {
        animating = false;
        invalidate();
    }

    public int getmPictureType() {
        return pictureType;
    }

    public void setmPictureType(int pictureType) {
        this.pictureType = pictureType;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (animating) {
            //绘制中
            canvas.drawBitmap(bitmap, srcRect, dstRect, ringPaint);
            // Each frame grows a ring by one pixel. Once a ring passes maxRadius it jumps back to
            // minRadius, so the three rings keep their staggered gaps as they cycle.
            if (ring1Radius <= maxRadius) {
                ring1Radius++;
            } else {
                ring1Radius = minRadius;
            }
            // Alpha falls linearly from 75 at minRadius (maxRadius − minRadius equals spacing) to
            // 0 at maxRadius. Math.max clamps the frame where the radius has just passed maxRadius
            // and the value would be negative.
            int factor1 = Math.max(0, (int) (75 * ((maxRadius - ring1Radius) / spacing)));
            circlePaint.setAlpha(factor1);
            canvas.drawCircle(centerX, centerY, ring1Radius, circlePaint);
            if (ring2Radius <= maxRadius) {
                ring2Radius++;
            } else {
                ring2Radius = minRadius;
            }
            int factor2 = Math.max(0, (int) (75 * ((maxRadius - ring2Radius) / spacing)));
            circlePaint.setAlpha(factor2);
            canvas.drawCircle(centerX, centerY, ring2Radius, circlePaint);
            if (ring3Radius <= maxRadius) {
                ring3Radius++;
            } else {
                ring3Radius = minRadius;
            }
            int factor3 = Math.max(0, (int) (75 * ((maxRadius - ring3Radius) / spacing)));
            circlePaint.setAlpha(factor3);
            canvas.drawCircle(centerX, centerY, ring3Radius, circlePaint);

            // Requesting another draw from inside onDraw keeps the rings moving frame after frame.
            invalidate();
        } else {
            //停止
            canvas.drawBitmap(bitmap, srcRect, dstRect, ringPaint);
        }
    }
}

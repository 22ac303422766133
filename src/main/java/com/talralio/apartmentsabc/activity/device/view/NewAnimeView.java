/*
 * Draws an icon centred in a fixed square and, when animating is true, three rings around it that
 * grow one pixel per frame, fade out, and restart at the icon's edge. Construction and setBitmap
 * compute the same geometry from resource dimensions: destination square, centre, inner and outer
 * ring bounds, and staggered starting radii. onDraw advances the ring state held in fields and
 * calls invalidate while the flag is set. In this class only a direct write to the public
 * animating field turns the rings on or off.
 */
package com.talralio.apartmentsabc.activity.device.view;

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

public class NewAnimeView extends View {

    /**
     * Paints the bitmap only. Its alpha is set to 255 after the colour, so the icon draws opaque;
     * stroke settings do not affect a bitmap draw.
     */
    public Paint strokePaint;
    /**
     * Shared by the three rings. onDraw sets its alpha just before each circle, so those pairs
     * must stay together.
     */
    public Paint ringPaint;

    public float centerX;

    public float centerY;
    /**
     * Ring radii kept between frames, each ranging from minRadius to at most one pixel past
     * maxRadius.
     */
    public float radius1;
    public float radius2;
    public float radius3;

    public float minRadius;
    public float maxRadius;

    /**
     * Space between the icon and the container edge, and the length over which each ring fades to
     * zero alpha.
     */
    public float margin;

    public float circleSize;

    /**
     * Read by onDraw to pick the animated or the static branch. No method here changes it.
     */
    public boolean animating = false;

    public Bitmap bitmap;

    public Rect srcRect;

    public Rect destRect;

    public Context context;

    public NewAnimeView(Context context) {
        super(context);
        initView(context);
    }

    public NewAnimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewAnimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor. Because sizes come from resource dimensions rather than the
     * measured size, drawing occupies a containerSize square at the view's top-left. Example with
     * a 75 px container and a 48 px circle: margin 13.5, factor 4.5, ring bounds 24 to 37.5,
     * starting radii 24, 28.5 and 33, and destRect (13, 13, 61, 61) after truncation.
     */
    public final void initView(Context context) {
        this.context = context;
        setWillNotDraw(false);

        strokePaint = new Paint();
        strokePaint.setColor(getResources().getColor(R.color.transparent));
        strokePaint.setAlpha(255);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(20);

        ringPaint = new Paint();
        ringPaint.setColor(getResources().getColor(R.color.transparent));
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(context.getResources().getDimension(R.dimen._1dp));

        circleSize = context.getResources().getDimension(R.dimen._48dp);

        bitmap = ImageUtils.loadBitmapResource(context.getResources(), R.mipmap.icon_print_default);

        // Spanning the whole bitmap makes drawBitmap scale the full image into destRect.
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        float containerSize = getResources().getDimension(R.dimen._75dp);
        margin = (containerSize - circleSize) / 2;

        float top = (containerSize - circleSize) / 2;
        float left = margin;
        float bottom = top + circleSize;
        float right = left + circleSize;

        centerX = containerSize / 2;
        centerY = containerSize / 2;

        // Spacing the starts a third of the margin apart spreads the rings evenly over the fading
        // band.
        float factor = margin / 3;
        minRadius = circleSize / 2;
        maxRadius = containerSize / 2;

        radius1 = circleSize / 2;
        radius2 = radius1 + factor;
        radius3 = circleSize / 2 + factor * 2;

        destRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            canvas.drawBitmap(bitmap, srcRect, destRect, strokePaint);

            // Each ring grows by one pixel per frame, fades as it widens and restarts at the inner radius
            if (radius1 > maxRadius) {
                // Reset is tested before the increment, so a ring is drawn once past maxRadius at
                // alpha 0. With maxRadius 37.5 the sequence ends 37, 38, then 24.
                radius1 = minRadius;
            } else {
                radius1 += 1;
            }
            // 75 at the inner bound, falling linearly to 0 at the outer bound. At radius 30.75,
            // (6.75 / 13.5) * 75 = 37.5, truncated to 37. Math.max clamps the overshoot frame to
            // 0.
            int alpha = Math.max(0, (int) (((maxRadius - radius1) / margin) * 75));
            ringPaint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, radius1, ringPaint);

            if (radius2 > maxRadius) {
                radius2 = minRadius;
            } else {
                radius2 += 1;
            }
            alpha = Math.max(0, (int) (((maxRadius - radius2) / margin) * 75));
            ringPaint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, radius2, ringPaint);

            if (radius3 > maxRadius) {
                radius3 = minRadius;
            } else {
                radius3 += 1;
            }
            alpha = Math.max(0, (int) (((maxRadius - radius3) / margin) * 75));
            ringPaint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, radius3, ringPaint);
            // Requesting the next frame from inside onDraw keeps the rings moving for as long as
            // animating stays true.
            invalidate();
        } else {
            // Without an invalidate here, the frame loop stops once animating is false.
            canvas.drawBitmap(bitmap, srcRect, destRect, strokePaint);
        }
    }

    /**
     * Loads a new icon and recomputes geometry as initView does, also resetting the three radii to
     * their staggered starts. circleSize keeps its initView value, and no redraw is requested.
     */
    public void setBitmap(int bitmapId) {
        bitmap = ImageUtils.loadBitmapResource(context.getResources(), bitmapId);

        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        float containerSize = getResources().getDimension(R.dimen._75dp);
        margin = (containerSize - circleSize) / 2;

        float top = (containerSize - circleSize) / 2;
        float left = margin;
        float bottom = top + circleSize;
        float right = left + circleSize;

        centerX = containerSize / 2;
        centerY = containerSize / 2;

        float factor = margin / 3;
        minRadius = circleSize / 2;
        maxRadius = containerSize / 2;

        radius1 = circleSize / 2;
        radius2 = radius1 + factor;
        radius3 = circleSize / 2 + factor * 2;

        destRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
    }

}

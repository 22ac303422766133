/*
 * Draws a fixed-size icon that can be surrounded by a pulse of three concentric rings spreading
 * outward. initView and setBitmap derive the same geometry from resource dimensions: the icon's
 * destination square, a shared centre, inner and outer ring radii, and three staggered starting
 * radii. start and stop only flip the animating flag and request a redraw. onDraw does the work:
 * it advances each ring by a pixel per frame and calls invalidate again while the flag is set, so
 * the frame loop ends by itself after stop. Ring radii live in fields, so a stop followed by a
 * start resumes where the rings were.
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

public class AnimeView extends View {

    /**
     * Used only to draw the bitmap. Its alpha is forced to 255 after the colour is set, so the
     * icon is drawn fully opaque. Stroke style and width do not shape a bitmap draw.
     */
    public Paint strokePaint;
    /**
     * Shared by all three rings, so onDraw must set its alpha right before each ring's own
     * drawCircle.
     */
    public Paint ringPaint;

    public float centerX;

    public float centerY;
    /**
     * Current ring radii in pixels, carried between frames. Each stays between minRadius and at
     * most one pixel past maxRadius.
     */
    public float radius1;
    public float radius2;
    public float radius3;

    /**
     * Rings restart at minRadius, half the icon size, and reach zero alpha at maxRadius, half the
     * container size.
     */
    public float minRadius;
    public float maxRadius;

    /**
     * Gap between the icon and the container edge on each side. It is also the distance over which
     * a ring fades, which is why the alpha formula divides by it.
     */
    public float margin;

    public float circleSize;

    /**
     * Changed only by start and stop. onDraw reads it to choose between the animated branch and
     * the static branch.
     */
    public boolean animating = false;

    public Bitmap bitmap;

    public Rect srcRect;

    public Rect destRect;

    public Context context;

    public AnimeView(Context context) {
        super(context);
        initView(context);
    }

    public AnimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from each constructor. Geometry comes from resource dimensions rather than the
     * measured size, so the drawing fills a containerSize square at the view's top-left. Example
     * with a 105 px container and a 60 px circle: margin 22.5, factor 7.5, minRadius 30, maxRadius
     * 52.5, starting radii 30, 37.5 and 45, and destRect (22, 22, 82, 82) after the int casts
     * truncate.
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

        circleSize = context.getResources().getDimension(R.dimen._60dp);

        // srcRect below is built from this bitmap's size, so the whole image is scaled into
        // destRect.
        bitmap = ImageUtils.loadBitmapResource(context.getResources(), R.mipmap.icon_print_default);

        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        float containerSize = getResources().getDimension(R.dimen._105dp);
        margin = (containerSize - circleSize) / 2;

        float top = (containerSize - circleSize) / 2;
        float left = margin;
        float bottom = top + circleSize;
        float right = left + circleSize;

        centerX = containerSize / 2;
        centerY = containerSize / 2;

        // Starting the three rings margin/3 apart spreads them evenly across the fading band from
        // the first frame.
        float factor = margin / 3;
        minRadius = circleSize / 2;
        maxRadius = containerSize / 2;

        radius1 = circleSize / 2;
        radius2 = radius1 + factor;
        radius3 = circleSize / 2 + factor * 2;

        destRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * Only sets the flag and schedules a draw; the frame loop itself lives in onDraw.
     */
    public void start() {
        animating = true;
        invalidate();
    }

    /**
     * The next draw takes the static branch and issues no invalidate, which ends the loop. Ring
     * radii are kept for a later start.
     */
    public void stop() {
        animating = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            canvas.drawBitmap(bitmap, srcRect, destRect, strokePaint);

            // Each ring grows by one pixel per frame, fades as it widens and restarts at the inner radius
            if (radius1 > maxRadius) {
                // The test runs before the step, so a ring is drawn once just past maxRadius at
                // alpha 0 and then jumps back. With maxRadius 52.5, a ring goes 51, 52, 53, then
                // 30 on the next frame.
                radius1 = minRadius;
            } else {
                radius1 += 1;
            }
            // Alpha falls linearly from 75 at minRadius to 0 at maxRadius. At radius 41.25 with
            // margin 22.5: (11.25 / 22.5) * 75 = 37.5, which truncates to 37. Math.max stops the
            // one frame past maxRadius from going negative.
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
            // Asking for another frame from inside onDraw is what keeps the rings moving. Without
            // it they would freeze at this frame's radii.
            invalidate();
        } else {
            // Draws only the icon and does not invalidate, so no further frames are requested.
            canvas.drawBitmap(bitmap, srcRect, destRect, strokePaint);
        }
    }

    /**
     * Reloads the icon and recomputes the geometry exactly as initView does, which also resets all
     * three ring radii to their starting spacing, then redraws. circleSize is not reread and keeps
     * its initView value.
     */
    public void setBitmap(int bitmapId) {
        bitmap = ImageUtils.loadBitmapResource(context.getResources(), bitmapId);

        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        float containerSize = getResources().getDimension(R.dimen._105dp);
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
        invalidate();
    }
}

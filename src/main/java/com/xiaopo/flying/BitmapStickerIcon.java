/*
 * Makes a drawable sticker into a handle for the selected sticker. draw paints a circle of
 * iconRadius at (x, y) with the given paint and then paints the drawable over it. Each touch
 * callback is forwarded to the attached icon event, for either view type. x and y are only set
 * through the setters, and the corner position is fixed at construction; the icon keeps no
 * reference to the sticker it serves.
 */
package com.xiaopo.flying;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * An icon drawn at one corner of the selected sticker (position 0 to 3); touching it runs its
 * icon event.
 */
public class BitmapStickerIcon extends DrawableSticker implements StickerIconEvent {

    /**
     * Default radius in pixels of the circle behind the icon; setIconRadius changes it for one
     * icon only.
     */
    public static final float DEFAULT_ICON_RADIUS = 30f;

    private float iconRadius = DEFAULT_ICON_RADIUS;
    private float x;
    private float y;
    /**
     * Corner index given at construction; there is no setter, so an icon never moves to another
     * corner.
     */
    private final int position;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int position) {
        super(drawable);
        this.position = position;
    }

    public void draw(Canvas canvas, Paint paint) {
        // The circle is painted first so that the drawable lands on top of it; the circle is
        // placed only by x, y and iconRadius.
        canvas.drawCircle(x, y, iconRadius, paint);
        super.draw(canvas);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getIconRadius() {
        return iconRadius;
    }

    public void setIconRadius(float iconRadius) {
        this.iconRadius = iconRadius;
    }

    public int getPosition() {
        return position;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        // With no icon event attached, touches on the icon do nothing; all six callbacks check for
        // null in the same way before forwarding.
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }

    @Override
    public void onActionDown(QuestionStickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(QuestionStickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(QuestionStickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}

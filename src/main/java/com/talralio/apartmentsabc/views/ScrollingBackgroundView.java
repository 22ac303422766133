/*
 * Draws a bundled bitmap that scrolls left without end. A runnable reposted about every 16 ms
 * advances an offset by elapsed time times speed and invalidates the view, and onDraw paints the
 * bitmap twice side by side at that offset. Detaching stops the runnable and recycles the bitmap;
 * attaching again decodes it and restarts the loop.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.talralio.apartmentsabc.R;

public class ScrollingBackgroundView extends View {

    public Bitmap background;
    public float offset = 0;
    public long lastFrameTime;
    public Runnable scrollRunnable;

    /**
     * Pixels per millisecond: at 16 ms frames this is about 1.36 px per frame, so a 1000 px wide
     * bitmap wraps after roughly 11.8 seconds.
     */
    public final float speed = 0.085f;

    public ScrollingBackgroundView(Context context) {
        super(context);
        init();
    }

    public ScrollingBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollingBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        background = BitmapFactory.decodeResource(getResources(), R.drawable.desert_animation_bg);
        // Resetting the timestamp here keeps the first delta small when the loop starts again.
        lastFrameTime = System.currentTimeMillis();
        startScrolling();
    }

    public final void startScrolling() {
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Once the bitmap has been released, the loop ends by not reposting itself.
                if (background == null) {
                    return;
                }

                updateOffset();
                invalidate();
                postDelayed(this, 16); // 60 FPS
            }
        };
        post(scrollRunnable);
    }

    public final void updateOffset() {
        // 计算帧时间
        long currentTime = System.currentTimeMillis();
        // Movement is based on elapsed time, not on frame count, so the scroll speed holds even
        // when frames run late.
        long deltaTime = currentTime - lastFrameTime;
        lastFrameTime = currentTime;

        // 根据速度和时间增量更新偏移量
        offset += deltaTime * speed;

        // 偏移量超过背景宽度时重置
        if (background != null && offset >= background.getWidth()) {
            // At offset equal to the width, the second copy sits at x=0, exactly where the first
            // copy lands after the reset, so the jump is not visible.
            offset = 0;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow nulls the bitmap, so this re-decodes it and starts a new loop only
        // after a detach.
        if (background == null) {
            init();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 移除滚动动画
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }

        if (background != null) {
            // recycle frees the pixel memory; nulling the field afterwards keeps onDraw and the
            // runnable from touching a recycled bitmap.
            background.recycle();
            background = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 判断空值
        if (background == null) {
            return;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // 绘制两张背景图，通过偏移量实现无限滚动效果
        canvas.drawBitmap(background, -offset, 0, null);
        canvas.drawBitmap(background, -offset + background.getWidth(), 0, null);
    }
}

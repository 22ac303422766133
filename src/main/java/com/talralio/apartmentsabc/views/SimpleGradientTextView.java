/*
 * Paints the text with a horizontal linear gradient spanning the view's width. The shader is built
 * once the view has a width: first from a runnable posted after construction, and again whenever
 * the width changes.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class SimpleGradientTextView extends TextView {

    /**
     * Default four stops: with null positions they are spaced evenly at 0, 1/3, 2/3 and 1, so the
     * first third is solid blue, the middle third blends into purple and the last third is solid
     * purple.
     */
    public int[] gradientColors;

    public SimpleGradientTextView(Context context) {
        super(context);
        gradientColors = new int[] {
            0xFF5E84FF,  // 蓝色
            0xFF5E84FF,  // 蓝色
            0xFFAC39FF,  // 紫色
            0xFFAC39FF   // 紫色
        };
        init();
    }

    public SimpleGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gradientColors = new int[] {
            0xFF5E84FF,  // 蓝色
            0xFF5E84FF,  // 蓝色
            0xFFAC39FF,  // 紫色
            0xFFAC39FF   // 紫色
        };
        init();
    }

    public SimpleGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gradientColors = new int[] {
            0xFF5E84FF,  // 蓝色
            0xFF5E84FF,  // 蓝色
            0xFFAC39FF,  // 紫色
            0xFFAC39FF   // 紫色
        };
        init();
    }

    public final void init() {
        post(new Runnable() {
            @Override
            public void run() {
                applyGradient();
            }
        });
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height changes are ignored because the gradient runs only along x.
        if (w != oldw) {
            applyGradient();
        }
    }

    public final void applyGradient() {
        int width = getWidth();
        // Before layout the width is 0, so nothing is built yet; the call posted from init, or
        // onSizeChanged, applies the gradient later.
        if (width <= 0) {
            return;
        }

        LinearGradient gradient = new LinearGradient(
                0, 0, width, 0,
                gradientColors,
                null,
                Shader.TileMode.CLAMP
        );

        getPaint().setShader(gradient);
        invalidate();
    }

    public void setGradientColors(int[] colors) {
        this.gradientColors = colors;
        applyGradient();
    }
}

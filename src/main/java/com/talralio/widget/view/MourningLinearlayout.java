/*
 * A LinearLayout drawn in grayscale. draw and dispatchDraw each send their output through an
 * offscreen layer whose paint carries a saturation-0 colour filter, so the layer is desaturated
 * when it is restored onto the canvas. The paint is built once and shared by both methods.
 */
package com.talralio.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MourningLinearlayout extends LinearLayout {
    // 灰色画笔
    public Paint grayscalePaint;
    public MourningLinearlayout(Context context) {
        this(context,null);
    }

    public MourningLinearlayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MourningLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGrayscalePaint();
    }

    /**
     * 初始化灰色画笔
     */
    public final void initGrayscalePaint() {
        // Built only on the first call; later calls, including those on every draw pass, reuse it.
        if (grayscalePaint == null) {
            grayscalePaint = new Paint(); // 灰色画笔
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);//表示饱和度，0为灰色,1为原颜色
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            grayscalePaint.setColorFilter(f);// 设置颜色过滤器，实现灰色
        }
    }

    /**
     * 使用灰色画笔来绘制
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // 初始化画笔，防止没有初始化成功，这里加入了空指针的判断
        initGrayscalePaint();
        // 会在表示指定的范围内创建一个新的空的位图,并将所有的图像绘制操作定向到这个位图。
        // 第一个参数：图层范围
        // 第二个参数：画笔
        // 第三个参数：图层标志（参考画布的标志）
        canvas.saveLayer(null, grayscalePaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // 恢复画布
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // 初始化画笔，防止没有初始化成功，这里加入了空指针的判断
        initGrayscalePaint();
        // 会在表示指定的范围内创建一个新的空的位图,并将所有的图像绘制操作定向到这个位图。
        // 第一个参数：图层范围
        // 第二个参数：画笔
        // 第三个参数：图层标志（参考画布的标志）
        canvas.saveLayer(null, grayscalePaint, Canvas.ALL_SAVE_FLAG);
        // View.draw runs dispatchDraw inside this layer, so the children pass through two nested
        // gray layers; desaturating gray output a second time changes nothing.
        super.draw(canvas);
        // 恢复画布
        canvas.restore();
    }
}

/*
 * Declares one drawn element: its pen, a color and size that can be changed, item listeners to add
 * and remove, and draw onto a canvas.
 */
package com.talralio.apartmentsabc.scanidentify.view.doodle.core;

import android.graphics.Canvas;

/**
 * 涂鸦元素
 */
public interface IDoodleItem {

    IDoodlePen getPen();

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    float getSize();

    void setSize(float size);

    void addItemListener(IDoodleItemListener listener);

    void removeItemListener(IDoodleItemListener listener);

    void draw(Canvas canvas);
}

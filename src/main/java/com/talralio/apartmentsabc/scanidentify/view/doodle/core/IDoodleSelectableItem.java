package com.talralio.apartmentsabc.scanidentify.view.doodle.core;

import android.graphics.Rect;

/**
 * 涂鸦元素
 */
public interface IDoodleSelectableItem extends IDoodleItem {

    /**
     * 是否是选中元素
     */
    boolean isSelected();

    /**
     * 设置是否选中
     */
    void setSelected(boolean selected);

    /**
     * 是否包含到点[x，y]
     */
    boolean contains(float x, float y);

    /**
     * 元素边界
     */
    Rect getBounds();
}

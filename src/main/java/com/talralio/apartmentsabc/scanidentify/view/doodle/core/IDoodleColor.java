package com.talralio.apartmentsabc.scanidentify.view.doodle.core;

import android.graphics.Paint;

/**
 * 画笔颜色
 */
public interface IDoodleColor {
    /**
     * 配置画笔
     */
    void config(IDoodleItem item, Paint paint);

    /**
     * 复制颜色
     */
    IDoodleColor copy();
}

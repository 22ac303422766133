package com.talralio.apartmentsabc.scanidentify.view.doodle.core;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 形状
 */
public interface IDoodleShape {

    /**
     * 配置画笔
     */
    void config(IDoodleItem item, Paint paint);

    /**
     * 辅助绘制
     */
    void drawHelpers(Canvas canvas, IDoodle doodle);

    /**
     * 复制形状
     */
    IDoodleShape copy();
}

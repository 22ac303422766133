package com.talralio.apartmentsabc.scanidentify.view.doodle.core;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 画笔
 */
public interface IDoodlePen {

    /**
     * 配置画笔
     */
    void config(IDoodleItem item, Paint paint);

    /**
     * 辅助绘制
     */
    void drawHelpers(Canvas canvas, IDoodle doodle);

    /**
     * 复制画笔
     */
    IDoodlePen copy();
}

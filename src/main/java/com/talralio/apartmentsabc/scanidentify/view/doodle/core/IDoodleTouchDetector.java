package com.talralio.apartmentsabc.scanidentify.view.doodle.core;

import android.view.MotionEvent;

/**
 * 触摸检测器
 */
public interface IDoodleTouchDetector {
    /**
     * 处理触摸事件
     */
    boolean onTouchEvent(MotionEvent event);
}

package com.talralio.widget.view.doodle.core;

import android.view.MotionEvent;

/** Handles the doodle view's touches. */
public interface IDoodleTouchDetector {
    boolean onTouchEvent(MotionEvent event);
}

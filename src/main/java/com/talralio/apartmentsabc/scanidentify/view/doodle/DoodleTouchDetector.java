/*
 * Gesture detector that passes a doodle view's touches on to its gesture listener.
 */
package com.talralio.apartmentsabc.scanidentify.view.doodle;

import android.content.Context;

import com.talralio.apartmentsabc.scanidentify.view.doodle.core.IDoodleTouchDetector;

import cn.forward.androids.TouchGestureDetector;

/**
 * 涂鸦触摸检测器: hands the doodle view's touches to a DoodleOnTouchGestureListener.
 */
public class DoodleTouchDetector extends TouchGestureDetector implements IDoodleTouchDetector {

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        super(context, listener);
        // Long press detection is off, so a finger held still is handled as a scroll or a tap and
        // never as a long press.
        setIsLongpressEnabled(false);
        setIsScrollAfterScaled(false);
    }
}

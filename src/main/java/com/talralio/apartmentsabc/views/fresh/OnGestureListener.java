/*
 * Callbacks for touch gestures: press, release with a flag for whether scrolling happened, scroll
 * distances and fling velocities.
 */
package com.talralio.apartmentsabc.views.fresh;

import android.view.MotionEvent;

public interface OnGestureListener {

    void onDown(MotionEvent event);

    void onUp(MotionEvent event, boolean isScroll);

    void onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY);

    void onFling(MotionEvent downEvent, MotionEvent motionEvent, float velocityX, float velocityY);
}

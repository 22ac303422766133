/*
 * Logs which of two device orientations the sensor angle is near; it only logs and changes no
 * screen state.
 */
package com.talralio.common.listener;

import android.content.Context;
import android.view.OrientationEventListener;

import unnamed.Logger2;

public class SimpleOrientationListener extends OrientationEventListener {


    public SimpleOrientationListener(Context context) {
        super(context);
    }


    /**
     * 判断角度是否在目标方向前后45度以内
     */
    private boolean shouldAutorotateTo(int oldOrientation, int newOrientation) {
               return oldOrientation >= (newOrientation - 45) && oldOrientation <= (newOrientation + 45);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // This check runs first and its bounds are inclusive. A reading of 100 lands in 45–135
        // here, and so does 45, so the 0 branch only ever sees 0–44.
        if (shouldAutorotateTo(orientation, 90)) {
            Logger2.d("aa竖屏 ");
        } else if (shouldAutorotateTo(orientation, 0)) {
            Logger2.d("aa横屏 ");
        }
    }
}

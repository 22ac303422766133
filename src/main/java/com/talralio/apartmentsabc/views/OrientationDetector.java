/*
 * Wraps OrientationEventListener so that each device-orientation reading is stored in a public
 * field and forwarded to an optional listener. Readings arrive only after enable() is called on
 * the detector.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 方向侦查器
 */

public class OrientationDetector extends OrientationEventListener {
    /**
     * Public and replaceable at any time; while null, readings are only stored.
     */
    public OrientationChangedListener orientationListener;
    /**
     * Holds the last reported value: degrees from 0 to 359, or ORIENTATION_UNKNOWN when the device
     * lies flat.
     */
    public int orientation;

    public OrientationDetector(Context context) {
        super(context);
    }

    /**
     * 设置方向改变监听器
     *
     * @param orientationListener 监听器
     */
    public void setOrientationListener(OrientationChangedListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    @Override
    public void onOrientationChanged(int i) {
        // The field is written before the listener runs, so a listener that reads orientation sees
        // the same value it was passed.
        orientation = i;
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(i);
        }
    }

    /**
     * 方向改变监听器
     */
    public interface OrientationChangedListener {
        void onOrientationChanged(int orientation);
    }
}

/*
 * Keeps the latest device orientation reported by the platform's OrientationEventListener and
 * notifies an optional listener on every change. The listener gets no argument and reads the value
 * back through getOrientation; events arrive only while the detector is enabled.
 */
package com.talralio.apartmentsabc.ar.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 手机横竖屏监听
 */
public class OrientationDetector extends OrientationEventListener {

    public int orientation;

    public int getOrientation() {
        return orientation;
    }

    public OrientationChangedListener orientationListener;

    public void setOrientationListener(OrientationChangedListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public OrientationDetector(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The value is stored before the listener is notified, so the listener sees the new value;
        // it can be ORIENTATION_UNKNOWN (-1) when the device lies flat.
        this.orientation = orientation;
        if (orientationListener != null) {
            orientationListener.onOrientationChanged();
        }
    }

    public interface OrientationChangedListener {

        void onOrientationChanged();
    }

}

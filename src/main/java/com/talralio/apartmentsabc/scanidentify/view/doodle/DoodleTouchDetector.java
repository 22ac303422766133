package com.talralio.apartmentsabc.scanidentify.view.doodle;

import android.content.Context;

public class DoodleTouchDetector {

    public DoodleTouchDetector(Context p0, DoodleOnTouchGestureListener p1) {
    }
}

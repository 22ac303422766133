package com.talralio.common.bean.ai;

import android.graphics.Point;

import java.io.Serializable;

public class MyPoint extends Point implements Serializable {
    public MyPoint(int x, int y) {
        super(x, y);
    }

    /**
     * Starts at (0, 0); the inherited x and y stay public and mutable.
     */
    public MyPoint() {

    }
}

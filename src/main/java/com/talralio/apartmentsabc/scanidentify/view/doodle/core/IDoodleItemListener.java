/*
 * Callback interface through which a doodle element reports a changed property, identified by one
 * of the integer constants below.
 */
package com.talralio.apartmentsabc.scanidentify.view.doodle.core;

/**
 * 涂鸦元素监听器
 */
public interface IDoodleItemListener {

    int PROPERTY_SCALE = 1;
    int PROPERTY_ROTATE = 2;
    int PROPERTY_PIVOT_X = 3;
    int PROPERTY_PIVOT_Y = 4;
    int PROPERTY_SIZE = 5;
    int PROPERTY_COLOR = 6;
    int PROPERTY_LOCATION = 7;

    /**
     * 属性变换
     */
    void onPropertyChanged(int property);
}

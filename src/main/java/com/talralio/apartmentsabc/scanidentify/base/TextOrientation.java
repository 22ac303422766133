/*
 * Five text directions: plain horizontal, plus vertical and rotated horizontal, each in
 * left-to-right and right-to-left forms.
 */
package com.talralio.apartmentsabc.scanidentify.base;

/**
 * 文字方向。
 */
public enum TextOrientation {
    /**
     * 水平文字。
     */
    HORIZONTAL,
    VERTICAL_LTR,
    VERTICAL_RTL,
    HORIZONTAL_ROTATE_LTR,
    HORIZONTAL_ROTATE_RTL
}

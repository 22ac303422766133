/*
 * Lists the four corner positions of a crop region, plus CERTER.
 */
package com.talralio.apartmentsabc.ai.widget.cropperirregular;

/**
 * 裁剪区域的位置
 */
public enum CropPosition {
    TOP_LEFT,
    TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,CERTER;
}

/*
 * Read-only image size as float height and width, each 0 when unset.
 */
package com.talralio.common.bean.ar;

public class ImgSizeInfo {

    private float height;
    private float width;

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }
}

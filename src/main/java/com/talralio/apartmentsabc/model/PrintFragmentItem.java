/*
 * Holds three ints (a position, a text value and an img value) for one item. The fields are
 * public, so code may set them directly or through the setters.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class PrintFragmentItem implements Serializable {
    public int position;
    public int text;
    public int img;

    /**
     * Sets all three values at once; there is no no-arg constructor.
     */
    public PrintFragmentItem(int position, int text, int img) {
        this.position = position;
        this.text = text;
        this.img = img;
    }

    public int getImg() {
        return img;
    }

    public int getPosition() {
        return position;
    }

    public int getText() {
        return text;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setText(int text) {
        this.text = text;
    }
}

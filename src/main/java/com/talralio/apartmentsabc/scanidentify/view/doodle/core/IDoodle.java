/*
 * Declares the drawing board's contract: brush size, unit size, pen, shape and color getters and
 * setters, a flag for drawing outside, undo, redo by a step count, and zoom scale limits.
 */
package com.talralio.apartmentsabc.scanidentify.view.doodle.core;

/**
 * 涂鸦画板
 */
public interface IDoodle {

    void setSize(float size);

    float getSize();

    float getUnitSize();

    void setPen(IDoodlePen pen);

    IDoodlePen getPen();

    void setShape(IDoodleShape shape);

    IDoodleShape getShape();

    void setColor(IDoodleColor color);

    IDoodleColor getColor();

    boolean isDrawableOutside();

    void setIsDrawableOutside(boolean isDrawableOutside);

    boolean undo();

    boolean redo(int step);

    void setZoomerScale(float scale);

    void setDoodleMinScale(float minScale);

    void setDoodleMaxScale(float maxScale);
}

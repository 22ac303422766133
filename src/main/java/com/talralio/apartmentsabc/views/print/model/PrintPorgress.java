/*
 * Serializable, mutable pair of a print count and a float progress value, matching the two
 * arguments of the progress callbacks.
 */
package com.talralio.apartmentsabc.views.print.model;

import java.io.Serializable;

/**
 * @description: 打印进度
 */
public class PrintPorgress implements Serializable {

    private int count;
    private float progress;

    /**
     * No-argument constructor leaves count at 0 and progress at 0.0f until the setters run.
     */
    public PrintPorgress() {

    }

    public PrintPorgress(int count, float progress) {
        this.count = count;
        this.progress = progress;
    }

    public int getCount() {
        return count;
    }

    public float getProgress() {
        return progress;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

}

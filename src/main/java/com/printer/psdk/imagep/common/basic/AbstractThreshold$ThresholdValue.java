/*
 * Supplies a single int threshold value.
 */
package com.printer.psdk.imagep.common.basic;

public interface AbstractThreshold$ThresholdValue {
    int threshold();
}

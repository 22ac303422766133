/*
 * Alignment names as plain strings, where each value equals its constant's name.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface TextAlign {
    String CENTER = "CENTER";
    String LEFT = "LEFT";
    String RIGHT = "RIGHT";
}

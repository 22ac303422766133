/*
 * Holds only a line-style string constant and a HORIZONTAL/VERTICAL direction enum.
 */
package com.talralio.apartmentsabc.views.puzzle;

public class Line {
    public static final String SOLID_LINE = "solid_line";

    public enum Direction {
        HORIZONTAL, VERTICAL
    }
}

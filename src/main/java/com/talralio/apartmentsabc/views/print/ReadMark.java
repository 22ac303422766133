/*
 * An enum with exactly one constant, NONE, and no fields or methods.
 */
package com.talralio.apartmentsabc.views.print;

public enum ReadMark {
    NONE;
}

/*
 * Declares an enum with no constants; the lone semicolon ends its empty constant list.
 */
package com.talralio.apartmentsabc.office.util;

public enum FileMagics {
    ;
}

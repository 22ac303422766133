/*
 * Integer codes 0, 1 and 2 for primary, junior high and senior high school.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface TeachingAssistant {
    public static final int PRIMARYSCHOOL=0;
    public static final int JUNIORHIGHSCHOOL=1;
    public static final int SENIORHIGHSCHOOL=2;
}

/*
 * Three int constants, 0 to 2, with no instances or methods.
 */
package com.talralio.apartmentsabc.activity.wiki.model;

public class Subject {

    //小学
    public static final int PRIMARY = 0;

    //初中
    public static final int MIDDLE = 1;

    //高中
    public static final int HIGH = 2;
}

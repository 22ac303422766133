/*
 * Answer type codes; the only values are 1 and 3, with no 2.
 */
package com.talralio.apartmentsabc.scanidentify.base;

/**
 *答案类型：单选1、多选3
 */

public interface Constant$AnswerOption {

    int SINGLE=1;//单选
    int MULTIPLE=3;//多选

}

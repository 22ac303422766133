/*
 * The only constructor takes both values, so every instance starts with an explicit count and
 * flag. Nothing here checks number against the size of the list it is applied to.
 */
package com.talralio.common.bean.words;

/**
 * 下一页需要选择的单词等
 */
public class WordsSelectBean {

    private int number; //需要选取的个数
    private boolean  all; //是否全选， 是都选择所有单词，否则就按照产品要求的选择错词和生疏单词

    public WordsSelectBean(int number, boolean all) {
        this.number = number;
        this.all = all;
    }

    public int getNumber() {
        return number;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

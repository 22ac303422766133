/*
 * Holds one search result: a word id, the word's name and its meaning as a single string, unlike
 * the list of meanings in WordsBean. It is mutable and Serializable with no logic.
 */
package com.talralio.common.bean.words;

import java.io.Serializable;

public class WordsSearchBean implements Serializable {

    private int word_id;
    private String word_name;
    private String mean;

    public String getMean() {
        return mean;
    }

    public int getWord_id() {
        return word_id;
    }

    public String getWord_name() {
        return word_name;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public void setWord_id(int word_id) {
        this.word_id = word_id;
    }

    public void setWord_name(String word_name) {
        this.word_name = word_name;
    }
}

/*
 * Plain holder for one stage-training entry: an ordinal, a type id and name, and two tags. String
 * getters return "" for null or empty, while the int fields read 0 until set.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

/**
 * 阶段训练
 */
public class StageTrainingBean {
    /**
     * Defaults to 0 when never set, the same as type_id, so a 0 cannot be told apart from a
     * missing value.
     */
    private int ordinal;
    private int type_id;
    private String type_name;
    private String tag1;
    private String tag2;

    public int getOrdinal() {
        return ordinal;
    }

    public String getTag1() {
        return TextUtils.isEmpty(tag1) ? "" : tag1;
    }

    public String getTag2() {
        return TextUtils.isEmpty(tag2) ? "" : tag2;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return TextUtils.isEmpty(type_name) ? "" : type_name;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so null tags show as null rather than the empty string the
        // getters give.
        return "StageTrainingBean{" +
                "ordinal=" + ordinal +
                ", type_id=" + type_id +
                ", type_name='" + type_name + '\'' +
                ", tag1='" + tag1 + '\'' +
                ", tag2='" + tag2 + '\'' +
                '}';
    }
}

/*
 * A Serializable holder for a tag made of two ints and two strings, with plain accessors.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;

public class TagInfo implements Serializable {

    /**
     * Four distinct codes, 1 to 4. Nothing in this class reads them or checks tag_type against
     * them.
     */
    public static final int TAG_TIXING = 1;
    public static final int TAG_DEGREE = 2;
    public static final int TAG_TILEI = 3;
    public static final int TAG_ORIGIN = 4;

    private int tag_type;
    private int type;
    private String tag_name;
    private String value;


    public TagInfo() {
    }

    /**
     * Arguments come in the order tag_type, type, tag_name, value, which differs from the order of
     * assignment. Swapping the two ints at a call site still compiles.
     */
    public TagInfo(int tag_type, int type, String tag_name, String value) {
        this.type = type;
        this.tag_name = tag_name;
        this.value = value;
        this.tag_type = tag_type;
    }

    public String getTag_name() {
        return tag_name;
    }

    public int getTag_type() {
        return tag_type;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Holds one class entry with an id, a name and a selection flag. Four constructors each set a
 * different subset of these fields.
 */
package com.talralio.common.bean.ai;

/**
 * 我的班级对象
 */
public class MyClassInfoBean {
    /**
     * 班级id
     */
    private int class_id;
    /**
     * 班级名称
     */
    private String class_name;
    /**
     * 是否选中
     */
    private boolean is_selected;

    /**
     * Leaves is_selected false, as does every constructor that omits it.
     */
    public MyClassInfoBean(int class_id, String class_name) {
        this.class_id = class_id;
        this.class_name = class_name;
    }

    public MyClassInfoBean(int class_id, String class_name, boolean is_selected) {
        this.class_id = class_id;
        this.class_name = class_name;
        this.is_selected = is_selected;
    }

    public MyClassInfoBean() {
    }

    /**
     * Only the name is set, and class_id stays 0.
     */
    public MyClassInfoBean(String class_name) {
        this.class_name = class_name;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * Only this entry's flag changes. Keeping a single selection across entries is left to the
     * caller.
     */
    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}

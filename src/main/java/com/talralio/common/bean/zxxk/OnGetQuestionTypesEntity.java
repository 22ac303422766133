/*
 * Holds one question type entry as a name, a parent id and a string typeId. getName defaults to
 * "", while getTypeId returns the stored value, which may be null.
 */
package com.talralio.common.bean.zxxk;

import android.text.TextUtils;

public class OnGetQuestionTypesEntity {

    /**
     * name : 选择题
     * parentId : 0
     * typeId : 17
     */
    private String name;
    private int parentId;
    private String typeId;

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public int getParentId() {
        return parentId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}

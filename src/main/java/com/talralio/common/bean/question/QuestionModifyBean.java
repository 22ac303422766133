/*
 * Serializable holder for a list of QuestionModify pairs together with a single
 * target_category_id.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;
import java.util.List;

public class QuestionModifyBean implements Serializable {
    /**
     * incutios starts null and getIncutios returns it unchanged, so a list must be set before
     * anyone iterates over it.
     */
    private List<QuestionModify> incutios;
    private int target_category_id;

    public List<QuestionModify> getIncutios() {
        return incutios;
    }

    public int getTarget_category_id() {
        return target_category_id;
    }

    public void setIncutios(List<QuestionModify> incutios) {
        this.incutios = incutios;
    }

    public void setTarget_category_id(int target_category_id) {
        this.target_category_id = target_category_id;
    }
}

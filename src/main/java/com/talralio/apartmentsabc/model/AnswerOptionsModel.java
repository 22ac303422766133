/*
 * Mutable holder for one answer option: its text, an integer category, and flags for selected,
 * correct and editable state, with a toString that prints every field.
 */
package com.talralio.apartmentsabc.model;

public class AnswerOptionsModel {

    private String option;
    private int cate;
    private boolean isSelected;
    private boolean isCorrect;
    /**
     * Starts true, unlike the other two flags, which start false, so a new option is editable
     * until setEdit(false) is called.
     */
    private boolean isEdit = true;

    public int getCate() {
        return cate;
    }

    public String getOption() {
        return option;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // The option is printed inside single quotes, so a null option shows as 'null'.
        return "AnswerOptionsModel{" +
                "option='" + option + '\'' +
                ", cate=" + cate +
                ", isSelected=" + isSelected +
                ", isCorrect=" + isCorrect +
                ", isEdit=" + isEdit +
                '}';
    }
}

/*
 * Pairs one option string with a selected flag; the flag starts false and changes only through
 * setSelect.
 */
package com.talralio.common.bean.ai;

public class Options {
    boolean isSelect;
    String option;

    public String getOption() {
        return option;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

/*
 * Holds three int values, mode, category and paper_id, which are set through setters and read back
 * unchanged.
 */
package com.talralio.common.bean.ai;

public class WrongDetailsBean {

    private int mode;
    private int category;
    private int paper_id;

    public int getCategory() {
        return category;
    }

    public int getMode() {
        return mode;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    /**
     * Prints all three fields as name=value pairs. For example, mode 1, category 2 and paper_id 5
     * give WrongDetailsBean{mode=1, category=2, paper_id=5}.
     */
    @Override
    public String toString() {
        return "WrongDetailsBean{" +
                "mode=" + mode +
                ", category=" + category +
                ", paper_id=" + paper_id +
                '}';
    }


}

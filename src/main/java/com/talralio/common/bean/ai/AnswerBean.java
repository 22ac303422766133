/*
 * Holds a paper id and a code with direct accessors. toString reports only paper_id, wrapped in
 * quotes, and leaves code out.
 */
package com.talralio.common.bean.ai;

public class AnswerBean {
    private int paper_id; //抓取试卷id  paper_id
    private String code;

    public String getCode() {
        return code;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    @Override
    public String toString() {
        return "AnswerBean{" +
                "paper_id='" + paper_id + '\'' +
                '}';
    }
}

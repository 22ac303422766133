/*
 * Shared query parameters for AI requests: student id, category, mode, page, paper id and
 * per_page. page starts at 20, while per_page and the other ints start at 0 until they are set.
 */
package com.talralio.common.bean.ai;

public class AiCommonEntity {
    private String student_id;
    private int category;
    private int mode;
    /**
     * The field initializer runs for every new instance, so getPage() returns 20 until setPage
     * overwrites it. For example, new AiCommonEntity().getPage() is 20 while getPer_page() is 0.
     */
    private int page = 20;
    private String paper_id;
    private int per_page;

    public int getCategory() {
        return category;
    }

    public int getMode() {
        return mode;
    }

    public int getPage() {
        return page;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public int getPer_page() {
        return per_page;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}

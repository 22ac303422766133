/*
 * Pairs a String paper_code with an int paper_id; both fields are package-private, so code in the
 * same package can read them without the getters.
 */
package com.talralio.common.bean.ai;

public class PaperCorrectResult {

    String paper_code;
    int paper_id;

    public String getPaper_code() {
        return paper_code;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_code(String paper_code) {
        this.paper_code = paper_code;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }
}

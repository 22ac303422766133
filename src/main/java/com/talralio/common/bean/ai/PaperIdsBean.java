/*
 * Holds a list of ques_uuid strings, built from JSON by Gson or set directly.
 */
package com.talralio.common.bean.ai;

import com.google.gson.Gson;

import java.util.List;

public class PaperIdsBean {

    private List<String> ques_uuid;

    /**
     * Gson maps the JSON key ques_uuid to the field by name; for example {"ques_uuid":["a","b"]}
     * yields a two-item list.
     */
    public static PaperIdsBean objectFromData(String str) {

        return new Gson().fromJson(str, PaperIdsBean.class);
    }

    public List<String> getQues_uuid() {
        return ques_uuid;
    }

    public void setQues_uuid(List<String> ques_uuid) {
        this.ques_uuid = ques_uuid;
    }
}

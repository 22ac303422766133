/*
 * Serializable list response with the public fields S and Msg and a list of SearchQuestionsBean,
 * each also reachable through accessors.
 */
package com.talralio.common.bean.question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 题目列表
 */

public class QuestionListBean implements Serializable {
    public int S;
    public String Msg;
    /**
     * The field List shares its name with java.util.List. In type positions such as
     * List<SearchQuestionsBean>, the name still means the interface; in expressions, it means this
     * field.
     */
    public List<SearchQuestionsBean> List;

    public List<SearchQuestionsBean> getList() {
        // When List is null, this returns a new empty list that is not stored back into the field.
        if (List == null) return new ArrayList<>();
        return List;
    }

    public String getMsg() {
        return Msg;
    }

    public int getS() {
        return S;
    }

    public void setList(List<SearchQuestionsBean> list) {
        List = list;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setS(int s) {
        S = s;
    }
}
